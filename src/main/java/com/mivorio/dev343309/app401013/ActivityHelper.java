/*
 * Keeps process-wide static bookkeeping that the pages update from their lifecycle callbacks.
 * activityResumed records the front page, activityPaused and clearCurrentActivity drop it, and
 * activityStarted and activityStopped count the started pages. The fields are package-visible, so
 * tests read them directly. setupContent is a separate helper for a page's content layout.
 */
package com.mivorio.dev343309.app401013;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Helper state shared by the pages: which page is in front and how many are started.
 */
public final class ActivityHelper
{
    /**
     * The resumed page, or null
     */
    static Activity currentActivity;

    /**
     * Number of started pages
     */
    static int startedActivities;

    /**
     * Whether a page is resumed
     */
    static boolean activityResumed;

    private ActivityHelper() { }

    public static void activityResumed(Activity activity)
    {
        currentActivity = activity;
        activityResumed = true;
    }

    public static void activityPaused()
    {
        activityResumed = false;
    }

    public static void clearCurrentActivity(Activity activity)
    {
        // Comparing instances means a back press or destroy from an older page cannot wipe the
        // reference that a newer, already resumed page has set.
        if (currentActivity == activity)
            currentActivity = null;
    }

    public static void activityDestroyed(Activity activity)
    {
        clearCurrentActivity(activity);
    }

    public static void activityStarted(Activity activity)
    {
        // Must be paired with activityStopped, because an unmatched call leaves the count off by
        // one for the rest of the process.
        startedActivities++;
    }

    public static void activityStopped()
    {
        startedActivities--;
    }

    /**
     * The page is about to finish, so it stops being the current one.
     */
    public static void handleBackPressed(Activity activity)
    {
        clearCurrentActivity(activity);
    }

    /**
     * Gives the content layout the alignment's gravity and, when fullScreen, makes the window full screen.
     */
    public static void setupContent(Activity activity, LinearLayout layout, ContentAlignment alignment, boolean fullScreen)
    {
        layout.setGravity(alignment.gravity);
        if (fullScreen)
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
