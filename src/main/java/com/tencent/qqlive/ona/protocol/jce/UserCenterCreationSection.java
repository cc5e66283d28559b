/*
 * Describes one section made of a key, an upload flag, two action bars and a list of
 * UserCenterThirdItem, carried as a JCE struct. writeTo emits tags 0 to 4 and readFrom consumes
 * the same tags. readFrom decodes the nested structs and the item list against static template
 * instances that the static block builds once when the class loads. Only the section key at tag 0
 * is read as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collection;

public final class UserCenterCreationSection extends JceStruct {
    /**
     * These are template objects handed to readFrom. They tell the stream which struct type to
     * decode at tags 2 and 3. The single sample element in the list tells it the element type of
     * the list at tag 4.
     */
    static ActionBarInfo cache_hasVideoBarInfo;
    static ActionBarInfo cache_noVideoBarInfo;
    static ArrayList<UserCenterThirdItem> cache_items;
    public ArrayList<UserCenterThirdItem> items;
    public boolean hasUploadVideo;
    public String sectionKey;
    public ActionBarInfo hasVideoBarInfo;
    public ActionBarInfo noVideoBarInfo;

    static {
        UserCenterCreationSection.cache_hasVideoBarInfo = new ActionBarInfo();
        UserCenterCreationSection.cache_noVideoBarInfo = new ActionBarInfo();
        UserCenterCreationSection.cache_items = new ArrayList<>();
        final UserCenterThirdItem userCenterThirdItem = new UserCenterThirdItem();
        UserCenterCreationSection.cache_items.add(userCenterThirdItem);
    }

    public UserCenterCreationSection() {
        this.sectionKey = "";
        // hasUploadVideo starts true, and readFrom passes the current value as default, so on a
        // new object a stream without tag 1 leaves it true.
        this.hasUploadVideo = true;
        this.hasVideoBarInfo = null;
        this.noVideoBarInfo = null;
        this.items = null;
    }

    /**
     * Each field is first set to its default and then replaced by the argument, so a null argument
     * stays null and writeTo skips that tag.
     */
    public UserCenterCreationSection(final String sectionKey, final boolean hasUploadVideo, final ActionBarInfo hasVideoBarInfo, final ActionBarInfo noVideoBarInfo, final ArrayList<UserCenterThirdItem> items) {
        this.sectionKey = "";
        this.hasUploadVideo = true;
        this.hasVideoBarInfo = null;
        this.noVideoBarInfo = null;
        this.items = null;
        this.sectionKey = sectionKey;
        this.hasUploadVideo = hasUploadVideo;
        this.hasVideoBarInfo = hasVideoBarInfo;
        this.noVideoBarInfo = noVideoBarInfo;
        this.items = items;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.sectionKey, 0);
        jceOutputStream.write(this.hasUploadVideo, 1);
        // The two bars and the item list are written only when non-null, so readFrom on the other
        // side finds those tags absent.
        if (this.hasVideoBarInfo != null) {
            jceOutputStream.write((JceStruct)this.hasVideoBarInfo, 2);
        }
        if (this.noVideoBarInfo != null) {
            jceOutputStream.write((JceStruct)this.noVideoBarInfo, 3);
        }
        if (this.items != null) {
            jceOutputStream.write((Collection)this.items, 4);
        }
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // The key is written unconditionally and is the only tag readFrom marks as required.
        this.sectionKey = jceInputStream.readString(0, true);
        this.hasUploadVideo = jceInputStream.read(this.hasUploadVideo, 1, false);
        this.hasVideoBarInfo = (ActionBarInfo)jceInputStream.read((JceStruct)UserCenterCreationSection.cache_hasVideoBarInfo, 2, false);
        this.noVideoBarInfo = (ActionBarInfo)jceInputStream.read((JceStruct)UserCenterCreationSection.cache_noVideoBarInfo, 3, false);
        this.items = (ArrayList<UserCenterThirdItem>)jceInputStream.read((Object)UserCenterCreationSection.cache_items, 4, false);
    }
}
