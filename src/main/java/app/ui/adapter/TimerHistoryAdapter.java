/*
 * Lists finished timer runs, one row per TimerHistoryModel, with the start and stop clock times,
 * the elapsed duration and the timer's type icon and label. Start and stop are formatted directly,
 * and the duration is their difference passed to AppUtilsKt.formatMillisOfDay.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.b01t.multigrouptimer.datalayers.model.TimerHistoryModel;

import app.databinding.ItemTimerHistoryBinding;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.dialog.AppUtilsKt;

public final class TimerHistoryAdapter extends RecyclerView.Adapter<TimerHistoryAdapter.TimerHistoryViewHolder> {

    /**
     * The caller's list is kept by reference; nothing here copies or sorts it.
     */
    private ArrayList<TimerHistoryModel> histories;
    private final Context context;

    public TimerHistoryAdapter(Context context, ArrayList<TimerHistoryModel> lstTimerHistory) {
        this.context = context;
        this.histories = lstTimerHistory;
    }

    @Override
    public TimerHistoryAdapter.TimerHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTimerHistoryBinding itemTimerHistoryBinding = ItemTimerHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TimerHistoryViewHolder(itemTimerHistoryBinding);
    }

    @Override
    public void onBindViewHolder(TimerHistoryAdapter.TimerHistoryViewHolder holder, int position) {
        // A new formatter is made on each bind; "hh" is a 12-hour hour with no AM/PM marker, and
        // the default time zone is used, so 13:05:00 shows as 01:05:00.
        Format timeFormat = new SimpleDateFormat("hh:mm:ss");
        // SimpleDateFormat accepts the long timestamps as epoch milliseconds, and the row reads as
        // start "To" stop.
        holder.getBinding().tvTimerTime.setText(timeFormat.format(this.histories.get(position).getStartTimer()) + " To " + timeFormat.format(this.histories.get(position).getStopTimer()));

        // Set timer duration

        long timerTime = this.histories.get(position).getStopTimer() - this.histories.get(position).getStartTimer();
        // Duration is stop minus start in milliseconds; for example start 1,000 and stop 61,000
        // give 60,000, which formatMillisOfDay renders; a stop before start gives a negative
        // value.
        holder.getBinding().tvTotalTime.setText(AppUtilsKt.formatMillisOfDay(timerTime));

        // Set timer type view

        int timerSelectedType = this.histories.get(position).getTimerSelectedType();
        AppCompatImageView timerItemIcon = holder.getBinding().ivTimerItemIcon;
        AppCompatTextView timerType = holder.getBinding().tvTimerType;
        // Uses the shared type helper so history rows match the icons and labels of live timers.
        AppUtilsKt.setTimerTypeView(context, timerSelectedType, timerItemIcon, timerType);
    }

    @Override
    public int getItemCount() {
        return this.histories.size();
    }

    /**
     * Only swaps the list reference and does not call notifyDataSetChanged, so rows already on
     * screen keep their old content until the adapter is notified elsewhere.
     */
    public final void updateHistory(ArrayList<TimerHistoryModel> lstHistory) {
        this.histories = lstHistory;
    }

    public static final class TimerHistoryViewHolder extends RecyclerView.ViewHolder {
        private final ItemTimerHistoryBinding binding;

        public TimerHistoryViewHolder(ItemTimerHistoryBinding itemTimerHistoryBinding) {
            super(itemTimerHistoryBinding.getRoot());
            this.binding = itemTimerHistoryBinding;
        }

        public final ItemTimerHistoryBinding getBinding() {
            return this.binding;
        }
    }
}
