/*
 * Returns an error code at required tag 0 and an optional list of CheckDownloadCopyrightResult
 * entries at tag 1. The list is written only when non-null, so readers treat tag 1 as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CheckDownloadCopyrightListResponse extends JceStruct {
    static ArrayList<CheckDownloadCopyrightResult> cache_downloadCopyrightResults = new ArrayList();
    public int errCode = 0;
    public ArrayList<CheckDownloadCopyrightResult> downloadCopyrightResults = null;

    static {
        // Seeds the template list with one result so that tag 1 entries decode as
        // CheckDownloadCopyrightResult structs.
        cache_downloadCopyrightResults.add(new CheckDownloadCopyrightResult());
    }

    public CheckDownloadCopyrightListResponse() {
    }

    public CheckDownloadCopyrightListResponse(int errCode, ArrayList<CheckDownloadCopyrightResult> downloadCopyrightResults) {
        this.errCode = errCode;
        this.downloadCopyrightResults = downloadCopyrightResults;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.downloadCopyrightResults != null) {
            jceOutputStream.write(this.downloadCopyrightResults, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // errCode is the only required tag, so a stream carrying just tag 0 still decodes.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.downloadCopyrightResults = (ArrayList) jceInputStream.read(cache_downloadCopyrightResults, 1, false);
    }
}
