/*
 * Lists the timers of one group, with each row showing the timer's clock, a type icon and label,
 * and start, reset and menu controls. The clock shows the full set duration when a timer is
 * stopped and the remaining time when it is running or paused. The start icon becomes a pause icon
 * while a timer runs. updateTimer writes a new remaining time and state into the shared timer
 * model and rebinds that row. The menu icon can be hidden on all rows through menuHidden, and taps
 * go to the listener with the row position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemTimerBinding;
import app.dialog.AppUtilsKt;
import app.dialog.TimerState;
import app.listener.OnTimerClickListener;

import com.b01t.multigrouptimer.R;
import com.b01t.multigrouptimer.datalayers.model.TimerModel;

import java.util.ArrayList;

public final class GroupWiseTimerAdapter extends RecyclerView.Adapter<GroupWiseTimerAdapter.GroupWiseViewHolder> {

    private final Context context;
    private final OnTimerClickListener timerClick;
    /**
     * Held by reference, so updateTimer writes into the caller's timer objects.
     */
    private ArrayList<TimerModel> timers;
    /**
     * Defaults to false, so the menu shows until setMenuHidden(true) is called.
     */
    private boolean menuHidden;
    public GroupWiseTimerAdapter(
            /* context */               Context context,
            /* lstGroupWiseTimer */     ArrayList<TimerModel> lstGroupWiseTimer,
            /* timerClick */                     OnTimerClickListener timerClick
    ) {
        this.context = context;
        this.timers = lstGroupWiseTimer;
        this.timerClick = timerClick;
    }

    /**
     * position must be within the list. The time and state are stored before the row is rebound,
     * so the bind reads the new values.
     */
    public final void updateTimer(int position, long leftTime, int timerState) {
        timers.get(position).setTimerLeftTime(leftTime);
        timers.get(position).setTimerState(timerState);
        notifyItemChanged(position);
    }

    public static final class GroupWiseViewHolder extends RecyclerView.ViewHolder {

        private final ItemTimerBinding binding;
        public GroupWiseViewHolder(ItemTimerBinding itemTimerBinding) {
            super(itemTimerBinding.getRoot());
            this.binding = itemTimerBinding;
        }

        public final ItemTimerBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public int getItemCount() {
        return this.timers.size();
    }

    @Override
    public void onBindViewHolder(
    /* holder   */ GroupWiseViewHolder holder,
    /* position */ int position) {

        // INVISIBLE keeps the menu's space, so rows keep the same layout whether or not the menu
        // is hidden.
        if (this.menuHidden) {
            holder.getBinding().ivMore.setVisibility(View.INVISIBLE);
        } else {
            holder.getBinding().ivMore.setVisibility(View.VISIBLE);
        }

        // A state that matches none of the three constants leaves both the icon and the text
        // untouched.
        int timerState = this.timers.get(position).getTimerState();
        if (timerState == TimerState.getStopped()) {
            holder.getBinding().ivStartTimer.setImageResource(R.drawable.ic_start_timer);
            // A stopped timer shows its configured duration rather than its remaining time.
            holder.getBinding().tvTimerTime.setText(
                    AppUtilsKt.formatMillisAsClock(this.timers.get(position).getTimerTime())
            );
        } else if (timerState == TimerState.getRunning()) {
            holder.getBinding().ivStartTimer.setImageResource(R.drawable.ic_pause);
            holder.getBinding().tvTimerTime.setText(
                    AppUtilsKt.formatMillisAsClock(this.timers.get(position).getTimerLeftTime())
            );
        } else if( timerState == TimerState.getPaused()) {
            holder.getBinding().ivStartTimer.setImageResource(R.drawable.ic_start_timer);
            holder.getBinding().tvTimerTime.setText(
                    AppUtilsKt.formatMillisAsClock(this.timers.get(position).getTimerLeftTime())
            );
        }

        // Sets both the type icon and the type label from the timer's selected type.
        AppUtilsKt.setTimerTypeView(
                context,
                this.timers.get(position).getTimerSelectedType(),
                holder.getBinding().ivTimerItemIcon,
                holder.getBinding().tvTimerType
        );

        holder.itemView.setOnClickListener((view) -> {
            this.timerClick.onGroupOpenRequested(position);
        });

        holder.getBinding().ivStartTimer.setOnClickListener((view) -> {
            this.timerClick.onTimerStartRequested(position);
        });

        holder.getBinding().ivTimerReset.setOnClickListener((view) -> {
            this.timerClick.onTimerStopRequested(position);
        });

        holder.getBinding().ivMore.setOnClickListener((view) -> {
            // The popup width is half the row width, e.g. a 1080 px row gives 540.
            this.timerClick.onGroupPopupMenu(
                position,
                holder.getBinding().ivMore,
                (int) (0.5 * holder.itemView.getWidth())
            );
        });
    }

    @Override
    public GroupWiseViewHolder onCreateViewHolder(
    /* parent   */  ViewGroup parent,
    /* viewType */  int viewType) {
            ItemTimerBinding binding = ItemTimerBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            return new GroupWiseViewHolder(binding);
    }

    public final boolean isMenuHidden() {
        return menuHidden;
    }

    /**
     * Does not notify the adapter, so the change appears only on the next bind or data refresh.
     */
    public final void setMenuHidden(boolean menuHidden) {
        this.menuHidden = menuHidden;
    }

    /**
     * Swaps the list reference and rebinds every row.
     */
    public final void setTimers(ArrayList<TimerModel> lstGroupWiseTimer) {
        this.timers = lstGroupWiseTimer;
        notifyDataSetChanged();
    }

}
