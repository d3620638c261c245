/*
 * Shows the leaderboard, numbering rows by list position and giving the first three rows their own
 * bar shape, label image and white number while hiding the divider. Later rows get transparent
 * shapes, a plain number color and a visible divider. Every row tap calls the same no-argument
 * OnTopRankClickListener, so the receiver cannot tell which row was tapped. setRankings replaces
 * the list and redraws all rows.
 */
package adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.binding.RankingListItemBinding;
import app.util.TextUtil;

import towin.pad.app.bean.NetRankingBean;
import towin.pad.app30phone.R;

public class TopRankAdapter extends RecyclerView.Adapter<TopRankAdapter.TopRankViewHolder> {

    public interface OnTopRankClickListener {
        void onClick();
    }

    public static class TopRankViewHolder extends RecyclerView.ViewHolder {

        public RankingListItemBinding binding;

        public TopRankViewHolder(@NonNull View itemView, RankingListItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    public List<NetRankingBean> rankings;

    public TopRankAdapter(List<NetRankingBean> rankings, OnTopRankClickListener listener){
        this.rankings = rankings;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull TopRankViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        // The same handler is set on every row root and passes no position.
        holder.binding.getRoot().setOnClickListener(v -> onSelfClick(v));
        // The shown rank comes from list position, not from the entry's own data: position 0 shows
        // "1", position 3 shows "4", so the list must already be in rank order.
        holder.binding.number.setText(String.valueOf(position+1));
        // Every branch sets the bar, label, number color and divider, so a recycled holder moving
        // from a top-three row to a later one loses its styling.
        if (position == 0){
            holder.binding.bar.setBackgroundResource(R.drawable.shape_ranking_1);
            holder.binding.labelImage.setImageResource(R.mipmap.ic_ranking_lab1);
            holder.binding.number.setTextColor(holder.itemView.getResources().getColor(R.color.white, holder.itemView.getContext().getTheme()));
            holder.binding.line.setVisibility(View.GONE);
        }else if (position == 1){
            holder.binding.bar.setBackgroundResource(R.drawable.shape_ranking_2);
            holder.binding.labelImage.setImageResource(R.mipmap.ic_ranking_lab2);
            holder.binding.number.setTextColor(holder.itemView.getResources().getColor(R.color.white, holder.itemView.getContext().getTheme()));
            holder.binding.line.setVisibility(View.GONE);
        }else if (position == 2){
            holder.binding.bar.setBackgroundResource(R.drawable.shape_ranking_3);
            holder.binding.labelImage.setImageResource(R.mipmap.ic_ranking_lab3);
            holder.binding.number.setTextColor(holder.itemView.getResources().getColor(R.color.white, holder.itemView.getContext().getTheme()));
            holder.binding.line.setVisibility(View.GONE);
        }else {
            // The transparent shape is used for both background and label image, clearing any
            // medal left from an earlier bind.
            holder.binding.bar.setBackgroundResource(R.drawable.shape_tran);
            holder.binding.labelImage.setImageResource(R.drawable.shape_tran);
            holder.binding.number.setTextColor(holder.itemView.getResources().getColor(R.color.text_color3, holder.itemView.getContext().getTheme()));
            holder.binding.line.setVisibility(View.VISIBLE);
        }
        holder.binding.name.setText(rankings.get(position).getStu_name());
        // orDefault makes an empty score read 0分.
        holder.binding.score.setText(orDefault(rankings.get(position).getScore())+"分");
        // Used time is converted from milliseconds to seconds before formatMinSec, so 125000
        // becomes 125.
        holder.binding.time.setText(TextUtil.formatMinSec(rankings.get(position).getUsed_time()/1000L));
    }

    @NonNull
    @Override
    public TopRankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RankingListItemBinding binding  = RankingListItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new TopRankViewHolder(binding.getRoot(),binding);
    }

    public void setRankings(List<NetRankingBean> rankings){
        this.rankings = rankings;
        // Redraws every row, which also recomputes the top-three styling for the new order.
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

    /**
     * Assigned in the constructor; if it is null, any row tap throws in onSelfClick.
     */
    public OnTopRankClickListener listener;

    private void onSelfClick(View v){
        listener.onClick();
    }

}
