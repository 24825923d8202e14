/*
 * Base screen for one navigation category: the function id and title extras pick a config item,
 * whose children are the groups to show. An item tap goes through doPageNavigation, which prompts,
 * sends a logged-out user to login, or calls gotoItemTarget. gotoItemTarget routes a function id
 * to a sub-category, a web page or a fixed screen, and reports whether it found one.
 * mItemSkipLogin is cleared when a tap starts a login and set again when a LoginEvent arrives, so
 * subclasses can tell through isItemSkipLogin whether such a login is pending.
 */
package com.health.patient.navigation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.mydrugorder.DrugOrderConfig;
import com.health.patient.util.PatientUtil;
import com.health.patient.videodiagnosis.PatientVideoDiagnosisActivity;
import com.yht.event.LoginEvent;
import com.yht.util.Logger;
import com.yht.util.SystemFunction;
import com.yht.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens of the navigation config: a category given by the function id and title extras, and the
 * routing of an item to its target.
 */
public class NavigationActivity extends PatientBaseActivity {

    /**
     * Extra keys read back by getFunctionID and getNavTitle, so start and the readers must agree
     * on them.
     */
    public static final String EXTRA_FUNCTION_ID = "function_id";
    public static final String EXTRA_TITLE = "title";

    /** false while a login started by an item tap is pending */
    private boolean mItemSkipLogin = true;
    /**
     * Defaults to false, so unreleased items stay silent until a subclass turns the prompt on.
     */
    private boolean mShowTitlePrompt;

    public static void start(Context context, String functionId, String title) {
        // Always starts CategoryNavigationActivity, whatever class calls it, with the id and title
        // as extras.
        Intent intent = new Intent(context, CategoryNavigationActivity.class);
        intent.putExtra(EXTRA_FUNCTION_ID, functionId);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    protected String getNavTitle() {
        return getIntent().getStringExtra(EXTRA_TITLE);
    }

    protected String getFunctionID() {
        return getIntent().getStringExtra(EXTRA_FUNCTION_ID);
    }

    /**
     * The groups of this category.
     */
    protected List<FirstPageItemListModel> getPageItem() {
        // An unknown function id or an item without children gives a new empty list, so callers
        // never receive null.
        FirstPageItemInfo item = PatientUtil.findItem(this, getFunctionID());
        if (item == null || item.getChildren() == null) {
            return new ArrayList<>();
        }
        return item.getChildren();
    }

    protected List<FirstPageItemListModel> getRefreshedItem(String page) {
        // Passes the page through to PatientUtil.getPageItems unchanged.
        return PatientUtil.getPageItems(this, page);
    }

    protected void setShowTitlePrompt(boolean showTitlePrompt) {
        mShowTitlePrompt = showTitlePrompt;
    }

    protected boolean isItemSkipLogin() {
        return mItemSkipLogin;
    }

    /**
     * An item not released yet stays (with the prompt, when shown); one that needs login, while
     * logged out, opens the login; any other goes to its target.
     */
    protected void doPageNavigation(FirstPageItemInfo item) {
        // Checked first, so an unreleased item never triggers a login even when it also needs one.
        if (item.isStatus()) {
            if (mShowTitlePrompt) {
                ToastUtil.getInstance(this).makeText(getString(com.yht.R.string.prompt_release_soon));
            }
        } else if (item.isNeedLogin() && IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
            // Marked before the login screen starts; onLoginCompleted sets it back when the
            // LoginEvent arrives.
            mItemSkipLogin = false;
            IntentUtils.gotoLoginActivity(this, false);
        } else {
            // The displayed title is resolved through FirstPageItemInfo.getTitle before routing.
            gotoItemTarget(item.getFuncionid(), FirstPageItemInfo.getTitle(this, item.getTitle()));
        }
    }

    /**
     * A category opens as a sub-category, an H5 item as its web page, video diagnosis, payment and
     * drug orders their screens. False for any other id.
     */
    protected boolean gotoItemTarget(String functionId, String title) {
        // An empty or null id has no target and returns false without touching the config.
        if (TextUtils.isEmpty(functionId)) {
            return false;
        }
        FirstPageItemInfo item = PatientUtil.findItem(this, functionId);
        // Prefers the config item's own title; the passed title is used only when no item matches
        // the id.
        String itemTitle = item == null ? title : FirstPageItemInfo.getTitle(this, item.getTitle());
        String url = PatientUtil.getH5Item(this, functionId);
        // Order decides the target. An id whose item has children opens as a sub-category even if
        // it also has an H5 url, and the url wins over the fixed ids below.
        if (item != null && item.getChildren() != null) {
            gotoSubCategory(functionId, itemTitle);
        } else if (!TextUtils.isEmpty(url)) {
            PatientUiUtils.gotoWebViewActivity(this, itemTitle, SystemFunction.getRuntimeNavigationUrl(url));
        } else if (PatientVideoDiagnosisActivity.FUNCTION_ID.equals(functionId)) {
            PatientVideoDiagnosisActivity.start(this);
        } else if ("zaixianjiaofei".equals(functionId)) {
            IntentUtils.gotoPayment(this, false);
        } else if ("yaopindingdan".equals(functionId)) {
            // Builds a fresh DrugOrderConfig on each tap, which re-reads the config, and opens its
            // target screen with no extras.
            startActivityBase(new DrugOrderConfig(this).getTargetActivity(), null);
        } else {
            // Unknown ids are only logged; the false result lets a caller handle them.
            Logger.w("No target for " + functionId);
            return false;
        }
        return true;
    }

    protected void gotoSubCategory(String functionId, String title) {
        // Each level opens a new activity through start, so sub-categories stack and back returns
        // to the parent category.
        start(this, functionId, title);
    }

    protected void onLoginCompleted(String uid) {
        mItemSkipLogin = true;
    }


    @Override
    public void onEventMainThread(Object event) {
        // Any LoginEvent clears the pending login flag, whoever started the login. Every event is
        // then passed to super so the base handling still runs.
        if (event instanceof LoginEvent) {
            onLoginCompleted(((LoginEvent) event).getUid());
        }
        super.onEventMainThread(event);
    }
}
