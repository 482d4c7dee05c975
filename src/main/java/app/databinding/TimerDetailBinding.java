/*
 * Binds the activity_timer_deatil layout, a RelativeLayout holding a FrameLayout container, two
 * image views, two text views and a title bar wrapped in its own binding. The inflate overloads
 * build the tree and hand it to bind. bind checks the six ids in field order, wraps the title bar,
 * and constructs the object only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multigrouptimer.R;

public final class TimerDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as FrameLayout, so whatever the layout places under ffNativeAd must be a FrameLayout or
   * a subclass for the typed assignment in bind to hold.
   */
  @NonNull
  public final FrameLayout ffNativeAd;

  @NonNull
  public final AppCompatImageView ivTimerSelectedType;

  @NonNull
  public final AppCompatImageView ivTimerState;

  @NonNull
  public final TimerWidgetTitleBarBinding tbTimerDetail;

  @NonNull
  public final AppCompatTextView tvDetailTimerSelectedType;

  @NonNull
  public final AppCompatTextView tvTimerTime;

  private TimerDetailBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout ffNativeAd,
      @NonNull AppCompatImageView ivTimerSelectedType, @NonNull AppCompatImageView ivTimerState,
      @NonNull TimerWidgetTitleBarBinding tbTimerDetail,
      @NonNull AppCompatTextView tvDetailTimerSelectedType, @NonNull AppCompatTextView tvTimerTime) {
    this.rootView = rootView;
    this.ffNativeAd = ffNativeAd;
    this.ivTimerSelectedType = ivTimerSelectedType;
    this.ivTimerState = ivTimerState;
    this.tbTimerDetail = tbTimerDetail;
    this.tvDetailTimerSelectedType = tvDetailTimerSelectedType;
    this.tvTimerTime = tvTimerTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params. With attachToParent true it must be non-null, because
    // the view is then added to it explicitly.
    View root = inflater.inflate(R.layout.activity_timer_deatil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ffNativeAd;
      // Checked first, so its absence is reported ahead of every other missing view in this
      // layout.
      FrameLayout ffNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (ffNativeAd == null) {
        break missingId;
      }

      id = R.id.ivTimerSelectedType;
      AppCompatImageView ivTimerSelectedType = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerSelectedType == null) {
        break missingId;
      }

      id = R.id.ivTimerState;
      AppCompatImageView ivTimerState = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerState == null) {
        break missingId;
      }

      id = R.id.tbTimerDetail;
      View tbTimerDetail = ViewBindings.findChildViewById(rootView, id);
      if (tbTimerDetail == null) {
        break missingId;
      }
      // The title bar's own bind may throw here, naming an id inside the title bar instead of one
      // from this layout.
      TimerWidgetTitleBarBinding binding_tbTimerDetail = TimerWidgetTitleBarBinding.bind(tbTimerDetail);

      id = R.id.tvDetailTimerSelectedType;
      AppCompatTextView tvDetailTimerSelectedType = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTimerSelectedType == null) {
        break missingId;
      }

      id = R.id.tvTimerTime;
      AppCompatTextView tvTimerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTime == null) {
        break missingId;
      }

      // Reached after all six lookups pass. The root must be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new TimerDetailBinding((RelativeLayout) rootView, ffNativeAd, ivTimerSelectedType,
          ivTimerState, binding_tbTimerDetail, tvDetailTimerSelectedType, tvTimerTime);
    }
    // For example, if the first four views are found but tvDetailTimerSelectedType is missing, id
    // equals R.id.tvDetailTimerSelectedType when control leaves the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
