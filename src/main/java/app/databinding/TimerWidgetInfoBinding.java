/*
 * Binds the activity_timer_widget_info layout, rooted at a RelativeLayout, to typed fields: a
 * ViewPager2 with a TabLayout page indicator, title and description text views, navigation buttons
 * and a nested title bar binding. inflate builds the tree unattached, attaches it only on request,
 * and calls bind. bind looks up each id in alphabetical order and throws a NullPointerException
 * with the first missing id's name. Otherwise it passes all the views to the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.b01t.multigrouptimer.R;
import com.google.android.material.tabs.TabLayout;

public final class TimerWidgetInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat navigationButtons;

  @NonNull
  public final TabLayout pageIndicator;

  @NonNull
  public final AppCompatTextView previewButton;

  /**
   * Holds the nested binding built from the tbTimerWidgetInfo view, not the view itself.
   */
  @NonNull
  public final TimerWidgetTitleBarBinding titleBar;

  @NonNull
  public final AppCompatTextView finishButton;

  @NonNull
  public final AppCompatTextView firstNextButton;

  @NonNull
  public final AppCompatTextView infoDescription;

  @NonNull
  public final AppCompatTextView infoTitle;

  /**
   * The ViewPager2 and the TabLayout are only held here; nothing in this class links them or sets
   * an adapter.
   */
  @NonNull
  public final ViewPager2 infoPager;

  /**
   * Parameter order differs from the lookup order in bind; the call at the end of bind passes
   * arguments to it by position, so both must change together.
   */
  private TimerWidgetInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat navigationButtons,
      @NonNull TabLayout pageIndicator, @NonNull AppCompatTextView previewButton,
      @NonNull TimerWidgetTitleBarBinding titleBar, @NonNull AppCompatTextView finishButton,
      @NonNull AppCompatTextView firstNextButton, @NonNull AppCompatTextView infoDescription,
      @NonNull AppCompatTextView infoTitle, @NonNull ViewPager2 infoPager) {
    this.rootView = rootView;
    this.navigationButtons = navigationButtons;
    this.pageIndicator = pageIndicator;
    this.previewButton = previewButton;
    this.titleBar = titleBar;
    this.finishButton = finishButton;
    this.firstNextButton = firstNextButton;
    this.infoDescription = infoDescription;
    this.infoTitle = infoTitle;
    this.infoPager = infoPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerWidgetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerWidgetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_timer_widget_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerWidgetInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported below.
    int id;
    // A break leaves id on the failed lookup. For example, a layout lacking tvFinish but
    // containing every other id reports tvFinish, and the ids after it go unchecked.
    missingId: {
      id = R.id.llNavigationButton;
      LinearLayoutCompat navigationButtons = ViewBindings.findChildViewById(rootView, id);
      if (navigationButtons == null) {
        break missingId;
      }

      id = R.id.tbTimerWidgetInfo;
      // Kept as a plain View and checked for null before the nested bind, so a missing title bar
      // is reported under its own id.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // An exception from the nested bind propagates out, and the lookups from tlPageIndicator on
      // do not run.
      TimerWidgetTitleBarBinding binding_titleBar = TimerWidgetTitleBarBinding.bind(titleBar);

      id = R.id.tlPageIndicator;
      // Declared as the Material TabLayout; an element of another class fails this assignment with
      // ClassCastException.
      TabLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      AppCompatTextView finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.tvFirstNext;
      AppCompatTextView firstNextButton = ViewBindings.findChildViewById(rootView, id);
      if (firstNextButton == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      AppCompatTextView previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.tvWidgetInfoDescription;
      AppCompatTextView infoDescription = ViewBindings.findChildViewById(rootView, id);
      if (infoDescription == null) {
        break missingId;
      }

      id = R.id.tvWidgetInfoTitle;
      AppCompatTextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.vpWidgetInfo;
      ViewPager2 infoPager = ViewBindings.findChildViewById(rootView, id);
      if (infoPager == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout.
      return new TimerWidgetInfoBinding((RelativeLayout) rootView, navigationButtons,
          pageIndicator, previewButton, binding_titleBar, finishButton, firstNextButton,
          infoDescription, infoTitle, infoPager);
    }
    // getResourceName makes the message show the id's resource name instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
