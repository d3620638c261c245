package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import java.util.List;

import anim.AnimUtils;
import anim.ClickEvent;
import app.ui.binding.SubjectSelectItemImgsBinding;
import app.util.LetterIndex;
import app.util.TextUtil;
import image.ImageUtils;
import theme.ThemeProvider;

import towin.pad.app.bean.MediaBean;
import towin.pad.app30phone.R;

/**
 * Single-choice grid of lettered options with images for the single-question screen: two columns,
 * each cell half the grid height. lock() and showResult() work as in ChoiceListAdapter.
 */
public class ChoiceGridAdapter extends RecyclerView.Adapter<ChoiceGridAdapter.ChoiceHolder> {

    public final ThemeProvider styles;
    public final List<String> items;
    /**
     * Position of the right option as a decimal string, for example "2".
     */
    public final String rightIndex;
    /**
     * Option images by position; may be shorter than items or hold nulls.
     */
    public final List<MediaBean> mediaList;
    public final OnChoiceClickListener listener;
    public int selected = -1;
    public boolean finished = false;
    public boolean selectMode = false;
    /**
     * Full grid height in pixels; 0 until setItemHeight is called.
     */
    public int itemHeight;

    public ChoiceGridAdapter(ThemeProvider styles, List<String> items, String rightIndex, List<MediaBean> mediaList, OnChoiceClickListener listener) {
        this.styles = styles;
        this.items = items;
        this.rightIndex = rightIndex;
        this.mediaList = mediaList;
        this.listener = listener;
    }

    /**
     * Every cell's height derives from the grid height, so all cells rebind.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItemHeight(int gridHeight) {
        itemHeight = gridHeight;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SubjectSelectItemImgsBinding binding = SubjectSelectItemImgsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ChoiceHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceHolder holder, @SuppressLint("RecyclerView") int position) {
        StringBuilder sb = new StringBuilder();
        sb.append(LetterIndex.indexToLetter(position));
        if (!TextUtil.isEmpty(items.get(position))) {
            sb.append(". ").append(items.get(position));
        }
        holder.binding.text.setText(sb.toString());
        Context ctx = holder.binding.getRoot().getContext();
        if (selectMode) {
            if (position == ChoiceListAdapter.parseIndex(rightIndex)) {
                holder.binding.container.setBackground(styles.getCorrectBackground(ctx));
                holder.binding.text.setTextColor(ctx.getColor(R.color.white));
            } else if (position == selected) {
                holder.binding.container.setBackground(styles.getWrongBackground(ctx));
                holder.binding.text.setTextColor(ctx.getColor(R.color.white));
            } else {
                holder.binding.container.setBackgroundResource(R.drawable.bt_subject_item_bg);
                holder.binding.text.setTextColor(ctx.getColor(R.color.text_color1));
            }
        } else {
            if (position == selected) {
                holder.binding.container.setBackground(styles.getSelectedBackground(ctx));
            } else {
                holder.binding.container.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
            }
            holder.binding.text.setTextColor(ctx.getColor(R.color.text_color1));
        }
        // The height is set once the cell has been measured; two rows fill the grid. The cast
        // needs the container's parent to be a FrameLayout.
        holder.binding.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (holder.binding.container.getMeasuredHeight() > 0) {
                    holder.binding.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.binding.container.getLayoutParams();
                    params.height = (itemHeight / 2) - params.topMargin - params.bottomMargin;
                    holder.binding.container.requestLayout();
                }
            }
        });
        if (position < mediaList.size() && mediaList.get(position) != null && !TextUtil.isEmpty(mediaList.get(position).getUrl())) {
            holder.binding.image.setVisibility(View.VISIBLE);
            loadImage(mediaList.get(position).getUrl(), holder.binding.image, ImageUtils.getLocalFile(ctx, mediaList.get(position).getRename()));
        } else {
            holder.binding.image.setVisibility(View.GONE);
        }
        holder.binding.container.setOnClickListener(v -> onItemClick(position, v));
    }

    private void onItemClick(int position, View v) {
        if (finished || selectMode || position == selected) {
            return;
        }
        AnimUtils.playClickAnim(v, new ClickEvent(null));
        int previous = selected;
        selected = position;
        if (previous != -1) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
        listener.onChoiceClick(position);
    }

    public void lock() {
        finished = true;
        selectMode = false;
        notifyItemRangeChanged(0, getItemCount());
    }

    public void showResult() {
        selectMode = true;
        notifyItemRangeChanged(0, getItemCount());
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

    public interface OnChoiceClickListener {
        void onChoiceClick(int index);
    }

    public static class ChoiceHolder extends RecyclerView.ViewHolder {
        public SubjectSelectItemImgsBinding binding;

        public ChoiceHolder(@NonNull View itemView, SubjectSelectItemImgsBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
