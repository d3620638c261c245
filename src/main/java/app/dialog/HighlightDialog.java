/*
 * Shows a one-button notice whose message contains two numbers drawn in the theme color.
 * bindHighlightText formats the change_lab resource with the total and with the total minus
 * mchange_subject. It then finds each number's text in the result and covers it with a
 * ForegroundColorSpan. show closes any open dialog, inflates a binding, runs that setup and shows
 * the dialog centered at content size. The confirm button only disables itself and closes the
 * dialog; no caller callback exists.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import theme.ThemeProvider;

import towin.pad.app30phone.R;

import app.ui.binding.DialogChangeNumberBinding;

/**
 * 高亮提示对话框，突出显示变更数量。
 */
public class HighlightDialog {

    public Context context;
    public AlertDialog dialog;
    public DialogChangeNumberBinding dialogInfo;

    public HighlightDialog(Context context) {
        this.context = context;
    }

    /**
     * 显示高亮提示对话框。
     */
    public void show(ThemeProvider provider, int all, int mchange_subject) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        View contentView = inflateView();
        bindHighlightText(provider, all, mchange_subject);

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
        this.dialogInfo = DialogChangeNumberBinding.inflate(LayoutInflater.from(context));
        return this.dialogInfo.getRoot();
    }

    /**
     * 高亮显示总数与变化数量。
     */
    public final void bindHighlightText(ThemeProvider provider, int all, int mchange_subject) {
        String lab = context.getString(R.string.change_lab);
        String str_all = String.valueOf(all);
        // The second number is all minus mchange_subject: all 10 with mchange_subject 3 gives "10"
        // and "7". A larger mchange_subject gives a negative value, and its minus sign becomes
        // part of the searched text.
        String str_change = String.valueOf(all - mchange_subject);
        // Both numbers are passed as strings, so the text searched for below is exactly the text
        // formatted into the label.
        String labx = String.format(lab, str_all, str_change);
        SpannableString spanString = new SpannableString(labx);

        // The total's span starts at the first occurrence of its text in the formatted label.
        // The change is looked for after the total, and at its first occurrence when it is placed
        // before the total.
        int allStart = labx.indexOf(str_all);
        int changeStart = labx.indexOf(str_change, allStart + str_all.length());
        // With all 10 and mchange_subject 9 the change text is "1", which also occurs inside "10".
        // Starting the search after the total skips that digit. Only when no later match exists
        // does the search fall back to the first occurrence anywhere.
        if (changeStart < 0) {
            changeStart = labx.indexOf(str_change);
        }
        // Both numbers must appear in the formatted label, since a -1 start from indexOf makes
        // setSpan throw. SPAN_EXCLUSIVE_EXCLUSIVE keeps the color on exactly those characters.
        spanString.setSpan(new ForegroundColorSpan(provider.getThemeColor()), allStart, allStart + str_all.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(provider.getThemeColor()), changeStart, changeStart + str_change.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The highlight color is made transparent before LinkMovementMethod is set, so any
        // highlight drawn on the title stays invisible.
        this.dialogInfo.title.setHighlightColor(Color.TRANSPARENT);
        this.dialogInfo.title.setMovementMethod(LinkMovementMethod.getInstance());
        this.dialogInfo.title.setText(spanString);

        this.dialogInfo.confirm.setBackground(provider.getConfirmButtonBackground(context));

        // Re-enabled on each bind because onConfirmClick turns clicks off.
        this.dialogInfo.confirm.setClickable(true);
        this.dialogInfo.confirm.setOnClickListener(v -> onConfirmClick(v));
    }

    /**
     * 确认按钮点击事件。
     */
    private void onConfirmClick(View v) {
        // Confirm has no callback here; it only blocks further taps and closes the dialog.
        this.dialogInfo.confirm.setClickable(false);
        this.dialog.dismiss();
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
