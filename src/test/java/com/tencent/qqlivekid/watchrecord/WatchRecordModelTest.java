/*
 * Tests WatchRecordModel and the favourite model against the home screen. record builds a
 * WatchRecord with a 600 s total, a poster titled by its argument and a detail-page action for its
 * cid and vid; favourite reuses such a poster for the c_fav item. The first test starts the app,
 * uploads a record and marks the favourite. It then polls the home screen's visible texts until
 * the favourite's title shows, and reads the record back. The second test shows that a 2 s play is
 * dropped and a 3 s play is kept. After each test, the records are deleted and the favourite is
 * unmarked.
 */
package com.tencent.qqlivekid.watchrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.videoattent.VideoAttentOptionModel;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.VideoAttentItem;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchRecordModelTest {

    /** A record the way the player's WatchRecordController saves one. */
    private static WatchRecord record(String cid, String vid, int seconds, String title) {
        WatchRecord record = new WatchRecord();
        record.cid = cid;
        record.vid = vid;
        // The seconds argument becomes strTime, the resume point that the first test reads back;
        // totalTime stays 600 for every record.
        record.strTime = seconds;
        record.totalTime = 600;
        record.poster = new Poster();
        record.poster.firstLine = title;
        record.poster.imageUrl = "http://127.0.0.1/img/" + cid + ".png";
        record.poster.action = new Action();
        record.poster.action.url = "txvideo://v.qq.com/VideoDetailActivity?cid=" + cid + "&vid=" + vid;
        return record;
    }

    private static VideoAttentItem favourite() {
        VideoAttentItem favourite = new VideoAttentItem();
        // Key and cid are both c_fav, the cid that isFavorite is later asked about.
        favourite.attentKey = favourite.cid = "c_fav";
        // Only the poster is taken, so the empty vid and 0 seconds of this record matter nowhere.
        favourite.poster = record("c_fav", "", 0, "小熊的收藏").poster;
        return favourite;
    }

    /** The records and the favourite go again: the other tests' starts are a child's first. */
    @After
    public void forget() {
        WatchRecordModel.getInstance().deleteWatchRecords(null, true);
        VideoAttentOptionModel.getInstance().updateAttentItem(favourite(), false);
    }

    @Test
    public void aWatchedVideoAndAFavouriteShowInTheHomeHistoryAndTheDetailPageResumesThere() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The returned home activity is the one whose view tree is searched for the record and
        // favourite titles.
        Activity home = new StartApp().run(
                RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg), "confirm", 6);
        WatchRecordModel.getInstance().uploadWatchRecord(record("c_hist", "v_hist_1", 95, "彩虹小火车 第1集"));
        // the detail page's favourite button
        VideoAttentOptionModel.getInstance().updateAttentItem(favourite(), true);
        // the home list is built again on an IO thread
        List<String> texts = new ArrayList<>();
        // Each of up to 50 rounds sleeps 200 ms for the IO thread, advances the main looper by 1 s
        // and collects the visible texts again; the loop ends once the favourite's title appears.
        for (int i = 0; i < 50 && !texts.contains("小熊的收藏"); i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Clearing the list each round keeps texts from an older build of the list from
            // passing the checks.
            texts.clear();
            collect(home.getWindow().getDecorView(), texts);
        }
        assertTrue(texts.toString(), texts.contains("彩虹小火车 第1集"));
        assertTrue(texts.toString(), texts.contains("小熊的收藏"));
        assertTrue(VideoAttentOptionModel.getInstance().isFavorite("c_fav"));
        // the detail page looks the record up by (lid, cid, vid, pid) to start where the child stopped
        assertEquals(95, WatchRecordModel.getInstance().getWatchRecord("", "c_hist", "v_hist_1", "").strTime);
    }

    @Test
    public void playsOfTwoSecondsOrLessAreNotKept() {
        // A 2 s play is not stored, so the lookup finds nothing; a 3 s play is stored with its
        // time, which puts the cut-off between 2 and 3 seconds.
        WatchRecordModel.getInstance().uploadWatchRecord(record("c_short", "v_short", 2, "short"));
        assertNull(WatchRecordModel.getInstance().getWatchRecord("", "c_short", "v_short", ""));
        WatchRecordModel.getInstance().uploadWatchRecord(record("c_short", "v_short", 3, "short"));
        assertEquals(3, WatchRecordModel.getInstance().getWatchRecord("", "c_short", "v_short", "").strTime);
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped along with all its children, so hidden texts never
        // count.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // For a view that is not a group the loop condition fails at once; for a group, each child
        // is visited in order, depth first.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
