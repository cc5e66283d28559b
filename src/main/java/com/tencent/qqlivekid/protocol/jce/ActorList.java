/*
 * Holds one page of actor entries together with a title, a paging context and a group key, and
 * converts it to and from the JCE tagged binary format. readFrom and writeTo must give each field
 * the same tag (title 0, actorInfoList 1, pageContext 2, groupKey 3), or a struct written by one
 * side will not decode on the other. The display methods render the same four fields as text, and
 * equals compares them one by one through JceUtil.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ActorList extends JceStruct implements Cloneable {

    /**
     * Prototype list passed to the decoder in readFrom, which uses its single element to learn
     * what type to build for each item of tag 1.
     */
    static ArrayList<ActorInfo> cache_actorInfoList = new ArrayList<>();

    static {
        // Without this one empty ActorInfo the list would give the decoder no element type to
        // decode tag 1 items into.
        cache_actorInfoList.add(new ActorInfo());
    }

    /**
     * 标题信息
     */
    public String title = "";
    /**
     * 列表
     */
    public ArrayList<ActorInfo> actorInfoList = null;
    /**
     * 分页信息
     */
    public String pageContext = "";
    /**
     * 分组信息
     */
    public String groupKey = "";

    public ActorList() {
    }

    public ActorList(String title, ArrayList<ActorInfo> actorInfoList, String pageContext, String groupKey) {
        this.title = title;
        this.actorInfoList = actorInfoList;
        this.pageContext = pageContext;
        this.groupKey = groupKey;
    }

    /**
     * Copies the object through super.clone(); if that throws CloneNotSupportedException, the
     * method returns null.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {

        }
        return o;
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ActorList";
    }

    public String className() {
        return "jce.ActorList";
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception it throws and
     * catches itself, so equal objects always share a hash.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are read as required, so a stream lacking either of them fails to decode;
        // tags 2 and 3 are optional.
        this.title = jceInputStream.readString(0, true);
        // The decoder builds the list from the element type in cache_actorInfoList; the raw
        // ArrayList cast skips any generic type check on the result.
        this.actorInfoList = (ArrayList) jceInputStream.read(cache_actorInfoList, 1, true);
        this.pageContext = jceInputStream.readString(2, false);
        this.groupKey = jceInputStream.readString(3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.title, 0);
        jceOutputStream.write(this.actorInfoList, 1);
        // Optional strings are written only when non-null, so a null pageContext or groupKey
        // leaves its tag out of the output, while title and actorInfoList are written with no such
        // check.
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 2);
        }
        String groupKey = this.groupKey;
        if (groupKey != null) {
            jceOutputStream.write(groupKey, 3);
        }

    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.title, "title");
        jceDisplayer.display(this.actorInfoList, "actorInfoList");
        jceDisplayer.display(this.pageContext, "pageContext");
        jceDisplayer.display(this.groupKey, "groupKey");
    }

    /**
     * Each field but the last passes true, which puts a separator after its value; groupKey passes
     * false so the line ends without one.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.title, true);
        jceDisplayer.displaySimple(this.actorInfoList, true);
        jceDisplayer.displaySimple(this.pageContext, true);
        jceDisplayer.displaySimple(this.groupKey, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Callers must pass null or an ActorList, since any other type fails this cast with
        // ClassCastException.
        ActorList jceTest = (ActorList) o;
        if (!JceUtil.equals(this.title, jceTest.title)) {
            return false;
        }
        if (!JceUtil.equals(this.actorInfoList, jceTest.actorInfoList)) {
            return false;
        }
        if (!JceUtil.equals(this.pageContext, jceTest.pageContext)) {
            return false;
        }
        if (!JceUtil.equals(this.groupKey, jceTest.groupKey)) {
            return false;
        }
        return true;
    }

    public ArrayList<ActorInfo> getActorInfoList() {
        return this.actorInfoList;
    }

    public String getGroupKey() {
        return this.groupKey;
    }

    public String getPageContext() {
        return this.pageContext;
    }

    public String getTitle() {
        return this.title;
    }

    public void setActorInfoList(ArrayList<ActorInfo> actorInfoList) {
        this.actorInfoList = actorInfoList;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
