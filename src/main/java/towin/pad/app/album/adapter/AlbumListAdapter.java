/*
 * Backs a media picker grid of StudyItem thumbnails, each with a select toggle, optionally
 * preceded by a camera tile. The current selection is kept as two parallel lists: file paths and
 * the matching items. Tapping the select icon runs toggleSelection, which checks limits before
 * adding, then repaints the cell and reports the new count. Thumbnail and camera taps go to
 * OnAlbumActionListener. setMaxDuration and the selection setters can be called after
 * construction.
 */
package towin.pad.app.album.adapter;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.model.StudyItem;
import app.util.Logger;
import app.util.TextUtil;
import app.util.ToastUtil;

import towin.pad.app30phone.R;

public class AlbumListAdapter extends BaseMultiItemQuickAdapter<StudyItem, AlbumListAdapter.Holder> {
    private final OnAlbumActionListener listener;
    private final int maxCount;
    private ArrayList<String> selectedPaths;
    private ArrayList<StudyItem> selectedItems;
    private ArrayList<String> allowedSuffixes;
    private long maxFileSize;
    private boolean showCamera = false;
    private long maxDuration;

    public AlbumListAdapter(List<StudyItem> data, int maxCount, boolean showcamera, ArrayList<String> allowedSuffixes, long maxFileSize, OnAlbumActionListener listener) {
        super(data);
        addItemType(0, R.layout.album_item_4_select_layout);
        addItemType(1, R.layout.album_item_4_camera_layout);
        this.maxCount = maxCount;
        this.allowedSuffixes = allowedSuffixes;
        this.maxFileSize = maxFileSize;
        this.showCamera = showcamera;
        this.listener = listener;
        this.selectedPaths = new ArrayList<>();
        this.selectedItems = new ArrayList<>();
    }

    /**
     * When the path is already chosen, this deselects it by removing the path, and the item with
     * the same position. Otherwise it adds the item only if every check passes, run in the order
     * limit, format, size, duration. Any refused add returns early, so neither the icon nor
     * onCountChanged is touched.
     */
    private void toggleSelection(Holder helper, StudyItem item) {
        if (selectedPaths.contains(item.getName())) {
            selectedPaths.remove(item.getName());
            removeItemByPosition(item.getPosition());
        } else {
            if (selectedPaths.size() >= maxCount) {
                listener.onLimitReached();
                return;
            }
            if (!isSupportedFormat(item.getName())) {
                ToastUtil.showToast(getContext(), "不支持的格式");
                return;
            }
            if (!isFileSizeAllowed(item.getName())) {
                ToastUtil.showToast(getContext(), "文件过大");
                return;
            }
            // Status 2 marks a video here, and the check is off while maxDuration is 0 or less.
            // With maxDuration 30 the bound is 30000, so an item whose getStartTime is 45000 is
            // refused.
            if (maxDuration > 0 && 2 == item.getStatus() && item.getStartTime() > maxDuration * 1000) {
                ToastUtil.showToast(getContext(), "请选择时长小于" + TextUtil.formatDuration(maxDuration) + "的视频");
                return;
            }
            selectedPaths.add(item.getName());
            selectedItems.add(item);
        }
        // Repaints this holder directly, so only the tapped cell changes.
        if (selectedPaths.contains(item.getName())) {
            helper.selectIcon.setImageResource(R.drawable.ic_svg_selected);
            helper.image.setColorFilter(ContextCompat.getColor(getContext(), R.color.tw_sdk_image_overlay_true), PorterDuff.Mode.SRC_ATOP);
        } else {
            helper.selectIcon.setImageResource(R.drawable.ic_svg_selected_un);
            helper.image.setColorFilter(ContextCompat.getColor(getContext(), R.color.tw_sdk_image_overlay_false), PorterDuff.Mode.SRC_ATOP);
        }
        listener.onCountChanged(selectedPaths.size());
    }

    private boolean isFileSizeAllowed(String imagePath) {
        // A limit of zero or less turns the size check off. Otherwise the file must be strictly
        // smaller than maxFileSize, and File.length reports 0 for a path that does not exist.
        if (maxFileSize <= 0) return true;
        File file = new File(imagePath);
        return file.length() < maxFileSize;
    }

    private boolean isSupportedFormat(String imagePath) {
        if (allowedSuffixes == null || allowedSuffixes.size() == 0)
            return true;
        // The suffix keeps its dot and is matched exactly and case-sensitively, so "photo.JPG"
        // gives ".JPG" and passes only if that spelling is listed. The last dot anywhere in the
        // path is used, so "/a.b/c" yields ".b/c".
        String suffix = "";
        if (imagePath.lastIndexOf(".") != -1) {
            suffix = imagePath.substring(imagePath.lastIndexOf("."));
        }
        return allowedSuffixes.contains(suffix);
    }

    @Override
    public void convert(final Holder holder, final StudyItem item) {
        // Type 0 is a media cell and any other type is the camera tile. The selection look is
        // reapplied on every bind because holders are recycled between items.
        if (item.getItemType() == 0) {

            Glide.with(getContext()).load(item.getName()).into(holder.image);
            holder.playIcon.setVisibility(2 == item.getStatus() ? View.VISIBLE : View.GONE);

            if (selectedPaths.contains(item.getName())) {
                holder.selectIcon.setImageResource(R.drawable.ic_svg_selected);
                holder.image.setColorFilter(ContextCompat.getColor(getContext(), R.color.tw_sdk_image_overlay_true), PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.selectIcon.setImageResource(R.drawable.ic_svg_selected_un);
                holder.image.setColorFilter(ContextCompat.getColor(getContext(), R.color.tw_sdk_image_overlay_false), PorterDuff.Mode.SRC_ATOP);
            }

            holder.selectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelection(holder, item);
                }
            });

            // 点击图片去预览
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (2 == item.getStatus()) {
                        listener.onVideoClick(item);
                    } else {
                        // Passes the adapter's own selection lists, so changes the listener makes
                        // to them change this adapter's selection.
                        listener.onImageClick(getItemPosition(item),selectedPaths, selectedItems);
                    }
                }
            });

        } else {
            holder.camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCameraClick();
                }
            });
        }

    }

    public ArrayList<StudyItem> getSelectedItems() {
        return selectedItems;
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    public boolean isCameraShown() {
        return  this.showCamera;
    }

    /**
     * Removes the first selected item whose position matches, and does nothing when none does.
     */
    private void removeItemByPosition(int position) {
        int index = -1;
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).getPosition() == position) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        selectedItems.remove(index);
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    /**
     * Replaces the list by reference. Callers restoring a selection should also set selectedPaths
     * so the two agree, since toggling checks membership only through the paths.
     */
    public void setSelectedItems(ArrayList<StudyItem> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public void setSelectedPaths(ArrayList<String> selectedPaths) {
        this.selectedPaths = selectedPaths;
    }

    @Override
    public void setNewData(List<StudyItem> data) {
        Logger.logDefault("@@@ setNewData:" + data);
        // A null list is treated as empty. With showCamera on, a new StudyItem marked selected is
        // put in front as the camera tile, so data item n lands at adapter position n+1.
        if (data == null) data = new ArrayList<>();
        if (showCamera) {
            List<StudyItem> camera = new ArrayList<>();
            StudyItem item = new StudyItem();
            item.setSelected(true);
            camera.add(item);
            camera.addAll(data);
            super.setNewData(camera);
        } else {
            super.setNewData(data);
        }
    }

    /**
     * Looks up all four views in either layout. An id the inflated layout lacks leaves its field
     * null, which is why convert only touches camera on the tile and the other views on media
     * cells.
     */
    public static class Holder extends BaseViewHolder {

        @Nullable
        public ImageView camera;

        public ImageView image;

        @Nullable
        public ImageView playIcon;

        @Nullable
        public ImageView selectIcon;

        public Holder(View itemView) {
            super(itemView);
            camera = (ImageView) itemView.findViewById(R.id.albi4_camera);
            image = (ImageView) itemView.findViewById(R.id.albi4_img);
            playIcon = (ImageView) itemView.findViewById(R.id.albi4_v_play);
            selectIcon = (ImageView) itemView.findViewById(R.id.albi4_v_select);
        }
    }


    /**
     * Callbacks for the picker screen. onCountChanged fires after each accepted toggle, and
     * onLimitReached fires when an add is refused because maxCount paths are already selected.
     */
    public interface OnAlbumActionListener {
        void onCameraClick();
        void onImageClick(int position, ArrayList<String> lists, ArrayList<StudyItem>  listItems);
        void onVideoClick(StudyItem item);
        void onCountChanged(int count); // 计数回调
        void onLimitReached(); // 上限提示
    }
}
