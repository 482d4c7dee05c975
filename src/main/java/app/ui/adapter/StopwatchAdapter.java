/*
 * Feeds a RecyclerView of stopwatch laps, one row per StopwatchModel, each inflated from
 * ItemStopwatchBinding and filled with lap number, lap time and difference; the list can be
 * swapped later through updateStopwatches.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.b01t.multigrouptimer.datalayers.model.StopwatchModel;

import app.databinding.ItemStopwatchBinding;

import java.util.ArrayList;

import app.dialog.AppUtilsKt;

public final class StopwatchAdapter extends RecyclerView.Adapter<StopwatchAdapter.StopwatchViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes to it show on the
     * next bind or redraw.
     */
    private ArrayList<StopwatchModel> stopwatches;
    private final Context context;

    public StopwatchAdapter(Context context, ArrayList<StopwatchModel> lstStopwatch) {
        this.context = context;
        this.stopwatches = lstStopwatch;
    }

    @Override
    public StopwatchAdapter.StopwatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemStopwatchBinding itemStopwatchBinding = ItemStopwatchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StopwatchViewHolder(itemStopwatchBinding);
    }

    @Override
    public void onBindViewHolder(StopwatchAdapter.StopwatchViewHolder holder, int position) {
        // The lap count is an int turned into text, so a row reads its lap number, not its place
        // in the list.
        holder.getBinding().tvStopwatchIndex.setText(String.valueOf(stopwatches.get(position).getLapCount()));
        // Lap time and difference both go through formatSecondsOfDay, so both getters must return
        // values in the unit that formatter expects.
        holder.getBinding().tvStopwatchLapTime.setText(AppUtilsKt.formatSecondsOfDay(stopwatches.get(position).getStopwatchTime()));
        holder.getBinding().tvStopwatchDifference.setText(AppUtilsKt.formatSecondsOfDay(stopwatches.get(position).getStopwatchTimeDifference()));
    }

    @Override
    public int getItemCount() {
        return this.stopwatches.size();
    }

    /**
     * Swaps in the new list and redraws every row, since no per-item change is reported.
     */
    public final void updateStopwatches(ArrayList<StopwatchModel> lstStopwatch) {
        this.stopwatches = lstStopwatch;
        notifyDataSetChanged();
    }

    public static final class StopwatchViewHolder extends RecyclerView.ViewHolder {
        private final ItemStopwatchBinding binding;

        public StopwatchViewHolder(ItemStopwatchBinding itemStopwatchBinding) {
            super(itemStopwatchBinding.getRoot());
            this.binding = itemStopwatchBinding;
        }

        public final ItemStopwatchBinding getBinding() {
            return this.binding;
        }
    }
}
