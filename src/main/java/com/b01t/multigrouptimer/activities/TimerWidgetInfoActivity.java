/*
 * Walks the user through adding a timer widget with a three-page ViewPager2 guide. onCreate sets
 * the view binding and then calls init, which sets up the toolbar, the click listeners and the
 * pager in that order; each of these steps reads getBinding(), so the binding must be set first.
 * Selecting a page changes the title, the description and which navigation buttons show. Button
 * clicks move the pager back or forward or close the screen, and the page callback then updates
 * the buttons for the new page.
 */
package com.b01t.multigrouptimer.activities;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import listeners.CompletionListener;
import app.ui.adapter.WidgetInfoAdapter;
import app.databinding.TimerWidgetInfoBinding;

import com.b01t.multigrouptimer.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TimerWidgetInfoActivity extends BaseActivity<TimerWidgetInfoBinding> implements View.OnClickListener {

    public TimerWidgetInfoActivity() {
        super(TimerWidgetInfoBinding::inflate);
    }

    private final void init() {
        setupToolbar();
        setupClickListeners();
        setupViewPager();
    }

    private final void setupClickListeners() {
        getBinding().titleBar.ivSettings.setOnClickListener(this);
        getBinding().previewButton.setOnClickListener(this);
        getBinding().firstNextButton.setOnClickListener(this);
        getBinding().finishButton.setOnClickListener(this);
    }

    private final void setupViewPager() {
        ViewPager2 viewPager2 = getBinding().infoPager;
        viewPager2.setAdapter(new WidgetInfoAdapter(this, this));
        // Keeps one page on each side of the current one built, so the next or previous guide page
        // is ready before it scrolls in.
        viewPager2.setOffscreenPageLimit(1);

        // Links the indicator tabs to the pager so each adapter page gets a tab and the tab
        // selection follows swipes; configureTab gives the tabs no text or icon.
        new TabLayoutMediator(getBinding().pageIndicator, getBinding().infoPager, (tab, position) -> {
            configureTab(tab, position);
        }).attach();

        getBinding().infoPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 shows only firstNextButton. Pages 1 and 2 show previewButton and
                // finishButton, labelled next on page 1 and finish on page 2. Any other position
                // leaves the views unchanged.
                switch (position) {
                    case 0:
                        getBinding().infoTitle.setText(getString(R.string.long_press));
                        getBinding().infoDescription.setText(getString(R.string.touch_and_hold_home_screen));
                        getBinding().previewButton.setVisibility(View.INVISIBLE);
                        getBinding().firstNextButton.setVisibility(View.VISIBLE);
                        getBinding().finishButton.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        getBinding().infoTitle.setText(getString(R.string.select));
                        getBinding().infoDescription.setText(getString(R.string.click_on_widget_button));
                        getBinding().previewButton.setVisibility(View.VISIBLE);
                        getBinding().firstNextButton.setVisibility(View.INVISIBLE);
                        getBinding().finishButton.setVisibility(View.VISIBLE);
                        getBinding().finishButton.setText(getString(R.string.next));
                        break;
                    case 2:
                        getBinding().infoTitle.setText(getString(R.string.select));
                        getBinding().infoDescription.setText(getString(R.string.select_multi_timer_widget));
                        getBinding().previewButton.setVisibility(View.VISIBLE);
                        getBinding().firstNextButton.setVisibility(View.INVISIBLE);
                        getBinding().finishButton.setVisibility(View.VISIBLE);
                        getBinding().finishButton.setText(getString(R.string.finish));
                        break;
                }
                super.onPageSelected(position);
            }
        });
    }

    /**
     * Empty callback for the tab mediator, so each tab keeps its default look.
     */
    private static final void configureTab(TabLayout.Tab tab, int position) {
    }

    private final void setupToolbar() {
        // The toolbar's settings icon is reused as a back arrow, and onClick treats a tap on it as
        // back.
        getBinding().titleBar.ivSettings.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_back));
        getBinding().titleBar.tvToolbarTitle.setText(getString(R.string.widget_info));
    }

    @Override
    protected CompletionListener getCompletionListener() {
        return null;
    }

    @Override
    public void onClick(View view) {
        // Clicks are matched by reference against the bound views, and each branch returns once it
        // has handled its click.
        if (view == getBinding().titleBar.ivSettings) {
            onBackPressed();
            return;
        }

        if (view == getBinding().previewButton) {
            // Steps back one page with animation. This button is visible only on pages 1 and 2, so
            // the target index is at least 0.
            getBinding().infoPager.setCurrentItem(getBinding().infoPager.getCurrentItem() - 1, true);
            return;
        }

        if (view == getBinding().finishButton) {
            // getChildCount() returns the pager's direct child views from ViewGroup, not the
            // number of guide pages. While the current index does not exceed that count, the
            // button moves forward one page instead of finishing.
            if (getBinding().infoPager.getCurrentItem() > getBinding().infoPager.getChildCount()) {
                finish();
                return;
            } else {
                getBinding().infoPager.setCurrentItem(getBinding().infoPager.getCurrentItem() + 1, true);
                return;
            }
        }

        if (view == getBinding().firstNextButton) {
            getBinding().infoPager.setCurrentItem(getBinding().infoPager.getCurrentItem() + 1, true);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setBinding(TimerWidgetInfoBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        init();
    }
}
