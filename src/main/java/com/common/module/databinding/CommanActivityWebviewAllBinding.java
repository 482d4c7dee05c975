/*
 * Holds the views of the web-view screen layout so callers can reach them as fields. Both inflate
 * overloads create the layout and pass it to bind. bind looks up each required child by id and
 * throws if one is absent, so every binding object has all three views.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.R;

/**
 * Binding for comman_activity_webview_all: a title bar (ivSettings as its back icon, tvToolbarTitle)
 * over the WebView wvAll.
 */
public final class CommanActivityWebviewAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  @NonNull
  public final WebView wvAll;

  private CommanActivityWebviewAllBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivSettings, @NonNull AppCompatTextView tvToolbarTitle,
      @NonNull WebView wvAll) {
    this.rootView = rootView;
    this.ivSettings = ivSettings;
    this.tvToolbarTitle = tvToolbarTitle;
    this.wvAll = wvAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommanActivityWebviewAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommanActivityWebviewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for its layout params, and false stops the inflater from attaching.
    // The root is added below only when asked, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.comman_activity_webview_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommanActivityWebviewAllBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // sought, so the message names the first missing view. For example, a layout without
    // tvToolbarTitle ends in an exception naming that id.
    missingId: {
      id = R.id.ivSettings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.wvAll;
      WebView wvAll = ViewBindings.findChildViewById(rootView, id);
      if (wvAll == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout, or this cast throws.
      return new CommanActivityWebviewAllBinding((RelativeLayout) rootView, ivSettings,
          tvToolbarTitle, wvAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
