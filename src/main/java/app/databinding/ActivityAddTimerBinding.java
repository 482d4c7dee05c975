/*
 * Binds the add-timer screen layout to typed fields. inflate loads R.layout.activity_add_timer,
 * and bind looks up each required child by ID, wrapping the included ads and toolbar layouts in
 * their own bindings. bind checks the children in a fixed order and stops at the first one that is
 * missing, throwing a NullPointerException that names its resource. The fields are set only in the
 * private constructor, and only after every lookup has succeeded, so a binding always holds every
 * view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.b01t.multigrouptimer.R;
import com.b01t.multigrouptimer.utils.ticker.ui.Ticker;
import com.common.module.view.CustomRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAddTimerBinding implements ViewBinding {
   public final AdsBinding incAddTimerAds;
   public final AppCompatImageView ivTimeSelected;
   public final LinearLayoutCompat llHourMinuteSecond;
   public final CustomRecyclerView rvTimerType;
   /**
    * The top view of the layout. bind casts the view it receives to RelativeLayout, so that view
    * must be the root of this layout.
    */
   private final RelativeLayout rootView;
   public final ToolbarBinding tbAddTimer;
   public final Ticker timePicker;
   public final AppCompatTextView tvHour;
   public final AppCompatTextView tvMinute;
   public final AppCompatTextView tvSecond;

   	private ActivityAddTimerBinding(RelativeLayout rootView, AdsBinding incAddTimerAds, AppCompatImageView ivTimeSelected, LinearLayoutCompat llHourMinuteSecond, CustomRecyclerView rvTimerType, ToolbarBinding tbAddTimer, Ticker timePicker, AppCompatTextView tvHour, AppCompatTextView tvMinute, AppCompatTextView tvSecond) {
      this.rootView = rootView;
      this.incAddTimerAds = incAddTimerAds;
      this.ivTimeSelected = ivTimeSelected;
      this.llHourMinuteSecond = llHourMinuteSecond;
      this.rvTimerType = rvTimerType;
      this.tbAddTimer = tbAddTimer;
      this.timePicker = timePicker;
      this.tvHour = tvHour;
      this.tvMinute = tvMinute;
      this.tvSecond = tvSecond;
   }

   @Override
	public RelativeLayout getRoot() {
		return this.rootView;
	}

   /**
    * Inflates with no parent, so the root receives no layout params from a container.
    */
   public static ActivityAddTimerBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivityAddTimerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
       // Always inflates with attach set to false and adds the view itself only when asked to.
       // parent must be non-null when attachToParent is true.
       View root = inflater.inflate(R.layout.activity_add_timer, parent, false);
       if (attachToParent) {
          parent.addView(root);
       }
      return bind(root);
   }

   public static ActivityAddTimerBinding bind(View rootView) {
      // id tracks the view currently being looked up, so after a failed check it names the missing
      // view for the error at the end.
      int id = R.id.incAddTimerAds;
      // The included ads layout is found as a plain View and wrapped by AdsBinding.bind, which
      // binds that layout's own children.
      View adsView = ViewBindings.findChildViewById(rootView, R.id.incAddTimerAds);
      if (adsView != null) {
         AdsBinding incAddTimerAds = AdsBinding.bind(adsView);
         id = R.id.ivTimeSelected;
         AppCompatImageView ivTimeSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivTimeSelected);
         if (ivTimeSelected != null) {
            id = R.id.llHourMinuteSecond;
            LinearLayoutCompat llHourMinuteSecond = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.llHourMinuteSecond);
            if (llHourMinuteSecond != null) {
               id = R.id.rvTimerType;
               CustomRecyclerView rvTimerType = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvTimerType);
               if (rvTimerType != null) {
                  id = R.id.tbAddTimer;
                  View tb = ViewBindings.findChildViewById(rootView, R.id.tbAddTimer);
                  if (tb != null) {
                     ToolbarBinding tbAddTimer = ToolbarBinding.bind(tb);
                     id = R.id.timePicker;
                     // The time picker is a custom Ticker view; the cast fails with
                     // ClassCastException if the layout puts a different view type under this ID.
                     Ticker ticker = (Ticker) ViewBindings.findChildViewById(rootView, R.id.timePicker);
                     if (ticker != null) {
                        id = R.id.tvHour;
                        AppCompatTextView tvHour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvHour);
                        if (tvHour != null) {
                           id = R.id.tvMinute;
                           AppCompatTextView tvMinute = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvMinute);
                           if (tvMinute != null) {
                              id = R.id.tvSecond;
                              AppCompatTextView tvSecond = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvSecond);
                              if (tvSecond != null) {
                                 return new ActivityAddTimerBinding((RelativeLayout) rootView, incAddTimerAds, ivTimeSelected, llHourMinuteSecond, rvTimerType, tbAddTimer, ticker, tvHour, tvMinute, tvSecond);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null. getResourceName turns the numeric ID into a
      // readable name for the message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
