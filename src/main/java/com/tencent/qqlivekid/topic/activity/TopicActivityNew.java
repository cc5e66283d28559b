/*
 * Shows one topic as a sideways-scrolling grid of content cells, two rows high. onCreate reads the
 * topic id from the intent, builds the views, then calls loadData. loadData first draws any topic
 * already cached by TopicDataManager and then always requests the topic over HTTP, parsing the
 * reply with Gson into mModel. fillData sets the title and hands the adapter the items that
 * TopicDataManager.block lets through. refreshStateView runs after every fill attempt and after
 * every reply, so the base activity can update its state view from isEmpty.
 */
package com.tencent.qqlivekid.topic.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseTipActivity;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.home.BackViewHandler;
import com.tencent.qqlivekid.protocol.okhttp.IHttpRequestTaskListener;
import com.tencent.qqlivekid.topic.adapter.TopicAdapterNew;
import com.tencent.qqlivekid.topic.model.TopicDataManager;
import com.tencent.qqlivekid.topic.model.TopicInfoHTTP;
import com.tencent.qqlivekid.topic.protocol.ContentList;
import com.tencent.qqlivekid.topic.protocol.TopicInfo;
import com.tencent.qqlivekid.topic.protocol.TopicInfo_;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;
import com.tencent.qqlivekid.vip.AidUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class TopicActivityNew extends BaseTipActivity {
    /**
     * Used both as the key read from the JSON object in show and as the intent extra name read in
     * onCreate.
     */
    private static final String KEY_TOPIC_ID = "topic_id";

    private PullToRefreshRecyclerView mListView;
    private CustomTextView mTitleView;
    private TopicAdapterNew mAdapter;

    /**
     * Written by the cache lookup in loadData and replaced by the network callback only when a
     * reply carries data; null until one of them supplies a topic.
     */
    TopicInfo_ mModel;
    /**
     * Filled in onCreate from the intent extra, which defaults to 0 when show received no JSON
     * object.
     */
    Integer mTopicId;

    /**
     * A topic with no press info is handled like no topic: the title and list keep their previous
     * contents and only the state view is refreshed.
     */
    private void fillData() {
        if (mModel == null) {
            refreshStateView();
            return;
        }
        if (mModel.getPressInfo() == null) {
            refreshStateView();
            return;
        }
        mTitleView.setText(mModel.getTitle());
        List<ContentList> content = mModel.getContentList();
        // The allowed items go into a new list, so the model's own list is left unchanged; a null
        // content list gives an empty adapter, which makes isEmpty report true.
        List<ContentList> list = new ArrayList<ContentList>();
        if (content != null) {
            for (ContentList model : content) {
                if (!TopicDataManager.block(model)) {
                    list.add(model);
                }
            }
        }
        mAdapter.setData(list);
        refreshStateView();
    }

    private void initView() {
        setContentView(R.layout.activity_topic);
        findViewById(R.id.header_back_view).setOnClickListener(this);
        mTitleView = (CustomTextView)findViewById(R.id.title);
        mTitleView.setVisibility(View.VISIBLE);

        mListView = ((PullToRefreshRecyclerView)findViewById(R.id.common_list_view));
        mListView.setPullToRefreshEnabled(false);
        // Two spans in horizontal orientation means two rows that scroll sideways.
        StaggeredGridLayoutManager layoutManger = new KStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        layoutManger.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mListView.setStaggeredGridLayoutManager(layoutManger);
        new BackViewHandler(mListView, findViewById(R.id.common_back_view));
        mAdapter = new TopicAdapterNew(mListView);
        mListView.setAdapter(mAdapter);
    }

    /**
     * A missing topic_id key puts 0 into the intent. Any exception from building or starting the
     * intent is printed and swallowed, so the caller never sees a failure.
     */
    public static void show(Context contex, Uri uri, JSONObject obj) {
        try {
            Intent intent = new Intent(contex, TopicActivityNew.class);
            if (obj != null) {
                intent.putExtra(KEY_TOPIC_ID, Integer.valueOf(obj.optInt(KEY_TOPIC_ID, 0)));
            }
            contex.startActivity(intent);
        } catch (Exception aex) {
            aex.printStackTrace();
        }
    }

    @Override
    protected boolean isEmpty() {
        // Returns false while the adapter has not been created, so the base class does not treat
        // the screen as empty before initView has run.
        return mAdapter!= null && mAdapter.isEmpty();
    }

    @Override
    public void loadData() {
        // Cached data is shown immediately so the grid is not blank while the request is in
        // flight.
        mModel = TopicDataManager.getInstance().getTopicInfo(mTopicId);
        if (mModel != null) {
            fillData();
        }
        new TopicInfoHTTP().main(mTopicId, new IHttpRequestTaskListener() {
            @Override
            public void onFinish(int taskKey, int responseCode, HashMap<String, String> responseHeaders, byte[] data) {
                // Only a response code of 0 with a body is parsed; any other reply skips straight
                // to the state refresh below.
                if (responseCode == 0 && data != null) {
                    // Decodes the body with the platform default charset.
                    String json = new String(data);
                    try {
                        Gson gson = new Gson();
                        TopicInfo model = gson.fromJson(json, TopicInfo.class);
                        // If the reply has no data, mModel keeps the cached topic and fillData
                        // simply draws it again.
                        if (model != null && model.getData() != null) {
                            mModel = model.getData().getTopicInfo();
                        }
                        // Posted with runOnUiThread because fillData changes views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fillData();
                            }
                        });
                    } catch (Exception aex) {
                        aex.printStackTrace();
                    }
                }

                // Runs for every reply, including failed and unparsable ones, so the state view is
                // updated even when fillData is never reached.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshStateView();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        super.onClick(v);
        // The header back button closes the activity after the base class has handled the click.
        if (v.getId() == R.id.header_back_view)
        {
            finish();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            mTopicId = getIntent().getIntExtra(KEY_TOPIC_ID, 0);
        }
        initView();
        // Must come after initView, because fillData writes to mTitleView and mAdapter.
        loadData();
        MTAReportNew.clearSource();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the value applies again each time the user returns to this
        // screen.
        AidUtil.getInstance().setSecondFrom("3002");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The touch event is reported twice, before dispatch and again after it with the handled
        // result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean handled = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, handled, false);
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
