/*
 * Exposes the views of the remove-from-group dialog: its RelativeLayout root, a title and two
 * action texts. Construction goes only through bind, reached directly or through either inflate
 * overload. bind looks up the three texts under the root in declaration order and throws
 * NullPointerException naming the first absent id, rather than returning a partial binding.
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

public final class DialogRemoveFromGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvDeleteTitle;

  @NonNull
  public final AppCompatTextView tvRemoveTimerDialogCancel;

  @NonNull
  public final AppCompatTextView tvRemoveTimerFromGroup;

  private DialogRemoveFromGroupBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout rootLayout, @NonNull AppCompatTextView tvDeleteTitle,
      @NonNull AppCompatTextView tvRemoveTimerDialogCancel,
      @NonNull AppCompatTextView tvRemoveTimerFromGroup) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.tvDeleteTitle = tvDeleteTitle;
    this.tvRemoveTimerDialogCancel = tvRemoveTimerDialogCancel;
    this.tvRemoveTimerFromGroup = tvRemoveTimerFromGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRemoveFromGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveFromGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; parent is used here only to supply layout params, and
    // the attach step, if asked for, is done with addView below.
    View root = inflater.inflate(R.layout.dialog_remove_from_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveFromGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any null lookup jump straight to the error path with id left at that
    // lookup; the return inside the block is the only successful exit.
    missingId: {
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tvDeleteTitle;
      AppCompatTextView tvDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteTitle == null) {
        break missingId;
      }

      id = R.id.tvRemoveTimerDialogCancel;
      AppCompatTextView tvRemoveTimerDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveTimerDialogCancel == null) {
        break missingId;
      }

      id = R.id.tvRemoveTimerFromGroup;
      AppCompatTextView tvRemoveTimerFromGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveTimerFromGroup == null) {
        break missingId;
      }

      // The root view is cast again here, giving root and rootLayout the same instance.
      return new DialogRemoveFromGroupBinding((RelativeLayout) rootView, rootLayout, tvDeleteTitle,
          tvRemoveTimerDialogCancel, tvRemoveTimerFromGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
