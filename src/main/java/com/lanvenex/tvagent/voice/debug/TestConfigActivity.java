/*
 * Debug settings screen that reads the current test configuration into checkboxes and radio
 * groups, then writes each user change back to TestConfig, ServerEnvConfig, DebugConfig,
 * KeywordSettings or the voice debug singletons. onCreate finds the views, registers the activity
 * as the listener for the server, scheme, test-mode, save-voice and override controls, then runs
 * the update methods to fill each section. Radio groups map a checked id to a stored value by the
 * child's position, so each name/value list must follow the layout's child order. The SDK and
 * transfer-type sections are linked: changing the SDK refreshes the transfer-type section, whose
 * visibility and value lists follow the effective SDK.
 */
package com.lanvenex.tvagent.voice.debug;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.TvAgentModule;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.log.DropBoxDumper;
import com.lanvenex.aiagent.base.utils.DebugConfig;
import com.lanvenex.aiagent.base.utils.ToastUtil;
import com.lanvenex.aiagent.plugincore.PluginModel;
import com.lanvenex.aiagent.plugincore.proxy.PluginProxy;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.config.ServerEnvConfig;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.voice.VoiceRecognizerManager;
import com.lanvenex.tvagent.voice.language.LanguageConfig;
import com.lanvenex.tvagent.voice.recognizer.KeywordSettings;
import com.lanvenex.tvagent.voice.recognizer.PlatformPolicy;
import com.lanvenex.tvagent.voice.recognizer.TransferPolicy;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.Arrays;
import java.util.List;

/**
 * App 调试配置界面
 */
public class TestConfigActivity extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    private final static String TAG = "TestConfigActivity";

    private RadioGroup mSwitchServerEnv;
    private RadioGroup mRequestTypeGroup;
    private CheckBox mSwitchTestMode;
    private CheckBox mSaveVoiceData;
    private CheckBox mSelectVoiceSdk;
    private RadioGroup mSelectVoiceSdkGroup;
    private View mSelectVoiceSdkLayout;
    private CheckBox mSelectTransferType;
    private RadioGroup mSelectTransferTypeGroup;
    private View mSelectTransferTypeLayout;
    private RadioGroup mSelectKeywordGroup;

    private RadioGroup mSaveFarVoiceGroup;

    private TextView mKwsTriggeredNum;
    private TextView mPlugin;
    private TextView mGuid;
    private TextView mVersion;
    private TextView mQua;
    private TextView mTinker;
    private TextView mTinkerApplyPatch;
    private TextView mTinkerCleanPatch;
    private Button mOpenAccessibilitySettings;
    private Button mRestartProcess;
    private Button mKwsTriggeredClearBtn;
    private RadioGroup mDebugInfoShowModeGroup;

    /**
     * Display labels and stored values kept as parallel lists, where index i matches the i-th
     * radio button in the SDK group; the same pairing holds for the transfer and keyword lists
     * below.
     */
    private final List<String> mSdkNames = Arrays.asList("AILAB", "WX");
    private final List<String> mSdkItems = Arrays.asList("ailab", "wx");

    private final List<String> mTransferNamesChunk = Arrays.asList("Echo", "Chunk");
    private final List<String> mTransferItemsChunk = Arrays.asList("echo", "chunk");

    private final List<String> mTransferNamesWebSocket = Arrays.asList("Echo", "WebSocket");
    private final List<String> mTransferItemsWebSocket = Arrays.asList("echo", "websocket");

    /**
     * Active transfer label/value pair, starting on the chunk variant and swapped by
     * updateTransferTypeViewState; checkSelectTransferTypeGroup reads mTransferItems, so the
     * stored value depends on which pair the last refresh chose.
     */
    private List<String> mTransferNames = mTransferNamesChunk;
    private List<String> mTransferItems = mTransferItemsChunk;

    private final List<String> mKeywordNames = Arrays.asList("叮当叮当", "小微小微");
    private final List<String> mKeywordItems = Arrays.asList("dingdangdingdang", "xiaoweixiaowei");

    /**
     * Finds the position of the checked button among the group's children and saves the keyword
     * value at that same position, e.g. the second child saves "xiaoweixiaowei"; an id that
     * matches no child saves nothing.
     */
    private void checkSelectKeywordGroup(int checkedId) {
        // 这里与xml定义的顺序是一致的
        int count = mSelectKeywordGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mSelectKeywordGroup.getChildAt(i);
            if (view.getId() == checkedId) {
                KeywordSettings.saveKeywordSetting(this, mKeywordItems.get(i));
            }
        }
    }

    /**
     * Same position lookup as the keyword group, but it stores the value from whichever transfer
     * list is active and persists TestConfig at once.
     */
    private void checkSelectTransferTypeGroup(int checkedId) {
        int count = mSelectTransferTypeGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mSelectTransferTypeGroup.getChildAt(i);
            if (view.getId() == checkedId) {
                TestConfig.getInstance().setTransferType(mTransferItems.get(i));
                TestConfig.getInstance().save();
            }
        }
    }

    /**
     * After storing the chosen SDK it refreshes the transfer-type section, because that section is
     * only shown while the effective SDK is "ailab".
     */
    private void checkSelectVoiceSdkGroup(int checkedId) {
        int count = mSelectVoiceSdkGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mSelectVoiceSdkGroup.getChildAt(i);
            if (view.getId() == checkedId) {
                TestConfig.getInstance().setVoiceSdk(mSdkItems.get(i));
                TestConfig.getInstance().save();
                updateTransferTypeViewState();
            }
        }
    }

    /**
     * Maps the stored scheme to a radio id: empty selects default, "https" selects https, and any
     * other non-empty value, such as "http" or an unknown string, falls through to http.
     */
    private int getCheckedIdByScheme() {
        String scheme = TestConfig.getInstance().getScheme();
        int checkedId = R.id.request_type_http;
        if (TextUtils.isEmpty(scheme)) {
            checkedId = R.id.request_type_default;
        } else if ("https".equals(scheme)) {
            checkedId = R.id.request_type_https;
        }
        return checkedId;
    }

    /**
     * Release is the starting value, so an environment outside the three handled cases still
     * checks the release button.
     */
    private int getCheckedIdByServerEnv() {
        ServerEnvConfig.ServerEnv serverEnv = ServerEnvConfig.getServerEnv();
        int checkedId = R.id.switch_server_release;
        switch (serverEnv) {
            case RELEASE:
                checkedId = R.id.switch_server_release;
                break;
            case PRE_RELEASE:
                checkedId = R.id.switch_server_prerelease;
                break;
            case TEST:
                checkedId = R.id.switch_server_test;
                break;
        }
        return checkedId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Collector hooks bracket the handler, reporting the change before and after the settings
        // are applied.
        EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
        TestConfig config = TestConfig.getInstance();
        int viewId = buttonView.getId();
        if (viewId == R.id.switch_test_mode) {
            ALog.i(TAG, "switchTestMode: " + isChecked);
            DebugConfig.setTestBeforeRelease(isChecked);
        } else if (viewId == R.id.save_voice_data) {
            ALog.i(TAG, "saveVoiceData: " + isChecked);
            config.setSaveVoice(isChecked ? 1 : 0);
            // The flag is both persisted as 1 or 0 and written to the static debug switch, so
            // recording changes without waiting for the config to be reloaded.
            VoiceDebugConfig.DEBUG_SAVE_PCM_FILE = isChecked;
        } else if (viewId == R.id.select_voice_sdk) {
            // The override checkbox gates its radio group; when turned on, the button already
            // checked in the group is applied as the new override.
            setRadioGroupEnabled(mSelectVoiceSdkGroup, isChecked);
            if (isChecked) {
                checkSelectVoiceSdkGroup(mSelectVoiceSdkGroup.getCheckedRadioButtonId());
            } else {
                // An empty SDK string clears the override; both sections are redrawn because the
                // effective SDK, and with it the transfer-type visibility, may change.
                config.setVoiceSdk("");
                updateVoiceSdkViewState();
                updateTransferTypeViewState();
            }
        } else if (viewId == R.id.select_transfer_type) {
            setRadioGroupEnabled(mSelectTransferTypeGroup, isChecked);
            if (isChecked) {
                checkSelectTransferTypeGroup(mSelectTransferTypeGroup.getCheckedRadioButtonId());
            } else {
                // Clearing the transfer type to an empty string removes the override; the redraw
                // then leaves the checkbox unchecked and the group disabled.
                config.setTransferType("");
                updateTransferTypeViewState();
            }
        }
        // Saved after every branch, including the test-mode one, which changes DebugConfig rather
        // than TestConfig.
        TestConfig.getInstance().save();
        EventCollector.getInstance().onCompoundButtonChecked(buttonView, isChecked);
    }

    @Override
    public void onClick(View view) {
        // Most branches compare against the id this helper returns, while the patch and dump
        // branches compare view.getId() directly.
        int viewId = LogStringUtil.getViewIdAfterClickEvent(view);
        if (viewId == R.id.open_accessibility_settings) {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            // Starting the settings screen can throw when no activity handles the intent, so the
            // failure is shown as a toast instead of ending the screen.
            try {
                startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showToast(this, "打开失败", Toast.LENGTH_SHORT);
            }
        } else if (viewId == R.id.restart_process) {
            // Ends the current process outright; nothing after this point in the handler runs for
            // this branch.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else if (view.getId() == R.id.btn_apply_patch) {
            // Asks the patch manager proxy to apply a patch file from a fixed external-storage
            // path.
            PluginProxy.getTinkerManagerProxy()
                    .applyPatch(getApplicationContext(), "/sdcard/aiagenttinker.apk");
        } else if (view.getId() == R.id.btn_clean_patch) {
            PluginProxy.getTinkerManagerProxy().cleanPatch(getApplicationContext());
        } else if (view.getId() == R.id.drop_box_dump) {
            DropBoxDumper.asyncDump(getApplicationContext());
        } else if (viewId == R.id.clear_count_button) {
            ALog.d(TAG, "clear");
            // The label is reset here directly, since it is only read from VoiceDebugConfig again
            // in updateViewState.
            mKwsTriggeredNum.setText("0");
            VoiceDebugConfig.resetKwsTriggerNum();
        } else if (viewId == R.id.make_crash) {
            // Deliberately throws from the click handler to produce a crash for testing; the
            // collector call below is skipped.
            throw new RuntimeException("Make Crash");
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_config);

        mGuid = findViewById(R.id.info_guid);
        mVersion = findViewById(R.id.info_version);
        mQua = findViewById(R.id.info_qua);
        mPlugin = findViewById(R.id.info_plugin);
        mTinker = findViewById(R.id.info_tinker);
        // The two patch controls are declared as TextView but looked up as Button, so the layout
        // must use Button or a subclass for these ids.
        mTinkerApplyPatch = (Button) findViewById(R.id.btn_apply_patch);
        mTinkerCleanPatch = (Button) findViewById(R.id.btn_clean_patch);
        mSwitchServerEnv = findViewById(R.id.switch_server_env);
        mRequestTypeGroup = findViewById(R.id.request_type_group);
        mSwitchTestMode = findViewById(R.id.switch_test_mode);
        mSaveVoiceData = findViewById(R.id.save_voice_data);
        mSelectVoiceSdkLayout = findViewById(R.id.select_voice_sdk_layout);
        mSelectVoiceSdk = findViewById(R.id.select_voice_sdk);
        mSelectVoiceSdkGroup = findViewById(R.id.select_voice_sdk_group);
        mSelectTransferTypeLayout = findViewById(R.id.select_transfer_type_layout);
        mSelectTransferType = findViewById(R.id.select_transfer_type);
        mSelectTransferTypeGroup = findViewById(R.id.select_transfer_type_group);
        mSelectKeywordGroup = findViewById(R.id.select_keyword_group);
        mOpenAccessibilitySettings = findViewById(R.id.open_accessibility_settings);
        mRestartProcess = findViewById(R.id.restart_process);
        mSaveFarVoiceGroup = findViewById(R.id.save_far_voice_group);
        mKwsTriggeredNum = findViewById(R.id.trigger_count_number);
        mKwsTriggeredClearBtn = findViewById(R.id.clear_count_button);
        mDebugInfoShowModeGroup = findViewById(R.id.debug_info_show_mode_group);

        // Listeners are attached before the update methods run, so the programmatic checks in
        // updateViewState can already reach the activity's handlers and write the same values
        // back.
        mSwitchServerEnv.setOnCheckedChangeListener(this);
        mRequestTypeGroup.setOnCheckedChangeListener(this);
        mSwitchTestMode.setOnCheckedChangeListener(this);
        mSaveVoiceData.setOnCheckedChangeListener(this);
        mSelectVoiceSdk.setOnCheckedChangeListener(this);
        mSelectTransferType.setOnCheckedChangeListener(this);
        mKwsTriggeredClearBtn.setOnClickListener(this);
        mOpenAccessibilitySettings.setOnClickListener(this);
        mRestartProcess.setOnClickListener(this);

        mTinkerApplyPatch.setOnClickListener(this);
        mTinkerCleanPatch.setOnClickListener(this);
        findViewById(R.id.drop_box_dump).setOnClickListener(this);
        findViewById(R.id.make_crash).setOnClickListener(this);

        // Order matters: updateVoiceSdkViewState runs before updateTransferTypeViewState, and each
        // section reads the stored config rather than other widgets.
        updateViewState();
        updateVoiceSdkViewState();
        updateSaveFarVoiceState();
        updateTransferTypeViewState();
        updateKeywordViewState();
        updateDebugInfoShowMode();

    }

    /**
     * Enables or disables every direct child of the group, leaving the group itself and its
     * checked state untouched.
     */
    public void setRadioGroupEnabled(RadioGroup group, boolean enabled) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View btn = group.getChildAt(i);
            btn.setEnabled(enabled);
        }
    }

    public void updateDebugInfoShowMode() {
        // The stored show mode is 1-based while children are 0-based, so mode 3 selects child 2;
        // mode 0 or below is clamped to child 0. A mode beyond the child count gives a null child
        // and nothing is checked.
        int curVoiceDebugInfoShowMode = Math.max(0, VoiceDebugInfoPrinter.getInstance(this).getVoiceDebugInfoShowMode() - 1);
        RadioButton btn = (RadioButton) mDebugInfoShowModeGroup.getChildAt(curVoiceDebugInfoShowMode);
        if (btn != null) {
            mDebugInfoShowModeGroup.check(btn.getId());
        }
        // The listener stores the position plus one, keeping the 1-based convention used when
        // reading the mode above.
        mDebugInfoShowModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                EventCollector.getInstance().onRadioGroupCheckedBefore(group, checkedId);
                int count = group.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = group.getChildAt(i);
                    if (view.getId() == checkedId) {
                        VoiceDebugInfoPrinter.getInstance(TestConfigActivity.this).setVoiceDebugInfoShowMode(i + 1);
                    }
                }
                EventCollector.getInstance().onRadioGroupChecked(group, checkedId);
            }
        });
    }

    public void updateKeywordViewState() {
        // The keyword choice is only editable when the agent's keyword policy is 0; otherwise the
        // buttons show the saved choice but are disabled.
        boolean keywordEnable = TvAgentModule.provide().getAgentConfig().getKeywordPolicy() == 0;
        setRadioGroupEnabled(mSelectKeywordGroup, keywordEnable);
        String keyword = KeywordSettings.getKeywordSetting(this);
        // The listener is detached while a button is checked from saved state, so restoring the
        // selection does not save it again.
        mSelectKeywordGroup.setOnCheckedChangeListener(null);
        int count = mSelectKeywordGroup.getChildCount();
        // 这里与xml定义的顺序是一致的
        for (int i = 0; i < count && i < mKeywordItems.size(); ++i) {
            RadioButton radioButton = (RadioButton) mSelectKeywordGroup.getChildAt(i);
            radioButton.setText(mKeywordNames.get(i));
            if (TextUtils.equals(keyword, mKeywordItems.get(i))) {
                mSelectKeywordGroup.check(radioButton.getId());
            }
        }

        mSelectKeywordGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                EventCollector.getInstance().onRadioGroupCheckedBefore(group, checkedId);
                checkSelectKeywordGroup(checkedId);
                EventCollector.getInstance().onRadioGroupChecked(group, checkedId);
            }
        });
    }

    public void updateSaveFarVoiceState() {
        // The stored far-voice log value is used directly as a child position, e.g. 0 checks the
        // first button; a position beyond the child count yields null and leaves the group
        // unchecked.
        int currentCheckId = TestConfig.getInstance().getSaveFarVoiceLog();
        RadioButton btn = (RadioButton) mSaveFarVoiceGroup.getChildAt(currentCheckId);
        if (btn != null) {
            mSaveFarVoiceGroup.check(btn.getId());
        }

        mSaveFarVoiceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                EventCollector.getInstance().onRadioGroupCheckedBefore(group, checkedId);
                int count = group.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = group.getChildAt(i);
                    if (view.getId() == checkedId) {
                        // Saves the child position itself, matching how the value is read back
                        // above.
                        TestConfig.getInstance().setSaveFarVoiceLog(i);
                        TestConfig.getInstance().save();
                    }
                }
                EventCollector.getInstance().onRadioGroupChecked(group, checkedId);
            }
        });
    }

    public void updateTransferTypeViewState() {
        // Three sources: the manager's current transfer type selects the checked button, the
        // enhanced type picks the label set, and the locally stored override decides the checkbox
        // state.
        String transferType = VoiceRecognizerManager.getInstance().getTransferType();
        String enhancedTransferType = TransferPolicy.getEnhancedTransferType();
        String localTransferType = TestConfig.getInstance().getTransferType();
        boolean showTransferType = false;
        boolean checkedTransferType = false;
        boolean enabledTransferType = false;
        // The section is only shown when the effective voice SDK is "ailab"; for any other SDK all
        // three flags stay false and the layout is hidden.
        if ("ailab".equals(PlatformPolicy.getVoiceSDK())) {
            showTransferType = true;
            checkedTransferType = !TextUtils.isEmpty(localTransferType);
            enabledTransferType = checkedTransferType;
        }
        if (showTransferType) {
            mSelectTransferTypeLayout.setVisibility(View.VISIBLE);
            // When the enhanced transfer type is "websocket", the second button means websocket;
            // otherwise it means chunk. The first button is echo in both sets.
            if ("websocket".equals(enhancedTransferType)) {
                mTransferNames = mTransferNamesWebSocket;
                mTransferItems = mTransferItemsWebSocket;
            } else {
                mTransferNames = mTransferNamesChunk;
                mTransferItems = mTransferItemsChunk;
            }

            // Because the activity already listens on this checkbox, a change in its state
            // re-enters onCheckedChanged, which either applies the checked button or clears the
            // override and calls this method again.
            mSelectTransferType.setChecked(checkedTransferType);
            setRadioGroupEnabled(mSelectTransferTypeGroup, enabledTransferType);
            // Detached so that checking the button that matches the current transfer type does not
            // store it as an override.
            mSelectTransferTypeGroup.setOnCheckedChangeListener(null);
            // 这里与xml定义的顺序是一致的
            int count = mSelectTransferTypeGroup.getChildCount();
            for (int i = 0; i < count && i < mTransferItems.size(); ++i) {
                RadioButton radioButton = (RadioButton) mSelectTransferTypeGroup.getChildAt(i);
                radioButton.setText(mTransferNames.get(i));
                // Compared with the manager's active transfer type, not the stored override, so
                // the checked button reflects what is in use even when no override is set.
                if (TextUtils.equals(transferType, mTransferItems.get(i))) {
                    mSelectTransferTypeGroup.check(radioButton.getId());
                }
            }
            mSelectTransferTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    EventCollector.getInstance().onRadioGroupCheckedBefore(group, checkedId);
                    checkSelectTransferTypeGroup(checkedId);
                    EventCollector.getInstance().onRadioGroupChecked(group, checkedId);
                }
            });
        } else {
            mSelectTransferTypeLayout.setVisibility(View.GONE);
        }
    }

    public void updateViewState() {
        // Each control is set from its stored source; for the two radio groups this can fire
        // onCheckedChanged, which writes the same environment or scheme back.
        mSwitchServerEnv.check(getCheckedIdByServerEnv());
        mRequestTypeGroup.check(getCheckedIdByScheme());
        mSwitchTestMode.setChecked(DebugConfig.isTestBeforeRelease());
        mSaveVoiceData.setChecked(VoiceDebugConfig.DEBUG_SAVE_PCM_FILE);
        // The test-mode checkbox is always enabled here, regardless of other settings.
        mSwitchTestMode.setEnabled(true);
        mGuid.setText(TVAgentHelper.getGUID());
        mVersion.setText(TVAgentHelper.getVersionName() + "(" + TVAgentHelper.getVersionCode() + ")");
        mQua.setText(TVAgentHelper.getTvAppQUA(false));
        mKwsTriggeredNum.setText(String.valueOf(VoiceDebugConfig.getKwsTriggerNum()));
        // Only the "aiagentability" plugin is queried; a plugin the loader returns as null adds
        // nothing, so the label can be empty.
        String[] pluginsStrArray = {"aiagentability"};
        StringBuilder pluginIDBuilder = new StringBuilder("");
        String tempStr = "";
        for (int i = 0; i < pluginsStrArray.length; i++) {
            String pluginName = pluginsStrArray[i];
            if (!TextUtils.isEmpty(tempStr)) {
                pluginIDBuilder.append("\n");
            }
            PluginModel model = PluginProxy.getPluginLoaderHelperProxy().getPlugin(pluginName);
            if (model != null) {
                pluginIDBuilder.append(model);
            }
        }
        String pluginInfo = pluginIDBuilder.toString();
        mPlugin.setText(pluginInfo);
        // The first field is always Boolean.FALSE; the rest come from the patch manager proxy at
        // the moment the screen is filled.
        String tinkerInfo = String.format("I'm Tinker patch: %s | TinkerId: %s | Patch is loaded: %s | PatchVersion: %s",
                Boolean.FALSE, PluginProxy.getTinkerManagerProxy().getTinkerId(), PluginProxy.getTinkerManagerProxy().isTinkerLoaded(),
                PluginProxy.getTinkerManagerProxy().getLoadedTinkerVersion());
        LogStringUtil.logInfoConcat("tinkerInfo: ", tinkerInfo, TAG);
        mTinker.setText(tinkerInfo);
        // The apply and clean patch buttons only appear in test-before-release mode, and their
        // visibility is set once here rather than when the test-mode checkbox changes.
        mTinkerApplyPatch.setVisibility(DebugConfig.isTestBeforeRelease() ? View.VISIBLE : View.GONE);
        mTinkerCleanPatch.setVisibility(DebugConfig.isTestBeforeRelease() ? View.VISIBLE : View.GONE);
    }

    public void updateVoiceSdkViewState()
    {
        boolean checkedVoiceSdk = false;
        boolean enabledVoiceSdk = false;
        // Choosing an SDK is only allowed when voice-print search is off, the current language is
        // not a dialect, and the platform list does not contain exactly one item.
        if (!TVAgentHelper.isOpenVoicePrintSearch() && !LanguageConfig.isCurrentDialect()
            && PlatformPolicy.getSDKPlatformItems().size() != 1) {
            enabledVoiceSdk = true;
            // The checkbox shows as checked only when a non-empty SDK override is stored and
            // choosing is allowed.
            checkedVoiceSdk = !TextUtils.isEmpty(TestConfig.getInstance().getVoiceSdk());
        }
        mSelectVoiceSdk.setEnabled(enabledVoiceSdk);
        mSelectVoiceSdk.setChecked(checkedVoiceSdk);
        // The group follows the checked state, so when choosing is not allowed the radio buttons
        // are disabled as well.
        setRadioGroupEnabled(mSelectVoiceSdkGroup, checkedVoiceSdk);
        // The checked button follows the effective SDK from PlatformPolicy, which may differ from
        // the stored override.
        String voiceSdk = PlatformPolicy.getVoiceSDK();

        // Detached so that restoring the checked button does not call checkSelectVoiceSdkGroup and
        // save the SDK as an override.
        mSelectVoiceSdkGroup.setOnCheckedChangeListener(null);
        // 这里与xml定义的顺序是一致的
        int count = mSelectVoiceSdkGroup.getChildCount();
        for (int i = 0; i < count && i < mSdkItems.size(); ++i) {
            RadioButton radioButton = (RadioButton) mSelectVoiceSdkGroup.getChildAt(i);
            radioButton.setText(mSdkNames.get(i));
            if (TextUtils.equals(voiceSdk, mSdkItems.get(i))) {
                mSelectVoiceSdkGroup.check(radioButton.getId());
            }
        }
        mSelectVoiceSdkGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                EventCollector.getInstance().onRadioGroupCheckedBefore(group, checkedId);
                checkSelectVoiceSdkGroup(checkedId);
                EventCollector.getInstance().onRadioGroupChecked(group, checkedId);
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        EventCollector.getInstance().onRadioGroupCheckedBefore(group, checkedId);
        if (checkedId == R.id.switch_server_release) {
            ServerEnvConfig.switchServerEnv(ServerEnvConfig.ServerEnv.RELEASE);
        } else if (checkedId == R.id.switch_server_test) {
            ServerEnvConfig.switchServerEnv(ServerEnvConfig.ServerEnv.TEST);
        } else if (checkedId == R.id.switch_server_prerelease) {
            ServerEnvConfig.switchServerEnv(ServerEnvConfig.ServerEnv.PRE_RELEASE);
        } else if (checkedId == R.id.request_type_default) {
            // An empty scheme is stored for the default option, which getCheckedIdByScheme maps
            // back to the default button.
            TestConfig.getInstance().setScheme("");
            TestConfig.getInstance().save();
        } else if (checkedId == R.id.request_type_http) {
            TestConfig.getInstance().setScheme("http");
            TestConfig.getInstance().save();
        } else if (checkedId == R.id.request_type_https) {
            TestConfig.getInstance().setScheme("https");
            TestConfig.getInstance().save();
        }
        EventCollector.getInstance().onRadioGroupChecked(group, checkedId);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The collector sees each touch event twice: before dispatch with consumed false, then
        // after dispatch with the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean isConsume = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, isConsume, false);
        return isConsume;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor hook runs before the framework handles the result, and the same pattern is
        // used for onNewIntent.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reported after the framework has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
