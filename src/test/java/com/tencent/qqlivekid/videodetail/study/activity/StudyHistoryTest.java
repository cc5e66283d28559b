/*
 * Tests the study history page and the knowledge-card upload queue. The first test stores a study
 * record in WatchRecordModel and fires the cht=36 action from the application context. It skips
 * started intents until the StudyHistoryActivity one, opens that page and reads its texts. The
 * second test adds a card to KnowledgeCardUtil's queue and reads the queue's cache file back.
 * After each test, the activities are released, the queue singleton is nulled through reflection
 * and the file is deleted, so neither test inherits the other's cards.
 */
package com.tencent.qqlivekid.videodetail.study.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.model.finger.FingerItemVidInfo;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.SyncFileUtil;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.study.util.KnowledgeCardUtil;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The study history page (study-history.json of the default theme): its lists are theme cells bound to the records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudyHistoryTest {
    /** The screens closed, and the card queue and its file made anew, so a card queued here is not uploaded by other tests. */
    @After
    public void closeTheScreens() throws Exception {
        // Releasing the activities keeps pages opened here from staying in the activity list for
        // later tests.
        ActivityListManager.releaseActivity();
        // sInstance is private, so reflection is needed to reach it; setting the static field to
        // null drops the queue this test filled.
        Field queue = KnowledgeCardUtil.class.getDeclaredField("sInstance");
        queue.setAccessible(true);
        queue.set(null, null);
        // The file must go as well, since a queue is restored from it, as the second test shows.
        new File(FileUtil.getCommonPath(null) + "/study/UPLOAD_KEY_CARDS").delete();
    }

    @Test
    public void studiedCourseShowsAsTheRecentOneAndInTheList() {
        WatchRecord record = new WatchRecord();
        record.cid = "c_abc";
        record.recordId = "r1";
        record.poster = new Poster();
        record.poster.firstLine = "字母王国";
        record.poster.secondLine = "第3课 字母C";
        // The record is wrapped in a mutable list, the form addStudyHistory takes.
        WatchRecordModel.getInstance().addStudyHistory(new ArrayList<>(Arrays.asList(record)));
        // the action a home item carries to this page
        ActionManager.doKidAction(Uri.parse("qqlivekid://v.qq.com/JumpAction?cht=36"), RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Activities may have started before the study page, so earlier intents are skipped. If
        // none matches, next becomes null and the loop throws.
        while (!next.getComponent().getClassName().equals(StudyHistoryActivity.class.getName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        Activity page = UserSteps.open(next);
        List<String> texts = UserSteps.texts(page);
        // The page title, an empty-state text and the record's second line must all be on screen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("学习记录", "还没有内容", "第3课 字母C")));
        // The course's first line must appear exactly twice: once as the recent course and once as
        // the list entry.
        assertTrue(texts.toString(), texts.stream().filter("字母王国"::equals).count() == 2);
    }

    @Test
    public void aStudiedCardWaitingForItsUploadIsKeptInTheQueuesFile() {
        FingerItemVidInfo.VidInfoEntity.DottingEntity card = new FingerItemVidInfo.VidInfoEntity.DottingEntity();
        card.setKnowledge_card_info(new FingerItemVidInfo.VidInfoEntity.DottingEntity.KnowledgeCardInfo());
        card.getKnowledge_card_info().setKnowledge_card_id("k_apple");
        KnowledgeCardUtil.getInstance().addStudyCard(card);
        // the file the queue is restored from when the app starts again
        Object kept = SyncFileUtil.readCache(FileUtil.getCommonPath(null) + "/study/UPLOAD_KEY_CARDS");
        // The file holds the whole queue as a List, so finding the card depends on DottingEntity's
        // equals.
        assertTrue(String.valueOf(kept), kept instanceof List && ((List<?>) kept).contains(card));
    }
}
