package com.tencent.qqlivekid.videoattent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.VideoAttentItem;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoAttentOptionModelTest {

    /** Whether the favourite is in the model's database once its own thread has had a second to write. */
    private static boolean saved() throws InterruptedException {
        Thread.sleep(1000);
        Map<String, VideoAttentItem> rows = new HashMap<>();
        new CacheHelper().loadVideoAttentItem("", rows);
        return rows.containsKey("c_fav_db");
    }

    @Test
    public void aRemovedFavouriteIsRemovedFromTheSavedOnesToo() throws Exception {
        VideoAttentOptionModel model = VideoAttentOptionModel.getInstance();
        // as the detail page's favourite button hands it over
        VideoAttentItem item = new VideoAttentItem();
        item.attentKey = item.cid = "c_fav_db";
        item.poster = new Poster();
        item.poster.firstLine = "小熊的收藏";
        model.updateAttentItem(item, true);
        assertTrue(saved());

        model.updateAttentItem(item, false);
        assertFalse(saved());
        model.run(); // the saved ones load again, as at the app's next start
        assertFalse(model.isFavorite("c_fav_db"));
    }

    @Test
    public void aBlockedCartoonIsNoLongerAFavourite() throws Exception {
        VideoAttentOptionModel model = VideoAttentOptionModel.getInstance();
        VideoAttentItem item = new VideoAttentItem();
        item.attentKey = item.cid = "c_fav_db";
        item.poster = new Poster();
        item.poster.firstLine = "小熊的收藏";
        model.updateAttentItem(item, true);
        assertTrue(saved());

        model.deleteAttentByCid("c_fav_db"); // as blocking the cartoon does
        assertFalse(saved());
        assertFalse(model.isFavorite("c_fav_db"));
    }
}
