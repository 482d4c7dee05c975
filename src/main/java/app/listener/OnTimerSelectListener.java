/*
 * A callback that reports the adapter position of the timer the user selected.
 */
package app.listener;

public interface OnTimerSelectListener {
    void onTimerSelected(int position);
}
