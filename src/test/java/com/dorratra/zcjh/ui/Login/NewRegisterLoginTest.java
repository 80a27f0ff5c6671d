/*
 * Drives NewRegisterLoginActivity through phone-and-password login, SMS-code registration, the tab
 * and password-eye toggles and WeChat sign-in. Each test checks the outcome against the test
 * server's store, the preferences returned by sp(), the chat client's current user and the
 * server's access log. A test launches a screen, types into fields by id and clicks, then either
 * waits for the next started intent or polls the last toast until the server's asynchronous answer
 * arrives. assertSessionOf ties the stored uuid, the token and the chat login to one User. The
 * WeChat tests pass the profile through the wechat.profile system property, which the @After
 * method clears.
 */
package com.dorratra.zcjh.ui.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.utils.MD5Utils;
import com.hyphenate.chat.EMClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A3 log in with phone and password, A4 register, A5 log in with WeChat (NewRegisterLoginActivity). */
public class NewRegisterLoginTest extends LoginCase {

    /**
     * Runs after every test because the WeChat tests set a process-wide system property, and a
     * leftover profile would change what a later test's WeChat click does.
     */
    @After
    public void noWechatProfile() {
        System.clearProperty("wechat.profile");
    }

    /**
     * A complete session stores the uid as a string under uuid and the server's token, and has the
     * chat client logged in under that same string; for example, uid 42 must appear as "42" in
     * both places.
     */
    private void assertSessionOf(User user) {
        assertEquals(String.valueOf(user.uid), sp().getString("uuid", ""));
        assertEquals(user.token, sp().getString("token", ""));
        assertEquals(String.valueOf(user.uid), EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void laterLaunchWithoutLoginLogsInWithPhoneAndPassword() {
        User user = newUser("Login");
        NewRegisterLoginActivity screen = launchToLoginScreen();
        type(screen, R.id.phone_login, user.mobile);
        type(screen, R.id.pwd, PASSWORD);
        click(screen.findViewById(R.id.login));
        // The session checks run only after the next screen has started, since the login answer
        // arrives asynchronously and is stored before that screen opens.
        assertOpens(NewMainActivity.class, waitForNextScreen(screen));
        assertSessionOf(user);
        assertEquals("Login", sp().getString("nick", ""));
        // accountPwd holds the MD5 of PASSWORD, and the next line checks that this same hash never
        // shows up in the server's access log.
        assertEquals(MD5Utils.toMd5(PASSWORD), sp().getString("accountPwd", ""));
        assertFalse("the password went in a POST body", accessLog().contains(MD5Utils.toMd5(PASSWORD)));
    }

    @Test
    public void loginShowsWhatTheScreenAndTheServerRefuse() {
        User user = newUser("Wrong");
        // The phone field is still empty, so the first click tests the screen's own number check
        // before any request is sent.
        NewRegisterLoginActivity screen = launch(NewRegisterLoginActivity.class);
        type(screen, R.id.pwd, PASSWORD);
        click(screen.findViewById(R.id.login));
        assertEquals("请输入正确的手机号", lastToast());
        // Dropping the first digit leaves a number one digit short, which the screen must also
        // reject locally with the same toast.
        type(screen, R.id.phone_login, user.mobile.substring(1));
        click(screen.findViewById(R.id.login));
        assertEquals("请输入正确的手机号", lastToast());
        type(screen, R.id.phone_login, user.mobile);
        type(screen, R.id.pwd, "");
        click(screen.findViewById(R.id.login));
        assertEquals("密码不能为空", lastToast());

        // Only this attempt reaches the server, so the refusal toast is polled for rather than
        // read at once.
        type(screen, R.id.pwd, "wrong" + PASSWORD);
        click(screen.findViewById(R.id.login));
        waitFor("the server's message", () -> "密码错误".equals(lastToast()));
        // A refusal must leave no trace: no next screen, the activity still open, no stored token
        // and no chat user.
        assertNull(nextStarted(screen));
        assertFalse(screen.isFinishing());
        assertEquals("", sp().getString("token", ""));
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void newUserRegistersWithTheSmsCodeAndGoesOnToCompleteTheProfile() {
        // A new install: the splash shows the guide, whose last page leads to the login screen.
        Intent guideIntent = waitForNextScreen(launch(SplashActivity.class));
        assertOpens(GuideActivity.class, guideIntent);
        GuideActivity guide = launch(GuideActivity.class, guideIntent);
        ((ViewPager) guide.findViewById(R.id.viewpager_guide)).setCurrentItem(2);
        // Item 2 is the third and last guide page, and idle lets the pager settle before the
        // button, which only acts on that page, is clicked.
        idle();
        click(guide.findViewById(R.id.btn_guide));
        // The login screen is launched from the exact intent the guide started, so any extras on
        // it reach the activity.
        NewRegisterLoginActivity screen = launch(NewRegisterLoginActivity.class, nextStarted(guide));
        click(screen.findViewById(R.id.tv_new_register));
        String mobile = nextMobile();
        type(screen, R.id.phone, mobile);
        // Requesting the code starts the resend countdown, and the code typed next is the one
        // issued for this number.
        click(screen.findViewById(R.id.yzm_time));
        type(screen, R.id.yzm, smsCode(screen));
        assertFalse("the countdown runs", screen.findViewById(R.id.yzm_time).isEnabled());
        type(screen, R.id.screct, PASSWORD);
        click(screen.findViewById(R.id.next));
        // Registration leads on to the profile-completion screen, not to the main screen.
        assertOpens(PerfactInfoActivity.class, waitForNextScreen(screen));
        User user = server.store().byMobile(mobile);
        assertNotNull(user);
        // equalsIgnoreCase makes the check hold whichever letter case the stored hash uses.
        assertTrue(MD5Utils.toMd5(PASSWORD).equalsIgnoreCase(user.password));
        assertSessionOf(user);
        assertEquals("the account page checks this", MD5Utils.toMd5(PASSWORD), sp().getString("accountPwd", ""));
        // Neither the password hash nor anything named smsCode may appear in the access log.
        assertFalse(accessLog().contains(MD5Utils.toMd5(PASSWORD)) || accessLog().contains("smsCode"));
    }

    @Test
    public void registerShowsWhatTheScreenAndTheServerRefuse() {
        User existing = newUser("Taken");
        NewRegisterLoginActivity screen = launch(NewRegisterLoginActivity.class);
        click(screen.findViewById(R.id.tv_new_register));
        type(screen, R.id.phone, "1380013");
        click(screen.findViewById(R.id.yzm_time));
        assertEquals("请输入正确的手机号！", lastToast());
        type(screen, R.id.phone, existing.mobile);
        click(screen.findViewById(R.id.yzm_time));
        waitFor("the server's message", () -> "该手机号已注册".equals(lastToast()));

        String mobile = nextMobile();
        type(screen, R.id.phone, mobile);
        click(screen.findViewById(R.id.yzm_time));
        type(screen, R.id.yzm, wrong(smsCode(screen)));
        click(screen.findViewById(R.id.next));
        assertEquals("密码不能为空", lastToast());
        type(screen, R.id.screct, "pass123");
        click(screen.findViewById(R.id.next));
        assertEquals("请填写8-16位的密码", lastToast());
        type(screen, R.id.screct, PASSWORD);
        click(screen.findViewById(R.id.next));
        waitFor("the server's message", () -> "验证码错误".equals(lastToast()));
        assertNull(server.store().byMobile(mobile));
        assertNull(nextStarted(screen));
    }

    @Test
    public void aFailedChatLoginAfterLoginOrRegisterIsShownAndFreesTheScreen() {
        // With another account already signed in, the chat login that follows this screen's
        // successful login is expected to fail, and its toast starts with the failure prefix.
        loginAs(newUser("Elsewhere"));
        User user = newUser("NoChat");
        NewRegisterLoginActivity screen = launch(NewRegisterLoginActivity.class);
        type(screen, R.id.phone_login, user.mobile);
        type(screen, R.id.pwd, PASSWORD);
        click(screen.findViewById(R.id.login));
        waitFor("the chat login's failure", () -> lastToast() != null && lastToast().startsWith("登录失败"));
        // No dialog may still be showing, so any progress dialog opened for the request must also
        // be dismissed on the failure path.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        NewRegisterLoginActivity register = launch(NewRegisterLoginActivity.class);
        click(register.findViewById(R.id.tv_new_register));
        type(register, R.id.phone, nextMobile());
        click(register.findViewById(R.id.yzm_time));
        type(register, R.id.yzm, smsCode(register));
        type(register, R.id.screct, PASSWORD);
        // The first half left a toast with the same prefix, so resetting here makes the wait below
        // see only the registration's own failure.
        ShadowToast.reset();
        click(register.findViewById(R.id.next));
        waitFor("the chat login's failure", () -> lastToast() != null && lastToast().startsWith("登录失败"));
        assertNull(nextStarted(register));
    }

    @Test
    public void tabsAndPasswordEyesSwitchBack() {
        NewRegisterLoginActivity screen = launch(NewRegisterLoginActivity.class);
        View login = screen.findViewById(R.id.ll_login);
        View register = screen.findViewById(R.id.ll_register);
        click(screen.findViewById(R.id.tv_new_register));
        assertEquals(View.GONE, login.getVisibility());
        assertEquals(View.VISIBLE, register.getVisibility());
        click(screen.findViewById(R.id.tv_new_login));
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(View.GONE, register.getVisibility());

        // Each pair is a password field and its eye toggle; the first click must reveal the text
        // and the second must hide it again.
        int[][] eyes = {{R.id.pwd, R.id.no_look_login}, {R.id.screct, R.id.look_screct}};
        for (int[] eye : eyes) {
            EditText field = (EditText) screen.findViewById(eye[0]);
            click(screen.findViewById(eye[1]));
            assertTrue(field.getTransformationMethod() instanceof HideReturnsTransformationMethod);
            click(screen.findViewById(eye[1]));
            assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
    }

    /** Signs in with WeChat on a new login screen and returns the users the server holds for the openid. */
    private List<User> wechatSignIn(String openid) {
        NewRegisterLoginActivity screen = launch(NewRegisterLoginActivity.class);
        click(screen.findViewById(R.id.wechat));
        assertOpens(NewMainActivity.class, waitForNextScreen(screen));
        List<User> users = new ArrayList<>();
        // Every stored user is scanned, so a duplicate account for the same openid would show up
        // as a list larger than one.
        for (User u : server.store().users()) {
            if (openid.equals(u.openid)) {
                users.add(u);
            }
        }
        return users;
    }

    @Test
    public void wechatSignInCreatesTheUserThenFindsItAgain() throws Exception {
        // Building the openid from nextMobile gives each run a value that no other stored user
        // has.
        String openid = "openid" + nextMobile();
        System.setProperty("wechat.profile", new JSONObject().put("openid", openid).put("unionid", "u" + openid)
                .put("name", "微信用户").put("gender", "女").put("iconurl", "http://example.com/face.png").toString());
        List<User> users = wechatSignIn(openid);
        assertEquals(1, users.size());
        User user = users.get(0);
        assertEquals("微信用户", user.name);
        // The profile's gender is stored as sex 2.
        assertEquals(2, user.sex);
        assertEquals("微信用户", sp().getString("nick", ""));
        assertSessionOf(user);

        // Logging the chat out sends the second sign-in through the full login path again, and
        // equal lists show it found the same single user instead of creating another.
        EMClient.getInstance().logout(true, null);
        assertEquals(users, wechatSignIn(openid));
        assertSessionOf(user);
    }

    @Test
    public void wechatSignInFailuresStayOnTheLoginScreen() throws Exception {
        NewRegisterLoginActivity screen = launch(NewRegisterLoginActivity.class);
        // No wechat.profile is set yet, so this click fails before any server reply, which is why
        // the toast is read immediately.
        click(screen.findViewById(R.id.wechat));
        assertEquals("微信登陆失败", lastToast());
        // A profile without openid and unionid: the server's JSON msg is shown.
        System.setProperty("wechat.profile", new JSONObject().put("openid", "").put("unionid", "")
                .put("name", "空").put("gender", "男").put("iconurl", "").toString());
        click(screen.findViewById(R.id.wechat));
        waitFor("the server's message", () -> "微信授权信息不完整".equals(lastToast()));
        // Neither failure may open a screen or log the chat in.
        assertNull(nextStarted(screen));
        assertNull(EMClient.getInstance().getCurrentUser());
    }
}
