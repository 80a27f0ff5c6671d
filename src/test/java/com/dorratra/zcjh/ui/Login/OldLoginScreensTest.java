/*
 * Exercises the older screens: LoginActivity with phone and password, the code checks of
 * RegisterActivity and ForgetPwdActivity, and ChongzhiPwdActivity, which sets the password in both
 * flows according to its type extra. Each flow moves through real clicks and intents. The intent
 * that a code screen starts is launched as the password screen, so its type and phone extras are
 * checked before use. Results are read from the test server's store, the preferences, the chat
 * client's current user and the access log, which must not hold the password hash or anything
 * named smsCode.
 */
package com.dorratra.zcjh.ui.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.utils.MD5Utils;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A8 the old login, A9 the old two-step register, A10 the old two-step reset (ChongzhiPwdActivity). */
public class OldLoginScreensTest extends LoginCase {

    @Test
    public void oldLoginOpensTheMainScreenAndShowsAWrongPassword() {
        User user = newUser("Old");
        LoginActivity screen = launch(LoginActivity.class);
        type(screen, R.id.phone, user.mobile);
        type(screen, R.id.pwd, "wrong" + PASSWORD);
        click(screen.findViewById(R.id.login));
        // The wrong password comes first on the same screen, so the later success also shows that
        // the screen recovers after a refusal.
        waitFor("the server's message", () -> "密码错误".equals(lastToast()));
        assertNull(nextStarted(screen));

        type(screen, R.id.pwd, PASSWORD);
        click(screen.findViewById(R.id.login));
        assertOpens(NewMainActivity.class, waitForNextScreen(screen));
        assertEquals(user.token, sp().getString("token", ""));
        assertEquals(MD5Utils.toMd5(PASSWORD), sp().getString("accountPwd", ""));
        assertFalse("the password went in a POST body", accessLog().contains(MD5Utils.toMd5(PASSWORD)));
        assertEquals(String.valueOf(user.uid), EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void oldScreensShowAFailedChatLoginAndFreeTheScreen() {
        // With another account signed in, the chat logins after this login and after the
        // registration below are expected to fail.
        loginAs(newUser("Elsewhere"));
        User user = newUser("OldNoChat");
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.phone, user.mobile);
        type(login, R.id.pwd, PASSWORD);
        click(login.findViewById(R.id.login));
        waitFor("the chat login's failure", () -> lastToast() != null && lastToast().startsWith("登录失败"));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        String mobile = nextMobile();
        // The password screen is started directly, with a code freshly issued for the new number
        // under "reg", so RegisterActivity is skipped.
        ChongzhiPwdActivity pwd = launch(ChongzhiPwdActivity.class, new Intent(ZChatApplication.applicationContext,
                ChongzhiPwdActivity.class).putExtra("type", "register").putExtra("phone", mobile)
                .putExtra("yzm", server.store().newSmsCode(mobile, "reg")));
        type(pwd, R.id.pwd1, PASSWORD);
        type(pwd, R.id.pwd2, PASSWORD);
        // This clears the first half's failure toast, so the wait below sees only the
        // registration's own toast.
        ShadowToast.reset();
        click(pwd.findViewById(R.id.next));
        waitFor("the chat login's failure", () -> lastToast() != null && lastToast().startsWith("登录失败"));
        assertNull(nextStarted(pwd));
    }

    @Test
    public void oldRegisterChecksTheCodeThenSetsThePassword() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.add_right_now));
        RegisterActivity screen = launch(RegisterActivity.class, nextStarted(login));
        String mobile = nextMobile();
        type(screen, R.id.phone, mobile);
        click(screen.findViewById(R.id.click_show));
        String code = smsCode(screen);
        type(screen, R.id.yzm, wrong(code));
        click(screen.findViewById(R.id.next));
        // After the refusal, the same screen must accept a retry with the right code.
        waitFor("the server's message", () -> "验证码错误".equals(lastToast()));
        type(screen, R.id.yzm, code);
        click(screen.findViewById(R.id.next));
        Intent next = waitForNextScreen(screen);
        assertOpens(ChongzhiPwdActivity.class, next);
        // A type of "register" makes ChongzhiPwdActivity create the account rather than reset a
        // password.
        assertEquals("register", next.getStringExtra("type"));
        assertEquals(mobile, next.getStringExtra("phone"));

        ChongzhiPwdActivity pwd = launch(ChongzhiPwdActivity.class, next);
        // Both fields are empty, so the screen refuses the click itself without sending a request.
        click(pwd.findViewById(R.id.next));
        assertEquals("密码不能为空，请重新输入", lastToast());
        type(pwd, R.id.pwd1, PASSWORD);
        type(pwd, R.id.pwd2, PASSWORD + "x");
        click(pwd.findViewById(R.id.next));
        assertEquals("两次密码不一样，请重新输入", lastToast());
        type(pwd, R.id.pwd2, PASSWORD);
        click(pwd.findViewById(R.id.next));
        assertOpens(NewMainActivity.class, waitForNextScreen(pwd));
        User user = server.store().byMobile(mobile);
        assertNotNull(user);
        assertEquals(String.valueOf(user.uid), EMClient.getInstance().getCurrentUser());
        assertEquals("the account page checks this", MD5Utils.toMd5(PASSWORD), sp().getString("accountPwd", ""));
        assertFalse(accessLog().contains(MD5Utils.toMd5(PASSWORD)) || accessLog().contains("smsCode"));
    }

    @Test
    public void oldResetChecksTheCodeThenTheNewPasswordLogsIn() {
        User user = newUser("OldReset");
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.forget_pwd));
        ForgetPwdActivity screen = launch(ForgetPwdActivity.class, nextStarted(login));
        type(screen, R.id.phone, user.mobile);
        click(screen.findViewById(R.id.click_show));
        String code = smsCode(screen);
        // The phone field is changed after the code was sent, yet the next intent must carry the
        // number that received the code, so the screen keeps that number from the send step.
        type(screen, R.id.phone, nextMobile());
        type(screen, R.id.yzm, code);
        click(screen.findViewById(R.id.next));
        Intent next = waitForNextScreen(screen);
        assertOpens(ChongzhiPwdActivity.class, next);
        assertEquals("forgetPwd", next.getStringExtra("type"));
        assertEquals("the number the code was sent to", user.mobile, next.getStringExtra("phone"));

        ChongzhiPwdActivity pwd = launch(ChongzhiPwdActivity.class, next);
        type(pwd, R.id.pwd1, "newpassword3");
        type(pwd, R.id.pwd2, "newpassword3");
        click(pwd.findViewById(R.id.next));
        // A reset returns to the old login screen, not to the main screen.
        assertOpens(LoginActivity.class, waitForNextScreen(pwd));
        assertEquals("密码重置成功", lastToast());
        assertTrue(MD5Utils.toMd5("newpassword3").equalsIgnoreCase(user.password));
        assertFalse(accessLog().contains(MD5Utils.toMd5("newpassword3")) || accessLog().contains("smsCode"));
    }

    @Test
    public void oldResetKeepsItsSendCodeButtonAfterARefusal() {
        ForgetPwdActivity screen = launch(ForgetPwdActivity.class);
        View send = screen.findViewById(R.id.click_show);
        String mobile = nextMobile();
        type(screen, R.id.phone, mobile);
        // Typing twice leaves the number one digit short, and the local refusal must not hide the
        // send button.
        type(screen, R.id.phone, mobile.substring(1));
        click(send);
        assertEquals("请输入正确的手机号！", lastToast());
        assertEquals(View.VISIBLE, send.getVisibility());

        type(screen, R.id.phone, mobile);
        click(send);
        // An unregistered number is refused by the server for a reset, and the button must stay
        // visible here too.
        waitFor("the server's message", () -> "该手机号未注册".equals(lastToast()));
        assertEquals(View.VISIBLE, send.getVisibility());
    }
}
