/*
 * Drives the terrace screens through Robolectric against the server field: the tab's current and
 * past activity lists with their brand, series and search filter, an activity's details with
 * stores by region, quota payment and its result screen, and the user's own activities by tab.
 * Each test signs in first, builds an activity with setup(), then waits on view counts or toast
 * text, since the lists and toasts follow calls made through OkHttpUtils. Some tests seed server
 * tables or swap the OkHttpUtils client for one with an interceptor that holds or fails requests.
 * The asserted rows, amounts and quotas all follow from the seeded data.
 */
package com.tencent.carwaiter.terrace;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.carwaiter.AppTestBase;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.MainActivity;
import com.tencent.carwaiter.activity.mine.MineActivityListActivity;
import com.tencent.carwaiter.activity.terrace.TerraceDetailsActivity;
import com.tencent.carwaiter.activity.terrace.TerraceQuotaPayActivity;
import com.tencent.carwaiter.activity.terrace.TerraceQuotaPayResultActivity;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The terrace tab, an activity's details, quota payment and the user's activities, against the stand-in. */
public class TerraceTest extends AppTestBase {

    /**
     * Reads the text of the TextView with the given id under parent; a wrong id or view type ends
     * in an exception rather than a failed assertion.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Unfiltered, the tab shows two current rows and one past row. Choosing the second brand and
     * its only series leaves one current row and no past rows, so the past list's empty image
     * turns visible. The first current rebate changes from 800.00 to 500.00, which shows that the
     * filtered row is a different activity.
     */
    @Test
    public void terraceTabListsActivitiesAndFiltersByCarModel() throws Exception {
        signIn("13800000001", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView now = main.findViewById(R.id.terrace_activity_now_list);
        RecyclerView past = main.findViewById(R.id.terrace_activity_pass_list);
        // Waits for both lists at once, so none of the assertions below reads a list that is still
        // empty.
        waitUntil(() -> now.getChildCount() == 2 && past.getChildCount() == 1);
        assertEquals("限时加急", text(now.getChildAt(0), R.id.item_terrace_activity_now_list_tag));
        assertEquals("800.00", text(now.getChildAt(0), R.id.car_rebates));
        // A past row shows the fifty_bg overlay and hides its button with INVISIBLE, which keeps
        // the row's space, rather than GONE.
        assertEquals(View.VISIBLE, past.getChildAt(0).findViewById(R.id.fifty_bg).getVisibility());
        assertEquals(View.INVISIBLE, past.getChildAt(0).findViewById(R.id.item_terrace_activity_btn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.terrace_activity_pass_empty_image).getVisibility());

        // Opening the filter makes screen_layout visible; the brand list then fills, and the
        // second brand sits at index 1.
        click(main.findViewById(R.id.screen_btn));
        assertEquals(View.VISIBLE, main.findViewById(R.id.screen_layout).getVisibility());
        RecyclerView brands = main.findViewById(R.id.screen_father_list);
        RecyclerView series = main.findViewById(R.id.screen_child_list);
        waitUntil(() -> brands.getChildCount() == 2);
        assertEquals("丰田", ((TextView) brands.getChildAt(1)).getText().toString());
        click(brands.getChildAt(1));
        waitUntil(() -> series.getChildCount() == 1);
        // Tapping the series name selects it, which the test reads as the name's text turning
        // color_blue.
        click(series.getChildAt(0).findViewById(R.id.item_terrace_screen_child_name));
        assertEquals(main.getResources().getColor(R.color.color_blue),
                ((TextView) series.getChildAt(0).findViewById(R.id.item_terrace_screen_child_name)).getCurrentTextColor());
        // Committing hides the panel at once, so the GONE check needs no wait while the filtered
        // list is still loading.
        click(main.findViewById(R.id.terrace_screen_commit_btn));
        assertEquals(View.GONE, main.findViewById(R.id.screen_layout).getVisibility());
        waitUntil(() -> now.getChildCount() == 1
                && main.findViewById(R.id.terrace_activity_pass_empty_image).getVisibility() == View.VISIBLE);
        assertEquals("500.00", text(now.getChildAt(0), R.id.car_rebates));

        // The row's button opens the details screen, with the row's activity id 2 and a picType of
        // 2 in the extras.
        click(now.getChildAt(0).findViewById(R.id.item_terrace_activity_btn));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(TerraceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra("id", 0));
        assertEquals(2, details.getIntExtra("picType", 0));
    }

    /**
     * The details for activity 1 show an info block, two car models and one nationwide store group
     * holding three stores. Picking the third region item narrows the group to one city with one
     * store. Tapping that store opens quota payment for it.
     */
    @Test
    public void detailsShowActivityCarModelsAndStoresByRegion() throws Exception {
        signIn("13800000001", "abc123");
        TerraceDetailsActivity activity = Robolectric.buildActivity(TerraceDetailsActivity.class,
                new Intent().putExtra("id", 1).putExtra("picType", 1)).setup().get();
        RecyclerView models = activity.findViewById(R.id.terrace_details_car_option_list);
        RecyclerView stores = activity.findViewById(R.id.terrace_details_car_stores_list);
        // The title is part of the condition because the info text is asserted next without a wait
        // of its own.
        waitUntil(() -> models.getChildCount() == 2 && stores.getChildCount() == 1
                && text(activity.getWindow().getDecorView(), R.id.terrace_details_activity_title).equals("朗逸限时加急"));
        // The info block puts rebate, deposit per car, closing date and free quota on separate
        // lines; the 500.00 deposit and 5 free quotas are what the payment test turns into 1000.0
        // for 2 cars and 3 left.
        assertEquals("返点：800.00元\n保证金：500.00元/辆\n截止日期：2099-12-31\n剩余名额：5个",
                text(activity.getWindow().getDecorView(), R.id.terrace_details_activity_info));
        assertEquals("朗逸 2020款 1.5L 自动豪华版", text(models.getChildAt(1), R.id.item_car_option_name));
        assertEquals("全国", text(stores.getChildAt(0), R.id.item_terrace_all_car_stores_city));
        // Each store group row hosts its own nested RecyclerView, and its three rows are counted
        // without a wait of their own.
        RecyclerView cityStores = stores.getChildAt(0).findViewById(R.id.terrace_details_car_stores_child_list);
        assertEquals(3, cityStores.getChildCount());

        // The region button opens an AlertDialog whose items are province and city pairs; item 2
        // is the one checked and chosen here.
        click(activity.findViewById(R.id.terrace_details_region));
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("广东省 深圳市", dialog.getItems()[2].toString());
        dialog.clickOnItem(2);
        waitUntil(() -> text(stores.getChildAt(0), R.id.item_terrace_all_car_stores_city).equals("深圳市"));
        // After the region change the nested list is looked up again instead of reusing
        // cityStores, and its single row is waited for separately.
        RecyclerView shenzhen = stores.getChildAt(0).findViewById(R.id.terrace_details_car_stores_child_list);
        waitUntil(() -> shenzhen.getChildCount() == 1);
        assertEquals("广东省", text(stores.getChildAt(0), R.id.item_terrace_all_car_stores_province));
        assertEquals("联系电话：75586000003", text(shenzhen.getChildAt(0), R.id.terrace_details_phone_number));

        // Tapping the store row passes the activity id, the store's id 3 and its name to the
        // payment screen.
        click(shenzhen.getChildAt(0));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(TerraceQuotaPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("activityId", 0));
        assertEquals(3, pay.getIntExtra("storeId", 0));
        assertEquals("南山店", pay.getStringExtra("storeName"));

        // Registers a reply of status 0 with an empty data array for the region store query, so
        // the next region choice finds no stores and the group row is hidden with GONE.
        replyTo("/region/queryAllCarMarket", 200, "{\"status\":\"0\",\"data\":[]}");
        click(activity.findViewById(R.id.terrace_details_region));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUntil(() -> stores.getChildAt(0).getVisibility() == View.GONE);
    }

    /**
     * Opens quota payment for the given activity and store, with the store name fixed. It returns
     * only once the car model list has rows, so callers can tap a model straight away.
     */
    private TerraceQuotaPayActivity payScreen(int activityId, int storeId) throws Exception {
        TerraceQuotaPayActivity pay = Robolectric.buildActivity(TerraceQuotaPayActivity.class, new Intent()
                .putExtra("activityId", activityId).putExtra("storeId", storeId).putExtra("storeName", "番禺店")).setup().get();
        RecyclerView models = pay.findViewById(R.id.quota_pay_car_model_list);
        waitUntil(() -> models.getChildCount() > 0);
        return pay;
    }

    /**
     * Activity 1 has 5 free quotas and a 500.00 deposit per car. Paying for 2 cars of the second
     * model at store 2 stores one lock order of 2 × 500.00 = 1000.0 and leaves 5 − 2 = 3 free
     * quotas.
     */
    @Test
    public void payQuotasThenResultLeadsToTheUsersActivities() throws Exception {
        signIn("13800000001", "abc123");
        // The details screen is built first only so the last assertion can check that leaving the
        // result screen finishes it too.
        TerraceDetailsActivity details = Robolectric.buildActivity(TerraceDetailsActivity.class,
                new Intent().putExtra("id", 1).putExtra("picType", 1)).setup().get();
        TerraceQuotaPayActivity pay = payScreen(1, 2);
        // The store label comes from the storeName extra that payScreen passes.
        assertEquals("门店：番禺店", text(pay.getWindow().getDecorView(), R.id.quota_pay_store));
        RecyclerView models = pay.findViewById(R.id.quota_pay_car_model_list);
        click(models.getChildAt(1).findViewById(R.id.item_terrace_screen_child_name));
        ((EditText) pay.findViewById(R.id.quota_pay_count)).setText("2");
        click(pay.findViewById(R.id.quota_pay_btn));
        // Peeks so the intent stays queued for getNextStartedActivity on the next line.
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(TerraceQuotaPayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(2, result.getIntExtra("carCount", 0));
        assertEquals(1000.0, result.getDoubleExtra("money", 0), 0);
        // The stored order shows that the model in row 1 is carmodelId 112, that the userId comes
        // from the signed-in account, and that the first order gets id 1.
        JsonObject order = server.table("lockOrders").get(0).getAsJsonObject();
        assertEquals("{\"userId\":1,\"activityId\":1,\"carmodelId\":112,\"storeId\":2,\"carNum\":2,\"money\":1000.0,\"id\":1}", order.toString());
        assertEquals(3, server.find("activities", "activityId", 1).get("freeQuota").getAsInt());

        // The result screen is built from the very intent the payment screen started, so it reads
        // the same carCount and money extras.
        TerraceQuotaPayResultActivity done = Robolectric.buildActivity(TerraceQuotaPayResultActivity.class, result).setup().get();
        assertEquals("您已成功支付了1000.0元押金", text(done.getWindow().getDecorView(), R.id.total_money));
        // The button opens the user's activities with type 1 and, going by the final check,
        // finishes the result, payment and details screens together.
        click(done.findViewById(R.id.mine_activity_btn));
        Intent mine = shadowOf(done).getNextStartedActivity();
        assertEquals(MineActivityListActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(1, mine.getIntExtra("type", 0));
        assertTrue(done.isFinishing() && pay.isFinishing() && details.isFinishing());
    }

    /**
     * Three lock orders exist: one made through the API for activity 2 with one car, one seeded
     * for activity 3 with two cars, and one seeded for a second user. Type 1 lists only activity 2
     * and the refund tab lists only activity 3, so the other user's order never appears.
     */
    @Test
    public void mineActivitiesListTheUsersQuotaActivitiesByTab() throws Exception {
        signIn("13800000001", "abc123");
        // The order goes through the endpoint with the saved token, so its userId comes from the
        // signed-in account rather than being written by hand.
        post("/lockCar/makerLockCar", "{\"activityId\":2,\"carmodelId\":211,\"storeId\":4,\"carNum\":1}",
                SharedPreferencesUtil.getUserToken(context));
        server.table("lockOrders").add(JsonParser.parseString(
                "{\"userId\":1,\"activityId\":3,\"carmodelId\":121,\"storeId\":1,\"carNum\":2,\"money\":2000}"));
        server.table("lockOrders").add(JsonParser.parseString(
                "{\"userId\":2,\"activityId\":1,\"carmodelId\":111,\"storeId\":1,\"carNum\":1,\"money\":500}"));
        MineActivityListActivity activity = Robolectric.buildActivity(MineActivityListActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        RecyclerView list = activity.findViewById(R.id.mine_activity_verification_list);
        // Exactly one row must show, which rules out the second user's order.
        waitUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("活动名称：卡罗拉冲量", text(row, R.id.item_mine_activity_title));
        assertEquals("1辆", text(row, R.id.item_mine_activity_count));
        assertEquals("2099-06-30", text(row, R.id.item_mine_activity_left_time));
        assertEquals("热门车型", text(row, R.id.item_mine_activity_tag));

        // The refund tab refills the same RecyclerView, so the wait checks the title as well as
        // the count.
        click(activity.findViewById(R.id.refund_layout));
        waitUntil(() -> list.getChildCount() == 1 && text(list.getChildAt(0), R.id.item_mine_activity_title).equals("活动名称：帕萨特春季团购"));
        assertEquals("2辆", text(list.getChildAt(0), R.id.item_mine_activity_count));
        // The details link opens the row's activity 3 with picType 1.
        click(list.getChildAt(0).findViewById(R.id.item_mine_activity_details));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(TerraceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(3, details.getIntExtra("id", 0));
        assertEquals(1, details.getIntExtra("picType", 0));
    }

    /**
     * Activity 2 starts with 3 free quotas. A tap with no model chosen is refused, 4 cars is more
     * than the 3 left, and 3 cars succeeds. A repeat tap then finds 0 left, so only one lock order
     * is stored. Activity 3 has ended, and its order is refused as well.
     */
    @Test
    public void ordersStayWithinFreeQuotasOfCurrentActivities() throws Exception {
        signIn("13800000001", "abc123");
        TerraceQuotaPayActivity pay = payScreen(2, 4);
        click(pay.findViewById(R.id.quota_pay_btn));
        // With no model selected, the first tap only raises a toast and stores nothing.
        waitUntil(() -> "请选择车型".equals(ShadowToast.getTextOfLatestToast()));
        click(((RecyclerView) pay.findViewById(R.id.quota_pay_car_model_list)).getChildAt(0).findViewById(R.id.item_terrace_screen_child_name));
        ((EditText) pay.findViewById(R.id.quota_pay_count)).setText("4");
        click(pay.findViewById(R.id.quota_pay_btn));
        waitUntil(() -> "名额不足，该活动剩余3个名额".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) pay.findViewById(R.id.quota_pay_count)).setText("3");
        click(pay.findViewById(R.id.quota_pay_btn));
        // The started result screen marks the 3-car order as accepted; getNextStartedActivity also
        // takes it off the queue.
        waitUntil(() -> shadowOf(pay).getNextStartedActivity() != null);
        // The count field still says 3, so this repeat order asks for more than the 0 quotas now
        // left.
        click(pay.findViewById(R.id.quota_pay_btn));
        waitUntil(() -> "名额不足，该活动剩余0个名额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.table("lockOrders").size());

        // Activity 3 is refused even with a model chosen and the count left at its default, and
        // the table keeps its single order.
        TerraceQuotaPayActivity ended = payScreen(3, 1);
        click(((RecyclerView) ended.findViewById(R.id.quota_pay_car_model_list)).getChildAt(0).findViewById(R.id.item_terrace_screen_child_name));
        click(ended.findViewById(R.id.quota_pay_btn));
        waitUntil(() -> "活动已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.table("lockOrders").size());
    }

    /**
     * Switches the main pager to a tab and lets its animation finish. Idling the main looper for a
     * second runs the delayed frames, and the last idle runs whatever those scroll steps posted.
     */
    private void showTab(MainActivity main, int tab) {
        click(main.findViewById(tab));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View pager = main.findViewById(R.id.main_tab_viewpager);
        pager.computeScroll(); // the frames that end the page scroll
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tapping the dimmed area closes the filter panel without filtering. The first brand keeps one
     * current row and one past row. After a reset, a search text keeps a different current row and
     * no past ones. A second reset clears the text, and commit brings back two current rows and
     * one past row.
     */
    @Test
    public void filterByBrandOrSearchTextAndResetShowsAllAgain() throws Exception {
        signIn("13800000001", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView now = main.findViewById(R.id.terrace_activity_now_list);
        RecyclerView past = main.findViewById(R.id.terrace_activity_pass_list);
        waitUntil(() -> now.getChildCount() == 2);
        click(main.findViewById(R.id.screen_btn));
        RecyclerView brands = main.findViewById(R.id.screen_father_list);
        waitUntil(() -> brands.getChildCount() == 2);
        click(main.findViewById(R.id.screen_fifty_transparency_view));
        assertEquals(View.GONE, main.findViewById(R.id.screen_layout).getVisibility());

        click(main.findViewById(R.id.screen_btn));
        // The panel is reopened before each change; brands still holds its two rows from the first
        // opening.
        click(brands.getChildAt(0));
        click(main.findViewById(R.id.terrace_screen_commit_btn));
        waitUntil(() -> now.getChildCount() == 1 && past.getChildCount() == 1
                && text(now.getChildAt(0), R.id.item_terrace_activity_now_list_tag).equals("限时加急"));

        click(main.findViewById(R.id.screen_btn));
        click(main.findViewById(R.id.terrace_screen_reset_btn));
        ((EditText) main.findViewById(R.id.search_screen_edit)).setText("卡罗拉");
        click(main.findViewById(R.id.terrace_screen_commit_btn));
        waitUntil(() -> now.getChildCount() == 1 && past.getChildCount() == 0
                && text(now.getChildAt(0), R.id.item_terrace_activity_now_list_tag).equals("热门车型"));

        click(main.findViewById(R.id.screen_btn));
        click(main.findViewById(R.id.terrace_screen_reset_btn));
        // Reset must empty the search field, because the next commit is expected to list every
        // activity.
        assertEquals("", ((EditText) main.findViewById(R.id.search_screen_edit)).getText().toString());
        click(main.findViewById(R.id.terrace_screen_commit_btn));
        waitUntil(() -> now.getChildCount() == 2 && past.getChildCount() == 1
                && main.findViewById(R.id.terrace_activity_pass_empty_image).getVisibility() == View.GONE);

        // Away to the mine tab, which drops the terrace page's views, and back: the lists load again.
        showTab(main, R.id.main_tab_mine_layout);
        showTab(main, R.id.main_tab_terrace_layout);
        // The lookup runs after coming back, and again != now proves the page built a new list
        // rather than keeping the old one.
        RecyclerView again = main.findViewById(R.id.terrace_activity_now_list);
        waitUntil(() -> again != now && again.getChildCount() == 2);
    }

    /**
     * Holds every activity list request on a latch until the terrace page's views are gone, then
     * lets those requests finish. The looper is idled so anything they post runs, and MainActivity
     * must still not be finishing.
     */
    @Test
    public void listsThatComeAfterLeavingTheTabAreDropped() throws Exception {
        signIn("13800000001", "abc123");
        CountDownLatch hold = new CountDownLatch(1);
        OkHttpUtils.initClient(server.client().newBuilder().addInterceptor(chain -> {
            try {
                // Only paths containing /caractivity/ are held; the page's other requests go
                // straight through.
                if (chain.request().url().encodedPath().contains("/caractivity/")) {
                    hold.await();
                }
            } catch (InterruptedException e) {
                // Interceptor.intercept may only throw IOException, so the interruption is wrapped
                // in one.
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        }).build());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_mine_layout));
        // The pager lets the first page go once its scroll to the tab has been drawn to the end.
        View screen = main.getWindow().getDecorView();
        // The canvas has the decor view's size, so each draw covers the whole screen.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Each pass advances the main looper by 100 ms and draws one frame, until the terrace list
        // is no longer in the view tree.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            screen.draw(canvas);
            return main.findViewById(R.id.terrace_activity_now_list) == null;
        });
        // Released only after the views are detached, so every held response arrives late.
        hold.countDown();
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Waits until OkHttp has no running and no queued calls, so every held call has ended
        // before the looper is idled.
        waitUntil(() -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
    }

    /**
     * Every call made by the new client fails with an IOException before it reaches the network,
     * so opening the details screen must end in the failure toast.
     */
    @Test
    public void aFailedRequestOnActivityDetailsIsShown() throws Exception {
        signIn("13800000001", "abc123");
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build());
        Robolectric.buildActivity(TerraceDetailsActivity.class, new Intent().putExtra("id", 1).putExtra("picType", 1)).setup();
        waitUntil(() -> "请求失败！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
