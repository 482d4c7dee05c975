/*
 * Lets the user pick a timer for a widget by reusing the timer row layout without its controls.
 * Each row shows the timer's total time and its type icon and label, and a tap reports the row
 * position to OnTimerSelectListener. The list can be swapped through updateTimers, which redraws
 * all rows.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.b01t.multigrouptimer.datalayers.model.TimerModel;

import app.databinding.ItemTimerBinding;

import java.util.ArrayList;

import app.listener.OnTimerSelectListener;

import app.dialog.AppUtilsKt;

public final class WidgetTimerAdapter extends RecyclerView.Adapter<WidgetTimerAdapter.WidgetTimerViewHolder> {

    private ArrayList<TimerModel> timers;
    private final Context context;
    /**
     * Set once in the constructor and called on every row tap.
     */
    private OnTimerSelectListener listener;

    public WidgetTimerAdapter(Context context, ArrayList<TimerModel> lstSelectedTimerForWidget, OnTimerSelectListener onClickSelectTimerForTimerWidget) {
        this.context = context;
        this.timers = lstSelectedTimerForWidget;
        this.listener = onClickSelectTimerForTimerWidget;
    }

    @Override
    public WidgetTimerAdapter.WidgetTimerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTimerBinding itemTimerBinding = ItemTimerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WidgetTimerViewHolder(itemTimerBinding);
    }

    @Override
    public void onBindViewHolder(WidgetTimerAdapter.WidgetTimerViewHolder holder, int position) {
        // Always shows the configured total, whatever state the timer is in, since this list is
        // only for choosing.
        holder.getBinding().tvTimerTime.setText(AppUtilsKt.formatMillisAsClock(timers.get(position).getTimerTime()));

        // Reset is made INVISIBLE so it keeps its space, while play and more are GONE and take
        // none; all three are set on every bind because the layout is shared with the main timer
        // list.
        holder.getBinding().ivTimerReset.setVisibility(View.INVISIBLE);
        holder.getBinding().ivStartTimer.setVisibility(View.GONE);
        holder.getBinding().ivMore.setVisibility(View.GONE);

        // Set timer type view

        int timerSelectedType = this.timers.get(position).getTimerSelectedType();
        AppCompatImageView timerItemIcon = holder.getBinding().ivTimerItemIcon;
        AppCompatTextView timerType = holder.getBinding().tvTimerType;
        AppUtilsKt.setTimerTypeView(context, timerSelectedType, timerItemIcon, timerType);

        // Item click listener

        holder.itemView.setOnClickListener(view -> {
            // Reports the position this row was bound with; the caller maps it back into its own
            // list.
            listener.onTimerSelected(position);
        });

    }

    @Override
    public int getItemCount() {
        return this.timers.size();
    }

    /**
     * Replaces the list reference and redraws every row, rebinding each tap to its new position.
     */
    public final void updateTimers(ArrayList<TimerModel> lstSelectedTimerForWidget) {
        this.timers = lstSelectedTimerForWidget;
        notifyDataSetChanged();
    }

    public static final class WidgetTimerViewHolder extends RecyclerView.ViewHolder {
        private final ItemTimerBinding binding;

        public WidgetTimerViewHolder(ItemTimerBinding itemTimerBinding) {
            super(itemTimerBinding.getRoot());
            this.binding = itemTimerBinding;
        }

        public final ItemTimerBinding getBinding() {
            return binding;
        }
    }
}
