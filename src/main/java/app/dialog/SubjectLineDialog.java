/*
 * Shows a slim status strip at the top of the screen, colored for submitted, timed out, wrong or
 * right. showSubject dismisses any previous strip and builds a new one through createView and
 * bindSubject. updateSubject and setNoteText change only a showing strip and do nothing otherwise.
 * The back key and outside touches cannot close it.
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

import towin.pad.app30phone.R;

import app.ui.binding.ResultDialogBinding;

/**
 * 划线提示
 */
public class SubjectLineDialog {

    public Context context;

    public SubjectLineDialog(Context context) {
        this.context = context;
    }

    public AlertDialog dialog;
    public ResultDialogBinding binding;


    /**
     * 隐藏提示
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final View createView() {
        binding = ResultDialogBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /**
     * States are checked in order: submit or timeout first, then wrong, then right. For example,
     * isTimeOut true with isRight true still gives the yellow strip with error-colored text.
     */
    public final void bindSubject(
            ThemeProvider colorProvider,
            boolean isSubmit,
            boolean isRight,
            String message,
            boolean isTimeOut
    ) {
        if (binding == null) {
            binding = ResultDialogBinding.inflate(LayoutInflater.from(context));
        }
        if (isSubmit || isTimeOut) {
            binding.body.setBackgroundResource(R.drawable.shape_subject_line_yellow_15r);
            binding.messageText.setTextColor(
                    isTimeOut ? colorProvider.getErrorColor() : colorProvider.getTextColor()
            );
        } else if (!isRight) {
            binding.messageText.setTextColor(colorProvider.getErrorColor());
            binding.body.setBackgroundResource(R.drawable.shape_subject_line_error_15r);
        } else {
            binding.body.setBackgroundResource(R.drawable.shape_subject_line_right_15r);
            binding.messageText.setTextColor(colorProvider.getRightColor());
        }
        binding.messageText.setText(message);

    }

    /**
     * 更新划线提示文字
     *
     * @param message 消息内容
     */
    public void updateSubject(ThemeProvider colorProvider, boolean isRight, String message) {
        // Only a showing strip is updated. Submit and timeout are forced false, so the strip
        // always switches to the right or wrong colors.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        bindSubject(colorProvider, false, isRight, message, false);
    }

    /**
     * 更新提示文字
     *
     * @param net 提示文案
     */
    public void setNoteText(boolean net_error, String net) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        if (binding == null) {
            binding = ResultDialogBinding.inflate(LayoutInflater.from(context));
        }
        // INVISIBLE keeps the note's space, so the strip height stays the same when it toggles.
        if (net_error) {
            binding.netText.setVisibility(View.VISIBLE);
        } else {
            binding.netText.setVisibility(View.INVISIBLE);
        }
        binding.netText.setText(net);
    }


    /**
     * 设置显示文本
     *
     * @param isSubmit 是否提交
     * @param message 消息内容
     * @param isTimeOut 是否超时
     */
    public void showSubject(
            ThemeProvider colorProvider,
            boolean isSubmit,
            boolean isRight,
            String message,
            boolean isTimeOut) {
        // Always rebuilds, so repeated calls replace the strip rather than stacking windows.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        View view = createView();
        bindSubject(colorProvider, isSubmit, isRight, message, isTimeOut);
        dialog = new AlertDialog.Builder(context).setView(view).show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                Logger.logDefault("onkey_" + keyCode);
                // Consuming BACK keeps the strip up; other keys go to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Top-centered across the full width, like the line-subject state of the answer result
        // dialog.
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

    }

}
