/*
 * Holds one composition instruction: a validated time range plus a list of per-track instructions.
 * Adding and removing are synchronized and ignore null. The list is created in the constructor,
 * set to null by removeAllTrackInstructions or release, and rebuilt on the next add.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.compositor;

import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKVideoInstruction;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKVideoTrackInstruction;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.TVKTimeRange;

import java.util.ArrayList;
import java.util.List;

public class TVKVideoInstruction implements ITVKVideoInstruction
{
    private TVKTimeRange mTimeRange = null;         // 指令应用的时间范围
    private int          mBackgroundColor = 0x00;   // 背景色
    private List<ITVKVideoTrackInstruction> mTrackInstructions = null;

    public TVKVideoInstruction() {
        mTrackInstructions = new ArrayList<ITVKVideoTrackInstruction>();
    }

    /**
     * 设置指令处理的有效时间范围
     *
     * @param timeRange 有效时间范围
     */
    @Override
    public void setTimeRange(TVKTimeRange timeRange) {
        // A null or invalid range throws IllegalArgumentException and leaves any earlier range in
        // place.
        if (timeRange != null && timeRange.isValid()) {
            this.mTimeRange = timeRange;
            return;
        }
        throw new IllegalArgumentException("setTimeRange : the timeRange is invalid");
    }

    /**
     * 获取指令处理的有效时间范围
     *
     * @return 有效时间范围
     */
    @Override
    public TVKTimeRange getTimeRange() {
        return mTimeRange;
    }


    /**
     * 获取背景色
     *
     * @return 背景色
     */
    public int getBackgroundColor() {
        return 0;
    }

    /**
     * 设置背景色
     *
     * @param color 设置背景色
     */
    public void setBackgroundColor(int color) {

    }


    public synchronized void addTrackInstruction(ITVKVideoTrackInstruction track)
    {
        if (track == null) {
            return;
        }

        // Needed because removeAllTrackInstructions sets the list to null.
        if (mTrackInstructions == null) {
            mTrackInstructions = new ArrayList<ITVKVideoTrackInstruction>();
        }
        // Duplicates, compared by equals, are skipped, so each track instruction appears at most
        // once.
        if (mTrackInstructions.contains(track)) {
            return;
        }
        mTrackInstructions.add(track);
    }

    public synchronized void removeTrackInstruction(ITVKVideoTrackInstruction track)
    {
        if (track == null) {
            return;
        }
        // Also skips the remove when removeAllTrackInstructions has set the list to null.
        if (mTrackInstructions == null || mTrackInstructions.size() == 0) {
            return;
        }
        mTrackInstructions.remove(track);
    }

    /**
     * Returns the internal list itself, not a copy, and without synchronization; it is null after
     * removeAllTrackInstructions or release.
     */
    public List<ITVKVideoTrackInstruction> getAllTrackInstructions()
    {
        return mTrackInstructions;
    }

    public void removeAllTrackInstructions()
    {
        if (mTrackInstructions != null) {
            mTrackInstructions.clear();
            // Set to null after clearing; a later addTrackInstruction creates a new list.
            mTrackInstructions = null;
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        removeAllTrackInstructions();
        // Afterwards getTimeRange returns null until setTimeRange is called again.
        mTimeRange = null;
    }
}
