/*
 * Shows a single-choice list of labelled options, each with an optional image. A tap on an
 * unlocked row that is not already selected paints that row as selected, schedules a rebind of the
 * old selection, stores the new position and tells the listener. A highlight position set from
 * outside overrides the selection look with the highlight background and white text. When
 * gridHeight is set, each row resizes itself to half of it after its first layout. Images load
 * through Glide from a local file when one exists, otherwise from the URL.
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
import java.util.List;

import app.util.LetterIndex;

import app.util.TextUtil;

import theme.ThemeProvider;

import anim.AnimUtils;

import anim.ClickEvent;

import image.ImageUtils;

import towin.pad.app.bean.MediaBean;
import towin.pad.app30phone.R;

import app.ui.binding.SubjectSelectItemImgsBinding;

public class MediaChoiceAdapter extends RecyclerView.Adapter<MediaChoiceAdapter.MediaChoiceHolder> {
    public int selectedPosition = -1;
    public final List<String> labels;
    public final List<MediaBean> mediaList;
    public boolean locked = false;
    /**
     * Position drawn in the highlight style; -1 means none.
     */
    public int highlightedPosition = -1;
    public final MediaChoiceListener listener;
    /**
     * Height of the grid area. When positive, each row is resized so that two rows fill it.
     */
    public int gridHeight;
    public final ThemeProvider style;

    public MediaChoiceAdapter(ThemeProvider style, List<String> labels,List<MediaBean> mediaList,boolean isLock, MediaChoiceListener listener) {
        this.style = style;
        this.labels = labels;
        this.mediaList = mediaList;
        this.locked = isLock;
        this.listener = listener;
    }

    public void clearHighlight() {
        highlightedPosition = -1;
        notifyItemRangeChanged(0,getItemCount());
    }

    /**
     * Only stores the value; the list must be rebound before the change shows.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setHighlight(int position) {
        highlightedPosition = position;
        notifyItemRangeChanged(0,getItemCount());
    }

    public void setGridHeight(int height) {
        gridHeight = height;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MediaChoiceHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        SubjectSelectItemImgsBinding binding = SubjectSelectItemImgsBinding.inflate(LayoutInflater.from(viewGroup.getContext()),viewGroup,false);
        return new MediaChoiceHolder(binding.getRoot(),binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MediaChoiceHolder holder, @SuppressLint("RecyclerView") int i) {
        StringBuilder sb = new StringBuilder();
        // The row text is the marker from LetterIndex for the row index, followed by ". " and the
        // label only when the label is non-empty.
        sb.append(LetterIndex.indexToLetter(i));
        if (!TextUtil.isEmpty(labels.get(i))) {
            sb.append(".").append(" ").append(labels.get(i));
        }
        holder.binding.text.setText(sb.toString());

        // Highlight wins over selection. The selected/unselected check runs only for rows that are
        // not highlighted.
        if (highlightedPosition >= 0 && highlightedPosition == i) {
            holder.binding.container.setBackground(style.getHighlightBackground(holder.binding.getRoot().getContext()));
            holder.binding.text.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.white));
        } else {
            if (selectedPosition == i) {
                // 选中
                holder.binding.container.setBackground(style.getSelectedBackground(holder.binding.getRoot().getContext()));
            } else {
                holder.binding.container.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
            }
            holder.binding.text.setTextColor(holder.binding.getRoot().getContext().getColor(R.color.text_color1));
        }

        // A listener is added on each bind and removes itself once the row has a nonzero measured
        // height. It then sets the height to half of gridHeight minus the margins, e.g. 600 with
        // margins 8 and 8 gives 284.
        if (gridHeight > 0) holder.binding.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int wh = holder.binding.container.getMeasuredHeight();
                if (wh > 0) {
                    holder.binding.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) holder.binding.container.getLayoutParams();
                    param.height = (gridHeight / 2) - param.topMargin - param.bottomMargin;
                    holder.binding.container.requestLayout();
                }
            }
        });
        // mediaList can be shorter than labels or hold null entries. Those rows, and rows with an
        // empty URL, hide the image view.
        if (i < mediaList.size() && mediaList.get(i) != null && !TextUtil.isEmpty(mediaList.get(i).getUrl())) {
            holder.binding.image.setVisibility(View.VISIBLE);
            loadImage(mediaList.get(i).getUrl(), holder.binding.image, ImageUtils.getLocalFile(holder.binding.getRoot().getContext(),mediaList.get(i).getRename()));
        } else {
            holder.binding.image.setVisibility(View.GONE);
        }

        holder.binding.container.setOnClickListener(v -> onItemClick(i,holder,v));
    }

    /**
     * Taps are ignored while locked and on the row already selected, so this adapter never clears
     * a selection by itself.
     */
    private void onItemClick(int position, MediaChoiceHolder viewHolder, View v) {
        if (locked)
            return;
        if (position == selectedPosition)
            return;

        AnimUtils.playClickAnim(v, new ClickEvent(null));
        // The rebind of the old position is only scheduled here and runs after selectedPosition is
        // reassigned below. By then the old row no longer matches, so it is drawn unselected.
        deselectCurrent(viewHolder);

        // 设置当前选中项
        selectedPosition = position;

        listener.onItemSelected(selectedPosition);
    }

    /**
     * Paints the given holder, which is the tapped row, with the selected background and normal
     * text color. If there is a previous selection, it asks for that row to be rebound.
     */
    public final void deselectCurrent(MediaChoiceHolder viewHolder) {
        viewHolder.binding.container.setBackground(style.getSelectedBackground(viewHolder.binding.getRoot().getContext()));
        viewHolder.binding.text.setTextColor(viewHolder.binding.getRoot().getContext().getColor(R.color.text_color1));
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public interface MediaChoiceListener {
        void onItemSelected(int position);
    }

    public static class MediaChoiceHolder extends RecyclerView.ViewHolder {
        public SubjectSelectItemImgsBinding binding;

        public MediaChoiceHolder(@NonNull View itemView,SubjectSelectItemImgsBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }


    public void loadImage(String url, ImageView imageView, File img) {
        if (TextUtil.isEmpty(url))
            return;

        // Memory caching stays on, and the disk cache keeps the original source data.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        RequestBuilder<Drawable> builder;
        // A local file that exists takes priority. A null or missing file falls back to loading
        // the URL.
        if (null == img || !img.exists()) {
            builder = Glide.with(imageView).load(url);
        } else {
            builder = Glide.with(imageView).load(img);
        }
        builder.apply(requestOptions).into(imageView);
    }
}
