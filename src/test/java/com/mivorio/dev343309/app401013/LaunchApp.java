/*
 * Finds the activity the package manager names in the app's launch intent, builds it through
 * Robolectric's full setup with that same intent, and returns it. launch is shared with the other
 * test classes. The start test prints the page's title and the URL its WebView requested.
 */
package com.mivorio.dev343309.app401013;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the device's launcher would, with Robolectric as the host, and prints the launcher
 * page's title and the URL its WebView loaded. Run it with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp
{
    /**
     * Starts the app's MAIN/LAUNCHER activity, as the launcher does.
     */
    static Activity launch()
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try
        {
            // The class name from the intent's component is loaded by reflection and narrowed with
            // asSubclass, which throws ClassCastException if it is not an Activity.
            Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Passing the launch intent itself gives the page the same action and categories a
            // real launch would.
            return Robolectric.buildActivity(page, intent).setup().get();
        }
        catch (ClassNotFoundException e)
        {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start()
    {
        Activity activity = launch();
        WebView webView = activity.findViewById(R.id.webView1);
        System.out.println(activity.getTitle() + ": " + shadowOf(webView).getLastLoadedUrl());
    }
}
