/*
 * Shows one cell per expected letter of a word and colours each cell by whether its label equals
 * the word's character at the same position. The number of cells is fixed by count. When no labels
 * are given, count empty labels are made up, and those never match a character.
 */
package app.subject.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.SubjectSpaceItemBinding;
import theme.ThemeProvider;

import towin.pad.app30phone.R;

public class LetterAdapter extends RecyclerView.Adapter<LetterAdapter.LetterViewHolder> {

    public ThemeProvider theme;
    /**
     * Must have at least count characters, since binding reads word.charAt(position) for every
     * position below count.
     */
    public String word;
    public final int count;
    /**
     * Must hold at least count entries; the caller's list is kept as given, not copied.
     */
    public List<String> labels;

    public LetterAdapter(ThemeProvider theme, String word, int count, List<String> labels) {
        this.theme = theme;
        this.word = word;
        this.count = count;
        this.labels = new ArrayList<>();
        // Null or empty labels become count empty strings, so every cell shows blank text and is
        // marked wrong.
        if(labels ==null || labels.size() == 0) {
            for (int i = 0; i < count; i++)
                this.labels.add("");

        }else{
            this.labels = labels;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LetterViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.binding.text.setText(labels.get(position));
        // The text is always white; only the background reflects correctness.
        holder.binding.text.setTextColor(holder.itemView.getResources().getColor(R.color.white, holder.itemView.getContext().getTheme()));


        // A letter matching the word at the same position gets the correct background.
        if (labels.get(position).equals(String.valueOf(word.charAt(position)))) {
            // For example, word "cat" with label "a" at position 1 matches 'a' and gets the
            // correct background. An empty label never equals a one-character string.
            holder.binding.text.setBackground(theme.correctBackground(holder.binding.getRoot().getContext()));
        } else {
            holder.binding.text.setBackground(theme.wrongBackground(holder.binding.getRoot().getContext()));
        }


    }

    @NonNull
    @Override
    public LetterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the item view itself.
        SubjectSpaceItemBinding binding = SubjectSpaceItemBinding.inflate(inflater, parent, false);
        return new LetterViewHolder(binding.getRoot(), binding);
    }

    @Override
    public int getItemCount() {
        // The item count comes from count, not labels.size(), so the labels list can be longer but
        // not shorter.
        return count;
    }

    public static class LetterViewHolder extends RecyclerView.ViewHolder {
        public SubjectSpaceItemBinding binding;

        public LetterViewHolder(@NonNull View itemView, SubjectSpaceItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
