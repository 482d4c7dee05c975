/*
 * Shows a bundled HTML license page from the app's assets in a WebView, under a toolbar whose one
 * visible icon acts as back. onCreate runs init, which sets up the toolbar, the WebView side
 * margins and the status bar colour. loadUrl then sets zoom and viewport options and loads the
 * matching asset file.
 */
package com.b01t.multigrouptimer.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.b01t.multigrouptimer.R
import com.common.module.databinding.CommanActivityWebviewAllBinding
import listeners.CompletionListener

class LicenseDetailActivity : BaseActivity<CommanActivityWebviewAllBinding>(CommanActivityWebviewAllBinding::inflate) {
    private fun init() {
        setUpToolbar()


        val params = binding.wvAll.layoutParams as ViewGroup.MarginLayoutParams
        // setMargins takes pixels: 20 on the left and right, none at the top or bottom.
        params.setMargins(20, 0, 20, 0)
        binding.wvAll.layoutParams = params
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        loadUrl()
    }

    private fun loadUrl() {
        binding.wvAll.clearCache(true)
        binding.wvAll.settings.builtInZoomControls = true
        binding.wvAll.setInitialScale(2)
        binding.wvAll.settings.loadWithOverviewMode = true
        binding.wvAll.settings.useWideViewPort = true
        try {
            // Lists only the names directly under assets/license. The result can be null, hence
            // the check.
            var fileNames = assets.list("license")
            if (fileNames != null) {
                for (fileName in fileNames) {
                    if (!TextUtils.isEmpty(fileName)) {
                        if (fileName.endsWith(".html")) {
                            // Each match calls loadUrl in turn and the later call replaces the
                            // earlier page, so with a.html then b.html listed, b.html is shown.
                            binding.wvAll.loadUrl("file:///android_asset/license/$fileName")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // If listing fails, the error is printed and the WebView is left without a page.
            e.printStackTrace()
        }
    }

    private fun setUpToolbar() {
        binding.tvToolbarTitle.text = getString(R.string.license_credits)
        // The settings icon is shown and reused as the back button.
        binding.ivSettings.visibility = View.VISIBLE
        binding.ivSettings.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun getCompletionListener(): CompletionListener? = null

}
