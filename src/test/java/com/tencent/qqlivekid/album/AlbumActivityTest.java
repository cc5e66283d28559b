/*
 * Runs an album's JumpAction through ActionManager from the home screen that ScreensTestBase sets
 * up. It then checks the kind of screen shown and three cover titles from the stub server's data.
 */
package com.tencent.qqlivekid.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.tencent.qqlivekid.ScreensTestBase;
import com.tencent.qqlivekid.utils.manager.ActionManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** An album's page, opened by its action (an item of the watch channel carries it), with the server's covers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumActivityTest extends ScreensTestBase {
    @Test
    public void albumsActionOpensItsPageWithTheServersCovers() throws Exception {
        // The ext parameter is percent-encoded, as a URI query needs; pointing at another album
        // means changing the stub file named below as well.
        Uri action = Uri.parse("qqlivekid://v.qq.com/JumpAction?cht=40&ext=%7B%22playlist_id%22%3A%22p1%22%7D");
        // stubs/localserver/data/album_covers.json, album p1
        List<String> texts = open(() -> ActionManager.doKidAction(action, home), "火车和森林", "彩虹小火车");
        // The exact class is compared, so a subclass or any other screen fails here.
        assertEquals(AlbumActivity.class, shown.getClass());
        // The third title is checked although open waited only for the first two; the texts serve
        // as the message, so a failure prints what did show.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("火车和森林", "彩虹小火车", "森林音乐会")));
    }
}
