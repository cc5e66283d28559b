/*
 * Bundles reward data encoded with JCE tags 0 to 7: an account state, messages for the no-reward
 * and has-reward cases, a reward tip, a reward key, the idol's account, an optional video and a
 * reward link. Tags 0 to 5 are required, so writeTo writes them without null checks and readFrom
 * reads them as required. Tags 6 and 7 are written only when non-null and read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAReward extends JceStruct
{

    public ONAReward()
    {
        accountState = null;
        infoNoReward = "";
        infoHasReward = "";
        rewardTip = "";
        rewardKey1 = "";
        idolAccount = null;
        videoInfo = null;
        rewardUrl = "";
    }

    public ONAReward(AccountState state, String noRewardInfo, String hasRewardInfo, String tip, String key, AccountInfo idol, 
            VideoInfo video, String url)
    {
        accountState = null;
        infoNoReward = "";
        infoHasReward = "";
        rewardTip = "";
        rewardKey1 = "";
        idolAccount = null;
        videoInfo = null;
        rewardUrl = "";
        accountState = state;
        infoNoReward = noRewardInfo;
        infoHasReward = hasRewardInfo;
        rewardTip = tip;
        rewardKey1 = key;
        idolAccount = idol;
        videoInfo = video;
        rewardUrl = url;
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(accountState, 0);
        outputStream.write(infoNoReward, 1);
        outputStream.write(infoHasReward, 2);
        outputStream.write(rewardTip, 3);
        outputStream.write(rewardKey1, 4);
        outputStream.write(idolAccount, 5);
        if(videoInfo != null)
            outputStream.write(videoInfo, 6);
        if(rewardUrl != null)
            outputStream.write(rewardUrl, 7);
    }

    public void readFrom(JceInputStream inputStream)
    {
        // Each required struct is decoded using its static prototype. Input that lacks any of tags
        // 0 to 5 fails to read here instead of falling back to a default.
        accountState = (AccountState)inputStream.read(cache_accountState, 0, true);
        infoNoReward = inputStream.readString(1, true);
        infoHasReward = inputStream.readString(2, true);
        rewardTip = inputStream.readString(3, true);
        rewardKey1 = inputStream.readString(4, true);
        idolAccount = (AccountInfo)inputStream.read(cache_idolAccount, 5, true);
        videoInfo = (VideoInfo)inputStream.read(cache_videoInfo, 6, false);
        rewardUrl = inputStream.readString(7, false);
    }

    /**
     * Static prototypes shared by all instances, passed to read to tell the stream which struct
     * type each tag holds.
     */
    static AccountState cache_accountState = new AccountState();
    static AccountInfo cache_idolAccount = new AccountInfo();
    static VideoInfo cache_videoInfo = new VideoInfo();
    public AccountState accountState;
    public String infoNoReward;
    public String infoHasReward;
    public String rewardTip;
    public String rewardKey1;
    public AccountInfo idolAccount;
    public VideoInfo videoInfo;
    public String rewardUrl;

}
