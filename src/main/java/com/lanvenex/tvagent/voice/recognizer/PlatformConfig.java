/*
 * Chooses a voice platform for an id by weight, using the "items" list from the
 * "voice_platform_select_config" entry, and decides whether Cantonese ASR goes to the wx SDK. The
 * id's hash is mapped into the summed weights of the platforms that are both configured and
 * supported, so the same id gets the same platform for as long as the config stays the same.
 */
package com.lanvenex.tvagent.voice.recognizer;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.tvagent.config.ConfigDataSource;
import com.lanvenex.tvagent.config.annotation.ConfigData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * <p>
 *  用于配置相关平台的比重
 *  
 */
@ConfigData(key = "voice_platform_select_config")
public class PlatformConfig {

    private static class Item {
        @SerializedName("platform")
        public String platform;
        @SerializedName("weight")
        public int weight;
    }

    @SerializedName("items")
    public List<Item> items;
    @SerializedName("cantoneseAsr")
    public String cantoneseAsr;

    public static boolean forceCantoneseWxAsr() {
        PlatformConfig data = ConfigDataSource.getDataWithCache(PlatformConfig.class);
        // A missing config or an empty cantoneseAsr counts as true, so wx is the Cantonese
        // default.
        if (data == null || TextUtils.isEmpty(data.cantoneseAsr)) {
            return true;

        } else {
            return PlatformPolicy.SDK_WX.equals(data.cantoneseAsr);
        }
    }

    public static String getSelectPlatform(Set<String> platforms, String milteOpenID, String defVal) {
        PlatformConfig data = ConfigDataSource.getDataWithCache(PlatformConfig.class);
        if (data != null) {
            return data.selectPlatform(platforms, milteOpenID, defVal);

        } else {
            return defVal;
        }
    }

    public String selectPlatform(Set<String> platforms, String milteOpenID, String defVal) {
        if (platforms == null || platforms.size() == 0) {
            return defVal;
        }
        if (items == null || items.size() == 0) {// 配置为空
            return defVal;
        }
        if (TextUtils.isEmpty(milteOpenID)) {// MILTE未生成
            return defVal;
        }

        int weightTotal = 0;// 权重总值
        ArrayList<Item> weightItems = new ArrayList<>();// 记录支持的权重分布
        for (Item cw : items) {
            // Only platforms in the supported set with a weight from 1 to 1000 take part, so a
            // zero, negative or oversized weight drops that platform.
            if (platforms.contains(cw.platform) && cw.weight > 0 && cw.weight <= 1000) {
                weightItems.add(cw);// 记录在一起
                weightTotal += cw.weight;
            }
        }
        if (weightItems.size() == 0 || weightTotal == 0) {// 配置错误
            return defVal;
        }
        // A single candidate is returned without hashing the id.
        if (weightItems.size() == 1) {
            return weightItems.get(0).platform;
        }

        int offset = 0;// 累计值
        // Example: ailab=300 and wx=700 give weightTotal 1000; a hash of -12345 gives -345, then
        // 345 after abs. That is not below 300 but is below 1000, so wx is picked. currPos always
        // falls in 0..weightTotal-1.
        int currPos = Math.abs(milteOpenID.hashCode() % weightTotal);// 确定所属区间
        for (Item cw : weightItems) {
            offset += cw.weight;
            if (currPos < offset) {
                return cw.platform;// 落在该区间范围
            }
        }
        return defVal;
    }

}
