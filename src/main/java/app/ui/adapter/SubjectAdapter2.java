/*
 * Renders a list of Subject items, choosing each view type from the item's question type code and
 * handing inflation, binding and release to a SubjectPage owned by each view holder. Callbacks
 * from the page are forwarded to a SubjectListener. State changes are the exception: they first
 * update selectedPositions and decide whether to auto-advance. refreshItem and pauseItem act on
 * the holder currently laid out at a position. When that position has no holder, refreshItem
 * writes the subject's bitmap to the cache itself.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util.Logger;
import app.util.TextUtil;

import theme.ThemeProvider;

import towin.pad.app.bean.MediaBean;
import towin.pad.app.bean.UploadBean;
import towin.pad.app.bean.UploadRoleBean;
import towin.pad.app.self_view.SignatureView;
import towin.pad.app.view.subject_view.SubjectPage;
import towin.pad.app.view.subject_view.SubjectViewHelper;

import app.model2.Subject;

/**
 * 试题列表适配器：负责试题渲染与媒体/上传交互事件分发。
 */
public class SubjectAdapter2 extends RecyclerView.Adapter<SubjectAdapter2.SubjectViewHolder> {
    public final List<Subject> items;
    public final ThemeProvider host;
    public final SubjectListener listener;
    /**
     * When true, onStateChanged returns early, so neither selectedPositions nor the listener sees
     * selection changes; the current value is read when each event arrives.
     */
    public boolean locked;
    /**
     * Positions are stored as decimal strings such as "3", so contains and remove compare by
     * value; getSelectedCount returns its size.
     */
    public final List<String> selectedPositions;
    /**
     * Passed to each SubjectPage at bind time; setEditable does not rebind, so rows already shown
     * see a new value only on their next bind.
     */
    public boolean editable;
    public SubjectAdapter2(ThemeProvider activity, List<Subject> items, boolean locked, SubjectListener listener) {
        this.items = items;
        this.host = activity;
        this.listener = listener;
        this.locked = locked;
        selectedPositions = new ArrayList<>();
    }

    public void refreshItem(RecyclerView recyclerView, int pos, Subject subject) {
        // Null when the position has no laid-out holder, such as a row scrolled off screen.
        SubjectViewHolder holder = (SubjectViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
        if (holder != null) {
            holder.presenter.saveSignature(holder.itemView.getContext(), subject);
        } else {
            Logger.logDefault("--------getBitmap---------");
            // No holder: the subject's bitmap is written to the cache here, and the returned path
            // is appended to the subject unless it is empty.
            if (subject.getBitmap() != null) {
                String savedPath = SignatureView.saveBitmapToCache(recyclerView.getContext(), subject.getBitmap());
                if (!TextUtil.isEmpty(savedPath)) {
                    subject.addUserPicPath(savedPath);
                }
            }
        }
    }

    public void pauseItem(RecyclerView recyclerView, int pos) {
        SubjectViewHolder holder = (SubjectViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
        if (holder == null) {
            return;
        }
        // Only a laid-out row is affected; an offscreen position is skipped.
        holder.presenter.scrollChoicesToTop();
    }

    public void findItem(RecyclerView recyclerView, int pos) {
        recyclerView.findViewHolderForAdapterPosition(pos);
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int pos) {
        // This code becomes the viewType that onCreateViewHolder passes to inflateItemView, so
        // each question type is inflated and pooled separately.
        return SubjectViewHelper.getQuestionTypeCode(items.get(pos));
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectViewHolder holder, int position) {
        // The second argument is true only for the final item. holder.position carries the view
        // type stored in onCreateViewHolder, while the adapter position is passed separately.
        holder.presenter.bindItem(host, items.size() - 1 == position, holder.position, items.get(position), position, locked, editable, new SubjectViewHelper.SubjectActionListener() {
            @Override
            public void onAudioPlay(int resId, MediaBean bean, ImageView img, ImageView icon, TextView text) {
                listener.onMediaAction(resId, bean, img, icon, text);
            }

            @Override
            public void onUploadRole(UploadRoleBean bean, UploadAdapter adapter) {
                listener.onRoleAction(bean, adapter);
            }

            @Override
            public void onUploadItem(UploadBean bean) {
                listener.onUploadAction(bean);
            }

            @Override
            public void onMediaClick(MediaBean bean) {
                listener.onMediaSelect(bean);
            }

            @Override
            public void onStateChanged(int pos, boolean isLast, boolean isCancel) {
                if (locked) {
                    return;
                }
                // Example: pos 3 newly selected with isLast true and "4" not selected gives
                // isAutoNext true. Reselecting an already selected pos changes nothing and reports
                // false. A cancel removes "3" if present. Every unlocked event reaches
                // onItemCheck.
                boolean isAutoNext = false;
                if (isCancel) {
                    selectedPositions.remove(String.valueOf(pos));
                } else {
                    if (!selectedPositions.contains(String.valueOf(pos))) {
                        selectedPositions.add(String.valueOf(pos));
                        if (isLast && !selectedPositions.contains(String.valueOf(pos + 1))) {
                            isAutoNext = true;
                        }
                    }
                }
                listener.onItemCheck(pos, isAutoNext);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectViewHolder holder, int position, @NonNull List<Object> payloads) {
        // super routes to the two-argument onBindViewHolder, so any payload still causes a full
        // rebind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @NonNull
    @Override
    public SubjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SubjectPage presenter = new SubjectPage();
        View view = presenter.inflateItemView(LayoutInflater.from(parent.getContext()), viewType, parent);
        return new SubjectViewHolder(view, viewType, presenter);
    }

    @Override
    public void onViewRecycled(@NonNull SubjectViewHolder holder) {
        // The page releases its state before the holder returns to the pool; the same SubjectPage
        // is bound again when the holder is reused.
        holder.presenter.release();
        super.onViewRecycled(holder);
    }

    public void setEditable(Context context, boolean editable) {
        this.editable = editable;

    }
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

    }

    public static class SubjectViewHolder extends RecyclerView.ViewHolder {
        public int position;
        /**
         * One SubjectPage per holder, created in onCreateViewHolder and kept for the holder's
         * lifetime.
         */
        public SubjectPage presenter;

        public SubjectViewHolder(@NonNull View itemView, int position, SubjectPage presenter) {
            super(itemView);
            this.position = position;
            this.presenter = presenter;
        }
    }

    /**
     * 试题交互事件回调。
     */
    public interface SubjectListener {
        /** 媒体动作（语音/播放等）回调 */
        void onMediaAction(int resId, MediaBean mediaBean, ImageView qukuai, ImageView icon, TextView textView);

        void onUploadAction(UploadBean uploadBean);

        void onRoleAction(UploadRoleBean bean, UploadAdapter adapter);

        void onMediaSelect(MediaBean bean);

        /** @param isAutoNext 是否自动跳转下一题 */
        void onItemCheck(int pos, boolean isAutoNext);
    }
}
