package adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.List;

import app.ui.binding.SubjectSelectItemImgsBinding;
import image.ImageUtils;
import theme.ThemeProvider;

import towin.pad.app.bean.MediaBean;

/**
 * Single-choice grid of lettered options with images for the single-question screen: two columns,
 * each cell half the grid height.
 */
public class ChoiceGridAdapter extends ChoiceAdapter {

    /**
     * Option images by position; may be shorter than items or hold nulls.
     */
    public final List<MediaBean> mediaList;
    /**
     * Full grid height in pixels; 0 until setItemHeight is called.
     */
    public int itemHeight;

    public ChoiceGridAdapter(ThemeProvider styles, List<String> items, String rightIndex, List<MediaBean> mediaList, OnChoiceClickListener listener) {
        super(styles, items, rightIndex, listener);
        this.mediaList = mediaList;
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
        return new ChoiceHolder(binding.getRoot(), binding.container, binding.image, binding.text);
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceHolder holder, @SuppressLint("RecyclerView") int position) {
        super.onBindViewHolder(holder, position);
        // The height is set once the cell has been measured; two rows fill the grid. The cast
        // needs the container's parent to be a FrameLayout.
        if (itemHeight > 0) holder.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (holder.container.getMeasuredHeight() > 0) {
                    holder.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.container.getLayoutParams();
                    params.height = (itemHeight / 2) - params.topMargin - params.bottomMargin;
                    holder.container.requestLayout();
                }
            }
        });
        ImageUtils.showOptionImage(holder.image, mediaList, position);
    }
}
