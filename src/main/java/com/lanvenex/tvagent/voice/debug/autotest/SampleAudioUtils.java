/*
 * Finds a local raw or PCM audio file for a Sample and stores it in sample.path, fetching TTS
 * audio when the sample asks for it. prepareSampleAudioFile builds candidate paths from dirPath
 * plus sample.name. When only a WAV file exists, it converts it to PCM through PcmUtils. For the
 * @tts/auto name it downloads speech for sample.text through downloadTtsFileAsSampleAudio2, which
 * waits until the download ends. downloadTtsFileAsSampleAudio instead synthesizes through TTSUtils
 * and writes the returned bytes. On failure, both helpers delete the target file and return null.
 */
package com.lanvenex.tvagent.voice.debug.autotest;

import android.net.Uri;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.io.FileIO;
import com.lanvenex.aiagent.base.net.FileDownloader;
import com.lanvenex.aiagent.base.thread.ResultWaitLock;
import com.lanvenex.tvagent.util.PcmUtils;
import com.lanvenex.tvagent.voice.debug.autotest.model.Sample;
import com.lanvenex.tvagent.voice.tts.TTS;
import com.lanvenex.tvagent.voice.tts.TTSUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.commons.io.IOUtils;

public class SampleAudioUtils {

    public static boolean prepareSampleAudioFile(Sample sample, String dirPath) {
        // A null sample, or one without a name, fails. A path that is already set is reused
        // without checking that the file exists.
        if (sample == null || TextUtils.isEmpty(sample.name)) return false;
        else if (!TextUtils.isEmpty(sample.path)) return true;

        String name = sample.name;
        // dirPath is joined to the name with no separator added, so it must end with one; for
        // example, dirPath /d/ and name a give /d/a.
        String filePath = new StringBuilder(dirPath)
                .append(sample.name).toString();
        // Names ending in .raw or .pcm are used as given, and .wav names map to a sibling .pcm.
        // Any other name is tried as /d/a.raw, /d/a.pcm and then /d/a.wav, and the first one that
        // exists wins.
        if (name.endsWith(".raw") || name.endsWith(".pcm")) {
            sample.path = filePath;
        } else if (name.endsWith(".wav")) {
            String pcmFilePath = filePath.replace(".wav", ".pcm");
            if (FileIO.isFileExist(pcmFilePath)) {
                // 先取 pcm 文件使用
                sample.path = pcmFilePath;
            } else if (FileIO.isFileExist(filePath)) {
                // 没有则由 wav 转换为 pcm
                sample.path = PcmUtils.convertWav2PcmFile(filePath, pcmFilePath);
            }
        } else {
            // 看是否存在 .raw 文件
            if (FileIO.isFileExist(filePath + ".raw")) {
                sample.path = filePath + ".raw";
            }
            // 否则找 .pcm 文件
            else if (FileIO.isFileExist(filePath + ".pcm")) {
                sample.path = filePath + ".pcm";
            }
            // 否则找 .wav 文件
            else if (FileIO.isFileExist(filePath + ".wav")) {
                String wavFilePath = filePath + ".wav";
                String pcmFilePath = filePath + ".pcm";
                // 先找 .pcm 文件, 已经有就先使用
                if (FileIO.isFileExist(pcmFilePath)) {
                    sample.path = pcmFilePath;
                }
                // 由 wav 文件转换为 pcm 文件
                else if (FileIO.isFileExist(wavFilePath)) {
                    sample.path = PcmUtils.convertWav2PcmFile(wavFilePath, pcmFilePath);
                }
            }
            // 自动TTS
            else if ("@tts/auto".equals(name)) {
                // For @tts/auto the file is named after the sample text instead; for example, text
                // hello gives /d/hello.pcm, so each phrase is fetched once and then reused.
                filePath = new StringBuilder(dirPath)
                        .append(sample.text).append(".pcm").toString();
                if (FileIO.isFileExist(filePath)) {
                    sample.path = filePath;
                } else {
                    // 从 TTS 服务器下载音频
                    sample.path = downloadTtsFileAsSampleAudio2(sample.text, filePath);
                }
            }
        }

        // Returns false if no branch set a path, or if conversion or download returned an empty
        // value.
        return !TextUtils.isEmpty(sample.path);
    }

    public static String downloadTtsFileAsSampleAudio2(String text, String filePath) {
        final ResultWaitLock<String> waitLock = new ResultWaitLock<>();

        String url = "https://tts.service.example/ttsv2.0_test/?vcn=guiniang&aue=pcm&text=" + Uri.encode(text);
        FileDownloader fd = new FileDownloader(url, filePath, new FileDownloader.Listener() {
            @Override
            public void onStart(String url) {

            }

            @Override
            public void onProgress(String url, int progress) {

            }

            @Override
            public void onComplete(String url, String filePath) {
                waitLock.notifyResult(filePath);
            }

            @Override
            public void onCancel(String url) {
                waitLock.notifyResult(null);
            }

            @Override
            public void onError(String url, Exception e) {
                waitLock.notifyResult(null);
            }
        });
        fd.start();
        // 等待结果
        String result = waitLock.waitResult();
        if (TextUtils.isEmpty(result)) {
            FileIO.deleteFile(filePath);
        }
        return result;
    }

    /**
     * TTS to pcm as sample audio
     */
    public static String downloadTtsFileAsSampleAudio(String text, String filePath) {
        boolean success = false;
        TTS tts = TTSUtils.getTTSBlocking(text, "feifei", "pcm", 0);
        if (tts == null) {
            return null;
        }
        FileOutputStream fos = null;
        try {
            File file = new File(filePath);
            fos = new FileOutputStream(file);
            // Only the part of the TTS buffer given by offset and length is written.
            fos.write(tts.data, tts.offset, tts.length);
            fos.flush();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(fos);
        }
        if (!success) FileIO.deleteFile(filePath);
        return success ? filePath : null;
    }
}
