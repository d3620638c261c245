/*
 * Renders a list of lettered answer options and tracks which ones the user has picked. The
 * selected list holds positions as strings, and when the caller supplies a list it is that same
 * object, so select and deselect change the caller's data directly. Binding colours each row by
 * priority: a position in highlighted gets the theme's highlight background with white text,
 * otherwise a selected row gets the theme's selected background and any other row a plain one.
 * Unless locked, a tap plays a click animation, toggles the row in place and passes the whole
 * selected list to the listener.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import theme.ThemeProvider;
import app.util.LetterIndex;
import app.util.TextUtil;
import anim.AnimUtils;
import anim.ClickEvent;

import towin.pad.app30phone.R;

import app.ui.binding.SubjectSelectItemBinding2;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectHolder> {
    public final List<String> items;

    public final List<String> selected;

    public final SubjectListener listener;

    public boolean locked;

    public int limit;

    public final ThemeProvider theme;

    /**
     * Positions to paint in the highlight style, where null or empty means none. A highlighted row
     * takes this look even if it is also selected.
     */
    public List<Integer> highlighted = null;

    public SubjectAdapter(int limit, ThemeProvider theme, List<String> items, List<String> selected, boolean locked, SubjectListener listener) {
        this.limit = limit;
        this.theme = theme;
        this.items = items;
        // A non-null list is kept by reference, not copied.
        this.selected = selected == null ? new ArrayList<>() : selected;
        this.locked = locked;
        this.listener = listener;
    }

    @Override
    @NonNull
    public SubjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SubjectSelectItemBinding2 binding = SubjectSelectItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SubjectHolder(binding.getRoot(), binding);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull SubjectHolder holder, @SuppressLint("RecyclerView") int position) {
        // The label is the letter LetterIndex gives for the position, followed by ". " and the
        // option text only when that text is non-empty, so an empty option shows the letter alone.
        StringBuilder option = new StringBuilder();
        option.append(LetterIndex.indexToLetter(position));
        if (!TextUtil.isEmpty(items.get(position))) {
            option.append(". ");
            option.append(items.get(position));
        }
        holder.binding.text.setText(option.toString());
        if (null != highlighted && 0 != highlighted.size() && highlighted.contains(position)) {
            // 直接高亮
            holder.binding.body.setBackground(theme.highlightBackground(holder.binding.getRoot().getContext()));
            holder.binding.text.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.white));
        } else {
            if (selected.contains(String.valueOf(position))) {
                // 有作答
                holder.binding.body.setBackground(theme.selectedBackground(holder.binding.getRoot().getContext()));
            } else {
                // 未作答
                holder.binding.body.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
            }
            holder.binding.text.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.text_color1));
        }
        // 默认隐藏图标
        holder.binding.image.setVisibility(View.GONE);
        holder.binding.body.setOnClickListener(v -> onItemClick(position, holder, v));
    }

    private void onItemClick(int position, SubjectHolder holder, View view) {
        if (locked) {
            return;
        }
        AnimUtils.playClickAnim(view, new ClickEvent(null));
        // A position absent from selected is added, and one already present is removed.
        if (!selected.contains(String.valueOf(position))) {
            select(holder, position);
        } else {
            deselect(holder, position);
        }
        // The listener gets the live selected list, so a reference it keeps will see later
        // changes.
        listener.onSelectionChanged(selected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void select(SubjectHolder holder, int position) {
        selected.add(String.valueOf(position));
        holder.binding.body.setBackground(theme.selectedBackground(holder.binding.getRoot().getContext()));
        holder.binding.text.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.text_color1));
    }

    public final void deselect(SubjectHolder holder, int position) {
        // Passing a String removes by equality, not by index.
        selected.remove(String.valueOf(position));
        holder.binding.body.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
        holder.binding.text.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.text_color1));
    }

    public void clearHighlight() {
        this.highlighted = null;
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setHighlighted(List<Integer> highlighted) {
        // Stores the caller's list and rebinds all rows so the highlight appears at once.
        // clearHighlight undoes this the same way.
        this.highlighted = highlighted;
        notifyItemRangeChanged(0, getItemCount());
    }

    public interface SubjectListener {
        void onSelectionChanged(List<String> selected);
    }

    public static class SubjectHolder extends RecyclerView.ViewHolder {
        public SubjectSelectItemBinding2 binding;


        public SubjectHolder(@NonNull View itemView, SubjectSelectItemBinding2 binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
