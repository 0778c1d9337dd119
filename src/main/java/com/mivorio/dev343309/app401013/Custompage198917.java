package com.mivorio.dev343309.app401013;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Activity showing a custom HTML page in a WebView.
 */
public class Custompage198917 extends SherlockActivity
{
    /**
     * Reference to the activity's WebView
     */
	WebView webView;
	
	/**
     * Required member to load themes
     */
    private static ThemeLoader themeLoader = new ThemeLoader();

    /**
     * The actionBarStyle 
     */
    int actionBarStyle = -1;

	/**
     * Reference to the refresh action item
     */
    private MenuItem refreshItem;

    /**
     * Currently unused index
     */
    private int spareIndex = -1;

    /**
     * Currently unused flag
     */
    boolean isActive = true;

    /**
     * Whether the refresh progress indicator should be shown
     */
    boolean showRefreshProgress = false;

    /**
     * Stores if geolocation is enabled for this page
     */
    boolean geolocationEnabled = false;

    /**
     * Whether zooming is enabled
     */
    private boolean zoomEnabled = true;
	
	/**
     * Invokes a parameterless WebView method by name via reflection
     */
    private void invokeWebViewMethod(String name){
    	
    	// Does nothing before onCreate assigns webView.
    	if(webView != null) {
        	try
            {
                // A missing method or a failing call is caught and ignored, so pausing and
                // resuming the WebView is best effort.
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            }
            catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) { }
		}
    }
    
    
    /**
     * Displays an indeterminate progress indicator in the refresh action item.
     */
    protected final void showRefreshIndicator()
	{
    	// Null until onCreateOptionsMenu runs, which rechecks showRefreshProgress so the indicator
    	// still appears once the menu exists.
    	if(refreshItem != null)
    	{
    		
    		refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    		
    	}
	}

    /**
     * Hides the progress indicator
     */
    protected final void hideRefreshIndicator()
    {
    	if(refreshItem != null)
    		refreshItem.setActionView(null);
    }

    /**
     * Handle back navigation
     */
    @Override
    public void onBackPressed()
    {
    	// Runs before super, because the default back handling finishes the activity.
    	ActivityHelper.handleBackPressed(this);
		
    	super.onBackPressed();
    }

	/**
     * Builds the activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
        // Must come before findViewById, which looks up webView1 and contentLayout in this layout.
        setContentView(R.layout.custompage198917);
        
        // Load the themes configured for this page
        // -----------------------------------------

        // Determine the action bar style once
        if (actionBarStyle == -1)
		{
        	// -1 means not yet determined; the value is then kept for this instance and reused in
        	// onStart.
        	actionBarStyle = ActionBarUtils.getActionBarStyle(this);
		}

        // Apply the settings
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null; theme and style are applied only when a bar exists.
        if(actionBar != null)
        {
	        ActionBarUtils.applyTheme(actionBar, false, themeLoader.loadTheme(this, "classic"));
	        ActionBarUtils.applyActionBarStyle(actionBar, actionBarStyle);
        }
		
        // Initialise cookie syncing
        CookieSyncManager.createInstance(this);
        
        // Set up the webview and its chrome client
        
        webView = (WebView) findViewById(R.id.webView1);
        
    	webView.setWebChromeClient(new Custompage198917ChromeClient(this, (byte) 0));

    	// Enable geolocation, if set
    	if(geolocationEnabled)
     	   webView.getSettings().setGeolocationEnabled(true);

    	// Initiate the webview client
    	webView.setWebViewClient(new Custompage198917ViewClient(this, (byte) 0));
		
        // Enable js
     	webView.getSettings().setJavaScriptEnabled(true);

     	webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
     	webView.getSettings().setLightTouchEnabled(true);

     	// Activate database and dom storage support
     	webView.getSettings().setDatabaseEnabled(true);
     	// Built from the package name, e.g. package "a.b" gives "/data/data/a.b/databases/".
     	webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
     	webView.getSettings().setDomStorageEnabled(true);

     	// Enable plugins
     	if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
     	    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
     	
     	// Set zoom options if enabled
     	webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
     	webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
     	webView.getSettings().setUseWideViewPort(zoomEnabled);
     	

     	// Add a download handler
     	webView.setDownloadListener(new Custompage198917DownloadListener(this));
		
     	// Get the navigation page passed with the intent, if any
     	String navigationPage = "";
     	Intent lastIntent = getIntent();
     	if (lastIntent != null) 
         {
     		// getStringExtra returns null when the extra is absent, hence the null check below.
     		navigationPage = lastIntent.getStringExtra("com.mivorio.dev343309.app401013.NAVIGATION_PAGE");
         }
     	
     	if(navigationPage != null && ! navigationPage.equals(""))
     	{
     		// Load the navigation page from the assets
         	String urlToLoad = "file:///android_asset/Custompage198917" + navigationPage;
     		webView.loadUrl(urlToLoad);
     	}
         // Load the previous state 
         else if(savedInstanceState != null)
         {
        	// Reads the bundle written by webView.saveState in onSaveInstanceState.
        	webView.restoreState(savedInstanceState);
         }
         // Load the page assigned to this content page
         else
         {
         	webView.loadUrl(getString(R.string.Custompage198917_webview_content));
         }

        // Set up the content layout
      	ActivityHelper.setupContent(this, (LinearLayout) findViewById(R.id.contentLayout), ContentAlignment.NONE, false);

      	// Called on every onCreate, after the content layout is set up.
      	StartupHelper.startServices(this);
    }

    /**
     * Handles regular activity dialogs
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog;
        switch (id)
        {
            // Id 0 comes from DialogFactory; other ids go to the default handling.
            case 0:
                dialog = DialogFactory.createDialog(this);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

	/**
     * Configures the actionBar
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);

        // Save a reference to the refresh item
        refreshItem = menu.findItem(R.id.refresh);
        
        // In case the menu is recreated, show the progress-indicator again
        if(showRefreshProgress)
        	showRefreshIndicator();
        
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Called when the activity is destroyed
     */
	@Override
    protected void onDestroy()
    {
        ActivityHelper.activityDestroyed(this);
        super.onDestroy();
    }

    /**
    * Handle hardware key press for when we have a back stack.
    */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = false;
        // Back goes to the WebView history first; only with no history does it reach
        // onBackPressed. webView is not null-checked, so this relies on onCreate having run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        {
            webView.goBack();
            handled = true;
        }
        else
        {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Handle menubar actions
     */
	@Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Stays true for the refresh item even when webView is null.
        boolean success = true;
        switch(item.getItemId())
        {
	        case R.id.refresh:
	        	if(webView != null)
	        		webView.reload();
	            break;
	        default:
	        	// ActionBarUtils gets the first chance at all other items; super is asked only if
	        	// it declines.
	        	if(! ActionBarUtils.handleOptionsItem(this, item))
	        	{
	        		success = super.onOptionsItemSelected(item);
	        	}
	        break;
        }
        return success;
    }

    /**
     * Pauses the WebView and cookie syncing
     */
    @Override
    protected void onPause()
    {
    	// Helper state is updated before super.onPause; the WebView and cookie sync are paused
    	// after it.
    	ActivityHelper.activityPaused();
    	ActivityHelper.clearCurrentActivity(this);

    	super.onPause();

    	invokeWebViewMethod("onPause");
    	// getInstance relies on createInstance having been called in onCreate.
    	CookieSyncManager.getInstance().stopSync();
    }
	
    /**
     * Prepares dialogs
     */
	@Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        super.onPrepareDialog(id, dialog);
    }

	/**
     * Resumes the WebView and cookie syncing
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        
        // Reverse of onPause: super first, then WebView and cookies, then the helper.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        
        ActivityHelper.activityResumed(this);
    }

	/**
     * Save the page state
     */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// The WebView's state is written too; onCreate restores it when no navigation page is
		// passed.
		webView.saveState(outState);
	}

    /**
     * Called when the activity starts or is brought to front
     */
    @Override
    protected void onStart()
    {
        super.onStart();

        ActivityHelper.activityStarted(this);
        // Reapplies the style chosen in onCreate on every start.
        ActionBarUtils.updateActionBarStyle(getSupportActionBar(), actionBarStyle);

	}

    /**
     * Called when the activity is stopped
     */
    @Override
    protected void onStop()
    {
    	super.onStop();
    	ActivityHelper.activityStopped();
    }
}
