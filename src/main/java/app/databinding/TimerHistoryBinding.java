/*
 * Binds the activity_timer_history layout: an ads block and a title bar, both wrapped in their own
 * bindings, and a CustomRecyclerView list, all under a RelativeLayout root. Both inflate overloads
 * end in bind. bind checks the three ids in order and either returns a fully populated binding or
 * throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multigrouptimer.R;
import com.common.module.view.CustomRecyclerView;

public final class TimerHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdsBinding incHistoryAds;

  @NonNull
  public final CustomRecyclerView rvTimerHistory;

  @NonNull
  public final TimerWidgetTitleBarBinding tbTimerHistory;

  private TimerHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AdsBinding incHistoryAds, @NonNull CustomRecyclerView rvTimerHistory,
      @NonNull TimerWidgetTitleBarBinding tbTimerHistory) {
    this.rootView = rootView;
    this.incHistoryAds = incHistoryAds;
    this.rvTimerHistory = rvTimerHistory;
    this.tbTimerHistory = tbTimerHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params. The caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. A true attachToParent needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_timer_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.incHistoryAds;
      View incHistoryAds = ViewBindings.findChildViewById(rootView, id);
      if (incHistoryAds == null) {
        break missingId;
      }
      // The ads block is wrapped before the list is looked up. An exception from AdsBinding.bind
      // leaves rvTimerHistory and tbTimerHistory unchecked.
      AdsBinding binding_incHistoryAds = AdsBinding.bind(incHistoryAds);

      id = R.id.rvTimerHistory;
      CustomRecyclerView rvTimerHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvTimerHistory == null) {
        break missingId;
      }

      id = R.id.tbTimerHistory;
      View tbTimerHistory = ViewBindings.findChildViewById(rootView, id);
      if (tbTimerHistory == null) {
        break missingId;
      }
      // Can throw from inside the title bar's own checks, naming one of its child ids.
      TimerWidgetTitleBarBinding binding_tbTimerHistory = TimerWidgetTitleBarBinding.bind(tbTimerHistory);

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new TimerHistoryBinding((RelativeLayout) rootView, binding_incHistoryAds,
          rvTimerHistory, binding_tbTimerHistory);
    }
    // For example, with the ads block and list found but no title bar, id equals
    // R.id.tbTimerHistory and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
