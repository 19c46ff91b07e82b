/*
 * Drives the app's mine tab and the screens it opens under Robolectric, with every network call
 * answered by the `server` object from AppTestBase. Tests set up state by editing its tables
 * (users, wallets, bankCards, sessions, smsCodes) and check results by reading them back. Each
 * test signs in or creates a user, builds the screens it needs, clicks views, then waits. settle()
 * is the sync point: it waits for the app's OkHttp dispatcher to empty, then idles the main looper
 * so posted reply callbacks run before any assertion. Screens started by clicks are never
 * launched; a test reads the recorded intent with next() and builds the target activity from it.
 */
package com.tencent.carwaiter.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.carwaiter.AppTestBase;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.LoginActivity;
import com.tencent.carwaiter.activity.MainActivity;
import com.tencent.carwaiter.activity.RegisterActivity;
import com.tencent.carwaiter.activity.market.CarMarketUserPageActivity;
import com.tencent.carwaiter.activity.mine.CreateVerificationActivity;
import com.tencent.carwaiter.activity.mine.MineActivityListActivity;
import com.tencent.carwaiter.activity.mine.MineAuthenticationActivity;
import com.tencent.carwaiter.activity.mine.MineBillActivity;
import com.tencent.carwaiter.activity.mine.MineInviteActivity;
import com.tencent.carwaiter.activity.mine.MinePerfectUserInfoActivity;
import com.tencent.carwaiter.activity.mine.MineWalletAddBankCardActivity;
import com.tencent.carwaiter.activity.mine.MineWalletActivity;
import com.tencent.carwaiter.activity.mine.MineWalletLoginActivity;
import com.tencent.carwaiter.activity.mine.MineWalletResetPasswordActivity;
import com.tencent.carwaiter.activity.mine.MineWalletSetPasswordActivity;
import com.tencent.carwaiter.activity.mine.VerificationActivity;
import com.tencent.carwaiter.adapter.holder.MineActivityListHolder;
import com.tencent.carwaiter.bean.response.QueryUserActivityListResponseBean;
import com.tencent.carwaiter.fragment.MineFragment;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import adviserservice.AccountApi;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab, the profile, real-name authentication and the invite code, against the stand-in. */
public class MineTest extends AppTestBase {
    /**
     * Used by the passing authentication paths; the failing path uses a number that differs from
     * this one only in its last character.
     */
    private static final String VALID_ID = "11010519491231002X";

    /**
     * Set by openMineTab and reused by resumeMain, so openMineTab must run first or resumeMain
     * throws a NullPointerException.
     */
    private ActivityController<MainActivity> main;

    /** Starts the app's main screen and opens the mine tab, with every reply handled. */
    private MainActivity openMineTab() throws Exception {
        // setup() runs create, start and resume, so the screen's first requests may already be in
        // flight before the tab is clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.main_tab_mine_layout));
        // Without this wait the tab's labels would still hold their layout defaults when the
        // caller asserts on them.
        settle();
        return main.get();
    }

    /** Comes back to the main screen: the mine tab asks again for the user, wallet and card. */
    private void resumeMain() throws Exception {
        // The pause and resume cycle makes the tab query again, so rows changed in `server` since
        // the last settle become visible on the same screen.
        main.pause().resume();
        settle();
    }

    /** Waits until the app's client has no call left, then runs what the replies posted. */
    private void settle() throws Exception {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Both counts must be zero: a call that is queued but not yet running would otherwise let
        // the wait end early.
        waitUntil(() -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0);
        // Reply callbacks are posted to the main thread and run only here. A callback that starts
        // a further call during this idle is not waited for, so a later settle is needed for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject user(String mobile) {
        // Tests set fields on the returned row and expect the app's next request to see them, so
        // the row is edited in place rather than re-inserted.
        return server.find("users", "mobile", mobile);
    }

    /** A user who has just signed up (audit status 0), signed in. */
    private JsonObject newUser() throws Exception {
        JsonObject row = new JsonObject();
        row.addProperty("mobile", "13900000001");
        row.addProperty("password", "abc123");
        // An empty username and head image, together with audit status 0, is what makes the mine
        // tab ask for the profile in the tests below. Keep the key spellings as they are, since
        // the tests read the same keys back.
        row.addProperty("username", "");
        row.addProperty("headImage", "");
        row.addProperty("audltStatus", 0);
        row.addProperty("invitataionYard", "CXE009");
        server.insert("users", row);
        // The row must be inserted before signing in, so the account exists when the login request
        // reaches the server.
        signIn("13900000001", "abc123");
        return row;
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is not in the current layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The screen started last. */
    private Intent next(Activity activity) {
        // Robolectric removes each intent as it returns it, in start order, and returns null when
        // none is left. Every click that starts a screen needs its own next() call, or a later
        // check will read an older intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertStarted(Class<?> screen, Intent intent) {
        // Matches by class name from the intent's component, and throws NullPointerException when
        // next() found no started screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The app's own dialog: checks its message and presses its positive button. */
    private void confirm(String message) {
        // Expects the newest dialog to use the app's own layout with alert_dialog_msg. A plain
        // AlertDialog shown later would make the lookup return null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.alert_dialog_msg)).getText().toString());
        click(dialog.findViewById(R.id.alert_dialog_positive));
    }

    /** Answers the picture picker that the screen started with a small PNG. */
    private void pickPicture(Activity activity) throws Exception {
        // nanoTime keeps names distinct, so the two pictures an authentication form needs do not
        // overwrite each other.
        File file = new File(context.getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Takes the pending startActivityForResult intent, so the caller must click the picture
        // view first; the assertion proves the picker library's screen was asked for.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.wildma.pictureselector.PictureSelectActivity", picker.getComponent().getClassName());
        // The picked file path goes back under the key "image_Path" through the screen's result
        // handling, as if the picker had finished with RESULT_OK.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("image_Path", file.getPath()));
    }

    private void chooseItem(Activity activity, int id, String name) {
        click(activity.findViewById(id));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Compares each list item with equals and clicks the first match; the AssertionError is
        // thrown when no item carries the name, for example a city not under the chosen province.
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            if (name.equals(dialog.getListView().getItemAtPosition(i))) {
                shadowOf(dialog).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    @Test
    public void mineTabShowsTheUserAndLogsOut() throws Exception {
        // This preloaded account already has a name, a head image and an authenticated status, so
        // no dialog interrupts the tab.
        signIn("13800000001", "abc123");
        MainActivity activity = openMineTab();
        ImageView head = activity.findViewById(R.id.user_head_image);
        assertEquals("王顾问", text(activity, R.id.mine_user_name));
        assertEquals("已认证", text(activity, R.id.user_attestation_text));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.user_attestation_tag).getVisibility());
        // The placeholder bitmap is read from resources so the wait below can tell the loaded head
        // image apart from it by identity.
        Bitmap placeholder = ((BitmapDrawable) activity.getResources().getDrawable(R.mipmap.icon_default_head)).getBitmap();
        // The head image loads asynchronously after settle, so a polling wait is needed here
        // instead of a single check.
        waitUntil(() -> head.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) head.getDrawable()).getBitmap() != placeholder);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.mine_invite_layout).getVisibility());
        click(activity.findViewById(R.id.mine_invite_layout));
        assertStarted(MineInviteActivity.class, next(activity));

        // The token is captured before logout so the test can check that its server session was
        // removed.
        String token = SharedPreferencesUtil.getUserToken(context);
        click(activity.findViewById(R.id.mine_logout_btn));
        // Logout finishes the main screen before starting login, which is why finishing is the
        // signal to wait on.
        waitUntil(activity::isFinishing);
        assertEquals("退出成功！", ShadowToast.getTextOfLatestToast());
        assertStarted(LoginActivity.class, next(activity));
        assertFalse(server.sessions.containsKey(token));
        assertEquals("", SharedPreferencesUtil.getUserToken(context));
    }

    @Test
    public void entriesOpenOnlyAtTheAuditStatusTheyNeed() throws Exception {
        signIn("13800000002", "abc123");
        // The status is changed after signing in but before the tab opens, because the tab reads
        // it when it queries the user.
        user("13800000002").addProperty("audltStatus", 1);
        MainActivity activity = openMineTab();
        assertEquals("去认证", text(activity, R.id.user_attestation_text));
        // At status 1, each of these entries shows the same warning, and confirming it leads to
        // the authentication screen.
        for (int entry : new int[]{R.id.mine_already_layout, R.id.mine_wallet_layout, R.id.mine_car_market_layout}) {
            click(activity.findViewById(entry));
            confirm("您还未通过认证，请先通过认证后再进行操作");
            assertStarted(MineAuthenticationActivity.class, next(activity));
        }

        // Status 2 (failed) still blocks creating a verification, but the remaining entries open
        // directly with their own extras.
        user("13800000002").addProperty("audltStatus", 2);
        resumeMain();
        assertEquals("认证失败", text(activity, R.id.user_attestation_text));
        click(activity.findViewById(R.id.create_verification_layout));
        confirm("您还未通过认证，请先通过认证后再进行操作");
        assertStarted(MineAuthenticationActivity.class, next(activity));
        click(activity.findViewById(R.id.mine_already_layout));
        assertEquals("already", next(activity).getStringExtra("tag"));
        click(activity.findViewById(R.id.mine_review_layout));
        Intent review = next(activity);
        assertStarted(VerificationActivity.class, review);
        assertEquals("review", review.getStringExtra("tag"));
        click(activity.findViewById(R.id.mine_activity_layout));
        Intent activities = next(activity);
        assertStarted(MineActivityListActivity.class, activities);
        assertEquals(1, activities.getIntExtra("type", 0));
        click(activity.findViewById(R.id.mine_bill_layout));
        assertStarted(MineBillActivity.class, next(activity));
        click(activity.findViewById(R.id.mine_car_market_layout));
        Intent market = next(activity);
        assertStarted(CarMarketUserPageActivity.class, market);
        // The id extra is 2, the same user id that later tests give to this account's wallet and
        // bank card rows.
        assertEquals(2, market.getIntExtra("id", 0));
        assertEquals(1, market.getIntExtra("type", 0));
    }

    @Test
    public void walletNeedsAWalletAndCreatingNeedsACard() throws Exception {
        signIn("13800000002", "abc123");
        MainActivity activity = openMineTab();
        // This account starts with no wallet row, so the wallet entry asks for a password and the
        // create entry asks for a bank card.
        click(activity.findViewById(R.id.mine_wallet_layout));
        confirm("为确保您的钱包安全，初次操作请先设置密码");
        assertStarted(MineWalletSetPasswordActivity.class, next(activity));
        click(activity.findViewById(R.id.create_verification_layout));
        confirm("请先添加银行卡");
        assertStarted(MineWalletAddBankCardActivity.class, next(activity));

        JsonObject wallet = new JsonObject();
        wallet.addProperty("userId", 2);
        wallet.addProperty("password", "123456");
        wallet.addProperty("balance", 0);
        server.insert("wallets", wallet);
        JsonObject card = new JsonObject();
        card.addProperty("userId", 2);
        card.addProperty("bankAccountNo", "6222020200112233445");
        server.insert("bankCards", card);
        // Both rows use userId 2. The tab only sees them after it queries again, which is why it
        // is resumed before the entries are clicked again.
        resumeMain();
        click(activity.findViewById(R.id.mine_wallet_layout));
        assertStarted(MineWalletLoginActivity.class, next(activity));
        click(activity.findViewById(R.id.create_verification_layout));
        assertStarted(CreateVerificationActivity.class, next(activity));
    }

    @Test
    public void aWalletOpenedByAPaymentGetsItsPasswordBySmsCode() throws Exception {
        signIn("13800000002", "abc123");
        // Crediting the account leaves a balance but, as the confirm below shows, no password. The
        // prompt appears as soon as the tab opens, without any click, and leads to the reset
        // screen instead of the set screen.
        AccountApi.credit(server, 2, 300, "2026-11-02 09:00:00");
        MainActivity activity = openMineTab();
        confirm("为确保您的钱包安全，初次操作请先设置密码");
        Intent reset = next(activity);
        assertStarted(MineWalletResetPasswordActivity.class, reset);
        // The reset screen is built from the recorded intent so it receives the extras the mine
        // tab put on it.
        MineWalletResetPasswordActivity resetScreen = Robolectric.buildActivity(MineWalletResetPasswordActivity.class, reset).setup().get();
        click(resetScreen.findViewById(R.id.send_verification_code_text));
        // The code only exists in server.smsCodes after the send request lands, so the wait must
        // come before typing it.
        waitUntil(() -> server.smsCodes.containsKey("13800000002"));
        type(resetScreen, R.id.edit_wallet_verification_code_text, server.smsCodes.get("13800000002"));
        type(resetScreen, R.id.input_password, "246810");
        type(resetScreen, R.id.confirm_password, "246810");
        click(resetScreen.findViewById(R.id.commit_btn));
        waitUntil(resetScreen::isFinishing);

        resumeMain();
        click(activity.findViewById(R.id.mine_wallet_layout));
        Intent walletLogin = next(activity);
        assertStarted(MineWalletLoginActivity.class, walletLogin);
        MineWalletLoginActivity login = Robolectric.buildActivity(MineWalletLoginActivity.class, walletLogin).setup().get();
        type(login, R.id.login_wallet_password, "246810");
        click(login.findViewById(R.id.login_wallet_btn));
        waitUntil(login::isFinishing);
        Intent wallet = next(login);
        assertStarted(MineWalletActivity.class, wallet);
        MineWalletActivity walletScreen = Robolectric.buildActivity(MineWalletActivity.class, wallet).setup().get();
        // The credited 300 is shown with two decimals once the wallet screen's own query returns.
        waitUntil(() -> text(walletScreen, R.id.mine_wallet_balance_num).equals("300.00"));
    }

    @Test
    public void newUserCompletesThenUpdatesTheProfile() throws Exception {
        JsonObject row = newUser();
        MainActivity activity = openMineTab();
        // For a fresh user, the profile prompt appears when the tab opens, so the test confirms it
        // without clicking anything.
        confirm("请先完善个人资料");
        Intent perfect = next(activity);
        assertStarted(MinePerfectUserInfoActivity.class, perfect);

        MinePerfectUserInfoActivity screen = Robolectric.buildActivity(MinePerfectUserInfoActivity.class, perfect).setup().get();
        // Lets the screen's first requests finish before it is clicked, so their replies cannot
        // overwrite the fields typed below.
        settle();
        click(screen.findViewById(R.id.perfect_user_head_image));
        pickPicture(screen);
        settle();
        assertEquals("头像上传成功！", ShadowToast.getTextOfLatestToast());
        // A successful upload stores a non-empty head image on the user row.
        assertFalse(row.get("headImage").getAsString().isEmpty());
        type(screen, R.id.perfect_user_name, "赵顾问");
        type(screen, R.id.perfect_user_store, "深圳南山4S店");
        chooseItem(screen, R.id.perfect_user_province, "广东省");
        chooseItem(screen, R.id.perfect_user_city, "深圳市");
        click(screen.findViewById(R.id.perfect_user_save_btn));
        waitUntil(screen::isFinishing);
        // Saving a complete profile moves the audit status from 0 to 1 and stores the chosen city.
        assertEquals(1, row.get("audltStatus").getAsInt());
        assertEquals("深圳市", row.get("city").getAsString());

        resumeMain();
        assertEquals("赵顾问", text(activity, R.id.mine_user_name));
        assertEquals("去认证", text(activity, R.id.user_attestation_text));

        // Built without an intent, this copy loads the saved profile from the server, which the
        // next two checks rely on.
        MinePerfectUserInfoActivity again = Robolectric.buildActivity(MinePerfectUserInfoActivity.class).setup().get();
        settle();
        assertEquals("深圳南山4S店", text(again, R.id.perfect_user_store));
        assertEquals("广东省", text(again, R.id.perfect_user_province));
        chooseItem(again, R.id.perfect_user_province, "浙江省");
        // Choosing a different province clears the city, so a stale city cannot be saved under the
        // wrong province.
        assertEquals("a new province asks for its city again", "", text(again, R.id.perfect_user_city));
        chooseItem(again, R.id.perfect_user_city, "杭州市");
        click(again.findViewById(R.id.perfect_user_save_btn));
        waitUntil(again::isFinishing);
        assertEquals("杭州市", row.get("city").getAsString());
        // Re-saving the profile keeps the status at 1 instead of resetting it.
        assertEquals(1, row.get("audltStatus").getAsInt());
    }

    @Test
    public void authenticationFailsOnAWrongIdNumberThenPasses() throws Exception {
        signIn("13800000002", "abc123");
        JsonObject row = user("13800000002");
        row.addProperty("audltStatus", 1);
        MainActivity activity = openMineTab();
        // Unlike the gated entries, the attestation row opens the authentication screen directly,
        // with no dialog.
        click(activity.findViewById(R.id.attestation_user_info_layout));
        Intent auth = next(activity);
        assertStarted(MineAuthenticationActivity.class, auth);

        MineAuthenticationActivity screen = Robolectric.buildActivity(MineAuthenticationActivity.class, auth).setup().get();
        settle();
        type(screen, R.id.auth_real_name, "李四");
        // The server rejects this number, yet the screen still finishes; only the toast and the
        // tab's status text show the failure.
        type(screen, R.id.auth_id_card, "110105194912310021");
        click(screen.findViewById(R.id.auth_id_card_front));
        pickPicture(screen);
        click(screen.findViewById(R.id.auth_id_card_back));
        pickPicture(screen);
        click(screen.findViewById(R.id.auth_commit_btn));
        waitUntil(screen::isFinishing);
        assertEquals("认证失败，请核对身份信息！", ShadowToast.getTextOfLatestToast());
        resumeMain();
        assertEquals("认证失败", text(activity, R.id.user_attestation_text));

        MineAuthenticationActivity again = Robolectric.buildActivity(MineAuthenticationActivity.class).setup().get();
        type(again, R.id.auth_real_name, "李四");
        type(again, R.id.auth_id_card, VALID_ID);
        click(again.findViewById(R.id.auth_id_card_front));
        pickPicture(again);
        click(again.findViewById(R.id.auth_id_card_back));
        pickPicture(again);
        click(again.findViewById(R.id.auth_commit_btn));
        waitUntil(again::isFinishing);
        assertEquals("认证成功！", ShadowToast.getTextOfLatestToast());
        resumeMain();
        assertEquals("已认证", text(activity, R.id.user_attestation_text));
        // A passed authentication sets the status to 4, which the tab shows as authenticated.
        assertEquals(4, row.get("audltStatus").getAsInt());
    }

    @Test
    public void inviteCodeSignsUpANewUser() throws Exception {
        signIn("13800000001", "abc123");
        MineInviteActivity invite = Robolectric.buildActivity(MineInviteActivity.class).setup().get();
        String code = text(invite, R.id.invite_code_text);
        // This preloaded account's invite code is CXE001, and the register screen below sends it
        // back.
        assertEquals("CXE001", code);

        SharedPreferencesUtil.setPrivacyState(context, true);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.login_edit_phone, "13900000007");
        click(register.findViewById(R.id.login_get_sms_code));
        waitUntil(() -> server.smsCodes.containsKey("13900000007"));
        type(register, R.id.login_edit_sms_code, server.smsCodes.get("13900000007"));
        type(register, R.id.login_edit_invite_code, code);
        click(register.findViewById(R.id.register_btn));
        waitUntil(() -> user("13900000007") != null);
        // The new user's row records the code in invitedBy, which ties the signup to the inviting
        // user.
        assertEquals(code, user("13900000007").get("invitedBy").getAsString());
    }

    @Test
    public void incompleteFormsAreNotSentAndAnEndedSessionGoesToLogin() throws Exception {
        JsonObject row = newUser();
        MinePerfectUserInfoActivity perfect = Robolectric.buildActivity(MinePerfectUserInfoActivity.class).setup().get();
        settle();
        type(perfect, R.id.perfect_user_name, "赵顾问");
        type(perfect, R.id.perfect_user_store, "深圳南山4S店");
        // Opening the city list before a province is chosen shows a toast and opens no dialog.
        click(perfect.findViewById(R.id.perfect_user_city));
        assertEquals("请先选择省份！", ShadowToast.getTextOfLatestToast());
        chooseItem(perfect, R.id.perfect_user_province, "广东省");
        // With a province but no city, saving is refused on the device and no request is sent.
        click(perfect.findViewById(R.id.perfect_user_save_btn));
        assertEquals("请完善个人资料！", ShadowToast.getTextOfLatestToast());

        MineAuthenticationActivity auth = Robolectric.buildActivity(MineAuthenticationActivity.class).setup().get();
        settle();
        type(auth, R.id.auth_real_name, "赵六");
        type(auth, R.id.auth_id_card, VALID_ID);
        click(auth.findViewById(R.id.auth_id_card_front));
        pickPicture(auth);
        // Only the front picture is given, so the form is refused. The settle then proves no
        // request reached the server, because no ocrInfos row exists and the status is still 0.
        click(auth.findViewById(R.id.auth_commit_btn));
        assertEquals("请填写完整的认证信息！", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(server.find("ocrInfos", "userId", row.get("id").getAsInt()));
        assertEquals(0, row.get("audltStatus").getAsInt());

        // Clearing sessions ends the login, so the next save gets an ended-session reply. The app
        // then clears the token, goes to login and closes all its screens, and the username stays
        // empty because nothing was saved.
        server.sessions.clear();
        chooseItem(perfect, R.id.perfect_user_city, "广州市");
        click(perfect.findViewById(R.id.perfect_user_save_btn));
        waitUntil(perfect::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("登录"));
        assertStarted(LoginActivity.class, next(perfect));
        assertEquals("", SharedPreferencesUtil.getUserToken(context));
        assertTrue("every screen is closed", auth.isFinishing());
        assertEquals("", row.get("username").getAsString());

        // The mine tab alone (the main screen's other tabs follow the same rule).
        SharedPreferencesUtil.setUserToken(context, "ended");
        // A plain FragmentActivity hosts the mine tab alone, so the redirect is proved to come
        // from the tab itself.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MineFragment.newInstance()).commitNow();
        settle();
        assertStarted(LoginActivity.class, next(host));
        assertEquals("", SharedPreferencesUtil.getUserToken(context));
    }

    @Test
    public void anEmptyUserInfoReplyIsShownAndGatedEntriesWaitForTheUser() throws Exception {
        signIn("13800000001", "abc123");
        // Empty bodies with status 200 for the user, wallet and bank card queries leave the tab
        // with no user data.
        replyTo("/user/userInfoByToken", 200, "");
        replyTo("/account/query", 200, "");
        replyTo("/account/bank/query", 200, "");
        MainActivity activity = openMineTab();
        assertEquals("获取用户信息失败！", ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();
        click(activity.findViewById(R.id.mine_wallet_layout));
        // With no user loaded, the wallet entry shows one more toast and starts no screen, which
        // the null from next() confirms.
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertNull(next(activity));
    }

    @Test
    public void repliesAfterTheMineTabIsGoneAreDropped() throws Exception {
        signIn("13800000001", "abc123");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment mine = MineFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // The replies come in but wait on the main looper until the tab is gone.
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Only running calls are waited for. Once they end, their replies are queued on the main
        // looper but have not run, because the looper is not idled here.
        while (dispatcher.runningCallsCount() > 0) {
            Thread.sleep(20);
        }
        // The tab is removed before settle runs those queued replies, so the test passes only if
        // handling them without a view throws nothing.
        host.getSupportFragmentManager().beginTransaction().remove(mine).commitNow();
        settle();
    }

    @Test
    public void anErrorPageForMyActivitiesShowsNoData() throws Exception {
        signIn("13800000001", "abc123");
        // A 502 status with an HTML body must still end in the no-data toast rather than an
        // exception.
        replyTo("/caractivity/queryCurrentAndPublishedByUserId", 502, "<html>Bad Gateway</html>");
        Robolectric.buildActivity(MineActivityListActivity.class, new Intent().putExtra("type", 1)).setup();
        settle();
        assertEquals("暂无数据！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReusedActivityRowShowsItsOwnTagAndDetails() {
        View row = LayoutInflater.from(context).inflate(R.layout.item_mine_activity_list_item_layout, null);
        // The holder is fed three rows in turn, the same way a recycled list row is rebound.
        MineActivityListHolder holder = new MineActivityListHolder(row);
        int[] opened = {0};
        holder.setOnItemDetailsClickListener((id, picType) -> opened[0] = id);
        // The first row has a picture and the second has none. Clicking details after the rebind
        // must not report either id, so the recorded id stays 0.
        holder.updateUI(activityRow("{activityId:1,listSmallTwoActivityPic:[{picType:1}]}"));
        holder.updateUI(activityRow("{activityId:2}"));
        click(row.findViewById(R.id.item_mine_activity_details));
        assertEquals("an activity without pictures has no details", 0, opened[0]);
        holder.updateUI(activityRow("{activityId:3,dictData:{dictLabel:'热门车型'}}"));
        // A row with a dictData label shows the tag again after earlier rows without one.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_mine_activity_tag).getVisibility());
    }

    private static QueryUserActivityListResponseBean.DataBean activityRow(String json) {
        // Gson's fromJson parses leniently, which is why the unquoted keys and single-quoted
        // strings in these test rows are accepted.
        return new Gson().fromJson(json, QueryUserActivityListResponseBean.DataBean.class);
    }
}
