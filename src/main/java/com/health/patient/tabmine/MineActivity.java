/*
 * Shows the signed-in patient's avatar, name and mobile number above a one-column list of
 * navigation entries, with pull-down refresh and a tappable avatar. initView looks up the views
 * and creates the avatar delegate. initData first calls super.initData, then fills the header from
 * the local patient database and builds the list. Header data reaches the screen through refreshUI
 * from several paths: the first load, the parent's refreshMyInfo and refresh events, and avatar
 * updates from the delegate. Login state is checked on load and on an avatar tap, and an expired
 * session leads to the login screen instead of the avatar dialog.
 */
package com.health.patient.tabmine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.navigation.CategoryNavigationAdapter;
import com.health.patient.navigation.CategoryNavigationItemView;
import com.peachvalley.utils.ImageUtils;
import com.qinyang.yiyuan.R;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.db.MyInfoDB;
import com.yht.messagecenter.event.RefreshRedPointEvent;
import com.yht.util.StringUtil;
import com.yht.widget.ExpandableHeightGridView;

/**
 * 我
 */

public class MineActivity extends MineParentActivity implements View.OnClickListener, UpdateAvatarDelegate.UpdateAvatarListener, UpdateAvatarDelegate.LoadingDelegate,
    PullToRefreshBase.OnRefreshListener2<ScrollView> {
    private final String TAG = getClass().getSimpleName();
    /**
     * One column, so the grid shows its entries as a single vertical list.
     */
    protected static final int GRID_COLUMN_NUM = 1;

    private ImageView iv_person_picture;
    private TextView tv_name;
    private TextView tv_tel;
    private UpdateAvatarDelegate mChangeIconDelegate;
    private PullToRefreshScrollView mPullToRefreshScrollView;

    @BindView(R.id.ptr_gridview)
    protected ExpandableHeightGridView mFirstPageItemGv;
    protected CategoryNavigationAdapter itemAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initView() {
        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        mPullToRefreshScrollView.setOnRefreshListener(this);

        iv_person_picture = (ImageView) findViewById(R.id.iv_person_picture);
        iv_person_picture.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_tel = (TextView) findViewById(R.id.tv_tel);

        // The delegate gets this activity as both its avatar-update listener and its loading
        // delegate, so updateByUrl, showLoading and hideLoading below are its callbacks.
        mChangeIconDelegate = new UpdateAvatarDelegate(this, this, this);
    }

    @Override
    protected void initData() {
        super.initData();
        initAccountInfo();
        initNavigationItems();
    }

    //初始化账户信息
    private void initAccountInfo() {
        // With an expired login the header shows only a click-to-login prompt and no account data
        // is loaded. Otherwise the stored record for the current uid is shown at once and
        // loadAccountInfo requests newer data.
        if (IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
            tv_name.setVisibility(View.VISIBLE);
            tv_tel.setVisibility(View.GONE);
            tv_name.setText(R.string.click_to_login);
        } else {
            patientInfoModel = PatientInfoModel.parsePatientModel(MyInfoDB.getInstance(this).query(AppSharedPreferencesHelper.getCurrentUid()));
            refreshUI(patientInfoModel);
            loadAccountInfo();
        }
    }

    @Override
    public void refreshMyInfo(PatientInfoModel infoModel) {
        super.refreshMyInfo(infoModel);
        // Runs after the parent's handling so the header shows the newly received model.
        refreshUI(infoModel);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pull-down reloads the account, and onRefreshComplete below stops the refresh indicator.
        loadAccountInfo();
    }

    @Override
    public void onRefreshComplete() {
        mPullToRefreshScrollView.onRefreshComplete();
    }

    private void refreshUI(PatientInfoModel infoModel) {
        // A null model leaves the header as it is, including any click-to-login text. An empty
        // name or mobile hides that line instead of showing a blank one.
        if (infoModel != null) {
            loadHeaderImage(infoModel.getAvatar());

            if (StringUtil.isEmpty(infoModel.getName())) {
                tv_name.setVisibility(View.GONE);
            } else {
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText(infoModel.getName());
            }

            if (StringUtil.isEmpty(infoModel.getMobile())) {
                tv_tel.setVisibility(View.GONE);
            } else {
                tv_tel.setVisibility(View.VISIBLE);
                tv_tel.setText(getString(R.string.mobile_label, infoModel.getMobile()));
            }
        }
    }

    private void loadHeaderImage(String url) {
        if (StringUtil.isEmpty(url)) {
            iv_person_picture.setImageResource(R.drawable.pro_default_160);
        } else if (StringUtil.isEmpty((String) iv_person_picture.getTag()) || !iv_person_picture.getTag().equals(url)) {
            // The radius is half the round header size, which gives a circle; for example, a 160
            // px size gives an 80 px radius.
            int radius = mContext.getResources().getDimensionPixelSize(R.dimen.round_header_size) / 2;
            ImageUtils.setRoundAvatar(url, iv_person_picture, R.drawable.pro_default_160, radius);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_person_picture) {
            // Tapping the avatar while logged out opens login instead of the avatar dialog.
            if (IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
                IntentUtils.gotoLoginActivity(this, false);
            } else {
                mChangeIconDelegate.showDialog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is also passed to the avatar delegate after the
        // parent has handled it.
        mChangeIconDelegate.onActivityResult(requestCode, resultCode, data);
    }

    private void initNavigationItems() {
        // Must run before setShowRedPointFunctionIds below, which hands the list it fills to the
        // adapter.
        initShowRedPointFunctionIdList();
        mFirstPageItemGv.setNumColumns(GRID_COLUMN_NUM);

        mFirstPageItemGv.setExpanded(true);
        itemAdapter = new CategoryNavigationAdapter(this, getRefreshedItem("me"));
        itemAdapter.setShowRedPointFunctionIds(showRedPointFunctionIds);
        mFirstPageItemGv.setAdapter(itemAdapter);
        mFirstPageItemGv.setOnItemClickListener(firstpageItemClickListener);
    }

    private final AdapterView.OnItemClickListener firstpageItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Sets loginItemType to null before the entry is handled, whereas gotoDetail sets it
            // to an empty string.
            loginItemType = null;
            // Only rows drawn as CategoryNavigationItemView carry an item, and clicks on any other
            // view are ignored.
            if (CategoryNavigationItemView.class.isInstance(view)) {
                CategoryNavigationItemView itemView = (CategoryNavigationItemView) view;
                handleNavigationClickEvent(itemView.getItem());
            }
        }
    };

    @Override
    public void gotoDetail(View v) {
        loginItemType = "";
        super.gotoDetail(v);
    }

    @Override
    protected void handleRefreshInfoEvent(PatientInfoModel dataModel) {
        super.handleRefreshInfoEvent(dataModel);
        // Redraws from the patientInfoModel field, not from dataModel, so the header shows
        // whatever the parent left in that field.
        refreshUI(patientInfoModel);
    }

    @Override
    protected void handleRefreshReferralEvent(PatientInfoModel dataModel) {
        super.handleRefreshReferralEvent(dataModel);
        refreshUI(patientInfoModel);
    }

    @Override
    protected void handleRefreshRedPointEvent(RefreshRedPointEvent event) {
        // Only an event whose red-point map holds the drug-order key redraws the list. The null
        // check covers an event that arrives before initNavigationItems has created the adapter.
        if (event.getRedPointData().containsKey(AppSharedPreferencesHelper.getRedPointItemDrugOrderKey())) {
            if (itemAdapter != null) {
                itemAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void updateByUrl(String url) {
        // Shows the new avatar and keeps the cached model's avatar in step with it; with no model,
        // only the image changes.
        loadHeaderImage(url);
        if (patientInfoModel != null) {
            patientInfoModel.setAvatar(url);
        }
    }

    @Override
    public void showLoading() {
        // Maps the delegate's loading callbacks onto the activity's own loading view.
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        dismissLoadingView();
    }
}
