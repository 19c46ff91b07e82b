/*
 * Exercises the verification screens through Robolectric: the already and review lists built from
 * seeded profits rows, a row's detail dialog, and the create screen that submits a new profits
 * row. fill() walks the create screen through activity, store, name, phone and image, leaving only
 * the rule check box, and both create tests start from it. Chooser dialogs are read through
 * ShadowAlertDialog, and results are checked both on screen and in the server's tables.
 */
package com.tencent.carwaiter.verify;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.carwaiter.AppTestBase;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.mine.CreateVerificationActivity;
import com.tencent.carwaiter.activity.mine.VerificationActivity;
import com.tencent.carwaiter.activity.terrace.TerraceDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The verification lists with their details, and creating a verification, against the stand-in. */
public class VerificationTest extends AppTestBase {

    /**
     * Reads the text of the TextView with the given id under parent; a wrong id or view type ends
     * in an exception rather than a failed assertion.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Builds VerificationActivity with the tag extra that picks the list, which is "already" or
     * "review" in these tests.
     */
    private VerificationActivity list(String tag) {
        return Robolectric.buildActivity(VerificationActivity.class, new Intent().putExtra("tag", tag)).setup().get();
    }

    /** The list in the chooser dialog the screen opened last, once it has rows. */
    private RecyclerView chooser(int rows) throws Exception {
        // Takes the first child of the dialog's custom content as its RecyclerView, and the cast
        // fails if it is anything else. The wait needs the exact row count, so a different count
        // never satisfies it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView list = (RecyclerView) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        waitUntil(() -> list.getChildCount() == rows);
        return list;
    }

    /** Holds quotas in activity 1, then fills every field but the rule, through the screen. */
    private CreateVerificationActivity fill() throws Exception {
        // The order for activity 1 is seeded before the screen opens, and the activity chooser
        // then shows a single row carrying that activity's title.
        signIn("13800000001", "abc123");
        server.table("lockOrders").add(JsonParser.parseString(
                "{\"userId\":1,\"activityId\":1,\"carmodelId\":111,\"storeId\":1,\"carNum\":1,\"money\":500}"));
        CreateVerificationActivity create = Robolectric.buildActivity(CreateVerificationActivity.class).setup().get();
        click(create.findViewById(R.id.choose_activity_layout));
        click(chooser(1).getChildAt(0));
        assertEquals("朗逸限时加急", text(create.getWindow().getDecorView(), R.id.activity_name));
        click(create.findViewById(R.id.choose_stores_layout));
        // Row 1 of the three stores is chosen; the create test later finds storeId 2 in the saved
        // row.
        click(chooser(3).getChildAt(1).findViewById(R.id.choose_name));
        assertEquals("广州番禺汽车城", text(create.getWindow().getDecorView(), R.id.stores_name));
        ((EditText) create.findViewById(R.id.edit_user_name)).setText("王五");
        ((EditText) create.findViewById(R.id.edit_user_phone)).setText("13912345678");
        // The image button starts a picker for a result. The test writes a PNG, then answers the
        // picker's intent with RESULT_OK and the file path under image_Path, after which the hint
        // layout is hidden.
        click(create.findViewById(R.id.choose_image_layout));
        File file = new File(context.getCacheDir(), "sale.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("image_Path", file.getPath()));
        assertEquals(View.GONE, create.findViewById(R.id.choose_hint_layout).getVisibility());
        return create;
    }

    /**
     * Three profits rows are seeded: status 0 and status 1 for user 1, and status 1 for user 2.
     * The already list shows only user 1's status 1 row and the review list only the status 0 row,
     * so rows are split by status and limited to the signed-in user.
     */
    @Test
    public void listsShowTheUsersVerificationsByStateAndTheirDetails() throws Exception {
        signIn("13800000001", "abc123");
        for (String row : new String[]{"{\"id\":1,\"userinfoId\":1,\"userId\":1,\"status\":0,\"userName\":\"张三\",\"userPhone\":\"13911111111\"}",
                "{\"id\":2,\"userinfoId\":2,\"userId\":1,\"status\":1,\"userName\":\"李四\",\"userPhone\":\"13922222222\",\"title\":\"卡罗拉冲量\",\"storeName\":\"杭州滨江丰田4S店\",\"createTime\":\"2024-05-01 10:00:00\"}",
                "{\"id\":3,\"userinfoId\":3,\"userId\":2,\"status\":1,\"userName\":\"赵六\",\"userPhone\":\"13933333333\"}"}) {
            server.table("profits").add(JsonParser.parseString(row));
        }
        VerificationActivity already = list("already");
        RecyclerView rows = already.findViewById(R.id.verification_list);
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("李四", text(rows.getChildAt(0), R.id.item_verification_name));
        assertEquals("13922222222", text(rows.getChildAt(0), R.id.item_verification_phone));
        assertEquals("已核实", text(rows.getChildAt(0), R.id.item_verification_state));
        // Tapping a row opens a dialog whose message lists title, store, customer name and phone,
        // time and state, each taken from the seeded row.
        click(rows.getChildAt(0));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("活动：卡罗拉冲量\n门店：杭州滨江丰田4S店\n客户姓名：李四\n客户手机号：13922222222\n提交时间：2024-05-01 10:00:00\n状态：已核实",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        RecyclerView review = list("review").findViewById(R.id.verification_list);
        waitUntil(() -> review.getChildCount() == 1);
        assertEquals("张三", text(review.getChildAt(0), R.id.item_verification_name));
        assertEquals("审核中", text(review.getChildAt(0), R.id.item_verification_state));
    }

    /**
     * Starting from fill(), the details link inside the activity chooser opens activity 1.
     * Accepting the rule and tapping next saves a profits row with store 2 and the entered name,
     * then finishes the screen, and the new row shows under review.
     */
    @Test
    public void createAVerificationThatShowsUnderReview() throws Exception {
        CreateVerificationActivity create = fill();
        click(create.findViewById(R.id.choose_activity_layout));
        click(chooser(1).getChildAt(0).findViewById(R.id.item_verification_activity_details));
        Intent details = shadowOf(create).getNextStartedActivity();
        assertEquals(TerraceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("id", 0));
        assertEquals(1, details.getIntExtra("picType", 0));

        // The check box is the one field fill() leaves unset, so the submit can go through now.
        click(create.findViewById(R.id.check_box));
        click(create.findViewById(R.id.next_btn));
        waitUntil(create::isFinishing);
        assertEquals("提交成功，请等待审核！", ShadowToast.getTextOfLatestToast());
        // The table was empty before, so index 0 is the submitted row.
        JsonObject row = server.table("profits").get(0).getAsJsonObject();
        assertEquals(2, row.get("storeId").getAsInt());
        assertEquals("王五", row.get("userName").getAsString());

        RecyclerView review = list("review").findViewById(R.id.verification_list);
        waitUntil(() -> review.getChildCount() == 1);
        assertEquals("13912345678", text(review.getChildAt(0), R.id.item_verification_phone));
        assertEquals("审核中", text(review.getChildAt(0), R.id.item_verification_state));
    }

    /**
     * With the rule not accepted, the submit is refused first. Once it is accepted, a ten-digit
     * phone number is refused as incomplete, and nothing reaches the profits table.
     */
    @Test
    public void nothingIsSentWithAFieldMissingOrTheRuleNotAccepted() throws Exception {
        CreateVerificationActivity create = fill();
        click(create.findViewById(R.id.next_btn));
        assertEquals("请先阅读并同意核销规则！", ShadowToast.getTextOfLatestToast());
        click(create.findViewById(R.id.check_box));
        ((EditText) create.findViewById(R.id.edit_user_phone)).setText("1391234567");
        click(create.findViewById(R.id.next_btn));
        assertEquals("请填写完整的核实信息！", ShadowToast.getTextOfLatestToast());
        // The short sleep gives a request, had one been sent, time to reach the server before the
        // table is checked.
        Thread.sleep(300);
        assertTrue(server.table("profits").size() == 0 && !create.isFinishing());
    }
}
