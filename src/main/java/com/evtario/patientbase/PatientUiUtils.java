/*
 * Starts the web page screen, putting its title, url and two display flags in the intent extras.
 */
package com.evtario.patientbase;

import android.app.Activity;
import android.content.Intent;

import com.evtario.appbase.webview.BaseConstantDef;
import com.evtario.appbase.webview.WebViewActivity;

public final class PatientUiUtils {

    private PatientUiUtils() {
    }

    public static void gotoWebViewActivity(Activity activity, String title, String url) {
        // Defaults: the title bar is shown and back-to-top is not forced.
        gotoWebViewActivity(activity, title, url, true, false);
    }

    public static void gotoWebViewActivity(Activity activity, String title, String url, boolean showTitle,
                                           boolean forceBackTop) {
        // The extra keys come from BaseConstantDef and WebViewActivity, so the receiving screen
        // must read them under those same keys.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(BaseConstantDef.URL_JSON_KEY_TITLE, title);
        intent.putExtra(BaseConstantDef.URL_JSON_KEY_URL, url);
        intent.putExtra(WebViewActivity.EXTRA_SHOW_TITLE, showTitle);
        intent.putExtra(BaseConstantDef.URL_JSON_KEY_FORCE_BACK_TOP, forceBackTop);
        activity.startActivity(intent);
    }
}
