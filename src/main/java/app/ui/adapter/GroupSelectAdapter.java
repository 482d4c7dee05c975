/*
 * Shows groups as selectable rows that reuse the timer row layout, with the timer controls hidden
 * and the group name in the time field. Tapping a row flips the selected flag on the group object.
 * It then reports the new flag and the row position through the listener and rebinds every row.
 * The adapter holds the caller's own list, so selection changes are visible to whoever owns that
 * list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemTimerBinding;
import app.listener.GroupActionListener;

import com.b01t.multigrouptimer.datalayers.model.GroupTimerModel;

import java.util.ArrayList;

/**
 * Adapter to display selectable GroupTimer list in a RecyclerView
 */

public final class GroupSelectAdapter
        extends RecyclerView.Adapter<GroupSelectAdapter.GroupViewHolder> {

    private final Context context;
    /**
     * This is the same list object the caller passed in, so toggles write straight into its
     * elements.
     */
    private ArrayList<GroupTimerModel> groups;
    private final GroupActionListener clickListener;

    public GroupSelectAdapter(
            /* Context */      Context context,
            /* lstAddToGroup */ArrayList<GroupTimerModel> lstAddToGroup,
            /* onClickForGroup*/GroupActionListener onClickForGroup) {
        this.context = context;
        this.groups = lstAddToGroup;
        this.clickListener = onClickForGroup;
    }



    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        private final ItemTimerBinding binding;
        public GroupViewHolder(ItemTimerBinding itemTimerBinding) {
            super(itemTimerBinding.getRoot());
            this.binding = itemTimerBinding;
        }

        public final ItemTimerBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public void onBindViewHolder(
            /* holder */                GroupViewHolder holder,
            /* position */              int index
    ) {
        // The row layout is shared with the timer lists, so the start, menu, reset, type label and
        // icon views are set to GONE and give up their space.
        holder.getBinding().ivStartTimer.setVisibility(View.GONE);
        holder.getBinding().ivMore.setVisibility(View.GONE);
        holder.getBinding().ivTimerReset.setVisibility(View.GONE);
        holder.getBinding().tvTimerType.setVisibility(View.GONE);
        holder.getBinding().ivTimerItemIcon.setVisibility(View.GONE);

        holder.getBinding().tvTimerTime.setText(groups.get(index).getGroupName());
        // Exactly one of the two check icons is shown; INVISIBLE keeps the other's space, so the
        // row does not shift when the selection flips.
        if (groups.get(index).isSelected()) {
            holder.getBinding().ivTimerSelected.setVisibility(View.VISIBLE);
            holder.getBinding().ivTimerUnSelected.setVisibility(View.INVISIBLE);
        } else {
            holder.getBinding().ivTimerSelected.setVisibility(View.INVISIBLE);
            holder.getBinding().ivTimerUnSelected.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(view -> {
            // The lambda captures the position given to this bind, so the toggle and the report
            // both use that index.
            groups.get(index).setSelected(!groups.get(index).isSelected());
            clickListener.onSelectionChanged(
                    groups.get(index).isSelected(),
                    index
            );
            // Rebinds every row so the check icons reflect the flipped flag.
            notifyDataSetChanged();
        });
    }

    @Override
    public GroupViewHolder onCreateViewHolder(
            /* parent*/              ViewGroup parent,
            /* viewType */          int viewType
    ) {
        ItemTimerBinding binding = ItemTimerBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new GroupViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }
}
