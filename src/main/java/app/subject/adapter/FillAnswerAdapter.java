/*
 * Binds option strings to ChoiceHolder rows and colours each row from two sets fixed at
 * construction: the chosen positions, kept as strings, and the right positions, parsed once into
 * integers. For each position, onBindViewHolder checks membership in both sets and picks one of
 * four looks: right and chosen, right but missed, wrong and chosen, or untouched.
 * MultiChoiceAdapter reuses this binding, passes width 0 and adds an option image after it.
 */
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

import adapter.ChoiceAdapter.ChoiceHolder;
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
public class FillAnswerAdapter extends RecyclerView.Adapter<ChoiceHolder> {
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
        // A null selection becomes an empty list, so the contains check while binding needs no
        // null guard. A non-null list is used as passed.
        this.selected = selected != null ? selected : new ArrayList<String>();
        this.rightPositions = parsePositions(rightIndex);
    }

    /**
     * Parts that are not numbers are skipped, the same way the right-answer label under the list
     * reads them.
     */
    private static List<Integer> parsePositions(String rightIndex) {
        List<Integer> positions = new ArrayList<>();
        // With a null or empty answer order no position is right, so any chosen row is drawn as
        // wrong.
        if (TextUtil.isEmpty(rightIndex)) {
            return positions;
        }
        // Example: "0,2" gives [0, 2]. "0, 2" gives only [0], because " 2" with its space makes
        // parseInt throw. "a,1" gives [1].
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
    public ChoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SubjectSelectItemBinding2 binding = SubjectSelectItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // These options are text only, so the image view is hidden, though it is still handed to
        // the holder.
        binding.image.setVisibility(View.GONE);
        return new ChoiceHolder(binding.getRoot(), binding.body, binding.image, binding.text);
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceHolder holder, @SuppressLint("RecyclerView") int position) {
        StringBuilder sb = new StringBuilder();
        // The letter for the position always shows. The label is appended after ". " only when it
        // is non-empty, so an empty label leaves the letter alone.
        sb.append(LetterIndex.indexToLetter(position));
        if (!TextUtil.isEmpty(items.get(position))) {
            sb.append(". ").append(items.get(position));
        }
        holder.text.setText(sb.toString());
        Context ctx = holder.itemView.getContext();
        // selected holds decimal strings, so the position is turned into text before the lookup.
        // An entry written as "01" would not match position 1.
        boolean chosen = selected.contains(String.valueOf(position));
        // rightPositions holds Integer values; the int position is boxed, so contains compares by
        // value.
        if (rightPositions.contains(position)) {
            if (chosen) {
                holder.container.setBackground(theme.getCorrectBackground(ctx));
                holder.text.setTextColor(ctx.getColor(R.color.white));
            } else {
                holder.container.setBackground(theme.getMissedBackground(ctx));
                holder.text.setTextColor(theme.getMissedTextColor());
            }
        } else if (chosen) {
            holder.container.setBackground(theme.getWrongBackground(ctx));
            holder.text.setTextColor(ctx.getColor(R.color.white));
        } else {
            // Every branch sets both background and text colour, because a recycled holder would
            // otherwise keep the previous row's look.
            holder.container.setBackgroundResource(R.drawable.bt_subject_item_bg);
            holder.text.setTextColor(ctx.getColor(R.color.text_color1));
        }
        // A width of 0 or less leaves the width from the layout in place.
        if (width > 0) {
            holder.container.getLayoutParams().width = width;
        }
    }

    @Override
    public int getItemCount() {
        // Chosen or right entries at positions past the end of items never match a row.
        return items.size();
    }
}
