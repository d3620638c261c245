/*
 * Shows a subject's match dates as rows in a picker list, formatting each start time and
 * highlighting the row at selectedPosition with the theme's selected color and a visible arrow.
 * Tapping a row's text reports that row's adapter position to OnDateClickListener. The adapter
 * itself never changes selectedPosition, so the highlight stays on the row given to the
 * constructor unless the field is set from outside.
 */
package adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.binding.MainListDatesItemBinding;
import app.util.DateUtils;

import theme.ThemeProvider;

import towin.pad.app.bean.NetSubjectDateBean;
import towin.pad.app30phone.R;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {

    /**
     * Held as given; getItemCount reads its size on every call, so the list must not be null.
     */
    public final List<NetSubjectDateBean> dates;
    public OnDateClickListener listener;

    /**
     * Index into dates of the highlighted row; a value outside the list just leaves every row
     * unhighlighted.
     */
    public int selectedPosition = 0;

    public ThemeProvider provider;

    public DateAdapter(ThemeProvider provider, List<NetSubjectDateBean> dates, int selectedPosition, OnDateClickListener listener) {
        this.dates = dates;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
        this.provider = provider;
    }

    /**
     * Receives the tapped row's position, which is also its index into dates.
     */
    public interface OnDateClickListener {
        void onItemClick(int position);
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {

        public MainListDatesItemBinding binding;

        public DateViewHolder(@NonNull View itemView,MainListDatesItemBinding binding ) {
            super(itemView);
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        NetSubjectDateBean dateBean = dates.get(position);
        // The start value is scaled by 1000 to milliseconds before formatting; the L suffix makes
        // the product a long, so a seconds value near 1700000000 cannot overflow int.
        String time = DateUtils.formatDate(dateBean.getStart_at()*1000L);
        holder.binding.txt.setText(time);
        // Both branches set the arrow, text color and background, because a recycled holder would
        // otherwise keep the previous row's highlight.
        if (selectedPosition == position){
            holder.binding.arrow.setVisibility(View.VISIBLE);
            holder.binding.txt.setTextColor(holder.itemView.getResources().getColor(R.color.text_color2, holder.itemView.getContext().getTheme()));
            holder.binding.container.setBackgroundColor(provider.getSelectedColor(holder.itemView.getContext()));
        }else {
            holder.binding.arrow.setVisibility(View.INVISIBLE);
            holder.binding.txt.setTextColor(holder.itemView.getResources().getColor(R.color.text_color4, holder.itemView.getContext().getTheme()));
            holder.binding.container.setBackgroundColor(holder.itemView.getResources().getColor(R.color.white, holder.itemView.getContext().getTheme()));
        }
        // Captures the position at bind time; rows are only rebound through notify calls.
        holder.binding.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MainListDatesItemBinding binding = MainListDatesItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new DateViewHolder(binding.getRoot(),binding);
    }
    @Override
    public int getItemCount() {
        return dates.size();
    }

}
