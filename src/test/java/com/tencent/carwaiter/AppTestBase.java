/*
 * Base for Robolectric tests that run the app's screens against an in-process AdviserServer. Each
 * test gets a fresh server, with OkHttpUtils pointed at that server's client. After the test,
 * running calls are awaited, Glide and any Timer fields of live activities are stopped, the server
 * is stopped, and any uncaught exception recorded during the test fails it. Subclasses drive the
 * UI with click and waitUntil, swap in replies with replyTo, and set up a signed-in state with
 * signIn, which calls post directly.
 */
package com.tencent.carwaiter;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;


import com.bumptech.glide.Glide;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import adviserservice.AdviserServer;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh adviser-service stand-in, with the app's client pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected AdviserServer server;
    protected Context context;
    /** What was thrown out of a thread, such as a reply callback: on a device, each would end the app. */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The handler is installed before anything starts, so exceptions on OkHttp or timer
        // threads are recorded rather than lost. The check at the end of stopServer turns them
        // into a failure.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        server = AdviserServer.start();
        OkHttpUtils.initClient(server.client());
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Lets this test's requests and image loads end and stops its screens' SMS countdowns first, so that
     * none of them posts to the main looper while the next test sets up.
     */
    @After
    public void stopServer() throws Exception {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // This waits before tearing down, so that a reply still in flight is not handled after the
        // server is gone.
        waitUntil(() -> dispatcher.runningCallsCount() == 0);
        Glide.tearDown();
        for (Stage stage : Stage.values()) {
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                // Every Timer-typed field of every activity in any lifecycle stage is cancelled
                // through reflection, whatever its name. getDeclaredFields sees only fields
                // declared on the activity's own class, not inherited ones.
                for (Field field : activity.getClass().getDeclaredFields()) {
                    if (field.getType() == Timer.class) {
                        field.setAccessible(true);
                        Timer timer = (Timer) field.get(activity);
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                }
            }
        }
        server.stop();
        assertTrue("the app crashed: " + crashes, crashes.isEmpty());
    }

    /** Lets the main looper run the replies that arrive, until the condition holds (10 s at most). */
    protected void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of idling plus a 50 ms sleep cap the wait at about 10 s. The condition is
        // checked after idling, so a reply that is already queued is handled before the test looks
        // at it.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        // One last check after the loop lets a condition that became true during the final sleep
        // still pass.
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /**
     * From now on the app's requests to this path get the given HTTP code and body instead of the stand-in's
     * reply, or fail at the network where body is null.
     */
    protected void replyTo(String path, int code, String body) {
        // Each call wraps the current client, so interceptors from earlier replyTo calls stay in
        // place; re-initialising with server.client() drops them all. Interceptors run in the
        // order they were added and a matching one returns without proceeding, so two replyTo
        // calls for the same path keep the first reply.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (!chain.request().url().encodedPath().equals(AdviserServer.PREFIX + path)) {
                return chain.proceed(chain.request());
            }
            if (body == null) {
                throw new IOException("network down");
            }
            // A code such as 502 with an HTML body builds a complete response without contacting
            // the server, so the app sees an ordinary HTTP reply.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                    .body(ResponseBody.create(MediaType.parse("text/html"), body)).build();
        }).build());
    }

    protected void click(View view) {
        view.performClick();
        // Idling after performClick runs whatever the click posted to the main looper before the
        // test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a seeded user in through the server and stores the session and user info as the app does. */
    protected void signIn(String mobile, String password) throws Exception {
        String login = post("/login/verifyPas", "{\"mobile\":\"" + mobile + "\",\"userPassword\":\"" + password + "\"}", "");
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data");
        String token = data.get("token").getAsString();
        SharedPreferencesUtil.setUserToken(context, token);
        SharedPreferencesUtil.setUserID(context, data.get("uid").getAsString());
        SharedPreferencesUtil.setLoginState(context, true);
        SharedPreferencesUtil.setUserInfo(context, post("/user/userInfoByToken", "{}", token));
        // This points image URLs at the server's /files/ path, so screens built afterwards load
        // pictures from it.
        Constant.APP_BASE_IMAGE_URL = server.baseUrl() + "/files/";
    }

    /** Posts one envelope to the stand-in and answers the reply's text. */
    protected String post(String path, String dataJson, String token) throws Exception {
        // The envelope carries a fixed appId, msgId and reqTime and an empty sign. dataJson is
        // inserted as it is, so it must already be valid JSON.
        String envelope = "{\"appId\":\"test\",\"msgId\":\"1\",\"reqTime\":\"1\",\"sign\":\"\",\"data\":" + dataJson + "}";
        Request request = new Request.Builder().url(server.baseUrl() + AdviserServer.PREFIX + path)
                .addHeader("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), envelope)).build();
        // This uses server.client() directly rather than OkHttpUtils, so replyTo interceptors do
        // not affect the setup, and the call blocks the test thread until the reply arrives.
        return server.client().newCall(request).execute().body().string();
    }
}
