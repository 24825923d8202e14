/*
 * Base screen that registers with the default EventBus for its whole life and binds views with
 * ButterKnife whenever content is set. It also offers the shared title bar, loading view and start
 * helpers. Subclasses call setContentView before using the title and loading helpers, since those
 * look up views in the content. Presenters drive the loading view through showProgress and
 * hideProgress.
 */
package com.evtario.patientbase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

import com.qinyang.yiyuan.R;
import com.yht.widget.SystemTitle;

/**
 * 基础界面: the system title, the loading view, the event bus and view binding.
 */
public class PatientBaseActivity extends FragmentActivity {

    protected Context mContext;

    /**
     * Routes title back clicks to backEvent, so overriding backEvent changes what the back button
     * does wherever this listener is passed to decodeSystemTitle.
     */
    protected final View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            backEvent();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registration here is paired with unregistering in onDestroy. EventBus 2 register needs
        // an onEvent method on the subscriber, and onEventMainThread(Object) supplies one to every
        // subclass.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged runs after each setContentView, so ButterKnife.bind sees the inflated
        // views; binding in onCreate, before content is set, would find none.
        ButterKnife.bind(this);
    }

    protected void backEvent() {
        finish();
    }

    protected void decodeSystemTitle(String title, View.OnClickListener backListener) {
        // The layout must contain a SystemTitle with the id system_title.
        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        systemTitle.setTitle(title);
        systemTitle.setBackListener(backListener);
    }

    protected void decodeSystemTitle(int titleResId, View.OnClickListener backListener) {
        decodeSystemTitle(getString(titleResId), backListener);
    }

    protected void overrideRightActionImageBtn(int imageResId, View.OnClickListener listener) {
        ImageView rightImage = ((SystemTitle) findViewById(R.id.system_title)).getRightImage();
        rightImage.setImageResource(imageResId);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(listener);
    }

    /**
     * Shows the layout's loading view, or adds one over the content when the layout has none.
     */
    public void showLoadingView() {
        View loading = findViewById(R.id.loading_rl);
        if (loading == null) {
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            // Inflated with the content as parent but not attached, so the root keeps its layout
            // params. The root must carry the id loading_rl, or every call adds another loading
            // view and dismissLoadingView never finds it.
            loading = getLayoutInflater().inflate(R.layout.loading_view, content, false);
            content.addView(loading);
        }
        loading.setVisibility(View.VISIBLE);
    }

    public void dismissLoadingView() {
        View loading = findViewById(R.id.loading_rl);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * A presenter's progress is the loading view.
     */
    public void showProgress() {
        showLoadingView();
    }

    public void hideProgress() {
        dismissLoadingView();
    }

    public void postBusEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    protected void startActivityBase(Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(this, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Every event posted on the bus arrives here; screens handle theirs.
     */
    public void onEventMainThread(Object event) {
    }
}
