/*
 * Binds the item_timer layout, a CardView holding six image views and two text views. Only the
 * three-argument inflate exists, so every caller states a parent and whether to attach. The new
 * root goes to bind, which looks up the eight ids in field order and builds the binding through
 * the private constructor. All eight views are required, so a layout lacking, say, ivTimerSelected
 * or ivTimerUnSelected cannot be bound.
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

public final class ItemTimerBinding implements ViewBinding {
  /**
   * Cast from the view given to bind only after all lookups succeed; a root other than CardView
   * then fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivStartTimer;

  @NonNull
  public final AppCompatImageView ivTimerItemIcon;

  @NonNull
  public final AppCompatImageView ivTimerReset;

  @NonNull
  public final AppCompatImageView ivTimerSelected;

  @NonNull
  public final AppCompatImageView ivTimerUnSelected;

  @NonNull
  public final AppCompatTextView tvTimerTime;

  @NonNull
  public final AppCompatTextView tvTimerType;

  private ItemTimerBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivStartTimer, @NonNull AppCompatImageView ivTimerItemIcon,
      @NonNull AppCompatImageView ivTimerReset, @NonNull AppCompatImageView ivTimerSelected,
      @NonNull AppCompatImageView ivTimerUnSelected, @NonNull AppCompatTextView tvTimerTime,
      @NonNull AppCompatTextView tvTimerType) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivStartTimer = ivStartTimer;
    this.ivTimerItemIcon = ivTimerItemIcon;
    this.ivTimerReset = ivTimerReset;
    this.ivTimerSelected = ivTimerSelected;
    this.ivTimerUnSelected = ivTimerUnSelected;
    this.tvTimerTime = tvTimerTime;
    this.tvTimerType = tvTimerType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent still shapes the root's layout params, but the view comes
    // back unattached and whoever owns parent must add it.
    View root = inflater.inflate(R.layout.item_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Lookups stop at the first null. With ivMore present but ivStartTimer absent, id is left as
    // R.id.ivStartTimer and control jumps past the return.
    missingId: {
      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivStartTimer;
      AppCompatImageView ivStartTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivStartTimer == null) {
        break missingId;
      }

      id = R.id.ivTimerItemIcon;
      AppCompatImageView ivTimerItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerItemIcon == null) {
        break missingId;
      }

      id = R.id.ivTimerReset;
      AppCompatImageView ivTimerReset = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerReset == null) {
        break missingId;
      }

      id = R.id.ivTimerSelected;
      AppCompatImageView ivTimerSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerSelected == null) {
        break missingId;
      }

      id = R.id.ivTimerUnSelected;
      AppCompatImageView ivTimerUnSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerUnSelected == null) {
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

      return new ItemTimerBinding((CardView) rootView, ivMore, ivStartTimer, ivTimerItemIcon,
          ivTimerReset, ivTimerSelected, ivTimerUnSelected, tvTimerTime, tvTimerType);
    }
    // getResources is called on rootView, so the name is resolved with the resources of the
    // context the view belongs to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
