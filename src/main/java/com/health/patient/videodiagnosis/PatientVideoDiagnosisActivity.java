/*
 * Main video diagnosis screen, built on AbsPatientParentActivity's hooks for layout, title, view
 * setup, data setup and syncing. initData injects a presenter through Dagger and attaches this
 * view to it. syncData asks the presenter for the screen's data, and its callbacks fill the
 * schedule tabs, the empty-schedule state, the search hint and the service agreement icon. The
 * search bar, my-appointment and waiting-room entries each report a statistics event timed from
 * mLastTime and then open their own screens. Event-bus events can reload the data or close the
 * screen.
 */
package com.health.patient.videodiagnosis;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.videodiagnosis.appointment.order.VDAppointmentListActivity;
import com.health.patient.videodiagnosis.common.AbsPatientParentActivity;
import com.health.patient.videodiagnosis.common.CustomOnTabSelectedListener;
import com.health.patient.videodiagnosis.schedule.DaggerVideoDiagnosisInfoComponent;
import com.health.patient.videodiagnosis.schedule.VDIntroductionPopWindow;
import com.health.patient.videodiagnosis.schedule.VideoDiagnosisFragmentPagerAdapter;
import com.health.patient.videodiagnosis.schedule.VideoDiagnosisInfoContract;
import com.health.patient.videodiagnosis.schedule.VideoDiagnosisInfoPresenter;
import com.health.patient.videodiagnosis.search.SearchVideoDiagnosisDoctorsActivity;
import com.health.patient.videodiagnosis.waitingroom.VideoDiagnosisWaitingRoomActivity;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.statistics.StatisticsUtils;
import com.yht.R;
import com.yht.util.Logger;
import com.yht.widget.SystemTitle;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PatientVideoDiagnosisActivity extends AbsPatientParentActivity implements VideoDiagnosisInfoContract.View {
    private final String TAG = getClass().getSimpleName();

    public static final String FUNCTION_ID = "videodiagnosis";

    @BindView(com.qinyang.yiyuan.R.id.system_title)
    SystemTitle systemTitle;
    @BindView(com.qinyang.yiyuan.R.id.item_prescription_check)
    LinearLayout itemPrescriptionCheck;
    @BindView(com.qinyang.yiyuan.R.id.prescription_check_icon)
    ImageView prescriptionCheckIcon;
    @BindView(com.qinyang.yiyuan.R.id.prescription_check_name)
    TextView prescriptionCheckName;
    @BindView(com.qinyang.yiyuan.R.id.search_text_view)
    TextView searchTextView;
    @BindView(com.qinyang.yiyuan.R.id.video_diagnosis_tab_layout)
    TabLayout tabLayout;
    @BindView(com.qinyang.yiyuan.R.id.video_diagnosis_view_pager)
    ViewPager viewPager;
    @BindView(R.id.content_layout)
    View contentView;
    @BindView(com.qinyang.yiyuan.R.id.doctor_schedule_ll)
    LinearLayout doctorSchedulingLl;
    @BindView(com.qinyang.yiyuan.R.id.doctor_scheduling_empty_view)
    PageNullOrErrorView doctorSchedulingEmptyView;

    private String searchHint;
    private String serviceAgreementUrl;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The intro popup shows whenever the window gains focus while the first-open flag is still
        // set. Only its dismissal clears the flag, so it keeps coming back until the user
        // dismisses it once.
        if (hasFocus && AppSharedPreferencesHelper.isVideoDiagnosisFirstOpen(true)) {
            showInteractionView();
        }
    }

    private void showInteractionView() {
        VDIntroductionPopWindow popWindow = new VDIntroductionPopWindow(this);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppSharedPreferencesHelper.setVideoDiagnosisFirstOpen(false);
            }
        });
        // Anchored to the window's content frame at the END edge with no offset.
        popWindow.showAtLocation((View) getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT), Gravity.END,
                0, 0);
    }

    @Override
    protected int getMainLayoutResId() {
        return com.qinyang.yiyuan.R.layout.activity_video_diagnosis;
    }

    @Override
    protected int getTitleResId() {
        return com.qinyang.yiyuan.R.string.title_video_diagnosis;
    }

    @Override
    protected void initView() {
        super.initView();

        // INVISIBLE keeps the schedule area's space while hiding it until the presenter reports
        // whether there is a schedule.
        doctorSchedulingLl.setVisibility(View.INVISIBLE);

        // The prescription entry, its icon and its label are all disabled here, and nothing in
        // this class enables them again.
        itemPrescriptionCheck.setEnabled(false);
        prescriptionCheckIcon.setEnabled(false);
        prescriptionCheckName.setEnabled(false);
    }

    @Inject
    VideoDiagnosisInfoPresenter videoDiagnosisInfoPresenter;

    @Override
    protected void initData() {
        DaggerVideoDiagnosisInfoComponent.builder()
                .activityContextModule(new ActivityContextModule(this))
                .build()
                .inject(this);

        // The presenter field is null until inject fills it, so syncData and
        // detachViewFromPresenter rely on initData having run first.
        videoDiagnosisInfoPresenter.attachViewToPresenter(this);
    }

    @Override
    protected void syncData(boolean showProgress) {
        // The showProgress argument is not passed on; the presenter is always asked with true.
        videoDiagnosisInfoPresenter.getVideoDiagnosisInfo(true);
    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    @Override
    public void detachViewFromPresenter() {
        videoDiagnosisInfoPresenter.detachViewFromPresenter();
    }

    @Override
    public void refreshDoctorSchedulingEmptyView(boolean isEmpty) {
        // When empty, the schedule list is removed from layout and the empty page shows a prompt
        // with an empty second text. Otherwise the list reappears and the empty page is hidden.
        if (isEmpty) {

            doctorSchedulingLl.setVisibility(View.GONE);
            PageNullOrErrorView.showResponseEmptyDataView(doctorSchedulingEmptyView,
                    getString(com.qinyang.yiyuan.R.string.prompt_doctor_scheduling_empty), "");
        } else {
            doctorSchedulingLl.setVisibility(View.VISIBLE);
            doctorSchedulingEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshVideoDiagnosisUI(List<AppointmentTime> scheduleDateList) {
        // A null or empty list only logs, leaving any tabs from an earlier sync in place.
        if (scheduleDateList == null || scheduleDateList.isEmpty()) {
            Logger.e(TAG, "Schedule date list is empty!");
            return;
        }

        buildTabs(scheduleDateList);
    }

    @Override
    public void refreshSearchUI(String hintText) {
        searchHint = hintText;
        // An empty hint from the presenter falls back to the default search prompt. The stored
        // value is also what onSearchBarClick hands to the search screen.
        if (TextUtils.isEmpty(searchHint)) {
            searchHint = getString(com.qinyang.yiyuan.R.string.search_department_expert);
        }

        searchTextView.setHint(searchHint);
    }

    @Override
    public void refreshServiceAgreementUI(String url) {
        // The stored url is what the icon's click listener opens. Setting it to an empty string
        // and hiding the right image leaves no way to reach an old url.
        if (TextUtils.isEmpty(url)) {
            this.serviceAgreementUrl = "";
            systemTitle.getRightImage().setVisibility(View.GONE);
        } else {
            this.serviceAgreementUrl = url;
            overrideRightActionImageBtn(com.qinyang.yiyuan.R.mipmap.icon_service_agreement,
                    serviceAgreementClickListener);
        }
    }

    private View.OnClickListener serviceAgreementClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The event is reported with mLastTime as it stood before this tap, then mLastTime is
            // set to now, so the next report from any of these entries sees this tap's time.
            StatisticsUtils.reportVDProtocolClickEvent(PatientVideoDiagnosisActivity.this, mLastTime);
            mLastTime = System.currentTimeMillis();
            if (TextUtils.isEmpty(serviceAgreementUrl)) {
                Logger.e(TAG, "serviceAgreementUrl is empty!");
            } else {
                PatientUiUtils.gotoWebViewActivity(PatientVideoDiagnosisActivity.this, "", serviceAgreementUrl);
            }
        }
    };

    /**
     * Each call builds a new adapter. Tab selection drives the pager and page swipes drive the
     * tabs through one page listener that replaces the last call's, then each tab gets the
     * adapter's custom title view for the same index.
     */
    private void buildTabs(List<AppointmentTime> scheduleDateList) {
        List<Pair<String, String>> tabsTitleList = buildTabTitleData(scheduleDateList);
        VideoDiagnosisFragmentPagerAdapter adapter = new VideoDiagnosisFragmentPagerAdapter(
                getSupportFragmentManager(), tabsTitleList, this);
        viewPager.setAdapter(adapter);
        tabLayout.setOnTabSelectedListener(new CustomOnTabSelectedListener<>(viewPager, adapter));

        tabLayout.setTabsFromPagerAdapter(adapter);
        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        // Clearing first stops page listeners from earlier builds from piling up; it also removes
        // any other page listener on this pager.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(listener);

        // The tabs come from the adapter, so a tab without a matching title view keeps what
        // setTabsFromPagerAdapter gave it and only logs.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            View titleView = adapter.getTitleView(i);

            if (tabAt != null && titleView != null) {
                tabAt.setCustomView(titleView);
            } else {
                Logger.d(TAG, "tab or tabTitleView is null!");
            }
        }
    }

    private List<Pair<String, String>> buildTabTitleData(List<AppointmentTime> scheduleDateList) {
        // Keeps the input order and size. Each entry becomes a pair of display time then real
        // time, so two schedule dates give two pairs and two tabs.
        List<Pair<String, String>> tabsTitleList = new ArrayList<>(scheduleDateList.size());

        for (AppointmentTime appointmentTime : scheduleDateList) {
            tabsTitleList.add(new Pair<>(appointmentTime.getDisplayTime(), appointmentTime.getRealTime()));
        }
        return tabsTitleList;
    }

    public static void start(Context context) {
        // Opens the screen with no extras; nothing in this class reads intent extras.
        Intent intent = new Intent(context, PatientVideoDiagnosisActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.search_ll)
    public void onSearchBarClick() {
        // Uses the same timing pattern as the agreement icon. The hint passed on is the one shown
        // in the bar, default included.
        StatisticsUtils.reportVDSearchClickEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();
        SearchVideoDiagnosisDoctorsActivity.start(this, searchHint);
    }

    @OnClick(com.qinyang.yiyuan.R.id.item_my_appointment)
    public void onMyAppointmentClick() {
        StatisticsUtils.reportVDMyAppointmentClickEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();
        VDAppointmentListActivity.start(this);
    }

    @OnClick(com.qinyang.yiyuan.R.id.item_waiting_room)
    public void onWaitingRoomClick() {
        StatisticsUtils.reportVDWaitingRoomEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();
        VideoDiagnosisWaitingRoomActivity.start(this);
    }

    @Override
    public void onEventMainThread(Object obj) {
        // A VideoDiagnosisEvent with neither flag set is ignored; events of any other type go to
        // the parent.
        if (obj instanceof VideoDiagnosisEvent) {
            VideoDiagnosisEvent event = (VideoDiagnosisEvent) obj;
            if (event.isReselectDoctor()) {
                // Reselecting a doctor reloads the data, which rebuilds the tabs with a new
                // adapter when the presenter returns dates.
                syncData(true);
            } else if (event.isCloseVDProcess()) {
                finish();
            }

        } else {
            super.onEventMainThread(obj);
        }

    }
}
