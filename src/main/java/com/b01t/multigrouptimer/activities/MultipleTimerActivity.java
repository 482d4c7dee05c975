/*
 * Hosts a two-page ViewPager2, for individual timers and group timers, with a TabLayout kept in
 * step in both directions. It also acts as the navigation hub for those pages. ViewPagerAdapter
 * gets this activity as its listener, the pages report running timer ids through
 * onRunningTimersChanged, and the public open methods start the add, edit, group, detail and
 * history screens. The add button picks its target from the current page. The isActive flag gates
 * interstitial ads: it is true from init and is cleared when a screen opened through the result
 * launcher returns.
 */
package com.b01t.multigrouptimer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.adapter.ViewPagerAdapter;
import app.databinding.ActivityMultipleTimerBinding;
import app.dialog.ActivityHelper;

import com.b01t.multigrouptimer.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import listeners.CompletionListener;
import app.listener.DataSendListener;

public final class MultipleTimerActivity
        extends BaseActivity<ActivityMultipleTimerBinding>
        implements View.OnClickListener, CompletionListener, DataSendListener {

    /**
     * Starts true in init and is only set false by onResultReceived; while it is true,
     * onBackPressed and onComplete show an interstitial.
     */
    private boolean isActive;

    /**
     * Replaced whole by onRunningTimersChanged rather than changed in place. It is sent to
     * CreateGroupActivity under RUNNING_SINGLE_TIMER_LIST.
     */
    private ArrayList<Integer> runningTimerIds = new ArrayList<>();

    private ViewPagerAdapter pagerAdapter;

    private int groupPosition = -1;

    /**
     * Only openAddToGroup and openGroupTimer launch through this. The other screens go through
     * launchActivity, so only these two clear isActive when they return.
     */
    private ActivityResultLauncher<Intent> activityLauncher;

    public MultipleTimerActivity() {
        super(MultipleTimerInflater.INSTANCE);
    }

    private void init() {
        isActive = true;

        ActivityHelper.loadInterstitialAd(this);
        ActivityHelper.loadBannerAd(this, getBinding().incMultipleTimerAds.container);

        setUpToolbar();
        setUpClickListeners();
        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why it runs from init inside onCreate.
        registerResultLauncher();
        setUpViewPager();
    }

    private void registerResultLauncher() {
        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onResultReceived(this, result)
        );
    }

    /**
     * Ignores the result's code and data, so any return from a launcher-started screen turns off
     * later interstitials.
     */
    private static final void onResultReceived(MultipleTimerActivity activity, ActivityResult result) {
        activity.isActive = false;
    }

    private void setUpClickListeners() {
        getBinding().tbMultipleActivity.ivBack.setOnClickListener(this);
        getBinding().ivAddNewTimer.setOnClickListener(this);
    }

    private void setUpToolbar() {
        getBinding().tbMultipleActivity.ivBack.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_back));
        getBinding().tbMultipleActivity.tvToolbarTitle.setText(getString(R.string.multiple_timer));
    }

    private void setUpViewPager() {
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle(), this, this);
        getBinding().vpTimer.setAdapter(pagerAdapter);
        // Swiping selects the matching tab; the tab listener below does the reverse and moves the
        // pager when a tab is tapped.
        getBinding().vpTimer.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                TabLayout.Tab tabAt = getBinding().tlTimer.getTabAt(position);
                if (tabAt != null) {
                    tabAt.select();
                }
            }
        });
        // Tab order must match the pager order, since onClick treats index 0 as the individual
        // page.
        getBinding().tlTimer.addTab(getBinding().tlTimer.newTab().setText("Individual Timer"));
        getBinding().tlTimer.addTab(getBinding().tlTimer.newTab().setText("Group Timer"));
        getBinding().tlTimer.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    getBinding().vpTimer.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected CompletionListener getCompletionListener() {
        return this;
    }

    @Override
    public void onRunningTimersChanged(ArrayList<Integer> lstTimerRunning) {
        runningTimerIds = lstTimerRunning;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (isActive) {
            ActivityHelper.showInterstitialAd(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == getBinding().tbMultipleActivity.ivBack) {
            onBackPressed();
        } else if (view == getBinding().ivAddNewTimer) {
            Intent intent;
            // Page 0 opens AddTimerActivity. Any other page opens CreateGroupActivity with the
            // running ids, after a one-second delay when some timers are running and at once when
            // the list is empty.
            if (getBinding().vpTimer.getCurrentItem() == 0) {
                intent = new Intent(this, AddTimerActivity.class);
            } else {
                if (!runningTimerIds.isEmpty()) {
                    // Opens the group screen after a one second delay
                    new CountDownTimer(1000L, 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            Intent groupIntent = new Intent(MultipleTimerActivity.this, CreateGroupActivity.class);
                            // Calls the getter when the timer finishes, so a list replaced by
                            // onRunningTimersChanged during the delay is the one sent.
                            groupIntent.putExtra("RUNNING_SINGLE_TIMER_LIST", getRunningTimerIds());
                            launchActivity(groupIntent);
                        }
                    }.start();
                    return;
                }

                intent = new Intent(this, CreateGroupActivity.class);
                intent.putExtra("RUNNING_SINGLE_TIMER_LIST", runningTimerIds);
            }
            launchActivity(intent);
        }
    }

    @Override
    public void onComplete() {
        // Skipped once a launcher-started screen has returned, so from then on ads are neither
        // reloaded nor shown here.
        if (isActive) {
            ActivityHelper.loadInterstitialAd(this);
            ActivityHelper.showInterstitialAd(this);
            ActivityHelper.loadBannerAd(this, getBinding().incMultipleTimerAds.container);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setBinding(ActivityMultipleTimerBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());

        init();
    }

    public final ArrayList<Integer> getRunningTimerIds() {
        return runningTimerIds;
    }

    /**
     * The extra keys match those AddTimerActivity reads in edit mode, where timeMillis is split
     * back into hours, minutes and seconds.
     */
    public final void openEditTimer(int timerId, long timeMillis, int selectedType) {

        Intent intent = new Intent(this, AddTimerActivity.class);
        intent.putExtra("IS_COME_FOR_EDIT", true);
        intent.putExtra("TIMER_TIME", timeMillis);
        intent.putExtra("TIMER_ID", timerId);
        intent.putExtra("TIMER_SELECTED_TYPE", selectedType);
        launchActivity(intent);
    }

    /**
     * Launched through activityLauncher, so returning from AddToGroupActivity clears isActive;
     * nothing opens if the launcher is null.
     */
    public final void openAddToGroup(int timerId) {

        Intent intent = new Intent(this, AddToGroupActivity.class);
        intent.putExtra("TIMER_ID", timerId);
        if (activityLauncher != null) {
            activityLauncher.launch(intent);
        }
    }

    public final void openTimerDetail(int position) {

        Intent intent = new Intent(this, TimerDetailActivity.class);
        intent.putExtra("IS_COME_FROM_SINGLE_TIMER_FRAGMENT", true);
        intent.putExtra("SINGLE_TIMER_POSITION", position);

        launchActivity(intent);
    }

    /**
     * Records groupPosition in the field, then launches through activityLauncher, whose return
     * clears isActive.
     */
    public final void openGroupTimer(
            int groupId,
            String timerGroupName,
            int groupPosition
    ) {
        Intent intent = new Intent(this, GroupWiseTimerActivity.class);
        intent.putExtra("TIMER_GROUP_ID", groupId);
        intent.putExtra("TIMER_GROUP_NAME", timerGroupName);
        intent.putExtra("GROUP_POSITION", groupPosition);
        this.groupPosition = groupPosition;
        if (activityLauncher != null) {
            activityLauncher.launch(intent);
        }
    }

    public final void openTimerHistory(int timerId) {

        Intent intent = new Intent(this, TimerHistoryActivity.class);
        intent.putExtra("IS_COME_FOR_TIMER_HISTORY_WITH_TIMER_ID", true);
        intent.putExtra("TIMER_ID", timerId);
        launchActivity(intent);

    }

}
