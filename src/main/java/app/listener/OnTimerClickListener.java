/*
 * Every method has an empty default body. An implementing screen compiles with none overridden,
 * and a click it ignores does nothing. The popup callbacks pass the clicked view as the anchor,
 * together with a width for the popup.
 */
package app.listener;

import android.view.View;

/**
 * Row clicks of the timer lists. Each adapter calls its own subset, so a screen overrides only
 * the rows it shows.
 */
public interface OnTimerClickListener {
    default void onPlayPauseClick(int position) {
    }

    default void onEditClick(int position) {
    }

    default void onMoreClick(int position, View anchor, int popupWidth) {
    }

    default void onItemClick(int position) {
    }

    default void onTimerStartRequested(int position) {
    }

    default void onTimerStopRequested(int position) {
    }

    default void onTimerPopupMenu(int position, View anchor, int popupWidth) {
    }

    default void onGroupOpenRequested(int position) {
    }

    default void onGroupPopupMenu(int position, View anchor, int popupWidth) {
    }
}
