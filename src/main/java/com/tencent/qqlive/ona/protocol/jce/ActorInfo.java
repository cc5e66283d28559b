/*
 * Describes one actor, with name, id, face image, vote fields, labels, degree badges, VIP,
 * identity and report data, and encodes it as a JCE struct with tags 0 to 25. Only tag 0,
 * actorName, is required; each other reference field is written only when non-null and is decoded
 * as optional, while the three primitives are always written. writeTo, readFrom and the long
 * constructor all list the fields in ascending tag order, so a new field needs a fresh tag placed
 * in order in all three.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ActorInfo extends JceStruct {
    static ArrayList<KVItem> cache_detailInfo;
    static DegreeLabel cache_adminDegreeInfo;
    static DegreeLabel cache_animDegreeInfo;
    static Action cache_action;
    static FanInvolveItem cache_fanItem;
    static ArrayList<MarkLabel> cache_markLable;
    static MarkLabel cache_nameMarkLable;
    static UserBasicVipInfo cache_userBasicVipInfo;
    static VoteData cache_voteData;
    static VRSSItem cache_vrssItem;
    static IdentityInfo cache_identityInfo;
    static ActionBarInfo cache_medalInfo;
    static DegreeLabel cache_dokiDegreeInfo;
    public String actorAliases = "";
    public String actorId = "";
    public String actorName = "";
    public Action action = null;
    public int acountType = 0;
    public String faceImageUrl = "";
    public FanInvolveItem fanItem = null;
    public DegreeLabel adminDegreeInfo = null;
    public String signatureText = "";
    public DegreeLabel animDegreeInfo = null;
    public ArrayList<MarkLabel> markLable = null;
    public ArrayList<KVItem> detailInfo = null;
    public MarkLabel nameMarkLable = null;
    public UserBasicVipInfo userBasicVipInfo = null;
    public String voteId = "";
    public VoteData voteData = null;
    public String voteOptionId = "";
    public String voteSubjectId = "";
    public VRSSItem vrssItem = null;
    public int idType = 0;
    public IdentityInfo identityInfo = null;
    public ActionBarInfo medalInfo = null;
    public String reportKey = "";
    public String reportParams = "";
    public DegreeLabel dokiDegreeInfo = null;
    public byte userType = 0;

    static {
        // Each list template holds one element so the decoder knows the element type; the struct
        // templates are shared by every instance and only select the type decoded at each tag.
        cache_detailInfo = new ArrayList();
        cache_detailInfo.add(new KVItem());
        cache_adminDegreeInfo = new DegreeLabel();
        cache_animDegreeInfo = new DegreeLabel();
        cache_action = new Action();
        cache_fanItem = new FanInvolveItem();
        cache_markLable = new ArrayList();
        cache_markLable.add(new MarkLabel());
        cache_nameMarkLable = new MarkLabel();
        cache_userBasicVipInfo = new UserBasicVipInfo();
        cache_voteData = new VoteData();
        cache_vrssItem = new VRSSItem();
        cache_identityInfo = new IdentityInfo();
        cache_medalInfo = new ActionBarInfo();
        cache_dokiDegreeInfo = new DegreeLabel();
    }

    public ActorInfo() {
    }

    /**
     * Parameters follow tag order rather than field order, from actorName at tag 0 to identityInfo
     * at tag 25; lists and structs are stored by reference, so the caller's objects stay shared
     * with this one.
     */
    public ActorInfo(String actorName, String actorId, String faceImageUrl, ArrayList<KVItem> detailInfo, VoteData voteData, Action action, String voteId, String voteSubjectId, String voteOptionId, MarkLabel nameMarkLable, ArrayList<MarkLabel> markLable, FanInvolveItem fanItem, UserBasicVipInfo userBasicVipInfo, int acountType, VRSSItem vrssItem, String actorAliases, int idType, ActionBarInfo medalInfo, String reportKey, String reportParams, byte userType, DegreeLabel dokiDegreeInfo, DegreeLabel adminDegreeInfo, String signatureText, DegreeLabel animDegreeInfo, IdentityInfo identityInfo) {
        this.actorName = actorName;
        this.actorId = actorId;
        this.faceImageUrl = faceImageUrl;
        this.detailInfo = detailInfo;
        this.voteData = voteData;
        this.action = action;
        this.voteId = voteId;
        this.voteSubjectId = voteSubjectId;
        this.voteOptionId = voteOptionId;
        this.nameMarkLable = nameMarkLable;
        this.markLable = markLable;
        this.fanItem = fanItem;
        this.userBasicVipInfo = userBasicVipInfo;
        this.acountType = acountType;
        this.vrssItem = vrssItem;
        this.actorAliases = actorAliases;
        this.idType = idType;
        this.medalInfo = medalInfo;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.userType = userType;
        this.dokiDegreeInfo = dokiDegreeInfo;
        this.adminDegreeInfo = adminDegreeInfo;
        this.signatureText = signatureText;
        this.animDegreeInfo = animDegreeInfo;
        this.identityInfo = identityInfo;
    }

    /**
     * Fields go out in ascending tag order, which readFrom depends on because it reads forward
     * through the stream.
     */
    public void writeTo(JceOutputStream _os) {
        // actorName is written without a null check because readFrom requires tag 0; a stream
        // without it is rejected on decode.
        _os.write(this.actorName, 0);
        if (this.actorId != null) {
            _os.write(this.actorId, 1);
        }
        if (this.faceImageUrl != null) {
            _os.write(this.faceImageUrl, 2);
        }
        if (this.detailInfo != null) {
            _os.write(this.detailInfo, 3);
        }
        if (this.voteData != null) {
            _os.write((JceStruct) this.voteData, 4);
        }
        if (this.action != null) {
            _os.write((JceStruct) this.action, 5);
        }
        if (this.voteId != null) {
            _os.write(this.voteId, 6);
        }
        if (this.voteSubjectId != null) {
            _os.write(this.voteSubjectId, 7);
        }
        if (this.voteOptionId != null) {
            _os.write(this.voteOptionId, 8);
        }
        if (this.nameMarkLable != null) {
            _os.write((JceStruct) this.nameMarkLable, 9);
        }
        if (this.markLable != null) {
            _os.write(this.markLable, 10);
        }
        if (this.fanItem != null) {
            _os.write((JceStruct) this.fanItem, 11);
        }
        if (this.userBasicVipInfo != null) {
            _os.write((JceStruct) this.userBasicVipInfo, 12);
        }
        // acountType, idType at tag 16 and userType at tag 20 are primitives, so they are always
        // written, even when zero.
        _os.write(this.acountType, 13);
        if (this.vrssItem != null) {
            _os.write((JceStruct) this.vrssItem, 14);
        }
        if (this.actorAliases != null) {
            _os.write(this.actorAliases, 15);
        }
        _os.write(this.idType, 16);
        if (this.medalInfo != null) {
            _os.write((JceStruct) this.medalInfo, 17);
        }
        if (this.reportKey != null) {
            _os.write(this.reportKey, 18);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 19);
        }
        _os.write(this.userType, 20);
        if (this.dokiDegreeInfo != null) {
            _os.write((JceStruct) this.dokiDegreeInfo, 21);
        }
        if (this.adminDegreeInfo != null) {
            _os.write((JceStruct) this.adminDegreeInfo, 22);
        }
        if (this.signatureText != null) {
            _os.write(this.signatureText, 23);
        }
        if (this.animDegreeInfo != null) {
            _os.write((JceStruct) this.animDegreeInfo, 24);
        }
        if (this.identityInfo != null) {
            _os.write((JceStruct) this.identityInfo, 25);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Only tag 0 is required. Missing optional strings and structs come back null, so a
        // decoded actorId can be null even though a new object starts with an empty string.
        this.actorName = _is.readString(0, true);
        this.actorId = _is.readString(1, false);
        this.faceImageUrl = _is.readString(2, false);
        // The list is decoded into a new ArrayList whose element type comes from the one-element
        // template; the raw cast does no element check.
        this.detailInfo = (ArrayList) _is.read((Object) cache_detailInfo, 3, false);
        // Struct tags decode into a new instance of the template's class, so reading does not fill
        // in the shared cache objects.
        this.voteData = (VoteData) _is.read((JceStruct) cache_voteData, 4, false);
        this.action = (Action) _is.read((JceStruct) cache_action, 5, false);
        this.voteId = _is.readString(6, false);
        this.voteSubjectId = _is.readString(7, false);
        this.voteOptionId = _is.readString(8, false);
        this.nameMarkLable = (MarkLabel) _is.read((JceStruct) cache_nameMarkLable, 9, false);
        this.markLable = (ArrayList) _is.read((Object) cache_markLable, 10, false);
        this.fanItem = (FanInvolveItem) _is.read((JceStruct) cache_fanItem, 11, false);
        this.userBasicVipInfo = (UserBasicVipInfo) _is.read((JceStruct) cache_userBasicVipInfo, 12, false);
        // For primitives the current value is passed as the default: if tag 13 is absent,
        // acountType keeps what it held, 0 on a fresh instance.
        this.acountType = _is.read(this.acountType, 13, false);
        this.vrssItem = (VRSSItem) _is.read((JceStruct) cache_vrssItem, 14, false);
        this.actorAliases = _is.readString(15, false);
        this.idType = _is.read(this.idType, 16, false);
        this.medalInfo = (ActionBarInfo) _is.read((JceStruct) cache_medalInfo, 17, false);
        this.reportKey = _is.readString(18, false);
        this.reportParams = _is.readString(19, false);
        // userType is read as a byte; tags 16 and 20 follow the same keep-current-value rule as
        // tag 13.
        this.userType = _is.read(this.userType, 20, false);
        this.dokiDegreeInfo = (DegreeLabel) _is.read((JceStruct) cache_dokiDegreeInfo, 21, false);
        this.adminDegreeInfo = (DegreeLabel) _is.read((JceStruct) cache_adminDegreeInfo, 22, false);
        this.signatureText = _is.readString(23, false);
        this.animDegreeInfo = (DegreeLabel) _is.read((JceStruct) cache_animDegreeInfo, 24, false);
        this.identityInfo = (IdentityInfo) _is.read((JceStruct) cache_identityInfo, 25, false);
    }
}
