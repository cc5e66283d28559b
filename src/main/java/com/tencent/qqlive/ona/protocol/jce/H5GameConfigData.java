/*
 * Groups an activity's tab and game icons with its list of H5GameConfig entries and pull-refresh
 * configs, and serializes them as JCE tags 0 to 5. Every field is optional on both sides: writeTo
 * skips null fields and readFrom reads each tag with the required flag off. The two lists are
 * decoded using static one-element template lists, whose element tells the reader what struct type
 * each list item holds.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class H5GameConfigData extends JceStruct {
    /**
     * The single element added in the static block at the end is what marks the element type for
     * the list decode in readFrom.
     */
    static ArrayList<H5GameConfig> cache_gameItems = new ArrayList<>();
    static ArrayList<PullRefreshConfig> cache_pullRefreshConfigs = new ArrayList<>();
    public String activityID = "";
    public String entryTabIcon = "";
    public ArrayList<H5GameConfig> gameItems = null;
    public String normalGameIcon = "";
    public String pressGameIcon = "";
    public ArrayList<PullRefreshConfig> pullRefreshConfigs = null;

    public H5GameConfigData() {
    }

    public H5GameConfigData(String activityID, String entryTabIcon, String normalGameIcon, String pressGameIcon, ArrayList<H5GameConfig> gameItems, ArrayList<PullRefreshConfig> pullRefreshConfigs) {
        this.activityID = activityID;
        this.entryTabIcon = entryTabIcon;
        this.normalGameIcon = normalGameIcon;
        this.pressGameIcon = pressGameIcon;
        this.gameItems = gameItems;
        this.pullRefreshConfigs = pullRefreshConfigs;
    }

    /**
     * List items are written as structs through their own writeTo, so H5GameConfig's null-skipping
     * rules also apply to every entry under tag 4.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.activityID != null) {
            jceOutputStream.write(this.activityID, 0);
        }
        if (this.entryTabIcon != null) {
            jceOutputStream.write(this.entryTabIcon, 1);
        }
        if (this.normalGameIcon != null) {
            jceOutputStream.write(this.normalGameIcon, 2);
        }
        if (this.pressGameIcon != null) {
            jceOutputStream.write(this.pressGameIcon, 3);
        }
        if (this.gameItems != null) {
            jceOutputStream.write(this.gameItems, 4);
        }
        if (this.pullRefreshConfigs != null) {
            jceOutputStream.write(this.pullRefreshConfigs, 5);
        }
    }

    /**
     * The raw (ArrayList) casts drop the generic type; the element class comes from the template's
     * first element.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.activityID = jceInputStream.readString(0, false);
        this.entryTabIcon = jceInputStream.readString(1, false);
        this.normalGameIcon = jceInputStream.readString(2, false);
        this.pressGameIcon = jceInputStream.readString(3, false);
        this.gameItems = (ArrayList) jceInputStream.read(cache_gameItems, 4, false);
        this.pullRefreshConfigs = (ArrayList) jceInputStream.read(cache_pullRefreshConfigs, 5, false);
    }

    static {
        // Runs once at class load, before any readFrom, so each template list holds exactly one
        // default element.
        cache_gameItems.add(new H5GameConfig());
        cache_pullRefreshConfigs.add(new PullRefreshConfig());
    }
}
