/*
 * Displays a grid of picked attachments: a thumbnail for images, the first frame with a play
 * button for videos, and a file icon for anything else. items is the working list. addItem and
 * addItems append to it, while a delete tap replaces it with a new list that lacks that entry.
 * After each change the adapter redraws and hands the list to the listener. selectMode decides
 * whether delete buttons show, exitSelectMode turns it off, and the count methods tally entries by
 * type for callers.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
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

import towin.pad.app.bean.UploadBean;

import app.ui.binding.VideoFileItemBinding;

public class UploadAdapter extends RecyclerView.Adapter<UploadAdapter.UploadHolder> {
    public List<UploadBean> items;
    public UploadListener listener;

    /**
     * 如果不能删除，该值为false
     */
    public boolean selectMode = true;

    public UploadAdapter(List<UploadBean> items, UploadListener listener) {
        this.listener = listener;
        this.items = items;
    }

    /**
     * Without a listener, previews and deletions notify no one, and delete buttons start hidden.
     */
    public UploadAdapter(List<UploadBean> items) {
        this.items = items;
        this.selectMode = false;
    }

    @Override
    @NonNull
    public UploadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VideoFileItemBinding binding = VideoFileItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new UploadHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull UploadHolder holder, @SuppressLint("RecyclerView") int position) {
        UploadBean item = items.get(position);
        // Each branch sets the visibility of all three views, so a recycled holder does not keep
        // the layout of its previous item.
        if (item.isImg()) {
            holder.binding.fileIcon.setVisibility(View.GONE);
            holder.binding.image.setVisibility(View.VISIBLE);
            holder.binding.playButton.setVisibility(View.GONE);
            loadImage(holder.binding.image, new File(item.getPath()));
        } else if (item.isVideo()) {
            holder.binding.fileIcon.setVisibility(View.GONE);
            holder.binding.image.setVisibility(View.VISIBLE);
            holder.binding.playButton.setVisibility(View.VISIBLE);
            loadVideoFrame(holder.binding.image, new File(item.getPath()));
        } else {
            holder.binding.fileIcon.setVisibility(View.VISIBLE);
            holder.binding.image.setVisibility(View.GONE);
            holder.binding.playButton.setVisibility(View.GONE);
        }
        if (selectMode) {
            holder.binding.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.binding.deleteButton.setVisibility(View.GONE);
        }
        holder.binding.image.setOnClickListener(v -> onItemClick(item, v));
        // The handler captures the bound position and removes the entry at that index.
        holder.binding.deleteButton.setOnClickListener(v -> onRemoveClick(position, v));
    }

    private void onItemClick(UploadBean item, View view) {
        if (null != listener) {
            listener.onPreview(item);
        }
    }

    private void onRemoveClick(int position, View view) {
        // Builds a copy without the tapped index, so [a, b, c] with position 1 gives [a, c]. The
        // list passed in at construction is left as it was.
        List<UploadBean> items = new ArrayList<>();
        for (int i = 0; i < this.items.size(); i++) {
            if (i != position) {
                items.add(this.items.get(i));
            }
        }
        this.items = items;
        // A full refresh is used because every later row shifts down by one.
        notifyDataSetChanged();
        if (null != listener) {
            listener.onItemsChanged(getItems());
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addItems(List<UploadBean> items) {
        // Appends to whatever list items currently points to, which is the caller's own list until
        // the first deletion. The listener is called directly here, so this needs the adapter
        // built with the two-argument constructor.
        getItems().addAll(items);
        notifyDataSetChanged();
        listener.onItemsChanged(getItems());
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addItem(UploadBean item) {
        getItems().add(item);
        notifyDataSetChanged();
        listener.onItemsChanged(getItems());
    }

    public List<UploadBean> getItems() {
        return items;
    }

    /**
     * Counts entries whose isFile() is true. countImages and countVideos do the same with isImg()
     * and isVideo().
     */
    public int countFiles() {
        int max = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isFile()) {
                max++;
            }
        }
        return max;
    }

    public int countImages() {
        int max = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isImg()) {
                max++;
            }
        }
        return max;
    }

    public int countVideos() {
        int max = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isVideo()) {
                max++;
            }
        }
        return max;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void exitSelectMode() {
        selectMode = false;
        // Rebinding every row makes onBindViewHolder hide each delete button.
        notifyItemRangeChanged(0, getItemCount());
    }

    public interface UploadListener {

        void onPreview(UploadBean item);

        void onItemsChanged(List<UploadBean> items);
    }


    public static class UploadHolder extends RecyclerView.ViewHolder {
        public VideoFileItemBinding binding;

        public UploadHolder(@NonNull View itemView, VideoFileItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }


    public void loadImage(ImageView imageView, File file) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(imageView).load(file).apply(options).into(imageView);
    }

    public void loadVideoFrame(ImageView imageView, File file) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .frame(0L);
        Glide.with(imageView).load(file).apply(options).into(imageView);
    }
}
