/*
 * Drives the wallet screens under Robolectric against the in-memory server from the test base,
 * which seeds and reads its tables directly. The typed-text, visible-text, latest-toast and
 * started-screen helpers let each test act on the screens the way a user would. The tests then
 * check both what the screens show and what the server stored. Most server replies arrive off the
 * main thread, so results are awaited with waitUntil rather than asserted at once. Only checks
 * that the app makes before sending anything are asserted right after a click.
 */
package com.tencent.carwaiter.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.carwaiter.AppTestBase;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.mine.MineBillActivity;
import com.tencent.carwaiter.activity.mine.MineBillDetailsActivity;
import com.tencent.carwaiter.activity.mine.MineWalletActivity;
import com.tencent.carwaiter.activity.mine.MineWalletAddBankCardActivity;
import com.tencent.carwaiter.activity.mine.MineWalletBankCardActivity;
import com.tencent.carwaiter.activity.mine.MineWalletLoginActivity;
import com.tencent.carwaiter.activity.mine.MineWalletResetPasswordActivity;
import com.tencent.carwaiter.activity.mine.MineWalletSetPasswordActivity;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adviserservice.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, its password, the bank card and the bills, through the app's screens against the stand-in. */
public class WalletTest extends AppTestBase {

    /**
     * Reads the token that sign-in stored; after an ended session the app clears it to "" (see the
     * last test).
     */
    private String token() {
        return SharedPreferencesUtil.getUserToken(context);
    }

    /**
     * Casts to TextView, so an id that names any other kind of view throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the field's text watchers, so views that react to typing update just as they
     * would on a keyboard, such as the password dot images.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Walks the view tree depth-first and puts '|' before each child's text, so a layout with
     * shown TextViews "a" and "b" gives "|a|b"; a hidden TextView adds only its separator, and
     * isShown also needs every ancestor to be visible.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder(view instanceof TextView && view.isShown() ? ((TextView) view).getText() : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append('|').append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Compares only the most recent toast, and exactly, so a later toast hides an earlier one from
     * this check.
     */
    private boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static String started(Activity activity) {
        // getNextStartedActivity takes the intent off the queue, so each started screen is seen
        // once and a second call gives the next one or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Signs user 1 in with a wallet (password 123456) and, when asked, a bound card. */
    private void signInWithWallet(boolean card) throws Exception {
        // User 1 signs in, then the wallet and card are set up by posting straight to the server,
        // with no screen involved.
        signIn("13800000001", "abc123");
        // 123456 is six digits, as the password rule on /account/add requires.
        post("/account/add", "{\"password\":\"123456\"}", token());
        if (card) {
            // /account/bank/add accepts this only if dictCode 101 is a bank_list dictionary row;
            // the 16-digit number falls in the 12 to 19 digits it allows.
            post("/account/bank/add", "{\"bankCode\":101,\"bankAccountNo\":\"6222020000000001\",\"accountName\":\"王顾问\"}", token());
        }
    }

    @Test
    public void setPasswordTypedTwice() throws Exception {
        signIn("13800000001", "abc123");
        MineWalletSetPasswordActivity activity = Robolectric.buildActivity(MineWalletSetPasswordActivity.class).setup().get();
        type(activity, R.id.input_password, "1234");
        // One dot image is shown per typed digit: four digits show the fourth dot and leave the
        // fifth hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.input_img4).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.input_img5).getVisibility());
        type(activity, R.id.input_password, "123456");
        type(activity, R.id.confirm_password, "123465");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.confirm_img6).getVisibility());
        click(activity.findViewById(R.id.commit_btn));
        // This toast is asserted without waiting, so the mismatch is caught in the app before any
        // request is made.
        assertTrue(toast("两次输入的密码不一致"));
        // Gives a stray request time to reach the server, so the null check below can really show
        // that nothing was sent.
        Thread.sleep(300);
        assertNull("differing entries are not sent", server.find("wallets", "userId", 1));

        type(activity, R.id.confirm_password, "123456");
        click(activity.findViewById(R.id.commit_btn));
        // The screen finishes only after the server has accepted the password.
        waitUntil(activity::isFinishing);
        // The wallet row keeps the password as typed, so it can be compared directly.
        assertEquals("123456", server.find("wallets", "userId", 1).get("password").getAsString());
    }

    @Test
    public void resetPasswordWithSmsCodeThenOnlyTheNewOneOpensTheWallet() throws Exception {
        signInWithWallet(false);
        MineWalletResetPasswordActivity activity = Robolectric.buildActivity(MineWalletResetPasswordActivity.class).setup().get();
        assertEquals("13800000001", text(activity, R.id.mine_wallet_set_password_phone));
        click(activity.findViewById(R.id.send_verification_code_text));
        waitUntil(() -> server.smsCodes.containsKey("13800000001"));
        String code = server.smsCodes.get("13800000001");
        // Chooses a code that always differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(activity, R.id.edit_wallet_verification_code_text, code.equals("000000") ? "111111" : "000000");
        type(activity, R.id.input_password, "654321");
        type(activity, R.id.confirm_password, "654321");
        click(activity.findViewById(R.id.commit_btn));
        waitUntil(() -> toast("验证码错误"));
        // A rejected code leaves the screen open, so the same fields can be retried below.
        assertFalse(activity.isFinishing());

        type(activity, R.id.edit_wallet_verification_code_text, code);
        click(activity.findViewById(R.id.commit_btn));
        // A successful reset also removes the SMS code from the server, so the code cannot be used
        // again.
        waitUntil(activity::isFinishing);

        MineWalletLoginActivity login = Robolectric.buildActivity(MineWalletLoginActivity.class).setup().get();
        type(login, R.id.login_wallet_password, "123456");
        click(login.findViewById(R.id.login_wallet_btn));
        // /account/login compares the stored password with the typed one, so the old 123456 is now
        // rejected.
        waitUntil(() -> toast("钱包密码错误"));
        assertFalse(login.isFinishing());
        type(login, R.id.login_wallet_password, "654321");
        click(login.findViewById(R.id.login_wallet_btn));
        waitUntil(login::isFinishing);
        // On success the login screen opens the wallet screen and finishes itself.
        assertEquals(MineWalletActivity.class.getName(), started(login));
    }

    @Test
    public void walletShowsTotalsWithdrawsAndListsWithdrawals() throws Exception {
        signInWithWallet(true);
        // Credits 500, which raises both balance and totalIncome to 500.
        AccountApi.credit(server, 1, 500, "2026-11-02 09:00:00");
        MineWalletActivity activity = Robolectric.buildActivity(MineWalletActivity.class).setup().get();
        waitUntil(() -> text(activity, R.id.mine_wallet_balance_num).equals("500.00"));
        assertEquals("500.00", text(activity, R.id.mine_wallet_income_num));

        // 600 is more than the 500 balance, so /account/stream/reflect answers 余额不足 and nothing
        // changes.
        type(activity, R.id.mine_wallet_take_out_money, "600");
        click(activity.findViewById(R.id.mine_wallet_take_out_btn));
        waitUntil(() -> toast("余额不足"));
        type(activity, R.id.mine_wallet_take_out_money, "120.5");
        click(activity.findViewById(R.id.mine_wallet_take_out_btn));
        // The server rounds to cents: 500 − 120.5 gives 379.5, which the screen shows as "379.50";
        // totalExpend becomes 120.50.
        waitUntil(() -> text(activity, R.id.mine_wallet_balance_num).equals("379.50"));
        assertEquals("120.50", text(activity, R.id.mine_wallet_expend_num));
        RecyclerView list = activity.findViewById(R.id.mine_take_out_record_list);
        waitUntil(() -> texts(list).contains("120.50"));
        // A withdrawal is stored with streamStatus 2, which the list shows as 审核中.
        assertTrue(texts(list), texts(list).contains("审核中"));
        // The withdrawal row is stamped with the server's current time, not the credit's date, so
        // the month header is built from today.
        String month = new java.text.SimpleDateFormat("yyyy年MM月").format(new java.util.Date());
        assertTrue(texts(list), texts(list).contains(month));

        click(activity.findViewById(R.id.mine_wallet_bank_card));
        // Each click's intent is taken off the queue in turn, so the two checks do not see each
        // other's screen.
        assertEquals(MineWalletBankCardActivity.class.getName(), started(activity));
        click(activity.findViewById(R.id.mine_wallet_bill));
        assertEquals(MineBillActivity.class.getName(), started(activity));
    }

    @Test
    public void bankCardAddedFromTheDialogThenChanged() throws Exception {
        signInWithWallet(false);
        MineWalletBankCardActivity cardScreen = Robolectric.buildActivity(MineWalletBankCardActivity.class).setup().get();
        // The dialog appears once the bank query comes back with no card for the user.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("请先添加银行卡"));
        click(dialog.findViewById(R.id.alert_dialog_positive));
        assertEquals(MineWalletAddBankCardActivity.class.getName(), started(cardScreen));

        // addCard waits until the add screen finishes, so the card is stored before the next
        // screen loads it.
        addCard("中国工商银行", "6222020000000001");
        MineWalletBankCardActivity shown = Robolectric.buildActivity(MineWalletBankCardActivity.class).setup().get();
        waitUntil(() -> text(shown, R.id.mine_bank_card_num).equals("6222020000000001"));

        addCard("招商银行", "6225880000000002");
        // /account/bank/add removes the user's earlier card before inserting, so exactly one row
        // is left and it holds the second card.
        assertEquals(1, server.table("bankCards").size());
        assertEquals("招商银行", server.find("bankCards", "userId", 1).get("bankName").getAsString());
        assertEquals("6225880000000002", server.find("bankCards", "userId", 1).get("bankAccountNo").getAsString());
    }

    private void addCard(String bank, String number) throws Exception {
        MineWalletAddBankCardActivity activity = Robolectric.buildActivity(MineWalletAddBankCardActivity.class).setup().get();
        RecyclerView banks = activity.findViewById(R.id.add_bank_card_bank_list);
        // Tapping the bank field fills the bank list; the wait below covers the request that loads
        // it.
        click(activity.findViewById(R.id.add_bank_card_bank_name));
        waitUntil(() -> texts(banks).contains(bank));
        // Only rows that are laid out are searched, so the wanted bank must be among the visible
        // rows.
        for (int i = 0; i < banks.getChildCount(); i++) {
            TextView name = banks.getChildAt(i).findViewById(R.id.choose_name);
            if (name.getText().toString().equals(bank)) {
                click(name);
            }
        }
        // Choosing a row copies its name into the bank field.
        assertEquals(bank, text(activity, R.id.add_bank_card_bank_name));
        type(activity, R.id.add_bank_card_num, number);
        type(activity, R.id.add_bank_card_user_name, "王顾问");
        click(activity.findViewById(R.id.add_bank_card_commit));
        waitUntil(activity::isFinishing);
    }

    /** Signs in with a wallet, pays in 1 to 25 on the 1st to 25th of October, and opens the bills. */
    private MineBillActivity openBillsAfterTwentyFiveCredits() throws Exception {
        signInWithWallet(false);
        for (int i = 1; i <= 25; i++) {
            // Amounts 1 to 25 give 1+2+…+25 = 325 in income; each is dated on its own October day,
            // so newest first means 25 down to 1.
            AccountApi.credit(server, 1, i, String.format("2026-10-%02d 10:00:00", i));
        }
        return Robolectric.buildActivity(MineBillActivity.class).setup().get();
    }

    @Test
    public void billsPageByTwentyAndOpenDetails() throws Exception {
        MineBillActivity activity = openBillsAfterTwentyFiveCredits();
        RecyclerView list = activity.findViewById(R.id.min_bill_list);
        // Page 1 holds the 20 newest entries (25 down to 6); with no withdrawals, income and
        // balance are both 325.00.
        waitUntil(() -> list.getAdapter().getItemCount() == 20 && text(activity, R.id.mine_bill_income_num).equals("325.00"));
        assertEquals("325.00", text(activity, R.id.mine_bill_balance_num));
        SmartRefreshLayout refresh = activity.findViewById(R.id.smart_refresh_layout);
        // Page 2 holds the last 5 entries (5 down to 1), making 25 rows.
        refresh.autoLoadMore();
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
        // A refresh loads page 1 again and replaces the rows, so the count drops back to 20.
        refresh.autoRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 20);

        waitUntil(() -> list.getChildCount() > 0);
        // Row 0 is the newest entry, the credit of 25 on the 25th.
        assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).contains("+25.00"));
        click(list.getChildAt(0).findViewById(R.id.item_mine_bill_layout));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineBillDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen is built from the captured intent, so it gets whatever extras the
        // list put in it.
        MineBillDetailsActivity detailsScreen = Robolectric.buildActivity(MineBillDetailsActivity.class, details).setup().get();
        // The details screen prints the amount as "+25.0" while the list shows "+25.00"; the time
        // is cut to minutes.
        assertEquals("+25.0", text(detailsScreen, R.id.mine_bill_details_money));
        assertEquals("存入钱包", text(detailsScreen, R.id.mine_bill_details_state));
        assertEquals("2026-10-25 10:00", text(detailsScreen, R.id.mine_bill_details_time));
    }

    @Test
    public void aFailedOrEmptyBillPageKeepsTheRowsAndEveryLoadEnds() throws Exception {
        MineBillActivity activity = openBillsAfterTwentyFiveCredits();
        RecyclerView list = activity.findViewById(R.id.min_bill_list);
        SmartRefreshLayout refresh = activity.findViewById(R.id.smart_refresh_layout);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        // The next page request gets no usable reply, so the screen reports 请求失败 and keeps the 20
        // rows it has.
        replyTo("/account/stream/queryListByPage", 0, null);
        refresh.autoLoadMore();
        waitUntil(() -> toast("请求失败！"));
        assertEquals(20, list.getAdapter().getItemCount());
        // Installs the client that reaches the server again, so later page requests get real
        // replies.
        OkHttpUtils.initClient(server.client());
        // SmartRefreshLayout starts a new load only when none is running, so true shows the failed
        // load was ended.
        assertTrue("the failed load has ended", refresh.autoLoadMore());
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
        refresh.autoRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 20);

        replyTo("/account/stream/queryListByPage", 200, "{\"status\":\"0\",\"data\":[]}");
        refresh.autoLoadMore();
        // Waits for the request to finish, then runs the main looper so the reply's callback has
        // run before the count is checked.
        waitUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty further page adds nothing and clears nothing.
        assertEquals("an empty further page keeps the rows", 20, list.getAdapter().getItemCount());
        assertTrue("the empty load has ended", refresh.autoRefresh());
        // The empty reply is still in place, so this refresh gets no rows and shows 暂无数据.
        waitUntil(() -> toast("暂无数据！"));
        assertTrue("the empty refresh has ended", refresh.autoRefresh());
    }

    /**
     * A 502 with an HTML body and a 200 with an empty body must each end in a 请求失败 toast instead
     * of a crash.
     */
    @Test
    public void emptyOrNonJsonCardAndWalletLoginRepliesShowAFailure() throws Exception {
        signInWithWallet(true);
        replyTo("/account/login", 502, "<html>Bad Gateway</html>");
        MineWalletLoginActivity login = Robolectric.buildActivity(MineWalletLoginActivity.class).setup().get();
        type(login, R.id.login_wallet_password, "123456");
        click(login.findViewById(R.id.login_wallet_btn));
        waitUntil(() -> toast("请求失败！"));
        replyTo("/account/bank/query", 200, "");
        Robolectric.buildActivity(MineWalletBankCardActivity.class).setup();
        // Two toasts in all, the login failure and this one, so the card screen shows exactly one.
        waitUntil(() -> ShadowToast.shownToastCount() == 2 && toast("请求失败！"));
    }

    @Test
    public void withdrawNeedsACardAndACardNeedsABankAndAValidNumber() throws Exception {
        signInWithWallet(false);
        AccountApi.credit(server, 1, 100, "2026-11-02 09:00:00");
        MineWalletActivity wallet = Robolectric.buildActivity(MineWalletActivity.class).setup().get();
        click(wallet.findViewById(R.id.mine_wallet_take_out_btn));
        // An empty amount is refused in the app, so the toast is there at once with no request
        // made.
        assertTrue(toast("请输入提现金额"));
        type(wallet, R.id.mine_wallet_take_out_money, "50");
        click(wallet.findViewById(R.id.mine_wallet_take_out_btn));
        waitUntil(() -> toast("请先绑定银行卡"));
        // The refused withdrawal leaves the balance of 100 untouched.
        assertEquals(100, server.find("wallets", "userId", 1).get("balance").getAsDouble(), 0);

        MineWalletAddBankCardActivity card = Robolectric.buildActivity(MineWalletAddBankCardActivity.class).setup().get();
        type(card, R.id.add_bank_card_num, "6222020000000001");
        type(card, R.id.add_bank_card_user_name, "王顾问");
        click(card.findViewById(R.id.add_bank_card_commit));
        // Leaving out the bank is caught in the app before anything is sent.
        assertTrue(toast("请选择开户银行"));
        RecyclerView banks = card.findViewById(R.id.add_bank_card_bank_list);
        click(card.findViewById(R.id.add_bank_card_bank_name));
        waitUntil(() -> banks.getChildCount() > 0);
        click(banks.getChildAt(0).findViewById(R.id.choose_name));
        // Five digits is outside the 12 to 19 digits that /account/bank/add accepts, so it answers
        // 银行卡号格式错误.
        type(card, R.id.add_bank_card_num, "62220");
        click(card.findViewById(R.id.add_bank_card_commit));
        waitUntil(() -> toast("银行卡号格式错误"));
        assertFalse(card.isFinishing());
        // Neither failed attempt stored a card.
        assertEquals(0, server.table("bankCards").size());
    }

    @Test
    public void anEndedSessionLeadsToLogin() throws Exception {
        signIn("13800000001", "abc123");
        // Clearing the server's sessions makes the stored token unknown, so the next request fails
        // as signed out.
        server.sessions.clear();
        MineWalletSetPasswordActivity activity = Robolectric.buildActivity(MineWalletSetPasswordActivity.class).setup().get();
        type(activity, R.id.input_password, "123456");
        type(activity, R.id.confirm_password, "123456");
        click(activity.findViewById(R.id.commit_btn));
        waitUntil(activity::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("登录"));
        // Being signed out clears the stored token, shows a toast that mentions 登录, and opens the
        // login screen.
        assertEquals("", token());
        assertEquals(com.tencent.carwaiter.activity.LoginActivity.class.getName(), started(activity));
        // The password request was refused, so no wallet row was created.
        assertNull(server.find("wallets", "userId", 1));
    }
}
