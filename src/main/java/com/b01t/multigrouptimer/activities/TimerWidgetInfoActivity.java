package com.b01t.multigrouptimer.activities;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import listener.CompletionListener;
import app.ui.adapter.WidgetInfoAdapter;
import com.b01t.multigrouptimer.databinding.ActivityTimerWidgetInfoBinding;

import com.b01t.multigrouptimer.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Three-page guide to adding the timer widget. The selected page index sets the titles and button
 * visibility in the page callback below.
 */
public final class TimerWidgetInfoActivity extends BaseActivity<ActivityTimerWidgetInfoBinding> implements View.OnClickListener {

    public TimerWidgetInfoActivity() {
        super(ActivityTimerWidgetInfoBinding::inflate);
    }

    /**
     * Must run after onCreate has set the binding, because every step reads getBinding().
     */
    private final void init() {
        setupToolbar();
        setupClickListeners();
        setupViewPager();
    }

    private final void setupClickListeners() {
        getBinding().toolbar.ivBack.setOnClickListener(this);
        getBinding().btnPrevious.setOnClickListener(this);
        getBinding().btnForward.setOnClickListener(this);
        getBinding().tvNext.setOnClickListener(this);
    }

    private final void setupViewPager() {
        ViewPager2 viewPager2 = getBinding().viewPager;
        viewPager2.setAdapter(new WidgetInfoAdapter(this, this));
        // Keeps one page on each side built. With three pages, the neighbours of the current page
        // stay laid out while swiping.
        viewPager2.setOffscreenPageLimit(1);

        new TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager, (tab, position) -> {
            configureTab(tab, position);
        }).attach();

        // Positions 0 to 2 must match the adapter's page order. Any other position leaves the
        // texts and buttons as they were.
        getBinding().viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        getBinding().tvTitle.setText(getString(R.string.long_press));
                        getBinding().tvDescription.setText(getString(R.string.touch_and_hold_home_screen));
                        // INVISIBLE keeps the button's space, so the bottom row does not shift
                        // between pages.
                        getBinding().btnPrevious.setVisibility(View.INVISIBLE);
                        getBinding().btnForward.setVisibility(View.VISIBLE);
                        getBinding().tvNext.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        getBinding().tvTitle.setText(getString(R.string.select));
                        getBinding().tvDescription.setText(getString(R.string.click_on_widget_button));
                        getBinding().btnPrevious.setVisibility(View.VISIBLE);
                        getBinding().btnForward.setVisibility(View.INVISIBLE);
                        getBinding().tvNext.setVisibility(View.VISIBLE);
                        getBinding().tvNext.setText(getString(R.string.next));
                        break;
                    case 2:
                        getBinding().tvTitle.setText(getString(R.string.select));
                        getBinding().tvDescription.setText(getString(R.string.select_multi_timer_widget));
                        getBinding().btnPrevious.setVisibility(View.VISIBLE);
                        getBinding().btnForward.setVisibility(View.INVISIBLE);
                        getBinding().tvNext.setVisibility(View.VISIBLE);
                        // Only the last page relabels the text button. Taps on it are handled in
                        // onClick.
                        getBinding().tvNext.setText(getString(R.string.finish));
                        break;
                }
                super.onPageSelected(position);
            }
        });
    }

    private static final void configureTab(TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "<anonymous parameter 0>");
    }

    private final void setupToolbar() {
        getBinding().toolbar.ivBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_back));
        getBinding().toolbar.tvToolbarTitle.setText(getString(R.string.widget_info));
    }

    @Override
    protected CompletionListener getViewModel() {
        return null;
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity. A click from any other view does nothing.
        if (Intrinsics.areEqual(view, getBinding().toolbar.ivBack)) {
            onBackPressed();
            return;
        }

        if (Intrinsics.areEqual(view, getBinding().btnPrevious)) {
            // ViewPager2 clamps the target into the adapter's range, so pressing back on page 0
            // stays on page 0.
            getBinding().viewPager.setCurrentItem(getBinding().viewPager.getCurrentItem() - 1, true);
            return;
        }

        if (Intrinsics.areEqual(view, getBinding().tvNext)) {
            if (getBinding().viewPager.getCurrentItem() > getBinding().viewPager.getChildCount()) {
                finish();
                return;
            } else {
                getBinding().viewPager.setCurrentItem(getBinding().viewPager.getCurrentItem() + 1, true);
                return;
            }
        }

        if (Intrinsics.areEqual(view, getBinding().btnForward)) {
            getBinding().viewPager.setCurrentItem(getBinding().viewPager.getCurrentItem() + 1, true);
        }
    }

    /**
     * The binding is inflated and set before setContentView and init, since both read
     * getBinding().
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityTimerWidgetInfoBinding inflate = ActivityTimerWidgetInfoBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        init();
    }
}
