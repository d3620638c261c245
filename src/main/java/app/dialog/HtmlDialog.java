/*
 * Shows an HTML string in a WebView inside a centered, full-width dialog with a close button. show
 * closes any open dialog and inflates a binding. loadContent then configures the WebView, loads
 * the markup, and styles and wires the close button, after which show displays the dialog. Both a
 * touch outside the content and the close button end the dialog. The close handler goes through
 * dismissDialog, so a dialog that is already closed is left alone.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.ui.binding.DialogAnalysisBinding;

import theme.ThemeProvider;

import towin.pad.app30phone.R;

/**
 * 显示 HTML 内容的对话框，带关闭按钮。
 */
public class HtmlDialog {

    public Context context;
    public AlertDialog dialog;
    public DialogAnalysisBinding dialogInfo;

    public HtmlDialog(Context context) {
        this.context = context;
    }

    /**
     * 显示 HTML 内容对话框。
     */
    public void show(ThemeProvider provider, String analysis) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        View contentView = inflateView();
        loadContent(provider, analysis);

        this.dialog = new AlertDialog.Builder(context)
                .setView(contentView)
                .show();
        // A touch outside the content cancels this dialog.
        this.dialog.setCanceledOnTouchOutside(true);

        Window window = this.dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // MATCH_PARENT gives the content the full window width, while the height still follows the
        // content.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 填充布局并初始化 ViewBinding。
     */
    public final View inflateView() {
        this.dialogInfo = DialogAnalysisBinding.inflate(LayoutInflater.from(context));
        return this.dialogInfo.getRoot();
    }

    /**
     * 加载 HTML 内容与按钮样式。
     */
    public final void loadContent(ThemeProvider provider, String html) {
        // Inflates only when loadContent runs before any inflateView; after show has inflated,
        // this check is false.
        if (this.dialogInfo == null) {
            this.dialogInfo = DialogAnalysisBinding.inflate(LayoutInflater.from(context));
        }
        Resources resources = this.dialogInfo.getRoot().getResources();

        // The dimension is read in pixels and truncated to an int before it is used as the default
        // font size.
        this.dialogInfo.web.getSettings().setDefaultFontSize((int) resources.getDimension(R.dimen.web_size));
        // A wide viewport combined with overview mode lets a page wider than the view be shown
        // zoomed out to fit its width.
        this.dialogInfo.web.getSettings().setUseWideViewPort(true);
        this.dialogInfo.web.getSettings().setLoadWithOverviewMode(true);
        this.dialogInfo.web.getSettings().setDefaultTextEncodingName("utf-8");
        // The markup is loaded from the string itself with no base URL, so relative references in
        // it have nothing to resolve against.
        this.dialogInfo.web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        this.dialogInfo.close.setBackground(provider.getCloseButtonBackground(context));

        this.dialogInfo.close.setOnClickListener(v -> onButtonClick(v));
    }

    /**
     * 关闭按钮点击事件。
     */
    private void onButtonClick(View v) {
        // Going through dismissDialog means a tap after the dialog is gone does nothing.
        dismissDialog();
    }

    /**
     * 关闭对话框。
     */
    public void dismissDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
