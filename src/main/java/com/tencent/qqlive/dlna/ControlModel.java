/*
 * A single process-wide model that fronts whichever Controller is current. Almost every method
 * forwards to mCurrentController and returns a neutral default (0, null, false, STATUS_IDLE or
 * "TV") when none is set. setCurrentController detaches the old controller's listener and attaches
 * this model instead. Controller callbacks therefore arrive at onQueryResult and onStateChanged,
 * which pass them on to every ControlListener registered here. The class also defines the integer
 * codes for playback status, errors, state-change kinds and cast type.
 */
package com.tencent.qqlive.dlna;

import android.app.Activity;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;

import java.lang.ref.WeakReference;
import java.util.List;

public class ControlModel implements ControlListener {
    /**
     * Playback status codes. The first nine are written in hex and the last three in decimal, so
     * together they run from 0 to 11 without gaps.
     */
    public static final int STATUS_IDLE = 0x00;
    public static final int STATUS_STOPPED = 0x01;
    public static final int STATUS_PAUSED = 0x02;
    public static final int STATUS_PLAYING = 0x03;
    public static final int STATUS_TRANSITIONING = 0x04;
    public static final int STATUS_NO_MEDIA_PRESENT = 0x05;
    public static final int STATUS_PREPARING = 0x06;
    public static final int STATUS_PREPARED = 0x07;
    public static final int STATUS_ERROR = 0x08;
    //播放广告
    public static final int STATUS_PLAYING_AD = 0x09;
    //等待播放器播放用户指定的title
    public static final int STATUS_PREPARING_AUTO_CONTINUE = 10;
    //播放器重新连接投屏设备，并seek到缓存的位置
    public static final int STATUS_RE_CONNECT = 11;
    /**
     * Error codes form their own set and reuse the status numbers, e.g. 0x01 is both
     * ERROR_FETCH_URL and STATUS_STOPPED, so the two must not be mixed.
     */
    public static final int ERROR_FETCH_URL = 0x01;
    public static final int ERROR_DISCONNECTED = 0x02;
    public static final int ERROR_SET_AV_URI = 0x03;
    public static final int ERROR_NO_COPYRIGHT = 0x04;
    public static final int ERROR_CAST_CONNECT_FAIL = 0x05;

    /**
     * Codes for the which argument of onStateChanged.
     */
    public static final int WHICH_STATUS = 1;
    public static final int WHICH_POSITION = 2;
    public static final int WHICH_VOLUME = 3;
    public static final int WHICH_MUTE = 4;
    public static final int WHICH_DEFINITION_LIST = 5;
    public static final int WHICH_CUR_DEFINITION = 6;
    public static final int WHICH_NEXT_VIDEO = 7;
    public static final int WHICH_SHOW_DLNA_DIALOG = 8;
    /**
     * Result values of getCastType; getCastType in this class only ever returns CAST_TYPE_DLNA or
     * CAST_TYPE_UNKNOW.
     */
    public static final int CAST_TYPE_UNKNOW = 0;
    public static final int CAST_TYPE_DLNA = 1;
    public static final int CAST_TYPE_TV = 2;
    /**
     * Created eagerly in the static block when the class loads, so getInstance never returns null
     * and needs no locking.
     */
    private static ControlModel sInstance;
    private Controller mCurrentController;
    /**
     * Receivers of the callbacks relayed by onQueryResult and onStateChanged; filled through
     * register and unregister.
     */
    private ListenerMgr<ControlListener> mListenerMgr = new ListenerMgr<ControlListener>();
    /**
     * Held weakly so that storing the casting Activity does not keep it alive after it finishes.
     */
    private WeakReference<Activity> mRefActivity;
    static {
        sInstance = new ControlModel();
    }
    /**
     * Private so that the static instance is the only one.
     */
    private ControlModel() {


    }

    public static ControlModel getInstance() {
        return sInstance;
    }

    /**
     * The replaced controller's listener is cleared first so that it stops pushing callbacks into
     * this model. Passing null leaves no controller, and every forwarding method then returns its
     * default.
     */
    public void setCurrentController(Controller currentController) {
        if (mCurrentController != null) {
            mCurrentController.setListener(null);
        }
        mCurrentController = currentController;
        if (mCurrentController != null) {
            mCurrentController.setListener(this);
        }
    }

    public DeviceWrapper getActiveDevice() {
        if (mCurrentController != null) {
            return mCurrentController.getActiveDevice();
        }
        return null;
    }

    /**
     * "TV" is used only when there is no active device. If a device exists but its name is null,
     * null is returned.
     */
    public String getActiveDeviceName() {
        String dname = "TV";

        DeviceWrapper device = getActiveDevice();
        if (device != null) {
            dname = device.getName();
        }
        return dname;
    }

    public void setVideoInfo(VideoInfo info) {
        if (mCurrentController != null) {
            mCurrentController.setVideoInfo(info);
        }
    }

    public void setPreferedDevice(DeviceWrapper device) {
        if (mCurrentController != null) {
            mCurrentController.setPreferedDevice(device);
        }
    }

    public void register(ControlListener l) {
        mListenerMgr.register(l);
    }

    public void unregister(ControlListener l) {
        mListenerMgr.unregister(l);
    }

    /**
     * Answers from the device search model rather than the controller, so it works even before any
     * controller is set.
     */
    public boolean isHasDevice() {
        return DlnaDeviceSearchModel.getInstance().isHasDevice();
    }

    /**
     * STATUS_IDLE when no controller is set, otherwise the controller's own status code.
     */
    public int getStatus() {
        if (mCurrentController != null) {
            return mCurrentController.getStatus();
        }
        return STATUS_IDLE;
    }

    public int getStatusError() {
        if (mCurrentController != null) {
            return mCurrentController.getStatusError();
        }
        return 0;
    }

    public VideoItemData getCurrentVideoItemData() {
        if (mCurrentController != null) {
            return mCurrentController.getCurrentVideoItemData();
        }

        return null;
    }

    /**
     * Returns the same value as getCurrentVideoItemData.
     */
    public VideoItemData getVideoItemData() {
        if (mCurrentController != null) {

            return mCurrentController.getCurrentVideoItemData();
        }

        return null;
    }

    /**
     * Null when there is no controller or no current item; otherwise the item's vid field.
     */
    public String getVid() {
        if (mCurrentController != null) {
            VideoItemData data = mCurrentController.getCurrentVideoItemData();
            if (data != null) {
                return data.vid;
            }
        }

        return null;
    }

    public String getStreamId() {
        if (mCurrentController != null) {
            return mCurrentController.getStreamId();
        }

        return null;
    }

    public long getPosition() {
        if (mCurrentController != null) {
            return mCurrentController.getPosition();
        }
        return 0;
    }

    /**
     * Reads the controller's getDisplayDuration rather than getDuration.
     */
    public long getDuration() {
        if (mCurrentController != null) {
            return mCurrentController.getDisplayDuration();
        }
        return 0;
    }

    public int getVolume() {
        if (mCurrentController != null) {
            return mCurrentController.getVolume();
        }
        return 0;
    }

    public Definition getCurrentDefinition() {
        if (mCurrentController != null) {
            return mCurrentController.getCurrentDefinition();
        }
        return null;
    }



    /**
     * Only a DlnaController counts as CAST_TYPE_DLNA. Any other controller type, or no controller,
     * gives CAST_TYPE_UNKNOW.
     */
    public int getCastType() {
        if (mCurrentController != null) {
            return (mCurrentController instanceof DlnaController) ? CAST_TYPE_DLNA : CAST_TYPE_UNKNOW;
        }
        return CAST_TYPE_UNKNOW;


    }

    public int getFetchUrlError() {
        if (mCurrentController != null) {
            return mCurrentController.getFetchUrlError();
        }
        return 0;
    }

    /**
     * Delegates to the full overload with DlnaConst.DLNA_FROM_DEFAULT as the entrance type;
     * bChangDevice is passed on in the autoPlay position.
     */
    public int cast(Activity activity, String cgiUrl, Definition definition, String vid, String lid, String playdur, String sessionId, String title, VideoItemData videoItemData, boolean bChangDevice, long defaultJumpTime) {
        return cast(activity, cgiUrl, definition, vid, lid, playdur, sessionId, title, videoItemData, bChangDevice, defaultJumpTime, DlnaConst.DLNA_FROM_DEFAULT);
    }



    /**
     * Returns 0 without casting when no controller is set. Otherwise it returns the controller's
     * result, and only in that case is the activity stored.
     */
    public int cast(Activity activity, String cgiUrl, Definition definiton, String vid, String lid, String playdur, String sessionId, String title, VideoItemData videoItemData, boolean autoPlay, long defaultJumpTime, int entranceType) {
        int ret = 0;
        if (mCurrentController != null) {
            mRefActivity = new WeakReference<Activity>(activity);
            ret = mCurrentController.cast(activity, cgiUrl, definiton, vid, lid, playdur, sessionId, title, videoItemData, autoPlay, defaultJumpTime, entranceType);
        }
        return ret;
    }

    /**
     * Stream-id variant of cast. Like the other overload, it returns 0 and stores no activity when
     * there is no controller.
     */
    public int cast(Activity activity,String streamId, Definition currentDefinition, String vid, String cid, String title, String pic, boolean bChangDevice) {
        int ret = 0;
        if (mCurrentController != null) {
            mRefActivity = new WeakReference<Activity>(activity);
            ret = mCurrentController.cast(activity,streamId, currentDefinition, vid, cid, title, pic, bChangDevice);
        }
        return ret;
    }

    /**
     * False when no controller is set; otherwise whatever the controller reports.
     */
    public boolean updateCastData(String cgiurl, String vid, String copyrightId, String title, String pic , String url, VideoItemData videoItemData) {
        boolean ret = false;
        if (mCurrentController != null) {
            ret = mCurrentController.updateCastData(cgiurl, vid, copyrightId, title, pic, url, videoItemData);
        }
        return ret;
    }

    /**
     * Ignored when no controller is set, and getActionUrl then returns null.
     */
    public void updateActionUrl(String url) {
        if (mCurrentController != null) {
            mCurrentController.updateActionUrl(url);
        }
    }

    public String getActionUrl() {
        if (mCurrentController != null) {
            return mCurrentController.getActionUrl();
        }
        return null;
    }

    /**
     * The transport and query commands from here on each return 0 when there is no controller. A 0
     * result alone therefore does not show that a command reached a device.
     */
    public int play() {
        int ret = 0;
        if (mCurrentController != null) {
            ret = mCurrentController.play();
        }
        return ret;
    }


    public int pause() {
        int ret = 0;
        if (mCurrentController != null) {
            ret = mCurrentController.pause();
        }
        return ret;
    }

    public void uploadWatchRecord() {
        if (mCurrentController != null) {
            mCurrentController.uploadWatchRecord();
        }
    }

    public int stop() {
        int ret = 0;
        if (mCurrentController != null) {
            ret = mCurrentController.stop();
        }
        return ret;
    }

    public int setPosition(int value) {
        int ret = 0;
        if (mCurrentController != null) {
            ret = mCurrentController.setPosition(value);
        }
        return ret;
    }

    public int setVolume(int percent) {
        int ret = 0;
        if (mCurrentController != null) {
            ret = mCurrentController.setVolume(percent);
        }
        return ret;
    }

    public int queryStatus() {
        int ret = 0;
        if (mCurrentController != null) {
            ret = mCurrentController.queryStatus();
        }
        return ret;
    }

    public int queryPosition() {
        int ret = 0;
        if (mCurrentController != null) {
            ret = mCurrentController.queryPosition();
        }
        return ret;
    }

    public int queryVolume() {
        int ret = 0;
        if (mCurrentController != null) {
            ret = mCurrentController.queryVolume();
        }
        return ret;
    }


    /**
     * False when there is no controller to retry with.
     */
    public boolean retryCast() {
        boolean ret = false;
        if (mCurrentController != null) {
            ret = mCurrentController.retryCast();
        }
        return ret;
    }


    public Definition getActiveVideoFormat() {
        Definition format = null;
        if (mCurrentController != null) {
            format = mCurrentController.getActiveVideoFormat();
        }
        return format;
    }

    /**
     * Null, not an empty list, when no controller is set.
     */
    public List<Definition> getCurrentVideoFormatList() {
        List<Definition> list = null;
        if (mCurrentController != null) {
            list = mCurrentController.getCurrentVideoFormatList();
        }
        return list;
    }


    public boolean isCurrentActiveDevice(DeviceWrapper currentDevice) {
        if (mCurrentController != null) {
            return mCurrentController.isCurrentActiveDevice(currentDevice);
        }
        return false;
    }


    /**
     * Invoked by the current controller through the listener set in setCurrentController. It
     * relays the result to each registered listener; type and result are final so the anonymous
     * callback can capture them.
     */
    @Override
    public void onQueryResult(final int type, final boolean result) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ControlListener>() {
            @Override
            public void onNotify(ControlListener listener) {
                listener.onQueryResult(type, result);
            }
        });
    }

    /**
     * Relays the which code to each registered listener in the same way as onQueryResult.
     */
    @Override
    public void onStateChanged(final int which) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ControlListener>() {
            @Override
            public void onNotify(ControlListener listener) {
                listener.onStateChanged(which);
            }
        });
    }

    /**
     * Always returns true; no condition is checked.
     */
    public boolean isShowCastIcon() {
        boolean isShow = true;

        return isShow;
    }
}
