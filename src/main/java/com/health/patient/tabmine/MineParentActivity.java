/*
 * Base activity for the mine tab: subclasses supply the layout, build the views and handle red
 * point events, while this class wires the presenter, caches the patient profile and routes taps
 * to target screens. setContentView in onCreate leads to onContentChanged, which runs initTitle,
 * the subclass initView and then initData, so the presenter does not exist yet while initView
 * runs. Navigation methods record loginItemType before their login check, and onLoginCompleted
 * reads it to reopen the requested screen after login. Profile data arrives through refreshMyInfo,
 * which also saves it to MyInfoDB, and through two event handlers that patch fields of the held
 * model in memory.
 */
package com.health.patient.tabmine;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.ConstantDef;
import com.health.patient.IntentUtils;
import com.health.patient.about.AboutActivity;
import com.health.patient.feedback.FeedbackActivity;
import com.health.patient.membership.rights.MembershipRightsActivity;
import com.health.patient.minedetail.MineDetailInfoActivity;
import com.health.patient.minedetail.NewEditMyDetailInfoActivity;
import com.health.patient.mycurrentappointment.CurrentAppointmentTabActivity;
import com.health.patient.mydoctor.DoctorListTabActivity;
import com.health.patient.mydrugorder.DrugOrderConfig;
import com.health.patient.navigation.NavigationActivity;
import com.health.patient.util.PatientHelper;
import com.health.patient.util.PatientUtil;
import com.qinyang.yiyuan.R;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.db.MyInfoDB;
import com.evtario.statistics.StatisticsUtils;
import com.yht.event.RefreshInfoEvent;
import com.yht.event.RefreshReferralEvent;
import com.yht.messagecenter.event.RefreshRedPointEvent;
import com.yht.util.Logger;
import com.yht.util.SystemFunction;
import com.yht.widget.SystemTitle;

import java.util.HashMap;
import java.util.Map;

public abstract class MineParentActivity extends NavigationActivity implements MineContract.View {

    /**
     * Built from the runtime class, so log lines carry the subclass name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Private markers stored in loginItemType; onLoginCompleted tests these first and treats any
     * other value as a function id for gotoItemTarget.
     */
    private static final String GOTOLOGIN_TYPE_FROM_MY_REGISTRATION_CARD_LIST = "type_from_my_registration_card_list";
    private static final String GOTOLOGIN_TYPE_FROM_MY_DOCTOR = "type_from_my_doctor";
    private static final String GOTOLOGIN_TYPE_FROM_MY_APPOINTMENT = "type_from_my_appointment";
    private static final String GOTOLOGIN_TYPE_FROM_MY_CURRENT_APPOINTMENT = "type_from_my_current_appointment";
    private static final String GOTOLOGIN_TYPE_FROM_MY_VISIT = "type_from_my_visit";

    /**
     * Null until refreshMyInfo first runs; gotoDetail and both profile event handlers stop early
     * while it is null.
     */
    protected PatientInfoModel patientInfoModel;
    protected MineContract.Presenter minePresenter;
    /**
     * Function id to red point preference key entries, filled by initShowRedPointFunctionIdList.
     */
    protected Map<String, String> showRedPointFunctionIds = new HashMap<>();

    /**
     * The pending target to reopen after login; set by the navigation methods and cleared to an
     * empty string by gotoDetail and by taps on items that need no login.
     */
    protected String loginItemType;
    /**
     * Time of the last reported navigation, 0 before the first; each statistics report receives
     * the previous value, and then it is set to the current time.
     */
    protected long mLastTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
    }

    @Override
    public void onContentChanged() {
        // Runs once setContentView has set the layout, so findViewById in initTitle and initView
        // can find views; initData comes last, after initView.
        super.onContentChanged();
        initTitle();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on every resume, so the red point request is made again each time the screen
        // returns to the front.
        getRedPointData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        minePresenter.detachViewFromPresenter();
    }

    private void initTitle() {
        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        systemTitle.setTitle(getString(R.string.radio_label_profile));
        setShowTitlePrompt(true);
    }

    protected void initData() {
        minePresenter = new MinePresenterImpl(this);
        minePresenter.attachViewToPresenter(this);
    }

    protected void loadAccountInfo() {
        minePresenter.getPatient(false);
    }


    @Override
    public void refreshMyInfo(PatientInfoModel infoModel) {
        patientInfoModel = infoModel;

        AppSharedPreferencesHelper.setCurrentUserPicture(infoModel.getAvatar()); //端存本地

        ContentValues userInfo = buildAllUserValue(infoModel);
        // Update then insert: the row is matched by guid, and when no row matched (rows <= 0) the
        // same values are inserted, so the first load creates the record and later loads overwrite
        // it.
        int rows = MyInfoDB.getInstance(this).update(infoModel.getGuid(), userInfo);//存本地
        if (rows <= 0) {
            MyInfoDB.getInstance(this).insert(userInfo);
        }
    }

    protected abstract int getLayoutResId();
    protected abstract void initView();

    private void getRedPointData() {
        // With an expired login nothing is requested, so red point data is only asked for while
        // the user is logged in.
        if (IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
            //do nothing
        } else {
            IntentUtils.getRedPoint(this);
        }
    }

    /**
     * 初始化所有用户信息
     */
    protected ContentValues buildAllUserValue(PatientInfoModel user) {
        ContentValues cv = new ContentValues();
        // A null user gives empty ContentValues instead of an exception here.
        if (user != null) {
            cv.put(MyInfoDB.Columns.USER_GUID.getName(), user.getGuid());
            cv.put(MyInfoDB.Columns.PATIENT_NAME.getName(), user.getName());
            cv.put(MyInfoDB.Columns.AVATAR.getName(), user.getAvatar());
            cv.put(MyInfoDB.Columns.GENDER.getName(), user.getGender());
            cv.put(MyInfoDB.Columns.MOBILE.getName(), user.getMobile());
            cv.put(MyInfoDB.Columns.ID_CARD.getName(), user.getId_card());
            cv.put(MyInfoDB.Columns.RESIDENCE.getName(), user.getResidence());
            cv.put(MyInfoDB.Columns.AUDIT.getName(), user.getAudit());
            cv.put(MyInfoDB.Columns.AGE.getName(), user.getAge());
            cv.put(MyInfoDB.Columns.REFERRAL.getName(), user.getReferral());
            cv.put(MyInfoDB.Columns.REFERRAL_STATUS.getName(), user.getReferral_status());
        }
        return cv;
    }

    /**
     * When the drug order config enables red points, this maps the parent function id found for
     * "yaopindingdan" under "me" to the drug order preference key, so MineAdapter shows that
     * item's point when the count under that key is above zero. Otherwise it clears every entry
     * and resets the stored drug order value to 0, so no old point remains.
     */
    protected void initShowRedPointFunctionIdList() {
        DrugOrderConfig drugOrderConfig = new DrugOrderConfig(this);
        if (drugOrderConfig.isShowRedPoint()) {
            String drugOrderParentFunctionId =
                    PatientUtil.getParentFunctionId(this, "me", "yaopindingdan");
            // Adds no entry when the parent id lookup gives nothing.
            if (!TextUtils.isEmpty(drugOrderParentFunctionId)) {
                showRedPointFunctionIds.put(drugOrderParentFunctionId, AppSharedPreferencesHelper.getRedPointItemDrugOrderKey());
            }
        } else {
            showRedPointFunctionIds.clear();
            AppSharedPreferencesHelper.setRedPointItemDrugOrderValue(0);
        }
    }

    @Override
    protected void onLoginCompleted(String result) {
        // Reloads the account, then replays the pending target: the five markers map to their goto
        // methods, and anything else, including a function id or an empty string, goes to
        // gotoItemTarget with the current nav title. super runs last, after navigation has
        // started.
        loadAccountInfo();

        if (GOTOLOGIN_TYPE_FROM_MY_DOCTOR.equals(loginItemType)) {
            gotoMyDoctor(null);
        } else if (GOTOLOGIN_TYPE_FROM_MY_REGISTRATION_CARD_LIST.equals(loginItemType)) {
            gotoMyRegistrationCardList(null);
        } else if (GOTOLOGIN_TYPE_FROM_MY_APPOINTMENT.equals(loginItemType)) {
            gotoMyAppointment(null);
        } else if (GOTOLOGIN_TYPE_FROM_MY_CURRENT_APPOINTMENT.equals(loginItemType)) {
            gotoMyCurrentAppointment(null);
        } else if (GOTOLOGIN_TYPE_FROM_MY_VISIT.equals(loginItemType)) {
            gotoMyVisit(null);
        } else {
            gotoItemTarget(loginItemType,getNavTitle());
        }
        super.onLoginCompleted(result);
    }

    @Override
    protected boolean gotoItemTarget(String type, String title) {
        // Returns true when this class handled the id; other ids go to the superclass, and its
        // result is returned as is. Personal information and membership rights ids are matched
        // through ConstantDef rather than by literal.
        if (TextUtils.equals("shanchujiuzhenren", type)) {
            gotoMyRegistrationCardList(null);
        } else if (TextUtils.equals("wodeguahao", type)) {
            gotoMyCurrentAppointment(null);
        } else if (TextUtils.equals(type, "manyidupingjia")) {
            gotoSatisfaction(null);
        } else if (TextUtils.equals(type, "yijianfankui")) {
            gotoFeedback(null);
        } else if (TextUtils.equals(type, "guanyu")) {
            gotoAbout(null);
        } else if (ConstantDef.isPersonalInformation(type)) {
            gotoDetail(null);
        } else if (ConstantDef.isMembershipRights(type)) {
            MembershipRightsActivity.start(this, "");
        } else {
            return super.gotoItemTarget(type, title);
        }
        return true;
    }

    public void gotoMyRegistrationCardList(View view) {
        // The marker is set before the login check so that, when checkIsLoging returns false,
        // onLoginCompleted can reopen this screen after login.
        loginItemType = GOTOLOGIN_TYPE_FROM_MY_REGISTRATION_CARD_LIST;
        if (!PatientHelper.checkIsLoging(this)) {
            return;
        }
        IntentUtils.gotoRegistrationCardListUI(this, null);
    }

    public void gotoMyDoctor(View view) {
        loginItemType = GOTOLOGIN_TYPE_FROM_MY_DOCTOR;
        if (!PatientHelper.checkIsLoging(this)) {
            return;
        }
        Bundle bd = new Bundle();
        bd.putInt("from_type", 3);
        startActivityBase(DoctorListTabActivity.class, bd );
    }

    public void gotoMyAppointment(View view) {
        loginItemType = GOTOLOGIN_TYPE_FROM_MY_APPOINTMENT;
        if (!PatientHelper.checkIsLoging(this)) {
            return;
        }
        gotoSubCategory("wodeyuyue", getString(R.string.summary_my_appointment_title));
    }

    public void gotoMyCurrentAppointment(View view) {
        loginItemType = GOTOLOGIN_TYPE_FROM_MY_CURRENT_APPOINTMENT;
        if (!PatientHelper.checkIsLoging(this)) {
            return;
        }
        startActivityBase(CurrentAppointmentTabActivity.class, null);
    }


    public void gotoFeedback(View view) {
        // The report uses the previous timestamp; mLastTime then moves to now for the next report.
        StatisticsUtils.reportEnterFeedbackEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();
        startActivityBase(FeedbackActivity.class, null);
    }

    public void gotoAbout(View view) {
        startActivityBase(AboutActivity.class, null);
    }

    public void gotoSatisfaction(View view) {
        StatisticsUtils.reportEnterSatisfactionEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();
        // The report and timestamp update happen before the login check, so they still occur when
        // the check stops here; this method records no loginItemType.
        if (!PatientHelper.checkIsLoging(this)) {
            return;
        }
        String targetUrl = SystemFunction.getSatisfactionUrl();
        PatientUiUtils.gotoWebViewActivity(this, getString(R.string.label_satisfaction), targetUrl);
    }

    public void gotoMyVisit(View view) {
        // Opens the same registration card list as gotoMyRegistrationCardList but records its own
        // marker.
        loginItemType = GOTOLOGIN_TYPE_FROM_MY_VISIT;
        if (!PatientHelper.checkIsLoging(this)) {
            return;
        }
        IntentUtils.gotoRegistrationCardListUI(this, null);
    }



    public void gotoDetail(View v) {
        StatisticsUtils.reportViewIDetailEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();
        // An expired login goes straight to the login screen without recording a pending target.
        if (IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
            IntentUtils.gotoLoginActivity(this, false);
        } else {
            if (patientInfoModel == null) {
                Logger.e(TAG, "patientInfoModel is null!");
                return;
            }

            // Both detail screens get the held model and the avatar flag; loginItemType is cleared
            // so a later login completion does not replay an earlier recorded target.
            if (patientInfoModel.isShowNewEditMineDetail()) {
                loginItemType = "";
                NewEditMyDetailInfoActivity.start(this, patientInfoModel, showAvatar());
            } else {
                loginItemType = "";
                MineDetailInfoActivity.start(this, patientInfoModel, showAvatar());
            }
        }
    }


    protected boolean showAvatar() {
        // True for MineActivityV2 and any subclass of it, false for every other subclass.
        if (this instanceof MineActivityV2) {
           return true;
        } else {
            return false;
        }
    }

    protected void handleNavigationClickEvent(FirstPageItemInfo itemInfo) {
        if (itemInfo == null) {
            Logger.d(TAG, "FirstPageItemInfo is null");
        } else {
            // Items that need login keep their function id as the pending target, which
            // onLoginCompleted passes to gotoItemTarget; other items clear it.
            if (itemInfo.isNeedLogin()) {
                loginItemType = itemInfo.getFuncionid();
            } else {
                loginItemType = "";
            }
            doPageNavigation(itemInfo);
            StatisticsUtils.reportCategoryNavigationClickEvent(this, itemInfo.getFuncionid(), mLastTime);
            mLastTime = System.currentTimeMillis();
        }
    }


    public void onEventMainThread(RefreshInfoEvent refreshInfoEvent) {
        // Only PatientInfoModel payloads are handled; any other payload type is ignored.
        Object dataModel = refreshInfoEvent.getmMoInfoModel();
        if (dataModel instanceof PatientInfoModel) {
            handleRefreshInfoEvent((PatientInfoModel) dataModel);
        }
    }

    protected void handleRefreshInfoEvent(PatientInfoModel newData) {
        // Copies just these fields into the held model in place, and all other fields are kept.
        // Before refreshMyInfo has stored a model there is none to update.
        if (patientInfoModel == null) {
            Logger.e(TAG, "patientInfoModel is null!");
            return;
        }
        patientInfoModel.setName(newData.getName());
        patientInfoModel.setGender(newData.getGender());
        patientInfoModel.setMobile(newData.getMobile());
        patientInfoModel.setBirthdate(newData.getBirthdate());
        patientInfoModel.setCard_no(newData.getCard_no());
        patientInfoModel.setAddress(newData.getAddress());
        patientInfoModel.setChronic_disease(newData.getChronic_disease());
        patientInfoModel.setHas_chronic_disease(newData.getHas_chronic_disease());
    }

    public void onEventMainThread(RefreshReferralEvent refreshReferralEvent) {
        Object dataModel = refreshReferralEvent.getmMoInfoModel();
        if (dataModel instanceof PatientInfoModel) {
            handleRefreshReferralEvent((PatientInfoModel) dataModel);
        }
    }

    /**
     * Copies only the two referral fields. Like handleRefreshInfoEvent, it changes the held model
     * in memory and writes nothing to MyInfoDB here.
     */
    protected void handleRefreshReferralEvent(PatientInfoModel tmpModel) {
        if (patientInfoModel == null) {
            Logger.e(TAG, "patientInfoModel is null!");
            return;
        }
        patientInfoModel.setReferral(tmpModel.getReferral());
        patientInfoModel.setReferral_status(tmpModel.getReferral_status());
    }

    public void onEventMainThread(RefreshRedPointEvent refreshRedPointEvent) {
        handleRefreshRedPointEvent(refreshRedPointEvent);
    }

    /**
     * Subclasses decide how red point updates reach their own views.
     */
    protected abstract void handleRefreshRedPointEvent(RefreshRedPointEvent refreshRedPointEvent);
}
