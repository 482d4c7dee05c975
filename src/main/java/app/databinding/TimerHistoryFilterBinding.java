/*
 * Binds layout_timer_history_filter, a LinearLayout holding three image views and four text views,
 * to typed fields. The inflate overloads pass the inflated root to bind. bind looks up the seven
 * ids in field order, which follows the names alphabetically rather than their numbering. It calls
 * the private constructor only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multigrouptimer.R;

public final class TimerHistoryFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDividerOne;

  @NonNull
  public final AppCompatImageView ivDividerThree;

  @NonNull
  public final AppCompatImageView ivDividerTwo;

  @NonNull
  public final AppCompatTextView tvAllHistoryDropDown;

  @NonNull
  public final AppCompatTextView tvMonthWise;

  @NonNull
  public final AppCompatTextView tvToday;

  @NonNull
  public final AppCompatTextView tvWeekWise;

  private TimerHistoryFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDividerOne, @NonNull AppCompatImageView ivDividerThree,
      @NonNull AppCompatImageView ivDividerTwo, @NonNull AppCompatTextView tvAllHistoryDropDown,
      @NonNull AppCompatTextView tvMonthWise, @NonNull AppCompatTextView tvToday,
      @NonNull AppCompatTextView tvWeekWise) {
    this.rootView = rootView;
    this.ivDividerOne = ivDividerOne;
    this.ivDividerThree = ivDividerThree;
    this.ivDividerTwo = ivDividerTwo;
    this.tvAllHistoryDropDown = tvAllHistoryDropDown;
    this.tvMonthWise = tvMonthWise;
    this.tvToday = tvToday;
    this.tvWeekWise = tvWeekWise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerHistoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. When attachToParent is true it must be non-null, because
    // addView is called on it next.
    View root = inflater.inflate(R.layout.layout_timer_history_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerHistoryFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivDividerOne;
      AppCompatImageView ivDividerOne = ViewBindings.findChildViewById(rootView, id);
      if (ivDividerOne == null) {
        break missingId;
      }

      // ivDividerThree is looked up before ivDividerTwo. If both are missing, the exception names
      // ivDividerThree.
      id = R.id.ivDividerThree;
      AppCompatImageView ivDividerThree = ViewBindings.findChildViewById(rootView, id);
      if (ivDividerThree == null) {
        break missingId;
      }

      id = R.id.ivDividerTwo;
      AppCompatImageView ivDividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivDividerTwo == null) {
        break missingId;
      }

      // The four text views follow the dividers. A missing divider is therefore always reported
      // ahead of a missing text view.
      id = R.id.tvAllHistoryDropDown;
      AppCompatTextView tvAllHistoryDropDown = ViewBindings.findChildViewById(rootView, id);
      if (tvAllHistoryDropDown == null) {
        break missingId;
      }

      id = R.id.tvMonthWise;
      AppCompatTextView tvMonthWise = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthWise == null) {
        break missingId;
      }

      id = R.id.tvToday;
      AppCompatTextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tvWeekWise;
      AppCompatTextView tvWeekWise = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekWise == null) {
        break missingId;
      }

      // The root of this layout must be a plain LinearLayout (or subclass), or the cast throws
      // ClassCastException after all seven lookups pass.
      return new TimerHistoryFilterBinding((LinearLayout) rootView, ivDividerOne, ivDividerThree,
          ivDividerTwo, tvAllHistoryDropDown, tvMonthWise, tvToday, tvWeekWise);
    }
    // For example, if all three dividers and tvAllHistoryDropDown are found but tvMonthWise is
    // missing, id equals R.id.tvMonthWise and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
