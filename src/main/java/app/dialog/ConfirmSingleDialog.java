/*
 * Shows a two-button confirmation whose title is a fixed string resource, and runs the caller's
 * Runnable only on confirm. show closes any dialog still open and inflates a new binding.
 * bindSingle then sets the title, themes the buttons and attaches the listeners, after which show
 * builds, shows and centers the dialog at content size. Cancel only closes the dialog, while
 * confirm disables itself, closes the dialog and then runs the callback. bindSingle needs
 * inflateView to have run first, and both click handlers use the dialog field that show assigns.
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

import towin.pad.app30phone.R;

import app.ui.binding.DialogCommitSureBinding;

/**
 * 单独提交确认对话框。
 */
public class ConfirmSingleDialog {

    public Context context;
    public AlertDialog dialog;
    public DialogCommitSureBinding dialogInfo;

    public ConfirmSingleDialog(Context context) {
        this.context = context;
    }

    /**
     * 显示单独提交确认对话框。
     */
    public void show(ThemeProvider provider, Runnable runnable) {
        // Each show replaces the binding and dialog, so an open one is closed first instead of
        // being left without a reference.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        View contentView = inflateView();
        bindSingle(provider, runnable);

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
        this.dialogInfo = DialogCommitSureBinding.inflate(LayoutInflater.from(context));
        return this.dialogInfo.getRoot();
    }

    /**
     * 配置提示文案并绑定按钮行为。
     */
    public final void bindSingle(ThemeProvider provider, Runnable runnable) {
        // The title comes only from this resource, and no argument of show changes it.
        String lab = context.getString(R.string.lab_sure_comit_single);
        dialogInfo.title.setText(lab);

        this.dialogInfo.confirm.setBackground(provider.getConfirmButtonBackground(context));
        // The cancel button takes the theme's cancel background and its text takes the theme
        // color, so both buttons follow the ThemeProvider.
        this.dialogInfo.cancel.setBackground(provider.getCancelButtonBackground(context));
        this.dialogInfo.cancel.setTextColor(provider.getThemeColor());
        this.dialogInfo.cancel.setOnClickListener(v -> onCancelClick(v));

        // Re-enabled on each bind because onConfirmClick disables it.
        this.dialogInfo.confirm.setClickable(true);
        this.dialogInfo.confirm.setOnClickListener(v -> onConfirmClick(runnable, v));
    }

    /**
     * 取消按钮点击事件。
     */
    private void onCancelClick(View v) {
        // Cancel closes the dialog without calling the Runnable.
        this.dialog.dismiss();
    }

    /**
     * 确认按钮点击事件。
     */
    private void onConfirmClick(Runnable runnable, View v) {
        // Disabled before dismissing, so a second fast tap cannot run the callback again.
        this.dialogInfo.confirm.setClickable(false);
        this.dialog.dismiss();
        // The callback runs after dismiss, so it may call show on this instance and its new dialog
        // stays open.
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
