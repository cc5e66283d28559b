/*
 * Supplies fixed fallback device state: a TV with the screen on, the microphone unmuted, the
 * normal launcher and built-in sound, plus a build mode taken from the debug flag. toMap reads
 * these values through the getters, so a subclass that overrides a getter changes the map too.
 */
package com.lanvenex.tvagent.vendor.device;

import com.lanvenex.aiagent.base.utils.DebugConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/** 供应商接口的默认行为实现. */
public class DefaultDeviceStateAdapter implements IDeviceState {
  @Override
  public void init() {
    // Default no-op, override it in vendor implementation.
  }

  @Override
  public void release() {
    // Default no-op, override it in vendor implementation.
  }

  @Override
  public DeviceMode getDeviceMode() {
    return DeviceMode.TV;
  }

  @Override
  public ScreenState getScreenState() {
    return ScreenState.ON;
  }

  @Override
  public MuteState getMuteState() {
    return MuteState.OFF;
  }

  @Override
  public LauncherMode getLauncherMode() {
    return LauncherMode.NORMAL;
  }

  @Override
  public SoundOutput getSoundOutput() {
    return SoundOutput.SELF;
  }

  @Override
  public boolean initStateOfKws() {
    // Default impl.
    return false;
  }

  /**
   * Keys are each enum's TYPE and values its name field. The LinkedHashMap keeps insertion order,
   * so a release build with the defaults yields DeviceMode=tv, MuteState=micMuteOff,
   * SoundOutput=selfSound, ScreenState=screenOn, LauncherMode=normal, BuildMode=release.
   */
  @Override
  public Map<String, String> toMap() {
    Map<String, String> map = new LinkedHashMap<>();
    map.put(DeviceMode.TYPE, getDeviceMode().name);
    map.put(MuteState.TYPE, getMuteState().name);
    map.put(SoundOutput.TYPE, getSoundOutput().name);
    map.put(ScreenState.TYPE, getScreenState().name);
    map.put(LauncherMode.TYPE, getLauncherMode().name);
    map.put(BuildMode.TYPE, getBuildMode().name);
    return map;
  }

  @Override
  public BuildMode getBuildMode() {
    return DebugConfig.DEBUG ? BuildMode.DEBUG : BuildMode.RELEASE;
  }
}
