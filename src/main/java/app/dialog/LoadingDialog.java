/*
 * Shows a modal card that either spins with a loading text or shows result texts with an optional
 * close button. Both show methods inflate through createView and fill the view with render.
 * showMessage always rebuilds the window, while showWithButtons re-renders a showing one in place.
 * render picks the loading or result layout from text3 and its Runnable argument, and setExtraText
 * edits a note line on the showing card. The back key and outside touches cannot close the window.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.util.Logger;
import app.util.TextUtil;

import app.ui.binding.ExamResultBinding;

import theme.ThemeProvider;

import towin.pad.app30phone.R;

/**
 * 加载数据显示
 */
public class LoadingDialog {

    public Context context;
    /**
     * Binding of the last inflated view; render writes into it and does not inflate one itself.
     */
    public ExamResultBinding binding;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public AlertDialog dialog;


    /**
     * 隐藏提示
     */
    public void dismissDialog() {
        // No-op before any show or when already hidden. The field keeps the old dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final View createView() {
        // Replaces binding on every call, so render must follow createView to fill the view that
        // will be shown.
        binding = ExamResultBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /**
     * 设置显示文本
     *
     * @param description 文本内容
     */
    public void showMessage(ThemeProvider theme, String description, String text1, String text2) {
        // Always dismiss and rebuild, even if the same card is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        View view = createView();
        // Passing null for both text3 and the Runnable selects the loading layout with the
        // spinner.
        render(theme, description, text1, text2, null, null, null);
        dialog = new AlertDialog.Builder(context).setView(view).show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                Logger.logDefault("onkey_" + keyCode);
                // Consuming BACK keeps the card up while loading; other keys go to default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

    }


    /**
     * 设置显示文本
     *
     * @param description 文本内容
     */
    public void showWithButtons(
            ThemeProvider theme,
            String description,
            String text1,
            String text2,
            String text3,
            Runnable runnable,
            View.OnClickListener closeOnClickListener
    ) {
        // A showing card is re-rendered in place. Because render skips an empty description, an
        // earlier description stays visible.
        if (dialog != null && dialog.isShowing()) {
            render(theme, description, text1, text2, text3, runnable, closeOnClickListener);
            return;
        }
        View view = createView();
        render(theme, description, text1, text2, text3, runnable, closeOnClickListener);
        dialog = new AlertDialog.Builder(context).setView(view).show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                Logger.logDefault("onkey_" + keyCode);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    public final void render(
            ThemeProvider theme0,
            String description,
            String text1,
            String text2,
            String text3,
            Runnable okOnClickListener,
            View.OnClickListener closeOnClickListener
    ) {
        // Every text and the spinner take the theme's text color, so the card follows the current
        // theme on each render.
        binding.title.setTextColor(theme0.getTextColor());
        binding.description.setTextColor(theme0.getTextColor());
        binding.text3.setTextColor(theme0.getTextColor());
        binding.loadingText.setTextColor(theme0.getTextColor());
        Drawable drawable = binding.loadingProgress.getIndeterminateDrawable();
        // DrawableCompat.wrap returns a drawable that accepts setTint across API levels. It
        // replaces the original so the tint takes effect.
        Drawable wrapped = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapped, theme0.getTextColor());
        binding.loadingProgress.setIndeterminateDrawable(wrapped);
        // A null or empty description leaves the view untouched, keeping its earlier text and
        // visibility.
        if (!TextUtil.isEmpty(description)) {
            binding.description.setText(description);
            binding.description.setVisibility(View.VISIBLE);
        }
        // The loading layout is used only when both text3 and the Runnable are null; either one
        // set switches to the result layout. For example, showMessage always shows loading, while
        // showWithButtons with a text3 value shows the result texts.
        if (text3 == null && okOnClickListener == null) {
            binding.loadingLayout.setVisibility(View.VISIBLE);
            binding.resultLayout.setVisibility(View.GONE);
        } else {
            binding.loadingLayout.setVisibility(View.GONE);
            binding.resultLayout.setVisibility(View.VISIBLE);
        }
        binding.text1.setText(text1);
        binding.text2.setText(text2);
        binding.text3.setText(text3);
        // The close icon is tinted to the theme text color before it is shown.
        if (closeOnClickListener != null) {
            Resources res = binding.getRoot().getResources();
            VectorDrawableCompat vectorDrawable  = VectorDrawableCompat.create(
                    res,
                    R.drawable.ic_svg_close,
                    binding.getRoot().getContext().getTheme()
            );
            vectorDrawable.setTint(theme0.getTextColor());
            binding.closeButton.setImageDrawable(vectorDrawable);
            binding.closeButton.setVisibility(View.VISIBLE);
            binding.closeButton.setOnClickListener(closeOnClickListener);
        } else {
            binding.closeButton.setVisibility(View.GONE);
            // Clearing the listener keeps a handler from an earlier render from firing on a reused
            // view.
            binding.closeButton.setOnClickListener(null);
        }
    }


    /**
     * 设置补充提示文本
     *
     * @param hijack 是否显示
     * @param text   提示文本
     */
    public void setExtraText(boolean hijack, String text) {
        // No-op unless a card is showing.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        if (binding == null) {
            binding = ExamResultBinding.inflate(LayoutInflater.from(context));
        }
        // INVISIBLE, not GONE, keeps the line's space so the card does not resize. The text is set
        // in both cases.
        if (hijack) {
            binding.net.setVisibility(View.VISIBLE);
        } else {
            binding.net.setVisibility(View.INVISIBLE);
        }
        binding.net.setText(text);
    }
}
