/*
 * Binds the dialog_app_update_check layout to typed fields. inflate builds the view tree without
 * attaching it, optionally adds it to a parent, and passes the root to bind. bind finds four
 * required children by id under the root and throws a NullPointerException naming the first one it
 * cannot find. When all four are present, it wraps them, with the root cast to CardView, in a new
 * instance whose final fields are set once by the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multigrouptimer.R;

public final class AppUpdateCheckBinding implements ViewBinding {
  /**
   * bind casts the received root to CardView, so a layout whose top element is another type fails
   * there with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatTextView appName;

  @NonNull
  public final AppCompatTextView updateDescription;

  @NonNull
  public final AppCompatTextView updateNowButton;

  private AppUpdateCheckBinding(@NonNull CardView rootView, @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatTextView appName, @NonNull AppCompatTextView updateDescription,
      @NonNull AppCompatTextView updateNowButton) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.appName = appName;
    this.updateDescription = updateDescription;
    this.updateNowButton = updateNowButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns this layout's own root rather than the
    // parent; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_app_update_check, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateCheckBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.tvUpdateDesc;
      AppCompatTextView updateDescription = ViewBindings.findChildViewById(rootView, id);
      if (updateDescription == null) {
        break missingId;
      }

      id = R.id.tvUpdateNow;
      AppCompatTextView updateNowButton = ViewBindings.findChildViewById(rootView, id);
      if (updateNowButton == null) {
        break missingId;
      }

      return new AppUpdateCheckBinding((CardView) rootView, closeIcon, appName, updateDescription,
          updateNowButton);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
