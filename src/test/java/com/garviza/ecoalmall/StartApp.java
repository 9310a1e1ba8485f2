package com.garviza.ecoalmall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garviza.ecoalmall.activity.TutorialActivity;
import com.shizhefei.view.viewpager.ViewPager;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): {@code mvn -B test -Dtest=StartApp}. Starts the backend stand-in,
 * launches the manifest's MAIN/LAUNCHER activity with the real CustomApplication, follows the app
 * through the tutorial to the main tabs and each of its tabs, and for every screen prints the
 * activity and its visible texts and saves a PNG under target/start-screens/. Its name does not
 * end in Test, so a plain {@code mvn test} leaves it out.
 */
@RunWith(StartApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    /**
     * Draws with Robolectric's native graphics where its native runtime exists (x86-64,
     * macOS); elsewhere the screens are printed without PNGs.
     */
    public static class Runner extends RobolectricTestRunner {
        static final boolean NATIVE_GRAPHICS = System.getProperty("os.name").startsWith("Mac")
                || System.getProperty("os.arch").matches("amd64|x86_64");

        static {
            if (NATIVE_GRAPHICS) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    /** Other test classes in the same run keep Robolectric's default graphics. */
    @AfterClass
    public static void restoreGraphicsMode() {
        System.clearProperty("robolectric.graphicsMode");
    }

    private static final File SCREENS = new File("target/start-screens");
    private int mScreenCount;

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + server.baseUrl());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        final Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show(splash);
        waitFor("the splash screen to go on", () -> splash.isFinishing());

        Intent next = shadowOf(app).getNextStartedActivity();
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, next).setup().get();
        show(tutorial);
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.vp_tutorial_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idleMain();
        show(tutorial);
        for (View enter : visible(tutorial.getWindow().getDecorView(), R.id.tv_tutorial_page_enter)) {
            enter.performClick();
        }

        next = shadowOf(app).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        int[] tabs = {R.id.rb_main_tab_city_mall, R.id.rb_main_tab_brand, R.id.rb_main_tab_requirements, R.id.rb_main_tab_mine};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            settle(2000);
            show(main);
        }
        assertEquals(7, mScreenCount);
    }

    /** Prints the activity and its visible texts, and saves it as a PNG. */
    private void show(Activity activity) throws IOException {
        // Lets pending layout passes (frames) run, e.g. a pager adding its pages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        mScreenCount++;
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("=== Screen " + mScreenCount + ": " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("    " + text);
        }
        if (!Runner.NATIVE_GRAPHICS) {
            System.out.println("    (no PNG: Robolectric's native graphics run on x86-64 and macOS only)");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // A first draw starts the cross-fades of images loaded into placeholders; the second shows them done.
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        root.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        File png = new File(SCREENS, String.format("%02d-%s.png", mScreenCount, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("    -> " + png.getPath());
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static List<View> visible(View view, int id) {
        List<View> found = new ArrayList<>();
        if (view.isShown() && view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(visible(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }
}
