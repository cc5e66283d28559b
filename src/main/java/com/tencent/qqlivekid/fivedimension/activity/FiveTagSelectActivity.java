/*
 * Five-dimension tag picker built on the label-conf base. It shows the server's dimension list in
 * FiveDimensionTagsView, pre-selects the user's saved dimensions once they load, and on next sends
 * the selection through SetUserLabelConfModel. A successful save opens the screen named by
 * getJumpActivity and then finishes; a failure shows a network-error toast. getLayoutRes,
 * getJumpActivity, editable and onSaveSuccess are protected hooks a subclass can override to reuse
 * this flow.
 */
package com.tencent.qqlivekid.fivedimension.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.fivedimension.model.GetLabelConfModel;
import com.tencent.qqlivekid.fivedimension.model.GetUserLabelConfModel;
import com.tencent.qqlivekid.fivedimension.model.SetUserLabelConfModel;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.fivedimension.view.FiveDimensionTagsView;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.GetLabelConfReply;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.GetUserLabelConfReply;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.CustomTextView;

public class FiveTagSelectActivity extends BaseLabelConfActivity{
    private FiveDimensionTagsView mFiveDimensionTagsView;

    public static void show(Context context) {
        Intent intent = new Intent(context, FiveTagSelectActivity.class);
        context.startActivity(intent);
    }

    protected int getLayoutRes() {
        return R.layout.activity_five_favor;
    };

    /**
     * Returns a simple class name that onLoadFinish matches against string literals; a value
     * matching neither case saves without opening another screen.
     */
    protected String getJumpActivity() {
        return IpSelectActivity.class.getSimpleName();
    }

    @Override
    protected void initView() {
        setContentView(getLayoutRes());
        mNextButton = (CustomTextView) findViewById(R.id.next);
        mNextButton.setOnClickListener(this);
        findViewById(R.id.titlebar_back).setOnClickListener(this);
        mFiveDimensionTagsView = (FiveDimensionTagsView) findViewById(R.id.five_dimension_tags);
        mFiveDimensionTagsView.setOnDataChangeListener(this);
        // Called here because onCreate runs initView before loadData; while the reply is not yet
        // loaded it does nothing, and loadData or onLoadFinish fills the view later.
        onDataGet();
    }

    @Override
    protected boolean isEmpty() {
        // True when the label-conf reply is missing or its dimension list is empty per
        // Utils.isEmpty.
        return GetLabelConfModel.getInstance().getGetLabelConfReply() == null
                || Utils.isEmpty(GetLabelConfModel.getInstance().getGetLabelConfReply().five_dimensions_list);
    }

    @Override
    protected void onDataGet() {
        GetLabelConfReply reply = GetLabelConfModel.getInstance().getGetLabelConfReply();
        // Needs both the view and the dimension list; the user's selections are optional and
        // applied only once their reply has arrived. init follows every setter, so each repeated
        // call rebuilds the view from current data.
        if (mFiveDimensionTagsView != null && reply != null && reply.five_dimensions_list != null) {
            mFiveDimensionTagsView.setEditable(editable());
            mFiveDimensionTagsView.setNeedDefault(true);
            mFiveDimensionTagsView.setFiveDimensionsInfos(reply.five_dimensions_list);
            GetUserLabelConfReply getUserLabelConfReply = GetUserLabelConfModel.getInstance().getGetUserLabelConfReply();
            if (getUserLabelConfReply != null) {
                mFiveDimensionTagsView.setSelectedInfos(getUserLabelConfReply.user_five_dimensions_list);
            }
            mFiveDimensionTagsView.init();
        }
    }

    @Override
    public void onLoadFinish(AbstractModel model, int err, boolean isFromCache, Object obj) {
        // Matches on the delivered object rather than the model, so either reply refreshes the
        // tags.
        if (obj instanceof GetLabelConfReply || obj instanceof GetUserLabelConfReply) {
            onDataGet();
        }
        if (model instanceof SetUserLabelConfModel) {
            if (err == 0) {
                // Checked first because a switch on a null String throws.
                if (getJumpActivity() != null) {
                    String activity = getJumpActivity();
                    switch (activity) {
                        case "IpSelectActivity":
                            IpSelectActivity.show(this);
                            break;
                        case "RefreshFiveTagsActivity":
                            RefreshFiveTagsActivity.show(this);
                            break;
                        default:
                            break;
                    }
                }
                onSaveSuccess();
            } else {
                CustomToast.showToast(this, getResources().getString(R.string.list_state_network_error_tips));
            }
        }
        // Runs for every delivered result, whatever the model or error.
        refreshStateView();
    }

    protected void onSaveSuccess() {
        finish();
    }

    @Override
    protected void onNextClick() {
        if (mFiveDimensionTagsView == null) {
            return;
        }
        // Nothing is sent with an empty selection, since the grey button set by onDataChange does
        // not block the click.
        if (Utils.isEmpty(mFiveDimensionTagsView.getSelectedInfos())) {
            return;
        }
        // Registered only now; the base onDestroy unregisters it.
        SetUserLabelConfModel.getInstance().register(this);
        SetUserLabelConfModel.getInstance().setFiveDimensionsInfos(mFiveDimensionTagsView.getSelectedInfos());
        SetUserLabelConfModel.getInstance().loadData();
    }

    protected boolean editable() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // EventCollector is told about each touch before dispatch and again after it, with the
        // dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event,false,true);
        boolean result = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event,result,false);
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode,resultCode,data);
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
