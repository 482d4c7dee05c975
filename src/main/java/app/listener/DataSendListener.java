/*
 * A one-method callback whose argument is a mutable ArrayList of timer ids.
 */
package app.listener;

import java.util.ArrayList;

/**
 * Hands the ids of the running single timers from the timer list to its activity.
 */
public interface DataSendListener {
    void onRunningTimersChanged(ArrayList<Integer> lstTimerRunning);
}
