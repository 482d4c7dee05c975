/*
 * Supplies three pages for a ViewPager2, each a WidgetInfoPages fragment built from one raw
 * resource, chosen by page position.
 */
package app.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.b01t.multigrouptimer.R;

import timer.fragment.WidgetInfoPages;

public final class WidgetInfoAdapter extends FragmentStateAdapter {

    private final Context context;

    public WidgetInfoAdapter(FragmentActivity fragmentActivity, Context context) {
        super(fragmentActivity);
        this.context = context;
    }

    @Override
    public Fragment createFragment(int position) {
        int rawResId;

        // Positions 0 and 1 take the first two resources; 2 and any other value fall to the third.
        switch (position) {
            case 0:
                rawResId = R.raw.widget_info_01;
                break;
            case 1:
                rawResId = R.raw.widget_info_02;
                break;
            default:
            case 2:
                rawResId = R.raw.widget_info_03;
                break;
        }

        return WidgetInfoPages.Companion.newInstance(rawResId);
    }

    @Override
    public int getItemCount() {
        // Fixed at 3 to match the three resources in createFragment.
        return 3;
    }
}
