/*
 * Frame-layout theme node that reads three extra numeric settings from its ViewNode after the base
 * properties: a duration, a show count and a wait time. Duration and wait time are stored as given
 * and returned multiplied by 1000, so a node value of "3" reads back as 3000. Any setting that is
 * empty or never parsed stays 0.
 */
package com.tencent.qqlivekid.theme.view;

import android.text.TextUtils;

import com.tencent.qqlivekid.theme.view.virtual.ViewNode;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemePopView extends ThemeFrameLayout {
    private long mDuration;
    private int mShowCounts;
    private long mWaitTime;

    public ThemePopView(File themeDir, ConcurrentHashMap<String, Set<ThemeView>> indexMap, ViewNode node, boolean onlyRoot) {
        super(themeDir, indexMap, node, onlyRoot);
    }

    public ThemePopView(JSONObject rootObject, File themeDir, ConcurrentHashMap<String, Set<ThemeView>> indexMap) {
        super(rootObject, themeDir, indexMap);
    }

    public long getDuration() {
        return mDuration*1000;
    }

    public long getWaitTime() {
        return mWaitTime*1000;
    }

    public int getCounts() {
        return mShowCounts;
    }

    @Override
    protected void parseProperty() {
        // Without a node nothing is parsed, not even the base properties, so all three values stay
        // 0.
        if(mViewNode == null) {
            return;
        }
        super.parseProperty();
        parseDuration();
        parseCount();
        parseWaitTime();
    }

    private void parseWaitTime() {
        String waitingTime = mViewNode.waitingTime;
        if(TextUtils.isEmpty(waitingTime)) {
            return;
        }
        // A non-empty value must be plain decimal text for parseLong. An empty value leaves
        // whatever was stored before.
        mWaitTime = Long.parseLong(waitingTime);
    }

    protected void parseDuration() {
        String duration = mViewNode.duration;
        if(TextUtils.isEmpty(duration)) {
            return;
        }
        mDuration = Long.parseLong(duration);
    }

    protected void parseCount() {
        String counts = mViewNode.counts;
        if(TextUtils.isEmpty(counts)) {
            return;
        }
        // The count is returned by getCounts unscaled, unlike the two time values.
        mShowCounts = Integer.parseInt(counts);
    }
}
