/*
 * Shows a grid of text cells in a RecyclerView and lets the user toggle cells on and off, up to a
 * cap. The selection is kept as position indices stored as strings in the selected list. Binding
 * reads that list to pick colours and backgrounds. A tap goes through toggleSelection, which edits
 * the list, repaints only the tapped holder and then tells the listener. The locked flag stops all
 * toggling, and removeItem drops a position from the selection and rebinds every row.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import towin.pad.app30phone.R;

import app.ui.binding.SubjectGridItemBinding;

public class SelectGridAdapter extends RecyclerView.Adapter<SelectGridAdapter.SelectGridHolder> {
    public final OnItemSelectListener listener;

    public final List<String> items;

    /**
     * Positions are held as decimal strings such as "3". Lookups and removals compare by string
     * equality, so every caller must use the same String.valueOf form.
     */
    public final List<String> selected;

    /**
     * A negative value means there is no cap, and zero blocks every new selection.
     */
    public final int maxCount;

    public boolean locked;


    public SelectGridAdapter(List<String> items, List<Integer> selected, int maxLimit, boolean locked, OnItemSelectListener listener) {
        this.listener = listener;
        this.items = items;
        this.maxCount = maxLimit;
        this.locked = locked;
        this.selected = new ArrayList<>();
        // Null or empty input leaves nothing selected, and negative indices are dropped, so [2,
        // -1, 5] becomes ["2", "5"].
        if (null != selected && 0 != selected.size()) {
            for (int i = 0; i < selected.size(); i++) {
                if (selected.get(i) >= 0) {
                    this.selected.add(String.valueOf(selected.get(i)));
                }
            }
        }
    }

    @Override
    @NonNull
    public SelectGridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SubjectGridItemBinding binding = SubjectGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SelectGridHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectGridHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.binding.text.setText(items.get(position));
        Resources.Theme theme = holder.itemView.getContext().getTheme();
        // Both branches set the colour and the background, so a recycled holder does not keep the
        // look of the row it showed before.
        if (!selected.contains(String.valueOf(position))) {
            holder.binding.text.setTextColor(holder.itemView.getResources().getColor(R.color.text_color1, theme));
            holder.binding.text.setBackgroundResource(R.drawable.shape_space_gride_un_select);
        } else {
            holder.binding.text.setTextColor(holder.itemView.getResources().getColor(R.color.text_color5, theme));
            holder.binding.text.setBackgroundResource(R.drawable.shape_space_gride_en_select);
        }
        holder.binding.text.setOnClickListener(v -> onItemClick(holder, position, v));
    }

    private void onItemClick(SelectGridHolder holder, int position, View view) {
        toggleSelection(holder, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public final void toggleSelection(SelectGridHolder holder, int position) {
        // While locked, a tap changes nothing and the listener is not called.
        if (locked) return;
        Resources.Theme theme = holder.itemView.getContext().getTheme();
        if (!selected.contains(String.valueOf(position))) {
            // With maxCount 2 and selected ["0", "3"], tapping position 5 returns here, leaving
            // the selection and the view unchanged and skipping the listener.
            if (maxCount >= 0 && selected.size() >= maxCount) {
                return;
            }
            selected.add(String.valueOf(position));
            holder.binding.text.setTextColor(holder.itemView.getResources().getColor(R.color.text_color5, theme));
            holder.binding.text.setBackgroundResource(R.drawable.shape_space_gride_en_select);
        } else {
            // The String argument selects List.remove(Object), so this removes the matching entry
            // rather than the element at that index.
            selected.remove(String.valueOf(position));
            holder.binding.text.setTextColor(holder.itemView.getResources().getColor(R.color.text_color1, theme));
            holder.binding.text.setBackgroundResource(R.drawable.shape_space_gride_un_select);
        }
        listener.onItemChanged(items.get(position), position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void removeItem(String data, int adapterPosition) {
        // The entry is removed by string match, then all rows are rebound so their colours follow
        // the new selection.
        selected.remove(String.valueOf(adapterPosition));
        notifyItemRangeChanged(0, getItemCount());
    }

    public interface OnItemSelectListener {
        void onItemChanged(String data, int position);
    }

    public static class SelectGridHolder extends RecyclerView.ViewHolder {
        public SubjectGridItemBinding binding;


        public SelectGridHolder(@NonNull View itemView, SubjectGridItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
