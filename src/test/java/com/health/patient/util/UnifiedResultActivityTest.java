/*
 * Drives UnifiedResultActivity under Robolectric in two ways: started with an order id and deal
 * source so it loads its result, or given a ready result string in the intent. An Events
 * subscriber registered on the default EventBus for each test records everything posted, so tests
 * can check what the activity broadcast. Loaded results are awaited by their title text, while the
 * prefilled path has rendered by the end of setup, so its checks need no waiting.
 */
package com.health.patient.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.appbase.webview.BaseConstantDef;
import com.evtario.patientbase.event.CloseActivityEvent;
import com.evtario.patientbase.event.PaymentSuccessfulEvent;
import com.health.patient.doctorscheduleinfo.CloseScheduleActivityEvent;
import com.health.patient.membership.subscribe.CloseMembershipActivityEvent;
import com.health.patient.paydeposit.BackFromUnifiedResultActivityEvent;
import com.health.patient.videodiagnosis.VideoDiagnosisEvent;
import com.qinyang.yiyuan.R;
import com.qinyang.yiyuan.StandIn;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnifiedResultActivityTest {

    /**
     * Catch-all subscriber: its handler parameter is Object, so every event posted to the bus
     * reaches it and is recorded in the order received.
     */
    public static class Events {
        public final List<Object> posted = new ArrayList<>();

        public void onEventMainThread(Object event) {
            posted.add(event);
        }

        /**
         * Matches with isInstance, so subclasses of the type also count.
         */
        boolean has(Class<?> type) {
            for (Object event : posted) {
                if (type.isInstance(event)) {
                    return true;
                }
            }
            return false;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Events events = new Events();
    private UnifiedResultActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // Registered here and unregistered in tearDown, so the bus holds no subscriber left over
        // from an earlier test.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    private UnifiedResultActivity start(String orderId, String dealSrc) {
        // A plain caller activity invokes the static start with fixed extra arguments; the intent
        // it starts is popped and used to build the result activity, so the extras written by
        // start are part of what is tested.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UnifiedResultActivity.start(caller, orderId, dealSrc, "1", "25.00");
        return Robolectric.buildActivity(UnifiedResultActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
    }

    private void result(String orderId, String dealSrc, String title) throws Exception {
        activity = start(orderId, dealSrc);
        // Returns once the loaded result has set the expected title.
        StandIn.await(() -> title.equals(text(R.id.title_text)));
    }

    private void prefilled(String data) {
        // The given JSON is wrapped as the value of data in the RESULT_STRING extra, and the
        // activity is set up from that intent.
        Intent intent = new Intent(app, UnifiedResultActivity.class)
                .putExtra(UnifiedResultActivity.RESULT_STRING, "{\"data\":" + data + "}");
        activity = Robolectric.buildActivity(UnifiedResultActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void paidOrderPostsItsEventsAndShowsTheSuccessPart() throws Exception {
        result("order-1001", "1", "支付成功");
        // Deal source 1 posts the payment-success and close-schedule events, but not the
        // membership close event.
        assertTrue(events.has(PaymentSuccessfulEvent.class) && events.has(CloseScheduleActivityEvent.class));
        assertFalse(events.has(CloseMembershipActivityEvent.class));
        assertEquals("预约挂号已支付成功", text(R.id.success_tips));
        // The content list shows four lines.
        assertEquals(4, ((ListView) activity.findViewById(R.id.content)).getAdapter().getCount());
        assertEquals("查看预约", text(R.id.btn));
        // The phone number starts an intent carrying a tel: URI.
        activity.findViewById(R.id.phone_number).performClick();
        assertEquals("tel:0571-88886666", started().getDataString());
    }

    @Test
    public void functionButtonOpensTheDestinationOfItsCode() {
        // Entry i is the expected target for buttonFunction code i: a class name under
        // com.health.patient, an h5 page whose full URL goes in the url extra, or null where the
        // button only finishes.
        String[] targets = {"myappointmenttab.AppointmentTabActivity", "hospitalappointment.HospitalAppointmentListActivity",
                "h5/physical_exam_records.html", "h5/examination_records.html", null, "h5/membership_card.html",
                "payment.PaymentActivity", "myorder.MyOrderActivity", "videodiagnosis.appointment.order.VDAppointmentListActivity",
                null, "mydrugorder.DrugOrderListActivity"};
        for (int code = 0; code < targets.length; code++) {
            // Each round builds a fresh activity from a prefilled result, clicks its button and
            // expects it to finish; started() pops from that round's activity, so null means
            // nothing was started.
            prefilled("{\"newVersion\":{\"buttonText\":\"去看看\",\"buttonFunction\":\"" + code + "\"}}");
            activity.findViewById(R.id.btn).performClick();
            assertTrue(activity.isFinishing());
            Intent intent = started();
            if (targets[code] == null) {
                assertNull(intent);
            } else if (targets[code].startsWith("h5/")) {
                assertEquals("http://localhost:8089/" + targets[code], intent.getStringExtra("url"));
            } else {
                assertEquals("com.health.patient." + targets[code], intent.getComponent().getClassName());
            }
        }
        // At least one of the rounds posted BackFromUnifiedResultActivityEvent.
        assertTrue(events.has(BackFromUnifiedResultActivityEvent.class));
    }

    @Test
    public void failedOrdersShowTheFailurePartWithTheirButtons() throws Exception {
        // A deal source 3 failure shows the reason, a service phone and a retry button that only
        // finishes.
        result("order-1002", "3", "支付失败");
        assertEquals("银行卡余额不足", text(R.id.failure_reason));
        activity.findViewById(R.id.customer_service_tel).performClick();
        assertEquals("tel:0571-88886666", started().getDataString());
        assertEquals("重新支付", text(R.id.single_btn));
        activity.findViewById(R.id.single_btn).performClick();
        assertTrue(activity.isFinishing());

        result("order-1003", "9", "支付失败");
        // Events accumulate across the whole test, so index 0 being VideoDiagnosisEvent also shows
        // that the earlier source 3 result posted nothing.
        assertTrue(events.posted.get(0) instanceof VideoDiagnosisEvent);
        assertEquals("我的预约", text(R.id.single_btn));
        activity.findViewById(R.id.single_btn).performClick();
        assertEquals("com.health.patient.videodiagnosis.appointment.order.VDAppointmentListActivity",
                started().getComponent().getClassName());

        start("order-0", "1");
        // An order that StandIn does not know about ends in a toast with the returned error text.
        StandIn.await(() -> "unknown order".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void prefilledResultIsShownAndUnreadableDataToasts() {
        prefilled("{\"newVersion\":{\"titleText\":\"预约成功\",\"contentList\":[{\"content\":\"2号诊室\"}]}}");
        assertEquals("预约成功", text(R.id.title_text));
        assertEquals(1, ((ListView) activity.findViewById(R.id.content)).getAdapter().getCount());
        // A prefilled result posts no events.
        assertTrue(events.posted.isEmpty());

        String tips = app.getString(R.string.unified_success_tips);
        // A newVersion that is not an object, null data, and an intent with no result string all
        // fall back to the same success-tips toast; ShadowToast.reset between cases makes each
        // check see only its own toast.
        prefilled("{\"newVersion\":5}");
        assertEquals(tips, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        prefilled("null");
        assertEquals(tips, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Robolectric.buildActivity(UnifiedResultActivity.class, new Intent(app, UnifiedResultActivity.class)).setup();
        assertEquals(tips, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backRoutesByDealSource() throws Exception {
        result("order-1001", "1", "支付成功");
        // Back after source 1 goes to MainActivity.
        activity.onBackPressed();
        assertEquals("com.health.patient.main.MainActivity", started().getComponent().getClassName());

        result("order-1001", "4", "支付成功");
        // After source 4, back finishes without starting anything.
        activity.onBackPressed();
        assertNull(started());
        assertTrue(activity.isFinishing());

        result("order-1002", "7", "支付失败");
        // After source 7, back posts CloseActivityEvent and starts nothing.
        activity.onBackPressed();
        assertTrue(events.has(CloseActivityEvent.class));
        assertNull(started());

        result("order-1003", "9", "支付失败");
        // For source 9, the title back button opens the video appointment list.
        activity.findViewById(R.id.title_back).performClick();
        assertEquals("com.health.patient.videodiagnosis.appointment.order.VDAppointmentListActivity",
                started().getComponent().getClassName());
    }

    @Test
    public void staticHelpers() {
        // Consult type 4 maps to 9, 1 maps to 0, and others such as 2 map to empty; channel id 3
        // maps to 0 and 7 maps to 1.
        assertEquals("9", UnifiedResultActivity.getDealSrcByConsultType("4"));
        assertEquals("0", UnifiedResultActivity.getDealSrcByConsultType("1"));
        assertEquals("", UnifiedResultActivity.getDealSrcByConsultType("2"));
        assertEquals("0", UnifiedResultActivity.getChannelTypeByChannelId("3"));
        assertEquals("1", UnifiedResultActivity.getChannelTypeByChannelId("7"));
        Bundle bundle = new Bundle();
        bundle.putString(BaseConstantDef.FROM_TYPE, "other");
        // initFromBundle overwrites an existing FROM_TYPE with the unified-result value and
        // returns the bundle.
        assertEquals(BaseConstantDef.FROM_UNIFIEDRESULTACTIVITY,
                UnifiedResultActivity.initFromBundle(bundle).getString(BaseConstantDef.FROM_TYPE));
        // An activity whose intent extras come from createFromBundle is recognised, and one with
        // no extras is not.
        Activity from = Robolectric.buildActivity(Activity.class,
                new Intent().putExtras(UnifiedResultActivity.createFromBundle())).get();
        assertTrue(UnifiedResultActivity.isFromUnifiedResultActivity(from));
        assertFalse(UnifiedResultActivity.isFromUnifiedResultActivity(Robolectric.buildActivity(Activity.class).get()));
    }
}
