/*
 * Binds the item_timer_type layout, a LinearLayoutCompat root with a single text view. inflate
 * creates the tree, and bind checks the one id before casting the root and building the binding,
 * so tvTimerType is never null on an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multigrouptimer.R;

public final class ItemTimerTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvTimerType;

  private ItemTimerTypeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvTimerType) {
    this.rootView = rootView;
    this.tvTimerType = tvTimerType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_timer_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimerTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // With one lookup the block has one failure path: a missing tvTimerType is the only case that
    // reaches the throw.
    missingId: {
      id = R.id.tvTimerType;
      AppCompatTextView tvTimerType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerType == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root of another type passes the id check and then
      // fails with ClassCastException.
      return new ItemTimerTypeBinding((LinearLayoutCompat) rootView, tvTimerType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
