/*
 * Tests PatientVideoDiagnosisActivity against the local HospitalServer, whose videodiagnosis/info
 * answer supplies the dates, the search hint and the agreement address. open() only creates the
 * activity, so a test first sees the screen before any answer. answered() then moves it to visible
 * and waits for the schedule area to leave INVISIBLE. Other tests call the activity's refresh
 * methods directly, or post VideoDiagnosisEvent objects on the default EventBus and check how the
 * screen reacts.
 */
package com.health.patient.videodiagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.videodiagnosis.schedule.VideoDiagnosisFragmentPagerAdapter;
import com.qinyang.yiyuan.R;
import com.qinyang.yiyuan.StandIn;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PatientVideoDiagnosisActivityTest {

    /**
     * Kept so a test can run later lifecycle steps and window focus changes itself.
     */
    private ActivityController<PatientVideoDiagnosisActivity> controller;
    private PatientVideoDiagnosisActivity activity;

    @Before
    public void open() throws Exception {
        // No login is needed, since videodiagnosis/info on the server checks no token.
        StandIn.start();
        controller = Robolectric.buildActivity(PatientVideoDiagnosisActivity.class).create();
        activity = controller.get();
    }

    private void answered() throws Exception {
        controller.start().resume().visible();
        // Any visibility but INVISIBLE ends the wait; refreshDoctorSchedulingEmptyView(true) sets
        // GONE, so an empty schedule also ends it.
        StandIn.await(() -> activity.findViewById(R.id.doctor_schedule_ll).getVisibility() != View.INVISIBLE);
    }

    private String hint() {
        return ((TextView) activity.findViewById(R.id.search_text_view)).getHint().toString();
    }

    private String started() {
        // Pops the next intent from the shadow's queue of started activities, so each call
        // consumes one, and calls must follow the taps in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensWithTitleAndTheScheduleHiddenUntilTheAnswer() {
        assertEquals("视频问诊", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        // Until the answer arrives, the schedule is INVISIBLE and the prescription entry, its icon
        // and its name are disabled.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.doctor_schedule_ll).getVisibility());
        assertFalse(activity.findViewById(R.id.item_prescription_check).isEnabled());
        assertFalse(activity.findViewById(R.id.prescription_check_icon).isEnabled());
        assertFalse(activity.findViewById(R.id.prescription_check_name).isEnabled());
        activity.findViewById(R.id.title_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theServersDatesSearchHintAndAgreementAreShown() throws Exception {
        answered();
        TabLayout tabs = activity.findViewById(R.id.video_diagnosis_tab_layout);
        ViewPager pager = activity.findViewById(R.id.video_diagnosis_view_pager);
        // The server lists only dates whose schedule has doctors, so two tabs mean two such dates
        // in its data.
        assertEquals(2, tabs.getTabCount());
        // The tab shows the displayTime form of a date, while the page's fragment gets the
        // realTime form as its date argument; both come from the same server entry.
        assertEquals("12-18", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        assertEquals("2026-12-18", ((VideoDiagnosisFragmentPagerAdapter) pager.getAdapter()).getItem(1)
                .getArguments().getString("date"));
        // Tabs and pager are linked both ways: selecting a tab moves the pager, and moving the
        // pager selects the tab.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());

        assertEquals("搜索视频问诊医生", hint());
        // With dates present, scheduleEmpty is false and the empty view stays GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.doctor_scheduling_empty_view).getVisibility());
        View agreement = activity.findViewById(R.id.title_right_image);
        assertEquals(View.VISIBLE, agreement.getVisibility());
        // The agreement icon opens a page whose url extra is the server's agreement_url.
        agreement.performClick();
        assertEquals("http://localhost:8089/h5/vd_agreement.html",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void emptyScheduleAndNoAgreement() {
        // Called directly with no server answer: the schedule area becomes GONE and the empty page
        // shows its message.
        activity.refreshDoctorSchedulingEmptyView(true);
        assertEquals(View.GONE, activity.findViewById(R.id.doctor_schedule_ll).getVisibility());
        assertEquals("暂无医生排班", ((TextView) activity.findViewById(R.id.page_null_message)).getText().toString());
        activity.refreshServiceAgreementUI("");
        assertEquals(View.GONE, activity.findViewById(R.id.title_right_image).getVisibility());
        // A null hint falls back to a default hint that differs from the server's.
        activity.refreshSearchUI(null);
        assertEquals("搜索科室、专家", hint());
    }

    @Test
    public void introductionShowsOnTheFirstFocusOnly() {
        // The introduction popup opens on the first window focus, so focus must be sent by hand.
        controller.start().resume().visible().windowFocusChanged(true);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.vd_introduction_ok).performClick();
        assertFalse(AppSharedPreferencesHelper.isVideoDiagnosisFirstOpen(true));
        // A second focus must not show the popup again; with no new popup, the latest one is still
        // the dismissed one.
        controller.windowFocusChanged(false).windowFocusChanged(true);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void entriesAreReportedAndOpenTheirScreens() throws Exception {
        answered();
        StandIn.click(activity.findViewById(R.id.search_ll));
        // Consuming the search intent here keeps started() below reading the intents that follow.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("搜索视频问诊医生", search.getStringExtra("hint"));
        StandIn.click(activity.findViewById(R.id.item_my_appointment));
        assertEquals("com.health.patient.videodiagnosis.appointment.order.VDAppointmentListActivity", started());
        StandIn.click(activity.findViewById(R.id.item_waiting_room));
        assertEquals("com.health.patient.videodiagnosis.waitingroom.VideoDiagnosisWaitingRoomActivity", started());
        // Each entry also logs an event under the Statistics tag, and all three names must appear.
        String log = ShadowLog.getLogsForTag("Statistics").toString();
        assertTrue(log, log.contains("VD_Search") && log.contains("VD_MyAppointment") && log.contains("VD_WaitingRoom"));
    }

    @Test
    public void reselectReloadsAndCloseFinishes() throws Exception {
        answered();
        // A different hint is set first so that the reload shows when the server's hint comes
        // back.
        activity.refreshSearchUI("旧提示");
        EventBus.getDefault().post(new VideoDiagnosisEvent(VideoDiagnosisEvent.TYPE_RESELECT_DOCTOR));
        StandIn.await(() -> "搜索视频问诊医生".equals(hint()));
        assertFalse(activity.isFinishing());
        // No looper run happens between the post and the assert, so the close event must finish
        // the activity at once.
        EventBus.getDefault().post(VideoDiagnosisEvent.generateCloseVDProcessEvent());
        assertTrue(activity.isFinishing());
    }
}
