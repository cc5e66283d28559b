/*
 * Pairs a video id with its Poster and encodes both under JCE tags 0 and 1. Both fields are
 * written with no null check and read back as required, so an encoded MediaItem has to carry both.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Represents one piece of media content: text, photos, short videos, voices and an action. writeTo
 * encodes these under JCE tags 0 to 4 and skips any field that is null. readFrom reads the same
 * tags, all with the required flag off, so either side may leave out any field. The static cache_
 * objects tell the decoder which struct or element type to build for each tag.
 */
public final class MediaContentInfo extends JceStruct {
    /**
     * Each list cache gets one sample element in the static block, and the decoder takes the
     * element type from it. The caches are shared by all instances and are never themselves the
     * decoded result.
     */
    static ArrayList<CircleMsgImageUrl> cache_photos = new ArrayList<>();
    static ArrayList<CircleShortVideoUrl> cache_videos;
    static ArrayList<ApolloVoiceData> cache_voices;
    static Action cache_action;
    public ArrayList<ApolloVoiceData> voices;
    public Action action;
    public String text = "";
    public ArrayList<CircleShortVideoUrl> videos;
    public ArrayList<CircleMsgImageUrl> photos;

    public MediaContentInfo() {
        this.photos = null;
        this.videos = null;
        this.voices = null;
        this.action = null;
    }

    public MediaContentInfo(String text, ArrayList<CircleMsgImageUrl> photos, ArrayList<CircleShortVideoUrl> videos, ArrayList<ApolloVoiceData> voices, Action action) {
        this.photos = null;
        this.videos = null;
        this.voices = null;
        this.action = null;
        this.text = text;
        this.photos = photos;
        this.videos = videos;
        this.voices = voices;
        this.action = action;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.text != null) {
            jceOutputStream.write(this.text, 0);
        }
        if (this.photos != null) {
            jceOutputStream.write(this.photos, 1);
        }
        if (this.videos != null) {
            jceOutputStream.write(this.videos, 2);
        }
        if (this.voices != null) {
            jceOutputStream.write(this.voices, 3);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Every read passes false, so a missing tag raises no error. Each tag number must match
        // the one used in writeTo, or a round trip mixes up the fields.
        this.text = jceInputStream.readString(0, false);
        this.photos = (ArrayList) jceInputStream.read(cache_photos, 1, false);
        this.videos = (ArrayList) jceInputStream.read(cache_videos, 2, false);
        this.voices = (ArrayList) jceInputStream.read(cache_voices, 3, false);
        this.action = (Action) jceInputStream.read(cache_action, 4, false);
    }

    static {
        cache_photos.add(new CircleMsgImageUrl());
        cache_videos = new ArrayList();
        cache_videos.add(new CircleShortVideoUrl());
        cache_voices = new ArrayList();
        cache_voices.add(new ApolloVoiceData());
        cache_action = new Action();
    }
}
