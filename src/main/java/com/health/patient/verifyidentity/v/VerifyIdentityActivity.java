/*
 * Screen that checks the user's identity by name. The entered name goes to the presenter, and its
 * success callback compares the returned person id with the one passed in the starting intent. A
 * match finishes with RESULT_OK carrying that id, and a mismatch shows a dialog to retry or give
 * up. Back, the title back button and giving up all finish with RESULT_CANCELED. Setup runs in
 * onContentChanged, which setContentView triggers from onCreate, so the person id and presenter
 * exist before the user can tap check.
 */
package com.health.patient.verifyidentity.v;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.patient.verifyidentity.VerifyIdentityContract;
import com.health.patient.verifyidentity.m.VerifyIdentity;
import com.health.patient.verifyidentity.p.VerifyIdentityPresenterImpl;
import com.evtario.patientbase.PatientBaseActivity;
import com.xbcx.library.R;
import com.yht.util.Logger;
import com.yht.util.ToastUtil;
import com.yht.widget.MyDialogFactory;

public class VerifyIdentityActivity extends PatientBaseActivity implements VerifyIdentityContract.VerifyIdentityView {

    private static final String TAG = VerifyIdentityActivity.class.getSimpleName();

    @BindView(R.id.name)
    EditText mName;

    private VerifyIdentityContract.VerifyIdentityPresenter mPresenter;
    private Dialog mVerifyIdentityDialog;
    private String mPersonId;

    @OnClick(R.id.check)
    void onVerifyIdentityClick() {
        String name = mName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance(this).makeText(getString(com.qinyang.yiyuan.R.string.verify_identity_toast_empty));
        } else {
            mPresenter.verifyIdentity(name);
        }
    }

    protected View.OnClickListener mBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setResultForAuthenticationCanceled();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.qinyang.yiyuan.R.layout.activity_verify_identity);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        analysisBundle();
        initTitle();
        initData();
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
    public void getVerifyIdentitySuccess(VerifyIdentity verifyIdentity) {
        // A null result does nothing, with no screen change and no message. TextUtils.equals
        // treats two nulls as equal, so a missing person_id extra plus a result with no id still
        // counts as a match. For example, extra "A" with result "A" succeeds, while "A" with "B"
        // shows the dialog.
        if (verifyIdentity != null) {
            if (TextUtils.equals(mPersonId, verifyIdentity.getPerson_id())) {
                setResultForAuthenticationSuccess();
            } else {
                showVerifyIdentityDialog();
            }
        }
    }

    @Override
    public void getVerifyIdentityFailure(String errorMsg) {
        ToastUtil.getInstance(this).makeText(errorMsg);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResultForAuthenticationCanceled();
    }

    public void showVerifyIdentityDialog() {
        // The dialog is built once and reused, so later mismatches just show it again.
        if (mVerifyIdentityDialog == null) {
            mVerifyIdentityDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this,
                    getString(com.health.im.R.string.prompt),
                    getString(com.qinyang.yiyuan.R.string.verify_identity_dialog_msg),
                    getString(com.qinyang.yiyuan.R.string.verify_identity_dialog_cancle),
                    getString(com.qinyang.yiyuan.R.string.verify_identity_dialog_reinput),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mVerifyIdentityDialog.dismiss();
                            setResultForAuthenticationCanceled();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears the name so the user types a fresh one; the screen stays
                            // open.
                            mName.setText("");
                            mVerifyIdentityDialog.dismiss();
                        }
                    },
                    0, com.health.im.R.color.primary
            );
        }

        mVerifyIdentityDialog.show();
    }

    private void analysisBundle() {
        Bundle bundle = getIntent().getExtras();
        // finish only ends the screen later, so initTitle and initData in onContentChanged still
        // run after it.
        if (bundle == null) {
            Logger.e(TAG, "bundle is null");
            finish();
        } else {
            mPersonId = bundle.getString("person_id");
        }
    }

    private void initTitle() {
        decodeSystemTitle(com.qinyang.yiyuan.R.string.verify_identity, mBackClickListener);
    }

    private void initData() {
        mPresenter = new VerifyIdentityPresenterImpl(this, this);
    }

    private void setResultForAuthenticationCanceled() {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private void setResultForAuthenticationSuccess() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller gets back the same person_id it passed in, under the same key.
        bundle.putString("person_id", mPersonId);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
