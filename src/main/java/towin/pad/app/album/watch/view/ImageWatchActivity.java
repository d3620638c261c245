/*
 * Shows a swipeable full-screen pager of picked images and videos passed in through the launching
 * Intent, with one indicator dot per item, optional deletion and pull-down-to-close. onCreate
 * reads the extras first, then sets the layout, then initViews wires the pager, dots, drag
 * callback and delete button, since that setup reads the fields the extras fill. The adapter
 * records each inflated page by position so applyShareTransition can give the current page the
 * shared-element name before finishAfterTransition. Each deletion stores the remaining list as the
 * Activity result under "list".
 */
package towin.pad.app.album.watch.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.picker.PickedItem;

import app.util.TextUtil;

import media.MediaUtil;

import towin.pad.app.album.watch.HackyViewPager;
import uk.co.senab.photoview.PhotoView;
import towin.pad.app30phone.R;

public class ImageWatchActivity extends AppCompatActivity {

    /**
     * Index of the page shown first, from the "position" extra (default 0); also the first dot
     * highlighted.
     */
    public int position;

    /**
     * From the "anim" extra; when true, closing goes through finishAfterTransition and dragging
     * fades the layout.
     */
    public boolean animate = false;

    /**
     * From the "delet" extra; decides whether the delete button is visible.
     */
    public boolean deletable;

    /**
     * Read from the "http" extra.
     */
    public boolean fromNetwork = false;

    public List<PickedItem> images;

    public PhotoPagerAdapter adapter;

    /**
     * Dot views in page order, so index i here matches page i in highlightTag.
     */
    public List<View> tagViews;

    /* components */

    public PullBackLayout pullBackLayout;

    public HackyViewPager viewPager;

    public RelativeLayout deleteLayout;

    public LinearLayout selectorLayout;

    /**
     * Builds one page per PickedItem and keeps the live page views reachable by position for the
     * shared-element transition.
     */
    public class PhotoPagerAdapter extends PagerAdapter {

        public List<PickedItem> images;

        /**
         * Position to inflated page; destroyItem writes null instead of removing the key, so a
         * lookup for a destroyed page yields null.
         */
        public Map<Integer,View> views;

        public Activity activity;

        public PhotoPagerAdapter(Activity activity,List<PickedItem> images) {
            this.images = images;
            this.activity = activity;
            this.views = new HashMap<>();
        }

        public List<PickedItem> getImages() {
            return images;
        }

        public Map<Integer, View> getViews() {
            return views;
        }

        /**
         * Out-of-range positions are ignored; removal goes through List.remove(Object), which
         * drops the first element equal to the one at that position.
         */
        public void removeImage(int position) {
            if (position < images.size()) {
                images.remove(images.get(position));
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            views.put(position,null);
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            if (images != null) {
                return images.size();
            }
            return 0;
        }

        @Override
        public int getItemPosition(Object object) { //notifyDatasetChange will call
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {

            // Inflated without a parent; container.addView then attaches it at full size.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.album_item_4watch_view_2play, null);
            views.put(position,view);
            container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);

            PhotoView photoView = (PhotoView) view.findViewById(R.id.iw_photo);
            RelativeLayout playLayout = (RelativeLayout)view.findViewById(R.id.iw_play);
            String title = images.get(position).getTitle();
            String path = images.get(position).getPath();
            // Items whose title counts as a video show the play overlay and load the path as the
            // picture when it is non-empty, falling back to the title; other items load the title
            // directly.
            if (MediaUtil.isVideo(title)) {
                playLayout.setVisibility(View.VISIBLE);
                if (!TextUtil.isEmpty(path)) {
                    Glide
                        .with(container.getContext())
                        .load(path)
                        .into(photoView);
                } else {
                    Glide
                        .with(container.getContext())
                        .load(title)
                        .into(photoView);
                }
            } else {
                playLayout.setVisibility(View.GONE);
                Glide
                    .with(container.getContext())
                    .load(title)
                    .into(photoView);
            }
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page gets the shared-element name before closing so the return
                    // transition can match it.
                    view.setTransitionName(getString(R.string.tw_sdk_share_view));
                    if (animate)
                        finishAfterTransition();
                    else
                        finish();
                }
            });
            playLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Must run before initViews, which reads images, animate, position and deletable; a missing
     * "list" extra gives an empty list.
     */
    public final void readIntentExtras() {
        if (getIntent() != null) {
            fromNetwork = getIntent().getBooleanExtra("http", false);
            animate = getIntent().getBooleanExtra("anim",false);
            position = getIntent().getIntExtra("position",0);
            ImageList imageList = (ImageList)getIntent().getSerializableExtra("list");
            images =  imageList != null ? imageList.getImages() : new ArrayList<PickedItem>();
            deletable = getIntent().getBooleanExtra("delet", false);
        }
    }

    public final void initViews() {
        pullBackLayout = findViewById(R.id.pullbody);
        pullBackLayout.setFlag(animate);
        pullBackLayout.setCallback(new PullBackLayout.PullBackCallback() {
            @Override
            public void onDrag(float percent) {
                // Fading applies only in animate mode. Example: percent 0.1 gives alpha 0.9, while
                // percent 0.5 gives 0.5, raised to the 0.75 floor.
                if (!animate) return;
                if (percent > 1)
                    percent = 1;
                if (percent < 0)
                    percent = 0;
                float alpha = 1 - percent;
                float MIN_ALPHA = 0.75f;
                if (alpha < MIN_ALPHA) {
                    alpha = MIN_ALPHA;
                }
                pullBackLayout.setAlpha(alpha);
            }

            @Override
            public void onDragReset() {
                if (!animate) return;
                pullBackLayout.setAlpha(1f);
            }

            @Override
            public void onClose() {
                if (animate)
                    finishAfterTransition();
                else
                    finish();
            }

            // Tags the current page before onClose finishes the Activity.
            @Override
            public void onPrepareClose() {
                applyShareTransition();
            }
        });

        selectorLayout = findViewById(R.id.iw_selecter);
        viewPager = findViewById(R.id.iw_viewpager);
        deleteLayout = findViewById(R.id.iw_delet);

        adapter = new PhotoPagerAdapter(ImageWatchActivity.this, images);
        viewPager.setAdapter(adapter);
        // An offscreen limit equal to the item count keeps every page instantiated, so the views
        // map holds all of them.
        viewPager.setOffscreenPageLimit(images.size());
        viewPager.setCurrentItem(position);
        selectorLayout.removeAllViews();
        tagViews = new ArrayList<>();
        for (int idx = 0; idx < images.size(); idx++) {
            View vTag = getLayoutInflater().inflate(R.layout.album_vp_tag_layout,null);
            View tagV = vTag.findViewById(R.id.vtag);
            tagViews.add(tagV);
            selectorLayout.addView(vTag);
        }
        // The dot row is only shown for two or more items.
        if (selectorLayout.getChildCount() > 1) {
            selectorLayout.setVisibility(View.VISIBLE);
        } else {
            selectorLayout.setVisibility(View.GONE);
        }
        highlightTag(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                highlightTag(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (deletable) {
            deleteLayout.setVisibility(View.VISIBLE);
        } else {
            deleteLayout.setVisibility(View.GONE);
        }
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting the only remaining item returns an empty list and closes instead of
                // leaving an empty pager.
                if (adapter.getImages().size() == 1) {
                    returnEmptyResult();
                    if (animate)
                        finishAfterTransition();
                    else
                        finish();
                } else {
                    // Clearing the pages and setting the adapter again makes the pager rebuild
                    // from the shortened list. Dots differ only by highlight, so dropping the last
                    // one is enough; for example, 3 items with index 1 deleted leave 2 items and
                    // dots 0 and 1.
                    viewPager.removeAllViews();
                    adapter.removeImage(viewPager.getCurrentItem());
                    viewPager.setAdapter(adapter);
                    int lastTag = tagViews.size() - 1;
                    selectorLayout.removeViewAt(lastTag);
                    tagViews.remove(lastTag);
                    selectorLayout.setVisibility(tagViews.size() > 1 ? View.VISIBLE : View.GONE);
                    highlightTag(viewPager.getCurrentItem());
                    // The result is set after every deletion, so the caller gets the remaining
                    // list however the screen is closed later.
                    returnSelectedImages();
                }
            }
        });
    }

    /**
     * Copies the adapter's list into a new ArrayList and returns it under "list" with RESULT_OK.
     */
    public final void returnSelectedImages() {
        Intent intent = new Intent();
        List<PickedItem> imgs = new ArrayList<>();
        imgs.addAll(adapter.getImages());
        intent.putExtra("list", (Serializable)imgs);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Uses the same "list" key as returnSelectedImages so the caller reads one key in both cases.
     */
    public final void returnEmptyResult() {
        Intent intent = new Intent();
        List<String> emptyList = new ArrayList<>();
        intent.putExtra("list", (Serializable) emptyList);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Marks only the dot at pos as selected; a pos outside the dot range leaves every dot
     * unselected.
     */
    public final void highlightTag(int pos) {
        for (int i=0;i<tagViews.size();i++) {
            tagViews.get(i).setBackgroundResource(
                pos == i ? R.drawable.tw_sdk_tag_shape_circle_select : R.drawable.tw_sdk_tag_shape_circle_unselect
            );
        }
    }

    /**
     * The current page's view can be absent or null after destroyItem, hence the checks before
     * setting the transition name.
     */
    public final void applyShareTransition() {
        int currentItem = viewPager.getCurrentItem();
        if (adapter.getViews() != null && adapter.getViews().size() != 0 && adapter.getViews().get(currentItem) != null) {
            adapter.getViews().get(currentItem).setTransitionName(getString(R.string.tw_sdk_share_view));
        }
    }

    @Override
    public void onBackPressed() {
        // In animate mode the current page is tagged first so the shared-element return transition
        // has a target.
        if (animate) {
            applyShareTransition();
            finishAfterTransition();
        } else {
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the layout so initViews sees the final field values.
        readIntentExtras();
        ImmersionBar.with(this).keyboardEnable(true).fitsSystemWindows(false).statusBarDarkFont(true).init();
        setContentView(R.layout.album_activity_image_watch);
        initViews();

    }

    /**
     * Serializable wrapper the caller puts under the "list" extra; its images list becomes the
     * pager's data.
     */
    public static class ImageList implements Serializable {

        public List<PickedItem> images;

        public List<PickedItem> getImages() {
            return images;
        }
    }
}
