/*
 * Tests resetting a forgotten password. In the first test, the reset screen is opened from the
 * login screen's link, the SMS code is read from the fake server, a new password is set and the
 * flow returns to login. Only the new password then logs in, and the decoded access log must hold
 * neither that password's MD5 nor the name "smsCode". The second test walks the refusals in order:
 * an empty phone, an unregistered number, a too-short password and a wrong code. logIn reports
 * either "main" or the new toast.
 */
package com.dorratra.zcjh.ui.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.utils.MD5Utils;

import org.junit.Test;

/** A7 reset a forgotten password (NewForgetPwdActivity from the login screen's 忘记密码). */
public class NewForgetPwdTest extends LoginCase {
    private static final String NEW_PASSWORD = "newpassword2";

    /** Logs in on the login screen and returns the toast or the screen it led to. */
    private String logIn(String mobile, String password) {
        NewRegisterLoginActivity screen = launch(NewRegisterLoginActivity.class);
        type(screen, R.id.phone_login, mobile);
        type(screen, R.id.pwd, password);
        // The toast shown before the click is kept so an older toast isn't taken as this login's
        // outcome; the same text shown again would not count as new.
        String before = lastToast();
        click(screen.findViewById(R.id.login));
        // A one-element array because the lambda cannot assign a local variable.
        String[] outcome = new String[1];
        waitFor("the login's outcome", () -> {
            // Any started screen counts as "main"; the screen's class is not checked here.
            if (nextStarted(screen) != null) {
                outcome[0] = "main";
            } else if (lastToast() != null && !lastToast().equals(before)) {
                outcome[0] = lastToast();
            }
            return outcome[0] != null;
        });
        return outcome[0];
    }

    @Test
    public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() {
        User user = newUser("Forgot");
        NewRegisterLoginActivity login = launch(NewRegisterLoginActivity.class);
        click(login.findViewById(R.id.forget_pwd));
        NewForgetPwdActivity screen = launch(NewForgetPwdActivity.class, nextStarted(login));
        type(screen, R.id.phone, user.mobile);
        click(screen.findViewById(R.id.yzm_time));
        type(screen, R.id.yzm, smsCode(screen));
        type(screen, R.id.screct, NEW_PASSWORD);
        click(screen.findViewById(R.id.next));
        assertOpens(NewRegisterLoginActivity.class, waitForNextScreen(screen));
        assertEquals("密码重置成功", lastToast());
        // Both checks run on the URL-decoded log, so encoded forms of the hash or the key would
        // still be found.
        assertFalse(accessLog().contains(MD5Utils.toMd5(NEW_PASSWORD)) || accessLog().contains("smsCode"));

        // The password every test user was made with now fails, while the new one leads to a
        // started screen.
        assertEquals("密码错误", logIn(user.mobile, PASSWORD));
        assertEquals("main", logIn(user.mobile, NEW_PASSWORD));
    }

    @Test
    public void resetShowsWhatTheScreenAndTheServerRefuse() {
        User user = newUser("NoReset");
        NewForgetPwdActivity screen = launch(NewForgetPwdActivity.class);
        click(screen.findViewById(R.id.yzm_time));
        assertEquals("请输入正确的手机号！", lastToast());
        type(screen, R.id.phone, nextMobile());
        click(screen.findViewById(R.id.yzm_time));
        waitFor("the server's message", () -> "该手机号未注册".equals(lastToast()));
        // After the server refuses the number, the code button must stay visible so a code can be
        // asked for again.
        assertEquals("the code can be asked again", View.VISIBLE, screen.findViewById(R.id.yzm_time).getVisibility());

        type(screen, R.id.phone, user.mobile);
        click(screen.findViewById(R.id.yzm_time));
        // wrong changes only the sixth digit, for example 123459 becomes 123450. The length check
        // on the screen passes, so only the server can refuse it.
        type(screen, R.id.yzm, wrong(smsCode(screen)));
        type(screen, R.id.screct, "short12");
        click(screen.findViewById(R.id.next));
        // "short12" has seven characters, one below the 8-16 range, so the screen refuses it
        // before any request is sent.
        assertEquals("请填写8-16个字符的密码哦", lastToast());
        type(screen, R.id.screct, NEW_PASSWORD);
        click(screen.findViewById(R.id.next));
        waitFor("the server's message", () -> "验证码错误".equals(lastToast()));
        // After the wrong code, no screen may have started, and the original password must still
        // log in.
        assertNull(nextStarted(screen));
        assertEquals("main", logIn(user.mobile, PASSWORD));
    }
}
