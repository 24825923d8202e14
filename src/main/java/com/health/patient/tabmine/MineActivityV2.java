/*
 * Shows a membership card followed by grouped navigation entries in one pull-to-refresh
 * RecyclerView, backed by dataList and MineAdapter. initData first injects and attaches the
 * membership presenter. It then puts the membership entry at index 0 from cached JSON, appends the
 * navigation groups with separator entries, and builds the adapter last. This order matters
 * because later updates assume that index 0 holds the membership entry. The presenter reports back
 * through refreshMembershipInfo, which caches the result and redraws only that first row. cardId
 * ties these parts together: it is sent with each membership request, replaced by card-selection
 * events and passed to the membership rights screen.
 */
package com.health.patient.tabmine;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.R;
import com.health.patient.ConstantDef;
import com.health.patient.IntentUtils;
import com.health.patient.membership.DaggerMemberShipInfoComponent;
import com.health.patient.membership.MembershipInfoContract;
import com.health.patient.membership.MembershipInfoModel;
import com.health.patient.membership.MembershipInfoPresenter;
import com.health.patient.membership.MembershipInfoView;
import com.health.patient.membership.rights.MembershipRightsActivity;
import com.health.patient.videodiagnosis.ActivityContextModule;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.db.MyInfoDB;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.evtario.statistics.StatisticsUtils;
import com.yht.event.RefreshAccountAvatarEvent;
import com.yht.messagecenter.event.RefreshRedPointEvent;
import com.yht.util.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 我V2 包含会员信息。
 */

public class MineActivityV2 extends MineParentActivity implements MembershipInfoContract.View, BaseQuickAdapter.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<RecyclerView>, MembershipInfoView.Callback {
    private final String TAG = getClass().getSimpleName();
    private MineAdapter mineAdapter;
    private List<MineAdapterData> dataList;
    /**
     * Card id sent with membership requests. It is reset to an empty string when logged out, when
     * nothing usable is cached, or when the presenter returns null.
     */
    private String cardId;
    private RecyclerView recyclerView;
    /**
     * Index of the membership entry in dataList; addMembershipInfo inserts it there and
     * refreshMembershipInfo updates it in place.
     */
    final private int MEMBERSHIP_DATA_POSITION = 0;

    @BindView(R.id.pull_to_refresh_recycler_view)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;

    @Inject
    MembershipInfoPresenter membershipInfoPresenter;

    @Override
    protected int getLayoutResId() {
        return com.qinyang.yiyuan.R.layout.activity_mine_v2;
    }

    @Override
    protected void initView() {
        // recyclerView is the inner view of the pull-to-refresh wrapper, and initAdapter later
        // sets the adapter on it, so this must have run first.
        recyclerView = pullToRefreshRecyclerView.getRefreshableView();
        pullToRefreshRecyclerView.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initData() {
        super.initData();
        // dataList must exist before initMembershipData and addNavigationItems add to it, and
        // injection must come before the presenter is attached.
        dataList = new ArrayList<>();
        DaggerMemberShipInfoComponent.builder().activityContextModule(new ActivityContextModule(this)).build().inject(this);
        membershipInfoPresenter.attachViewToPresenter(this);
        initMembershipData();
        initNavigationItems();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume fetches membership data again while logged in, using the current cardId.
        if (IntentUtils.isLoginExpired(MineActivityV2.this, AppSharedPreferencesHelper.getCurrentUid())) {
            Logger.i(TAG, "Login expired!");
        } else {
            loadMembershipInfo();
        }
    }

    /**
     * 初始化会员数据
     */
    private void initMembershipData() {
        MembershipInfoModel model = new MembershipInfoModel();
        String cacheData;
        MembershipInfoModel membershipInfoModel;
        // Exactly one entry is added at index 0 in every branch. That entry is an empty model when
        // logged out or when the cache is unusable, and otherwise the cached model with its card
        // id.
        if (IntentUtils.isLoginExpired(MineActivityV2.this, AppSharedPreferencesHelper.getCurrentUid())) {
            Logger.i(TAG, "Login expired!");
            cardId = "";
            membershipInfoModel = model;
        } else {
            loadAccountInfo();
            patientInfoModel = PatientInfoModel.parsePatientModel(MyInfoDB.getInstance(this).query(AppSharedPreferencesHelper.getCurrentUid()));
            cacheData = AppSharedPreferencesHelper.getMembershipInformation("");

            MembershipInfoModel tempData = getModel(cacheData);
            if (tempData == null) {
                cardId = "";
                membershipInfoModel = model;
                Logger.i(TAG, "cacheData is null!");
            } else {
                membershipInfoModel = tempData;
                cardId = membershipInfoModel.getCardId();
            }
        }

        addMembershipInfo(membershipInfoModel);
    }

    private void addMembershipInfo(MembershipInfoModel membershipInfoModel) {
        dataList.add(MEMBERSHIP_DATA_POSITION, new MineAdapterData(membershipInfoModel));
    }

    /**
     * 初始导航条目
     */
    private void initNavigationItems() {
        initShowRedPointFunctionIdList();
        addNavigationItems();
    }

    /**
     * 添加导航条目
     */
    private void addNavigationItems() {
        List<FirstPageItemListModel> firstPageItemListModels = getRefreshedItem("me");
        // With no groups, the list keeps only the membership entry.
        if (firstPageItemListModels == null) {
            Logger.e(TAG, "firstPageItemListModels is null!");
            return;
        }

        for (FirstPageItemListModel firstPageItemListModel : firstPageItemListModels) {
            List<FirstPageItemInfo> firstPageItems = firstPageItemListModel.getFirst_page_array();

            // A null or empty group adds nothing, not even a separator.
            if (firstPageItems == null || firstPageItems.isEmpty()) {
                Logger.e(TAG, "firstPageItems is null!");
                continue;
            }

            // Each non-empty group starts with a group separator, and item separators go only
            // between items. For example, groups of 2 and 1 items give index 1 group separator, 2
            // item, 3 item separator, 4 item, 5 group separator and 6 item.
            dataList.add(MineAdapterData.generateSplitGroupsData());
            int size = firstPageItems.size();
            for (int i = 0; i < size; i++) {
                dataList.add(MineAdapterData.convert(firstPageItems.get(i)));

                if (i != size - 1) {
                    dataList.add(MineAdapterData.generateSplitItemsData());
                }
            }
        }
    }

    /**
     * 初始适配器
     */
    private void initAdapter() {
        mineAdapter = new MineAdapter(this, dataList);
        mineAdapter.setOnItemClickListener(this);
        mineAdapter.setMembershipInfoViewCallback(this);
        // Uses the showRedPointFunctionIds list that initShowRedPointFunctionIdList filled during
        // initNavigationItems, which runs earlier in initData.
        mineAdapter.setShowRedPointFunctionIds(showRedPointFunctionIds);
        recyclerView.setAdapter(mineAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches after super.onDestroy so that the presenter drops its reference to this view.
        membershipInfoPresenter.detachViewFromPresenter();
    }

    /**
     * 获取会员数据
     */
    private void loadMembershipInfo() {
        membershipInfoPresenter.getMembershipInfo(true, cardId);
    }

    @Override
    public void refreshMembershipInfo(MembershipInfoModel model) {
        // A null result clears cardId but leaves the shown entry and the cache untouched.
        if (model == null) {
            cardId = "";
            Logger.e(TAG, "model is null");
        } else {
            cardId = model.getCardId();
            // Stored as JSON so that a later initMembershipData can restore it through getModel.
            AppSharedPreferencesHelper.setMembershipInformation(JSONObject.toJSONString(model));
            // Relies on index 0 of dataList being the membership entry, and redraws only that row.
            dataList.get(MEMBERSHIP_DATA_POSITION).setMembershipInfoModel(model);
            mineAdapter.notifyItemChanged(MEMBERSHIP_DATA_POSITION);
        }
    }

    @Override
    public void onRefreshComplete() {
        pullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadMembershipInfo();
    }

    /**
     * Returns null for an empty string and for any parse failure, logging the raw text; callers
     * treat null as having no cache.
     */
    private MembershipInfoModel getModel(String result) {
        MembershipInfoModel model = null;
        if (TextUtils.isEmpty(result)) {
            Logger.i(TAG, "result is empty!");
        } else {
            try {
                model = JSON.parseObject(result, MembershipInfoModel.class);
            } catch (JSONException e) {
                Logger.e(TAG, "JSONException:" + e.getMessage() + ",result=" + result);
            } catch (Exception e) {
                Logger.e(TAG, "Exception:" + e.getMessage() + ",result=" + result);
            }
        }
        return model;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only navigation entries react; the membership row and both kinds of separator are
        // ignored.
        MineAdapterData data = mineAdapter.getItem(position);
        if (MineAdapterData.VIEW_TYPE_NAVIGATION_ITEM == data.getItemType()) {
            handleNavigationClickEvent(data.getFirstPageItemInfo());
        }
    }

    @Override
    protected void onLoginCompleted(String loginItemType) {
        // Membership is reloaded before the parent finishes its login handling.
        loadMembershipInfo();
        super.onLoginCompleted(loginItemType);

    }

    @Override
    protected void handleRefreshRedPointEvent(RefreshRedPointEvent event) {
        //刷新小红点
        if (event.getRedPointData().containsKey(AppSharedPreferencesHelper.getRedPointItemDrugOrderKey())) {
            // The null check covers an event that arrives before initAdapter has created the
            // adapter.
            if (mineAdapter != null) {
                mineAdapter.notifyDataSetChanged();
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(SelectVisitCardEvent selectVisitCardEvent) {
        RegistrationCard selectCard = selectVisitCardEvent.mCard;
        if (selectCard == null) {
            Logger.e(TAG, "Select card is null!");
        } else {
            // cardId is overwritten before the emptiness check, so an empty id is kept for later
            // requests even though no request starts now.
            cardId = selectCard.getCard_id();

            if (TextUtils.isEmpty(cardId)) {
                Logger.e(TAG, "Select card id is empty!");
            } else {
                loadMembershipInfo();
            }
        }
    }

    /**
     * 刷新头像
     *
     * @param refreshAccountAvatarEvent
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(RefreshAccountAvatarEvent refreshAccountAvatarEvent) {
        if (patientInfoModel != null) {
            // Only the cached model changes here, and nothing is redrawn.
            patientInfoModel.setAvatar(refreshAccountAvatarEvent.getAvatarUrl());
        }
    }

    @Override
    protected boolean gotoItemTarget(String target, String categoryTitle) {
        // Membership-rights targets are handled here and return true to mark them handled; any
        // other target goes to the parent.
        if (ConstantDef.isMembershipRights(target)) {
            navigateToMembershipRights();
            return true;
        } else {
            return super.gotoItemTarget(target, categoryTitle);
        }
    }

    @Override
    public void navigateToMembershipRights() {
        // Passes the current cardId, which may be empty.
        MembershipRightsActivity.start(MineActivityV2.this, cardId);
        reportEvent("I_Memberzone");
    }

    @Override
    public void navigateToPersonalInformation() {
        gotoDetail(null);
    }

    @Override
    public void refreshMyInfo(PatientInfoModel infoModel) {
        super.refreshMyInfo(infoModel);
        // When login was started for personal information, the detail screen opens once the
        // refreshed info arrives.
        if (ConstantDef.isPersonalInformation(loginItemType)) {
            navigateToPersonalInformation();
        }
    }


    @Override
    public void onLoginClick() {
        // Starting login from the membership card sets loginItemType to an empty string rather
        // than null.
        loginItemType = "";
    }

    @Override
    public void onMembershipRechargeClick() {
        reportEvent("I_Recharge");
    }

    @Override
    public void onMembershipLevelDesClick(boolean isMembership) {
        // Only a tap by a non-member on the level description is reported.
        if (!isMembership) {
            reportEvent("I_PrivilegeNotice");
        }
    }

    private void reportEvent(String eventId) {
        // Passes mLastTime to the statistics call, then sets it to the current time, so the next
        // report passes this report's time. For example, with mLastTime at 1000 and a report at
        // 5000 ms, the call gets 1000 and mLastTime becomes 5000.
        StatisticsUtils.reportDurationEvent(this, eventId, mLastTime, true);
        mLastTime = System.currentTimeMillis();
    }

}
