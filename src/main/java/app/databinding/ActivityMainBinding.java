/*
 * Binds the activity_main layout: four image views, four text views, an inner RelativeLayout and
 * two included sub-layouts for ads and the toolbar, under a RelativeLayout root. inflate builds
 * the tree and passes the root to bind, which performs eleven id lookups in field order.
 * rlMainLayout is not looked up but taken from the root itself. The two includes are wrapped in
 * AdsBinding and ToolbarBinding before the private constructor stores everything, so no field is
 * null on a returned instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multigrouptimer.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivMultipleTimer;

  @NonNull
  public final AppCompatImageView ivStopwatch;

  @NonNull
  public final AppCompatImageView ivTimerIcon;

  @NonNull
  public final AppCompatImageView ivWatch;

  /**
   * Nested binding around the included ads layout; AdsBinding exposes that include's root as both
   * its root and its container.
   */
  @NonNull
  public final AdsBinding rlAds;

  @NonNull
  public final RelativeLayout rlMain;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for it, so
   * getRoot() and rlMainLayout are interchangeable.
   */
  @NonNull
  public final RelativeLayout rlMainLayout;

  /**
   * Nested binding for the included toolbar, built by ToolbarBinding.bind from the view found
   * under tbMain.
   */
  @NonNull
  public final ToolbarBinding tbMain;

  @NonNull
  public final AppCompatTextView tvAddWidget;

  @NonNull
  public final AppCompatTextView tvAppNameMainScreen;

  @NonNull
  public final AppCompatTextView tvMultiTimer;

  @NonNull
  public final AppCompatTextView tvTimerHistory;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivMultipleTimer, @NonNull AppCompatImageView ivStopwatch,
      @NonNull AppCompatImageView ivTimerIcon, @NonNull AppCompatImageView ivWatch,
      @NonNull AdsBinding rlAds, @NonNull RelativeLayout rlMain,
      @NonNull RelativeLayout rlMainLayout, @NonNull ToolbarBinding tbMain,
      @NonNull AppCompatTextView tvAddWidget, @NonNull AppCompatTextView tvAppNameMainScreen,
      @NonNull AppCompatTextView tvMultiTimer, @NonNull AppCompatTextView tvTimerHistory) {
    this.rootView = rootView;
    this.ivMultipleTimer = ivMultipleTimer;
    this.ivStopwatch = ivStopwatch;
    this.ivTimerIcon = ivTimerIcon;
    this.ivWatch = ivWatch;
    this.rlAds = rlAds;
    this.rlMain = rlMain;
    this.rlMainLayout = rlMainLayout;
    this.tbMain = tbMain;
    this.tvAddWidget = tvAddWidget;
    this.tvAppNameMainScreen = tvAppNameMainScreen;
    this.tvMultiTimer = tvMultiTimer;
    this.tvTimerHistory = tvTimerHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.ivMultipleTimer;
      AppCompatImageView ivMultipleTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivMultipleTimer == null) {
        break missingId;
      }

      id = R.id.ivStopwatch;
      AppCompatImageView ivStopwatch = ViewBindings.findChildViewById(rootView, id);
      if (ivStopwatch == null) {
        break missingId;
      }

      id = R.id.ivTimerIcon;
      AppCompatImageView ivTimerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerIcon == null) {
        break missingId;
      }

      id = R.id.ivWatch;
      AppCompatImageView ivWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch == null) {
        break missingId;
      }

      id = R.id.rlAds;
      // Looked up as a plain View because an include's type comes from the included layout;
      // AdsBinding.bind casts it to RelativeLayout.
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      AdsBinding binding_rlAds = AdsBinding.bind(rlAds);

      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      // No lookup and no change to id here, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view exception.
      RelativeLayout rlMainLayout = (RelativeLayout) rootView;

      // The toolbar id comes from the shared module's resources.
      id = com.module.R.id.tbMain;
      // Ids are plain ints, so findChildViewById treats this id like the others and still searches
      // only below rootView.
      View tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      ToolbarBinding binding_tbMain = ToolbarBinding.bind(tbMain);

      id = R.id.tvAddWidget;
      AppCompatTextView tvAddWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWidget == null) {
        break missingId;
      }

      id = R.id.tvAppNameMainScreen;
      AppCompatTextView tvAppNameMainScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvAppNameMainScreen == null) {
        break missingId;
      }

      id = R.id.tvMultiTimer;
      AppCompatTextView tvMultiTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiTimer == null) {
        break missingId;
      }

      id = R.id.tvTimerHistory;
      AppCompatTextView tvTimerHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerHistory == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, ivMultipleTimer, ivStopwatch,
          ivTimerIcon, ivWatch, binding_rlAds, rlMain, rlMainLayout, binding_tbMain, tvAddWidget,
          tvAppNameMainScreen, tvMultiTimer, tvTimerHistory);
    }
    // id holds whichever lookup failed first in field order; if both ivWatch and tvMultiTimer are
    // missing, the message names ivWatch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
