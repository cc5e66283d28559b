/*
 * Holds a download-info reply made of an error code, three ids, a state number, a tip string, a
 * nested action and two button labels on JCE tags 0 to 8. Only the error code is required on read.
 * writeTo skips every null string and a null action, and readFrom decodes tag 6 against a shared
 * template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVideoDownloadInfoResponse extends JceStruct {
    /**
     * This is a static action template shared by every instance. The reader uses it to know which
     * struct type to build for tag 6.
     */
    static Action cache_action = new Action();
    public int errCode = 0;
    public String lid = "";
    public String cid = "";
    public String vid = "";
    public int downloadState = 0;
    public String tips = "";
    public Action action = null;
    public String negativeBtn = "";
    public String positiveBtn = "";

    public GetVideoDownloadInfoResponse(int errCode, String lid, String cid, String vid, int downloadState, String tips, Action action, String negativeBtn, String positiveBtn) {
        this.errCode = errCode;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.downloadState = downloadState;
        this.tips = tips;
        this.action = action;
        this.negativeBtn = negativeBtn;
        this.positiveBtn = positiveBtn;
    }

    /**
     * The tags are written in ascending order from 0 to 8, matching the order of the reads in
     * readFrom.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 1);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 2);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 3);
        }
        // downloadState is a primitive, so tag 4 is always written, and on read it falls back to
        // the current value when absent.
        jceOutputStream.write(this.downloadState, 4);
        if (this.tips != null) {
            jceOutputStream.write(this.tips, 5);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 6);
        }
        if (this.negativeBtn != null) {
            jceOutputStream.write(this.negativeBtn, 7);
        }
        if (this.positiveBtn != null) {
            jceOutputStream.write(this.positiveBtn, 8);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // errCode is the only required tag, so a reply missing it is rejected. All the other tags
        // may be missing.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.lid = jceInputStream.readString(1, false);
        this.cid = jceInputStream.readString(2, false);
        this.vid = jceInputStream.readString(3, false);
        this.downloadState = jceInputStream.read(this.downloadState, 4, false);
        this.tips = jceInputStream.readString(5, false);
        // The cast is needed because the reader returns the decoded struct typed as the template's
        // supertype.
        this.action = (Action) jceInputStream.read(cache_action, 6, false);
        this.negativeBtn = jceInputStream.readString(7, false);
        this.positiveBtn = jceInputStream.readString(8, false);
    }

    public GetVideoDownloadInfoResponse() {
    }
}
