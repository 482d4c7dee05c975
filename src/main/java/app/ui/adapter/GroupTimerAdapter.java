/*
 * Lists groups, with each row showing the group name and either the number of its timers or the
 * clock and type badge of an active timer. The clock text comes from the first running timer, or
 * else the first paused one. The start icon and the menu follow the state of the timer at the
 * group's running index. updateTimerState writes a new running index, remaining time and state
 * into the shared models and rebinds that one row, while setGroupTimers swaps the whole list. Taps
 * on start, reset, the menu and the row go to the listener with the row position.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemGroupTimerBinding;
import app.dialog.AppUtilsKt;
import app.dialog.RoundedBadgeSpan;
import app.dialog.TimerState;
import app.listener.OnTimerClickListener;

import com.b01t.multigrouptimer.datalayers.model.GroupTimerModel;
import com.b01t.multigrouptimer.datalayers.model.GroupWithMultipleTimer;
import com.b01t.multigrouptimer.datalayers.model.TimerModel;
import com.module.R;

import java.util.ArrayList;
import java.util.List;

public final class GroupTimerAdapter
    extends RecyclerView.Adapter<GroupTimerAdapter.GroupTimerViewHolder> {


    private final Context context;
    /**
     * Held by reference; updateTimerState changes timer models inside this list in place.
     */
    private ArrayList<GroupWithMultipleTimer> groupTimers;
    private OnTimerClickListener timerClick;

    public GroupTimerAdapter(
            /* context */      Context context,
            /* lstGroupTimer */ArrayList<GroupWithMultipleTimer> lstGroupTimer,
            /* timerClick */ OnTimerClickListener timerClick) {
        groupTimers = lstGroupTimer;
        this.context = context;
        this.timerClick = timerClick;
    }

    public static final class GroupTimerViewHolder extends RecyclerView.ViewHolder {

        private final ItemGroupTimerBinding binding;

        public GroupTimerViewHolder(ItemGroupTimerBinding itemGroupTimerBinding) {
            super(itemGroupTimerBinding.getRoot());
            binding = itemGroupTimerBinding;
        }

        public final ItemGroupTimerBinding getBinding() {
            return binding;
        }
    }

    /**
     * Updates the group's timer running state
     *
     * @param runningTimerIndex current active timer index of the group
     * @param groupIndex index of this group within the adapter
     * @param timeLeft remaining time of the active timer
     */
    public final void updateTimerState(
    /* runningTimerIndex    */   int runningTimerIndex,
    /* groupIndex   */   int groupIndex,
    /* timeLeft     */   long timeLeft,
    /* timerState   */   int timerState) {

        // The index is stored first because onBindViewHolder later reads the active timer through
        // it. runningTimerIndex must lie within the timer list, or get throws
        // IndexOutOfBoundsException.
        groupTimers.get(groupIndex).setRunningTimerIndex(runningTimerIndex);
        List<TimerModel> lstTimer = groupTimers.get(groupIndex).getLstTimer();
        TimerModel timer = lstTimer != null ? lstTimer.get(runningTimerIndex) : null;

        if( timer  != null) {
            timer.setTimerLeftTime(timeLeft);
        }

        // Looks up the same timer again to record the new state, so the time and the state land on
        // one model.
        List<TimerModel> lstTimerForState = groupTimers.get(groupIndex).getLstTimer();
        TimerModel timerForState = lstTimerForState != null ? lstTimerForState.get(runningTimerIndex) : null;

        if (timerForState  != null) {
            timerForState.setTimerState(timerState);
        }

        // Rebinds only this group's row, which runs the running and paused search in
        // onBindViewHolder again.
        notifyItemChanged(groupIndex);
    }

    @Override
    public int getItemCount() {
        return groupTimers.size();
    }

    @Override
    public void onBindViewHolder(
    /* holder   */   GroupTimerViewHolder holder,
    /* position */   int position) {

        // The default text is the timer label string followed by the list size; for example, three
        // timers appends 3. The running and paused branches below replace this text.
        holder.getBinding().tvTimerTime.setText(
                context.getString(R.string.timer) +
                        (groupTimers.get(position).getLstTimer() != null
                                ? groupTimers.get(position).getLstTimer().size()
                                : null)
        );

        // Sets the badge background for the count text. It is cleared further down once the list
        // has timers, and set again for a stopped timer.
        holder.getBinding().tvTimerTime.setBackground(
                ContextCompat.getDrawable(
                        this.context,
                        com.b01t.multigrouptimer.R.drawable.drawable_timer_size_background
                )
        );

        GroupTimerModel groupTimerModel = groupTimers.get(position).getGroupTimerModel();
        holder.getBinding().tvGroupName.setText(
                groupTimerModel != null ? groupTimerModel.getGroupName() : null
        );

        // Empty or null timer lists skip this block, keep the default count text and show the
        // start icon and the menu.
        if( groupTimers.get(position).getLstTimer() != null &&
                !groupTimers.get(position).getLstTimer().isEmpty()
        ) {
            // The search runs in list order, so with two running timers the first one's time is
            // shown. A running timer takes precedence over any paused one.
            TimerModel runningTimerModel = groupTimers.get(position)
                    .getLstTimer()
                    .stream()
                    .filter(timermodel -> (timermodel.getTimerState() == TimerState.getRunning()))
                    .findFirst()
                    .orElse(null);

            if( runningTimerModel != null) {
                // Millisecond split with minutes and seconds taken modulo 60.
                // Example: 3,725,000 ms gives 01:02:05.
                long hours =
                        (runningTimerModel.getTimerLeftTime() / (1000 * 60 * 60));
                long mins = (
                        runningTimerModel.getTimerLeftTime() / (1000 * 60) % 60
                );
                long secs = (
                        runningTimerModel.getTimerLeftTime() / (1000) % 60
                );
                // %02d sets a minimum width, not a limit, so 100 hours formats as 100:00:00.
                String timerTime = String.format(
                        "%02d:%02d:%02d",
                        hours,
                        mins,
                        secs
                );
                int timerType = runningTimerModel.getTimerSelectedType();
                // Four spaces separate the clock from the type label, and two spaces follow it.
                timerTime += "    " + AppUtilsKt.getTimerTypeLabel(this.context, timerType) + "  ";

                // Create a SpannableString from the timerTime
                SpannableStringBuilder spannableString = new SpannableStringBuilder(timerTime);
                // With a two-digit hour, the clock fills indices 0 to 7 and the spaces fill 8 to
                // 11. A span from index 10 to the end therefore covers two spaces, the label and
                // the two trailing spaces.
                RoundedBadgeSpan badgeSpan = new RoundedBadgeSpan(this.context);

                // Apply the badge background span to the text after 10 characters
                spannableString.setSpan(badgeSpan, 10, timerTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Set the spannable string to the TextView
                holder.getBinding().tvTimerTime.setText(spannableString);
            } else {
                // Reached only when no timer is running; if none is paused either, the count text
                // set above stays.
                TimerModel pausedTimerModel = groupTimers.get(position)
                        .getLstTimer()
                        .stream()
                        .filter(timermodel -> (timermodel.getTimerState() == TimerState.getPaused()))
                        .findFirst()
                        .orElse(null);

                if (pausedTimerModel != null) {
                    long hours =
                            (pausedTimerModel.getTimerLeftTime() / (1000 * 60 * 60));
                    long mins = (
                            pausedTimerModel.getTimerLeftTime() / (1000 * 60) % 60
                    );
                    long secs = (
                            pausedTimerModel.getTimerLeftTime() / (1000) % 60
                    );
                    String timerTime = String.format(
                            "%02d:%02d:%02d",
                            hours,
                            mins,
                            secs
                    );
                    int timerType = pausedTimerModel.getTimerSelectedType();
                    timerTime += "    " + AppUtilsKt.getTimerTypeLabel(this.context, timerType) + "  ";

                    // Uses the same badge layout as the running branch, so the span again starts
                    // at index 10.
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(timerTime);
                    RoundedBadgeSpan badgeSpan = new RoundedBadgeSpan(this.context);

                    spannableString.setSpan(badgeSpan, 10, timerTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.getBinding().tvTimerTime.setText(spannableString);
                }
            }

            // Once the group has timers, the count badge background is dropped; the stopped branch
            // restores it along with the count text.
            holder.getBinding().tvTimerTime.setBackground(null);
            // The state comes from the timer at the stored running index, not from the searches
            // above, so it may be a different timer from the one whose time is displayed.
            TimerModel activeTimer = groupTimers.get(position)
                                                .getLstTimer()
                                                .get(groupTimers.get(position).getRunningTimerIndex());
            // A null entry leaves timeState null, and then none of the branches below changes the
            // icons or the menu.
            Integer timeState = (activeTimer != null ? activeTimer.getTimerState() : null);
            // For a stopped timer, the row shows the start icon and the count text with its badge,
            // and the menu is shown.
            if (timeState != null && timeState == TimerState.getStopped()) {

                holder.getBinding().ivStartTimer.setImageResource(com.b01t.multigrouptimer.R.drawable.ic_start_timer);

                holder.getBinding().tvTimerTime.setText( context.getString(R.string.timer) +
                        (groupTimers.get(position).getLstTimer() != null
                                ? groupTimers.get(position).getLstTimer().size()
                                : null)
                );

                holder.getBinding().tvTimerTime.setBackground(
                        ContextCompat.getDrawable(
                                this.context,
                                com.b01t.multigrouptimer.R.drawable.drawable_timer_size_background
                        )
                );
                holder.getBinding().ivMore.setVisibility(View.VISIBLE);
            } else if (timeState != null && timeState == TimerState.getRunning()) {
                holder.getBinding().ivStartTimer.setImageResource(com.b01t.multigrouptimer.R.drawable.ic_pause);
                holder.getBinding().ivMore.setVisibility(View.INVISIBLE);
            } else if (timeState != null && timeState == TimerState.getPaused()) {
                holder.getBinding().ivStartTimer.setImageResource(com.b01t.multigrouptimer.R.drawable.ic_start_timer);
                holder.getBinding().ivMore.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.getBinding().ivStartTimer.setImageResource(com.b01t.multigrouptimer.R.drawable.ic_start_timer);
            holder.getBinding().ivMore.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on each bind and capture the position given to that bind.
        holder.getBinding().ivStartTimer.setOnClickListener((view) ->
                this.timerClick.onTimerStartRequested(position)
        );

        // The reset icon sends a stop request for this position.
        holder.getBinding().ivTimerReset.setOnClickListener((view) ->
                this.timerClick.onTimerStopRequested(position)
        );

        holder.getBinding().ivMore.setOnClickListener((view) -> {
                // The popup is anchored on the menu icon with a width of half the row width,
                // e.g. 1080 px gives 540.
                this.timerClick.onTimerPopupMenu(
                        position,
                        holder.getBinding().ivMore,
                        (int) (0.5 * holder.itemView.getWidth())
                );
        });

        // A tap anywhere else on the row requests opening the group.
        holder.itemView.setOnClickListener((view) -> {
            this.timerClick.onGroupOpenRequested(position);
        });
    }

    @Override
    public GroupTimerViewHolder onCreateViewHolder(
    /* parent   */ ViewGroup parent,
    /* viewType */ int viewType) {

        // attachToParent is false because RecyclerView adds the row view itself.
        ItemGroupTimerBinding binding = ItemGroupTimerBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
        /* attachToParent */ false);
        return new GroupTimerViewHolder(binding);
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public final void setGroupTimers(ArrayList<GroupWithMultipleTimer> lstGroupTimer) {
        this.groupTimers = lstGroupTimer;
        notifyDataSetChanged();
    }

}
