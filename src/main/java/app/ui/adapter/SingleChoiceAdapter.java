/*
 * Shows a single-choice list of text options labelled by index, with the image view always hidden.
 * A tap on an unlocked row that is not already selected paints that row as selected, schedules a
 * rebind of the old selection, stores the new position and tells the listener. A highlight
 * position set from outside overrides the selection style with the highlight background and white
 * text.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.util.LetterIndex;

import app.util.TextUtil;

import theme.ThemeProvider;

import anim.AnimUtils;

import anim.ClickEvent;

import app.ui.binding.SubjectSelectItemBinding;

import towin.pad.app30phone.R;

public class SingleChoiceAdapter extends RecyclerView.Adapter<SingleChoiceAdapter.ChoiceHolder> {
    public int selectedPosition = -1;
    public int maxWidth;
    public final List<String> labels;
    public boolean locked = false;
    /**
     * -1 means no highlighted row.
     */
    public int highlightedPosition = -1;
    public final ChoiceListener listener;
    public final ThemeProvider style;

    public SingleChoiceAdapter(int maxWidth, ThemeProvider style, List<String> labels,boolean isLock, ChoiceListener listener) {
        this.maxWidth = maxWidth;
        this.style = style;
        this.labels = labels;
        this.locked = isLock;
        this.listener = listener;
    }

    public void clearHighlight() {
        highlightedPosition = -1;
        notifyItemRangeChanged(0,getItemCount());
    }

    /**
     * Stores the position without a rebind; callers refresh the list to show it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setHighlight(int position) {
        highlightedPosition = position;
        notifyItemRangeChanged(0,getItemCount());
    }

    @NonNull
    @Override
    public ChoiceHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        SubjectSelectItemBinding binding = SubjectSelectItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()),viewGroup,false);
        return new ChoiceHolder(binding.getRoot(),binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ChoiceHolder holder, @SuppressLint("RecyclerView") int i) {
        StringBuilder sb = new StringBuilder();
        // The row text is the LetterIndex marker for the index, plus ". " and the label when the
        // label is non-empty.
        sb.append(LetterIndex.indexToLetter(i));
        if (!TextUtil.isEmpty(labels.get(i))) {
            sb.append(".").append(" ").append(labels.get(i));
        }
        holder.binding.text.setText(sb.toString());

        // Highlight takes priority over selection for the same row.
        if (highlightedPosition >= 0 && highlightedPosition == i) {
            holder.binding.container.setBackground(style.getHighlightBackground(holder.binding.getRoot().getContext()));
            holder.binding.text.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.white));
        } else {
            if (selectedPosition == i) {
                // 选中
                holder.binding.container.setBackground(style.getSelectedBackground(holder.binding.getRoot().getContext()));
            } else {
                holder.binding.container.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
            }
            holder.binding.text.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.text_color1));
        }


        // 无图
        holder.binding.image.setVisibility(View.GONE);

        holder.binding.container.setOnClickListener(v -> onItemClick(i,holder,v));
    }

    private void onItemClick(int position, ChoiceHolder viewHolder, View v) {
        if (locked)
            return;

        // Tapping the selected row again does nothing, so a selection can only change, never
        // clear, through taps.
        if (position == selectedPosition)
            return;

        AnimUtils.playClickAnim(v, new ClickEvent(null));
        // The old row's rebind is only scheduled here and runs after selectedPosition changes
        // below, so that row is then drawn unselected.
        deselectCurrent(viewHolder);

        // 设置当前选中项
        selectedPosition = position;
        listener.onItemSelected(selectedPosition);

    }

    /**
     * Paints the given holder, which is the tapped row, with the selected background and normal
     * text color. If there is a previous selection, it requests a rebind of that row.
     */
    public final void deselectCurrent(ChoiceHolder viewHolder) {
        viewHolder.binding.container.setBackground(style.getSelectedBackground(viewHolder.binding.getRoot().getContext()));
        viewHolder.binding.text.setTextColor(viewHolder.binding.getRoot().getContext().getColor(R.color.text_color1));
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public interface ChoiceListener {
        void onItemSelected(int position);
    }

    public static class ChoiceHolder extends RecyclerView.ViewHolder {
        public SubjectSelectItemBinding binding;

        public ChoiceHolder(@NonNull View itemView,SubjectSelectItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

}
