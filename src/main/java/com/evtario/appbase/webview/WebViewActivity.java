/*
 * Adds only the show-title extra key; the title, url and force-back-top keys are in
 * BaseConstantDef.
 */
package com.evtario.appbase.webview;

import com.evtario.patientbase.PatientBaseActivity;

/**
 * H5 page; its extras are the title, url, show-title and force-back-top flags.
 */
public class WebViewActivity extends PatientBaseActivity {

    public static final String EXTRA_SHOW_TITLE = "show_title";
}
