/*
 * Defines the vendor contract for reporting device state, with one enum per kind of state. Each
 * constant pairs an integer value with a lowercase string name. Each enum also carries a TYPE
 * constant that serves as its key when an implementation flattens state in toMap.
 * DeviceStateHelper picks the implementation and forwards its getters.
 */
package com.lanvenex.tvagent.vendor.device;

import java.util.Map;

/**
 * 语音状态相关的供应商接口。
 *
 * <p>默认实现为 {@link DefaultDeviceStateAdapter}，供应商可以实现此接口进行扩展。
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public interface IDeviceState {

  /** 设备模式 */
  enum DeviceMode {
    /**
     * The public name field, not the enum's own name() method, is what the default toMap writes
     * out; value is the matching integer code.
     */
    TV(0, "tv"),

    SPEAKER(1, "speaker");

    public static final String TYPE = "DeviceMode";
    public final int value;
    public final String name;

    DeviceMode(int value, String name) {
      this.value = value;
      this.name = name;
    }
  }

  /**
   * 声音输出方式
   */
  enum SoundOutput {
    /** 设备自身发声 */
    SELF(0, "selfSound"),
    /**
     * 外放
     */
    OUTSIDE(1, "outSound");

    public static final String TYPE = "SoundOutput";
    public final int value;
    public final String name;

    SoundOutput(int value, String name) {
      this.value = value;
      this.name = name;
    }
  }

  /**
   * 麦克风静音状态
   */
  enum MuteState {
    /** 正常 */
    OFF(0, "micMuteOff"),
    /** 麦克风静音 */
    ON(1, "micMuteOn");

    public static final String TYPE = "MuteState";
    public final int value;
    public final String name;

    MuteState(int value, String name) {
      this.value = value;
      this.name = name;
    }
  }

  /** 屏幕状态 */
  enum ScreenState {

    /** 熄屏状态 */
    OFF(0, "screenOff"),
    ON(1, "screenOn");

    public static final String TYPE = "ScreenState";

    public final int value;
    public final String name;

    ScreenState(int value, String name) {
      this.value = value;
      this.name = name;
    }
  }

  /**
   * 桌面启动模式：普通、儿童、老人
   */
  enum LauncherMode {
    NORMAL(0, "normal"),
    CHILD(1, "child"),
    ELDER(2, "elder");

    public static final String TYPE = "LauncherMode";
    public final int value;
    public final String name;

    LauncherMode(int value, String name) {
      this.value = value;
      this.name = name;
    }
  }

  /** 编译模式 */
  enum BuildMode {
    RELEASE(0, "release"),
    DEBUG(1, "debug");

    public static final String TYPE = "BuildMode";
    public final int value;
    public final String name;

    BuildMode(int value, String name) {
      this.value = value;
      this.name = name;
    }
  }

  // DeviceStateHelper calls this once, right after choosing the implementation and before its
  // getters forward to it.
  void init();

  void release();

  /**
   * 当前是设备自身发声还是外放。
   *
   * @return SELF 设备自身发声
   *     <p>OUTSIDE 外放声音
   */
  SoundOutput getSoundOutput();

  /**
   * 初始化 KWS 相关状态
   */
  boolean initStateOfKws();

  /**
   * 麦克风静音状态 ON: 麦克风静音<br>
   * OFF: 麦克风正常工作
   */
  MuteState getMuteState();

  /**
   * 设备模式 - 当前支持 TV 及 SPEAKER 模式
   */
  DeviceMode getDeviceMode();

  /**
   * 获取当前桌面启动模式
   */
  LauncherMode getLauncherMode();

  /**
   * 获取屏幕状态。
   *
   * @return ScreenState
   */
  ScreenState getScreenState();

  /** 获取当前编译模式 */
  BuildMode getBuildMode();

  // The default adapter returns one entry per state kind, keyed by each enum's TYPE string and
  // valued with its name field.
  Map<String,String>  toMap();
}
