/*
 * Decodes a native player's compressed video with Android MediaCodec: onVideoStreamDataV2 passes
 * each packet to dealVideoStreamData, which queues it with its pts, pulls one output, and then
 * either lets the codec render to the view's Surface or copies the YUV planes to PlayerView
 * through drawFrame. initDecoder sizes the view and posts InitDecoderTask, and initMediaCodecAsync
 * gets the Surface and has createVideoDecoder build the codec. nativePlayer.onVideoFrameOutputV3
 * returns a wait that sleepForAVSync serves in steps. Auxiliary decoders, keyed by handle, can be
 * fed through tryDecodeByExternalID and promoted by updateDecoder. One-element boolean arrays act
 * as locks and flags between decoding, stopping and view changes.
 */
package com.tencent.qqlive.mediaplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.qqlive.mediaplayer.config.MediaPlayerConfig.PlayerConfig;
import com.tencent.qqlive.mediaplayer.utils.HandlerThreadPool;
import com.tencent.qqlive.mediaplayer.utils.Logger;
import com.tencent.qqlive.mediaplayer.view.PlayerView;

import java.io.FileOutputStream;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fields such as playerState, nativePlayer, playerId, playerCallback, videoWidth, videoHeight,
 * codecTable, maxInputTimeouts and maxOutputTimeouts are not declared here and are inherited from
 * BaseMediaPlayer. This class overrides the lifecycle calls to add codec setup and teardown around
 * them.
 */
public class MediaCodecDWDecMediaPlayer extends BaseMediaPlayer
{
    /**
     * Both tags get "_" plus playerId appended in the constructor, so the log lines of several
     * players can be told apart.
     */
    private String playerTag = "MediaPlayerMgr";
    String videoTag = "HA_MediaCodec_Video";
    /**
     * Runs a DecoderHandler on a pooled thread, or on the main looper if the pool fails. Failure
     * messages, InitDecoderTask and ReleaseDecoderTask all go through it.
     */
    Handler handler = null;
    private MediaCodec decoder = null;
    /**
     * Tracks the main decoder's lifecycle. It is Configured and then Flushed after creation,
     * ReadyToWork once an input buffer is taken, Running once an output is read, Uninitialized
     * after stop, Released after release, and Error when creation fails. stop() reads it to choose
     * how to shut down.
     */
    MediaCodecState codecState = MediaCodecState.Released;
    /**
     * Buffer arrays fetched once for each codec. outputBuffers is fetched and refreshed only when
     * useSurfaceOutput is true, since only that mode reads decoded frames from memory.
     */
    private ByteBuffer[] inputBuffers = null;
    private ByteBuffer[] outputBuffers = null;
    /**
     * Cleared when the first input buffer is taken for a real packet. A re-sync flag (0x10)
     * flushes the codec only after that.
     */
    private Boolean isFirstFrame = true;
    /**
     * Set true whenever a new decoder is built. While it is true, dealVideoStreamData drops
     * packets that lack the key-frame flag 0x200 and returns 12.
     */
    private Boolean waitingForKeyFrame = true;
    /**
     * Holds the timestamps of queued input. Each output frame pops one entry by its
     * presentationTimeUs, and the queue is cleared on flush and on decoder rebuilds.
     */
    private PtsQueue ptsQueue = new PtsQueue();

    /**
     * Static, so every instance shares it. initDecoder refuses hardware decoding once it reaches
     * 5, or 10 for frames above 777600 pixels. Each completion event lowers it by one, clamped to
     * 0..5.
     */
    public static int errorCount = 0;
    private Surface videoSurface = null;
    /**
     * Once a decode failure sets this, dealVideoStreamData returns -5 for every packet. Only stop
     * and stopInternal clear it.
     */
    private Boolean decodeError = false;
    /**
     * Set by updateVideoView. The next dealVideoStreamData then either tears the decoder down (no
     * surface) or rebuilds it on the next key frame.
     */
    private Boolean needChangeView = false;
    HandlerThread decodeThread = null;
    private int colorFormat = 0x00000013; //COLOR_FormatYUV420Planar 19  COLOR_FormatYUV420SemiPlanar 21
    /**
     * When true, the codec is configured with no surface, and frames are copied out of its output
     * buffers and drawn by drawFrame. When false, the codec is given videoSurface and renders by
     * itself through releaseOutputBuffer.
     */
    private boolean useSurfaceOutput = true;
    private int renderedFrameCount = 0;
    private int videoFormatType;

    /**
     * Waits passed to dequeueInputBuffer and dequeueOutputBuffer. They start at 10 ms and rise to
     * 200 ms after half of the allowed consecutive timeouts.
     */
    private long inputTimeoutUs = 10000;
    private long outputTimeoutUs = 10000;
    /**
     * Consecutive timeout counters. They are reset to 0 when a buffer is obtained, and on re-sync,
     * new slice, flush and view-change rebuilds.
     */
    private int inputTimeoutCount = 0;
    private int outputTimeoutCount = 0;
    private FileOutputStream dumpStream = null;

    /**
     * Set by setParam keys 9, 15 and 16. A value of -1 means createVideoDecoder asks the native
     * player instead.
     */
    private int overrideCodecType = -1;
    private int overrideWidth = -1;
    private int overrideHeight = -1;

    /**
     * Parameter sets for codec config. setParam keys 34 and 35 fill the AVC pair, and
     * createVideoDecoder fills the others from native user data. For AVC streams, the SPS and PPS
     * fetched there also land in hevcSpsBuffer and hevcPpsBuffer, which dealVideoStreamData sends
     * as the codec-config buffer.
     */
    private ByteBuffer avcSpsBuffer = null;
    private ByteBuffer avcPpsBuffer = null;
    private ByteBuffer hevcVpsBuffer = null;
    private ByteBuffer hevcSpsBuffer = null;
    private ByteBuffer hevcPpsBuffer = null;

    /**
     * Written by setParam key 39 and written again from native param 39 in createVideoDecoder. It
     * is applied as KEY_ROTATION on API 23 and above.
     */
    private int rotation = 0;
    /**
     * Both must be true, and is_split_h264_bitstream set, before AVC key frames are trimmed to
     * start at their IDR slice.
     */
    private boolean hasSps = false;
    private boolean hasPps = false;
    /**
     * Makes sure the codec-config buffer is sent only once, before the first key frame. It is
     * reset for every new decoder.
     */
    private boolean codecConfigSent = false;

    /**
     * Read from native params 48 and 49 during async init and passed unchanged to
     * PlayerView.renderFrame.
     */
    private int frameParamA = 0;
    private int frameParamB = 0;

    /**
     * incrementAndGet makes the first handle 1, so -1 stays free to signal failure.
     */
    private AtomicInteger decoderIdCounter = new AtomicInteger(0);
    /**
     * Per-handle state for auxiliary decoders. The entries are added together on creation and
     * removed together on release or promotion. Create and release lock only auxDecoders, while
     * tryDecodeByExternalID also locks each of the other maps while reading it.
     */
    private HashMap<Integer, MediaCodec> auxDecoders = new HashMap<Integer, MediaCodec>();
    private HashMap<Integer, LinkedList<Integer>> auxInputQueues = new HashMap<Integer, LinkedList<Integer>>();
    /**
     * These point at the entries of whichever handle tryDecodeByExternalID used last.
     */
    private LinkedList<Integer> auxInputQueue = null;
    private HashMap<Integer, LinkedHashMap<Integer, MediaCodec.BufferInfo>> auxOutputInfos = new HashMap<Integer, LinkedHashMap<Integer, MediaCodec.BufferInfo>>();
    private LinkedHashMap<Integer, MediaCodec.BufferInfo> auxOutputInfo = null;
    private HashMap<Integer, ByteBuffer[]> auxInputBuffers = new HashMap<Integer, ByteBuffer[]>();
    private HashMap<Integer, PtsQueue> auxPtsQueues = new HashMap<Integer, PtsQueue>();
    private PtsQueue auxPtsQueue = null;
    /**
     * One wait and one counter shared by all auxiliary decoders, both driven by
     * handleAuxOutputMsg.
     */
    private long auxOutputTimeoutUs = 10000;
    private int auxOutputTimeoutCount = 0;
    /**
     * Bookkeeping for the main decoder: the indices of input buffers dequeued but not yet filled,
     * and a map from output index to BufferInfo in arrival order. updateDecoder can replace both
     * with an auxiliary decoder's.
     */
    private LinkedList<Integer> inputIndexQueue;
    private LinkedHashMap<Integer, MediaCodec.BufferInfo> outputInfoMap;
    /**
     * Degrees read from native param 39. They decide the view size and are passed to renderFrame.
     */
    private int rotationDegrees = 0;
    /**
     * Timing of the previously drawn frame. readOutputBuffer uses it to count consecutive slow
     * frames.
     */
    private long lastRenderTimeMs = 0;
    private int slowFrameCount = 0;
    /**
     * Compared against the gap between draws in ms multiplied by 1000. The default 1000/25*1000 =
     * 40000 therefore stands for a 40 ms frame. setParam key 42 stores its value directly.
     */
    private int frameDurationMs = 1000/25 * 1000; // default 25fps
    /**
     * One-element arrays serve both as monitor objects and as mutable flags. viewUpdating makes
     * decoding wait during a view swap, dataInProgress lets stop wait for a packet in flight,
     * stopFlag serializes the stop paths, and surfaceInitLock keeps stop from overlapping async
     * init.
     */
    private boolean []viewUpdating = new boolean[]{false};
    private boolean []dataInProgress = new boolean[]{false};
    private boolean []stopFlag = new boolean[]{false};
    private boolean []surfaceInitLock = new boolean[]{false};

    /**
     * Throws below API 16. The handler is bound before any codec exists, so init tasks and failure
     * messages have a looper from the start.
     */
    public MediaCodecDWDecMediaPlayer(Context context, int playerId, PlayerView playerView, PlayerOptions options, int videoWidth, int videoHeight, boolean useSurfaceOutput,long mTimeOut) throws Exception
    {
        super(context, playerId, options, videoWidth, videoHeight,mTimeOut);

        playerTag = playerTag + "_" + playerId;
        videoTag = videoTag + "_" + playerId;
        // MediaCodec first appeared in API level 16, so older devices fail at construction.
        if (android.os.Build.VERSION.SDK_INT < 16)
        {
            throw new Exception("version is too low: " + android.os.Build.VERSION.SDK_INT);
        }

        try
        {
            // If the pool throws, the handler falls back to the main looper, so handler is set on
            // both paths.
            decodeThread = HandlerThreadPool.getInstance().obtain("TVK_MediaCodecIntern");
            handler = new DecoderHandler(this, decodeThread.getLooper());
        } catch (Throwable ex)
        {
            Logger.printException(playerTag, ex);
            handler = new DecoderHandler(this, Looper.getMainLooper());
        }

        this.useSurfaceOutput = useSurfaceOutput;
        this.playerView = playerView;

        // The main decoder's queues are created here. releaseMediaCodec only clears them, while
        // updateDecoder can swap in an auxiliary decoder's queues.
        inputIndexQueue = new LinkedList<Integer>();
        outputInfoMap = new LinkedHashMap<Integer, MediaCodec.BufferInfo>();
    }

    /**
     * Builds an auxiliary H.264 decoder from the given SPS and PPS without touching the main
     * decoder. It returns the new handle (1, 2, ...), or -1 if the codec name is empty, the size
     * is unsupported, or any step throws. The handle keys all the maps that tryDecodeByExternalID,
     * updateDecoder and releaseDecoder use.
     */
    @Override
    public int createAVCDecoder(int width, int height, byte[] sps, byte[] pps)
    {
        int handle = -1;
        try {
            // An empty name from getCodecName aborts creation. A non-empty one is used as the MIME
            // type for createDecoderByType.
            String codecName = getCodecName(codecTable, 1);
            if (TextUtils.isEmpty(codecName))
                throw new Exception("[aux_codec]Shielded codec: H.264/AVC!!");

            if (!CodecSupport.isSupported(codecName, true, width, height))
                throw new Exception("[aux_codec]This device has no codec=" + codecName);

            MediaCodec newDecoder = MediaCodec.createDecoderByType(codecName);
            // Rounds the width up to a multiple of 16: 1918 gives ((1917/16)+1)*16 = 120*16 =
            // 1920, and 1920 stays 1920. The height is not rounded.
            int align_width = ((width - 1) / 16 + 1) * 16;
            MediaFormat newFormat = MediaFormat.createVideoFormat(codecName, align_width, height);
            ByteBuffer csd0 = null;
            ByteBuffer csd1 = null;
            if (null != sps)
            {
                // SPS and PPS go in as csd-0 and csd-1. ByteBuffer.wrap shares the caller's arrays
                // rather than copying them.
                csd0 = ByteBuffer.wrap(sps);
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[aux_codec]set SPS=" + csd0);
                newFormat.setByteBuffer("csd-0", csd0);
            }
            if (null != pps)
            {
                csd1 = ByteBuffer.wrap(pps);
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[aux_codec]set PPS=" + csd1);
                newFormat.setByteBuffer("csd-1", csd1);
            }
            // One device model always gets KEY_MAX_INPUT_SIZE set, and every device gets it when
            // mediacodec_set_input_buffer_size is on.
            String tmpString = Build.MODEL;
            Boolean bSpecial = false;
            if (!TextUtils.isEmpty(tmpString) && tmpString.equals("vivo X5L"))
            {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[aux_codec]WhiteList for KEY_MAX_INPUT_SIZE!! val=" + tmpString);
                bSpecial = true;
            }
            if (PlayerConfig.mediacodec_set_input_buffer_size || bSpecial)
            {
                int allocSize = align_width * height;
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[aux_codec]Set max input buffer size:" + allocSize);
                newFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, videoWidth * videoHeight);
            }
            // KEY_DURATION is in microseconds, hence the factor of 1000 on getDuration().
            newFormat.setLong(MediaFormat.KEY_DURATION, getDuration() * 1000L);
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[aux_codec]VideoMediaFormat=" + newFormat);
            newDecoder.configure(newFormat, useSurfaceOutput ? null : videoSurface, null, 0);
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[aux_codec]Configure done. start...");
            newDecoder.start();
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[aux_codec]Start done. getInputBuffers...");
            // The input buffer array is read right after start and kept for each handle, because
            // tryDecodeByExternalID fills those buffers by index.
            ByteBuffer[] auxInputBufferArray = newDecoder.getInputBuffers();
            // The handle is taken only after the codec has started, so a setup that fails does not
            // use up a handle or leave any map entry.
            handle = decoderIdCounter.incrementAndGet();
            synchronized (auxDecoders)
            {
                // The counter only grows within this instance. If a key is still found, the old
                // entry is dropped and replaced.
                if (auxDecoders.containsKey(handle))
                {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 20, videoTag, "[aux_codec]W.T.F!! Key=" + handle + " has existed!!");
                    auxDecoders.remove(handle);
                }
                auxDecoders.put(handle, newDecoder);
            }
            // The other maps are filled outside the auxDecoders lock. Each handle gets a fresh
            // input index queue, output info map and PtsQueue.
            auxInputBuffers.put(handle, auxInputBufferArray);
            auxInputQueues.put(handle, new LinkedList<Integer>());
            auxOutputInfos.put(handle, new LinkedHashMap<Integer, MediaCodec.BufferInfo>());
            auxPtsQueues.put(handle, new PtsQueue());
        }
        catch (Throwable ex)
        {
            handle = -1;
            Logger.printException(videoTag, ex);
        }
        return handle;
    }

    /**
     * Works like createAVCDecoder for codec type 3. VPS, SPS and PPS go in as csd-0, csd-1 and
     * csd-2, and this decoder is configured with no output surface.
     */
    @Override
    public int createHEVCDecoder(int width, int height, byte[] vps, byte[] sps, byte[] pps)
    {
        int handle = -1;
        try {
            String codecName = getCodecName(codecTable, 3);
            if (TextUtils.isEmpty(codecName))
                throw new Exception("[aux_codec]Shielded codec: H.265/HEVC!!");

            if (!CodecSupport.isSupported(codecName, true, width, height))
                throw new Exception("[aux_codec]This device has no codec=" + codecName);

            MediaCodec newDecoder = MediaCodec.createDecoderByType(codecName);
            int align_width = ((width - 1) / 16 + 1) * 16;
            MediaFormat newFormat = MediaFormat.createVideoFormat(codecName, align_width, height);
            ByteBuffer csd0 = null;
            ByteBuffer csd1 = null;
            ByteBuffer csd2 = null;
            if (null != vps) {
                csd0 = ByteBuffer.wrap(vps);
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[aux_codec]set HEVC_VPS=" + csd0);
                newFormat.setByteBuffer("csd-0", csd0);
            }
            if (null != sps) {
                csd1 = ByteBuffer.wrap(sps);
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[aux_codec]set HEVC_SPS=" + csd1);
                newFormat.setByteBuffer("csd-1", csd1);
            }
            if (null != pps) {
                csd2 = ByteBuffer.wrap(pps);
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[aux_codec]set HEVCPPS=" + csd2);
                newFormat.setByteBuffer("csd-2", csd2);
            }
            String tmpString = Build.MODEL;
            Boolean bSpecial = false;
            if (!TextUtils.isEmpty(tmpString) && tmpString.equals("vivo X5L"))
            {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[aux_codec]WhiteList for KEY_MAX_INPUT_SIZE!! val=" + tmpString);
                bSpecial = true;
            }
            if (PlayerConfig.mediacodec_set_input_buffer_size || bSpecial)
            {
                int allocSize = align_width * height;
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[aux_codec]Set max input buffer size:" + allocSize);
                newFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, videoWidth * videoHeight);
            }
            newFormat.setLong(MediaFormat.KEY_DURATION, getDuration() * 1000L);
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[aux_codec]VideoMediaFormat=" + newFormat);
            newDecoder.configure(newFormat, null, null, 0);
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[aux_codec]Configure done. start...");
            newDecoder.start();
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[aux_codec]Start done. getInputBuffers...");
            ByteBuffer[] auxInputBufferArray = newDecoder.getInputBuffers();
            handle = decoderIdCounter.incrementAndGet();
            synchronized (auxDecoders) {
                if (auxDecoders.containsKey(handle)) {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 20, videoTag, "[aux_codec]W.T.F!! Key=" + handle + " has existed!!");
                    auxDecoders.remove(handle);
                }
                auxDecoders.put(handle, newDecoder);
            }
            auxInputBuffers.put(handle, auxInputBufferArray);
            auxInputQueues.put(handle, new LinkedList<Integer>());
            auxOutputInfos.put(handle, new LinkedHashMap<Integer, MediaCodec.BufferInfo>());
            auxPtsQueues.put(handle, new PtsQueue());
        }
        catch (Throwable ex) {
            handle = -1;
            Logger.printException(videoTag, ex);
        }
        return handle;
    }

    /**
     * Releases an auxiliary decoder and drops its per-handle entries. An unknown handle is only
     * logged. After the removal from auxDecoders, a tryDecodeByExternalID call for this handle
     * finds nothing and returns -25.
     */
    @Override
    public void releaseDecoder(int handle)
    {
        try {
            synchronized (auxDecoders) {
                if (!auxDecoders.containsKey(handle)) {
                    throw new Exception("[aux_codec]Cannot find the decoder=" + handle);
                }
                MediaCodec tempDecoder = auxDecoders.remove(handle);
                if (null != tempDecoder) {
                    tempDecoder.release();
                }
            }
            if (auxInputBuffers.containsKey(handle)) {
                auxInputBuffers.remove(handle);
            }
            if (auxInputQueues.containsKey(handle)) {
                // remove hands back the queue, which is then emptied as it leaves the map.
                auxInputQueues.remove(handle).clear();
            }
            if (auxOutputInfos.containsKey(handle)) {
                auxOutputInfos.remove(handle).clear();
            }
            if (auxPtsQueues.containsKey(handle)) {
                auxPtsQueues.remove(handle).clear();
            }
        }
        catch (Throwable ex) {
            Logger.printException(videoTag, ex);
        }
    }

    /**
     * Promotes an auxiliary decoder to be the main one. The current decoder is stopped and
     * released and its queues are cleared. The auxiliary codec, PtsQueue, input queue, output map
     * and input buffers then move into the main fields and leave the aux maps. The swap runs under
     * the auxDecoders lock, and an unknown handle is logged and leaves the main decoder in place.
     */
    @Override
    public void updateDecoder(int handle)
    {
        try {
            synchronized (auxDecoders)
            {
                if (!auxDecoders.containsKey(handle))
                    throw new Exception("[aux_codec]Cannot find the decoder=" + handle);
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[aux_codec]Release the current decoder first...");
                if (null != decoder)
                {
                    decoder.stop();
                    decoder.release();
                    decoder = null;
                }
                if (null != ptsQueue)
                {
                    ptsQueue.clear();
                    ptsQueue = null;
                }
                if (null != inputIndexQueue)
                {
                    inputIndexQueue.clear();
                    inputIndexQueue = null;
                }
                if (null != outputInfoMap)
                {
                    outputInfoMap.clear();
                    outputInfoMap = null;
                }
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[aux_codec]Replace current decoder with the auxiliary one!!");
                decoder = auxDecoders.remove(handle);
                ptsQueue = auxPtsQueues.remove(handle);
                inputIndexQueue = auxInputQueues.remove(handle);
                outputInfoMap = auxOutputInfos.remove(handle);
                inputBuffers = auxInputBuffers.remove(handle);
                // Output buffers are fetched only in the mode that reads decoded frames from
                // memory.
                if (useSurfaceOutput && null != decoder)
                    outputBuffers = decoder.getOutputBuffers();
            }
        }
        catch (Throwable ex)
        {
            Logger.printException(videoTag, ex);
        }
    }

    /**
     * Decodes one packet on auxiliary decoder externalID and returns the value popped from its
     * PtsQueue for the oldest stored output frame. It returns -1 when no output has been collected
     * yet, -6 in IDLE, INITIALIZED or STOPPED, and -25 when the handle is unknown or any call
     * throws. Output frames are released without rendering.
     */
    @Override
    public long tryDecodeByExternalID(int externalID, byte[] data, int data_len, long pts, int flag, long nativePtr)
    {
        long ret = -1;
        if (playerState == IPlayerBase.PlayerState.IDLE || playerState == IPlayerBase.PlayerState.INITIALIZED || playerState == IPlayerBase.PlayerState.STOPPED) {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, videoTag, "[aux_codec]Skip decoding for incorrect player state=" + playerState);
            return -6;
        }
        try {
            MediaCodec tempDecoder = null;
            // Each map is read under its own lock. The per-handle objects are kept in fields for
            // the rest of this call.
            synchronized (auxDecoders)
            {
                if (!auxDecoders.containsKey(externalID))
                    throw new Exception("[aux_codec]Cannot find the decoder=" + externalID);
                tempDecoder = auxDecoders.get(externalID);
                if (null == tempDecoder)
                    throw new Exception("[aux_codec]Empty decoder for id=" + externalID);
            }
            synchronized (auxInputQueues) {
                if (!auxInputQueues.containsKey(externalID))
                    throw new Exception("[aux_codec]Cannot find the ID=" + externalID);
                auxInputQueue = auxInputQueues.get(externalID);
                if (null == auxInputQueue)
                    throw new Exception("[aux_codec]Empty InputBuffer for id=" + externalID);
            }
            synchronized (auxOutputInfos) {
                if (!auxOutputInfos.containsKey(externalID))
                    throw new Exception("[aux_codec]Cannot find the ID=" + externalID);
                auxOutputInfo = auxOutputInfos.get(externalID);
                if (null == auxOutputInfo)
                    throw new Exception("[aux_codec]Empty OutputBuffer for id=" + externalID);
            }
            synchronized (auxPtsQueues) {
                if (!auxPtsQueues.containsKey(externalID))
                    throw new Exception("[aux_codec]Cannot find the ID=" + externalID);
                auxPtsQueue = auxPtsQueues.get(externalID);
                if (null == auxPtsQueue)
                    throw new Exception("[aux_codec]Empty PtsQueue for id=" + externalID);
            }

            // These locals shadow the fields, so each call starts at 10 ms and a count of zero
            // without touching the main decoder's escalation. With maxInputTimeouts of 10, misses
            // 1 to 5 wait 10 ms, misses 6 to 9 wait 200 ms, and the 10th throws, which ends in
            // -25.
            long inputTimeoutUs = 10000;
            int inputTimeoutCount = 0;
            int videoInputBufferIndex;
            while (true) {
                videoInputBufferIndex = tempDecoder.dequeueInputBuffer(inputTimeoutUs);
                if (videoInputBufferIndex < 0) {
                    inputTimeoutCount++;
                    if (inputTimeoutCount <= maxInputTimeouts / 2)
                        inputTimeoutUs = 10000;
                    else if (inputTimeoutCount < maxInputTimeouts) {
                        Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[aux_codec]To increase input buffer timeout...");
                        inputTimeoutUs = 200000;
                    } else
                        throw new Exception("[aux_codec]Too many input buffer timeout!! val=" + inputTimeoutCount);
                } else {
                    auxInputQueue.add(videoInputBufferIndex);
                }
                // The loop ends once an index is queued, or when the player is STOPPED or IDLE. In
                // that second case the queue may still be empty, and the check below throws.
                if ((playerState == IPlayerBase.PlayerState.STOPPED) || (playerState == IPlayerBase.PlayerState.IDLE))
                    break;
                if (!auxInputQueue.isEmpty())
                    break;
            }
            if (auxInputQueue.isEmpty())
                throw new Exception("[aux_codec]Cannot dequeue available input buffer!!");

            // The oldest dequeued index is used. It is removed only after queueInputBuffer
            // succeeds, so a failure leaves it at the head for the next call.
            videoInputBufferIndex = auxInputQueue.peekFirst();
            ByteBuffer inputByteBuffer = auxInputBuffers.get(externalID)[videoInputBufferIndex];
            // clear resets position and limit before the copy. A packet longer than the buffer
            // throws BufferOverflowException, which ends in -25.
            inputByteBuffer.clear();
            inputByteBuffer.put(data, 0, data_len);
            inputByteBuffer.position(0);
            // The pts is pushed before queueing, so the output side can pop it by
            // presentationTimeUs.
            auxPtsQueue.push(pts);
            tempDecoder.queueInputBuffer(videoInputBufferIndex, 0, data_len, pts, 0);
            auxInputQueue.removeFirst();

            // A fresh BufferInfo is needed on each call, because auxOutputInfo keeps a reference
            // to it.
            MediaCodec.BufferInfo videoInputBufferInfo = new MediaCodec.BufferInfo();
            // Only one output is dequeued per call. A negative result goes to handleAuxOutputMsg,
            // which only adjusts the shared wait and logs.
            int videoOutputBufferIndex = tempDecoder.dequeueOutputBuffer(videoInputBufferInfo, auxOutputTimeoutUs);
            if (videoOutputBufferIndex >= 0) {
                auxOutputInfo.put(videoOutputBufferIndex, videoInputBufferInfo);
                auxOutputTimeoutCount = 0;
            } else {
                handleAuxOutputMsg(videoOutputBufferIndex, tempDecoder);
            }
            Map.Entry<Integer, MediaCodec.BufferInfo> entry = null;
            // Entries come out in insertion order, so the oldest stored output is used first, even
            // if it was dequeued during an earlier call.
            Iterator<Map.Entry<Integer, MediaCodec.BufferInfo>> outputItr = auxOutputInfo.entrySet().iterator();
            if (outputItr.hasNext()) {
                entry = outputItr.next();
                int index = entry.getKey();
                MediaCodec.BufferInfo info = entry.getValue();

                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 60, videoTag, "[video][aux_codec]bufferIndex:" + index + ", timestamp:" + info.presentationTimeUs + ", size:" + info.size + ", flag:" + info.flags);

                ret = auxPtsQueue.pop(info.presentationTimeUs);
                // With false, the frame goes back to the codec without being rendered, so this
                // path only advances the decoder and reports a timestamp.
                tempDecoder.releaseOutputBuffer(index, false);
                auxOutputInfo.remove(index);
            }

        } catch (Throwable ex) {
            Logger.printException(videoTag, ex);
            ret = -25;
        }
        return ret;
    }

    /**
     * Checks the view and the frame size, sets the view type and display size, then posts
     * InitDecoderTask to handler and returns 4 at once. It returns -7 without a view, -8 when
     * width*height is under 76800, -9 when errorCount has hit its limit, and -3 if setViewType
     * throws.
     */
    @Override
    public int initDecoder()
    {
        if (playerView == null){
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "initDecoder view is null ");
            return -7;
        }
        // For example, 640x360 = 230400 passes the lower bound and allows 5 errors. 1280x720 =
        // 921600 is above 777600 and so allows up to 10.
        if (videoWidth * videoHeight < 76800)
        {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 20, videoTag, "Not HD movie!! no need use HA :) w=" + videoWidth + ", h=" + videoHeight);
            return -8;
        }
        if (videoWidth * videoHeight > 777600)
        {
            if (errorCount >= 10)
            {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 20, videoTag, "Too many buffer errors for high def!! No more HW try...");
                return -9;
            }
        }
        else
        {
            if (errorCount >= 5)
            {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 20, videoTag, "Too many buffer errors!! No more HW try...");
                return -9;
            }
        }
        try
        {
            if (useSurfaceOutput)
                playerView.setViewType(3);
            else
                playerView.setViewType(2);
        }
        catch (Exception ex)
        {
            Logger.printException(playerTag, ex);
            return -3;
        }

        // Rotation from native param 39 decides the size given to the view. At 90 or 270 the width
        // and height swap, so 1920x1080 becomes setVideoSize(1080, 1920). When the codec renders
        // below API 23, the degree goes to the view unswapped, since createVideoDecoder sets
        // KEY_ROTATION only from API 23.
        if (videoWidth != 0 && videoHeight != 0 && playerView != null) {
            if (this.useSurfaceOutput) {
                rotationDegrees = getIntParamByKey(39);
                if (rotationDegrees == 90 || rotationDegrees == 270) {
                    playerView.setDegree(rotationDegrees);
                    playerView.setVideoSize(videoHeight, videoWidth);
                } else if (rotationDegrees == 180) {
                    playerView.setDegree(rotationDegrees);
                    playerView.setVideoSize(videoWidth, videoHeight);
                } else {
                    playerView.setVideoSize(videoWidth, videoHeight);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    rotationDegrees = getIntParamByKey(39);
                    if (rotationDegrees == 90 || rotationDegrees == 270) {
                        playerView.setVideoSize(videoHeight, videoWidth);
                    } else {
                        playerView.setVideoSize(videoWidth, videoHeight);
                    }
                } else {
                    rotationDegrees = getIntParamByKey(39);
                    if (rotationDegrees > 0)
                        playerView.setDegree(rotationDegrees);
                    playerView.setVideoSize(videoWidth, videoHeight);
                }
            }
        }
        Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "initDecoder width: " + videoWidth + ", height: " + videoHeight);
        // Codec setup is left to InitDecoderTask on handler's looper, so this call returns before
        // any codec exists.
        handler.post(new InitDecoderTask(this));

        return 4;
    }

    /**
     * Finishes setup under surfaceInitLock, so stop() waits until it is done. It gets a Surface
     * from the view, checks that MediaCodec loads, builds the main decoder, sets native extra
     * parameters, reads the frame params and runs the base initDecoder. On success it sets
     * mediaCodecReady and calls start() if shouldStart is set. Each failure posts a failure
     * message with its own arg2 and returns.
     */
    final void initMediaCodecAsync()
    {
        synchronized(surfaceInitLock) {
            int viewWidth;
            int viewHeight;
            try {
                viewWidth = playerView.getView().getWidth();
                viewHeight = playerView.getView().getHeight();

                // The render object may be a SurfaceHolder, a SurfaceTexture or a Surface, and a
                // SurfaceTexture gets a new Surface wrapped around it each time. Any other type
                // leaves videoSurface as it was.
                Object tempView = playerView.getRenderObject();
                if (tempView != null && tempView instanceof SurfaceHolder) {
                    videoSurface = ((SurfaceHolder) tempView).getSurface();
                } else if (tempView != null && tempView instanceof SurfaceTexture) {
                    videoSurface = new Surface((SurfaceTexture) tempView);
                } else if (tempView != null && tempView instanceof Surface) {
                    videoSurface = (Surface) tempView;
                }
            } catch (Exception ex) {
                Logger.printException(playerTag, ex);
                Message msgfail = new Message();
                msgfail.what = 4660;
                msgfail.arg1 = 55;
                msgfail.arg2 = -3;
                handler.sendMessage(msgfail);
                return;
            }
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "initMediaCodecAsync width: " + videoWidth + ", height: " + videoHeight + ", viewWidth: " + viewWidth + ", viewHeight: " + viewHeight + ", mVideoSurface is null:" + (videoSurface == null));
            // This check runs in both modes, though the codec receives videoSurface only when
            // useSurfaceOutput is false.
            if (videoSurface == null || !videoSurface.isValid()) {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, videoTag, "mVideoSurface is invalid");
                Message msgfail = new Message();
                msgfail.what = 4660;
                msgfail.arg1 = 55;
                msgfail.arg2 = -7;
                handler.sendMessage(msgfail);
                return;
            }
            try {
                Class.forName("android.media.MediaCodec");
            } catch (ClassNotFoundException ex) {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, videoTag, "android.media.MediaCodec NOT FOUND!!");
                Message msgfail = new Message();
                msgfail.what = 4660;
                msgfail.arg1 = 55;
                msgfail.arg2 = -2;
                handler.sendMessage(msgfail);
                return;
            } catch (Exception ex) {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, videoTag, "unknown exception for Class_forName()!!");
                Message msgfail = new Message();
                msgfail.what = 4660;
                msgfail.arg1 = 55;
                msgfail.arg2 = -1;
                handler.sendMessage(msgfail);
                return;
            }
            if (!createVideoDecoder()) {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, videoTag, "Failed to create video decoder!!");
                Message msgfail = new Message();
                msgfail.what = 4660;
                msgfail.arg1 = 55;
                msgfail.arg2 = -5;
                handler.sendMessage(msgfail);
                return;
            }
            int[] displayParams = new int[4];
            displayParams[0] = 2;
            displayParams[1] = -1;
            this.nativePlayer.setExtraParameters(playerId, 54, 3, 0L, 0L);
            this.nativePlayer.setExtraParameters(playerId, 55, 11, 0L, 0L);

            frameParamA = getIntParamByKey(48);
            frameParamB = getIntParamByKey(49);

            // The base initDecoder runs only after the codec exists. A negative result is reported
            // with that value as arg2.
            int result = super.initDecoder();
            if (result < 0) {
                Message msgfail = new Message();
                msgfail.what = 4660;
                msgfail.arg1 = 55;
                msgfail.arg2 = result;
                handler.sendMessage(msgfail);
                return;
            }

            mediaCodecReady = true;
            // Exceptions from start() are only logged, so the init still ends normally.
            try {
                if (this.shouldStart) {
                    start();
                }
            } catch (Exception ex) {
                Logger.printException(playerTag, ex);
            }
        }
        Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "Init Mediacodec done");
    }

    /**
     * Switches output to a new view, or to none. In useSurfaceOutput mode only the playerView
     * reference is swapped, under the viewUpdating lock that onVideoStreamDataV2 holds while
     * decoding, so the swap waits for the packet in flight. Otherwise it raises viewUpdating,
     * takes a new Surface under this object's lock (which dealVideoStreamData also holds), sets
     * needChangeView, resizes the view, then clears the flag and wakes a waiting decoder.
     */
    @Override
    public void updateVideoView(PlayerView dispView){
        Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "updateVideoView, dispView is null: " + (dispView == null));
        if (useSurfaceOutput) {
            synchronized (viewUpdating) {
                this.playerView = dispView;
            }
        }else {
            // The flag is raised before locking, so a sleepForAVSync running inside
            // dealVideoStreamData ends its wait and gives up this object's lock sooner.
            viewUpdating[0] = true;
            try {
                synchronized (this) {
                    this.playerView = dispView;
                    if (this.playerView != null) {
                        if (useSurfaceOutput)
                            playerView.setViewType(3);
                        else
                            playerView.setViewType(2);

                        Object viewWindow = playerView.getRenderObject();
                        if (viewWindow != null && viewWindow instanceof SurfaceHolder) {
                            videoSurface = ((SurfaceHolder) viewWindow).getSurface();
                        } else if (viewWindow != null && viewWindow instanceof SurfaceTexture) {
                            videoSurface = new Surface((SurfaceTexture) viewWindow);
                        } else if (viewWindow != null && viewWindow instanceof Surface) {
                            videoSurface = (Surface) viewWindow;
                        }
                        // The new surface is not handed to the codec here. dealVideoStreamData
                        // rebuilds the decoder at the next key frame.
                        needChangeView = true;
                        Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "About to change display view!! surface is null:" + (videoSurface == null));

                        if (videoWidth != 0 && videoHeight != 0 && playerView != null) {
                            if (this.useSurfaceOutput) {
                                rotationDegrees = getIntParamByKey(39);
                                if (rotationDegrees == 90 || rotationDegrees == 270) {
                                    playerView.setDegree(rotationDegrees);
                                    playerView.setVideoSize(videoHeight, videoWidth);
                                }else if(rotationDegrees == 180) {
                                    playerView.setDegree(rotationDegrees);
                                    playerView.setVideoSize(videoWidth, videoHeight);
                                }else {
                                    playerView.setVideoSize(videoWidth, videoHeight);
                                }
                            } else {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    rotationDegrees = getIntParamByKey(39);
                                    if (rotationDegrees == 90 || rotationDegrees == 270) {
                                        playerView.setVideoSize(videoHeight, videoWidth);
                                    } else {
                                        playerView.setVideoSize(videoWidth, videoHeight);
                                    }
                                } else {
                                    rotationDegrees = getIntParamByKey(39);
                                    if (rotationDegrees > 0)
                                        playerView.setDegree(rotationDegrees);
                                    playerView.setVideoSize(videoWidth, videoHeight);
                                }
                            }
                        }

                        if (videoSurface != null && !videoSurface.isValid()) {
                            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, playerTag, "mVideoSurface is invalid");
                        }
                    } else {
                        // With no view the surface is dropped, and the next packet makes
                        // dealVideoStreamData stop and release the decoder.
                        videoSurface = null;
                        needChangeView = true;
                        Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "updateVideoView, set view to null");
                    }
                }
            } catch (Exception ex) {
                Logger.printException(playerTag, ex);
            }
            // The flag is cleared under the lock with notify, so a decoder thread blocked in
            // onVideoStreamDataV2 resumes.
            synchronized (viewUpdating) {
                viewUpdating[0] = false;
                viewUpdating.notify();
            }
        }
    }

    /**
     * Picks the output color format from the capabilities of the decoder just created for
     * codecType. The outer loop walks the codec's own list, so the first codec entry that matches
     * any candidate wins: a codec listing 19 before 21 yields 19. With no decoder or no match it
     * returns 19.
     */
    private int getBestColorFormat(String codecType){
        // candidate output color formats, in order of preference
        int[] truncate = new int[]{21, 19, 2141391876, 25};
        int priority = 19;
        if (null != decoder) {
            MediaCodecInfo.CodecCapabilities ca = decoder.getCodecInfo().getCapabilitiesForType(codecType);
            for (int i = 0; i < ca.colorFormats.length; i++) {
                for (int j = 0; j < truncate.length; j++) {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "MediaCodec is support " + ca.colorFormats[i]);
                    if (truncate[j] == (ca.colorFormats[i])) {
                        Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "getBestColorFormat " + truncate[j]);
                        return truncate[j];
                    }
                }
            }
        }
        return priority;
    }

    /**
     * Replaces the main decoder and returns true on success. It stops and releases any old
     * decoder, ignoring errors, and takes the codec type and size from setParam overrides or the
     * native player. It fills the MediaFormat with parameter sets, color format, input size,
     * duration and rotation, then configures, starts and fetches buffers. Any exception sets
     * codecState to Error and returns false.
     */
    private boolean createVideoDecoder()
    {
        boolean bRet = false;

        try
        {
            if (decoder != null)
            {
                decoder.stop();
                codecState = MediaCodecState.Uninitialized;
                decoder.release();
                decoder = null;
                codecState = MediaCodecState.Released;
            }
        } catch (Exception ex)
        {
            Logger.printException(videoTag, ex);
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Ignore this, still try to create new one...");
        }

        try
        {
            // A value of -1 in an override means none was set, so native params 9, 15 and 16 are
            // read instead.
            int tmpCodecType = -1 == overrideCodecType ? this.nativePlayer.getIntParam(playerId, 9) : overrideCodecType;
            int tmpVideoWidth   = -1 == overrideWidth ? this.nativePlayer.getIntParam(playerId, 15) : overrideWidth;
            int tmpVideoHeight  = -1 == overrideHeight ? this.nativePlayer.getIntParam(playerId, 16) : overrideHeight;
            videoFormatType = tmpCodecType;

            String codecName = getCodecName(codecTable, tmpCodecType);
            if (TextUtils.isEmpty(codecName))
                throw new Exception("Unsupported video format: " + tmpCodecType);

            supportedCodecTypes.contains(tmpCodecType);

            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Create Decoder type:" + codecName);
            decoder = MediaCodec.createDecoderByType(codecName);

            int tempWidth = tmpVideoWidth;
            int tempHeight = tmpVideoHeight;
            // Uses the same 16-byte width alignment as the auxiliary decoders: 1918 becomes 1920.
            int align_width = ((tempWidth - 1) / 16 + 1) * 16;
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(codecName, align_width, tempHeight);
            // 1: H.264/AVC
            if (1 == tmpCodecType)
            {
                if (null != avcSpsBuffer)
                {
                    // With is_use_codec_config on, the parameter sets stay out of the format.
                    // dealVideoStreamData instead queues a codec-config buffer before the first
                    // key frame.
                    if (!PlayerConfig.is_use_codec_config)
                        mediaFormat.setByteBuffer("csd-0", avcSpsBuffer);

                    // The bytes are only logged. hasSps records that an SPS is known.
                    StringBuilder s = new StringBuilder("");
                    for (int j = 0; j < avcSpsBuffer.limit(); j++)
                    {
                        s.append(String.format("0x%x ", avcSpsBuffer.get(j)));
                    }
                    String str = s.toString();
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "pre-set SPS=" + str);
                    hasSps = true;
                }
                else
                {
                    // Without a preset SPS, native user data 1 is tried. A null result leaves
                    // hasSps as it was.
                    byte[] csd0 = this.nativePlayer.getUserData(playerId, 1);
                    if (null != csd0)
                    {
                        hevcSpsBuffer = ByteBuffer.wrap(csd0);
                        StringBuilder s = new StringBuilder("");
                        for (int j = 0; j < csd0.length; j++) {
                            s.append(String.format("0x%x ", csd0[j]));
                        }
                        String str = s.toString();
                        Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "set SPS=" + str);
                        if (!PlayerConfig.is_use_codec_config)
                            mediaFormat.setByteBuffer("csd-0", hevcSpsBuffer);
                        hasSps = true;
                    }
                }

                if (null != avcPpsBuffer)
                {
                    if (!PlayerConfig.is_use_codec_config)
                        mediaFormat.setByteBuffer("csd-1", avcPpsBuffer);

                    StringBuilder s = new StringBuilder("");
                    for (int j = 0; j < avcPpsBuffer.limit(); j++)
                    {
                        s.append(String.format("0x%x ", avcPpsBuffer.get(j)));
                    }
                    String str = s.toString();
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "pre-set PPS=" + str);
                    hasPps = true;
                }
                else
                {
                    // Likewise, without a preset PPS, native user data 2 is tried, and the result
                    // is kept in hevcPpsBuffer for the later codec-config step.
                    byte[] csd1 = this.nativePlayer.getUserData(playerId, 2);
                    if (null != csd1)
                    {
                        hevcPpsBuffer = ByteBuffer.wrap(csd1);
                        StringBuilder s = new StringBuilder("");
                        for (int j = 0; j < csd1.length; j++) {
                            s.append(String.format("0x%x ", csd1[j]));
                        }
                        String str = s.toString();
                        Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "set PPS=" + str);
                        if (!PlayerConfig.is_use_codec_config)
                            mediaFormat.setByteBuffer("csd-1", hevcPpsBuffer);
                        hasPps = true;
                    }
                }
            }
            // 3: H.265/HEVC
            else if (3 == tmpCodecType)
            {
                // The HEVC parameter sets go into the format whatever is_use_codec_config says.
                byte[] csd0 = this.nativePlayer.getUserData(playerId, 5);
                if (null != csd0)
                {
                    hevcVpsBuffer = ByteBuffer.wrap(csd0);
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "set HEVC_VPS=" + hevcVpsBuffer);
                    mediaFormat.setByteBuffer("csd-0", hevcVpsBuffer);
                }

                byte[] csd1 = this.nativePlayer.getUserData(playerId, 6);
                if (null != csd1)
                {
                    hevcSpsBuffer = ByteBuffer.wrap(csd1);
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "set HEVC_SPS=" + hevcSpsBuffer);
                    mediaFormat.setByteBuffer("csd-1", hevcSpsBuffer);
                }

                byte[] csd2 = this.nativePlayer.getUserData(playerId, 7);
                if (null != csd2)
                {
                    hevcPpsBuffer = ByteBuffer.wrap(csd2);
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "set HEVC_PPS=" + hevcPpsBuffer);
                    mediaFormat.setByteBuffer("csd-2", hevcPpsBuffer);
                }
            }
            // JELLY_BEAN_MR2 is API 18. Below it, or when the codec renders to a surface,
            // colorFormat keeps its current value, and KEY_COLOR_FORMAT is set only in
            // useSurfaceOutput mode.
            if (this.useSurfaceOutput && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                this.colorFormat = getBestColorFormat(codecName);
            }

            String tmpString = Build.MODEL;
            Boolean bSpecial = false;
            if (!TextUtils.isEmpty(tmpString) && tmpString.equals("vivo X5L"))
            {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "WhiteList for KEY_MAX_INPUT_SIZE!! val=" + tmpString);
                bSpecial = true;
            }
            if (PlayerConfig.mediacodec_set_input_buffer_size || bSpecial)
            {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Set max input buffer size:" + videoWidth * videoHeight);
                mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, videoWidth * videoHeight);
            }
            mediaFormat.setLong(MediaFormat.KEY_DURATION, getDuration() * 1000L);
            if (useSurfaceOutput)
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);

            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "VideoMediaFormat=" + mediaFormat);
            int apiLevel = Build.VERSION.SDK_INT;
            // Native param 39 overwrites any rotation set through setParam. KEY_ROTATION is set
            // only from API 23 and only for positive values.
            rotation = this.nativePlayer.getIntParam(playerId, 39);
            if (apiLevel >= 23 && rotation > 0) {
                mediaFormat.setInteger(MediaFormat.KEY_ROTATION, rotation);
            }
            // The codec gets videoSurface only when useSurfaceOutput is false. In the other mode
            // it decodes into its output buffers.
            decoder.configure(mediaFormat, useSurfaceOutput ? null : videoSurface, null, 0);
            codecState = MediaCodecState.Configured;
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Configure done. start...");
            decoder.start();
            // Flushed marks a started codec that has taken no input yet. The first dequeued input
            // buffer for a packet moves it to ReadyToWork.
            codecState = MediaCodecState.Flushed;
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Start done. getInputBuffers...");
            inputBuffers = decoder.getInputBuffers();
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "getInputBuffers done");
            if (useSurfaceOutput)
            {
                outputBuffers = decoder.getOutputBuffers();
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "getOnputBuffers done");
            }
            // Every new decoder must start from a key frame and gets the codec-config buffer
            // again.
            waitingForKeyFrame = true;
            codecConfigSent = false;
            bRet = true;
        } catch (Exception ex)
        {
            codecState = MediaCodecState.Error;
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, videoTag, "create mediccodec failed: " + ex.toString());
            Logger.printException(videoTag, ex);
        }

        return bRet;
    }

    @Override
    public void start() throws Exception
    {
        super.start();
    }

    @Override
    public void seekTo(int time,int type) throws IllegalAccessException
    {
        Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "PlayerOperation##SeekTo is coming...");
        super.seekTo(time,type);
    }

    /**
     * Stops playback on the caller's thread, taking surfaceInitLock and then stopFlag, so it waits
     * for an async init and cannot overlap the other stop paths. It sets STOPPED first so decode
     * loops and sleeps end, waits until no packet is in flight, shuts the decoders and the native
     * player, and resets. It throws IllegalStateException when already STOPPED or IDLE, and
     * IllegalAccessException when native stop is non-zero, after the reset has run.
     */
    @Override
    public void stop() throws IllegalAccessException
    {
        Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "PlayerOperation##stop is coming...1" + ", state: " + playerState + ", videostate: " + codecState);
        synchronized(surfaceInitLock) {
            synchronized (stopFlag)
            {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "PlayerOperation##stop is coming..." + ", state: " + playerState + ", videostate: " + codecState);
                if (playerState == IPlayerBase.PlayerState.STOPPED || playerState == IPlayerBase.PlayerState.IDLE) {
                    throw new IllegalStateException("stop, error state: " + playerState);
                }

                playerState = IPlayerBase.PlayerState.STOPPED;
                if (playbackClock != null)
                    playbackClock.cancel();

                // wait until the video data in progress has been handled
                synchronized (dataInProgress) {
                    // dealVideoStreamData checks for STOPPED, so the packet in flight ends soon
                    // after the state change above, and onVideoStreamDataV2 then clears the flag
                    // and notifies.
                    while (dataInProgress[0]) {
                        try {
                            dataInProgress.wait();
                        } catch (Exception ex) {
                            Logger.printException(playerTag, ex);
                        }
                    }
                }
                // The decoder is stopped unless it is still Flushed or ReadyToWork and
                // is_not_stop_on_early_stage is set. In that case it is not stopped here, and
                // reset() below releases it.
                if ((MediaCodecState.Flushed != codecState && MediaCodecState.ReadyToWork != codecState) || !PlayerConfig.is_not_stop_on_early_stage) {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Stop video decoder...");
                    stopVideoDecoder();
                } else {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Try not stop at very early stage of codec...state=" + codecState);
                    resetMediaCodec();
                }
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Video decoder stopped. Stop audio decoder...");
                stopAudioDecoder();
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Audio decoder stopped. Stop native decoder");
                int iRet = this.nativePlayer.stop(playerId);
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Native decoder stopped");
                // reset() releases the codec and surface resources and returns the player to IDLE.
                // decodeError and isPrepared are cleared after it.
                reset();
                decodeError = false;
                isPrepared = false;

                if (iRet != 0)
                    throw new IllegalAccessException("Stop Failed, ret: " + iRet);
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Stop done.");
            }
        }
    }

    /**
     * A variant of stop for internal callers. It does nothing when already STOPPED or IDLE, does
     * not take surfaceInitLock, and only logs a non-zero native stop. clearPendingState runs only
     * when a playbackClock exists.
     */
    final void stopInternal()
    {
        synchronized (stopFlag)
        {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "PlayerOperation##stopInternal is coming...");
            if(playerState == IPlayerBase.PlayerState.STOPPED || playerState == IPlayerBase.PlayerState.IDLE)
            {
                return;
            }
            playerState = IPlayerBase.PlayerState.STOPPED;
            if(playbackClock != null)
            {
                playbackClock.cancel();
                clearPendingState();
            }
            synchronized (dataInProgress) {
                while (dataInProgress[0]) {
                    try {
                        dataInProgress.wait();
                    } catch (Exception ex) {
                        Logger.printException(playerTag, ex);
                    }
                }
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "stop#isVideoRendering, real do");
            }
            stopVideoDecoder();
            stopAudioDecoder();
            int iRet = this.nativePlayer.stop(playerId);
            if(iRet != 0)
            {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 20, videoTag, "Failed to call native stop!!");
            }
            this.reset();
            decodeError = false;
        }
    }

    // Stops playback in reaction to a native event, unless already stopped
    private void stopForNativeEvent()
    {
        // Stops video and audio and resets without calling the native stop. It catches any
        // Throwable, so onEvent still goes on to notify the callback.
        try
        {
            synchronized (stopFlag) {
                if ((IPlayerBase.PlayerState.STOPPED == playerState) || (playerState == IPlayerBase.PlayerState.IDLE)) {
                } else {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "stopForNativeEvent,");
                    playerState = IPlayerBase.PlayerState.STOPPED;
                    if (playbackClock != null) {
                        playbackClock.cancel();
                    }
                    stopVideoDecoder();
                    stopAudioDecoder();
                    this.reset();
                }
            }
        }
        catch(Throwable ex)
        {
            Logger.printException(playerTag, ex);
        }
    }

    @Override
    public void release() {
        // With both a handler and a live decoder, teardown is posted as ReleaseDecoderTask after
        // the native player is uninitialized and the view dropped. Otherwise reset() runs right
        // away on the caller's thread.
        if (handler != null && decoder != null) {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "release enter");
            nativePlayer.unInitPlayer(playerId);
            playerView = null;
            handler.post(new ReleaseDecoderTask(this));
        } else {
            reset();
        }
    }

    @Override
    protected void reset()
    {
        // Returns the player to IDLE and frees the native player, codec, surface resources and
        // pending state, then gives the decode thread back to the pool.
        Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "Reset ");
        playerState = IPlayerBase.PlayerState.IDLE;
        nativePlayer.unInitPlayer(playerId);
        releaseMediaCodec();
        releaseSurfaceResources();
        clearPendingState();

        if (null != decodeThread)
        {
            // decodeThread is set to null so a second reset does not recycle the same thread
            // again.
            HandlerThreadPool.getInstance().recycle(decodeThread, handler);
            decodeThread = null;
        }

        playerView = null;
    }

    private void stopVideoDecoder()
    {
        // Stops the main decoder but keeps the object, which releaseMediaCodec releases later.
        // Queued input indices and pending output info are dropped first, since they refer to
        // buffers of the codec being stopped. A flush runs before stop only with
        // ha_stop_call_flush, and errors in either step are logged rather than thrown.
        if (inputIndexQueue != null)
            inputIndexQueue.clear();
        if (outputInfoMap != null) {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "stopVideoDecoder OutputBuffers info " + outputInfoMap);
            outputInfoMap.clear();
        }
        if (PlayerConfig.ha_stop_call_flush) {
            try {
                if (decoder != null)
                    decoder.flush();
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Successfully flush video decoder!!");
            } catch (Exception ex) {
                Logger.printException(playerTag, ex);
            }
        }

        try
        {
            if (decoder != null)
            {
                decoder.stop();
                codecState = MediaCodecState.Uninitialized;
            }
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Successfully stopped video decoder!!");
        }
        catch (Throwable ex)
        {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 20, videoTag,"Exception when stopping video decoder!!");
            Logger.printException(videoTag, ex);
        }
    }

    private void resetMediaCodec ()
    {
        try
        {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Successfully reset media codec instance!!");
        }
        catch (Throwable ex)
        {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 20, videoTag,"Exception when reset MediaCodec instance!!");
            Logger.printException(videoTag, ex);
        }
    }

    final void releaseMediaCodec()
    {
        // Releases the main decoder and empties its PtsQueue, input queue and output map, keeping
        // the containers themselves. With no decoder, it only clears the containers.
        try
        {
            if(null != decoder)
            {
                decoder.release();
                decoder = null;
                codecState = MediaCodecState.Released;
            }
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Successfully released media codec instance!!");
            if (null != ptsQueue)
                ptsQueue.clear();

            if (null != inputIndexQueue)
                inputIndexQueue.clear();
            if (null != outputInfoMap)
                outputInfoMap.clear();
        }
        catch(Throwable ex)
        {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 20, videoTag,"Exception when clear MediaCodec resource!!");
            Logger.printException(videoTag, ex);
        }
    }

    private void flushMediaCodec()
    {
        // Queued timestamps are dropped before the flush, so none of them can be matched to output
        // decoded afterwards. Errors are only logged.
        try
        {
            if (null != ptsQueue)
                ptsQueue.clear();

            if (decoder != null)
            {
                decoder.flush();
                codecState = MediaCodecState.Flushed;
            }
        } catch (Exception ex)
        {
            Logger.printException(videoTag, ex);
        }
    }

    private void sleepForAVSync(long aTimeUs)
    {
        // Divides the native wait by 1000 to get ms and sleeps in steps: one step of the whole
        // wait when it is 100 ms or less, otherwise 50 ms steps. So 250000 sleeps five steps of 50
        // ms, and 130000 sleeps three steps, 150 ms in all. A zero or negative wait does not
        // sleep.
        Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 50, "Player_AVSync", "Wanna sleep=" + aTimeUs / 1000);
        long sleep_ms = aTimeUs / 1000;
        long interval = 50;
        long delta = (sleep_ms <= 100)? sleep_ms : interval;
        long current = 0;
        try
        {
            // sleep in small steps so that stopping, seeking or a view change interrupts the wait
            while (current < sleep_ms && playerState != IPlayerBase.PlayerState.STOPPED && playerState != IPlayerBase.PlayerState.IDLE
                    && playerState != IPlayerBase.PlayerState.STARTED_SEEKING
                    && playerState != IPlayerBase.PlayerState.PAUSED_SEEKING
                    && !viewUpdating[0])
            {
                Thread.sleep(delta);
                current += delta;
            }
        } catch (Exception ex)
        {
            Logger.printException(videoTag, ex);
        }
    }

    // Drains all remaining output frames of the video decoder
    private int pullOutAllFrames(long aTime)
    {
        // Called for an end-of-stream packet when is_deal_eof is set. Each round dequeues one
        // output, then handles the oldest stored frame as readOutputBuffer does, without drawing.
        // It ends when nothing is pending, when a frame carries flag 4, or when the player stops,
        // and it returns 0, or -1 on exception.
        int iRet = 0;
        Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video]Wanna to pull out all left frames...");
        int nodeCount = 0;

        try
        {
            MediaCodec.BufferInfo videoInputBufferInfo = null;

            while (true)
            {
                // A fresh BufferInfo is needed each round, because outputInfoMap keeps a reference
                // to it.
                videoInputBufferInfo = new MediaCodec.BufferInfo();
                int videoOutputBufferIndex = decoder.dequeueOutputBuffer(videoInputBufferInfo, outputTimeoutUs);
                if (videoOutputBufferIndex >= 0)
                {
                    outputInfoMap.put(videoOutputBufferIndex, videoInputBufferInfo);
                    // Any output resets the consecutive timeout count used by
                    // handleDecoderOutputMsg.
                    outputTimeoutCount = 0;
                }
                else
                {
                    handleDecoderOutputMsg(videoOutputBufferIndex);
                }

                // An empty map after a dequeue attempt ends the drain, even when the codec only
                // timed out.
                if (outputInfoMap.isEmpty())
                    return iRet;

                Map.Entry<Integer, MediaCodec.BufferInfo> entry = outputInfoMap.entrySet().iterator().next();
                int index = entry.getKey();
                MediaCodec.BufferInfo info = entry.getValue();

                int flag = info.flags;
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 50, videoTag,"[video][output]bufferIndex:" + index + ", timestamp:" + info.presentationTimeUs + ", size:" + info.size + ", flag:" + info.flags);
                nodeCount++;
                Boolean doRender = true;

                long pts = 0;
                if (null != ptsQueue)
                    pts = ptsQueue.pop(info.presentationTimeUs);

                // A -1 from the queue skips the native sync and releases with rendering. Otherwise
                // a negative wait from native releases the frame with render set to false.
                if (pts == -1)
                {
                    decoder.releaseOutputBuffer(index, true);
                }
                else
                {
                    long sleepTime = nativePlayer.onVideoFrameOutputV3(playerId, pts, aTime);
                    doRender = (sleepTime >= 0);
                    sleepForAVSync(sleepTime);
                    decoder.releaseOutputBuffer(index, doRender);
                }

                outputInfoMap.remove(index);
                // Flag 4 is MediaCodec's BUFFER_FLAG_END_OF_STREAM, and the drain stops after
                // releasing that frame.
                if ((flag & 0x4) != 0)
                {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video]We has reach END of stream!! God bless me...");
                    break;
                }
                if (playerState == IPlayerBase.PlayerState.STOPPED || playerState == IPlayerBase.PlayerState.IDLE)
                    break;
            }
        }
        catch (Exception ex)
        {
            Logger.printException(videoTag, ex);
            iRet = -1;
        }

        Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video]Pull out frame number=" + nodeCount);

        return iRet;
    }

    @Override
    public int onVideoStreamDataV2(byte[] videoStream, int dataOffset, int videoStreamSize, long pts, long dts, int streamFlag, long aTime)
    {
        // Entry point for each compressed video packet. It returns -6 in IDLE, INITIALIZED or
        // STOPPED, and otherwise the result of dealVideoStreamData. dataInProgress stays true for
        // the whole call and is cleared in finally with notify, which is what stop and
        // stopInternal wait on.
        int result = 0;
        if (playerState == IPlayerBase.PlayerState.IDLE || playerState == IPlayerBase.PlayerState.INITIALIZED || playerState == IPlayerBase.PlayerState.STOPPED)
        {
            result = -6;
        }
        else
        {
            dataInProgress[0] = true;
            try {
            // In useSurfaceOutput mode, decoding holds the viewUpdating lock, so updateVideoView's
            // reference swap waits. In the other mode, it only waits for the flag to drop and then
            // decodes under this object's lock.
            if(useSurfaceOutput)
            {
                synchronized (viewUpdating){
                    result = dealVideoStreamData(videoStream, dataOffset, videoStreamSize, pts, dts, streamFlag, aTime);
                }
            }
            else
            {
                // wait until a pending view update has finished
                synchronized (viewUpdating) {
                    while (viewUpdating[0]) {
                        try {
                            viewUpdating.wait();
                        } catch (Exception ex) {
                            Logger.printException(playerTag, ex);
                        }
                    }
                }
                result = dealVideoStreamData(videoStream, dataOffset, videoStreamSize, pts, dts, streamFlag, aTime);
            }
            } finally {
            synchronized (dataInProgress) {
                dataInProgress[0] = false;
                dataInProgress.notify();
            }
            }
        }
        return result;
    }

    // Passes a frame's timestamp through to the native side without decoding it
    private void renderLastFrame(long pts, long timestamp) {
        // Used where dealVideoStreamData drops a packet without a decoder (no surface, or waiting
        // for a key frame after a view change). The timestamp passes through ptsQueue, and the
        // wait returned by the native player is still served.
        try {
            ptsQueue.push(pts);
            long displayTime = ptsQueue.pop(-1);
            long decodingTime = nativePlayer.onVideoFrameOutputV3(playerId, displayTime, timestamp);
            sleepForAVSync(decodingTime);
        } catch (Exception ex) {
            Logger.printException(videoTag, ex);
        }
    }

    @Override
    public void setParam(int key, int value, long time_ms, byte[] data, int data_len) {
        // Stores values that createVideoDecoder and readOutputBuffer read later: keys 9, 15 and 16
        // override codec type and size, 34 and 35 give the AVC SPS and PPS, 39 rotation, and 42
        // frame duration. Other keys are ignored.
        if (9 == key)
        {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Set Video-Codec=" + value);
            overrideCodecType = value;
        }
        else if (15 == key)
        {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Set Video-Width=" + value);
            overrideWidth = value;
        }
        else if (16 == key)
        {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Set Video-Height=" + value);
            overrideHeight = value;
        } else if (34 == key)
        {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Set AVC-SPS=" + data);
            // ByteBuffer.wrap shares data's array rather than copying it. Position is put back to
            // 0 so the buffer is read from its start.
            avcSpsBuffer = ByteBuffer.wrap(data, 0, data_len);
            avcSpsBuffer.put(data, 0, data_len);
            avcSpsBuffer.position(0);
        } else if (35 == key)
        {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Set AVC-PPS=" + data);
            avcPpsBuffer = ByteBuffer.wrap(data, 0, data_len);
            avcPpsBuffer.put(data, 0, data_len);
            avcPpsBuffer.position(0);
        } else if (39 == key) {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Set rotaion=" + value);
            rotation = value;
        } else if (42 == key) {
            frameDurationMs = value;
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Set frame duration = " + value);
        }
    }

    /**
     * Returns the offset, counted from offset, of the first start code (00 00 01, or 00 00 00 01)
     * in the size bytes from offset whose NAL unit type, the low 5 bits of the next byte, is 5: an
     * IDR slice in H.264. Take a packet of SPS, PPS and IDR NAL units, each behind a 4-byte start
     * code: the result is the offset of the third start code. It returns 0 for null data, for
     * fewer than 4 bytes, or when there is no match. The scan starts at offset + 4, so the
     * earliest start code it can see occupies bytes 1..3 after offset.
     */
    private int findIdrStartCode(byte[] videoStream, int offset, int size)
    {
        // The result is idx - 4 - offset when the byte before 00 00 01 is 0 (a 4-byte code), and
        // idx - 3 - offset otherwise. With a 10-byte SPS and a 4-byte PPS each behind 00 00 00 01,
        // the IDR code sits at 22..25, the match is at idx 26, and the result is 22. An IDR whose
        // code starts at offset also yields 0.
        int start = 0;
        if (null == videoStream || size < 4)
            return start;
        for (int idx = offset + 4; idx < offset + size;++idx)
        {
            if (videoStream[idx - 3] == 0 && videoStream[idx - 2] == 0 && videoStream[idx - 1] == 1)
            {
                int flag = videoStream[idx] & 0x1F;
                if (5  == flag) // IDR frame
                {
                    start = ((idx >= offset + 4) && (0 == videoStream[idx-4]))? (idx - 4 - offset) : (idx - 3 - offset);
                    break;
                }
            }
        }
        return  start;
    }

    // streamFlag bits: 0x10 re-sync, 0x20 new slice, 0x100 end of stream, 0x200 key frame, 0x4000 render without sync, 0x8000 flush
    private synchronized int dealVideoStreamData(byte[] videoStream, int dataOffset, int videoStreamSize, long pts, long dts, int streamFlag, long aTime)
    {
        // Feeds one packet to the main decoder and tries to show one frame. It checks state and
        // earlier errors, handles a view change and the re-sync, slice and flush flags, takes an
        // input buffer, drops packets until a key frame, queues the data with its pts, dequeues
        // one output and lets readOutputBuffer show the oldest. It returns 12 when no frame came
        // of this packet, -25 on input timeout or unsupported format, and 0 after a caught
        // exception.
        int result = 0;
        if (playerState == IPlayerBase.PlayerState.IDLE || playerState == IPlayerBase.PlayerState.INITIALIZED || playerState == IPlayerBase.PlayerState.STOPPED) {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, playerTag, "dealVideoStreamDataV2, video cannot render because state error : " + playerState);
            return -6;
        }

        if (decodeError)
        {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 20, videoTag, "Dealing with decoder errors, skip video data...");
            return -5;
        }

        // After a view change with no surface, the decoder is stopped and released and left null.
        // Later packets then take the null-surface branch below. With a new surface, packets are
        // dropped until a key frame, then a fresh decoder is built. If that fails, needChangeView
        // stays set and the next key frame retries.
        if (needChangeView)
        {
            if (videoSurface == null)
            {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "We need to close decoder, so no picture any more... flag=" + streamFlag + ", need_change_view=" + needChangeView + ", surface=" + videoSurface);
                if (decoder != null)
                {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "To destroy decoder, for view empty!!");
                    decoder.stop();
                    codecState = MediaCodecState.Uninitialized;
                    decoder.release();
                    decoder = null;
                    codecState = MediaCodecState.Released;
                }
                needChangeView = false;
                renderLastFrame(pts, aTime);
                return 0;
            }
            else
            {
                if ((streamFlag & 0x200) == 0)
                {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 50, videoTag, "To change display view, Skip non-I-Frames... flag=" + streamFlag + ", need_change_view=" + needChangeView + ", surface=" + videoSurface);
                    renderLastFrame(pts, aTime);
                    return 0;
                }

                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "We need new decoder, to show pictures now... flag=" + streamFlag + ", need_change_view=" + needChangeView + ", surface=" + videoSurface);
                inputTimeoutCount = 0;
                outputTimeoutCount = 0;

                // Old timestamps are dropped so the new decoder's output pairs only with its own
                // input.
                if (null != ptsQueue)
                    ptsQueue.clear();

                if (!createVideoDecoder())
                {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "Failed to create decoder, try next GOP!!");
                    needChangeView = true;
                    return 12;
                }
                needChangeView = false;
            }
        }
        else if (null == videoSurface)
        {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 50, videoTag, "empty surface, keep away from decoder!! flag=" + streamFlag + ", need_change_view=" + needChangeView + ", surface=" + videoSurface);
            renderLastFrame(pts, aTime);
            return 0;
        }

        // End-of-stream packets pass flag 4, MediaCodec's BUFFER_FLAG_END_OF_STREAM, to
        // queueInputBuffer.
        if (0 != (streamFlag & 0x100))
            result |= 4;
        int inputBufferIndex = -1;
        try {
            // The first packet never triggers a re-sync flush. Later re-sync packets drop the
            // queued timestamps and flush the codec before this packet goes in.
            if ((streamFlag & 0x10) != 0 && !isFirstFrame) {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video]Re-SyncFrame is coming!!");
                inputTimeoutCount = 0;
                outputTimeoutCount = 0;
                flushMediaCodec();
            } else if ((streamFlag & 0x20) != 0) {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video]New-Slice is coming!!");
                inputTimeoutCount = 0;
                outputTimeoutCount = 0;
                if ((null != ptsQueue) && !ptsQueue.isEmpty()) {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video]Queue state=" + ptsQueue);
                    flushMediaCodec();
                }
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video]Ready to create new one...");

                if (createVideoDecoder())
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video]Lucky~ Successfully created!!");
            } else if ((streamFlag & 0x8000) != 0) {
                // A flush packet is not decoded itself; it only flushes and returns 0.
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video]AV_PKT_FLAG_FLUSH_CODEC is coming!!");
                inputTimeoutCount = 0;
                outputTimeoutCount = 0;

                flushMediaCodec();
                return 0;
            }

            while (true)
            {
                // Same escalation as the auxiliary path, but on the fields. Within the first half
                // of maxInputTimeouts the wait is 10 ms, then 200 ms, and at the limit decodeError
                // is set and -25 returned. With a limit of 10, the 10th consecutive miss fails.
                inputBufferIndex = decoder.dequeueInputBuffer(inputTimeoutUs);
                if (inputBufferIndex < 0)
                {
                    inputTimeoutCount++;
                    if (inputTimeoutCount <= maxInputTimeouts / 2) {
                        inputTimeoutUs = 10000;
                    }else if (inputTimeoutCount < maxInputTimeouts) {
                        Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video]To increase input buffer timeout");
                        inputTimeoutUs = 200000;
                    } else {
                        Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video]Too many input buffer timeout!! val=" + inputTimeoutCount);
                        decodeError = true;
                        Message msgfail = new Message();
                        msgfail.what = 4660;
                        msgfail.arg1 = 58;
                        msgfail.arg2 = 8;
                        handler.sendMessage(msgfail);
                        return -25;
                    }
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video] GetFirstVideoFrame " + isFirstFrame + " output buffer count " + outputInfoMap.size() + " output buffers info " + outputInfoMap + " inputBufferIndex=" + inputBufferIndex);
                }
                else if (PlayerConfig.is_use_codec_config && !codecConfigSent && waitingForKeyFrame && 1 == videoFormatType && (streamFlag & 0x200) != 0)
                {
                    // send SPS/PPS once as codec config before the first key frame
                    int codecSize;
                    // Codec config goes in once per decoder, for AVC only, just before the first
                    // key frame. Stored SPS and PPS are copied back to back; without both, the
                    // packet's bytes before its IDR code are used. The buffer is queued at pts 0
                    // and not put in inputIndexQueue, so the loop goes round again to get a buffer
                    // for the frame itself.
                    if (hevcSpsBuffer != null && hevcSpsBuffer.limit() > 0 && hevcPpsBuffer != null && hevcPpsBuffer.limit() > 0)
                    {
                        inputBuffers[inputBufferIndex].put(hevcSpsBuffer);
                        codecSize = hevcSpsBuffer.limit();
                        inputBuffers[inputBufferIndex].put(hevcPpsBuffer);
                        codecSize += hevcPpsBuffer.limit();
                    }
                    else
                    {
                        codecSize = findIdrStartCode(videoStream, dataOffset, videoStreamSize);
                        inputBuffers[inputBufferIndex].put(videoStream, dataOffset, codecSize);
                    }
                    decoder.queueInputBuffer(inputBufferIndex, 0, codecSize, 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
                    codecConfigSent = true;
                }
                else
                {
                    // Only buffers for real packets are recorded. The first one moves the codec
                    // from Flushed to ReadyToWork and ends isFirstFrame.
                    inputIndexQueue.add(inputBufferIndex);
                    if (MediaCodecState.Flushed == codecState)
                        codecState = MediaCodecState.ReadyToWork;

                    if (isFirstFrame) {
                        isFirstFrame = false;
                    }

                    inputTimeoutCount = 0;
                }

                // The loop runs until an input index is held, unless the player stops meanwhile,
                // in which case the check below returns 12.
                if (playerState != IPlayerBase.PlayerState.STOPPED && playerState != IPlayerBase.PlayerState.IDLE && inputIndexQueue.isEmpty())
                    continue;
                break;
            }

            if (inputIndexQueue.isEmpty())
                return 12;

            // The buffer stays at the head of the queue until it is queued, so a non-key packet
            // dropped here leaves it for the next call.
            inputBufferIndex = inputIndexQueue.peekFirst();
            if (waitingForKeyFrame)
            {
                if ((streamFlag & 0x200) != 0)
                {
                    waitingForKeyFrame = false;
                }
                else
                {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, videoTag, "MUST NOT send non-IDR frame into codec at just beginning!!");

                    StringBuilder s = new StringBuilder("");
                    // Up to 50 leading bytes of the dropped packet are logged.
                    for (int j = 0; j < 50 && j < videoStreamSize; j++)
                    {
                        s.append(String.format("0x%x ", videoStream[dataOffset + j]));
                    }
                    String str = s.toString();
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[Frame_Dump]size=" + videoStreamSize + ", flag=" + streamFlag + ", PTS=" + pts + ", DTS=" + dts + ". bytes=||" + str + "||");
                    return 12;
                }
            }

            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 60, videoTag, "[video][input]bufferIndex:" + inputBufferIndex + ", size:" + videoStreamSize + ", PTS:" + pts + ", DTS:" + dts + ", flag:" + result + ", inputStreamFlag:" + streamFlag);

            ByteBuffer inputByteBuffer = inputBuffers[inputBufferIndex];
            // clear resets position and limit. A packet longer than the buffer throws
            // BufferOverflowException, which is handled below as a decode error.
            inputByteBuffer.clear();

            int start = dataOffset;
            int length = videoStreamSize;
            // When SPS and PPS are already known and the packet is a key frame, the bytes before
            // the IDR start code are dropped so only the slice is queued. An IDR offset of 0 (no
            // IDR found) queues the whole packet.
            if (PlayerConfig.is_split_h264_bitstream && (1 == videoFormatType) && hasSps && hasPps && (streamFlag & 0x200) != 0)
            {
                // Trim example: with SPS and PPS taking 22 bytes before the IDR code, start moves
                // forward by 22 and length shrinks by 22. A result of 0 leaves the packet whole.
                int idrStart = findIdrStartCode(videoStream, dataOffset, videoStreamSize);
                if (idrStart > 0) {
                    start += idrStart;
                    length -= idrStart;
                }
            }
            inputByteBuffer.put(videoStream, start, length);
            inputByteBuffer.position(0);

            // The pts is pushed before queueing, so readOutputBuffer can pop the matching entry by
            // presentationTimeUs.
            if (null != ptsQueue)
                ptsQueue.push(pts);

            // Offset 0 and the possibly trimmed length describe the bytes just copied. result
            // carries only the end-of-stream flag at this point.
            decoder.queueInputBuffer(inputBufferIndex, 0, length, pts, result);
            // The index is removed only after a successful queue. If queueInputBuffer throws, it
            // stays at the head.
            inputIndexQueue.removeFirst();

            // EndOfStream is entered only from Running, so an end flag before any output leaves
            // the state unchanged.
            if ((result & 4) != 0 && MediaCodecState.Running == codecState)
                codecState = MediaCodecState.EndOfStream;

            // A fresh BufferInfo is needed, because outputInfoMap keeps a reference to it until
            // the frame is released.
            MediaCodec.BufferInfo videoInputBufferInfo = new MediaCodec.BufferInfo();
            // One output is dequeued per packet, waiting outputTimeoutUs. Timeouts and buffer or
            // format changes go to handleDecoderOutputMsg and add nothing to the map.
            int videoOutputBufferIndex = decoder.dequeueOutputBuffer(videoInputBufferInfo, outputTimeoutUs);
            if (videoOutputBufferIndex >= 0)
            {
                outputInfoMap.put(videoOutputBufferIndex, videoInputBufferInfo);
                outputTimeoutCount = 0;
            }
            else
            {
                handleDecoderOutputMsg(videoOutputBufferIndex);
            }

            if (outputInfoMap.isEmpty())
                return 12;

            // Flag 0x4000 makes readOutputBuffer release the frame without the sync wait. Its
            // return value replaces the flags held in result.
            result = readOutputBuffer(aTime, (streamFlag & 0x4000) != 0);

            // -25 here comes from drawFrame, for a color format it cannot draw.
            if (result == -25)
            {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "mediacodec output format isn't supported !");
                decodeError = true;
                Message msgfail = new Message();
                msgfail.what = 4660;
                msgfail.arg1 = 55;
                msgfail.arg2 = 3;
                handler.sendMessage(msgfail);
                return result;
            }
            if ((PlayerConfig.is_deal_eof) && ((streamFlag & 0x100) != 0))
            {
                // With is_deal_eof, an end-of-stream packet drains the remaining output before
                // returning.
                return pullOutAllFrames(aTime);
            }
        }
        catch (BufferOverflowException ex)
        {
            // Each catch below sets decodeError, so later packets return -5 until a stop clears
            // it, and posts a failure message whose arg1 and arg2 differ by exception kind. The
            // packet itself returns 0.
            result = 0;
            Logger.printException(videoTag, ex);
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video]BufferOverflowException!! videoStream len " + videoStream.length + " videoStreamSize=" + videoStreamSize);
            // inputBufferIndex is still -1 when no buffer was dequeued, so the buffer is logged
            // only when one exists.
            if (inputBufferIndex >= 0) {
                ByteBuffer inputByteBuffer = inputBuffers[inputBufferIndex];
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video]BufferOverflowException!! inputBuffer info: " + inputByteBuffer);
            }
            decodeError = true;
            Message msgfail = new Message();
            msgfail.what = 4660;
            msgfail.arg1 = 58;
            msgfail.arg2 = 4;
            handler.sendMessage(msgfail);
        }
        catch (IndexOutOfBoundsException ex)
        {
            result = 0;
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video]IndexOutOfBoundsException!! videoStream len " + videoStream.length + " videoStreamSize=" + videoStreamSize);
            Logger.printException(videoTag, ex);
            decodeError = true;
            Message msgfail = new Message();
            msgfail.what = 4660;
            msgfail.arg1 = 58;
            msgfail.arg2 = 4;
            handler.sendMessage(msgfail);
        }
        catch (IllegalStateException ex)
        {
            result = 0;
            Logger.printException(videoTag, ex);
            decodeError = true;
            Message msgfail = new Message();
            msgfail.what = 4660;
            msgfail.arg1 = 57;
            msgfail.arg2 = 5;
            handler.sendMessage(msgfail);
        }
        catch (UnsupportedOperationException ex)
        {
            result = 0;
            Logger.printException(videoTag, ex);
            decodeError = true;
            Message msgfail = new Message();
            msgfail.what = 4660;
            msgfail.arg1 = 57;
            msgfail.arg2 = 7;
            handler.sendMessage(msgfail);
        }
        catch (IllegalArgumentException ex)
        {
            result = 0;
            Logger.printException(videoTag, ex);
            decodeError = true;
            Message msgfail = new Message();
            msgfail.what = 4660;
            msgfail.arg1 = 57;
            msgfail.arg2 = 6;
            handler.sendMessage(msgfail);
        }
        catch (Exception ex)
        {
            result = 0;
            Logger.printException(videoTag, ex);
            decodeError = true;
            Message msgfail = new Message();
            msgfail.what = 4660;
            msgfail.arg1 = 58;
            msgfail.arg2 = 1;
            handler.sendMessage(msgfail);
        }

        return result;
    }

    private int readOutputBuffer(long aTime, boolean skipRender)
    {
        // Shows the oldest frame in outputInfoMap and returns 0, -25 from drawFrame, or 12 when
        // the map is empty. In useSurfaceOutput mode it also measures render pace, reads stride,
        // slice height and crop from the output format, and copies the planes through drawFrame.
        // In both modes it then pops the pts, serves the native wait unless skipRender is set, and
        // releases the buffer.
        int bTryCatch = 0;
        Iterator<Map.Entry<Integer, MediaCodec.BufferInfo>> outputItr = outputInfoMap.entrySet().iterator();
        if (!outputItr.hasNext())
        {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, videoTag, "readOutputBuffer can't get output buffer!!!\n");
            return 12;
        }

        Map.Entry<Integer, MediaCodec.BufferInfo> entry = outputItr.next();
        int index = entry.getKey();
        MediaCodec.BufferInfo info = entry.getValue();

        // The first output after input moves ReadyToWork to Running.
        if (MediaCodecState.ReadyToWork == codecState)
            codecState = MediaCodecState.Running;

        if (useSurfaceOutput)
        {

            long nowRenderTime = System.currentTimeMillis();
            // With the default 40000, a 45 ms gap gives 45000 > 44000 and counts as slow, while a
            // 40 ms gap resets the count. More than 10 slow frames in a row log once and restart
            // the count. The first frame only sets lastRenderTimeMs.
            if (frameDurationMs != 0 && lastRenderTimeMs != 0) {
                long nowDuration = nowRenderTime - lastRenderTimeMs;
                float dropDuration = frameDurationMs * 1.1F;
                if ((nowDuration * 1000) > dropDuration) {
                    slowFrameCount++;
                } else {
                    slowFrameCount = 0;
                }
            }
            lastRenderTimeMs = nowRenderTime;
            if (slowFrameCount > 10) {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, videoTag, "render " + slowFrameCount + " frames  take longer than frame duration " + frameDurationMs);
                slowFrameCount = 0;
            }

            MediaFormat outputFormat = decoder.getOutputFormat();
            int colorFormat = outputFormat.getInteger("color-format");
            int stride = outputFormat.containsKey("stride") ? outputFormat.getInteger("stride") : 0;
            int slice_height = outputFormat.containsKey("slice-height") ? outputFormat.getInteger("slice-height") : 0;
            int w = outputFormat.getInteger("width");
            int h = outputFormat.getInteger("height");
            // The crop defaults cover the full frame. drawFrame shows crop_right + 1 by
            // crop_bottom + 1, so a 1920x1088 output with crop-bottom 1079 shows 1080 rows.
            int cropLeft = 0, cropRight = w - 1, cropTop = 0, cropBottom = h - 1;
            if (outputFormat.containsKey("crop-left")) {
                cropLeft = outputFormat.getInteger("crop-left");
            }
            if (outputFormat.containsKey("crop-right")) {
                cropRight = outputFormat.getInteger("crop-right");
            }
            if (outputFormat.containsKey("crop-top")) {
                cropTop = outputFormat.getInteger("crop-top");
            }
            if (outputFormat.containsKey("crop-bottom")) {
                cropBottom = outputFormat.getInteger("crop-bottom");
            }
            if (cropTop != 0 || cropLeft != 0) {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, videoTag, "media format: cropLeft " + cropLeft + " cropTop " + cropTop + " is not support by opengl!!!");
            }
            // A missing or zero stride or slice height falls back to the width or height.
            stride = stride > 0 ? stride : w;
            slice_height = slice_height > 0 ? slice_height : h;
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 50, videoTag, "media format: " + outputFormat);

            stride = stride > 0 ? stride : w;
            slice_height = slice_height > 0 ? slice_height : h;
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 50, videoTag, "media format: " + outputFormat);

            ByteBuffer buffer = outputBuffers[index];
            if (null == buffer) {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "drawFrame, buffer is null");
            } else {

                // A frame is drawn only when the buffer can hold a full YUV 4:2:0 picture of the
                // stream size. 1280x720 needs 1280*720*3/2 = 1382400 bytes, and a smaller buffer
                // is released undrawn.
                if (buffer.capacity() >= (videoWidth * videoHeight * 3 / 2)) {
                    bTryCatch = drawFrame(buffer, colorFormat, w, h, stride, slice_height, cropRight, cropBottom);
                }
            }
        }
        Boolean doRender = true;
        Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 60, videoTag, "[video][output]bufferIndex:" + index + ", timestamp:" + info.presentationTimeUs + ", size:" + info.size + ", flag:" + info.flags);

        // pts stays 0 without a queue. A -1 from the queue skips the native sync and releases with
        // rendering.
        long pts = 0;
        if (null != ptsQueue)
            pts = ptsQueue.pop(info.presentationTimeUs);

        if (skipRender)
        {
            decoder.releaseOutputBuffer(index, true);
        }
        else
        {
            if (pts == -1)
                decoder.releaseOutputBuffer(index, true);
            else
            {
                // A negative native wait releases the frame with render set to false, which drops
                // it when the codec draws to a surface.
                long sleepTime = nativePlayer.onVideoFrameOutputV3(playerId, pts, aTime);
                doRender = (sleepTime >= 0);
                sleepForAVSync(sleepTime);
                decoder.releaseOutputBuffer(index, doRender);
            }
        }

        // The entry is removed after release, so the next call takes the following frame.
        outputInfoMap.remove(index);
        // report the first rendered frame once
        if (renderedFrameCount == 0)
        {
            playerCallback.onEvent(101, null, getPosition(), 0L);
        }
        renderedFrameCount = 1;
        return bTryCatch;
    }

    private int drawFrame(ByteBuffer buffer, int colorFormat, int w, int h, int stride, int slice_height, int crop_right, int crop_bottom)
    {
        // Slices a decoded YUV buffer into planes and passes them to playerView.renderFrame. It
        // first adjusts the height for some device models, and falls back to width and height for
        // stride and slice height when the buffer is tightly packed or the reported values are too
        // small. It returns 0 when drawn or when there is no view, and -25 for a format outside
        // 19, 21, 25 and 2141391876.
        String model = Build.MODEL;
        // For two device models, when the crop height differs from h and the slice height equals
        // h, the height becomes crop_bottom + 1. Three other models get that height in every case.
        if (!TextUtils.isEmpty(model) && (model.equals("GT-N7105") || model.equals("GT-N7100")) && h != crop_bottom + 1 && h == slice_height) {
            slice_height = crop_bottom +1;
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, videoTag, "media format: the video height is cropped to " + slice_height);
            h = slice_height;
        }

        if(!TextUtils.isEmpty(model) && (model.equals("SM-G900H")|| model.equals("GT-I9500") || model.equals("GT-I9300"))){
            slice_height = crop_bottom +1;
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, videoTag, "media format: the video height is cropped to " + slice_height);
            h = slice_height;
        }
        // A limit of exactly w*h*3/2 means rows are packed without padding, so stride and slice
        // height are reset. 1280x720 reported with slice 736 but a limit of 1382400 is drawn with
        // slice 720.
        if (stride != w || slice_height != h) {
            if (buffer.limit() == w * h * 3 / 2) {
                stride = w;
                slice_height = h;
            }
        }
        // Values smaller than the picture cannot describe it, so they are replaced by the width
        // and height.
        if (stride < w || slice_height < h) {
            stride = w;
            slice_height = h;
        }

        switch (colorFormat) {
            // Planar layout: a Y plane of stride*slice_height bytes, then U of a quarter of that,
            // then V. For 1280x720, Y is 0..921600, U is 921600..1152000, and V runs from 1152000
            // up to the limit of 1382400.
            case 19: {
                if (playerView != null) {
                    if(buffer.capacity() >= stride * slice_height * 3 / 2)
                        buffer.limit(stride * slice_height * 3 / 2);
                    buffer.limit();
                    buffer.position(stride * slice_height * 5 / 4);
                    ByteBuffer v = buffer.slice();

                    // Each slice is taken after setting position (and, for Y, the limit), so the
                    // planes share the buffer's memory without copying. Position is put back to 0
                    // afterwards.
                    buffer.position(stride * slice_height);
                    ByteBuffer u = buffer.slice();
                    u.limit(stride * slice_height / 4);

                    buffer.position(0);
                    buffer.limit(stride * slice_height);
                    ByteBuffer y = buffer.slice();

                    y.position(0);
                    u.position(0);
                    v.position(0);
                    buffer.position(0);

                    try {
                        playerView.renderFrame(y, u, v, 19, stride, slice_height, crop_right + 1, crop_bottom + 1, rotationDegrees, false, frameParamA, frameParamB);
                    } catch (Exception ex) {
                        Logger.printException(playerTag, ex);
                    }
                    return 0;
                }
                break;
            }
            // Semi-planar layout: a Y plane followed by one interleaved chroma plane. All three
            // formats in this case are passed to renderFrame as 21, with no V plane.
            case 21:
            case 25:
            case 2141391876: {
                if (playerView != null) {
                    if(buffer.capacity() >= stride * slice_height * 3 / 2)
                        buffer.limit(stride * slice_height * 3 / 2);


                    buffer.position(stride * slice_height);
                    ByteBuffer u = buffer.slice();

                    buffer.position(0);
                    buffer.limit(stride * slice_height);
                    ByteBuffer y = buffer.slice();

                    y.position(0);
                    u.position(0);
                    buffer.position(0);
                    try {
                        playerView.renderFrame(y, u, null, 21, stride, slice_height, crop_right + 1, crop_bottom + 1, rotationDegrees, false, frameParamA, frameParamB);
                        return 0;
                    } catch (Exception ex) {
                        Logger.printException(playerTag, ex);
                        return 0;
                    }
                }
                break;
            }
            default:
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 50, videoTag, "drawFrame, format " + colorFormat + " is unsupport!\n");
                return -25;
        }

        return 0;
    }

    private boolean isSupportedColorFormat(int format)
    {
        // Accepts the same four formats drawFrame can draw. handleDecoderOutputMsg uses it to
        // report a format change to any other format.
        boolean bRet = false;
        switch (format)
        {
            case 19:
            case 21:
            case 25:
            case 2141391876:
                bRet = true;
                break;
            default:
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 50, videoTag, "format " + format + " is unsupport!\n");
                break;
        }
        return bRet;
    }

    private void handleDecoderOutputMsg(int msg)
    {
        // Handles a negative dequeueOutputBuffer result for the main decoder. -1
        // (INFO_TRY_AGAIN_LATER) counts a timeout and raises outputTimeoutUs from 10 ms to 200 ms
        // after half of maxOutputTimeouts; at the limit it sets decodeError and posts a failure.
        // Buffer changes refetch outputBuffers. A format change updates colorFormat and, in
        // useSurfaceOutput mode, refetches buffers and reports unsupported formats.
        if (-1 == msg)
        {
            outputTimeoutCount++;
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video][DecoderOut] msg=MediaCodec.INFO_TRY_AGAIN_LATER... count=" + outputTimeoutCount);
            if (outputTimeoutCount <= maxOutputTimeouts / 2)
                outputTimeoutUs = 10000;
            else if (outputTimeoutCount < maxOutputTimeouts) {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 20, videoTag, "[video]To increase output buffer timeout");
                outputTimeoutUs = 200000;
            } else {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 20, videoTag, "[video]Too many output buffer timeout!! val=" + outputTimeoutCount);
                decodeError = true;
                Message msgfail = new Message();
                msgfail.what = 4660;
                msgfail.arg1 = 58;
                msgfail.arg2 = 9;
                handler.sendMessage(msgfail);
            }
        }
        else if (msg == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
        {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video][DecoderOut] msg=MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED...");
            if (useSurfaceOutput)
                outputBuffers = decoder.getOutputBuffers();
        }
        else if (msg == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
        {
            MediaFormat newFormat = decoder.getOutputFormat();
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video][DecoderOut] msg=MediaCodec.INFO_OUTPUT_FORMAT_CHANGED ||newFormat:" + newFormat);
            colorFormat = newFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
            if (useSurfaceOutput)
            {
                outputBuffers = decoder.getOutputBuffers();
                if (!isSupportedColorFormat(colorFormat))
                {
                    Message msgfail = new Message();
                    msgfail.what = 4660;
                    msgfail.arg1 = 55;
                    msgfail.arg2 = 3;
                    handler.sendMessage(msgfail);
                }
            }
        }
        else
        {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video][DecoderOut] unknown msg=" + msg);
        }
    }

    private void handleAuxOutputMsg(int msg, MediaCodec m)
    {
        // Auxiliary counterpart of handleDecoderOutputMsg, with one counter shared by all
        // auxiliary decoders. The wait escalates the same way, but reaching the limit only logs.
        // Buffer and format changes are only logged, since tryDecodeByExternalID does not read
        // output buffer contents.
        if (-1 == msg)
        {
            auxOutputTimeoutCount++;
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video][aux_codec]msg=MediaCodec.INFO_TRY_AGAIN_LATER... count=" + auxOutputTimeoutCount);
            if (auxOutputTimeoutCount <= maxOutputTimeouts / 2)
                auxOutputTimeoutUs = 10000;
            else if (auxOutputTimeoutCount < maxOutputTimeouts) {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 20, videoTag, "[video][aux_codec]To increase output buffer timeout");
                auxOutputTimeoutUs = 200000;
            } else {
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 20, videoTag, "[video][aux_codec]Still output buffer timeout!! val=" + auxOutputTimeoutCount);
            }
        }
        else if (msg == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
        {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video][aux_codec]msg=MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED...");
        }
        else if (msg == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
        {
            MediaFormat newFormat = m.getOutputFormat();
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video][aux_codec]msg=MediaCodec.INFO_OUTPUT_FORMAT_CHANGED ||newFormat:" + newFormat);
        }
        else
        {
            Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, videoTag, "[video][aux_codec]unknown msg=" + msg);
        }
    }

    @Override
    public void onUserData(int dataType, byte[] dataArray, int dataCount)
    {
    }

    @Override
    public void onEvent(int what, byte[] data, long param1, long param2) {
        // Dispatches native player events. Preparation and seek completion change state only from
        // PREPARING or a seeking state, and are otherwise dropped without a callback. Completion
        // and the error events stop playback through stopForNativeEvent before forwarding, and are
        // dropped when already STOPPED or IDLE. Codes not handled here are forwarded unchanged.
        switch (what) {
            case 0: // EV_PLAYER_PREPARED
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "handle EV_PLAYER_PREPARED");
                if (IPlayerBase.PlayerState.PREPARING == playerState) {
                    playerState = IPlayerBase.PlayerState.PREPARED;
                    // The prepared event carries the video width and height in param1 and param2.
                    videoWidth = (int) param1;
                    videoHeight = (int) param2;
                    if (playerCallback != null) {
                        playerCallback.onEvent(0, null, param1, param2);
                    }
                } else {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "handle EV_PLAYER_PREPARED state error : " + playerState);
                    return;
                }
                break;
            case 1: // EV_PLAYER_COMPLETED
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "handle EV_PLAYER_COMPLETED");
                // Each completion lowers the shared errorCount before the state check: 0 stays 0
                // after clamping, and 7 becomes 6 and then 5.
                errorCount--;
                errorCount = MediaCodecDWDecMediaPlayer.clamp(0, 5, errorCount);
                if ((IPlayerBase.PlayerState.STOPPED == playerState) || (playerState == IPlayerBase.PlayerState.IDLE)) {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, playerTag, "handle EV_PLAYER_COMPLETED, state error");
                    return;
                }
                stopForNativeEvent();
                if (playerCallback != null) {
                    playerCallback.onEvent(1, null, param1, param2);
                }
                break;
            case 2: // EV_PLAYER_SEEK_COMPLETED
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "handle EV_PLAYER_SEEK_COMPLETED");
                if ((playerState == IPlayerBase.PlayerState.STARTED_SEEKING) || (playerState == IPlayerBase.PlayerState.PAUSED_SEEKING)) {
                    if (IPlayerBase.PlayerState.STARTED_SEEKING == playerState) {
                        playerState = IPlayerBase.PlayerState.STARTED;
                    } else if (IPlayerBase.PlayerState.PAUSED_SEEKING == playerState) {
                        playerState = IPlayerBase.PlayerState.PAUSED;
                    }
                    if (playerCallback != null) {
                        playerCallback.onEvent(2, null, param1, param2);
                    }
                } else {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "handle EV_PLAYER_SEEK_COMPLETED state error : " + playerState);
                    return;
                }
                break;
            case 3:
                // A size change stores the new width and height before forwarding.
                // readOutputBuffer's capacity check and createVideoDecoder's input size both read
                // them.
                videoWidth = (int) param1;
                videoHeight = (int) param2;
                if (playerCallback != null) {
                    playerCallback.onEvent(3, null, param1, param2);
                }
                break;
            case 6: // EV_PLAYER_START_BUFFERING
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "handle EV_PLAYER_START_BUFFERING ");
                if (playerCallback != null) {
                    playerCallback.onEvent(6, null, param1, param2);
                }
                break;
            case 7: // EV_PLAYER_ENDOF_BUFFERING
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "handle EV_PLAYER_ENDOF_BUFFERING ");
                if(playerCallback != null)
                {
                    playerCallback.onEvent(7, null, param1, param2);
                }
                break;
            case 8: // EV_PLAYER_NOMORE_DATA
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "handle EV_PLAYER_NOMORE_DATA ");
                if (playerCallback != null) {
                    playerCallback.onEvent(8, null, param1, param2);
                }
                break;
            case 9:
                if (playerCallback != null) {
                    playerCallback.onEvent(9, data, param1, param2);
                }
                break;
            case 10: // EV_PLAYER_PERISSION_TIMEOUT
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "handle EV_PLAYER_PERISSION_TIMEOUT");
                if ((IPlayerBase.PlayerState.STOPPED == playerState) || (playerState == IPlayerBase.PlayerState.IDLE)) {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, playerTag, "handle EV_PLAYER_PERISSION_TIMEOUT, state error");
                    return;
                }
                stopForNativeEvent();
                if (playerCallback != null) {
                    playerCallback.onEvent(10, null, param1, param2);
                }
                break;
            case 11: // EV_PLAYER_RETRY_CONNECT
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, playerTag, "handle EV_PLAYER_RETRY_CONNECT ");
                if (playerCallback != null) {
                    playerCallback.onEvent(11, data, param1, param2);
                }
                break;
            case 12:
                if (playerCallback != null) {
                    playerCallback.onEvent(12, data, param1, param2);
                }
                break;
            case 13: { // EV_PLAYER_SUB_FINISH
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "handle EV_PLAYER_SUB_FINISH ");
                if (playerCallback != null) {
                    playerCallback.onEvent(13, data, param1, param2);
                }
                break;
            }
            case 14: { // EV_PLAYER_SUB_ERROR
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, playerTag, "handle EV_PLAYER_SUB_ERROR ");
                if (playerCallback != null) {
                    playerCallback.onEvent(14, data, param1, param2);
                }
                break;
            }
            case 15: { // EV_PLAYER_SKIP_LOTS_OF_FRAMES
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "handle EV_PLAYER_SKIP_LOTS_OF_FRAMES ");
                if (playerCallback != null) {
                    playerCallback.onEvent(15, null, param1, param2);
                }
                break;
            }
            case 16: { // EV_PLAYER_READY_SWITCH_DEF
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "handle EV_PLAYER_READY_SWITCH_DEF ");
                if (playerCallback != null) {
                    playerCallback.onEvent(16, null, param1, param2);
                }
                break;
            }
            case 17: { // EV_PLAYER_CHANGED_SWITCH_DEF
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 40, playerTag, "handle EV_PLAYER_CHANGED_SWITCH_DEF ");
                if (playerCallback != null) {
                    playerCallback.onEvent(17, null, param1, param2);
                }
                break;
            }
            case 18: {
                if (playerCallback != null) {
                    playerCallback.onEvent(18, data, param1, param2);
                }
                break;
            }
            case 19: {
                if (playerCallback != null) {
                    playerCallback.onEvent(19, data, param1, param2);
                }
                break;
            }
            case 20: {
                if (playerCallback != null) {
                    playerCallback.onEvent(20, data, param1, param2);
                }
                break;
            }
            case 50: // EV_PLAYER_ERR_UNKNOW
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, playerTag, "handle EV_PLAYER_ERR_UNKNOW ");
                if ((IPlayerBase.PlayerState.STOPPED == playerState) || (playerState == IPlayerBase.PlayerState.IDLE)) {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, playerTag, "handle EV_PLAYER_ERR_UNKNOW, state error");
                    return;
                }
                stopForNativeEvent();
                if (playerCallback != null) {
                    playerCallback.onEvent(50, null, param1, param2);
                }
                break;
            case 51: // EV_PLAYER_URL_ERROR
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, playerTag, "handle EV_PLAYER_URL_ERROR ");
                // URL errors are acted on only while PREPARING. In any other state they are logged
                // and not forwarded.
                if (playerState != IPlayerBase.PlayerState.PREPARING) {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, playerTag, "handle EV_PLAYER_URL_ERROR state error : " + playerState);
                    return;
                }
                stopForNativeEvent();
                if (playerCallback != null) {
                    playerCallback.onEvent(51, null, param1, param2);
                }
                break;
            case 52: // EV_PLAYER_NET_ERROR
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, playerTag, "handle EV_PLAYER_NET_ERROR ");
                if ((IPlayerBase.PlayerState.STOPPED == playerState) || (playerState == IPlayerBase.PlayerState.IDLE)) {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, playerTag, "handle EV_PLAYER_NET_ERROR, state error");
                    return;
                }
                stopForNativeEvent();
                if (playerCallback != null) {
                    playerCallback.onEvent(52, null, param1, param2);
                }
                break;
            case 53: // EV_PLAYER_OPEN_FAILED
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, playerTag, "handle EV_PLAYER_OPEN_FAILED ");
                if ((IPlayerBase.PlayerState.STOPPED == playerState) || (playerState == IPlayerBase.PlayerState.IDLE)) {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, playerTag, "handle EV_PLAYER_OPEN_FAILED, state error");
                    return;
                }
                stopForNativeEvent();
                if (playerCallback != null) {
                    playerCallback.onEvent(53, null, param1, param2);
                }
                break;
            case 54: // EV_PLAYER_ERR_TIMEOUT
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, playerTag, "handle EV_PLAYER_ERR_TIMEOUT ");
                if ((IPlayerBase.PlayerState.STOPPED == playerState) || (playerState == IPlayerBase.PlayerState.IDLE)) {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, playerTag, "handle EV_PLAYER_ERR_TIMEOUT, state error");
                    return;
                }
                stopForNativeEvent();
                if (playerCallback != null) {
                    playerCallback.onEvent(54, null, param1, param2);
                }
                break;
            case 55: { // EV_PLAYER_HW_DEC_FAIL
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, playerTag, "handle EV_PLAYER_HW_DEC_FAIL ");
                if ((IPlayerBase.PlayerState.STOPPED == playerState) || (playerState == IPlayerBase.PlayerState.IDLE)) {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, playerTag, "handle EV_PLAYER_HW_DEC_FAIL, state error");
                    return;
                }
                stopForNativeEvent();
                if (playerCallback != null) {
                    playerCallback.onEvent(55, null, param1, param2);
                }
                break;
            }
            case 56: { // EV_PLAYER_STREAM_ERR
                Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, playerTag, "handle EV_PLAYER_STREAM_ERR ");
                if ((IPlayerBase.PlayerState.STOPPED == playerState) || (playerState == IPlayerBase.PlayerState.IDLE)) {
                    Logger.printTag("MediaCodecDWDecMediaPlayer.java", 0, 10, playerTag, "handle EV_PLAYER_STREAM_ERR, state error");
                    return;
                }
                stopForNativeEvent();
                if (playerCallback != null) {
                    playerCallback.onEvent(56, null, param1, param2);
                }
                break;
            }
            default: {
                if (playerCallback != null) {
                    playerCallback.onEvent(what, data, param1, param2);
                }
            }
        }
    }

    // Limits value to the range [low, high]
    public static int clamp(int low, int high, int value)
    {
        // If low > high the result is high: clamp(5, 0, 3) first gives 5, then 0. Normal cases:
        // clamp(0, 5, -1) is 0 and clamp(0, 5, 6) is 5.
        int tmp = (low > value) ? low : value;
        return (tmp > high)? high:tmp;
    }
}
