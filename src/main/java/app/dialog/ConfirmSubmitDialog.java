/*
 * Shows a two-button submit confirmation and runs the caller's Runnable on confirm; its title
 * depends on whether everything is done. show closes any open dialog and inflates a binding.
 * bindSubmit then builds the title, themes both buttons and wires their listeners, before the
 * dialog is built, shown and centered at content size. When allS is false, subject is formatted
 * into the label and handed to SyncActivity.setLastOccurrenceColor along with the theme color.
 * When allS is true, a fixed label is used and subject is ignored. Cancel only dismisses, while
 * confirm disables itself, dismisses and then runs the callback.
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

import app.sync.SyncActivity;

import towin.pad.app30phone.R;

import app.ui.binding.DialogCommitSureBinding;

/**
 * 完成提交确认对话框。
 */
public class ConfirmSubmitDialog {

    public Context context;
    public AlertDialog dialog;
    public DialogCommitSureBinding dialogInfo;

    public ConfirmSubmitDialog(Context context) {
        this.context = context;
    }

    /**
     * 显示完成提交确认对话框。
     */
    public void show(ThemeProvider provider, String subject, boolean allS, Runnable runnable) {
        // An open dialog is closed first because the binding and dialog fields are about to be
        // replaced.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        View contentView = inflateView();
        bindSubmit(provider, subject, allS, runnable);
        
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
     * 配置确认文案与按钮回调。
     */
    public final void bindSubmit(ThemeProvider provider, String subject, boolean allS, Runnable runnable) {
        if (!allS) {
            // The subject is substituted into the resource's format pattern, and both the result
            // and the subject go to setLastOccurrenceColor; this branch never calls setText
            // itself.
            String lab = String.format(context.getString(R.string.lab_sure_comit), subject);
            SyncActivity.setLastOccurrenceColor(dialogInfo.title, lab, subject, provider.getThemeColor());
        } else {
            // With allS true the subject argument is not used, and the label has no substitution.
            String lab = context.getString(R.string.lab_sure_comit_all_done);
            dialogInfo.title.setText(lab);
        }

        dialogInfo.confirm.setBackground(provider.getConfirmButtonBackground(context));
        dialogInfo.cancel.setBackground(provider.getCancelButtonBackground(context));
        // The cancel text takes the theme color, so both buttons follow the ThemeProvider.
        dialogInfo.cancel.setTextColor(provider.getThemeColor());
        dialogInfo.cancel.setOnClickListener(v -> onCancelClick(v));

        // Re-enabled on each bind because onConfirmClick turns clicks off.
        dialogInfo.confirm.setClickable(true);
        dialogInfo.confirm.setOnClickListener(v -> onConfirmClick(runnable, v));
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
        // Clicks are turned off first, so a quick second tap cannot run the callback twice.
        this.dialogInfo.confirm.setClickable(false);
        this.dialog.dismiss();
        // Running the callback after dismiss lets it call show on this instance without its new
        // dialog being closed here.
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
