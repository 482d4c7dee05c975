/*
 * Binds the activity_stopwatch layout under a RelativeLayout root: an ads block and a title bar,
 * each wrapped in its own binding, plus five image views, a list and a text view. inflate builds
 * the tree and delegates to bind. bind checks the nine ids in field order and constructs the
 * object only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing id.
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
import com.common.module.view.CustomRecyclerView;

public final class StopwatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Checked first in bind, so a missing ads block is reported before any of the image views, even
   * if those are absent too.
   */
  @NonNull
  public final AdsBinding incStopwatchAds;

  @NonNull
  public final AppCompatImageView ivBackgroundStopwatch;

  @NonNull
  public final AppCompatImageView ivStartStopwatch;

  @NonNull
  public final AppCompatImageView ivStopwatchLap;

  @NonNull
  public final AppCompatImageView ivStopwatchPlayPauseBackground;

  @NonNull
  public final AppCompatImageView ivStopwatchReset;

  @NonNull
  public final CustomRecyclerView rvStopwatch;

  /**
   * Nested binding for the title bar. Its own five ids are checked inside
   * TimerWidgetTitleBarBinding.bind, not in this class.
   */
  @NonNull
  public final TimerWidgetTitleBarBinding tbStopwatch;

  @NonNull
  public final AppCompatTextView tvStopwatch;

  private StopwatchBinding(@NonNull RelativeLayout rootView, @NonNull AdsBinding incStopwatchAds,
      @NonNull AppCompatImageView ivBackgroundStopwatch,
      @NonNull AppCompatImageView ivStartStopwatch, @NonNull AppCompatImageView ivStopwatchLap,
      @NonNull AppCompatImageView ivStopwatchPlayPauseBackground,
      @NonNull AppCompatImageView ivStopwatchReset, @NonNull CustomRecyclerView rvStopwatch,
      @NonNull TimerWidgetTitleBarBinding tbStopwatch, @NonNull AppCompatTextView tvStopwatch) {
    this.rootView = rootView;
    this.incStopwatchAds = incStopwatchAds;
    this.ivBackgroundStopwatch = ivBackgroundStopwatch;
    this.ivStartStopwatch = ivStartStopwatch;
    this.ivStopwatchLap = ivStopwatchLap;
    this.ivStopwatchPlayPauseBackground = ivStopwatchPlayPauseBackground;
    this.ivStopwatchReset = ivStopwatchReset;
    this.rvStopwatch = rvStopwatch;
    this.tbStopwatch = tbStopwatch;
    this.tvStopwatch = tvStopwatch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopwatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the view detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopwatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. When attachToParent is true it must be non-null, since the
    // view is added to it on the next line.
    View root = inflater.inflate(R.layout.activity_stopwatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopwatchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.incStopwatchAds;
      View incStopwatchAds = ViewBindings.findChildViewById(rootView, id);
      if (incStopwatchAds == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup. Any exception from AdsBinding.bind ends bind
      // before ivBackgroundStopwatch and the later ids are looked at.
      AdsBinding binding_incStopwatchAds = AdsBinding.bind(incStopwatchAds);

      id = R.id.ivBackgroundStopwatch;
      AppCompatImageView ivBackgroundStopwatch = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundStopwatch == null) {
        break missingId;
      }

      id = R.id.ivStartStopwatch;
      AppCompatImageView ivStartStopwatch = ViewBindings.findChildViewById(rootView, id);
      if (ivStartStopwatch == null) {
        break missingId;
      }

      id = R.id.ivStopwatchLap;
      AppCompatImageView ivStopwatchLap = ViewBindings.findChildViewById(rootView, id);
      if (ivStopwatchLap == null) {
        break missingId;
      }

      id = R.id.ivStopwatchPlayPauseBackground;
      AppCompatImageView ivStopwatchPlayPauseBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivStopwatchPlayPauseBackground == null) {
        break missingId;
      }

      id = R.id.ivStopwatchReset;
      AppCompatImageView ivStopwatchReset = ViewBindings.findChildViewById(rootView, id);
      if (ivStopwatchReset == null) {
        break missingId;
      }

      id = R.id.rvStopwatch;
      CustomRecyclerView rvStopwatch = ViewBindings.findChildViewById(rootView, id);
      if (rvStopwatch == null) {
        break missingId;
      }

      id = R.id.tbStopwatch;
      View tbStopwatch = ViewBindings.findChildViewById(rootView, id);
      if (tbStopwatch == null) {
        break missingId;
      }
      // Can throw on its own, naming a missing child of the title bar rather than an id from this
      // layout.
      TimerWidgetTitleBarBinding binding_tbStopwatch = TimerWidgetTitleBarBinding.bind(tbStopwatch);

      id = R.id.tvStopwatch;
      AppCompatTextView tvStopwatch = ViewBindings.findChildViewById(rootView, id);
      if (tvStopwatch == null) {
        break missingId;
      }

      // All nine lookups have passed by here. The root must be a RelativeLayout or the cast throws
      // ClassCastException.
      return new StopwatchBinding((RelativeLayout) rootView, binding_incStopwatchAds,
          ivBackgroundStopwatch, ivStartStopwatch, ivStopwatchLap, ivStopwatchPlayPauseBackground,
          ivStopwatchReset, rvStopwatch, binding_tbStopwatch, tvStopwatch);
    }
    // For example, with the ads block, the five image views and rvStopwatch present but
    // tbStopwatch absent, id equals R.id.tbStopwatch, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
