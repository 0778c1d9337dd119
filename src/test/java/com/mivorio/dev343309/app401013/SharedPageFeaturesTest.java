/*
 * Robolectric tests for what all pages share: the default menu's titles and targets, the About
 * dialog's text and closing, the action bar's background and display options, and restarting a
 * page themed without an action bar. The menu and dialog tests start from the launcher page, and
 * the look test loops over ContentPageTest.PAGES.
 */
package com.mivorio.dev343309.app401013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * What every page shares: the default options menu, the About dialog and the action bar's look.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPageFeaturesTest
{
    /**
     * The order matches ContentPageTest.PAGES; the menu test pairs the two lists by index.
     */
    static final int[] PAGE_ITEMS = { R.id.menu_Custompage198917, R.id.menu_Custompage198918,
            R.id.menu_Custompage198920, R.id.menu_Custompage198921 };

    @Test
    public void defaultMenuOpensEachPageAndAbout() throws Exception
    {
        Activity page = LaunchApp.launch();
        RoboMenu menu = new RoboMenu(page);
        page.onCreateOptionsMenu(menu);
        PackageManager packageManager = page.getPackageManager();
        for (int i = 0; i < PAGE_ITEMS.length; i++)
        {
            ComponentName target = new ComponentName(page, ContentPageTest.PAGES.get(i));
            // Each item's title must equal its target activity's manifest label, so renaming a
            // page's label changes its menu entry.
            assertEquals(packageManager.getActivityInfo(target, 0).loadLabel(packageManager),
                    menu.findItem(PAGE_ITEMS[i]).getTitle());
            assertTrue(shadowOf(page).clickMenuItem(PAGE_ITEMS[i]));
            // getNextStartedActivity also removes the intent from the queue, so each step of the
            // loop sees only its own click.
            assertEquals(target, shadowOf(page).getNextStartedActivity().getComponent());
        }
        assertTrue(shadowOf(page).clickMenuItem(R.id.about));
        // Dialog id 0 is the one handleOptionsItem shows for about.
        assertEquals(Integer.valueOf(0), shadowOf(page).getLastShownDialogId());

        // An item that the default menu does not hold is left to the activity.
        assertFalse(shadowOf(page).clickMenuItem(android.R.id.home));
        // Null means the home click queued no intent.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aboutDialogShowsNameAndVersionAndClosesOnOk() throws Exception
    {
        Activity page = LaunchApp.launch();
        shadowOf(page).clickMenuItem(R.id.about);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
        String versionName = page.getPackageManager().getPackageInfo(page.getPackageName(), 0).versionName;
        assertTrue(shadowOf(dialog).getMessage().toString().contains(versionName));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dismissal runs through the main looper, so the looper is idled before isShowing is
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void everyPageHasTheClassicBackgroundAndTheAppsStyle() throws Exception
    {
        for (Class<? extends Activity> pageClass : ContentPageTest.PAGES)
        {
            Activity page = Robolectric.buildActivity(pageClass).setup().get();
            // The platform's action_bar_container id is looked up by name, and its private
            // mBackground field is read by reflection because it has no public getter.
            View bar = page.findViewById(page.getResources().getIdentifier("action_bar_container", "id", "android"));
            Field background = bar.getClass().getDeclaredField("mBackground");
            background.setAccessible(true);
            // The bar's background colour must equal R.color.classic, and its display options must
            // equal the configured style.
            assertEquals(page.getResources().getColor(R.color.classic), ((ColorDrawable) background.get(bar)).getColor());
            assertEquals(page.getResources().getInteger(R.integer.action_bar_style), page.getActionBar().getDisplayOptions());
        }
    }

    @Test
    public void pageWithoutActionBarStartsAgain()
    {
        ActivityController<Custompage198917> controller = Robolectric.buildActivity(Custompage198917.class);
        // Setting the theme before setup makes the page build without an action bar, so
        // getSupportActionBar stays null through the pause, stop, restart and resume that follow.
        controller.get().setTheme(R.style.Theme_Sherlock_Light_NoActionBar);
        controller.setup().pause().stop().restart().resume();
        assertNull(controller.get().getSupportActionBar());
        // Even without an action bar, the page must still have loaded its index.html.
        assertEquals("file:///android_asset/Custompage198917/index.html", ContentPageTest.loadedUrl(controller.get()));
    }
}
