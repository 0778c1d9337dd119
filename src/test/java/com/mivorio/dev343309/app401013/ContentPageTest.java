/*
 * Robolectric tests that run each content page through its lifecycle and check its WebView. They
 * cover the asset URL it loads, the navigation-page extra, restoring state, the refresh item and
 * its indicator, and going back through history. They also cover the download and geolocation
 * callbacks and the bookkeeping in ActivityHelper. The helpers read the WebView's shadow for the
 * last requested URL, and withExtra starts the first page with a NAVIGATION_PAGE extra.
 * ActivityHelper's fields are static, so the started-page count is compared with its value at the
 * start of the test.
 */
package com.mivorio.dev343309.app401013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

/**
 * What each content page does: its page, navigation pages, saved state, refresh, back, downloads,
 * geolocation and pause/resume.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentPageTest
{
    /**
     * The order matches SharedPageFeaturesTest.PAGE_ITEMS, which pairs each menu id with the page
     * at the same index.
     */
    static final List<Class<? extends Activity>> PAGES = Arrays.asList(
            Custompage198917.class, Custompage198918.class, Custompage198920.class, Custompage198921.class);

    static final String NAVIGATION_PAGE = "com.mivorio.dev343309.app401013.NAVIGATION_PAGE";

    static WebView webView(Activity page)
    {
        return page.findViewById(R.id.webView1);
    }

    static String loadedUrl(Activity page)
    {
        // The shadow records loadUrl calls, so this gives the last URL requested, whether or not
        // it rendered.
        return shadowOf(webView(page)).getLastLoadedUrl();
    }

    static void assertAsset(String url) throws IOException
    {
        String prefix = "file:///android_asset/";
        assertTrue(url, url.startsWith(prefix));
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.substring(prefix.length())))
        {
            assertTrue(in.read() >= 0);
        }
    }

    static Custompage198917 withExtra(String navigationPage)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Custompage198917.class)
                .putExtra(NAVIGATION_PAGE, navigationPage);
        // setup runs create, start, resume and makes the page visible, so the URL is already
        // loaded when the page is returned.
        return Robolectric.buildActivity(Custompage198917.class, intent).setup().get();
    }

    @Test
    public void launcherOpensFirstPageWithItsOwnPage()
    {
        Activity page = LaunchApp.launch();
        assertSame(Custompage198917.class, page.getClass());
        assertEquals("file:///android_asset/Custompage198917/index.html", loadedUrl(page));
    }

    @Test
    public void eachPageLoadsItsAssignedPage() throws IOException
    {
        for (Class<? extends Activity> pageClass : PAGES)
        {
            Activity page = Robolectric.buildActivity(pageClass).setup().get();
            String url = loadedUrl(page);
            assertEquals("file:///android_asset/" + pageClass.getSimpleName() + "/index.html", url);
            assertAsset(url);
        }
    }

    @Test
    public void navigationPageLoadsFromThePagesFolderAndEmptyFallsBack() throws IOException
    {
        // The extra is expected to be appended straight after the folder, so "/page2.html" gives
        // …/Custompage198917/page2.html, while an empty extra falls back to index.html.
        String url = loadedUrl(withExtra("/page2.html"));
        assertEquals("file:///android_asset/Custompage198917/page2.html", url);
        assertAsset(url);
        assertEquals("file:///android_asset/Custompage198917/index.html", loadedUrl(withExtra("")));
    }

    @Test
    public void recreatedPageRestoresTheShownPage()
    {
        ActivityController<Custompage198917> controller = Robolectric.buildActivity(Custompage198917.class).setup();
        String shown = "file:///android_asset/Custompage198917/page2.html";
        // Pushing two entries makes page2.html the shown page rather than the index.html loaded at
        // start.
        shadowOf(webView(controller.get())).pushEntryToHistory("file:///android_asset/Custompage198917/index.html");
        shadowOf(webView(controller.get())).pushEntryToHistory(shown);
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        // The view-hierarchy key shows that the view state, WebView included, was saved; after
        // recreate, getUrl must report the last pushed entry.
        assertTrue(saved.containsKey("android:viewHierarchyState"));
        controller.recreate();
        assertEquals(shown, webView(controller.get()).getUrl());
    }

    @Test
    public void refreshReloadsAndItsIndicatorFollowsLoading()
    {
        Custompage198917 page = Robolectric.buildActivity(Custompage198917.class).setup().get();
        WebView webView = webView(page);
        // clickMenuItem returns the page's onOptionsItemSelected result, so true means refresh was
        // handled, and exactly one reload must follow.
        assertTrue(shadowOf(page).clickMenuItem(R.id.refresh));
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        shadowOf(webView).getWebViewClient().onPageStarted(webView, loadedUrl(page), null);
        // The menu is created again while the page still loads: the indicator shows at once.
        RoboMenu menu = new RoboMenu(page);
        page.onCreateOptionsMenu(menu);
        MenuItem refresh = menu.findItem(R.id.refresh);
        assertEquals(R.id.progress_indicator, refresh.getActionView().getId());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, loadedUrl(page));
        // Finishing the load removes the action view, and the next onPageStarted puts the progress
        // indicator back on the same item.
        assertNull(refresh.getActionView());
        shadowOf(webView).getWebViewClient().onPageStarted(webView, loadedUrl(page), null);
        assertEquals(R.id.progress_indicator, refresh.getActionView().getId());
    }

    @Test
    public void backGoesThroughHistoryThenLeavesThePage()
    {
        Custompage198917 page = Robolectric.buildActivity(Custompage198917.class).setup().get();
        WebView webView = webView(page);
        shadowOf(webView).pushEntryToHistory("file:///android_asset/Custompage198917/index.html");
        shadowOf(webView).pushEntryToHistory("file:///android_asset/Custompage198917/page2.html");
        // With two history entries the WebView can go back, so the first press calls goBack once
        // and the page stays open.
        pressBack(page);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());

        pressBack(page);
        // The second press finds no history left, so the page finishes and ActivityHelper no
        // longer holds it as current.
        assertTrue(page.isFinishing());
        assertNull(ActivityHelper.currentActivity);
    }

    static void pressBack(Activity page)
    {
        // Both down and up are sent because the back action is delivered on key up.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void downloadOpensTheFileWithItsApp()
    {
        Custompage198917 page = Robolectric.buildActivity(Custompage198917.class).setup().get();
        String url = "https://example.test/files/report.pdf";
        // The user agent, disposition and length are arbitrary; only the URL and the MIME type
        // must reach the started intent.
        shadowOf(webView(page)).getDownloadListener().onDownloadStart(url, "agent", "attachment", "application/pdf", 10);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
        assertEquals("application/pdf", started.getType());
    }

    @Test
    public void geolocationRequestIsRefusedAndNotRetained()
    {
        Custompage198917 page = Robolectric.buildActivity(Custompage198917.class).setup().get();
        // The lambda stores the invoke arguments in order: origin, allow, retain.
        Object[] answer = new Object[3];
        shadowOf(webView(page)).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.test",
                (origin, allow, retain) -> { answer[0] = origin; answer[1] = allow; answer[2] = retain; });
        // Expects a refusal, since this page's geolocationEnabled is false, and retain false, so
        // the answer is not kept.
        assertEquals(Arrays.asList("https://example.test", false, false), Arrays.asList(answer));
    }

    @Test
    public void pageSurvivesPauseResumeStopAndStart()
    {
        ActivityController<Custompage198917> controller = Robolectric.buildActivity(Custompage198917.class).setup();
        Custompage198917 page = controller.get();
        assertSame(page, ActivityHelper.currentActivity);
        // The count is read here so that the checks after stop and restart compare against it
        // rather than against a fixed number.
        int started = ActivityHelper.startedActivities;

        controller.pause();
        // The page must forward pause and resume to its WebView, and ActivityHelper must drop and
        // then restore it as the current page.
        assertTrue(shadowOf(webView(page)).wasOnPauseCalled());
        assertNull(ActivityHelper.currentActivity);
        assertFalse(ActivityHelper.activityResumed);
        controller.resume();
        assertTrue(shadowOf(webView(page)).wasOnResumeCalled());
        assertSame(page, ActivityHelper.currentActivity);

        controller.pause().stop();
        assertEquals(started - 1, ActivityHelper.startedActivities);
        // Clearing the display options proves that restart and resume apply
        // R.integer.action_bar_style again.
        page.getSupportActionBar().setDisplayOptions(0);
        controller.restart().resume();
        assertEquals(started, ActivityHelper.startedActivities);
        assertEquals(page.getResources().getInteger(R.integer.action_bar_style), page.getSupportActionBar().getDisplayOptions());
        // The last loaded URL is still index.html, so the restart loaded no other page.
        assertEquals("file:///android_asset/Custompage198917/index.html", loadedUrl(page));
    }
}
