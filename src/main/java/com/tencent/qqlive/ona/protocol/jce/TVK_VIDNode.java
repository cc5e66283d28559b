/*
 * Describes one video entry (vid, link, title, key strings, media type and status, head, tail,
 * clip count and several flags) as a JCE struct with 22 fields on tags 0 through 21. Unlike the
 * sibling structs, every tag except 4 (totalTime) is read as required, and writeTo writes all 22
 * fields with no null check on any string field. A stream missing any required tag fails to decode
 * in readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TVK_VIDNode extends JceStruct {
    public String action = "";
    public int clipNum = 0;
    public int containerType = 0;
    public int cookieTime = 0;
    public String drmKey = "";
    public int encID = 0;
    public String fileKey = "";
    public int head = 0;
    public int iFlag = 0;
    public int limit = 0;
    public String link = "";
    public String mediaCID = "";
    public int mediaStatus = 0;
    public int mediaType = 0;
    public int p2p = 0;
    public String privKey = "";
    public int preview = 0;
    public int status = 0;
    public int tail = 0;
    public String title = "";
    /**
     * This is the only float field and the only optional tag (4). If the tag is absent on read,
     * the field keeps its current value, which is 0.0f on a new instance.
     */
    public float totalTime = 0.0f;
    public String vid = "";

    public TVK_VIDNode() {
    }

    public TVK_VIDNode(String vid, String link, String title, int status, float totalTime, int encID, String fileKey, String drmKey, String privKey, int mediaType, int mediaStatus, String mediaCID, int limit, int preview, int head, int tail, int containerType, int clipNum, int iFlag, String action, int p2p, int cookieTime) {
        this.vid = vid;
        this.link = link;
        this.title = title;
        this.status = status;
        this.totalTime = totalTime;
        this.encID = encID;
        this.fileKey = fileKey;
        this.drmKey = drmKey;
        this.privKey = privKey;
        this.mediaType = mediaType;
        this.mediaStatus = mediaStatus;
        this.mediaCID = mediaCID;
        this.limit = limit;
        this.preview = preview;
        this.head = head;
        this.tail = tail;
        this.containerType = containerType;
        this.clipNum = clipNum;
        this.iFlag = iFlag;
        this.action = action;
        this.p2p = p2p;
        this.cookieTime = cookieTime;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        // Reads run in ascending tag order from 0 to 21, mirroring writeTo. A new field needs the
        // same unused tag in both methods, placed after 21 so that existing tags keep their
        // meaning for streams already encoded.
        this.vid = _os.readString(0, true);
        this.link = _os.readString(1, true);
        this.title = _os.readString(2, true);
        this.status = _os.read(this.status, 3, true);
        // This is the only optional read: a stream without tag 4 still decodes.
        this.totalTime = _os.read(this.totalTime, 4, false);
        this.encID = _os.read(this.encID, 5, true);
        this.fileKey = _os.readString(6, true);
        this.drmKey = _os.readString(7, true);
        this.privKey = _os.readString(8, true);
        this.mediaType = _os.read(this.mediaType, 9, true);
        this.mediaStatus = _os.read(this.mediaStatus, 10, true);
        this.mediaCID = _os.readString(11, true);
        this.limit = _os.read(this.limit, 12, true);
        this.preview = _os.read(this.preview, 13, true);
        this.head = _os.read(this.head, 14, true);
        this.tail = _os.read(this.tail, 15, true);
        this.containerType = _os.read(this.containerType, 16, true);
        this.clipNum = _os.read(this.clipNum, 17, true);
        this.iFlag = _os.read(this.iFlag, 18, true);
        this.action = _os.readString(19, true);
        this.p2p = _os.read(this.p2p, 20, true);
        this.cookieTime = _os.read(this.cookieTime, 21, true);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Each field goes out under the tag readFrom expects, and all 22 are written, so a stream
        // produced here meets every required check there.
        _os.write(this.vid, 0);
        _os.write(this.link, 1);
        _os.write(this.title, 2);
        _os.write(this.status, 3);
        _os.write(this.totalTime, 4);
        _os.write(this.encID, 5);
        _os.write(this.fileKey, 6);
        _os.write(this.drmKey, 7);
        _os.write(this.privKey, 8);
        _os.write(this.mediaType, 9);
        _os.write(this.mediaStatus, 10);
        _os.write(this.mediaCID, 11);
        _os.write(this.limit, 12);
        _os.write(this.preview, 13);
        _os.write(this.head, 14);
        _os.write(this.tail, 15);
        _os.write(this.containerType, 16);
        _os.write(this.clipNum, 17);
        _os.write(this.iFlag, 18);
        _os.write(this.action, 19);
        _os.write(this.p2p, 20);
        _os.write(this.cookieTime, 21);
    }
}
