/*
 * Builds a registration request for many ids at once, serialized with JCE tags 0 to 4. It holds a
 * registration type, the id list, a source value, an optional map from string key to
 * DMRegistExtData, and an int flag for fetching user config. The type and the id list are required
 * when read; the other three are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DMRegistTargetIdMoreRequest extends JceStruct {
    /**
     * Static templates filled in the static block; the reader relies on their sample entries to
     * learn the element and value types.
     */
    static Map<String, DMRegistExtData> cache_mapExtData;
    static ArrayList<String> cache_vecIdList;
    public int bIsGetUserCfg;
    public Map<String, DMRegistExtData> mapExtData;
    public int wRegistType;
    public int wSpeSource;
    public ArrayList<String> vecIdList;

    public DMRegistTargetIdMoreRequest() {
        this.wRegistType = 0;
        this.vecIdList = null;
        this.wSpeSource = 0;
        this.mapExtData = null;
        this.bIsGetUserCfg = 0;
    }

    /**
     * Resets every field to its default before assigning the arguments, so the end state equals
     * assigning the arguments directly.
     */
    public DMRegistTargetIdMoreRequest(int wRegistType, ArrayList<String> vecIdList, int wSpeSource, Map<String, DMRegistExtData> mapExtData, int bIsGetUserCfg) {
        this.wRegistType = 0;
        this.vecIdList = null;
        this.wSpeSource = 0;
        this.mapExtData = null;
        this.bIsGetUserCfg = 0;
        this.wRegistType = wRegistType;
        this.vecIdList = vecIdList;
        this.wSpeSource = wSpeSource;
        this.mapExtData = mapExtData;
        this.bIsGetUserCfg = bIsGetUserCfg;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.wRegistType, 0);
        jceOutputStream.write(this.vecIdList, 1);
        jceOutputStream.write(this.wSpeSource, 2);
        if (this.mapExtData != null) {
            jceOutputStream.write(this.mapExtData, 3);
        }
        // bIsGetUserCfg is an int, not a boolean, so the int overload writes it.
        jceOutputStream.write(this.bIsGetUserCfg, 4);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.wRegistType = jceInputStream.read(this.wRegistType, 0, true);
        this.vecIdList = (ArrayList) jceInputStream.read(cache_vecIdList, 1, true);
        this.wSpeSource = jceInputStream.read(this.wSpeSource, 2, false);
        this.mapExtData = (Map) jceInputStream.read(cache_mapExtData, 3, false);
        this.bIsGetUserCfg = jceInputStream.read(this.bIsGetUserCfg, 4, false);
    }

    static {
        cache_vecIdList = new ArrayList<>();
        cache_vecIdList.add("");
        cache_mapExtData = new HashMap();
        cache_mapExtData.put("", new DMRegistExtData());
    }
}
