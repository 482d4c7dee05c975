/*
 * Wraps the delete-group dialog layout, giving callers final references to its root, its title and
 * two action texts. Both inflate overloads funnel into bind. bind resolves the three text views
 * under the root in a fixed order and either constructs the binding or throws with the resource
 * name of the first lookup that came back null.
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

public final class DialogDeleteGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvDeleteGroup;

  @NonNull
  public final AppCompatTextView tvDeleteGroupCancel;

  @NonNull
  public final AppCompatTextView tvDeleteTitle;

  private DialogDeleteGroupBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout rootLayout, @NonNull AppCompatTextView tvDeleteGroup,
      @NonNull AppCompatTextView tvDeleteGroupCancel,
      @NonNull AppCompatTextView tvDeleteTitle) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.tvDeleteGroup = tvDeleteGroup;
    this.tvDeleteGroupCancel = tvDeleteGroupCancel;
    this.tvDeleteTitle = tvDeleteTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogDeleteGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup so that, on break, it still holds the failing id; e.g.
    // if tvDeleteGroupCancel and tvDeleteTitle were both absent, only tvDeleteGroupCancel's name
    // reaches the message.
    missingId: {
      // Casting to RelativeLayout throws ClassCastException if the layout root is any other type;
      // this same object becomes both root and rootLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tvDeleteGroup;
      AppCompatTextView tvDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteGroup == null) {
        break missingId;
      }

      id = R.id.tvDeleteGroupCancel;
      AppCompatTextView tvDeleteGroupCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteGroupCancel == null) {
        break missingId;
      }

      id = R.id.tvDeleteTitle;
      AppCompatTextView tvDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteTitle == null) {
        break missingId;
      }

      return new DialogDeleteGroupBinding((RelativeLayout) rootView, rootLayout, tvDeleteGroup,
          tvDeleteGroupCancel, tvDeleteTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
