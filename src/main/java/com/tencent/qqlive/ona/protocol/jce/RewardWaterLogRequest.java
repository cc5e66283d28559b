/*
 * Describes a reward log entry: the list of fan accounts, the idol account, a scene type, a reward
 * count, platform, app info, client IP as a long, a guid and optional video info. readFrom treats
 * tags 0 to 7 as required and only tag 8 as optional. writeTo mirrors that by null-checking only
 * stVideoInfo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class RewardWaterLogRequest extends JceStruct
{

    public RewardWaterLogRequest()
    {
        vecFansAccountInfo = null;
        stIdolAccountInfo = null;
        iSceneType = 0;
        iRewardNum = 0L;
        strPlatForm = "";
        strAppInfo = "";
        iClientIp = 0L;
        strGuid = "";
        stVideoInfo = null;
    }

    public RewardWaterLogRequest(ArrayList<AccountInfo> vecFansAccountInfo, AccountInfo stIdolAccountInfo, int iSceneType, long iRewardNum, String strPlatForm, String strAppInfo, long iClientIp, String strGuid, 
            VideoInfo stVideoInfo)
    {
        this.vecFansAccountInfo = vecFansAccountInfo;
        this.stIdolAccountInfo = stIdolAccountInfo;
        this.iSceneType = iSceneType;
        this.iRewardNum = iRewardNum;
        this.strPlatForm = strPlatForm;
        this.strAppInfo = strAppInfo;
        this.iClientIp = iClientIp;
        this.strGuid = strGuid;
        this.stVideoInfo = stVideoInfo;
    }

    public void readFrom(JceInputStream inputStream)
    {
        // The casts rely on the static prototypes passed in: cache_vecFansAccountInfo names
        // AccountInfo as the element type of tag 0, and the other two caches give the struct types
        // of tags 1 and 8.
        vecFansAccountInfo = (ArrayList)inputStream.read(cache_vecFansAccountInfo, 0, true);
        stIdolAccountInfo = (AccountInfo)inputStream.read(cache_stIdolAccountInfo, 1, true);
        iSceneType = inputStream.read(iSceneType, 2, true);
        iRewardNum = inputStream.read(iRewardNum, 3, true);
        strPlatForm = inputStream.readString(4, true);
        strAppInfo = inputStream.readString(5, true);
        iClientIp = inputStream.read(iClientIp, 6, true);
        strGuid = inputStream.readString(7, true);
        stVideoInfo = (VideoInfo)inputStream.read(cache_stVideoInfo, 8, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        // Every field on tags 0 to 7 is written without a null check, so the list, the idol
        // account and all four strings must be set before writeTo; a default-constructed instance
        // leaves the list and the account null.
        outputStream.write(vecFansAccountInfo, 0);
        outputStream.write(stIdolAccountInfo, 1);
        outputStream.write(iSceneType, 2);
        outputStream.write(iRewardNum, 3);
        outputStream.write(strPlatForm, 4);
        outputStream.write(strAppInfo, 5);
        outputStream.write(iClientIp, 6);
        outputStream.write(strGuid, 7);
        if(stVideoInfo != null)
            outputStream.write(stVideoInfo, 8);
    }

    public long iClientIp;
    public long iRewardNum;
    public int iSceneType;
    public String strAppInfo;
    public String strGuid;
    public String strPlatForm;
    public AccountInfo stIdolAccountInfo;
    public VideoInfo stVideoInfo;
    public ArrayList<AccountInfo> vecFansAccountInfo;
    static ArrayList<AccountInfo> cache_vecFansAccountInfo = new ArrayList<>();
    static AccountInfo cache_stIdolAccountInfo;
    static VideoInfo cache_stVideoInfo;

    /**
     * The caches are built once when the class loads and are shared by every instance as decoding
     * templates.
     */
    static 
    {
        AccountInfo accountInfo = new AccountInfo();
        cache_vecFansAccountInfo.add(accountInfo);
        cache_stIdolAccountInfo = new AccountInfo();
        cache_stVideoInfo = new VideoInfo();
    }
}
