package app.subject.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.SubjectSelectItemBinding2;
import app.util.LetterIndex;
import app.util.TextUtil;
import theme.ThemeProvider;

import towin.pad.app30phone.R;

/**
 * Read-only multiple-choice options without images in the answer history: right options the
 * student chose, right options missed, and wrong choices each get their own look. Every row gets
 * the same width, so the options line up.
 */
public class FillAnswerAdapter extends RecyclerView.Adapter<FillAnswerAdapter.AnswerHolder> {
    public final int width;
    public final ThemeProvider theme;
    public final List<String> items;
    /**
     * Chosen positions as decimal strings.
     */
    public final List<String> selected;
    /**
     * Right positions, from the comma-separated answer order such as "0,2".
     */
    public final List<Integer> rightPositions;

    public FillAnswerAdapter(int width, ThemeProvider theme, List<String> items, List<String> selected, String rightIndex) {
        this.width = width;
        this.theme = theme;
        this.items = items;
        this.selected = selected != null ? selected : new ArrayList<String>();
        this.rightPositions = parsePositions(rightIndex);
    }

    /**
     * Parts that are not numbers are skipped, the same way the right-answer label under the list
     * reads them.
     */
    public static List<Integer> parsePositions(String rightIndex) {
        List<Integer> positions = new ArrayList<>();
        if (TextUtil.isEmpty(rightIndex)) {
            return positions;
        }
        for (String part : rightIndex.split(",")) {
            try {
                positions.add(Integer.parseInt(part));
            } catch (NumberFormatException e) {
                // not an option position
            }
        }
        return positions;
    }

    @NonNull
    @Override
    public AnswerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SubjectSelectItemBinding2 binding = SubjectSelectItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AnswerHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerHolder holder, @SuppressLint("RecyclerView") int position) {
        StringBuilder sb = new StringBuilder();
        sb.append(LetterIndex.indexToLetter(position));
        if (!TextUtil.isEmpty(items.get(position))) {
            sb.append(". ").append(items.get(position));
        }
        holder.binding.text.setText(sb.toString());
        Context ctx = holder.binding.getRoot().getContext();
        boolean chosen = selected.contains(String.valueOf(position));
        if (rightPositions.contains(position)) {
            if (chosen) {
                holder.binding.body.setBackground(theme.getCorrectBackground(ctx));
                holder.binding.text.setTextColor(ctx.getColor(R.color.white));
            } else {
                holder.binding.body.setBackground(theme.getMissedBackground(ctx));
                holder.binding.text.setTextColor(theme.getMissedTextColor());
            }
        } else if (chosen) {
            holder.binding.body.setBackground(theme.getWrongBackground(ctx));
            holder.binding.text.setTextColor(ctx.getColor(R.color.white));
        } else {
            holder.binding.body.setBackgroundResource(R.drawable.bt_subject_item_bg);
            holder.binding.text.setTextColor(ctx.getColor(R.color.text_color1));
        }
        if (width > 0) {
            holder.binding.body.getLayoutParams().width = width;
        }
        holder.binding.image.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class AnswerHolder extends RecyclerView.ViewHolder {
        public SubjectSelectItemBinding2 binding;

        public AnswerHolder(@NonNull View itemView, SubjectSelectItemBinding2 binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
