/*
 * Drives the registration, privacy notice, SMS-code login and password login screens through
 * Robolectric against AdviserServer, which keeps issued SMS codes in server.smsCodes and sessions
 * in server.sessions. Each test builds a fresh activity, types into its fields and clicks through
 * AppTestBase.click. It then waits on toasts, dialogs, finishing state or server tables. The
 * static helpers read texts from views and dialogs, and requestCode and countdowns cover the SMS
 * step and the timers it starts.
 */
package com.tencent.carwaiter.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.carwaiter.AppTestBase;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.utils.MD5Utils;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up and sign-in, through the app's screens against the adviser-service stand-in. */
public class AccountTest extends AppTestBase {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Flattens every text in the latest dialog's view tree, joined with '|', so asserts can look
     * for a phrase without knowing the dialog's layout.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return allTexts(dialog.getWindow().getDecorView());
    }

    private static String allTexts(View view) {
        // A view that is not a TextView starts empty, and children are appended depth-first, each
        // with a leading '|'. A group holding TextViews A and B gives "|A|B".
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append('|').append(allTexts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private void requestCode(RegisterActivity activity, String phone) throws Exception {
        type(activity, R.id.login_edit_phone, phone);
        click(activity.findViewById(R.id.login_get_sms_code));
        // Returns once the server has recorded a code for this phone, so the test can read that
        // code from server.smsCodes.
        waitUntil(() -> server.smsCodes.containsKey(phone));
    }

    /** The SMS countdowns running now. */
    private static long countdowns() {
        // Counts live threads whose names start with the java.util.Timer default prefix. Each
        // running countdown owns one such thread, so the count is the number of countdowns
        // running.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void registerWithCodeAndInviteCode() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A fresh start shows the privacy notice. Agreeing hides it and stores the choice, which
        // the second activity at the end checks.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.privacy_layout).getVisibility());
        click(activity.findViewById(R.id.agree));
        assertEquals(View.GONE, activity.findViewById(R.id.privacy_layout).getVisibility());

        requestCode(activity, "13900000009");
        // A second tap during the countdown must not start another Timer. Once the requests
        // settle, exactly one countdown thread is expected.
        click(activity.findViewById(R.id.login_get_sms_code));
        waitUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        waitUntil(() -> countdowns() == 1);
        type(activity, R.id.login_edit_sms_code, server.smsCodes.get("13900000009"));
        type(activity, R.id.login_edit_invite_code, "CXE001");
        click(activity.findViewById(R.id.register_btn));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogText().contains("注册成功"));
        // The new row in the server's users table shows that the registration reached the server,
        // not only that the dialog appeared.
        assertNotNull(server.find("users", "mobile", "13900000009"));

        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals("agreeing hides the notice for good", View.GONE, again.findViewById(R.id.privacy_layout).getVisibility());
    }

    @Test
    public void registerRefusesShortPhoneUnknownInviteAndWrongCode() throws Exception {
        // The privacy flag is set up front, so the notice is skipped and the form can be used
        // straight away.
        SharedPreferencesUtil.setPrivacyState(context, true);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A seven-digit number is expected to be turned down with a toast.
        type(activity, R.id.login_edit_phone, "1390000");
        click(activity.findViewById(R.id.login_get_sms_code));
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());

        requestCode(activity, "13900000008");
        type(activity, R.id.login_edit_sms_code, server.smsCodes.get("13900000008"));
        type(activity, R.id.login_edit_invite_code, "NOBODY");
        click(activity.findViewById(R.id.register_btn));
        waitUntil(() -> "该邀请码不存在，请重新输入！".equals(ShadowToast.getTextOfLatestToast()));

        // Picks a six-digit code that differs from the one sent: if the real code is 000000 it
        // uses 111111, otherwise 000000.
        String wrong = server.smsCodes.get("13900000008").equals("000000") ? "111111" : "000000";
        // The invite code is cleared so that the wrong SMS code, not the unknown invite, is what
        // gets rejected.
        type(activity, R.id.login_edit_invite_code, "");
        type(activity, R.id.login_edit_sms_code, wrong);
        click(activity.findViewById(R.id.register_btn));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogText().contains("验证码不正确"));
        // Neither of the failed attempts may leave a user row behind.
        assertNull(server.find("users", "mobile", "13900000008"));
    }

    @Test
    public void privacyNoticeLinksToTheRulesAndDisagreeClosesTheApp() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(activity.findViewById(R.id.rule_btn));
        // getNextStartedActivity removes the intent it returns, so the check after the span click
        // sees a new start rather than the rule button's.
        assertEquals(PrivacyRuleActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TextView notice = activity.findViewById(R.id.style_text);
        // Finds every ClickableSpan over the whole text. The first one must cover exactly the
        // policy title, and calling its onClick directly takes the place of a tap on the text.
        ClickableSpan[] links = ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class);
        assertEquals("《车小二隐私政策》", notice.getText().subSequence(
                ((Spanned) notice.getText()).getSpanStart(links[0]), ((Spanned) notice.getText()).getSpanEnd(links[0])).toString());
        links[0].onClick(notice);
        assertEquals(PrivacyRuleActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity.findViewById(R.id.disagree));
        // Disagreeing finishes the screen and leaves the privacy flag unset.
        assertTrue(activity.isFinishing());
        assertFalse(SharedPreferencesUtil.checkPrivacyState(context));
    }

    @Test
    public void loginWithSmsCodeThenStartStraightIntoMain() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.login_edit_phone, "13800000001");
        click(activity.findViewById(R.id.login_get_sms_code));
        // The hint layout becoming visible marks that the code request has been answered. The code
        // itself is then read from the server.
        waitUntil(() -> activity.findViewById(R.id.sms_hint_layout).getVisibility() == View.VISIBLE);
        type(activity, R.id.login_edit_sms_code, server.smsCodes.get("13800000001"));
        // While the countdown runs, the code button is not clickable, so a second code cannot be
        // requested.
        assertFalse("no second code during the countdown", activity.findViewById(R.id.login_get_sms_code).isClickable());
        click(activity.findViewById(R.id.login_btn));
        waitUntil(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", SharedPreferencesUtil.getUserID(context));
        // The stored token must be one the server holds a session for, which ties the app's saved
        // state to this login.
        assertTrue(server.sessions.containsKey(SharedPreferencesUtil.getUserToken(context)));

        // With the login state saved, a new LoginActivity finishes at once and opens MainActivity.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginWithPassword() throws Exception {
        LoginPasswordActivity activity = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        type(activity, R.id.login_edit_phone, "13800000002");
        type(activity, R.id.login_edit_password, "wrong1");
        // The first attempt gets an empty JSON object with status 200, which the screen reports as
        // a failed login. After that, the server itself rejects the wrong password.
        replyTo("/login/verifyPas", 200, "{}");
        click(activity.findViewById(R.id.login_btn));
        waitUntil(() -> "登录失败！".equals(ShadowToast.getTextOfLatestToast()));
        // Re-initialising with the server's own client removes the replyTo interceptor.
        OkHttpUtils.initClient(server.client());
        click(activity.findViewById(R.id.login_btn));
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        type(activity, R.id.login_edit_password, "abc123");
        click(activity.findViewById(R.id.login_btn));
        waitUntil(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", SharedPreferencesUtil.getUserID(context));
        // Reads every value in the app's preferences file to check that the password is stored
        // neither as typed nor as its plain MD5 digest.
        Map<String, ?> stored = context.getSharedPreferences(SharedPreferencesUtil.SP_FILE_NAME, 0).getAll();
        assertFalse("no password in plain text", stored.containsValue("abc123"));
        assertFalse("nor as an unsalted digest", stored.containsValue(MD5Utils.md5("abc123")));
    }

    @Test
    public void passwordScreenEyeAndLinks() {
        LoginPasswordActivity activity = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        EditText password = activity.findViewById(R.id.login_edit_password);
        // The eye button toggles the input type between password and visible password, and two
        // clicks must bring it back to where it started.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        click(activity.findViewById(R.id.login_eye));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        click(activity.findViewById(R.id.login_eye));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());

        click(activity.findViewById(R.id.register_btn));
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The register link is checked only for the activity it starts. After the SMS-login link,
        // the screen must also be finishing.
        click(activity.findViewById(R.id.login_send_btn));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
