/*
 * Binds one stopwatch lap row, a RelativeLayout holding three text views for the index, the lap
 * time and the difference. bind looks up the three children in order and throws a
 * NullPointerException naming the first one it cannot find; otherwise it builds the binding with
 * all of them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.b01t.multigrouptimer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStopwatchBinding implements ViewBinding {
   private final RelativeLayout rootView;
   public final AppCompatTextView tvStopwatchDifference;
   public final AppCompatTextView tvStopwatchIndex;
   public final AppCompatTextView tvStopwatchLapTime;

   	private ItemStopwatchBinding(RelativeLayout rootView, AppCompatTextView tvStopwatchDifference, AppCompatTextView tvStopwatchIndex, AppCompatTextView tvStopwatchLapTime) {
      this.rootView = rootView;
      this.tvStopwatchDifference = tvStopwatchDifference;
      this.tvStopwatchIndex = tvStopwatchIndex;
      this.tvStopwatchLapTime = tvStopwatchLapTime;
   }

	@Override
	public RelativeLayout getRoot() {
		return this.rootView;
	}

	public static ItemStopwatchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
       // Inflates against parent for its layout params without attaching, then adds the view only
       // when attachToParent is true.
       View root = inflater.inflate(R.layout.item_stopwatch, parent, false);
       if (attachToParent) {
          parent.addView(root);
       }
      return bind(root);
   }

   public static ItemStopwatchBinding bind(View rootView) {
      // id follows the current lookup, so a failure reports the view that was missing.
      int id = R.id.tvStopwatchDifference;
      AppCompatTextView tvStopwatchDifference = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvStopwatchDifference);
      if (tvStopwatchDifference != null) {
         id = R.id.tvStopwatchIndex;
         AppCompatTextView tvStopwatchIndex = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvStopwatchIndex);
         if (tvStopwatchIndex != null) {
            id = R.id.tvStopwatchLapTime;
            AppCompatTextView tvStopwatchLapTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvStopwatchLapTime);
            if (tvStopwatchLapTime != null) {
               return new ItemStopwatchBinding((RelativeLayout) rootView, tvStopwatchDifference, tvStopwatchIndex, tvStopwatchLapTime);
            }
         }
      }
	// Maps the missing numeric ID to its resource name for the exception message.
	String missingId = rootView.getResources().getResourceName(id);
	throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
