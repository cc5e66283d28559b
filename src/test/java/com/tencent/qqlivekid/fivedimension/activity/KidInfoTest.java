package com.tencent.qqlivekid.fivedimension.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.ScreensTestBase;
import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.fivedimension.model.GetUserLabelConfModel;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.FiveDimensionsInfo;
import com.tencent.qqlivekid.theme.protocol.Kid;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KidInfoTest extends ScreensTestBase {
    @Test
    public void theKidsInfoThenATagFromTheServersListAreKeptByTheServer() throws Exception {
        Activity kidInfo = UserSteps.open(new Intent(home, FillKidInfoActivity.class));
        kidInfo.findViewById(R.id.girl).performClick();
        kidInfo.findViewById(R.id.next).performClick();
        assertEquals(2, Kid.getInstance().getSex());

        Activity tags = UserSteps.next(kidInfo);
        assertEquals(FiveTagSelectActivity.class, tags.getClass());
        // the tags of stubs/localserver/data/account_label_conf.json
        assertTrue(UserSteps.texts(tags).toString(), UserSteps.tap(tags.getWindow().getDecorView(), "爱画画"));
        tags.findViewById(R.id.next).performClick();
        UserSteps.idle();

        GetUserLabelConfModel.getInstance().loadData();
        UserSteps.idle();
        List<String> kept = new ArrayList<>();
        for (FiveDimensionsInfo tag : GetUserLabelConfModel.getInstance().getGetUserLabelConfReply().user_five_dimensions_list) {
            kept.add(tag.label_name);
        }
        assertTrue(kept.toString(), kept.contains("爱画画"));
    }
}
