/*
 * Binds each subject as a card: name, optional description, colors from ThemeProvider, and one of
 * two buttons chosen by show_rank. When a subject has several match dates, tapping the time bar
 * opens a popup backed by a DateAdapter; picking a date stores its index as the subject's
 * date_select and rebinds that row through dismissPopup. Start taps go through startAnswer, which
 * stops with a toast once the answer limit is reached and otherwise passes position, subject and
 * the bound date to Listener.onStart.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.binding.MainListItemBinding;
import app.util.DateUtils;
import app.util.ScreenUtils;
import app.util.TextUtil;
import app.util.ToastUtil;

import theme.ThemeProvider;

import towin.pad.app.bean.NetSubjectBean;
import towin.pad.app.bean.NetSubjectDateBean;
import towin.pad.app30phone.R;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder> {

    public interface Listener {
        void onStart(int position,NetSubjectBean subjectBean,NetSubjectDateBean date);
        void onDetail(NetSubjectBean subjectBean);
        void onReport(NetSubjectBean subjectBean);
    }

    public static class SubjectViewHolder extends RecyclerView.ViewHolder {

        public MainListItemBinding binding;

        public SubjectViewHolder(@NonNull View itemView,MainListItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }

    }

    public List<NetSubjectBean> subjects;

    public ThemeProvider provider;

    public SubjectAdapter(ThemeProvider provider,List<NetSubjectBean> subjects, Listener listener) {
        this.provider = provider;
        this.subjects = subjects;
        this.listener = listener;
    }

    /**
     * The most recently shown date popup; null until showDatePopup first runs, and a previous one
     * is dismissed before it is replaced.
     */
    public PopupWindow popupWindow;

    @Override
    public void onBindViewHolder(@NonNull SubjectViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.binding.name.setText(subjects.get(position).getTestpaper().getName());
        // Theme colors and backgrounds are applied on every bind, so recycled holders pick up the
        // current provider.
        holder.binding.button1.setTextColor(provider.getTextColor());
        holder.binding.button1.setBackground(provider.getButtonBackground(holder.binding.getRoot().getContext()));
        holder.binding.button2.setBackground(provider.getTimeBackground(holder.binding.getRoot().getContext()));
        holder.binding.button3.setTextColor(provider.getTextColor());
        holder.binding.button4.setTextColor(provider.getTextColor());
        if (TextUtil.isEmpty(subjects.get(position).getDes())){
            holder.binding.des.setVisibility(View.GONE);
        }else{
            holder.binding.des.setVisibility(View.VISIBLE);
            // The description may hold the two characters backslash and n; they are turned into
            // real line breaks for display.
            holder.binding.des.setText(subjects.get(position).getDes().replace("\\n","\n"));
        }
        // show_rank decides which single button of button3 and button4 is visible; the other is
        // hidden with GONE.
        if (subjects.get(position).show_rank()){
            holder.binding.button3.setVisibility(View.VISIBLE);
            holder.binding.button4.setVisibility(View.GONE);
        }else {
            holder.binding.button3.setVisibility(View.GONE);
            holder.binding.button4.setVisibility(View.VISIBLE);
        }
        holder.binding.button3.setOnClickListener(v -> onDetailClick(position,v));
        holder.binding.button4.setOnClickListener(v -> onReportClick(position,v));

        List<NetSubjectDateBean> dates = subjects.get(position).getMatch_dates();
        // Only more than one date opens a picker; otherwise the time bar listener is cleared so a
        // recycled holder does not keep a previous row's popup handler.
        if (dates.size()>1){ // 多个时间
            holder.binding.arrow.setVisibility(View.VISIBLE);
            holder.binding.timeBar.setOnClickListener(v -> {
                onDateMenuClick(dates,position,v);
            });
        }else {
            holder.binding.arrow.setVisibility(View.GONE);
            holder.binding.timeBar.setOnClickListener(null);
        }
        if (dates.size()>0){
            // date_select indexes match dates and must be in range whenever the list is non-empty;
            // it starts as whatever the subject carries and changes only through the popup.
            NetSubjectDateBean currentDate = dates.get(subjects.get(position).getDate_select());
            String time = DateUtils.formatDate(currentDate.getStart_at()*1000L);
            holder.binding.time.setText(""+time);
            // A state of "10" shows button2 and hides button1; every other state, including null,
            // does the reverse.
            if ("10".equals(subjects.get(position).getState())){
                holder.binding.button2.setVisibility(View.VISIBLE);
                holder.binding.button1.setVisibility(View.GONE);
            }else {
                holder.binding.button2.setVisibility(View.GONE);
                holder.binding.button1.setVisibility(View.VISIBLE);
            }
            // The date is captured at bind time; picking another date in the popup rebinds the row.
            holder.binding.button2.setOnClickListener(v -> onDateItemClick(holder,position,currentDate,v));
        }else {
            // Without dates button2 is hidden, so this row has no path to startAnswer.
            holder.binding.button2.setVisibility(View.GONE);
            holder.binding.button1.setVisibility(View.VISIBLE);
        }

    }

    private void onDetailClick(int position,View v){
        listener.onReport(subjects.get(position));
    }

    private void onReportClick(int position,View v){
        listener.onDetail(subjects.get(position));
    }

    private void onDateMenuClick(List<NetSubjectDateBean> dates, int position, View v){
        // The subject's current date_select is passed as the index to highlight in the popup.
        showDatePopup(v,dates,subjects.get(position).getDate_select(),position);

    }

    private void onDateItemClick(SubjectViewHolder holder,int subjectPosition, NetSubjectDateBean date, View v){
        // The context comes from the holder's root view, which the limit toast needs.
        startAnswer(holder.binding.getRoot().getContext(),subjects.get(subjectPosition),date,subjectPosition);
    }

    /**
     * The chosen date becomes the subject's date_select, and the row is rebound with it.
     */
    private void dismissPopup(int subjectIndex, int dp){
        subjects.get(subjectIndex).setDate_select(dp);
        notifyItemChanged(subjectIndex);
        popupWindow.dismiss();
    }

    @NonNull
    @Override
    public SubjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MainListItemBinding binding  = MainListItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new SubjectViewHolder(binding.getRoot(),binding);
    }

    @Override
    public int getItemCount() {
        // Row count follows the whole subject list, which must not be null.
        return subjects.size();
    }

    public void setSubjects(List<NetSubjectBean> subjects){
        this.subjects = subjects;
        notifyDataSetChanged();
    }

    public Listener listener;

    /**
     *  开始答题
     */
    public final void startAnswer(Context context, NetSubjectBean subjectBean, NetSubjectDateBean date,int position){
        // An allow_answer of 0 means no limit; otherwise the start is blocked once the answer
        // count reaches it, for example limit 3 with 3 answers shows the toast and returns without
        // calling the listener.
        if (subjectBean.getAllow_answer()!=0&&subjectBean.getAllow_answer()<=subjectBean.getPlayer_answer_count()){
            //答题次数已经达到上限
            ToastUtil.showToast(context,"答题次数已达上限");
            return;
        }
        // Reached only when the limit check passes; the listener receives the date captured when
        // the row was bound.
        listener.onStart(position,subjectBean,date);
    }

    public final void showDatePopup(View v, List<NetSubjectDateBean> netSubjectDateBeanList,int selectedIndex,int subjectIndex) {
        // Keeps at most one date popup on screen, since popupWindow holds only the latest.
        if (popupWindow != null){
            popupWindow.dismiss();
        }
        LayoutInflater inflater = LayoutInflater.from(v.getContext());
        // 通过LayoutInflater实例化布局
        View view = inflater.inflate(R.layout.pop_dates_list, null);
        RecyclerView list = view.findViewById(R.id.pdl_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The tapped date's index goes to dismissPopup, which stores it as date_select, rebinds
        // the row and closes the popup.
        DateAdapter dateAdapter = new DateAdapter(provider,netSubjectDateBeanList,selectedIndex,index1 -> {
            dismissPopup(subjectIndex, index1);
        });
        list.setAdapter(dateAdapter);
        // The final true makes the popup focusable; with the transparent background and outside
        // touches enabled, a tap outside closes it, and it is shown 15dp left of the anchor and
        // lifted by the anchor's measured height so it overlaps the time bar instead of hanging
        // below it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // 设置PopupWindow背景为透明色
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //　设置PopupWindow点击外面可以消失
        popupWindow.setOutsideTouchable(true);
        // 第二个参数和第三个参数为偏移量
        popupWindow.showAsDropDown(v, -ScreenUtils.dpToPx(v.getContext(),15.0F), -v.getMeasuredHeight());
    }

}
