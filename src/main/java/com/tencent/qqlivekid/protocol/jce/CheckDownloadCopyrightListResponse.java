package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CheckDownloadCopyrightListResponse extends JceStruct {
    public int errCode = 0;

    public ArrayList<CheckDownloadCopyrightResult> downloadCopyrightResults = null;

    public CheckDownloadCopyrightListResponse() {
    }

    public CheckDownloadCopyrightListResponse(int errCode, ArrayList<CheckDownloadCopyrightResult> downloadCopyrightResults) {
        this.errCode = errCode;
        this.downloadCopyrightResults = downloadCopyrightResults;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // errCode is required, so a stream without tag 0 fails to decode. The result list may be
        // missing.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.downloadCopyrightResults = (ArrayList) jceInputStream.read(cache_downloadCopyrightResults, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // A null list is skipped, so the reader sees tag 1 as absent.
        if (this.downloadCopyrightResults != null) {
            jceOutputStream.write(this.downloadCopyrightResults, 1);
        }
    }

    /**
     * A one-element prototype whose element type guides the decoding of tag 1.
     */
    static ArrayList<CheckDownloadCopyrightResult> cache_downloadCopyrightResults = new ArrayList();

    static {
        CheckDownloadCopyrightResult checkDownloadCopyrightResult = new CheckDownloadCopyrightResult();
        cache_downloadCopyrightResults.add(checkDownloadCopyrightResult);
    }
}
