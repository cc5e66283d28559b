/*
 * Bundles an error code with a set of configuration structs for JCE transfer. These are title bar,
 * tab bar, pull-refresh, open-VIP, loading and channel-name colour configs, a string-keyed map of
 * tab bar configs, a second pull-refresh config and a second colour config, and a list of loading
 * configs. writeTo and readFrom share tags 0 to 10. Only errCode is required on read, and every
 * reference field is written only when non-null. The static cache_ fields are shared type
 * prototypes for readFrom, and the static block gives the map and the list one sample entry each.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class VipActivityConfigResponse extends JceStruct
{
  public int errCode = 0;
  public TitleBarConfig titleBarConfig = null;
  public TabBarConfig tabBarConfig = null;
  public PullRefreshConfig pullRefreshConfig = null;
  public OpenVipConfig openVipConfig = null;
  public LoadingConfig loadingConfig = null;
  public ChannelNameColorConfig channelNameColorConfig = null;
  public Map<String, TabBarConfig> tabBarConfigs = null;
  public PullRefreshConfig otherPullRefreshConfig = null;
  public ChannelNameColorConfig otherChannelNameColorConfig = null;
  public ArrayList<LoadingConfig> loadingConfigs = null;

  /**
   * Each prototype is created once per class load and shared by every instance; readFrom passes it
   * only to tell the stream which struct type a tag holds, while the matching instance fields
   * start as null.
   */
  static TitleBarConfig cache_titleBarConfig = new TitleBarConfig();
  static TabBarConfig cache_tabBarConfig = new TabBarConfig();
  static PullRefreshConfig cache_pullRefreshConfig = new PullRefreshConfig();
  static OpenVipConfig cache_openVipConfig = new OpenVipConfig();
  static LoadingConfig cache_loadingConfig = new LoadingConfig();
  static ChannelNameColorConfig cache_channelNameColorConfig = new ChannelNameColorConfig();
  static Map<String, TabBarConfig> cache_tabBarConfigs = new HashMap();
  /**
   * These three are assigned in the static block below; Java runs static initializers in source
   * order, so the inline ones above are already set when that block runs.
   */
  static PullRefreshConfig cache_otherPullRefreshConfig;
  static ChannelNameColorConfig cache_otherChannelNameColorConfig;
  static ArrayList<LoadingConfig> cache_loadingConfigs;

  static
  {
    // The map prototype gets one entry with an empty key, and the list prototype gets one
    // LoadingConfig, so the stream has sample keys and elements to take types from.
    TabBarConfig tabConfig = new TabBarConfig();
    cache_tabBarConfigs.put("", tabConfig);
    cache_otherPullRefreshConfig = new PullRefreshConfig();
    cache_otherChannelNameColorConfig = new ChannelNameColorConfig();
    cache_loadingConfigs = new ArrayList();
    LoadingConfig loadingEntry = new LoadingConfig();
    cache_loadingConfigs.add(loadingEntry);
  }

  public VipActivityConfigResponse()
  {
  }

  public VipActivityConfigResponse(int errCode, TitleBarConfig titleBarConfig, TabBarConfig tabBarConfig, PullRefreshConfig pullRefreshConfig, OpenVipConfig openVipConfig, LoadingConfig loadingConfig, ChannelNameColorConfig channelNameColorConfig, Map<String, TabBarConfig> tabBarConfigs, PullRefreshConfig otherPullRefreshConfig, ChannelNameColorConfig otherChannelNameColorConfig, ArrayList<LoadingConfig> loadingConfigs)
  {
    this.errCode = errCode;
    this.titleBarConfig = titleBarConfig;
    this.tabBarConfig = tabBarConfig;
    this.pullRefreshConfig = pullRefreshConfig;
    this.openVipConfig = openVipConfig;
    this.loadingConfig = loadingConfig;
    this.channelNameColorConfig = channelNameColorConfig;
    this.tabBarConfigs = tabBarConfigs;
    this.otherPullRefreshConfig = otherPullRefreshConfig;
    this.otherChannelNameColorConfig = otherChannelNameColorConfig;
    this.loadingConfigs = loadingConfigs;
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    // errCode is the only field written unconditionally, matching the only required flag in
    // readFrom.
    stream.write(this.errCode, 0);
    if (null != this.titleBarConfig)
      stream.write(this.titleBarConfig, 1);
    if (null != this.tabBarConfig)
      stream.write(this.tabBarConfig, 2);
    if (null != this.pullRefreshConfig)
      stream.write(this.pullRefreshConfig, 3);
    if (null != this.openVipConfig)
      stream.write(this.openVipConfig, 4);
    if (null != this.loadingConfig)
      stream.write(this.loadingConfig, 5);
    if (null != this.channelNameColorConfig)
      stream.write(this.channelNameColorConfig, 6);
    // Only a null map is omitted; an empty tabBarConfigs map is still written under tag 7.
    if (null != this.tabBarConfigs)
      stream.write(this.tabBarConfigs, 7);
    if (null != this.otherPullRefreshConfig)
      stream.write(this.otherPullRefreshConfig, 8);
    if (null != this.otherChannelNameColorConfig)
      stream.write(this.otherChannelNameColorConfig, 9);
    if (null != this.loadingConfigs)
      stream.write(this.loadingConfigs, 10);
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    // Decoding fails when tag 0 is missing; each of tags 1 to 10 may be absent independently.
    this.errCode = stream.read(this.errCode, 0, true);
    this.titleBarConfig = ((TitleBarConfig)stream.read(cache_titleBarConfig, 1, false));
    this.tabBarConfig = ((TabBarConfig)stream.read(cache_tabBarConfig, 2, false));
    this.pullRefreshConfig = ((PullRefreshConfig)stream.read(cache_pullRefreshConfig, 3, false));
    this.openVipConfig = ((OpenVipConfig)stream.read(cache_openVipConfig, 4, false));
    this.loadingConfig = ((LoadingConfig)stream.read(cache_loadingConfig, 5, false));
    this.channelNameColorConfig = ((ChannelNameColorConfig)stream.read(cache_channelNameColorConfig, 6, false));
    // The raw Map and ArrayList casts drop the generic types, so the element types depend on
    // cache_tabBarConfigs holding TabBarConfig values and cache_loadingConfigs holding
    // LoadingConfig entries.
    this.tabBarConfigs = ((Map)stream.read(cache_tabBarConfigs, 7, false));
    // Tags 8 and 9 reuse the struct types of tags 3 and 6 but have their own prototypes and their
    // own fields, so the two values stay separate.
    this.otherPullRefreshConfig = ((PullRefreshConfig)stream.read(cache_otherPullRefreshConfig, 8, false));
    this.otherChannelNameColorConfig = ((ChannelNameColorConfig)stream.read(cache_otherChannelNameColorConfig, 9, false));
    this.loadingConfigs = ((ArrayList)stream.read(cache_loadingConfigs, 10, false));
  }
}
