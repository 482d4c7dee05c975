/*
 * Shows timers as selectable rows in the shared timer row layout. Each row shows the set duration
 * and the type icon and label, with no start, reset or menu controls. Tapping a row flips the
 * selected flag on the timer object in the caller's list, reports the new flag and position to the
 * listener, and rebinds every row. updateTimers swaps in a new list and rebinds.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemTimerBinding;
import app.dialog.AppUtilsKt;
import app.listener.GroupActionListener;

import com.b01t.multigrouptimer.datalayers.model.TimerModel;

import java.util.ArrayList;

public final class TimerSelectAdapter
        extends RecyclerView.Adapter<TimerSelectAdapter.TimerViewHolder> {

    private final Context context;
    private ArrayList<TimerModel> timers;
    private final GroupActionListener clickListener;

    public TimerSelectAdapter(
            /* Context */      Context context,
            /* lstTimer */     ArrayList<TimerModel> lstTimer,
            /* onClickForGroup*/GroupActionListener onClickForGroup) {
        this.context = context;
        this.timers = lstTimer;
        this.clickListener = onClickForGroup;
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

    @Override
    public void onBindViewHolder(
            /* holder */ TimerViewHolder holder,
            /* position */ int index) {
        // Shows the configured duration, not the remaining time.
        holder.getBinding().tvTimerTime.setText(
                AppUtilsKt.formatMillisAsClock(timers.get(index).getTimerTime())
        );
        // Reset and menu keep their place as INVISIBLE, while the start icon is GONE and frees its
        // space.
        holder.getBinding().ivTimerReset.setVisibility(View.INVISIBLE);
        holder.getBinding().ivMore.setVisibility(View.INVISIBLE);
        holder.getBinding().ivStartTimer.setVisibility(View.GONE);

        AppUtilsKt.setTimerTypeView(
                context,
                timers.get(index).getTimerSelectedType(),
                holder.getBinding().ivTimerItemIcon,
                holder.getBinding().tvTimerType
        );

        // Only one of the two check icons is visible at a time, chosen by the model's selected
        // flag.
        if (timers.get(index).isSelected()) {
            holder.getBinding().ivTimerSelected.setVisibility(View.VISIBLE);
            holder.getBinding().ivTimerUnSelected.setVisibility(View.INVISIBLE);
        } else {
            holder.getBinding().ivTimerSelected.setVisibility(View.INVISIBLE);
            holder.getBinding().ivTimerUnSelected.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(view -> {
            // The toggle and the report both use the position captured at bind time, so the
            // listener receives the flag after it has flipped.
            timers.get(index).setSelected(!timers.get(index).isSelected());
            clickListener.onSelectionChanged(
                    timers.get(index).isSelected(),
                    index
            );
            // Rebinds all rows so every check icon matches its model.
            notifyDataSetChanged();
        });
    }

    @Override
    public TimerViewHolder onCreateViewHolder(
            /* parent */ ViewGroup parent,
            /* viewType */int viewType
    ) {
        ItemTimerBinding binding = ItemTimerBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
        /* attachToParent */false);
        return new TimerViewHolder(binding);
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public final void updateTimers(ArrayList<TimerModel> lstTimer) {
        this.timers = lstTimer;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.timers.size();
    }
}
