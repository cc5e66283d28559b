/*
 * Holds a configuration record that JCE serializes as seven tagged fields: five numeric settings,
 * a default processor string and a list of AssistAppInfo entries. writeTo emits every field under
 * tags 0 to 6 in declaration order, with no null checks. readFrom reads the same tags back and
 * marks each one required, so a stream missing any tag fails to decode. The static cache_appList
 * is shared by all instances and serves as the type template for the list read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AssistAppConfig extends JceStruct {
    /**
     * Seeded with one AssistAppInfo in the static block so the stream knows which element type to
     * build when it decodes the list on tag 6.
     */
    static ArrayList<AssistAppInfo> cache_appList = new ArrayList<>();
    public int assistEnable = 0;
    public long assistMinInterval = 0;
    public int assistMaxRetry = 0;
    public long assistStopInterval = 0;
    public int assistMultiProcessor = 0;
    public String assistDefaultProcessor = "";
    public ArrayList<AssistAppInfo> appList = null;

    static {
        cache_appList.add(new AssistAppInfo());
    }

    public AssistAppConfig() {
    }

    public AssistAppConfig(int assistEnable, long assistMinInterval, int assistMaxRetry, long assistStopInterval, int assistMultiProcessor, String assistDefaultProcessor, ArrayList<AssistAppInfo> appList) {
        this.assistEnable = assistEnable;
        this.assistMinInterval = assistMinInterval;
        this.assistMaxRetry = assistMaxRetry;
        this.assistStopInterval = assistStopInterval;
        this.assistMultiProcessor = assistMultiProcessor;
        this.assistDefaultProcessor = assistDefaultProcessor;
        this.appList = appList;
    }

    /**
     * These tags must match the ones in readFrom, because changing a tag number on only one side
     * breaks decoding of existing data.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.assistEnable, 0);
        jceOutputStream.write(this.assistMinInterval, 1);
        jceOutputStream.write(this.assistMaxRetry, 2);
        jceOutputStream.write(this.assistStopInterval, 3);
        jceOutputStream.write(this.assistMultiProcessor, 4);
        jceOutputStream.write(this.assistDefaultProcessor, 5);
        jceOutputStream.write(this.appList, 6);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The current field value is passed as the default, but every tag here is required, so a
        // missing tag raises a decode error instead of keeping that default.
        this.assistEnable = jceInputStream.read(this.assistEnable, 0, true);
        this.assistMinInterval = jceInputStream.read(this.assistMinInterval, 1, true);
        this.assistMaxRetry = jceInputStream.read(this.assistMaxRetry, 2, true);
        this.assistStopInterval = jceInputStream.read(this.assistStopInterval, 3, true);
        this.assistMultiProcessor = jceInputStream.read(this.assistMultiProcessor, 4, true);
        this.assistDefaultProcessor = jceInputStream.readString(5, true);
        // The read returns a raw list shaped after the cache template, which is why the result is
        // cast.
        this.appList = (ArrayList) jceInputStream.read(cache_appList, 6, true);
    }
}
