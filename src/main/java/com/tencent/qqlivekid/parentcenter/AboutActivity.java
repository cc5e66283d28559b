/*
 * Shows the about page, with a title, a version label, a red dot when an update is available, an
 * ICP filing link and an update button. On create it asks GetLatestVersionModel for the latest
 * version. When onLoadFinish delivers a reply, the label is rewritten with the reply's version
 * name and the dot is toggled from needUpdate. Tapping update either shows a tip or starts the
 * model's download half a second later through a Handler that holds the activity weakly. The
 * remaining overrides forward touch, configuration, result and intent events to reporting and
 * monitoring hooks.
 */
package com.tencent.qqlivekid.parentcenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.h5.H5Activity;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.router.export.VBPostcard;
import com.tencent.qqlive.modules.vbrouter.annotation.RoutePage;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.protocol.pb.xqeUpdate.GetLatestVersionReply;
import com.tencent.qqlivekid.raft.router.RouterService;
import com.tencent.qqlivekid.update.GetLatestVersionModel;
import com.tencent.qqlivekid.view.CustomTextView;

import java.lang.ref.WeakReference;

@RoutePage(path = "/parent/AboutActivity")
public class AboutActivity extends BaseActivity implements  View.OnClickListener, AbstractModel.IModelListener {

    /**
     * Holds the activity only through a WeakReference, so a pending delayed message does not keep
     * a finished activity reachable. If the activity has already been collected, the message is
     * simply dropped.
     */
    private static class PrivacyHandler extends Handler {
        private WeakReference<AboutActivity> reference;
        public PrivacyHandler(final AboutActivity about) {
            reference = new WeakReference<>(about);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            AboutActivity about = reference.get();
            if (about != null) {
                about.downloadApk();
            }
        }
    }
    private View mRedDot;
    private CustomTextView mCurrentVersionView;
    private PrivacyHandler mHandler;

    public static void show(Context context) {
        VBPostcard postcard = new VBPostcard.Builder().setRequestContext(context).setUrl("/parent/AboutActivity").build();
        RouterService.getRouterService().route(postcard);
    }

    public void onBackClick(View view) {
        this.finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        CustomTextView title = findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.about_xqe);

        mRedDot = findViewById(R.id.dot_icon_view);

        mCurrentVersionView = findViewById(R.id.current_version);
        // Starts with a fixed version string. A successful onLoadFinish overwrites it with the
        // reply's version_name.
        mCurrentVersionView.setText(getResources().getString(R.string.current_version, "6.7.7.792"));

        // The Handler is created on the main thread here, so downloadApk later runs on that
        // thread.
        mHandler = new PrivacyHandler(this);

        loadLatestVersion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the model and detaches this listener from it. The model exists only if
        // loadLatestVersion ran.
        if (mVersionModel != null) {
            mVersionModel.onDestroy();
            mVersionModel.unregister(this);
        }
    }

    private GetLatestVersionModel mVersionModel;
    /**
     * Creates and registers the model only once, but requests data on every call. It is kept in a
     * field because onLoadFinish, updateVersion and downloadApk all read it.
     */
    private void loadLatestVersion() {
        if (mVersionModel == null) {
            mVersionModel = new GetLatestVersionModel();
            mVersionModel.register(this);
        }
        mVersionModel.loadData();
    }
    @Override
    public void onLoadFinish(AbstractModel model, int err_code, boolean isReLoadData, Object data) {
        // A nonzero error or null data leaves the label and the dot unchanged. On success the data
        // is cast directly to GetLatestVersionReply.
        if (err_code == 0 && null != data) {
            GetLatestVersionReply reply = (GetLatestVersionReply) data;
            mCurrentVersionView.setText(getResources().getString(R.string.current_version, reply.version_name));

            boolean need = mVersionModel.needUpdate();
            mRedDot.setVisibility(need ? View.VISIBLE : View.GONE);
        }
    }
    @Override
    public void onClick(View v) {
    }

    public void showICPPage(View view) {
        H5Activity.jumpToH5(this, "https://beian.miit.gov.cn");
    }

    /**
     * Does nothing if the model was never created.
     */
    public void updateVersion(View view) {
        if (mVersionModel == null) return;

        if (mVersionModel.needUpdate()) {
            // Removing pending messages first means several taps within 500 ms start only one
            // download. That download begins 500 ms after the last tap.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(0, 500);
        }else {
            CustomToast.showToast(this,getResources().getString(R.string.version_tips));
        }
    }

    /**
     * Reached only from PrivacyHandler. That message is posted only after updateVersion has
     * confirmed mVersionModel is non-null.
     */
    private void downloadApk() {
        mVersionModel.download(this);
    }

    //#region VideoReport

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is notified before dispatch and again afterwards, along with the dispatch
        // result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor hook runs before the base class handles the result. The same pattern is used
        // in onNewIntent.
        MethodMonitor.beforeActivityOnResult(this,requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reporting is notified after the base class has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this,newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this,intent);
        super.onNewIntent(intent);
    }


    //#endregion VideoReport
}
