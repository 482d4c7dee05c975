/*
 * Binds the layout_pop_up_menu_item layout: a LinearLayout holding eight text views and six
 * divider images. inflate builds the tree and passes its root to bind, which performs fourteen
 * lookups and then calls the private constructor with all of them. All fourteen views are
 * required, so any entry that is not meant to show must still be present in the layout and hidden
 * some other way. The binding stores references only and attaches no click handling.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b01t.multigrouptimer.R;

public final class LayoutPopUpMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Divider images carry number names, but bind looks them up in alphabetical order of name (Five,
   * Four, One, Six, Three, Two), not in numeric order.
   */
  @NonNull
  public final AppCompatImageView ivDividerFive;

  @NonNull
  public final AppCompatImageView ivDividerFour;

  @NonNull
  public final AppCompatImageView ivDividerOne;

  @NonNull
  public final AppCompatImageView ivDividerSix;

  @NonNull
  public final AppCompatImageView ivDividerThree;

  @NonNull
  public final AppCompatImageView ivDividerTwo;

  /**
   * Text entries are stored only as plain references, like the dividers.
   */
  @NonNull
  public final AppCompatTextView tvAddToGroup;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvDeleteGroup;

  @NonNull
  public final AppCompatTextView tvDuplicate;

  @NonNull
  public final AppCompatTextView tvDuplicateGroup;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvHistory;

  @NonNull
  public final AppCompatTextView tvRenameGroup;

  private LayoutPopUpMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDividerFive, @NonNull AppCompatImageView ivDividerFour,
      @NonNull AppCompatImageView ivDividerOne, @NonNull AppCompatImageView ivDividerSix,
      @NonNull AppCompatImageView ivDividerThree, @NonNull AppCompatImageView ivDividerTwo,
      @NonNull AppCompatTextView tvAddToGroup, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvDeleteGroup, @NonNull AppCompatTextView tvDuplicate,
      @NonNull AppCompatTextView tvDuplicateGroup, @NonNull AppCompatTextView tvEdit,
      @NonNull AppCompatTextView tvHistory, @NonNull AppCompatTextView tvRenameGroup) {
    this.rootView = rootView;
    this.ivDividerFive = ivDividerFive;
    this.ivDividerFour = ivDividerFour;
    this.ivDividerOne = ivDividerOne;
    this.ivDividerSix = ivDividerSix;
    this.ivDividerThree = ivDividerThree;
    this.ivDividerTwo = ivDividerTwo;
    this.tvAddToGroup = tvAddToGroup;
    this.tvDelete = tvDelete;
    this.tvDeleteGroup = tvDeleteGroup;
    this.tvDuplicate = tvDuplicate;
    this.tvDuplicateGroup = tvDuplicateGroup;
    this.tvEdit = tvEdit;
    this.tvHistory = tvHistory;
    this.tvRenameGroup = tvRenameGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopUpMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopUpMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayout root itself; attaching is done by addView only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pop_up_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopUpMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Fourteen lookups in alphabetical order of id name, and the first null breaks out. If
    // tvDelete and tvEdit are both missing, id stops at R.id.tvDelete, so only that view is
    // reported and tvEdit is never searched.
    missingId: {
      id = R.id.ivDividerFive;
      AppCompatImageView ivDividerFive = ViewBindings.findChildViewById(rootView, id);
      if (ivDividerFive == null) {
        break missingId;
      }

      id = R.id.ivDividerFour;
      AppCompatImageView ivDividerFour = ViewBindings.findChildViewById(rootView, id);
      if (ivDividerFour == null) {
        break missingId;
      }

      id = R.id.ivDividerOne;
      AppCompatImageView ivDividerOne = ViewBindings.findChildViewById(rootView, id);
      if (ivDividerOne == null) {
        break missingId;
      }

      id = R.id.ivDividerSix;
      AppCompatImageView ivDividerSix = ViewBindings.findChildViewById(rootView, id);
      if (ivDividerSix == null) {
        break missingId;
      }

      id = R.id.ivDividerThree;
      AppCompatImageView ivDividerThree = ViewBindings.findChildViewById(rootView, id);
      if (ivDividerThree == null) {
        break missingId;
      }

      id = R.id.ivDividerTwo;
      AppCompatImageView ivDividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivDividerTwo == null) {
        break missingId;
      }

      id = R.id.tvAddToGroup;
      AppCompatTextView tvAddToGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToGroup == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDeleteGroup;
      AppCompatTextView tvDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteGroup == null) {
        break missingId;
      }

      id = R.id.tvDuplicate;
      AppCompatTextView tvDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (tvDuplicate == null) {
        break missingId;
      }

      id = R.id.tvDuplicateGroup;
      AppCompatTextView tvDuplicateGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvDuplicateGroup == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      AppCompatTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvRenameGroup;
      AppCompatTextView tvRenameGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvRenameGroup == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast to LinearLayout comes last, so a
      // wrong root type shows up as ClassCastException rather than as a missing-view message.
      return new LayoutPopUpMenuItemBinding((LinearLayout) rootView, ivDividerFive, ivDividerFour,
          ivDividerOne, ivDividerSix, ivDividerThree, ivDividerTwo, tvAddToGroup, tvDelete,
          tvDeleteGroup, tvDuplicate, tvDuplicateGroup, tvEdit, tvHistory, tvRenameGroup);
    }
    // Each call reports one failure; once the named view is added, binding again may reveal the
    // next missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
