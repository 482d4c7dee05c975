/*
 * Binds the add-to-group screen layout to typed fields. bind checks each required child in turn,
 * wraps the included ads and toolbar views in their own bindings, and builds the object only when
 * every lookup succeeds. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.b01t.multigrouptimer.R;
import com.common.module.view.CustomRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAddToGroupBinding implements ViewBinding {
   public final AdsBinding incAddToGroupAds;
   public final AppCompatImageView ivAddNewGroup;
   public final AppCompatImageView ivSelectedGroup;
   /**
    * Root of the inflated layout, returned by getRoot. bind casts the passed view to
    * RelativeLayout.
    */
   private final RelativeLayout rootView;
   public final CustomRecyclerView rvAddToGroup;
   public final ToolbarBinding tbAddToGroup;
   public final AppCompatTextView tvAddToExistedGroup;

	private ActivityAddToGroupBinding(RelativeLayout rootView, AdsBinding incAddToGroupAds, AppCompatImageView ivAddNewGroup, AppCompatImageView ivSelectedGroup, CustomRecyclerView rvAddToGroup, ToolbarBinding tbAddToGroup, AppCompatTextView tvAddToExistedGroup) {
      this.rootView = rootView;
      this.incAddToGroupAds = incAddToGroupAds;
      this.ivAddNewGroup = ivAddNewGroup;
      this.ivSelectedGroup = ivSelectedGroup;
      this.rvAddToGroup = rvAddToGroup;
      this.tbAddToGroup = tbAddToGroup;
      this.tvAddToExistedGroup = tvAddToExistedGroup;
   }

   @Override
	public RelativeLayout getRoot() {
		return this.rootView;
	}

   public static ActivityAddToGroupBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivityAddToGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
       // The view is inflated unattached and then added by hand only when attachToParent is true,
       // so a null parent is allowed only with false.
       View root = inflater.inflate(R.layout.activity_add_to_group, parent, false);
       if (attachToParent) {
          parent.addView(root);
       }
      return bind(root);
   }

   public static ActivityAddToGroupBinding bind(View rootView) {
      // Each step sets id before its lookup, so the failure path reports exactly the view that was
      // not found.
      int id = R.id.incAddToGroupAds;
      View adsView = ViewBindings.findChildViewById(rootView, R.id.incAddToGroupAds);
      if (adsView != null) {
         AdsBinding incAddToGroupAds = AdsBinding.bind(adsView);
         id = R.id.ivAddNewGroup;
         AppCompatImageView ivAddNewGroup = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivAddNewGroup);
         if (ivAddNewGroup != null) {
            id = R.id.ivSelectedGroup;
            AppCompatImageView ivSelectedGroup = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivSelectedGroup);
            if (ivSelectedGroup != null) {
               id = R.id.rvAddToGroup;
               CustomRecyclerView rvAddToGroup = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvAddToGroup);
               if (rvAddToGroup != null) {
                  id = R.id.tbAddToGroup;
                  // The toolbar is an included layout: it is found as a View, and
                  // ToolbarBinding.bind is applied to it.
                  View tb = ViewBindings.findChildViewById(rootView, R.id.tbAddToGroup);
                  if (tb != null) {
                     ToolbarBinding tbAddToGroup = ToolbarBinding.bind(tb);
                     id = R.id.tvAddToExistedGroup;
                     AppCompatTextView tvAddToExistedGroup = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvAddToExistedGroup);
                     if (tvAddToExistedGroup != null) {
                        return new ActivityAddToGroupBinding((RelativeLayout) rootView, incAddToGroupAds, ivAddNewGroup, ivSelectedGroup, rvAddToGroup, tbAddToGroup, tvAddToExistedGroup);
                     }
                  }
               }
            }
         }
      }
      // Turns the last recorded ID into its resource name for the exception message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
