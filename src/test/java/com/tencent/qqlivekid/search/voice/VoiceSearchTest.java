package com.tencent.qqlivekid.search.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.search.SearchActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoiceSearchTest {
    @Test
    public void homeSearchOpensTheVoicePanelAndTheRecordButtonStartsListening() throws Exception {
        // the agreement shows only until it is agreed to (an earlier test may have)
        String clicks = PermissionManager.getInstance().isPrivacyPolicyAgreed() ? "search_view" : "confirm,search_view";
        Activity shown = new StartApp().run(StartApp.firstIntent(), clicks, 8);
        assertEquals(SearchActivity.class, shown.getClass());
        shadowOf(shown.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shown.findViewById(R.id.search_voice_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shown.findViewById(R.id.record_animation_lottie_view).performClick();
        assertFalse(shown.isFinishing());
        assertEquals(shown.getString(R.string.voice_search_listening),
                ((TextView) shown.findViewById(R.id.tip)).getText().toString());
    }
}
