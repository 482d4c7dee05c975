/*
 * Binds the timer widget info fragment layout, whose root is a ConstraintLayout holding one
 * required LottieAnimationView. inflate loads the layout and passes it to bind, which returns the
 * binding when that view is found and otherwise throws NullPointerException naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.b01t.multigrouptimer.R;

public final class FragmentTimerWidgetInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView imageOnboarding;

  private FragmentTimerWidgetInfoBinding(@NonNull ConstraintLayout root,
      @NonNull LottieAnimationView imageOnboarding) {
    this.root = root;
    this.imageOnboarding = imageOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTimerWidgetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root manually afterward; attachToParent set to true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_timer_widget_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimerWidgetInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      // The layout id is image_onboarding while the field is imageOnboarding; bind maps one to the
      // other.
      id = R.id.image_onboarding;
      LottieAnimationView imageOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (imageOnboarding == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentTimerWidgetInfoBinding((ConstraintLayout) rootView, imageOnboarding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
