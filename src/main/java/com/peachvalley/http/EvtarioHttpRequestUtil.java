/*
 * Each public method names an action path, a request id and name-value pairs, then hands them to
 * post. post runs send on a shared cached thread pool and returns the outcome through a handler on
 * the main looper. send builds a URL-encoded form and posts it to the server address plus the
 * action. It then reads the whole body, taking the error stream for status 400 and above.
 */
package com.peachvalley.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yht.http.HttpRequestListener;
import com.yht.util.StringUtil;
import com.yht.util.SystemFunction;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求. Each request is a form POST to the server address setting plus its action, sent off
 * the main thread; the answer {"code":0,"msg":"","data":...} reaches the listener on the main
 * thread: code 0 as onSuccess with the whole answer, anything else as onFailure with its msg.
 */
public class EvtarioHttpRequestUtil {

    /**
     * Request ids handed back to onFailure, so a listener shared by several requests can tell them
     * apart.
     */
    public static final int REQUEST_ID_DOCTOR_SCHEDULE = 1;
    public static final int REQUEST_ID_LOGIN = 2;
    public static final int REQUEST_ID_RED_POINT = 3;
    public static final int REQUEST_ID_PATIENT_INFO = 4;
    public static final int REQUEST_ID_MEMBERSHIP_INFO = 5;
    public static final int REQUEST_ID_UPLOAD_AVATAR = 6;
    public static final int REQUEST_ID_PAYMENT_RESULT = 7;
    public static final int REQUEST_ID_VERIFY_IDENTITY = 8;
    public static final int REQUEST_ID_VIDEO_DIAGNOSIS_INFO = 9;

    /**
     * Shared by all instances. A cached pool starts a new thread when none is idle, so concurrent
     * requests never wait behind one another.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Applies to connecting and to reading separately, so a single request can wait about 30
     * seconds in total.
     */
    private static final int TIMEOUT_MS = 15000;

    private final String mServerAddress;

    public EvtarioHttpRequestUtil(Context context) {
        // The address is read once per instance, so a later change to the setting reaches only
        // instances created afterwards.
        mServerAddress = SystemFunction.getServerAddress();
    }

    public void doGetDoctorSchdule(String doctorGuid, String type, String deptIdFromHIS, String token,
                                   HttpRequestListener listener) {
        // Sends an empty reg_service_class, which, unlike null, is still written into the form.
        doGetDoctorSchdule(doctorGuid, type, deptIdFromHIS, "", token, listener);
    }

    public void doGetDoctorSchdule(String doctorGuid, String type, String departmentId, String regServiceClass,
                                   String token, HttpRequestListener listener) {
        post(REQUEST_ID_DOCTOR_SCHEDULE, "doctor/schedule", listener, "doctor_guid", doctorGuid, "type", type,
                "dept_id_from_his", departmentId, "reg_service_class", regServiceClass, "token", token);
    }

    public void doLogin(String mobile, HttpRequestListener listener) {
        post(REQUEST_ID_LOGIN, "user/login", listener, "mobile", mobile);
    }

    public void doGetRedPoint(String token, HttpRequestListener listener) {
        post(REQUEST_ID_RED_POINT, "user/red_point", listener, "token", token);
    }

    public void doGetPatientInfo(String token, HttpRequestListener listener) {
        post(REQUEST_ID_PATIENT_INFO, "user/info", listener, "token", token);
    }

    public void doGetMembershipInfo(String token, String cardId, HttpRequestListener listener) {
        post(REQUEST_ID_MEMBERSHIP_INFO, "membership/info", listener, "token", token, "card_id", cardId);
    }

    /**
     * @param picture the picture's bytes, sent in Base64
     */
    public void doUploadAvatar(String token, byte[] picture, HttpRequestListener listener) {
        // NO_WRAP keeps the Base64 text on one line before it is URL-encoded into the form.
        post(REQUEST_ID_UPLOAD_AVATAR, "user/avatar", listener, "token", token, "avatar",
                Base64.encodeToString(picture, Base64.NO_WRAP));
    }

    public void doGetPaymentResult(String token, String orderId, String dealSrc, String channelType, String cost,
                                   String version, HttpRequestListener listener) {
        post(REQUEST_ID_PAYMENT_RESULT, "payment/result", listener, "token", token, "order_id", orderId,
                "deal_src", dealSrc, "channel_type", channelType, "cost", cost, "version", version);
    }

    public void doVerifyIdentity(String token, String name, HttpRequestListener listener) {
        post(REQUEST_ID_VERIFY_IDENTITY, "user/verify_identity", listener, "token", token, "name", name);
    }

    public void doGetVideoDiagnosisInfo(String token, HttpRequestListener listener) {
        post(REQUEST_ID_VIDEO_DIAGNOSIS_INFO, "videodiagnosis/info", listener, "token", token);
    }

    /**
     * @param params names and values in turn; null values are left out
     */
    private void post(final int requestId, final String action, final HttpRequestListener listener,
                      final String... params) {
        // The handler is created on the calling thread but bound to the main looper, so this
        // method may be called from any thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String answer = null;
                String error;
                try {
                    answer = send(action, params);
                    // An empty or non-JSON body, a network error and a timeout all end in the
                    // catch, so each of them reaches onFailure with the exception's text.
                    JSONObject json = JSON.parseObject(answer);
                    // A code missing from the answer reads as 0 and counts as success.
                    error = json.getIntValue("code") == 0 ? null : json.getString("msg");
                } catch (Exception e) {
                    error = e.toString();
                }
                // On success the listener gets the full answer text, not just its data, so callers
                // parse the data field themselves.
                final String result = error == null ? answer : error;
                final boolean success = error == null;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onSuccess(result);
                        } else {
                            listener.onFailure(requestId, result);
                        }
                    }
                });
            }
        });
    }

    private String send(String action, String... params) throws IOException {
        StringBuilder form = new StringBuilder();
        // Reads params two at a time, and the loop condition never reads past the end. A trailing
        // name without a value is dropped: names a, b and c with values 1 and 2 give a=1&b=2.
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                // Names are written as given and only values are URL-encoded, so names must
                // already be valid in a form.
                form.append(form.length() == 0 ? "" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(mServerAddress + action).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Responses below 400 are read from the input stream and the rest from the error
            // stream. A 500 with a JSON body therefore still has its code and msg read.
            return StringUtil.read(connection.getResponseCode() < 400 ? connection.getInputStream()
                    : connection.getErrorStream());
        } finally {
            // Disconnects after reading, even when writing or reading throws.
            connection.disconnect();
        }
    }
}
