/*
 * Shows one month as a Monday-first grid of day cells, with previous and next buttons and a header
 * for the year and month. The calendar field holds the displayed month. refreshCalendar builds the
 * dates for the whole weeks covering that month and installs a fresh DayAdapter each time. Days
 * whose yyyy-MM-dd string is in markedDates get a highlight color, and only those days respond to
 * taps. A tap stores the day as clickedDate and selectedDate and redraws the grid with a ring
 * around it. markedDates has to be given through setMarkedDates before any cell binds, because
 * binding looks dates up in it.
 */
package towin.pad.app.self_view.calkendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.ui.binding.CalendarDataBinding;
import app.ui.binding.CalendarItemBinding;
import app.util.Logger;

import towin.pad.app30phone.R;

public class NewCalendarView extends FrameLayout{
    public interface MonthChangeListener {
        /**
         * Months from today's month to the displayed month: positive for later months, negative
         * for earlier ones.
         */
        void onMonthChanged(int last_diff);
    }
    public MonthChangeListener listener;
    public interface DateCallBack{
        void onDateSelected( Date date,String data_string);
    }
    public DateCallBack callBack;
    /**
     * Entries are compared with formatDate output, so they must be in yyyy-MM-dd form.
     */
    public List<String> markedDates=null;
    public CalendarDataBinding binding;
    /**
     * selectedDate decides which cell gets the ring and can be set by a tap or by setMarkedDates.
     * clickedDate is set only by a tap, so the two can differ, or clickedDate can still be null.
     */
    public String selectedDate=null;
    public Date clickedDate=null;
    /**
     * The displayed month. Navigation adds or subtracts months here; refreshCalendar works on a
     * clone so it never moves this value.
     */
    public Calendar calendar = Calendar.getInstance();
    public DayAdapter dayAdapter;
    /**
     * Uses the default time zone; for example, 5 March 2024 becomes "2024-03-05".
     */
    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public NewCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        // Monday as the first day also governs the WEEK_OF_MONTH count that sizes the grid.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        initView(context);
        bindListeners();
    }

    public final void initView(Context context) {
        binding = CalendarDataBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }

    public final void bindListeners() {
        // Creates dayAdapter here during construction, so setCallBack and setMarkedDates can use
        // it right after the view is built.
        refreshCalendar();
        binding.dateNext.setOnClickListener(this::onNextMonthClick);
        binding.datePrev.setOnClickListener(this::onPrevMonthClick);
    }

    private void onNextMonthClick(View v) {
        calendar.add(Calendar.MONTH, 1);
        refreshCalendar();
        if (listener != null) {
            Date today = new Date();
            // The year difference is counted too, so viewing January while today is in December
            // gives 1.
            int currentMonth = getMonth(); // 0-based
            int thisMonth = today.getMonth(); // 0-based
            // Date.getYear counts from 1900, hence the added 1900 before comparing with the
            // calendar year.
            int yearDiff = calendar.get(Calendar.YEAR) - (today.getYear() + 1900);
            listener.onMonthChanged(yearDiff * 12 + currentMonth - thisMonth);
        }
    }

    private void onPrevMonthClick(View v) {
        calendar.add(Calendar.MONTH, -1);
        refreshCalendar();
        if (listener != null) {
            Date today = new Date();
            int currentMonth = getMonth(); // 0-based
            int thisMonth = today.getMonth(); // 0-based
            int yearDiff = calendar.get(Calendar.YEAR) - (today.getYear() + 1900);
            // Example: today is in December and the view moves back to November of the same year,
            // giving 0 * 12 + 10 - 11 = -1.
            listener.onMonthChanged(yearDiff * 12 + currentMonth - thisMonth);
        }
    }
    public final void refreshCalendar() {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月");
        binding.dateMonth.setText(sdf.format(calendar.getTime()));

        List<Date> resultDate = new ArrayList<>();
        // Stepping this clone back to the grid's first Monday leaves the displayed month
        // untouched.
        Calendar cal = (Calendar) calendar.clone();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting (day - 2) lands on that
        // week's Monday. Example: if the 1st is a Wednesday (4), it steps back 2 days. If the 1st
        // is a Sunday (1), it steps forward 1 day to the 2nd.
        cal.add(Calendar.DATE, -(cal.get(Calendar.DAY_OF_WEEK) - 2)); //  周一
        int nextIndex=cal.get(Calendar.DATE);

        // Catches the Sunday case: still in the same month past the 1st means the Monday found
        // lies after the 1st, so it steps back a week to include the 1st. When the 1st is a
        // Monday, the date stays 1 and nothing changes.
        if(cal.get(Calendar.MONTH)==calendar.get(Calendar.MONTH)&&nextIndex>1)
            cal.add(Calendar.DATE, -7);
        // The grid has as many 7-day rows as the month has weeks under the Monday-first setting.
        int totalCells = calendar.getActualMaximum(Calendar.WEEK_OF_MONTH) * 7;
        for (int i = 0; resultDate.size() < totalCells; i++) {
            resultDate.add(cal.getTime());
            cal.add(Calendar.DATE, 1);
        }
        Logger.logDefault("data_string:" + selectedDate);
        // A fresh adapter picks up the current callBack. selectedDate lives in the outer view, so
        // the ring survives month changes.
        dayAdapter=new DayAdapter(resultDate,callBack);
        binding.calendarGrid.setLayoutManager(new GridLayoutManager(getContext(), 7));
        binding.calendarGrid.setAdapter(dayAdapter);
    }
    /**
     * Reports the stored selection to callBack; either value may be null if nothing has been
     * chosen yet.
     */
    public void  get_selected(){
        if(callBack==null)return;
       callBack.onDateSelected(clickedDate,selectedDate);
    }

    
    private int getMonth() {
        return calendar.get(Calendar.MONTH);
    }
    
    // RecyclerView Adapter
    public class DayAdapter extends RecyclerView.Adapter<DayAdapter.DayViewHolder> {
        public final List<Date> dates;
        public DateCallBack callBack;
        public DayAdapter( List<Date> list,DateCallBack callBack) {
            dates = list;
            this.callBack=callBack;
        }

        @NonNull
        @Override
        public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CalendarItemBinding binding = CalendarItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            return new DayViewHolder(binding.getRoot(), binding);
        }

        /**
         * Taps on unmarked days are ignored.
         */
        private void onDayClick(String dateStr, Date date, View v) {
            if(!markedDates.contains(dateStr))return;
            clickedDate=date;
            setSelectedDate(dateStr);
        }

        @Override
        public void onBindViewHolder(@NonNull DayViewHolder holder, @SuppressLint("RecyclerView") int pos) {
            Context context = holder.binding.getRoot().getContext();
            Date date = dates.get(pos);
            int day = date.getDate();
            holder.binding.text.setText(String.valueOf(day));
            String dateStr = formatDate(date);
            Date today = new Date();
            // Padding days from the neighbouring months have a different month number and get the
            // dimmer colors.
            boolean isSameMonth = date.getMonth() == getMonth();
            // In the displayed month, today is orange whether or not it is marked, other marked
            // days are blue, and the rest use text_color4. Outside it, marked days are blue and
            // others use text_color7, with no special color for today.
            int textColor;
            if (isSameMonth) {
                if (markedDates.contains(dateStr)) {
                    // 已标注日期
                    if(today.getDate()==date.getDate()
                            &&today.getMonth()==date.getMonth()
                            &&today.getYear()==date.getYear())
                        textColor=context.getResources().getColor(R.color.orange,context.getTheme());
                    else
                        textColor=context.getResources().getColor(R.color.blue_new,context.getTheme()); // 蓝色
                } else {
                    if(today.getDate()==date.getDate()
                            &&today.getMonth()==date.getMonth()
                            &&today.getYear()==date.getYear())
                        textColor=context.getResources().getColor(R.color.orange,context.getTheme());
                    else
                    textColor  = context.getResources().getColor( R.color.text_color4, context.getTheme());
                }
            } else {

              textColor= markedDates.contains(dateStr)?context.getResources().getColor(R.color.blue_new,context.getTheme()):context.getResources().getColor(R.color.text_color7,context.getTheme());
            }
            holder.binding.text.setTextColor(textColor);
            if (dateStr.equals(selectedDate)) {
                holder.binding.text.setBackgroundResource(R.drawable.shape_circle_blue_line);
            } else {
                holder.binding.text.setBackgroundResource(R.drawable.shape_tran);
            }
            // Set on every bind so a recycled cell reacts with its current date, not the one it
            // showed before.
            holder.binding.text.setOnClickListener(v->onDayClick(dateStr,date,v));
        }

        @Override
        public int getItemCount() {
            return dates.size();
        }

        public void setCallBack(DateCallBack callBack) {
            this.callBack=callBack;
        }

        /**
         * Writes to the outer view's field and rebinds every cell; a null value clears the ring.
         */
        public void setSelectedDate(String selectedDate) {
            NewCalendarView.this.selectedDate=selectedDate;

            notifyDataSetChanged();
        }

        public class DayViewHolder extends RecyclerView.ViewHolder{
            public CalendarItemBinding binding;
            public DayViewHolder( @NonNull View itemView,CalendarItemBinding binding) {
                super(itemView);
                this.binding=binding;
            }
        }}
    /**
     * Relies on dayAdapter already existing, which the constructor ensures; the rebind in
     * setSelectedDate applies the new marks as well.
     */
    public void  setMarkedDates(List<String> markedDates,String selectedDate) {
        this.markedDates = markedDates;
        dayAdapter.setSelectedDate(selectedDate);

    }

    /**
     * Updates the current adapter now; adapters made later by refreshCalendar read this field.
     */
    public void setCallBack(DateCallBack callBack) {
        this.callBack=callBack;
        this.dayAdapter.setCallBack(callBack);
    }
    public void setListener(MonthChangeListener listener) {
        this.listener = listener;
    }
}
