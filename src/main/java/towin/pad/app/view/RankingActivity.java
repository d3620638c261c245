/*
 * Shows a match leaderboard in two lists: a paged top list inside a pull-to-refresh layout, and a
 * bottom list holding the player's own rows. onCreate reads the match and self-service ids from
 * the intent, wires both adapters, then starts loadPage(false) and loadRanking together. loadPage
 * keeps the page counter and hands results to renderPage, which replaces or appends rows and
 * decides against the server total whether load more stays on. loadRanking feeds applyList, which
 * sizes the bottom list to one row after layout; toggleExpand, driven by the bottom adapter, grows
 * or shrinks that height through fitHeight and animateHeight, which share the single animator
 * field.
 */
package towin.pad.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import adapter.MyRankAdapter;
import adapter.TopRankAdapter;
import app.net.PadApi;
import app.ui.binding.RankingActivityBinding;
import app.sync.SyncActivity;
import app.util.ScreenUtils;

import towin.pad.app.bean.NetRankingBean;
import towin.pad.app.result.RankingResult;
import towin.pad.app30phone.R;

public class RankingActivity extends SyncActivity {
    /**
     * Shared by every height animation; a new one is only started while this is null or not
     * running.
     */
    public ValueAnimator animator;
    /**
     * Measured height of the first bottom row, set in applyList; fitHeight multiplies it by the
     * row count to expand and uses it alone as the collapsed height.
     */
    public int itemHeight;
    public RankingActivityBinding binding;
    public MyRankAdapter listAdapter;
    public String matchId;
    /**
     * One-based page of the top list; loadPage adds one for load more and resets it to 1 on
     * refresh.
     */
    public int page = 1;
    public String selfserviceId;
    public TopRankAdapter topAdapter;

    public static void onItemClick() {
    }

    /**
     * The extra keys must match those read in onCreate; with CLEAR_TOP and SINGLE_TOP an instance
     * already in the task is reused instead of a second one being stacked.
     */
    public static void start(SyncActivity context, String matchId2, String selfserviceId2) {
        Intent intent = new Intent(context, RankingActivity.class);
        intent.putExtra("pad_match_id", matchId2);
        intent.putExtra("selfservice_id", selfserviceId2);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadPage(false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadPage(true);
    }

    /**
     * Expanding starts the height change first and then shows all rows; collapsing animates down
     * to one row and only calls collapse in the end callback, so rows are removed once the list is
     * already short.
     */
    private void toggleExpand(boolean expand) {
        if (expand) {
            fitHeight(true, null);
            this.listAdapter.expand();
            return;
        }
        fitHeight(false, new Runnable() {
            @Override
            public void run() {
                RankingActivity.this.listAdapter.collapse();
            }
        });
    }

    /**
     * With animate true the work waits for the next layout pass, then animates from the current
     * measured height to padding plus itemHeight per row; with false it animates straight down to
     * itemHeight.
     */
    public final void fitHeight(boolean animate, final Runnable callback) {
        if (animate) {
            this.binding.bottomList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Grow the bottom list to hold all items, capped at three quarters of the screen
                    int height = binding.bottomList.getPaddingTop() + binding.bottomList.getPaddingBottom();
                    // The listener runs on a later layout pass, after toggleExpand has called
                    // expand(), so the count includes every row.
                    for (int i = 0; i < listAdapter.getRankings().size(); i++) {
                        height += RankingActivity.this.itemHeight;
                    }
                    // While height is still zero the listener stays attached and retries on the
                    // next layout pass. Example: 10 rows of 120 px plus 20 px padding give 1220;
                    // on a 1600 px screen maxHeight is 1600 / 4 * 3 = 1200, so the list animates
                    // to 1200.
                    if (height > 0) {
                        // Removed before animating so the layout passes the animation itself
                        // triggers don't start it again.
                        binding.bottomList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int maxHeight = ScreenUtils.getScreenHeight(RankingActivity.this) / 4 * 3;
                        RankingActivity.this.animateHeight(binding.bottomList.getMeasuredHeight(), height > maxHeight ? maxHeight : height, callback);
                    }
                }
            });
            return;
        }
        animateHeight(this.binding.bottomList.getMeasuredHeight(), this.itemHeight, callback);
    }

    /**
     * Fetches the player's own rows; a null response and an error both fall back to an empty list,
     * which applyList turns into a placeholder row.
     */
    public final void loadRanking() {
        PadApi.getMyPreview(this, this.matchId, getApp().getAccountId(), this.selfserviceId, getPlayerId(), new PadApi.ResultCallback<RankingResult>() {

            @Override
            public void onSuccess(RankingResult responseObject, String json) {
                if (responseObject == null) {
                    applyList(new ArrayList<>());
                } else {
                    applyList(responseObject.getData());
                }
            }

            @Override
            public void onError(String msg, String code, boolean retriable) {
                applyList(new ArrayList<>());
            }
        });
    }

    /**
     * The page moves before the request so the request carries the new value; onError steps it
     * back for a failed load more.
     */
    public final void loadPage(boolean loadMore) {
        if (loadMore) {
            this.page++;
        } else {
            this.page = 1;
        }
        // The page number is sent as a string.
        PadApi.getRank(this, this.matchId, getApp().getAccountId(), this.selfserviceId, getPlayerId(), String.valueOf(this.page), new PadApi.ResultCallback<RankingResult>() {

            @Override
            public void onSuccess(RankingResult responseObject, String json) {
                if (responseObject == null) {
                    // A null response is rendered as an empty page with total 0.
                    renderPage(loadMore, new ArrayList<>(), 0);
                } else {
                    renderPage(loadMore, responseObject.getData(), responseObject.getTotal());
                }
            }

            // On error load more is disabled. A failed refresh hides the top list (INVISIBLE
            // keeps its space); a failed load more steps the page back and keeps the rows shown.
            public void onError(String msg, String code, boolean retriable) {
                if (loadMore) {
                    page--;
                    binding.refreshLayout.finishLoadMore(false);
                } else {
                    binding.refreshLayout.finishRefresh(true);
                    binding.refreshLayout.setVisibility(View.INVISIBLE);
                }
                binding.refreshLayout.setEnableLoadMore(false);
            }
        });
    }

    /**
     * The listener is added before setRankings so it catches the layout pass for the new data. It
     * takes child 0 as the row height, sizes the list to one row plus padding, shows it, and sets
     * the refresh layout's bottom margin to that height plus 15 dp so the top list ends above it.
     */
    public final void applyList(List<NetRankingBean> listData) {
        this.binding.bottomList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = binding.bottomList.getChildAt(0).getMeasuredHeight() + binding.bottomList.getPaddingTop() + binding.bottomList.getPaddingBottom();
                itemHeight = binding.bottomList.getChildAt(0).getMeasuredHeight();
                // Until a row has a measured height the listener stays attached and tries again on
                // the next pass.
                if (height > 0) {
                    binding.bottomList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ((ConstraintLayout.LayoutParams) binding.bottomList.getLayoutParams()).height = height;
                    binding.bottomList.requestLayout();
                    binding.bottomList.setVisibility(View.VISIBLE);
                    ((ConstraintLayout.LayoutParams) binding.refreshLayout.getLayoutParams()).bottomMargin = height + ScreenUtils.dpToPx(RankingActivity.this, 15.0f);
                    binding.list.requestLayout();
                }
            }
        });
        // Null or empty data becomes one placeholder row with the player's name and is_none set,
        // so the bottom list always shows the player.
        if (listData == null || listData.size() <= 0) {
            listData = new ArrayList<>();
            NetRankingBean data = new NetRankingBean();
            data.setStu_name(getApp().getPlayer().get_true_name_txt());
            data.setIs_none(true);
            listData.add(data);
        }
        this.listAdapter.setRankings(listData);
    }

    /**
     * A refresh replaces the top rows; load more appends newData to a copy of the current rows.
     * Example: 20 rows shown, 10 arrive, total 35: 30 < 35 keeps load more on; a next page of 5
     * makes 35 and switches it off.
     */
    public final void renderPage(boolean loadMore, List<NetRankingBean> newData, int total) {
        List<NetRankingBean> currentData = new ArrayList<>();
        if (newData == null) {
            newData = new ArrayList<>();
        }
        if (loadMore) {
            currentData.addAll(this.topAdapter.getRankings());
        }
        currentData.addAll(newData);
        this.topAdapter.setRankings(currentData);
        if (loadMore) {
            this.binding.refreshLayout.finishLoadMore();
        } else {
            this.binding.refreshLayout.finishRefresh(true);
            // The total is written into the header only on refresh.
            this.binding.topText.setText(getString(R.string.lab_ranking_top) + total);
        }
        if (currentData.size() > 0) {
            this.binding.refreshLayout.setVisibility(View.VISIBLE);
            if (currentData.size() >= total) {
                this.binding.refreshLayout.setEnableLoadMore(false);
            } else {
                this.binding.refreshLayout.setEnableLoadMore(true);
            }
        } else {
            // With no rows the layout is INVISIBLE, which keeps its space in the layout.
            this.binding.refreshLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * If an animation is already running the call is ignored, along with its callback. Otherwise
     * each frame writes the animated value into the bottom list's layout height, and the callback
     * runs when the 200 ms animation ends.
     */
    public final void animateHeight(int from, int to, final Runnable callback) {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator == null || !valueAnimator.isRunning()) {
            this.animator = ValueAnimator.ofInt(from, to);
            this.animator.setDuration(200L);
            this.animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    super.onAnimationEnd(animation);
                    Runnable runnable = callback;
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            });
            this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    ((ConstraintLayout.LayoutParams) binding.bottomList.getLayoutParams()).height = (Integer) animator.getAnimatedValue();
                    binding.bottomList.requestLayout();
                }
            });
            this.animator.start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = RankingActivityBinding.inflate(getLayoutInflater());
        ConstraintLayout root = this.binding.getRoot();
        setContentView(root);
        this.matchId = getIntent().getStringExtra("pad_match_id");
        this.selfserviceId = getIntent().getStringExtra("selfservice_id");
        setupTitleBarWhite(root, getString(R.string.ranking));
        setThemeBackground(this.binding.bgImg, null);
        this.topAdapter = new TopRankAdapter(new ArrayList<>(), () -> onItemClick());
        this.binding.list.setLayoutManager(new LinearLayoutManager(this));
        this.binding.list.setAdapter(this.topAdapter);
        this.binding.refreshLayout.setEnableLoadMore(false);
        this.binding.refreshLayout.setPrimaryColors(getResources().getColor(R.color.white_transparent, getTheme()));
        this.binding.refreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true).setProgressBackgroundColorSchemeResource(R.color.white).setColorSchemeResources(R.color.yellow).setSize(1));
        this.binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        this.binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout refreshLayout) {
                RankingActivity.this.onRefresh(refreshLayout);
            }
        });
        this.binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore(RefreshLayout refreshLayout) {
                RankingActivity.this.onLoadMore(refreshLayout);
            }
        });
        // The bottom adapter reports expand or collapse as a boolean, routed to toggleExpand.
        this.listAdapter = new MyRankAdapter(new ArrayList<>(), z -> RankingActivity.this.toggleExpand(z));
        this.binding.bottomList.setLayoutManager(new LinearLayoutManager(this));
        this.binding.bottomList.setAdapter(this.listAdapter);
        // Both requests start at once; their callbacks update separate lists.
        loadPage(false);
        loadRanking();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
