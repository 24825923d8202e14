/*
 * Fastjson fills it from the data object of the payment result response, matching each setter name
 * to a key. The snake_case names therefore have to stay as the response spells them. Fields the
 * response omits stay null, and nothing here checks which success or failure fields are set. A
 * view reading it has to test newVersion and result_flag itself.
 */
package com.health.patient.paymentresult.m;

import com.evtario.appbase.bean.UnifiedSuccessInfo;

/**
 * 支付结果: the success block (newVersion), or result_flag "1" with the failure.
 */
public class PaymentSuccess {

    private UnifiedSuccessInfo newVersion;
    private String result_flag;
    private String head_text;
    private String failure_reason;
    private String kf_telephone;

    public UnifiedSuccessInfo getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(UnifiedSuccessInfo newVersion) {
        this.newVersion = newVersion;
    }

    public String getResult_flag() {
        return result_flag;
    }

    public void setResult_flag(String result_flag) {
        this.result_flag = result_flag;
    }

    public String getHead_text() {
        return head_text;
    }

    public void setHead_text(String head_text) {
        this.head_text = head_text;
    }

    public String getFailure_reason() {
        return failure_reason;
    }

    public void setFailure_reason(String failure_reason) {
        this.failure_reason = failure_reason;
    }

    public String getKf_telephone() {
        return kf_telephone;
    }

    public void setKf_telephone(String kf_telephone) {
        this.kf_telephone = kf_telephone;
    }
}
