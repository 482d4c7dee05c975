/*
 * Shows one animation from a raw resource and loops it without end. newInstance stores the
 * resource id in the fragment's arguments and onCreateView reads it back, so a page must be made
 * through newInstance.
 */
package timer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RawRes
import androidx.fragment.app.Fragment
import app.databinding.FragmentTimerWidgetInfoBinding
import com.airbnb.lottie.LottieDrawable

/**
 * One page of the widget guide: plays its Lottie animation over and over.
 */
class WidgetInfoPages : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTimerWidgetInfoBinding.inflate(inflater, container, false)
        // requireArguments throws IllegalStateException when the fragment was built without
        // newInstance and so has no arguments.
        binding.imageOnboarding.setAnimation(requireArguments().getInt(RAW_RES_ID))
        binding.imageOnboarding.repeatCount = LottieDrawable.INFINITE
        binding.imageOnboarding.playAnimation()
        return binding.root
    }

    companion object {
        private const val RAW_RES_ID = "RAW_RES_ID"

        fun newInstance(@RawRes rawResId: Int): Fragment = WidgetInfoPages().apply {
            arguments = Bundle().apply { putInt(RAW_RES_ID, rawResId) }
        }
    }
}
