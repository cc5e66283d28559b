/*
 * Drives the kid-info and tag screens through UserSteps, once as a guest and twice signed in with
 * WeChat. Each test checks what the server kept by loading GetUserLabelConfModel or
 * GetUserInfoModel again. Signed-in tests first route JCE calls to the local server with
 * StartApp.useForJceRoute. They end by logging out through the parent center, so the shared login
 * state is signed out again for later tests. UserSteps.idle follows each step that sends a
 * request, so replies are handled before anything is asserted.
 */
package com.tencent.qqlivekid.fivedimension.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.ScreensTestBase;
import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.fivedimension.DataChangeListener;
import com.tencent.qqlivekid.fivedimension.model.GetUserInfoModel;
import com.tencent.qqlivekid.fivedimension.model.GetUserLabelConfModel;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.parentcenter.ParentCenterActivity;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.EnumBabySexType;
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
        // Opened directly by Intent and without signing in, so the choice lands in the local Kid
        // singleton.
        Activity kidInfo = UserSteps.open(new Intent(home, FillKidInfoActivity.class));
        kidInfo.findViewById(R.id.girl).performClick();
        kidInfo.findViewById(R.id.next).performClick();
        // Tapping girl then next stores sex 2 in Kid.
        assertEquals(2, Kid.getInstance().getSex());

        // next returns the activity the kid-info screen started, here the tag selection screen.
        Activity tags = UserSteps.next(kidInfo);
        assertEquals(FiveTagSelectActivity.class, tags.getClass());
        // the tags of stubs/localserver/data/account_label_conf.json
        assertTrue(UserSteps.texts(tags).toString(), UserSteps.tap(tags.getWindow().getDecorView(), "爱画画"));
        tags.findViewById(R.id.next).performClick();
        UserSteps.idle();

        // Loading the label config again asks the server, so the check reads what the server
        // stored after next, not the local selection.
        GetUserLabelConfModel.getInstance().loadData();
        UserSteps.idle();
        List<String> kept = new ArrayList<>();
        for (FiveDimensionsInfo tag : GetUserLabelConfModel.getInstance().getGetUserLabelConfReply().user_five_dimensions_list) {
            kept.add(tag.label_name);
        }
        assertTrue(kept.toString(), kept.contains("爱画画"));
    }

    @Test
    public void signedInTheKidsInfoIsSavedOnTheServerAndTheParentCenterShowsIt() throws Exception {
        // JCE requests must be routed before the parent center opens, so the sign-in and user-info
        // calls reach the local server.
        StartApp.useForJceRoute();
        Activity center = UserSteps.open(new Intent(home, ParentCenterActivity.class));
        UserSteps.signInWithWeChat(center);
        assertTrue(LoginManager.getInstance().isLogined());

        // The account's edit control opens the kid-info screen for the signed-in account.
        center.findViewById(R.id.account_baby_edit).performClick();
        Activity kidInfo = UserSteps.next(center);
        kidInfo.findViewById(R.id.girl).performClick();
        kidInfo.findViewById(R.id.next).performClick();
        UserSteps.idle();
        // the server's reply (a message with no fields: no body) is a success, and the tags come next
        assertEquals(FiveTagSelectActivity.class, UserSteps.next(kidInfo).getClass());
        // A fresh load checks that the sex was saved on the server, not only in Kid.
        GetUserInfoModel.getInstance().loadData();
        UserSteps.idle();
        assertEquals(EnumBabySexType.EM_BABYSEX_TYPE_GIRL,
                GetUserInfoModel.getInstance().getGetUserInfoReply().user_basic_info.sex_type);
        // The parent center shows the saved sex as text.
        assertTrue(UserSteps.texts(center).toString(), UserSteps.texts(center).contains("Account girl"));

        // Logout goes through the confirm screen that the center starts; its logout button ends
        // the session.
        assertTrue(UserSteps.tap(center.getWindow().getDecorView(), "Log out"));
        UserSteps.next(center).findViewById(R.id.general_logout_btn).performClick();
        UserSteps.idle();
    }

    @Test
    public void theServersKidInfoThatDiffersFromTheKeptOneIsReportedAsAChange() throws Exception {
        StartApp.useForJceRoute();
        Activity center = UserSteps.open(new Intent(home, ParentCenterActivity.class));
        UserSteps.signInWithWeChat(center);
        // the server keeps the birthday of account_kid.json or the one sent at sign-in
        Kid.getInstance().setBirthday("2000-01-01");
        final List<Boolean> changes = new ArrayList<>();
        DataChangeListener listener = new DataChangeListener() {
            @Override
            public void onDataChange(boolean isNew) {
                changes.add(isNew);
            }
        };
        // The listener is registered around this one load only, so changes holds just its calls; a
        // single true means the loaded info was reported as a change.
        GetUserInfoModel.getInstance().registerDataChangeListener(listener);
        GetUserInfoModel.getInstance().loadData();
        UserSteps.idle();
        GetUserInfoModel.getInstance().unregisterDataChangeListener(listener);
        assertEquals("[true]", changes.toString());

        assertTrue(UserSteps.tap(center.getWindow().getDecorView(), "Log out"));
        UserSteps.next(center).findViewById(R.id.general_logout_btn).performClick();
        UserSteps.idle();
    }
}
