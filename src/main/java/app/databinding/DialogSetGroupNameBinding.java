/*
 * Binds the set-group-name dialog: an editable group-name field plus cancel and confirm texts
 * under a RelativeLayout root. inflate loads the layout and passes it to bind, which resolves the
 * three children in order and builds the binding, or throws with the name of the first missing id.
 * Unlike the other dialog bindings, no rootLayout field is kept, so callers reach the root only
 * through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multigrouptimer.R;

public final class DialogSetGroupNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatEditText edtGroupName;

  @NonNull
  public final AppCompatTextView tvGroupNameCancel;

  @NonNull
  public final AppCompatTextView tvGroupNameSetOkay;

  private DialogSetGroupNameBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatEditText edtGroupName, @NonNull AppCompatTextView tvGroupNameCancel,
      @NonNull AppCompatTextView tvGroupNameSetOkay) {
    this.root = root;
    this.edtGroupName = edtGroupName;
    this.tvGroupNameCancel = tvGroupNameCancel;
    this.tvGroupNameSetOkay = tvGroupNameSetOkay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSetGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_set_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetGroupNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The edit field is looked up first, so when it is missing its name is reported even if both
      // texts are missing too.
      id = R.id.edtGroupName;
      AppCompatEditText edtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (edtGroupName == null) {
        break missingId;
      }

      id = R.id.tvGroupNameCancel;
      AppCompatTextView tvGroupNameCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNameCancel == null) {
        break missingId;
      }

      id = R.id.tvGroupNameSetOkay;
      AppCompatTextView tvGroupNameSetOkay = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNameSetOkay == null) {
        break missingId;
      }

      // This is the only cast of the root, so a non-RelativeLayout root passes every lookup and
      // then fails here with ClassCastException.
      return new DialogSetGroupNameBinding((RelativeLayout) rootView, edtGroupName,
          tvGroupNameCancel, tvGroupNameSetOkay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
