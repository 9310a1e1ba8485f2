/*
 * Exercises the HTTP request executor against the shared stub server and against an address where
 * nothing listens. The test object registers itself on the default EventBus, so its two
 * onEventMainThread methods collect every dispatched TestReq result and UserBannedEvent into lists
 * that the assertions read. Requests go through get, which passes mContext, an empty parameter
 * map, this test as the receiver, the result class and a cache lifetime in seconds. Each test
 * registers on the bus before it sends anything, because EventBus does not deliver ordinary posts
 * made before registration.
 */
package com.garviza.ecoalmall;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.garviza.ecoalmall.activity.SplashActivity;
import com.garviza.ecoalmall.activity.TutorialActivity;
import com.garviza.ecoalmall.base.RequestContext;
import com.garviza.ecoalmall.event.UserBannedEvent;
import com.garviza.ecoalmall.net.Error;
import com.garviza.ecoalmall.net.HttpRequestExecutor;
import com.garviza.ecoalmall.net.data.Result;
import com.garviza.ecoalmall.sample.TestReq;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.StubServer;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class InfraNetworkTest extends AppTest {

    /**
     * Results are added in arrival order, so index 2 is the third delivery.
     */
    private final List<TestReq> mReceived = new ArrayList<>();

    /** Receives the TestReq results the requests below dispatch. */
    public void onEventMainThread(TestReq result) {
        mReceived.add(result);
    }

    private final List<UserBannedEvent> mBans = new ArrayList<>();

    /**
     * Only counted. Across both cases of the kick-off test exactly one of these must arrive.
     */
    public void onEventMainThread(UserBannedEvent event) {
        mBans.add(event);
    }

    /**
     * The context returns itself as the request tag, so all requests from this test share one tag.
     */
    private final RequestContext mContext = new RequestContext() {
        @Override
        public Object getRequestTag() {
            return this;
        }

        @Override
        public Context getAppContext() {
            return app;
        }
    };

    /**
     * expiredSec sets how long a result stays cached. The failure tests pass 0.
     */
    private void get(String url, int expiredSec) {
        HttpRequestExecutor.getInstance(mContext).doJsonHttpGet(url, new HashMap<String, Object>(), this,
                TestReq.class, expiredSec);
    }

    @Test
    public void resultIsCachedUntilItsExpiry() {
        final AtomicInteger hits = new AtomicInteger();
        // The handler counts its calls, so the test can tell a cached reply from a new request.
        // The first call answers "answer 1" and the second "answer 2".
        server.route("/test/cached", r -> "answer " + hits.incrementAndGet());
        EventBus.getDefault().register(this);

        get(server.baseUrl() + "/test/cached", 60);
        waitFor("the first answer", () -> mReceived.size() == 1);
        get(server.baseUrl() + "/test/cached", 60);
        // The repeated request within 60 seconds is answered from the cache. The same result
        // object is delivered again, and the server was hit only once.
        idleMain();
        assertEquals(2, mReceived.size());
        assertSame(mReceived.get(0), mReceived.get(1));
        assertEquals(1, hits.get());

        // Moving the main looper clock forward 61 seconds takes the cached entry past its
        // 60-second expiry. The third request therefore hits the server again, giving a hit count
        // of 2 and the data "answer 2".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        get(server.baseUrl() + "/test/cached", 60);
        waitFor("the answer after expiry", () -> mReceived.size() == 3);
        assertEquals(2, hits.get());
        assertEquals("answer 2", mReceived.get(2).getData());
    }

    @Test
    public void failedRequestReachesItsListenerAsFailureResult() {
        EventBus.getDefault().register(this);
        // Nothing listens on port 1, so the connection is refused; once sent as GET, once as POST.
        String url = "http://127.0.0.1:1/cmweb/none.do";
        get(url, 0);
        HttpRequestExecutor.getInstance(mContext).doJsonHttpPost(url, new HashMap<String, Object>(), this,
                TestReq.class, 0);
        // Both the GET and the POST are delivered to this listener as Result objects carrying the
        // error result code and the connection-failure code.
        waitFor("both failure results", () -> mReceived.size() == 2);
        for (Result failure : mReceived) {
            assertEquals(Error.RESULT_CODE_ERROR, failure.getResult());
            assertEquals(Error.ERROR_CODE_CONNECTION_FAIL, failure.getCode());
        }
    }

    @Test
    public void kickOffAndBanRepliesLogOutAndRelaunch() {
        // Each route answers with a StubServer.Fail carrying a specific error code, which the
        // client turns into a notice dialog instead of a normal result.
        server.route("/test/kickoff", r -> {
            throw new StubServer.Fail(Error.ERROR_CODE_OTHER_LOGIN, "logged in elsewhere");
        });
        server.route("/test/banned", r -> {
            throw new StubServer.Fail(Error.ERROR_CODE_USER_DISABLE, "disabled");
        });
        EventBus.getDefault().register(this);
        // Each case pairs a route with the notice text expected for its error code.
        String[][] cases = {{"/test/kickoff", "该账号已在其他设备上登录"}, {"/test/banned", "该用户已被禁用"}};
        for (String[] c : cases) {
            // The login is stored again in each round because the reply clears the user id, as
            // asserted below.
            storeLogin("u1001");
            ActivityController<TutorialActivity> screen = Robolectric.buildActivity(TutorialActivity.class).setup();
            // Resetting the shadow dialogs keeps the previous round's notice from satisfying this
            // round's wait.
            ShadowDialog.reset();
            get(server.baseUrl() + c[0], 0);
            waitFor("the notice of " + c[0], () -> ShadowDialog.getLatestDialog() != null);
            Dialog notice = ShadowDialog.getLatestDialog();
            assertEquals(c[1], ((TextView) notice.findViewById(R.id.tv_dialog_notice_message)).getText().toString());
            assertNull(CustomApplication.mDataCache.getUserId());
            // The reply itself reaches no listener of its type.
            assertEquals(0, mReceived.size());

            // The notice button starts SplashActivity, which is checked through the next started
            // activity.
            notice.findViewById(R.id.btn_dialog_notice_button).performClick();
            assertEquals(SplashActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // The screen is torn down so the next round starts a fresh activity.
            screen.pause().stop().destroy();
        }
        assertEquals(1, mBans.size());
    }
}
