package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import anim.AnimUtils;
import anim.ClickEvent;
import app.util.LetterIndex;
import app.util.TextUtil;
import theme.ThemeProvider;

import towin.pad.app30phone.R;

/**
 * Single choice among lettered options on the single-question screen, shared by the text list
 * (ChoiceListAdapter) and the image grid (ChoiceGridAdapter). After answering, lock() freezes the
 * choice and showResult() colours the right option and a wrong choice.
 */
public abstract class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.ChoiceHolder> {

    public final ThemeProvider styles;
    public final List<String> items;
    /**
     * Position of the right option; -1 when the answer order is not a number, so no option counts
     * as right.
     */
    public final int rightPosition;
    public final OnChoiceClickListener listener;
    /**
     * Chosen position, -1 while nothing is chosen.
     */
    public int selected = -1;
    /** Taps are ignored once finished. */
    public boolean finished = false;
    /** Result colours are shown and taps are ignored. */
    public boolean selectMode = false;

    /**
     * rightIndex is the right option's position as a decimal string, for example "2".
     */
    public ChoiceAdapter(ThemeProvider styles, List<String> items, String rightIndex, OnChoiceClickListener listener) {
        this.styles = styles;
        this.items = items;
        this.rightPosition = parseIndex(rightIndex);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceHolder holder, @SuppressLint("RecyclerView") int position) {
        StringBuilder sb = new StringBuilder();
        sb.append(LetterIndex.indexToLetter(position));
        if (!TextUtil.isEmpty(items.get(position))) {
            sb.append(". ").append(items.get(position));
        }
        holder.text.setText(sb.toString());
        Context ctx = holder.itemView.getContext();
        if (selectMode) {
            // The right option is shown whether or not it was chosen, so the answer is visible
            // both after answering and when only revealing it.
            if (position == rightPosition) {
                holder.container.setBackground(styles.getCorrectBackground(ctx));
                holder.text.setTextColor(ctx.getColor(R.color.white));
            } else if (position == selected) {
                holder.container.setBackground(styles.getWrongBackground(ctx));
                holder.text.setTextColor(ctx.getColor(R.color.white));
            } else {
                holder.container.setBackgroundResource(R.drawable.bt_subject_item_bg);
                holder.text.setTextColor(ctx.getColor(R.color.text_color1));
            }
        } else {
            if (position == selected) {
                holder.container.setBackground(styles.getSelectedBackground(ctx));
            } else {
                holder.container.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
            }
            holder.text.setTextColor(ctx.getColor(R.color.text_color1));
        }
        holder.container.setOnClickListener(v -> onItemClick(position, v));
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

    private static int parseIndex(String index) {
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

    /**
     * The option views, which the text and the image layouts both have.
     */
    public static class ChoiceHolder extends RecyclerView.ViewHolder {
        public final LinearLayout container;
        public final ImageView image;
        public final TextView text;

        public ChoiceHolder(@NonNull View itemView, LinearLayout container, ImageView image, TextView text) {
            super(itemView);
            this.container = container;
            this.image = image;
            this.text = text;
        }
    }
}
