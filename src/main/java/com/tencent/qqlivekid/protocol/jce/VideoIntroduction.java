/*
 * Carries a video's introduction block as a JCE struct keyed by tags 0 to 11: a poster plus
 * optional text, actor lists, string labels, data keys, key-value details, an action and mark
 * labels. readFrom decodes it from a JceInputStream, using the static cache_ templates to learn
 * the nested and list types. writeTo writes the poster with no null check and every other field
 * only when it is non-null. display, displaySimple, equals, readFrom, writeTo and the full
 * constructor all walk the twelve fields in the same tag order, so a new field needs an entry in
 * each.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class VideoIntroduction extends JceStruct implements Cloneable {
    /**
     * cache_poster and cache_actorInfo are created in their declarations, and the rest in the
     * static block at the end; within this class all of them are read only in readFrom.
     */
    static Poster cache_poster = new Poster();
    /**
     * This list already exists when the static block runs, because static initializers execute in
     * source order; that is what lets the block add the ActorList element to it.
     */
    static ArrayList<ActorList> cache_actorInfo = new ArrayList<ActorList>();
    static ArrayList<String> cache_lineLabel;
    static ArrayList<String> cache_relateDataKey;
    static ArrayList<KVItem> cache_detailInfo;
    static Action cache_action;
    static ArrayList<MarkLabel> cache_subMarkLabelList;
    static ArrayList<KVItem> cache_subDetailInfo;
    static ArrayList<MarkLabel> cache_markLabelList;

    /**
     * Only poster, at tag 0, is read as required; in a new instance it stays null until a setter,
     * the full constructor or readFrom assigns it.
     */
    public Poster poster = null;
    public String text = "";
    public ArrayList<ActorList> actorInfo = null;
    /**
     * lineLabel and relateDataKey hold plain strings; each of their templates holds one String
     * element only to fix the element type.
     */
    public ArrayList<String> lineLabel = null;
    public String datakey = "";
    public ArrayList<String> relateDataKey = null;
    public ArrayList<KVItem> detailInfo = null;
    public String subhead = "";
    public Action action = null;
    public ArrayList<MarkLabel> subMarkLabelList = null;
    public ArrayList<KVItem> subDetailInfo = null;
    public ArrayList<MarkLabel> markLabelList = null;

    public VideoIntroduction() {
    }

    /**
     * A CloneNotSupportedException is swallowed here and null is returned instead of a copy.
     */
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.poster, "poster");
        _ds.display(this.text, "text");
        _ds.display(this.actorInfo, "actorInfo");
        _ds.display(this.lineLabel, "lineLabel");
        _ds.display(this.datakey, "datakey");
        _ds.display(this.relateDataKey, "relateDataKey");
        _ds.display(this.detailInfo, "detailInfo");
        _ds.display(this.subhead, "subhead");
        _ds.display(this.action, "action");
        _ds.display(this.subMarkLabelList, "subMarkLabelList");
        _ds.display(this.subDetailInfo, "subDetailInfo");
        _ds.display(this.markLabelList, "markLabelList");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Every field except the last, markLabelList, is passed true; the order matches display
        // and the tag numbers.
        _ds.displaySimple(this.poster, true);
        _ds.displaySimple(this.text, true);
        _ds.displaySimple(this.actorInfo, true);
        _ds.displaySimple(this.lineLabel, true);
        _ds.displaySimple(this.datakey, true);
        _ds.displaySimple(this.relateDataKey, true);
        _ds.displaySimple(this.detailInfo, true);
        _ds.displaySimple(this.subhead, true);
        _ds.displaySimple(this.action, true);
        _ds.displaySimple(this.subMarkLabelList, true);
        _ds.displaySimple(this.subDetailInfo, true);
        _ds.displaySimple(this.markLabelList, false);
    }

    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        VideoIntroduction other = (VideoIntroduction) o;
        // Equality needs all twelve fields to match, and list fields are compared through
        // JceUtil.equals like the scalar ones; the chain stops at the first mismatch.
        return (JceUtil.equals(poster, other.poster))
                && (JceUtil.equals(text, other.text))
                && (JceUtil.equals(actorInfo, other.actorInfo))
                && (JceUtil.equals(lineLabel, other.lineLabel))
                && (JceUtil.equals(datakey, other.datakey))
                && (JceUtil.equals(relateDataKey, other.relateDataKey))
                && (JceUtil.equals(detailInfo, other.detailInfo))
                && (JceUtil.equals(subhead, other.subhead))
                && (JceUtil.equals(action, other.action))
                && (JceUtil.equals(subMarkLabelList, other.subMarkLabelList))
                && (JceUtil.equals(subDetailInfo, other.subDetailInfo))
                && (JceUtil.equals(markLabelList, other.markLabelList));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Action getAction() {
        return action;
    }

    public ArrayList<ActorList> getActorInfo() {
        return actorInfo;
    }

    public String getDatakey() {
        return datakey;
    }

    public ArrayList<KVItem> getDetailInfo() {
        return detailInfo;
    }

    public ArrayList<String> getLineLabel() {
        return lineLabel;
    }

    public ArrayList<MarkLabel> getMarkLabelList() {
        return markLabelList;
    }

    public Poster getPoster() {
        return poster;
    }

    public ArrayList<String> getRelateDataKey() {
        return relateDataKey;
    }

    public ArrayList<KVItem> getSubDetailInfo() {
        return subDetailInfo;
    }

    public ArrayList<MarkLabel> getSubMarkLabelList() {
        return subMarkLabelList;
    }

    public String getSubhead() {
        return subhead;
    }

    public String getText() {
        return text;
    }

    public void readFrom(JceInputStream _is) {
        // Tag 0 is read as required and tags 1 to 11 as optional, mirroring writeTo, which checks
        // for null on every field except the poster.
        this.poster = (Poster) _is.read(cache_poster, 0, true);
        this.text = _is.readString(1, false);
        // The list casts are unchecked. The element type comes from the single element stored in
        // each cache_ list, because generic types are erased at run time.
        this.actorInfo = (ArrayList<ActorList>) _is.read(cache_actorInfo, 2, false);
        this.lineLabel = (ArrayList<String>) _is.read(cache_lineLabel, 3, false);
        this.datakey = _is.readString(4, false);
        this.relateDataKey = (ArrayList<String>) _is.read(cache_relateDataKey, 5, false);
        this.detailInfo = (ArrayList<KVItem>) _is.read(cache_detailInfo, 6, false);
        this.subhead = _is.readString(7, false);
        // Fields of the same type still get separate templates: detailInfo and subDetailInfo both
        // decode KVItem lists, and subMarkLabelList and markLabelList both decode MarkLabel lists,
        // each from its own cache_ list.
        this.action = (Action) _is.read(cache_action, 8, false);
        this.subMarkLabelList = (ArrayList<MarkLabel>) _is.read(cache_subMarkLabelList, 9, false);
        this.subDetailInfo = (ArrayList<KVItem>) _is.read(cache_subDetailInfo, 10, false);
        this.markLabelList = (ArrayList<MarkLabel>) _is.read(cache_markLabelList, 11, false);
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setActorInfo(ArrayList<ActorList> actorInfo) {
        this.actorInfo = actorInfo;
    }

    public void setDatakey(String datakey) {
        this.datakey = datakey;
    }

    public void setDetailInfo(ArrayList<KVItem> detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setLineLabel(ArrayList<String> lineLabel) {
        this.lineLabel = lineLabel;
    }

    public void setMarkLabelList(ArrayList<MarkLabel> markLabelList) {
        this.markLabelList = markLabelList;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    public void setRelateDataKey(ArrayList<String> relateDataKey) {
        this.relateDataKey = relateDataKey;
    }

    public void setSubDetailInfo(ArrayList<KVItem> subDetailInfo) {
        this.subDetailInfo = subDetailInfo;
    }

    public void setSubMarkLabelList(ArrayList<MarkLabel> subMarkLabelList) {
        this.subMarkLabelList = subMarkLabelList;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void writeTo(JceOutputStream _os) {
        // The poster is the one field written without a null check; tags 1 to 11 are skipped when
        // null, which readFrom accepts because it reads them as optional.
        _os.write(this.poster, 0);
        if (null != this.text) {
            _os.write(this.text, 1);
        }
        if (null != this.actorInfo) {
            _os.write(this.actorInfo, 2);
        }
        if (null != this.lineLabel) {
            _os.write(this.lineLabel, 3);
        }
        if (null != this.datakey) {
            _os.write(this.datakey, 4);
        }
        if (null != this.relateDataKey) {
            _os.write(this.relateDataKey, 5);
        }
        if (null != this.detailInfo) {
            _os.write(this.detailInfo, 6);
        }
        if (null != this.subhead) {
            _os.write(this.subhead, 7);
        }
        if (null != this.action) {
            _os.write(this.action, 8);
        }
        if (null != this.subMarkLabelList) {
            _os.write(this.subMarkLabelList, 9);
        }
        if (null != this.subDetailInfo) {
            _os.write(this.subDetailInfo, 10);
        }
        if (null != this.markLabelList) {
            _os.write(this.markLabelList, 11);
        }
    }

    /**
     * Arguments follow tag order from poster at 0 to markLabelList at 11, and each is stored by
     * reference, so lists and nested objects are shared with the caller.
     */
    public VideoIntroduction(Poster poster, String text, ArrayList<ActorList> actorInfo, ArrayList<String> lineLabel, String datakey, ArrayList<String> relateDataKey, ArrayList<KVItem> detailInfo, String subhead, Action action, ArrayList<MarkLabel> subMarkLabelList, ArrayList<KVItem> subDetailInfo, ArrayList<MarkLabel> markLabelList) {
        this.poster = poster;
        this.text = text;
        this.actorInfo = actorInfo;
        this.lineLabel = lineLabel;
        this.datakey = datakey;
        this.relateDataKey = relateDataKey;
        this.detailInfo = detailInfo;
        this.subhead = subhead;
        this.action = action;
        this.subMarkLabelList = subMarkLabelList;
        this.subDetailInfo = subDetailInfo;
        this.markLabelList = markLabelList;
    }

    public String className() {
        return "jce.VideoIntroduction";
    }

    /**
     * Returns the package-qualified name as a literal, like the short name in className, so both
     * need editing by hand if the class is moved or renamed.
     */
    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VideoIntroduction";
    }

    static {
        // Runs once on class load, after the field initializers above. Each list template receives
        // exactly one element, so readFrom's decoder has an element prototype for that list.
        cache_actorInfo.add(new ActorList());

        cache_lineLabel = new ArrayList<String>();
        String lineLabelItem = "";
        cache_lineLabel.add(lineLabelItem);

        cache_relateDataKey = new ArrayList<String>();
        String relateDataKeyItem = "";
        cache_relateDataKey.add(relateDataKeyItem);

        cache_detailInfo = new ArrayList<KVItem>();
        KVItem detailItem = new KVItem();
        cache_detailInfo.add(detailItem);

        // action is the only non-list template created here, since cache_poster was already
        // created in its declaration.
        cache_action = new Action();

        cache_subMarkLabelList = new ArrayList<MarkLabel>();
        MarkLabel subMarkLabel = new MarkLabel();
        cache_subMarkLabelList.add(subMarkLabel);

        cache_subDetailInfo = new ArrayList<KVItem>();
        KVItem subDetailItem = new KVItem();
        cache_subDetailInfo.add(subDetailItem);

        cache_markLabelList = new ArrayList<MarkLabel>();
        MarkLabel markLabel = new MarkLabel();
        cache_markLabelList.add(markLabel);
    }
}
