/*
 * Binds the dialog_buy_adfree_pending layout, whose root is a LinearLayout, to three typed child
 * fields. Both inflate overloads build the tree unattached, attach it only on request, and
 * delegate to bind. bind either fails with a NullPointerException naming the first missing id or
 * returns a new instance holding every view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multigrouptimer.R;

public final class BuyAdfreePendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root, so it is a different view from rootView even though both are
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout appLayout;

  @NonNull
  public final AppCompatTextView buyButton;

  @NonNull
  public final AppCompatTextView descriptionText;

  private BuyAdfreePendingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appLayout,
      @NonNull AppCompatTextView buyButton, @NonNull AppCompatTextView descriptionText) {
    this.rootView = rootView;
    this.appLayout = appLayout;
    this.buyButton = buyButton;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyAdfreePendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyAdfreePendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_buy_adfree_pending, parent, false);
    // A true flag needs a non-null parent; the single-argument overload avoids this by passing
    // false with its null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyAdfreePendingBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported below.
    int id;
    missingId: {
      // Checked first, so if llapp and tvBuy are both absent the message names llapp.
      id = R.id.llapp;
      LinearLayout appLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLayout == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      AppCompatTextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout, otherwise ClassCastException.
      return new BuyAdfreePendingBinding((LinearLayout) rootView, appLayout, buyButton,
          descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
