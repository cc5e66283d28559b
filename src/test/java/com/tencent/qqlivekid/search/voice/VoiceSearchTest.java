/*
 * Runs the voice search from the app's first screen via StartApp, clicking the named views in
 * order until the search page shows. The first test uses the real recognizer: with a granted
 * microphone, the record button shows the listening tip, and 6 s of silence turn it into the error
 * tip. The second feeds the panel's recognizer callbacks directly and checks what reaches the
 * search box. Both end by releasing every activity in finally, so the next test starts with no
 * screens left over.
 */
package com.tencent.qqlivekid.search.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.search.SearchActivity;

import java.time.Duration;

import org.json.JSONObject;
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
        // Granting before the voice button is pressed lets the panel record without a permission
        // prompt.
        shadowOf(shown.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shown.findViewById(R.id.search_voice_btn).performClick();
        // Gives the panel a second to open before the record button is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            shown.findViewById(R.id.record_animation_lottie_view).performClick();
            assertFalse(shown.isFinishing());
            assertEquals(shown.getString(R.string.voice_search_listening),
                    ((TextView) shown.findViewById(R.id.tip)).getText().toString());
            // the host's microphone is silent: no speech within the panel's 5 s asks for a louder voice, while the
            // agent's session goes on drawing frames
            UserSteps.runFor(Duration.ofSeconds(6));
            assertEquals(shown.getString(R.string.voice_search_error_tip),
                    ((TextView) shown.findViewById(R.id.tip)).getText().toString());
            // leaving the search screen releases the recognizer
            shown.findViewById(R.id.titlebar_back).performClick();
            assertTrue(shown.isFinishing());
        } finally {
            // the app's exit: its screens close in this run
            ActivityListManager.releaseActivity();
        }
    }

    @Test
    public void theRecognizersVideoIntentGivesTheSearchKeyOtherIntentsKeepTheSpeech() throws Exception {
        // The agreement is clicked only if still unanswered, as in the test above.
        String clicks = PermissionManager.getInstance().isPrivacyPolicyAgreed() ? "search_view" : "confirm,search_view";
        Activity shown = new StartApp().run(StartApp.firstIntent(), clicks, 8);
        try {
            VoiceSearchView panel = shown.findViewById(R.id.voice_search);
            TextView searched = shown.findViewById(R.id.search_edit_text);
            // what the recognizer sends, in order: the speech, then the protocol the server parsed from it
            panel.onSpeech("\u6211\u60f3\u770b\u5c0f\u732a\u4f69\u5947", false);
            panel.onProtocol(new JSONObject("{\"intent\":{\"service\":\"VIDEO\",\"operation\":\"SEARCH\"},"
                    + "\"slot\":[{\"slot_type\":\"DATE\",\"slot_value\":\"today\"},"
                    + "{\"slot_type\":\"SEARCH_KEY\",\"slot_value\":\"\u5c0f\u732a\u4f69\u5947\"}]}"));
            // Four seconds of main-thread time let the panel act on the protocol and fill the box.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // With a VIDEO/SEARCH intent the SEARCH_KEY slot replaces the speech; the DATE slot
            // leaves no mark.
            assertEquals("\u5c0f\u732a\u4f69\u5947", searched.getText().toString());

            panel.onSpeech("\u5531\u9996\u513f\u6b4c", false);
            panel.onProtocol(new JSONObject("{\"intent\":{\"service\":\"MUSIC\"},"
                    + "\"slot\":[{\"slot_type\":\"SEARCH_KEY\",\"slot_value\":\"\u513f\u6b4c\"}]}"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // Any other service leaves the full speech in the box, even though a SEARCH_KEY slot
            // came with it.
            assertEquals("\u5531\u9996\u513f\u6b4c", searched.getText().toString());
        } finally {
            ActivityListManager.releaseActivity();
        }
    }
}
