package com.dorratra.zcjh.support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.server.ApiServer;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.utils.MD5Utils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.SPUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests that drive the app's screens: the API server replacement, a fresh chat
 * session, and helpers to make users, log in, wait for answers and read what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PASSWORD = "password1";
    private static int nextMobile = 0;
    protected final ApiServer server = TestServer.get();

    @Before
    public void freshChatSession() throws ReflectiveOperationException {
        EMClient.getInstance().logout(true, null);
        // ButterKnife drops clicks until a view posts its re-enable; a click on a view that is not
        // on screen never posts it, so every test starts with clicks enabled.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** A new user on the server with the given name and the password PASSWORD. */
    protected User newUser(String name) {
        User user = server.store().createUser(nextMobile(), MD5Utils.toMd5(PASSWORD));
        user.name = name;
        return user;
    }

    /** A mobile number no other user of this JVM has. */
    protected static synchronized String nextMobile() {
        return String.format("139%08d", ++nextMobile);
    }

    /** Stores the session the login screen would store, and logs the chat client in. */
    protected void loginAs(User user) {
        SPUtils sp = SPUtils.getInstance(ZChatApplication.applicationContext);
        sp.setString("uuid", String.valueOf(user.uid));
        sp.setString("token", user.token);
        sp.setString("account", user.mobile);
        sp.setString("accountPwd", MD5Utils.toMd5(PASSWORD));
        sp.setString("nick", user.name);
        sp.setString("face", user.face);
        sp.setString("type", user.type);
        sp.setString("easeUserId", String.valueOf(user.uid));
        sp.setString("easePwd", user.chatPassword);
        EMClient.getInstance().logout(true, null);
        EMClient.getInstance().login(String.valueOf(user.uid), user.chatPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError("chat login failed: " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(ZChatApplication.applicationContext, type));
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs what is waiting on the main thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds (answers from the server arrive meanwhile). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs a call of a page's script on a thread of its own, as the WebView does, then the main thread. */
    protected static void onBridgeThread(Runnable call) throws InterruptedException {
        Throwable[] thrown = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable e) {
                thrown[0] = e;
            }
        }, "JavaBridge");
        bridge.start();
        bridge.join();
        if (thrown[0] != null) {
            throw new AssertionError(thrown[0]);
        }
        idle();
    }

    /** Clicks a view and runs what the click posted. */
    protected static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    /** The next screen the activity started (system requests such as permission prompts skipped), or null. */
    protected static Intent nextStarted(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Waits for the activity to start its next screen and returns it. */
    protected static Intent waitForNextScreen(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = nextStarted(activity)) != null);
        return next[0];
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts the screen shows, in layout order. */
    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
