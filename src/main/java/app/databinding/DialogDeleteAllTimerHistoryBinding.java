/*
 * Holds typed references to the views of the delete-all-timer-history dialog layout, so callers
 * reach them without their own findViewById calls. Either inflate overload loads that layout and
 * hands the result to bind. bind looks up each required child by id and builds the instance only
 * if all of them are present; otherwise it throws, naming the first id not found. Every field is
 * final and set once in the private constructor, so an instance always points at one view tree.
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

public final class DialogDeleteAllTimerHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Same object as root, exposed publicly under its layout id; both come from the one cast in
   * bind.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvDeleteAllTimerHistory;

  @NonNull
  public final AppCompatTextView tvDeleteTimerHistoryCancel;

  @NonNull
  public final AppCompatTextView tvDeleteTitle;

  private DialogDeleteAllTimerHistoryBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout rootLayout, @NonNull AppCompatTextView tvDeleteAllTimerHistory,
      @NonNull AppCompatTextView tvDeleteTimerHistoryCancel,
      @NonNull AppCompatTextView tvDeleteTitle) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.tvDeleteAllTimerHistory = tvDeleteAllTimerHistory;
    this.tvDeleteTimerHistoryCancel = tvDeleteTimerHistoryCancel;
    this.tvDeleteTitle = tvDeleteTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogDeleteAllTimerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root params are not resolved against any container,
    // and the returned tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAllTimerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterward, so a true
    // attachToParent needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_delete_all_timer_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteAllTimerHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tvDeleteAllTimerHistory;
      AppCompatTextView tvDeleteAllTimerHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAllTimerHistory == null) {
        break missingId;
      }

      id = R.id.tvDeleteTimerHistoryCancel;
      AppCompatTextView tvDeleteTimerHistoryCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteTimerHistoryCancel == null) {
        break missingId;
      }

      id = R.id.tvDeleteTitle;
      AppCompatTextView tvDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteTitle == null) {
        break missingId;
      }

      return new DialogDeleteAllTimerHistoryBinding((RelativeLayout) rootView, rootLayout,
          tvDeleteAllTimerHistory, tvDeleteTimerHistoryCancel, tvDeleteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
