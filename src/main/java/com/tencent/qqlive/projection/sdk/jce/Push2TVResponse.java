/*
 * Carries a result code, a message, optional bound-phone info and six optional lists of pushed
 * items, and converts them to and from the JCE tagged binary form. writeTo puts each field under a
 * fixed tag from 0 to 8, and readFrom reads the same tags back, so both methods must keep the same
 * tag for each field. The static cache fields are shared by every instance and are built on the
 * first readFrom call. They serve only as type templates for the stream and never hold decoded
 * results.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class Push2TVResponse extends JceStruct
{
    /**
     * Template handed to the stream for tag 2; it is created once and reused by all instances.
     */
    static TvBindPhoneInfo cache_stTvBindPhoneInfo;
    /**
     * Each cached list holds one default element, so the stream has a pattern for every entry it
     * decodes into that list.
     */
    static ArrayList<Push2TVData> cache_vecPush2TVData;
    static ArrayList<Push2TvNotify> cache_vecPush2TvNotify;

    static ArrayList<VolumeData> cache_vecVolumeData;

    static ArrayList<PushClarityData> cache_vecPushClarityData;

    static ArrayList<BarrageLockData> cache_vecBarrageLockData;

    static ArrayList<BarrageMsgData> cache_vecBarrageMsgData;

    /**
     * Written unconditionally under tag 0, so a reader always finds it, even when it is zero.
     */
    public int errCode = 0;
    public String msg = "";
    /**
     * The object fields default to null, and a null field is left out of the output entirely.
     */
    public TvBindPhoneInfo stTvBindPhoneInfo = null;
    public ArrayList<Push2TVData> vecPush2TVData = null;
    public ArrayList<Push2TvNotify> vecPush2TvNotify = null;
    
    public ArrayList<VolumeData> vecVolumeData = null;
    
    public ArrayList<PushClarityData> vecPushClarityData = null;
    public ArrayList<BarrageLockData> vecBarrageLockData = null;
    public ArrayList<BarrageMsgData> vecBarrageMsgData = null;
    

    public Push2TVResponse()
    {
    }

    /**
     * Stores the references as given, so later changes to the passed lists show through this
     * object.
     */
    public Push2TVResponse(int errCode, String msg, TvBindPhoneInfo stTvBindPhoneInfo, ArrayList<Push2TVData> vecPush2TVData, ArrayList<Push2TvNotify> vecPush2TvNotify, ArrayList<VolumeData> vecVolumeData, ArrayList<PushClarityData> vecPushClarityData, ArrayList<BarrageLockData> vecBarrageLockData, ArrayList<BarrageMsgData> vecBarrageMsgData)
    {
        this.errCode = errCode;
        this.msg = msg;
        this.stTvBindPhoneInfo = stTvBindPhoneInfo;
        this.vecPush2TVData = vecPush2TVData;
        this.vecPush2TvNotify = vecPush2TvNotify;
        this.vecVolumeData = vecVolumeData;
        this.vecPushClarityData = vecPushClarityData;
        this.vecBarrageLockData = vecBarrageLockData;
        this.vecBarrageMsgData = vecBarrageMsgData;
    }

    
    @Override
	public void writeTo(JceOutputStream _os)
    {
        // The primitive field comes first, and tags go out in ascending order 0 to 8, matching the
        // order readFrom reads them.
        _os.write(errCode, 0);

        // Null fields are skipped rather than written empty; for example, errCode 3 with every
        // other field null produces only tag 0.
        if (null != msg)
        {
            _os.write(msg, 1);
        }

        if (null != stTvBindPhoneInfo)
        {
            _os.write(stTvBindPhoneInfo, 2);
        }

        if (null != vecPush2TVData)
        {
            _os.write(vecPush2TVData, 3);
        }

        if (null != vecPush2TvNotify)
        {
            _os.write(vecPush2TvNotify, 4);
        }

        if (null != vecVolumeData)
        {
            _os.write(vecVolumeData, 5);
        }

        if (null != vecPushClarityData)
        {
            _os.write(vecPushClarityData, 6);
        }
        if (null != vecBarrageLockData)
        {
            _os.write(vecBarrageLockData, 7);
        }
        if (null != vecBarrageMsgData)
        {
            _os.write(vecBarrageMsgData, 8);
        }
    }

    @Override
	public void readFrom(JceInputStream _is)
    {
        // Every read passes false for the required flag, so a missing tag is not an error; for the
        // int, the current value is returned and kept.
        this.errCode = _is.read(this.errCode, 0, false);

        this.msg = _is.readString(1, false);

        // The template is created lazily here, once, before its first use as the prototype for tag
        // 2.
        if (null == cache_stTvBindPhoneInfo)
        {
            cache_stTvBindPhoneInfo = new TvBindPhoneInfo();
        }

        this.stTvBindPhoneInfo = (TvBindPhoneInfo) _is.read(cache_stTvBindPhoneInfo, 2, false);
        // A one-element list is built because the stream uses that element as the pattern for each
        // decoded entry of tag 3.
        if (null == cache_vecPush2TVData)
        {
            cache_vecPush2TVData = new ArrayList<Push2TVData>();
            Push2TVData tmp = new Push2TVData();
            cache_vecPush2TVData.add(tmp);
        }

        this.vecPush2TVData = (ArrayList<Push2TVData>) _is.read(cache_vecPush2TVData, 3, false);
        if (null == cache_vecPush2TvNotify)
        {
            cache_vecPush2TvNotify = new ArrayList<Push2TvNotify>();
            Push2TvNotify tmp = new Push2TvNotify();
            cache_vecPush2TvNotify.add(tmp);
        }

        this.vecPush2TvNotify = (ArrayList<Push2TvNotify>) _is.read(cache_vecPush2TvNotify, 4, false);

        if (null == cache_vecVolumeData)
        {
            cache_vecVolumeData = new ArrayList<VolumeData>();
            VolumeData tmp = new VolumeData();
            cache_vecVolumeData.add(tmp);
        }

        this.vecVolumeData = (ArrayList<VolumeData>) _is.read(cache_vecVolumeData, 5, false);
        if (null == cache_vecPushClarityData)
        {
            cache_vecPushClarityData = new ArrayList<PushClarityData>();
            PushClarityData tmp = new PushClarityData();
            cache_vecPushClarityData.add(tmp);
        }

        this.vecPushClarityData = (ArrayList<PushClarityData>) _is.read(cache_vecPushClarityData, 6, false);
        // Tags 7 and 8 follow the same pattern; a new list field needs its own cache here and a
        // matching tag in writeTo.
        if (null == cache_vecBarrageLockData)
        {
        	cache_vecBarrageLockData = new ArrayList<BarrageLockData>();
            BarrageLockData tmp = new BarrageLockData();
            cache_vecBarrageLockData.add(tmp);
        }

        this.vecBarrageLockData = (ArrayList<BarrageLockData>) _is.read(cache_vecBarrageLockData, 7, false);
        if (null == cache_vecBarrageMsgData)
        {
        	cache_vecBarrageMsgData = new ArrayList<BarrageMsgData>();
            BarrageMsgData tmp = new BarrageMsgData();
            cache_vecBarrageMsgData.add(tmp);
        }

        this.vecBarrageMsgData = (ArrayList<BarrageMsgData>) _is.read(cache_vecBarrageMsgData, 8, false);
    }
}
