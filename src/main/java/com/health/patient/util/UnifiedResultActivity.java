/*
 * Shows the outcome of a payment or booking, using one of two sources: a prebuilt result JSON
 * passed in the extras, or the order's result fetched through the payment-result presenter.
 * onContentChanged chooses the source once the layout is attached. On the presenter path,
 * getPaymentResultSuccess decides between the success and failure layouts. mDealSrc, read from the
 * extras, controls which bus events are posted, which failure buttons appear, and where back
 * navigation leads. Screens opened from the function button receive a from-type marker in their
 * bundle, and isFromUnifiedResultActivity checks for that marker.
 */
package com.health.patient.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.dexafree.materialList.view.ExpandableHeightListView;
import com.health.patient.IntentUtils;
import com.health.patient.doctorscheduleinfo.CloseScheduleActivityEvent;
import com.health.patient.hospitalappointment.HospitalAppointmentListActivity;
import com.health.patient.main.MainActivity;
import com.health.patient.membership.subscribe.CloseMembershipActivityEvent;
import com.health.patient.myappointmenttab.AppointmentTabActivity;
import com.health.patient.mycurrentappointment.CurrentAppointmentTabActivity;
import com.health.patient.mydrugorder.DrugOrderConfig;
import com.health.patient.paydeposit.BackFromUnifiedResultActivityEvent;
import com.health.patient.paymentresult.PaymentResultContract;
import com.health.patient.paymentresult.m.Action;
import com.health.patient.paymentresult.m.PaymentSuccess;
import com.health.patient.paymentresult.p.PaymentResultPresenterImpl;
import com.health.patient.paymentresult.v.provider.PaymentResultFailureProvider;
import com.health.patient.paymentresult.v.provider.PaymentResultSingleActionCardProvider;
import com.health.patient.videodiagnosis.VideoDiagnosisEvent;
import com.health.patient.videodiagnosis.appointment.order.VDAppointmentListActivity;
import com.peachvalley.utils.ImageUtils;
import com.peachvalley.utils.JSonUtils;
import com.qinyang.yiyuan.R;
import com.evtario.appbase.bean.UnifiedSuccessInfo;
import com.evtario.appbase.webview.BaseConstantDef;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.event.CloseActivityEvent;
import com.evtario.patientbase.event.PaymentSuccessfulEvent;
import com.yht.util.Logger;
import com.yht.util.SystemFunction;
import com.yht.util.ToastUtil;

import java.util.Locale;

/**
 * 统一的结果界面
 */

public class UnifiedResultActivity extends PatientBaseActivity implements PaymentResultContract.PaymentResultView {

    /**
     * Extra key for a prebuilt result JSON. When this extra is present and non-empty, the page
     * renders from it and never queries the presenter.
     */
    public static String RESULT_STRING = "UnifiedSuccessActivity_result_string";
    /**
     * Consult-type and channel-id codes matched by the static mapping helpers below.
     */
    private static final String CONSULT_VIDEO = "4";
    private static final String CONSULT_PHONE = "1";
    private static final String CHANNEL_ID_CARD = "3";
    public static String ZERO_CHANNEL_TYPE = "5";

    /**
     * Read only in the order-query branch of onContentChanged, so it stays null when the page is
     * started with RESULT_STRING.
     */
    private String mDealSrc;
    /**
     * Set to true once a success result is accepted. onBackPressed uses it to send the user to the
     * main screen instead of simply closing.
     */
    private boolean mIsPaymentSuccess = false;
    /**
     * Set only in the order-query branch, and copied into the order carried by
     * PaymentSuccessfulEvent.
     */
    private String mOrderId;

    /**
     * Packs the four order extras that onContentChanged reads back under the same keys.
     * RESULT_STRING is never set here, so a page opened this way always queries its result through
     * the presenter.
     */
    public static void start(Context context, String orderId, String dealSrc, String channelType, String cost) {
        Intent intent = new Intent(context, UnifiedResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putString("deal_src", dealSrc);
        bundle.putString("channel_type", channelType);
        bundle.putString("cost", cost);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Maps consult type "4" to the video-diagnosis deal source and "1" to "0"; any other type
     * gives an empty string. type must not be null, since equals is called on it.
     */
    public static String getDealSrcByConsultType(String type) {
        return type.equals(CONSULT_VIDEO) ? Order.DEAL_SRC_VIDEO_DIAGNOSIS :
                type.equals(CONSULT_PHONE) ? "0" : "";
    }

    /**
     * Channel id "3" maps to channel type "0", and every other id maps to "1". strId must not be
     * null.
     */
    public static String getChannelTypeByChannelId(String strId) {
        return strId.equals(CHANNEL_ID_CARD) ? "0" : "1";
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * Video-diagnosis orders post a close event first, whatever the outcome. A result carrying the
     * new-version block counts as success. Otherwise, result_flag "1" selects the failure layout,
     * and any other flag is only logged, which leaves both layouts untouched.
     */
    @Override
    public void getPaymentResultSuccess(PaymentSuccess aPaymentSuccess) {

        if (Order.isVideoDiagnosis(mDealSrc)) {
            postBusEvent(VideoDiagnosisEvent.generateCloseVDProcessEvent());
        }

        if (aPaymentSuccess.getNewVersion() != null) {
            mIsPaymentSuccess = true;
            // Events are posted before the layout is built, so listening screens are told of the
            // success before this page renders.
            postSuccessEvent();
            buildSuccessUi(aPaymentSuccess);
        } else {
            String result = aPaymentSuccess.getResult_flag();
            if (TextUtils.equals("1", result)) {
                mIsPaymentSuccess = false;
                buildFailureUi(aPaymentSuccess);
            } else {
                Logger.w("unknown type");
            }
        }
    }

    @Override
    public void getPaymentResultFailure(String errorMsg) {
        // Only a toast appears: no result container is made visible and mIsPaymentSuccess is not
        // changed.
        ToastUtil.getInstance(this).makeText(errorMsg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unified_success_layout);
    }

    /**
     * Extras are handled here because setContentView triggers onContentChanged, so by this point
     * the layout is attached and the build methods can find their views.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String result = bundle.getString(RESULT_STRING);
            if (result != null && !result.isEmpty()) {
                // The JSON must contain a "data" object holding the PaymentSuccess fields. If that
                // object is missing or fails to parse, only a toast appears.
                JSONObject jsonObject = JSONObject.parseObject(result);
                JSONObject data = jsonObject.getJSONObject("data");

                PaymentSuccess paymentSuccess = data == null ? null
                        : JSonUtils.parseObjectWithoutException(data.toJSONString(), PaymentSuccess.class);
                if (paymentSuccess != null) {
                    // This path posts no success events and does not check for the new-version
                    // block before marking success. If the block is missing, buildSuccessUi shows
                    // a toast.
                    mIsPaymentSuccess = true;
                    buildSuccessUi(paymentSuccess);
                } else {
                    ToastUtil.getInstance(this).makeText(getString(R.string.unified_success_tips));
                }
            } else {
                mOrderId = bundle.getString("order_id");
                mDealSrc = bundle.getString("deal_src");
                String channelType = bundle.getString("channel_type");
                String cost = bundle.getString("cost");
                // The presenter reports back through showProgress, hideProgress and the two
                // getPaymentResult callbacks. The last argument is a fixed "1".
                new PaymentResultPresenterImpl(this, this).getPaymentResultV2(mOrderId, mDealSrc, channelType, cost, "1");
            }
        } else {
            ToastUtil.getInstance(this).makeText(getString(R.string.unified_success_tips));
        }
    }

    /**
     * The title-bar back action uses the same routing as the hardware back key.
     */
    @Override
    protected void backEvent() {
        onBackPressed();
    }

    /**
     * Drug-order V2 detail pages are told to close first, on every path. After a success, the user
     * goes to the main screen, except for membership charge and subscription sources, which close
     * normally. On the normal-close path, a video-diagnosis order also opens its appointment list
     * before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (Order.isDrugOrderV2(mDealSrc)) {
            postBusEvent(CloseActivityEvent.generateCloseDrugOrderDetailV2ActivityEvent());
        }
        if (mIsPaymentSuccess &&
                !Order.isMembershipCharge(mDealSrc) && !Order.isSubscribeMembership(mDealSrc)) {
            back2MainActivity(this);
        } else {
            if (Order.isVideoDiagnosis(mDealSrc)) {
                gotoVideoDiagnosisMyAppointmentActivity();
            }
            super.onBackPressed();
        }
    }

    private void gotoVideoDiagnosisMyAppointmentActivity() {
        VDAppointmentListActivity.start(UnifiedResultActivity.this, true);
        finish();
    }

    /**
     * Every success broadcasts an order carrying only the deal source and id. Appointment and
     * current-appointment sources also close the schedule screen, and membership sources also
     * close the membership screen. For example, an appointment source posts two events.
     */
    private void postSuccessEvent() {
        Order order = new Order();
        order.setDeal_src(mDealSrc);
        order.setOrder_id(mOrderId);
        postBusEvent(new PaymentSuccessfulEvent(order));
        if (Order.isAppointment(mDealSrc) || Order.isCurrentAppointment(mDealSrc)) {
            postBusEvent(new CloseScheduleActivityEvent());
        }
        if (Order.isMembershipCharge(mDealSrc) || Order.isSubscribeMembership(mDealSrc)) {
            postBusEvent(new CloseMembershipActivityEvent());
        }
    }

    /**
     * The success container is shown before the new-version block is checked. If that block is
     * missing, the container stays visible and a toast appears.
     */
    private void buildSuccessUi(final PaymentSuccess aPaymentSuccess) {
        View successView = ButterKnife.findById(this, R.id.success_content);
        if (successView != null) {
            successView.setVisibility(View.VISIBLE);
        }

        UnifiedSuccessInfo info = aPaymentSuccess.getNewVersion();
        if (info == null) {
            ToastUtil.getInstance(this).makeText(getString(R.string.unified_success_tips));
            return;
        }

        // The title comes from the result, and the inherited backClickListener is attached as the
        // back action.
        decodeSystemTitle(info.getTitleText(),
                backClickListener);

        ImageView successIcon = ButterKnife.findById(this,
                R.id.success_icon);
        if (successIcon != null) {
            ImageUtils.setAvatar(info.getSuccessIconUrl(), successIcon,
                    R.drawable.appointment_success);
        }

        TextView successTips = ButterKnife.findById(this,
                R.id.success_tips);
        if (successTips != null) {
            successTips.setText(info.getSuccessTips());
        }

        // Unlike the other views here, this list is used without a null check, so the layout must
        // contain R.id.content.
        ExpandableHeightListView contentList = ButterKnife.findById(this,
                R.id.content);
        contentList.setExpanded(true);
        UnifiedSuccessAdapter adapter = new UnifiedSuccessAdapter(this);
        contentList.setAdapter(adapter);
        // alertData replaces all rows with the result's content list; a null list leaves the list
        // empty.
        adapter.alertData(info.getContentList());

        TextView tips = ButterKnife.findById(this,
                com.health.im.R.id.tips);
        if (tips != null) {
            tips.setText(info.getTips());
        }

        TextView phone_tip = ButterKnife.findById(this, R.id.phone_tip);
        if (phone_tip != null) {
            phone_tip.setText(info.getServicePhoneTips());
        }

        TextView phone_number = ButterKnife.findById(this, R.id.phone_number);
        if (phone_number != null) {
            // Captured as a final local so the click listener dials exactly the number shown.
            final String number = info.getServiceNumber();
            phone_number.setText(number);
            phone_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtils.gotoDialerActivity(UnifiedResultActivity.this, number);
                }
            });
        }

        TextView btn = ButterKnife.findById(this,
                com.health.im.R.id.btn);
        // Without button text, the button is given no text or listener and keeps its layout's
        // default visibility.
        if (btn != null && !TextUtils.isEmpty(info.getButtonText())) {
            btn.setText(info.getButtonText());
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFunctionBtnClick(aPaymentSuccess);
                }
            });
            btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders the failure details, then adds buttons by deal source. Membership-card and
     * drug-order V2 sources get a pay-again button whose tap closes this page. Video-diagnosis
     * sources get a button that opens the appointment list and then finishes. Any other source
     * gets no button.
     */
    private void buildFailureUi(final PaymentSuccess aPaymentSuccess) {
        View viewFailure = ButterKnife.findById(this, R.id.failure_content);
        if (viewFailure != null) {
            viewFailure.setVisibility(View.VISIBLE);
        }

        decodeSystemTitle(aPaymentSuccess.getHead_text(), backClickListener);
        buildFailureContent(aPaymentSuccess, viewFailure);
        if (Order.isMembershipCard(mDealSrc) || Order.isDrugOrderV2(mDealSrc)) {
            buildFailureBtn(viewFailure, buildPayAgainAction(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UnifiedResultActivity.this.finish();
                }
            });
        }

        if (Order.isVideoDiagnosis(mDealSrc)) {
            buildFailureBtn(viewFailure, buildVideoDiagnosisAction(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VDAppointmentListActivity.start(UnifiedResultActivity.this, true);
                    finish();
                }
            });
        }
    }

    /**
     * The provider fills the failure view from the result. The customer-service entry then dials
     * the kf_telephone number taken from the same result.
     */
    private void buildFailureContent(final PaymentSuccess aPaymentSuccess, View view) {
        (new PaymentResultFailureProvider()).setPaymentFailure(aPaymentSuccess).newRender(view);

        View customerServiceTel = ButterKnife.findById(view, R.id.customer_service_tel);
        if (customerServiceTel != null) {
            customerServiceTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToDialActivity(aPaymentSuccess);
                }
            });
        }
    }

    /**
     * The provider renders the action, with the deal source, into the view. The listener is
     * attached to single_btn only afterwards, so the passed listener decides what a tap does.
     */
    private void buildFailureBtn(View aView, Action aAction, View.OnClickListener aClickListener) {

        (new PaymentResultSingleActionCardProvider())
                .setAction(aAction)
                .setDealSrc(mDealSrc)
                .newRender(aView);

        View singleBtn = ButterKnife.findById(aView, R.id.single_btn);
        if (singleBtn != null) {
            singleBtn.setOnClickListener(aClickListener);
        }
    }

    /**
     * Maps the server's button function id to a destination, with ids "0" to "10" each handled;
     * any other id opens nothing. For every non-null result, the page then finishes, so it does
     * not stay on the back stack. Screens started through startActivityBase receive
     * createFromBundle's origin marker. getButtonFunction must be non-null, since equals is called
     * on it.
     */
    private void onFunctionBtnClick(PaymentSuccess aPaymentSuccess) {

        if (aPaymentSuccess != null) {
            String strFunctionId = aPaymentSuccess.getNewVersion().getButtonFunction();
            if (strFunctionId.equals("0")) {
                startActivityBase(AppointmentTabActivity.class, createFromBundle());
            } else if (strFunctionId.equals("1")) {
                startActivityBase(HospitalAppointmentListActivity.class, createFromBundle());
            } else if (strFunctionId.equals("2")) {
                // Web destinations are looked up by key through PatientUtil.getH5Item; goToWebView
                // decides whether anything actually opens.
                goToWebView(getString(R.string.web_function_title_yuyuetijian),
                        "yuyuetijianjilu");
            } else if (strFunctionId.equals("3")) {
                goToWebView(getString(R.string.web_function_title_yuyuejiancha),
                        "yuyuejianchajilu");
            } else if (strFunctionId.equals("4")) {
                // Id "4" opens no screen here. It posts an event for a listening screen and then
                // finishes.
                gotoPayDepositActivity(aPaymentSuccess);
            } else if (strFunctionId.equals("5")) {
                goToWebView(getString(R.string.web_function_title_wodehuiyuanka),
                        "mymembershipcard");
            } else if (strFunctionId.equals("6")) {
                IntentUtils.gotoPayment(this, true);
            } else if (strFunctionId.equals("7")) {
                IntentUtils.gotoMyOrderActivity(this, true);
            } else if (strFunctionId.equals("8")) {
                VDAppointmentListActivity.start(this, true);
            } else if (strFunctionId.equals("9")) {
                if(PatientHelper.checkIsLoging(this)){
                    startActivityBase(CurrentAppointmentTabActivity.class, createFromBundle());
                }
            } else if (strFunctionId.equals("10")) {
                startActivityBase(new DrugOrderConfig(this).getTargetActivity(), createFromBundle());
            }
            finish();
        }
    }

    private void goToDialActivity(PaymentSuccess aPaymentSuccess) {
        if (aPaymentSuccess != null) {
            IntentUtils.gotoDialerActivity(UnifiedResultActivity.this,
                    aPaymentSuccess.getKf_telephone());
        }
    }

    private Action buildPayAgainAction() {
        Action action = new Action();
        action.setText(getString(com.health.im.R.string.pay_again));
        action.setTypePayAgain();
        return action;
    }

    private Action buildVideoDiagnosisAction() {
        Action action = new Action();
        action.setText(getString(R.string.summary_my_appointment_title));
        action.setTypeVideoDiagnosisMyAppointment();

        return action;
    }

    private void goToWebView(String aWebViewTitle, String aWebViewKey) {
        String targetUrl = SystemFunction.getRuntimeNavigationUrl(PatientUtil
                .getH5Item(this, aWebViewKey));
        if (!TextUtils.isEmpty(targetUrl)
                && (targetUrl.toLowerCase(Locale.getDefault())
                .startsWith("http://") || targetUrl
                .toLowerCase(Locale.getDefault())
                .startsWith("https://"))) {
            PatientUiUtils.gotoWebViewActivity(this, aWebViewTitle, targetUrl,
                    true, true);
        }
    }

    /**
     * The event is posted before finishing, so a listening screen can react as this page closes.
     */
    private void gotoPayDepositActivity(final PaymentSuccess paymentSuccess) {
        postBusEvent(new BackFromUnifiedResultActivityEvent());

        finish();
    }

    /**
     * Returns true only when the extras carry FROM_TYPE equal to FROM_UNIFIEDRESULTACTIVITY, the
     * marker written by initFromBundle. Missing extras or any other value give false.
     */
    public static boolean isFromUnifiedResultActivity(Activity aActivity) {
        Bundle bundle = aActivity.getIntent().getExtras();
        if (bundle != null) {
            String fromType = bundle.getString(BaseConstantDef.FROM_TYPE);
            if (!TextUtils.isEmpty(fromType)
                    && fromType.equals(BaseConstantDef.FROM_UNIFIEDRESULTACTIVITY)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns a new bundle holding only the from-type marker. It is used for screens opened from
     * the function button.
     */
    public static Bundle createFromBundle() {
        Bundle bundle = new Bundle();
        return initFromBundle(bundle);
    }

    /**
     * Writes the marker into the given bundle and returns that same bundle, so callers can add it
     * to extras they already have.
     */
    public static Bundle initFromBundle(Bundle aBundle) {
        aBundle.putString(BaseConstantDef.FROM_TYPE,
                BaseConstantDef.FROM_UNIFIEDRESULTACTIVITY);
        return aBundle;
    }

    /**
     * Shared exit to the main screen, used by onBackPressed after a success.
     */
    public static void back2MainActivity(Activity activity) {
        MainActivity.start(activity, false);
    }
}
