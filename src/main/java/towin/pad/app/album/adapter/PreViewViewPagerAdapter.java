/*
 * Feeds StudyItem entries to a paged preview, loading each item's name as the image source into a
 * zoomable PhotoView. Every entry uses the single view type 0 layout.
 */
package towin.pad.app.album.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.model.StudyItem;

import uk.co.senab.photoview.PhotoView;
import towin.pad.app30phone.R;

public class PreViewViewPagerAdapter extends BaseMultiItemQuickAdapter<StudyItem, PreViewViewPagerAdapter.Holder> {

    public PreViewViewPagerAdapter(List<StudyItem> data) {
        super(data);
        addItemType(0, R.layout.album_item_4_viewpager_layout);
    }
    @Override
    public void convert(Holder helper, StudyItem item) {
        // Glide loads the name as a path, the same value the picker grid shows as its thumbnail.
        Glide.with(getContext()).load(item.getName()).into(helper.photo);
    }

    /**
     * Only delegates to the base adapter, so replacing data behaves as in the parent.
     */
    @Override
    public void setNewData(List<StudyItem> data) {
        super.setNewData(data);
    }

    public static class Holder extends BaseViewHolder {

        public PhotoView photo;

        public Holder(View itemView) {
            super(itemView);
            photo = (PhotoView) itemView.findViewById(R.id.albi4_photo);
        }
    }
}
