/*
 * Debug screen for voice auto-tests. It lists sample sets found under the auto-test download path
 * and test-data entries read from remote config. It can also download and unzip an archive from a
 * typed URL. Clicking a test-data row copies its URL into the text field, and the download button
 * then toggles between starting and cancelling. A finished unzip triggers a rescan of the download
 * path. Clicking a sample set hands it to VoiceAutoTestManager and closes the screen, and
 * OnAutoTestListener reopens the screen when the run finishes.
 */
package com.lanvenex.tvagent.voice.debug.autotest;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.io.FileIO;
import com.lanvenex.aiagent.base.io.UnzipTool;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.net.FileDownloader;
import com.lanvenex.aiagent.base.net.FileUploader;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.aiagent.base.utils.StartHelper;
import com.lanvenex.aiagent.base.utils.ToastUtil;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.config.ConfigManager;
import com.lanvenex.tvagent.voice.debug.VoiceDebugConfig;
import com.lanvenex.tvagent.voice.debug.autotest.model.Sample;
import com.lanvenex.tvagent.voice.debug.autotest.model.SampleSet;
import com.lanvenex.tvagent.voice.debug.autotest.model.TestData;
import com.lanvenex.tvagent.voice.debug.autotest.runner.IVoiceAutoTestRunner;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AutoTestActivity extends Activity implements View.OnClickListener {

    public static final String TAG = "AutoTestActivity";

    private Button mDownloadBtn;
    private ProgressBar mDownloadProgress;
    private EditText mDownloadUrl;
    private ListView mSampleSetListView;
    private ListView mTestDataListView;
    private SampleSetAdapter mSampleSetAdapter;
    private TestDataAdapter mTestDataAdapter;

    /**
     * Parsed from the voice_autotest_sampleset_list config in getTestDataFromConfig; stays null
     * when that config value is empty.
     */
    private TestData mTestData;

    /**
     * At most one downloader is held at a time: downloadOrCancel destroys the previous instance
     * before creating a new one, and onDestroy releases the last one.
     */
    private FileDownloader mFileDownloader;
    /**
     * Rebuilt empty by each scanSampleSet and handed to SampleSetAdapter by reference. The adapter
     * therefore sorts and shows this very list, and deleteSampleSet can remove from it by adapter
     * position.
     */
    private List<SampleSet> mSampleSetList;

    /**
     * Returning true consumes the long press, so the regular item click does not also start a test
     * on the same row.
     */
    private AdapterView.OnItemLongClickListener mItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            EventCollector.getInstance().onItemLongClickBefore(parent, view, position, id);
            showDeleteDialog(position);
            EventCollector.getInstance().onItemLongClick(parent, view, position, id);
            return true;
        }
    };

    /**
     * Each sample set found by the scan is appended, and the whole list is handed to the adapter
     * again. The adapter re-sorts it, so rows stay ordered as results arrive.
     */
    private SampleSetScanner.Listener mScannerListener = new SampleSetScanner.Listener() {

        @Override
        public void onScanned(SampleSet sample) {
            mSampleSetList.add(sample);
            mSampleSetAdapter.setDataSet(mSampleSetList);
        }

        @Override
        public void onComplete() {
            Caller.uiToast(AppContext.get(), R.string.voice_auto_scan_sample_success, Toast.LENGTH_LONG);
        }
    };

    /**
     * Shared by both list views and told apart by the parent view id.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            EventCollector.getInstance().onItemClickBefore(parent, view, position, id);
            if (parent.getId() == R.id.listview_sample_set) {
                // Captured as final for the deferred runnable. The start call is passed to
                // Caller.ui with a 3000 ms delay while the activity finishes right away, and a
                // toast tells the user about the delay.
                final SampleSet sampleSet = (SampleSet) mSampleSetAdapter.getItem(position);
                Caller.ui(new Runnable() {
                    @Override
                    public void run() {
                        VoiceAutoTestManager.getInstance().start(sampleSet, new OnAutoTestListener());
                    }
                }, 3000L);
                Caller.uiToast(AppContext.get(), R.string.voice_auto_start_test_delay, Toast.LENGTH_SHORT);
                finish();
            } else if (parent.getId() == R.id.listview_test_data) {
                // Selecting a test-data row only fills the URL field; nothing is downloaded until
                // the download button is pressed.
                TestData.Item item = (TestData.Item) mTestDataAdapter.getItem(position);
                mDownloadUrl.setText(item.getUrl());
                Caller.uiToast(AppContext.get(), R.string.voice_auto_download_start_click_tips, Toast.LENGTH_SHORT);
            }
            EventCollector.getInstance().onItemClick(parent, view, position, id);
        }
    };
    /**
     * Drives the download button through its states. During a download the button reads as cancel,
     * and after completion it is made unclickable while UnzipTool extracts the file. A successful
     * or failed unzip restores it, and success rescans the download path so new sample sets
     * appear.
     */
    private FileDownloader.Listener mDownloadListener = new FileDownloader.Listener() {

        @Override
        public void onStart(String url) {
            mDownloadBtn.setText(R.string.voice_auto_cancel_download);
            mDownloadProgress.setVisibility(View.VISIBLE);
            mDownloadProgress.setProgress(0);
        }

        @Override
        public void onProgress(String url, int progress) {
            mDownloadProgress.setProgress(progress);
        }

        @Override
        public void onComplete(String url, String savePath) {
            mDownloadBtn.setText(R.string.voice_auto_unziping_file);
            // Clicks are blocked during extraction so the button cannot start another download
            // while the archive is being unzipped.
            mDownloadBtn.setClickable(false);
            mDownloadProgress.setProgress(100);
            ALog.i(TAG, "unzip for savePath: " + savePath);
            new UnzipTool(savePath, new UnzipTool.Listener() {

                @Override
                public void onComplete(String dirPath) {
                    ALog.i(TAG, "unzip onComplete: " + dirPath);
                    Caller.uiToast(AppContext.get(), R.string.voice_auto_unzip_success, Toast.LENGTH_SHORT);
                    mDownloadBtn.setClickable(true);
                    mDownloadBtn.setText(R.string.voice_auto_download_start_click);
                    scanSampleSet();
                }

                @Override
                public void onError(Exception e) {
                    ALog.i(TAG, "unzip onError: " + e);
                    Caller.uiToast(AppContext.get(), getResources().getString(R.string.voice_auto_unzip_failed, e),
                            Toast.LENGTH_LONG);
                    mDownloadBtn.setText(R.string.voice_auto_download_retry);
                    mDownloadBtn.setClickable(true);
                }
            }).unzip();
        }

        @Override
        public void onError(String url, Exception e) {
            // Unlike the unzip failure path, the button is not re-enabled here because it was
            // never disabled during the download; the progress bar stays visible.
            mDownloadBtn.setText(R.string.voice_auto_download_retry);
            Caller.uiToast(AppContext.get(), getResources().getString(R.string.voice_auto_download_failed, e), Toast.LENGTH_LONG);
        }

        @Override
        public void onCancel(String url) {
            mDownloadBtn.setText(R.string.voice_auto_download_start_click);
            mDownloadProgress.setVisibility(View.GONE);
        }
    };
    /**
     * The dialog is created only in onStart, so the completion, error and cancel callbacks rely on
     * onStart having run first on this listener.
     */
    private FileUploader.Listener mUploadListener = new FileUploader.Listener() {
        private ProgressDialog dialog;

        @Override
        public void onStart(String path) {
            dialog = new ReportProgressDialog(AutoTestActivity.this);
            dialog.setMessage(getResources().getString(R.string.voice_auto_test_uploading));
            dialog.show();
        }

        @Override
        public void onComplete(String path, String url) {
            Caller.uiToast(AppContext.get(), R.string.voice_auto_upload_success, Toast.LENGTH_SHORT);
            dialog.dismiss();
        }

        @Override
        public void onError(String path, Exception e) {
            Caller.uiToast(AppContext.get(), getResources().getString(R.string.voice_auto_upload_failed, e),
                    Toast.LENGTH_LONG);
            dialog.dismiss();
        }

        @Override
        public void onCancel(String path) {
            dialog.dismiss();
        }
    };

    /**
     * Starts from a fresh list so a rescan never repeats sets from an earlier scan; results arrive
     * through mScannerListener.
     */
    private void scanSampleSet() {
        mSampleSetList = new ArrayList<>();
        new SampleSetScanner().scanBatch(VoiceDebugConfig.getAutoTestDownloadPath(), mScannerListener);
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        switch (viewId) {
            case R.id.download_btn:
                downloadOrCancel();
                break;

            default:
                break;
        }
        // The reporting hook runs after the click has been handled, for every view, including ids
        // not matched above.
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Toggles on the downloader state. If one is downloading, the click stops it. Otherwise any
     * old instance is destroyed and a new one starts for the current URL text, saving to a path
     * derived from the download directory and the URL.
     */
    private void downloadOrCancel() {
        String url = mDownloadUrl.getText().toString();
        String savePath = FileDownloader.generateFilePath(VoiceDebugConfig.getAutoTestDownloadPath(), url);
        if (mFileDownloader != null && mFileDownloader.isDownloading()) {
            mFileDownloader.stop();
        } else {
            if (mFileDownloader != null) {
                mFileDownloader.destroy();
            }
            mFileDownloader = new FileDownloader(url, savePath, mDownloadListener);
            mFileDownloader.start();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_test);
        mDownloadUrl = findViewById(R.id.download_url);
        mDownloadBtn = findViewById(R.id.download_btn);
        mDownloadProgress = findViewById(R.id.download_progress);
        mSampleSetListView = findViewById(R.id.listview_sample_set);
        mTestDataListView = findViewById(R.id.listview_test_data);


        // Matches the 100 set in the download onComplete, so progress is shown as a percentage.
        mDownloadProgress.setMax(100);
        mDownloadBtn.setOnClickListener(this);
        mSampleSetAdapter = new SampleSetAdapter(this);
        mSampleSetListView.setAdapter(mSampleSetAdapter);
        mSampleSetListView.setOnItemClickListener(mItemClickListener);
        mSampleSetListView.setOnItemLongClickListener(mItemLongClickListener);
        mTestDataAdapter = new TestDataAdapter(this);
        mTestDataListView.setOnItemClickListener(mItemClickListener);
        mTestDataListView.setAdapter(mTestDataAdapter);
        // Runs after the adapters are created, because both loading steps and the scanner listener
        // write straight into mTestDataAdapter and mSampleSetAdapter.
        getTestDataFromConfig();
        scanSampleSet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFileDownloader != null) {
            mFileDownloader.destroy();
        }
    }

    /**
     * Reads a JSON list of titled URLs from remote config; an empty or missing value leaves the
     * test-data list empty.
     */
    private void getTestDataFromConfig() {
        String testDataContent = ConfigManager.getInstance().getConfig("voice_autotest_sampleset_list");
        ALog.d(TAG, "getTestDataFromConfig: " + testDataContent);
        if (!TextUtils.isEmpty(testDataContent)) {
            mTestData = JSON.GSON().fromJson(testDataContent, TestData.class);
            mTestDataAdapter.setDataSet(mTestData.data);
        }
    }

    /**
     * pos is an adapter position, and it equals the list index because the adapter holds and sorts
     * mSampleSetList itself. The removed set's directory is taken to be baseDir/name and is
     * deleted with its contents. The adapter is then refreshed to drop the row.
     */
    private void deleteSampleSet(int pos) {
        if (mSampleSetList != null && mSampleSetList.size() > 0) {
            SampleSet sampleSet = mSampleSetList.remove(pos);
            String baseDir = VoiceDebugConfig.getAutoTestDownloadPath();
            File delFile = new File(new StringBuilder().append(baseDir).append("/").append(sampleSet.name).toString());
            FileIO.deleteFileOrDirectory(delFile);
            Caller.uiToast(AppContext.get(), R.string.voice_auto_delete_sample_success, Toast.LENGTH_LONG);
            mSampleSetAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Deletion happens only on the positive button; the negative button just closes the dialog.
     */
    private void showDeleteDialog(final int pos) {
        new AlertDialog.Builder(this).setTitle(R.string.voice_auto_is_need_delete)
                .setPositiveButton(R.string.voice_auto_ok, new
                        DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteSampleSet(pos);
                            }
                        }).setNegativeButton(R.string.voice_auto_cancel, null).show();
    }

    /**
     * Reports each touch to EventCollector twice: once before dispatch with result false and the
     * flag true, and once after with the real result and the flag false.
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

    /**
     * Static and based on AppContext because the activity has already finished while the test
     * runs. On finish it toasts the number of cases and the result file path, then starts
     * AutoTestActivity again so the user returns here. The other callbacks only log.
     */
    private static class OnAutoTestListener implements IVoiceAutoTestRunner.AutoTestListener {

        @Override
        public void onTestStarted(SampleSet sampleSet) {
            ALog.d(TAG, "onTestStarted sampleSet=" + sampleSet);
        }

        @Override
        public void onTestFinished(SampleSet sampleSet, String resultFilePath) {
            ALog.d(TAG, "onTestFinished sampleSet=" + sampleSet + " resultFile=" + resultFilePath);
            Context context = AppContext.get();
            ToastUtil.showToast(context, new StringBuilder().append("测试完成，用例").append(sampleSet.list.size())
                    .append("个，测试结果文件：").append(resultFilePath).toString(), Toast.LENGTH_LONG);
            Intent intent = new Intent(context, AutoTestActivity.class);
            StartHelper.startActivity(context, intent);
        }

        @Override
        public void onTestCancelled(SampleSet sampleSet, int currentIndex) {
            ALog.d(TAG, "onTestCancelled sampleSet=" + sampleSet + " currentIndex=" + currentIndex);
        }

        @Override
        public void onSampleStarted(Sample sample) {
            ALog.d(TAG, "onSampleStarted sample=" + sample);
        }

        @Override
        public void onSampleFinished(Sample sample) {
            ALog.d(TAG, "onSampleFinished sample=" + sample);
        }
    }

    /**
     * Caches the single title view of a test-data row so recycled rows skip findViewById.
     */
    private static class ItemUrlHolder {
        private TextView nameUrlView;

        ItemUrlHolder(View convertView) {
            nameUrlView = convertView.findViewById(R.id.sample_set_url_name);
        }
    }

    /**
     * Caches the name, path and count views of a sample-set row for reuse with convertView.
     */
    private static class ItemHolder {
        public TextView nameView;
        public TextView pathView;
        public TextView countView;

        ItemHolder(View view) {
            nameView = view.findViewById(R.id.sample_set_name);
            pathView = view.findViewById(R.id.sample_set_path);
            countView = view.findViewById(R.id.sample_set_count);
        }
    }

    /**
     * Shows the title of each config-defined test item; getItem returns null for positions past
     * the end.
     */
    private static class TestDataAdapter extends BaseAdapter {

        private List<TestData.Item> dataSet = new ArrayList<>();
        private LayoutInflater inflater;

        TestDataAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return dataSet != null ? dataSet.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return position < dataSet.size() ? dataSet.get(position) : null;
        }

        /**
         * 使用辅助类缓存子控件，避免每次刷新都调用findViewById。
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemUrlHolder holder;
            View view;
            if (null == convertView) {
                view = inflater.inflate(R.layout.listview_test_data_item_view, null);
                holder = new ItemUrlHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ItemUrlHolder) view.getTag();
            }
            TestData.Item item = dataSet.get(position);
            holder.nameUrlView.setText(item.getTitle());

            EventCollector.getInstance().onListGetView(position, convertView, parent, getItemId(position));
            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * 设置数据
         */
        public void setDataSet(List<TestData.Item> dataSet) {
            // A null list is replaced by an empty one so getView and getItem never index into
            // null.
            if (dataSet == null) {
                dataSet = new ArrayList<>();
            }
            this.dataSet = dataSet;
            notifyDataSetChanged();
        }

    }

    /**
     * Lists sample sets with their name, description file and sample count.
     */
    private static class SampleSetAdapter extends BaseAdapter {

        private List<SampleSet> dataSet = new ArrayList<>();
        private LayoutInflater inflater;
        private Context mContext;

        SampleSetAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            mContext = context;
        }

        @Override
        public int getCount() {
            return dataSet.size();
        }

        @Override
        public Object getItem(int position) {
            return position < dataSet.size() ? dataSet.get(position) : null;
        }

        /**
         * 使用辅助类缓存子控件，避免每次刷新都调用findViewById。
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            View view;
            if (null == convertView) {
                view = inflater.inflate(R.layout.listview_sample_set_item_view, parent, false);
                holder = new ItemHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ItemHolder) view.getTag();
            }
            SampleSet sampleSet = dataSet.get(position);
            holder.nameView.setText(sampleSet.name);
            holder.pathView.setText(sampleSet.descFile);
            // The voice_auto_sample_list format string receives the sample count, so a set of 20
            // samples passes 20.
            holder.countView.setText(mContext.getResources().getString(R.string.voice_auto_sample_list, sampleSet.list.size()));
            EventCollector.getInstance().onListGetView(position, convertView, parent, getItemId(position));
            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * 设置数据
         */
        public void setDataSet(List<SampleSet> dataSet) {
            if (dataSet == null) {
                dataSet = new ArrayList<>();
            }
            this.dataSet = dataSet;
            // Sorts the caller's list in place rather than a copy, so mSampleSetList shares this
            // order and deleteSampleSet indices match the visible rows.
            Collections.sort(this.dataSet, new SampleSet.SampleSetComparator());
            notifyDataSetChanged();
        }

    }
}
