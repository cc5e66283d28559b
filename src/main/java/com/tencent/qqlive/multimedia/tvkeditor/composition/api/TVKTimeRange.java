/*
 * Holds a closed time interval [start, end]. Its length is computed once in the constructor, and
 * because the fields are public, later changes to mStartTime or mEndTime leave mDuration stale.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.api;

import java.io.Serializable;

/**
 * des 编辑时间区间，左闭右闭
 **/
public class TVKTimeRange implements Serializable {

    public TVKTimeRange(long startTime, long endTime){
        mStartTime = startTime;
        mEndTime = endTime;
        mDuration = endTime - startTime;
    }

    public long mStartTime = 0;
    public long mEndTime = 0;
    public long mDuration = 0;

    public boolean isValid(){
        return mStartTime >= 0 && mEndTime > 0 && mStartTime < mEndTime ;
    }

    /**
     * Both ends are inclusive, so ranges that only touch count as overlapping, e.g. [0,100] and
     * [100,200]. A null or invalid range on either side returns false.
     */
    public boolean isOverlap(TVKTimeRange timingRange){
        if(timingRange == null || timingRange.isValid() == false || this.isValid() == false){
            return false;
        }
        if((mEndTime >= timingRange.mStartTime
            && mStartTime <= timingRange.mEndTime)){
            return true;
        }
        return false;
    }

    public boolean isIncludeTime(long time){

        // There is no validity check here, and both bounds are inclusive.
        if(time >= mStartTime && time <= mEndTime){
            return true;
        }

        return false;
    }
}
