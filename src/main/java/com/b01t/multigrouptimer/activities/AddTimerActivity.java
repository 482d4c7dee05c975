/*
 * Lets the user pick a duration and one of ten timer types, then saves a new timer or updates an
 * existing one through TimerDatabase's DAO and closes. init runs from onCreate and reads the
 * intent extras first, because building the type list needs isEditMode and selectedType to
 * preselect the saved type. Tapping the confirm view converts the picker's text to milliseconds,
 * then branches on edit mode and a one-second minimum. The banner ad is loaded at start and again
 * from onComplete.
 */
package com.b01t.multigrouptimer.activities;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ui.adapter.TimerTypeAdapter;
import app.databinding.ActivityAddTimerBinding;
import app.dialog.ActivityHelper;
import app.dialog.AppUtilsKt;

import com.b01t.multigrouptimer.R;
import com.b01t.multigrouptimer.datalayers.database.TimerDatabase;
import com.b01t.multigrouptimer.datalayers.model.TimerModel;
import com.b01t.multigrouptimer.datalayers.model.TimerTypeModel;

import java.util.ArrayList;

import listeners.CompletionListener;
import app.listener.OnTimerTypeClickListener;

public final class AddTimerActivity
        extends BaseActivity<ActivityAddTimerBinding>
        implements View.OnClickListener, OnTimerTypeClickListener, CompletionListener {

    /**
     * Stays null when there is no intent; the Boolean.TRUE.equals checks treat null the same as
     * add mode.
     */
    private Boolean isEditMode;

    private TimerDatabase database;

    private ArrayList<TimerTypeModel> timerTypes = new ArrayList<>();
    private TimerTypeAdapter typeAdapter;

    private int timerId = -1;
    /**
     * Index into timerTypes. It is 0 by default in add mode, read from the intent in edit mode,
     * and replaced on each onTimerTypeClick.
     */
    private int selectedType;

    public AddTimerActivity() {
        super(AddTimerInflater.INSTANCE);
    }

    private void init() {
        ActivityHelper.loadBannerAd(this, getBinding().incAddTimerAds.container);
        database = TimerDatabase.Companion.getInstance(this);

        // Must run before setUpTimerTypes, which reads the isEditMode and selectedType values set
        // here.
        loadTimeFromIntent();
        setUpToolbar();
        setUpTimerTypes();
        bindClickListeners();
    }

    private void loadTimeFromIntent() {
        if (getIntent() != null) {
            isEditMode = getIntent().getBooleanExtra("IS_COME_FOR_EDIT", false);

            if (Boolean.TRUE.equals(isEditMode)) {
                timerId = getIntent().getIntExtra("TIMER_ID", -1);
                selectedType = getIntent().getIntExtra("TIMER_SELECTED_TYPE", -1);
                long time = getIntent().getLongExtra("TIMER_TIME", -1);

                // Formatted time is "HH:MM:SS"
                CharSequence hours = AppUtilsKt.formatMillisAsClock(time).subSequence(0, 2);
                // With a clock string of "01:30:05", the slices 0-2, 3-5 and 6-8 give "01", "30"
                // and "05", skipping the colons.
                CharSequence minutes = AppUtilsKt.formatMillisAsClock(time).subSequence(3, 5);
                CharSequence seconds = AppUtilsKt.formatMillisAsClock(time).subSequence(6, 8);

                getBinding().timePicker.setTime(hours.toString(), minutes.toString(), seconds.toString());
            } else {
                getBinding().timePicker.setTime("00", "00", "00");
            }
        }
    }

    private void bindClickListeners() {

        getBinding().tbAddTimer.ivBack.setOnClickListener(this);
        getBinding().ivTimeSelected.setOnClickListener(this);
    }

    private void setUpTimerTypes() {

        // Append order fixes each entry's position. Keep it stable, because saved timers carry an
        // int type that is handed back to setSelectedPosition in edit mode.
        timerTypes.add(new TimerTypeModel(getString(R.string.meeting)));
        timerTypes.add(new TimerTypeModel(getString(R.string.exercise)));
        timerTypes.add(new TimerTypeModel(getString(R.string.eating)));
        timerTypes.add(new TimerTypeModel(getString(R.string.break_)));
        timerTypes.add(new TimerTypeModel(getString(R.string.cooking)));
        timerTypes.add(new TimerTypeModel(getString(R.string.cleaning)));
        timerTypes.add(new TimerTypeModel(getString(R.string.reading)));
        timerTypes.add(new TimerTypeModel(getString(R.string.rest)));
        timerTypes.add(new TimerTypeModel(getString(R.string.sleeping)));
        timerTypes.add(new TimerTypeModel(getString(R.string.other)));

        typeAdapter = new TimerTypeAdapter(this, timerTypes, this);
        getBinding().rvTimerType.setAdapter(typeAdapter);

        // Only in edit mode is the saved type pushed to the adapter; notifyDataSetChanged redraws
        // the rows so the selection shows.
        if (Boolean.TRUE.equals(isEditMode)) {
            if (typeAdapter != null) {
                typeAdapter.setSelectedPosition(selectedType);
                typeAdapter.notifyDataSetChanged();
            }
        }

    }

    private void setUpToolbar() {

        getBinding().tbAddTimer.ivBack.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_back));
        getBinding().tbAddTimer.tvToolbarTitle.setText(getString(R.string.add_timer));
    }

    /**
     * Returns this so that onComplete below serves as the completion callback.
     */
    @Override
    protected CompletionListener getCompletionListener() {
        return this;
    }

    @Override
    public void onTimerTypeClick(int type) {

        selectedType = type;
    }

    @Override
    public void onClick(View view) {

        if (view == getBinding().tbAddTimer.ivBack) {

            onBackPressed();
        } else if (view == getBinding().ivTimeSelected) {

            // Picker time is "HH:MM:SS"; converted to milliseconds below
            String time = getBinding().timePicker.getTime();
            // For "01:30:05" this gives 3600000 + 1800000 + 5000 = 5405000 ms.
            long hours = Long.parseLong(time.substring(0, 2)) * 60 * 60 * 1000;
            long minutes = Long.parseLong(time.substring(3, 5)) * 60 * 1000;
            long seconds = Long.parseLong(time.substring(6, 8)) * 1000;
            long totalTime = hours + minutes + seconds;

            // Order matters here. An edit of at least one second updates the existing row. Any
            // duration under 1000 ms, in either mode, shows a toast and returns without finishing.
            // Only add mode with a valid duration reaches the insert.
            if (Boolean.TRUE.equals(isEditMode) && totalTime >= 1000) {

                if (database != null) {
                    database.timerDao().updateTimerTypeAndTime(
                            timerId, selectedType, totalTime);
                }
            } else if (totalTime < 1000) {
                showToast(getString(R.string.please_select_proper_time), true);
                return;
            } else {
                if (database != null) {
                    database.timerDao().insertTimer(new TimerModel(0, totalTime, selectedType, 0));
                }
            }

            // Reached only after the update or insert branch; the toast path returns first, so the
            // user can pick the time again.
            finish();
        }
    }

    @Override
    public void onComplete() {
        ActivityHelper.loadBannerAd(this, getBinding().incAddTimerAds.container);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setBinding(ActivityAddTimerBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());

        init();
    }
}
