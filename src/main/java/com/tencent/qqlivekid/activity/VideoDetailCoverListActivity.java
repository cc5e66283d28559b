/*
 * Shows a grid of covers for a video detail screen that is already open, reusing that screen's
 * data manager instead of loading data of its own. onCreate finds a VideoDetailActivity on the
 * activity stack and takes its detail manager. If there is no such screen, or its manager has no
 * cover list, the activity closes at once. Otherwise it wires the grid for action clicks and
 * request-done events and asks the manager to bind the grid. A cover click runs that cover's
 * action, and any finished grid request closes the screen.
 */
package com.tencent.qqlivekid.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.utils.StringUtils;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.VideoDetailActivity;
import com.tencent.qqlivekid.videodetail.view.DetailsGridCoverView;
import com.tencent.qqlivekid.view.viewtool.OnActionListener;
import com.tencent.qqlivekid.view.viewtool.RequestDoneListener;

public class VideoDetailCoverListActivity extends BaseActivity implements BaseModel.IModelListener, OnActionListener, RequestDoneListener {


    /**
     * The intent carries no extras because every piece of data comes from the detail screen found
     * on the stack, so this screen only shows content while one is open.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VideoDetailCoverListActivity.class);
        context.startActivity(intent);
    }

    private DetailsGridCoverView coverListView;
    private com.tencent.qqlivekid.videodetail.manager.DetailDataManager detailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail_cover_list);
        // get model by stack
        BaseActivity detailActivity = ActivityListManager.getActivityForClassName(VideoDetailActivity.class.getName());
        // When no VideoDetailActivity is on the stack, detailModel stays null and the next check
        // closes the screen.
        if (detailActivity != null && detailActivity instanceof VideoDetailActivity) {
            detailModel = ((VideoDetailActivity) detailActivity).getDetailManager();
        }
        if (detailModel == null) {
            finish();
            // The return is needed because finish() does not stop onCreate, and the code below
            // dereferences detailModel.
            return;
        }

        String cid = detailModel.getCid();
        String vid= detailModel.getVid();
        // A null cover list leaves nothing to show, so the screen closes before the grid view is
        // looked up or bound.
        if (detailModel.getCoverList() == null) {
            finish();
            return;
        }
        coverListView = (DetailsGridCoverView) findViewById(R.id.cover_list);
        coverListView.setOnActionListener(this);
        coverListView.setVideoInfo(cid, vid);
        coverListView.setRequestDoneListener(this);
        // Runs only after both checks above, so detailModel is non-null here.
        loadCoverList();
    }

    @Override
    protected void overrideExitAnimation() {
        // On exit, fades when app activity animation is wanted and otherwise shows no transition
        // at all.
        if (isNeedAppActivityAnim()) {
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void overrideEnterAnimation() {
    }

    @Override
    public void superFinish() {
        super.superFinish();
        // Drops the reference to the other screen's manager once this screen has finished.
        detailModel = null;
    }

    @Override
    public void onLoadFinish(BaseModel model, int errCode, boolean hasCache, boolean isReport) {

    }

    @Override
    public void onRequestDone(boolean isMulti, Object response) {
        // Any completed request from the grid closes the screen, single or multi, whatever the
        // response holds.
        finish();
    }

    public void loadCoverList() {
        // The grid is filled by the shared manager from what the detail screen already holds, not
        // by a request from this activity.
        detailModel.bindCoverView(coverListView);
    }

    @Override
    public void onViewActionClick(Action action, View view, Object extraObj) {
        // Actions with no URL are ignored.
        if (action != null && !StringUtils.isEmpty(action.url)) {
            ActionManager.doAction(action, this);
        }
    }
}
