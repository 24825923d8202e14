/*
 * Stand-in for the hospital's sign-in service (not the real login screen): a mobile number field
 * and a button. The stand-in server logs the number in or refuses it; on success the user, token
 * and hospital are kept, a LoginEvent is posted and the screen finishes.
 */
package com.health.patient.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.qinyang.yiyuan.R;
import com.yht.event.LoginEvent;
import com.yht.http.HttpRequestListener;
import com.yht.util.ToastUtil;

public class LoginActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        decodeSystemTitle(R.string.login, backClickListener);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login(((EditText) findViewById(R.id.login_mobile)).getText().toString().trim());
            }
        });
    }

    private void login(String mobile) {
        showLoadingView();
        new EvtarioHttpRequestUtil(this).doLogin(mobile, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                dismissLoadingView();
                JSONObject user = JSON.parseObject(result).getJSONObject("data");
                AppSharedPreferencesHelper.setLoginInfo(user.getString("uid"), user.getString("token"),
                        user.getString("hospital_guid"), user.getString("hospital_telephone"));
                postBusEvent(new LoginEvent(user.getString("uid")));
                finish();
            }

            @Override
            public boolean onFailure(int requestId, String result) {
                dismissLoadingView();
                ToastUtil.getInstance(LoginActivity.this).makeText(result);
                return true;
            }
        });
    }
}
