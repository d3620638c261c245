/*
 * Shows a calendar in a bottom-aligned dialog and reports the outcome through DateCallback. show
 * closes any open dialog and inflates a binding. bindActions then attaches the commit, reset and
 * calendar callbacks and loads the marked dates with defaultDate, after which show displays the
 * dialog and adds a cancel listener. A date reported by the calendar reaches onDateSet, which
 * passes its millisecond time and string to onDateSelected and closes the dialog. Reset and a
 * cancel of the dialog both call onCancel. Commit only calls the calendar's get_selected; it
 * neither calls DateCallback nor closes the dialog itself.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.ui.binding.DialogDataBinding;

import java.util.Date;
import java.util.List;

/**
 * 日期选择对话框，提供确认、清除与取消回调。
 */
public class DatePickerDialog {

    public Context context;
    public AlertDialog dialog;
    public DialogDataBinding dialogInfo;

    public DatePickerDialog(Context context) {
        this.context = context;
    }

    /**
     * 显示日期选择对话框。
     */
    public void show(List<String> dates, String defaultDate, DateCallback dateCallback) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        View contentView = inflateView();
        bindActions(dates, defaultDate, dateCallback);

        this.dialog = new AlertDialog.Builder(context)
                .setView(contentView)
                .show();
        // An OnCancelListener fires only when the dialog is cancelled, for example by the back
        // key, and not on the dismiss calls in this class, so onCancel is not reported twice.
        this.dialog.setOnCancelListener(dialog-> onCancelled(dateCallback, dialog));

        Window window = this.dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // BOTTOM places the picker at the bottom edge of the screen, while its size still follows
        // the content.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 填充布局并初始化 ViewBinding。
     */
    public final View inflateView() {
        this.dialogInfo = DialogDataBinding.inflate(LayoutInflater.from(context));
        return this.dialogInfo.getRoot();
    }

    /**
     * 配置日历数据并绑定按钮回调。
     */
    public final void bindActions(List<String> dates, String defaultDate, DateCallback dateCallback) {
        // Commit has no DateCallback of its own; the selection is read through get_selected.
        this.dialogInfo.commit.setOnClickListener(v -> onConfirmClick(v));
        this.dialogInfo.reset.setOnClickListener(v -> onClearClick(dates, dateCallback, v));
        this.dialogInfo.calendar.setCallBack((data, date) -> onDateSet(dateCallback, data, date));
        this.dialogInfo.calendar.setMarkedDates(dates, defaultDate);
    }

    /**
     * 确认时获取日历的选中结果。
     */
    private void onConfirmClick(View v) {
        this.dialogInfo.calendar.get_selected();
    }

    /**
     * 清除选择并回调取消。
     */
    private void onClearClick(List<String> dates, DateCallback dateCallback, View v) {
        // Reloads the same marked dates with an empty default, then reports onCancel before
        // closing.
        this.dialogInfo.calendar.setMarkedDates(dates, "");
        dateCallback.onCancel();
        // dismiss does not trigger the cancel listener, so a clear reports onCancel exactly once.
        this.dialog.dismiss();
    }

    /**
     * A null date closes the dialog without notifying the caller, so neither onDateSelected nor
     * onCancel runs.
     */
    private void onDateSet(DateCallback dateCallback, Date data, String date) {
        if (data != null) {
            // getTime gives milliseconds since the epoch, and the calendar's string form is passed
            // along as it came.
            dateCallback.onDateSelected(data.getTime(), date);
        }
        this.dialog.dismiss();
    }

    /**
     * Static, so it uses only its arguments; it dismisses the DialogInterface that is being
     * cancelled.
     */
    public static void onCancelled(DateCallback dateCallback, DialogInterface dialog) {
        dateCallback.onCancel();
        dialog.dismiss();
    }

    /**
     * Receives a chosen date as milliseconds plus its string, or onCancel when the picker is
     * cleared or cancelled.
     */
    public interface DateCallback {
        void onDateSelected(long date, String date_s);
        void onCancel();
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
