package app.subject.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.binding.SubjectSelectHistoryImgItemBinding;
import app.util.LetterIndex;
import app.util.TextUtil;
import image.ImageUtils;
import theme.ThemeProvider;

import towin.pad.app.bean.MediaBean;
import towin.pad.app30phone.R;

/**
 * Read-only multiple-choice options with images in the answer history, coloured like
 * FillAnswerAdapter. Cells wrap their content, since the history list does not scroll by itself.
 */
public class MultiChoiceAdapter extends RecyclerView.Adapter<MultiChoiceAdapter.ChoiceHolder> {
    public final ThemeProvider theme;
    public final List<String> items;
    /**
     * Chosen positions as decimal strings.
     */
    public final List<String> selected;
    public final List<Integer> rightPositions;
    /**
     * Option images by position; may be shorter than items or hold nulls.
     */
    public final List<MediaBean> mediaList;

    public MultiChoiceAdapter(ThemeProvider theme, List<String> items, List<String> selected, String rightIndex, List<MediaBean> mediaList) {
        this.theme = theme;
        this.items = items;
        this.selected = selected != null ? selected : new ArrayList<String>();
        this.rightPositions = FillAnswerAdapter.parsePositions(rightIndex);
        this.mediaList = mediaList;
    }

    @NonNull
    @Override
    public ChoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SubjectSelectHistoryImgItemBinding binding = SubjectSelectHistoryImgItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ChoiceHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceHolder holder, @SuppressLint("RecyclerView") int position) {
        StringBuilder sb = new StringBuilder();
        sb.append(LetterIndex.indexToLetter(position));
        if (!TextUtil.isEmpty(items.get(position))) {
            sb.append(". ").append(items.get(position));
        }
        holder.binding.ssimlTxt.setText(sb.toString());
        Context ctx = holder.binding.getRoot().getContext();
        boolean chosen = selected.contains(String.valueOf(position));
        if (rightPositions.contains(position)) {
            if (chosen) {
                holder.binding.ssimlBody.setBackground(theme.getCorrectBackground(ctx));
                holder.binding.ssimlTxt.setTextColor(ctx.getColor(R.color.white));
            } else {
                holder.binding.ssimlBody.setBackground(theme.getMissedBackground(ctx));
                holder.binding.ssimlTxt.setTextColor(theme.getMissedTextColor());
            }
        } else if (chosen) {
            holder.binding.ssimlBody.setBackground(theme.getWrongBackground(ctx));
            holder.binding.ssimlTxt.setTextColor(ctx.getColor(R.color.white));
        } else {
            holder.binding.ssimlBody.setBackgroundResource(R.drawable.bt_subject_item_bg);
            holder.binding.ssimlTxt.setTextColor(ctx.getColor(R.color.text_color1));
        }
        if (position < mediaList.size() && mediaList.get(position) != null && !TextUtil.isEmpty(mediaList.get(position).getUrl())) {
            holder.binding.ssilImg.setVisibility(View.VISIBLE);
            loadImage(mediaList.get(position).getUrl(), holder.binding.ssilImg, ImageUtils.getLocalFile(ctx, mediaList.get(position).getRename()));
        } else {
            holder.binding.ssilImg.setVisibility(View.GONE);
        }
    }

    /**
     * The downloaded media file wins over the URL.
     */
    private void loadImage(String url, ImageView imageView, File localFile) {
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        (localFile != null && localFile.exists() ? Glide.with(imageView).load(localFile) : Glide.with(imageView).load(url))
                .apply(options)
                .into(imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ChoiceHolder extends RecyclerView.ViewHolder {
        public SubjectSelectHistoryImgItemBinding binding;

        public ChoiceHolder(@NonNull View itemView, SubjectSelectHistoryImgItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
