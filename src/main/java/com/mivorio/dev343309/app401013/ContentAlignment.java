/*
 * Maps each content alignment to the Gravity value that ActivityHelper.setupContent puts on a
 * page's layout; NONE applies no gravity.
 */
package com.mivorio.dev343309.app401013;

import android.view.Gravity;

/**
 * Alignment of a page's content layout.
 */
public enum ContentAlignment
{
    NONE(Gravity.NO_GRAVITY);

    /**
     * The gravity given to the content layout
     */
    final int gravity;

    ContentAlignment(int gravity)
    {
        this.gravity = gravity;
    }
}
