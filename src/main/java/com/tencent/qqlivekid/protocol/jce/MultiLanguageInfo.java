/*
 * Carries language choices in JCE form: a current language id string, a list of LanguageInfo
 * entries and a list of LanguageSwitchInfo entries, all optional under tags 0, 1 and 2. writeTo
 * omits any field that is null, and readFrom reads each tag back as optional, so a message with
 * none of the fields still decodes. The two static one-element lists exist so readFrom can tell
 * the library what element type each list holds. display and displaySimple print the same three
 * fields.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.tencent.qqlive.ona.protocol.jce.LanguageInfo;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.List;

public final class MultiLanguageInfo extends JceStruct implements Cloneable
{
    /**
     * Decode templates built once at class load. Each holds a single default-constructed element
     * whose type guides list decoding at tags 1 and 2.
     */
    static ArrayList<LanguageInfo> cache_allLanguages;
    static ArrayList<LanguageSwitchInfo> cache_languageSwitchInfos;
    
    /**
     * The lists default to null rather than empty, so a fresh instance writes only tag 0, carrying
     * the empty id.
     */
    public MultiLanguageInfo() {
        this.curLanguageId = "";
        this.allLanguages = null;
        this.languageSwitchInfos = null;
    }
    
    public String curLanguageId;
    public ArrayList<LanguageInfo> allLanguages;
    public ArrayList<LanguageSwitchInfo> languageSwitchInfos;
    
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Every field is guarded, so a null in any of them drops that tag from the output.
        if (this.curLanguageId != null) {
            jceOutputStream.write(this.curLanguageId, 0);
        }
        if (this.allLanguages != null) {
            jceOutputStream.write((List)this.allLanguages, 1);
        }
        if (this.languageSwitchInfos != null) {
            jceOutputStream.write((List)this.languageSwitchInfos, 2);
        }
    }
    
    static {
        MultiLanguageInfo.cache_allLanguages = new ArrayList<LanguageInfo>();
        final LanguageInfo languageInfo = new LanguageInfo();
        MultiLanguageInfo.cache_allLanguages.add(languageInfo);
        MultiLanguageInfo.cache_languageSwitchInfos = new ArrayList<LanguageSwitchInfo>();
        final LanguageSwitchInfo languageSwitchInfo = new LanguageSwitchInfo();
        MultiLanguageInfo.cache_languageSwitchInfos.add(languageSwitchInfo);
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.curLanguageId = jceInputStream.readString(0, false);
        // Each list is read as optional using its template, and the result replaces the field's
        // previous value.
        this.allLanguages = (ArrayList<LanguageInfo>)jceInputStream.read((List)MultiLanguageInfo.cache_allLanguages, 1, false);
        this.languageSwitchInfos = (ArrayList<LanguageSwitchInfo>)jceInputStream.read((List)MultiLanguageInfo.cache_languageSwitchInfos, 2, false);
    }

    /**
     * Keeps the caller's list references, so later changes to those lists show through this
     * object.
     */
    public MultiLanguageInfo(final String curLanguageId, final ArrayList<LanguageInfo> allLanguages, final ArrayList<LanguageSwitchInfo> languageSwitchInfos) {
        this.curLanguageId = curLanguageId;
        this.allLanguages = allLanguages;
        this.languageSwitchInfos = languageSwitchInfos;
    }
    
    public String getCurLanguageId() {
        return this.curLanguageId;
    }
    
    public void setCurLanguageId(final String curLanguageId) {
        this.curLanguageId = curLanguageId;
    }
    
    public ArrayList<LanguageInfo> getAllLanguages() {
        return this.allLanguages;
    }
    
    public void setAllLanguages(final ArrayList<LanguageInfo> allLanguages) {
        this.allLanguages = allLanguages;
    }
    
    public ArrayList<LanguageSwitchInfo> getLanguageSwitchInfos() {
        return this.languageSwitchInfos;
    }
    
    public void setLanguageSwitchInfos(final ArrayList<LanguageSwitchInfo> languageSwitchInfos) {
        this.languageSwitchInfos = languageSwitchInfos;
    }
    
    public String className() {
        return "jce.MultiLanguageInfo";
    }
    
    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.MultiLanguageInfo";
    }
    
    public void display(final StringBuilder sb, final int level) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.curLanguageId, "curLanguageId");
        jceDisplayer.display((List)this.allLanguages, "allLanguages");
        jceDisplayer.display((List)this.languageSwitchInfos, "languageSwitchInfos");
    }
    
    public void displaySimple(final StringBuilder sb, final int level) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.curLanguageId, true);
        jceDisplayer.displaySimple((List)this.allLanguages, true);
        jceDisplayer.displaySimple((List)this.languageSwitchInfos, false);
    }
    
    public boolean equals(final Object o) {
        if (null == o) {
            return false;
        }
        final MultiLanguageInfo multiLanguageInfo = (MultiLanguageInfo)o;
        // curLanguageId is checked first; the two lists are then passed to JceUtil.equals as plain
        // objects.
        return JceUtil.equals(this.curLanguageId, multiLanguageInfo.curLanguageId) && JceUtil.equals((Object)this.allLanguages, (Object)multiLanguageInfo.allLanguages) && JceUtil.equals((Object)this.languageSwitchInfos, (Object)multiLanguageInfo.languageSwitchInfos);
    }
    
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }
    
    public Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
        }
        catch (CloneNotSupportedException ex) {}
        return clone;
    }
}
