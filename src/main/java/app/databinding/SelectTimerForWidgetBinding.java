/*
 * Inflates the activity_select_timer_for_widget layout, or wraps one already inflated, and exposes
 * typed references to its list and its title bar. Both inflate overloads end in bind. bind looks
 * up each required child by id, wraps the title bar in its own TimerWidgetTitleBarBinding, and
 * throws a NullPointerException naming the first id it cannot find.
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

public final class SelectTimerForWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomRecyclerView rvSelectTimerForWidget;

  /**
   * Holds the nested binding for the title bar rather than a raw view, so callers reach the title
   * bar's icons and texts through it.
   */
  @NonNull
  public final TimerWidgetTitleBarBinding tbSelectTimerForWidget;

  private SelectTimerForWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomRecyclerView rvSelectTimerForWidget,
      @NonNull TimerWidgetTitleBarBinding tbSelectTimerForWidget) {
    this.rootView = rootView;
    this.rvSelectTimerForWidget = rvSelectTimerForWidget;
    this.tbSelectTimerForWidget = tbSelectTimerForWidget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTimerForWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTimerForWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. The add happens on the next lines, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_timer_for_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTimerForWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rvSelectTimerForWidget;
      CustomRecyclerView rvSelectTimerForWidget = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectTimerForWidget == null) {
        break missingId;
      }

      id = R.id.tbSelectTimerForWidget;
      View tbSelectTimerForWidget = ViewBindings.findChildViewById(rootView, id);
      if (tbSelectTimerForWidget == null) {
        break missingId;
      }
      // Binding the title bar can throw on its own, naming a missing child inside the title bar
      // rather than an id of this layout.
      TimerWidgetTitleBarBinding binding_tbSelectTimerForWidget = TimerWidgetTitleBarBinding.bind(tbSelectTimerForWidget);

      return new SelectTimerForWidgetBinding((RelativeLayout) rootView, rvSelectTimerForWidget,
          binding_tbSelectTimerForWidget);
    }
    // getResourceName turns the int id left by the block into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
