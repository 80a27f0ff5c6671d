/*
 * Covers the account-safety screen and the new-password screen. The tests set an account number
 * through a popup, check the old password, and change the password, then try logging in with the
 * new and old passwords. Popup fields are filled through the SettingsScreens helpers, and
 * checkOldPassword, enter and logIn each wrap one user step. The server's User objects are read
 * after each step to show whether a change reached the store.
 */
package com.dorratra.zcjh.ui.Mine;

import static com.dorratra.zcjh.ui.Mine.SettingsScreens.assertOpens;
import static com.dorratra.zcjh.ui.Mine.SettingsScreens.inPopup;
import static com.dorratra.zcjh.ui.Mine.SettingsScreens.popup;
import static com.dorratra.zcjh.ui.Mine.SettingsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.server.User;
import com.dorratra.zcjh.support.AppTest;
import com.dorratra.zcjh.ui.Login.NewMainActivity;
import com.dorratra.zcjh.ui.Login.NewRegisterLoginActivity;
import com.dorratra.zcjh.utils.MD5Utils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.SPUtils;

import org.junit.Test;

/** I22 account safety (phone, account number, old-password check), I23 set a new password and log in with it. */
public class AccountSafeTest extends AppTest {

    /**
     * Sets the text of a field, found by id, inside the popup that is currently shown.
     */
    private static void type(int id, String text) {
        ((EditText) inPopup(id)).setText(text);
    }

    @Test
    public void showsThePhoneAndSetsAnAccountNumberNoOneElseHas() {
        User taken = newUser("Taken");
        // Giving another account a number here creates the clash the screen must refuse.
        taken.zlNumber = "taken" + taken.uid;
        User user = newUser("Number");
        loginAs(user);
        AccountSafeActivity screen = launch(AccountSafeActivity.class);
        assertEquals(user.mobile, text(screen, R.id.phone));

        click(screen.findViewById(R.id.zchat_number));
        // Four characters are refused on the screen itself, with the invalid-account toast.
        type(R.id.pwd_pop, "ab12");
        click(inPopup(R.id.yes_pop));
        assertEquals("请输入正确的账户", lastToast());
        type(R.id.pwd_pop, taken.zlNumber);
        click(inPopup(R.id.yes_pop));
        waitFor("the refusal", () -> "该账号已被他人使用".equals(lastToast()));
        // After the server refuses, the popup stays open and the user's number stays empty.
        assertTrue(popup().isShowing());
        assertEquals("", user.zlNumber);

        String number = "mine" + user.uid;
        type(R.id.pwd_pop, number);
        click(inPopup(R.id.yes_pop));
        waitFor("the account number", () -> number.equals(text(screen, R.id.zchat_number)));
        assertEquals(number, user.zlNumber);
        assertFalse(popup().isShowing());
    }

    /** Opens the old-password popup, enters the password and returns the screen it starts, or null. */
    private Intent checkOldPassword(AccountSafeActivity screen, String password) {
        click(screen.findViewById(R.id.text_pwd));
        type(R.id.pwd_pop, password);
        click(inPopup(R.id.yes_pop));
        // The result is null when the popup check starts no screen.
        return nextStarted(screen);
    }

    @Test
    public void onlyTheRightOldPasswordLeadsToTheNewPasswordScreen() {
        loginAs(newUser("OldPwd"));
        AccountSafeActivity screen = launch(AccountSafeActivity.class);
        assertNull(checkOldPassword(screen, ""));
        assertEquals("密码不能为空哦", lastToast());
        assertNull(checkOldPassword(screen, "wrong-" + PASSWORD));
        assertEquals("原始密码不正确,请重新输入", lastToast());

        Intent next = checkOldPassword(screen, PASSWORD);
        assertOpens(SetNewPwdActivity.class, next);
        // The next screen receives the MD5 of the old password rather than the plain text.
        assertEquals(MD5Utils.toMd5(PASSWORD), next.getStringExtra("old"));
        assertFalse(popup().isShowing());
    }

    private SetNewPwdActivity newPasswordScreen(String old) {
        Intent intent = new Intent(ZChatApplication.applicationContext, SetNewPwdActivity.class);
        intent.putExtra("old", old);
        return launch(SetNewPwdActivity.class, intent);
    }

    private static void enter(SetNewPwdActivity screen, String pwd1, String pwd2) {
        ((EditText) screen.findViewById(R.id.pwd1)).setText(pwd1);
        ((EditText) screen.findViewById(R.id.pwd2)).setText(pwd2);
        click(screen.findViewById(R.id.finish));
    }

    /** Logs in on the login screen; the main screen it opens, or null when it stays. */
    private Intent logIn(String mobile, String password) {
        NewRegisterLoginActivity login = launch(NewRegisterLoginActivity.class);
        click(login.findViewById(R.id.tv_new_login));
        ((EditText) login.findViewById(R.id.phone_login)).setText(mobile);
        ((EditText) login.findViewById(R.id.pwd)).setText(password);
        String before = lastToast();
        click(login.findViewById(R.id.login));
        Intent[] next = new Intent[1];
        // Waits for whichever comes first, a started screen or a toast that differs from the one
        // shown before the click; the one-element array lets the lambda pass the intent out.
        waitFor("the login answer", () -> (next[0] = nextStarted(login)) != null
                || lastToast() != null && !lastToast().equals(before));
        return next[0];
    }

    @Test
    public void theNewPasswordLogsInAndTheOldOneNoLonger() {
        User user = newUser("NewPwd");
        loginAs(user);
        AccountSafeActivity account = launch(AccountSafeActivity.class);
        SetNewPwdActivity screen = launch(SetNewPwdActivity.class, checkOldPassword(account, PASSWORD));
        enter(screen, "", "");
        assertEquals("新密码不能为空哦", lastToast());
        enter(screen, "newpass1", "newpass2");
        assertEquals("两次密码不一样哦", lastToast());
        // "short" has five characters, one below the minimum the toast names.
        enter(screen, "short", "short");
        assertEquals("请填写6-20个字符的密码哦", lastToast());

        enter(screen, "newpass1", "newpass1");
        waitFor("the change", screen::isFinishing);
        // The server keeps the lower-case form of the hash.
        assertEquals(MD5Utils.toMd5("newpass1").toLowerCase(), user.password);
        String log = server.accessLog().toString();
        assertFalse("the passwords went in a POST body", log.contains(MD5Utils.toMd5(PASSWORD)) || log.contains(MD5Utils.toMd5("newpass1")));
        assertEquals(user.token, SPUtils.getInstance(screen).getString("token", ""));
        // On the same account screen, the old password must now fail the check and the new one
        // must pass.
        assertNull("the old password no longer passes the check", checkOldPassword(account, PASSWORD));
        assertOpens(SetNewPwdActivity.class, checkOldPassword(account, "newpass1"));

        // The chat is logged out so that each logIn below starts without a chat session.
        EMClient.getInstance().logout(true, null);
        assertNull(logIn(user.mobile, PASSWORD));
        assertEquals("密码错误", lastToast());
        assertOpens(NewMainActivity.class, logIn(user.mobile, "newpass1"));
        assertEquals(String.valueOf(user.uid), EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void aWrongOldPasswordIsRefusedByTheServerAndTheScreenStays() {
        User user = newUser("Refused");
        loginAs(user);
        String password = user.password;
        // The screen is opened directly with the hash of a wrong old password, so the local check
        // is skipped and only the server can refuse it.
        SetNewPwdActivity screen = newPasswordScreen(MD5Utils.toMd5("not-" + PASSWORD));
        enter(screen, "newpass1", "newpass1");
        waitFor("the refusal", () -> "原密码错误".equals(lastToast()));
        assertFalse(screen.isFinishing());
        assertEquals(password, user.password);
    }
}
