/*
 * Shows the current user's ranking rows, collapsed to at most the first row until expanded. When
 * setRankings receives more than one ranking, row 0 carries a toggle icon. Tapping it does not
 * change the state itself: it asks OnToggleListener for the opposite of the current expansion, and
 * the row count changes only when expand() or collapse() is called, each rebinding all rows.
 */
package adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.binding.RankingMyListItemBinding;
import app.util.TextUtil;

import towin.pad.app.bean.NetRankingBean;
import towin.pad.app30phone.R;

public class MyRankAdapter extends RecyclerView.Adapter<MyRankAdapter.MyRankViewHolder> {

    public interface OnToggleListener {
        void onToggle(boolean expand);
    }

    public static class MyRankViewHolder extends RecyclerView.ViewHolder {

        public RankingMyListItemBinding binding;

        public MyRankViewHolder(@NonNull View itemView, RankingMyListItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    public List<NetRankingBean> rankings;

    /**
     * While true, getItemCount reports at most one row, whatever the list size.
     */
    public boolean collapsed = true;
    /**
     * Set only by setRankings, to true when more than one ranking exists; the constructor leaves
     * it false even for a long list.
     */
    public boolean expandable = false;//是否可以展开

    public MyRankAdapter(List<NetRankingBean> rankings,OnToggleListener listener){
        this.rankings = rankings;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull MyRankViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        // Only row 0 can show the toggle, as ic_add while collapsed and ic_arrow_circle_down while
        // expanded; other rows hide it with GONE so recycled holders do not keep it.
        if(position == 0 && expandable ){
            holder.binding.expand.setVisibility(View.VISIBLE);
            if(collapsed){
                holder.binding.expand.setImageResource(R.mipmap.ic_add);
            }else{
                holder.binding.expand.setImageResource(R.mipmap.ic_arrow_circle_down);
            }
        }else{
            holder.binding.expand.setVisibility(View.GONE);
        }
        // A row shows its rank only when is_none is false and rank_sort is positive; for example
        // rank_sort 0 with is_none false still falls to the dash placeholders and the 未上榜 label.
        if (!rankings.get(position).isIs_none()) {
            if (rankings.get(position).getRank_sort()>0){
                holder.binding.number.setText(String.valueOf(rankings.get(position).getRank_sort()));
                holder.binding.score.setText(orDefault(rankings.get(position).getScore())+"分");
                // Used time is divided by 1000 to convert milliseconds to seconds before
                // formatting, so 95000 becomes 95.
                holder.binding.time.setText(TextUtil.formatMinSec(rankings.get(position).getUsed_time()/1000L));
            }else {
                holder.binding.number.setText("——");
                holder.binding.score.setText("未上榜");
                holder.binding.time.setText("——'——'");
            }
        }else {
            holder.binding.number.setText("——");
            holder.binding.score.setText("未上榜");
            holder.binding.time.setText("——'——'");
        }
        holder.binding.name.setText(rankings.get(position).getStu_name());
        // The handler is set on every row, but the toggle is visible only on row 0.
        holder.binding.expand.setOnClickListener((v)->onToggleClick(v));
    }

    private void onToggleClick(View v){
        // Sends the requested new state: while collapsed isExpanded() is false, so onToggle(true)
        // is called.
        listener.onToggle(!isExpanded());
    }

    @NonNull
    @Override
    public MyRankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RankingMyListItemBinding binding  = RankingMyListItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new MyRankViewHolder(binding.getRoot(),binding);
    }

    @Override
    public int getItemCount() {
       // With five rankings this returns 1 while collapsed and 5 when expanded; an empty list
       // gives 0 in both states.
       if (collapsed){
           if (rankings.size()>0){
               return 1;
           }else {
               return 0;
           }
       }else {
           return rankings.size();
       }
    }

    public void setRankings(List<NetRankingBean> rankings){
        this.rankings = rankings;
        // A single ranking leaves nothing to reveal, so expandable turns false and the toggle is
        // hidden; the list must not be null because its size is read here.
        if(rankings.size()>1){
            expandable = true;
        }else{
            expandable = false;
        }
        notifyDataSetChanged();
    }

    /**
     * 转 成绩 默认0
     */
    public static String orDefault(String score){
        // Empty scores show as "0", and callers then append 分.
        return TextUtil.isEmpty(score)?"0":score;
    }

    public List<NetRankingBean> getRankings() {
        return rankings;
    }

    public void collapse(){
        collapsed = true;
        this.notifyDataSetChanged();
    }

    public void expand(){
        collapsed = false;
        this.notifyDataSetChanged();
    }

    public boolean isExpanded(){
        return !collapsed;
    }

    public OnToggleListener listener;
}
