/*
 * Binds the activity_group_wise_timer layout: a recycler view, a title text view and two included
 * sub-layouts, all under a RelativeLayout root. inflate creates the tree and hands the root to
 * bind. bind looks up each id in turn and, for the two includes, wraps the found view in its own
 * binding class before building this object. Callers therefore reach the ads container and the
 * toolbar's views through incGroupWiseTimerAds and tbGroupWiseTimer, not through views stored
 * directly here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multigrouptimer.R;
import com.common.module.view.CustomRecyclerView;

public final class ActivityGroupWiseTimerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding around the included ads layout, not a view; its root is the view bind found
   * under this id.
   */
  @NonNull
  public final AdsBinding incGroupWiseTimerAds;

  @NonNull
  public final CustomRecyclerView rvGroupWiseTimer;

  @NonNull
  public final ToolbarBinding tbGroupWiseTimer;

  @NonNull
  public final AppCompatTextView tvGroupName;

  private ActivityGroupWiseTimerBinding(@NonNull RelativeLayout rootView,
      @NonNull AdsBinding incGroupWiseTimerAds, @NonNull CustomRecyclerView rvGroupWiseTimer,
      @NonNull ToolbarBinding tbGroupWiseTimer, @NonNull AppCompatTextView tvGroupName) {
    this.rootView = rootView;
    this.incGroupWiseTimerAds = incGroupWiseTimerAds;
    this.rvGroupWiseTimer = rvGroupWiseTimer;
    this.tbGroupWiseTimer = tbGroupWiseTimer;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupWiseTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupWiseTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_wise_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupWiseTimerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.incGroupWiseTimerAds;
      // An include is looked up as a plain View because its type is fixed by the included layout;
      // AdsBinding.bind casts it afterwards.
      View incGroupWiseTimerAds = ViewBindings.findChildViewById(rootView, id);
      if (incGroupWiseTimerAds == null) {
        break missingId;
      }
      // Runs before the next lookup, so an include root that is not a RelativeLayout throws
      // ClassCastException here even if later views are also missing.
      AdsBinding binding_incGroupWiseTimerAds = AdsBinding.bind(incGroupWiseTimerAds);

      id = R.id.rvGroupWiseTimer;
      CustomRecyclerView rvGroupWiseTimer = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupWiseTimer == null) {
        break missingId;
      }

      id = R.id.tbGroupWiseTimer;
      View tbGroupWiseTimer = ViewBindings.findChildViewById(rootView, id);
      if (tbGroupWiseTimer == null) {
        break missingId;
      }
      // Wrapped right after its own null check, so the toolbar binding is built before tvGroupName
      // is checked.
      ToolbarBinding binding_tbGroupWiseTimer = ToolbarBinding.bind(tbGroupWiseTimer);

      id = R.id.tvGroupName;
      AppCompatTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new ActivityGroupWiseTimerBinding((RelativeLayout) rootView, binding_incGroupWiseTimerAds,
          rvGroupWiseTimer, binding_tbGroupWiseTimer, tvGroupName);
    }
    // Reached only through a break, so id always holds the first view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
