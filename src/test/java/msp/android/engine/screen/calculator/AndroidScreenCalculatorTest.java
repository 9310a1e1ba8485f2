/*
 * Checks, under Robolectric on a 320x480 dp hdpi device, that the calculators from
 * ScreenAutoFitFactory scale dip and design pixels, report the width for the current orientation
 * and subtract the status bar height. At density 1.5 this device is 480x720 px. The second test
 * clears a static flag by reflection so the factory runs as it would the first time in a process.
 */
package msp.android.engine.screen.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w320dp-h480dp-port-hdpi")
public class AndroidScreenCalculatorTest {

    /** A 480x720 px screen (density 1.5) laid out for the 320x480 design. */
    @Test
    public void scalesDipAndDesignPixelsAndFollowsOrientation() {
        Context context = RuntimeEnvironment.getApplication();
        BaseAndroidScreenCalculator c = ScreenAutoFitFactory.createScreenCalculator(
                ScreenAutoFitFactory.SCREEN_CALCULATOR_TYPE_FULL_SCREEN, context);
        // 48 dip at density 1.5 gives 72 px. The 320 design pixels fill the 480 px width, a scale
        // of 1.5.
        assertEquals(72, c.getPxFromDip(48));
        assertEquals(480, c.getPxWidthX(320));
        assertEquals(480, c.getCurrentScreenWidth());

        // In landscape the sides swap, so the same calculator object now reports the 720 px side
        // as its width.
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(720, c.getCurrentScreenWidth());
        // The landscape height is the former 480 px width, with the status bar height taken off
        // it.
        assertEquals(480 - c.getNotificationHeight(), c.getCurrentScreenHeightWithoutNotification());
    }

    /** The first no-title-bar request in a process, with a readable status bar, scales without it. */
    @Test
    public void firstNoTitleBarRequestExcludesTheStatusBar() throws Exception {
        Field flag = BaseAndroidScreenCalculator.class.getDeclaredField("notificationSuccess");
        flag.setAccessible(true);
        // The flag is static, so an earlier test in the same process could have left it set.
        flag.setBoolean(null, false); // as at process start, before any lookup
        Context context = RuntimeEnvironment.getApplication();
        BaseAndroidScreenCalculator c = ScreenAutoFitFactory.createScreenCalculator(
                ScreenAutoFitFactory.SCREEN_CALCULATOR_TYPE_NO_TITLE_BAR, context);
        assertTrue(c.getNotificationHeight() > 0);
        assertTrue(c instanceof DefaultScreenCalculatorNoTitleBar);
        // The no-title-bar calculator maps the design's height without notification onto the 720
        // px screen height less the status bar.
        assertEquals(720 - c.getNotificationHeight(), c.getPxHeightY(
                AndroidScreenCalculatorFinalvariables.DEFAULT_HEIGHT_WITHOUT_NOTIFICATION_480_320));
    }
}
