/*
 * Describes a request: its id, a command id, phone QUA data, an app id, a list of login tokens and
 * TV info, sent under tags 0 to 5. writeTo always writes the two ints and writes the other four
 * fields only when they are non-null. readFrom reads all six tags in the same order, and none of
 * them is required. The static caches are built on the first read and shared as type templates by
 * all instances.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class RequestHead extends JceStruct
{
    static PhoneQUA cache_phoneQua;
    static ArrayList<PhoneLoginToken> cache_vecPhoneLoginToken;
    static TVInfo cache_stTVInfo;
    public int requestId = 0;
    public int cmdId = 0;
    public PhoneQUA phoneQua = null;
    public String appId = "";
    public ArrayList<PhoneLoginToken> vecPhoneLoginToken = null;
    public TVInfo stTVInfo = null;

    public RequestHead()
    {
    }

    /**
     * Keeps the passed list by reference rather than copying it.
     */
    public RequestHead(int requestId, int cmdId, PhoneQUA phoneQua, String appId, ArrayList<PhoneLoginToken> vecPhoneLoginToken, TVInfo stTVInfo)
    {
        this.requestId = requestId;
        this.cmdId = cmdId;
        this.phoneQua = phoneQua;
        this.appId = appId;
        this.vecPhoneLoginToken = vecPhoneLoginToken;
        this.stTVInfo = stTVInfo;
    }

    
    @Override
	public void writeTo(JceOutputStream _os)
    {
        _os.write(this.requestId, 0);

        _os.write(this.cmdId, 1);
        // Tags must stay in step with readFrom; changing one side alone makes the other side miss
        // the field.
        if (null != this.phoneQua)
        {
            _os.write(this.phoneQua, 2);
        }

        if (null != this.appId)
        {
            _os.write(this.appId, 3);
        }

        if (null != this.vecPhoneLoginToken)
        {
            _os.write(this.vecPhoneLoginToken, 4);
        }

        if (null != this.stTVInfo)
        {
            _os.write(this.stTVInfo, 5);
        }
    }

    @Override
	public void readFrom(JceInputStream _is)
    {
        this.requestId = _is.read(this.requestId, 0, false);

        this.cmdId = _is.read(this.cmdId, 1, false);

        if (null == cache_phoneQua)
        {
            cache_phoneQua = new PhoneQUA();
        }

        this.phoneQua = (PhoneQUA) _is.read(cache_phoneQua, 2, false);

        this.appId = _is.readString(3, false);
        // One default token in the cached list gives the stream the element pattern for tag 4.
        if (null == cache_vecPhoneLoginToken)
        {
            cache_vecPhoneLoginToken = new ArrayList<PhoneLoginToken>();
            PhoneLoginToken tmp = new PhoneLoginToken();
            cache_vecPhoneLoginToken.add(tmp);
        }

        this.vecPhoneLoginToken = (ArrayList<PhoneLoginToken>) _is.read(cache_vecPhoneLoginToken, 4, false);
        if (null == cache_stTVInfo)
        {
            cache_stTVInfo = new TVInfo();
        }

        this.stTVInfo = (TVInfo) _is.read(cache_stTVInfo, 5, false);
    }
}
