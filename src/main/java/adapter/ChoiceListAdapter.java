/*
 * Only creates the views for the text-option list: the letters, the choice, lock() and
 * showResult() all come from ChoiceAdapter's shared onBindViewHolder, and rightIndex goes straight
 * to its parser.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import app.ui.binding.SubjectSelectItemBinding;
import theme.ThemeProvider;

/**
 * Single-choice list of lettered text options for the single-question screen.
 */
public class ChoiceListAdapter extends ChoiceAdapter {

    public ChoiceListAdapter(ThemeProvider styles, List<String> items, String rightIndex, OnChoiceClickListener listener) {
        super(styles, items, rightIndex, listener);
    }

    @NonNull
    @Override
    public ChoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SubjectSelectItemBinding binding = SubjectSelectItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Text options have no pictures, so the image view is hidden, yet it is still handed on
        // because ChoiceHolder takes one.
        binding.image.setVisibility(View.GONE);
        return new ChoiceHolder(binding.getRoot(), binding.container, binding.image, binding.text);
    }
}
