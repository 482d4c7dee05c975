/*
 * Supplies exactly two pages, each a TimerListFragment built with its page position, the shared
 * context and the data listener.
 */
package app.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.listener.DataSendListener;

import timer.fragment.TimerListFragment;

public final class ViewPagerAdapter extends FragmentStateAdapter {

    private final Context context;
    private final DataSendListener onDataSend;

    public ViewPagerAdapter(
            FragmentManager fragmentManager,
            Lifecycle lifecycle,
            Context context,
            DataSendListener onDataSend
    ) {
        super(fragmentManager, lifecycle);
        this.context = context;
        this.onDataSend = onDataSend;
    }

    @Override
    public Fragment createFragment(int position) {
        // FragmentStateAdapter calls this when a page is first needed, and may call it again after
        // that page's fragment has been removed.
        return TimerListFragment.Companion.newInstance(position, context, onDataSend);
    }

    @Override
    public int getItemCount() {
        // The count is constant, so the pager shows positions 0 and 1 only.
        return 2;
    }
}
