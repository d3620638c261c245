/*
 * Shows the player's own results for a match as one paged list under pull-to-refresh. onCreate
 * reads the match and self-service ids, sets up RankingAdapter with the refresh header and footer,
 * then loads page 1. loadPage blocks overlapping requests with the loading flag, moves the page
 * counter and passes results to renderPage. renderPage replaces or appends rows and enables load
 * more only while fewer rows are shown than the server's total.
 */
package towin.pad.app.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import adapter.RankingAdapter;
import app.net.PadApi;
import app.ui.binding.ActivityRankingMyBinding;
import app.sync.SyncActivity;

import towin.pad.app.bean.NetRankingBean;
import towin.pad.app.result.RankingMyResult;
import towin.pad.app30phone.R;

public class RankingMyActivity extends SyncActivity {
    public RankingAdapter adapter;
    public ActivityRankingMyBinding binding;
    /**
     * True while a request is in flight; loadPage ignores calls until onSuccess or onError clears
     * it.
     */
    public boolean loading = false;
    public String matchId;
    /**
     * One-based page; a refresh resets it to 1 and load more adds one before the request goes out.
     */
    public int page = 1;
    public String selfserviceId;

    /**
     * The extra keys must match those read in onCreate; with CLEAR_TOP and SINGLE_TOP an instance
     * already in the task is reused.
     */
    public static void start(SyncActivity context, String matchId2, String selfserviceId2) {
        Intent intent = new Intent(context, RankingMyActivity.class);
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
     * A pull that arrives while another request is pending starts no request and leaves the page
     * untouched.
     */
    public final void loadPage(boolean loadMore) {
        if (!this.loading) {
            this.loading = true;
            if (loadMore) {
                this.page++;
            } else {
                this.page = 1;
            }
            PadApi.getMyResult(this, this.matchId, getApp().getAccountId(), this.selfserviceId, getPlayerId(), String.valueOf(this.page), new PadApi.ResultCallback<RankingMyResult>() {
                @Override
                public void onSuccess(RankingMyResult responseObject, String json) {
                    // Cleared before rendering so the next pull can start a new request.
                    loading = false;
                    if (responseObject == null) {
                        // A null response is rendered as an empty page with total 0, which leaves
                        // load more off.
                        renderPage(new ArrayList<>(), loadMore, 0);
                    } else {
                        renderPage(responseObject.getData(), loadMore, responseObject.getTotal());
                    }
                }

                // On error the list keeps its current rows and a load more steps the page back.
                // Load more is switched off until a successful refresh turns it back on.
                public void onError(String msg, String code, boolean retriable) {
                    loading = false;
                    if (loadMore) {
                        page--;
                    }
                    binding.refreshLayout.finishRefresh(true);
                    binding.refreshLayout.finishLoadMore(false);
                    binding.refreshLayout.setEnableLoadMore(false);
                }
            });
        }
    }

    /**
     * finishRefresh and finishLoadMore are both called whichever action ran, so either indicator
     * stops. Example: 15 rows shown, 15 more arrive, total 30: 30 >= 30 disables load more; with
     * total 40 it stays on for the next page.
     */
    public final void renderPage(List<NetRankingBean> newData, boolean loadMore, int total) {
        List<NetRankingBean> currentData = new ArrayList<>();
        if (newData == null) {
            newData = new ArrayList<>();
        }
        if (loadMore) {
            currentData.addAll(this.adapter.getRankings());
        }
        currentData.addAll(newData);
        this.adapter.setRankings(currentData);
        this.binding.refreshLayout.finishRefresh(true);
        this.binding.refreshLayout.finishLoadMore();
        if (currentData.size() >= total) {
            this.binding.refreshLayout.setEnableLoadMore(false);
        } else {
            this.binding.refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityRankingMyBinding.inflate(getLayoutInflater());
        ConstraintLayout root = this.binding.getRoot();
        setContentView(root);
        this.matchId = getIntent().getStringExtra("pad_match_id");
        this.selfserviceId = getIntent().getStringExtra("selfservice_id");
        setupTitleBarWhite(root, getString(R.string.ranking_my));
        setThemeBackground(this.binding.background, null);
        this.adapter = new RankingAdapter(new ArrayList<>());
        this.binding.list.setLayoutManager(new LinearLayoutManager(this));
        this.binding.list.setAdapter(this.adapter);
        // Load more stays off until the first page shows fewer rows than the total.
        this.binding.refreshLayout.setEnableLoadMore(false);
        this.binding.refreshLayout.setPrimaryColors(getResources().getColor(R.color.white_transparent, getTheme()));
        this.binding.refreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true).setProgressBackgroundColorSchemeResource(R.color.white).setColorSchemeResources(R.color.yellow).setSize(1));
        // The footer gets white accent and transparent primary colours to match the header.
        this.binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.white).setPrimaryColorId(R.color.white_transparent));
        this.binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout refreshLayout) {
                RankingMyActivity.this.onRefresh(refreshLayout);
            }
        });
        this.binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore(RefreshLayout refreshLayout) {
                RankingMyActivity.this.onLoadMore(refreshLayout);
            }
        });
        // Only one request runs at start; later ones come from pulls.
        loadPage(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
