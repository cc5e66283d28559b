/*
 * Holds the shared playback state in one lazily created instance: the connected device with TV
 * info derived from it, the phone info, a session id and the volume. init() reads the system
 * volume through VolumeUtil and registers the instance with PhoneInfoBridge. From then on the
 * bridge's onGet callbacks answer from the phone info and its user, or with empty strings while
 * either is null. The volume methods change one Volume object in place and return it.
 */
package com.lanvenex.projection.common.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.CommonHelp;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.bridge.PhoneInfoBridge;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TvInfo;
import com.lanvenex.projection.common.entity.UserDetailInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.util.ProjectionUtil;
import com.lanvenex.projection.common.util.VolumeUtil;

import java.util.UUID;

/**
 * 数据存储
 *
 */
public class PlayData implements PhoneInfoBridge.IPhoneInfoBridge {

    private static final String TAG = "PlayData";
    private DeviceWrapper mDeviceWrapper;
    private PhoneInfo mPhoneInfo;
    private String mSessionId;

    private TvInfo mTvInfo;
    private Volume mVolume = new Volume();

    /**
     * The nested class is loaded, and the instance built, only on the first getInstance call, and
     * class initialization runs once.
     */
    private static class PlayDataHolder {
        protected static final PlayData INSTANCE = new PlayData();
    }

    public static PlayData getInstance() {
        return PlayDataHolder.INSTANCE;
    }

    private UserDetailInfo getUserDetailInfo() {
        if (mPhoneInfo != null) {
            return mPhoneInfo.user;
        }
        return null;
    }

    @Nullable
    public DeviceWrapper getDeviceWrapper() {
        return mDeviceWrapper;
    }

    public PhoneInfo getPhoneInfo() {
        return mPhoneInfo;
    }

    public String getSessionId() {
        return mSessionId;
    }

    /**
     * Never returns null: with no device set, a fresh empty TvInfo is built on each call, so
     * writes to it are not kept.
     */
    @NonNull
    public TvInfo getTvInfo() {
        if (mTvInfo == null) {
            return new TvInfo();
        }
        return mTvInfo;
    }

    public Volume getVolume() {
        return mVolume;
    }

    /**
     * Sets max and value from VolumeUtil but leaves percent as it was.
     */
    public void init() {
        mVolume.max = VolumeUtil.getMaxValue();
        mVolume.value = VolumeUtil.getCurValue();
        ICLog.i(TAG, new StringBuilder().append("volume:").append(mVolume.toString()).toString());
        PhoneInfoBridge.setIPhoneInfoBridge(this);
    }

    public String makeNewSessionId() {
        this.mSessionId = UUID.randomUUID().toString();
        return mSessionId;
    }

    @Override
    public String onGetAppid() {
        String appid = "";
        UserDetailInfo userDetailInfo = getUserDetailInfo();
        if (userDetailInfo != null) {
            appid = userDetailInfo.appid;
        }
        return appid;
    }

    @Override
    public String onGetPlatform() {
        String platform = "";
        if (mPhoneInfo != null) {
            platform = mPhoneInfo.platform;
        }
        return platform;
    }

    @Override
    public String onGetVuSession() {
        String vusession = "";
        UserDetailInfo userDetailInfo = getUserDetailInfo();
        if (userDetailInfo != null) {
            vusession = userDetailInfo.vusession;
        }
        return vusession;
    }

    @Override
    public String onGetVuserId() {
        String vuserid = "";
        UserDetailInfo userDetailInfo = getUserDetailInfo();
        if (userDetailInfo != null) {
            vuserid = userDetailInfo.vuserid;
        }
        return vuserid;
    }

    /**
     * 记录当前连接的设备
     *
     * @param deviceWrapper 设备信息
     */
    public void setDeviceWrapper(DeviceWrapper deviceWrapper) {
        // Keeps the TV info in step with the device: it is rebuilt from the wrapper on each set
        // and cleared on null, so getTvInfo then falls back to an empty one.
        mDeviceWrapper = deviceWrapper;
        if (deviceWrapper != null) {
            mTvInfo = ProjectionUtil.getTvInfo(deviceWrapper);
        } else {
            mTvInfo = null;
        }
    }

    public void setPhoneInfo(PhoneInfo phoneInfo) {
        // A null argument is replaced by an empty PhoneInfo, so the stored info is never null
        // after this call. A missing guid is filled from CommonHelp.getInnerId, changing the
        // passed object in place, before the guid is handed to CommonHelp.setGuid.
        this.mPhoneInfo = phoneInfo;
        if (mPhoneInfo == null) {
            mPhoneInfo = new PhoneInfo();
        }
        if (TextUtils.isEmpty(mPhoneInfo.guid)) {
            mPhoneInfo.guid = CommonHelp.getInnerId();
        }
        CommonHelp.setGuid(mPhoneInfo.guid);
    }

    public void setSessionId(String uuid) {
        this.mSessionId = uuid;
    }

    public void setVolume(Volume volume) {
        this.mVolume = volume;
    }

    /**
     * 减小音量
     *
     * @return 音量
     */
    public synchronized Volume volumeDown(int linearStep) {
        // Subtracts the step and clamps at 0, then recomputes percent from the new value and max;
        // for example value 3, max 15 and step 5 give value 0.
        mVolume.value = mVolume.value - linearStep;
        if (mVolume.value < 0) {
            mVolume.value = 0;
        }
        mVolume.percent = VolumeUtil.valueToPercent(mVolume.value, mVolume.max);
        ICLog.i(TAG, new StringBuilder().append("volumeDown:").append(mVolume.toString()).toString());
        return mVolume;
    }

    /**
     * 增加音量
     *
     * @param linearStep 步长，小于1时按1处理
     * @return 音量
     */
    public synchronized Volume volumeUp(int linearStep) {
        // Steps below 1 become 1, so each call raises the value by at least one until it reaches
        // max.
        if (linearStep < 1) {
            linearStep = 1;
        }
        mVolume.value = mVolume.value + linearStep;
        if (mVolume.value > mVolume.max) {
            mVolume.value = mVolume.max;
        }
        mVolume.percent = VolumeUtil.valueToPercent(mVolume.value, mVolume.max);
        ICLog.i(TAG, new StringBuilder().append("volumeUp:").append(mVolume.toString()).toString());
        return mVolume;
    }

    /**
     * 设置音量
     *
     * @param percent 百分比
     * @return 音量
     */
    public Volume setVolume(int percent) {
        if (percent < 0) {
            return mVolume;
        }
        // With no known max, a 0 to 100 scale is assumed and the percent itself is taken as the
        // value.
        if (mVolume.max <= 0) {
            mVolume.value = percent;
            mVolume.max = 100;
        }
        // The value is recomputed only when the percent changes; an equal percent keeps the
        // current value.
        if (mVolume.percent != percent) {
            mVolume.percent = percent;
            mVolume.value = VolumeUtil.percentToValue(percent, mVolume.max);
        }
        ICLog.i(TAG, new StringBuilder().append("setVolume:").append(mVolume.toString()).toString());
        return mVolume;
    }
}
