/*
 * Shows a full-width sync status dialog that the back key and outside touches cannot close; the
 * caller drives it through state methods. show stores the ActionListener, inflates a fresh binding
 * and shows the dialog. The caller then switches the content with showJsonState,
 * showSubjectProgress, showMediaProgress, updateSubjectProgress, updateProgress, showSuccess,
 * showError and showDone. Each of these sets visibility and text on the one shared binding. Only
 * the button set up by showDone or showError calls back: done dismisses and then calls onConfirm,
 * and retry calls onRetry or onCancel depending on the error kind.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.ui.binding.SyncDataDialogBinding;

import app.util.Logger;

import theme.ThemeProvider;

import towin.pad.app30phone.R;

/**
 * 同步进度与结果对话框，包含进度显示与重试/完成操作。
 */
public class SyncProgressDialog {

    public Context context;
    public AlertDialog dialog;
    /**
     * This is set only by show. onDoneClick and onRetryClick call it without a null check, so
     * show must run before those buttons can be tapped.
     */
    public ActionListener mActionsListener;
    public SyncDataDialogBinding dialogInfo;

    public SyncProgressDialog(Context context) {
        this.context = context;
    }

    /**
     * 显示同步进度对话框并绑定回调。
     */
    public void show(ThemeProvider provider, ActionListener listener) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // Stored before the dialog appears, so a button wired later by showDone or showError finds
        // it.
        this.mActionsListener = listener;
        View contentView = inflateView();
        ensureBinding(provider);

        this.dialog = new AlertDialog.Builder(context)
                .setView(contentView)
                .show();
        // Outside touches must not end a sync in progress; together with the key listener below,
        // the dialog closes only through code.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Every key that reaches the dialog is logged with its code before it is judged.
                Logger.logDefault("onkey_" + keyCode);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the back key so it cannot cancel the dialog; any
                    // other key returns false and gets default handling.
                    return true;
                }
                return false;
            }
        });

        Window window = this.dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // MATCH_PARENT stretches the status box across the window width, while the height follows
        // the content.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 填充布局并初始化 ViewBinding。
     */
    public final View inflateView() {
        this.dialogInfo = SyncDataDialogBinding.inflate(LayoutInflater.from(context));
        return this.dialogInfo.getRoot();
    }

    /**
     * 确保 ViewBinding 已初始化。
     */
    public final void ensureBinding(ThemeProvider provider) {
        if (this.dialogInfo == null) {
            this.dialogInfo = SyncDataDialogBinding.inflate(LayoutInflater.from(context));
        }
    }

    /**
     * 显示JSON状态信息
     */
    public void showJsonState() {
        // This and the other state methods need dialogInfo from show. Only showError inflates one
        // on its own.
        dialogInfo.dsdlContent.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the space of the progress bar and button, so the layout does not shift
        // when a later state shows them again.
        dialogInfo.dsdlProgress.setVisibility(View.INVISIBLE);
        dialogInfo.dsdlComit.setVisibility(View.INVISIBLE);
        dialogInfo.dsdlTxtBody.setVisibility(View.VISIBLE);

        dialogInfo.dsdlContent.setText(R.string.state_sys_subject_json);
        // The percent text is cleared because this stage has no numeric progress.
        dialogInfo.dsdlProTxt.setText("");
    }

    /**
     * 更新资源同步进度
     */
    public void updateProgress(long progress, long total) {
        dialogInfo.dsdlContent.setVisibility(View.VISIBLE);
        dialogInfo.dsdlComit.setVisibility(View.INVISIBLE);
        dialogInfo.dsdlTxtBody.setVisibility(View.VISIBLE);

        dialogInfo.dsdlContent.setText(R.string.state_sys_media_ing);

        // The percent is progress divided by total in float, times 100, truncated: 37 of 120 gives
        // 30.83, shown as 30%. A total of 0 gives Infinity or NaN, which the int cast turns into
        // Integer.MAX_VALUE or 0 without throwing.
        int prokk = (int) (((float) progress / (float) total) * 100.f);

        dialogInfo.dsdlProTxt.setText(String.valueOf(prokk) + "%");

        // The bar takes the raw counts as floats rather than the truncated percent, so it can move
        // in finer steps than the text.
        dialogInfo.dsdlProgress.setMax((float) total);
        dialogInfo.dsdlProgress.setProgress((float) progress);
        // The bar is made visible only when a state method has hidden it, so later updates skip
        // the call.
        if (dialogInfo.dsdlProgress.getVisibility() != View.VISIBLE) {
            dialogInfo.dsdlProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新科目同步进度。
     */
    public void updateSubjectProgress(long progress, long total) {
        dialogInfo.dsdlContent.setVisibility(View.VISIBLE);
        dialogInfo.dsdlComit.setVisibility(View.INVISIBLE);
        dialogInfo.dsdlTxtBody.setVisibility(View.VISIBLE);

        // Only this label differs from updateProgress; the percent and bar calculations below are
        // the same.
        dialogInfo.dsdlContent.setText(R.string.state_sys_subject_ing);

        int prokk = (int) (((float) progress / (float) total) * 100.f);

        dialogInfo.dsdlProTxt.setText(String.valueOf(prokk) + "%");

        dialogInfo.dsdlProgress.setMax((float) total);
        dialogInfo.dsdlProgress.setProgress((float) progress);
        if (dialogInfo.dsdlProgress.getVisibility() != View.VISIBLE) {
            dialogInfo.dsdlProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示科目同步进行中文案。
     */
    public void showSubjectProgress() {
        dialogInfo.dsdlContent.setVisibility(View.VISIBLE);
        dialogInfo.dsdlProgress.setVisibility(View.INVISIBLE);
        dialogInfo.dsdlComit.setVisibility(View.INVISIBLE);
        dialogInfo.dsdlTxtBody.setVisibility(View.VISIBLE);
        dialogInfo.dsdlContent.setText(R.string.state_sys_subject_ing);
        dialogInfo.dsdlProTxt.setText("");
        // Hides an error animation left by showError when a new subject pass starts.
        dialogInfo.resultAnimError.setVisibility(View.GONE);
        // Drops the retry listener that showError attached to the shared button.
        dialogInfo.dsdlComit.setOnClickListener(null);

    }

    /**
     * 显示科目同步成功。
     */
    public void showSuccess() {
        // Unlike the progress states, this leaves resultAnimError and the button's listener as
        // they were.
        dialogInfo.dsdlContent.setVisibility(View.VISIBLE);
        dialogInfo.dsdlProgress.setVisibility(View.INVISIBLE);
        dialogInfo.dsdlComit.setVisibility(View.INVISIBLE);
        dialogInfo.dsdlTxtBody.setVisibility(View.VISIBLE);
        dialogInfo.dsdlContent.setText(R.string.state_sys_subject_success);
        dialogInfo.dsdlProTxt.setText("");
    }

    /**
     * 显示资源同步进行中文案。
     */
    public void showMediaProgress() {
        dialogInfo.dsdlContent.setVisibility(View.VISIBLE);
        dialogInfo.dsdlProgress.setVisibility(View.INVISIBLE);
        dialogInfo.dsdlComit.setVisibility(View.INVISIBLE);
        dialogInfo.dsdlTxtBody.setVisibility(View.VISIBLE);
        dialogInfo.dsdlContent.setText(R.string.state_sys_media_ing);
        dialogInfo.dsdlProTxt.setText("");
        // Same reset as showSubjectProgress: the error animation is hidden and the retry listener
        // is removed.
        dialogInfo.resultAnimError.setVisibility(View.GONE);
        dialogInfo.dsdlComit.setOnClickListener(null);

    }

    /**
     * 显示同步完成状态与完成按钮。
     */
    public void showDone() {
        dialogInfo.dsdlTitle.setText(R.string.sync_done);
        // dsdlProTxt is set to GONE here, and no other state method makes it visible again. Only a
        // fresh binding from show restores it.
        dialogInfo.dsdlTxtBody.setVisibility(View.GONE);
        dialogInfo.dsdlProTxt.setVisibility(View.GONE);
        dialogInfo.dsdlProgress.setVisibility(View.GONE);
        dialogInfo.resultAnimError.setVisibility(View.GONE);
        // The success animation starts playing as soon as it is made visible.
        dialogInfo.resultAnimRight.setVisibility(View.VISIBLE);
        dialogInfo.resultAnimRight.playAnimation();
        // The shared button is restyled and relabelled here because showError may have set it up
        // as a retry button.
        dialogInfo.dsdlComit.setBackgroundResource(R.drawable.bt_orange2_comit_bg_r20);
        dialogInfo.dsdlComit.setText( R.string.loading_finish);
        dialogInfo.dsdlComit.setVisibility(View.VISIBLE);
        // Any retry listener on the button is replaced by the done action.
        dialogInfo.dsdlComit.setOnClickListener(v -> onDoneClick(v));
    }

    /**
     * 关闭对话框并回调确认。
     */
    private void onDoneClick(View v) {
        // The dialog closes before onConfirm runs, so the listener finds it already dismissed.
        dismissDialog();
        this.mActionsListener.onConfirm();
    }

    /**
     * 关闭对话框。
     */
    public void dismissDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    /**
     * 显示错误状态并提供重试回调。
     */
    public void showError(boolean sub) {
        // Inflates only when no binding exists yet, which happens only before any show.
        if (this.dialogInfo == null) {
            this.dialogInfo = SyncDataDialogBinding.inflate(LayoutInflater.from(context));
        }

        // sub selects the subject or the media error text, and the same flag later selects onRetry
        // or onCancel.
        dialogInfo.dsdlContent.setText(sub ? R.string.state_sys_subject_ing_error : R.string.state_sys_media_ing_error);
        dialogInfo.dsdlProTxt.setText("");

        dialogInfo.dsdlProgress.setVisibility(View.INVISIBLE);
        dialogInfo.dsdlTxtBody.setVisibility(View.VISIBLE);
        dialogInfo.resultAnimError.setVisibility(View.VISIBLE);
        dialogInfo.resultAnimError.playAnimation();
        dialogInfo.dsdlComit.setText(R.string.retry_subject_media);
        dialogInfo.dsdlComit.setOnClickListener(v -> onRetryClick(sub, v));
        // Background, label and listener are set on every error because showDone gives the same
        // button a different look and action.
        dialogInfo.dsdlComit.setBackgroundResource(R.drawable.bt_black_comit_bg_r20);
        dialogInfo.dsdlComit.setVisibility(View.VISIBLE);
    }

    /**
     * 触发重试或取消回调。
     */
    private void onRetryClick(boolean sub, View v) {
        // Hiding the button at once stops further taps from firing a second callback until
        // showError runs again.
        dialogInfo.dsdlComit.setVisibility(View.INVISIBLE);
        // A subject error asks for a retry through onRetry, while a media error reports onCancel
        // and leaves the next step to the caller.
        if (sub) {
            mActionsListener.onRetry();
        } else {
            mActionsListener.onCancel();
        }
    }

    /**
     * Implemented by the caller of show: onConfirm follows the done button, and onRetry and
     * onCancel follow the error button.
     */
    public interface ActionListener {
        void onRetry();
        void onCancel();
        void onConfirm();
    }

}
