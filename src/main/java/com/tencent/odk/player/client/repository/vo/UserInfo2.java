package com.tencent.odk.player.client.repository.vo;

/**
 * The stored user of the reporting client: its id, type (0 new, 1 old, 2 upgraded), the app
 * version it was seen with, when that was and whether the id is fixed.
 */
public class UserInfo2 {
    private String userId;
    private int userType;
    private String appVersion;
    private long updateTime;
    private boolean fixedId;

    public UserInfo2(String userId, int userType, String appVersion, long updateTime, boolean fixedId) {
        this.userId = userId;
        this.userType = userType;
        this.appVersion = appVersion;
        this.updateTime = updateTime;
        this.fixedId = fixedId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isFixedId() {
        return fixedId;
    }

    public void setFixedId(boolean fixedId) {
        this.fixedId = fixedId;
    }
}
