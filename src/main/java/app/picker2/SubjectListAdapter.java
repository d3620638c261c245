/*
 * Shows lettered, text-only options for a choice question, with the image view hidden on every
 * row. Options are chosen by tapping; chosen positions live in selected as decimal strings, and
 * the whole list goes to the listener after each tap. enableSelectMode and enableReadOnlySelect
 * switch to a marking view that checks each position against title, and resetState returns to the
 * answering view with taps disabled. Taps restyle only the tapped row, while mode switches rebind
 * every row.
 */
package app.picker2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import anim.AnimUtils;
import anim.ClickEvent;
import theme.ThemeProvider;
import app.ui.binding.SubjectSelectItemBinding2;
import app.util.LetterIndex;
import app.util.TextUtil;

import towin.pad.app30phone.R;

/**
 * 选择题选项适配器，支持作答、显示答案和锁定状态
 */
public class SubjectListAdapter extends RecyclerView.Adapter<SubjectListAdapter.SubjectViewHolder> {

    public final ThemeProvider styles;
    public final List<String> items;
    /**
     * Positions as strings; the caller's list is used directly when given.
     */
    public final List<String> selected;
    public final SubjectSelectionListener listener;

    /** 为 true 时所有点击被忽略 */
    public boolean finished = false;
    /**
     * In marking mode taps are ignored and colours show correctness.
     */
    public boolean selectMode = false;
    /**
     * With selectMode, marks each correct option as correct even when it was not chosen.
     */
    public boolean readOnly = false;
    /** 正确答案对应的选项下标 */
    public final String title;

    /**
     * A null selection starts empty. title is searched as a string of position digits, e.g. "13"
     * marks positions 1 and 3, and also 13.
     */
    public SubjectListAdapter(ThemeProvider styles, List<String> items, List<String> selected, String title, SubjectSelectionListener listener) {
        this.styles = styles;
        this.items = items;
        if (selected == null) {
            this.selected = new ArrayList<>();
        } else {
            this.selected = selected;
        }
        this.listener = listener;
        this.title = title;
    }

    /**
     * Ignored once finished or in marking mode; otherwise plays the click animation, toggles this
     * position and reports the whole list, with no cap on the count.
     */
    private void onItemClick(final int position, final SubjectViewHolder holder, View view) {
        if (finished) return;
        if (selectMode) return;

        AnimUtils.playClickAnim(view, new ClickEvent(null));

        if (!selected.contains(String.valueOf(position))) {
            selectItem(holder, position);
        } else {
            deselectItem(holder, position);
        }
        this.listener.onSelectionChanged(selected);
    }

    /**
     * Restyles only this holder; the adapter is not notified.
     */
    public final void selectItem(SubjectViewHolder holder, int position) {
        selected.add(String.valueOf(position));
        holder.binding.body.setBackground(this.styles.getSelectedBackground(holder.binding.getRoot().getContext()));
        holder.binding.text.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.text_color1));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull SubjectViewHolder holder, @SuppressLint({"RecyclerView"}) final int position) {
        // Letter for the position, then ". " and the text only when the text is non-empty, so an
        // option without text shows its letter alone.
        StringBuilder labelBuilder = new StringBuilder();
        labelBuilder.append(LetterIndex.indexToLetter(position));
        if (!TextUtil.isEmpty(this.items.get(position))) {
            labelBuilder.append(". ").append(this.items.get(position));
        }
        holder.binding.text.setText(labelBuilder.toString());

        if (selectMode) {
            // Substring test on title: with title "02", positions 0 and 2 are correct.
            boolean isCorrect = this.title.contains(String.valueOf(position));
            boolean isSelected = selected.contains(String.valueOf(position));
            if (isCorrect) {
                // Four outcomes: correct and chosen, or read-only, shows correct; correct but not
                // chosen shows missed; wrong and chosen shows wrong; wrong and not chosen stays
                // plain.
                if (isSelected || readOnly) {
                    holder.binding.body.setBackground(this.styles.getCorrectBackground(holder.binding.getRoot().getContext()));
                    holder.binding.text.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.white));
                } else {
                    holder.binding.body.setBackground(this.styles.getMissedBackground(holder.binding.getRoot().getContext()));
                    holder.binding.text.setTextColor(this.styles.getMissedTextColor());
                }
            } else if (!selected.contains(String.valueOf(position))) {
                holder.binding.body.setBackgroundResource(R.drawable.bt_subject_item_bg);
                holder.binding.text.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.text_color1));
            } else {
                holder.binding.body.setBackground(this.styles.getWrongBackground(holder.binding.getRoot().getContext()));
                holder.binding.text.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.white));
            }
        } else {
            // Answering view shows only chosen versus not chosen, with the same text colour either
            // way.
            if (selected.contains(String.valueOf(position))) {
                holder.binding.body.setBackground(this.styles.getSelectedBackground(holder.binding.getRoot().getContext()));
            } else {
                holder.binding.body.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
            }
            holder.binding.text.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.text_color1));
        }

        holder.binding.image.setVisibility(View.GONE);
        // Attached on every bind, using the position captured at this bind.
        holder.binding.body.setOnClickListener(vx -> SubjectListAdapter.this.onItemClick(position, holder, vx));
    }

    @Override
    @NonNull
    public SubjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SubjectSelectItemBinding2 binding = SubjectSelectItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SubjectViewHolder(binding.getRoot(), binding);
    }

    /**
     * Removes by value through remove(Object), then restyles this holder as unselected without
     * notifying the adapter.
     */
    public final void deselectItem(SubjectViewHolder holder, int position) {
        selected.remove(String.valueOf(position));
        holder.binding.body.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
        holder.binding.text.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.text_color1));
    }

    /**
     * Leaves marking mode and sets finished, so rows rebind showing the current selection in
     * answering colours while every tap is ignored; only this method sets finished.
     */
    public void resetState() {
        this.selectMode = false;
        this.readOnly = false;
        this.finished = true;
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Rows rebind with chosen-versus-correct colours, and taps stop working.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void enableSelectMode() {
        selectMode = true;
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Marking mode that also shows unchosen correct options as correct.
     */
    public void enableReadOnlySelect() {
        selectMode = true;
        readOnly = true;
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Called with the live selection list after each tap; mode changes do not call it.
     */
    public interface SubjectSelectionListener {
        void onSelectionChanged(List<String> selected);
    }

    public static class SubjectViewHolder extends RecyclerView.ViewHolder {
        public SubjectSelectItemBinding2 binding;

        public SubjectViewHolder(@NonNull View itemView, SubjectSelectItemBinding2 binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
