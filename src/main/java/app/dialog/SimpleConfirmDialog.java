/*
 * Shows a caller-given title with cancel and confirm buttons, and runs the caller's Runnable on
 * confirm. show closes any open dialog and inflates a binding. bindMessage then sets the title and
 * both listeners, after which show displays the dialog centered at content size. Unlike the other
 * confirm dialogs here, confirm runs the callback before dismissing, and it never disables the
 * button.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.ui.binding.DialogConfirmBinding;

/**
 * 通用确认对话框，提供自定义标题与回调。
 */
public class SimpleConfirmDialog {

    public Context context;
    public AlertDialog dialog;
    public DialogConfirmBinding dialogInfo;

    public SimpleConfirmDialog(Context context) {
        this.context = context;
    }

    /**
     * 显示简单确认对话框。
     */
    public void show(String title, Runnable runnable) {
        // An open dialog is closed first because this call replaces both the binding and the
        // dialog field.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        View contentView = inflateView();
        bindMessage(title, runnable);

        this.dialog = new AlertDialog.Builder(context)
                .setView(contentView)
                .show();

        Window window = this.dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 填充布局并初始化 ViewBinding。
     */
    public final View inflateView() {
        this.dialogInfo = DialogConfirmBinding.inflate(LayoutInflater.from(context));
        return this.dialogInfo.getRoot();
    }

    /**
     * 绑定提示文案与按钮回调。
     */
    public final void bindMessage(String title, Runnable runnable) {
        this.dialogInfo.titleView.setText(title);
        // No theme is applied, so both buttons keep the look given by the layout.
        this.dialogInfo.cancelButton.setOnClickListener(v -> onCancelClick(v));
        this.dialogInfo.confirmButton.setOnClickListener(v -> onConfirmClick(runnable, v));
    }

    /**
     * 取消按钮点击事件。
     */
    private void onCancelClick(View v) {
        // Cancel closes the dialog without running the callback.
        this.dialog.dismiss();
    }

    /**
     * 确认按钮点击事件。
     */
    private void onConfirmClick(Runnable runnable, View v) {
        // The callback runs while the dialog is still showing. The dialog is captured before it
        // runs, so a dialog shown by the callback through show on this instance stays visible.
        AlertDialog shown = this.dialog;
        runnable.run();
        shown.dismiss();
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
