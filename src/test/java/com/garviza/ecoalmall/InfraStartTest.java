/*
 * Checks the launch flow: the screen that the launcher activity opens depends on whether the
 * tutorial has already been passed. runSplash first checks that the package's launch intent
 * targets SplashActivity. It then builds that activity, waits until it is finishing and returns
 * the intent it started. The single test runs it twice. The first run leads to TutorialActivity,
 * whose enter button on the last page opens MainTabActivity. The second run goes straight to
 * MainTabActivity.
 */
package com.garviza.ecoalmall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garviza.ecoalmall.activity.MainTabActivity;
import com.garviza.ecoalmall.activity.SplashActivity;
import com.garviza.ecoalmall.activity.TutorialActivity;
import com.shizhefei.view.viewpager.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class InfraStartTest extends AppTest {

    /** Runs the launcher activity until it finishes and returns the screen it started. */
    private Intent runSplash() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        final Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash finishes only once it has started its next screen, so waiting on isFinishing
        // ensures the started intent exists.
        waitFor("the splash screen to go on", () -> splash.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTutorialAndLaterRunsOpenMainTabs() {
        Intent next = runSplash();
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.vp_tutorial_pager);
        // The last page index is the page count minus one. Passing false jumps there without a
        // smooth scroll, and idleMain applies the change.
        int last = pager.getAdapter().getCount() - 1;
        pager.setCurrentItem(last, false);
        idleMain();
        // The page indicator is hidden on the last page.
        assertEquals(View.INVISIBLE, tutorial.findViewById(R.id.fiv_tutorial_indicator).getVisibility());
        // Only the last page shows its enter button.
        View enter = null;
        // The pager can hold neighbouring pages as children, so the loop keeps the page whose
        // enter button is visible. If none is visible, enter stays null and the click below fails
        // the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.tv_tutorial_page_enter);
            if (page.getVisibility() == View.VISIBLE) {
                enter = page;
            }
        }
        enter.performClick();
        assertEquals(MainTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A later run goes straight to the main tabs, whose first tab is the city mall.
        next = runSplash();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        idleMain();
        // The fragment is found by its tag "main_tab_0" and identified by its class name.
        assertEquals("com.garviza.ecoalmall.fragment.CityMallFragment",
                main.getSupportFragmentManager().findFragmentByTag("main_tab_0").getClass().getName());
    }
}
