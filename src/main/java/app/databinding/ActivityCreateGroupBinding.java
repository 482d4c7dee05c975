/*
 * Binds the create-group screen layout to typed fields. Unlike the other screens here, it has no
 * ads include; bind looks up the selection image, the container, the list, the toolbar include and
 * the prompt text in that order. The first missing view ends the lookup with a
 * NullPointerException that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.b01t.multigrouptimer.R;
import com.common.module.view.CustomRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCreateGroupBinding implements ViewBinding {
   /**
    * Top view of the layout; bind casts whatever it is given to RelativeLayout.
    */
   private final RelativeLayout rootView;
   public final AppCompatImageView ivTimerSelectedForGroup;
   public final LinearLayoutCompat llCreateNewTimer;
   public final CustomRecyclerView rvTimer;
   public final ToolbarBinding tbCreateGroup;
   public final AppCompatTextView tvSelectTimerForCreateNewGroup;

	private ActivityCreateGroupBinding(RelativeLayout rootView, AppCompatImageView ivTimerSelectedForGroup, LinearLayoutCompat llCreateNewTimer, CustomRecyclerView rvTimer, ToolbarBinding tbCreateGroup,
       	AppCompatTextView tvSelectTimerForCreateNewGroup) {
      this.rootView = rootView;
      this.ivTimerSelectedForGroup = ivTimerSelectedForGroup;
      this.llCreateNewTimer = llCreateNewTimer;
      this.rvTimer = rvTimer;
      this.tbCreateGroup = tbCreateGroup;
      this.tvSelectTimerForCreateNewGroup = tvSelectTimerForCreateNewGroup;
   }

	@Override
	public RelativeLayout getRoot() {
		return this.rootView;
	}

   public static ActivityCreateGroupBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivityCreateGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
       // Inflating with attach set to false and then calling addView keeps control over attaching
       // here; parent must be non-null when attachToParent is true.
       View root = inflater.inflate(R.layout.activity_create_group, parent, false);
       if (attachToParent) {
          parent.addView(root);
       }
      return bind(root);
   }

   public static ActivityCreateGroupBinding bind(View rootView) {
      // id always holds the ID of the view being looked up, so it names the missing view when a
      // check fails.
      int id = R.id.ivTimerSelectedForGroup;
      AppCompatImageView ivTimerSelectedForGroup = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivTimerSelectedForGroup);
      if (ivTimerSelectedForGroup != null) {
         id = R.id.llCreateNewTimer;
         LinearLayoutCompat llCreateNewTimer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.llCreateNewTimer);
         if (llCreateNewTimer != null) {
            id = R.id.rvTimer;
            CustomRecyclerView rvTimer = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvTimer);
            if (rvTimer != null) {
               id = R.id.tbCreateGroup;
               // The toolbar include is found as a plain View and passed to ToolbarBinding.bind
               // for its own children.
               View tb = ViewBindings.findChildViewById(rootView, R.id.tbCreateGroup);
               if (tb != null) {
                  ToolbarBinding tbCreateGroup = ToolbarBinding.bind(tb);
                  id = R.id.tvSelectTimerForCreateNewGroup;
                  AppCompatTextView tvSelectTimerForCreateNewGroup = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvSelectTimerForCreateNewGroup);
                  if (tvSelectTimerForCreateNewGroup != null) {
                     return new ActivityCreateGroupBinding((RelativeLayout) rootView,
      ivTimerSelectedForGroup,
      llCreateNewTimer,
      rvTimer,
      tbCreateGroup,
      tvSelectTimerForCreateNewGroup);
                  }
               }
            }
         }
      }
      // Reached only after a null lookup; the numeric ID is converted to its resource name for the
      // message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
