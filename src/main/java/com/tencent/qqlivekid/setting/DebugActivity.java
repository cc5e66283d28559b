/*
 * Builds a debug screen for the parent section that shows device and account identifiers,
 * environment switches for several backends, a payment test list, and log upload and sharing.
 * onCreate inflates the layout, and initView wires each row in turn. Every row gated by needHide
 * is set to GONE while it returns true. Otherwise a row takes its label from the current setting
 * and opens a ListDialog whose adapter marks the active choice and writes the new one on tap. The
 * environment dialogs share the abstract ListAdapter, whose subclasses supply initView for marking
 * and onClick for switching. show routes to this page by the same path as the RoutePage
 * annotation, showDebugWithCount opens it only after more than three calls inside a three-second
 * window, and touch, configuration, result and new-intent events are forwarded to EventCollector
 * and MethodMonitor hooks.
 */
package com.tencent.qqlivekid.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.LogStringUtil;
import com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.component.network.pb.PBNetworkModuleConfig;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.router.export.VBPostcard;
import com.tencent.qqlive.modules.vbrouter.annotation.RoutePage;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.TDSManager;
import com.tencent.qqlivekid.base.log.Logger;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.log.LogUtils;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.model.AndroidPayModel;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.raft.pb.PBService;
import com.tencent.qqlivekid.raft.router.RouterService;
import com.tencent.qqlivekid.setting.wuji.WujiManager;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlivekid.utils.AppUIUtils;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.EnvironmentSwitchView;
import com.tencent.qqlivekid.view.TitleBar;
import com.tencent.qqlivekid.view.dialog.ListDialog;
import com.tencent.qqlivekid.view.toast.CommonToast;
import com.tencent.qqlivekid.view.viewtool.ITitleBar;
import com.tencent.qqlivekid.wxapi.WXShareManager;

/**
 * The router finds this page by this path, and show() builds its postcard with the same string, so
 * the two must be changed together.
 */
@RoutePage(path = "/parent/DebugActivity")
public class DebugActivity extends BaseActivity {
    /**
     * KidMMKV key for the chosen player URL environment. initPlayerSwitch reads it with a default
     * of 1 and rewrites it whenever a player environment row is tapped.
     */
    public static final String KEY_TVK_ENV = "TVK_ENV";
    private static final String TAG = "DebugActivity";
    /**
     * Tap counter for showDebugWithCount. It is static so it survives across calls and instances,
     * and it is reset either by the delayed three-second task or when the page opens.
     */
    private static int sClickCnt = 0;
    /**
     * Titles of the preset pay test rows. mNames[i] pairs with mCids[i], so both arrays must keep
     * the same length and order: PayTestListAdapter counts rows from mNames but indexes mCids with
     * the same position.
     */
    private final String[] mNames = {"4 单片点播（会员用券，非会员支持单点，用券）",
            "5 单片点播，会员免费（会员免费，非会员可以单点，用券）", "6 会员免费(必须开通会员)", "7 现金付费only"};
    private final String[] mCids = {"q7cu73b6z4nbang", "ndva5igizz2g6ju", "266rhvliaszwbdy", "dv71ekj7urmxkvp"};
    /**
     * Deep link opened through ActionManager.doAction when the JS API row is tapped.
     */
    private final String jsApiUrl = "qqlivekid://v.qq.com/JumpAction?&ui=web&url=http://download.example/kid/web/assets/test.html";

    public DebugActivity() {
    }

    /**
     * Shows the GUID in the guid_copy string and adds a long-press copy action, unless needHide
     * hides the row.
     */
    private void initGuid() {
        TextView guidView = (TextView) findViewById(R.id.guid_text_view);
        if (needHide()) {
            guidView.setVisibility(View.GONE);
        } else {
            String guid = GUIDManager.getInstance().getGUID();
            guidView.setText(getString(R.string.guid_copy, guid));
            setOnlongClick(guidView, guid);
        }
    }

    /**
     * The JS API row opens jsApiUrl in this activity's context. The collector hooks bracket the
     * action so the click is reported both before and after it runs.
     */
    private void initJSAPI() {
        TextView jsApiView = (TextView) findViewById(R.id.jsapi_view);
        if (needHide()) {
            jsApiView.setVisibility(View.GONE);
        } else {
            jsApiView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    ActionManager.doAction(jsApiUrl, DebugActivity.this);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    /**
     * XQE server dialog. The row that matches the current server gets the c3 background and the
     * other gets color 0, which is fully transparent. So on a debug server position 1 is marked,
     * and otherwise position 0.
     */
    private void initLisDialogInXqe(final ListDialog mListDialog, final TextView textView) {
        mListDialog.setAdapter(new ListAdapter(2) {

            @Override
            protected void initView(TextView textView, int position) {
                switch (position) {
                    case 0:
                        if (ServerSwitchManager.getInstance().isXQEDebugServer()) {
                            textView.setBackgroundColor(0);
                        } else {
                            textView.setBackgroundColor(getResources().getColor(R.color.c3));
                        }
                        break;
                    case 1:
                        if (ServerSwitchManager.getInstance().isXQEDebugServer()) {
                            textView.setBackgroundColor(getResources().getColor(R.color.c3));
                        } else {
                            textView.setBackgroundColor(0);
                        }
                        break;
                }

            }

            @Override
            public void onClick(View v, int position) {
                switch (position) {
                    case 0:
                        // Position 0 passes 0 and position 1 passes 2 to switchXQEServer. The
                        // row's label is set here directly, because initXqeSwitch only sets it
                        // once, when the page is built.
                        ServerSwitchManager.getInstance().switchXQEServer(0);
                        textView.setText("小企鹅http正式环境");
                        break;
                    case 1:
                        ServerSwitchManager.getInstance().switchXQEServer(2);
                        textView.setText("小企鹅http测试环境");
                        break;
                }
                mListDialog.dismiss();
            }
        });
    }

    /**
     * Midas dialog. The marking follows AndroidPayModel.isTestEnv, so in test mode position 1 gets
     * c3 and otherwise position 0 does.
     */
    private void initListDialogInMidas(final ListDialog mListDialog, final TextView textView) {
        mListDialog.setAdapter(new ListAdapter(2) {

            @Override
            protected void initView(TextView textView, int position) {
                switch (position) {
                    case 0:
                        if (AndroidPayModel.isTestEnv()) {
                            textView.setBackgroundColor(0);
                        } else {
                            textView.setBackgroundColor(getResources().getColor(R.color.c3));
                        }
                        break;
                    case 1:
                        if (AndroidPayModel.isTestEnv()) {
                            textView.setBackgroundColor(getResources().getColor(R.color.c3));
                        } else {
                            textView.setBackgroundColor(0);
                        }
                        break;
                }

            }

            @Override
            public void onClick(View v, int position) {
                switch (position) {
                    case 0:
                        // The pay model's flag and the settings row label are both updated before
                        // the dialog closes, so the row shows the new choice right away.
                        AndroidPayModel.setTestEnv(false);
                        textView.setText("Midas正式环境");
                        break;
                    case 1:
                        AndroidPayModel.setTestEnv(true);
                        textView.setText("Midas测试环境");
                        break;
                }
                mListDialog.dismiss();
            }
        });
    }

    /**
     * PB protocol dialog. The marking and the row's starting label both read
     * PBNetworkModuleConfig.isDebugServer, so a debug server marks position 1.
     */
    private void initListDialogInPB(final ListDialog mListDialog, final TextView textView) {
        mListDialog.setAdapter(new ListAdapter(2) {

            @Override
            protected void initView(TextView textView, int position) {
                switch (position) {
                    case 0:
                        if (PBNetworkModuleConfig.isDebugServer()) {
                            textView.setBackgroundColor(0);
                        } else {
                            textView.setBackgroundColor(getResources().getColor(R.color.c3));
                        }
                        break;
                    case 1:
                        if (PBNetworkModuleConfig.isDebugServer()) {
                            textView.setBackgroundColor(getResources().getColor(R.color.c3));
                        } else {
                            textView.setBackgroundColor(0);
                        }
                        break;
                }

            }

            @Override
            public void onClick(View v, int position) {
                switch (position) {
                    case 0:
                        // PBNetworkModuleConfig and PBService are switched together so the two
                        // stay in step. Only PBNetworkModuleConfig is read back for the marking
                        // and the label.
                        PBNetworkModuleConfig.setDebugServer(false);
                        PBService.setDebugService(false);
                        textView.setText("PB协议正式环境");
                        break;
                    case 1:
                        PBNetworkModuleConfig.setDebugServer(true);
                        PBService.setDebugService(true);
                        textView.setText("PB协议测试环境");
                        break;
                }
                mListDialog.dismiss();
            }
        });
    }

    /**
     * Wuji dialog. The test is negated: when isRelease is true, position 0 gets c3, and when it is
     * false, position 1 does.
     */
    private void initListDialogInWuji(final ListDialog mListDialog, final TextView textView) {
        mListDialog.setAdapter(new ListAdapter(2) {

            @Override
            protected void initView(TextView textView, int position) {
                switch (position) {
                    case 0:
                        if (!WujiManager.getInstance().isRelease()) {
                            textView.setBackgroundColor(0);
                        } else {
                            textView.setBackgroundColor(getResources().getColor(R.color.c3));
                        }
                        break;
                    case 1:
                        if (!WujiManager.getInstance().isRelease()) {
                            textView.setBackgroundColor(getResources().getColor(R.color.c3));
                        } else {
                            textView.setBackgroundColor(0);
                        }
                        break;
                }

            }

            @Override
            public void onClick(View v, int position) {
                switch (position) {
                    case 0:
                        // The environment is chosen by string name. Position 0 sends
                        // "wuji_env_release" and position 1 sends "wuji_env_test".
                        WujiManager.getInstance().setWujiEnv("wuji_env_release");
                        textView.setText("无极正式环境");
                        break;
                    case 1:
                        WujiManager.getInstance().setWujiEnv("wuji_env_test");
                        textView.setText("无极测试环境");
                        break;
                }
                mListDialog.dismiss();
            }
        });
    }

    /**
     * Wires the upload and share log rows. Neither is gated by needHide, so both stay visible and
     * clickable.
     */
    private void initLogUpload() {
        TextView uploadTextView = (TextView) findViewById(R.id.upload_log);
        uploadTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                TDSManager.uploadFiles("feedback");
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        TextView shareTextView = (TextView) findViewById(R.id.share_log);
        shareTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Flushing and zipping run on ThreadManager's IO executor, so the click handler
                // returns at once. Only the final share step comes back to the main thread.
                ThreadManager.getInstance().execIo(new Runnable() {
                    @Override
                    public void run() {
                        // Common properties are logged and the log service is flushed
                        // synchronously first, so the file being zipped already holds the latest
                        // entries.
                        LogService.logCommonProperties(MTAReportNew.getCommonProperties());
                        LogService.syncFlush(0L);
                        String rawFile = Logger.LOG_FILE_PATH;
                        // The zip path is LOG_FILE_PATH with its last character dropped plus
                        // ".zip"; for example, "/a/logs/" becomes "/a/logs.zip".
                        String zipFile = Logger.LOG_FILE_PATH.substring(0, Logger.LOG_FILE_PATH.length() -
                                1) + ".zip";
                        boolean zipflag = LogUtils.zipFileAtPath(rawFile, zipFile);
                        // When zipping fails, nothing is shared and no message is shown.
                        if (zipflag) {
                            // The share call is posted to the main thread through the application.
                            // It rebuilds the same zip path from LOG_FILE_PATH rather than reusing
                            // zipFile.
                            QQLiveKidApplication.post(new Runnable() {
                                @Override
                                public void run() {
                                    WXShareManager.sendZipByAction(Logger.LOG_FILE_PATH.substring(0,
                                            Logger.LOG_FILE_PATH.length() - 1) + ".zip");
                                }
                            });
                        }
                    }
                });
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * Midas row. The label reflects AndroidPayModel.isTestEnv when the page is built. A tap shows
     * the dialog only if it is not already showing, so repeated taps make no second show call.
     */
    private void initMidas() {
        final ListDialog mListDialog = new ListDialog(this, null, true);
        final TextView midasSwitchTextView = (TextView) findViewById(R.id.midas_environment_switch);
        if (needHide()) {
            midasSwitchTextView.setVisibility(View.GONE);
            return;
        } else {
            if (AndroidPayModel.isTestEnv()) {
                midasSwitchTextView.setText("Midas测试环境");
            } else {
                midasSwitchTextView.setText("Midas正式环境");
            }
            midasSwitchTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (mListDialog != null && !mListDialog.isShowing()) {
                        mListDialog.show();
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
            // Passing this TextView lets the dialog's onClick rewrite the row's label after a
            // choice.
            initListDialogInMidas(mListDialog, midasSwitchTextView);
        }
    }

    /**
     * OMGID row. Like the GUID row, it shows the value in a string resource and copies it on long
     * press, unless needHide hides it.
     */
    private void initOmgid() {
        TextView omgidView = (TextView) findViewById(R.id.omgid_text_view);
        if (needHide()) {
            omgidView.setVisibility(View.GONE);
            return;
        }
        String omgid = DeviceUtils.getOmgID();
        omgidView.setText(getString(R.string.omgid_copy, omgid));
        setOnlongClick(omgidView, omgid);
    }

    /**
     * Pay test row, not gated by needHide. The InputMethodManager comes from the application
     * context and is used by the adapter's free-input row to raise the soft keyboard.
     */
    private void initPayTest() {
        TextView testVipPay = (TextView) findViewById(R.id.pay_detail_test);
        final ListDialog listDialog = new ListDialog(this, null, true);
        final InputMethodManager imm = (InputMethodManager) QQLiveKidApplication.getAppContext().getApplicationContext
                ().getSystemService(Context.INPUT_METHOD_SERVICE);
        testVipPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                listDialog.show();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // The adapter keeps the dialog so it can dismiss it after starting a detail action.
        listDialog.setAdapter(new PayTestListAdapter(imm, listDialog));
    }

    /**
     * PB protocol row. Its label and dialog follow PBNetworkModuleConfig.isDebugServer, and it is
     * hidden when needHide is true.
     */
    private void initPbSwitch() {
        final ListDialog mListDialog = new ListDialog(this, null, true);
        final TextView pbSwitchTextView = (TextView) findViewById(R.id.pb_environment_switch);
        if (needHide()) {
            pbSwitchTextView.setVisibility(View.GONE);
        } else {
            if (PBNetworkModuleConfig.isDebugServer()) {
                pbSwitchTextView.setText("PB协议测试环境");
            } else {
                pbSwitchTextView.setText("PB协议正式环境");
            }
            pbSwitchTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (mListDialog != null && !mListDialog.isShowing()) {
                        mListDialog.show();
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
            initListDialogInPB(mListDialog, pbSwitchTextView);
        }
    }

    /**
     * Player environment row. Any stored value other than 2 or 3, including the default 1, is
     * labelled as the release environment.
     */
    private void initPlayerSwitch() {
        final ListDialog mListDialog = new ListDialog(this, null, true);
        final TextView pbSwitchTextView = (TextView) findViewById(R.id.player_environment_switch);
        if (needHide()) {
            pbSwitchTextView.setVisibility(View.GONE);
            return;
        } else {
            // 1: online, 2: test, 3: pre-release
            int theEnv = KidMMKV.getInt(KEY_TVK_ENV, 1);
            if (theEnv == 2) {
                pbSwitchTextView.setText("播放器测试环境");
            } else if (theEnv == 3) {
                pbSwitchTextView.setText("播放器预发布环境");
            } else {
                pbSwitchTextView.setText("播放器正式环境");
            }
            pbSwitchTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (mListDialog != null && !mListDialog.isShowing()) {
                        mListDialog.show();
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
            // This dialog has three rows, so ListAdapter.getItem also supplies the pre-release
            // title at position 2.
            mListDialog.setAdapter(new ListAdapter(3) {

                @Override
                protected void initView(TextView textView, int position) {
                    // The stored value is read again for each row, so the marking reflects the
                    // last saved choice. Position p is marked when the stored value equals p + 1;
                    // for example, a stored 2 marks position 1.
                    int theEnv = KidMMKV.getInt(KEY_TVK_ENV, 1);
                    switch (position) {
                        case 0:
                            if (theEnv == 1) {
                                textView.setBackgroundColor(getResources().getColor(R.color.c3));
                            } else {
                                textView.setBackgroundColor(0);
                            }
                            break;
                        case 1:
                            if (theEnv == 2) {
                                textView.setBackgroundColor(getResources().getColor(R.color.c3));
                            } else {
                                textView.setBackgroundColor(0);
                            }
                            break;
                        case 2:
                            if (theEnv == 3) {
                                textView.setBackgroundColor(getResources().getColor(R.color.c3));
                            } else {
                                textView.setBackgroundColor(0);
                            }
                            break;
                    }

                }

                @Override
                public void onClick(View v, int position) {
                    switch (position) {
                        case 0:
                            // Each row passes position + 1 to setUrlEnviroment and stores the same
                            // number, so the player SDK and KidMMKV agree. Tapping position 2, for
                            // example, sets 3 in both places.
                            TVKSDKMgr.setUrlEnviroment(1);
                            pbSwitchTextView.setText("播放器正式环境");
                            KidMMKV.putInt(KEY_TVK_ENV, 1);
                            break;
                        case 1:
                            TVKSDKMgr.setUrlEnviroment(2);
                            pbSwitchTextView.setText("播放器测试环境");
                            KidMMKV.putInt(KEY_TVK_ENV, 2);
                            break;
                        case 2:
                            TVKSDKMgr.setUrlEnviroment(3);
                            pbSwitchTextView.setText("播放器预发布环境");
                            KidMMKV.putInt(KEY_TVK_ENV, 3);
                            break;

                    }
                    mListDialog.dismiss();
                }
            });
        }
    }

    /**
     * QIMEI row. It uses DeviceUtils.getQimei36 and the qimei_copy string, with the same
     * long-press copy as the other identifiers.
     */
    private void initQimei() {
        TextView qimeiTextView = (TextView) findViewById(R.id.qimei_text_view);
        if (needHide()) {
            qimeiTextView.setVisibility(View.GONE);
        } else {
            String qm = DeviceUtils.getQimei36();
            qimeiTextView.setText(getString(R.string.qimei_copy, qm));
            setOnlongClick(qimeiTextView, qm);
        }
    }

    /**
     * Title bar: a DebugCloseClickListener is attached for plain clicks. Of the H5 callbacks, only
     * backward and close do anything, and both finish the activity.
     */
    private void initTitleBar() {
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.titlebar);
        mTitleBar.setOnClickListener(new DebugCloseClickListener(this));
        mTitleBar.setH5Listener(new ITitleBar.ITitleBarListenerForH5() {
            @Override
            public void onBackClick() {
            }

            @Override
            public void onTitleClick() {
            }

            @Override
            public void onBackwardClick() {
                finish();
            }

            @Override
            public void onForwardClick() {

            }

            @Override
            public void onCloseClick() {
                finish();
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    /**
     * Each helper looks up its own view by id, so this must run after setContentView. The helpers
     * do not depend on each other's order.
     */
    private void initView() {
        initTitleBar();
        initJSAPI();
        initGuid();
        initOmgid();
        initQimei();
        initvuid();
        initPayTest();
        initXqeSwitch();
        initPbSwitch();
        initPlayerSwitch();
        initLogUpload();
        initMidas();
        initWuji();
    }

    /**
     * Wuji row. Here the ListDialog is created only inside the visible branch, after the label is
     * set from WujiManager.isRelease.
     */
    private void initWuji() {
        final TextView wujiTextView = (TextView) findViewById(R.id.wuji_environment_switch);
        if (needHide()) {
            wujiTextView.setVisibility(View.GONE);
        } else {
            if (WujiManager.getInstance().isRelease()) {
                wujiTextView.setText("无极正式环境");
            } else {
                wujiTextView.setText("无极测试环境");
            }
            final ListDialog mListDialog = new ListDialog(this, null, true);
            wujiTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (mListDialog != null && !mListDialog.isShowing()) {
                        mListDialog.show();
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
            initListDialogInWuji(mListDialog, wujiTextView);
        }
    }

    /**
     * XQE server row. Its label follows ServerSwitchManager.isXQEDebugServer when the page is
     * built, and the dialog rewrites it after each choice.
     */
    private void initXqeSwitch() {
        final ListDialog mListDialog = new ListDialog(this, null, true);
        final TextView xqeSwitchTextView = (TextView) findViewById(R.id.environment_switch_xqe);
        if (needHide()) {
            xqeSwitchTextView.setVisibility(View.GONE);
        } else {
            if (ServerSwitchManager.getInstance().isXQEDebugServer()) {
                xqeSwitchTextView.setText("小企鹅https测试环境");
            } else {
                xqeSwitchTextView.setText("小企鹅https正式环境");
            }
            xqeSwitchTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (mListDialog != null && !mListDialog.isShowing()) {
                        mListDialog.show();
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
            initLisDialogInXqe(mListDialog, xqeSwitchTextView);
        }
    }

    /**
     * UserId row. The label is concatenated inline, so a null id shows the text "null". Copying
     * still skips it, because TextUtils.isEmpty treats null as empty.
     */
    private void initvuid() {
        TextView vuidTextView = (TextView) findViewById(R.id.vuid_text_view);
        if (needHide()) {
            vuidTextView.setVisibility(View.GONE);
        } else {
            String vuid = LoginManager.getInstance().getUserId();
            vuidTextView.setText("UserId: (长按复制)\n" + vuid);
            setOnlongClick(vuidTextView, vuid);
        }
    }

    /**
     * Adds a long-press handler that copies the trimmed text and shows a short copy_success toast.
     * Null or empty text copies nothing and shows no toast. It returns false, so the long press is
     * reported as not consumed.
     */
    private void setOnlongClick(final TextView view, final String text) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                EventCollector.getInstance().onViewLongClickedBefore(v);
                if (!TextUtils.isEmpty(text)) {
                    // From Honeycomb on, android.content.ClipboardManager is written through
                    // ClipboardMonitor.setText. Older releases fall back to
                    // android.text.ClipboardManager.
                    if (AndroidUtils.hasHoneycomb()) {
                        android.content.ClipboardManager cm = (android.content.ClipboardManager) getSystemService
                                (CLIPBOARD_SERVICE);
                        ClipboardMonitor.setText(cm, text.trim());
                        String toastString = getResources().getString(R.string.copy_success);
                        CommonToast.showToastShort(toastString);
                    } else {
                        android.text.ClipboardManager cm = (android.text.ClipboardManager) getSystemService
                                (Context.CLIPBOARD_SERVICE);
                        cm.setText(text.trim());
                        String toastString = getResources().getString(R.string.copy_success);
                        CommonToast.showToastShort(toastString);
                    }
                }
                EventCollector.getInstance().onViewLongClicked(v);
                return false;
            }
        });
    }

    /**
     * Opens this page through the router rather than an explicit Intent. The caller's context is
     * set as the request context.
     */
    public static void show(Context context) {
        VBPostcard postcard = new VBPostcard.Builder().setRequestContext(context).setUrl("/parent/DebugActivity")
                .build();
        RouterService.getRouterService().route(postcard);
    }

    /**
     * Opens the page on the fourth call within about three seconds. The first call, while the
     * count is 0, schedules a reset 3000 ms later. For example, four taps within the window open
     * the page, but three taps followed by a pause are cleared by the reset.
     */
    public static void showDebugWithCount(Context context) {
        if (DebugActivity.sClickCnt == 0) {
            QQLiveKidApplication.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sClickCnt = 0;
                }
            }, 3000L);// 3秒内

        }
        DebugActivity.sClickCnt++;

        // Only a count above 3 opens the page, and the counter is zeroed first so the next series
        // starts fresh.
        if (DebugActivity.sClickCnt > 3) {
            sClickCnt = 0;
            show(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every init helper calls findViewById.
        setContentView(R.layout.activity_debug);
        initView();
        EnvironmentSwitchView switchView = (EnvironmentSwitchView) findViewById(R.id.environment_switch_env);
        if (null != switchView && needHide()) {
            switchView.setVisibility(View.GONE);
        }
        // The header combines a fixed version text with the channel ID from ChannelConfig.
        TextView theme_text_view = (TextView) findViewById(R.id.theme_text_view);
        theme_text_view.setText(LogStringUtil.newBuilderWithString("APP版本：6.7.7.792(792)  渠道号：").
                append(ChannelConfig.getInstance().getChannelID()).
                toString());
    }

    /**
     * Shared gate for the identifier rows, the JS API row, the environment switches and the
     * environment view in onCreate. As written it returns true, so all of those are set to GONE.
     */
    private boolean needHide() {
        return true;
    }

    /**
     * Adapter for the pay test dialog. It has mNames.length + 1 rows, which is 5: positions 0 to 3
     * are the presets, and position 4 is a free-input row because getItem returns null there.
     */
    class PayTestListAdapter extends BaseAdapter {
        private InputMethodManager mInputMethodManager;
        private ListDialog mListDialog;

        public PayTestListAdapter(InputMethodManager mInputMethodManager, ListDialog mListDialog) {
            this.mListDialog = mListDialog;
            this.mInputMethodManager = mInputMethodManager;
        }

        @Override
        public int getCount() {
            return mNames.length + 1;
        }

        @Override
        public String getItem(int position) {
            if (position >= 0 && position < mNames.length) {
                return mNames[position];
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A new row view is built on every call, and convertView is never reused. The null item
         * from getItem is what selects the input row instead of a preset.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            String itemString = getItem(position);
            View theView = null;
            if (itemString != null) {
                TextView textView = new TextView(DebugActivity.this);
                theView = textView;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                textView.setPadding(30, 15, 15, 15);
                textView.setTextColor(Color.BLACK);
                textView.setText(itemString);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        // Preset rows build a txvideo VideoDetailActivity URL by appending
                        // ActionManager.getDetailActionUrl, with mCids[position] as the cid
                        // argument, and run it as an Action.
                        Action action = new Action();
                        StringBuilder sb = LogStringUtil.newBuilderWithString("txvideo://v.qq" +
                                ".com/VideoDetailActivity?").
                                append(ActionManager.getDetailActionUrl(null, mCids[position], null));
                        action.url = sb.toString();
                        ActionManager.doAction(action, DebugActivity.this);
                        if (null != mListDialog) {
                            mListDialog.dismiss();
                        }
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
            } else {
                LinearLayout layout = new LinearLayout(DebugActivity.this);
                theView = layout;
                layout.setOrientation(LinearLayout.HORIZONTAL);
                final EditText edit = new EditText(DebugActivity.this);
                Button button = new Button(DebugActivity.this);
                button.setText(" go ");
                LinearLayout.LayoutParams buttonParmas = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                buttonParmas.weight = 1;
                layout.addView(edit, buttonParmas);
                layout.addView(button);

                edit.setTextColor(AppUIUtils.getColor(R.color.black222222));
                // Tapping the field focuses it and asks for the soft keyboard. Clearing
                // FLAG_ALT_FOCUSABLE_IM and forcing SOFT_INPUT_STATE_ALWAYS_VISIBLE on the dialog
                // window lets the keyboard work with the dialog.
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        edit.requestFocus();
                        mInputMethodManager.showSoftInput(edit, 0);
                        mListDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                        mListDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams
                                .SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        // An empty field does nothing, and the dialog stays open. Otherwise the
                        // typed text is used as the cid, the same way as the preset rows.
                        if (edit.getText() != null && !TextUtils.isEmpty(edit.getText())) {
                            Action action = new Action();
                            StringBuilder sb = LogStringUtil.newBuilderWithString("txvideo://v.qq" +
                                    ".com/VideoDetailActivity?").
                                    append(ActionManager.getDetailActionUrl(null, edit.getText().toString(), null));
                            action.url = sb.toString();
                            ActionManager.doAction(action, DebugActivity.this);
                            if (null != mListDialog) {
                                mListDialog.dismiss();
                            }
                        }
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
            }
            // Each row, whether preset or input, is reported to EventCollector with its position
            // and id.
            EventCollector.getInstance().onListGetView(position, convertView, parent, getItemId(position));
            return theView;
        }
    }

    /**
     * Base adapter for the environment dialogs. It shows a fixed title per position, and
     * subclasses supply initView to mark the active row and onClick to switch.
     */
    abstract class ListAdapter extends BaseAdapter {
        private int mCount;

        public ListAdapter(int count) {
            this.mCount = count;
        }

        @Override
        public int getCount() {
            return mCount;
        }

        /**
         * Titles depend only on position, not on which switch uses the adapter. Positions past 2
         * get an empty string.
         */
        @Override
        public String getItem(int position) {

            switch (position) {
                case 0:
                    return "正式环境";
                case 1:
                    return "测试环境";
                case 2:
                    return "预发布环境";
            }
            return "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextView textView = new TextView(DebugActivity.this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            textView.setPadding(30, 15, 15, 15);
            textView.setTextColor(Color.BLACK);
            textView.setText(getItem(position));
            // The subclass marks the row after the shared styling is applied, so its background
            // setting wins.
            initView(textView, position);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    // The call is qualified so it reaches the adapter's abstract onClick(View,
                    // int), with the position captured for this row, instead of the listener's own
                    // onClick(View).
                    ListAdapter.this.onClick(v, position);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
            EventCollector.getInstance().onListGetView(position, convertView, parent, getItemId(position));
            return textView;
        }

        protected abstract void initView(TextView textView, int position);

        public abstract void onClick(View v, int position);

    }

    /**
     * The collector is called before dispatch with false and true, and again after dispatch with
     * the real result and false. The result of the activity's own dispatch is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor sees the result before the base activity handles it.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The configuration change is reported to EventCollector after the base activity has
        // applied it.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The monitor sees the new intent before the base activity handles it.
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
