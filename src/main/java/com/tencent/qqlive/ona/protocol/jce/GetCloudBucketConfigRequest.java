/*
 * Requests the configuration of one cloud bucket. The bucket id goes under JCE tag 0, which is
 * required, and a version string under tag 1, which is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCloudBucketConfigRequest extends JceStruct {

    public String bucketID = "";
    public String version = "";

    // 结构体构造函数
    public GetCloudBucketConfigRequest() {
    }

    // 结构体构造函数（全variable）
    public GetCloudBucketConfigRequest(String bucketID, String version) {
        this.bucketID = bucketID;
        this.version = version;
    }

    // 将类内容写入Stream
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.bucketID, 0);
        // A null version skips tag 1, and readFrom accepts its absence because that read is not
        // required.
        if (this.version != null) {
            jceOutputStream.write(this.version, 1);
        }
    }

    // 从Stream读取类内容
    public void readFrom(JceInputStream jceInputStream) {
        this.bucketID = jceInputStream.readString(0, true);
        this.version = jceInputStream.readString(1, false);
    }
}
