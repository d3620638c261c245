/*
 * Shows a small retry prompt with a URL and one button that runs a caller's Runnable. showRetry
 * dismisses any previous prompt, inflates through createView and wires the button in bindRetry.
 * The click handler disables the button, closes the dialog, and only then runs the Runnable.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import theme.ThemeProvider;

import towin.pad.app30phone.R;

import app.ui.binding.UpRetryDialogBinding;

/**
 * 重试dialog
 */
public class RetryDialog {

    public Context context;

    public RetryDialog(Context context) {
        this.context = context;
    }

    public AlertDialog dialog;
    public UpRetryDialogBinding binding;

    /**
     * 隐藏提示
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final View createView() {
        binding = UpRetryDialogBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /**
     * Disabling first stops a second tap from running the Runnable twice. Dismissing before run
     * lets the Runnable open a new prompt through showRetry without this call closing it.
     */
    private void onRetryClick(Runnable runnable, View view) {
        binding.dialogCsConfirm.setClickable(false);
        dialog.dismiss();
        runnable.run();
    }

    public final void bindRetry(
            String url,
            ThemeProvider colorProvider,
            Runnable runnable) {

        binding.dialogCsConfirm.setBackground(colorProvider.getButtonBackground(context));
        binding.durlTxt.setText(url);
        binding.dialogCsConfirm.setText(R.string.lab_retry_bt);
        // Clickable is reset here because onRetryClick turns it off.
        binding.dialogCsConfirm.setClickable(true);
        binding.dialogCsConfirm.setOnClickListener(view -> onRetryClick(runnable, view));
    }

    /**
     * 设置显示文本
     */
    public void showRetry(
            ThemeProvider colorProvider,
            String url,
            Runnable runnable) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        View view = createView();
        bindRetry(url, colorProvider, runnable);
        // No key listener or outside-touch setting is applied, so the builder defaults decide
        // whether BACK or an outside tap closes it. Neither of those paths runs the Runnable.
        dialog = new AlertDialog.Builder(context).setView(view).show();

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // WRAP_CONTENT width keeps the prompt at its layout size instead of spanning the screen
        // like the other dialogs.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

}
