/*
 * Stand-in for com.shizhefei.view.indicator.slidebar.ColorBar (the shizhefei indicator library,
 * which can't be had here), written from ProductDetailActivity: a bar of one colour and height
 * under the selected tab.
 */
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ColorBar implements ScrollBar {

    private final Paint mPaint = new Paint();
    private final int mHeight;

    public ColorBar(Context context, int color, int height) {
        mPaint.setColor(color);
        mHeight = height;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public void draw(Canvas canvas, Rect bounds) {
        canvas.drawRect(bounds, mPaint);
    }
}
