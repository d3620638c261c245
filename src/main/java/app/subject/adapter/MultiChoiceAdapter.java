package app.subject.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import adapter.ChoiceAdapter.ChoiceHolder;
import app.ui.binding.SubjectSelectHistoryImgItemBinding;
import image.ImageUtils;
import theme.ThemeProvider;

import towin.pad.app.bean.MediaBean;

/**
 * Read-only multiple-choice options with images in the answer history, coloured as
 * FillAnswerAdapter colours them. Cells wrap their content, since the history list does not scroll
 * by itself.
 */
public class MultiChoiceAdapter extends FillAnswerAdapter {
    /**
     * Option images by position; may be shorter than items or hold nulls.
     */
    public final List<MediaBean> mediaList;

    public MultiChoiceAdapter(ThemeProvider theme, List<String> items, List<String> selected, String rightIndex, List<MediaBean> mediaList) {
        super(0, theme, items, selected, rightIndex);
        this.mediaList = mediaList;
    }

    @NonNull
    @Override
    public ChoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SubjectSelectHistoryImgItemBinding binding = SubjectSelectHistoryImgItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ChoiceHolder(binding.getRoot(), binding.ssimlBody, binding.ssilImg, binding.ssimlTxt);
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceHolder holder, @SuppressLint("RecyclerView") int position) {
        super.onBindViewHolder(holder, position);
        ImageUtils.showOptionImage(holder.image, mediaList, position);
    }
}
