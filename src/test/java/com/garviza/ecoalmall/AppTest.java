package com.garviza.ecoalmall;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.garviza.ecoalmall.activity.MainTabActivity;
import com.garviza.ecoalmall.net.HttpRequestExecutor;
import com.garviza.ecoalmall.util.DataCacheHelper;
import com.google.gson.JsonObject;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.MineApi;
import backend.StubServer;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the real CustomApplication under Robolectric, talking to the backend
 * stand-in (stubs/backend/StubServer with every area's endpoints).
 * <p>
 * How to use: extend it (your class is then a RobolectricTestRunner test); start screens as the
 * app does (Robolectric.buildActivity(...).setup(), or follow shadowOf(app).getNextStartedActivity());
 * after something sends a request, call {@code waitFor("what", () -> condition)}: it runs the main
 * looper (where Volley delivers replies and EventBus main-thread events arrive) until the condition
 * holds, or fails after 10 s. {@code idleMain()} runs what is due now. {@code storeLogin(id)} makes
 * a user (one the seed data knows) logged in the way UserLoginActivity stores it. {@code server}
 * is the stand-in, {@code app} the application. The steps every area repeats (following a started
 * screen, handing a result back, typing, reading texts, toasts and list rows, opening the mine tab)
 * are below.
 * <p>
 * One server per test JVM sandbox, started before any test touches RequestManager (whose
 * REQUEST_URL reads the ecoalmall.server setting once). Before each test, process-wide singletons
 * that would carry one test's state into the next are dropped: the HTTP executor (its queue was
 * made for the previous test's application) and EventBus's default bus (screens of earlier tests
 * stay registered on it).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    protected CustomApplication app;

    private static final long WAIT_MILLIS = 10000;
    private static final long STEP_MILLIS = 10;

    static {
        startServer();
    }

    private static synchronized void startServer() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
            System.setProperty("ecoalmall.server", server.baseUrl());
        }
    }

    @Before
    public final void resetProcessState() throws Exception {
        app = (CustomApplication) RuntimeEnvironment.getApplication();
        Field executor = HttpRequestExecutor.class.getDeclaredField("sInstance");
        executor.setAccessible(true);
        Object previous = executor.get(null);
        if (previous != null) {
            Field queue = HttpRequestExecutor.class.getDeclaredField("mRequestQueue");
            queue.setAccessible(true);
            ((RequestQueue) queue.get(previous)).stop();
            executor.set(null, null);
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper, moving its clock on with real time, until condition holds (10 s at most). */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + WAIT_MILLIS;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > deadline) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(STEP_MILLIS);
            }
        } catch (RuntimeException | AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets requests already sent come back and be shown (millis of real time). */
    protected static void settle(long millis) {
        final long until = System.currentTimeMillis() + millis;
        waitFor("the screen to settle", () -> System.currentTimeMillis() > until);
    }

    /** Runs the main looper's tasks that are due now. */
    protected static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores userId as the logged-in user, as UserLoginActivity does after a login. */
    protected void storeLogin(String userId) {
        DataCacheHelper cache = CustomApplication.mDataCache;
        cache.setUserId(userId);
        Constant.saveData(app, "the_app_have_logged_in", true);
        Constant.saveData(app, "logger_id", userId);
    }

    /** Starts the screen started last (by any screen; expecting cls) as the app would, set up and resumed. */
    protected static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    protected static void returnResult(Activity to, Activity finished) {
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The latest toast's message (the app's toasts are a custom view), or null if none was shown. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView(), R.id.tv_toast_message);
    }

    /** The number of items of the list's adapter (headers and footers aside), -1 before it has one. */
    protected static int rows(UltimateRecyclerView list) {
        return list.mRecyclerView.getAdapter() == null ? -1
                : ((UltimateViewAdapter<?>) list.mRecyclerView.getAdapter()).getAdapterItemCount();
    }

    /** The row view at an adapter position, once the list has laid it out. */
    protected static View row(final UltimateRecyclerView list, final int position) {
        // Scrolls again while waiting: a load-more answer reaching the list can move it back.
        waitFor("row " + position, () -> {
            boolean laidOut = list.mRecyclerView.findViewHolderForAdapterPosition(position) != null;
            if (!laidOut) {
                list.mRecyclerView.scrollToPosition(position);
            }
            return laidOut;
        });
        return list.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The main tabs on the mine tab, its maker info loaded (log in first); returns the tab's view. */
    protected static View openMineTab() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.rb_main_tab_mine).performClick();
        idleMain();
        final View mine = main.getSupportFragmentManager().findFragmentByTag("main_tab_3").getView();
        waitFor("the maker's info", () -> text(mine, R.id.tv_fragment_mine_name).length() > 0);
        return mine;
    }

    /** Stores a commission record of the maker's on the backend stand-in: regulation 1 adds, 0 takes off. */
    protected static void addCommission(String makerId, long fen, int regulation) {
        JsonObject record = new JsonObject();
        record.addProperty("makerId", makerId);
        record.addProperty("integeralType", 2);
        record.addProperty("integral", fen);
        record.addProperty("regulation", regulation);
        record.addProperty("createTime", 1450000000000L);
        MineApi.addPointRecord(record);
    }

    /** The first TextView under view showing text (with the given id, or any id for 0), or null. */
    protected static TextView findText(View view, int id, String text) {
        if (view instanceof TextView && (id == 0 || view.getId() == id)
                && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
