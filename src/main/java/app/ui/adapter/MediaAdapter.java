/*
 * Binds a list of MediaBean items into image-or-video rows of a RecyclerView. Each thumbnail is
 * loaded with Glide from the local file when it exists and from the URL otherwise. On an item's
 * first load the bitmap goes to showBitmap, which sizes the row from the ImageView's measured
 * height and stores that size on the MediaBean; later binds of the same bean read the stored size
 * and load straight into the view. The ImageView tag holds the bean currently bound, so late
 * results for a reused row are discarded. Clicks are forwarded to a MediaClickListener, and video
 * clicks first pass the clickEnabled check.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.List;

import app.util.Logger;
import app.util.TextUtil;

import app.ui.binding.ImgAndVideoItemBinding;

import image.ImageUtils;

import towin.pad.app.bean.MediaBean;

/** 媒体文件列表的适配器，支持点击预览交互 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    /**
     * Held by reference as passed to the constructor; getItemCount treats null as empty, but
     * onBindViewHolder indexes it directly.
     */
    public final List<MediaBean> mediaList;
    public final RecyclerView recyclerView;
    public int currentIndex = -1;
    /**
     * Invoked from the click handlers; neither click path checks it for null before calling it.
     */
    public MediaClickListener listener;
    /**
     * Read only in notifyClick, so it affects the video play control alone; image clicks call the
     * listener directly. Once disableClick clears it, nothing in this class sets it back.
     */
    public boolean clickEnabled = true;


    public MediaAdapter(List<MediaBean> mediaList, RecyclerView recyclerView, MediaClickListener listener) {
        this.mediaList = mediaList;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MediaBean media = mediaList.get(position);
        if (media.isVideo()) {
            // 视频媒体显示视频播放控制按钮
            holder.binding.play.setVisibility(View.VISIBLE);
            holder.binding.playCtrl.setVisibility(View.VISIBLE);
            Logger.logDefault("@@ position:" + position + "  视频");
            // The local file is looked up by the bean's rename value with the item's context;
            // loadVideoThumbnail uses it only if it is non-null and exists.
            loadVideoThumbnail(media.getUrl(), holder.binding.img, ImageUtils.getLocalFile(holder.binding.getRoot().getContext(), media.getRename()), media, holder.binding.getRoot());
            holder.binding.playCtrl.setOnClickListener(v -> notifyClick(media, v));
            // Holders are reused across positions, so a click listener left on img by an earlier
            // image row is removed here; for videos only the play control responds.
            holder.binding.img.setOnClickListener(null);
        } else {
            // 图片媒体隐藏视频控制元素
            holder.binding.play.setVisibility(View.GONE);
            holder.binding.playCtrl.setVisibility(View.GONE);
            loadThumbnail(media.getUrl(), holder.binding.img, ImageUtils.getLocalFile(holder.binding.getRoot().getContext(), media.getRename()), media, holder.binding.getRoot());
            // This path calls the listener without consulting clickEnabled.
            holder.binding.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onMediaClick(media);
                }
            });
        }
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view itself.
        ImgAndVideoItemBinding binding = ImgAndVideoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MediaViewHolder(binding.getRoot(), binding);
    }

    /**
     * Keeps the bitmap's aspect ratio at the ImageView's measured height. For example, with a
     * measured height of 300 and an 800x600 bitmap, the scale is 1.333 and the width is 400. The
     * parent layout is given the same size. The size stored on the MediaBean lets later binds take
     * the known-size branch. If the view has not been measured yet, the height is 0 and so the
     * width is also 0. A bitmap that arrives after the view was bound to other media is dropped.
     */
    public final void showBitmap(Bitmap bitmap, ImageView img, MediaBean media, RelativeLayout rel_view) {
        // Identity comparison with the tag set in loadThumbnail or loadVideoThumbnail; if the
        // holder was rebound to another bean before this Glide result arrived, the tag differs and
        // the bitmap is ignored.
        if (img.getTag() != media) {
            return;
        }
        int height = img.getMeasuredHeight();
        float scale = (float) bitmap.getWidth() / bitmap.getHeight();
        int width = (int) (height * scale);
        img.setImageBitmap(bitmap);
        img.getLayoutParams().width = width;
        img.requestLayout();
        img.postInvalidate();
        rel_view.getLayoutParams().width = width;
        rel_view.getLayoutParams().height = img.getMeasuredHeight();
        rel_view.requestLayout();
        rel_view.postInvalidate();
        media.setWidth(width);
        media.setHeight(img.getMeasuredHeight());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mediaList == null ? 0 : mediaList.size();
    }

    /** 禁止视频播放按钮的点击回调 */
    public void disableClick() {
        this.clickEnabled = false;
    }

    public void loadThumbnail(String url, ImageView img, File path, MediaBean mediaBean, RelativeLayout rel_view) {
        // The tag is set before the empty-URL return, so a bind with no URL still makes any
        // pending result for the previous bean fail the check in showBitmap.
        img.setTag(mediaBean);
        if (TextUtil.isEmpty(url)) {
            return;
        }

        // The memory cache stays on, and the disk cache keeps the original source data rather than
        // transformed copies.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        // Both sizes are nonzero once showBitmap has run for this bean; the views are sized from
        // them up front and Glide loads directly into the ImageView with no CustomTarget.
        if (mediaBean.getWidth() != 0 && mediaBean.getHeight() != 0) {
            //缓存有的
            img.getLayoutParams().width = mediaBean.getWidth();
            img.getLayoutParams().height = mediaBean.getHeight();
            img.requestLayout();
            ((path != null && path.exists()) ? Glide.with(img).load(path) : Glide.with(img).load(url))
                    .apply(options)
                    .into(img);
        } else {
            // First load with a local file: the image is requested as a raw Bitmap through a
            // CustomTarget so showBitmap can size the views from its aspect ratio before it is
            // displayed.
            if (path != null && path.exists()) {
                Logger.logDefault("???? 用了本地文件");
                Glide.with(img)
                        .asBitmap()
                        .load(path)
                        .apply(options)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                showBitmap(bitmap, img, mediaBean, rel_view);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            } else {
                // Same first-load path as above, but the source is the URL because no local file
                // exists.
                Logger.logDefault("??? 用的服务器文件" + url);
                Glide.with(img)
                        .asBitmap()
                        .load(url)
                        .apply(options)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                showBitmap(bitmap, img, mediaBean, rel_view);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        }
    }

    /**
     * Follows the same local-or-remote and known-size-or-first-load choices as loadThumbnail;
     * frame(0L) makes Glide decode the video frame at time zero as the thumbnail.
     */
    public void loadVideoThumbnail(String url, ImageView img, File path, MediaBean mediaBean, RelativeLayout rel_view) {
        img.setTag(mediaBean);
        if (TextUtil.isEmpty(url)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .frame(0L);

        ((path != null && path.exists()) ? Glide.with(img).load(path) : Glide.with(img).load(url))
                .apply(options)
                .into(img);
        // Runs after the load above; with a known size the view is resized and a second request
        // targets the same ImageView, and Glide replaces the earlier request for that view.
        if (mediaBean.getWidth() != 0 && mediaBean.getHeight() != 0) {
            //缓存有的
            img.getLayoutParams().width = mediaBean.getWidth();
            img.getLayoutParams().height = mediaBean.getHeight();
            img.requestLayout();
            ((path != null && path.exists()) ? Glide.with(img).load(path) : Glide.with(img).load(url))
                    .apply(options)
                    .into(img);
        } else {
            // Unknown size: the frame comes back as a Bitmap so showBitmap can derive the row
            // width from its aspect ratio.
            if (path != null && path.exists()) {
                Glide.with(img)
                        .asBitmap()
                        .load(path)
                        .apply(options)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                showBitmap(bitmap, img, mediaBean, rel_view);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            } else {
                Glide.with(img)
                        .asBitmap()
                        .load(url)
                        .apply(options)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                showBitmap(bitmap, img, mediaBean, rel_view);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        }

    }

    /**
     * The view argument is not used; only the bean reaches the listener.
     */
    private void notifyClick(MediaBean media, View view) {
        if (!clickEnabled) {
            return;
        }
        listener.onMediaClick(media);
    }

    /** 媒体点击事件监听接口 */
    public interface MediaClickListener {
        void onMediaClick(MediaBean mediaBean);
    }

    /**
     * Keeps the generated binding so onBindViewHolder reaches play, playCtrl and img directly.
     */
    public static class MediaViewHolder extends RecyclerView.ViewHolder {


        public ImgAndVideoItemBinding binding;

        public MediaViewHolder(@NonNull View itemView, ImgAndVideoItemBinding binding) {

            super(itemView);
            this.binding = binding;
        }
    }
}
