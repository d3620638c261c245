/*
 * Shows a multi-choice list of labelled options with optional images; each tap adds or removes
 * that row's position in selected. Positions are stored as decimal strings, so rows 0 and 3 give
 * ["0","3"]. A tap repaints only the tapped holder, without a rebind, and then passes the live
 * selected list to the listener. A list of highlighted positions set from outside overrides the
 * selection look for those rows. When gridHeight is positive, rows size to half of it, and images
 * come from a local file when it exists, otherwise from the URL.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.binding.SubjectSelectImgsItemBinding;

import app.util.LetterIndex;

import app.util.TextUtil;

import theme.ThemeProvider;

import anim.AnimUtils;

import anim.ClickEvent;

import image.ImageUtils;

import towin.pad.app.bean.MediaBean;
import towin.pad.app30phone.R;

public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.ItemHolder> {
    /**
     * Selected positions stored as strings. A null argument gives a new empty list; otherwise the
     * caller's list is kept and changed in place.
     */
    public final List<String> selected;
    public final List<String> labels;
    public final List<MediaBean> mediaList;
    public boolean locked;

    public int gridHeight;
    /**
     * Positions drawn in the highlight style; null or empty means none.
     */
    public List<Integer> highlightedPositions = null;
    public final OnSelectionChangeListener listener;
    public final ThemeProvider style;

    public MediaGridAdapter(ThemeProvider style, List<String> labels, List<String> selected,
                            List<MediaBean> mediaList,
                            boolean isLock,
                            OnSelectionChangeListener listener) {
        this.labels = labels;
        this.style = style;
        this.selected = selected == null ? new ArrayList<>() : selected;
        this.mediaList = mediaList;
        locked = isLock;
        this.listener = listener;
    }

    public void clearHighlights() {
        highlightedPositions = null;
        notifyItemRangeChanged(0,getItemCount());
    }

    /**
     * The list is kept by reference and checked with contains on every bind.
     */
    public void setHighlights(List<Integer> positions) {
        highlightedPositions = positions;
        notifyItemRangeChanged(0,getItemCount());
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        SubjectSelectImgsItemBinding binding = SubjectSelectImgsItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()),viewGroup,false);
        return new ItemHolder(binding.getRoot(),binding);
    }

    public void setGridHeight(int height) {
        gridHeight = height;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, @SuppressLint("RecyclerView") int i) {
        StringBuilder sb = new StringBuilder();
        sb.append(LetterIndex.indexToLetter(i));
        if (!TextUtil.isEmpty(labels.get(i))) {
            sb.append(".").append(" ").append(labels.get(i));
        }
        holder.binding.text.setText(sb.toString());

        // Highlighting takes priority. Only rows outside highlightedPositions show their selected
        // or unselected state.
        if (highlightedPositions != null && highlightedPositions.size() != 0
                && highlightedPositions.contains(i)) {
            holder.binding.body.setBackground(style.getHighlightBackground(holder.binding.getRoot().getContext()));
            holder.binding.text.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.white));

        }  else{
            // Membership is tested with the position turned into a string, the same form that
            // selectItem stores.
            if (selected.contains(String.valueOf(i))) {
                holder.binding.body.setBackground(style.getSelectedBackground(holder.binding.getRoot().getContext()));
            } else {
                holder.binding.body.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
            }
            holder.binding.text.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.text_color1));
        }

        // Added on each bind while gridHeight > 0. It waits for a nonzero measured height, removes
        // itself, then sizes the row so that two rows fit in gridHeight, e.g. 600 with margins 10
        // and 10 gives 280.
        if (gridHeight > 0) holder.binding.body.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int wh = holder.binding.body.getMeasuredHeight();
                if (wh > 0) {
                    holder.binding.body.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) holder.binding.body.getLayoutParams();
                    param.height = (gridHeight / 2) - param.topMargin - param.bottomMargin;
                    holder.binding.body.requestLayout();
                }
            }
        });

        // Rows beyond mediaList, or with a null entry or an empty URL, hide the image.
        if (i < mediaList.size() && mediaList.get(i) != null && !TextUtil.isEmpty(mediaList.get(i).getUrl())) {
            holder.binding.image.setVisibility(View.VISIBLE);
            loadImage(mediaList.get(i).getUrl(), holder.binding.image, ImageUtils.getLocalFile(holder.binding.getRoot().getContext(),mediaList.get(i).getRename()));
        } else {
            holder.binding.image.setVisibility(View.GONE);
        }
        holder.binding.body.setOnClickListener(v -> onItemClick(i, holder, v));
    }

    /**
     * Locked grids ignore taps. Otherwise the click animation plays, the row flips between
     * selected and unselected, and the listener always hears about it.
     */
    private void onItemClick(int position, ItemHolder holder, View v) {
        if (locked)
            return;

        AnimUtils.playClickAnim(v, new ClickEvent(null));

        if (!selected.contains(String.valueOf(position))) {
            selectItem(holder, position);
        } else {
            deselectItem(holder, position);
        }

        listener.onSelectionChanged(selected);
    }

    /**
     * Adds the position and paints the given holder directly; no rebind is requested.
     */
    public final void selectItem(ItemHolder holder, int position) {
        selected.add(String.valueOf(position));

        holder.binding.body.setBackground(style.getSelectedBackground(holder.binding.getRoot().getContext()));
        holder.binding.text.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.text_color1));
    }

    public final void deselectItem(ItemHolder holder, int position) {
        // Removes by string equality, one matching entry per call.
        selected.remove(String.valueOf(position));
        holder.binding.body.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);

        holder.binding.text.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.text_color1));
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public SubjectSelectImgsItemBinding binding;

        public ItemHolder(@NonNull View itemView, SubjectSelectImgsItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    public interface OnSelectionChangeListener {
        void onSelectionChanged(List<String> selected);
    }

    /**
     * Does nothing for an empty URL. Otherwise it loads the local file when that file exists and
     * the URL when it does not, with memory caching on and the disk cache keeping the source data.
     */
    public void loadImage(String url, ImageView imageView, File img) {
        if (TextUtil.isEmpty(url))
            return;

        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        RequestBuilder<Drawable> builder;
        if (null == img || !img.exists()) {
            builder = Glide.with(imageView).load(url);
        } else {
            builder = Glide.with(imageView).load(img);
        }
        builder.apply(requestOptions).into(imageView);
    }
}
