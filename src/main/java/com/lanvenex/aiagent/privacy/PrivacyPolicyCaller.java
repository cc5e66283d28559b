/*
 * Launches the voice and XiaoWei policy screens and records the user's answer. Each open method
 * puts the caller's listener in the slot for its policy type and then starts a screen in this
 * app's package. When a result arrives through notifyResult, that type's listener runs first. The
 * code is then stored in AgentPreferences and broadcast to the app's own package. The get and need
 * methods read the stored codes back and treat a never-stored answer as disagree.
 */
package com.lanvenex.aiagent.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.StartHelper;
import com.lanvenex.aiagent.base.utils.WeakRefHolder;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.ability.xiaowei.voip.model.XiaoWeiConfig;
import com.lanvenex.tvagent.app.VoiceAgentMode;
import com.lanvenex.tvagent.prefs.AgentPreferences;

public class PrivacyPolicyCaller {

    /**
     * Result codes passed to notifyResult. RESULT_BACK reaches the listener and the broadcast but
     * is never written to preferences, so a back press leaves the previously stored answer in
     * place.
     */
    public static final int RESULT_AGREE = 0;
    public static final int RESULT_DISAGREE = 1;
    public static final int RESULT_BACK = 2;

    /**
     * Policy types carried in EXTRA_PRIVACY_POLICY_TYPE. notifyResult uses them to pick the
     * listener, preference key and broadcast action, and any value other than 1 or 2 is handled as
     * the voice policy.
     */
    public static final int TYPE_VOICE_PRIVACY = 0;
    public static final int TYPE_XIAOWEI_PRIVACY = 1;
    public static final int TYPE_XIAOWEI_SOFTWARE = 2;

    public static final String EXTRA_RESULT_CODE = "resultcode";
    public static final String ACTION_PRIVACY_POLICY_RESULT = "com.lanvenex.aiagent.action.ACTION_PRIVACY_POLICY_RESULT";

    public static final String ACTION_XW_PRIVACY_POLICY_RESULT = "com.lanvenex.aiagent.action.ACTION_XW_PRIVACY_POLICY_RESULT";
    public static final String ACTION_XW_SOFTWARE_POLICY_RESULT = "com.lanvenex.aiagent.action.ACTION_XW_SOFTWARE_POLICY_RESULT";

    public static final String EXTRA_PRIVACY_POLICY_TYPE = "privacy_policy_type";
    public static final String EXTRA_TRANSPARENT = "transparent";

    @Deprecated
    public static final String EXTRA_IS_FROM_ISW = "is_from_isw";

    /**
     * One preference key per policy type; only the save methods write them and only the get
     * methods read them.
     */
    private static final String PREFS_KEY_PRIVACY_RESULT = "privacy_policy_result";
    private static final String PREFS_KEY_XIAOWEI_PRIVACY_RESULT = "xiaowei_privacy_policy_result";
    private static final String PREFS_KEY_XIAOWEI_SOFTWARE_RESULT = "xiaowei_software_policy_result";

    /**
     * One listener slot per policy type. get() can return null, and then notifyResult only saves
     * and broadcasts.
     */
    private static final WeakRefHolder<ResultListener> sListenerRef = new WeakRefHolder<>();
    private static final WeakRefHolder<ResultListener> sXwListenerRef = new WeakRefHolder<>();
    private static final WeakRefHolder<ResultListener> sXwSoftwareListenerRef = new WeakRefHolder<>();

    /**
     * Defaults to RESULT_DISAGREE, so before any answer has been saved the voice policy counts as
     * not agreed.
     */
    public static int getPrivacyPolicyResult() {
        return AgentPreferences.getInstance(AppContext.get())
                .getInt(PREFS_KEY_PRIVACY_RESULT, RESULT_DISAGREE);
    }

    public static int getXWPrivacyPolicyResult() {
        return AgentPreferences.getInstance(AppContext.get())
                .getInt(PREFS_KEY_XIAOWEI_PRIVACY_RESULT, RESULT_DISAGREE);
    }

    public static int getXWSoftwarePolicyResult() {
        return AgentPreferences.getInstance(AppContext.get())
                .getInt(PREFS_KEY_XIAOWEI_SOFTWARE_RESULT, RESULT_DISAGREE);
    }

    /**
     * True only when XiaoWeiConfig enables the XiaoWei policy and the stored answer is not
     * RESULT_AGREE; with the feature off this is false even if the user never agreed.
     */
    public static boolean needAgreeXwPrivacyPolicy() {
        return XiaoWeiConfig.isXwPrivacyPolicyEnabled() &&
                getXWPrivacyPolicyResult() != RESULT_AGREE;
    }

    /**
     * Gated by the same XiaoWei privacy flag as needAgreeXwPrivacyPolicy, but checks the software
     * policy answer.
     */
    public static boolean needAgreeXwSoftwarePolicy() {
        return XiaoWeiConfig.isXwPrivacyPolicyEnabled() &&
                getXWSoftwarePolicyResult() != RESULT_AGREE;
    }

    /**
     * Applies only when VoiceAgentMode.getRunMode() returns 0; in any other run mode this is
     * false, whatever is stored.
     */
    public static boolean needShowVoicePrivacyPolicy() {
        return VoiceAgentMode.getRunMode() == 0 &&
                getPrivacyPolicyResult() != RESULT_AGREE;
    }

    /**
     * setPackage limits delivery to receivers in this app's package. Any exception from sending is
     * printed and dropped, so a failed broadcast does not abort notifyResult.
     */
    private static void notifyPrivacyPolicyResult(int resultCode) {
        try {
            Intent intent = new Intent(ACTION_PRIVACY_POLICY_RESULT);
            intent.setPackage(AppContext.get().getPackageName());
            intent.putExtra(EXTRA_RESULT_CODE, resultCode);
            AppContext.get().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes a result by policyType. The listener runs before the save, so inside onResult the get
     * methods still return the previous answer. For example, notifyResult(a,
     * TYPE_XIAOWEI_SOFTWARE, RESULT_AGREE) calls the software listener, stores 0 under the
     * software key and broadcasts ACTION_XW_SOFTWARE_POLICY_RESULT.
     */
    public static void notifyResult(Activity activity, int policyType, int resultCode) {
        ResultListener listener;
        if (policyType == TYPE_XIAOWEI_PRIVACY) {
            listener = sXwListenerRef.get();
        } else if (policyType == TYPE_XIAOWEI_SOFTWARE) {
            listener = sXwSoftwareListenerRef.get();
        } else {
            listener = sListenerRef.get();
        }
        // 通知外部
        if (listener != null) {
            listener.onResult(activity, resultCode);
        }
        // 保存并广播
        if (policyType == TYPE_XIAOWEI_PRIVACY) {
            saveXWPrivacyPolicyResult(resultCode);
            notifyXWPrivacyPolicyResult(resultCode);
        } else if (policyType == TYPE_XIAOWEI_SOFTWARE) {
            saveXWSoftwarePolicyResult(resultCode);
            notifyXWSoftwarePolicyResult(resultCode);
        } else {
            savePrivacyPolicyResult(resultCode);
            notifyPrivacyPolicyResult(resultCode);
        }
    }

    private static void notifyXWPrivacyPolicyResult(int resultCode) {
        try {
            Intent intent = new Intent(ACTION_XW_PRIVACY_POLICY_RESULT);
            intent.setPackage(AppContext.get().getPackageName());
            intent.putExtra(EXTRA_RESULT_CODE, resultCode);
            AppContext.get().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void notifyXWSoftwarePolicyResult(int resultCode) {
        try {
            Intent intent = new Intent(ACTION_XW_SOFTWARE_POLICY_RESULT);
            intent.setPackage(AppContext.get().getPackageName());
            intent.putExtra(EXTRA_RESULT_CODE, resultCode);
            AppContext.get().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the voice policy screen with transparent set to false.
     */
    public static void openPrivacyPolicy(Context context, ResultListener listener) {
        openPrivacyPolicy(context, false, listener);
    }

    /**
     * Registers the listener before starting the screen. Both XiaoWei entry points start the same
     * activity and differ only in the type extra, which uses the values notifyResult routes on.
     */
    public static void openXiaoWeiPrivacyPolicy(Context context, ResultListener listener) {
        sXwListenerRef.hold(listener);
        Intent intent = new Intent();
        intent.setClassName(AppContext.get().getPackageName(), "com.lanvenex.aiagent.privacy.XWPrivacyPolicyActivity");
        intent.putExtra(EXTRA_PRIVACY_POLICY_TYPE, TYPE_XIAOWEI_PRIVACY);
        StartHelper.startActivity(context, intent);
    }

    public static void openXiaoWeiSoftwarePolicy(Context context, ResultListener listener) {
        sXwSoftwareListenerRef.hold(listener);
        Intent intent = new Intent();
        intent.setClassName(AppContext.get().getPackageName(), "com.lanvenex.aiagent.privacy.XWPrivacyPolicyActivity");
        intent.putExtra(EXTRA_PRIVACY_POLICY_TYPE, TYPE_XIAOWEI_SOFTWARE);
        StartHelper.startActivity(context, intent);
    }

    private static void savePrivacyPolicyResult(int resultCode) {
        if (resultCode != RESULT_BACK) {
            AgentPreferences.getInstance(AppContext.get())
                    .setInt(PREFS_KEY_PRIVACY_RESULT, resultCode);
        }
    }

    private static void saveXWPrivacyPolicyResult(int resultCode) {
        if (resultCode != RESULT_BACK) {
            AgentPreferences.getInstance(AppContext.get())
                    .setInt(PREFS_KEY_XIAOWEI_PRIVACY_RESULT, resultCode);
        }
    }

    private static void saveXWSoftwarePolicyResult(int resultCode) {
        if (resultCode != RESULT_BACK) {
            AgentPreferences.getInstance(AppContext.get())
                    .setInt(PREFS_KEY_XIAOWEI_SOFTWARE_RESULT, resultCode);
        }
    }

    /**
     * Puts the listener in the voice slot and passes transparent to the voice policy activity
     * through EXTRA_TRANSPARENT.
     */
    public static void openPrivacyPolicy(
            Context context,
            boolean transparent,
            ResultListener listener
    ) {
        sListenerRef.hold(listener);
        Intent intent = new Intent();
        intent.setClassName(AppContext.get().getPackageName(), "com.lanvenex.aiagent.privacy.VoicePrivacyPolicyActivity");
        intent.putExtra(EXTRA_TRANSPARENT, transparent);
        StartHelper.startActivity(context, intent);
    }

    /**
     * Older variant that sends EXTRA_IS_FROM_ISW instead of EXTRA_TRANSPARENT.
     */
    @Deprecated
    public static void openPrivacyPolicy(
            Context context,
            ResultListener listener,
            boolean isFromIsw
    ) {
        sListenerRef.hold(listener);
        Intent intent = new Intent();
        intent.setClassName(AppContext.get().getPackageName(), "com.lanvenex.aiagent.privacy.VoicePrivacyPolicyActivity");
        intent.putExtra(EXTRA_IS_FROM_ISW, isFromIsw);
        StartHelper.startActivity(context, intent);
        // overridePendingTransition works only on an Activity and only right after the start call,
        // so the swipe fade is applied here and is skipped for other contexts or when isFromIsw is
        // false.
        if (isFromIsw && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.fade_in_left_swipe, R.anim.fade_out_left_swipe);
        }
    }

    /**
     * notifyResult calls this with its own activity argument and the raw result code, including
     * RESULT_BACK.
     */
    public interface ResultListener {
        void onResult(Activity activity, int resultCode);
    }

}
