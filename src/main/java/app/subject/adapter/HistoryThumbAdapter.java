package app.subject.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.binding.ExamNumberItemBinding;
import theme.ThemeProvider;

import towin.pad.app30phone.R;

/**
 * Grid of question numbers in the history detail, coloured by result: 1 right, 0 wrong, 2 a
 * picture answer still waiting for its verdict. The page on screen is marked as current.
 */
public class HistoryThumbAdapter extends RecyclerView.Adapter<HistoryThumbAdapter.ThumbHolder> {
    public final ThemeProvider theme;
    public final List<Integer> statusList;
    public final OnThumbClickListener listener;
    /**
     * The page on screen; the detail screen opens on page 0.
     */
    public int selectedPosition = 0;

    public HistoryThumbAdapter(ThemeProvider theme, List<Integer> statusList, OnThumbClickListener listener) {
        this.theme = theme;
        this.statusList = statusList;
        this.listener = listener;
    }

    /**
     * Full rebind, because the old and the new current number both change look.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ExamNumberItemBinding binding = ExamNumberItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ThumbHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.binding.text.setText(String.valueOf(position + 1));
        Context ctx = holder.binding.getRoot().getContext();
        Integer status = statusList.get(position);
        if (position == selectedPosition) {
            holder.binding.text.setBackground(theme.getCurrentNumberBackground(ctx));
            holder.binding.text.setTextColor(ctx.getColor(R.color.white));
        } else if (status != null && status == 1) {
            holder.binding.text.setBackground(theme.getRightDrawable(ctx));
            holder.binding.text.setTextColor(ctx.getColor(R.color.white));
        } else if (status != null && status == 0) {
            holder.binding.text.setBackground(theme.getErrorDrawable(ctx));
            holder.binding.text.setTextColor(ctx.getColor(R.color.white));
        } else {
            holder.binding.text.setBackgroundResource(R.drawable.shape_number_next_bg_circle);
            holder.binding.text.setTextColor(ctx.getColor(R.color.text_color1));
        }
        // The current mark follows when the pager reports the new page.
        holder.binding.text.setOnClickListener(v -> listener.onThumbClick(position));
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    public interface OnThumbClickListener {
        void onThumbClick(int position);
    }

    public static class ThumbHolder extends RecyclerView.ViewHolder {
        public ExamNumberItemBinding binding;

        public ThumbHolder(@NonNull View itemView, ExamNumberItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
