/*
 * Lists choices as rows labelled with a letter from LetterIndex.indexToLetter for each position,
 * followed by ". " and the label when the label is not empty. The row whose position, as a decimal
 * string, equals selectedIndex is styled as selected; alternate picks which themed selected
 * background it gets. When mediaList has an entry with a URL for that position, an image is shown;
 * it is loaded by Glide from a local file when one exists, otherwise from the URL.
 */
package app.subject.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

import app.ui.binding.SubjectSelectItemImgsBinding;
import app.util.LetterIndex;
import app.util.TextUtil;
import theme.ThemeProvider;
import image.ImageUtils;

import towin.pad.app.bean.MediaBean;
import towin.pad.app30phone.R;

public class MediaListAdapter extends RecyclerView.Adapter<MediaListAdapter.MediaViewHolder> {
    public final List<String> labels;
    public List<MediaBean> mediaList;
    /**
     * Switches the selected row between the theme's alternate and normal selected backgrounds.
     */
    public boolean alternate;
    public ThemeProvider theme;
    /**
     * Compared with String.valueOf(position), e.g. "2" selects the third row.
     */
    public String selectedIndex;

    /**
     * The lists are stored as given, so later changes to them show up on the next bind.
     */
    public MediaListAdapter(ThemeProvider theme, List<String> labels, String selectedIndex,
                            boolean alternate, List<MediaBean> mediaList) {

        this.theme = theme;
        this.labels = labels;
        this.alternate = alternate;
        this.selectedIndex = selectedIndex;
        this.mediaList = mediaList;


    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, @SuppressLint("RecyclerView") int position) {
        StringBuilder string = new StringBuilder();
        string.append(LetterIndex.indexToLetter(position));
        // With label "Red" the row reads the position's letter followed by ". Red"; an empty label
        // leaves just the letter.
        if (!TextUtil.isEmpty(labels.get(position))) {
            string.append(". ").append(labels.get(position));
        }

        holder.binding.text.setText(string.toString());

        TextView textView;
        Context ctx;

        if (!TextUtil.isEmpty(selectedIndex) && String.valueOf(position).equals(selectedIndex)) {

            if (alternate) {
                holder.binding.container.setBackground(theme
                        .alternateSelectedBackground(holder.binding.getRoot().getContext()));
            } else {
                holder.binding.container.setBackground(theme.selectedBackground(holder.binding.getRoot().getContext()));
            }
            textView = holder.binding.text;
            ctx = holder.binding.getRoot().getContext();
            textView.setTextColor(ctx.getColor(R.color.white));

        } else {

            // Both background and text colour are reset here because holders are recycled. Without
            // this, a row bound after a selected one would keep its white text and selected
            // background.
            holder.binding.container.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
            textView = holder.binding.text;
            ctx = holder.binding.getRoot().getContext();
            textView.setTextColor(ctx.getColor(R.color.text_color1));

        }


        // mediaList may be shorter than labels or contain nulls; the size check keeps positions
        // past its end from throwing.
        if (position < mediaList.size() && mediaList.get(position) != null &&
                !TextUtil.isEmpty(mediaList.get(position).getUrl())) {

            holder.binding.image.setVisibility(View.VISIBLE);

            // The local copy is looked up by the media entry's rename value, not by its URL.
            loadImage(mediaList.get(position).getUrl(), holder.binding.image,
                    ImageUtils.getLocalFile(holder.binding.getRoot().getContext(),
                            mediaList.get(position).getRename()));

        } else {

            // GONE, rather than INVISIBLE, lets rows without media collapse the image space.
            holder.binding.image.setVisibility(View.GONE);

        }


    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SubjectSelectItemImgsBinding binding = SubjectSelectItemImgsBinding.inflate(inflater, parent, false);
        return new MediaViewHolder(binding.getRoot(), binding);


    }

    // Prefers the locally stored file when it exists, otherwise loads from the URL.
    public void loadImage(String media, ImageView view, File localFile) {
        // An empty URL skips loading entirely, even if a local file exists, and leaves the
        // ImageView as it was.
        if (TextUtil.isEmpty(media)) {
            return;
        }

        // Memory caching stays on, and the disk cache keeps the fetched source data.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        (localFile != null && localFile.exists() ?
                Glide.with(view).load(localFile) : Glide.with(view).load(media)).apply(options).
                into(view);

    }


    @Override
    public int getItemCount() {
        // The row count follows labels; mediaList only adds images where it has entries.
        return labels.size();
    }

    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        public SubjectSelectItemImgsBinding binding;

        public MediaViewHolder(@NonNull View itemView, SubjectSelectItemImgsBinding binding) {
            super(itemView);
            this.binding = binding;
        }


    }
}
