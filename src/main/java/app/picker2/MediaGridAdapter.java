/*
 * Shows lettered answer options, each with an optional image, in a grid whose row height follows a
 * value given later through setHeight. Chosen positions are kept in selected as decimal strings;
 * taps toggle membership, restyle only the tapped row and pass the whole list to the listener.
 * enableSelection and enableReadOnly switch to a marking view that checks each position against
 * keyword, and disableSelection ends interaction. Images are loaded with Glide from a local file
 * when one exists, otherwise from the URL.
 */
package app.picker2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import anim.AnimUtils;
import anim.ClickEvent;
import image.ImageUtils;
import theme.ThemeProvider;
import app.ui.binding.SubjectSelectItemMultipleSingleImgsBinding;
import app.util.LetterIndex;
import app.util.TextUtil;

import towin.pad.app.bean.MediaBean;
import towin.pad.app30phone.R;

/**
 * 带图片的选项适配器，选项高度随网格高度调整
 */
public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.MediaViewHolder> {

    public final ThemeProvider styles;
    public final List<String> items;
    /**
     * Positions as strings such as "0" or "2"; the caller's list is used directly when given, so
     * the caller sees every change.
     */
    public final List<String> selected;
    public final MediaSelectionListener listener;
    /**
     * In marking mode taps are ignored and rows are coloured by correctness instead of by
     * selection.
     */
    public boolean selectMode = false;
    /**
     * Once true, taps are ignored; only disableSelection sets it.
     */
    public boolean finished = false;
    /** 正确答案对应的选项下标 */
    public final String keyword;
    /**
     * With selectMode, shows every correct option as correct even when it was not chosen.
     */
    public boolean readOnly = false;
    /**
     * Image per option position; positions past its end show no image.
     */
    public final List<MediaBean> mediaList;
    /**
     * Grid height in pixels; while it is 0, rows keep the height from their layout.
     */
    public int height;


    /**
     * A null selection starts empty; rightStr becomes keyword and is searched as a string of
     * position digits.
     */
    public MediaGridAdapter(ThemeProvider styles, List<String> items, List<String> selected, final String rightStr, List<MediaBean> mediaList, MediaSelectionListener listener) {
        this.styles = styles;
        this.items = items;
        if (selected == null) {
            this.selected = new ArrayList<>();
        } else {
            this.selected = selected;
        }
        this.listener = listener;
        this.mediaList = mediaList;
        this.keyword = rightStr;
    }

    /**
     * Taps are ignored once finished or in marking mode; otherwise the click animation plays, the
     * position is added or removed, and the listener receives the full list. There is no cap on
     * how many options can be chosen.
     */
    private void onItemClick(final int position, final MediaViewHolder holder, final View view) {
        if (finished) {
            return;
        }
        if (selectMode) {
            return;
        }
        AnimUtils.playClickAnim(view, new ClickEvent(null));
        if (!selected.contains(String.valueOf(position))) {
            selectItem(holder, position);
        } else {
            deselectItem(holder, position);
        }
        this.listener.onSelectionChanged(selected);
    }

    /**
     * Adds the position and restyles only this holder, without notifying the adapter, so other
     * rows keep their current look.
     */
    public final void selectItem(MediaViewHolder holder, int position) {
        selected.add(String.valueOf(position));
        holder.binding.body.setBackground(this.styles.getSelectedBackground(holder.binding.getRoot().getContext()));
        holder.binding.txt.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.text_color1));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull MediaViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Label is the letter for the position, followed by ". " and the text only when the text
        // is non-empty, so an option without text shows its letter alone.
        StringBuilder sb = new StringBuilder();
        sb.append(LetterIndex.indexToLetter(position));
        if (!TextUtil.isEmpty(items.get(position))) {
            sb.append(". ").append(items.get(position));
        }
        holder.binding.txt.setText(sb.toString());
        // Marking view: a correct option shows correct when chosen or in read-only mode and missed
        // otherwise; a wrong option stays plain when not chosen and shows wrong when chosen.
        if (selectMode) {
            boolean contained = true;
            // Substring test: with keyword "02", positions 0 and 2 count as correct; with "12",
            // positions 1 and 2 also match.
            if (!keyword.contains(String.valueOf(position))) {
                contained = false;
            }
            boolean isKeywordContained = contained;
            if (isKeywordContained) {
                if (selected.contains(String.valueOf(position)) || readOnly) {
                    holder.binding.body.setBackground(this.styles.getCorrectBackground(holder.binding.getRoot().getContext()));
                    holder.binding.txt.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.white));
                } else {
                    holder.binding.body.setBackground(this.styles.getMissedBackground(holder.binding.getRoot().getContext()));
                    holder.binding.txt.setTextColor(this.styles.getMissedTextColor());
                }
            } else if (!this.selected.contains(String.valueOf(position))) {
                holder.binding.body.setBackgroundResource(R.drawable.bt_subject_item_bg);
                holder.binding.txt.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.text_color1));
            } else {
                holder.binding.body.setBackground(this.styles.getWrongBackground(holder.binding.getRoot().getContext()));
                holder.binding.txt.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.white));
            }
        } else {
            if (selected.contains(String.valueOf(position))) {
                holder.binding.body.setBackground(this.styles.getSelectedBackground(holder.binding.getRoot().getContext()));
            } else {
                holder.binding.body.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
            }
            holder.binding.txt.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.text_color1));
        }
        // Once the grid height is set, every bind adds a new listener. It removes itself only once
        // body has a measured height, so sizing waits for a real layout pass.
        if (height > 0) holder.binding.body.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (holder.binding.body.getMeasuredHeight() > 0) {
                    holder.binding.body.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.binding.body.getLayoutParams();
                    // Each option takes half the grid height minus its own vertical margins, e.g.
                    // height 800 with margins 8 and 8 gives 384, so two rows fill the grid. The
                    // cast needs body's parent to be a FrameLayout.
                    layoutParams.height = (MediaGridAdapter.this.height / 2) - layoutParams.topMargin - layoutParams.bottomMargin;
                    holder.binding.body.requestLayout();
                }
            }
        });
        // The image is hidden when mediaList has no entry for this position, the entry is null or
        // its URL is empty.
        if (position >= mediaList.size() || mediaList.get(position)==null ||  TextUtil.isEmpty(mediaList.get(position).getUrl())) {
            holder.binding.img.setVisibility(View.GONE);
        } else {
            holder.binding.img.setVisibility(View.VISIBLE);
            String url = mediaList.get(position).getUrl();
            loadImage(url, holder.binding.img, ImageUtils.getLocalFile(holder.binding.getRoot().getContext(), mediaList.get(position).getRename()));
        }
        // The lambda captures this bind's position and holder.
        holder.binding.body.setOnClickListener(vx -> MediaGridAdapter.this.onItemClick(position, holder, vx));
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SubjectSelectItemMultipleSingleImgsBinding binding = SubjectSelectItemMultipleSingleImgsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MediaViewHolder(binding.getRoot(), binding);
    }

    /**
     * Removes by value through remove(Object), not by list index, then restyles this holder as
     * unselected.
     */
    public final void deselectItem(MediaViewHolder holder, int position) {
        selected.remove(String.valueOf(position));
        holder.binding.body.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
        holder.binding.txt.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.text_color1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 设置网格高度，每个选项的高度取其一半
     */
    public void setHeight(int height) {
        // Rebinds every row so each bind attaches a sizing listener that uses the new height; a
        // height of 0 or less leaves rows unsized.
        this.height = height;
        notifyDataSetChanged();
    }

    /**
     * 关闭所有交互，使该选项不可再点击
     */
    public void disableSelection() {
        // Leaves marking mode and sets finished, so rows rebind in the answering view with the
        // current selection while taps stay ignored.
        selectMode = false;
        readOnly = false;
        finished = true;
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Rows rebind coloured against keyword, and taps are ignored from now on.
     */
    public void enableSelection() {
        selectMode = true;
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Marking mode in which unchosen correct options also show as correct.
     */
    public void enableReadOnly() {
        selectMode = true;
        readOnly = true;
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * 本地文件存在时加载本地文件，否则通过 URL 加载
     */
    public void loadImage(String name, ImageView imageView, File file) {
        // Returns early on an empty name; onBindViewHolder already hides the image in that case.
        if (TextUtil.isEmpty(name)) {
            return;
        }

        // Memory caching stays on, and the disk cache keeps the fetched source data.
        RequestOptions options1 = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        // A local file is used whenever it exists, even if a URL is also present.
        if (file != null && file.exists()) {
            Glide.with(imageView)
                    .load(file)
                    .apply(options1)
                    .into(imageView);
        } else {
            Glide.with(imageView)
                    .load(name)
                    .apply(options1)
                    .into(imageView);
        }
    }

    public interface MediaSelectionListener {
        void onSelectionChanged(List<String> selected);
    }

    public static class MediaViewHolder extends RecyclerView.ViewHolder {

        public SubjectSelectItemMultipleSingleImgsBinding binding;

        public MediaViewHolder(@NonNull View itemView, SubjectSelectItemMultipleSingleImgsBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
