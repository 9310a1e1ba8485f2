/*
 * Draws a loading spinner of six dots spaced evenly on a circle, turning a little on every draw
 * call. The dots are white unless setCircleColor changes them. draw always returns true, so the
 * caller keeps animating, and the reported height is fixed at 30dp.
 */
package msp.android.engine.view.thirdpart.zrclistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * Reference implementation of Footable
 *  可选择的实现
 */
public class SimpleFooter implements Footable {

    private float pi = 3.1415927f;
    private int height;
    private int circleColor;
    private Paint paint;
    private int rotation;
    private int circleCount = 6;

    public SimpleFooter(Context context) {
        rotation = 0;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, context.getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        circleColor = Color.WHITE;
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    @Override
    public boolean draw(Canvas canvas, int left, int top, int right, int bottom) {

        int w = right-left;
        int h = height;
        final int centerY = bottom - top;


        // save/restore keeps the clip from leaking into the rest of the list's drawing.
        canvas.save();
        canvas.clipRect(left+5, top + 1, right+5, bottom - 1);

        paint.setColor(circleColor);
        for (int i = 0; i< circleCount; i++) {
            // Integer division: with a 90px height the ring radius is 22 and each dot's radius is
            // 6.
            float xRadius = h / 4;
            float yRadius = h / 4;

            // Dot i sits at -(60*i - 5*rotation) degrees, so the ring turns 5 degrees per frame.
            // For example, dot 1 is at -60 degrees at rotation 0 and at 0 degrees at rotation 12.
            float arc = -((360/circleCount)*i-(rotation*5));
            float radians = (arc*pi)/180F;

            float x = (float)((w/2) + xRadius * Math.cos(radians));
            // Vertically centred at top plus half of the larger of the given box height and the
            // footer height.
            float y = (float)(top + Math.max(centerY, h)/2 + yRadius * Math.sin(radians));

            canvas.drawCircle(x, y, h/15, paint);
        }

        rotation++;

        canvas.restore();

        return true;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
