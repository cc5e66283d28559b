/*
 * Carries one actor's profile as a JCE struct with sixteen tagged fields: names and ids, a face
 * image, a KVItem detail list, voting data and ids, mark labels, fan, VIP and VRSS sub-structs, an
 * int account type and aliases. readFrom decodes tags 0 to 15 in order, building nested structs
 * and lists from the static cache_ prototypes, and writeTo encodes the same fields under the same
 * tags. Only actorName at tag 0 is required on read; every other tag is optional. On write, null
 * references are skipped, while the int acountType at tag 13 is always written, even when it is 0.
 * display and displaySimple print all sixteen fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ActorInfo extends JceStruct implements Cloneable {

    /**
     * 演员名字
     */
    public String actorName = "";

    /**
     * 演员id
     */
    public String actorId = "";

    /**
     * 演员头像
     */
    public String faceImageUrl = "";

    /**
     * 人物介绍信息
     */
    public ArrayList<KVItem> detailInfo = null;

    /**
     * 投票信息
     */
    public VoteData voteData = null;

    /**
     * 跳转
     */
    public Action action = null;

    /**
     * 投票问卷id
     */
    public String voteId = "";

    /**
     * 投票主目id
     */
    public String voteSubjectId = "";

    /**
     * 投票选项id
     */
    public String voteOptionId = "";

    /**
     * 名字标签
     */
    public MarkLabel nameMarkLable = null;

    /**
     * 人物名称标签
     */
    public ArrayList<MarkLabel> markLable = null;

    /**
     * 粉丝亲密度
     */
    public FanInvolveItem fanItem = null;

    /**
     * 用户vip信息
     */
    public UserBasicVipInfo userBasicVipInfo = null;

    /**
     * 账号类型
     */
    public int acountType = 0;

    /**
     * 参演vrss消息
     */
    public VRSSItem vrssItem = null;

    /**
     * 演员其它别名
     */
    public String actorAliases = "";


    /**
     * Leaves every field at its declared default: empty strings, null sub-structs and lists, and
     * acountType 0; readFrom or the setters fill them in.
     */
    public ActorInfo() {

    }

    /**
     * Assigns all sixteen fields; references are stored, not copied, so the lists and sub-structs
     * stay shared with the caller, and any null passed for an optional reference is later omitted
     * by writeTo.
     */
    public ActorInfo(String actorName, String actorId, String faceImageUrl, ArrayList<KVItem> detailInfo, VoteData voteData, Action action, String voteId, String voteSubjectId, String voteOptionId, MarkLabel nameMarkLable, ArrayList<MarkLabel> markLable, FanInvolveItem fanItem, UserBasicVipInfo userBasicVipInfo, int acountType, VRSSItem vrssItem, String actorAliases) {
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
    }

    @Override
    public Object clone() {
        // Returns null only if super.clone() throws, which is not expected because the class
        // implements Cloneable.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Each value is labelled with its field name, in tag order, so the printed order follows
        // the wire order from tag 0 to tag 15.
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.actorName, "actorName");
        jd.display(this.actorId, "actorId");
        jd.display(this.faceImageUrl, "faceImageUrl");
        jd.display(this.detailInfo, "detailInfo");
        jd.display(this.voteData, "voteData");
        jd.display(this.action, "action");
        jd.display(this.voteId, "voteId");
        jd.display(this.voteSubjectId, "voteSubjectId");
        jd.display(this.voteOptionId, "voteOptionId");
        jd.display(this.nameMarkLable, "nameMarkLable");
        jd.display(this.markLable, "markLable");
        jd.display(this.fanItem, "fanItem");
        jd.display(this.userBasicVipInfo, "userBasicVipInfo");
        jd.display(this.acountType, "acountType");
        jd.display(this.vrssItem, "vrssItem");
        jd.display(this.actorAliases, "actorAliases");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(this.actorName, true);
        jd.displaySimple(this.actorId, true);
        jd.displaySimple(this.faceImageUrl, true);
        jd.displaySimple(this.detailInfo, true);
        jd.displaySimple(this.voteData, true);
        jd.displaySimple(this.action, true);
        jd.displaySimple(this.voteId, true);
        jd.displaySimple(this.voteSubjectId, true);
        jd.displaySimple(this.voteOptionId, true);
        jd.displaySimple(this.nameMarkLable, true);
        jd.displaySimple(this.markLable, true);
        jd.displaySimple(this.fanItem, true);
        jd.displaySimple(this.userBasicVipInfo, true);
        jd.displaySimple(this.acountType, true);
        jd.displaySimple(this.vrssItem, true);
        // Only the last field passes false, so a separator follows every value except
        // actorAliases.
        jd.displaySimple(this.actorAliases, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        ActorInfo t = (ActorInfo) o;
        // Compares the sixteen fields pairwise with JceUtil.equals; the && chain stops at the
        // first pair that differs.
        return JceUtil.equals(this.actorName, t.actorName) && JceUtil.equals(this.actorId, t.actorId) && JceUtil.equals(this.faceImageUrl, t.faceImageUrl) && JceUtil.equals(this.detailInfo, t.detailInfo) && JceUtil.equals(this.voteData, t.voteData) && JceUtil.equals(this.action, t.action) && JceUtil.equals(this.voteId, t.voteId) && JceUtil.equals(this.voteSubjectId, t.voteSubjectId) && JceUtil.equals(this.voteOptionId, t.voteOptionId) && JceUtil.equals(this.nameMarkLable, t.nameMarkLable) && JceUtil.equals(this.markLable, t.markLable) && JceUtil.equals(this.fanItem, t.fanItem) && JceUtil.equals(this.userBasicVipInfo, t.userBasicVipInfo) && JceUtil.equals(this.acountType, t.acountType) && JceUtil.equals(this.vrssItem, t.vrssItem) && JceUtil.equals(this.actorAliases, t.actorAliases);
    }

    public int getAcountType() {
        return this.acountType;
    }

    public Action getAction() {
        return this.action;
    }

    public String getActorAliases() {
        return this.actorAliases;
    }

    public String getActorId() {
        return this.actorId;
    }

    public String getActorName() {
        return this.actorName;
    }

    public ArrayList<KVItem> getDetailInfo() {
        return this.detailInfo;
    }

    public String getFaceImageUrl() {
        return this.faceImageUrl;
    }

    public FanInvolveItem getFanItem() {
        return this.fanItem;
    }

    public ArrayList<MarkLabel> getMarkLable() {
        return this.markLable;
    }

    public MarkLabel getNameMarkLable() {
        return this.nameMarkLable;
    }

    public UserBasicVipInfo getUserBasicVipInfo() {
        return this.userBasicVipInfo;
    }

    public VoteData getVoteData() {
        return this.voteData;
    }

    public String getVoteId() {
        return this.voteId;
    }

    public String getVoteOptionId() {
        return this.voteOptionId;
    }

    public String getVoteSubjectId() {
        return this.voteSubjectId;
    }

    public VRSSItem getVrssItem() {
        return this.vrssItem;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream jis) {
        // actorName is the only required tag here, so a stream without tag 0 is expected to fail
        // to decode, while any of tags 1 to 15 may be missing.
        this.actorName = jis.readString(0, true);
        this.actorId = jis.readString(1, false);
        this.faceImageUrl = jis.readString(2, false);
        // List element types come from the single entry in each list prototype: KVItem for tag 3,
        // and MarkLabel for tag 10.
        this.detailInfo = (ArrayList) jis.read(cache_detailInfo, 3, false);
        // Each struct tag is decoded against its cache_ prototype of the matching type; tags 9 and
        // 10 both hold MarkLabel data, one as a single struct and one as a list.
        this.voteData = (VoteData) jis.read(cache_voteData, 4, false);
        this.action = (Action) jis.read(cache_action, 5, false);
        this.voteId = jis.readString(6, false);
        this.voteSubjectId = jis.readString(7, false);
        this.voteOptionId = jis.readString(8, false);
        this.nameMarkLable = (MarkLabel) jis.read(cache_nameMarkLable, 9, false);
        this.markLable = (ArrayList) jis.read(cache_markLable, 10, false);
        this.fanItem = (FanInvolveItem) jis.read(cache_fanItem, 11, false);
        this.userBasicVipInfo = (UserBasicVipInfo) jis.read(cache_userBasicVipInfo, 12, false);
        // The current acountType is passed as the fallback for the int read, so when tag 13 is
        // absent the field keeps the value it had before readFrom, which is 0 on a fresh instance.
        this.acountType = jis.read(this.acountType, 13, false);
        this.vrssItem = (VRSSItem) jis.read(cache_vrssItem, 14, false);
        // Tag 15 is the last one read; readFrom, writeTo and any peer that reads or writes these
        // bytes must use the same tag for each field.
        this.actorAliases = jis.readString(15, false);
    }

    public void setAcountType(int acountType) {
        this.acountType = acountType;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setActorAliases(String actorAliases) {
        this.actorAliases = actorAliases;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public void setActorName(String actorName) {
        this.actorName = actorName;
    }

    public void setDetailInfo(ArrayList<KVItem> detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setFaceImageUrl(String faceImageUrl) {
        this.faceImageUrl = faceImageUrl;
    }

    public void setFanItem(FanInvolveItem fanItem) {
        this.fanItem = fanItem;
    }

    public void setMarkLable(ArrayList<MarkLabel> markLable) {
        this.markLable = markLable;
    }

    public void setNameMarkLable(MarkLabel nameMarkLable) {
        this.nameMarkLable = nameMarkLable;
    }

    public void setUserBasicVipInfo(UserBasicVipInfo userBasicVipInfo) {
        this.userBasicVipInfo = userBasicVipInfo;
    }

    public void setVoteData(VoteData voteData) {
        this.voteData = voteData;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public void setVoteOptionId(String voteOptionId) {
        this.voteOptionId = voteOptionId;
    }

    public void setVoteSubjectId(String voteSubjectId) {
        this.voteSubjectId = voteSubjectId;
    }

    public void setVrssItem(VRSSItem vrssItem) {
        this.vrssItem = vrssItem;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        // Fields are written in ascending tag order, matching readFrom; actorName goes out
        // unconditionally as required tag 0.
        jos.write(this.actorName, 0);
        // From here on each reference field is written only when non-null; a null leaves its tag
        // out of the stream, and readFrom then treats that field as absent.
        if (this.actorId != null) {
            jos.write(this.actorId, 1);
        }
        if (this.faceImageUrl != null) {
            jos.write(this.faceImageUrl, 2);
        }
        if (this.detailInfo != null) {
            jos.write(this.detailInfo, 3);
        }
        if (this.voteData != null) {
            jos.write(this.voteData, 4);
        }
        if (this.action != null) {
            jos.write(this.action, 5);
        }
        if (this.voteId != null) {
            jos.write(this.voteId, 6);
        }
        if (this.voteSubjectId != null) {
            jos.write(this.voteSubjectId, 7);
        }
        if (this.voteOptionId != null) {
            jos.write(this.voteOptionId, 8);
        }
        // Tag 9 carries a single MarkLabel and tag 10 a list of them; each is guarded separately,
        // so either can be present without the other.
        if (this.nameMarkLable != null) {
            jos.write(this.nameMarkLable, 9);
        }
        if (this.markLable != null) {
            jos.write(this.markLable, 10);
        }
        if (this.fanItem != null) {
            jos.write(this.fanItem, 11);
        }
        if (this.userBasicVipInfo != null) {
            jos.write(this.userBasicVipInfo, 12);
        }
        // No null check is possible or needed for an int, so tag 13 is emitted on every write and
        // a reader always finds it, even when the value is 0.
        jos.write(this.acountType, 13);
        if (this.vrssItem != null) {
            jos.write(this.vrssItem, 14);
        }
        if (this.actorAliases != null) {
            jos.write(this.actorAliases, 15);
        }
    }

    /**
     * Type prototypes that readFrom passes to the stream for the struct and list tags; being
     * static, they are shared by every instance.
     */
    static ArrayList<KVItem> cache_detailInfo;
    static VoteData cache_voteData;
    static Action cache_action;
    static MarkLabel cache_nameMarkLable;
    static ArrayList<MarkLabel> cache_markLable;
    static FanInvolveItem cache_fanItem;
    static UserBasicVipInfo cache_userBasicVipInfo;
    static VRSSItem cache_vrssItem;

    static {
        // Runs once at class initialisation, before any instance's readFrom can use these; each
        // list gets exactly one element so the stream can learn its element type from it.
        cache_detailInfo = new ArrayList<>();
        cache_detailInfo.add(new KVItem());
        cache_voteData = new VoteData();
        cache_action = new Action();
        cache_nameMarkLable = new MarkLabel();
        cache_markLable = new ArrayList<>();
        cache_markLable.add(new MarkLabel());
        cache_fanItem = new FanInvolveItem();
        cache_userBasicVipInfo = new UserBasicVipInfo();
        cache_vrssItem = new VRSSItem();
    }

    /**
     * Returns the struct's short JCE name; fullClassName returns the same name with the full
     * package.
     */
    public String className() {
        return "jce.ActorInfo";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ActorInfo";
    }
}
