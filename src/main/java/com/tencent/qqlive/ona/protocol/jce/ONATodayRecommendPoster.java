/*
 * Describes a daily recommendation card: a poster title, a list of posters, a list of large image
 * strings and share report strings, serialized as a JCE struct under tags 0 to 4. Nothing here is
 * required: writeTo skips every null field and readFrom reads every tag as optional. The static
 * templates give the decoder the struct type for tag 0 and the element types for the two lists.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONATodayRecommendPoster extends JceStruct {
    static ONAPosterTitle cache_title = new ONAPosterTitle();
    public ONAPosterTitle title;
    public ArrayList<String> bigPosterImageList;
    public String shareReportKey;
    public String shareReportParams;
    public ArrayList<Poster> posterList;
    static ArrayList<String> cache_bigPosterImageList;
    /**
     * The list templates are filled in the static block below. The struct template serves tag 0.
     */
    static ArrayList<Poster> cache_posterList = new ArrayList<>();

    static {
        // Each list template holds one sample element, a Poster for tag 1 and a string for tag 2,
        // which only marks the element type.
        cache_posterList.add(new Poster());
        cache_bigPosterImageList = new ArrayList<>();
        cache_bigPosterImageList.add("");
    }

    /**
     * Struct and list fields start null and the share strings start empty, so a new instance
     * writes only tags 3 and 4.
     */
    public ONATodayRecommendPoster() {
        this.title = null;
        this.posterList = null;
        this.bigPosterImageList = null;
        this.shareReportKey = "";
        this.shareReportParams = "";
    }

    public ONATodayRecommendPoster(ONAPosterTitle title, ArrayList<Poster> posterList, ArrayList<String> bigPosterImageList, String shareReportKey, String shareReportParams) {
        this.title = null;
        this.posterList = null;
        this.bigPosterImageList = null;
        this.shareReportKey = "";
        this.shareReportParams = "";
        this.title = title;
        this.posterList = posterList;
        this.bigPosterImageList = bigPosterImageList;
        this.shareReportKey = shareReportKey;
        this.shareReportParams = shareReportParams;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        // Every field, including the title and both lists, is guarded by a null check, so any
        // subset can be sent.
        if (this.title != null) {
            _os.write(this.title, 0);
        }
        if (this.posterList != null) {
            _os.write(this.posterList, 1);
        }
        if (this.bigPosterImageList != null) {
            _os.write(this.bigPosterImageList, 2);
        }
        if (this.shareReportKey != null) {
            _os.write(this.shareReportKey, 3);
        }
        if (this.shareReportParams != null) {
            _os.write(this.shareReportParams, 4);
        }
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // All five reads are optional, so a message carrying none of the tags decodes without
        // error.
        this.title = (ONAPosterTitle) _is.read(cache_title, 0, false);
        this.posterList = (ArrayList) _is.read(cache_posterList, 1, false);
        // The String sample in cache_bigPosterImageList tells the decoder to build a list of
        // strings for tag 2.
        this.bigPosterImageList = (ArrayList) _is.read(cache_bigPosterImageList, 2, false);
        this.shareReportKey = _is.readString(3, false);
        this.shareReportParams = _is.readString(4, false);
    }
}
