/*
 * Shows a list of UploadSelectBean options in a centered dialog and passes the tapped one to an
 * ItemSelectListener. show closes any open dialog and inflates a binding. bindList then attaches
 * the cancel listener, a vertical LinearLayoutManager and an UploadSelectAdapter over the given
 * list. After that, show builds and displays the dialog. A selection closes the dialog first and
 * then hands the bean to the listener, while cancel only closes it.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import towin.pad.app.bean.UploadSelectBean;

import app.ui.adapter.UploadSelectAdapter;

import app.ui.binding.DialogSelectUpTypeBinding;

/**
 * 上传类型选择对话框。
 */
public class UploadSelectDialog {

    public Context context;
    public AlertDialog dialog;
    public DialogSelectUpTypeBinding dialogInfo;

    public UploadSelectDialog(Context context) {
        this.context = context;
    }

    /**
     * 显示上传类型列表对话框。
     */
    public void show(List<UploadSelectBean> list, ItemSelectListener listener) {
        // An open dialog is closed first because this call replaces both the binding and the
        // dialog field.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // inflateView must come before bindList, which reads dialogInfo.
        View v =inflateView();
        bindList(list, listener);

        this.dialog = new AlertDialog.Builder(context)
                .setView(v)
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
     * 绑定选项列表与取消按钮。
     */
    public final void bindList(List<UploadSelectBean> list, ItemSelectListener listener) {
        this.dialogInfo.cancel.setOnClickListener(v -> onCloseClick(v));
        // A LinearLayoutManager built from only a context lays the items out as a vertical list.
        this.dialogInfo.list.setLayoutManager(new LinearLayoutManager(this.context));
        // The listener reads the dialog field at tap time, not now. show assigns that field right
        // after this call, before any tap can arrive.
        UploadSelectAdapter upload_adpter = new UploadSelectAdapter(list, new UploadSelectAdapter.UploadSelectListener() {
            @Override
            public void onItemSelected(UploadSelectBean bean) {
                // dialog is the enclosing instance's field, read at tap time. Dismissing before
                // onSelect lets the listener call show on this instance without its new dialog
                // being closed here.
                dialog.dismiss();
                listener.onSelect(bean);
            }
        });
        this.dialogInfo.list.setAdapter(upload_adpter);
    }

    /**
     * 填充布局并初始化 ViewBinding。
     */
    public final View inflateView() {
        this.dialogInfo = DialogSelectUpTypeBinding.inflate(LayoutInflater.from(context));
        return this.dialogInfo.getRoot();
    }

    /**
     * 关闭弹窗。
     */
    private void onCloseClick(View v) {
        // Cancel closes the dialog without calling the listener.
        this.dialog.dismiss();
    }

    /**
     * Called once per tapped item, after the dialog has been dismissed.
     */
    public interface ItemSelectListener {
        void onSelect(UploadSelectBean bean);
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
