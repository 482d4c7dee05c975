/*
 * Wraps the timer-delete dialog layout, giving callers its RelativeLayout root, a title and the
 * delete and cancel texts. Both inflate overloads end in bind. bind performs three ordered lookups
 * under the root and either builds the final-field instance or throws NullPointerException
 * carrying the resource name of the first id not found.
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

public final class DialogTimerDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvDeleteTitle;

  @NonNull
  public final AppCompatTextView tvTimerDelete;

  @NonNull
  public final AppCompatTextView tvTimerDeleteDialogCancel;

  /**
   * Private, so every instance comes from bind with all references already checked non-null.
   */
  private DialogTimerDeleteBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout rootLayout, @NonNull AppCompatTextView tvDeleteTitle,
      @NonNull AppCompatTextView tvTimerDelete,
      @NonNull AppCompatTextView tvTimerDeleteDialogCancel) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.tvDeleteTitle = tvDeleteTitle;
    this.tvTimerDelete = tvTimerDelete;
    this.tvTimerDeleteDialogCancel = tvTimerDeleteDialogCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogTimerDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimerDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_timer_delete, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent there throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimerDeleteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the lookup in progress; e.g. with tvDeleteTitle present and tvTimerDelete absent,
    // the break leaves id at R.id.tvTimerDelete and that name is thrown.
    missingId: {
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tvDeleteTitle;
      AppCompatTextView tvDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteTitle == null) {
        break missingId;
      }

      id = R.id.tvTimerDelete;
      AppCompatTextView tvTimerDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerDelete == null) {
        break missingId;
      }

      id = R.id.tvTimerDeleteDialogCancel;
      AppCompatTextView tvTimerDeleteDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerDeleteDialogCancel == null) {
        break missingId;
      }

      return new DialogTimerDeleteBinding((RelativeLayout) rootView, rootLayout, tvDeleteTitle,
          tvTimerDelete, tvTimerDeleteDialogCancel);
    }
    // The message is the fixed prefix followed by the full resource name, in the form
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
