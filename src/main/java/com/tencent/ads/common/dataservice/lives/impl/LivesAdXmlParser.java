/*
 * Parses an xml lview answer into a DOM with the platform's default DocumentBuilderFactory and
 * hands it to VideoInfo's Document constructor.
 */
package com.tencent.ads.common.dataservice.lives.impl;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.common.dataservice.lives.LivesAdParser;
import com.tencent.ads.data.VideoInfo;

import org.w3c.dom.Document;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/** Reads a lview answer in xml ("/root/..."), as VideoInfo does. */
public class LivesAdXmlParser implements LivesAdParser {
    @Override
    public VideoInfo parse(byte[] response) {
        if (response == null) {
            return null;
        }
        // Any failure, whether malformed xml or an error inside VideoInfo, is logged and yields
        // null, as LivesAdParser allows.
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(response));
            return new VideoInfo(doc);
        } catch (Throwable e) {
            SLog.e("LivesAdXmlParser", "parse failed", e);
            return null;
        }
    }
}
