package com.health.patient.article;

import com.evtario.patientbase.PatientBaseActivity;

/**
 * 文章列表; extras: hospital guid, title, id path.
 */
public class ArticleListActivity extends PatientBaseActivity {
}
