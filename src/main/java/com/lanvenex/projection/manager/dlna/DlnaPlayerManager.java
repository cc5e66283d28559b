/*
 * Drives a DLNA/UPnP media renderer for screen projection. Public calls check their input and
 * queue numbered actions on a Handler bound to the DLNA looper, and handleMessage runs each action
 * as a blocking MediaController call on that thread. A cast first resolves HTTP redirects and sets
 * the transport URI, then starts playback and a self-rescheduling auto-query loop. That loop polls
 * transport state, position and volume and turns the replies into status codes kept in volatile
 * fields. Listener callbacks are also posted to that looper, so they run after the current action.
 * connect must come first, because it creates the TransportInfo and AVPosition objects that the
 * control methods check.
 */
package com.lanvenex.projection.manager.dlna;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.utils.CloseableUtil;
import com.lanvenex.projection.api.entity.DlnaDeviceInfo;
import com.lanvenex.projection.common.data.PlayData;
import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.PlayExtraInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.inter.IConnectListener;
import com.lanvenex.projection.common.inter.IPlayerManager;
import com.lanvenex.projection.common.inter.OnMessageListener;
import com.lanvenex.projection.common.util.ProjectionPlayStatus;
import com.lanvenex.projection.manager.ITsPlayerListener;
import com.lanvenex.projection.manager.QQLivePlayPos;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.report.TMReport;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.std.av.controller.MediaController;
import org.cybergarage.upnp.std.av.server.object.item.ItemNode;
import org.cybergarage.upnp.std.av.server.object.item.UrlItemNode;
import org.cybergarage.xml.AttributeList;

public class DlnaPlayerManager
        implements IPlayerManager, Handler.Callback {
    private static final String TAG = "DlnaPlayerManager";
    /**
     * Message codes for the DLNA handler; handleMessage maps each one to a single MediaController
     * operation, and unknown codes are ignored.
     */
    private static final int ACTION_CAST = 1;
    private static final int ACTION_PLAY = 2;
    private static final int ACTION_PAUSE = 3;
    private static final int ACTION_STOP = 4;
    private static final int ACTION_SET_VOLUME = 5;
    private static final int ACTION_QUERY_VOLUME = 6;
    private static final int ACTION_SET_POSITION = 7;
    private static final int ACTION_QUERY_POSITION = 8;
    private static final int ACTION_QUERY_STATUS = 9;
    private static final int ACTION_AUTO_QUERY = 10;
    private static final int ACTION_QUERY_VOLUME_RANGE = 11;
    /**
     * Normal interval between auto-query rounds, in milliseconds; doAutoQuery subtracts the time
     * the round itself took.
     */
    private static final long AUTO_QUERY_DELAY = 2000;

    /**
     * Milliseconds after a successful setAVTransportURI within which the renderer must reach
     * TRANSITIONING or PLAYING before doQueryStatus treats the cast as failed.
     */
    private static final long MAX_WAIT_TIME_TO_PLAY = 16000;
    /**
     * Used twice in doStop, in milliseconds: as the cutoff for retrying the stop command and as
     * the longest wait for the STOPPED state.
     */
    private static final int SLEEP_AFTER_STOP = 3000;
    /**
     * Seconds before the end counted as finished in isPlayFinish when the status is 4;
     * TIME_PLAY_SKIP_ENDS is used for every other status.
     */
    private static final int TIME_STOP_SKIP_ENDS = 6;
    private static final int TIME_PLAY_SKIP_ENDS = 3;
    /**
     * A STOPPED report that arrives within this many milliseconds of the last PLAYING report is
     * ignored while mDeviceStop is set and the position is not near the end.
     */
    private static final int PLAYING_STOPPED_GAP = 3 * 1000;
    /**
     * Matches H:MM:SS-style time strings with one or two digits per field and an optional
     * three-digit fraction, which timeStringToInt drops.
     */
    private static final Pattern timePattern = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})(.\\d{3})?");

    /**
     * All device I/O runs on this handler's looper, so MediaController calls are serialized and
     * may block without stalling callers.
     */
    private final Handler mDlnaHandler;
    /**
     * Reused reply holders for position and transport queries; they are created in connect, and
     * their non-null state is the "connected" guard in every control method.
     */
    private MediaController.AVPosition mAVPosition;
    private MediaController.TransportInfo mTransportInfo;
    private volatile boolean mIsConnected = false;
    private ITsPlayerListener mPlayerListener;
    private IConnectListener mIConnectListener;
    private DeviceWrapper mDeviceWrapper;
    @Nullable
    private TsVideoInfo mTsVideoInfo;
    /**
     * Numeric playback state: the code sets 1 on TRANSITIONING or a new cast, 3 on PLAYING, 2 on
     * PAUSED_*, 4 on STOPPED after play, 5 on failure or NO_MEDIA_PRESENT, and 0 on reset or stop.
     */
    private volatile int mDeviceStatus;
    /**
     * Duration and position in whole seconds, as parsed from the renderer's time strings; a
     * duration of 0 means not yet known.
     */
    private volatile int mDeviceDuration;
    private volatile int mDevicePosition;
    /**
     * Consecutive empty transport-state replies after playback began; doQueryStatus disconnects
     * once this goes above 6.
     */
    private int mConnectBreakTimes;
    private volatile long mLastSetPositionTime;
    private volatile long mLastPlayingTime;
    /**
     * A seek in seconds that failed while paused and is replayed on the next PLAYING report; -1
     * means none is pending.
     */
    private volatile int mRetrySeekPosition = -1;
    /**
     * True while a requested seek is queued, so doQueryPosition does not send listeners a position
     * from before the seek.
     */
    private volatile boolean mDontUpdatePosition;
    /**
     * Gates the auto-query loop: doPlay sets it, and stop, failure or disconnect clear it so
     * polling ends.
     */
    private volatile boolean mEnableQueryStatus;
    /**
     * Set on the first PLAYING report of a cast; until then, state replies are judged only as
     * success or failure of the start.
     */
    private boolean mPlayed;
    /**
     * Time of the last successful setAVTransportURI; start timeouts and early position callbacks
     * are measured from it.
     */
    private long mTransportSucTime;

    /**
     * Set just before startPlay stops the renderer and cleared once the new URI is about to be
     * sent; doQueryStatus reads it when deciding whether a STOPPED report counts.
     */
    private volatile boolean mDeviceStop = false;

    public DlnaPlayerManager() {
        // Handler.Callback is this object, so every queued action arrives in handleMessage on the
        // shared DLNA looper.
        mDlnaHandler = new Handler(DlnaHelper.getDlnaThreadLooper(), this);
    }

    private void setCurVideoInfo(@NonNull TsVideoInfo tsVideoInfo) {
        mTsVideoInfo = tsVideoInfo;
    }

    @Nullable
    @Override
    public TsVideoInfo getCurrentVideoInfo() {
        return mTsVideoInfo;
    }

    /**
     * Messages are not supported on DLNA, so the listener is dropped.
     */
    @Override
    public void setOnMessageListener(OnMessageListener onMessageListener) {

    }

    @Override
    public void connect(@NonNull DeviceWrapper deviceWrapper) {
        // Only sets local state and primes the volume; no network call is made on the caller's
        // thread.
        ICLog.i(TAG, "connect:"+deviceWrapper.toString());
        mDeviceWrapper = deviceWrapper;
        // Fresh holders per connection; start, stop, pause and the other controls refuse to act
        // while these are null.
        mTransportInfo = new MediaController.TransportInfo();
        mAVPosition = new MediaController.AVPosition();
        mIsConnected = true;
        mDeviceStop = false;
        // Queues a volume-range query and then a volume query, so PlayData gets the renderer's
        // values soon after connecting.
        getVolume();
    }

    @Override
    public boolean isConnected() {
        return mIsConnected;
    }

    /**
     * Notifies the listener, then clears local state and halts polling without queuing a device
     * stop; it returns true in every case.
     */
    @Override
    public boolean disConnect(@NonNull DeviceWrapper deviceWrapper) {
        mIsConnected = false;
        QQLivePlayPos.onDisconnected();
        if (mIConnectListener != null) {
            mIConnectListener.onDisconnect(deviceWrapper);
        } else {
            ICLog.w(TAG, "can't find IConnectListener");
        }
        // reset=true, stopDevice=false: the renderer is left as it is, but status, position and
        // the auto-query loop are cleared.
        stop(true, false);
        return true;
    }

    @Override
    public DeviceWrapper getConnectDeviceWrapper() {
        return mDeviceWrapper;
    }

    @Override
    public void start(@NonNull TsVideoInfo tsVideoInfo) {
        if (mTransportInfo == null || mAVPosition == null) {
            ICLog.e(TAG, "start fail,connect first");
            return;
        }

        if (TextUtils.isEmpty(tsVideoInfo.url)) {
            ICLog.e(TAG, "start fail,url is empty");
            return;
        }
        // The TsVideoInfo travels in message.obj; startPlay rejects any other type.
        Message message = Message.obtain();
        message.what = ACTION_CAST;
        message.obj = tsVideoInfo;
        mDlnaHandler.sendMessage(message);
    }

    @Override
    public void stop() {
        if (mTransportInfo == null || mAVPosition == null) {
            ICLog.e(TAG, "stop fail,connect first");
            return;
        }

        // Resets local state before queuing ACTION_STOP, so the next poll cannot report the old
        // position.
        stop(true, true);
    }

    @Override
    public void pause() {
        if (mTransportInfo == null || mAVPosition == null) {
            ICLog.e(TAG, "pause fail,connect first");
            return;
        }
        ICLog.i(TAG, "pause call");
        mDlnaHandler.sendEmptyMessage(ACTION_PAUSE);
    }

    @Override
    public void resume() {
        if (mTransportInfo == null || mAVPosition == null) {
            ICLog.e(TAG, "resume fail,connect first");
            return;
        }
        ICLog.i(TAG, "resume call");
        mDlnaHandler.sendEmptyMessage(ACTION_PLAY);
    }

    @Override
    public void retryStart() {
        if (mTransportInfo == null || mAVPosition == null) {
            ICLog.e(TAG, "retryStart fail,connect first");
            return;
        }
        ICLog.i(TAG, "retryStart call");
        boolean isConnect = mDeviceWrapper != null;
        if (isConnect) {
            stop();
            TsVideoInfo curVideoInfo = getCurrentVideoInfo();
            if (curVideoInfo != null) {
                start(curVideoInfo);
            } else {
                ICLog.e(TAG, "retryStart failed because of curVideoInfo is null");
            }
        }
    }

    @Override
    public void seek() {
        if (mTransportInfo == null || mAVPosition == null) {
            ICLog.e(TAG, "seek fail,connect first");
            return;
        }
        // Steps 15 seconds forward. Example: position 95 and duration 100 gives 110, which is past
        // the end, so the target becomes the video info's duration (100 if it holds that value).
        int duration = getDuration();
        int pos = mDevicePosition + 15;
        if (duration > 0 && pos > duration) {
            TsVideoInfo curVideoInfo = getCurrentVideoInfo();
            pos = (int) (curVideoInfo != null ? curVideoInfo.duration : 0);
        }
        setPosition(pos);
    }

    @Override
    public void rewind() {
        if (mTransportInfo == null || mAVPosition == null) {
            ICLog.e(TAG, "rewind fail,connect first");
            return;
        }
        // Steps 15 seconds back and stops at 0. Example: position 10 gives -5, which becomes 0.
        int pos = mDevicePosition - 15;
        pos = pos < 0 ? 0 : pos;
        setPosition(pos);
    }

    @Override
    public void volumeUp() {
        // PlayData applies the one-step change to its cached volume; the resulting percent goes to
        // the renderer through setVolume.
        Volume volume = PlayData.getInstance().volumeUp(1);
        if (volume != null) {
            setVolume(volume.percent);
        }
    }

    @Override
    public void volumeDown() {
        Volume volume = PlayData.getInstance().volumeDown(1);
        if (volume != null) {
            setVolume(volume.percent);
        }
    }

    @Override
    public void setVolume(int percent) {
        if (mTransportInfo == null || mAVPosition == null) {
            ICLog.e(TAG, "setVolume fail,connect first");
            return;
        }
        ICLog.i(TAG, "setVolume " + percent);
        // Clamped to 0..100 and carried in arg2; doSetVolume passes the value to the renderer
        // unchanged.
        int volume = percent;
        if (volume < 0) {
            volume = 0;
        } else if (volume > 100) {
            volume = 100;
        }
        mDlnaHandler.obtainMessage(ACTION_SET_VOLUME, 0, volume).sendToTarget();
    }

    @Override
    public Volume getVolume() {
        // Range before value, because the handler runs them first-in first-out; the returned
        // Volume is the cached one from before these queries complete.
        mDlnaHandler.sendEmptyMessage(ACTION_QUERY_VOLUME_RANGE);
        mDlnaHandler.sendEmptyMessage(ACTION_QUERY_VOLUME);
        return PlayData.getInstance().getVolume();
    }

    @Override
    public void seekTo(int seconds) {
        if (mTransportInfo == null || mAVPosition == null) {
            ICLog.e(TAG, "seekTo fail,connect first");
            return;
        }
        ICLog.i(TAG, "seekTo:"+seconds);
        setPosition(seconds);
    }

    @Override
    public void setClarity(ClarityInfo clarityInfo) {
        ICLog.w(TAG, "Does not support this feature");
    }

    @Override
    public void sendCommand(TmMessage message) {
        ICLog.w(TAG, "Does not support this feature");
    }

    @Override
    public void setConnectListener(IConnectListener connectListener) {
        mIConnectListener = connectListener;
    }

    @Override
    public void setNextVideo(TsVideoInfo tsVideoInfo) {
        ICLog.w(TAG, "Does not support this feature");
    }

    @Override
    public void setPlayerListener(ITsPlayerListener listener) {
        mPlayerListener = listener;
    }

    /**
     * Prefers the duration reported by the renderer and falls back to the video info's duration
     * while the device has reported none; returns 0 if neither is known.
     */
    private int getDuration() {
        if (mDeviceDuration == 0) {
            TsVideoInfo curTsVideoInfo = getCurrentVideoInfo();
            return curTsVideoInfo != null ? (int) curTsVideoInfo.duration : 0;
        }
        return mDeviceDuration;
    }

    public void setPosition(int secondPosition) {
        ICLog.i(TAG, "setPosition(pos=" + secondPosition + ") devPos=" + mDevicePosition);

        // 仅在播放(3)或暂停(2)时允许seek
        if (mDeviceStatus != 3
                && mDeviceStatus != 2) {
            return;
        }

        // Negative targets are dropped; rewind already floors its target at 0.
        if (secondPosition < 0) {
            return;
        }

        // Sets the position at once, so repeated seek or rewind calls build on the requested
        // target instead of a stale polled value.
        mDevicePosition = secondPosition;
        mRetrySeekPosition = -1;
        // Holds back position callbacks until doSetPosition runs on the handler and clears this
        // flag.
        mDontUpdatePosition = true;
        mDlnaHandler.obtainMessage(ACTION_SET_POSITION, 0, secondPosition).sendToTarget();
    }

    private void startPlay(
            Object obj,
            @NonNull MediaController mc,
            Device renderDevice,
            @NonNull DeviceWrapper deviceWrapper) {
        // handleMessage passes msg.obj through untyped, so the type is checked here.
        if (!(obj instanceof TsVideoInfo)) {
            ICLog.e(TAG, "startPlay error, msg.obj isn't TsVideoInfo");
            return;
        }

        setCurVideoInfo((TsVideoInfo) obj);
        TsVideoInfo tsVideoInfo = getCurrentVideoInfo();

        StringBuilder sb = new StringBuilder();
        sb.append('{');
        if (tsVideoInfo.clarityList != null) {
            for (ClarityInfo clarityInfo : tsVideoInfo.clarityList) {
                if (sb.length() > 1) {
                    sb.append(',');
                }
                sb.append('[')
                        .append(clarityInfo.name)
                        .append(']');
            }
        }
        sb.append('}');
        // Stops the renderer and clears state before the new URI is sent, unless a stop is already
        // in progress; doStop blocks this thread until the renderer reports STOPPED or
        // SLEEP_AFTER_STOP runs out.
        if (!mDeviceStop) {
            mDeviceStop = true;
            doStop(mc, renderDevice, deviceWrapper);
            reset();
        }
        report("t_projection_dlna_start", new HashMap<>(4));
        // Returns the MediaController result of setting the transport URI; 0 counts as success
        // here.
        int result = setAvRet(tsVideoInfo,mc,renderDevice);

        if(result == 0){
            // The start timeout in doQueryStatus and the early-callback filter in doCallBack are
            // both measured from this time.
            mTransportSucTime = System.currentTimeMillis();
            mDeviceStatus = 1;
            //commit status
            doCallBack();
            // doPlay also starts the auto-query loop, so status reports follow from here whether
            // or not play succeeded.
            int ret = doPlay(mc, renderDevice, deviceWrapper);
            if (ret != 0) {
                HashMap<String, String> params = new HashMap<>(4);
                params.put("error", "do_start_fail");
                report("t_projection_dlna_error", params);
            }
            ICLog.i(TAG, "do dlna device Play Ret:" + ret);
        } else {
            mDeviceStatus = 5;
            doCallBack();
            // Posted instead of called directly, so the status-5 callback queued by doCallBack
            // runs before the disconnect.
            mDlnaHandler.post(() -> disConnect(mDeviceWrapper));
            HashMap<String, String> params = new HashMap<>(4);
            params.put("error", "trans_fail");
            report("t_projection_dlna_error", params);
            ICLog.i(TAG, "do dlna device Play t_projection_dlna_error");
        }
    }

    private String handlSamsung(String url){
        // Opens the URL, follows redirects and returns the final address when it is a different
        // network URL; on any exception, or when the URL did not change, the input URL is
        // returned.
        InputStream is = null;
        String Location = url;
        try{
            HttpURLConnection conn = null;
            conn = (HttpURLConnection) NetHttpMonitor.openConnection(new URL(url));
            // Bounds both connect and read to 15 seconds, because this blocks the DLNA thread
            // during a cast.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setInstanceFollowRedirects(true);
            is = conn.getInputStream();
            // After redirects are followed, getURL reflects the final location; the input stream
            // is opened only to trigger the request.
            Location = conn.getURL().toString();

            if (URLUtil.isNetworkUrl(Location) && !url.equals(Location)) {
                ICLog.i(TAG, String.format("doFetched. Redirected to %s", Location));
            } else {
                Location = url;
            }
        }catch (Exception e){
            e.printStackTrace();
            Location = url;
            ICLog.e(TAG, "302 fail:"+e.toString());
        } finally {
            // Closed in finally, so the stream is released on success and on error.
            CloseableUtil.close(is, "DlnaPlayerManager");
        }

        return Location;
    }

    private int setAvRet(@NonNull TsVideoInfo tsVideoInfo,@NonNull MediaController mc, Device renderDevice){
        int result = -1;

        // Builds the DIDL item for setAVTransportURI: a videoItem with optional creator and date,
        // and a title taken from the first non-empty of pidTitle, cidTitle and vidTitle.
        UrlItemNode item = new UrlItemNode();
        item.setUPnPClass("object.item.videoItem");
        PlayExtraInfo playExtraInfo = tsVideoInfo.playExtraInfo;
        if (playExtraInfo != null) {
            if (!TextUtils.isEmpty(playExtraInfo.creator)) {
                ICLog.i(TAG, "startPlay,creator:" + playExtraInfo.creator);
                item.setCreator(playExtraInfo.creator);
            }
            if (!TextUtils.isEmpty(playExtraInfo.date)) {
                ICLog.i(TAG, "startPlay,date:" + playExtraInfo.date);
                item.setDate(playExtraInfo.date);
            }
        }
        if (!TextUtils.isEmpty(tsVideoInfo.pidTitle)) {
            item.setTitle(tsVideoInfo.pidTitle);
        } else if (!TextUtils.isEmpty(tsVideoInfo.cidTitle)) {
            item.setTitle(tsVideoInfo.cidTitle);
        } else if (!TextUtils.isEmpty(tsVideoInfo.vidTitle)) {
            item.setTitle(tsVideoInfo.vidTitle);
        }

        // Fixed ids of 0 for parent, restricted and item.
        item.setParentID(0);
        item.setRestricted(0);
        item.setID(0);

        //提前解析url的302跳转，把最终地址交给设备
        tsVideoInfo.url = handlSamsung(tsVideoInfo.url);

        // Builds the protocolInfo string for the resource element; the DLNA fields are sent
        // exactly as written.
        StringBuilder sb = new StringBuilder("http-get:*:");
        sb.append("video/mp4").append(":")
                .append("DLNA.ORG_PN=MP3;")
                .append("DLNA.ORG_OP=01;")
                .append("DLNA.ORG_FLAGS=01500000000000000000000000000000");
        String protoInfo = sb.toString();
        String url = tsVideoInfo.url;
        if (url != null) {
            // The resource gets an HTML-escaped URL because it is embedded in XML, while setUrl
            // keeps the raw one.
            url = TextUtils.htmlEncode(url);
        }

        AttributeList attributeList = new AttributeList();

        item.setUrl(tsVideoInfo.url);
        item.setResource(url, protoInfo, attributeList);
        List<ItemNode> extraList = getExtraList(tsVideoInfo.playExtraInfo);

        // Cleared before sending, so STOPPED reports about the new media are judged in
        // doQueryStatus without the earlier stop in progress.
        mDeviceStop = false;
        result = mc.setAVTransportURI(renderDevice, item, extraList);
        // A result of 1 triggers exactly one more attempt; any other result is returned as it is.
        if (result == 1) {
            result = mc.setAVTransportURI(renderDevice, item, extraList);
        }

        ICLog.i(TAG, "startPlay title=" + item.getTitle() + ", mc=" + mc
                + ", render="
                + (renderDevice != null ? renderDevice.getFriendlyName() : null)
                + " status=" + mDeviceStatus
                + " offset:" + tsVideoInfo.offset
                + " url=" + item.getUrl()
                + " ret:" + result);

        return result;
    }

    /**
     * Turns each key/value of the extra item map into an ItemNode with no properties or
     * attributes; returns null when there is nothing to add.
     */
    private List<ItemNode> getExtraList(PlayExtraInfo playExtraInfo) {
        List<ItemNode> extraList = null;

        if (playExtraInfo != null
                && playExtraInfo.getItemNodeList() != null
                && playExtraInfo.getItemNodeList().size() > 0) {
            extraList = new ArrayList<>();
            for (Map.Entry<String, String> entry : playExtraInfo.getItemNodeList().entrySet()) {
                ItemNode node = new ItemNode();
                node.clearPropertyList();
                node.clearAttributeList();
                node.setName(entry.getKey());
                node.setValue(entry.getValue());
                extraList.add(node);
            }
            ICLog.i(TAG, "extraNode: " + extraList.toString());
        }

        return extraList;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only ACTION_STOP carries its own DeviceWrapper, taken at queue time; every other action
        // uses the current connection, and the action is dropped when neither exists.
        DeviceWrapper deviceWrapper = null;
        if (msg.what == ACTION_STOP) {
            deviceWrapper = (DeviceWrapper) msg.obj;
        }
        if (deviceWrapper == null) {
            deviceWrapper = mDeviceWrapper;
        }
        if (deviceWrapper == null) {
            ICLog.e(TAG, "handleMessage(what="+msg.what+") device=null)");
            return false;
        }

        MediaController mc = DlnaHelper.getMediaController();
        // Assumes the wrapper holds a DlnaDeviceInfo; the UPnP Device inside it is the renderer
        // that every call targets.
        Device renderDevice = ((DlnaDeviceInfo) deviceWrapper.getDevice()).getDevice();

        switch (msg.what) {
            case ACTION_CAST:
                startPlay(msg.obj, mc, renderDevice, deviceWrapper);
                break;
            case ACTION_PLAY:
                doPlay(mc, renderDevice, deviceWrapper);
                break;
            case ACTION_PAUSE:
                doPause(mc, renderDevice, deviceWrapper);
                break;
            case ACTION_STOP:
                doStop(mc, renderDevice, deviceWrapper);
                break;
            case ACTION_QUERY_POSITION:
                doQueryPosition(mc, renderDevice);
                break;
            case ACTION_QUERY_STATUS:
                doQueryStatus(msg.arg1, mc, renderDevice);
                break;
            case ACTION_AUTO_QUERY:
                doAutoQuery(msg, mc, renderDevice);
                break;
            case ACTION_SET_VOLUME:
                doSetVolume(msg.arg2, mc, renderDevice, deviceWrapper);
                break;
            case ACTION_QUERY_VOLUME:
                doQueryVolume(mc, renderDevice);
                break;
            case ACTION_QUERY_VOLUME_RANGE:
                doQueryVolumeRange(mc, renderDevice);
                break;
            case ACTION_SET_POSITION:
                doSetPosition(msg.arg2, mc, renderDevice);
                break;
            default:
                break;
        }

        // Returning false in every case lets the Handler's own handleMessage run as well.
        return false;
    }

    private void doPause(MediaController mc, Device renderDevice, DeviceWrapper deviceWrapper) {
        // Retries once when the first pause call returns false; the final result is reported and
        // logged.
        boolean ret = mc.pause(renderDevice);
        if (!ret) {
            ret = mc.pause(renderDevice);
        }

        HashMap<String, String> params = new HashMap<>(4);
        params.put("ret", String.valueOf(ret));
        report("t_projection_dlna_pause", params);
        ICLog.i(TAG, "handleMessage(PAUSE)=" + ret + ", renderer=" + renderDevice
                + ", status=" + mDeviceStatus);
    }

    private int doPlay(MediaController mc, Device renderDevice, DeviceWrapper deviceWrapper) {
        // A result of 2 triggers a single retry.
        int ret = mc.play(renderDevice);
        if (ret == 2) {
            ret = mc.play(renderDevice);
        }

        ICLog.i(TAG, "doPlay()=" + ret + ", renderer=" + renderDevice.getLocation());
        // Enables polling and replaces any queued auto-query with an immediate one, so only one
        // polling chain runs.
        mEnableQueryStatus = true;
        mDlnaHandler.removeMessages(ACTION_AUTO_QUERY);
        mDlnaHandler.sendEmptyMessage(ACTION_AUTO_QUERY);
        return ret;
    }

    /**
     * Adds the device id, name and, when present, manufacturer, model and model description, plus
     * the current URL, to the params before sending the event.
     */
    private void report(@NonNull String tag, @NonNull HashMap<String, String> params) {
        if (mDeviceWrapper != null) {
            params.put("id", mDeviceWrapper.getId());
            params.put("name", mDeviceWrapper.getName());
            DlnaDeviceInfo deviceInfo = (DlnaDeviceInfo) mDeviceWrapper.getDevice();
            if (deviceInfo.getDevice() != null) {
                params.put("manufacture", deviceInfo.getDevice().getManufacture());
                params.put("model", deviceInfo.getDevice().getModelName());
                params.put("modelDescription", deviceInfo.getDevice().getModelDescription());
            }
        }
        TsVideoInfo tsVideoInfo = getCurrentVideoInfo();
        if (tsVideoInfo != null) {
            params.put("url", tsVideoInfo.url);
        }
        TMReport.reportODKEvent(tag, params);
    }

    /**
     * Clears playback tracking for a new session; mDeviceStop, mLastPlayingTime and
     * mEnableQueryStatus are left as they are.
     */
    private void reset() {
        mDeviceStatus = 0;
        mDeviceDuration = 0;
        mDevicePosition = 0;
        mConnectBreakTimes = 0;
        mPlayed = false;
        mTransportSucTime = 0;
        mRetrySeekPosition = -1;
        mDontUpdatePosition = false;
    }

    private void stop(boolean reset, boolean stopDevice) {
        // Disabling the flag and removing queued auto-queries ends the polling loop; a round
        // already running finds the flag off in doQueryStatus.
        mEnableQueryStatus = false;
        mConnectBreakTimes = 0;
        mDlnaHandler.removeMessages(ACTION_AUTO_QUERY);

        ICLog.i(TAG, "stop reset=" + reset + ", stopDevice=" + stopDevice);

        if (reset) {
            reset();
        }
        if (stopDevice) {
            mDeviceStatus = 0;
            // The wrapper goes in obj, so the stop targets this device even if the connection
            // changes before the message runs.
            mDlnaHandler.obtainMessage(ACTION_STOP, mDeviceWrapper).sendToTarget();
        }
    }

    /**
     * 自动查询用；根据设备响应实际情况尽量保证2s取一次。
     *
     * @param msg       消息
     * @param mc        MediaController
     * @param renderDev Renderer Device
     */
    private void doAutoQuery(Message msg, MediaController mc, Device renderDev) {
        // One round: query state, and only while status is 3 and a state came back, query position
        // and then volume (fetching the range first if no maximum is cached).
        long start = System.currentTimeMillis();
        String transStat = doQueryStatus(0, mc, renderDev);

        if (!TextUtils.isEmpty(transStat)) {
            if (mDeviceStatus == 3) {
                doQueryPosition(mc, renderDev);
                // Volume is polled only after a position above 0 has been seen.
                if (mDevicePosition > 0) {
                    if (PlayData.getInstance().getVolume().max == 0) {
                        queryVolumeRange();
                    }
                    doQueryVolume(mc, renderDev);
                }
            }
        }

        // Reschedules itself unless the status is 5 or 0 or polling was disabled during this
        // round.
        if (mDeviceStatus != 5
                && mDeviceStatus != 0
                && mEnableQueryStatus) {
            // Polls every 333 ms while playing with an unknown duration, and otherwise every 2000
            // ms less the time this round took. Example: a 500 ms round gives a 1500 ms delay; a
            // round over 2000 ms reschedules at once.
            long delay = (mDeviceDuration == 0
                    && mDeviceStatus == 3) ? 333 : AUTO_QUERY_DELAY;

            delay = delay - (System.currentTimeMillis() - start);
            if (delay > 0) {
                msg.getTarget().sendEmptyMessageDelayed(ACTION_AUTO_QUERY, delay);
            } else {
                msg.getTarget().sendEmptyMessage(ACTION_AUTO_QUERY);
            }
        }
    }

    private void doQueryPosition(MediaController mc, Device renderDevice) {
        if (mDeviceStatus != 3) {
            return;
        }
        // Cleared first so a failed or partial reply cannot leave the previous values to be parsed
        // again.
        mAVPosition.setCurrentPosition(null);
        mAVPosition.setTrackDuration(null);
        boolean ret = mc.getPositionInfo(renderDevice, mAVPosition);

        TsVideoInfo tinfo = getCurrentVideoInfo();
        long vDuration = tinfo != null ? tinfo.duration : -1;
        ICLog.i(TAG,
                "doQueryPosition()=" + ret
                        + " newPos=" + mAVPosition.getCurrentPosition()
                        + " newDuration=" + mAVPosition.getTrackDuration()
                        + " oldPos=" + mDevicePosition
                        + " oldDuration=" + mDeviceDuration
                        + " vInfoDuration=" + vDuration
                        + " status=" + mDeviceStatus
                        + " lastSetPosTime=" + mLastSetPositionTime
                        + " DontUpdatePos=" + mDontUpdatePosition
                        + " mTransportSucTime:" + mTransportSucTime
                        + " now:" + System.currentTimeMillis());

        if (ret && mDeviceStatus == 3) {
            int newDuration = timeStringToInt(mAVPosition.getTrackDuration());
            // Asks the renderer for the media duration only when the position reply had none and
            // no duration is known yet; a non-positive result keeps the old value.
            if (newDuration <= 0 && mDeviceDuration == 0) {
                String duration = mc.getMediaDuration(renderDevice);
                newDuration = timeStringToInt(duration);
            }
            if (newDuration > 0) {
                mDeviceDuration = newDuration;
            }
            mDevicePosition = timeStringToInt(mAVPosition.getCurrentPosition());

            // Callbacks are held back while a requested seek is pending, so listeners do not see
            // the position jump back.
            if (!mDontUpdatePosition) {
                doCallBack();
            }
        }
    }

    private void doQueryVolume(MediaController mc, Device renderDev) {
        String vStr = mc.getVolume(renderDev);
        ICLog.i(TAG, "doQueryVolume()=" + vStr + "" + " , status=" + mDeviceStatus);
        try {
            if (!TextUtils.isEmpty(vStr)) {
                // Compared with the cached percent; when they differ and a listener is set, the
                // cache is updated and the listener is told. With no listener, the cache is not
                // updated.
                int curVolume = PlayData.getInstance().getVolume().percent;
                int newVolume = Integer.parseInt(vStr);
                if (curVolume != newVolume) {
                    if (mPlayerListener != null) {
                        PlayData.getInstance().setVolume(newVolume);
                        mPlayerListener.onVolumeChanged(PlayData.getInstance().getVolume());
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void doQueryVolumeRange(MediaController mc, Device renderDev) {
        String volumeRangeStr = mc.getVolumeDbRange(renderDev);
        ICLog.i(TAG, "doQueryVolumeRange()=" + volumeRangeStr + ", status=" + mDeviceStatus);
        if (volumeRangeStr != null) {
            // Expects two space-separated numbers and keeps the second as the maximum if it is
            // positive. Example: "0 100" sets max to 100; a single token or a non-number changes
            // nothing.
            String[] arr = volumeRangeStr.split(" ");
            if (arr.length == 2 && !TextUtils.isEmpty(arr[1])) {
                Volume volume = PlayData.getInstance().getVolume();
                try {
                    if (Integer.parseInt(arr[1]) > 0) {
                        volume.max = Integer.parseInt(arr[1]);
                        PlayData.getInstance().setVolume(volume);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void doCallBack() {
        // Posted, so the fields are read when the runnable runs, not when it is queued; the
        // current TsVideoInfo is updated in place before the listener sees it.
        mDlnaHandler.post(() -> {

            TsVideoInfo tinfo = getCurrentVideoInfo();
            if (tinfo != null) {
                tinfo.offset = mDevicePosition;
                tinfo.duration = mDeviceDuration;
                tinfo.status = ProjectionPlayStatus.getStatusFromDlna(mDeviceStatus);

                long now = System.currentTimeMillis();
                // Drops reports with a position above 0 that come within 1 second of the transport
                // URI being set.
                if (now - mTransportSucTime < 1000 && mDevicePosition > 0) {
                    ICLog.w(TAG, "doCallBack,忽略 " + mDevicePosition + " " + "time:" + now + " mTransportSucTime:" + mTransportSucTime);

                } else if (mPlayerListener != null && !TextUtils.equals(tinfo.status, "idle")) {
                    ICLog.i(TAG, "doCallBack,offset=" + tinfo.offset + ",duration=" + tinfo.duration + ",status=" + tinfo.status);
                    mPlayerListener.onPlayChange(tinfo.status, tinfo);
                } else {
                    ICLog.w(TAG, "doCallBack,忽略 " + tinfo.status);
                }
            }
        });
    }

    /**
     * 查询状态。
     *
     * @param action    查询来源，仅用于日志
     * @param mc        MediaController
     * @param renderDev Render Device
     * @return String
     */
    private String doQueryStatus(int action, MediaController mc, Device renderDev) {
        // The TransportInfo holder is filled by the call, and its status field is used below to
        // tell ERROR_OCCURRED from other STOPPED reports; a null state becomes an empty string.
        String transStat = mc.getTransportState(renderDev, mTransportInfo);
        transStat = transStat == null ? "" : transStat;

        TsVideoInfo tinfo = getCurrentVideoInfo();
        long curPosition = tinfo != null ? tinfo.offset : -1;
        long duration = tinfo != null ? tinfo.duration : -1;
        ICLog.i(TAG, "doQueryStatus(action=" + action + ")=" + transStat
                + " transStatus=" + mTransportInfo.status + " transSpeed="
                + mTransportInfo.speed + " status=" + mDeviceStatus
                + " enableQueryStatus=" + mEnableQueryStatus
                + " position=" + curPosition
                + " duration=" + duration);

        if (!mEnableQueryStatus) {
            return null;
        }

        // A failed session ends polling here and makes no further state changes.
        if (mDeviceStatus == 5) {
            mEnableQueryStatus = false;
            mDlnaHandler.removeMessages(ACTION_AUTO_QUERY);
            return null;
        }

        boolean callback = false;
        int oldDeviceStatus = mDeviceStatus;

        if ("STOPPED".equals(transStat)) {
            // A STOPPED report before play began keeps the status and only asks for a callback,
            // which the start-failure check below then accepts or drops.
            if (mPlayed) {
                mDeviceStatus = 4;
                // An early STOPPED while mDeviceStop is set is ignored when PLAYING was seen
                // within PLAYING_STOPPED_GAP; otherwise it is reported. Any other STOPPED after
                // play, such as one at the end, also stops the renderer.
                if (!isPlayFinish(mDevicePosition) && mDeviceStop) {
                    if (System.currentTimeMillis() - mLastPlayingTime <= PLAYING_STOPPED_GAP) {
                        ICLog.i(TAG, "ignore this stopped oldStatus:" + oldDeviceStatus);
                        mDeviceStatus = oldDeviceStatus;
                    } else {
                        callback = true;
                    }
                } else {
                    doStop(mc, renderDev, mDeviceWrapper);
                    callback = true;
                }
            } else {
                callback = true;
            }
        } else if (transStat.startsWith("PAUSED_")) {
            if (mPlayed) {
                mDeviceStatus = 2;
            }
            callback = true;
        } else if ("PLAYING".equals(transStat)) {
            mLastPlayingTime = System.currentTimeMillis();
            mDeviceStatus = 3;
            mPlayed = true;
            callback = true;
            // A seek that failed while paused is replayed once playback resumes.
            if (mRetrySeekPosition >= 0) {
                int position = mRetrySeekPosition;
                mRetrySeekPosition = -1;
                doSetPosition(position, mc, renderDev);
            }
        } else if ("TRANSITIONING".equals(transStat)) {
            mDeviceStatus = 1;
            callback = true;
        } else if ("NO_MEDIA_PRESENT".equals(transStat)) {
            // NO_MEDIA_PRESENT means failure only after play began or at least 5000 ms after the
            // URI was set; before that the status stays the same.
            if (mPlayed || System.currentTimeMillis() - mTransportSucTime >= 5000) {
                mDeviceStatus = 5;
                callback = true;
            }
        } else {
            callback = true;
        }

        ICLog.i(TAG, "query status oldStatus:" + oldDeviceStatus
                + " deviceStatus:" + mDeviceStatus + " state:" + transStat + " played:" + mPlayed
                + " userStop:" + mDeviceStop + " TransportInfoStatus:" + mTransportInfo.status);
        // 未播放成功时，查询到ERROR_OCCURRED或无媒体状态，
        // 或者超过16秒仍未进入播放状态，认为播放失败。
        if (!mPlayed) {
            // Before the first PLAYING, callbacks are sent only on failure: STOPPED with
            // ERROR_OCCURRED, status 5, or more than 16000 ms since the URI was set without
            // TRANSITIONING or PLAYING.
            boolean isError = "STOPPED".equals(transStat)
                    && "ERROR_OCCURRED".equals(mTransportInfo.status);
            boolean isFileNotSupport = isError || mDeviceStatus == 5;
            boolean isTimeout = System.currentTimeMillis() - mTransportSucTime > MAX_WAIT_TIME_TO_PLAY
                    && !"TRANSITIONING".equals(transStat) && !"PLAYING".equals(transStat);
            boolean isFailed = isFileNotSupport || isTimeout;
            ICLog.i(TAG, "query status failed:" + isFailed + "  fileNotSupport:" + isFileNotSupport);
            if (isFailed) {
                mDeviceStatus = 5;
                callback = true;

                HashMap<String, String> params = new HashMap<>(4);
                params.put("error", "get_status");
                report("t_projection_dlna_error", params);
            } else {
                callback = false;
            }
        } else {
            if (!TextUtils.isEmpty(transStat)) {
                mConnectBreakTimes = 0;
            } else {
                // Counts consecutive empty replies after play began; the seventh disconnects and
                // ends polling, and a non-empty reply resets the count.
                if (++mConnectBreakTimes > 6) {
                    ICLog.i(TAG, "mConnectBreakTimes max,call onDisconnect");
                    disConnect(mDeviceWrapper);
                    mEnableQueryStatus = false;
                }
                callback = false;
            }
        }

        // The first move from status 1 to 3 is reported once as a successful start.
        if (oldDeviceStatus == 1 && callback && mDeviceStatus == 3) {
            HashMap<String, String> params = new HashMap<>(4);
            report("t_projection_dlna_start_succ", params);
            ICLog.i(TAG, String.format("t_projection_dlna_start_succ ,DlnaHelper.selectDevice(%s)", mDeviceWrapper.getName()));
        }

        // The callback is queued before stop(true, false), which is queued after it, so the
        // callback runs before that reset.
        if (callback) {
            doCallBack();
            // Status 4 means playback ended or was stopped on the device, so local state is
            // cleared afterwards.
            if (mDeviceStatus == 4) {
                mDlnaHandler.post(() -> stop(true, false));
            }
        }

        return transStat;
    }

    private void doStop(MediaController mc, Device renderDev, DeviceWrapper deviceWrapper) {
        long start = System.currentTimeMillis();
        // The first result is reported before any retry, so the event shows whether the first
        // attempt succeeded.
        boolean ret = mc.stop(renderDev);

        HashMap<String, String> params = new HashMap<>(4);
        params.put("ret", String.valueOf(ret));
        report("t_projection_dlna_stop", params);

        // Retries only if the failed attempt returned within SLEEP_AFTER_STOP.
        if (!ret && System.currentTimeMillis() - start <= SLEEP_AFTER_STOP) {
            ret = mc.stop(renderDev);
        }

        ICLog.i(TAG, "handleMessage(STOP)=" + ret + ", renderer=" + renderDev
                + "(" + (renderDev != null ? renderDev.getFriendlyName() : null) + ")"
                + ", status=" + mDeviceStatus
                + ", SLEEP_AFTER_STOP=" + SLEEP_AFTER_STOP);
        if (ret) {
            // 等待设备进入STOPPED状态，最多等待SLEEP_AFTER_STOP
            start = System.currentTimeMillis();
            // Polls every 100 ms, blocking the DLNA thread, until the renderer reports STOPPED or
            // 3000 ms pass; an interrupt ends the wait early.
            while (true) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
                if ("STOPPED".equals(mc.getTransportState(renderDev, null))
                        || System.currentTimeMillis() - start > SLEEP_AFTER_STOP) {
                    break;
                }
            }
        }
    }

    private void queryVolumeRange() {
        ICLog.i(TAG, "queryVolumeRange status=" + mDeviceStatus);
        // Queued instead of run inline, so it runs after the current auto-query round.
        mDlnaHandler.obtainMessage(ACTION_QUERY_VOLUME_RANGE, mDeviceWrapper).sendToTarget();
    }

    /**
     * Converts a renderer time string to whole seconds; null, empty or non-matching input gives 0.
     * Example: "01:02:03.500" gives 3600 + 120 + 3 = 3723.
     */
    private int timeStringToInt(String timeStr) {
        int seconds = 0;

        if (timeStr == null) {
            return 0;
        }

        Matcher matcher = timePattern.matcher(timeStr);
        if (matcher.matches()) {
            try {
                int h = Integer.parseInt(matcher.group(1));
                int m = Integer.parseInt(matcher.group(2));
                int s = Integer.parseInt(matcher.group(3));
                seconds = h * 60 * 60 + m * 60 + s;
            } catch (Exception e) {
                e.printStackTrace();
                ICLog.i(TAG, "" + e.getMessage());
            }
        }

        return seconds;
    }

    private void doSetVolume(int volume, MediaController mc, Device renderDev, DeviceWrapper deviceWrapper) {
        boolean ret = mc.setVolume(renderDev, volume);

        if (!ret) {
            ret = mc.setVolume(renderDev, volume);
        }
        ICLog.i(TAG, "handleMessage(SET_VOLUME, v=" + volume + ")=" + ret + ", renderer=" + renderDev
                + ", status=" + mDeviceStatus);
        if (ret) {
            // PlayData changes only if the renderer accepted the volume, but the listener is told
            // in either case, so after a failure it receives the old cached value.
            PlayData.getInstance().setVolume(volume);//同步设置
        }
        if (mPlayerListener != null) {
            mPlayerListener.onVolumeChanged(PlayData.getInstance().getVolume());
        }
    }

    private void doSetPosition(int pos, MediaController mc, Device renderDev) {
        boolean ret = false;
        String target = "";
        // Cleared first, so position callbacks resume unless a failed seek while paused sets the
        // flag again.
        mDontUpdatePosition = false;

        if (mDeviceStatus == 3
                || mDeviceStatus == 2) {
            int sec, min, hour;
            // Splits seconds into the HH:MM:SS target. Example: 3723 gives hour 1, minute 2,
            // second 3, so "01:02:03".
            sec = pos % 60;
            min = (pos / 60) % 60;
            hour = pos / 3600;
            target = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, min, sec);
            ret = mc.seek(renderDev, target);
            if (!ret) {
                ret = mc.seek(renderDev, target);
            }
            if (ret) {
                mRetrySeekPosition = -1;
                mLastSetPositionTime = System.currentTimeMillis();
            } else {
                // When paused, a failed seek is kept in mRetrySeekPosition and replayed on the
                // next PLAYING report; when playing, it is dropped.
                if (mDeviceStatus == 2) {
                    mDontUpdatePosition = true;// 因为暂停，不会取position到本地，再求一个position不合理,
                    // 故先让它自己取
                    mRetrySeekPosition = pos;// save position to vid's lifecycle
                } else {
                    mLastSetPositionTime = 0;
                    mRetrySeekPosition = -1;
                }
            }
        } else {
            target = "ignored=" + pos;
            mLastSetPositionTime = 0;
            mRetrySeekPosition = -1;
        }

        ICLog.i(TAG, "doSetPosition(pos=" + target + ")=" + ret + " status=" + mDeviceStatus);
    }

    /**
     * True when the position is within the last few seconds of the known duration: 6 when status
     * is 4, 3 otherwise, and 0 when isSkipOp is set. Example: duration 100 and status 4 count a
     * position above 94 as finished; a position of 0 or an unknown duration is never finished.
     */
    private boolean isPlayFinish(int devicePos) {
        int duration = -1, ends = -1;
        boolean isSkipStatus = false;
        boolean isFinish = false;
        if (devicePos > 0 && (duration = getDuration()) > 0) {
            TsVideoInfo curTsVideoInfo = getCurrentVideoInfo();
            if (curTsVideoInfo != null && curTsVideoInfo.isSkipOp) {
                isSkipStatus = true;
            }
            if (!isSkipStatus) {
                if (mDeviceStatus == 4) {
                    ends = TIME_STOP_SKIP_ENDS;
                } else {
                    ends = TIME_PLAY_SKIP_ENDS;
                }
            } else {
                ends = 0;
            }
            if (devicePos > duration - ends) {
                isFinish = true;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("isPlayFinish(pos=").append(devicePos).append(")=").append(isFinish);
        sb.append(" devPos=").append(mDevicePosition).append(" duration=").append(duration).append(" status=");
        sb.append(mDeviceStatus).append(" skipEnd=").append(ends).append(" TIME_STOP_SKIP_ENDS=");
        String log = sb.append(TIME_STOP_SKIP_ENDS).append(" TIME_PLAY_SKIP_ENDS=")
                .append(TIME_PLAY_SKIP_ENDS).toString();
        ICLog.i(TAG, log);
        return isFinish;
    }

}
