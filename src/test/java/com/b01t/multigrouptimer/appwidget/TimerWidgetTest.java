/*
 * Robolectric tests of the home-screen timer widget, with ShadowAppWidgetManager as host. They
 * cover placing the widget through TimerWidgetActivity, the settings it saves in AppPref, what the
 * rendered widget then shows, and its start, pause and reset buttons driving TimerService.
 * placeAndConfigure creates a widget, stores the timer id the configure screen starts from and
 * confirms. click() taps a view inside the host's rendering and runs pending services so their
 * effect reaches the widget. Only one widget is kept: its id is stored under TIMER_WIDGET_ID and a
 * second configure is refused.
 */
package com.b01t.multigrouptimer.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.b01t.multigrouptimer.R;
import com.b01t.multigrouptimer.TestSupport;
import com.b01t.multigrouptimer.activities.MainActivity;
import com.b01t.multigrouptimer.activities.MultipleTimerActivity;
import com.b01t.multigrouptimer.activities.SelectTimerForWidgetActivity;
import com.b01t.multigrouptimer.activities.TimerStartFromWidgetActivity;
import com.b01t.multigrouptimer.activities.TimerWidgetActivity;
import com.b01t.multigrouptimer.activities.TimerWidgetInfoActivity;
import com.b01t.multigrouptimer.datalayers.dao.TimerDao;
import com.b01t.multigrouptimer.datalayers.database.TimerDatabase;
import com.b01t.multigrouptimer.datalayers.model.TimerModel;
import com.b01t.multigrouptimer.service.TimerService;
import com.common.module.storage.AppPref;
import com.flask.colorpicker.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.databinding.TimerWidgetBinding;
import app.databinding.TimerWidgetInfoBinding;
import app.dialog.TimerState;

@RunWith(RobolectricTestRunner.class)
public class TimerWidgetTest {
    /**
     * Timers are seeded and history is counted through this DAO.
     */
    private TimerDao dao;
    /**
     * Robolectric's widget host: it creates widget ids and renders each widget's current views.
     */
    private ShadowAppWidgetManager host;

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        dao = TimerDatabase.Companion.getInstance(TestSupport.app()).timerDao();
        host = shadowOf(AppWidgetManager.getInstance(TestSupport.app()));
        // A device ignores updates of an id no widget holds (0, before one is configured);
        // Robolectric's host throws, so 0 is bound to nothing shown.
        host.bindAppWidgetId(0, null);
    }

    private int addTimer(long time, int type) {
        return TestSupport.addTimer(dao, time, type, 0);
    }

    /** The home screen places the widget and opens its configure screen with the new id. */
    private TimerWidgetActivity place(int widgetId, boolean fromSettings) {
        // Same action and extra a home screen sends when a widget is placed.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(TestSupport.app(), TimerWidgetActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        if (fromSettings) {
            // From the widget's settings button the app starts the screen itself, so that started
            // intent replaces the placing one.
            intent = shadowOf(TestSupport.app()).getNextStartedActivity();
        }
        TimerWidgetActivity screen = Robolectric.buildActivity(TimerWidgetActivity.class, intent).setup().get();
        // Idle so the timers load before the screen is returned.
        TestSupport.idle();
        return screen;
    }

    private int placeAndConfigure(int timerId) {
        int widgetId = host.createWidgets(TimerWidget.class, R.layout.timer_widget, 1)[0];
        // Stored before opening, so the configure screen starts with this timer selected and
        // confirming saves it for the widget.
        AppPref.getInstance().setValue("TIMER_ID_FOR_GET_TIMER_WIDGET_INFO", timerId);
        place(widgetId, false).getBinding().titleBar.ivInApp.performClick();
        TestSupport.idle();
        return widgetId;
    }

    private String shownTime(int widgetId) {
        View widget = host.getViewFor(widgetId);
        // Joins the three widget fields, so 01, 02 and 05 give 01:02:05.
        return text(widget, R.id.tvTimerWidgetHour) + ":" + text(widget, R.id.tvTimerWidgetMinute) + ":" + text(widget, R.id.tvTimerWidgetSecond);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int icon(int widgetId, int id) {
        // Identifies the icon by the drawable resource it was loaded from.
        return shadowOf(((ImageView) host.getViewFor(widgetId).findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void click(int widgetId, int id) {
        host.getViewFor(widgetId).findViewById(id).performClick();
        // Runs the services the click started so their effect is in place before any check.
        TestSupport.runServices();
    }

    @Test
    public void withNoTimersTheScreenOffersANewTimerAndReloadsOnReturn() {
        TimerWidgetActivity screen = place(host.createWidgets(TimerWidget.class, R.layout.timer_widget, 1)[0], false);
        TimerWidgetBinding binding = screen.getBinding();
        // With no timers only the add button shows, not the settings scroll view.
        assertTrue(binding.addNewTimerButton.isShown());
        assertFalse(binding.scrollView.isShown());
        binding.addNewTimerButton.performClick();
        Intent add = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(MultipleTimerActivity.class.getName(), add.getComponent().getClassName());
        addTimer(90_000, 0);
        // Even a cancelled result makes the screen reload timers and show the one just added.
        shadowOf(screen).receiveResult(add, Activity.RESULT_CANCELED, null);
        assertTrue(binding.scrollView.isShown());
        assertEquals("00:01:30", binding.hourText.getText() + ":" + binding.minuteText.getText() + ":" + binding.secondText.getText());
        // Type 0 shows as Meeting.
        assertEquals("Meeting", binding.selectedTypeText.getText().toString());
    }

    @Test
    public void placingTheWidgetSavesThePickedTimerAndColoursAndShowsThem() {
        addTimer(60_000, 0);
        // 3,725,000 ms is 1 h 2 min 5 s.
        int picked = addTimer(3_725_000, 3);
        int widgetId = host.createWidgets(TimerWidget.class, R.layout.timer_widget, 1)[0];
        TimerWidgetActivity screen = place(widgetId, false);
        TimerWidgetBinding binding = screen.getBinding();

        binding.viewAllButton.performClick();
        Intent viewAll = shadowOf(screen).peekNextStartedActivityForResult().intent;
        SelectTimerForWidgetActivity select = TestSupport.next(screen, SelectTimerForWidgetActivity.class);
        // Adapter position 1 is the second timer, the one kept as picked.
        select.getBinding().rvSelectTimerForWidget.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(select.isFinishing());
        // The selection screen's result is handed back by hand, as the platform would do on
        // return.
        shadowOf(screen).receiveResult(viewAll, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("01", binding.hourText.getText().toString());
        assertEquals("Break", binding.selectedTypeText.getText().toString());

        int tomato = ContextCompat.getColor(screen, R.color.tomato);
        binding.tomatoBackgroundIcon.performClick();
        // Tomato fills the top's GradientDrawable.
        assertEquals(tomato, ((GradientDrawable) binding.timerWidgetTop.getBackground()).getColor().getDefaultColor());
        binding.customTextColorIcon.performClick();
        TestSupport.idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = findPicker(picker.getWindow().getDecorView());
        // A touch release on the wheel picks a colour, and the test expects pure red from it.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(Color.RED, binding.hourText.getCurrentTextColor());
        // Seek bar progress becomes the background alpha directly: 200 gives 200.
        binding.backgroundTransparencySeekBar.setProgress(200);
        assertEquals(200, binding.timerWidgetTop.getBackground().getAlpha());

        // Confirming finishes with RESULT_OK and the widget id, which the host needs in order to
        // keep a configured widget.
        binding.titleBar.ivInApp.performClick();
        TestSupport.idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(widgetId, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertEquals(widgetId, (int) AppPref.getInstance().getValue("TIMER_WIDGET_ID", 0));
        assertEquals(picked, (int) AppPref.getInstance().getValue("TIMER_ID_FOR_GET_TIMER_WIDGET_INFO", 0));
        // Tomato is stored as background position 1 and the custom red as text colour position 0.
        assertEquals(1, (int) AppPref.getInstance().getValue("LAYOUT_BACKGROUND_SELECTED_COLOR_POSITION", -1));
        assertEquals(0, (int) AppPref.getInstance().getValue("WIDGET_TEXT_COLOR_POSITION", -1));

        View widget = host.getViewFor(widgetId);
        assertEquals("01:02:05", shownTime(widgetId));
        assertEquals("Break", text(widget, R.id.tvWidgetTimerSelectedType));
        assertEquals(R.drawable.ic_break, icon(widgetId, R.id.ivWidgetTimerSelectedIcon));
        assertEquals(Color.RED, ((TextView) widget.findViewById(R.id.tvTimerWidgetHour)).getCurrentTextColor());
        ImageView top = widget.findViewById(R.id.ivTimerWidgetTop);
        // The background colour reaches the widget as a SRC_ATOP tint on ivTimerWidgetTop, and the
        // transparency as its image alpha.
        assertEquals(new PorterDuffColorFilter(tomato, PorterDuff.Mode.SRC_ATOP), top.getColorFilter());
        assertEquals(200, top.getImageAlpha());
    }

    private static ColorPickerView findPicker(View view) {
        // Searches depth-first and returns the first ColorPickerView found, or null when the tree
        // has none.
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ColorPickerView found = findPicker(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aSecondWidgetIsRefusedWhileTheSettingsIconReopensTheScreen() {
        int first = placeAndConfigure(addTimer(60_000, 0));
        TimerWidgetActivity second = place(host.createWidgets(TimerWidget.class, R.layout.timer_widget, 1)[0], false);
        second.getBinding().titleBar.ivInApp.performClick();
        // Confirming is refused with a toast while a widget id is already stored, and the screen
        // stays open.
        assertEquals("Widget Already Added", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        assertEquals(first, (int) AppPref.getInstance().getValue("TIMER_WIDGET_ID", 0));

        host.getViewFor(first).findViewById(R.id.ivWidgetSetting).performClick();
        // The widget's settings button reopens the configure screen for the same widget with
        // IS_SETTING_CLICK, and there confirming is accepted.
        TimerWidgetActivity settings = place(first, true);
        assertTrue(settings.getIntent().getBooleanExtra("IS_SETTING_CLICK", false));
        settings.getBinding().ruddyBrownBackgroundIcon.performClick();
        settings.getBinding().titleBar.ivInApp.performClick();
        TestSupport.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // Ruddy brown is background position 8.
        assertEquals(8, (int) AppPref.getInstance().getValue("LAYOUT_BACKGROUND_SELECTED_COLOR_POSITION", -1));
    }

    private void delete(int widgetId) {
        // Sends the platform's deleted broadcast straight to TimerWidget for one id.
        TestSupport.app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setClass(TestSupport.app(), TimerWidget.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        TestSupport.idle();
    }

    @Test
    public void deletingTheWidgetForgetsItButDeletingAnotherDoesNot() {
        int widgetId = placeAndConfigure(addTimer(60_000, 0));
        // An id one above the placed widget belongs to no configured widget, so the stored id
        // stays.
        delete(widgetId + 1);
        assertEquals(widgetId, (int) AppPref.getInstance().getValue("TIMER_WIDGET_ID", -1));
        delete(widgetId);
        // Deleting the stored widget resets TIMER_WIDGET_ID to 0.
        assertEquals(0, (int) AppPref.getInstance().getValue("TIMER_WIDGET_ID", -1));
    }

    @Test
    public void pickingAnotherTimerWhileTheWidgetsRunsResetsIt() {
        int first = addTimer(60_000, 0);
        int second = addTimer(30_000, 1);
        int widgetId = placeAndConfigure(first);
        click(widgetId, R.id.ivTimerStartFromWidget);
        TestSupport.advance(2_000);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(TestSupport.app(), TimerService.class);
        // The widget's timer has run 2 s, and the service is now listed as running so the settings
        // screen treats it as active.
        shadowOf(TestSupport.app().getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));

        host.getViewFor(widgetId).findViewById(R.id.ivWidgetSetting).performClick();
        TimerWidgetActivity settings = place(widgetId, true);
        settings.getBinding().viewAllButton.performClick();
        Intent viewAll = shadowOf(settings).peekNextStartedActivityForResult().intent;
        SelectTimerForWidgetActivity select = TestSupport.next(settings, SelectTimerForWidgetActivity.class);
        // Picking the second timer while the first runs resets the first at once, before the
        // screen is confirmed: the service stops and the widget shows 00:01:00 again.
        select.getBinding().rvSelectTimerForWidget.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSupport.runServices();
        assertEquals(1, TestSupport.stops);
        assertEquals("00:01:00", shownTime(widgetId));

        // Only after the result is delivered and the screen confirmed does the widget switch to
        // the 30 s timer.
        shadowOf(settings).receiveResult(viewAll, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        settings.getBinding().titleBar.ivInApp.performClick();
        TestSupport.idle();
        assertEquals(second, (int) AppPref.getInstance().getValue("TIMER_ID_FOR_GET_TIMER_WIDGET_INFO", 0));
        assertEquals("00:00:30", shownTime(widgetId));
    }

    @Test
    public void theWidgetStartsPausesAndResetsItsTimer() {
        int timerId = addTimer(65_000, 0);
        int widgetId = placeAndConfigure(timerId);
        assertEquals("00:01:05", shownTime(widgetId));

        click(widgetId, R.id.ivTimerStartFromWidget);
        TestSupport.advance(2_000);
        // Fetched after the start click to read the service's active timers.
        TimerService service = TestSupport.timerService();
        assertEquals(TimerState.getRunning(), service.getActiveTimers().get(0).getTimerState());
        // 65 s less 2 s is 00:01:03; the start icon becomes pause and the reset button shows.
        assertEquals("00:01:03", shownTime(widgetId));
        assertEquals(R.drawable.ic_pause, icon(widgetId, R.id.ivTimerStartFromWidget));
        assertEquals(View.VISIBLE, host.getViewFor(widgetId).findViewById(R.id.ivTimerResetFromWidget).getVisibility());

        click(widgetId, R.id.ivTimerStartFromWidget);
        // Pausing takes effect on the click, and the time then holds.
        assertEquals(TimerState.getPaused(), service.getActiveTimers().get(0).getTimerState());
        TestSupport.advance(2_000);
        assertEquals("00:01:03", shownTime(widgetId));

        click(widgetId, R.id.ivTimerStartFromWidget);
        TestSupport.advance(1_000);
        // Reset after 1 s more restores 00:01:05 and the start icon, and stops the service once.
        click(widgetId, R.id.ivTimerResetFromWidget);
        assertEquals("00:01:05", shownTime(widgetId));
        assertEquals(R.drawable.ic_start_timer, icon(widgetId, R.id.ivTimerStartFromWidget));
        assertEquals(1, TestSupport.stops);
    }

    @Test
    public void theWidgetShowsTheFullTimeAgainWhenItsTimerEnds() {
        int widgetId = placeAndConfigure(addTimer(3_000, 1));
        click(widgetId, R.id.ivTimerStartFromWidget);
        TestSupport.advance(1_000);
        // 1 s of 3 s leaves 00:00:02.
        assertEquals("00:00:02", shownTime(widgetId));
        TestSupport.advance(4_000);
        // After the end the widget shows the full 3 s again, the start icon returns, reset hides,
        // one history row is written and the service stops once.
        assertEquals("00:00:03", shownTime(widgetId));
        assertEquals(R.drawable.ic_start_timer, icon(widgetId, R.id.ivTimerStartFromWidget));
        assertEquals(View.INVISIBLE, host.getViewFor(widgetId).findViewById(R.id.ivTimerResetFromWidget).getVisibility());
        assertEquals(1, dao.getAllTimerHistory().size());
        assertEquals(1, TestSupport.stops);
    }

    @Test
    public void timerStartFromWidgetActivityShowsItsLayout() {
        Activity screen = Robolectric.buildActivity(TimerStartFromWidgetActivity.class).setup().get();
        // The screen's content root is a LinearLayout.
        assertTrue(((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0) instanceof android.widget.LinearLayout);
    }

    @Test
    public void theGuideFromTheMainScreenPagesForwardAndBackAndFinishCloses() {
        TestSupport.setOnline(true);
        AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        // The main screen's tvAddWidget opens the guide.
        main.getBinding().tvAddWidget.performClick();
        TimerWidgetInfoActivity guide = TestSupport.next(main, TimerWidgetInfoActivity.class);
        TimerWidgetInfoBinding binding = guide.getBinding();
        // Three pages; the first shows the long_press title.
        assertEquals(3, binding.infoPager.getAdapter().getItemCount());
        assertEquals(guide.getString(R.string.long_press), binding.infoTitle.getText().toString());
        binding.firstNextButton.performClick();
        TestSupport.idle();
        assertEquals(guide.getString(R.string.click_on_widget_button), binding.infoDescription.getText().toString());
        // previewButton goes back to page 0.
        binding.previewButton.performClick();
        TestSupport.idle();
        assertEquals(0, binding.infoPager.getCurrentItem());
        binding.firstNextButton.performClick();
        // On the second page finishButton first moves to the last page, which shows the
        // select_multi_timer_widget text and labels the button finish.
        binding.finishButton.performClick();
        TestSupport.idle();
        assertEquals(guide.getString(R.string.select_multi_timer_widget), binding.infoDescription.getText().toString());
        assertEquals(guide.getString(R.string.finish), binding.finishButton.getText().toString());
        // Clicked again on the last page, it closes the guide.
        binding.finishButton.performClick();
        assertTrue(guide.isFinishing());
    }
}
