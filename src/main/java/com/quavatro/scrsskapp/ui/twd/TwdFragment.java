/*
 * Inflates a layout holding a WebView, turns on JavaScript, wide-viewport and overview-mode
 * scaling, and loads one fixed site into it. Links tapped on that site are kept inside the same
 * view by UrlLoadingClient.
 */
package com.quavatro.scrsskapp.ui.twd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.quavatro.scrsskapp.R;

public class TwdFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_twd,
                container, false);
        WebView webView = rootView.findViewById(R.id.frtwdsite);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Overview mode together with the wide viewport set below zooms out, so a page wider than
        // the screen first shows at its full width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl("http://www.company-home.example/");
        // Replaces the default client so that links followed from the page open inside this
        // WebView.
        webView.setWebViewClient(new UrlLoadingClient());
        return rootView;
    }
}
