/*
 * Builds the About dialog as an AlertDialog. Its title is app_name, and its message formats the
 * version string resource with the versionName the package manager reports for the app's own
 * package.
 */
package com.mivorio.dev343309.app401013;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;

/**
 * Creates the app's About dialog.
 */
public final class DialogFactory
{
    private DialogFactory() { }

    /**
     * The About dialog: the app's name and its version name from the manifest, with an OK button.
     */
    public static Dialog createDialog(Activity activity)
    {
        String versionName;
        try
        {
            // Flags 0 asks only for the basic PackageInfo, which already holds versionName.
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
        // The OK button has no listener because AlertDialog dismisses itself after a button click.
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.version, versionName))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
