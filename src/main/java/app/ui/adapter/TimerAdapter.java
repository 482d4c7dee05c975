/*
 * Shows the user's timers as RecyclerView rows and sends each tap back to an OnTimerClickListener
 * by row position. Each bind reads the TimerModel's state to pick the play or pause icon, whether
 * the more button shows, and whether total or remaining time is displayed. The timer type icon and
 * label are drawn by AppUtilsKt.setTimerTypeView, and the list can be replaced through
 * updateTimers.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.b01t.multigrouptimer.R;
import com.b01t.multigrouptimer.datalayers.model.TimerModel;

import app.databinding.ItemTimerBinding;

import java.util.ArrayList;

import app.listener.OnTimerClickListener;

import app.dialog.AppUtilsKt;
import app.dialog.TimerState;

/**
 * Rows hold no timer logic; every click is passed on with its position and the listener decides
 * what happens.
 */
public final class TimerAdapter extends RecyclerView.Adapter<TimerAdapter.TimerViewHolder> {

    private ArrayList<TimerModel> timers;
    private final Context context;
    private final OnTimerClickListener listener;

    public TimerAdapter(Context context, ArrayList<TimerModel> lstTimer, OnTimerClickListener timerClick) {
        this.context = context;
        this.timers = lstTimer;
        this.listener = timerClick;
    }

    @Override
    public TimerAdapter.TimerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTimerBinding itemTimerBinding = ItemTimerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TimerViewHolder(itemTimerBinding);
    }

    @Override
    public void onBindViewHolder(TimerAdapter.TimerViewHolder holder, int position) {
        // Set timer text and play/pause state

        holder.getBinding().tvTimerTime.setText(AppUtilsKt.formatMillisAsClock(timers.get(position).getTimerTime()));

        // If the state matches none of the three branches, the row keeps the total time set just
        // above and whatever icon and visibility the reused view had before.
        if (timers.get(position).getTimerState() == TimerState.getStopped()) {
            holder.getBinding().ivStartTimer.setImageResource(R.drawable.ic_start_timer);
            // The more button is visible only while stopped; running and paused rows hide it but
            // keep its space.
            holder.getBinding().ivMore.setVisibility(View.VISIBLE);
            holder.getBinding().tvTimerTime.setText(AppUtilsKt.formatMillisAsClock(timers.get(position).getTimerTime()));
        } else if (timers.get(position).getTimerState() == TimerState.getRunning()) {
            holder.getBinding().ivStartTimer.setImageResource(R.drawable.ic_pause);
            holder.getBinding().ivMore.setVisibility(View.INVISIBLE);
            // While running, the clock shows time left rather than the configured total, so the
            // caller must keep getTimerLeftTime current and rebind to animate it.
            holder.getBinding().tvTimerTime.setText(AppUtilsKt.formatMillisAsClock(timers.get(position).getTimerLeftTime()));
        } else if (timers.get(position).getTimerState() == TimerState.getPaused()) {
            holder.getBinding().ivStartTimer.setImageResource(R.drawable.ic_start_timer);
            holder.getBinding().ivMore.setVisibility(View.INVISIBLE);
            // Paused looks like stopped for the icon but keeps showing time left, so the user sees
            // where the countdown will resume.
            holder.getBinding().tvTimerTime.setText(AppUtilsKt.formatMillisAsClock(timers.get(position).getTimerLeftTime()));
        }

        // Set timer type view

        int timerSelectedType = this.timers.get(position).getTimerSelectedType();
        AppCompatImageView timerItemIcon = holder.getBinding().ivTimerItemIcon;
        AppCompatTextView timerType = holder.getBinding().tvTimerType;
        // The same helper is used by the history and widget adapters, so a type id draws the same
        // icon and label on every screen.
        AppUtilsKt.setTimerTypeView(context, timerSelectedType, timerItemIcon, timerType);

        // Play pause click listener

        holder.getBinding().ivStartTimer.setOnClickListener(view -> {
            // The lambda captures the position this row was bound with and passes it to the
            // listener.
            listener.onPlayPauseClick(position);
        });

        // Edit click listener

        holder.getBinding().ivTimerReset.setOnClickListener(view -> {
            // The reset icon is wired to onEditClick, not to a reset action.
            listener.onEditClick(position);
        });

        // More click listener

        holder.getBinding().ivMore.setOnClickListener(view -> {
            // Passes the more button as an anchor plus half the row width as an offset, for
            // example a 1080 px wide row gives 540; the double is truncated by the int cast.
            listener.onMoreClick(position, holder.getBinding().ivMore, (int) (holder.itemView.getWidth() * 0.5));
        });

        // Item click listener

        holder.itemView.setOnClickListener(view -> {
            // A tap anywhere else on the row reports the plain item click.
            listener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return this.timers.size();
    }

    /**
     * Replaces the list reference and redraws all rows, which also rebinds click listeners with
     * the new positions.
     */
    public final void updateTimers(ArrayList<TimerModel> lstTimer) {
        this.timers = lstTimer;
        notifyDataSetChanged();
    }

    public static final class TimerViewHolder extends RecyclerView.ViewHolder {
        private final ItemTimerBinding binding;

        public TimerViewHolder(ItemTimerBinding itemTimerBinding) {
            super(itemTimerBinding.getRoot());
            this.binding = itemTimerBinding;
        }

        public final ItemTimerBinding getBinding() {
            return this.binding;
        }
    }
}
