package com.tencent.qqlivekid.channel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.ScreensTestBase;
import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.channel.feeds.shortvideo.ShortVideoView;
import com.tencent.qqlivekid.channel.watch.WatchActivity;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Item;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The home screen's channel entries and items, clicked as a user does, open channels with the server's tabs and
 * items, and theme pages with the theme's items.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelScreensTest extends ScreensTestBase {
    @Test
    public void watchChannelShowsTheTabsAndTheFirstTabsItems() throws Exception {
        List<String> texts = open(() -> home.findViewById(R.id.home_channel_watch).performClick(), "熊猫乐园");
        // screens_page_1.json and screens_tab_watch_hot.json; the tab "为你推荐" is shown as "精选内容"
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("精选内容", "新上线", "熊猫乐园", "小火箭")));
    }

    @Test
    public void homesShortVideoOpensTheShortVideoTabWithItsCp() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("xqe_vid", "v_draw_cat");
        params.put("xqe_title", "画一只小猫");
        params.put("xqe_cp_nick", "天天画画");
        Item shortVideo = new Item.Builder().item_id("v_draw_cat").params(params).build();
        // as the home screen's short video (HomeSVView) starts it; screens_tab_xqe_short_video.json
        List<String> texts = open(() -> WatchActivity.show(home, shortVideo), "天天画画");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("短视频", "画一只小猫")));
        // the home's video, put first and centred, is the one the player is over, under its CP
        assertTrue(texts.toString(), texts.contains("天天画画"));
    }

    @Test
    public void shortVideoTabsPlayButtonPlaysTheCentredClip() throws Exception {
        open(() -> home.findViewById(R.id.home_channel_watch).performClick(), "短视频");
        View page = shown.getWindow().getDecorView();
        UserSteps.tap(page, "短视频");
        assertTrue(StartApp.texts(shown).toString(), UserSteps.tap(page, "Play"));
        // on the host's mobile network the player first asks whether to use mobile data
        page.findViewById(R.id.confirm_btn).performClick();
        List<String> texts = shownUntil("01:00");
        // player_vinfo.json: the first clip, 画一只小猫, is 60 s long
        assertTrue(texts.toString(), texts.contains("01:00"));
        assertFalse(texts.toString(), texts.contains("Play"));
    }

    @Test
    public void mobileDataTipsDontAskAgainKeepsTheTipAwayOnLaterDays() throws Exception {
        // a user not asked today
        KidMMKV.putBoolen(ShortVideoView.KEY_IS_SHOW_3GTIP, true);
        KidMMKV.putString(ShortVideoView.KEY_SHOW_3GTIP_DAY, "");
        try {
            open(() -> home.findViewById(R.id.home_channel_watch).performClick(), "短视频");
            View page = shown.getWindow().getDecorView();
            UserSteps.tap(page, "短视频");
            UserSteps.tap(page, "Play");
            // player_vinfo.json: the first clip, 画一只小猫 (v_draw_cat), is 9,000,000 bytes in hd, its selected definition
            List<String> tip = shownUntil("This video uses 8M of data");
            assertTrue(tip.toString(), tip.contains("This video uses 8M of data"));
            page.findViewById(R.id.select).performClick();
            page.findViewById(R.id.confirm_btn).performClick();
            // the next clip starts on a later day
            KidMMKV.putString(ShortVideoView.KEY_SHOW_3GTIP_DAY, "2000-01-01");
            List<String> texts = shownUntil("00:45");
            // player_vinfo.json: the second clip, 小星星, is 45 s long
            assertTrue(texts.toString(), texts.contains("00:45"));
            assertFalse(page.findViewById(R.id.unicomefree_tip_rootview).isShown());
        } finally {
            // the next user is asked again
            KidMMKV.putBoolen(ShortVideoView.KEY_IS_SHOW_3GTIP, true);
        }
    }

    /** The shown screen's texts once text shows (such as the playing clip's length, once the player has its video info), or at most 2 min on. */
    private List<String> shownUntil(String text) {
        List<String> texts = StartApp.texts(shown);
        for (int i = 0; i < 20 && !texts.contains(text); i++) {
            UserSteps.idle();
            texts = StartApp.texts(shown);
        }
        return texts;
    }

    @Test
    public void learnChannelsThemeItemOpensTheThemePageWithTheServersItems() throws Exception {
        open(() -> home.findViewById(R.id.home_channel_learn).performClick(), "动物朋友");
        // the theme item of screens_tab_learn_english.json, clicked where it shows
        View cell = find(shown.getWindow().getDecorView(),
                v -> v instanceof TextView && "动物朋友".contentEquals(((TextView) v).getText()));
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        View item = cell;
        List<String> texts = open(item::performClick, "动物园探秘");
        // topic_1001.json
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("动物朋友", "小动物儿歌", "动物园探秘")));
    }
}
