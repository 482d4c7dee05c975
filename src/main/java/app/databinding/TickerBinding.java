/*
 * Wraps layout_ticker, whose LinearLayoutCompat root holds three CustomRecyclerView fields:
 * rvHours, rvMinutes and rvSeconds. Only the three-argument inflate exists here, so every caller
 * passes a parent, possibly null, and an attach flag. bind checks the three ids in that order and
 * throws a NullPointerException naming the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multigrouptimer.R;
import com.common.module.view.CustomRecyclerView;

public final class TickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CustomRecyclerView rvHours;

  @NonNull
  public final CustomRecyclerView rvMinutes;

  @NonNull
  public final CustomRecyclerView rvSeconds;

  private TickerBinding(@NonNull LinearLayoutCompat rootView, @NonNull CustomRecyclerView rvHours,
      @NonNull CustomRecyclerView rvMinutes, @NonNull CustomRecyclerView rvSeconds) {
    this.rootView = rootView;
    this.rvHours = rvHours;
    this.rvMinutes = rvMinutes;
    this.rvSeconds = rvSeconds;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater takes layout params from parent but never attaches. Attaching is done only by
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rvHours;
      CustomRecyclerView rvHours = ViewBindings.findChildViewById(rootView, id);
      if (rvHours == null) {
        break missingId;
      }

      id = R.id.rvMinutes;
      CustomRecyclerView rvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (rvMinutes == null) {
        break missingId;
      }

      id = R.id.rvSeconds;
      CustomRecyclerView rvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (rvSeconds == null) {
        break missingId;
      }

      // The root of layout_ticker must be a LinearLayoutCompat, not a plain LinearLayout, or this
      // cast throws ClassCastException.
      return new TickerBinding((LinearLayoutCompat) rootView, rvHours, rvMinutes, rvSeconds);
    }
    // For example, if rvHours and rvMinutes are found but rvSeconds is not, the message names
    // R.id.rvSeconds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
