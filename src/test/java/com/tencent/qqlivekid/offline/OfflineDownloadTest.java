package com.tencent.qqlivekid.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.ScreensTestBase;
import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.babycenter.activity.BabyCenterActivity;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineDownloadTest extends ScreensTestBase {
    @Test
    public void anEpisodeDownloadedFromTheDetailPageIsListedOnTheCachedVideosScreen() throws Exception {
        StartApp.useForJceRoute();
        // the app's first screen binds the offline service once per process (AppInitManager): in this JVM an earlier test may have had it
        OfflineCacheManager.bindOfflineService();
        ActionManager.doAction("qqlivekid://v.qq.com/JumpAction?cht=5&cid=c_train", home);
        shadowOf(Looper.getMainLooper()).idle();
        KidDetailActivity detail = (KidDetailActivity) UserSteps.next(home);

        // more -> download -> the download panel with the episodes of data/jce_IpadVideoDetails.json
        detail.onMoreClick(null);
        UserSteps.idle();
        find(detail.getWindow().getDecorView(), v -> v.getId() == R.id.icon_download).performClick();
        UserSteps.idle();
        RecyclerView episodes = (RecyclerView) find(detail.getWindow().getDecorView(), v -> v.getId() == R.id.download_recycler_view);
        for (int i = 0; i < 50 && episodes.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            episodes.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            episodes.layout(0, 0, 1280, 800);
        }
        episodes.getChildAt(0).performClick();
        UserSteps.idle();
        // the host is on a mobile network: the app asks once a day before it downloads on one
        Dialog mobile = ShadowDialog.getLatestDialog();
        if (mobile != null && mobile.isShowing()) {
            mobile.findViewById(R.id.confirm).performClick();
            UserSteps.idle();
        }

        List<DownloadRichRecord> records = OfflineCacheManager.queryDownloadListByCid("c_train");
        assertEquals(1, records.size());
        assertEquals("v_train_1", records.get(0).vid);
        // it runs to its end: the video's info and then its file come from the server (data/player_vinfo.json)
        for (int i = 0; i < 100 && records.get(0).downloadStatus != 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            records = OfflineCacheManager.queryDownloadListByCid("c_train");
        }
        assertEquals(3, records.get(0).downloadStatus);

        // my downloads: the cached videos screen lists it, under its programme's title
        find(detail.getWindow().getDecorView(), v -> v.getId() == R.id.icon_download_my).performClick();
        Intent cached = shadowOf(detail).getNextStartedActivity();
        assertEquals(BabyCenterActivity.class.getName(), cached.getComponent().getClassName());
        Activity downloads = UserSteps.open(cached);
        assertTrue(StartApp.texts(downloads).toString(), StartApp.texts(downloads).containsAll(List.of("彩虹小火车", "1个视频")));
        // its programme's screen lists the downloaded episode
        assertTrue(UserSteps.tap(downloads.getWindow().getDecorView(), "彩虹小火车"));
        Activity album = UserSteps.next(downloads);
        assertTrue(StartApp.texts(album).toString(), StartApp.texts(album).contains("彩虹小火车 第1集 出发啦"));

        // the next start runs without its records
        OfflineCacheManager.removeDownloadRecordList(records);
    }
}
