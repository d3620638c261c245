package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import anim.AnimUtils;
import anim.ClickEvent;
import app.ui.binding.SubjectSelectItemBinding;
import app.util.LetterIndex;
import app.util.TextUtil;
import theme.ThemeProvider;

import towin.pad.app30phone.R;

/**
 * Single-choice list of lettered text options for the single-question screen. After answering,
 * lock() freezes the choice and showResult() colours the right option and a wrong choice.
 */
public class ChoiceListAdapter extends RecyclerView.Adapter<ChoiceListAdapter.ChoiceHolder> {

    public final ThemeProvider styles;
    public final List<String> items;
    /**
     * Position of the right option as a decimal string, for example "2".
     */
    public final String rightIndex;
    public final OnChoiceClickListener listener;
    /**
     * Chosen position, -1 while nothing is chosen.
     */
    public int selected = -1;
    /** Taps are ignored once finished. */
    public boolean finished = false;
    /** Result colours are shown and taps are ignored. */
    public boolean selectMode = false;

    public ChoiceListAdapter(ThemeProvider styles, List<String> items, String rightIndex, OnChoiceClickListener listener) {
        this.styles = styles;
        this.items = items;
        this.rightIndex = rightIndex;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SubjectSelectItemBinding binding = SubjectSelectItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ChoiceHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceHolder holder, @SuppressLint("RecyclerView") int position) {
        StringBuilder sb = new StringBuilder();
        sb.append(LetterIndex.indexToLetter(position));
        if (!TextUtil.isEmpty(items.get(position))) {
            sb.append(". ").append(items.get(position));
        }
        holder.binding.text.setText(sb.toString());
        Context ctx = holder.binding.getRoot().getContext();
        if (selectMode) {
            // The right option is shown whether or not it was chosen, so the answer is visible
            // both after answering and when only revealing it.
            if (position == parseIndex(rightIndex)) {
                holder.binding.container.setBackground(styles.getCorrectBackground(ctx));
                holder.binding.text.setTextColor(ctx.getColor(R.color.white));
            } else if (position == selected) {
                holder.binding.container.setBackground(styles.getWrongBackground(ctx));
                holder.binding.text.setTextColor(ctx.getColor(R.color.white));
            } else {
                holder.binding.container.setBackgroundResource(R.drawable.bt_subject_item_bg);
                holder.binding.text.setTextColor(ctx.getColor(R.color.text_color1));
            }
        } else {
            if (position == selected) {
                holder.binding.container.setBackground(styles.getSelectedBackground(ctx));
            } else {
                holder.binding.container.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
            }
            holder.binding.text.setTextColor(ctx.getColor(R.color.text_color1));
        }
        holder.binding.image.setVisibility(View.GONE);
        holder.binding.container.setOnClickListener(v -> onItemClick(position, v));
    }

    /**
     * Re-tapping the chosen option does nothing, so the listener fires only on a change.
     */
    private void onItemClick(int position, View v) {
        if (finished || selectMode || position == selected) {
            return;
        }
        AnimUtils.playClickAnim(v, new ClickEvent(null));
        int previous = selected;
        selected = position;
        if (previous != -1) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
        listener.onChoiceClick(position);
    }

    /**
     * Freezes the options in their plain look, the chosen one still marked.
     */
    public void lock() {
        finished = true;
        selectMode = false;
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Shows the right option and a wrong choice; lock() turns the plain look back on.
     */
    public void showResult() {
        selectMode = true;
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * -1 when the text is not a number, so no option counts as right.
     */
    public static int parseIndex(String index) {
        try {
            return Integer.parseInt(index.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnChoiceClickListener {
        void onChoiceClick(int index);
    }

    public static class ChoiceHolder extends RecyclerView.ViewHolder {
        public SubjectSelectItemBinding binding;

        public ChoiceHolder(@NonNull View itemView, SubjectSelectItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
