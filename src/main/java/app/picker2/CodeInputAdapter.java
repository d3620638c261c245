/*
 * Drives a row of single-character answer cells: entries holds each cell's text and indices the
 * source index it came from, -1 when empty. setEntry writes at the cursor and moves it to the next
 * empty cell with wrap-around, while tapping a filled cell empties it and reports onRemoved. Each
 * change rebinds every cell, and binding picks backgrounds from cursor, revealed and the answer.
 * reveal, fillAnswer and clear each end editing.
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

import theme.ThemeProvider;
import app.ui.binding.SubjectSpaceItemBinding;
import app.util.TextUtil;

import towin.pad.app30phone.R;

/**
 * 填空格适配器，逐格填入字符，可显示答案对错
 */
public class CodeInputAdapter extends RecyclerView.Adapter<CodeInputAdapter.CodeViewHolder> {

    public final ThemeProvider styles;
    public final int length;
    /**
     * The caller's list itself when one is supplied to the constructor, so edits here are visible
     * to the caller.
     */
    public List<String> entries;
    /**
     * Parallel to entries: the index passed with each character to setEntry, or -1 for an empty
     * cell.
     */
    public List<Integer> indices;
    public final CodeChangeListener listener;
    /**
     * Cell that setEntry writes to; it is -1 after clear or fillAnswer and entries.size() when no
     * cell is empty, and in both cases setEntry writes nothing.
     */
    public int cursor;
    public boolean revealed = false;
    /**
     * Compared with cell i through charAt(i) when revealed, so it needs at least length
     * characters.
     */
    public final String answer;
    public boolean locked = false;

    /**
     * Given lists are used as-is, so selected must be parallel to entry. The cursor starts at the
     * first empty cell, e.g. entries ["A","","B"] give cursor 1.
     */
    public CodeInputAdapter(ThemeProvider styles, int length, List<String> entry, List<Integer> selected, String ans, CodeChangeListener listener) {
        this.styles = styles;
        this.length = length;
        this.listener = listener;
        this.answer = ans;
        this.entries = new ArrayList<>();
        this.indices = new ArrayList<>();
        if (entry == null || entry.size() == 0) {
            for (int i = 0; i < length; i++) {
                this.entries.add("");
                this.indices.add(-1);
            }
        } else {
            this.entries = entry;
            this.indices = selected;
        }
        cursor = findNextEmpty(false);
    }

    /**
     * Tapping a filled cell empties it, reports the removed text and index, and moves the cursor
     * there, or to 0 if every cell is now empty; tapping an empty cell only moves the cursor.
     */
    private void onItemClick(int position, View view) {
        if (locked) return;
        if (!TextUtil.isEmpty(entries.get(position))) {
            int idx = indices.get(position);
            this.listener.onRemoved(entries.get(position), idx);
            entries.set(position, "");
            indices.set(position, -1);
            if (isFull()) {
                cursor = 0;
            } else {
                cursor = position;
            }
        } else {
            cursor = position;
        }
        // All cells rebind because the old and new cursor cells both change background.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * 所有格子都为空时返回 true
     */
    public boolean isFull() {
        boolean isFull = true;
        for (int i = 0; i < entries.size(); i++) {
            if (!TextUtil.isEmpty(entries.get(i))) {
                isFull = false;
                break;
            }
        }
        return isFull;
    }

    /**
     * 查找空格子；fromCurrent 为 true 时从光标处开始并回绕
     */
    public final int findNextEmpty(boolean fromCurrent) {
        // Returns entries.size() when no cell is empty. Example: cells ["A","","B",""] with cursor
        // 2 check 2, then 3, and return 3; if cell 3 were filled, the search wraps to 0..1 and
        // returns 1.
        if (fromCurrent) {
            for (int i = cursor; i < entries.size(); i++) {
                if (TextUtil.isEmpty(entries.get(i))) {
                    return i;
                }
            }
            for (int i = 0; i < cursor; i++) {
                if (TextUtil.isEmpty(entries.get(i))) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < entries.size(); i++) {
                if (TextUtil.isEmpty(entries.get(i))) {
                    return i;
                }
            }
        }
        return entries.size();
    }

    /**
     * Revealed cells show white text on a correct or wrong background and lose their click
     * handler. Otherwise the cursor background is checked first, so an empty cell under the cursor
     * still looks active.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onBindViewHolder(@NonNull CodeViewHolder holder, @SuppressLint({"RecyclerView"}) final int position) {
        holder.binding.text.setText(entries.get(position));

        if (revealed) {
            holder.binding.text.setTextColor(holder.itemView.getResources().getColor(R.color.white, holder.itemView.getContext().getTheme()));
            // An empty cell never equals a one-character string, so it is marked wrong.
            if (entries.get(position).equals(String.valueOf(answer.charAt(position)))) {
                holder.binding.text.setBackground(this.styles.getCorrectSpaceBackground(holder.binding.getRoot().getContext()));
            } else {
                holder.binding.text.setBackground(this.styles.getWrongSpaceBackground(holder.binding.getRoot().getContext()));
            }
            holder.binding.text.setOnClickListener(null);
        } else {
            if (position == cursor) {
                holder.binding.text.setBackground(this.styles.getCursorBackground(holder.binding.getRoot().getContext()));
            } else if (TextUtil.isEmpty(entries.get(position))) {
                holder.binding.text.setBackgroundResource(R.drawable.shape_space_top_item);
            } else {
                holder.binding.text.setBackground(this.styles.getFilledBackground(holder.binding.getRoot().getContext()));
            }
            holder.binding.text.setOnClickListener(view -> CodeInputAdapter.this.onItemClick(position, view));
        }
    }

    @Override
    @NonNull
    public CodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SubjectSpaceItemBinding binding = SubjectSpaceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CodeViewHolder(binding.getRoot(), binding);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void reveal() {
        this.revealed = true;
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public int getItemCount() {
        // Taken from the constructor's length, so entries and indices must hold at least that many
        // items.
        return this.length;
    }

    /**
     * Resets to empty cells sized by the answer and locks the row; cursor -1 stops setEntry from
     * writing.
     */
    public void clear() {
        this.revealed = false;
        locked = true;
        this.cursor = -1;
        this.entries = new ArrayList<>();
        this.indices = new ArrayList<>();
        for (int i = 0; i < this.answer.length(); i++) {
            this.entries.add("");
            this.indices.add(-1);
        }
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Every cell now equals its answer character, so all cells bind with the correct background.
     */
    public void fillAnswer() {
        locked = true;
        this.cursor = -1;
        this.revealed = true;
        this.entries = new ArrayList<>();
        for (int i = 0; i < this.answer.length(); i++) {
            this.entries.add(String.valueOf(this.answer.charAt(i)));
        }
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * The toggle case needs the text somewhere in entries and the index somewhere in indices; the
     * cell holding that index is emptied and the cursor moves there. Otherwise the text fills the
     * cursor cell, e.g. cells ["",""] with cursor 0 and ("A",5) give ["A",""], indices [5,-1],
     * cursor 1.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setEntry(String entry, int index) {
        // 已填入的同一字符再次传入时视为取消
        if (entries.contains(entry) && indices.contains(index)) {
            int i = indices.indexOf(index);
            this.entries.set(i, "");
            this.indices.set(i, -1);
            if (isFull()) {
                cursor = 0;
            } else {
                cursor = i;
            }
        } else if (cursor >= 0 && cursor < entries.size()) {
            entries.set(cursor, entry);
            indices.set(cursor, index);
            cursor = findNextEmpty(true);
        }
        notifyItemRangeChanged(0, getItemCount());
        // Sent with the live lists even when nothing was written.
        this.listener.onChanged(entries, indices);
    }

    /**
     * onChanged comes only from setEntry, and onRemoved only from taps on filled cells.
     */
    public interface CodeChangeListener {
        void onChanged(List<String> entries, List<Integer> indices);

        void onRemoved(String entry, int index);
    }

    public static class CodeViewHolder extends RecyclerView.ViewHolder {
        public SubjectSpaceItemBinding binding;

        public CodeViewHolder(@NonNull View itemView, SubjectSpaceItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
