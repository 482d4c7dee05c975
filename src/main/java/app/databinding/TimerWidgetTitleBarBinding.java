/*
 * Wraps a title bar whose root is a Toolbar, exposing three image views, two text views and the
 * Toolbar itself. Unlike the other bindings in this package it has no inflate method. Other
 * bindings call bind on a view they have already found, so the Toolbar is always inflated as part
 * of a larger layout. Missing children make bind throw a NullPointerException naming the first
 * absent id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multigrouptimer.R;

public final class TimerWidgetTitleBarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView ivInApp;

  @NonNull
  public final AppCompatImageView ivRateHome;

  @NonNull
  public final AppCompatImageView ivSettings;

  /**
   * Refers to the same object as rootView: bind casts the root view for both fields rather than
   * looking up a child.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvClearAll;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  private TimerWidgetTitleBarBinding(@NonNull Toolbar rootView,
      @NonNull AppCompatImageView ivInApp, @NonNull AppCompatImageView ivRateHome,
      @NonNull AppCompatImageView ivSettings, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvClearAll, @NonNull AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivInApp = ivInApp;
    this.ivRateHome = ivRateHome;
    this.ivSettings = ivSettings;
    this.toolbar = toolbar;
    this.tvClearAll = tvClearAll;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerWidgetTitleBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivInApp;
      AppCompatImageView ivInApp = ViewBindings.findChildViewById(rootView, id);
      if (ivInApp == null) {
        break missingId;
      }

      id = R.id.ivRateHome;
      AppCompatImageView ivRateHome = ViewBindings.findChildViewById(rootView, id);
      if (ivRateHome == null) {
        break missingId;
      }

      // This id and the title's id come from com.module.R. The other three come from the app's R,
      // so the title bar layout must use both sets.
      id = com.module.R.id.ivSettings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      // The cast runs after the three image lookups and before tvClearAll. A root that is not a
      // Toolbar but holds those three images throws ClassCastException here, before tvClearAll is
      // checked.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvClearAll;
      AppCompatTextView tvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = com.module.R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups pass. rootView is cast again, yielding the same object
      // already held by toolbar.
      return new TimerWidgetTitleBarBinding((Toolbar) rootView, ivInApp, ivRateHome, ivSettings,
          toolbar, tvClearAll, tvToolbarTitle);
    }
    // For example, with all three images and tvClearAll found but no title text view, id equals
    // com.module.R.id.tvToolbarTitle, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
