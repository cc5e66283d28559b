/*
 * Checks the struct's Jce round trip: writeTo serializes into a byte array and readFrom fills a
 * blank struct that must compare equal. item() sets values at awkward edges: a long above 32 bits,
 * a negative int, a float, a list crossing 127/128 and above 16 bits, a map and nested structs. It
 * builds a new equal object on each call.
 */
package com.tencent.qqlivekid.protocol.jce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

public class VideoItemDataTest {
    private static VideoItemData item() {
        VideoItemData item = new VideoItemData();
        item.vid = "v0012abc";
        item.title = "\u5c0f\u732a\u4f69\u5947 第1集";
        item.payStatus = 8;
        item.videoType = 1L << 40;
        item.tryPlayTime = -300;
        item.streamRatio = 1.78f;
        item.isTrailor = true;
        // 127, 128 and 70000 fall on either side of the one- and two-byte integer sizes.
        item.keyPointList = new ArrayList<>(Arrays.asList(0, 127, 128, 70000));
        item.referKeys = new HashMap<>();
        item.referKeys.put("cid", "mzc002");
        Poster poster = new Poster();
        poster.firstLine = "Peppa";
        poster.imageUrl = "http://127.0.0.1/p.png";
        poster.action = new Action();
        poster.action.url = "txvideo://v.qq.com/VideoDetailActivity?vid=v0012abc";
        item.poster = poster;
        return item;
    }

    private static byte[] write(VideoItemData item) {
        JceOutputStream out = new JceOutputStream();
        item.writeTo(out);
        return out.toByteArray();
    }

    @Test
    public void writtenStructReadsBackEqual() {
        VideoItemData read = new VideoItemData();
        read.readFrom(new JceInputStream(write(item())));
        // item() is called again, so equality has to hold between separate objects, not by
        // sameness.
        assertEquals(item(), read);
        assertEquals("Peppa", read.poster.firstLine);
        assertEquals(1L << 40, read.videoType);
    }

    @Test
    public void absentOptionalFieldsKeepTheirDefaults() {
        VideoItemData bare = new VideoItemData();
        bare.vid = "v1";
        // Only vid and poster are set; every other field is written with its default.
        bare.poster = new Poster(); // the one required struct
        VideoItemData read = new VideoItemData();
        read.readFrom(new JceInputStream(write(bare)));
        // Reading back into a blank struct must leave the unset fields at their defaults.
        assertEquals(bare, read);
        assertNotEquals(item(), read);
    }
}
