/*
 * Adapts the generic speech-service command interface to a voiceprint engine exposed through
 * static VoiceprintFunction calls. send() routes each command string to a handler that validates
 * the params map, loads the request into one shared SVRunable, and runs it synchronously on the
 * caller's thread. Start initializes the engine and sets mIsWorking, and the enroll, recognize,
 * query, list and delete handlers return early until it is set. Each engine operation makes the
 * call, reads the JSON result, refreshes the engine, and reports the JSON to the listener under
 * "voiceprint.key.data.json".
 */
package com.tencent.ai.speech.service.voiceprint;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.utils.TasLog;
import com.tencent.ai.speech.voiceprint.VoiceprintFunction;

import java.io.File;
import java.util.HashMap;

public class AISpeechServiceVoiceprintImpl
        implements AISpeechService {
    private static final String TAG = "AISpeechServiceVoiceprintImpl";

    /**
     * Used only by initVoiceprint to locate the app's private files directory.
     */
    private Context mContext = null;
    /**
     * While this is null, callbackEvent drops every event, so feedback sent before
     * registerListener or after unregisterListener is lost.
     */
    private EventListener mListener = null;

    /**
     * Becomes true only after initVoiceprint returns 0, and goes back to false on stop.
     */
    private boolean mIsWorking = false;


    public AISpeechServiceVoiceprintImpl(Context context) {
        mContext = context;
    }





    @Override
    public void registerListener(EventListener listener) {
        mListener = listener;
    }

    @Override
    public void send(String command, HashMap params, byte[] data) {
        TasLog.LOGE(TAG, "command :" + command);
        // Each comparison calls equals on the literal, so a null command matches nothing. Unknown
        // commands are logged and otherwise ignored, with no callback.
        if ("voiceprint.cmd.start".equals(command)) {
            cmdStart();
        } else if ("voiceprint.cmd.stop".equals(command)) {
            cmdStop();
        } else if ("voiceprint.cmd.enroll".equals(command)) {
            cmdEnroll(params, data);
        } else if ("voiceprint.cmd.recognize".equals(command)) {
            cmdRecognize(params, data);
        } else if ("voiceprint.cmd.query".equals(command)) {
            cmdQuery(params, data);
        } else if ("voiceprint.cmd.list".equals(command)) {
            cmdList(params, data);
        } else if ("voiceprint.cmd.delete.speaker".equals(command)) {
            cmdDeleteSpeaker(params, data);
        }
    }

    @Override
    public void unregisterListener() {
        mListener = null;
    }




    /**
     * Because every handler runs synchronously, the listener is invoked on the same thread that
     * called send(), before send() returns.
     */
    private void callbackEvent(String event, HashMap params, byte[] data) {
        if (mListener != null) {
            mListener.onEvent(event, params, data);
        }
    }

    /**
     * Repeated starts are harmless: when already working it reports started again without touching
     * the engine. A non-zero init result sends an error event and leaves mIsWorking false, so
     * later commands are still ignored.
     */
    private void cmdStart() {
        TasLog.LOGI(TAG, "cmdStart mIsWording=" + mIsWorking);
        if (mIsWorking) {
            callbackEvent("voiceprint.feedback.started", null, null);
            return;
        }
        int result = initVoiceprint();
        if (result != 0) {
            callbackEvent("voiceprint.feedback.error", null, null);
            return;
        }

        mIsWorking = true;
        callbackEvent("voiceprint.feedback.started", null, null);
    }

    /**
     * Stop always reports stopped, even if nothing was running.
     */
    private void cmdStop() {
        TasLog.LOGI(TAG, "cmdStop mIsWording=" + mIsWorking);
        if (!mIsWorking) {
            callbackEvent("voiceprint.feedback.stopped", null, null);
            return;
        }
        mIsWorking = false;
        // Dropping the runnable means the next command builds a fresh one, so no gid, sid or audio
        // from an earlier request carries over after a stop.
        mSVRunable = null;
        VoiceprintFunction.refresh();
        callbackEvent("voiceprint.feedback.stopped", null, null);
    }

    /**
     * Holds one request at a time: a cmd handler sets event and the fields that operation needs,
     * then calls word(). Fields a handler does not set keep their earlier values; list, for
     * example, leaves the previous sid and audio in place.
     */
    public class SVRunable implements Runnable {
        byte[][] enrollAudio;
        byte[] recognizeAudio;
        public String gid;
        public String sid;
        public int event;

        /**
         * These are instance fields rather than constants, so handlers read them through the
         * instance, as in mSVRunable.EVENT_ENROLL.
         */
        public int EVENT_ENROLL = 1;
        public int EVENT_RECOGNIZE = 2;
        public int EVENT_QUERY = 3;
        public int EVENT_LIST = 4;
        public int EVENT_DELETE_SPEAKER = 5;
        /**
         * True only while an engine call is in progress. word() returns without running anything
         * and without any callback when it is set.
         */
        private boolean isWork = false;

        /**
         * Lets the request run on another thread, though the handlers in this class call word()
         * directly instead.
         */
        @Override
        public void run() {
            TasLog.LOGI(TAG, "SVRunable.run  isWork:"+isWork+" event:"+event);
            word();
        }

        public void word() {
            TasLog.LOGI(TAG, "SVRunable.word  isWork:"+isWork+" event:"+event);
            if (isWork) {

                return;
            } else {
                // Any event value outside 1 to 5 is only logged and produces no callback.
                if (event == EVENT_ENROLL) {
                    enroll();
                } else if(event == EVENT_RECOGNIZE) {
                    recognize();
                } else if(event == EVENT_QUERY) {
                    query();
                } else if(event == EVENT_LIST) {
                    list();
                }else if(event == EVENT_DELETE_SPEAKER) {
                    deleteSpeaker();
                } else {
                    TasLog.LOGE(TAG, "SVRunable.run unknow event:"+event);
                }

            }
        }

        /**
         * The result is read before refresh(). isWork is cleared before the callback, so a
         * listener that sends another command from inside onEvent is not rejected by the isWork
         * check in word().
         */
        private void enroll() {
            isWork = true;
            VoiceprintFunction.enroll(enrollAudio, sid, gid);
            String result = VoiceprintFunction.getResultInJson();
            VoiceprintFunction.refresh();
            isWork=false;

            HashMap params = new HashMap();
            params.put("voiceprint.key.data.json", result);
            callbackEvent("voiceprint.feedback.enroll",params,null);
        }
        /**
         * Identifies the speaker of one audio buffer within group gid. It uses the same call,
         * read, refresh and callback sequence as enroll.
         */
        private void recognize() {
            isWork = true;
            VoiceprintFunction.recognize(recognizeAudio, gid);
            String result=VoiceprintFunction.getResultInJson();
            VoiceprintFunction.refresh();
            isWork=false;

            HashMap params = new HashMap();
            params.put("voiceprint.key.data.json", result);
            callbackEvent("voiceprint.feedback.recognize",params,null);
        }
        /**
         * Looks up speaker sid in group gid and reports the engine's JSON for it.
         */
        private void query() {
            isWork = true;
            VoiceprintFunction.query(sid,gid);
            String result=VoiceprintFunction.getResultInJson();
            VoiceprintFunction.refresh();
            isWork=false;

            HashMap params = new HashMap();
            params.put("voiceprint.key.data.json", result);
            callbackEvent("voiceprint.feedback.query",params,null);
        }
        /**
         * Reports the engine's JSON for group gid. Only gid is passed, so any leftover sid is
         * ignored.
         */
        private void list() {
            isWork = true;
            VoiceprintFunction.list(gid);
            String result=VoiceprintFunction.getResultInJson();
            VoiceprintFunction.refresh();
            isWork=false;

            HashMap params = new HashMap();
            params.put("voiceprint.key.data.json", result);
            callbackEvent("voiceprint.feedback.list",params,null);
        }

        /**
         * Removes speaker sid from group gid and reports the engine's JSON for the result.
         */
        private void deleteSpeaker() {
            isWork = true;
            VoiceprintFunction.deleteSpeaker(sid,gid);
            String result=VoiceprintFunction.getResultInJson();
            VoiceprintFunction.refresh();
            isWork=false;

            HashMap params = new HashMap();
            params.put("voiceprint.key.data.json", result);
            callbackEvent("voiceprint.feedback.delete.speaker",params,null);
        }

    }

    /**
     * Created lazily by the first command after construction or stop, then reused by every later
     * command.
     */
    private SVRunable mSVRunable;
    /**
     * Every rejection path returns without an error event, so the caller gets no feedback. A
     * missing key is logged, while "not started" and null params return silently.
     */
    private void cmdEnroll(HashMap params, byte[] data) {
        TasLog.LOGI(TAG, "cmdEnroll mIsWording=" + mIsWorking);
        if (!mIsWorking) {
            return;
        }
        if (params == null) {
            return;
        }
        if (!params.containsKey("voiceprint.key.enroll.audio")) {
            TasLog.LOGE(TAG, "cmdEnroll !params.containsKey(AISpeechServiceVoiceprint.VOICEPRINT_KEY_ENROLL_AUDIO) ");
            return;
        }
        if (!params.containsKey("voiceprint.key.gid")) {
            TasLog.LOGE(TAG, "cmdEnroll !params.containsKey(AISpeechServiceVoiceprint.VOICEPRINT_KEY_GID) ");
            return;
        }
        if (!params.containsKey("voiceprint.key.sid")) {
            TasLog.LOGE(TAG, "cmdEnroll !params.containsKey(AISpeechServiceVoiceprint.VOICEPRINT_KEY_SID) ");
            return;
        }

        // Values of the wrong type throw ClassCastException here. Enrollment audio must be a
        // byte[][] with one buffer per row, while gid and sid must be Strings.
        byte[][] enrollAudio=(byte[][])params.get("voiceprint.key.enroll.audio");
        String gid = (String)params.get("voiceprint.key.gid");
        String sid = (String)params.get("voiceprint.key.sid");

        if(TextUtils.isEmpty(gid)){
            TasLog.LOGE(TAG, "gid is empty ");
            return;
        }
        if(TextUtils.isEmpty(sid)){
            TasLog.LOGE(TAG, "sid is empty ");
            return;
        }

        // Logs each row's length. This requires enrollAudio and every row in it to be non-null,
        // because .length is read on both.
        int bytNullRow=enrollAudio.length;
        for(int row=0;row<bytNullRow;++row){
            byte[] curData=enrollAudio[row];
            TasLog.LOGE(TAG, "row :"+bytNullRow+" len = "+curData.length);
        }

        if (mSVRunable == null) {
            mSVRunable = new SVRunable();
        }
        mSVRunable.enrollAudio=enrollAudio;
        mSVRunable.gid=gid;
        mSVRunable.sid=sid;
        mSVRunable.event=mSVRunable.EVENT_ENROLL;

        mSVRunable.word();
    }

    /**
     * Only the gid is checked for emptiness. The audio is checked for presence but passed to the
     * engine as given, even if it is null or has zero length.
     */
    private void cmdRecognize(HashMap params, byte[] data) {
        TasLog.LOGI(TAG, "cmdRecognize mIsWording=" + mIsWorking);
        if (!mIsWorking) {
            return;
        }
        if (params == null) {
            return;
        }
        if (!params.containsKey("voiceprint.key.recognize.audio")) {
            TasLog.LOGE(TAG, "cmdRecognize !params.containsKey(AISpeechServiceVoiceprint.VOICEPRINT_KEY_RECOGNIZE_AUDIO) ");
            return;
        }
        if (!params.containsKey("voiceprint.key.gid")) {
            TasLog.LOGE(TAG, "cmdRecognize !params.containsKey(AISpeechServiceVoiceprint.VOICEPRINT_KEY_GID) ");
            return;
        }

        byte[] recognizeAudio=(byte[])params.get("voiceprint.key.recognize.audio");
        String gid = (String)params.get("voiceprint.key.gid");


        if(TextUtils.isEmpty(gid)){
            TasLog.LOGE(TAG, "gid is empty ");
            return;
        }

        if (mSVRunable == null) {
            mSVRunable = new SVRunable();
        }
        mSVRunable.recognizeAudio=recognizeAudio;
        mSVRunable.gid=gid;
        mSVRunable.event=mSVRunable.EVENT_RECOGNIZE;
        mSVRunable.word();

    }

    /**
     * Both ids must be present and non-empty. An empty sid or gid is logged and dropped.
     */
    private void cmdQuery(HashMap params, byte[] data) {
        TasLog.LOGI(TAG, "cmdQuery mIsWording=" + mIsWorking);
        if (!mIsWorking) {
            return;
        }
        if (params == null) {
            return;
        }
        if (!params.containsKey("voiceprint.key.sid")) {
            TasLog.LOGE(TAG, "cmdQuery !params.containsKey(AISpeechServiceVoiceprint.VOICEPRINT_KEY_SID) ");
            return;
        }
        if (!params.containsKey("voiceprint.key.gid")) {
            TasLog.LOGE(TAG, "cmdQuery !params.containsKey(AISpeechServiceVoiceprint.VOICEPRINT_KEY_GID) ");
            return;
        }

        String gid = (String)params.get("voiceprint.key.gid");
        if(TextUtils.isEmpty(gid)){
            TasLog.LOGE(TAG, "gid is empty ");
            return;
        }

        String sid = (String)params.get("voiceprint.key.sid");
        if(TextUtils.isEmpty(sid)){
            TasLog.LOGE(TAG, "sid is empty ");
            return;
        }

        if (mSVRunable == null) {
            mSVRunable = new SVRunable();
        }
        mSVRunable.gid=gid;
        mSVRunable.sid=sid;
        mSVRunable.event=mSVRunable.EVENT_QUERY;
        mSVRunable.word();

    }

    /**
     * Needs only a non-empty gid.
     */
    private void cmdList(HashMap params, byte[] data) {
        TasLog.LOGI(TAG, "cmdList mIsWording=" + mIsWorking);
        if (!mIsWorking) {
            return;
        }
        if (params == null) {
            return;
        }
        if (!params.containsKey("voiceprint.key.gid")) {
            TasLog.LOGE(TAG, "cmdList !params.containsKey(AISpeechServiceVoiceprint.VOICEPRINT_KEY_GID) ");
            return;
        }
        String gid = (String)params.get("voiceprint.key.gid");
        if(TextUtils.isEmpty(gid)){
            TasLog.LOGE(TAG, "gid is empty ");
            return;
        }

        if (mSVRunable == null) {
            mSVRunable = new SVRunable();
        }
        mSVRunable.gid=gid;
        mSVRunable.event=mSVRunable.EVENT_LIST;

        mSVRunable.word();

    }


    /**
     * Unlike query, this checks only that both keys are present. Null or empty gid and sid values
     * are passed to the engine unchanged.
     */
    private void cmdDeleteSpeaker(HashMap params, byte[] data) {
        TasLog.LOGI(TAG, "cmdDeleteSpeaker mIsWording=" + mIsWorking);
        if (!mIsWorking) {
            return;
        }
        if (params == null) {
            return;
        }
        if (!params.containsKey("voiceprint.key.gid")) {
            TasLog.LOGE(TAG, "cmdDeleteSpeaker !params.containsKey(AISpeechServiceVoiceprint.VOICEPRINT_KEY_GID) ");
            return;
        }
        if (!params.containsKey("voiceprint.key.sid")) {
            TasLog.LOGE(TAG, "cmdDeleteSpeaker !params.containsKey(AISpeechServiceVoiceprint.VOICEPRINT_KEY_SID) ");
            return;
        }


        String gid = (String)params.get("voiceprint.key.gid");
        String sid = (String)params.get("voiceprint.key.sid");

        if (mSVRunable == null) {
            mSVRunable = new SVRunable();
        }
        mSVRunable.gid=gid;
        mSVRunable.sid=sid;
        mSVRunable.event=mSVRunable.EVENT_DELETE_SPEAKER;
        mSVRunable.word();

    }


    /**
     * Returns 0 at once if the engine is already initialized, so a stop-then-start cycle does not
     * initialize it again. A non-zero value means failure: -100 means the work directory could not
     * be created, -200 means the path is not a directory, and any other value comes from the
     * engine.
     */
    private int initVoiceprint() {
        TasLog.LOGI(TAG, "initVoiceprint " + " VoiceprintFunction.hasinit:" + VoiceprintFunction.hasinit());
        if (VoiceprintFunction.hasinit()) {
            return 0;
        }
        File filesDir = mContext.getFilesDir();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(filesDir.getAbsolutePath())
                .append(File.separator).append("AISpeech").append(File.separator).append("Voiceprint");
        // This continues the same builder, giving
        // <filesDir>/AISpeech/Voiceprint/conf/driver_EmCds_cldnn_lite_quat_0725.dat. The config
        // file's existence is not checked here.
        String configPath = stringBuilder.append(File.separator)
                .append("conf").append(File.separator).append("driver_EmCds_cldnn_lite_quat_0725.dat")
                .toString();
        // Built separately and ends with a trailing separator, giving
        // <filesDir>/AISpeech/Voiceprint/workDir/.
        String svPath = new StringBuilder().append(filesDir.getAbsolutePath())
                .append(File.separator).append("AISpeech").append(File.separator).append("Voiceprint")
                .append(File.separator).append("workDir").append(File.separator)
                .toString();
        TasLog.LOGI(TAG, "VoiceprintFunction.init configPath:" + configPath);
        TasLog.LOGI(TAG, "VoiceprintFunction.init svPath:" + svPath);

        File svPathFile = new File(svPath);
        if (!svPathFile.exists()) {
            TasLog.LOGE(TAG, "VoiceprintFunction.init svPath no exists, will create");
        }
        // mkdirs() is called every time and its return value is ignored, since it returns false
        // when the directory already exists. Success is judged by the exists() and isDirectory()
        // checks that follow.
        svPathFile.mkdirs();
        if (!svPathFile.exists()) {
            TasLog.LOGE(TAG, "VoiceprintFunction.init svPath no exists");
            return -100;
        }
        if (!svPathFile.isDirectory()) {
            TasLog.LOGE(TAG, "VoiceprintFunction.init svPath is not Directory");
            return -200;
        }

        // The engine's code is returned unchanged, and cmdStart treats any non-zero value as an
        // error.
        int result = VoiceprintFunction.init(configPath, svPath);

        TasLog.LOGI(TAG, "VoiceprintFunction.init result:" + result);
        return result;
    }
}
