/*
 * Exercises MineActivityV2 and its MineAdapter rows under Robolectric. It covers how the launcher
 * treats the tab, the row layout by view type, taps that start screens or ask for login, the
 * cached and fetched membership and profile, events that change the held model, and red points on
 * rows. Rows are found by function id through position and rebound on demand through row, so
 * assertions read what the adapter would draw now rather than what the RecyclerView happens to
 * have laid out. Later loads are awaited with StandIn.await, and tests that need a user call
 * StandIn.login before opening the activity.
 */
package com.health.patient.tabmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.db.MyInfoDB;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.main.MainActivity;
import com.health.patient.util.PatientUtil;
import com.qinyang.yiyuan.R;
import com.qinyang.yiyuan.StandIn;
import com.yht.event.RefreshAccountAvatarEvent;
import com.yht.event.RefreshInfoEvent;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MineActivityV2Test {

    /**
     * Set by open or by a controller; every helper below reads the list and adapter from it.
     */
    private MineActivityV2 activity;

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    private MineActivityV2 open() {
        activity = Robolectric.buildActivity(MineActivityV2.class).setup().get();
        return activity;
    }

    private RecyclerView list() {
        // The RecyclerView held inside the pull-to-refresh wrapper; both the adapter and bound
        // rows come from it.
        return activity.pullToRefreshRecyclerView.getRefreshableView();
    }

    private MineAdapter adapter() {
        return (MineAdapter) list().getAdapter();
    }

    /** The row of that position, bound afresh. */
    private View row(int position) {
        // A holder is created for the position's view type and bound directly, so the result never
        // depends on which rows the RecyclerView has laid out or recycled.
        BaseViewHolder holder = adapter().createViewHolder(list(), adapter().getItemViewType(position));
        adapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private int position(String functionId) {
        // Linear search from the top for the first item whose FirstPageItemInfo has this function
        // id; items with no FirstPageItemInfo are skipped.
        for (int i = 0; i < adapter().getItemCount(); i++) {
            if (adapter().getItem(i).getFirstPageItemInfo() != null
                    && functionId.equals(adapter().getItem(i).getFirstPageItemInfo().getFuncionid())) {
                return i;
            }
        }
        // A missing id fails the test, with the id as the failure message.
        throw new AssertionError(functionId);
    }

    private String tap(String functionId) {
        // Calls the click handler directly with a null view; the started intent, if any, is
        // popped, so a null return means the tap started nothing.
        activity.onItemClick(adapter(), null, position(functionId));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private String name() {
        // Rebinds row 0 on every call, so the name reflects the activity's current membership
        // data.
        return ((TextView) row(0).findViewById(R.id.treat_people_name)).getText().toString();
    }

    @Test
    public void launcherShowsTheProfileTabOnEachStartAndLeavesWithIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Setting up MainActivity starts the profile tab at once.
        assertEquals(MineActivityV2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        MainActivity.start(main, false);
        // start with false relaunches MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which the test
        // delivers back to the same instance through newIntent.
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Returning to the instance with that intent makes it start the tab again and keeps it
        // alive.
        controller.pause().stop().restart().newIntent(start).resume();
        assertEquals(MineActivityV2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.isFinishing());
        // Returning again with no new intent finishes MainActivity, so it leaves together with the
        // tab.
        controller.pause().stop().restart().resume();
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedOutTabShowsLoginRowThenGroupsWithDividers() {
        open();
        assertEquals("我的", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        // The view types joined into one string describe the whole list: 29 items, type 1 first,
        // then three groups that each open with type 3 followed by alternating 2 and 4; any change
        // in order or count shows as a string mismatch.
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < adapter().getItemCount(); i++) {
            types.append(adapter().getItemViewType(i));
        }
        assertEquals("1" + "3242" + "32424242424242" + "3242424242", types.toString());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.user_not_logged_in_layout).getVisibility());
        // Clicking the not-logged-in layout of a freshly bound first row starts login.
        StandIn.click(row(0).findViewById(R.id.user_not_logged_in_layout));
        assertEquals("com.health.patient.login.LoginActivity", shadowOf(activity).getNextStartedActivity()
                .getComponent().getClassName());
        // While logged out, this row starts nothing and shows a dialog instead.
        assertEquals(null, tap("shanchujiuzhenren"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void loggedInShowsCachedMembershipThenTheServersAndStoresTheProfile() throws Exception {
        StandIn.login("13800000001");
        // Membership JSON saved in preferences before create gives the first row a name to show
        // before the server answers.
        AppSharedPreferencesHelper.setMembershipInformation("{\"cardId\":\"card-2\",\"name\":\"旧名字\"}");
        ActivityController<MineActivityV2> controller = Robolectric.buildActivity(MineActivityV2.class).create();
        activity = controller.get();
        assertEquals("旧名字", name());
        controller.start().resume().visible();
        // After resume, the fetched membership replaces the cached name and is written back to the
        // same preference.
        StandIn.await(() -> "张建国".equals(name()));
        assertEquals("张建国", JSON.parseObject(AppSharedPreferencesHelper.getMembershipInformation("")).getString("name"));
        // Once the profile with guid user-1 is held, refreshMyInfo writes it to my_info; the table
        // then holds exactly one row, and that row reads back by guid.
        StandIn.await(() -> activity.patientInfoModel != null && "user-1".equals(activity.patientInfoModel.getGuid()));
        activity.refreshMyInfo(activity.patientInfoModel);
        assertEquals(1, MyInfoDB.getInstance(activity).getReadableDatabase().query("my_info", null, null, null,
                null, null, null).getCount());
        assertEquals("张伟", PatientInfoModel.parsePatientModel(MyInfoDB.getInstance(activity).query("user-1")).getName());

        // A null membership leaves the shown name unchanged.
        activity.refreshMembershipInfo(null);
        assertEquals("张建国", name());
        // A pull-down with a null view reloads, and the first row then shows the name from that
        // load.
        activity.onPullDownToRefresh(null);
        StandIn.await(() -> "张伟".equals(name()));

        // Selecting card-2 through EventBus switches the first row back to the name tied to that
        // card.
        EventBus.getDefault().post(new SelectVisitCardEvent(card("card-2")));
        StandIn.await(() -> "张建国".equals(name()));
    }

    private static RegistrationCard card(String id) {
        // Only the id is set, which is all the select event needs here.
        RegistrationCard card = new RegistrationCard();
        card.setCard_id(id);
        return card;
    }

    @Test
    public void rowTapsOpenTheirScreensAndAreReported() throws Exception {
        StandIn.login("13800000001");
        open();
        assertEquals("com.health.patient.registrationpeople.RegistrationPeopleActivity", tap("shanchujiuzhenren"));
        assertEquals("com.health.patient.mycurrentappointment.CurrentAppointmentTabActivity", tap("wodeguahao"));
        assertEquals("com.evtario.appbase.webview.WebViewActivity", tap("manyidupingjia"));
        assertEquals("com.health.patient.feedback.FeedbackActivity", tap("yijianfankui"));
        assertEquals("com.health.patient.about.AboutActivity", tap("guanyu"));
        assertEquals("com.health.patient.membership.rights.MembershipRightsActivity", tap("huiyuanquanyi"));
        assertEquals("com.health.patient.navigation.CategoryNavigationActivity", tap("wodeyuyue"));
        assertEquals("com.health.patient.payment.PaymentActivity", tap("zaixianjiaofei"));
        assertEquals("com.evtario.appbase.webview.WebViewActivity", tap("jianyanbaogao"));
        assertEquals("com.evtario.appbase.webview.WebViewActivity", tap("jianchabaogao"));
        // The personal-info row only routes to the edit screen once a profile with a guid is held,
        // so it is tapped last, after waiting.
        StandIn.await(() -> activity.patientInfoModel != null && activity.patientInfoModel.getGuid() != null);
        assertEquals("com.health.patient.minedetail.NewEditMyDetailInfoActivity", tap("gerenxinxi"));
        // Taps are reported under the Statistics log tag; three of the reports must appear, and
        // the whole log is the failure message.
        String log = ShadowLog.getLogsForTag("Statistics").toString();
        assertTrue(log, log.contains("I_Satisfaction") && log.contains("I_Feedback") && log.contains("I_Memberzone"));
    }

    @Test
    public void detailsOpenByProfileAndLoggedOutOpensLogin() throws Exception {
        // Logged out, gotoDetail with a null view opens login.
        open().gotoDetail(null);
        assertEquals("com.health.patient.login.LoginActivity", shadowOf(activity).getNextStartedActivity()
                .getComponent().getClassName());
        // With a second user logged in and a loaded profile, gotoDetail opens
        // MineDetailInfoActivity, a different screen from the one the personal-info row opens.
        StandIn.login("13800000002");
        open();
        StandIn.await(() -> activity.patientInfoModel != null && activity.patientInfoModel.getGuid() != null);
        activity.gotoDetail(null);
        assertEquals("com.health.patient.minedetail.MineDetailInfoActivity", shadowOf(activity)
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterLoginTheRememberedTargetOpens() throws Exception {
        open();
        // Tapping a guarded row while logged out starts login and remembers the row.
        assertEquals("com.health.patient.login.LoginActivity", tap("gerenxinxi"));
        StandIn.login("13800000001");
        // Logging in afterwards makes the activity start the remembered target later, so the test
        // peeks without popping until it appears.
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("com.health.patient.minedetail.NewEditMyDetailInfoActivity", shadowOf(activity)
                .getNextStartedActivity().getComponent().getClassName());

        // Clearing the login info logs out again without reopening the activity.
        AppSharedPreferencesHelper.setLoginInfo("", "", "", "");
        assertEquals("com.health.patient.login.LoginActivity", tap("huiyuanquanyi"));
        StandIn.login("13800000001");
        // Here the assertion follows the login at once, so this target is started during the login
        // call itself.
        assertEquals("com.health.patient.membership.rights.MembershipRightsActivity", shadowOf(activity)
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eventsUpdateTheHeldProfile() throws Exception {
        StandIn.login("13800000001");
        open();
        StandIn.await(() -> activity.patientInfoModel != null && activity.patientInfoModel.getGuid() != null);
        // An event model carrying only a name changes the held name while the guid stays user-1,
        // so the event is applied to the held model rather than replacing it; the avatar event
        // sets its avatar URL.
        PatientInfoModel changed = new PatientInfoModel();
        changed.setName("张三");
        EventBus.getDefault().post(new RefreshInfoEvent(changed));
        EventBus.getDefault().post(new RefreshAccountAvatarEvent("http://localhost:8089/a.png"));
        assertEquals("张三", activity.patientInfoModel.getName());
        assertEquals("user-1", activity.patientInfoModel.getGuid());
        assertEquals("http://localhost:8089/a.png", activity.patientInfoModel.getAvatar());
    }

    @Test
    public void recycledRowOfAHiddenItemShowsTheNextItem() {
        open();
        // A navigation holder converted with null info hides its item view; binding the same
        // holder to a real item must show it again, as happens when the RecyclerView reuses a
        // holder.
        BaseViewHolder holder = adapter().createViewHolder(list(), MineAdapterData.VIEW_TYPE_NAVIGATION_ITEM);
        adapter().convert(holder, new MineAdapterData((FirstPageItemInfo) null));
        assertEquals(View.GONE, holder.itemView.getVisibility());
        adapter().bindViewHolder(holder, position("guanyu"));
        assertEquals(View.VISIBLE, holder.itemView.getVisibility());
    }

    private int visibility(String functionId, int id) {
        return row(position(functionId)).findViewById(id).getVisibility();
    }

    @Test
    public void redPointsByStoredCountsAndTheDrugOrderMap() throws Exception {
        StandIn.login("13800000001");
        open();
        // Red-point counts are stored after the activity's requests finish; the test waits for
        // jianchabaogao to reach 2 before checking rows.
        StandIn.await(() -> AppSharedPreferencesHelper.getRedPointCount("jianchabaogao") == 2);
        // Rows with a stored count show the point and the others hide it; the wodedingdan point
        // follows the drug-order config, as the second half shows.
        assertEquals(View.VISIBLE, visibility("zaixianjiaofei", R.id.navigation_item_red_point));
        assertEquals(View.GONE, visibility("jianyanbaogao", R.id.navigation_item_red_point));
        assertEquals(View.VISIBLE, visibility("wodedingdan", R.id.navigation_item_red_point));
        assertEquals(View.GONE, visibility("guanyu", R.id.navigation_item_red_point));
        // zhinengdaozhen has no right arrow and shows a fixed subtitle instead.
        assertEquals(View.GONE, visibility("zhinengdaozhen", R.id.navigation_item_right_arrow));
        assertEquals("即将上线", ((TextView) row(position("zhinengdaozhen"))
                .findViewById(R.id.navigation_item_subtitle)).getText().toString());

        // PatientUtil's private static sConfig is swapped by reflection for a clone without
        // drugOrderConfig, so initShowRedPointFunctionIdList runs as if that entry were absent;
        // removing the key from the clone leaves the shared object's keys as they were.
        Field config = PatientUtil.class.getDeclaredField("sConfig");
        config.setAccessible(true);
        JSONObject off = (JSONObject) ((JSONObject) config.get(null)).clone();
        off.remove("drugOrderConfig");
        config.set(null, off);
        try {
            activity.initShowRedPointFunctionIdList();
        } finally {
            // The field is set to null in finally, so no config is left over from this test, even
            // if the call throws.
            config.set(null, null);
        }
        // With the entry gone, the wodedingdan point hides and the stored drug-order red-point
        // value reads 0.
        assertEquals(View.GONE, visibility("wodedingdan", R.id.navigation_item_red_point));
        assertEquals(0, AppSharedPreferencesHelper.getRedPointItemDrugOrderValue(0));
    }
}
