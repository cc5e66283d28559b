/*
 * Keeps a list of audio mix input params and builds new params only for tracks of media type 2.
 * Adding, removing by params, listing and clearing are synchronized on this instance. Lookup and
 * removal by track scan the same list for the first entry whose track equals the given one.
 * getAllAudioMixInputParams hands out the list field itself, so edits made through it change this
 * mix.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.compositor;

import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKAudioMix;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKAudioMixInputParams;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaTrack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 实现混音接口
 */
public class TVKAudioMix implements ITVKAudioMix {

    // audio mix input params list
    private List<ITVKAudioMixInputParams> mAudioMixInputParamsList = null;

    public TVKAudioMix() {
        mAudioMixInputParamsList = new ArrayList<ITVKAudioMixInputParams>();
    }

    @Override
    public ITVKAudioMixInputParams createAudioMixInputParams(ITVKMediaTrack track) {
        // Null tracks and tracks of any media type other than 2 get null. If the params
        // constructor throws, the stack trace is printed and null is returned instead of the
        // exception.
        if (track != null && track.getMediaType() == 2) {
            try {
                return new TVKAudioMixInputParams(track);
            }catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Override
    public synchronized void addAudioMixInputParams(ITVKAudioMixInputParams params) {
        if (params == null) {
            throw new IllegalArgumentException("audio params can not be null");
        }
        // contains compares with equals, so adding the same params twice leaves one entry and the
        // second call does nothing.
        if (mAudioMixInputParamsList.contains(params)) {
            return;
        }
        mAudioMixInputParamsList.add(params);
    }

    @Override
    public synchronized boolean removeAudioMixInputParams(ITVKAudioMixInputParams params) {
        if (params == null) {
            throw new IllegalArgumentException("audio params can not be null");
        }
        // True only when the list held an equal entry, and only the first such entry is removed.
        return mAudioMixInputParamsList.remove(params);
    }

    @Override
    public boolean removeAudioMixInputParams(ITVKMediaTrack track) {
        if (track == null || track.getMediaType() != 2) {
            return false;
        }
        ITVKAudioMixInputParams mixParam;
        // Removes only the first entry whose track equals the given track and returns at once, so
        // the iterator is never advanced after the list changes. A null track, a track not of type
        // 2 or no match gives false.
        for (Iterator<ITVKAudioMixInputParams> iterator = mAudioMixInputParamsList.iterator(); iterator != null && iterator.hasNext();) {
            mixParam = iterator.next();
            if (mixParam != null && mixParam.getTrack() != null) {
                if (mixParam.getTrack().equals(track)) {
                    return mAudioMixInputParamsList.remove(mixParam);
                }
            }
        }
        return false;
    }

    @Override
    public ITVKAudioMixInputParams getAudioMixInputParams(ITVKMediaTrack track) {
        if (track == null || (track != null && track.getMediaType() != 2)
                || mAudioMixInputParamsList == null || mAudioMixInputParamsList.size() == 0) {
            return null;
        }
        ITVKAudioMixInputParams param;
        for (Iterator<ITVKAudioMixInputParams> iterator = mAudioMixInputParamsList.iterator(); iterator != null && iterator.hasNext();) {
            param = iterator.next();
            if (param != null && param.getTrack() != null) {
                if (param.getTrack().equals(track)) {
                    return param;
                }
            }
        }
        return null;
    }

    @Override
    public synchronized List<ITVKAudioMixInputParams> getAllAudioMixInputParams() {
        return mAudioMixInputParamsList;
    }

    @Override
    public synchronized void removeAllAudioMixInputParams() {
        mAudioMixInputParamsList.clear();
    }
}
