package msp.android.engine.screen.calculator;

import static org.junit.Assert.assertEquals;

import android.content.Context;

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
        assertEquals(72, c.getPxFromDip(48));
        assertEquals(480, c.getPxWidthX(320));
        assertEquals(480, c.getCurrentScreenWidth());

        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(720, c.getCurrentScreenWidth());
        assertEquals(480 - c.getNotificationHeight(), c.getCurrentScreenHeightWithoutNotification());
    }
}
