/*
 * Answers every geolocation prompt from the page's WebView with the activity's geolocationEnabled
 * flag.
 */
package com.mivorio.dev343309.app401013;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers the geolocation requests of Custompage198920's pages.
 */
public class Custompage198920ChromeClient extends WebChromeClient
{
    private final Custompage198920 activity;

    /**
     * The byte argument is not used.
     */
    Custompage198920ChromeClient(Custompage198920 activity, byte unused)
    {
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
    {
        // The flag is read on each prompt, and retain false keeps the answer from being
        // remembered, so later requests prompt again.
        callback.invoke(origin, activity.geolocationEnabled, false);
    }
}
