/*
 * Binds the timer fragment layout: a CustomRecyclerView and an empty-state title under a
 * RelativeLayout root. inflate loads the layout and defers to bind, which requires both children
 * and otherwise throws with the missing id's name.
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

public final class FragmentTimerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CustomRecyclerView rvTimer;

  @NonNull
  public final AppCompatTextView tvEmptyTitle;

  private FragmentTimerBinding(@NonNull RelativeLayout root,
      @NonNull CustomRecyclerView rvTimer, @NonNull AppCompatTextView tvEmptyTitle) {
    this.root = root;
    this.rvTimer = rvTimer;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Only the three-argument overload exists, so callers must pass parent and attachToParent
   * explicitly.
   */
  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rvTimer;
      CustomRecyclerView rvTimer = ViewBindings.findChildViewById(rootView, id);
      if (rvTimer == null) {
        break missingId;
      }

      // The title's id is taken from the com.module R class, not this app's R; the lookup still
      // searches this layout's tree.
      id = com.module.R.id.tvEmptyTitle;
      AppCompatTextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // The cast means a non-RelativeLayout root fails with ClassCastException only after both
      // lookups succeed.
      return new FragmentTimerBinding((RelativeLayout) rootView, rvTimer, tvEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
