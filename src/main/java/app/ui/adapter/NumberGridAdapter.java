/*
 * Shows count numbered circles labelled from 1, so position 0 reads "1". Each circle is styled as
 * current, marked or plain, and the marked state comes from asking the listener on every bind. A
 * tap only reports the position to the listener. The current marker moves only when
 * setSelectedPosition is called, which rebinds every row.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ExamNumberItemBinding;

import theme.ThemeProvider;

import towin.pad.app30phone.R;

public class NumberGridAdapter extends RecyclerView.Adapter<NumberGridAdapter.NumberHolder> {
    /**
     * Current position, drawn with the current background and white text. It starts at the first
     * number.
     */
    public int selectedPosition = 0;
    public final int count;
    public final NumberSelectListener listener;
    public final ThemeProvider style;

    // 设置选中位置
    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPosition(Context c,int position) {
        // The whole data set is rebound because both the old and the new current rows change
        // style.
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public NumberGridAdapter(ThemeProvider style, int count, NumberSelectListener listener) {
        this.style = style;
        this.listener = listener;
        this.count = count;
    }

    @NonNull
    @Override
    public NumberHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ExamNumberItemBinding binding = ExamNumberItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()),viewGroup,false);
        return new NumberHolder(binding.getRoot(),binding);
    }

    @Override
    public void onBindViewHolder(@NonNull NumberHolder holder, @SuppressLint("RecyclerView") int i) {
        holder.binding.text.setText(String.valueOf(i + 1));

        Resources.Theme theme = holder.itemView.getContext().getTheme();
        // Current wins over marked, and marked over plain. isHighlighted is asked only for rows
        // that are not current.
        if (i == selectedPosition) {
            holder.binding.text.setBackground(style.getCurrentNumberBackground(holder.binding.getRoot().getContext()));
            holder.binding.text.setTextColor(holder.itemView.getResources().getColor(R.color.white, theme));
        } else if (listener.isHighlighted(i)) {
            holder.binding.text.setBackground(style.getMarkedNumberBackground(holder.binding.getRoot().getContext()));
            holder.binding.text.setTextColor(style.getMarkedNumberTextColor());
        } else {
            holder.binding.text.setBackgroundResource(R.drawable.shape_number_next_bg_circle);
            holder.binding.text.setTextColor(holder.itemView.getResources().getColor(R.color.text_color1, theme));
        }

        holder.binding.text.setOnClickListener(v -> onItemClick(i,v));
    }

    /**
     * Leaves selectedPosition unchanged; the caller decides whether to move the current marker.
     */
    private void onItemClick(int i,View v) {
        listener.onItemSelected(i);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public interface NumberSelectListener {
        void onItemSelected(int position);
        boolean isHighlighted(int position);
    }

    public static class NumberHolder extends RecyclerView.ViewHolder {
        public ExamNumberItemBinding binding;

        public NumberHolder(@NonNull View itemView,ExamNumberItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }


}
