/*
 * Shows a centered waiting card whose title and loading text take the theme's text color. showTip
 * dismisses any showing card, inflates a new view through createView and colors it in bindColors.
 * It then opens a dialog that the back key and outside touches cannot close, so dismissDialog is
 * the way to end it.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.util.Logger;

import theme.ThemeProvider;

import app.ui.binding.DialogQdWaitingBinding;

/**
 * 答题结果-提示等待
 */
public class TipDialog {

    public Context context;

    public TipDialog(Context context) {
        this.context = context;
    }

    public AlertDialog dialog;
    public DialogQdWaitingBinding binding;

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
        // Replaces binding on each call, so bindColors colors this new view.
        binding = DialogQdWaitingBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /**
     * Only text colors are set; the texts come from the layout. A binding is inflated first if
     * none exists.
     */
    public final void bindColors(ThemeProvider theme0) {
        if (binding == null) {
            binding = DialogQdWaitingBinding.inflate(LayoutInflater.from(context));
        }
        binding.title.setTextColor(theme0.getTextColor());
        binding.loadingText.setTextColor(theme0.getTextColor());
    }

    /**
     * 显示等待提示
     */
    public void showTip(ThemeProvider theme0) {

        // Rebuilding each time means repeated calls replace the card instead of stacking it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        View view = createView();
        bindColors(theme0);
        dialog = new AlertDialog.Builder(context).setView(view).show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                Logger.logDefault("onkey_" + keyCode);
                // Returning true consumes BACK so the wait cannot be closed by the user; other
                // keys go to default handling.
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

}
