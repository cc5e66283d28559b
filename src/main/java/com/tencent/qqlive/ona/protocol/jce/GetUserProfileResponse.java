/*
 * Holds a profile reply made of an error code and message followed by eight optional nested parts
 * (basic, VIP, property, bind, key, medals, star and certify info) on JCE tags 2 to 9. writeTo
 * skips each nested part that is null, and readFrom decodes each one against a matching static
 * template. Tags 0 and 1 are the only required fields. The field-for-field tag pairing between the
 * two methods must be kept when a field is added.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetUserProfileResponse extends JceStruct {
    /**
     * These static templates are built once in the static block and shared by every instance. They
     * tell the reader which struct type to decode for each tag.
     */
    static UserBasicInfo cache_stUserBasic;
    static VipInfo cache_stVipInfo;
    static PropertyInfo cache_stProperty;
    static CheckBindInfo cache_stCheckBindInfo;
    static STVideoUserKey cache_stUserKey;
    /**
     * This list template holds one STMedalItem so the reader knows the element type for tag 7.
     */
    static ArrayList<STMedalItem> cache_vecMedals;
    static STStarInfo cache_stStarInfo;
    static STCertifyInfo cache_stCertifyInfo;
    public int errCode = 0;
    public String errMsg = "";
    public UserBasicInfo stUserBasic = null;
    public VipInfo stVipInfo = null;
    public PropertyInfo stProperty = null;
    public CheckBindInfo stCheckBindInfo = null;
    public STVideoUserKey stUserKey = null;
    public ArrayList<STMedalItem> vecMedals = null;
    public STStarInfo stStarInfo = null;
    public STCertifyInfo stCertifyInfo = null;

    public GetUserProfileResponse(int errCode, String errMsg, UserBasicInfo stUserBasic, VipInfo stVipInfo, PropertyInfo stProperty, CheckBindInfo stCheckBindInfo, STVideoUserKey stUserKey, ArrayList<STMedalItem> vecMedals, STStarInfo stStarInfo, STCertifyInfo stCertifyInfo) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.stUserBasic = stUserBasic;
        this.stVipInfo = stVipInfo;
        this.stProperty = stProperty;
        this.stCheckBindInfo = stCheckBindInfo;
        this.stUserKey = stUserKey;
        this.vecMedals = vecMedals;
        this.stStarInfo = stStarInfo;
        this.stCertifyInfo = stCertifyInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // errMsg has no null check, unlike every field after it, and readFrom reads tag 1 as
        // required.
        jceOutputStream.write(this.errMsg, 1);

        // A null nested part produces no tag at all. On reading, a missing optional tag leaves the
        // result built from the template rather than throwing.
        if (this.stUserBasic != null) {
            jceOutputStream.write(this.stUserBasic, 2);
        }
        if (this.stVipInfo != null) {
            jceOutputStream.write(this.stVipInfo, 3);
        }
        if (this.stProperty != null) {
            jceOutputStream.write(this.stProperty, 4);
        }
        if (this.stCheckBindInfo != null) {
            jceOutputStream.write(this.stCheckBindInfo, 5);
        }
        if (this.stUserKey != null) {
            jceOutputStream.write(this.stUserKey, 6);
        }
        if (this.vecMedals != null) {
            jceOutputStream.write(this.vecMedals, 7);
        }
        if (this.stStarInfo != null) {
            jceOutputStream.write(this.stStarInfo, 8);
        }
        if (this.stCertifyInfo != null) {
            jceOutputStream.write(this.stCertifyInfo, 9);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Both errCode and errMsg are required, so a reply that lacks either one is rejected while
        // decoding.
        this.errMsg = jceInputStream.readString(1, true);

        // The nested structs are read in ascending tag order, matching writeTo, each with its own
        // template.
        this.stUserBasic = (UserBasicInfo) jceInputStream.read(cache_stUserBasic, 2, false);
        this.stVipInfo = (VipInfo) jceInputStream.read(cache_stVipInfo, 3, false);
        this.stProperty = (PropertyInfo) jceInputStream.read(cache_stProperty, 4, false);
        this.stCheckBindInfo = (CheckBindInfo) jceInputStream.read(cache_stCheckBindInfo, 5, false);
        this.stUserKey = (STVideoUserKey) jceInputStream.read(cache_stUserKey, 6, false);
        // The cast to the raw ArrayList is needed because the reader returns Object for the list
        // template.
        this.vecMedals = (ArrayList) jceInputStream.read((Object) cache_vecMedals, 7, false);
        this.stStarInfo = (STStarInfo) jceInputStream.read(cache_stStarInfo, 8, false);
        this.stCertifyInfo = (STCertifyInfo) jceInputStream.read(cache_stCertifyInfo, 9, false);
    }

    public GetUserProfileResponse() {
    }

    static {
        cache_stUserBasic = new UserBasicInfo();
        cache_stVipInfo = new VipInfo();
        cache_stProperty = new PropertyInfo();
        cache_stCheckBindInfo = new CheckBindInfo();
        cache_stUserKey = new STVideoUserKey();
        cache_vecMedals = new ArrayList();
        cache_vecMedals.add(new STMedalItem());
        cache_stStarInfo = new STStarInfo();
        cache_stCertifyInfo = new STCertifyInfo();
    }
}
