/*
 * Renders a fixed row of length slots that a user fills piece by piece. It keeps two parallel
 * lists: chars holds each slot's text, and values holds a matching integer tag, with "" and -1
 * marking an empty slot. Callers drive it through toggleValue, which either clears the slot
 * holding a known tag or writes into the cursor slot and then moves the cursor on through
 * findEmptySlot. Tapping a filled slot clears it and reports the removal, while tapping an empty
 * slot only moves the cursor. showText and resetWithPlaceholder end editing by setting the cursor
 * to -1.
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

import app.util.TextUtil;

import theme.ThemeProvider;

import app.ui.binding.SubjectSpaceItemBinding;

import towin.pad.app30phone.R;

public class CodeInputAdapter extends RecyclerView.Adapter<CodeInputAdapter.CodeInputHolder> {
    public List<String> chars;
    public List<Integer> values;
    /**
     * When true, every slot gets white text and the revealed background, which overrides the
     * cursor, filled and empty styles.
     */
    public boolean revealed;
    /**
     * Index of the slot that the next toggleValue writes into. It is -1 while locked or after
     * showText/resetWithPlaceholder, and chars.size() when no slot is empty; toggleValue adds
     * nothing in any of these cases.
     */
    public int cursor;
    public final int length;
    public boolean locked = false;
    public final CodeInputListener listener;
    public final ThemeProvider style;

    public CodeInputAdapter(ThemeProvider style, int length,List<String> chars,List<Integer> values,boolean isLock, CodeInputListener listener) {
        this.style = style;
        this.length = length;
        this.listener = listener;

        this.chars = new ArrayList<>();
        this.values = new ArrayList<>();
        // With no starting text, both lists get length empty markers. Otherwise the caller's lists
        // are used as they are, so the listener later receives those same list objects.
        if (null == chars || chars.size() == 0) {
            for (int i = 0; i < length; i++) {
                this.chars.add("");
                this.values.add(-1);
            }
        } else {
            this.chars = chars;
            this.values = values;
        }
        this.locked = isLock;
        // Starts at the first empty slot, e.g. chars ["a","","b"] gives 1. A locked input gets -1
        // so that no slot shows the cursor.
        this.cursor = findEmptySlot(false);
        if (locked)
            this.cursor = -1;
    }

    private void onItemClick(int position, View v) {
        if (locked)
            return;

        if (!TextUtil.isEmpty(chars.get(position))) {
            Integer value = values.get(position);
            String c = chars.get(position);
            chars.set(position,"");
            values.set(position,-1);

            // The removal is reported before the cursor moves. When no slot is left filled, the
            // cursor goes back to slot 0.
            boolean b = isAllEmpty();
            listener.onValueRemoved(c,value,b,chars,values);
            if (b) {
                this.cursor = 0;
            } else {
                this.cursor = position;
            }
        } else {
            this.cursor = position;
        }
        notifyItemRangeChanged(0,getItemCount());
    }

    public boolean isAllEmpty() {
        for (int i = 0; i < chars.size(); i++) {
            if (!TextUtil.isEmpty(chars.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * With isContinue the scan starts at cursor and wraps to the front. For example, chars
     * ["a","","b",""] with cursor 2 gives 3, and with cursor 3 filled it gives 1. Without
     * isContinue the scan starts at 0. Returns chars.size() when every slot is filled.
     */
    public final int findEmptySlot(boolean isContinue) {
        if (isContinue) {
            for (int i = cursor; i < chars.size(); i++) {
                if (TextUtil.isEmpty(chars.get(i)))
                    return i;
            }

            for (int i = 0; i < cursor; i++) {
                if (TextUtil.isEmpty(chars.get(i)))
                    return i;
            }
        } else {
            for (int i = 0; i < chars.size(); i++) {
                if (TextUtil.isEmpty(chars.get(i)))
                    return i;
            }
        }

        return chars.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void toggleValue(String value, int tag) {
        int removePosition = -1;
        // The slot to clear is the first index of tag in values, not the position of value in
        // chars.
        if (chars.contains(value) && values.contains(tag)) {
            removePosition = values.indexOf(tag);
            // 移除值
            chars.set(removePosition,"");
            values.set(removePosition,-1);

            // 游标
            if (isAllEmpty()) {
                this.cursor = 0;
            } else {
                this.cursor = removePosition;
            }
        } else {
            // This check skips the write when cursor is -1 or chars.size(), so a full or finished
            // input ignores new values.
            if (this.cursor >= 0 && this.cursor < chars.size()) {
                // 添加值
                chars.set(this.cursor, value);
                values.set(this.cursor, tag);

                this.cursor = findEmptySlot(true);
            }
        }

        // Every row is rebound because both the old and the new cursor slots change style.
        notifyItemRangeChanged(0, getItemCount());
        listener.onValuesChanged(chars, values);
    }

    @NonNull
    @Override
    public CodeInputHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        SubjectSpaceItemBinding binding = SubjectSpaceItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()),viewGroup,false);
        return new CodeInputHolder(binding.getRoot(),binding);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull CodeInputHolder holder, @SuppressLint("RecyclerView") int i) {
        // Reads chars.get(i) for each i below length, so chars must hold at least length entries.
        holder.binding.text.setText(chars.get(i));

        if (revealed) {
            holder.binding.text.setTextColor(holder.itemView.getResources().getColor(R.color.white, holder.itemView.getContext().getTheme()));
            holder.binding.text.setBackground(style.getRevealedBackground(holder.binding.getRoot().getContext()));
        } else {
            if (i == cursor) {
                holder.binding.text.setBackground(style.getCursorBackground(holder.binding.getRoot().getContext()));
            } else {
                if (TextUtil.isEmpty(chars.get(i))) {
                    holder.binding.text.setBackgroundResource(R.drawable.shape_space_top_item);
                } else {
                    holder.binding.text.setBackground(style.getFilledBackground(holder.binding.getRoot().getContext()));
                }
            }
        }

        // The click keeps the position i from bind time. It stays correct because every change
        // rebinds the whole range.
        holder.binding.text.setOnClickListener(v -> {
            onItemClick(i,v);
        });
    }

    @Override
    public int getItemCount() {
        return length;
    }

    public static class CodeInputHolder extends RecyclerView.ViewHolder {
        public SubjectSpaceItemBinding binding;

        public CodeInputHolder(@NonNull View itemView,SubjectSpaceItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    public interface CodeInputListener {
        void onValuesChanged(List<String> chars,List<Integer> values);

        void onValueRemoved(String value,int tag,boolean isAll,List<String> chars,List<Integer> values);
    }

    public void showText(String text) {
        this.cursor = -1;
        this.revealed = true;
        this.chars = new ArrayList<>();

        // Adds one slot per char of text and leaves values untouched.
        for (int i = 0; i < text.length(); i++) {
            chars.add(String.valueOf(text.charAt(i)));
        }
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Blanks one slot per char of text, turns the revealed style off and shows no cursor. values
     * keeps its old tags.
     */
    public void resetWithPlaceholder(String text) {
        this.cursor = -1;
        this.chars = new ArrayList<>();
        this.revealed = false;
        for (int i = 0; i < text.length(); i++) {
            chars.add("");
        }
        notifyItemRangeChanged(0, getItemCount());
    }
}
