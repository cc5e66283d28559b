/*
 * Robolectric tests for the voice agent's entry points. They check that a voice-trigger broadcast
 * ends up opening the voice app with its JSON params. They check that a switch-environment
 * broadcast sent from another package leaves the server environment unchanged. They also cover a
 * permissions screen closed without an answer, and removal of predefined commands from the scene
 * info. Broadcast and service work runs on the main looper, so the tests idle it before asserting.
 */
package com.lanvenex.aiagent.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.lanvenex.tvagent.config.ServerEnvConfig;
import com.lanvenex.tvagent.permission.PermissionsActivity;
import com.lanvenex.tvagent.protocol.CommandManager;
import com.lanvenex.tvagent.protocol.IPreDefCommands;
import com.lanvenex.tvagent.protocol.ISceneProtocolCallback;
import com.lanvenex.tvagent.protocol.ProtocolService;
import com.lanvenex.tvagent.voice.model.Scenes;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoiceTriggerTest {
    @Test
    public void triggerBroadcastStartsTheBridgeServiceWhichOpensTheVoiceApp() {
        Application app = RuntimeEnvironment.getApplication();
        // another app's trigger is what starts the process: nothing has initialised the agent yet
        Intent trigger = new Intent(VoiceTrigger.ACTION_VOICE_TRIGGER).setClass(app, VoiceTriggerReceiver.class)
                .putExtra(VoiceTrigger.EXTRA_TRIGGER_ASR_TEXT, "play a cartoon")
                .putExtra(VoiceTrigger.EXTRA_JSON_PARAMS, "{\"scene\":\"home\"}");
        // The receiver is called directly rather than through sendBroadcast, so no intent-filter
        // matching takes part.
        new VoiceTriggerReceiver().onReceive(app, trigger);
        // the host creates the started bridge service, which opens the voice app
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns null if nothing was started, and the next line would then
        // fail with a NullPointerException.
        Intent voiceApp = shadowOf(app).getNextStartedActivity();
        assertEquals("txvideo://v.qq.com/VoiceTriggerMessage", voiceApp.getDataString());
        // The JSON params extra must be passed on unchanged under the key extra_json_params. The
        // ASR text is not checked.
        assertEquals("{\"scene\":\"home\"}", voiceApp.getStringExtra("extra_json_params"));
    }

    @Test
    public void anotherAppCannotSwitchTheAgentsServerEnvironment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The environment is captured before the broadcast, so the check compares against whatever
        // the run started with rather than a fixed value.
        ServerEnvConfig.ServerEnv env = ServerEnvConfig.getServerEnv();
        ProtocolService protocol = new ProtocolService(app);
        protocol.setCallback(new ISceneProtocolCallback() {
            @Override
            public void onExecuteCallback(String result) {
            }

            @Override
            public void onQueryCallback(String result) {
            }
        });
        // A second installed package is needed so that createPackageContext can return a context
        // of a package other than the agent's to send from.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(app.getPackageManager()).installPackage(other);
        app.createPackageContext(other.packageName, 0)
                .sendBroadcast(new Intent(ProtocolService.ACTION_SWITCH_ENV).putExtra("test_env", true));
        // Idling the main looper delivers the broadcast to any registered receiver before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        // The callback is cleared before asserting, so a failed assertion still leaves none set.
        protocol.setCallback(null);
        assertEquals(env, ServerEnvConfig.getServerEnv());
    }

    @Test
    public void permissionsScreenClosedWithoutAnswerIsNotReadAsGranted() {
        // started without the permissions to ask for, it closes at once
        PermissionsActivity screen = Robolectric.buildActivity(PermissionsActivity.class, new Intent()).setup().get();
        // Only PERMISSIONS_GRANTED fails this check; a cancel or any other result code passes.
        assertNotEquals(PermissionsActivity.PERMISSIONS_GRANTED, shadowOf(screen).getResultCode());
    }

    @Test
    public void unregisteredPreDefinedCommandsLeaveTheSceneInfo() throws Exception {
        IPreDefCommands first = preDefined("next one");
        IPreDefCommands later = preDefined("next episode");
        // CommandManager is a shared instance, so whatever is registered here stays in it for
        // later code in the same run.
        CommandManager manager = CommandManager.getInstance();
        // the later registration takes the key over; then both owners go
        manager.registerCommand(first);
        manager.registerCommand(later);
        manager.unregisterCommand(first);
        manager.unregisterCommand(later);
        JSONObject sceneInfo = new JSONObject();
        manager.insertCommandsToSceneInfo(sceneInfo);
        // getJSONObject throws if _commands is missing, so the manager must still write that
        // object; only the test_media key must be absent.
        assertFalse(sceneInfo.getJSONObject("_commands").has("test_media"));
    }

    /**
     * Builds a command provider that maps the key test_media to the single phrase given. Both
     * providers use that key, so the second registration competes with the first.
     */
    private static IPreDefCommands preDefined(String command) {
        return new IPreDefCommands() {
            public Map<String, String[]> commandList() {
                return Collections.singletonMap("test_media", new String[]{command});
            }

            public String handleCommand(String key, Scenes.Value record) {
                return "";
            }

            public void onRegistered() {
            }

            public void onUnregistered() {
            }
        };
    }
}
