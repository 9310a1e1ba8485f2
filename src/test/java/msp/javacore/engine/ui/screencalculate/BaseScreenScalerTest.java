/*
 * Checks BaseScreenScaler's conversions through an anonymous subclass that fixes the screen and
 * design sizes. Design pixels scale up by 1080/720 = 1.5, and screen pixels scale back by the same
 * ratio.
 */
package msp.javacore.engine.ui.screencalculate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BaseScreenScalerTest {

    /** A 1080x1920 screen laid out for a 720x1280 design. */
    private static BaseScreenScaler scaler() {
        return new BaseScreenScaler() {
            @Override protected int initScreenScaledWidth() { return 1080; }
            @Override protected int initScreenScaledHeight() { return 1920; }
            @Override protected int initScreenStandardWidth() { return 720; }
            @Override protected int initScreenStandardHeight() { return 1280; }
        };
    }

    @Test
    public void scalesDesignPixelsToScreenAndBack() {
        BaseScreenScaler s = scaler();
        assertEquals(1.5, s.getWidthScale(), 1e-9);
        // 100 design px × 1.5 = 150 screen px.
        assertEquals(150, s.getPxWidthX(100));
        assertEquals(2, s.getPxHeightY(1.1f)); // 1.65 rounds half up
        // Going back, 150 / 1.5 gives the original 100 design px.
        assertEquals(100, s.getPxWidthXTurnedBack(150));
    }
}
