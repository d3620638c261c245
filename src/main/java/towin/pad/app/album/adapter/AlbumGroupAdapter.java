/*
 * Binds a list of StudyGroup entries into rows. Each row shows a thumbnail, a title and a
 * bracketed count, and a tap reports the row's group to the OnGroupClickListener passed in at
 * construction. Every entry uses the single view type 0 layout. Holder looks up the row's views
 * once when it is created, so convert only fills them.
 */
package towin.pad.app.album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.model.StudyGroup;

import towin.pad.app30phone.R;

public class AlbumGroupAdapter extends BaseMultiItemQuickAdapter<StudyGroup, AlbumGroupAdapter.Holder> {
    private OnGroupClickListener listener;

    public AlbumGroupAdapter(List<StudyGroup> data, OnGroupClickListener listener) {
        super(data);
        addItemType(0, R.layout.album_item_4_group_layout);
        this.listener = listener;
    }
    @Override
    public void convert(Holder helper, StudyGroup item) {
        Glide.with(getContext()).load(item.getDate()).into(helper.image);
        helper.title.setText(item.getTitle());
        // Wraps the count in parentheses, so a group with 12 items shows "(12)".
        helper.count.setText("(" + item.getCount() + ")");
        // A new listener is set on each bind, so a recycled row reports the group it currently
        // shows.
        helper.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupClick(item);
            }
        });
    }

    public static class Holder extends BaseViewHolder {

        public ImageView image;

        public TextView title, count;

        public RelativeLayout layout;

        public Holder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.albi4g_bd);
            image = (ImageView) itemView.findViewById(R.id.albi4g_img);
            title = (TextView) itemView.findViewById(R.id.albi4g_txt);
            count = (TextView) itemView.findViewById(R.id.albi4g_txt2);
        }
    }

    public interface OnGroupClickListener {
        void onGroupClick(StudyGroup item);
    }
}
