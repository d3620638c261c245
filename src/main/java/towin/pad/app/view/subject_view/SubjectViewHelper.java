/*
 * Helpers for rendering and grading quiz questions ("subjects"). The instance methods bind a
 * question's audio, image and video media into a LinearLayout root, align views, highlight edit
 * and spell inputs, and save handwriting. They keep the last bound media lists in fields that the
 * click handlers read later. The static methods read a Subject's type string, join and map answer
 * lists (including undoing an option shuffle through the subject's random list), and grade the
 * answer in checkAnswer. checkAnswer writes the result flag, score, fill results, spell target and
 * line answer string back onto the Subject.
 */
package towin.pad.app.view.subject_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.model2.Subject;
import app.subject.layout.SubjectLayoutItem;
import app.ui.adapter.MediaAdapter;
import app.ui.adapter.UploadAdapter;
import app.ui.binding.SubjectTextItemBinding;
import app.util.LetterIndex;
import app.util.Logger;
import app.util.TextUtil;

import theme.ThemeProvider;

import image.ImageUtils;

import towin.pad.app.bean.MediaBean;
import towin.pad.app.bean.UploadBean;
import towin.pad.app.bean.UploadRoleBean;
import towin.pad.app.self_view.SignatureView;
import towin.pad.app30phone.R;

/**
 * One instance is meant to serve a question view, because the bind methods store the media they
 * split and the handwriting view in public fields that later calls read.
 */
public class SubjectViewHelper {

    /**
     * true 支持点击拼写的模式，false 不支持点击拼写
     */
    public boolean spellSelectEnabled = false;
    /**
     * Replaced by each bind call that takes the grid branch; it holds the adapter most recently
     * set on the image/video grid.
     */
    public MediaAdapter mediaAdapter;
    /**
     * Overwritten on every bind call that has media; the audio click handlers read element 0 of
     * this list when the click happens, not when it was bound.
     */
    public List<MediaBean> audioMedias;
    /**
     * Overwritten on every bind call that has media; the single-image click handlers read element
     * 0 of this list when the click happens.
     */
    public List<MediaBean> imageVideoMedias;

    /**
     * Must be set through setSignatureView before saveSignature, which otherwise returns without
     * doing anything.
     */
    public SignatureView signatureView;

    /**
     * A null list gives "". Otherwise items are joined with a bare comma and no trailing
     * separator, so ["A","C"] gives "A,C".
     */
    public String joinWithComma(List<String> answers) {
        if (answers == null)
            return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < answers.size(); i++) {
            builder.append(answers.get(i));
            if (i != answers.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * 获取没有分隔符的答案
     */
    public String joinWithoutSeparator(List<String> answers) {
        // A null list gives "", and items are concatenated as they are, so ["c","a"] gives "ca".
        if (answers == null)
            return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < answers.size(); i++) {
            builder.append(answers.get(i));
        }
        return builder.toString();
    }

    /**
     * 对答案排序并且加入逗号
     */
    public StringBuilder sortAndJoin(List<String> answers) {
        StringBuilder answer = new StringBuilder();
        if (answers == null)
            return answer;
        // Collections.sort reorders the caller's list in place, so the caller sees the sorted
        // order afterwards; for example ["C","A"] becomes "A , C" with spaces around the comma.
        Collections.sort(answers);
        for (int i = 0; i < answers.size(); i++) {
            answer.append(answers.get(i));
            if (i != answers.size() - 1) {
                answer.append(" , ");
            }
        }
        return answer;
    }

    /**
     * 过滤音频
     */
    public final List<MediaBean> filterAudio(List<MediaBean> datas) {
        List<MediaBean> audios = new ArrayList<>();
        for (MediaBean item : datas) {
            // Only items with position 0 count as question-level media; images with a nonzero
            // position are handled by filterAndSortImages instead.
            if (item.getPosition() == 0) {
                if (item.isAudio())
                    audios.add(item);
            }
        }
        return audios;
    }

    /**
     * 过滤图片和视频
     */
    public final List<MediaBean> filterVideoAndImage(List<MediaBean> datas) {
        List<MediaBean> videoAndImage = new ArrayList<>();
        for (MediaBean item : datas) {
            // Both videos and images with position 0 go in one list, in the input order, for the
            // single-image view or the grid.
            if (item.getPosition() == 0) {
                if (item.isVideo() || item.isImg())
                    videoAndImage.add(item);
            }
        }
        return videoAndImage;
    }

    public void setSignatureView(SignatureView signatureView) {
        this.signatureView = signatureView;
    }

    /**
     * 加载图片
     */
    public void loadImage(String imageUrl, ImageView imageView, File file) {
        // An empty URL stops the load even when a cached local file exists, because this check
        // runs before the file is looked at.
        if (TextUtil.isEmpty(imageUrl))
            return;
        Logger.logDefault("**** show_img  0");
        // DiskCacheStrategy.DATA keeps the original fetched bytes on disk rather than decoded,
        // resized results, and the memory cache stays on.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        RequestBuilder<Drawable> requestBuilder;
        // A local file that exists is preferred over the network URL; a null or missing file falls
        // back to loading imageUrl.
        if (file != null && file.exists()) {
            Logger.logDefault("**** show_img  1" + file);
            requestBuilder = Glide.with(imageView).load(file);
        } else {
            Logger.logDefault("**** show_img  2  " + imageUrl);
            requestBuilder = Glide.with(imageView)
                    .load(imageUrl);
        }
        requestBuilder.apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置媒体
     * @param root 所在的根布局
     * @param pos 位置
     * @param medias 媒体数据
     * @param subjectActionListener 回调
     */
    @SuppressLint("SetTextI18n")
    public void bindMedia(LinearLayout root,
                          final int pos,
                          List<MediaBean> medias,
                          SubjectActionListener subjectActionListener) {
        // With no media, the audio body and grid are hidden so a reused layout shows nothing old;
        // the single-image frame is not touched here.
        if (medias == null || medias.size() == 0) {
            RelativeLayout s4sclAudioBody = root.findViewById(R.id.s4scl_audio_body);
            s4sclAudioBody.setVisibility(View.GONE);

            RecyclerView s4sclImgVideoGrid = root.findViewById(R.id.s4scl_img_video_grid);
            s4sclImgVideoGrid.setVisibility(View.GONE);
            return;
        }

        // Both shared lists are reassigned before any view is bound, because the listeners set
        // below read them later.
        audioMedias = filterAudio(medias);
        imageVideoMedias = filterVideoAndImage(medias);

        if (audioMedias.size() != 0) {
            RelativeLayout s4sclAudioBody = root.findViewById(R.id.s4scl_audio_body);
            ImageView indcAudioPlay = root.findViewById(R.id.indc_audio_play);
            ImageView indcAudioImg = root.findViewById(R.id.indc_audio_img);
            TextView indcAudioTime = root.findViewById(R.id.indc_audio_time);
            // Only the first audio item is shown and played; its duration gets an "s" suffix, for
            // example 12 becomes "12s".
            indcAudioTime.setText(audioMedias.get(0).getDuration() + "s");

            s4sclAudioBody.setVisibility(View.VISIBLE);
            // pos is passed through unchanged to onAudioPlay together with the three indicator
            // views, so the listener can update play state and time.
            s4sclAudioBody.setOnClickListener((view) -> {
                onAudioClick(subjectActionListener, pos, indcAudioPlay, indcAudioImg, indcAudioTime, view);
            });
        }

        if (imageVideoMedias.size() != 0) {
            // Exactly one item that is an image gets the large single-image frame. A single video,
            // or two or more items, goes to the grid instead.
            if (imageVideoMedias.size() == 1 && imageVideoMedias.get(0).isImg()) {

                FrameLayout indcOneOnly = root.findViewById(R.id.s4scl_one_only);
                indcOneOnly.setVisibility(View.VISIBLE);
                ImageView indcOnlyImg = root.findViewById(R.id.s4scl_one_only_img);
                TextView indcOnlyTxt = root.findViewById(R.id.s4scl_one_only_txt);
                indcOnlyTxt.setText(imageVideoMedias.get(0).isImg() ? R.string.lab_img_click : R.string.lab_video_click);
                indcOnlyImg.setOnClickListener((view -> {
                    onImageClick(subjectActionListener, view);
                }));

                // The local file is resolved from the item's rename value, so a previously
                // downloaded copy is used before the URL.
                loadImage(imageVideoMedias.get(0).getUrl(),
                        indcOnlyImg, ImageUtils.getLocalFile(root.getContext(), imageVideoMedias.get(0).getRename()));
            } else {
                RecyclerView s4sclImgVideoGrid = root.findViewById(R.id.s4scl_img_video_grid);
                s4sclImgVideoGrid.setVisibility(View.VISIBLE);
                // One span with HORIZONTAL orientation lays the media out as a single row that
                // scrolls sideways.
                StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
                s4sclImgVideoGrid.setLayoutManager(gridLayoutManager);
                //设置适配器
                mediaAdapter = new MediaAdapter(imageVideoMedias, s4sclImgVideoGrid, new MediaAdapter.MediaClickListener() {
                    @Override
                    public void onMediaClick(MediaBean item) {
                        subjectActionListener.onMediaClick(item);
                    }
                });
                // The adapter forwards each tapped item to the listener's onMediaClick, the same
                // callback the single-image path uses.
                s4sclImgVideoGrid.setAdapter(mediaAdapter);
            }
        }
    }

    /**
     * 设置媒体并按对齐方式摆放
     * @return 有媒体数据时为 true
     */
    @SuppressLint("SetTextI18n")
    public boolean bindMediaHeader(LinearLayout root,
                                    final int pos,
                                    String align,
                                    List<MediaBean> medias,
                                    SubjectActionListener subjectActionListener) {
        // With no media this returns false and touches no views, unlike bindHeader.
        if (medias == null || medias.size() == 0) {
            return false;
        }

        audioMedias = filterAudio(medias);
        imageVideoMedias = filterVideoAndImage(medias);

        if (audioMedias.size() != 0) {
            RelativeLayout s4sclAudioBody = root.findViewById(R.id.s4scl_audio_body);
            ImageView indcAudioPlay = root.findViewById(R.id.indc_audio_play);
            ImageView indcAudioImg = root.findViewById(R.id.indc_audio_img);
            TextView indcAudioTime = root.findViewById(R.id.indc_audio_time);
            indcAudioTime.setText(audioMedias.get(0).getDuration() + "s");

            s4sclAudioBody.setVisibility(View.VISIBLE);
            // Unlike bindMedia, the audio body and grid are aligned with the question's align
            // value; the single-image frame is not aligned.
            alignView(s4sclAudioBody, align);
            s4sclAudioBody.setOnClickListener((view) -> {
                onAudioClickP(subjectActionListener, pos, indcAudioPlay, indcAudioImg, indcAudioTime, view);
            });
        }

        if (imageVideoMedias.size() != 0) {
            if (imageVideoMedias.size() == 1 && imageVideoMedias.get(0).isImg()) {

                FrameLayout indcOneOnly = root.findViewById(R.id.s4scl_one_only);
                indcOneOnly.setVisibility(View.VISIBLE);
                ImageView indcOnlyImg = root.findViewById(R.id.s4scl_one_only_img);
                TextView indcOnlyTxt = root.findViewById(R.id.s4scl_one_only_txt);
                indcOnlyTxt.setText(imageVideoMedias.get(0).isImg() ? R.string.lab_img_click : R.string.lab_video_click);
                indcOnlyImg.setOnClickListener((view -> {
                    onImageClickP(subjectActionListener, view);
                }));

                loadImage(imageVideoMedias.get(0).getUrl(),
                        indcOnlyImg, ImageUtils.getLocalFile(root.getContext(), imageVideoMedias.get(0).getRename()));
            } else {
                RecyclerView s4sclImgVideoGrid = root.findViewById(R.id.s4scl_img_video_grid);
                s4sclImgVideoGrid.setVisibility(View.VISIBLE);
                alignView(s4sclImgVideoGrid, align);
                StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
                s4sclImgVideoGrid.setLayoutManager(gridLayoutManager);
                //设置适配器
                mediaAdapter = new MediaAdapter(imageVideoMedias, s4sclImgVideoGrid, new MediaAdapter.MediaClickListener() {
                    @Override
                    public void onMediaClick(MediaBean item) {
                        subjectActionListener.onMediaClick(item);
                    }
                });
                s4sclImgVideoGrid.setAdapter(mediaAdapter);
            }
        }
        return true;
    }

    /**
     * 设置媒体并按对齐方式摆放，没有媒体数据时隐藏媒体区域
     * @return 有媒体数据时为 true
     */
    @SuppressLint("SetTextI18n")
    public boolean bindHeader(LinearLayout root,
                                          final int pos,
                                          String align,
                                          List<MediaBean> medias,
                                          SubjectActionListener subjectActionListener) {
        // Same binding as bindMediaHeader, except that with no media the audio body and grid are
        // hidden before false is returned.
        if (medias == null || medias.size() == 0) {
            RelativeLayout s4sclAudioBody = root.findViewById(R.id.s4scl_audio_body);
            s4sclAudioBody.setVisibility(View.GONE);

            RecyclerView s4sclImgVideoGrid = root.findViewById(R.id.s4scl_img_video_grid);
            s4sclImgVideoGrid.setVisibility(View.GONE);
            return false;
        }

        audioMedias = filterAudio(medias);
        imageVideoMedias = filterVideoAndImage(medias);

        if (audioMedias.size() != 0) {
            RelativeLayout s4sclAudioBody = root.findViewById(R.id.s4scl_audio_body);
            ImageView indcAudioPlay = root.findViewById(R.id.indc_audio_play);
            ImageView indcAudioImg = root.findViewById(R.id.indc_audio_img);
            TextView indcAudioTime = root.findViewById(R.id.indc_audio_time);
            indcAudioTime.setText(audioMedias.get(0).getDuration() + "s");

            s4sclAudioBody.setVisibility(View.VISIBLE);
            alignView(s4sclAudioBody, align);
            s4sclAudioBody.setOnClickListener((view) -> {
                onAudioClickQ(subjectActionListener, pos, indcAudioPlay, indcAudioImg, indcAudioTime, view);
            });
        }

        if (imageVideoMedias.size() != 0) {
            if (imageVideoMedias.size() == 1 && imageVideoMedias.get(0).isImg()) {

                FrameLayout indcOneOnly = root.findViewById(R.id.s4scl_one_only);
                indcOneOnly.setVisibility(View.VISIBLE);
                ImageView indcOnlyImg = root.findViewById(R.id.s4scl_one_only_img);
                TextView indcOnlyTxt = root.findViewById(R.id.s4scl_one_only_txt);
                indcOnlyTxt.setText(imageVideoMedias.get(0).isImg() ? R.string.lab_img_click : R.string.lab_video_click);
                indcOnlyImg.setOnClickListener((view -> {
                    onImageClickQ(subjectActionListener, view);
                }));

                loadImage(imageVideoMedias.get(0).getUrl(),
                        indcOnlyImg, ImageUtils.getLocalFile(root.getContext(), imageVideoMedias.get(0).getRename()));
            } else {
                RecyclerView s4sclImgVideoGrid = root.findViewById(R.id.s4scl_img_video_grid);
                s4sclImgVideoGrid.setVisibility(View.VISIBLE);
                // alignView requires the grid's layout params to be LinearLayout.LayoutParams, so
                // the grid must sit directly in a LinearLayout.
                alignView(s4sclImgVideoGrid, align);
                StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
                s4sclImgVideoGrid.setLayoutManager(gridLayoutManager);
                //设置适配器
                mediaAdapter = new MediaAdapter(imageVideoMedias, s4sclImgVideoGrid, new MediaAdapter.MediaClickListener() {
                    @Override
                    public void onMediaClick(MediaBean item) {
                        subjectActionListener.onMediaClick(item);
                    }
                });
                s4sclImgVideoGrid.setAdapter(mediaAdapter);
            }
        }
        return true;
    }


    /**
     * Reads audioMedias at click time, so if another bind with different media has run since, this
     * plays that bind's first audio item; an empty list there would throw.
     */
    private void onAudioClick(SubjectActionListener subjectActionListener, final int pos, ImageView indcAudioPlay, ImageView indcAudioImg, TextView indcAudioTime, View view) {
        subjectActionListener.onAudioPlay(pos, audioMedias.get(0), indcAudioPlay, indcAudioImg, indcAudioTime);
    }

    /**
     * Same behaviour as onAudioClick, used by bindMediaHeader; the clicked view is not used.
     */
    private void onAudioClickP(SubjectActionListener subjectActionListener, final int pos, ImageView indcAudioPlay, ImageView indcAudioImg, TextView indcAudioTime, View view) {
        subjectActionListener.onAudioPlay(pos, audioMedias.get(0), indcAudioPlay, indcAudioImg, indcAudioTime);
    }

    /**
     * Same behaviour as onAudioClick, used by bindHeader.
     */
    private void onAudioClickQ(SubjectActionListener subjectActionListener, final int pos, ImageView indcAudioPlay, ImageView indcAudioImg, TextView indcAudioTime, View view) {
        subjectActionListener.onAudioPlay(pos, audioMedias.get(0), indcAudioPlay, indcAudioImg, indcAudioTime);
    }

    /**
     * Sends the current first image/video item, read from the shared field at click time, to
     * onMediaClick.
     */
    private void onImageClick(SubjectActionListener subjectActionListener, View view) {
        subjectActionListener.onMediaClick(imageVideoMedias.get(0));
    }

    /**
     * Same behaviour as onImageClick, used by bindMediaHeader.
     */
    private void onImageClickP(SubjectActionListener subjectActionListener, View view) {
        subjectActionListener.onMediaClick(imageVideoMedias.get(0));
    }

    /**
     * Same behaviour as onImageClick, used by bindHeader.
     */
    private void onImageClickQ(SubjectActionListener subjectActionListener, View view) {
        subjectActionListener.onMediaClick(imageVideoMedias.get(0));
    }


    /**
     * The cast throws ClassCastException unless the view's parent is a LinearLayout, so the view
     * must sit directly in one.
     */
    public void alignView(View view, String align) {
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) view.getLayoutParams());
        int alignInt;
        // Null, empty or "left" map to LEFT and "center" maps to CENTER. Any other string, not
        // only "right", maps to RIGHT.
        if (TextUtil.isEmpty(align) || "left".equals(align)) {
            alignInt = Gravity.LEFT;
        } else if ("center".equals(align)) {
            alignInt = Gravity.CENTER;
        } else {
            alignInt = Gravity.RIGHT;
        }
        // Both the foreground gravity and the gravity in the parent's layout params get the same
        // value, so the view's drawing and its place in the row agree.
        view.setForegroundGravity(alignInt);
        layoutParams.gravity = alignInt;
    }

    /**
     * 题目操作回调
     */
    public interface SubjectActionListener {
        /**
         * 点击播放
         */
        void onAudioPlay(int position, MediaBean item, ImageView imageView, ImageView play_loading, TextView text_duration);


        void onUploadItem(UploadBean uploadApiCP2);


        void onUploadRole(UploadRoleBean item, UploadAdapter adapter);

        /**
         * 多媒体列表被点击
         */
        void onMediaClick(MediaBean item);

        /**
         * @param position 问题位置
         * @param isRight  是否是正确的
         * @param selected 是否是选中状态
         */
        void onStateChanged(int position, boolean isRight, boolean selected);
    }

    /**
     * 对齐
     */
    public boolean setTextGravity(TextView view, String align) {
        // Returns true only in the right-aligned case; left, empty, null and center all return
        // false, so the result tells a caller whether text is right-aligned.
        if (TextUtil.isEmpty(align) || "left".equals(align)) {
            view.setGravity(Gravity.LEFT);
            return false;
        } else if ("center".equals(align)) {
            view.setGravity(Gravity.CENTER);
        } else {
            view.setGravity(Gravity.RIGHT);
            return true;
        }
        return false;
    }

    public boolean setTextGravityAndParams(TextView view, String align) {
        // Same cast rule as alignView: the TextView must be a direct child of a LinearLayout.
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) view.getLayoutParams());
        int alignInt;
        if (TextUtil.isEmpty(align) || "left".equals(align)) {
            alignInt = Gravity.LEFT;
        } else if ("center".equals(align)) {
            alignInt = Gravity.CENTER;
        } else {
            // In the right-aligned case the text gravity and the layout gravity are both set, and
            // the method returns true; every other case returns false.
            layoutParams.gravity = Gravity.RIGHT;
            view.setGravity(Gravity.RIGHT);
            return true;
        }
        view.setGravity(alignInt);
        layoutParams.gravity = alignInt;
        return false;
    }

    /**
     * 保存手写区域为图片
     */
    public void saveSignature(Context context, Subject subjectApiAB) {
        // A handwriting view must have been set first, or nothing is saved.
        if (signatureView == null) {
            return;
        }
        // The cached image path is added to the subject's user picture paths only when the subject
        // is non-null and the path is not empty.
        String path = signatureView.saveToCache(context);
        if (subjectApiAB != null && !TextUtil.isEmpty(path)) {
            subjectApiAB.addUserPicPath(path);
        }
    }

    /**
     * 更改输入框选中背景
     */
    public void changeEditSelectState(ThemeProvider themeUtil, EditText selectedEdit, List<EditText> editTexts, boolean clearAll) {
        for (int i = 0; i < editTexts.size(); i++) {
            // The test compares references, not equals(). With clearAll set or a null
            // selectedEdit, every field gets the plain background; otherwise only the selected
            // field gets the themed background.
            if (clearAll || selectedEdit == null || editTexts.get(i) != selectedEdit) {
                editTexts.get(i).setBackgroundResource(R.drawable.shape_line_bg_12r);
            } else {
                editTexts.get(i).setBackground(themeUtil.getSelectedEditBackground(selectedEdit.getContext()));
            }
        }
    }

    /**
     * 更改拼写选择背景颜色
     */
    public void changeSpellSelectState(ThemeProvider themeUtil, List<SubjectTextItemBinding> subjectTextItemBindings, Subject subject) {
        Logger.logDefault("*** change_spell_select_state ***");
        // When click-to-spell mode is off, the spell cells keep whatever backgrounds they have.
        if (!spellSelectEnabled)
            return;
        for (int i = 0; i < subjectTextItemBindings.size(); i++) {
            // The subject's current index picks the highlighted cell; for example, with index 2,
            // cell 2 gets the selected colour and the others get the normal colour and a
            // transparent input background.
            if (i == subject.getCurrentIndex()) {
                // Disabled inputs are skipped in both branches, so their backgrounds stay as they
                // are.
                if (!subjectTextItemBindings.get(i).inputText.isEnabled())
                    continue;
                subjectTextItemBindings.get(i).lineView.setBackgroundColor(themeUtil.getSelectedColor());
                subjectTextItemBindings.get(i).inputText.setBackgroundResource(R.drawable.shape_edit_selected_5r);
            } else {
                if (!subjectTextItemBindings.get(i).inputText.isEnabled())
                    continue;
                subjectTextItemBindings.get(i).lineView.setBackgroundColor(themeUtil.getNormalColor());
                subjectTextItemBindings.get(i).inputText.setBackgroundResource(R.drawable.shape_tran);
            }
        }
    }

    public float measureTextWidth(String text, float textSize) {
        if (TextUtil.isEmpty(text))
            return 0;
        // A new Paint with only the text size set measures the text in pixels with the default
        // typeface; empty text returns 0 without creating one.
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }

    public List<String> splitSingleAnswer(List<String> answer) {
        if (answer == null || answer.size() == 0) {
            return new ArrayList<>();
        }
        // A single answer string is split into one-character strings, for example ["cat"] becomes
        // ["c","a","t"]. A list of two or more entries is returned as the same instance.
        if (answer.size() == 1) {
            List<String> subCharList = new ArrayList<>();
            for (int i = 0, max = answer.get(0).length(); i < max; ++i) {
                subCharList.add(String.valueOf(answer.get(0).charAt(i)));
            }
            return subCharList;
        }
        return answer;
    }

    public List<String> extractUploadPaths(List<UploadBean> uploadEntries) {
        List<String> answerPaths = new ArrayList<>();
        // The list must be non-null, since a for-each over null throws; the paths keep the
        // entries' order.
        for (UploadBean entry : uploadEntries) {
            answerPaths.add(entry.getPath());
        }
        return answerPaths;
    }

    public List<MediaBean> filterAndSortImages(List<MediaBean> imageMedia) {
        List<MediaBean> imageTypes = new ArrayList<>();
        for (MediaBean item : imageMedia) {
            // Only images with a nonzero position are kept, the reverse of the position-0 rule in
            // filterAudio and filterVideoAndImage.
            if (item.getPosition() != 0) {
                if (item.isImg())
                    imageTypes.add(item);
            }
        }
        // Sorted by position in ascending order, so positions 3, 1, 2 come out as 1, 2, 3.
        imageTypes.sort(Comparator.comparingInt(MediaBean::getPosition));
        return imageTypes;
    }

    public float computeMaxOptionWidth(Context context, List<String> optionList) {
        // The chose_width dimension is a floor; an option only widens the result when its measured
        // width reaches or passes it.
        float maxWidth = context.getResources().getDimension(R.dimen.chose_width);
        float textSize = context.getResources().getDimension(R.dimen.select_text_size);
        float lr = context.getResources().getDimension(R.dimen.select_padding_left) + context.getResources().getDimension(R.dimen.select_padding_right);
        for (int i = 0; i < optionList.size(); i++) {
            // Each option is measured with its index label from LetterIndex, ". ", then the text,
            // plus twice the left and right padding sum. With padding 8 and 12 (sum 20) and a text
            // width of 150, the width is 150 + 40 = 190.
            float width = measureTextWidth(LetterIndex.indexToLetter(i) + ". " + optionList.get(i), textSize) + lr * 2;
            if (width >= maxWidth) {
                maxWidth = width;
            }
        }
        return maxWidth;
    }

    /**
     * Static form of joinWithoutSeparator: a null list gives "" and entries are concatenated with
     * no separator.
     */
    public static String joinStrings(List<String> userAnswerList) {
        if (userAnswerList == null)
            return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < userAnswerList.size(); i++) {
            builder.append(userAnswerList.get(i));
        }
        return builder.toString();
    }

    /**
     * A null list gives "", and [2,0,1] gives "2,0,1", the same comma format as joinWithComma.
     */
    public static String joinIntegers(List<Integer> randomList) {
        if (randomList == null)
            return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < randomList.size(); i++) {
            builder.append(randomList.get(i));
            if (i != randomList.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Maps a displayed option index back through the shuffle list: with randomIntList [2,0,1] and
     * "0", the result is "2".
     */
    public static String mapRandomIndex(List<Integer> randomIntList, String originIndexStr) {
        Logger.logDefault("**** random_list:" + randomIntList);
        if (randomIntList == null || randomIntList.size() == 0)
            return originIndexStr;
        if(TextUtil.isEmpty(originIndexStr))
            return originIndexStr;
        // The string must parse as an int within the list's range; otherwise parseInt throws
        // NumberFormatException or get throws IndexOutOfBoundsException.
        return String.valueOf(randomIntList.get(Integer.parseInt(originIndexStr)));
    }


    /**
     * A null or empty shuffle list returns the input list unchanged. Otherwise each index string
     * is mapped as in mapRandomIndex, so [2,0,1] and ["1","2"] give ["0","1"].
     */
    public static List<String> mapRandomIndexes(List<Integer> randomIntList, List<String> originIndexStrList) {
        Logger.logDefault("random_medias:" + randomIntList);
        if (randomIntList == null || randomIntList.size() == 0)
            return originIndexStrList;
        List<String> newList;
        // An empty input list is returned as the same instance; a non-empty one gets a new list,
        // and the input is not modified.
        if (originIndexStrList.size() == 0)
            return originIndexStrList;
        else
            newList = new ArrayList<>();
        for (int i = 0; i < originIndexStrList.size(); i++) {
            newList.add("" + randomIntList.get(Integer.parseInt(originIndexStrList.get(i))));
        }
        return newList;
    }


    /**
     * Rebuilds the answer word with the user's input in each hidden position, for display.
     */
    public static String buildBlankFilledText(Subject subjectApiAB) {
        StringBuilder blankFilledBuilder = new StringBuilder();
        // k walks the characters of the correct answer, and inputIndex moves to the next user
        // entry only at hidden positions, so user entries fill the blanks in order.
        for (int k = 0, inputIndex = 0; k < subjectApiAB.getAnswer().length(); k++) {
            // Hidden indexes can be stored as "1" or as "1.0", so both forms are checked.
            if (subjectApiAB.getAnswerHiddenIndex().contains(String.valueOf(k))
                    || subjectApiAB.getAnswerHiddenIndex().contains(k + ".0")) {
                // A missing or empty user entry for this blank is shown as "_". With answer "cat",
                // hidden index "1" and no input, the result is "c_t"; with input ["a"] it is
                // "cat".
                if (subjectApiAB.getUserAnswerList() != null && subjectApiAB.getUserAnswerList().size() > 0 &&
                        inputIndex < subjectApiAB.getUserAnswerList().size() && !TextUtil.isEmpty(subjectApiAB.getUserAnswerList().get(inputIndex)) &&
                        subjectApiAB.getUserAnswerList().get(inputIndex).length() > 0) {
                    blankFilledBuilder.append(subjectApiAB.getUserAnswerList().get(inputIndex));
                } else {
                    blankFilledBuilder.append("_");
                }
                inputIndex++;
            } else {
                blankFilledBuilder.append(subjectApiAB.getAnswer().charAt(k));
            }
        }
        // trim removes leading and trailing whitespace from the built text.
        return blankFilledBuilder.toString().trim();
    }

    public static boolean hasUserAnswer(Subject subjectApiAB) {
        // Each known type uses its own answer field; write uses the flagged state and upload uses
        // the active state rather than any answer text.
        if ("write".equals(subjectApiAB.getType())) {
            return subjectApiAB.isFlagged();
        } else if ("upload".equals(subjectApiAB.getType())) {
            return subjectApiAB.isActive();
        } else if ("line".equals(subjectApiAB.getType())) {
            return !TextUtil.isEmpty(subjectApiAB.getUserAnswer());
        } else if ("single_choice".equals(subjectApiAB.getType())) {
            return !TextUtil.isEmpty(subjectApiAB.getUserAnswer());
        } else if ("choice".equals(subjectApiAB.getType())) {
            return !(subjectApiAB.getUserAnswerList() == null || subjectApiAB.getUserAnswerList().size() == 0);
        } else if ("determine".equals(subjectApiAB.getType())) {
            return !TextUtil.isEmpty(subjectApiAB.getUserAnswer());
        } else if ("ix_box".equals(subjectApiAB.getType()) || "xii_box".equals(subjectApiAB.getType())) {
            return !(subjectApiAB.getUserAnswerList() == null || subjectApiAB.getUserAnswerList().size() == 0);
        } else if ("spell".equals(subjectApiAB.getType())) {
            //普通拼写问题
            if (subjectApiAB.getAnswerHiddenIndex() == null || subjectApiAB.getAnswerHiddenIndex().size() == 0) {
                // Spell without hidden indexes is a whole-word answer stored as one string; with
                // hidden indexes, each blank is a list entry.
                return !TextUtil.isEmpty(subjectApiAB.getUserAnswer());
            } else {
                return !(subjectApiAB.getUserAnswerList() == null || subjectApiAB.getUserAnswerList().size() == 0);
            }
        }  else if ("fill".equals(subjectApiAB.getType())) {
            // A fill answer counts only when the list exists, is non-empty, and has at least one
            // non-empty entry.
            return !(subjectApiAB.getEditStringList() == null || subjectApiAB.getEditStringList().size() == 0 || allBlank(subjectApiAB.getEditStringList()));
        }
        // An unrecognised or null type string means no answer.
        return false;
    }

    /**
     * An empty list returns true, since no entry breaks the loop.
     */
    public static boolean allBlank(List<String> editStrings) {
        for (int i = 0; i < editStrings.size(); i++) {
            if (!TextUtil.isEmpty(editStrings.get(i)))
                return false;
        }
        return true;
    }

    /**
     * Compares the type string with equals, so a null type gives false.
     */
    public static boolean isUploadType(Subject subjectApiAB) {
        return "upload".equals(subjectApiAB.getType());
    }


    /**
     * Codes 0 to 9 follow the order of the checks; a null subject or an unknown type gives -1.
     */
    public static int getQuestionTypeCode(Subject subjectApiAB) {
        if (subjectApiAB == null)
            return -1;
        else if ("single_choice".equals(subjectApiAB.getType())) {
            return 0;
        } else if ("choice".equals(subjectApiAB.getType())) {
            return 1;
        } else if ("determine".equals(subjectApiAB.getType())) {
            return 2;
        } else if ("ix_box".equals(subjectApiAB.getType())) {
            return 3;
        } else if ("xii_box".equals(subjectApiAB.getType())) {
            return 4;
        } else if ("spell".equals(subjectApiAB.getType())) {
            return 5;
        } else if ("write".equals(subjectApiAB.getType())) {
            return 6;
        } else if ("upload".equals(subjectApiAB.getType())) {
            return 7;
        } else if ("fill".equals(subjectApiAB.getType())) {
            return 8;
        } else if ("line".equals(subjectApiAB.getType())) {
            return 9;
        }
        return -1;
    }

    public static void checkAnswer(Subject subjectApiAB) {
        // For write and upload, nothing is set, so the subject keeps its earlier result and score.
        if ("write".equals(subjectApiAB.getType())) {

        } else if ("upload".equals(subjectApiAB.getType())) {

        } else if ("line".equals(subjectApiAB.getType())) {
            // matchLinkedItems also writes the pairs string into the user answer, so grading a
            // line question changes getUserAnswer.
            if (matchLinkedItems(subjectApiAB)) {
                subjectApiAB.setUserAnswerResult(true);
                subjectApiAB.setUserAnswerScore(subjectApiAB.getScore());
            } else {
                subjectApiAB.setUserAnswerResult(false);
                subjectApiAB.setUserAnswerScore(0.0);
            }
        } else if ("single_choice".equals(subjectApiAB.getType())) {
            if (TextUtil.isEmpty(subjectApiAB.getUserAnswer())) {
                subjectApiAB.setUserAnswerResult(false);
                subjectApiAB.setUserAnswerScore(0.0);
            } else {
                // The stored answer is an index as shown on screen; it is mapped back to the
                // original option index before it is compared with the answer string.
                String originUserAnswer = mapRandomIndex(subjectApiAB.getRandomList(), subjectApiAB.getUserAnswer());
                if (originUserAnswer.equals(subjectApiAB.getAnswer())) {
                    subjectApiAB.setUserAnswerResult(true);
                    subjectApiAB.setUserAnswerScore(subjectApiAB.getScore());
                } else {
                    subjectApiAB.setUserAnswerResult(false);
                    subjectApiAB.setUserAnswerScore(0.0);
                }
            }
        } else if ("choice".equals(subjectApiAB.getType())) {
            if (subjectApiAB.getUserAnswerList() == null || subjectApiAB.getUserAnswerList().size() == 0) {
                subjectApiAB.setUserAnswerResult(false);
                subjectApiAB.setUserAnswerScore(0.0);
            } else {
                Logger.logDefault("");
                // Each selected index is mapped back the same way, then the whole set is checked
                // against the comma-separated answer.
                List<String> newUserAnswerList = mapRandomIndexes(subjectApiAB.getRandomList(), subjectApiAB.getUserAnswerList());
                if (containsAllAnswers(subjectApiAB.getAnswer(), newUserAnswerList)) {
                    subjectApiAB.setUserAnswerResult(true);
                    subjectApiAB.setUserAnswerScore(subjectApiAB.getScore());
                } else {
                    subjectApiAB.setUserAnswerResult(false);
                    subjectApiAB.setUserAnswerScore(0.0);
                }
            }
        } else if ("determine".equals(subjectApiAB.getType())) {
            if (TextUtil.isEmpty(subjectApiAB.getUserAnswer())) {
                subjectApiAB.setUserAnswerResult(false);
                subjectApiAB.setUserAnswerScore(0.0);
            } else {
                if (!subjectApiAB.getUserAnswer().equals(subjectApiAB.getAnswer())) {
                    subjectApiAB.setUserAnswerResult(true);
                    subjectApiAB.setUserAnswerScore(subjectApiAB.getScore());
                } else {
                    subjectApiAB.setUserAnswerResult(false);
                    subjectApiAB.setUserAnswerScore(0.0);
                }
            }
        } else if ("ix_box".equals(subjectApiAB.getType()) || "xii_box".equals(subjectApiAB.getType())) {
            if (subjectApiAB.getUserAnswerList() == null || subjectApiAB.getUserAnswerList().size() == 0) {
                subjectApiAB.setUserAnswerResult(false);
                subjectApiAB.setUserAnswerScore(0.0);
            } else {
                // Box types need one list entry for each character of the answer, in order; see
                // equalsConcatenated.
                if (equalsConcatenated(subjectApiAB.getAnswer(), subjectApiAB.getUserAnswerList())) {
                    subjectApiAB.setUserAnswerResult(true);
                    subjectApiAB.setUserAnswerScore(subjectApiAB.getScore());
                } else {
                    subjectApiAB.setUserAnswerResult(false);
                    subjectApiAB.setUserAnswerScore(0.0);
                }
            }
        } else if ("spell".equals(subjectApiAB.getType())) {
            //普通拼写问题
            if (subjectApiAB.getAnswerHiddenIndex() == null || subjectApiAB.getAnswerHiddenIndex().size() == 0) {

                if (TextUtil.isEmpty(subjectApiAB.getUserAnswer())) {
                    subjectApiAB.setUserAnswerResult(false);
                    subjectApiAB.setUserAnswerScore(0.0);
                } else {
                    // Only the correct answer is lowercased, so a user answer matches only if it
                    // is already in lowercase; for example "Cat" with input "cat" passes.
                    if (subjectApiAB.getAnswer().toLowerCase().equals(subjectApiAB.getUserAnswer())) {
                        subjectApiAB.setUserAnswerResult(true);
                        subjectApiAB.setUserAnswerScore(subjectApiAB.getScore());
                    } else {
                        subjectApiAB.setUserAnswerResult(false);
                        subjectApiAB.setUserAnswerScore(0.0);
                    }
                }
            } else {
                //填空拼写问题
                Logger.logDefault("### entry.getUser_answer_list():" + subjectApiAB.getUserAnswerList());
                if (subjectApiAB.getUserAnswerList() == null) {
                    subjectApiAB.setUserAnswerResult(false);
                    subjectApiAB.setUserAnswerScore(0.0);
                } else {
                    // The target string of hidden characters is built once and stored on the
                    // subject; later calls reuse it even if the answer changes.
                    if (TextUtil.isEmpty(subjectApiAB.getSpellLineStr())) {
                        // 取出答案中被隐藏位置的字符
                        String spellAnswer = subjectApiAB.getAnswer().toLowerCase();
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < spellAnswer.length(); i++) {
                            // Only hidden indexes stored as plain integers like "2" are matched
                            // here; "2.0" entries, which buildBlankFilledText accepts, add no
                            // character.
                            if (subjectApiAB.getAnswerHiddenIndex().contains(String.valueOf(i))) {
                                builder.append(spellAnswer.charAt(i));
                            }
                        }
                        subjectApiAB.setSpellLineStr(builder.toString());
                    }
                    // The user's entries are joined, lowercased and compared with the target; with
                    // answer "Apple", hidden "1" and "2", the target is "pp".
                    if (joinStrings(subjectApiAB.getUserAnswerList()).toLowerCase().equals(subjectApiAB.getSpellLineStr())) {
                        subjectApiAB.setUserAnswerResult(true);
                        subjectApiAB.setUserAnswerScore(subjectApiAB.getScore());
                    } else {
                        subjectApiAB.setUserAnswerResult(false);
                        subjectApiAB.setUserAnswerScore(0.0);
                    }
                }
            }
        } else if ("fill".equals(subjectApiAB.getType())) {
            if (subjectApiAB.getEditStringList() == null || subjectApiAB.getEditStringList().size() == 0) {
                subjectApiAB.setUserAnswerResult(false);
                subjectApiAB.setUserAnswerScore(0.0);
            } else {
                if (allBlank(subjectApiAB.getEditStringList())) {
                    subjectApiAB.setUserAnswerResult(false);
                    subjectApiAB.setUserAnswerScore(0.0);
                    return;
                }
                // Each blank must have exactly one expected value in metas; if the counts differ,
                // the answer is wrong without any per-blank check.
                if (subjectApiAB.getEditStringList().size() != subjectApiAB.getMetas().size()) {
                    subjectApiAB.setUserAnswerResult(false);
                    subjectApiAB.setUserAnswerScore(0.0);
                } else {
                    // With chkAnswerOrder equal to 1, blank k is checked only against meta k.
                    // Otherwise each blank may match any meta.
                    if (subjectApiAB.getChkAnswerOrder() == 1) {
                        subjectApiAB.setFillAnswers(new ArrayList<>());
                        for (int k = 0; k < subjectApiAB.getMetas().size(); k++) {
                            //聪明匹配
                            if (subjectApiAB.getChkMatchAnswer() == 1) {
                                // With chkMatchAnswer equal to 1, blank k passes when its text
                                // contains meta k, so "the cat" passes for meta "cat"; otherwise
                                // it must be equal.
                                if (subjectApiAB.getEditStringList().get(k).contains(subjectApiAB.getMetas().get(k))) {
                                    subjectApiAB.getFillAnswers().add(true);
                                } else {
                                    subjectApiAB.getFillAnswers().add(false);
                                }

                            } else {
                                if (subjectApiAB.getEditStringList().get(k).equals(subjectApiAB.getMetas().get(k))) {
                                    subjectApiAB.getFillAnswers().add(true);
                                } else {
                                    subjectApiAB.getFillAnswers().add(false);
                                }
                            }
                        }
                    } else {
                        // fillAnswers is replaced with a new list on every call, giving one flag
                        // for each blank, in blank order.
                        subjectApiAB.setFillAnswers(new ArrayList<>());
                        for (int k = 0; k < subjectApiAB.getEditStringList().size(); k++) {
                            String value = subjectApiAB.getEditStringList().get(k);
                            if (subjectApiAB.getChkMatchAnswer() == 1) {
                                // Loose matching: a blank passes when its text contains any meta.
                                // Nothing stops two blanks from matching the same meta.
                                if (containsAnyAnswer(value, subjectApiAB.getMetas())) {
                                    subjectApiAB.getFillAnswers().add(true);
                                } else {
                                    subjectApiAB.getFillAnswers().add(false);
                                }
                            } else {
                                if (subjectApiAB.getMetas().contains(value)) {
                                    subjectApiAB.getFillAnswers().add(true);
                                } else {
                                    subjectApiAB.getFillAnswers().add(false);
                                }
                            }
                        }
                    }
                    Logger.logDefault("结果" + subjectApiAB.getFillAnswers());
                    // Full score only if every blank's flag is true; the first false ends the
                    // loop.
                    boolean result = true;
                    //判断正确性
                    for (int k = 0; k < subjectApiAB.getFillAnswers().size(); k++) {
                        if (!subjectApiAB.getFillAnswers().get(k)) {
                            result = false;
                            break;
                        }
                    }
                    if (result) {
                        subjectApiAB.setUserAnswerResult(true);
                        subjectApiAB.setUserAnswerScore(subjectApiAB.getScore());
                    } else {
                        subjectApiAB.setUserAnswerResult(false);
                        subjectApiAB.setUserAnswerScore(0.0);
                    }
                }
            }
        }
    }

    /**
     * Returns false for a null column. Otherwise it returns true only when each item in the longer
     * column has its current position among its allowed positions.
     */
    public static boolean matchLinkedItems(Subject entry) {
        if (entry.getLineListA() == null || entry.getLineListB() == null) {
            return false;
        }
        boolean result = true;
        int aSize = entry.getLineListA().size();
        int bSize = entry.getLineListB().size();
        //true代表A多，false代表B多
        boolean isAmore = (aSize >= bSize);
        StringBuilder builder = new StringBuilder();
        for (SubjectLayoutItem itemA : entry.getLineListA()) {
            if (!isAmore)
                continue;
            int bIndex = -1;
            if (itemA.getPosition() >= 0) {
                // A position of -1 means no line; otherwise the position indexes into the other
                // column, and that item's index is recorded.
                bIndex = entry.getLineListB().get(itemA.getPosition()).getIndex();
            }

            // Items with no line still take part in this check, so -1 must be among an item's
            // allowed positions for an unlinked item to pass.
            if (!itemA.getRelativePositions().contains(itemA.getPosition())) {
                result = false;
            }

            //B列有连线的记录序号，没有连线时位置为-1
            if (bIndex >= 0) {
                // Each line becomes "ownIndex^^^^otherIndex,", for example A item 0 linked to B
                // index 2 gives "0^^^^2,".
                builder.append(itemA.getIndex()).append("^^^^").append(bIndex).append(",");
            }
        }

        for (SubjectLayoutItem itemB : entry.getLineListB()) {
            if (isAmore)
                continue;
            int aIndex = -1;
            if (itemB.getPosition() >= 0) {
                aIndex = entry.getLineListA().get(itemB.getPosition()).getIndex();
            }
            if (!itemB.getRelativePositions().contains(itemB.getPosition())) {
                result = false;
            }
            if (aIndex >= 0) {
                builder.append(itemB.getIndex()).append("^^^^").append(aIndex).append(",");
            }
        }
        //移除最后的逗号
        if (builder.lastIndexOf(",") != -1) {
            builder.deleteCharAt(builder.lastIndexOf(","));
        }

        // The built pairs string overwrites the user answer on every grading call.
        entry.setUserAnswer(builder.toString());

        return result;
    }

    /**
     * 包含所有答案?
     */
    public static boolean containsAllAnswers(String answer, List<String> userAnswerList) {
        //先确定长度，然后确定每个是否相等
        if (answer.split(",").length != userAnswerList.size())
            return false;
        // After the count check, each selected value must occur as a substring of the answer.
        // Answer "0,2" with ["2","0"] passes, and with ["0"] fails on count.
        for (int i = 0; i < userAnswerList.size(); i++) {
            if (!answer.contains(userAnswerList.get(i)))
                return false;
        }
        return true;
    }

    /**
     * 字符串连接后是相等的?
     */
    public static boolean equalsConcatenated(String answer, List<String> userAnswerList) {
        // The answer length is compared with the number of entries, so each entry is expected to
        // be one character; "ABC" with ["A","B","C"] passes, and ["AB","C"] fails here.
        if (answer.length() != userAnswerList.size())
            return false;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < userAnswerList.size(); i++) {
            builder.append(userAnswerList.get(i));
        }
        return answer.equals(builder.toString());
    }

    /**
     * 包含任一答案?
     */
    public static boolean containsAnyAnswer(String value, List<String> metas) {
        // The first meta found in the value returns true; an empty meta would match any value,
        // since every string contains "".
        for (String answer : metas) {
            if (value.equals(answer)) {
                return true;
            }
            if (value.contains(answer)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null list, an empty list, or a list whose entries are all empty per TextUtil counts as no
     * answer.
     */
    public static boolean isEmptyAnswers(List<String> userAnswerList) {
        if (userAnswerList == null || userAnswerList.size() == 0)
            return true;
        for (int i = 0; i < userAnswerList.size(); i++) {
            if (!TextUtil.isEmpty(userAnswerList.get(i)))
                return false;
        }
        return true;
    }

}
