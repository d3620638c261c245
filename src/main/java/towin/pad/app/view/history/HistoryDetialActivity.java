/*
 * Shows one saved exam history record full screen, with its subjects paged horizontally in a
 * ViewPager2 driven by SubjectAdapter. A six-column thumbnail grid shows a status per subject and
 * moves the pager when tapped. setupViews builds everything from the History passed in the intent
 * under "entry", so onCreate must read it before calling setupViews. Voice answers play through
 * one shared AudioPlayer, and playingPosition tracks which item is playing. Page changes, pausing
 * and destruction all stop playback through clearPlayback. A press outside the header and bottom
 * areas collapses the thumbnail list back to the title.
 */
package towin.pad.app.view.history;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import app.subject.adapter.HistoryThumbAdapter;
import app.subject.adapter.SubjectAdapter;
import app.ui.binding.ActivityHistoryDetailBinding;
import app.model2.History;
import app.sync.SyncActivity;
import app.ui.adapter.UploadAdapter;
import app.util.AudioPlayer;
import app.util.KeyboardUtil;
import app.util.TextUtil;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import towin.pad.app.bean.MediaBean;
import towin.pad.app.bean.UploadBean;
import towin.pad.app.bean.UploadRoleBean;
import towin.pad.app.view.subject_view.SubjectViewHelper;
import towin.pad.app30phone.R;

/**
 * 考试历史记录
 */
public class HistoryDetialActivity extends SyncActivity {
    public ActivityHistoryDetailBinding binding;
    public History entry;
    public SubjectAdapter pagerAdapter;

    public AudioPlayer audioPlayer = new AudioPlayer();
    public int playingPosition = -1; // 当前正在播放的位置
    /**
     * Wave animation that is currently running, kept so it can be stopped when another item starts
     * or playback goes idle.
     */
    public AnimationDrawable playingAnimation;
    /**
     * Index of the page shown before the latest selection; onPageSelected compares against it
     * before overwriting it.
     */
    public int currentPage;
    public ViewPager2.OnPageChangeCallback pageChangeCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHistoryDetailBinding.inflate(getLayoutInflater());
        ConstraintLayout view = binding.getRoot();
        // Read before setupViews runs, because every view setup step there dereferences entry.
        entry = (History) getIntent().getSerializableExtra("entry");
        setContentView(view);
        setupViews();
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops any audio and resets playingPosition, so coming back starts with no item
        // marked as playing.
        refreshVisibleItem();
        clearPlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the player; the page callback is unregistered only if setupViews
        // created it.
        refreshVisibleItem();
        releasePlayer();
        if (pageChangeCallback != null) {
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
    }

    public final void releasePlayer() {
        // Playback is stopped before the player is released, so playingPosition is already back to
        // -1 when the player goes away.
        clearPlayback();
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }


    public final void setupViews() {
        setThemeBackgroundImage(binding.bg, null, true);
        binding.back.setOnClickListener(this::onBackClick);

        // A null or empty name becomes "" so both the name label and the title format get a
        // string.
        String historyName = TextUtil.isEmpty(entry.getHistoryName()) ? "" : entry.getHistoryName();
        binding.name.setText(historyName);

        // num is the subject count, e.g. 12 subjects give "12"; the answer score carries the
        // R.string.fen suffix so the same string can be located inside the title for highlighting.
        String num = String.valueOf(entry.getSubjectList().size());
        String totalScore = formatNumber(entry.getTotalScore());
        String answerScore = formatNumber(entry.getAnswerScore()) + getString(R.string.fen);

        // Single-level groups use a format with three arguments that leaves out the total score;
        // other records also insert totalScore after the count.
        String title = entry.isSingleGroup() //是否是单层组合
                ? String.format(getString(R.string.history_detail_title_single), num, historyName, answerScore)
                : String.format(getString(R.string.history_detail_title), num, totalScore, historyName, answerScore);
        highlightLastOccurrence(binding.title, title, answerScore, getApp().getThemeManager().getAccentColor());

        // Passing true hides the bottom thumbnail list and shows the title, so the screen opens
        // collapsed; close collapses it again and bottomCommitBody expands it.
        setControlsVisible(true);
        binding.close.setOnClickListener(this::onShowControls);
        binding.bottomCommitBody.setOnClickListener(this::onHideControls);

        // One status per subject, in pager order. Picture subjects give 1 or 0 from the
        // network-returned judgement, or 2 when none came back. QD subjects give 1 only when both
        // isQdSuccess and isUserAnswerResult hold. All other subjects use isUserAnswerResult
        // alone.
        List<Integer> statusList = new ArrayList<>();
        for (int j = 0; j < entry.getSubjectList().size(); j++) {
            Integer integer;
            if (entry.getSubjectList().get(j).isPicSubject()) {
                //图片答题，判断是否有网络回来的结果
                if (entry.getSubjectList().get(j).isNetBackResult()) {
                    //判断有没有网络给的评价
                    integer = entry.getSubjectList().get(j).isUserAnswerResult() ? 1 : 0;
                } else {
                    //没有网络的评价
                    integer = 2;
                }
            } else if (entry.getSubjectList().get(j).isQdSubject()) {
                integer = entry.getSubjectList().get(j).isQdSuccess() && entry.getSubjectList().get(j).isUserAnswerResult()
                        ? 1 : 0;//选择对
            } else {
                integer = entry.getSubjectList().get(j).isUserAnswerResult() ? 1 : 0;
            }
            statusList.add(integer);
        }


        // Only upload, media and audio actions are handled; role uploads and selection state
        // changes do nothing on this screen.
        pagerAdapter = new SubjectAdapter(
                getApp().getThemeManager(), entry.getSubjectList(), new SubjectViewHelper.SubjectActionListener() {
            @Override
            public void onUploadRole(UploadRoleBean upload, UploadAdapter adapter) {

            }

            @Override
            public void onStateChanged(int position, boolean selected, boolean isPreview) {
            }

            @Override
            public void onUploadItem(UploadBean upload) {
                openUpload(upload);
            }

            @Override
            public void onMediaClick(MediaBean newOrExistingMedia) {
                openMedia(newOrExistingMedia);
            }

            @Override
            public void onAudioPlay(int position, MediaBean newOrExistingMedia, ImageView playIcon, ImageView waveAnim, TextView durationTxt) {
                // A tap on a different item starts it and records its position; a second tap on
                // the playing item stops it, since clearPlayback resets playingPosition to -1.
                if (playingPosition != position) {
                    playAudio(getLocalMediaPath(newOrExistingMedia), playIcon, waveAnim, durationTxt, newOrExistingMedia);
                    playingPosition = position;
                } else {
                    clearPlayback();
                }
            }

        });

        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.viewPager.setUserInputEnabled(true); // 设置是否可以横向滑动
        // 设置缓存页数
        if (statusList.size() <= 6) {
            // With six subjects or fewer the ViewPager2 default limit (-1) is kept; longer records
            // keep three pages on each side of the current one attached.
            binding.viewPager.setOffscreenPageLimit(-1);
        } else {
            binding.viewPager.setOffscreenPageLimit(3);
        }
        binding.viewPager.setAdapter(pagerAdapter);


        HistoryThumbAdapter thumbAdapter = new HistoryThumbAdapter(
                getApp().getThemeManager(), statusList, new HistoryThumbAdapter.OnThumbClickListener() {
            @Override
            public void onThumbClick(int position) {
                // Smooth-scrolls to the tapped subject; onPageSelected then updates the grid
                // selection and the page number.
                binding.viewPager.setCurrentItem(position, true);
            }
        });

        currentPage = 0;
        // Six thumbnails per row, e.g. 14 subjects fill three rows; the view cache is sized to the
        // subject count so scrolled-off thumbnails are kept instead of recycled.
        binding.leftList.setLayoutManager(new GridLayoutManager(this, 6));
        binding.leftList.setItemViewCacheSize(statusList.size()); // ⚠️ 关键！设置为总页数
        binding.leftList.setAdapter(thumbAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(binding.leftList, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        // 设置当前位置
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // position is zero-based, so the first page shows 1, matching the text set after
                // registration.
                binding.subjectPoint.setText(String.valueOf((position + 1)));
                thumbAdapter.setSelectedPosition(position); // 通知缩略图更新位置

                // refreshCurrentPage reads currentPage, which still holds the page being left
                // here, so it must run before currentPage is updated below.
                if (currentPage != position) {
                    refreshCurrentPage();
                }

                // Audio from another page stops when the pager moves away from it; when nothing is
                // playing (-1) the call is skipped.
                if (position != playingPosition && playingPosition != -1) {
                    clearPlayback();
                }
                currentPage = position;
            }
        };

        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
        binding.subjectPoint.setText("1");
        binding.subjectTotal.setText("/" + statusList.size());

    }

    /**
     * Restarts the player with the chosen file and attaches a listener whose callbacks update this
     * item's icon, wave animation and seconds label.
     */
    public void playAudio(String media, ImageView playIcon, ImageView waveAnim, TextView durationTxt, MediaBean newOrExistingMedia) {
        audioPlayer.play("");
        audioPlayer.play(media);
        audioPlayer.setProgressListener(new AudioPlayer.PlaybackListener() {
            @Override
            public void start() {
                durationTxt.setText(newOrExistingMedia.getDuration() + "s");
                setPlayingViews(playIcon, waveAnim);
            }

            @Override
            public void stop() {
                durationTxt.setText(newOrExistingMedia.getDuration() + "s");
                setIdleViews(playIcon, waveAnim);
            }

            @Override
            public void onProgress(int currentMs) {
                // From 500 ms on, the label shows whole elapsed seconds, e.g. 2300 ms shows "2s";
                // below that it shows the full duration with the idle icons.
                if (currentMs >= 500)
                    durationTxt.setText((int) (currentMs / 1000) + "s");
                else {
                    durationTxt.setText(newOrExistingMedia.getDuration() + "s");
                    setIdleViews(playIcon, waveAnim);
                }

            }
        });
    }

    /**
     * true collapses the area by hiding bottomListBody and close and showing title; false does the
     * reverse. Each branch acts only when the list is not already in the target state.
     */
    public final void setControlsVisible(boolean visble) {
        if (visble) {
            if (binding.bottomListBody.getVisibility() == View.VISIBLE) {
                binding.bottomListBody.setVisibility(View.GONE);
                binding.title.setVisibility(View.VISIBLE);
                binding.close.setVisibility(View.GONE);
            }
        } else {
            if (binding.bottomListBody.getVisibility() != View.VISIBLE) {
                binding.bottomListBody.setVisibility(View.VISIBLE);
                binding.title.setVisibility(View.GONE);
                binding.close.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press, touches inside the commit bar, title, close button or list pass through
        // unchanged; a press anywhere else first collapses the thumbnail list and is then
        // dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (KeyboardUtil.isTouchInsideView(binding.bottomCommitBody, ev)
                    || KeyboardUtil.isTouchInsideView(binding.title, ev)
                    || KeyboardUtil.isTouchInsideView(binding.close, ev)
                    || KeyboardUtil.isTouchInsideView(binding.bottomListBody, ev)) {
                return super.dispatchTouchEvent(ev);
            }
            // 如果不是点击在这些区域内，则隐藏控件
            setControlsVisible(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    // 录音播放开始动画，显示停止按钮
    public final void setPlayingViews(ImageView playIcon, ImageView waveAnim) {
        playIcon.setImageResource(R.drawable.ic_svg_stop);
        // Any earlier wave is stopped before the new one is taken, so one tracked animation runs
        // at a time; the cast requires waveAnim to hold an AnimationDrawable.
        if (playingAnimation != null && playingAnimation.isRunning()) {
            playingAnimation.stop();
        }
        if (waveAnim == null) return;
        playingAnimation = (AnimationDrawable) waveAnim.getDrawable();
        playingAnimation.start();
    }

    // 播放结束时，显示播放初始按钮
    public final void setIdleViews(ImageView playIcon, ImageView waveAnim) {
        // Stops the tracked animation and puts back the record_play drawable in place of the one
        // that was animating.
        playIcon.setImageResource(R.drawable.ic_svg_play);
        if (playingAnimation != null) playingAnimation.stop();
        waveAnim.setImageResource(R.drawable.record_play);
    }

    // 停止播放
    public final void clearPlayback() {
        // Resetting to -1 makes the next onAudioPlay call treat any position as a new item.
        if (audioPlayer != null) audioPlayer.play(null);
        playingPosition = -1;
    }

    // 刷新
    public final void refreshVisibleItem() {
        if (pagerAdapter != null) {
            // ViewPager2 keeps its pages in an internal RecyclerView at child 0, and the adapter
            // looks up the holder for the current item through it.
            RecyclerView rv = (RecyclerView) binding.viewPager.getChildAt(0);
            pagerAdapter.findViewHolderAt(rv, binding.viewPager.getCurrentItem());
        }
    }

    public final void refreshCurrentPage() {
        if (pagerAdapter != null) {
            // Same lookup, but for currentPage, which onPageSelected calls while it still names
            // the previous page.
            RecyclerView recyclerView = (RecyclerView) binding.viewPager.getChildAt(0);
            pagerAdapter.findViewHolderAt(recyclerView, currentPage);
        }

    }

    private void onBackClick(View v) {
        finish();
    }

    private void onShowControls(View v) {
        setControlsVisible(true);
    }

    private void onHideControls(View v) {
        setControlsVisible(false);
    }


    /**
     * Passes the record as a Serializable extra under "entry", the key onCreate reads; the flags
     * clear activities above an existing instance and reuse it when it is already on top.
     */
    public static void startDetail(SyncActivity activity, History entry) {
        Intent intent = new Intent(activity, HistoryDetialActivity.class);
        intent.putExtra("entry", entry);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }


}
