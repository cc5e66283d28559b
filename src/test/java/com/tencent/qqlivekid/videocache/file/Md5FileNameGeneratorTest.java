/*
 * Checks that cache file names are the URL's MD5, plus the last path segment's extension only when
 * that extension is short.
 */
package com.tencent.qqlivekid.videocache.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.tencent.qqlivekid.videocache.ProxyCacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Md5FileNameGeneratorTest {
    private final Md5FileNameGenerator generator = new Md5FileNameGenerator();

    @Test
    public void cacheFileKeepsOnlyAShortExtensionOfTheLastPathSegment() {
        String mp4 = "http://127.0.0.1/v/a01.mp4";
        // Trace: ".mp4" is kept, but ".mpeg4x" is dropped as too long. A last segment with no dot
        // gets no extension, even though dots appear earlier in the URL.
        assertEquals(ProxyCacheUtils.computeMD5(mp4) + ".mp4", generator.generate(mp4));
        String longExt = "http://127.0.0.1/v/a01.mpeg4x";
        assertEquals(ProxyCacheUtils.computeMD5(longExt), generator.generate(longExt));
        String dotInHost = "http://127.0.0.1/v/a01";
        assertEquals(ProxyCacheUtils.computeMD5(dotInHost), generator.generate(dotInHost));
        // Two URLs that differ only in the file name must give different names.
        assertNotEquals(generator.generate(mp4), generator.generate("http://127.0.0.1/v/a02.mp4"));
    }
}
