/*
 * Builds the WebView in onCreateView and keeps it in a field that the menu handler also uses.
 * onViewCreated then loads the URI from the fragment arguments, so the fragment has to be made
 * through newInstance. Load progress drives the bar directly, and the three menu items act only on
 * the WebView's own history.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.databinding.FragmentBrowserBinding
import com.zalnolia.tissuetalk.ui.activities.BaseActivity

/**
 * Shows the page at the given URI in a WebView, with a progress bar while it loads and the
 * back/forward/refresh menu.
 */
class BrowserFragment : Fragment() {

    /**
     * Assigned in onCreateView; onViewCreated and onOptionsItemSelected read it, so neither may
     * run before the view exists.
     */
    private lateinit var webView: WebView

    companion object {
        private const val ARG_URI = "uri"

        /**
         * The URI goes into the arguments so that it comes back when the framework recreates the
         * fragment.
         */
        fun newInstance(uri: Uri): BrowserFragment = BrowserFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_URI, uri) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's menu callbacks below are never invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.opt_browser, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentBrowserBinding.inflate(inflater, container, false)
        val progressBar = binding.progressBar
        webView = binding.webView
        webView.settings.javaScriptEnabled = true
        // Links the page follows open in this view rather than in another app.
        webView.webViewClient = WebViewClient()
        // Progress runs from 0 to 100: below 100 the bar is shown, at 100 it is hidden, and any
        // later load shows it again.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar.progress = newProgress
                progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).drawer!!.showBackButton(true)
        // Loads only when the view is created, so a rebuilt view starts the page afresh.
        webView.loadUrl(requireArguments().getParcelable<Uri>(ARG_URI).toString())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Back and forward do nothing at either end of the history, yet still return true so
            // the item counts as handled.
            R.id.menu_item_back -> {
                if (webView.canGoBack()) webView.goBack()
                true
            }
            R.id.menu_item_forward -> {
                if (webView.canGoForward()) webView.goForward()
                true
            }
            R.id.menu_item_refresh -> {
                webView.reload()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
