/*
 * A callback that reports the adapter position of the clicked timer type.
 */
package app.listener;

public interface OnTimerTypeClickListener {
    void onTimerTypeClick(int position);
}
