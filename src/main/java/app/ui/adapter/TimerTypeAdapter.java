/*
 * Shows the choosable timer types as a single-selection list: each row gets a label from its
 * TimerTypeModel and a fixed icon picked by position. The selected row gets a highlighted
 * background; a tap stores the new position, tells OnTimerTypeClickListener, then redraws every
 * row so only one stays highlighted. setSelectedPosition lets a caller preselect a type before the
 * list is drawn.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.b01t.multigrouptimer.R;
import com.b01t.multigrouptimer.datalayers.model.TimerTypeModel;

import app.databinding.ItemTimerTypeBinding;

import java.util.ArrayList;

import app.listener.OnTimerTypeClickListener;

public final class TimerTypeAdapter extends RecyclerView.Adapter<TimerTypeAdapter.TimerTypeViewHolder> {

    private final ArrayList<TimerTypeModel> timerTypes;
    private final Context context;
    private final OnTimerTypeClickListener listener;
    /**
     * Starts at 0, so the first type is highlighted until a tap or setSelectedPosition changes it.
     */
    private int selectedPosition;

    public TimerTypeAdapter(Context context, ArrayList<TimerTypeModel> lstTimerType, OnTimerTypeClickListener onClickTimerType) {
        this.context = context;
        this.timerTypes = lstTimerType;
        this.listener = onClickTimerType;
    }

    @Override
    public TimerTypeAdapter.TimerTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTimerTypeBinding itemTimerTypeBinding = ItemTimerTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TimerTypeViewHolder(itemTimerTypeBinding);
    }

    @Override
    public void onBindViewHolder(TimerTypeAdapter.TimerTypeViewHolder holder, int position) {
        holder.getBinding().tvTimerType.setText(this.timerTypes.get(position).getTimerType());

        // Icons are fixed by list position, so the type list must come in this order: meeting,
        // exercise, eating, break, cooking, cleaning, reading, rest, sleeping, other. A position
        // of 10 or more sets no icon, and a reused view keeps its old one.
        switch (holder.getAdapterPosition()) {
            case 0:
                holder.getBinding().tvTimerType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_meeting, 0, 0, 0);
                break;
            case 1:
                holder.getBinding().tvTimerType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_exercise, 0, 0, 0);
                break;
            case 2:
                holder.getBinding().tvTimerType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_eating, 0, 0, 0);
                break;
            case 3:
                holder.getBinding().tvTimerType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_break, 0, 0, 0);
                break;
            case 4:
                holder.getBinding().tvTimerType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_cooking, 0, 0, 0);
                break;
            case 5:
                holder.getBinding().tvTimerType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_cleaning, 0, 0, 0);
                break;
            case 6:
                holder.getBinding().tvTimerType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_reading, 0, 0, 0);
                break;
            case 7:
                holder.getBinding().tvTimerType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_rest, 0, 0, 0);
                break;
            case 8:
                holder.getBinding().tvTimerType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sleeping, 0, 0, 0);
                break;
            case 9:
                holder.getBinding().tvTimerType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_other, 0, 0, 0);
                break;
        }

        // Item click listener

        holder.itemView.setOnClickListener(view -> {
            // The stored position is what the background check compares against on the next bind.
            this.selectedPosition = position;
            listener.onTimerTypeClick(position);
            // Redrawing every row is what clears the old highlight and draws the new one, since
            // only the background line reads selectedPosition.
            notifyDataSetChanged();
        });

        // Set background

        holder.getBinding().tvTimerType.setBackground(ContextCompat.getDrawable(this.context, selectedPosition == position ? R.drawable.drawable_selected_timer_type_background : R.drawable.drawable_timer_type_background));
    }

    /**
     * Does not notify the adapter, so it takes effect only on rows bound after the call; set it
     * before the list is shown or notify afterwards.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        // The list is final and never replaced here, so the item count changes only if the caller
        // changes the list.
        return timerTypes.size();
    }

    public static final class TimerTypeViewHolder extends RecyclerView.ViewHolder {
        private final ItemTimerTypeBinding binding;

        public TimerTypeViewHolder(ItemTimerTypeBinding itemTimerTypeBinding) {
            super(itemTimerTypeBinding.getRoot());
            this.binding = itemTimerTypeBinding;
        }

        public final ItemTimerTypeBinding getBinding() {
            return binding;
        }
    }
}
