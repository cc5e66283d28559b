/*
 * Account state made of a required AccountInfo at tag 0 and a required state int at tag 1. These
 * are followed by an optional list of fan entries and two reward counters at tags 2 to 4. writeTo
 * and readFrom walk the tags in the same ascending order. The static prototypes
 * cache_stAccountInfo and cache_vecFansInfo give the decoder the nested types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AccountState extends JceStruct {
    static AccountInfo cache_stAccountInfo = new AccountInfo();
    static ArrayList<MyUserInfo> cache_vecFansInfo;
    public AccountInfo stAccountInfo = null;
    public int iState = 0;
    public ArrayList<MyUserInfo> vecFansInfo = null;
    public int iRewardNum = 0;
    public int iRewardCnt = 0;

    static {
        // The single MyUserInfo element marks the element type of the fan list for decoding tag 2.
        ArrayList<MyUserInfo> arrayList = new ArrayList<>();
        cache_vecFansInfo = arrayList;
        arrayList.add(new MyUserInfo());
    }

    public AccountState() {
    }

    /**
     * Parameters follow tag order 0 to 4.
     */
    public AccountState(AccountInfo stAccountInfo, int iState, ArrayList<MyUserInfo> vecFansInfo, int iRewardNum, int iRewardCnt) {
        this.stAccountInfo = stAccountInfo;
        this.iState = iState;
        this.vecFansInfo = vecFansInfo;
        this.iRewardNum = iRewardNum;
        this.iRewardCnt = iRewardCnt;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // stAccountInfo is written without a null check, unlike vecFansInfo, and readFrom treats
        // its tag as required.
        jceOutputStream.write(this.stAccountInfo, 0);
        jceOutputStream.write(this.iState, 1);
        if (this.vecFansInfo != null) {
            jceOutputStream.write(this.vecFansInfo, 2);
        }
        jceOutputStream.write(this.iRewardNum, 3);
        jceOutputStream.write(this.iRewardCnt, 4);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.stAccountInfo = (AccountInfo) jceInputStream.read(cache_stAccountInfo, 0, true);
        this.iState = jceInputStream.read(this.iState, 1, true);
        // Raw cast to ArrayList. The element type comes from cache_vecFansInfo.
        this.vecFansInfo = (ArrayList) jceInputStream.read(cache_vecFansInfo, 2, false);
        this.iRewardNum = jceInputStream.read(this.iRewardNum, 3, false);
        this.iRewardCnt = jceInputStream.read(this.iRewardCnt, 4, false);
    }
}
