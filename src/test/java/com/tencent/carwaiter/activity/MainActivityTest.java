/*
 * Checks three things about MainActivity. On start it refreshes the stored user info and the image
 * base URL. Its three tabs switch the pager and recolour their labels. An error reply for the user
 * info leaves the stored info as it was. signIn sets up the stored state first, and the first test
 * blanks parts of it so that the activity's own loading can be observed.
 */
package com.tencent.carwaiter.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.tencent.carwaiter.AppTestBase;
import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTestBase {

    @Test
    public void tabsSwitchPagesAndUserInfoIsStored() throws Exception {
        signIn("13800000001", "abc123");
        // The stored user info and the image URL are both blanked, so the wait below passes only
        // once MainActivity has loaded them again.
        SharedPreferencesUtil.setUserInfo(context, "");
        Constant.APP_BASE_IMAGE_URL = "";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> !Constant.APP_BASE_IMAGE_URL.isEmpty() && !SharedPreferencesUtil.checkSharedPreferences(context, "user_info").isEmpty());
        assertEquals("王顾问", SharedPreferencesUtil.getUserInfo(context).getData().getUsername());
        assertEquals(server.baseUrl() + "/files/", Constant.APP_BASE_IMAGE_URL);

        ViewPager pager = activity.findViewById(R.id.main_tab_viewpager);
        int selected = activity.getResources().getColor(R.color.color_tab_text_selected);
        int normal = activity.getResources().getColor(R.color.color_tab_text_normal);
        int[][] tabs = {{R.id.main_tab_terrace_layout, R.id.main_tab_terrace_text},
                {R.id.main_tab_market_layout, R.id.main_tab_market_text},
                {R.id.main_tab_mine_layout, R.id.main_tab_mine_text}};
        // Visits pages 1, 2 and then 0, so every tab is clicked and the first tab is checked after
        // leaving it. For each page, only the clicked tab's label may have the selected colour.
        for (int page : new int[]{1, 2, 0}) {
            click(activity.findViewById(tabs[page][0]));
            assertEquals(page, pager.getCurrentItem());
            for (int other = 0; other < 3; other++) {
                assertEquals(other == page ? selected : normal,
                        ((TextView) activity.findViewById(tabs[other][1])).getCurrentTextColor());
            }
        }
    }

    @Test
    public void anErrorPageForTheUserInfoLeavesTheStoredInfo() throws Exception {
        signIn("13800000001", "abc123");
        // A 502 with an HTML body must not overwrite the user info that signIn stored.
        replyTo("/user/userInfoByToken", 502, "<html>Bad Gateway</html>");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertEquals("王顾问", SharedPreferencesUtil.getUserInfo(context).getData().getUsername());
    }
}
