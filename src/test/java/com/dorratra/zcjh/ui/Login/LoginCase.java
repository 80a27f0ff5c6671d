package com.dorratra.zcjh.ui.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.support.AppTest;
import com.dorratra.zcjh.utils.AppUtils;
import com.hyphenate.easeui.utils.SPUtils;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** Helpers of the login area's tests: typing, the SMS code a screen received, the stored session, the server's log. */
abstract class LoginCase extends AppTest {

    static SPUtils sp() {
        return SPUtils.getInstance(ZChatApplication.applicationContext);
    }

    /** Types into a field as the keyboard does: the field's own text is edited in place. */
    static void type(Activity screen, int id, String text) {
        EditText field = (EditText) screen.findViewById(id);
        field.getText().replace(0, field.length(), text);
    }

    /** Another code of the same length (the code fields take six digits). */
    static String wrong(String code) {
        return code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
    }

    /** Waits for the code the server sent to the screen (as the SMS would bring it to the user). */
    static String smsCode(Activity screen) {
        String[] code = new String[1];
        waitFor("the SMS code", () -> (code[0] = receivedCode(screen)) != null);
        return code[0];
    }

    private static String receivedCode(Activity screen) {
        try {
            Field field = screen.getClass().getDeclaredField("code_num");
            field.setAccessible(true);
            return (String) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The server's access log, decoded: what server and proxy logs would keep of the requests. */
    String accessLog() {
        return URLDecoder.decode(server.accessLog().toString(), StandardCharsets.UTF_8);
    }

    static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertNotNull("no screen opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Launches the app as a later launch with no stored login does, and returns its login screen. */
    NewRegisterLoginActivity launchToLoginScreen() {
        sp().setString("version", AppUtils.getVersionName(ZChatApplication.applicationContext));
        Intent next = waitForNextScreen(launch(SplashActivity.class));
        assertOpens(NewRegisterLoginActivity.class, next);
        return launch(NewRegisterLoginActivity.class, next);
    }
}
