/*
 * Debug screen that sets up and launches the daily voice auto test. The user picks a sample type,
 * a start delay and a cycle in hours, and toggles ASR-only and annotation modes; all of these are
 * stored in the DailyAutoTestManager singleton. Starting asks the manager for a sample set. A
 * downloaded archive is unzipped, and a generated description file's folder is used as is; either
 * folder then goes to a SampleSetScanner. The scanned set is displayed, and when scanning
 * completes the test runs three seconds later and the activity closes. Download and unzip failures
 * request retries, capped by a counter shared across instances.
 */
package com.lanvenex.tvagent.voice.debug.autotest.daily;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.data.ValueCast;
import com.lanvenex.aiagent.base.io.FileIO;
import com.lanvenex.aiagent.base.io.UnzipTool;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.net.FileDownloader;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.voice.debug.VoiceDebugConfig;
import com.lanvenex.tvagent.voice.debug.autotest.HotSampleDescFileGenerator;
import com.lanvenex.tvagent.voice.debug.autotest.SampleSetScanner;
import com.lanvenex.tvagent.voice.debug.autotest.VoiceAutoTestManager;
import com.lanvenex.tvagent.voice.debug.autotest.model.SampleSet;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.io.File;

/**
 * 冒烟测试主页面
 *
 */
public class DailyAutoTestActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
    public static final String TAG = "DailyAutoTestActivity";

    /**
     * 每小时转换毫秒
     */
    private static final int HOUR_NUMBER = 60 * 60 * 1000;

    /**
     * Default cycle in hours, used when the cycle field is empty or not a number; hourConvert
     * turns it into 43,200,000 ms.
     */
    private static final int DAY_TO_HOUR = 12;

    /**
     * retryDownLoad stops asking the manager once the counter passes this, so each run allows at
     * most three retries.
     */
    public static final int MAX_RETRY_TIME = 3;

    /**
     * Milliseconds between the scanner reporting completion and the test being started.
     */
    private static final int DELAYTIME = 3000;

    /**
     * Start delay in milliseconds, set only by the start button. A start triggered by the intent
     * extra in a fresh instance therefore runs with 0.
     */
    private int mDelayTime;

    /**
     * Cycle length in milliseconds; it is only forwarded to the manager.
     */
    private int mCycleTime;

    private CheckBox mSwitchASRButton;

    private CheckBox mTestTagButton;

    private RadioGroup mSwitchSampleGroup;

    private Button mDailyAutoTestBtn;

    private EditText mDailyAutoTestStart;

    private EditText mDailyAutoCycle;

    private EditText mDailyHotSampleNum;

    private Button mDailyAutoCancelTestBtn;

    private Button mDailyAutoDeleteSampleBtn;

    private LinearLayout mSampleInputLayout;

    private LinearLayout mDownloadLayout;

    private ProgressBar mDownloadProgress;

    private RelativeLayout mSampleLayout;

    private TextView mSampleNameView;

    private TextView mSamplePathView;

    private TextView mSampleNumView;

    /**
     * Last set reported by the scanner. showTest and the delayed runTest both read it.
     */
    private SampleSet mSampleSet;

    /**
     * Static, so the count carries over to later activity instances; it is reset only when a scan
     * completes.
     */
    private static int mRetryTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_auto_test);
        mDownloadLayout = findViewById(R.id.download_layout);
        mDownloadProgress = findViewById(R.id.download_progress);
        mDelayTime = 0;
        mCycleTime = 0;
        mSwitchASRButton = findViewById(R.id.tbtn_open);
        mTestTagButton = findViewById(R.id.test_open);
        mDailyAutoTestBtn = findViewById(R.id.daily_auto_test_btn);
        mDailyAutoTestStart = findViewById(R.id.daily_time_input);
        mDailyAutoCycle = findViewById(R.id.daily_cycle_input);
        mDailyHotSampleNum = findViewById(R.id.sample_num_input);
        mSwitchSampleGroup = findViewById(R.id.switch_sample_type);
        mDailyAutoCancelTestBtn = findViewById(R.id.daily_auto_cancel_test_btn);
        mDailyAutoDeleteSampleBtn = findViewById(R.id.daily_auto_delete_test_btn);
        mSampleInputLayout = findViewById(R.id.sample_num_input_layout);
        mSampleLayout = findViewById(R.id.sample_layout);
        mSampleNameView = findViewById(R.id.sample_set_name);
        mSamplePathView = findViewById(R.id.sample_set_path);
        mSampleNumView = findViewById(R.id.sample_set_count);
        mSwitchASRButton.setOnCheckedChangeListener(this);
        mTestTagButton.setOnCheckedChangeListener(this);
        mSwitchSampleGroup.setOnCheckedChangeListener(this);
        mDailyAutoDeleteSampleBtn.setOnClickListener(this);
        mDailyAutoCancelTestBtn.setOnClickListener(this);
        mDailyAutoTestBtn.setOnClickListener(this);
        // Matches the 0–100 values given to onProgress and the final 100 set on completion.
        mDownloadProgress.setMax(100);
        mDownloadLayout.setVisibility(View.GONE);
        // Selects the radio button for the stored type. When this changes the selection, the group
        // listener fires and stores the type again and shows or hides the hot-sample input.
        updateViewState();

        // Listeners must be registered with the manager's downloader before handleIntent can start
        // a download that reports back here.
        DailyAutoTestManager.getInstance().initDownloader(mSampleSetDownloadListener, mHotSampleDescFileListener);
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ALog.d(TAG, "onDestroy");
        // Releases the manager's downloader, which holds this activity's listeners.
        DailyAutoTestManager.getInstance().destroyDownloader();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
        // Lets a re-launch of an existing instance start a test, just as onCreate does.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // Starts only when the extra is true and no voice auto test is already running; otherwise
        // the intent is ignored.
        if (intent.getBooleanExtra(DailyAutoTestDataDownloader.EXTRA_START_TEST_NOW, false)) {
            boolean isRunning = VoiceAutoTestManager.getInstance().isRunning();
            if (!isRunning) { //判断冒烟是否正在进行中
                startDailyTest();
            }
        }
    }

    private final HotSampleDescFileGenerator.Listener mHotSampleDescFileListener = new HotSampleDescFileGenerator.Listener() {
        @Override
        public void onComplete(String filePath) {
            // The generated description file's parent directory is scanned as the sample set
            // folder.
            scanSampleSet(new File(filePath).getParent());
        }

        @Override
        public void onError(Exception e) {
            ALog.e(TAG, "拼接文件失败");
            // Unlike the download path, a generation failure only shows a toast and requests no
            // retry.
            Caller.uiToast(AppContext.get(), getResources().getString(R.string.voice_auto_make_file_failed, e), Toast.LENGTH_LONG);
        }
    };

    private final FileDownloader.Listener mSampleSetDownloadListener = new FileDownloader.Listener() {
        @Override
        public void onStart(String url) {

        }

        @Override
        public void onProgress(String url, int progress) {
            // onStart does nothing, so the progress area first appears on the first progress
            // callback.
            mDownloadLayout.setVisibility(View.VISIBLE);
            mDownloadProgress.setProgress(progress);
        }

        @Override
        public void onCancel(String url) {
            mDownloadProgress.setVisibility(View.GONE);
        }

        @Override
        public void onComplete(String url, final String savePath) {
            // Forces the bar full, because the last progress callback may have reported less than
            // 100.
            mDownloadProgress.setProgress(100);
            ALog.i(TAG, "unzip for savePath: " + savePath);
            // The extracted folder is scanned on success; an unzip failure counts as a retry, the
            // same as a download error.
            new UnzipTool(savePath, new UnzipTool.Listener() {
                @Override
                public void onComplete(String path) {
                    ALog.i(TAG, "unzip onComplete: " + path);
                    Caller.uiToast(AppContext.get(), R.string.voice_auto_unzip_success, Toast.LENGTH_SHORT);
                    scanSampleSet(path);
                }

                @Override
                public void onError(Exception e) {
                    ALog.i(TAG, "unzip onError: " + e);
                    Caller.uiToast(AppContext.get(), getResources().getString(R.string.voice_auto_unzip_failed, e), Toast.LENGTH_LONG);
                    retryDownLoad();
                }
            }).unzip();
        }

        @Override
        public void onError(String url, Exception e) {
            ALog.e(TAG, "下载失败");
            Caller.uiToast(AppContext.get(), getResources().getString(R.string.voice_auto_download_failed, e), Toast.LENGTH_LONG);
            // Each failure increments the shared counter; see retryDownLoad.
            retryDownLoad();
        }
    };

    private final SampleSetScanner.Listener mScannerListener = new SampleSetScanner.Listener() {
        public void onScanned(SampleSet sampleSet) {
            ALog.d(TAG, "sampleSet=" + sampleSet);

            // Stored before showTest, which reads it, and before onComplete hands it to runTest.
            mSampleSet = sampleSet;
            showTest();
        }

        @Override
        public void onComplete() {
            // Posted to the UI thread after 3000 ms. It clears the retry count because a set was
            // obtained, starts the test with the chosen delay, then finishes; finishing leads to
            // onDestroy, which tears down the downloader.
            Caller.ui(new Runnable() {
                @Override
                public void run() {
                    mRetryTime = 0;
                    DailyAutoTestManager.getInstance().runTest(mSampleSet, mDelayTime);
                    finish();
                }
            }, DELAYTIME);
        }
    };

    private void scanSampleSet(String downloadPath) {
        // A new scanner is made for each call; scanOne scans only the given directory.
        SampleSetScanner scanner = new SampleSetScanner();
        scanner.scanOne(downloadPath, mScannerListener);
    }

    @SuppressLint("StringFormatInvalid")
    private void showTest() {
        mSampleLayout.setVisibility(View.VISIBLE);
        mSampleNameView.setText(mSampleSet.name);
        mSamplePathView.setText(mSampleSet.descFile);
        // Shows how many samples the scanned set contains.
        mSampleNumView.setText(getResources().getString(R.string.voice_auto_sample_list, mSampleSet.list.size()));
    }

    /**
     * 执行冒烟测试
     */
    private void startDailyTest() {
        ALog.d(TAG, "startDailyTest");
        // The hot-sample limit falls back to 0 when the field is empty or not numeric.
        int hotSampleNum = ValueCast.parseInt(mDailyHotSampleNum.getText().toString(), 0);
        DailyAutoTestManager.getInstance().startDownload(hotSampleNum);
    }

    public void updateViewState() {
        // A null or unknown type leaves the default random-sample button selected;
        // TextUtils.equals also accepts null.
        String currentSampleType = DailyAutoTestManager.getInstance().getSampleType();

        int currentCheckedId = R.id.switch_ramdom_sample;
        if (TextUtils.equals("hot_sample", currentSampleType)) {
            currentCheckedId = R.id.switch_hot_sample;
        } else if (TextUtils.equals("function_sample", currentSampleType)) {
            currentCheckedId = R.id.switch_function_sample;
        }
        mSwitchSampleGroup.check(currentCheckedId);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
        if (buttonView.getId() == R.id.tbtn_open) {
            // The switch is inverted: unchecked selects ASR-only testing and checked selects
            // normal mode.
            if (!isChecked) {
                DailyAutoTestManager.getInstance().setOnlyTestAsr(true);
                Toast.makeText(this, R.string.voice_auto_daily_test_asr_only, Toast.LENGTH_SHORT).show();
            } else {
                DailyAutoTestManager.getInstance().setOnlyTestAsr(false);
                Toast.makeText(this, R.string.voice_auto_daily_test_nomal_mode, Toast.LENGTH_SHORT).show();
            }
        } else if (buttonView.getId() == R.id.test_open) {
            // Checked marks the run as being for annotation; unchecked clears that flag.
            if (isChecked) {
                DailyAutoTestManager.getInstance().setIsTestForAnnotation(true);
                Toast.makeText(this, R.string.voice_auto_daily_test_for_annotation, Toast.LENGTH_SHORT).show();
            } else {
                DailyAutoTestManager.getInstance().setIsTestForAnnotation(false);
                Toast.makeText(this, R.string.voice_auto_daily_test_not_for_annotation, Toast.LENGTH_SHORT).show();
            }
        }
        EventCollector.getInstance().onCompoundButtonChecked(buttonView, isChecked);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        EventCollector.getInstance().onRadioGroupCheckedBefore(group, checkedId);
        // Hidden first, so only the hot-sample choice shows the count input.
        mSampleInputLayout.setVisibility(View.GONE);
        if (checkedId == R.id.switch_ramdom_sample) {
            DailyAutoTestManager.getInstance().setSampleType("random_sample");
        } else if (checkedId == R.id.switch_hot_sample) {
            DailyAutoTestManager.getInstance().setSampleType("hot_sample");
            mSampleInputLayout.setVisibility(View.VISIBLE);
        } else {
            DailyAutoTestManager.getInstance().setSampleType("function_sample");
        }
        EventCollector.getInstance().onRadioGroupChecked(group, checkedId);
    }

    @Override
    public void onClick(View view) {
        if (LogStringUtil.getViewIdAfterClickEvent(view) == R.id.daily_auto_test_btn) {
            int delay = ValueCast.parseInt(mDailyAutoTestStart.getText().toString(), 0);
            // Hours become milliseconds, e.g. "2" gives 2 × 3,600,000 = 7,200,000 ms; int
            // arithmetic overflows for inputs above 596 hours.
            mDelayTime = hourConvert(delay);
            mCycleTime = ValueCast.parseInt(mDailyAutoCycle.getText().toString(), DAY_TO_HOUR);
            mCycleTime = hourConvert(mCycleTime);
            DailyAutoTestManager.getInstance().setCycleTime(mCycleTime);
            // Logs the cycle in hours by parsing the field again, not the converted value.
            ALog.d(TAG, "startDailyTest delay=" + delay + ",cycle" + " = " + ValueCast.parseInt(mDailyAutoCycle.getText().toString(), DAY_TO_HOUR));
            Caller.uiToast(AppContext.get(), getResources().getString(R.string.voice_auto_daily_test_delay_start, delay), Toast.LENGTH_LONG);
            // The download begins now; mDelayTime only takes effect later, when runTest is called.
            startDailyTest();
        } else if (view.getId() == R.id.daily_auto_cancel_test_btn) {
            DailyAutoTestManager.getInstance().stopAutoDailyTest();
        } else if (view.getId() == R.id.daily_auto_delete_test_btn) {
            // Removes the whole daily-test download directory, which holds downloaded archives,
            // extracted sets and generated description files.
            FileIO.deleteFileOrDirectory(new File(VoiceDebugConfig.getDailyAutoTestDownloadPath()));
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    private int hourConvert(int hour) {
        return hour * HOUR_NUMBER;
    }

    public void retryDownLoad() {
        // The counter is incremented before the check, so calls one to three request a retry and
        // later calls are ignored until a scan completes.
        mRetryTime++;
        if (mRetryTime > MAX_RETRY_TIME) {
            return;
        }

        DailyAutoTestManager.getInstance().retryDownLoad();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Notifies the event collector before and after normal dispatch, passing along whether the
        // event was handled.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean handled = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, handled, false);
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Monitor hook that runs before the default result handling.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
