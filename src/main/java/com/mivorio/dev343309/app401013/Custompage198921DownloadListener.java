/*
 * Turns each WebView download into an ACTION_VIEW intent carrying the URL and MIME type, then
 * starts it from the activity so the system picks the app that opens that type.
 */
package com.mivorio.dev343309.app401013;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Opens a file downloaded from Custompage198921 with the app that handles it.
 */
public class Custompage198921DownloadListener implements DownloadListener
{
    private final Custompage198921 activity;

    Custompage198921DownloadListener(Custompage198921 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setDataAndType is needed because setData and setType each clear the other's value.
        intent.setDataAndType(Uri.parse(url), mimetype);
        activity.startActivity(intent);
    }
}
