/*
 * Binds one group-timer list item, whose root is a CardView, to its image and text views. Only the
 * three-argument inflate exists, so the item is always inflated against a parent container. bind
 * looks up the seven children in a fixed order and throws a NullPointerException naming the first
 * one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.b01t.multigrouptimer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGroupTimerBinding implements ViewBinding {
   public final AppCompatImageView ivMore;
   public final AppCompatImageView ivStartTimer;
   public final AppCompatImageView ivTimerReset;
   public final AppCompatImageView ivTimerSelected;
   public final AppCompatImageView ivTimerUnSelected;
   /**
    * The item's CardView root, returned by getRoot; bind casts the passed view to CardView.
    */
   private final CardView rootView;
   public final AppCompatTextView tvGroupName;
   public final AppCompatTextView tvTimerTime;

   private ItemGroupTimerBinding(CardView rootView, AppCompatImageView ivMore, AppCompatImageView ivStartTimer, AppCompatImageView ivTimerReset, AppCompatImageView ivTimerSelected, AppCompatImageView ivTimerUnSelected, AppCompatTextView tvGroupName, AppCompatTextView tvTimerTime) {
      this.rootView = rootView;
      this.ivMore = ivMore;
      this.ivStartTimer = ivStartTimer;
      this.ivTimerReset = ivTimerReset;
      this.ivTimerSelected = ivTimerSelected;
      this.ivTimerUnSelected = ivTimerUnSelected;
      this.tvGroupName = tvGroupName;
      this.tvTimerTime = tvTimerTime;
   }

	@Override
	public CardView getRoot() {
		return this.rootView;
	}

   public static ItemGroupTimerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
       // Passing parent while leaving attach set to false lets the layout params come from the
       // container without adding the view. It is added only when attachToParent is true, which a
       // list adapter would usually leave false.
       View root = inflater.inflate(R.layout.item_group_timer, parent, false);
       if (attachToParent) {
          parent.addView(root);
       }
      return bind(root);
   }

   public static ItemGroupTimerBinding bind(View rootView) {
      // id is updated before each lookup, so the error below reports the view that was actually
      // missing.
      int id = R.id.ivMore;
      AppCompatImageView ivMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivMore);
      if (ivMore != null) {
         id = R.id.ivStartTimer;
         AppCompatImageView ivStartTimer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivStartTimer);
         if (ivStartTimer != null) {
            id = R.id.ivTimerReset;
            AppCompatImageView ivTimerReset = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivTimerReset);
            if (ivTimerReset != null) {
               id = R.id.ivTimerSelected;
               AppCompatImageView ivTimerSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivTimerSelected);
               if (ivTimerSelected != null) {
                  id = R.id.ivTimerUnSelected;
                  AppCompatImageView ivTimerUnSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivTimerUnSelected);
                  if (ivTimerUnSelected != null) {
                     id = R.id.tvGroupName;
                     AppCompatTextView tvGroupName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvGroupName);
                     if (tvGroupName != null) {
                        id = R.id.tvTimerTime;
                        AppCompatTextView tvTimerTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTimerTime);
                        if (tvTimerTime != null) {
                           return new ItemGroupTimerBinding((CardView) rootView, ivMore, ivStartTimer, ivTimerReset, ivTimerSelected, ivTimerUnSelected, tvGroupName, tvTimerTime);
                        }
                     }
                  }
               }
            }
         }
      }
		// Converts the numeric ID of the missing view into its resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
   
}
