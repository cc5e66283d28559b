/*
 * Describes a topic cover with a required Poster at JCE tag 0, reporting strings at tags 1 and 2,
 * a list of image URLs at tag 3 and an integer UI type at tag 4. On write, the poster and UI type
 * are emitted unconditionally and the rest only when non-null. On read, only the poster is
 * required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TopicCoverPoster extends JceStruct {
    /**
     * Prototype list whose single empty string, added in the static block, marks tag 3 as a list
     * of strings for the reader.
     */
    static ArrayList<String> cache_imageUrls = new ArrayList();
    static Poster cache_poster = new Poster();
    public ArrayList<String> imageUrls = null;
    public Poster poster = null;
    public String reportKey = "";
    public String reportParams = "";
    public int uiType = 0;

    static {
        cache_imageUrls.add("");
    }

    public TopicCoverPoster() {
    }

    public TopicCoverPoster(Poster poster, String reportKey, String reportParams, ArrayList<String> imageUrls, int uiType) {
        this.poster = poster;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.imageUrls = imageUrls;
        this.uiType = uiType;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.poster, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
        if (this.imageUrls != null) {
            jceOutputStream.write(this.imageUrls, 3);
        }
        jceOutputStream.write(this.uiType, 4);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
        this.imageUrls = (ArrayList) jceInputStream.read(cache_imageUrls, 3, false);
        this.uiType = jceInputStream.read(this.uiType, 4, false);
    }
}
