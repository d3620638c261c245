/*
 * Shows a grid of text items that toggle between selected and unselected on tap, with at most
 * maxSelect chosen at a time. Chosen positions are stored as decimal strings in selected, seeded
 * from initial integer positions, and every toggle is reported to the listener with the item text
 * and position. removeSelection lets outside code drop a position and rebind, and lockSelection
 * stops further toggles.
 */
package app.picker2;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.SubjectGridItemBinding;

import towin.pad.app30phone.R;

/**
 * 网格选择器，支持选中状态切换、选中数量上限控制
 */
public class SelectableGridAdapter extends RecyclerView.Adapter<SelectableGridAdapter.GridViewHolder> {

    public final OnItemSelectListener listener;
    public final List<String> items;
    /**
     * Compared with == against the selection size, so 0 blocks every selection while a negative
     * value never blocks.
     */
    public final int maxSelect;
    public final List<String> selected;
    /**
     * When true, taps do nothing; only lockSelection sets it.
     */
    public boolean locked = false;

    /**
     * Negative initial positions are skipped, e.g. [3,-1,0] gives selected ["3","0"]; the cap is
     * not applied to initial positions.
     */
    public SelectableGridAdapter(List<String> items, List<Integer> initSelected, int maxSelect, OnItemSelectListener listener) {
        this.listener = listener;
        this.items = items;
        this.maxSelect = maxSelect;
        selected = new ArrayList<>();
        if (initSelected != null && initSelected.size() != 0) {
            for (int i = 0; i < initSelected.size(); i++) {
                if (initSelected.get(i) >= 0) {
                    selected.add(String.valueOf(initSelected.get(i)));
                }
            }
        }
    }

    /**
     * Removes the string form of index by value; an absent index changes nothing. All cells rebind
     * so the freed cell loses its selected look.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void removeSelection(String entry, int index) {
        selected.remove(String.valueOf(index));
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Colours depend only on selection, not on locked, and the tap handler is attached on every
     * bind.
     */
    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.binding.text.setText(items.get(position));
        Resources.Theme theme = holder.itemView.getContext().getTheme();
        if (!selected.contains(String.valueOf(position))) {
            holder.binding.text.setTextColor(holder.itemView.getResources().getColor(R.color.text_color1, theme));
            holder.binding.text.setBackgroundResource(R.drawable.shape_space_gride_un_select);
        } else {
            holder.binding.text.setTextColor(holder.itemView.getResources().getColor(R.color.text_color5, theme));
            holder.binding.text.setBackgroundResource(R.drawable.shape_space_gride_en_select);
        }
        holder.binding.text.setOnClickListener(view -> onItemClick(holder, position, view));
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SubjectGridItemBinding binding = SubjectGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GridViewHolder(binding.getRoot(), binding);
    }

    /**
     * 切换选中状态，选中数量达到上限时不允许继续选择
     */
    public final void toggleSelection(GridViewHolder holder, int position) {
        // Locked grids ignore taps without calling the listener.
        if (locked) return;
        Resources.Theme theme = holder.itemView.getContext().getTheme();
        if (!selected.contains(String.valueOf(position))) {
            // At the cap a new selection is refused and the listener is not called; e.g. with
            // maxSelect 2 and selected ["0","4"], tapping 1 does nothing while tapping 4 deselects
            // it.
            if (selected.size() == maxSelect) return;
            selected.add(String.valueOf(position));
            holder.binding.text.setTextColor(holder.itemView.getResources().getColor(R.color.text_color5, theme));
            holder.binding.text.setBackgroundResource(R.drawable.shape_space_gride_en_select);
        } else {
            selected.remove(String.valueOf(position));
            holder.binding.text.setTextColor(holder.itemView.getResources().getColor(R.color.text_color1, theme));
            holder.binding.text.setBackgroundResource(R.drawable.shape_space_gride_un_select);
        }
        // Fires for both selecting and deselecting, without saying which happened.
        listener.onItemSelected(items.get(position), position);
    }

    private void onItemClick(GridViewHolder holder, int position, View view) {
        toggleSelection(holder, position);
    }

    /**
     * Cells keep their colours on rebind, but toggleSelection now returns at once.
     */
    public void lockSelection() {
        locked = true;
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public int getItemCount() {
        // A null item list shows no cells.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(String item, int position);
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {

        public SubjectGridItemBinding binding;

        public GridViewHolder(@NonNull View itemView, SubjectGridItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
