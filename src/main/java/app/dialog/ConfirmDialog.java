/*
 * Shows a one-button confirmation in an AlertDialog and runs the caller's Runnable when that
 * button is tapped. show first closes any dialog this instance still has open. It then inflates a
 * fresh binding through inflateView and styles and wires the button through bindActions. Finally
 * it builds and shows the dialog, centered at content size on a transparent window background.
 * bindActions reads dialogInfo, so inflateView must run before it, and the click handler reads the
 * dialog field that show assigns before any tap can arrive.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import theme.ThemeProvider;

import app.ui.binding.UpRetryDialogBinding;

/**
 * 确认对话框，确认后执行回调。
 */
public class ConfirmDialog {

    public Context context;
    public AlertDialog dialog;
    public UpRetryDialogBinding dialogInfo;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    /**
     * 显示确认对话框。
     */
    public void show(ThemeProvider provider, Runnable runnable) {
        // Each call replaces both the binding and the dialog, so an open one is closed first
        // rather than left on screen with no field pointing at it.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        View contentView = inflateView();
        bindActions(provider, runnable);

        this.dialog = new AlertDialog.Builder(context)
                .setView(contentView)
                .show();

        Window window = this.dialog.getWindow();
        // The transparent window background means only the inflated layout's own drawing is seen
        // around the content.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Writing the changed attributes back applies the centered, content-sized layout to the
        // shown window.
        this.dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 填充布局并初始化 ViewBinding。
     */
    public final View inflateView() {
        this.dialogInfo = UpRetryDialogBinding.inflate(LayoutInflater.from(context));
        return this.dialogInfo.getRoot();
    }

    /**
     * 绑定确认按钮样式与点击事件。
     */
    public final void bindActions(ThemeProvider provider, Runnable runnable) {
        this.dialogInfo.dialogCsConfirm.setBackground(provider.getConfirmButtonBackground(context));

        // The button is made clickable on every bind because onConfirmClick turns clicks off.
        this.dialogInfo.dialogCsConfirm.setClickable(true);
        this.dialogInfo.dialogCsConfirm.setOnClickListener(v -> onConfirmClick(runnable, v));
    }

    /**
     * 确认按钮点击事件。
     */
    private void onConfirmClick(Runnable runnable, View v) {
        // Turning clicks off before anything else keeps a fast second tap from running the
        // callback twice.
        this.dialogInfo.dialogCsConfirm.setClickable(false);
        // The dialog is dismissed before the callback runs, so the callback may call show on this
        // instance without its new dialog being closed here.
        this.dialog.dismiss();

        runnable.run();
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
