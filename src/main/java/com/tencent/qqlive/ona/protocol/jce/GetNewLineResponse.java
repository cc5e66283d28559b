/*
 * Response carrying an error code and a list of line entries as JCE tags 0 and 1, and readFrom
 * requires both tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetNewLineResponse extends JceStruct {

    public int errCode = 0;
    /**
     * One-element prototype list. Its TempletLine, added in the static block, tells the decoder
     * the element type for tag 1.
     */
    static ArrayList<TempletLine> cache_data = new ArrayList<>();

    public ArrayList<TempletLine> data = null;

    static {
        cache_data.add(new TempletLine());
    }

    public GetNewLineResponse() {
    }

    public GetNewLineResponse(int errCode, ArrayList<TempletLine> data) {
        this.errCode = errCode;
        this.data = data;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // Written without a null check. Because readFrom requires tag 1, a decodable message needs
        // this list to be present.
        jceOutputStream.write(this.data, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.data = (ArrayList<TempletLine>) jceInputStream.read(cache_data, 1, true);
    }
}
