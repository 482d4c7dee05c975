/*
 * Binds the internet-connection dialog layout, which holds a close icon and a secondary text under
 * a RelativeLayout root. inflate loads the layout and defers to bind, which requires both children
 * to exist and otherwise throws with the name of the missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multigrouptimer.R;

public final class DialogInternetConnectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvSecondaryText;

  private DialogInternetConnectionBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatImageView ivClose, @NonNull RelativeLayout rootLayout,
      @NonNull AppCompatTextView tvSecondaryText) {
    this.root = root;
    this.ivClose = ivClose;
    this.rootLayout = rootLayout;
    this.tvSecondaryText = tvSecondaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_internet_connection, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent then must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInternetConnectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The close icon is checked before the root cast, so a missing ivClose is reported even when
      // the root is not a RelativeLayout.
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This cast and the one passed to the constructor act on the same view, so rootLayout and
      // root are one object.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tvSecondaryText;
      AppCompatTextView tvSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryText == null) {
        break missingId;
      }

      return new DialogInternetConnectionBinding((RelativeLayout) rootView, ivClose, rootLayout,
          tvSecondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
