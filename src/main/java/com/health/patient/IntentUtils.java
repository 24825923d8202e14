/*
 * Static helpers that start the patient app's screens with their extras, decide whether the user
 * must log in, and fetch red point counts. Most starters funnel into startFrom or startWithCardId,
 * which build an Intent for the given Activity class and start it from the passed Context.
 * getRedPoint stores each count in AppSharedPreferencesHelper before posting the whole map on the
 * default EventBus. Readers of the stored counts and subscribers to RefreshRedPointEvent therefore
 * see the same values.
 */
package com.health.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.article.ArticleListActivity;
import com.health.patient.consultation.ConsultationListActivity;
import com.health.patient.login.LoginActivity;
import com.health.patient.myorder.MyOrderActivity;
import com.health.patient.payment.PaymentActivity;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.health.patient.util.UnifiedResultActivity;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.yht.http.HttpRequestListener;
import com.yht.messagecenter.event.RefreshRedPointEvent;
import com.yht.util.Logger;
import com.yht.util.StringUtil;
import com.yht.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 界面跳转
 */
public final class IntentUtils {

    private static final String TAG = IntentUtils.class.getSimpleName();

    /**
     * Extra keys shared by the consultation and article starters and by startWithCardId, so the
     * target screens must read these exact strings.
     */
    public static final String EXTRA_HOSPITAL_GUID = "hospital_guid";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CARD_ID = "card_id";

    private IntentUtils() {
    }

    /**
     * Logged out (or never logged in) when the user or the token is missing.
     */
    public static boolean isLoginExpired(Context context, String uid) {
        // True when either the uid or the stored token is empty by StringUtil.isEmpty. A user with
        // a uid but no token still counts as logged out. The context argument is not read.
        return StringUtil.isEmpty(uid) || StringUtil.isEmpty(AppSharedPreferencesHelper.getCurrentUserToken());
    }

    /**
     * @param fromOtherTerminal passed on to the login screen
     */
    public static void gotoLoginActivity(Context context, boolean fromOtherTerminal) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The extra key is a literal, so the login screen has to read the same string to get the
        // flag.
        intent.putExtra("from_other_terminal", fromOtherTerminal);
        context.startActivity(intent);
    }

    /**
     * Asks the server for the current user's red point counts, keeps them and posts them.
     */
    public static void getRedPoint(Context context) {
        // The request carries the stored token; the callbacks below run when the server answers.
        new EvtarioHttpRequestUtil(context).doGetRedPoint(AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // The counts sit under the response's data object, one integer value per
                        // key.
                        JSONObject counts = JSON.parseObject(result).getJSONObject("data");
                        Map<String, Integer> redPointData = new HashMap<>();
                        for (String key : counts.keySet()) {
                            // Each count goes both into the map for the event and into
                            // preferences, so CategoryNavigationAdapter can later read it by key
                            // through getRedPointCount.
                            redPointData.put(key, counts.getIntValue(key));
                            AppSharedPreferencesHelper.setRedPointCount(key, counts.getIntValue(key));
                        }
                        // Posted only after every key is stored, so a subscriber that reads
                        // preferences on this event already sees the new counts.
                        EventBus.getDefault().post(new RefreshRedPointEvent(redPointData));
                    }

                    @Override
                    public boolean onFailure(int requestId, String result) {
                        // Only logs; no event is posted and preferences are not touched, so the
                        // stored counts keep their previous values.
                        Logger.e(TAG, "getRedPoint: " + result);
                        return true;
                    }
                });
    }

    /**
     * Opens a screen of a treatment card.
     */
    public static void startWithCardId(Context context, Class<?> activityClass, String cardId) {
        // The membership screens' start methods all come here, so every one of them receives the
        // card id under EXTRA_CARD_ID.
        context.startActivity(new Intent(context, activityClass).putExtra(EXTRA_CARD_ID, cardId));
    }

    /**
     * Opens a screen, marked as opened from the payment result when it is.
     */
    public static void startFrom(Context context, Class<?> activityClass, boolean fromUnifiedResult) {
        Intent intent = new Intent(context, activityClass);
        if (fromUnifiedResult) {
            // Merges the bundle from UnifiedResultActivity.createFromBundle only when
            // fromUnifiedResult is true; otherwise the intent carries no extras at all.
            intent.putExtras(UnifiedResultActivity.createFromBundle());
        }
        context.startActivity(intent);
    }

    /**
     * Payment and order screens differ only in the target class handed to startFrom.
     */
    public static void gotoPayment(Activity activity, boolean fromUnifiedResult) {
        startFrom(activity, PaymentActivity.class, fromUnifiedResult);
    }

    public static void gotoMyOrderActivity(Activity activity, boolean fromUnifiedResult) {
        startFrom(activity, MyOrderActivity.class, fromUnifiedResult);
    }

    public static void gotoDialerActivity(Context context, String number) {
        // Hands the number as given to UiUtils.emitCalling.
        UiUtils.emitCalling(context, number);
    }

    public static void gotoRegistrationCardListUI(Activity activity, String cardId) {
        startWithCardId(activity, RegistrationPeopleActivity.class, cardId);
    }

    /**
     * Hospital and title use the shared keys. The type code uses a literal key that
     * ConsultationListActivity must read with the same string.
     */
    public static void gotoConsultationActivity(Activity activity, String hospitalGuid, String title,
                                                String consultationTypeCode) {
        Intent intent = new Intent(activity, ConsultationListActivity.class);
        intent.putExtra(EXTRA_HOSPITAL_GUID, hospitalGuid);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra("consultation_type_code", consultationTypeCode);
        activity.startActivity(intent);
    }

    /**
     * Same pattern as the consultation starter; the id path goes under its own literal key.
     */
    public static void gotoArticleListActivity(Activity activity, String hospitalGuid, String title, String idPath) {
        Intent intent = new Intent(activity, ArticleListActivity.class);
        intent.putExtra(EXTRA_HOSPITAL_GUID, hospitalGuid);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra("id_path", idPath);
        activity.startActivity(intent);
    }
}
