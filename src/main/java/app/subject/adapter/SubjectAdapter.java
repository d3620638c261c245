/*
 * Shows a list of subjects, with a view type per item taken from
 * SubjectViewHelper.getQuestionTypeCode. Each created holder gets its own SubjectHistoryAdapter,
 * which builds the view for that type and later binds the subject into it. The type is stored in
 * the holder and passed back on every bind.
 */
package app.subject.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model2.Subject;
import history.SubjectHistoryAdapter;
import theme.ThemeProvider;
import towin.pad.app.view.subject_view.SubjectViewHelper;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder> {
    /**
     * May be null, in which case the list is empty; otherwise its size sets the item count.
     */
    public final List<Subject> subjects;

    public SubjectViewHelper.SubjectActionListener listener;

    public ThemeProvider theme;

    public SubjectAdapter(ThemeProvider theme, List<Subject> subjects, SubjectViewHelper.SubjectActionListener listener) {
        this.theme = theme;
        this.subjects = subjects;
        this.listener = listener;
    }

    public void findViewHolderAt(RecyclerView recyclerView, int position) {
        recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectViewHolder holder, int position) {

        // Passes the view type stored at creation, so the binder fills the layout it created.
        holder.itemBinder.bindView(theme, holder.viewType, subjects.get(position),
                position, listener);

    }

    @NonNull
    @Override
    public SubjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // A new binder is made for each holder, so no binder state is shared between rows.
        SubjectHistoryAdapter itemBinder = new SubjectHistoryAdapter();
        View itemView = itemBinder.createView(LayoutInflater.from(parent.getContext()),
                viewType, parent);
        return new SubjectViewHolder(itemView, viewType, itemBinder);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so binding and view-type lookups are never called.
        return subjects != null ? subjects.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView reuses holders only within one type code, so each code keeps a matching
        // layout.
        return SubjectViewHelper.getQuestionTypeCode(subjects.get(position));
    }

    public static class SubjectViewHolder extends RecyclerView.ViewHolder {
        public int viewType;
        public SubjectHistoryAdapter itemBinder;


        public SubjectViewHolder(@NonNull View itemView, int viewType, SubjectHistoryAdapter itemBinder) {
            super(itemView);
            this.viewType = viewType;
            this.itemBinder = itemBinder;


        }


    }
}
