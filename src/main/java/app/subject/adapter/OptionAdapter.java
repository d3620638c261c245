/*
 * Shows text-only options for one single-choice answer and highlights only the row whose position
 * matches the chosen index. The highlight drawable depends on the alternate flag, which is fixed
 * per adapter. Each bind also resets unchosen rows, sets an optional common width and hides the
 * image view.
 */
package app.subject.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.binding.SubjectSelectItemBinding;
import app.util.LetterIndex;
import app.util.TextUtil;
import theme.ThemeProvider;

import towin.pad.app30phone.R;

/**
 * Read-only single-choice options without images in the answer history: the option the student
 * chose is coloured by the answer's result, as MediaListAdapter does for options with images. Every
 * row gets the same width, so the options line up.
 */
public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionHolder> {
    public final int width;
    public final ThemeProvider theme;
    public final List<String> labels;
    /**
     * Chosen position as a decimal string; null or empty when nothing was chosen.
     */
    public final String selectedIndex;
    /**
     * True when the answer was right.
     */
    public final boolean alternate;

    /**
     * All state is final, so a changed answer needs a new adapter.
     */
    public OptionAdapter(int width, ThemeProvider theme, List<String> labels, String selectedIndex, boolean alternate) {
        this.width = width;
        this.theme = theme;
        this.labels = labels;
        this.selectedIndex = selectedIndex;
        this.alternate = alternate;
    }

    @NonNull
    @Override
    public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SubjectSelectItemBinding binding = SubjectSelectItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OptionHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionHolder holder, @SuppressLint("RecyclerView") int position) {
        StringBuilder sb = new StringBuilder();
        sb.append(LetterIndex.indexToLetter(position));
        if (!TextUtil.isEmpty(labels.get(position))) {
            sb.append(". ").append(labels.get(position));
        }
        holder.binding.text.setText(sb.toString());
        Context ctx = holder.binding.getRoot().getContext();
        // The match is textual. selectedIndex "2" highlights position 2, while "02" or " 2"
        // highlights nothing.
        if (!TextUtil.isEmpty(selectedIndex) && String.valueOf(position).equals(selectedIndex)) {
            // alternate true picks the theme's alternate drawable, and false picks the plain
            // selected one.
            holder.binding.container.setBackground(alternate ? theme.alternateSelectedBackground(ctx) : theme.selectedBackground(ctx));
            holder.binding.text.setTextColor(ctx.getColor(R.color.white));
        } else {
            // The unselected look is restored here because holders are reused across positions.
            holder.binding.container.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
            holder.binding.text.setTextColor(ctx.getColor(R.color.text_color1));
        }
        // Only a positive width is applied, and it is the same for every row.
        if (width > 0) {
            holder.binding.container.getLayoutParams().width = width;
        }
        // Hidden on each bind rather than at creation, so every reused row ends up without an
        // image.
        holder.binding.image.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // The row count comes from labels alone, so a selectedIndex at or past that count
        // highlights no row.
        return labels.size();
    }

    public static class OptionHolder extends RecyclerView.ViewHolder {
        public SubjectSelectItemBinding binding;

        public OptionHolder(@NonNull View itemView, SubjectSelectItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
