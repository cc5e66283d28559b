/*
 * Builds the payload for posting a comment on a circle feed as a JCE struct. writeTo and readFrom
 * share tag numbers 0 to 11. feedId and content are required on read. The other strings, the image
 * list and both nested structs are written only when non-null, while checktype and cfrom are
 * always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CirclePostCommentRequest extends JceStruct {
    /**
     * Templates for decoding tags 9, 10 and 11. The list template needs one element so the decoder
     * knows the element type. The static block below supplies that element.
     */
    static ArrayList<CircleUploadImageUrl> cache_imageList = new ArrayList<>();
    static FtExtInfo cache_ftExtInfo = new FtExtInfo();
    static STStarInfo cache_userStarInfo = new STStarInfo();
    public int cfrom = 0;
    public int checktype = 0;
    public String commentId = "";
    public String content = "";
    public String dataKey = "";
    public String feedId = "";
    public FtExtInfo ftExtInfo = null;
    public ArrayList<CircleUploadImageUrl> imageList = null;
    public String seq = "";
    public String targetId = "";
    public STStarInfo userStarInfo = null;

    static {
        // A single CircleUploadImageUrl is added once at class load, giving cache_imageList the
        // one sample element that the decoder uses as the type for every list item.
        CircleUploadImageUrl circleUploadImageUrl = new CircleUploadImageUrl();
        cache_imageList.add(circleUploadImageUrl);
    }

    public CirclePostCommentRequest() {
    }

    public CirclePostCommentRequest(String feedId, String content, String seq, String dataKey, String commentId, String targetId, int checktype, int cfrom, ArrayList<CircleUploadImageUrl> imageList, FtExtInfo ftExtInfo, STStarInfo userStarInfo) {
        this.feedId = feedId;
        this.content = content;
        this.seq = seq;
        this.dataKey = dataKey;
        this.commentId = commentId;
        this.targetId = targetId;
        this.checktype = checktype;
        this.cfrom = cfrom;
        this.imageList = imageList;
        this.ftExtInfo = ftExtInfo;
        this.userStarInfo = userStarInfo;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.feedId, 0);
        // content is written without a null check, matching its required read at tag 1.
        _os.write(this.content, 1);
        if (this.seq != null) {
            _os.write(this.seq, 2);
        }
        if (this.dataKey != null) {
            _os.write(this.dataKey, 3);
        }
        if (this.commentId != null) {
            _os.write(this.commentId, 4);
        }
        if (this.targetId != null) {
            _os.write(this.targetId, 5);
        }
        _os.write(this.checktype, 6);
        _os.write(this.cfrom, 7);
        if (this.imageList != null) {
            // Tag 8 is not used by this struct. imageList goes under tag 9 on both sides.
            _os.write(this.imageList, 9);
        }
        if (this.ftExtInfo != null) {
            _os.write(this.ftExtInfo, 10);
        }
        if (this.userStarInfo != null) {
            _os.write(this.userStarInfo, 11);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.feedId = _is.readString(0, true);
        this.content = _is.readString(1, true);
        this.seq = _is.readString(2, false);
        this.dataKey = _is.readString(3, false);
        this.commentId = _is.readString(4, false);
        this.targetId = _is.readString(5, false);
        this.checktype = _is.read(this.checktype, 6, false);
        this.cfrom = _is.read(this.cfrom, 7, false);
        // The decoded list comes back as a raw ArrayList and is cast unchecked. Its element type
        // comes from the sample entry in cache_imageList.
        this.imageList = (ArrayList) _is.read(cache_imageList, 9, false);
        this.ftExtInfo = (FtExtInfo) _is.read(cache_ftExtInfo, 10, false);
        this.userStarInfo = (STStarInfo) _is.read(cache_userStarInfo, 11, false);
    }
}
