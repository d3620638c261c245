/*
 * Previews one image at full width in a dialog that a tap on the image or outside it closes.
 * showMedia dismisses any previous window and inflates through createView. bindMedia then sizes
 * the image and loads it with loadImage, which prefers an existing local copy over the URL. Glide
 * does the loading and caching.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import app.util.ScreenUtils;
import app.util.TextUtil;

import towin.pad.app.bean.MediaBean;

import app.ui.binding.DialogMediaBinding;

import image.ImageUtils;

/**
 * 图片预览
 */
public class MediaDialog {

    public Context context;

    public MediaDialog(Context context) {
        this.context = context;
    }

    public AlertDialog dialog;
    public DialogMediaBinding binding;

    /**
     * 隐藏提示
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Bound to the image as a method reference, so any tap on the picture closes the preview.
     */
    private void onCloseClick(View view) {
        dismissDialog();
    }


    public final View createView() {
        binding = DialogMediaBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    public final void bindMedia(MediaBean mediaBean) {
        if (binding == null) {
            binding = DialogMediaBinding.inflate(LayoutInflater.from(context));
        }
        // Height becomes the screen width minus the start margin on both sides. For example, a
        // 1080 px screen with a 40 px margin gives 1000. Only the height is changed here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.image.getLayoutParams();
        int width  = ScreenUtils.getScreenWidth(context);
        width -= layoutParams.getMarginStart() * 2;
        layoutParams.height = width;
        binding.image.setOnClickListener(this::onCloseClick);
        // The local copy is looked up from the bean's rename value through ImageUtils.
        String url = mediaBean.getUrl();
        loadImage(url, binding.image, ImageUtils.getLocalFile(
                binding.getRoot().getContext(),
                mediaBean.getRename()
        ));

    }

    /**
     * 设置显示文本
     *
     * @param mediaBean 媒体信息
     */
    public void showMedia(MediaBean mediaBean) {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        View view = createView();
        bindMedia(mediaBean);
        dialog = new AlertDialog.Builder(context).setView(view).show();
        // Unlike the other dialogs, outside taps close it and no key listener blocks BACK.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 显示图片
     * @param gifUrl 图片地址
     * @param imageView 目标控件
     * @param localFile 本地文件
     */
    public void loadImage(String gifUrl, ImageView imageView
            , File localFile) {
        // An empty URL skips loading entirely, even when a local file exists.
        if (TextUtil.isEmpty(gifUrl)) {
            return;
        }
        // The memory cache stays on, and DiskCacheStrategy.DATA caches the source data rather than
        // resized results.
        RequestOptions mOptions = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        RequestBuilder mGlideRequest;

        /** 判断本地文件是否存在，先显示本地图存 */
        if (localFile!=null && localFile.exists()) {
            mGlideRequest = Glide.with(imageView).load(localFile);
        }else {
            mGlideRequest = Glide.with(imageView).load(gifUrl);
        }
        // Glide.with(imageView) ties the request to the view's host lifecycle. into() replaces any
        // request still pending on the view.
        mGlideRequest.apply(mOptions).into(imageView);
    }

}
