/*
 * Checks the mixed search model against the stub server: a matching word yields only the titles
 * holding it, with their count, and a word with no match leaves the model empty.
 */
package com.tencent.qqlivekid.search.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.qqlivekid.ScreensTestBase;
import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.ModuleItem;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchMixReply;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchMixModelTest extends ScreensTestBase {
    @Test
    public void aSearchGetsTheServersTitlesThatHoldTheWordsAndNothingForOtherWords() throws Exception {
        SearchMixModel model = new SearchMixModel();
        // loadData only starts the request; idle lets the reply arrive before getData.
        model.loadData("小熊");
        UserSteps.idle();
        SearchMixReply reply = model.getData();
        List<String> titles = new ArrayList<>();
        for (ModuleItem item : reply.long_video_list.module_list) {
            titles.add(item.title);
        }
        // stubs/localserver/data/account_search.json
        assertTrue(titles.toString(), titles.contains("小熊的一天") && titles.contains("小熊学数学"));
        assertFalse(titles.toString(), titles.contains("彩虹小火车"));
        // result_num is a boxed Integer, so it is compared with a boxed 2, one per title found.
        assertEquals(Integer.valueOf(2), reply.long_video_list.page_info.result_num);

        // The same model is reused, so the second load must replace the first reply rather than
        // add to it.
        model.loadData("恐龙");
        UserSteps.idle();
        assertTrue(model.isEmpty());
    }
}
