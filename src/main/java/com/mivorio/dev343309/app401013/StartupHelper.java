/*
 * Holds one startup hook, startServices, whose body is empty, so calling it has no effect.
 */
package com.mivorio.dev343309.app401013;

import android.app.Activity;

/**
 * Starts the app's background services.
 */
public final class StartupHelper
{
    private StartupHelper() { }

    public static void startServices(Activity activity)
    {
        // The app has no services to start.
    }
}
