/*
 * Builds a sample set description text file from a JSON string, away from the calling thread.
 * generate hands GenerateFileRunnable to ThreadPool.doIO. The runnable creates a directory under
 * mParentPath named from the current time and reads the "data" array from the JSON.
 * writeSampleSetDescFile then writes one TTS line for each item's c_name into a file named
 * SampleSetScanner.DESC_FILE_NAME_TXT in that directory. The Listener gets onComplete with the
 * file path, or onError if the JSON has no data array or writing fails; both are called on the
 * worker thread.
 */
package com.lanvenex.tvagent.voice.debug.autotest;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.net.FileDownloader;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.time.TimeFormatter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 根据 json 数据生成 sampleset_desc.txt 文件
 */
public class HotSampleDescFileGenerator {

    public interface Listener {
        void onError(Exception e);

        void onComplete(String descFilePath);
    }

    private String mJsonString;

    private String mParentPath;

    private Listener mListener;

    public HotSampleDescFileGenerator(@NonNull String jsonString, @NonNull String parentPath,
                                      @NonNull Listener listener) {
        this.mJsonString = jsonString;
        this.mParentPath = parentPath;
        this.mListener = listener;
    }

    private byte[] convertSampleData(String name) {
        // NONE\t@tts/auto\t%name%\n
        if (TextUtils.isEmpty(name)) {
            return new byte[0];
        }
        return new StringBuilder().append("NONE").append("\t").append("@tts/auto").append("\t").append(name)
                .append("\n")
                .toString()
                .getBytes();
    }

    /**
     * Never returns null: malformed or null JSON is logged and replaced by an empty object, which
     * has no data array and so ends in onError.
     */
    private JSONObject parseParams(String jsonStr) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject == null) return new JSONObject();
        else return jsonObject;
    }

    private class GenerateFileRunnable implements Runnable {

        @Override
        public void run() {
            String timeSimple = TimeFormatter.currentSimple();
            String path = FileDownloader.generateFilePath(mParentPath, timeSimple);
            File file = new File(path);
            // The time-based path is the directory that will hold the desc file, so it must exist
            // before the FileOutputStream is opened.
            if (!file.exists()) {
                file.mkdirs();
            }
            // 获取json中data数据集, 并写入到 sampleset_desc.txt 中
            JSONArray dataArr = parseParams(mJsonString).optJSONArray("data");
            if (dataArr != null) {
                writeSampleSetDescFile(path, dataArr);
            } else {
                mListener.onError(new Exception("Data is null"));
            }
        }
    }

    /**
     * 转换为 NONE\t@tts/auto\t{c_name}\n 格式写入 sampleset_desc.txt 文件中
     */
    private void writeSampleSetDescFile(String path, JSONArray dataArr) {
        Exception error = null;
        File sampleSetDescFile = new File(path, SampleSetScanner.DESC_FILE_NAME_TXT);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(sampleSetDescFile));
            for (int i = 0, len = dataArr.length(); i < len; i++) {
                JSONObject item = dataArr.optJSONObject(i);
                // Entries that are not JSON objects are skipped. An object without c_name gives an
                // empty string and so writes nothing.
                if (null == item) continue;
                bos.write(convertSampleData(item.optString("c_name")));
            }
        } catch (Exception e) {
            error = e;
            e.printStackTrace();
        } finally {
            // The stream is closed before either callback, so the file is flushed and complete
            // when onComplete receives its path.
            IOUtils.closeQuietly(bos);
        }
        if (null == error) mListener.onComplete(sampleSetDescFile.getPath());
        else mListener.onError(error);
    }

    public void generate() {
        ThreadPool.doIO(new GenerateFileRunnable());
    }
}
