/*
 * Binds the activity_multiple_timer layout: a tab bar, a ViewPager2, an add button image and two
 * included sub-layouts under a RelativeLayout root. inflate creates the tree and sends its root to
 * bind. bind looks up five ids in order, wraps the two includes in AdsBinding and ToolbarBinding,
 * and passes everything to the private constructor. The class only stores references; it sets no
 * listeners or adapters and does not connect the tab bar to the pager.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.b01t.multigrouptimer.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMultipleTimerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdsBinding incMultipleTimerAds;

  @NonNull
  public final AppCompatImageView ivAddNewTimer;

  @NonNull
  public final ToolbarBinding tbMultipleActivity;

  /**
   * TabLayout found by id; it is stored as found and not linked to vpTimer by this class.
   */
  @NonNull
  public final TabLayout tlTimer;

  @NonNull
  public final ViewPager2 vpTimer;

  private ActivityMultipleTimerBinding(@NonNull RelativeLayout rootView,
      @NonNull AdsBinding incMultipleTimerAds, @NonNull AppCompatImageView ivAddNewTimer,
      @NonNull ToolbarBinding tbMultipleActivity, @NonNull TabLayout tlTimer,
      @NonNull ViewPager2 vpTimer) {
    this.rootView = rootView;
    this.incMultipleTimerAds = incMultipleTimerAds;
    this.ivAddNewTimer = ivAddNewTimer;
    this.tbMultipleActivity = tbMultipleActivity;
    this.tlTimer = tlTimer;
    this.vpTimer = vpTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultipleTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and attachToParent false, so the null
    // parent never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultipleTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root instead of parent, while parent
    // still supplies layout params; attaching happens only through addView when requested.
    View root = inflater.inflate(R.layout.activity_multiple_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultipleTimerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.incMultipleTimerAds;
      View incMultipleTimerAds = ViewBindings.findChildViewById(rootView, id);
      if (incMultipleTimerAds == null) {
        break missingId;
      }
      // Wrapping immediately means an include root that is not a RelativeLayout throws
      // ClassCastException before ivAddNewTimer is even checked.
      AdsBinding binding_incMultipleTimerAds = AdsBinding.bind(incMultipleTimerAds);

      id = R.id.ivAddNewTimer;
      AppCompatImageView ivAddNewTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNewTimer == null) {
        break missingId;
      }

      id = R.id.tbMultipleActivity;
      View tbMultipleActivity = ViewBindings.findChildViewById(rootView, id);
      if (tbMultipleActivity == null) {
        break missingId;
      }
      ToolbarBinding binding_tbMultipleActivity = ToolbarBinding.bind(tbMultipleActivity);

      id = R.id.tlTimer;
      TabLayout tlTimer = ViewBindings.findChildViewById(rootView, id);
      if (tlTimer == null) {
        break missingId;
      }

      id = R.id.vpTimer;
      ViewPager2 vpTimer = ViewBindings.findChildViewById(rootView, id);
      if (vpTimer == null) {
        break missingId;
      }

      return new ActivityMultipleTimerBinding((RelativeLayout) rootView, binding_incMultipleTimerAds,
          ivAddNewTimer, binding_tbMultipleActivity, tlTimer, vpTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
