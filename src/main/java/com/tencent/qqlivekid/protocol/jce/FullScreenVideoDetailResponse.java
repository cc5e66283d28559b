/*
 * Holds the reply for the full-screen player detail page: an error code, an item type, five typed
 * lists (video items, attention items, past covers, recommended covers and recommended videos) and
 * a cache key string. Each list has a static cache_ companion, built once in the static block with
 * one placeholder element. readFrom passes that companion to the stream so it can decode the list
 * at the matching tag with the right element type. Both ints are written on every call, and the
 * lists and key only when non-null. On read, only errCode at tag 0 is required, and tags 0 to 7
 * line up between writeTo and readFrom.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 全屏播放页面 - 详情页面
 */
public final class FullScreenVideoDetailResponse extends JceStruct implements Cloneable{

    public  int errCode = 0;
    /**
     * Tag 1; written on every call but optional on read, where the current value is passed as the
     * default.
     */
    public  int videoItemType = 0;

    /**
     * Template for tag 2; videoData and recomVideodata share the element type VideoItemData but
     * have separate templates.
     */
    static ArrayList<VideoItemData> cache_videoData;
               public  ArrayList<VideoItemData> videoData = null;

     /**
      * Template for tag 3 with VideoAttentItem elements; attentData itself starts null.
      */
     static ArrayList<VideoAttentItem> cache_attentData;
               public  ArrayList<VideoAttentItem> attentData = null;

    /**
     * pastCoverData (tag 4) and recomCoverData (tag 5) both hold CoverItemData and differ only by
     * tag.
     */
    static ArrayList<CoverItemData> cache_pastCoverData;
            public  ArrayList<CoverItemData> pastCoverData = null;

    static ArrayList<CoverItemData> cache_recomCoverData;
               public  ArrayList<CoverItemData> recomCoverData = null;

    static ArrayList<VideoItemData> cache_recomVideodata;
               public  ArrayList<VideoItemData> recomVideodata = null;

    /**
     * Tag 7; this is the last field, so displaySimple passes false for it.
     */
    public  String cacheDataKey = "";

	public FullScreenVideoDetailResponse() {
    }

    /**
     * Stores each argument as given, assigning the list references directly, so the caller and
     * this object share the same lists.
     */
    public FullScreenVideoDetailResponse(int errCode, int videoItemType, ArrayList<VideoItemData> videoData, ArrayList<VideoAttentItem> attentData, ArrayList<CoverItemData> pastCoverData, ArrayList<CoverItemData> recomCoverData, ArrayList<VideoItemData> recomVideodata, String cacheDataKey) {
        this.errCode = errCode;
        this.videoItemType = videoItemType;
        this.videoData = videoData;
        this.attentData = attentData;
        this.pastCoverData = pastCoverData;
        this.recomCoverData = recomCoverData;
        this.recomVideodata = recomVideodata;
        this.cacheDataKey = cacheDataKey;
    }



    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }


    public int getVideoItemType() {
        return videoItemType;
    }

    public void setVideoItemType(int videoItemType) {
        this.videoItemType = videoItemType;
    }


    public ArrayList<VideoItemData> getVideoData() {
        return videoData;
    }

    public void setVideoData(ArrayList<VideoItemData> videoData) {
        this.videoData = videoData;
    }


    public ArrayList<VideoAttentItem> getAttentData() {
        return attentData;
    }

    public void setAttentData(ArrayList<VideoAttentItem> attentData) {
        this.attentData = attentData;
    }


    public ArrayList<CoverItemData> getPastCoverData() {
        return pastCoverData;
    }

    public void setPastCoverData(ArrayList<CoverItemData> pastCoverData) {
        this.pastCoverData = pastCoverData;
    }


    public ArrayList<CoverItemData> getRecomCoverData() {
        return recomCoverData;
    }

    public void setRecomCoverData(ArrayList<CoverItemData> recomCoverData) {
        this.recomCoverData = recomCoverData;
    }


    public ArrayList<VideoItemData> getRecomVideodata() {
        return recomVideodata;
    }

    public void setRecomVideodata(ArrayList<VideoItemData> recomVideodata) {
        this.recomVideodata = recomVideodata;
    }


    public String getCacheDataKey() {
        return cacheDataKey;
    }

    public void setCacheDataKey(String cacheDataKey) {
        this.cacheDataKey = cacheDataKey;
    }



	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		FullScreenVideoDetailResponse t = (FullScreenVideoDetailResponse) o;
		// Null yields false; otherwise all eight fields are compared in declaration order with
		// JceUtil.equals, stopping at the first mismatch.
		return (JceUtil.equals(this.errCode, t.errCode))
				&& (JceUtil.equals(this.videoItemType, t.videoItemType))
                && (JceUtil.equals(this.videoData, t.videoData))
                && (JceUtil.equals(this.attentData, t.attentData))
                && (JceUtil.equals(this.pastCoverData, t.pastCoverData))
                && (JceUtil.equals(this.recomCoverData, t.recomCoverData))
                && (JceUtil.equals(this.recomVideodata, t.recomVideodata))
                && (JceUtil.equals(this.cacheDataKey, t.cacheDataKey));

	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}


	/**
	 * Returns null when super.clone throws CloneNotSupportedException, because the catch block is
	 * empty.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}
    static {
        // Each template list holds exactly one default element, which gives readFrom the element
        // type for its tag: VideoItemData for 2 and 6, VideoAttentItem for 3, and CoverItemData
        // for 4 and 5.
        cache_videoData = new ArrayList<VideoItemData>();
        VideoItemData elementVideoItemData = new VideoItemData();
        cache_videoData.add(elementVideoItemData);

        cache_attentData = new ArrayList<>();
        VideoAttentItem eleVideoAttent = new VideoAttentItem();
        cache_attentData.add(eleVideoAttent);

        cache_pastCoverData = new ArrayList<>();
        CoverItemData eleCoverdata = new CoverItemData();
        cache_pastCoverData.add(eleCoverdata);


        cache_recomCoverData = new ArrayList<>();
        CoverItemData recommendItemData = new CoverItemData();
        cache_recomCoverData.add(recommendItemData);


        cache_recomVideodata = new ArrayList<>();
        VideoItemData eleRecomItemData = new VideoItemData();
        cache_recomVideodata.add(eleRecomItemData);
    }
    /**
     * A fresh instance writes tags 0, 1 and 7 only. Both ints always go out, the five lists
     * default to null and are skipped, and cacheDataKey defaults to an empty string, which is
     * non-null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);

        _os.write(this.videoItemType, 1);

        if(this.videoData != null){
                _os.write(this.videoData, 2);
         }

        if(this.attentData != null){
                _os.write(this.attentData, 3);
        }

        if(this.pastCoverData != null){
                _os.write(this.pastCoverData, 4);
        }

        if(this.recomCoverData != null){
                _os.write(this.recomCoverData, 5);
        }

        if(this.recomVideodata != null){
                _os.write(this.recomVideodata, 6);
        }

        if(this.cacheDataKey != null){
                _os.write(this.cacheDataKey, 7);
        }

    }

    /**
     * Tags 2 and 6, and tags 4 and 5, carry the same element types, so only the tag number keeps
     * each pair apart; keep these tags in step with writeTo.
     */
    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);

        this.videoItemType = _is.read(this.videoItemType, 1, false);

        this.videoData = (ArrayList<VideoItemData>) _is.read(cache_videoData, 2, false);

        this.attentData = (ArrayList<VideoAttentItem>) _is.read(cache_attentData, 3, false);

        this.pastCoverData = (ArrayList<CoverItemData>) _is.read(cache_pastCoverData, 4, false);

        this.recomCoverData = (ArrayList<CoverItemData>) _is.read(cache_recomCoverData, 5, false);

        this.recomVideodata = (ArrayList<VideoItemData>) _is.read(cache_recomVideodata, 6, false);

        this.cacheDataKey =_is.readString(7, false);

    }

    /**
     * Labels each field with its name, in the same order as the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.videoItemType, "videoItemType");
        _ds.display(this.videoData, "videoData");
        _ds.display(this.attentData, "attentData");
        _ds.display(this.pastCoverData, "pastCoverData");
        _ds.display(this.recomCoverData, "recomCoverData");
        _ds.display(this.recomVideodata, "recomVideodata");
        _ds.display(this.cacheDataKey, "cacheDataKey");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.videoItemType, true);
        _ds.displaySimple(this.videoData, true);
        _ds.displaySimple(this.attentData, true);
        _ds.displaySimple(this.pastCoverData, true);
        _ds.displaySimple(this.recomCoverData, true);
        _ds.displaySimple(this.recomVideodata, true);
        _ds.displaySimple(this.cacheDataKey, false);
    }

    /**
     * className returns the short name with the jce. prefix; fullClassName returns the
     * package-qualified one.
     */
    public String className() {
        return "jce.FullScreenVideoDetailResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.FullScreenVideoDetailResponse";
    }


}
