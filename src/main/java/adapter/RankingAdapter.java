/*
 * Binds a plain ranking list, showing each entry's name, score with the 分 suffix and used time as
 * minutes and seconds, with no position-based styling and no click handling. setRankings swaps the
 * list and redraws every row.
 */
package adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.binding.MyRankingListItemBinding;
import app.util.TextUtil;

import towin.pad.app.bean.NetRankingBean;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {

    public static class RankingViewHolder extends RecyclerView.ViewHolder {

        public MyRankingListItemBinding binding;

        public RankingViewHolder(@NonNull View itemView, MyRankingListItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    public List<NetRankingBean> rankings;

    public RankingAdapter(List<NetRankingBean> rankings){
        this.rankings = rankings;
    }


    @Override
    public void onBindViewHolder(@NonNull RankingViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        holder.binding.name.setText(rankings.get(position).getStu_name());
        // orDefault turns an empty score into "0", so the row reads 0分.
        holder.binding.score.setText(orDefault(rankings.get(position).getScore())+"分");
        // Used time is converted from milliseconds to seconds, for example 61000 to 61, before
        // formatMinSec.
        holder.binding.time.setText(TextUtil.formatMinSec(rankings.get(position).getUsed_time()/1000L));
    }

    @NonNull
    @Override
    public RankingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyRankingListItemBinding binding  = MyRankingListItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new RankingViewHolder(binding.getRoot(),binding);
    }

    /**
     * Replaces the list reference and redraws every row, since no finer change information is
     * kept.
     */
    public void setRankings(List<NetRankingBean> rankings){
        this.rankings = rankings;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rankings.size();
    }

    /**
     * 转 成绩 默认0
     */
    public static String orDefault(String score){
        // Returns the score unchanged unless TextUtil reports it empty.
        return TextUtil.isEmpty(score)?"0":score;
    }

    public List<NetRankingBean> getRankings() {
        return rankings;
    }
}
