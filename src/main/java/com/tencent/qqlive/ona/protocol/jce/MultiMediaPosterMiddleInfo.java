/*
 * Groups the media of a mixed poster's middle section as lists of images, short videos and voice
 * clips at tags 0 to 2. All three are optional: a null list is not written, and an absent tag is
 * accepted when reading. Any combination of media kinds may therefore be sent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 多媒体海报混排的中间部分内容
 */
public final class MultiMediaPosterMiddleInfo extends JceStruct {

    /**
     * Each template list receives one default element in the static block, which tells the stream
     * the element type for its tag; the block must stay after these declarations.
     */
    static ArrayList<CommonDownloadImageData> cache_photoList = new ArrayList<>();
    static ArrayList<CircleShortVideoUrl> cache_miniVideos = new ArrayList<>();
    static ArrayList<ApolloVoiceData> cache_voiceList = new ArrayList<>();

    public ArrayList<CommonDownloadImageData> photoList = null;
    public ArrayList<CircleShortVideoUrl> miniVideos = null;
    public ArrayList<ApolloVoiceData> voiceList = null;

    public MultiMediaPosterMiddleInfo() {
    }

    public MultiMediaPosterMiddleInfo(ArrayList<CommonDownloadImageData> photoList,
                                      ArrayList<CircleShortVideoUrl> miniVideos, ArrayList<ApolloVoiceData> voiceList) {
        this.photoList = photoList;
        this.miniVideos = miniVideos;
        this.voiceList = voiceList;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != photoList) {
            jceOutputStream.write(photoList, 0);
        }
        if (null != miniVideos) {
            jceOutputStream.write(miniVideos, 1);
        }
        if (null != voiceList) {
            jceOutputStream.write(voiceList, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each list is read at the tag writeTo used for it, so photoList, miniVideos and voiceList
        // must keep tags 0, 1 and 2 on both sides.
        photoList = (ArrayList<CommonDownloadImageData>) jceInputStream.read(cache_photoList, 0, false);
        miniVideos = (ArrayList<CircleShortVideoUrl>) jceInputStream.read(cache_miniVideos, 1, false);
        voiceList = (ArrayList<ApolloVoiceData>) jceInputStream.read(cache_voiceList, 2, false);
    }

    static {
        cache_photoList.add(new CommonDownloadImageData());
        cache_miniVideos.add(new CircleShortVideoUrl());
        cache_voiceList.add(new ApolloVoiceData());
    }
}
