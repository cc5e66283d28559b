/*
 * Runs online text-to-speech. send() routes commands. startTTS reads the request parameters, ends
 * any earlier session, and can create an AIAudioTrack. It then starts an HTTP (mode 1) or
 * WebSocket (mode 0) transfer component, with this object as its listener. onEvent takes each
 * audio chunk and either queues it straight to the player or batches it into blocks of
 * firstCacheSize, then otherCacheSize, chunks, which are played and sent as tts.feedback.cached.
 * Non-null chunks also build up in audioDataList so that finish can send the whole audio. Stop or
 * player end goes through cancelTTS, whose releaseTTS resets the shared state for the next
 * session.
 */
package com.tencent.ai.speech.service.tts;

import android.content.Context;
import android.media.AudioFormat;

import com.tencent.ai.speech.component.transfer.AISpeechServiceTransferHttpEchoTTS;
import com.tencent.ai.speech.component.transfer.AISpeechServiceTransferWebSocketTTS;
import com.tencent.ai.speech.sdk.AISpeechError;
import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.tts.AIAudioTrack;
import com.tencent.ai.speech.utils.JsonObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AISpeechServiceTtsOnline implements AISpeechService,EventListener {

    private static final String TAG = "AISpeechServiceTtsOnline";
    private EventListener mListener = null;
    private Context mContext = null;
    private AIAudioTrack mAudioTrack = null;
    private boolean isStartPlayer;
    /**
     * Only one of ttsDec and ttsStream is created per session, chosen by mode; cancelTTS tests
     * each for null to tell which to stop.
     */
    private AISpeechServiceTransferHttpEchoTTS ttsDec = null;
    private AISpeechServiceTransferWebSocketTTS ttsStream = null;
    private String sessionid;
    private Boolean enableSDKPlay;
    private String ttsText;
    private String format;
    private String requestID;
    private boolean isFinal;
    private int samplingRate;
    private int mode;
    /**
     * Holds every chunk for the final tts.feedback.data. releaseTTS sets it to null, and that null
     * makes late chunks and finish events be ignored until startTTS builds a new list.
     */
    private ArrayList<byte[]> audioDataList = new ArrayList<>();
    private int audioDataLength = 0;
    /**
     * Holds the chunks of the batch being built. It is cleared lazily when count is back at 0, not
     * at flush time.
     */
    private ArrayList<byte[]> cachedList = new ArrayList<>();
    private int partialLength = 0 ;
    private final String Default_format = "pcm";
    private final int Default_mode = 1;//http
    private long startTime;
    private int firstCacheSize;
    private int otherCacheSize;
    /**
     * Counts chunks held in cachedList since the last flush. A flush happens when it reaches
     * cacheSize.
     */
    private int count = 0;//缓存计数
    private AtomicInteger cacheSize = new AtomicInteger(16);
    private boolean isFirst = true;
    /**
     * Last positive sampling rate seen in a partial result. -1 means none yet.
     */
    private int oldSampleRate = -1;

    private boolean isFirstCaching = true;

    public AISpeechServiceTtsOnline(Context context) {
        mContext = context;
    }
    //回调事件
    private void callbackEvent(String command,HashMap params,byte[] data){
        if(mListener != null) {
            mListener.onEvent(command, params, data);
        }
    }

    //取消tts
    private void cancelTTS(HashMap params, byte[] data){

        if(ttsDec != null){
            ttsDec.send("transfer.cmd.stop",params,data);
            callbackEvent("tts.feedback.paused", null, null);
            callbackEvent("tts.feedback.exit", null, null);
            callbackEvent("tts.feedback.player.end", null, null);
        }

        if(ttsStream != null){
            ttsStream.send("transfer.cmd.cancel",params,data);
            callbackEvent("tts.feedback.paused", null, null);
            callbackEvent("tts.feedback.exit", null, null);
            callbackEvent("tts.feedback.player.end", null, null);
        }
        releaseTTS();

    }

    /**
     * Maps format to an Android encoding: opus, mp3, and PCM 16-bit for wav or anything else. It
     * registers this object so the track's events reach onEvent. With isStartPlayer true the track
     * is created but waits for the tts.start.player command.
     */
    private synchronized void createPlayer(int sampleRate, boolean isStartPlayer){
        //创建播放器

        int formatid;
        if(format.equals("opus")){
            formatid = AudioFormat.ENCODING_OPUS;
        } else if(format.equals("wav")){
            formatid = AudioFormat.ENCODING_PCM_16BIT;
        } else if(format.equals("mp3")){
            formatid = AudioFormat.ENCODING_MP3;
        } else {
            formatid = AudioFormat.ENCODING_PCM_16BIT;
        }

        mAudioTrack = new AIAudioTrack(sampleRate, formatid);
        mAudioTrack.registerListener(this);
        if(!isStartPlayer){
            mAudioTrack.start();
            callbackEvent("tts.feedback.player.begin", null, null);
        }

    }

    //暂停播放
    private void pausePlay(){

        if(mAudioTrack == null){
            return;
        }
        mAudioTrack.pause();
        callbackEvent("tts.feedback.paused", null, null);

    }

    //释放tts资源
    private synchronized void releaseTTS() {

        audioDataList = null;
        ttsDec = null;
        ttsStream = null;
        isFirstCaching = true;
        count = 0;
        cachedList.clear();
        partialLength = 0;

        if (mAudioTrack != null) {
            mAudioTrack.stop();
            mAudioTrack.release();
        }
        mAudioTrack = null;
    }

    //恢复播放
    private void resumePlay(){

        if(mAudioTrack == null){
            return;
        }
        mAudioTrack.resume();
        callbackEvent("tts.feedback.resumed", null, null);

    }

    /**
     * Starts only a track that createPlayer left unstarted, that is, when the session asked for a
     * deferred start.
     */
    private void startPlayer(){

        if(mAudioTrack != null && isStartPlayer){
            mAudioTrack.start();
            callbackEvent("tts.feedback.player.begin", null, null);
        }

    }

    //开启tts
    private void startTTS(HashMap params){
        HashMap message;
        ttsText = JsonObjectUtils.getObjectOrDefault(params, "tts.key.text", "");
        if (ttsText.isEmpty()) {
            message = new HashMap<>();
            message.put("error_no", 2000);
            message.put("error_description", AISpeechError.getErrorMap(2000));
            callbackEvent("tts.feedback.error", message, null);
            return;
        }

        format = JsonObjectUtils.getObjectOrDefault(params, "tts.key.format", "");
        if(format.isEmpty()){
            format = Default_format;
        }

        // Runs after the format is read but before the player is created and the list is rebuilt.
        // Otherwise the release would discard the new session's player and buffer.
        cancelTTS(null,null);

        firstCacheSize = JsonObjectUtils.getObjectOrDefault(params, "tts.key.firstCacheSize", 16);
        otherCacheSize = JsonObjectUtils.getObjectOrDefault(params, "tts.key.otherCacheSize", 4);
        cacheSize.set(firstCacheSize);

        enableSDKPlay = JsonObjectUtils.getObjectOrDefault(params, "tts.key.enable.play", false);

        samplingRate = JsonObjectUtils.getObjectOrDefault(params, "tts.key.sampling.rate", -1);

        isStartPlayer = JsonObjectUtils.getObjectOrDefault(params, "tts.key.start.player", false);

        sessionid = JsonObjectUtils.getObjectOrDefault(params, "tts.key.sessionid", "");

        // The player is only created here when the rate is known up front. Otherwise it is created
        // from the first partial result's rate.
        if(enableSDKPlay && samplingRate != -1){
            createPlayer(samplingRate, isStartPlayer);//启动播放器

        }

        audioDataList = new ArrayList<>();
        audioDataLength = 0;
        mode = JsonObjectUtils.getObjectOrDefault(params, "tts.key.mode", Default_mode);
        if(mode == 1/*HTTP*/){
            ttsDec = new AISpeechServiceTransferHttpEchoTTS(mContext);
            ttsDec.registerListener(this);
            ttsDec.send("transfer.cmd.start",params,null);

        } else if (mode == 0/*WEBSOCKET*/){
            ttsStream = new AISpeechServiceTransferWebSocketTTS(mContext);
            ttsStream.registerListener(this);
            ttsStream.send("transfer.cmd.start",params,null);
            // WebSocket mode also sends a data command right after start, passing the same params.
            ttsStream.send("transfer.cmd.data",params,null);
        }

    }

    //回调方法
    @Override
    public void onEvent(String command, HashMap params, byte[] data) {
        if(command.equals("transfer.feedback.voiceid")){

           requestID = JsonObjectUtils.getObjectOrDefault(params, "transfer.param.key.deviceid", "");

        } else if(command.equals("transfer.feedback.started")){

            params = new HashMap();
            params.put("tts.key.sessionid", sessionid);
            callbackEvent("tts.feedback.started", params, null);

        } else if(command.equals("transfer.feedback.partial.result")){//音频抛出部分

            samplingRate = JsonObjectUtils.getObjectOrDefault(params, "samplingRate", 16000);
            if(samplingRate > 0){//samplingRate有效时记录下来

                oldSampleRate = samplingRate;

            } else {

                samplingRate = oldSampleRate;//如果samplingRate小于等于零，则使用旧的oldSampleRate

            }

            if(samplingRate < 0){
                cancelTTS(null, null);
                callbackEvent("tts.feedback.error", AISpeechError.getErrorMap(5004), data);
                callbackEvent("tts.feedback.exit", null, null);

            } else if(mAudioTrack == null && enableSDKPlay){

                createPlayer(samplingRate, isStartPlayer);//启动播放器

            }

            // HTTP with SDK playback bypasses batching and enqueues each chunk as it arrives. The
            // next branch's condition reduces to mode != 1, so batching and cached events apply
            // only to non-HTTP modes.
            if (samplingRate >= 0 && enableSDKPlay && mode == 1) {
                mAudioTrack.enqueueAudio(data, true);

            } else if(samplingRate >= 0 && (enableSDKPlay || mode != 1)){

                // cachedList still holds the previous flushed batch at this point, so it is
                // cleared when a new batch begins. Only the very first batch of a session emits
                // tts.feedback.caching.
                if(count == 0){ //如果 count == 0

                    cachedList.clear();
                    partialLength = 0;

                    if (isFirstCaching) { //首次缓存，回调caching

                        samplingRate = JsonObjectUtils.getObjectOrDefault(params, "samplingRate", 16000);
                        HashMap cachingParams = new HashMap<>();
                        cachingParams.put("tts.key.text", ttsText);
                        cachingParams.put("tts.key.sampling.rate", samplingRate);
                        cachingParams.put("tts.key.sessionid", sessionid);
                        callbackEvent("tts.feedback.caching",cachingParams, null);
                        isFirstCaching = false;//改变标志

                    }
                }

                isFinal = JsonObjectUtils.getObjectOrDefault(params, "isFinal",false);

                // With firstCacheSize 16, chunks 1–16 are held and chunk 17 flushes a block of all
                // 17. After that, 4 are held and the 5th flushes, giving blocks of 5. An isFinal
                // chunk flushes whatever is held.
                if(count >= cacheSize.get() || isFinal){//执行缓存
                    partialLength += data.length;
                    byte[] totalData = new byte[partialLength];
                    int offset = 0;

                    for (byte[] array : cachedList) {
                        System.arraycopy(array, 0, totalData, offset, array.length);
                        offset += array.length;
                    }

                    System.arraycopy(data, 0, totalData, offset, data.length);

                    if (enableSDKPlay) {//    SDK stream play

                        if (mAudioTrack == null) {
                            createPlayer(samplingRate, isStartPlayer);
                        }
                        mAudioTrack.enqueueAudio(totalData, isFinal);

                    }

                    count = 0;
                    cacheSize.set(otherCacheSize);//第二次开始缓存otherCacheSize块加快响应
                    callbackEvent("tts.feedback.cached", null, totalData);

                } else {//直接缓存

                    // After a cancel, audioDataList is null and the chunk is not held, though
                    // count still advances.
                    if(audioDataList != null && data != null ) {

                        cachedList.add(data);
                        partialLength += data.length;
                    }
                    count++;

                }}


            // Every non-null chunk is also kept for the complete-audio callback, whether or not it
            // was batched or played.
            if(audioDataList != null && data != null ) {

                audioDataList.add(data);
                audioDataLength += data.length;
            }




        }else if(command.equals("transfer.feedback.finish")){

            // A null list means the session was already released, for example by tts.stop, so no
            // data or finish is reported.
            if(audioDataList == null){
                return;
            }

            params = new HashMap();
            params.put("tts.key.text", ttsText);
            params.put("tts.key.sampling.rate", samplingRate);
            params.put("tts.key.sessionid", sessionid);

            byte[] totalData = new byte[audioDataLength];
            int offset = 0;

            for(byte[] array : audioDataList){
                System.arraycopy(array, 0, totalData, offset, array.length);
                offset += array.length;
            }

            callbackEvent("tts.feedback.data", params, totalData);
            callbackEvent("tts.feedback.finish", params, null);

        } else if(command.equals("transfer.feedback.player.end")) { //执行onEvent后，调用播放器释放

            cancelTTS(null, null);
            return;


        } else if (command.equals("transfer.feedback.bad.network")){

            cacheSize.set(firstCacheSize);
            callbackEvent("tts.feedback.network",null,null);

        } else if(command.equals("transfer.feedback.error")){

            callbackEvent("tts.feedback.error",params,data);

        }

    }

    @Override
    public void registerListener(EventListener listener) {
        mListener = listener;
    }


    @Override
    public void send(String command, HashMap params, byte[] data) {

        // Command names are matched ignoring case. Unknown commands are ignored.
        if(command.equalsIgnoreCase("tts.start")){ //启动tts

        startTTS(params);

        } else if(command.equalsIgnoreCase("tts.start.player")){ //启动播放器

        startPlayer();

        } else if(command.equalsIgnoreCase("tts.pause")){ //暂停tts

        pausePlay();

        } else if(command.equalsIgnoreCase("tts.resume")){ //恢复tts

        resumePlay();

        } else if(command.equalsIgnoreCase("tts.stop")){ //停止tts

        cancelTTS(params,data);

        }

    }

    @Override
    public void unregisterListener() {
        mListener = null;
    }


}
