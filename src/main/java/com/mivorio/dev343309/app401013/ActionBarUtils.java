/*
 * Static helpers shared by the content pages. getActionBarStyle reads the display-option flags
 * from resources, applyActionBarStyle and updateActionBarStyle put them on an ActionBarSherlock
 * bar, and applyTheme sets the bar's background. handleOptionsItem routes the shared menu's
 * choices. No state is kept, so the calls may come in any order.
 */
package com.mivorio.dev343309.app401013;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Applies the app's action bar theme and style and handles the default options menu.
 */
public final class ActionBarUtils
{
    private ActionBarUtils() { }

    /**
     * The app's configured action bar style: its display options.
     */
    public static int getActionBarStyle(Activity activity)
    {
        // The integer is passed straight to setDisplayOptions, so it is a bit mask of ActionBar
        // DISPLAY_* flags, not an index.
        return activity.getResources().getInteger(R.integer.action_bar_style);
    }

    public static void applyTheme(ActionBar actionBar, boolean split, Drawable background)
    {
        actionBar.setBackgroundDrawable(background);
        // Without a split bar the split background is left as it was; with one, both parts get the
        // same drawable.
        if (split)
            actionBar.setSplitBackgroundDrawable(background);
    }

    public static void applyActionBarStyle(ActionBar actionBar, int style)
    {
        actionBar.setDisplayOptions(style);
    }

    /**
     * Applies the style again where the page has an action bar.
     */
    public static void updateActionBarStyle(ActionBar actionBar, int style)
    {
        // getSupportActionBar gives null under a theme without an action bar, and this check lets
        // such a page resume without a NullPointerException.
        if (actionBar != null)
            applyActionBarStyle(actionBar, style);
    }

    /**
     * Handles the default options menu's items: each content page's item opens that page, About shows
     * dialog 0. Returns false for any other item.
     */
    public static boolean handleOptionsItem(Activity activity, MenuItem item)
    {
        Class<? extends Activity> page;
        // For example, menu_Custompage198920 sets page to Custompage198920 and falls through to
        // startActivity below, while about and unknown ids return before reaching it.
        switch (item.getItemId())
        {
            case R.id.menu_Custompage198917: page = Custompage198917.class; break;
            case R.id.menu_Custompage198918: page = Custompage198918.class; break;
            case R.id.menu_Custompage198920: page = Custompage198920.class; break;
            case R.id.menu_Custompage198921: page = Custompage198921.class; break;
            case R.id.about:
                activity.showDialog(0);
                return true;
            default:
                return false;
        }
        activity.startActivity(new Intent(activity, page));
        return true;
    }
}
