/*
 * Drives the register, login, find-password and change-password screens under Robolectric by
 * typing into their EditTexts, clicking views and reading back toasts, button text and the login
 * row kept by UserDBHelper. Each server round trip is awaited by taking events.size() just before
 * the click and passing it to awaitEvent, so only events raised by that click can match. Tests
 * that start from an account made by an AppTestBase helper call UserDBHelper.exit first, because a
 * stored login lets LoginActivity pass straight through and would also make the null checks on
 * storedUser meaningless.
 */
package com.dranerex.admin.station.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.dranerex.admin.station.AppTestBase;
import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.main.MainActivity;
import com.dranerex.admin.station.dao.local.UserBean;
import com.dranerex.admin.station.dao.local.helper.UserDBHelper;
import com.dranerex.admin.station.event.BaseEvent;
import com.dranerex.admin.station.event.LoginEvent;
import com.dranerex.admin.station.event.SummaryEvent;
import com.dranerex.admin.station.tools.Tools;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Register, log in, find password, change password */
public class AccountTest extends AppTestBase {

    /**
     * Replaces the whole text of the EditText with that id; a view of another type throws
     * ClassCastException, and an id missing from the layout fails with NullPointerException on
     * setText.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the login row from the local user database of the Robolectric application; the tests
     * treat null as no stored login.
     */
    private static UserBean storedUser() {
        return UserDBHelper.getInstance(RuntimeEnvironment.getApplication()).getLoginData();
    }

    @Test
    public void registerSendsTheCodeThenStoresTheAccountAndGoesToAuthentication() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        String phone = newPhone();
        // With every field empty, submitting stops at the incomplete-form toast.
        click(register, R.id.register_submit_txt);
        assertEquals("请把信息填写完整", ShadowToast.getTextOfLatestToast());

        type(register, R.id.register_accounts_edt, phone);
        // Requesting a code for a filled-in phone turns the resend view into a 30-second countdown
        // and makes it unclickable until the countdown ends.
        click(register, R.id.register_repeat_txt);
        TextView resend = register.findViewById(R.id.register_repeat_txt);
        assertEquals("30秒后重发", resend.getText().toString());
        assertFalse(resend.isClickable());

        type(register, R.id.register_code_edt, "8888");
        type(register, R.id.register_pwd_edt, PASSWORD);
        click(register, R.id.register_submit_txt);
        // The account is not yet stored when the click returns, so the test idles until the row
        // appears and only then follows the next started activity.
        idleUntil("stored account", () -> storedUser() != null);
        followTo(AuthorActivity.class);
        assertEquals(phone, storedUser().getPhone());
        // A newly registered account is stored with approve status -1; ApprovalTest expects 0 once
        // authentication data has been submitted.
        assertEquals(-1, storedUser().getApproveStatus());
        // A second createAccount for the same chat name must throw HyphenateException. If it
        // succeeds, the AssertionError is raised and is not caught, because it is not a
        // HyphenateException.
        try {
            EMClient.getInstance().createAccount(Tools.buildMobAccount(phone), "x");
            throw new AssertionError("no chat account was made for " + phone);
        } catch (HyphenateException expected) {
            // registration created it
        }
        // Reflection reads EMClient's private mCurrentUser field to check that registration also
        // logged in to chat as Tools.buildMobAccount(phone). If the field is renamed,
        // getDeclaredField throws NoSuchFieldException.
        Field chatUser = EMClient.class.getDeclaredField("mCurrentUser");
        chatUser.setAccessible(true);
        assertEquals("logged in to chat", Tools.buildMobAccount(phone), chatUser.get(EMClient.getInstance()));
    }

    @Test
    public void codeRequestCountsDownToResendAndAWrongNumberShowsTheError() {
        RegisterActivity register = start(RegisterActivity.class);
        // With no phone the request is refused at once. The three-digit number then reaches the
        // SMS verification SDK, which reports RESULT_ERROR for anything other than 11 digits, and
        // the screen shows the failure toast.
        click(register, R.id.register_repeat_txt);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_accounts_edt, "123");
        click(register, R.id.register_repeat_txt);
        assertEquals("验证码获取失败，请检查手机号", ShadowToast.getTextOfLatestToast());

        type(register, R.id.register_accounts_edt, newPhone());
        click(register, R.id.register_repeat_txt);
        TextView resend = register.findViewById(R.id.register_repeat_txt);
        // 20 seconds into the 30-second countdown the label still counts down and stays disabled;
        // the regex does not depend on the exact second shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(resend.getText().toString().matches("\\d+秒后重发"));
        assertFalse(resend.isClickable());
        // A further 15 seconds, 35 in total, passes the 30-second mark, so the view returns to its
        // request text and becomes clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("获取验证码", resend.getText().toString());
        assertTrue(resend.isClickable());
    }

    @Test
    public void registeringATakenPhoneShowsTheServerMessage() throws Exception {
        String phone = registerWaitingStaff();
        // Clears any login left by registerWaitingStaff, so the final assertNull reflects only
        // this refused registration.
        UserDBHelper.getInstance(RuntimeEnvironment.getApplication()).exit();
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.register_accounts_edt, phone);
        type(register, R.id.register_code_edt, "8888");
        type(register, R.id.register_pwd_edt, PASSWORD);
        // The count is taken just before the click, so the LoginEvent raised during
        // registerWaitingStaff cannot satisfy the wait.
        int before = events.size();
        click(register, R.id.register_submit_txt);
        awaitEvent(LoginEvent.class, before);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertNull(storedUser());
    }

    @Test
    public void loginRoutesByApprovalAndRefusesAWrongPassword() throws Exception {
        String phone = registerWaitingStaff();
        UserDBHelper.getInstance(RuntimeEnvironment.getApplication()).exit();
        LoginActivity login = start(LoginActivity.class);
        // An empty login form is refused with the incomplete-form toast.
        click(login, R.id.login_submit_txt);
        assertEquals("请把信息填写完整", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_accounts_edt, phone);
        type(login, R.id.login_password_edt, "wrong");
        int before = events.size();
        click(login, R.id.login_submit_txt);
        // A wrong password shows its toast and stores no login row.
        awaitEvent(LoginEvent.class, before);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(storedUser());

        type(login, R.id.login_password_edt, PASSWORD);
        before = events.size();
        click(login, R.id.login_submit_txt);
        awaitEvent(LoginEvent.class, before);
        // The count is taken again before followTo, because AuthoringActivity, where a
        // not-yet-approved account is routed, raises a SummaryEvent when it starts.
        before = events.size();
        followTo(AuthoringActivity.class);
        awaitEvent(SummaryEvent.class, before);

        // Approves the phone with status 1. The exit call then removes the stored waiting login,
        // so the next submit logs in afresh, now routes to MainActivity and finishes the login
        // screen.
        backOffice("/backoffice/staff/approve", "phone=" + phone + "&status=1");
        UserDBHelper.getInstance(RuntimeEnvironment.getApplication()).exit();
        before = events.size();
        click(login, R.id.login_submit_txt);
        awaitEvent(LoginEvent.class, before);
        followTo(MainActivity.class);
        assertTrue(login.isFinishing());

        // No click is needed: a new LoginActivity finds the stored approved login and moves to
        // MainActivity, finishing itself.
        LoginActivity again = start(LoginActivity.class);
        followTo(MainActivity.class);
        assertTrue("a stored login passes through", again.isFinishing());
    }

    @Test
    public void loginScreenButtons() {
        LoginActivity login = start(LoginActivity.class);
        EditText phone = login.findViewById(R.id.login_accounts_edt);
        phone.setText("13900000000");
        // The clear image empties the phone field.
        click(login, R.id.login_accounts_clear_img);
        assertEquals("", phone.getText().toString());

        EditText password = login.findViewById(R.id.login_password_edt);
        // Each tap of the hide image toggles password masking: the first tap shows the text, the
        // second masks it again.
        click(login, R.id.login_password_hide_img);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.login_password_hide_img);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(login, R.id.login_findpassword_txt);
        followTo(FindPwdActivity.class);
        // Back on the login screen opens RegisterActivity and finishes the login screen rather
        // than only closing it.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        followTo(RegisterActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void findPasswordSetsANewPasswordAndCloses() throws Exception {
        String phone = registerWaitingStaff();
        FindPwdActivity find = start(FindPwdActivity.class);
        type(find, R.id.fpwd_accounts_edt, phone);
        // The find-password screen has the same 30-second countdown on its code request.
        click(find, R.id.fpwd_repeat_txt);
        assertEquals("30秒后重发", ((TextView) find.findViewById(R.id.fpwd_repeat_txt)).getText().toString());
        // With code and new password still empty, submit only shows the incomplete-form toast.
        click(find, R.id.fpwd_submit_txt);
        assertEquals("请把信息填写完整", ShadowToast.getTextOfLatestToast());

        type(find, R.id.fpwd_code_edt, "8888");
        type(find, R.id.fpwd_pwd_edt, "newsecret");
        int before = events.size();
        click(find, R.id.fpwd_submit_txt);
        // A successful reset shows its toast and finishes the screen.
        awaitEvent(LoginEvent.class, before);
        assertEquals("密码已重置，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(find.isFinishing());

        before = events.size();
        // Logging in through UserServer with the new password confirms the reset took effect;
        // awaitEvent returns the text it records for that LoginEvent.
        com.dranerex.admin.station.dao.net.UserServer.login(phone, "newsecret");
        assertEquals("LoginEvent 10000 登录成功", awaitEvent(LoginEvent.class, before));
    }

    @Test
    public void changePasswordNeedsTheOldOneAndClearsTheFieldsOnSuccess() throws Exception {
        loginApprovedStaff();
        UserPwdActivity change = start(UserPwdActivity.class);
        type(change, R.id.mine_pwd_old_edt, "wrong");
        type(change, R.id.mine_pwd_new_edt, "another1");
        int before = events.size();
        click(change, R.id.mine_pwd_submit_txt);
        // Both outcomes come back as a BaseEvent, so the wait uses the base type.
        awaitEvent(BaseEvent.class, before);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // A refused change leaves the typed old password in its field.
        assertEquals("wrong", ((EditText) change.findViewById(R.id.mine_pwd_old_edt)).getText().toString());

        type(change, R.id.mine_pwd_old_edt, PASSWORD);
        before = events.size();
        click(change, R.id.mine_pwd_submit_txt);
        awaitEvent(BaseEvent.class, before);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // After a successful change both password fields are emptied.
        assertEquals("", ((EditText) change.findViewById(R.id.mine_pwd_old_edt)).getText().toString());
        assertEquals("", ((EditText) change.findViewById(R.id.mine_pwd_new_edt)).getText().toString());
    }
}
