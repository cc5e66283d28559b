package com.lanvenex.projection.common.entity.urlmessage;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * The URLs to play, as lists of videos ("lists" on the wire); the first video of the first list
 * is the one being played.
 */
@Keep
public class UrlListVideo {
    public ArrayList<ArrayList<SingleUrlVideo>> lists = new ArrayList<>();

    public UrlListVideo(SingleUrlVideo video) {
        ArrayList<SingleUrlVideo> list = new ArrayList<>();
        list.add(video);
        lists.add(list);
    }

    /**
     * The first video of the first list, or null when there is none.
     */
    public SingleUrlVideo getSingleUrlVideo() {
        for (ArrayList<SingleUrlVideo> list : lists) {
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
        }
        return null;
    }

    public boolean isEmpty() {
        return getSingleUrlVideo() == null;
    }

    /**
     * Encrypts every URL in place with the given key.
     */
    public void encrypt(String key) {
        for (ArrayList<SingleUrlVideo> list : lists) {
            if (list == null) {
                continue;
            }
            for (SingleUrlVideo video : list) {
                if (video != null) {
                    video.encrypt(key);
                }
            }
        }
    }
}
