/*
 * Describes language choices at tags 0 to 2: the current language id, the list of all languages
 * and a list of language switch entries. Every tag is optional in both directions, so an instance
 * with all fields null encodes to no tags at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MultiLanguageInfo extends JceStruct {

    /**
     * One-element template lists, filled in the static block, from which the stream learns the
     * element types for tags 1 and 2.
     */
    static ArrayList<LanguageInfo> cache_allLanguages = new ArrayList<>();
    static ArrayList<LanguageSwitchInfo> cache_languageSwitchInfos = new ArrayList<>();

    public String curLanguageId = "";
    public ArrayList<LanguageInfo> allLanguages = null;
    public ArrayList<LanguageSwitchInfo> languageSwitchInfos = null;

    public MultiLanguageInfo() {
    }

    public MultiLanguageInfo(String curLanguageId, ArrayList<LanguageInfo> allLanguages,
                             ArrayList<LanguageSwitchInfo> languageSwitchInfos) {
        this.curLanguageId = curLanguageId;
        this.allLanguages = allLanguages;
        this.languageSwitchInfos = languageSwitchInfos;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != curLanguageId) {
            jceOutputStream.write(curLanguageId, 0);
        }
        if (null != allLanguages) {
            jceOutputStream.write(allLanguages, 1);
        }
        if (null != languageSwitchInfos) {
            jceOutputStream.write(languageSwitchInfos, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each field is overwritten by what the stream returns, because for strings and lists the
        // current value is not passed in as a fallback.
        curLanguageId = jceInputStream.readString(0, false);
        allLanguages = (ArrayList<LanguageInfo>) jceInputStream.read(cache_allLanguages, 1, false);
        languageSwitchInfos = (ArrayList<LanguageSwitchInfo>) jceInputStream.read(cache_languageSwitchInfos, 2, false);
    }

    static {
        cache_allLanguages.add(new LanguageInfo());
        cache_languageSwitchInfos.add(new LanguageSwitchInfo());
    }
}
