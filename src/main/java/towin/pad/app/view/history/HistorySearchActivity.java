/*
 * Lists stored exam history records and lets the user narrow them by tab, keyword and start date.
 * A tab switch, a text edit, a date pick or a cancel each calls loadHistory. loadHistory queries
 * the database helper on a background task using the shared fields isBook and cursorTime, then
 * hands the result to HistoryAdapter. An unfiltered query also rebuilds mAnchors, the day list the
 * date picker is shown with. Tapping a row opens HistoryDetialActivity for that record.
 */
package towin.pad.app.view.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.HistoryItemBinding;
import app.ui.binding.HistorySearchBinding;
import app.dialog.DatePickerDialog;
import app.model2.History;
import app.sync.SyncActivity;
import app.util.DateUtils;
import app.util.KeyboardUtil;
import app.util.TextUtil;

import towin.pad.app.self_view.TabDrawView;
import towin.pad.app30phone.R;

public class HistorySearchActivity extends SyncActivity {

    public HistorySearchBinding binding;
    public DatePickerDialog filterDialog;
    /**
     * True while the first tab is selected; the background query reads it, so it must be set
     * before a search starts.
     */
    public boolean isBook = true;

    /**
     * Start time chosen in the date picker, with 0 meaning no date filter; text edits keep it, and
     * a tab change or a cancel resets it.
     */
    public long cursorTime;
    /**
     * Label of the chosen date, handed back to the picker when it next opens; empty when no date
     * is set.
     */
    public String filterLabel;
    /**
     * Day of each record from the last unfiltered query, one entry per record, so days repeat when
     * several records share one.
     */
    public List<String> mAnchors;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HistorySearchBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        setupViews();
        // The first load has no keyword and no start time, so it also fills mAnchors for the date
        // picker.
        loadHistory(null, 0);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (filterDialog != null) {
            // A picker left open is dismissed so it does not outlive the activity.
            filterDialog.dismissDialog();
        }
    }

    // 初始化视图
    public final void setupViews() {
        binding.back.setOnClickListener(this::onBackClick);

        binding.tab.setTabListener(new TabDrawView.TabListener() {
            @Override
            public void onTabStateChanged(View view, boolean selected) {
                TextView v = (TextView) view;
                // Selected tab text uses text_color1 and the others text_color4, resolved against
                // the current theme.
                int colorId = selected ? R.color.text_color1 : R.color.text_color4;
                v.setTextColor(getResources().getColor(colorId, getTheme()));
            }

            @Override
            public void onTabChanged(int currentIndex) {
                // Switching tabs drops the date filter and reruns the search with the typed
                // keyword; only tab 0 sets isBook.
                cursorTime = 0;
                filterLabel = "";
                isBook = currentIndex == 0;
                performSearch();
            }
        });


        binding.data.setOnClickListener(this::onDateClick);

        binding.selectEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit runs a new query and leaves the keyboard open.
                loadHistory(s.toString().trim(), cursorTime);
            }
        });

        binding.list.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; each loadHistory result replaces it.
        HistoryAdapter adapter = new HistoryAdapter(new ArrayList<>(), this::openDetail);
        binding.list.setAdapter(adapter);

        setThemeBackground(binding.bg, null);
    }

    // 加载考试列表到界面
    public final void loadHistory(String search, long startTime) {
        loadWithCallback(this, new BackgroundTask<List<History>>() {
            @Override
            public List<History> execute(Context context) {
                // Runs on the background side of loadWithCallback; a null result becomes an empty
                // list, so onResult always receives a list.
                List<History> historyList = getApp().getDbHelper().queryHistory(search, startTime, isBook);
                if (historyList != null) {
                    // Anchors are rebuilt only for unfiltered queries, so a keyword or date search
                    // does not shrink the days the picker offers.
                    if (TextUtil.isEmpty(search) && startTime == 0) {
                        mAnchors = new ArrayList<>();
                        for (int i = 0; i < historyList.size(); i++) {
                            mAnchors.add(historyList.get(i).getDay());
                        }
                    }
                    return historyList;
                }
                return new ArrayList<>();
            }

            @Override
            public void onResult(List<History> result) {
                // The adapter set in setupViews gets the new list and redraws.
                HistoryAdapter adapter = (HistoryAdapter) binding.list.getAdapter();
                adapter.setItems(result);
            }
        });
    }

    public final void performSearch() {
        // The keyword is read from the field, so tab and date changes keep whatever text was
        // typed.
        String keyword = binding.selectEdit.getText().toString().trim();
        searchHistory(cursorTime, keyword);
    }

    public final void searchHistory(long startTime, String keyword) {
        // Unlike text edits, searches started from the tab or the picker hide the keyboard before
        // loading.
        KeyboardUtil.hideKeyboard(this, getWindow().getDecorView().getWindowToken());
        loadHistory(keyword, startTime);
    }

    public final void showDatePicker() {
        // The previous dialog is dismissed before a new one is built, so repeated taps leave one
        // picker open.
        if (filterDialog != null) {
            filterDialog.dismissDialog();
        }
        filterDialog = new DatePickerDialog(this);
        filterDialog.show(mAnchors, filterLabel, new DatePickerDialog.DateCallback() {
            @Override
            public void onDateSelected(long startTime, String label) {
                // The picked start time and label are stored first, so performSearch and the next
                // picker opening both see them.
                cursorTime = startTime;
                filterLabel = label;
                performSearch();
            }

            @Override
            public void onCancel() {
                // Cancelling clears the date filter and reloads with only the keyword and tab
                // applied.
                cursorTime = 0;
                filterLabel = "";
                performSearch();
            }
        });
    }

    private void openDetail(History history) {
        HistoryDetialActivity.startDetail(this, history);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onDateClick(View v) {
        showDatePicker();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press inside the search field passes through untouched; elsewhere the keyboard is
        // hidden when the focused view reports the touch outside the edit text, and the event is
        // then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentView = getCurrentFocus();
            boolean isInside = KeyboardUtil.isTouchInsideView(binding.selectEdit, ev);
            if (isInside) {
                return super.dispatchTouchEvent(ev);
            } else {
                if (KeyboardUtil.isTouchOutsideEditText(currentView, ev)) {
                    KeyboardUtil.hideKeyboard(HistorySearchActivity.this, currentView.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public static void startSearch(SyncActivity activity) {
        Intent intent = new Intent(activity, HistorySearchActivity.class);
        // Same flags as the detail screen: an existing instance is reused and anything above it is
        // cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * Binds one record per row and sends taps on both the action label and the whole row to the
     * same listener.
     */
    public static class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

        public interface ItemClickListener {
            void onItemSelected(History item);
        }

        public List<History> items;
        public final ItemClickListener listener;

        public HistoryAdapter(List<History> items, ItemClickListener listener) {
            this.items = items;
            this.listener = listener;
        }

        @NonNull
        @Override
        public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            HistoryItemBinding binding =
                    HistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HistoryViewHolder(binding.getRoot(), binding);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull HistoryViewHolder holder, @SuppressLint("RecyclerView") int position) {
            History model = items.get(position);
            // Row numbers are 1-based, e.g. position 0 shows "1".
            holder.binding.label1.setText(String.valueOf(position + 1));
            holder.binding.label2.setText(model.getHistoryName());
            holder.binding.label3.setText(formatNumber(model.getAnswerScore()));
            holder.binding.label4.setText(TextUtil.formatHmsOptionalHours(model.getTime()));
            holder.binding.label5.setText(DateUtils.formatDate(model.getLastTime()));
            // Both click targets report the same record, so either one opens the detail screen.
            holder.binding.label6.setOnClickListener(v -> onItemClick(model, v));
            holder.binding.container.setOnClickListener(v -> onItemMenuClick(model, v));
        }

        private void onItemClick(History model, View v) {
            listener.onItemSelected(model);
        }

        private void onItemMenuClick(History model, View v) {
            listener.onItemSelected(model);
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setItems(List<History> items) {
            // Replaces the list reference and redraws every row; a null list shows nothing because
            // getItemCount then returns 0.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        public static class HistoryViewHolder extends RecyclerView.ViewHolder {
            public HistoryItemBinding binding;

            public HistoryViewHolder(@NonNull View itemView, HistoryItemBinding binding) {
                super(itemView);
                this.binding = binding;
            }
        }
    }
}
