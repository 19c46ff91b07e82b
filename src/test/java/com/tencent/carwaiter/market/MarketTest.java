/*
 * Exercises the market tab of MainActivity and the screens reached from it against AdviserServer,
 * whose carMarkets, carMarketComplaints and users tables are set up and read directly. The helpers
 * open the market after signIn and reach rows by scrolling a RecyclerView and idling the looper.
 * They pull the refresh layout down with synthetic touches and insert posts by user 2. The tests
 * cover the three row kinds, paging by twenty, failed replies, shielding and complaints,
 * publishing with pictures or a car model, the details screen, user pages and an ended session.
 */
package com.tencent.carwaiter.market;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.carwaiter.AppTestBase;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.LoginActivity;
import com.tencent.carwaiter.activity.MainActivity;
import com.tencent.carwaiter.activity.market.CarMarketComplainActivity;
import com.tencent.carwaiter.activity.market.CarMarketDetailsActivity;
import com.tencent.carwaiter.activity.market.CarMarketUserPageActivity;
import com.tencent.carwaiter.activity.market.IssueCarFindActivity;
import com.tencent.carwaiter.activity.market.IssueCarSourceActivity;
import com.tencent.carwaiter.activity.market.IssueResultActivity;
import com.tencent.carwaiter.adapter.CarMarketListAdapter;
import com.tencent.carwaiter.fragment.MarketFragment;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.wildma.pictureselector.PictureSelectActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car market: the list, publishing, and the post screens, against the adviser-service stand-in. */
public class MarketTest extends AppTestBase {

    /**
     * The model name shown on the seeded car-find post at row 1.
     */
    private static final String PASSAT = "帕萨特 2020款 330TSI 精英版";

    /** Lets the main looper run frames too, so lists lay out their rows. */
    private static void layout() {
        // Advancing the clock by 100 ms also runs tasks posted with a delay up to that time, not
        // only the ones due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first gets the row laid out and bound. A position that never gets a view
        // holder makes findViewHolderForAdapterPosition return null, and the next line throws.
        list.scrollToPosition(position);
        layout();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Set by each showMarket call. A later call replaces the earlier controller without destroying
     * its activity.
     */
    private ActivityController<MainActivity> mainScreen;

    /** Signs user 1 in, opens the market tab and waits for its first page. */
    private View openMarket() throws Exception {
        signIn("13800000001", "abc123");
        return showMarket();
    }

    private View showMarket() throws Exception {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        click(main.findViewById(R.id.main_tab_market_layout));
        View market = null;
        // Keeps the view of the last MarketFragment in the manager. If none is attached, market
        // stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            market = f instanceof MarketFragment ? f.getView() : market;
        }
        RecyclerView list = market.findViewById(R.id.car_market_list);
        // Waits for the first page to have rows, so every caller needs at least one post that user
        // 1 can see.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        layout();
        return market;
    }

    /** Waits until the app's requests have been answered and their replies handled. */
    private void settle() throws InterruptedException {
        waitUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Laying out afterwards binds the rows that those replies changed.
        layout();
    }

    private static RecyclerView list(View market) {
        return market.findViewById(R.id.car_market_list);
    }

    /** Scrolls the list back to its top and pulls it down. */
    private static void pullDown(View market) {
        list(market).scrollToPosition(0);
        layout();
        View layout = market.findViewById(R.id.smart_refresh_layout);
        // All events share one timestamp. At x 100 the finger goes down at y 60, moves to 120 and
        // then 400, and lifts at 400, a 340-pixel drag that the tests rely on to start a refresh.
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 60}, {MotionEvent.ACTION_MOVE, 120}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}};
        for (int[] m : moves) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 100, m[1], 0));
        }
    }

    private JsonObject newestPost() {
        // Takes the last element of the carMarkets table as the most recent insert.
        JsonArray posts = server.table("carMarkets");
        return posts.get(posts.size() - 1).getAsJsonObject();
    }

    /** A post by user 2: type 0 with one picture, or type 1 with a car model. */
    private void addPost(int type, int carmodelId, String descs, long time) {
        JsonObject post = new JsonObject();
        post.addProperty("userinfoId", 2);
        post.addProperty("type", type);
        // Each key in picKeys ends with a comma, the same form the publish test expects of stored
        // posts. A car-find post has no pictures.
        post.addProperty("picKeys", type == 0 ? "old.png," : "");
        post.addProperty("carmodelId", carmodelId);
        post.addProperty("descs", descs);
        post.addProperty("updateTime", time);
        server.insert("carMarkets", post);
    }

    /** Car-source posts by user 2, older than the seeded ones: 旧车源0 is the oldest. */
    private void addOldPosts(int count) {
        for (int i = 0; i < count; i++) {
            // Adding i keeps the times distinct and increasing, so these posts sort among
            // themselves by index.
            addPost(0, 0, "旧车源" + i, 1500000000000L + i);
        }
    }

    @Test
    public void marketShowsTheThreeRowKindsOpensPicturesAndRefreshes() throws Exception {
        View market = openMarket();
        RecyclerView list = list(market);
        // The seeded data gives three rows, one of each view type. Row 0 is by user 2, row 1 is
        // user 1's own car-find post, and row 2 is by another user.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(CarMarketListAdapter.TYPE_ONE, list.getAdapter().getItemViewType(0));
        assertEquals(CarMarketListAdapter.TYPE_TWO, list.getAdapter().getItemViewType(1));
        assertEquals(CarMarketListAdapter.TYPE_THREE, list.getAdapter().getItemViewType(2));
        // Row 0 holds a nested grid of three pictures. Tapping the second one opens the
        // full-screen viewer inside the fragment.
        RecyclerView grid = row(list, 0).findViewById(R.id.item_car_market_list);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(PASSAT, text(row(list, 1), R.id.item_car_market_list_image_text));
        assertEquals("own post: no report", View.GONE, row(list, 1).findViewById(R.id.item_car_market_list_report).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.item_car_market_list_report).getVisibility());

        View viewer = market.findViewById(R.id.imageViewer);
        click(row(grid, 1).findViewById(R.id.item_car_market_list_image));
        assertEquals(View.VISIBLE, viewer.getVisibility());
        Activity main = (Activity) market.getContext();
        // Only an ACTION_DOWN for Back is dispatched, and the viewer must close on that alone.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(viewer.getVisibility() != View.VISIBLE);
        assertFalse("Back only closed the viewer", main.isFinishing());

        // A post stamped with the current time is the newest, so after the pull it is expected at
        // row 0, making four rows in all.
        addPost(1, 211, "刚发的寻车", System.currentTimeMillis());
        pullDown(market);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("刚发的寻车", text(row(list, 0), R.id.item_car_market_list_title));
    }

    @Test
    public void loadsMoreTwentyAPageUntilAShortPage() throws Exception {
        // Twenty older posts plus the three seeded ones make 23. The first page holds twenty, so
        // one load-more should bring the last three, with the oldest at row 22.
        addOldPosts(20);
        RecyclerView list = list(openMarket());
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolling far past the end reaches the bottom and asks for the next page.
        list.scrollBy(0, 1000000);
        waitUntil(() -> list.getAdapter().getItemCount() == 23);
        assertEquals("旧车源0", text(row(list, 22), R.id.item_car_market_list_title));
        // Scrolling up and then down again tries a second load. The page of three was short, so no
        // further rows may appear.
        list.scrollBy(0, -500);
        list.scrollBy(0, 1000000);
        settle();
        assertEquals("no load after the short page", 23, list.getAdapter().getItemCount());
    }

    @Test
    public void comingBackAfterALoadMoreShowsTheFirstPageAgain() throws Exception {
        addOldPosts(20);
        RecyclerView list = list(openMarket());
        list.scrollBy(0, 1000000);
        waitUntil(() -> list.getAdapter().getItemCount() == 23);
        // Pausing and resuming MainActivity reloads the market, and the list must go back to the
        // first page of twenty instead of keeping all 23.
        mainScreen.pause().resume();
        settle();
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyFurtherPageKeepsTheRows() throws Exception {
        // 17 older posts plus 3 seeded ones make exactly 20, one full page. The next page comes
        // back empty and must not clear the rows.
        addOldPosts(17);
        RecyclerView list = list(openMarket());
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollBy(0, 1000000);
        settle();
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void failedOrGarbledRepliesAreShownAndTheListStillRefreshes() throws Exception {
        addOldPosts(20);
        View market = openMarket();
        RecyclerView list = list(market);
        // With a null body, the next-page request fails at the network. The screen shows the
        // failure toast and keeps its twenty rows.
        replyTo("/carmarket/queryAllCarMarket", 0, null);
        list.scrollBy(0, 1000000);
        waitUntil(() -> "请求失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("a failed further page keeps the rows", 20, list.getAdapter().getItemCount());

        OkHttpUtils.initClient(server.client());
        // The list query now answers with an HTML error page, and the pull-down refresh that
        // follows is expected to empty the list. The shield tap in between gets an empty 502 body
        // and must not crash the app.
        replyTo("/carmarket/queryAllCarMarket", 502, "<html>Bad Gateway</html>");
        replyTo("/carmarket/addCarMarketBlacklist", 502, "");
        click(row(list, 0).findViewById(R.id.item_car_market_list_report));
        click(market.findViewById(R.id.shield_layout));
        pullDown(market);
        waitUntil(() -> list.getAdapter().getItemCount() == 0);

        // Restoring the plain client removes both interceptors, and the next pull brings back all
        // twenty first-page rows.
        OkHttpUtils.initClient(server.client());
        pullDown(market);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void aListThatComesAfterTheScreenClosedIsDropped() throws Exception {
        View market = openMarket();
        CountDownLatch hold = new CountDownLatch(1);
        // The interceptor holds the refresh request on an OkHttp thread until the latch is
        // released, so the reply can be made to arrive after the screen is gone.
        OkHttpUtils.initClient(server.client().newBuilder().addInterceptor(chain -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                // An interrupt is turned into an IOException, the checked exception an interceptor
                // may throw.
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        }).build());
        pullDown(market);
        // Destroying the screen before countDown makes the reply arrive afterwards. This test has
        // no assert of its own and fails only through a crash recorded by AppTestBase.
        mainScreen.pause().stop().destroy();
        hold.countDown();
        settle();
    }

    @Test
    public void shieldHidesAnotherUsersPostForGood() throws Exception {
        View market = openMarket();
        RecyclerView list = list(market);
        // Row 0 is user 2's post, so its menu offers to shield it. After shielding, two rows
        // remain even after a refresh, and the car-find post moves up to row 0.
        click(row(list, 0).findViewById(R.id.item_car_market_list_report));
        assertEquals(View.VISIBLE, market.findViewById(R.id.report_layout).getVisibility());
        click(market.findViewById(R.id.shield_layout));
        waitUntil(() -> "屏蔽成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getItemCount());

        pullDown(market);
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(PASSAT, text(row(list, 0), R.id.item_car_market_list_image_text));
    }

    @Test
    public void complaintIsSentOnceWithAReasonThenTheMenuOffersShieldOnly() throws Exception {
        View market = openMarket();
        // Row 2 is post id 3 by another user, and its complaint option opens the complaint screen
        // with that id.
        click(row(list(market), 2).findViewById(R.id.item_car_market_list_report));
        assertEquals(View.VISIBLE, market.findViewById(R.id.complaint_layout).getVisibility());
        click(market.findViewById(R.id.complaint_layout));
        Intent intent = shadowOf((Activity) market.getContext()).getNextStartedActivity();
        assertEquals(3, intent.getIntExtra("id", 0));

        CarMarketComplainActivity complain = Robolectric.buildActivity(CarMarketComplainActivity.class, intent).setup().get();
        // A reason made only of spaces counts as none: the screen shows a toast, and after
        // settling there is still no complaint row on the server.
        type(complain, R.id.complain_edit, "   ");
        click(complain.findViewById(R.id.complain_btn));
        assertEquals("请输入投诉原因！", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(0, server.table("carMarketComplaints").size());
        type(complain, R.id.complain_edit, "虚假车源");
        click(complain.findViewById(R.id.complain_btn));
        waitUntil(complain::isFinishing);
        assertEquals("虚假车源", server.find("carMarketComplaints", "carMarketId", 3).get("content").getAsString());

        RecyclerView list = list(market);
        // After a refresh, the same row's menu hides the complaint option and offers only
        // shielding, in keeping with the complaint just sent.
        pullDown(market);
        settle();
        click(row(list, 2).findViewById(R.id.item_car_market_list_report));
        assertEquals(View.GONE, market.findViewById(R.id.complaint_layout).getVisibility());
        assertEquals(View.VISIBLE, market.findViewById(R.id.shield_layout).getVisibility());
    }

    private File picture(String name) throws Exception {
        // Writes a 40x30 JPEG, all black as a new TYPE_INT_RGB image is, into the app cache for
        // the picker to return.
        File file = new File(context.getCacheDir(), name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    private byte[] served(String key) throws Exception {
        // Fetches the stored image bytes for a key from the server's image URL, using the server's
        // own client.
        return server.client().newCall(new okhttp3.Request.Builder().url(server.imageBaseUrl() + key).build()).execute().body().bytes();
    }

    /** Taps a slot of the grid and picks the file through PictureSelector and the system picker. */
    private void pick(IssueCarSourceActivity activity, int slot, File file) throws Exception {
        RecyclerView grid = activity.findViewById(R.id.issue_list);
        click(row(grid, slot).findViewById(R.id.item_issue_image));
        // Tapping the slot starts PictureSelectActivity for a result, and that activity starts the
        // system picker. The file URI is fed back to the picker, and the picker's result code and
        // intent are then passed on to the issue screen.
        Intent toPicker = shadowOf(activity).getNextStartedActivityForResult().intent;
        PictureSelectActivity picker = Robolectric.buildActivity(PictureSelectActivity.class, toPicker).setup().get();
        Intent toSystem = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(toSystem, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(activity).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The slot's delete button becoming visible marks that the picture has been added to the
        // grid.
        waitUntil(() -> row(grid, slot).findViewById(R.id.item_issue_delete).getVisibility() == View.VISIBLE);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publishCarSourceWithPicturesLeadsTheMarket() throws Exception {
        signIn("13800000001", "abc123");
        IssueCarSourceActivity activity = Robolectric.buildActivity(IssueCarSourceActivity.class).setup().get();
        View publish = activity.findViewById(R.id.title_issue_btn);
        RecyclerView grid = activity.findViewById(R.id.issue_list);
        assertFalse(publish.isClickable());
        type(activity, R.id.issue_edit, "黑色帕萨特一台");
        assertFalse("no picture yet", publish.isClickable());
        pick(activity, 0, picture("a.jpg"));
        pick(activity, 1, picture("b.jpg"));
        // Two pictures plus the add tile make three grid items. Deleting slot 0 leaves picture b
        // and the add tile.
        assertEquals(3, grid.getAdapter().getItemCount());
        click(row(grid, 0).findViewById(R.id.item_issue_delete));
        assertEquals(2, grid.getAdapter().getItemCount());
        type(activity, R.id.issue_edit, "");
        assertFalse("no text", publish.isClickable());
        type(activity, R.id.issue_edit, "黑色帕萨特一台");
        assertTrue(publish.isClickable());
        // The first publish gets a 502 HTML page, shows the failure toast and keeps the screen
        // open. The retry with the plain client succeeds.
        replyTo("/carmarket/publishCar", 502, "<html>Bad Gateway</html>");
        click(publish);
        waitUntil(() -> "请求失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        OkHttpUtils.initClient(server.client());
        click(publish);
        waitUntil(activity::isFinishing);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, result.getIntExtra("success", 0));
        // For a car source the result screen gets success 1 and from 0. The car-find test expects
        // from 1.
        assertEquals(0, result.getIntExtra("from", -1));
        String key = newestPost().get("picKeys").getAsString();
        // Only b remains, so picKeys holds one key followed by a comma, and split gives one
        // element. The comma is stripped before fetching the served bytes to compare them with the
        // file.
        assertEquals(1, key.split(",").length);
        assertTrue("the picture kept is b", Arrays.equals(java.nio.file.Files.readAllBytes(new File(context.getCacheDir(), "b.jpg").toPath()),
                served(key.replace(",", ""))));

        IssueResultActivity done = Robolectric.buildActivity(IssueResultActivity.class, result).setup().get();
        // On the result screen, Continue opens the issue screen for the same kind of post and
        // finishes itself.
        click(done.findViewById(R.id.issue_result_continue));
        assertEquals(IssueCarSourceActivity.class.getName(), startedClass(done));
        assertTrue(done.isFinishing());

        // A fresh MainActivity shows four rows, with the new post first as a picture row.
        RecyclerView list = list(showMarket());
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(CarMarketListAdapter.TYPE_THREE, list.getAdapter().getItemViewType(0));
        assertEquals("黑色帕萨特一台", text(row(list, 0), R.id.item_car_market_list_title));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nineTakeTheAddTileAndTheTextStopsAtAHundred() throws Exception {
        signIn("13800000001", "abc123");
        IssueCarSourceActivity activity = Robolectric.buildActivity(IssueCarSourceActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.issue_list);
        // Nine picks fill every slot, so the grid has nine items and no add tile.
        for (int i = 0; i < 9; i++) {
            pick(activity, i, picture("p" + i + ".jpg"));
        }
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals("no add tile", View.VISIBLE, row(grid, 8).findViewById(R.id.item_issue_delete).getVisibility());
        // told starts at the nine items the grid shows and follows insert and remove
        // notifications. It ends at 9 only if deleting one picture reports both the removal and
        // the return of the add tile.
        int[] told = {9};
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                told[0] -= count;
            }
        });
        click(row(grid, 8).findViewById(R.id.item_issue_delete));
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals("the grid is told of the add tile", 9, told[0]);
        assertEquals("the add tile is back", View.GONE, row(grid, 8).findViewById(R.id.item_issue_delete).getVisibility());

        EditText edit = activity.findViewById(R.id.issue_edit);
        // new char[120] holds only '\0', and the replace turns it into 120 copies of one
        // character. The field keeps 100 of them, shows the limit toast, and the counter reads
        // 100.
        edit.setText(new String(new char[120]).replace('\0', '车'));
        assertEquals(100, edit.length());
        assertEquals("最多输入100个字！", ShadowToast.getTextOfLatestToast());
        assertEquals("100", text(activity.getWindow().getDecorView(), R.id.issue_text_count));
        click(activity.findViewById(R.id.title_issue_btn));
        waitUntil(activity::isFinishing);
        // After one picture was deleted, eight remain, and the stored description is cut to 100
        // characters.
        assertEquals(8, newestPost().get("picKeys").getAsString().split(",").length);
        assertEquals(100, newestPost().get("descs").getAsString().length());
    }

    @Test
    public void publishCarFindThroughTheThreeModelLevels() throws Exception {
        signIn("13800000001", "abc123");
        IssueCarFindActivity activity = Robolectric.buildActivity(IssueCarFindActivity.class).setup().get();
        View publish = activity.findViewById(R.id.title_issue_btn);
        RecyclerView first = activity.findViewById(R.id.car_model_first_list);
        RecyclerView second = activity.findViewById(R.id.car_model_second_list);
        RecyclerView third = activity.findViewById(R.id.car_model_third_list);
        type(activity, R.id.issue_edit, "求一台卡罗拉");
        assertFalse("no car model yet", publish.isClickable());
        click(activity.findViewById(R.id.issue_car_model_layout));
        View choose = activity.findViewById(R.id.car_model_choose_layout);
        assertEquals(View.VISIBLE, choose.getVisibility());
        // Each model level fills the next list from a server reply. The first level has two
        // entries; picking the second loads one second-level entry, then one third-level entry.
        // Picking that one closes the chooser and sets the model text.
        waitUntil(() -> first.getAdapter().getItemCount() == 2);
        click(row(first, 1));
        waitUntil(() -> second.getAdapter().getItemCount() == 1);
        assertEquals("卡罗拉", text(row(second, 0), R.id.second_model_name));
        click(row(second, 0));
        waitUntil(() -> third.getAdapter().getItemCount() == 1);
        click(row(third, 0));
        assertEquals(View.GONE, choose.getVisibility());
        assertEquals("卡罗拉 2020款 1.2T 先锋版", text(activity.getWindow().getDecorView(), R.id.issue_car_model_text));
        assertTrue(publish.isClickable());
        click(publish);
        waitUntil(activity::isFinishing);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(IssueResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("success", 0));
        // from is 1 for a car find, against 0 for a car source.
        assertEquals(1, result.getIntExtra("from", 0));
        IssueResultActivity done = Robolectric.buildActivity(IssueResultActivity.class, result).setup().get();
        click(done.findViewById(R.id.issue_result_continue));
        assertEquals(IssueCarFindActivity.class.getName(), startedClass(done));

        RecyclerView list = list(showMarket());
        // The new post leads the market as a car-find row showing the chosen model.
        assertEquals(CarMarketListAdapter.TYPE_TWO, list.getAdapter().getItemViewType(0));
        assertEquals("求一台卡罗拉", text(row(list, 0), R.id.item_car_market_list_title));
        assertEquals("卡罗拉 2020款 1.2T 先锋版", text(row(list, 0), R.id.item_car_market_list_image_text));
    }

    @Test
    public void carFindRowOpensItsDetails() throws Exception {
        View market = openMarket();
        // Row 1 is the seeded car-find post. Its details are filled in from a reply, so the test
        // waits for the name to become non-empty.
        click(row(list(market), 1));
        Intent intent = shadowOf((Activity) market.getContext()).getNextStartedActivity();
        assertEquals(CarMarketDetailsActivity.class.getName(), intent.getComponent().getClassName());
        CarMarketDetailsActivity details = Robolectric.buildActivity(CarMarketDetailsActivity.class, intent).setup().get();
        View screen = details.getWindow().getDecorView();
        waitUntil(() -> !text(screen, R.id.details_name).isEmpty());
        assertEquals("王顾问", text(screen, R.id.details_name));
        assertEquals("求一台帕萨特，黑色优先", text(screen, R.id.details_desc));
        assertEquals(PASSAT, text(screen, R.id.details_car_model));
    }

    @Test
    public void ownPageDeletesAPostAndOthersPagesDoNot() throws Exception {
        View market = openMarket();
        // The user area of row 0 opens user 2's page with id 2 and no type extra, and none of the
        // rows on that page offers delete.
        click(row(list(market), 0).findViewById(R.id.item_car_market_list_user_layout));
        Intent other = shadowOf((Activity) market.getContext()).getNextStartedActivity();
        assertEquals(2, other.getIntExtra("id", 0));
        CarMarketUserPageActivity page = Robolectric.buildActivity(CarMarketUserPageActivity.class, other).setup().get();
        RecyclerView posts = page.findViewById(R.id.user_page_list);
        waitUntil(() -> posts.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, row(posts, 0).findViewById(R.id.item_car_market_list_delete).getVisibility());

        // type 1 with user 1's own id opens the own page, whose rows offer delete but not report.
        // Deleting post id 2 empties the page and removes the post from the server table.
        Intent mine = new Intent(context, CarMarketUserPageActivity.class).putExtra("id", 1).putExtra("type", 1);
        CarMarketUserPageActivity own = Robolectric.buildActivity(CarMarketUserPageActivity.class, mine).setup().get();
        RecyclerView ownPosts = own.findViewById(R.id.user_page_list);
        waitUntil(() -> ownPosts.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, row(ownPosts, 0).findViewById(R.id.item_car_market_list_report).getVisibility());
        click(row(ownPosts, 0).findViewById(R.id.item_car_market_list_delete));
        waitUntil(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ownPosts.getAdapter().getItemCount());
        assertNull(server.find("carMarkets", "id", 2));

        // Back on the market, two rows remain, and the former row 2 moves up to row 1.
        RecyclerView list = list(showMarket());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(CarMarketListAdapter.TYPE_THREE, list.getAdapter().getItemViewType(1));
    }

    @Test
    public void anEndedSessionSendsTheUserToLogin() throws Exception {
        signIn("13800000001", "abc123");
        // Clearing every server session invalidates user 1's stored token. The own page's first
        // request must then open LoginActivity, show a toast about logging in, and clear the
        // stored token.
        server.sessions.clear();
        Intent mine = new Intent(context, CarMarketUserPageActivity.class).putExtra("id", 1).putExtra("type", 1);
        CarMarketUserPageActivity own = Robolectric.buildActivity(CarMarketUserPageActivity.class, mine).setup().get();
        waitUntil(own::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("登录"));
        assertEquals(LoginActivity.class.getName(), startedClass(own));
        assertTrue(SharedPreferencesUtil.getUserToken(context).isEmpty());
    }
}
