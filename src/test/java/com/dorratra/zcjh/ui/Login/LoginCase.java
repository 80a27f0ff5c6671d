package com.dorratra.zcjh.ui.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.support.AppTest;
import com.dorratra.zcjh.utils.AppUtils;
import com.hyphenate.easeui.utils.SPUtils;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** Helpers of the login area's tests: typing, the SMS code the phone received, the stored session, the server's log. */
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

    /**
     * Waits for the screen to start its countdown, then reads the SMS the server sent to the number in the
     * screen's phone field (a reset screen's code is of type "findPass", a register screen's of type "reg").
     */
    String smsCode(Activity screen) {
        TextView countdown = (TextView) screen.findViewById(R.id.yzm_time);
        waitFor("the SMS code", () -> countdown.getText().toString().endsWith("s"));
        String mobile = ((EditText) screen.findViewById(R.id.phone)).getText().toString().trim();
        boolean reset = screen instanceof NewForgetPwdActivity || screen instanceof ForgetPwdActivity;
        return server.store().smsCode(mobile, reset ? "findPass" : "reg");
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
