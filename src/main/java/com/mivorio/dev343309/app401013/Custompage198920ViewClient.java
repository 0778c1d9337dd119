/*
 * Drives the activity's refresh indicator from the WebView's load callbacks: onPageStarted sets
 * showRefreshProgress and shows the indicator, and onPageFinished clears both.
 */
package com.mivorio.dev343309.app401013;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the refresh indicator of Custompage198920 while a page loads.
 */
public class Custompage198920ViewClient extends WebViewClient
{
    private final Custompage198920 activity;

    /**
     * The byte argument is not used.
     */
    Custompage198920ViewClient(Custompage198920 activity, byte unused)
    {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        // The flag outlives this call, so a menu rebuilt while the load is still running can show
        // the indicator at once.
        activity.showRefreshProgress = true;
        activity.showRefreshIndicator();
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        activity.showRefreshProgress = false;
        activity.hideRefreshIndicator();
    }
}
