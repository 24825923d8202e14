/*
 * Robolectric tests of CategoryNavigationActivity opened with a function id and a title. They
 * cover the grid contents, the hotline button, click reporting to the Statistics log, the routing
 * of item ids, the login gate and red point refreshing. Each test builds its own activity through
 * open. tap clicks a grid cell and returns whatever activity that started, or null.
 */
package com.health.patient.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.consultation.ConsultationListActivity;
import com.health.patient.login.LoginActivity;
import com.health.patient.videodiagnosis.PatientVideoDiagnosisActivity;
import com.evtario.appbase.webview.WebViewActivity;
import com.qinyang.yiyuan.R;
import com.qinyang.yiyuan.StandIn;
import com.yht.messagecenter.event.RefreshRedPointEvent;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class CategoryNavigationTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    private static CategoryNavigationActivity open(String functionId, String title) {
        // Both extras are read by the activity: the function id picks the category's items and the
        // title fills the title bar.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryNavigationActivity.class)
                .putExtra(NavigationActivity.EXTRA_FUNCTION_ID, functionId).putExtra(NavigationActivity.EXTRA_TITLE, title);
        return Robolectric.buildActivity(CategoryNavigationActivity.class, intent).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent tap(CategoryNavigationActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.ptr_gridview);
        // performItemClick runs the grid's item listener as a real tap would, with the position
        // also passed as the row id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void categoryShowsTitleItemsAndHotlineThatDials() throws Exception {
        StandIn.login("13800000001");
        CategoryNavigationActivity activity = open("jiankangzixun", "健康资讯");
        assertEquals("健康资讯", text(activity.getWindow().getDecorView(), R.id.title_text));
        GridView grid = activity.findViewById(R.id.ptr_gridview);
        // jiankangzixun gives one column with five items, and the first item's icon is visible.
        assertEquals(1, grid.getNumColumns());
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("便民服务", text(grid.getChildAt(0), R.id.navigation_item_title));
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.navigation_item_icon).getVisibility());

        View hotline = activity.findViewById(R.id.fabBtn);
        // Visible only in this case. The next test shows it GONE for the same category before
        // login, and for wodeyuyue after login.
        assertEquals(View.VISIBLE, hotline.getVisibility());
        StandIn.click(hotline);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // The hotline opens the dialer rather than calling, with the number carried as a tel: uri.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88886666", dial.getDataString());

        // The title bar's back button finishes the activity.
        activity.findViewById(R.id.title_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hotlineHiddenWithoutTelephoneOrOutsidePhoneConfig() throws Exception {
        assertEquals(View.GONE, open("jiankangzixun", "健康资讯").findViewById(R.id.fabBtn).getVisibility());
        StandIn.login("13800000001");
        assertEquals(View.GONE, open("wodeyuyue", "我的预约").findViewById(R.id.fabBtn).getVisibility());
    }

    @Test
    public void newsCategoryOpensConsultationListAndClicksAreReported() {
        CategoryNavigationActivity activity = open("jiankangzixun", "健康资讯");
        // Item 1 of jiankangzixun opens the consultation list, with its title and type code as
        // extras.
        Intent list = tap(activity, 1);
        assertEquals(ConsultationListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("急救常识", list.getStringExtra("title"));
        assertEquals("news:first_aid", list.getStringExtra("consultation_type_code"));
        tap(activity, 0);
        // Each tap is logged under Statistics as CategoryNavigation_ followed by the item id. The
        // first tap reports "since last: first", and later taps report the milliseconds since the
        // previous one.
        String log = ShadowLog.getLogsForTag("Statistics").toString();
        assertTrue(log, log.contains("CategoryNavigation_jijuechangshi, since last: first"));
        assertTrue(log, log.matches("(?s).*CategoryNavigation_bianminfuwu, since last: \\d+ ms.*"));
    }

    @Test
    public void otherIdsGoToTheBaseRouting() {
        // Item 4 is left to the base routing, which opens a web page whose url is a full localhost
        // address.
        Intent web = tap(open("jiankangzixun", "健康资讯"), 4);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:8089/h5/guide.html", web.getStringExtra("url"));

        CategoryNavigationActivity me = open("wodedingdan", "我的订单");
        // gotoItemTarget returns true when it starts something. wodeyuyue opens another
        // CategoryNavigationActivity with that id and its own title, not the caller's.
        // zhinengdaozhen returns false and starts nothing.
        assertTrue(me.gotoItemTarget("wodeyuyue", "我的订单"));
        Intent sub = shadowOf(me).getNextStartedActivity();
        assertEquals("wodeyuyue", sub.getStringExtra(NavigationActivity.EXTRA_FUNCTION_ID));
        assertEquals("我的预约", sub.getStringExtra(NavigationActivity.EXTRA_TITLE));
        assertEquals(false, me.gotoItemTarget("zhinengdaozhen", "我的订单"));
        assertTrue(me.gotoItemTarget("yaopindingdan", "我的订单"));
        assertEquals("com.health.patient.mydrugorder.DrugOrderListActivity",
                shadowOf(me).getNextStartedActivity().getComponent().getClassName());
        assertTrue(me.gotoItemTarget(PatientVideoDiagnosisActivity.FUNCTION_ID, "我的订单"));
        assertEquals(PatientVideoDiagnosisActivity.class.getName(),
                shadowOf(me).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginGatedItemOpensLoginThenItsTarget() throws Exception {
        CategoryNavigationActivity activity = open("wodeyuyue", "我的预约");
        // While logged out, a login-gated item opens LoginActivity first. After login, the
        // activity starts the item's web page itself, with no second tap.
        Intent login = tap(activity, 1);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        StandIn.login("13800000001");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://localhost:8089/h5/physical_exam_records.html", web.getStringExtra("url"));
    }

    @Test
    public void loginNotStartedByAnItemReplaysNothing() throws Exception {
        CategoryNavigationActivity activity = open("wodeyuyue", "我的预约");
        StandIn.login("13800000001");
        // A login that no item asked for starts nothing afterwards, so only the item that sent the
        // user to login gets replayed.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resumeWhileLoggedInFetchesRedPointsAndTheEventRedraws() throws Exception {
        StandIn.login("13800000001");
        CategoryNavigationActivity activity = open("wodedingdan", "我的订单");
        // Resuming while logged in fetches the red point counts, and the test waits until
        // AppSharedPreferencesHelper holds them.
        StandIn.await(() -> AppSharedPreferencesHelper.getRedPointCount("jianchabaogao") == 2);
        assertEquals(1, AppSharedPreferencesHelper.getRedPointItemDrugOrderValue(0));
        final int[] redraws = {0};
        ((GridView) activity.findViewById(R.id.ptr_gridview)).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        });
        // Posting a RefreshRedPointEvent, even with an empty map, makes the activity notify the
        // grid's adapter exactly once.
        EventBus.getDefault().post(new RefreshRedPointEvent(new HashMap<String, Integer>()));
        assertEquals(1, redraws[0]);
    }
}
