/*
 * Binds the item_timer_history layout, a CardView with an icon and three text views. The
 * three-argument inflate creates the tree and passes its root to bind. bind requires all four ids
 * and builds the binding through the private constructor. bind can also be called directly on a
 * view inflated elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multigrouptimer.R;

public final class ItemTimerHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivTimerItemIcon;

  @NonNull
  public final AppCompatTextView tvTimerTime;

  @NonNull
  public final AppCompatTextView tvTimerType;

  /**
   * One of four required views; bind throws when it is absent even if the other three are found.
   */
  @NonNull
  public final AppCompatTextView tvTotalTime;

  private ItemTimerHistoryBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivTimerItemIcon, @NonNull AppCompatTextView tvTimerTime,
      @NonNull AppCompatTextView tvTimerType, @NonNull AppCompatTextView tvTotalTime) {
    this.rootView = rootView;
    this.ivTimerItemIcon = ivTimerItemIcon;
    this.tvTimerTime = tvTimerTime;
    this.tvTimerType = tvTimerType;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_timer_history, parent, false);
    // addView runs only after inflation, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimerHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // The four lookups run in order ivTimerItemIcon, tvTimerTime, tvTimerType, tvTotalTime, and
    // the first null one decides the error; with only tvTotalTime missing, the message names
    // tvTotalTime.
    missingId: {
      id = R.id.ivTimerItemIcon;
      AppCompatImageView ivTimerItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerItemIcon == null) {
        break missingId;
      }

      id = R.id.tvTimerTime;
      AppCompatTextView tvTimerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTime == null) {
        break missingId;
      }

      id = R.id.tvTimerType;
      AppCompatTextView tvTimerType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerType == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      AppCompatTextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      return new ItemTimerHistoryBinding((CardView) rootView, ivTimerItemIcon, tvTimerTime,
          tvTimerType, tvTotalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
