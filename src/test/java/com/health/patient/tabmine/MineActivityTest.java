/*
 * Drives MineActivity under Robolectric in logged-out and logged-in states. It checks the header
 * text, the grid entries, which screen each tap starts, pull-to-refresh and the avatar upload.
 * Every test first calls StandIn.start, and logged-in tests call StandIn.login before the activity
 * is built, so the activity sees the login state from its first callbacks. Results that arrive
 * later are checked through StandIn.await with a condition rather than asserted at once. The open,
 * view and started helpers all set or read the activity field, so open (or a controller) must run
 * before the other two.
 */
package com.health.patient.tabmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.db.MyInfoDB;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.health.im.AppSharedPreferencesHelper;
import com.qinyang.yiyuan.R;
import com.qinyang.yiyuan.StandIn;
import com.yht.event.RefreshInfoEvent;
import com.yht.event.RefreshReferralEvent;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    /**
     * Set by open, or by the controller in the cached-profile test; view and started read it, so
     * calling them before either throws a NullPointerException.
     */
    private MineActivity activity;

    @Before
    public void startServer() throws Exception {
        // Runs before every test; tests that need a user log in themselves after this, and the
        // logged-out tests rely on no login having happened yet.
        StandIn.start();
    }

    private MineActivity open() {
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // laid out and whatever those callbacks start is already under way.
        activity = Robolectric.buildActivity(MineActivity.class).setup().get();
        return activity;
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private String started() {
        // Pops the next started Intent, so consecutive calls see successive starts; if nothing was
        // started, getNextStartedActivity returns null and the chained getComponent throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutShowsLoginPromptAndTheMeItems() {
        open();
        // With no login, the name view holds the login prompt and the phone line is gone.
        assertEquals("点击登录", view(R.id.tv_name).getText().toString());
        assertEquals(View.GONE, view(R.id.tv_tel).getVisibility());
        PatientInfoModel changed = new PatientInfoModel();
        changed.setName("张三");
        // Calling the event handlers directly while logged out must not replace the prompt with
        // the event's name.
        activity.onEventMainThread(new RefreshInfoEvent(changed));
        activity.onEventMainThread(new RefreshReferralEvent(changed));
        assertEquals("点击登录", view(R.id.tv_name).getText().toString());
        GridView grid = activity.findViewById(R.id.ptr_gridview);
        // The grid is a single column of 14 entries; entry 12 is the about screen, tapped below.
        assertEquals(1, grid.getNumColumns());
        assertEquals(14, grid.getAdapter().getCount());
        activity.findViewById(R.id.iv_person_picture).performClick();
        assertEquals("com.health.patient.login.LoginActivity", started());
        // performItemClick needs a child view, so the adapter builds one for position 12; the same
        // index serves as position and id.
        grid.performItemClick(grid.getAdapter().getView(12, null, grid), 12, 12);
        assertEquals("com.health.patient.about.AboutActivity", started());
    }

    @Test
    public void headerAndProfileItemsOpenTheirScreens() throws Exception {
        // The header is the parent of the name view; tapping it while logged out opens login.
        View header = (View) open().findViewById(R.id.tv_name).getParent();
        header.performClick();
        assertEquals("com.health.patient.login.LoginActivity", started());
        StandIn.login("13800000001");
        // Reopened after login so a new instance starts logged in; open replaces the field, so
        // started() now reads the new instance.
        header = (View) open().findViewById(R.id.tv_name).getParent();
        // The header only routes to the detail screen once a profile with a guid is held, so the
        // test waits for that first.
        StandIn.await(() -> activity.patientInfoModel != null && activity.patientInfoModel.getGuid() != null);
        header.performClick();
        assertEquals("com.health.patient.minedetail.NewEditMyDetailInfoActivity", started());
        GridView grid = activity.findViewById(R.id.ptr_gridview);
        // Grid entry 0 opens the same detail screen as the header, and entry 1 opens membership
        // rights.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals("com.health.patient.minedetail.NewEditMyDetailInfoActivity", started());
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals("com.health.patient.membership.rights.MembershipRightsActivity", started());
    }

    @Test
    public void loggedInShowsTheCachedProfileThenTheServers() throws Exception {
        StandIn.login("13800000001");
        // A profile row stored before the activity exists gives create() a cached name to show
        // before any newer result.
        ContentValues row = new ContentValues();
        row.put(MyInfoDB.Columns.USER_GUID.getName(), "user-1");
        row.put(MyInfoDB.Columns.PATIENT_NAME.getName(), "旧名字");
        MyInfoDB.getInstance(RuntimeEnvironment.getApplication()).insert(row);
        // Only create() runs here, so the first assertions see what onCreate shows; the later
        // start, resume and visible let the newer profile replace it.
        ActivityController<MineActivity> controller = Robolectric.buildActivity(MineActivity.class).create();
        activity = controller.get();
        assertEquals("旧名字", view(R.id.tv_name).getText().toString());
        assertEquals(View.GONE, view(R.id.tv_tel).getVisibility());
        controller.start().resume().visible();
        // Waits for the later load to replace the cached name; the phone line then shows its
        // prefix and number.
        StandIn.await(() -> "张伟".equals(view(R.id.tv_name).getText().toString()));
        assertEquals("手机号：13800000001", view(R.id.tv_tel).getText().toString());

        PatientInfoModel changed = new PatientInfoModel();
        changed.setMobile("13900000009");
        // Posted through EventBus instead of calling the handler, so the activity's registration
        // is exercised too; a model carrying only a mobile hides the name view and updates the
        // phone line.
        EventBus.getDefault().post(new RefreshInfoEvent(changed));
        assertEquals(View.GONE, view(R.id.tv_name).getVisibility());
        assertEquals("手机号：13900000009", view(R.id.tv_tel).getText().toString());
    }

    @Test
    public void pullingDownReloadsAndStopsTheSpinner() throws Exception {
        StandIn.login("13800000001");
        PullToRefreshScrollView scroll = open().findViewById(R.id.pull_refresh_scrollview);
        // setRefreshing puts the view in its refreshing state first, so it is still refreshing
        // when onPullDownToRefresh returns, and the test then waits for the reload to stop it.
        scroll.setRefreshing();
        activity.onPullDownToRefresh(scroll);
        assertTrue(scroll.isRefreshing());
        StandIn.await(() -> !scroll.isRefreshing());
    }

    @Test
    public void pickedPictureIsUploadedAndShown() throws Exception {
        StandIn.login("13800000001");
        // Tapping the picture while logged in shows a choice dialog; item 0 starts an activity,
        // which is captured next so a result can be sent back to it.
        open().findViewById(R.id.iv_person_picture).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(0);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        // The result carries an 8 by 8 ARGB bitmap under the data extra.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // receiveResult hands the result to onActivityResult for the captured request, and the
        // loading overlay is visible at once.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, photo);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_rl).getVisibility());
        // The upload is finished when the model's avatar URL has the server's avatar prefix for
        // user-1; the overlay is then hidden and the picture view's tag holds that same URL.
        StandIn.await(() -> activity.patientInfoModel.getAvatar() != null
                && activity.patientInfoModel.getAvatar().startsWith("http://localhost:8089/files/avatar-user-1-"));
        assertEquals(View.GONE, activity.findViewById(R.id.loading_rl).getVisibility());
        assertEquals(activity.patientInfoModel.getAvatar(), activity.findViewById(R.id.iv_person_picture).getTag());
    }

    @Test
    public void gridShowsTheDrugOrderRedPoint() throws Exception {
        StandIn.login("13800000001");
        open();
        // The drug_order red-point count is stored only after the activity's own requests finish,
        // so the test waits for it to reach 1 before binding a row.
        StandIn.await(() -> AppSharedPreferencesHelper.getRedPointCount("drug_order") == 1);
        GridView grid = activity.findViewById(R.id.ptr_gridview);
        // Position 8 should be the my-orders entry; its title is checked first, so a reordered
        // grid fails on the title and not on the red point.
        View wodedingdan = grid.getAdapter().getView(8, null, grid);
        assertTrue(((TextView) wodedingdan.findViewById(R.id.navigation_item_title)).getText().equals("我的订单"));
        assertEquals(View.VISIBLE, wodedingdan.findViewById(R.id.navigation_item_red_point).getVisibility());
    }
}
