/*
 * Binds a layout whose whole content is a single TextView, so there are no children to look up and
 * the root is the only view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b01t.multigrouptimer.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSetTimeBinding implements ViewBinding {
   private final TextView rootView;

   private ItemSetTimeBinding(TextView rootView) {
      this.rootView = rootView;
   }

	@Override
	public TextView getRoot() {
		return this.rootView;
	}

	public static ItemSetTimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
       View root = inflater.inflate(R.layout.item_set_time, parent, false);
       if (attachToParent) {
          parent.addView(root);
       }
       return bind(root);
   }

   public static ItemSetTimeBinding bind(View rootView) {
      // Unlike the other bindings here, this checks only for a null root; a root that is not a
      // TextView fails at the cast with ClassCastException.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }
      return new ItemSetTimeBinding((TextView)rootView);
   }
   
}
