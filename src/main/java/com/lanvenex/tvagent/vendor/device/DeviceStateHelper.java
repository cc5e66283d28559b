/*
 * Chooses the device-state implementation once, in the static initializer. A class loaded by name
 * through reflection replaces the default adapter when it can be created, and the chosen adapter's
 * init runs before any static getter here forwards to it. An optional vendor intent filter is
 * looked up the same way and is consulted ahead of any filter a caller passes in.
 * notifyDeviceVoiceState publishes recognizer voice states as a broadcast, and as system
 * properties when that is configured, on the IO pool rather than on the caller's thread.
 */
package com.lanvenex.tvagent.vendor.device;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.utils.ReflectUtils;
import com.lanvenex.aiagent.core.RecognizerConfig;
import com.lanvenex.aiagent.core.VoiceState;
import com.lanvenex.tvagent.app.VoiceAgentMode;
import com.lanvenex.tvagent.config.IntentFilterConfig;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.vendor.model.BroadcastVoiceStateConfig;
import com.lanvenex.tvagent.voice.model.v1.VoiceV1;

/**
 * 【设备状态】相关的应用信息的获取.
 */
public class DeviceStateHelper {

  private static final String TAG = "DeviceStateHelper";
  /**
   * 供应商的实现。默认实现 {@link DefaultDeviceStateAdapter}。
   *
   * <p>供应商可以根据定制需求，通过实现此接口的方式实现对应的方法。</p>
   */
  @NonNull private static IDeviceState vendorAdapter;

  /**
   * Set only in init. It stays null when the reflective lookup yields null, and then
   * onIntentFilter falls back to the caller's filter.
   */
  @Nullable private static IDeviceStateIntentFilter vendorFilter;

  static {
    // The default is assigned before init, so vendorAdapter is non-null even when reflective
    // creation yields null.
    vendorAdapter = new DefaultDeviceStateAdapter();
    init();
  }

  /**
   * Current device state instance.
   */
  public static IDeviceState getCurrentDeviceState() {
    return vendorAdapter;
  }

  public static IDeviceState.DeviceMode getDeviceMode() {
    return vendorAdapter.getDeviceMode();
  }

  public static IDeviceState.LauncherMode getLauncherMode() {
    return vendorAdapter.getLauncherMode();
  }

  public static IDeviceState.MuteState getMuteState() {
    return vendorAdapter.getMuteState();
  }

  public static IDeviceState.ScreenState getScreenState() {
    return vendorAdapter.getScreenState();
  }

  public static IDeviceState.SoundOutput getSoundOutput() {
    return vendorAdapter.getSoundOutput();
  }

  private static void init() {
    IDeviceState adapter = (IDeviceState) ReflectUtils.newInstance("com.lanvenex.tvagent.vendor.device.DeviceStateAdapter");
    if (adapter != null) {
      vendorAdapter = adapter;
    }
    // Runs on whichever adapter was chosen. The static block runs once per class load, so this
    // call happens once.
    vendorAdapter.init();

    // 获取 Vendor 的 IDeviceStateIntentFilter 实现
    vendorFilter =
            (IDeviceStateIntentFilter) ReflectUtils.newInstance("com.lanvenex.tvagent.vendor.device.DeviceStateIntentFilter");
  }

  /**
   * 初始化 KWS 相关状态
   *
   * @return 供应商实现返回的结果
   */
  public static boolean initStateOfKws() {
    return vendorAdapter.initStateOfKws();
  }

  public static boolean isBoxModeSpeaker() {
    return getDeviceMode() == IDeviceState.DeviceMode.SPEAKER;
  }

  private static final String KEY_VOICE_TYPE = "ktcp.voice.type";
  private static final String KEY_VOICE_STATE = "ktcp.voice.state";

  // 状态广播
  private static final String ACTION_VOICE_RECOGNITION_STATE =
      "com.lanvenex.aiagent.action.VOICE_RECOGNITION_STATE";

  /* 近场或远场类型 */
  private static String sVoiceType;

  /**
   * 通知设备厂商当前所处的语音状态。
   *
   * @param config 唤醒、识别请求配置，用于获取远/近场类型
   * @param voiceStateCode 从回调中得到的 VoiceState 状态码
   */
  public static void notifyDeviceVoiceState(
      Context context, RecognizerConfig config, int voiceStateCode) {
    // When sending is disabled, nothing is written or broadcast, and sVoiceType keeps its previous
    // value.
    if (!BroadcastVoiceStateConfig.isSupportSendBroadcast()) {
      return;
    }
    boolean writeBroadcastSystemProps = BroadcastVoiceStateConfig.withWriteSystemProps();
    // The property flag is read here on the caller's thread. The property writes and the broadcast
    // then run on the IO pool.
    ThreadPool.doIO(
        () -> {
          // 状态码 1 时根据识别配置确定远场/近场类型
          if (voiceStateCode == 1) {
            // Only state code 1 updates the field type. Other codes reuse the last stored
            // sVoiceType, which is null until code 1 has been seen once. For example, recognizer 1
            // gives far-field, recognizer 2 with combined type 1 gives far-field, and recognizer 2
            // with any other combined type gives near-field.
            boolean isFarField =
                config.getRecognizer() == 1
                    || (config.getRecognizer() == 2
                        && config.getTypeOfCombined() == 1);
            sVoiceType = isFarField ? "far-field" : "near-field";
            if (writeBroadcastSystemProps) {
              TVAgentHelper.setSystemStringValue(KEY_VOICE_TYPE, sVoiceType);
            }
          }
          String strVoiceState = VoiceState.translate(voiceStateCode);
          if (writeBroadcastSystemProps) {
            TVAgentHelper.setSystemStringValue(KEY_VOICE_STATE, strVoiceState);
          }
          // 状态广播
          Intent intent = new Intent();
          intent.setAction(ACTION_VOICE_RECOGNITION_STATE);
          intent.putExtra(KEY_VOICE_TYPE, sVoiceType);
          intent.putExtra(KEY_VOICE_STATE, strVoiceState);
          // 远程 Agent SDK 模式下只发给本应用
          if (VoiceAgentMode.getRunMode() == 1) {
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            ALog.i(TAG, "broadcast RUN_MODE_REMOTE_AGENT_SDK VOICE_RECOGNITION_STATE, status:" + strVoiceState);
          } else {
            ALog.i(TAG, "broadcast VOICE_RECOGNITION_STATE, status:" + strVoiceState);
            context.sendBroadcast(intent, "com.lanvenex.aiagent.permission.BUSINESS_INTERACTION");
          }
        });
  }


  /**
   * 用语义 V1 类处理意图过滤的相关逻辑。 优先使用设备厂商定制的 IDeviceStateIntentFilter 实现，否则使用传入的过滤器。
   *
   * @param query 语音识别的原始文字
   * @param voice 语音的 V1 实例
   * @param rule 意图的过滤规则
   * @param intentFilter 没有厂商实现时使用的过滤器，可为 null
   * @return true: 需要被过滤 <br>
   *     false: 不需要过滤
   */
  public static boolean onIntentFilter(
      String query, VoiceV1 voice, IntentFilterConfig.FilterRule rule, IDeviceStateIntentFilter intentFilter) {

    // Once a vendor filter is found, it decides alone and the passed filter is ignored. With
    // neither filter present, nothing is filtered.
    if (vendorFilter != null) {
      return vendorFilter.onFilter(query, voice, rule);
    }
    if (intentFilter != null) {
      return intentFilter.onFilter(query, voice, rule);
    }

    return false;
  }
}
