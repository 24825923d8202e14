/*
 * Shows a single-column grid of navigation items built from getPageItem, with an optional floating
 * hotline button, and opens the page of each tapped item. Setup runs in onContentChanged, after
 * setContentView, so the bound views exist before the title, button and grid are configured. A tap
 * records the item type in mLoginItemType, and when a login finishes, onLoginCompleted replays
 * gotoItemTarget with that stored type. gotoItemTarget opens news lists for a few types and passes
 * every other type to the parent. The red-point fetch starts on resume while the login is valid,
 * and a RefreshRedPointEvent redraws the grid.
 */
package com.health.patient.navigation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.util.PatientHelper;
import com.health.patient.util.PatientUtil;
import com.qinyang.yiyuan.R;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.statistics.StatisticsUtils;
import com.yht.messagecenter.event.RefreshRedPointEvent;
import com.yht.util.UiUtils;
import com.yht.widget.ExpandableHeightGridView;

import java.util.List;

/**
 * Category Navigation
 */
public class CategoryNavigationActivity extends NavigationActivity {

    private static final String TAG = CategoryNavigationActivity.class.getSimpleName();

    protected static final int GRID_COLUMN_NUM = 1;

    @BindView(R.id.ptr_gridview)
    protected ExpandableHeightGridView mFirstPageItemGv;
    @BindView(com.health.im.R.id.loading_rl) View mLoadingView;
    @BindView(R.id.fabBtn) View mFabButton;

    protected CategoryNavigationAdapter itemAdapter;
    private String mHotlineNumber;
    private String mLoginItemType;
    private long mLastTime;

    private final AdapterView.OnItemClickListener firstpageItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Cleared first so that a tap on a view that is not a CategoryNavigationItemView
            // leaves no stale type for a later login to replay.
            mLoginItemType = null;

            if (CategoryNavigationItemView.class.isInstance(view)) {
                CategoryNavigationItemView itemView = (CategoryNavigationItemView) view;
                mLoginItemType = itemView.getType();
                FirstPageItemInfo item = itemView.getItem();
                doPageNavigation(item);

                // mLastTime holds the time of the previous tap, or 0 before the first one. It is
                // updated only after the report, so each report carries the earlier time.
                StatisticsUtils.reportCategoryNavigationClickEvent(CategoryNavigationActivity.this, item.getFuncionid(), mLastTime);
                mLastTime = System.currentTimeMillis();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_navigation);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initTitle();

        // The hotline button is shown only when a hospital telephone exists and this function is configured for it.
        initFabButton();

        // With one column, each item fills a whole row.
        mFirstPageItemGv.setNumColumns(GRID_COLUMN_NUM);
        itemAdapter = new CategoryNavigationAdapter(this, getPageItem());
        mFirstPageItemGv.setAdapter(itemAdapter);
        mFirstPageItemGv.setOnItemClickListener(firstpageItemClickListener);
    }

    @OnClick(R.id.fabBtn)
    public void onFabButtonClicked() {
        // Dials whatever initFabButton stored in mHotlineNumber.
        UiUtils.emitCalling(this, mHotlineNumber);
    }

    private void initFabButton() {
        List<String> phoneConfigs = PatientUtil.getActivityConfigsArray(this, "phoneConfig");

        // The number is stored even when the button ends up hidden.
        mHotlineNumber = AppSharedPreferencesHelper.getCurrentHospitalTelephone();
        if (mFabButton != null) {
            if (!TextUtils.isEmpty(mHotlineNumber) && phoneConfigs.contains(getFunctionID())) {
                mFabButton.setVisibility(View.VISIBLE);
            } else {
                mFabButton.setVisibility(View.GONE);
            }
        }
    }

    protected void initTitle() {
        String title = getNavTitle();
        // The title from getNavTitle is shown with backClickListener as the back action.
        decodeSystemTitle(title, backClickListener);
    }

    @Override
    protected void onLoginCompleted(String openId) {
        // When the tapped item skips login, nothing is replayed and the parent's completion
        // handling is not called here.
        if (!isItemSkipLogin()) {
            // Navigation to the remembered item happens before the parent's completion handling
            // runs.
            gotoItemTarget(mLoginItemType, getNavTitle());
            super.onLoginCompleted(openId);
        }
    }

    @Override
    protected boolean gotoItemTarget(String item, String title) {

        if ("bianminfuwu".equals(item)) {
            PatientHelper.gotoConsultationActivity(this, R.string.people_service, "news:service_array");
        } else if ("yuanneifuwu".equals(item)) {
            return super.gotoItemTarget(item, title);
        } else if ("zhoubianfuwu".equals(item)) {
            return super.gotoItemTarget(item, title);
        } else if (TextUtils.equals(item, "jijuechangshi")) {
            PatientHelper.gotoConsultationActivity(this, R.string.health_item_first_aid, "news:first_aid");
        } else if (TextUtils.equals(item, "yufangbaojian")) {
            PatientHelper.gotoConsultationActivity(this, R.string.health_item_preventive_health_care, "news:preventive_health_care");
        } else if (TextUtils.equals(item, "changjianjibing")) {
            PatientHelper.gotoConsultationActivity(this, R.string.health_item_common_diseases, "news:common_diseases");
        } else {
            return super.gotoItemTarget(item, title);
        }

        return true;
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Red-point data is requested only while the current user's login has not expired.
        if (!IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
            IntentUtils.getRedPoint(this);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof RefreshRedPointEvent) {
            // Redraws the grid rows on a red-point event. Any other event goes to the parent.
            itemAdapter.notifyDataSetChanged();
        } else {
            super.onEventMainThread(event);
        }
    }
}
