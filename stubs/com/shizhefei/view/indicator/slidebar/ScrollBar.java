/*
 * Stand-in for com.shizhefei.view.indicator.slidebar.ScrollBar (the shizhefei indicator library,
 * which can't be had here): what an indicator draws under its selected tab.
 */
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface ScrollBar {

    /** Height in pixels. */
    int getHeight();

    /** Draws the bar into bounds (the selected tab's width, the bar's height at the bottom). */
    void draw(Canvas canvas, Rect bounds);
}
