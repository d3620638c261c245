/*
 * Shows the outcome of a quick-answer round in a modal window. The possible states are submitted
 * and waiting, wrong answer, won, or lost. Both show methods inflate the layout through
 * createView, then fill it with bindResult, which picks a state from its flags, toggles the
 * layout's parts and returns as soon as that state is drawn. The dialog and binding fields are
 * shared: showResult rebinds a window that is already showing, while showSubmitted always
 * dismisses it and builds a new one. Both block the back key and outside touches, so closing is
 * left to code such as dismissDialog.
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
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.text.DecimalFormat;
import java.util.List;

import app.util.Logger;
import app.util.TextUtil;

import theme.ThemeProvider;

import adapter.AnswerListAdapter;

import towin.pad.app.bean.AnswerBackBean;
import towin.pad.app30phone.R;

import app.ui.binding.QdResultBinding;

/**
 * 答题结果显示
 */
public class AnswerResultDialog {

    public Context context;

    public AnswerResultDialog(Context context) {
        this.context = context;
    }

    /**
     * Last dialog built by a show method. It is kept after dismissal, so checks here test
     * isShowing as well as null.
     */
    public AlertDialog dialog;
    /**
     * Binding of the most recently inflated view. Each createView call replaces it, and bindResult
     * inflates one itself if none exists yet.
     */
    public QdResultBinding binding ;


    /**
     * 隐藏提示
     */
    public void dismissDialog() {
        // Both checks make this a no-op before any show or after the window is gone. The field is
        // not cleared, so it can be called repeatedly.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final View createView() {
        // Each call inflates a fresh layout and overwrites binding, so the next bindResult fills
        // this new view rather than the one already on screen.
        binding = QdResultBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /**
     * States are checked in order: submitted, then isWrong, then hasJs, else lost. So submitted
     * outranks isWrong, and isWrong outranks hasJs. answerBackBean is read without a null check on
     * every path except the submitted one and the line/write-subject test, so it must be non-null
     * unless submitted is true.
     */
    public final void bindResult(
            ThemeProvider theme0,
            boolean submitted,
            boolean isWrong,
            boolean hasJs,
            boolean right,
            AnswerBackBean answerBackBean,
            boolean isQuestion
    ) {
        if (binding == null) {
            binding = QdResultBinding.inflate(LayoutInflater.from(context));
        }
        // The submitted state returns before the layout and window reset below; showSubmitted sets
        // the window gravity itself after binding.
        if (submitted) {
            if (isQuestion) {
                // 回答题目，变更颜色为纯黄色视图
                binding.background.setVisibility(View.GONE);
                binding.resultText.setVisibility(View.GONE);
                binding.resultError.setVisibility(View.GONE);
                binding.lineError.setVisibility(View.VISIBLE);
                binding.lineError.setBackgroundResource(R.drawable.shape_subject_line_yellow_15r);
                binding.fourLineTitle.setText("提交成功，请等待评审");
                binding.fourLineTitle.setTextColor(theme0.getTextColor());
            } else {
                // Full yellow card variant. Only title and loading text are themed, and resultBody
                // stays hidden until a later result bind shows it again.
                binding.lineError.setVisibility(View.GONE);
                binding.background.setBackgroundResource(R.mipmap.ic_bg_yellow);
                binding.result.setVisibility(View.VISIBLE);
                binding.title.setVisibility(View.VISIBLE);
                binding.resultBody.setVisibility(View.GONE);
                binding.title.setTextColor(theme0.getTextColor());
                binding.loading.setTextColor(theme0.getTextColor());
            }
            return;
        }
        // Restore the parts that the submitted state or an earlier result may have hidden, so
        // rebinding the same view starts from a known layout.
        binding.background.setVisibility(View.VISIBLE);
        binding.result.setVisibility(View.GONE);
        binding.title.setVisibility(View.VISIBLE);
        binding.resultBody.setVisibility(View.VISIBLE);
        binding.lineError.setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams) binding.top.getLayoutParams()).removeRule(RelativeLayout.CENTER_IN_PARENT);
        binding.top.requestLayout();
        // When a window already exists, put back the centered, full-width, transparent placement
        // that the line-subject branch below may have moved to the top.
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
        }
        // Wrong answer: the score row, the right-answer comparison row and the check image are
        // hidden in both sub-cases.
        if (isWrong) {
            binding.scoreLayout.setVisibility(View.GONE);
            binding.resultRight.setVisibility(View.GONE);
            binding.rightImage.setVisibility(View.GONE);
            // 判断是否是划线题
            if (answerBackBean!=null &&
                    (answerBackBean.isIs_line_subject() || answerBackBean.isIs_write_subject())) {
                // Line and write subjects use the slim strip at the top of the screen instead of
                // the card. This matches the gravity showResult derives from lineError visibility.
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(layoutParams);
                }
                binding.background.setVisibility(View.GONE);
                binding.resultText.setVisibility(View.GONE);
                binding.resultError.setVisibility(View.GONE);
                binding.lineError.setVisibility(View.VISIBLE);
                binding.fourLineTitle.setText("很遗憾，回答错误");
                binding.fourLineTitle.setTextColor(theme0.getErrorColor());
                return;
            }
            // 修改文本为回答错误
            binding.background.setBackgroundResource(R.mipmap.ic_bg_red);
            binding.resultText.setVisibility(View.VISIBLE);
            binding.resultError.setVisibility(View.VISIBLE);
            binding.title.setText("很遗憾，回答错误");
            binding.title.setTextColor(theme0.getErrorColor());
            // The correct answers come from qd_bean for this entry. The adapter also receives
            // right_str, which is the same string shown in resultText below.
            List<String> realAnswerList = answerBackBean.getQd_bean().get_real_answer_str_list(answerBackBean.getEntry());
            AnswerListAdapter answerListAdapter = new AnswerListAdapter(
                    theme0,
                    realAnswerList,
                    answerBackBean.getRight_str()
            );
            binding.recycle.setLayoutManager(new LinearLayoutManager(context));
            binding.recycle.setAdapter(answerListAdapter);
            binding.resultText.setText("正确答案：" + answerBackBean.getRight_str());
            // The correct-answer text shows only when the round config's answer flag is the string
            // "1". INVISIBLE rather than GONE keeps its space, so the card height does not change.
            if (answerBackBean.getInfo_bean()!=null
                    && answerBackBean.getInfo_bean().getConfig()!=null
                    && "1".equals(answerBackBean.getInfo_bean().getConfig().getAnswer())) {
                binding.resultText.setVisibility(View.VISIBLE);
            } else {
                binding.resultText.setVisibility(View.INVISIBLE);
            }

            return;
        }
        // hasJs marks a won round: a green card with the score gained.
        if (hasJs) {
            binding.background.setBackgroundResource(R.mipmap.ic_bg_green);
            binding.rightImage.setVisibility(View.VISIBLE);
            binding.resultText.setVisibility(View.GONE);
            binding.resultError.setVisibility(View.GONE);
            binding.resultRight.setVisibility(View.GONE);
            binding.scoreLayout.setVisibility(View.VISIBLE);
            binding.title.setText("恭喜你，抢答成功");
            binding.title.setTextColor(context.getResources().getColor(R.color.green_dark,context.getTheme()));
            binding.rightLabel.setTextColor(context.getResources().getColor(R.color.green_dark,context.getTheme()));
            binding.rightScore.setTextColor(context.getResources().getColor(R.color.green_dark,context.getTheme()));
            // Pattern "0" prints the score with no decimals, e.g. 12.0 gives "+12分". Any fraction
            // is rounded to a whole number.
            DecimalFormat decimalFormat = new DecimalFormat("0");
            binding.rightScore.setText("+"
                    + decimalFormat.format(answerBackBean.getEntry().getScore())
                    + "分");

            // The score row stays only when the config's score flag is "1".
            if (answerBackBean.getInfo_bean()!=null
                    && answerBackBean.getInfo_bean().getConfig()!=null
                    && "1".equals(answerBackBean.getInfo_bean().getConfig().getScore())) {
                binding.scoreLayout.setVisibility(View.VISIBLE);
            } else {
                // Without the score line, top is centered. The rule is removed at the start of the
                // next bind of this view.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.top.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                binding.top.requestLayout();
                binding.scoreLayout.setVisibility(View.GONE);
            }

            return;
        }
        // Neither wrong nor won: the round was lost, either in time or by timing out.
        binding.background.setBackgroundResource(R.mipmap.ic_bg_yellow);
        binding.resultError.setVisibility(View.GONE);
        binding.scoreLayout.setVisibility(View.GONE);
        binding.resultRight.setVisibility(View.VISIBLE);
        binding.rightImage.setVisibility(View.GONE);
        binding.resultText.setVisibility(View.GONE);
        binding.title.setText("很遗憾，抢答失败");
        binding.title.setTextColor(context.getResources().getColor(R.color.orange));
        // The timeout case hides the comparison row and centers top, using the same rule.
        if (answerBackBean.isTime_out()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.top.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            binding.top.requestLayout();
            binding.resultRight.setVisibility(View.GONE);
        } else {

            // Not a timeout: show the comparison row with the used time from info_bean and, if the
            // config allows, info_bean's msg.
            binding.resultRight.setVisibility(View.VISIBLE);
            if (answerBackBean.getInfo_bean()!=null) {
                Logger.logDefault("bean.getInfo_bean().getUsed_time():" + answerBackBean.getInfo_bean().getUsed_time());
                // An empty formatted time clears the label instead of showing a bare prefix. If
                // info_bean is null, failTime keeps whatever text it had.
                String usedTime = TextUtil.formatMillisString(answerBackBean.getInfo_bean().getUsed_time());
                if (!TextUtil.isEmpty(usedTime)) {
                    binding.failTime.setText("用时: " + usedTime);
                } else {
                    binding.failTime.setText("");
                }
            }
            // The player's own time is filled in but stays hidden; INVISIBLE keeps its slot in the
            // row.
            binding.failMyTime.setVisibility(View.INVISIBLE);

            binding.failMyTime.setText("用时: " + answerBackBean.getMy_time());
            Logger.logDefault("bean.getInfo_bean():" + answerBackBean.getInfo_bean());
            // A config who flag of "1" shows info_bean's msg and makes failTime visible. Otherwise
            // a generic line is shown and failTime stays invisible.
            if (answerBackBean.getInfo_bean()!=null
                    && answerBackBean.getInfo_bean().getConfig()!=null
                    && "1".equals(answerBackBean.getInfo_bean().getConfig().getWho())) {
                binding.failUser.setText(answerBackBean.getInfo_bean().getMsg());
                binding.failTime.setVisibility(View.VISIBLE);
            } else {
                binding.failUser.setText("很遗憾你抢答失败");
                binding.failTime.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * 设置显示文本
     * @param answerBackBean 抢答信息
     */
    public void showResult(
            ThemeProvider theme0,
            boolean submitted,
            boolean hasJs,
            boolean rightAnswer,
            AnswerBackBean answerBackBean
    ) {
        // Reuse path: with a showing window and a binding, rebind in place so the window stays on
        // screen. Arguments map by position: submitted goes to bindResult's isWrong, hasJs to
        // hasJs, rightAnswer to right, and bindResult's submitted and isQuestion are false.
        if (dialog != null && dialog.isShowing() && binding!=null) {
            bindResult(theme0, false, submitted, hasJs, rightAnswer, answerBackBean, false);
            return;
        }
        // Bind before the dialog is built so the gravity below can read the bound lineError state.
        View view = createView();
        bindResult(theme0, false, submitted, hasJs, rightAnswer, answerBackBean, false);
        dialog = new AlertDialog.Builder(context).setView(view).show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                Logger.logDefault("onkey_" + keyCode);
                // Returning true consumes BACK, which keeps the result on screen. Other keys fall
                // through to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Example: a wrong line-subject answer leaves lineError visible, so the window sits at the
        // top. Every other state here is centered.
        layoutParams.gravity = binding.lineError.getVisibility() == View.VISIBLE ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

    }

    /**
     * 设置显示文本
     */
    public void showSubmitted(
            ThemeProvider theme0,
            boolean isQuestion
    ) {
        // Always rebuilds, so a showing result card is replaced rather than rebound.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        View view = createView();
        // answerBackBean is null here; the submitted branch returns before reading it.
        bindResult(theme0, true, false, false, false, null, isQuestion);
        dialog = new AlertDialog.Builder(context).setView(view).show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                Logger.logDefault("onkey_" + keyCode);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // isQuestion bound the slim strip, which sits at the top like the line-subject result.
        layoutParams.gravity = isQuestion ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

    }

}
