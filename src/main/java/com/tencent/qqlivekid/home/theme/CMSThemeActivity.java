/*
 * Shows one CMS theme as a horizontally scrolling grid of cells under a title bar. The static show
 * method passes a theme_id through the intent. onCreate builds the views, creates the presenter
 * that owns the list, reads the theme ID and asks the presenter to load it. The presenter calls
 * updateTitle back through ICMSThemeView when a reply carries a topic. Click, touch, configuration
 * and result callbacks are forwarded to event collection and method monitoring hooks around the
 * normal framework behaviour.
 */
package com.tencent.qqlivekid.home.theme;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseTipActivity;
import com.tencent.qqlivekid.home.BackViewHandler;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

import org.json.JSONObject;

public class CMSThemeActivity extends BaseTipActivity  implements ICMSThemeView{
    /**
     * Created in initView, so it is null until onCreate has run that step.
     */
    private CMSThemePresenter mPresenter;
    private PullToRefreshRecyclerView mListView;
    private final static String KEY_THEME_ID = "theme_id";
    /**
     * Null when the activity was started without the extra, for example from show with a null JSON
     * object.
     */
    private String mThemeID;
    private TextView mTitleView;

    private void initView() {
        findViewById(R.id.header_back_view).setOnClickListener(this);
        mTitleView = (TextView) findViewById(R.id.title);
        mTitleView.setVisibility(View.VISIBLE);
        mListView = (PullToRefreshRecyclerView) findViewById(R.id.common_list_view);
        mPresenter = new CMSThemePresenter(this);
        // mListStateView comes from the base activity and is handed to the presenter so it can
        // show empty and error states.
        mPresenter.initView(mListView, mListStateView);
        new BackViewHandler(mListView, findViewById(R.id.common_back_view));
    }

    private void parseParams() {
        Intent intent = getIntent();
        if (intent != null) {
            mThemeID = intent.getStringExtra(KEY_THEME_ID);
        }
    }

    public static void show(Context context, JSONObject jsonObject) {
        try {
            Intent intent = new Intent(context, CMSThemeActivity.class);
            if (jsonObject != null) {
                // The theme ID defaults to an empty string when the JSON lacks it; a null JSON
                // object adds no extra at all.
                intent.putExtra(KEY_THEME_ID, jsonObject.optString(KEY_THEME_ID, ""));
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isEmpty() {
        // Reports not empty while the presenter does not exist yet.
        return mPresenter != null && mPresenter.isEmpty();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Relies on mPresenter from initView and mThemeID from parseParams, which is why onCreate
        // calls both first.
        mPresenter.loadData(mThemeID);
    }

    @Override
    public void onClick(View v) {
        // The before and after collector calls bracket all click handling, including the back
        // button finishing the activity.
        EventCollector.getInstance().onViewClickedBefore(v);
        super.onClick(v);
        if (v.getId() == R.id.header_back_view) {
            finish();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cms_theme);
        // The layout must be set before views are looked up, and both the presenter and the theme
        // ID must exist before loadData runs.
        initView();
        parseParams();
        loadData();
    }

    @Override
    public void updateTitle(String title) {
        mTitleView.setText(title);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        // The collector is called once before dispatch and again after it with the dispatch
        // result.
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
