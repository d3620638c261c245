/*
 * Launch screen that opens the main screen after a two-second wait. When ConfigStore's getFirst
 * returns true, it first shows an agreement panel whose text links to the service and privacy
 * agreements. Cancel closes this screen; confirm hides the panel and starts the wait. A single
 * Handler holds the pending launch, and starting, firing or destroying clears its queue, so only
 * one launch is pending at a time.
 */
package towin.pad.app.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;

import app.config.ConfigStore;
import app.sync.SyncActivity;
import app.ui.binding.ActivityIndexBinding;

import towin.pad.app30phone.R;

public class IndexActivity extends SyncActivity {
    /**
     * Created with the thread's looper, so the delayed launch runs on the main thread.
     */
    public final Handler handler = new Handler();
    public final Runnable launchMainRunnable = this::onTimeout;
    public ActivityIndexBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        binding = ActivityIndexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Nothing here stores that the agreement was accepted.
        if (new ConfigStore().getFirst(this)) {
            showAgreement();
        } else {
            scheduleTimeout();
        }
    }

    public final void showAgreement() {
        ScrollView view = findViewById(R.id.ail_first);
        view.setVisibility(View.VISIBLE);
        String p1 = getString(R.string.lab_first);
        SpannableString spanString = new SpannableString(p1);
        String p2 = getString(R.string.lab_yhxy);
        String p3 = getString(R.string.lab_ystk);
        // Both link texts must occur inside lab_first. Otherwise indexOf returns -1 and setSpan
        // throws.
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openServiceAgreement();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.link_color, getTheme()));
                ds.clearShadowLayer();
            }
        }, p1.indexOf(p2), p1.indexOf(p2) + p2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openPrivacyAgreement();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.link_color, getTheme()));
                ds.clearShadowLayer();
            }
        }, p1.indexOf(p3), p1.indexOf(p3) + p3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tv = findViewById(R.id.ail_cl_title);
        TextView btn1 = findViewById(R.id.ail_cl_cancel);
        TextView btn2 = findViewById(R.id.ail_cl_confirm);
        // The movement method lets the ClickableSpans receive taps; the transparent highlight
        // stops a tapped link from leaving a colored background.
        tv.setHighlightColor(Color.TRANSPARENT);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spanString);
        btn1.setOnClickListener(this::onCancel);
        btn2.setOnClickListener(v -> onConfirm(view, v));
    }

    private void onCancel(View v) {
        finish();
    }

    private void onConfirm(ScrollView view, View v) {
        view.setVisibility(View.GONE);
        scheduleTimeout();
    }

    /**
     * Clears anything queued first, so calling this again restarts the two-second wait instead of
     * queueing a second launch.
     */
    public final void scheduleTimeout() {
        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(launchMainRunnable);
        handler.postDelayed(launchMainRunnable, 2000L);
    }

    private void onTimeout() {
        handler.removeCallbacksAndMessages(null);
        goToMain();
    }

    /**
     * Finishing here removes this screen from the back stack once the main screen opens.
     */
    public final void goToMain() {
        NewMainActivity.launch(this);
        finish();
    }

    @Override
    public void onDestroy() {
        // Drops a pending launch if the screen is destroyed before the two seconds pass.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
