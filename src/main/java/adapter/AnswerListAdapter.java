package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.util.List;

import app.ui.binding.QdResultItemBinding;
import app.util.TextUtil;
import theme.ThemeProvider;

import towin.pad.app30phone.R;

/**
 * The student's answers in the result dialog of a pushed question, each marked right or wrong
 * against the right answer: a right icon and body for an answer that is the right answer or one
 * of its comma-separated parts ("A , C" for a multiple choice), the wrong ones otherwise.
 */
public class AnswerListAdapter extends RecyclerView.Adapter<AnswerListAdapter.AnswerHolder> {

    public final ThemeProvider theme;
    public final List<String> answers;
    public final String rightStr;

    public AnswerListAdapter(ThemeProvider theme, List<String> answers, String rightStr) {
        this.theme = theme;
        this.answers = answers;
        this.rightStr = rightStr;
    }

    @NonNull
    @Override
    public AnswerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        QdResultItemBinding binding = QdResultItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AnswerHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerHolder holder, @SuppressLint("RecyclerView") int position) {
        String answer = answers.get(position) == null ? "" : answers.get(position);
        holder.binding.qrilTxt.setText(answer);
        Context ctx = holder.binding.getRoot().getContext();
        VectorDrawableCompat icon;
        if (isRight(answer.trim())) {
            icon = VectorDrawableCompat.create(ctx.getResources(), R.drawable.ic_svg_right, ctx.getTheme());
            if (icon != null) {
                icon.setTint(theme.getRightColor());
            }
            holder.binding.qrilBg.setBackground(theme.getRightBodyDrawable(ctx));
            holder.binding.qrilTxt.setTextColor(theme.getRightColor());
        } else {
            icon = VectorDrawableCompat.create(ctx.getResources(), R.drawable.ic_svg_error, ctx.getTheme());
            if (icon != null) {
                icon.setTint(theme.getErrorColor());
            }
            holder.binding.qrilBg.setBackground(theme.getErrorBodyDrawable(ctx));
            holder.binding.qrilTxt.setTextColor(theme.getErrorColor());
        }
        holder.binding.qrilImg.setImageDrawable(icon == null ? null : icon.mutate());
    }

    /**
     * Case is ignored. An empty answer is never right, and the "未作答" placeholder matches no
     * right answer.
     */
    private boolean isRight(String answer) {
        if (TextUtil.isEmpty(answer) || TextUtil.isEmpty(rightStr)) {
            return false;
        }
        if (answer.equalsIgnoreCase(rightStr.trim())) {
            return true;
        }
        for (String part : rightStr.split(",")) {
            if (answer.equalsIgnoreCase(part.trim())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    public static class AnswerHolder extends RecyclerView.ViewHolder {
        public QdResultItemBinding binding;

        public AnswerHolder(@NonNull View itemView, QdResultItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
