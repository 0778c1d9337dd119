/*
 * Resolves a theme name to the colour resource of the same name in the app's package and wraps it
 * in a ColorDrawable.
 */
package com.mivorio.dev343309.app401013;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Loads the action bar background of a named theme.
 */
public class ThemeLoader
{
    /**
     * Returns the theme's action bar background: the colour resource named after the theme.
     */
    public Drawable loadTheme(Context context, String name)
    {
        // For example, "classic" resolves to R.color.classic; an unknown name gives 0, which
        // getColor rejects with Resources.NotFoundException.
        int colorId = context.getResources().getIdentifier(name, "color", context.getPackageName());
        return new ColorDrawable(context.getResources().getColor(colorId));
    }
}
