/*
 * Robolectric tests of the doctor schedule code: the presenter's request path through a recording
 * view, the Parcel round trip of DoctorSchedule, and the texts and visibility in
 * DoctorScheduleItemViewV2 rows. The view stub adds each callback's name to calls and keeps the
 * last string in answer, which infoIds parses. So each presenter test checks the callback order
 * first and the returned data second.
 */
package com.evtario.appbase.doctorschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evtario.appbase.R;
import com.qinyang.yiyuan.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DoctorScheduleTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private String answer;

    /**
     * Records the presenter's callbacks in order. refresh and error both store their string in
     * answer, so whichever arrives last is what infoIds and the asserts see.
     */
    private final DoctorScheduleView view = new DoctorScheduleView() {
        public void showProgress() { calls.add("show"); }
        public void hideProgress() { calls.add("hide"); }
        public void refreshSchedule(String result) { calls.add("refresh"); answer = result; }
        public void setHttpException(String result) { calls.add("error"); answer = result; }
    };

    @Before
    public void startServer() throws Exception {
        // Runs before every test. The presenter tests below wait on StandIn.await for their
        // answers.
        StandIn.start();
    }

    /**
     * Parses answer as JSON and lists each data.schedules entry's infoId in order. It fails with
     * an exception when answer holds an error message or null, so call it only after a refresh.
     */
    private List<String> infoIds() {
        JSONArray schedules = JSON.parseObject(answer).getJSONObject("data").getJSONArray("schedules");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < schedules.size(); i++) {
            ids.add(schedules.getJSONObject(i).getString("infoId"));
        }
        return ids;
    }

    @Test
    public void scheduleOfTheDepartmentReachesTheView() throws Exception {
        new DoctorSchedulePresenterImpl(view, context).getDoctorSchedule("doctor-1001", "0", "dept-12");
        // Only show has happened by the time getDoctorSchedule returns. hide and the result come
        // later, so the test must wait for three calls before checking them.
        assertEquals(Arrays.asList("show"), calls);
        StandIn.await(() -> calls.size() == 3);
        assertEquals(Arrays.asList("show", "hide", "refresh"), calls);
        assertEquals(Arrays.asList("info-1", "info-2"), infoIds());
    }

    @Test
    public void regServiceClassIsSentToo() throws Exception {
        // The four-argument call also sends a service class. With "expert", only info-1 comes
        // back, against both ids without it.
        new DoctorSchedulePresenterImpl(view, context).getDoctorSchedule("doctor-1001", "0", "dept-12", "expert");
        StandIn.await(() -> calls.size() == 3);
        assertEquals(Arrays.asList("info-1"), infoIds());
    }

    @Test
    public void unknownDoctorGivesTheServersMessage() throws Exception {
        // An unknown doctor still ends with hide, but then error replaces refresh, so the view
        // sees the same three-step order on failure.
        new DoctorSchedulePresenterImpl(view, context).getDoctorSchedule("doctor-0", "0", "dept-12");
        StandIn.await(() -> calls.size() == 3);
        assertEquals(Arrays.asList("show", "hide", "error"), calls);
        assertEquals("unknown doctor", answer);
    }

    /**
     * Builds a schedule with every field set and only the department varying, so the parcel test
     * and the row tests can share it.
     */
    private static DoctorSchedule schedule(String department) {
        DoctorSchedule s = new DoctorSchedule();
        s.setRegDate("2026-12-16");
        s.setRegServiceType("1");
        s.setRegClass("专家门诊");
        s.setRegCost("25");
        s.setRegTime("上午");
        s.setDeptIdFromHIS("dept-12");
        s.setRegTimeType(1);
        s.setRegWeekDay("星期三");
        s.setRegDepartment(department);
        s.setAvailable(true);
        s.setIsCurrent(1);
        s.setRegNum("8");
        s.setRegNumText("有号");
        s.setDeptName("心血管内科");
        s.setInfoId("info-1");
        return s;
    }

    @Test
    public void parcelKeepsEveryFieldButAvailable() {
        Parcel parcel = Parcel.obtain();
        schedule("心内科").writeToParcel(parcel, 0);
        // Rewinds the parcel so that CREATOR reads from the start of what was just written.
        // Without it, reading would begin at the end.
        parcel.setDataPosition(0);
        DoctorSchedule copy = DoctorSchedule.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        DoctorSchedule s = schedule("心内科");
        // The int and the boolean are turned into strings so that all fourteen values compare in
        // one list, and a failure shows every field at once.
        assertEquals(Arrays.asList(s.getRegDate(), s.getRegServiceType(), s.getRegClass(), s.getRegCost(),
                        s.getRegTime(), s.getDeptIdFromHIS(), s.getRegWeekDay(), s.getRegDepartment(), s.getRegNum(),
                        s.getRegNumText(), s.getDeptName(), s.getInfoId(), "" + s.getRegTimeType(), "" + s.isCurrent()),
                Arrays.asList(copy.getRegDate(), copy.getRegServiceType(), copy.getRegClass(), copy.getRegCost(),
                        copy.getRegTime(), copy.getDeptIdFromHIS(), copy.getRegWeekDay(), copy.getRegDepartment(),
                        copy.getRegNum(), copy.getRegNumText(), copy.getDeptName(), copy.getInfoId(),
                        "" + copy.getRegTimeType(), "" + copy.isCurrent()));
        // available was set to true but comes back false, so it is not carried through the parcel.
        assertFalse(copy.isAvailable());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowShowsInfoFeeCountAndButtonByItsFlags() {
        // With all three flags true, the fee, the count and the appointment button all show. With
        // all three false, each is GONE, while the info line stays the same.
        View row = new DoctorScheduleItemViewV2(context, schedule("心内科"), true, true, true);
        // The info line joins the department and the class with four spaces. The fee shows the
        // cost "25" with two decimals after ¥.
        assertEquals("心内科    专家门诊", text(row, R.id.info));
        assertEquals("挂号费：¥25.00", text(row, R.id.cost));
        assertEquals(View.VISIBLE, row.findViewById(R.id.cost).getVisibility());
        assertEquals("有号", text(row, R.id.count));
        assertEquals(View.VISIBLE, row.findViewById(R.id.appointment).getVisibility());

        row = new DoctorScheduleItemViewV2(context, schedule("心内科"), false, false, false);
        assertEquals("心内科    专家门诊", text(row, R.id.info));
        assertEquals(View.GONE, row.findViewById(R.id.cost).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.count).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.appointment).getVisibility());
    }

    @Test
    public void feeLineWithEmptyDepartmentShowsTheClassAlone() {
        // With an empty department, the info line is the class alone, with no leading spaces. The
        // fee still shows when the flags are true, true, false.
        View row = new DoctorScheduleItemViewV2(context, schedule(""), true, true, false);
        assertEquals("专家门诊", text(row, R.id.info));
        assertEquals("挂号费：¥25.00", text(row, R.id.cost));
    }
}
