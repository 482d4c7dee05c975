/*
 * Binds the activity_settings layout to typed fields: two image views, two switches, eight text
 * views, an ads block and a title bar. The inflate overloads build the view tree and pass it to
 * bind. bind finds each required child by id in field order and wraps the two included blocks in
 * their own bindings. It calls the private constructor only after every lookup has succeeded, and
 * otherwise throws a NullPointerException carrying the resource name of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multigrouptimer.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivAlert;

  @NonNull
  public final AppCompatImageView ivNotification;

  /**
   * Typed as the nested AdsBinding rather than a view, so callers work with that binding's fields
   * instead of searching the ads block themselves.
   */
  @NonNull
  public final AdsBinding rlAds;

  @NonNull
  public final SwitchCompat swAlert;

  @NonNull
  public final SwitchCompat swNotification;

  /**
   * The title bar is found under an id from com.module.R, while the binding wrapped around it is
   * this package's TimerWidgetTitleBarBinding.
   */
  @NonNull
  public final TimerWidgetTitleBarBinding tbMain;

  @NonNull
  public final AppCompatTextView tvAlertOptions;

  @NonNull
  public final AppCompatTextView tvBuyAdFree;

  @NonNull
  public final AppCompatTextView tvCheckUpdate;

  @NonNull
  public final AppCompatTextView tvLicenceAndCredits;

  @NonNull
  public final AppCompatTextView tvPrivacyPolicy;

  @NonNull
  public final AppCompatTextView tvRateApp;

  @NonNull
  public final AppCompatTextView tvShareApp;

  @NonNull
  public final AppCompatTextView tvUserConsent;

  private SettingsBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivAlert,
      @NonNull AppCompatImageView ivNotification, @NonNull AdsBinding rlAds,
      @NonNull SwitchCompat swAlert, @NonNull SwitchCompat swNotification,
      @NonNull TimerWidgetTitleBarBinding tbMain, @NonNull AppCompatTextView tvAlertOptions,
      @NonNull AppCompatTextView tvBuyAdFree, @NonNull AppCompatTextView tvCheckUpdate,
      @NonNull AppCompatTextView tvLicenceAndCredits, @NonNull AppCompatTextView tvPrivacyPolicy,
      @NonNull AppCompatTextView tvRateApp, @NonNull AppCompatTextView tvShareApp,
      @NonNull AppCompatTextView tvUserConsent) {
    this.rootView = rootView;
    this.ivAlert = ivAlert;
    this.ivNotification = ivNotification;
    this.rlAds = rlAds;
    this.swAlert = swAlert;
    this.swNotification = swNotification;
    this.tbMain = tbMain;
    this.tvAlertOptions = tvAlertOptions;
    this.tvBuyAdFree = tvBuyAdFree;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvLicenceAndCredits = tvLicenceAndCredits;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRateApp = tvRateApp;
    this.tvShareApp = tvShareApp;
    this.tvUserConsent = tvUserConsent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The view gets no parent layout params and stays
    // detached, so the caller must attach it or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater only borrows parent for layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivAlert;
      AppCompatImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      AppCompatImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.rlAds;
      // Looked up as a plain View and handed to AdsBinding.bind. If that call throws, bind stops
      // before any of the later ids are checked.
      View rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      AdsBinding binding_rlAds = AdsBinding.bind(rlAds);

      id = R.id.swAlert;
      SwitchCompat swAlert = ViewBindings.findChildViewById(rootView, id);
      if (swAlert == null) {
        break missingId;
      }

      id = R.id.swNotification;
      SwitchCompat swNotification = ViewBindings.findChildViewById(rootView, id);
      if (swNotification == null) {
        break missingId;
      }

      // This id is read from com.module.R rather than the app's R, so the layout must tag the
      // title bar with that module's id for the lookup to succeed.
      id = com.module.R.id.tbMain;
      View tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      // The title bar's own bind checks five ids of its own and casts its root to Toolbar. A
      // failure there surfaces from this call, not from the missingId exit below.
      TimerWidgetTitleBarBinding binding_tbMain = TimerWidgetTitleBarBinding.bind(tbMain);

      id = R.id.tvAlertOptions;
      AppCompatTextView tvAlertOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertOptions == null) {
        break missingId;
      }

      id = R.id.tvBuyAdFree;
      AppCompatTextView tvBuyAdFree = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAdFree == null) {
        break missingId;
      }

      id = R.id.tvCheckUpdate;
      AppCompatTextView tvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tvLicenceAndCredits;
      AppCompatTextView tvLicenceAndCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenceAndCredits == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      AppCompatTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvRateApp;
      AppCompatTextView tvRateApp = ViewBindings.findChildViewById(rootView, id);
      if (tvRateApp == null) {
        break missingId;
      }

      id = R.id.tvShareApp;
      AppCompatTextView tvShareApp = ViewBindings.findChildViewById(rootView, id);
      if (tvShareApp == null) {
        break missingId;
      }

      id = R.id.tvUserConsent;
      AppCompatTextView tvUserConsent = ViewBindings.findChildViewById(rootView, id);
      if (tvUserConsent == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have succeeded. The root of activity_settings must
      // be a RelativeLayout, or this cast throws ClassCastException.
      return new SettingsBinding((RelativeLayout) rootView, ivAlert, ivNotification, binding_rlAds,
          swAlert, swNotification, binding_tbMain, tvAlertOptions, tvBuyAdFree, tvCheckUpdate,
          tvLicenceAndCredits, tvPrivacyPolicy, tvRateApp, tvShareApp, tvUserConsent);
    }
    // id still holds the first entry that failed. For example, if both icons and rlAds are found
    // but swAlert is absent, the message ends in the resource name of R.id.swAlert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
