/*
 * Binds the toolbar's child views by id into final fields and checks each required view in turn.
 * bind is the only way in, since the constructor is private. It looks up each child under the
 * given root, uses the root itself as the toolbar, and fails on the first missing child. The
 * failure names that child by its resource name, so the error points at the exact view absent from
 * the layout.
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

/**
 * Binding for the included layout_toolbar, whose root is a Toolbar. Like TimerWidgetTitleBarBinding
 * it has no inflate method and only binds the view a screen binding found under its include id.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivInApp;

  @NonNull
  public final AppCompatImageView ivRateHome;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final Toolbar toolbarLayout;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivInApp, @NonNull AppCompatImageView ivRateHome,
      @NonNull AppCompatImageView ivSettings, @NonNull Toolbar toolbarLayout,
      @NonNull AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivInApp = ivInApp;
    this.ivRateHome = ivRateHome;
    this.ivSettings = ivSettings;
    this.toolbarLayout = toolbarLayout;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last tried, so after a break it names the view that was missing.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      // Any absent child leaves the block at once, so a partly filled binding is never built.
      if (ivBack == null) {
        break missingId;
      }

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

      id = R.id.ivSettings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      // The root itself is the toolbarLayout field; the include's id replaces its own.
      Toolbar toolbarLayout = (Toolbar) rootView;

      id = R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // rootView and toolbarLayout are the same Toolbar object. A root of any other type already
      // failed at the first cast with ClassCastException.
      return new ToolbarBinding((Toolbar) rootView, ivBack, ivInApp, ivRateHome, ivSettings,
          toolbarLayout, tvToolbarTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
