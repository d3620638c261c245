/*
 * Builds and restyles the views for subject items. createItemView inflates an item, shows either
 * its text or its image, and sizes the parts for a vertical or horizontal list. onSizeReset later
 * corrects the height and gravity of an existing item view. highlightItem and unhighlightItem
 * switch an item between its selected and resting background and scale. createItemView and
 * onSizeReset cast layout params to FrameLayout.LayoutParams, so those views must sit in
 * FrameLayouts.
 */
package app.subject.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import image.ImageUtils;
import app.model2.Subject;
import app.ui.binding.SubjectLineItemBinding;
import app.util.Logger;
import app.util.TextUtil;

import towin.pad.app.bean.SubjectLineBean;
import towin.pad.app.view.subject_view.SubjectViewHelper;
import towin.pad.app30phone.R;

public class SubjectLineViewBinder {

    public static View createItemView(Context context, float width, float height, SubjectLineBean subjectLineBean, SubjectLayoutItem item, int itemSize, Subject subject, SubjectViewHelper subjectViewHelper) {
        Logger.logDefault("**** getView   width:" + width);
        SubjectLineItemBinding binding = SubjectLineItemBinding.inflate(LayoutInflater.from(context));
        // Items without an image path are text-only: the image is hidden and the text gets the
        // rounded background that unhighlightItem later restores for text items.
        if (TextUtil.isEmpty(subjectLineBean.getImage())) {
            binding.image.setVisibility(View.GONE);
            binding.text.setVisibility(View.VISIBLE);
            binding.background.setBackgroundResource(R.drawable.shape_suject_line_selected_bg_r10);
            binding.text.setText(subjectLineBean.getText());
        } else {
            binding.image.setVisibility(View.VISIBLE);
            // The image URL is the subject's base URL followed by the image path, with the local
            // file for that path passed too; the background keeps its inflated look.
            subjectViewHelper.loadImage(subject.getBaseUrl() + subjectLineBean.getImage(), binding.image, ImageUtils.getLocalFile(context, subjectLineBean.getImage()));
            binding.text.setVisibility(View.GONE);
        }
        // 1 means vertical orientation
        if (itemSize == 1) {
            Logger.logDefault("------VERTICAL-----");
            binding.image.setPadding(5, 5, 5, 5);
            binding.text.setPadding(0, 5, 0, 5);
            // No requestLayout is needed because the freshly inflated view is not attached yet, so
            // these params are read on its first layout.
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) binding.background.getLayoutParams();
            layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) binding.text.getLayoutParams();
            layoutParams3.width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.text.setGravity(Gravity.CENTER);
            binding.text.setForegroundGravity(Gravity.CENTER);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.image.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Image height is height truncated to int, less the background's start and end
            // padding; height 200.5 with paddings 10 and 10 gives 180.
            layoutParams.height = (int) height - binding.background.getPaddingStart() - binding.background.getPaddingEnd();
        } else {
            Logger.logDefault("------HORIZONTAL-----");
            binding.image.setPadding(5, 5, 5, 5);
            binding.text.setPadding(5, 0, 5, 0);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) binding.background.getLayoutParams();
            layoutParams1.gravity = Gravity.CENTER_VERTICAL;
            // Width is sized the same way: width 300 with paddings 8 and 8 gives 284.
            layoutParams1.width = (int) width - binding.background.getPaddingStart() - binding.background.getPaddingEnd();
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) binding.text.getLayoutParams();
            layoutParams3.gravity = Gravity.CENTER_HORIZONTAL;
            binding.background.setForegroundGravity(Gravity.CENTER_VERTICAL);
        }
        return binding.getRoot();
    }

    public static void onSizeReset(View item, boolean hasImg, int defFont, int defImg, boolean hasTxt, int defPadding, int imgH, int txtH, int defTxtPadding, int horizontalHeight, int verticalHeight, int orientation) {
        Logger.logDefault("**** on_size_reset");
        // The target height is imgH whenever hasTxt is true. Otherwise it is defImg for an
        // image-only item and 0 for an item with neither; for example, hasImg true, hasTxt false
        // and defImg 120 give 120.
        final int heightImg = hasImg ? defImg : 0;
        final int height = hasTxt ? imgH : heightImg;
        FrameLayout frameLayout3 = item.findViewById(R.id.si4lv_bg);
        ImageView imageView = item.findViewById(R.id.si4lv_img);
        TextView textView = item.findViewById(R.id.si4lv_txt);

        FrameLayout.LayoutParams frameLayoutParams3 = (FrameLayout.LayoutParams) frameLayout3.getLayoutParams();
        FrameLayout.LayoutParams textViewParams = (FrameLayout.LayoutParams) textView.getLayoutParams(); //本身,父容器
        // 1 means vertical orientation
        if (orientation == 1) {
            if (frameLayoutParams3.gravity != Gravity.CENTER_HORIZONTAL) {
                frameLayoutParams3.gravity = Gravity.CENTER_HORIZONTAL;
            }
            // requestLayout runs only when the height or text gravity actually changes, so
            // repeated resets with the same values add no layout pass.
            if (frameLayoutParams3.height != height) {
                frameLayoutParams3.height = height;
                frameLayout3.requestLayout();
            }
            if (textViewParams.gravity != Gravity.CENTER) {
                textViewParams.gravity = Gravity.CENTER;
                textView.requestLayout();
            }
        } else {
            if (frameLayoutParams3.gravity != Gravity.CENTER_VERTICAL) {
                frameLayoutParams3.gravity = Gravity.CENTER_VERTICAL;
            }
        }
    }

    public static void highlightItem(SubjectLayoutItem m) {
        // The image's visibility, set by createItemView, separates image items from text-only
        // ones: highlighted image items get the selected background and text items the closed one.
        if (m.getView().findViewById(R.id.si4lv_img).getVisibility() == View.VISIBLE) {
            m.getView().findViewById(R.id.si4lv_bg).setBackgroundResource(R.drawable.shape_suject_line_selected_bg_r10);
        } else {
            m.getView().findViewById(R.id.si4lv_bg).setBackgroundResource(R.drawable.shape_suject_line_closed_bg_r10);
        }

        // Scale draws around the view's pivot, by default its centre, and leaves its layout size
        // alone, so neighbours stay put; a 100-pixel item draws at 106.
        m.getView().setScaleX(1.06f);
        m.getView().setScaleY(1.06f);
    }

    public static void unhighlightItem(SubjectLayoutItem m) {
        if (m.getView().findViewById(R.id.si4lv_img).getVisibility() == View.VISIBLE) {
            // Restores the resting look: image items lose their background, and text items get
            // back the one createItemView gave them.
            m.getView().findViewById(R.id.si4lv_bg).setBackgroundResource(R.drawable.shape_empty_bg);
        } else {
            m.getView().findViewById(R.id.si4lv_bg).setBackgroundResource(R.drawable.shape_suject_line_selected_bg_r10);
        }

        m.getView().setScaleX(1.0f);
        m.getView().setScaleY(1.0f);
    }
}
