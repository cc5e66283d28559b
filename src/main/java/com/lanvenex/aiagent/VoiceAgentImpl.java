/*
 * Tracks the agent and recognizer lifecycle behind the AiVoiceAgent facade. initAgent applies
 * config and authorization on every call, but module setup and service creation happen only once.
 * initRecognizer requires the agent to be initialised; it builds one recognizer from the config
 * type and stores it in the matching slot. releaseRecognizer frees that slot and clears the flag
 * so a new recognizer can be built. The getters check state only through debug checks.
 */
package com.lanvenex.aiagent;

import android.content.Context;

import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.utils.Checker;
import com.lanvenex.aiagent.base.utils.DebugConfig;
import com.lanvenex.aiagent.core.AgentConfig;
import com.lanvenex.aiagent.core.AgentListener;
import com.lanvenex.aiagent.core.ICombinedVoiceRecognizer;
import com.lanvenex.aiagent.core.IFarVoiceRecognizer;
import com.lanvenex.aiagent.core.IIoTService;
import com.lanvenex.aiagent.core.INearVoiceRecognizer;
import com.lanvenex.aiagent.core.ITTSService;
import com.lanvenex.aiagent.core.IVoiceAgent;
import com.lanvenex.aiagent.core.IVoiceProtocol;
import com.lanvenex.aiagent.core.IVoiceRecognizer;
import com.lanvenex.aiagent.core.IVoiceWindow;
import com.lanvenex.aiagent.core.IXWService;
import com.lanvenex.aiagent.core.RecognizerConfig;
import com.lanvenex.tvagent.voice.VoiceRecognizerBuilder;
import com.lanvenex.tvagent.voice.debug.autotest.daily.DailyAutoTestManager;

public class VoiceAgentImpl implements IVoiceAgent {

    private static final String TAG = "VoiceAgentImpl";

    /**
     * True once a recognizer was built; cleared only by releaseRecognizer.
     */
    private boolean mIsRecognizerInited;
    /**
     * Of the three recognizer slots, at most one is filled per init, matching config type 0, 1 or
     * 2.
     */
    @Nullable private INearVoiceRecognizer mNearVoiceRecognizer;
    @Nullable private IFarVoiceRecognizer mFarVoiceRecognizer;
    @Nullable private ICombinedVoiceRecognizer mCombinedVoiceRecognizer;

    /**
     * Set on the first initAgent and never cleared.
     */
    private boolean mIsAgentInited;
    @Nullable private ITTSService mTTSService;
    @Nullable private IIoTService mIoTService;
    @Nullable private IXWService mXWService;

    @Override
    public ICombinedVoiceRecognizer getCombinedVoiceRecognizer() {
        // These checks are debug-only, unlike the hard mustTrue in initRecognizer; the slot stays
        // null when another recognizer type was built.
        Checker.mustTrueDebug(mIsRecognizerInited, "Please initialize before using it");
        Checker.mustTrueDebug(mCombinedVoiceRecognizer != null, "Please initialize a CombinedVoiceRecognizer");
        return mCombinedVoiceRecognizer;
    }

    @Override
    public IFarVoiceRecognizer getFarVoiceRecognizer() {
        Checker.mustTrueDebug(mIsRecognizerInited, "Please initialize before using it");
        Checker.mustTrueDebug(mFarVoiceRecognizer != null, "Please initialize a FarVoiceRecognizer");
        return mFarVoiceRecognizer;
    }

    @Override
    public IIoTService getIoTService() {
        Checker.mustTrueDebug(mIsAgentInited, "Please initialize VoiceAgent before using it");
        // Null until the first initAgent creates the services.
        return mIoTService;
    }

    @Override
    public INearVoiceRecognizer getNearVoiceRecognizer() {
        Checker.mustTrueDebug(mIsRecognizerInited, "Please initialize before using it");
        Checker.mustTrueDebug(mNearVoiceRecognizer != null, "Please initialize a NearVoiceRecognizer");
        return mNearVoiceRecognizer;
    }

    @Override
    public ITTSService getTTSService() {
        Checker.mustTrueDebug(mIsAgentInited, "Please initialize VoiceAgent before using it");
        return mTTSService;
    }

    @Override
    public IXWService getXWService() {
        Checker.mustTrueDebug(mIsAgentInited, "Please initialize VoiceAgent before using it");
        return mXWService;
    }

    @Override
    public void initAgent(Context context, AgentConfig config, AgentListener listener) {
        // The listener is not checked and may be null.
        Checker.notNull(context, "Context");
        Checker.notNull(config, "AgentConfig");

        VoiceSdkModule module = VoiceSdkModule.provide();
        // Config and listener are applied on every call, including repeat calls.
        module.setAgentConfig(config, listener);
        if (!mIsAgentInited) {
            // The flag is set before the module steps run, so later calls skip them regardless of
            // how the first call ended.
            mIsAgentInited = true;
            module.initDependencies(context);
            module.initModule(context);

            mTTSService = new TTSServiceImpl();
            mIoTService = new IoTServiceImpl();
            mXWService = new XWServiceImpl();
        }
        // Outside the one-time block, so authorization runs on every initAgent call.
        module.initAuthorization();

        // 每日回归测试，结束并重新开始下一次自动收集数据
        if (DebugConfig.isTestBeforeRelease()) {
            DailyAutoTestManager.getInstance().restartTestIfNeed();
        }
    }

    @Override
    public void initRecognizer(Context context, RecognizerConfig config, IVoiceWindow voiceWindow, IVoiceProtocol voiceProtocol) {
        Checker.notNull(context, "Context");
        Checker.notNull(config, "RecognizerConfig");
        // A hard check: recognizer setup needs initAgent to have run first.
        Checker.mustTrue(mIsAgentInited, "Please initialize VoiceAgent before using it");

        // A repeat call while a recognizer exists is ignored, even with a different config; call
        // releaseRecognizer first to switch type.
        if (!mIsRecognizerInited) {
            IVoiceRecognizer recognizer = VoiceRecognizerBuilder.build(context, config, voiceWindow, voiceProtocol);
            if (recognizer == null) {
                // Leaves the flag false, so a later call can try building again.
                return;
            }
            mIsRecognizerInited = true;
            // For a type outside 0 to 2 the flag is still set but every slot stays null; for
            // example, type 3 makes all three getters see a null recognizer.
            if (config.getRecognizer() == 0) {
                // The casts assume the builder returns the subtype for the requested type; a
                // mismatch throws ClassCastException.
                mNearVoiceRecognizer = (INearVoiceRecognizer) recognizer;
            } else if (config.getRecognizer() == 1) {
                mFarVoiceRecognizer = (IFarVoiceRecognizer) recognizer;
            } else if (config.getRecognizer() == 2) {
                mCombinedVoiceRecognizer = (ICombinedVoiceRecognizer) recognizer;
            }
        }
    }

    @Override
    public void releaseRecognizer() {
        // Does nothing when no recognizer is initialised; otherwise it releases every non-null
        // slot before clearing the flag.
        if (mIsRecognizerInited) {
            if (mNearVoiceRecognizer != null) {
                mNearVoiceRecognizer.release();
                mNearVoiceRecognizer = null;
            }
            if (mFarVoiceRecognizer != null) {
                mFarVoiceRecognizer.release();
                mFarVoiceRecognizer = null;
            }
            if (mCombinedVoiceRecognizer != null) {
                mCombinedVoiceRecognizer.release();
                mCombinedVoiceRecognizer = null;
            }
            mIsRecognizerInited = false;
        }
    }
}
