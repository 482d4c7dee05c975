/*
 * Inflates the web-view screen and titles it with the privacy-policy string whatever page it
 * loads, then loads the page named by the url extra. Without that extra the WebView stays empty.
 */
package com.common.module.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.common.module.databinding.CommanActivityWebviewAllBinding
import com.module.R

/**
 * Shows the web page of the "url" extra; the toolbar's icon goes back.
 */
class PrivacyPolicyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CommanActivityWebviewAllBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvToolbarTitle.text = getString(R.string.privacy_policy)
        binding.ivSettings.setOnClickListener { onBackPressed() }
        // With a WebViewClient set, links followed from the page load inside this WebView instead
        // of being handed to another app.
        binding.wvAll.webViewClient = WebViewClient()
        intent.getStringExtra("url")?.let { binding.wvAll.loadUrl(it) }
    }
}
