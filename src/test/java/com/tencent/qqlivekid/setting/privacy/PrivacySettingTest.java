/*
 * Checks that turning off search in the privacy settings waits for a confirmation screen: cancel
 * changes nothing, confirm turns the setting off and clears the search history. answer() delivers
 * the confirmation's result by hand, which this screen flow needs, and switchOf finds the switch
 * inside a settings row.
 */
package com.tencent.qqlivekid.setting.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.ScreensTestBase;
import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.parentcenter.ParentCenterActivity;
import com.tencent.qqlivekid.search.history.SearchRecordItem;
import com.tencent.qqlivekid.search.history.SearchRecordModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivacySettingTest extends ScreensTestBase {
    @Test
    public void searchIsTurnedOffOnlyOnceConfirmedAndThenTheSearchHistoryGoes() throws Exception {
        Activity center = UserSteps.open(new Intent(home, ParentCenterActivity.class));
        assertTrue(UserSteps.tap(center.getWindow().getDecorView(), "Privacy setting"));
        Activity settings = UserSteps.next(center);
        assertEquals(PrivacySettingActivity.class, settings.getClass());
        // A stored search makes the clearing on confirm visible.
        SearchRecordModel.getInstance().addSearchRecord(new SearchRecordItem("小熊"));
        CompoundButton allowSearch = switchOf((ViewGroup) settings.findViewById(R.id.privacy_setting_group_1_item_1));
        assertTrue(allowSearch.isChecked());

        allowSearch.performClick();
        // Cancel must leave both the switch and the saved setting on.
        answer(settings, R.id.cancel);
        assertTrue(allowSearch.isChecked());
        assertTrue(PersonalInfoManager.getInstance().isAllowSearch());

        allowSearch.performClick();
        // Confirm turns the switch and the setting off and empties the history.
        answer(settings, R.id.confirm);
        assertFalse(allowSearch.isChecked());
        assertFalse(PersonalInfoManager.getInstance().isAllowSearch());
        assertTrue(SearchRecordModel.getInstance().getSearchRecords().isEmpty());
    }

    /** Taps button on the confirmation the settings opened, and hands its result back. */
    private static void answer(Activity settings, int button) {
        // The confirmation is the activity the settings page started.
        Activity confirm = UserSteps.next(settings);
        assertEquals(PrivacyConfirmActivity.class, confirm.getClass());
        confirm.findViewById(button).performClick();
        assertTrue(confirm.isFinishing());
        // Robolectric doesn't pass results back by itself, so the confirmation's result code goes
        // to the settings page here; idle lets it act on it.
        shadowOf(settings).receiveResult(confirm.getIntent(), shadowOf(confirm).getResultCode(), null);
        UserSteps.idle();
    }

    /**
     * Returns the first direct child that is a CompoundButton; nested children are not searched,
     * and a row without one fails the test.
     */
    private static CompoundButton switchOf(ViewGroup item) {
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i) instanceof CompoundButton) {
                return (CompoundButton) item.getChildAt(i);
            }
        }
        throw new AssertionError("no switch");
    }
}
