/*
 * Wraps the activity_timer_start_from_widget layout, whose root is a LinearLayout, and exposes
 * only that root; bind looks up no children, so it never reports a missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.b01t.multigrouptimer.R;

public final class TimerStartFromWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TimerStartFromWidgetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerStartFromWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerStartFromWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching happens below only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_timer_start_from_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerStartFromWidgetBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new TimerStartFromWidgetBinding((LinearLayout) rootView);
  }
}
