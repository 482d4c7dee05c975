/*
 * Binds the activity_timer_widget layout, rooted at a RelativeLayout, to typed fields for its
 * color icons, settings rows, transparency seek bar, timer text views, scroll view and a nested
 * title bar binding. inflate produces the tree unattached and calls bind. bind looks each id up
 * under the root in alphabetical order of id name, stops at the first null and throws a
 * NullPointerException carrying that id's resource name. Only when every lookup succeeds does it
 * call the private constructor, whose parameter order differs from the lookup order, so the two
 * lists must be matched by name, not position.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multigrouptimer.R;

public final class TimerWidgetBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set only by the constructor, and bind never passes null, so
   * callers can use them right after bind returns without checks.
   */
  @NonNull
  public final AppCompatTextView addNewTimerButton;

  /**
   * The three RelativeLayout rows under rlBackgroundColor, rlBackgroundTransparency and
   * rlTextColor are children found under the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout backgroundColorLayout;

  @NonNull
  public final AppCompatTextView backgroundColorLabel;

  @NonNull
  public final RelativeLayout backgroundTransparencyLayout;

  /**
   * Found under sbTimerWidgetBackgroundTransparency; this class only holds it and sets no range or
   * listener.
   */
  @NonNull
  public final AppCompatSeekBar backgroundTransparencySeekBar;

  @NonNull
  public final AppCompatTextView backgroundTransparencyLabel;

  @NonNull
  public final AppCompatImageView customColorIcon;

  @NonNull
  public final AppCompatImageView customTextColorIcon;

  /**
   * Color icons come in pairs, one under an id ending ColorBackground and one ending TextColor,
   * for each of eight named colors; bind requires all sixteen plus ivCustomColor and
   * ivCustomTextColor, so removing any of these ids from the layout makes bind throw.
   */
  @NonNull
  public final AppCompatImageView greenishCyanBackgroundIcon;

  @NonNull
  public final AppCompatImageView greenishCyanTextIcon;

  @NonNull
  public final AppCompatImageView lemonLimeBackgroundIcon;

  @NonNull
  public final AppCompatImageView lemonLimeTextIcon;

  @NonNull
  public final AppCompatImageView lightBrightGreenBackgroundIcon;

  @NonNull
  public final AppCompatImageView lightBrightGreenTextIcon;

  @NonNull
  public final AppCompatImageView mangoOrangeBackgroundIcon;

  @NonNull
  public final AppCompatImageView mangoOrangeTextIcon;

  /**
   * The minute, hour and second text views come from tvTimerWidgetMinute, tvTimerWidgetHour and
   * tvTimerWidgetSecond; the field order here does not follow the id order bind uses.
   */
  @NonNull
  public final AppCompatTextView minuteText;

  @NonNull
  public final AppCompatTextView noTimerAvailableText;

  @NonNull
  public final AppCompatTextView hourText;

  @NonNull
  public final RelativeLayout textColorLayout;

  @NonNull
  public final AppCompatTextView textColorLabel;

  @NonNull
  public final RelativeLayout timerWidgetTop;

  /**
   * Declared as LinearLayoutCompat, so the llTimerWidgetBottom element must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat timerWidgetBottom;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView selectedTypeText;

  @NonNull
  public final AppCompatTextView viewAllButton;

  @NonNull
  public final AppCompatImageView ruddyBrownBackgroundIcon;

  @NonNull
  public final AppCompatImageView ruddyBrownTextIcon;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatImageView sunGlowBackgroundIcon;

  @NonNull
  public final AppCompatImageView sunGlowTextIcon;

  @NonNull
  public final AppCompatImageView timerSelectedIcon;

  /**
   * Holds a binding, not a view: bind finds the tbTimerWidget view and passes it to
   * TimerWidgetTitleBarBinding.bind, so the title bar's own children are reached through this
   * field.
   */
  @NonNull
  public final TimerWidgetTitleBarBinding titleBar;

  @NonNull
  public final AppCompatImageView tomatoBackgroundIcon;

  @NonNull
  public final AppCompatImageView tomatoTextIcon;

  @NonNull
  public final AppCompatImageView ultraMarineBackgroundIcon;

  @NonNull
  public final AppCompatImageView ultraMarineTextIcon;

  /**
   * Takes every child in field order, which differs from the lookup order in bind. Adding a view
   * needs a field, a parameter, an assignment and a lookup, with the argument placed by name in
   * the constructor call.
   */
  private TimerWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView addNewTimerButton, @NonNull RelativeLayout backgroundColorLayout,
      @NonNull AppCompatTextView backgroundColorLabel,
      @NonNull RelativeLayout backgroundTransparencyLayout,
      @NonNull AppCompatSeekBar backgroundTransparencySeekBar,
      @NonNull AppCompatTextView backgroundTransparencyLabel,
      @NonNull AppCompatImageView customColorIcon,
      @NonNull AppCompatImageView customTextColorIcon,
      @NonNull AppCompatImageView greenishCyanBackgroundIcon,
      @NonNull AppCompatImageView greenishCyanTextIcon,
      @NonNull AppCompatImageView lemonLimeBackgroundIcon,
      @NonNull AppCompatImageView lemonLimeTextIcon,
      @NonNull AppCompatImageView lightBrightGreenBackgroundIcon,
      @NonNull AppCompatImageView lightBrightGreenTextIcon,
      @NonNull AppCompatImageView mangoOrangeBackgroundIcon,
      @NonNull AppCompatImageView mangoOrangeTextIcon, @NonNull AppCompatTextView minuteText,
      @NonNull AppCompatTextView noTimerAvailableText, @NonNull AppCompatTextView hourText,
      @NonNull RelativeLayout textColorLayout, @NonNull AppCompatTextView textColorLabel,
      @NonNull RelativeLayout timerWidgetTop,
      @NonNull LinearLayoutCompat timerWidgetBottom, @NonNull AppCompatTextView secondText,
      @NonNull AppCompatTextView selectedTypeText, @NonNull AppCompatTextView viewAllButton,
      @NonNull AppCompatImageView ruddyBrownBackgroundIcon,
      @NonNull AppCompatImageView ruddyBrownTextIcon,
      @NonNull ScrollView scrollView, @NonNull AppCompatImageView sunGlowBackgroundIcon,
      @NonNull AppCompatImageView sunGlowTextIcon, @NonNull AppCompatImageView timerSelectedIcon,
      @NonNull TimerWidgetTitleBarBinding titleBar,
      @NonNull AppCompatImageView tomatoBackgroundIcon,
      @NonNull AppCompatImageView tomatoTextIcon,
      @NonNull AppCompatImageView ultraMarineBackgroundIcon,
      @NonNull AppCompatImageView ultraMarineTextIcon) {
    this.rootView = rootView;
    this.addNewTimerButton = addNewTimerButton;
    this.backgroundColorLayout = backgroundColorLayout;
    this.backgroundColorLabel = backgroundColorLabel;
    this.backgroundTransparencyLayout = backgroundTransparencyLayout;
    this.backgroundTransparencySeekBar = backgroundTransparencySeekBar;
    this.backgroundTransparencyLabel = backgroundTransparencyLabel;
    this.customColorIcon = customColorIcon;
    this.customTextColorIcon = customTextColorIcon;
    this.greenishCyanBackgroundIcon = greenishCyanBackgroundIcon;
    this.greenishCyanTextIcon = greenishCyanTextIcon;
    this.lemonLimeBackgroundIcon = lemonLimeBackgroundIcon;
    this.lemonLimeTextIcon = lemonLimeTextIcon;
    this.lightBrightGreenBackgroundIcon = lightBrightGreenBackgroundIcon;
    this.lightBrightGreenTextIcon = lightBrightGreenTextIcon;
    this.mangoOrangeBackgroundIcon = mangoOrangeBackgroundIcon;
    this.mangoOrangeTextIcon = mangoOrangeTextIcon;
    this.minuteText = minuteText;
    this.noTimerAvailableText = noTimerAvailableText;
    this.hourText = hourText;
    this.textColorLayout = textColorLayout;
    this.textColorLabel = textColorLabel;
    this.timerWidgetTop = timerWidgetTop;
    this.timerWidgetBottom = timerWidgetBottom;
    this.secondText = secondText;
    this.selectedTypeText = selectedTypeText;
    this.viewAllButton = viewAllButton;
    this.ruddyBrownBackgroundIcon = ruddyBrownBackgroundIcon;
    this.ruddyBrownTextIcon = ruddyBrownTextIcon;
    this.scrollView = scrollView;
    this.sunGlowBackgroundIcon = sunGlowBackgroundIcon;
    this.sunGlowTextIcon = sunGlowTextIcon;
    this.timerSelectedIcon = timerSelectedIcon;
    this.titleBar = titleBar;
    this.tomatoBackgroundIcon = tomatoBackgroundIcon;
    this.tomatoTextIcon = tomatoTextIcon;
    this.ultraMarineBackgroundIcon = ultraMarineBackgroundIcon;
    this.ultraMarineTextIcon = ultraMarineTextIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind received, so all the fields belong to this one tree.
    return rootView;
  }

  @NonNull
  public static TimerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than parent; the addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_timer_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, leaving id on the
    // id that failed. For example, if ivCustomColor exists but ivCustomTextColor does not, the
    // throw below names ivCustomTextColor and no later id is checked.
    missingId: {
      // Lookups run in alphabetical order of id name, starting with the iv image views.
      id = R.id.ivCustomColor;
      AppCompatImageView customColorIcon = ViewBindings.findChildViewById(rootView, id);
      if (customColorIcon == null) {
        break missingId;
      }

      id = R.id.ivCustomTextColor;
      AppCompatImageView customTextColorIcon = ViewBindings.findChildViewById(rootView, id);
      if (customTextColorIcon == null) {
        break missingId;
      }

      // Each named color is checked background first, then text, which follows from the
      // alphabetical id order.
      id = R.id.ivGreenishCyanColorBackground;
      AppCompatImageView greenishCyanBackgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (greenishCyanBackgroundIcon == null) {
        break missingId;
      }

      id = R.id.ivGreenishCyanTextColor;
      AppCompatImageView greenishCyanTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (greenishCyanTextIcon == null) {
        break missingId;
      }

      id = R.id.ivLemonLimeColorBackground;
      AppCompatImageView lemonLimeBackgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (lemonLimeBackgroundIcon == null) {
        break missingId;
      }

      id = R.id.ivLemonLimeTextColor;
      AppCompatImageView lemonLimeTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (lemonLimeTextIcon == null) {
        break missingId;
      }

      id = R.id.ivLightBrightGreenColorBackground;
      AppCompatImageView lightBrightGreenBackgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (lightBrightGreenBackgroundIcon == null) {
        break missingId;
      }

      id = R.id.ivLightBrightGreenTextColor;
      AppCompatImageView lightBrightGreenTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (lightBrightGreenTextIcon == null) {
        break missingId;
      }

      id = R.id.ivMangoOrangeColorBackground;
      AppCompatImageView mangoOrangeBackgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (mangoOrangeBackgroundIcon == null) {
        break missingId;
      }

      id = R.id.ivMangoOrangeTextColor;
      AppCompatImageView mangoOrangeTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (mangoOrangeTextIcon == null) {
        break missingId;
      }

      id = R.id.ivRuddyBrownColorBackground;
      AppCompatImageView ruddyBrownBackgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (ruddyBrownBackgroundIcon == null) {
        break missingId;
      }

      id = R.id.ivRuddyBrownTextColor;
      AppCompatImageView ruddyBrownTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (ruddyBrownTextIcon == null) {
        break missingId;
      }

      id = R.id.ivSunGlowColorBackground;
      AppCompatImageView sunGlowBackgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (sunGlowBackgroundIcon == null) {
        break missingId;
      }

      id = R.id.ivSunGlowTextColor;
      AppCompatImageView sunGlowTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (sunGlowTextIcon == null) {
        break missingId;
      }

      // ivTimerSelectedIcon falls between the SunGlow and Tomato pairs only because of
      // alphabetical order; it is not one of the color pairs.
      id = R.id.ivTimerSelectedIcon;
      AppCompatImageView timerSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (timerSelectedIcon == null) {
        break missingId;
      }

      id = R.id.ivTomatoColorBackground;
      AppCompatImageView tomatoBackgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (tomatoBackgroundIcon == null) {
        break missingId;
      }

      id = R.id.ivTomatoTextColor;
      AppCompatImageView tomatoTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (tomatoTextIcon == null) {
        break missingId;
      }

      id = R.id.ivUltraMarineColorBackground;
      AppCompatImageView ultraMarineBackgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (ultraMarineBackgroundIcon == null) {
        break missingId;
      }

      id = R.id.ivUltraMarineTextColor;
      AppCompatImageView ultraMarineTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (ultraMarineTextIcon == null) {
        break missingId;
      }

      // Container views follow: the bottom LinearLayoutCompat, then the four RelativeLayout rows
      // under rl ids.
      id = R.id.llTimerWidgetBottom;
      LinearLayoutCompat timerWidgetBottom = ViewBindings.findChildViewById(rootView, id);
      if (timerWidgetBottom == null) {
        break missingId;
      }

      id = R.id.rlBackgroundColor;
      RelativeLayout backgroundColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorLayout == null) {
        break missingId;
      }

      id = R.id.rlBackgroundTransparency;
      RelativeLayout backgroundTransparencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTransparencyLayout == null) {
        break missingId;
      }

      id = R.id.rlTextColor;
      RelativeLayout textColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (textColorLayout == null) {
        break missingId;
      }

      id = R.id.rlTimerWidgetTop;
      RelativeLayout timerWidgetTop = ViewBindings.findChildViewById(rootView, id);
      if (timerWidgetTop == null) {
        break missingId;
      }

      // The seek bar and scroll view come next, under the sb and sv ids.
      id = R.id.sbTimerWidgetBackgroundTransparency;
      AppCompatSeekBar backgroundTransparencySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTransparencySeekBar == null) {
        break missingId;
      }

      id = R.id.svTimerWidget;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tbTimerWidget;
      // Kept as a plain View because it is handed to another binding rather than stored directly.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      // The null check runs before the nested bind, so a missing title bar is reported as
      // tbTimerWidget.
      if (titleBar == null) {
        break missingId;
      }
      // Any exception from TimerWidgetTitleBarBinding.bind propagates out of this method, and the
      // text view lookups below are then not reached.
      TimerWidgetTitleBarBinding binding_titleBar = TimerWidgetTitleBarBinding.bind(titleBar);

      // The text views close the sequence, from tvAddNewTimer through tvViewAll.
      id = R.id.tvAddNewTimer;
      AppCompatTextView addNewTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewTimerButton == null) {
        break missingId;
      }

      id = R.id.tvBackgroundColor;
      AppCompatTextView backgroundColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorLabel == null) {
        break missingId;
      }

      id = R.id.tvBackgroundTransparency;
      AppCompatTextView backgroundTransparencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTransparencyLabel == null) {
        break missingId;
      }

      id = R.id.tvNoTimerAvailableContent;
      AppCompatTextView noTimerAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (noTimerAvailableText == null) {
        break missingId;
      }

      id = R.id.tvTextColor;
      AppCompatTextView textColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (textColorLabel == null) {
        break missingId;
      }

      id = R.id.tvTimerSelectedType;
      AppCompatTextView selectedTypeText = ViewBindings.findChildViewById(rootView, id);
      if (selectedTypeText == null) {
        break missingId;
      }

      // Hour, minute and second are looked up in that order because of their id names, though the
      // fields list minute first.
      id = R.id.tvTimerWidgetHour;
      AppCompatTextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.tvTimerWidgetMinute;
      AppCompatTextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.tvTimerWidgetSecond;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tvViewAll;
      AppCompatTextView viewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with binding_titleBar in the titleBar
      // slot; the cast assumes the root is a RelativeLayout.
      return new TimerWidgetBinding((RelativeLayout) rootView, addNewTimerButton,
          backgroundColorLayout, backgroundColorLabel, backgroundTransparencyLayout,
          backgroundTransparencySeekBar, backgroundTransparencyLabel, customColorIcon,
          customTextColorIcon, greenishCyanBackgroundIcon, greenishCyanTextIcon,
          lemonLimeBackgroundIcon, lemonLimeTextIcon, lightBrightGreenBackgroundIcon,
          lightBrightGreenTextIcon, mangoOrangeBackgroundIcon, mangoOrangeTextIcon, minuteText,
          noTimerAvailableText, hourText, textColorLayout, textColorLabel, timerWidgetTop,
          timerWidgetBottom, secondText, selectedTypeText, viewAllButton, ruddyBrownBackgroundIcon,
          ruddyBrownTextIcon, scrollView, sunGlowBackgroundIcon, sunGlowTextIcon, timerSelectedIcon,
          binding_titleBar, tomatoBackgroundIcon, tomatoTextIcon, ultraMarineBackgroundIcon,
          ultraMarineTextIcon);
    }
    // getResourceName gives the package-qualified name of the failed id, so the message shows a
    // name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
