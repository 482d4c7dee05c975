/*
 * Inflates every view binding against the app theme, so a missing view or a bad attribute fails on
 * that layout. It then checks the widget layout through RemoteViews and the guide animations
 * through Lottie. A second test drives the Ticker view through measure and layout and reads a time
 * back, both from its API and from the centred row of its minutes list.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.b01t.multigrouptimer.R;
import com.b01t.multigrouptimer.utils.ticker.ui.Ticker;
import com.common.module.databinding.CommanActivityWebviewAllBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Wrapping the application in AppTheme lets layouts resolve the theme attributes they
     * reference.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /** Every layout a binding inflates holds each view it looks up; included bars and ads bind too. */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Class<?>[] bindings = {ActivityAddTimerBinding.class, ActivityAddToGroupBinding.class,
                ActivityCreateGroupBinding.class, ActivityDemoBinding.class, ActivityGroupWiseTimerBinding.class,
                ActivityMainBinding.class, ActivityMultipleTimerBinding.class, AppUpdateCheckBinding.class,
                BuyAdfreePendingBinding.class, DialogDeleteAllTimerHistoryBinding.class,
                DialogDeleteGroupBinding.class, DialogInternetConnectionBinding.class,
                DialogRemoveFromGroupBinding.class, DialogSetGroupNameBinding.class, DialogTimerDeleteBinding.class,
                FragmentTimerBinding.class, FragmentTimerWidgetInfoBinding.class, ItemGroupTimerBinding.class,
                ItemSetTimeBinding.class, ItemStopwatchBinding.class, ItemTimerBinding.class,
                ItemTimerHistoryBinding.class, ItemTimerTypeBinding.class, LayoutPopUpMenuItemBinding.class,
                SelectTimerForWidgetBinding.class, SettingsBinding.class, SplashBinding.class, StopwatchBinding.class,
                TickerBinding.class, TimerDetailBinding.class, TimerHistoryBinding.class,
                TimerHistoryFilterBinding.class, TimerStartFromWidgetBinding.class, TimerWidgetBinding.class,
                TimerWidgetInfoBinding.class, CommanActivityWebviewAllBinding.class};
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Class<?> binding : bindings) {
            // Each generated binding has a static inflate(LayoutInflater, ViewGroup, boolean), so
            // it is called by reflection with a null receiver. Any failure inside reaches the test
            // as InvocationTargetException. With attachToParent false, the FrameLayout only
            // supplies layout params.
            binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, new FrameLayout(context), false);
        }
        // The widget's layout holds only views RemoteViews can draw, and the guide's animations parse.
        new RemoteViews(context.getPackageName(), R.layout.timer_widget).apply(context, new FrameLayout(context));
        for (int raw : new int[] {R.raw.widget_info_01, R.raw.widget_info_02, R.raw.widget_info_03}) {
            // fromRawResSync returns a result holding either the parsed composition or the
            // exception, so a null value means the file did not parse.
            assertNotNull(LottieCompositionFactory.fromRawResSync(context, raw).getValue());
        }
    }

    @Test
    public void tickerSetsAndReadsBackATime() {
        Ticker ticker = new Ticker(context);
        ticker.setTime("01", "30", "05");
        // Width is fixed at 600 while height is left unspecified, so the ticker picks its own
        // height, which layout then uses.
        ticker.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout must run before the lookup below, since a RecyclerView places no children until
        // it is laid out.
        ticker.layout(0, 0, 600, ticker.getMeasuredHeight());

        assertEquals("01:30:05", ticker.getTime());
        RecyclerView minutes = ticker.findViewById(R.id.rvMinutes);
        // The row under the centre of the minutes list must be the one setTime chose: "30".
        View centre = minutes.findChildViewUnder(minutes.getWidth() / 2f, minutes.getHeight() / 2f);
        assertEquals("30", ((TextView) centre).getText().toString());
    }
}
