/*
 * Shows a horizontally scrolling, two-row grid of covers for either an album or a name group,
 * chosen by the type extra. onCreate reads the id and type from the launching intent, builds the
 * views, then calls loadData. loadData creates AlbumModel or NameGroupModel, registers this
 * activity as its listener and starts the load. onLoadFinish receives the reply as the custom
 * object, passes its covers to AlbumAdapter, sets the title and refreshes the state view. The
 * title it stores in mTitle is then used to build the report page and module ids.
 */
package com.tencent.qqlivekid.album;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseTipActivity;
import com.tencent.qqlivekid.home.BackViewHandler;
import com.tencent.qqlivekid.protocol.pb.album.AlbumCoversReply;
import com.tencent.qqlivekid.protocol.pb.album.NameGroupCoversReply;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

public class AlbumActivity extends BaseTipActivity implements AbstractModel.IModelListener {

    /**
     * loadData uses these to pick the model, and any type other than TYPE_ALBUM falls through to
     * the name group model.
     */
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_NAME_GROUP = 2;
    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_TYPE = "type";

    private String mId;
    private int mType;
    private PullToRefreshRecyclerView mListView;
    private AlbumAdapter mAdapter;
    private CommonPbModel mModel;
    private CustomTextView mTitleView;
    /**
     * Holds the reply title and stays null until the first onLoadFinish with a recognised reply,
     * so getPageId returns null before then.
     */
    public String mTitle;

    private void initView() {
        setContentView(R.layout.activity_album);
        findViewById(R.id.header_back_view).setOnClickListener(this);
        mTitleView = (CustomTextView) findViewById(R.id.title);
        mTitleView.setVisibility(View.VISIBLE);
        mListView = (PullToRefreshRecyclerView) findViewById(R.id.common_list_view);
        mListView.setPullToRefreshEnabled(false);
        // Two spans in horizontal orientation give two rows that scroll sideways, and
        // GAP_HANDLING_NONE keeps the layout manager from moving items around to close gaps.
        StaggeredGridLayoutManager layoutManager = new KStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mListView.setStaggeredGridLayoutManager(layoutManager);
        // Only constructed for its effect on the list and back view; no reference is kept.
        new BackViewHandler(mListView, findViewById(R.id.common_back_view));
        mAdapter = new AlbumAdapter(mListView);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Puts the id and type in the extras that onCreate reads back.
     */
    public static void show(Context context, String id, int type) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra(KEY_GROUP_ID, id);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public String getModId() {
        return LogStringUtil.newBuilderWithString("watch_star_page_content_").append(mTitle).toString();
    }

    @Override
    public String getPageId() {
        // A page id is only reported once a title has arrived.
        if (TextUtils.isEmpty(mTitle)) {
            return null;
        }
        return LogStringUtil.newBuilderWithString("page_watch_star_").append(mTitle).toString();
    }

    @Override
    protected boolean isShowListenStateView() {
        return true;
    }

    @Override
    protected boolean hasData() {
        // Both checks go to the adapter, so the state view follows the number of covers shown.
        return !isEmpty();
    }

    @Override
    protected boolean isEmpty() {
        return mAdapter.isEmpty();
    }

    @Override
    protected void loadData() {
        // Each call builds a new model, registers this activity on it and starts a load.
        super.loadData();
        if (mType == TYPE_ALBUM) {
            mModel = new AlbumModel(mId);
        } else {
            mModel = new NameGroupModel(mId);
        }
        mModel.register(this);
        mModel.loadData();
    }

    @Override
    public void onClick(View v) {
        // The event collector is called before and after the normal click handling, so the click
        // is reported around the back-button finish.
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
        // With no intent, mId stays null and both models' sendRequest return null without sending
        // anything.
        if (getIntent() != null) {
            mId = getIntent().getStringExtra(KEY_GROUP_ID);
            mType = getIntent().getIntExtra(KEY_TYPE, TYPE_ALBUM);
        }
        // initView must run before loadData because onLoadFinish writes into mAdapter and
        // mTitleView.
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mModel.unregister(this);
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean fromCache, Object custom) {
        // Sends "pgin" on every callback that arrives while no covers are shown, including failed
        // ones; once covers are set it stops.
        if (mAdapter.isEmpty()) {
            reportPageEvent("pgin");
        }
        if (custom instanceof AlbumCoversReply) {
            AlbumCoversReply reply = (AlbumCoversReply)custom;
            // A null or empty cover list leaves the covers already shown in place, but the title
            // is still replaced.
            if (!Utils.isEmpty(reply.covers)) {
                mAdapter.setData(reply.covers, isResumed);
            }
            mTitleView.setText(reply.title);
            mTitle = reply.title;
        } else if (custom instanceof NameGroupCoversReply) {
            NameGroupCoversReply reply = (NameGroupCoversReply)custom;
            if (!Utils.isEmpty(reply.covers)) {
                mAdapter.setData(reply.covers, isResumed);
            }
            mTitleView.setText(reply.title);
            mTitle = reply.title;
        }
        // Runs for any custom object, including null or another type, so the tip or empty view is
        // refreshed even when nothing was applied.
        refreshStateView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports the touch before dispatch and again afterwards with the dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor hook runs before the base class handles the result.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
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
