/*
 * Tracks which single remote device holds an exclusive claim, together with an int token naming
 * the kind of operation it holds the claim for. acquire grants the claim when it is free, or
 * succeeds again when the same device asks with the same token. reenter only checks the holder and
 * never grants anything. release frees the claim for its holder, and forceRelease clears it
 * unconditionally. The OrThrow variants turn a false result into MutexException, and the holder is
 * matched with DeviceInfo.equals.
 */
package com.lanvenex.tvagent.remote;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

/**
 * 互斥控制器
 */
public class TransmissionMutex {

    /**
     * Current holder, or null when the lock is free.
     */
    private DeviceInfo mDevice;
    /**
     * Token the holder acquired with; forceRelease resets it to 0.
     */
    private int mToken;

    /**
     * 获取互斥锁，如果当前有其他设备持有互斥锁，则返回false
     *
     * @param deviceInfo 需要获取该资源的设备
     * @param token session or command，该操作所属类型
     *
     * @return 资源获取成功则返回true，否则返回false
     */
    public boolean acquire(DeviceInfo deviceInfo, int token) {
        // Repeat acquire by the holder with its own token succeeds without changes; the same
        // device with a different token falls through and fails, because mDevice is already set.
        if (deviceInfo != null && deviceInfo.equals(mDevice) && token == mToken) {
            return true;
        }

        // A null device is never granted the lock.
        if (deviceInfo != null && mDevice == null) {
            mDevice = deviceInfo;
            mToken = token;
            return true;
        }

        return false;
    }

    public void acquireOrThrow(DeviceInfo deviceInfo, int token) throws MutexException {
        if (acquire(deviceInfo, token) == false) {
            throw new MutexException("DeviceInfo acquire fail: " + deviceInfo);
        }
    }

    /**
     * 强制解除锁定的设备，用于断开连接时
     */
    public void forceRelease() {
        mDevice = null;
        mToken = 0;
    }

    /**
     * @return 当前拥有互斥锁的设备
     */
    public DeviceInfo getCurrentDevice() {
        return mDevice;
    }

    /**
     * @return 当前互斥设备处于session还是command
     */
    public int getToken() {
        return mToken;
    }

    /**
     * 重入，只有当前持有锁的设备以相同token调用时才成功
     *
     * @param token session or command，该操作所属类型
     */
    public boolean reenter(DeviceInfo deviceInfo, int token) {
        return deviceInfo != null && deviceInfo.equals(mDevice) && token == mToken;
    }

    public void reenterOrThrow(DeviceInfo deviceInfo, int token) throws MutexException {
        if (reenter(deviceInfo, token) == false) {
            throw new MutexException("DeviceInfo reenter fail: " + deviceInfo);
        }
    }

    /**
     * 释放资源，只有当前占有资源的设备才能释放；当前无设备占有时直接返回true
     *
     * @param token session or command，该操作所属类型
     */
    @SuppressWarnings("all")
    public boolean release(DeviceInfo deviceInfo, int token) {
        // Releasing an idle lock reports success, so callers may release unconditionally.
        if (mDevice == null) {
            return true;
        }

        // Example: holder is (A, 1); release(A, 2) or release(B, 1) returns false and A keeps the
        // lock.
        if (deviceInfo != null && deviceInfo.equals(mDevice) && token == mToken) {
            mDevice = null;
            return true;
        }

        return false;
    }

    public void releaseOrThrow(DeviceInfo deviceInfo, int token) throws MutexException {
        if (release(deviceInfo, token) == false) {
            throw new MutexException("DeviceInfo release fail: " + deviceInfo);
        }
    }

    public static class MutexException extends Exception {
        public MutexException(String message) {
            super(message);
        }
    }
}
