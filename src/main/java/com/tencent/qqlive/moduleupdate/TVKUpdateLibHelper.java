/*
 * Manages native libraries that can be updated at runtime. It reads per-process switches from
 * SharedPreferences, sets up the system loader with a private directory and an update host, and
 * maps module names to their .so file lists. initUpdateLib must run first: until it succeeds,
 * loadSuccess stays false and every load falls back to NativeLoadLibrary by file name. Loads
 * through LoadLibrary may also start an update check for the module, while LoadLibrary_Ex only
 * loads. setServerConfig writes new switches to preferences, which take effect the next time
 * initUpdateLib reads them.
 */
package com.tencent.qqlive.moduleupdate;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.moduleupdate.api.ITVKModuleUpdateListener;
import com.tencent.qqlive.moduleupdate.api.TVKModuleUpdateLog;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.utils.TVKVcSystemInfo;
import com.tencent.qqlive.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class TVKUpdateLibHelper {
	private static final String FILENAME = "UpdateLibHelper.java";
	// 模块配置
	private static final String MODULEUPDATE_CONFIG = "moduleupdate_config";
	// 模块名字与模块文件列表的映射
	private static HashMap<String, List<String>> mModuleMap = new HashMap<String, List<String>>();
	// 是否允许检测升级
	private static boolean checkUpdate = true;
	// 是否加载升级后的组件
	private static boolean soLoad = true;
	// InitTSystemLoad 是否成功
	private static boolean loadSuccess = false;
	/**
	 * Set only in initUpdateLib, when the network type is 1 or 5, and never reset to false
	 * afterwards, so it reflects the network at the first init. LoadLibrary and
	 * CheckModuleIsUpdate read it, while isArgsInvalid queries the network again on each call.
	 */
	private static boolean isWifi = false;
	/**
	 * Set only at the end of a fully successful initUpdateLib. Every early return leaves it false,
	 * so a later call tries the whole init again.
	 */
	private static boolean isInit = false;
	/**
	 * Kept from the first non-null context given to initUpdateLib. GetLocalFilePath and
	 * isArgsInvalid return early while it is null.
	 */
	private static Context mContext = null;
	
	/**
	 * Base preferences file name. getUpdateLibConfig and setUpdateLibConfig prefix it with the
	 * current process name and an underscore when that name is non-empty, so each process keeps
	 * its own switches under the three keys below.
	 */
	private static final String UpdateLibConfigName = "TencentVideo_Android_UpdateLibConfig";
	private static final String UpdateLibConfigName_checkUpdate = "TencentVideo_Android_UpdateLibConfig_checkUpdate";
	private static final String UpdateLibConfigName_soLoad = "TencentVideo_Android_UpdateLibConfig_soLoad";
	private static final String UpdateLibConfigName_newUpdate = "TencentVideo_Android_UpdateLibConfig_newUpdate";

	/**
	 * Makes getUpdateHost pick UPDATE_HOST_V1 instead of UPDATE_HOST. It is overwritten from
	 * preferences at init and defaults to true there.
	 */
	private static boolean isUseNewUpdate = true;
	/**
	 * Set from the server config but handed to the report info only inside initUpdateLib, so a
	 * value that arrives later applies at the next init.
	 */
	private static int randomMTAReport = 0;
	public static String UPDATE_HOST = "update.example";
	public static String UPDATE_HOST_V1 = "update-v1.example";
	public static String UPDATE_HOST_PATH = "/commdatav2?cmd=51";
	public static int UPDATE_HOST_PORT = 80;
	/**
	 * When true, getInternalDirectory uses a sibling directory named after the cache dir plus
	 * "_so" instead of the cache dir itself.
	 */
	public static boolean isUseNewSoDir = true;
	/**
	 * 初始化更新库
	 * 
	 * @param context
	 */
	public static synchronized void initUpdateLib(Context context) {
		TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[initUpdateLib] start init");
		// The method is synchronized and isInit is set last, so concurrent callers wait here and
		// then see the finished state.
		if(isInit)
		{
			return;
		}
		// A context stored earlier wins; the argument is used only when none is stored yet.
		if (null == mContext) {
			mContext = context;
		}
		if (null == mContext) {
			TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[initUpdateLib] context is null");
			return;
		}
		// Preferences must be read before SetUpdateable and getUpdateHost below, because they
		// supply checkUpdate, soLoad and isUseNewUpdate.
		getUpdateLibConfig(mContext);
		long enter = System.currentTimeMillis();
		// Any failure while setting up reporting is swallowed, so it cannot stop the init.
		try {
			TVKReportInfoFactory.getReportInfo().setContext(mContext);
			TVKReportInfoFactory.getReportInfo().setRandomMTAReport(randomMTAReport);
		} catch (Throwable e) {
		}

		initModuleMap();
		// 获取私有目录
		File privateDir = getInternalDirectory(mContext);
		TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[initUpdateLib] 升级模块 initModuleMap():耗时  :"
				+ (System.currentTimeMillis() - enter));

		enter = System.currentTimeMillis();
		int netType = TVKVcSystemInfo.getNetWorkType(mContext);
		// Only types 1 and 5 set isWifi; any other type leaves the flag as it was.
		if (1 == netType || 5 == netType) {
			isWifi = true;
		}
		TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[initUpdateLib] soUpdate = " + checkUpdate
					+ "; isWifi = " + isWifi + "; soLoad = " + soLoad
					+ "; app_id = " + TVKSDKMgr.getChannelId());

		TVKSystemLoadFactory.getSystemLoad().SetUpdateable(checkUpdate, soLoad);
		// A null private directory becomes a null path. If the loader fails, loadSuccess stays
		// false and isInit stays false, so later loads take the direct NativeLoadLibrary path and
		// a later call retries the init.
		if (!TVKSystemLoadFactory.getSystemLoad().InitTSystemLoad((null == privateDir)?null:privateDir.getAbsolutePath(), getUpdateHost(),
				UPDATE_HOST_PORT, getUpdateHost(), UPDATE_HOST_PATH, mContext)) {
			loadSuccess = false;
			return;
		} else {
			loadSuccess = true;
		}
		TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[initUpdateLib] 升级模块 InitTSystemLoad():耗时  :"
				+ (System.currentTimeMillis() - enter));
		// The startup check for p2p and download_proxy runs only after the loader has started.
		CheckModuleIsUpdate();
		isInit = true;
		TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[initUpdateLib] end init");
	}

	/**
	 * Returns null if finding the directory throws; callers treat null as having no private
	 * directory.
	 */
	private static File getInternalDirectory(Context context)
	{
		File privateDir = null;
		try{
			if (isUseNewSoDir) {
				privateDir = getNewSoDir(context);
			} else {
				privateDir = context.getCacheDir();
			}
		} catch(Throwable ex)
		{}
		
		return privateDir;
	}
	
	/**
	 * Appends "_so" to the cache path, so "/data/data/app/cache" becomes
	 * "/data/data/app/cache_so", and creates it when missing. On any exception it falls back to
	 * the plain cache dir.
	 */
	private static File getNewSoDir(Context context) {
		File newSoDir = null;
		try {
			String newCachePath = context.getCacheDir().getAbsolutePath();
			if (TextUtils.isEmpty(newCachePath)) {
				return newSoDir;
			}
			newCachePath += "_so";
			newSoDir = new File(newCachePath);
			if (!newSoDir.exists()) {
				newSoDir.mkdirs();
			}
		} catch (Throwable e) {
			newSoDir = context.getCacheDir();
		}
		return newSoDir;
	}

	/**
	 * 获取模块的下载文件列表
	 * 
	 * @param moduleName
	 * @return
	 */
	private static List<String> getModuleList(String moduleName) {
		// An empty name and an unknown module both give null.
		if (TextUtils.isEmpty(moduleName)) {
			return null;
		}
		return mModuleMap.get(moduleName);
	}

	/**
	 * 定义模块的下载文件列表
	 */
	private static void initModuleMap() {
		// Each call builds fresh lists, and put replaces existing entries, so calling it again
		// only rebuilds the same map. Inside each player list the codec library comes before the
		// core library, and LoadLibrary loads files in this order. player_core_neon and
		// player_core_neon_api21 share one list instance.
		ArrayList<String> p2pArray = new ArrayList<String>();
		p2pArray.add("libp2pproxy.so");
		ArrayList<String> downloadArray = new ArrayList<String>();
		downloadArray.add("libDownloadProxy.so");
		ArrayList<String> player_core_neonArray = new ArrayList<String>();
		player_core_neonArray.add("libTxCodec_neon.so");
		player_core_neonArray.add("libPlayerCore_neon.so");
		ArrayList<String> player_core_64Array = new ArrayList<String>();
		player_core_64Array.add("libTxCodec_64.so");
		player_core_64Array.add("libPlayerCore_64.so");
        ArrayList<String> player_core_cArray = new ArrayList<String>();
        player_core_cArray.add("libTxCodec.so");
        player_core_cArray.add("libPlayerCore.so");
        ArrayList<String> player_core_x86Array = new ArrayList<String>();
        player_core_x86Array.add("libTxCodec_x86.so");
        player_core_x86Array.add("libPlayerCore_x86.so");
        ArrayList<String> player_core_mipsArray = new ArrayList<String>();
        player_core_mipsArray.add("libTxCodec_mips.so");
        player_core_mipsArray.add("libPlayerCore_mips.so");
		ArrayList<String> ckeyArray = new ArrayList<String>();
		ckeyArray.add("libckeygenerator.so");
		ArrayList<String> thumbPlayerArray = new ArrayList<String>();
		thumbPlayerArray.add("libTPFFmpeg-armeabi-v7a.so");
		thumbPlayerArray.add("libTPCore-armeabi-v7a.so");
        ArrayList<String> thumbPlayerArray_arm = new ArrayList<String>();
        thumbPlayerArray_arm.add("libTPFFmpeg-armeabi.so");
        thumbPlayerArray_arm.add("libTPCore-armeabi.so");
		mModuleMap.put("p2p", p2pArray);
		mModuleMap.put("download_proxy", downloadArray);

		mModuleMap.put("player_core_neon", player_core_neonArray);
		mModuleMap.put("player_core_neon_api21", player_core_neonArray);
		mModuleMap.put("player_core_64", player_core_64Array);
		mModuleMap.put("player_core_c", player_core_cArray);
		mModuleMap.put("player_core_x86", player_core_x86Array);
		mModuleMap.put("player_core_mips", player_core_mipsArray);
		mModuleMap.put("ckey", ckeyArray);
		mModuleMap.put("thumb_player_arm_v7", thumbPlayerArray);
        mModuleMap.put("thumb_player_arm", thumbPlayerArray_arm);
	}

	/**
	 * With the default preference of true, the V1 host is used both as the server host and as the
	 * host handed to InitTSystemLoad.
	 */
	private static String getUpdateHost()
	{
		if (isUseNewUpdate) {
			return UPDATE_HOST_V1;
		} else {
			return UPDATE_HOST;
		}
	}

	/**
	 * 检查模块是否可升级
	 * 
	 * @param moduleName
	 *            模块名称
	 * @param currentVersion
	 *            模块的本地版本号
	 */
	public static void checkModuleUpdate(String moduleName,
			String currentVersion) {
		// Unlike moduleUpdateIfExistence, this public check ignores loadSuccess, checkUpdate and
		// the network. It only needs a known module with a non-empty file list.
		if (TextUtils.isEmpty(moduleName)
				|| TextUtils.isEmpty(currentVersion)) {
			TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[checkModuleUpdate] param error, moduleName: "
					+ moduleName + "version: " + currentVersion);
			return;
		}

		// The map is built lazily, so the check works even if initUpdateLib never ran.
		if (mModuleMap.isEmpty()) {
			initModuleMap();
		}
		List<String> filesList = getModuleList(moduleName);
		if (null != filesList && !filesList.isEmpty()) {
			TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[checkModuleUpdate] moduleName = "
					+ moduleName);

			String[] fileArray = filesList.toArray(new String[0]);
			TVKSystemLoadFactory.getSystemLoad().CheckModuleIsUpdate(moduleName,
					currentVersion, fileArray, null);
		}
	}
	
	/**
	 * 检查模块是否可升级
	 * 
	 * @param moduleName
	 *            模块名称
	 * @param currentVersion
	 *            模块的本地版本号
	 * @param listener
	 *            升级结果回调
	 */
	public static void checkModuleUpdate(String moduleName,
			String currentVersion, ITVKModuleUpdateListener listener) {
		// Same as the two-argument form, but the listener is passed to the loader. On empty
		// arguments or an unknown module, the method returns without calling the listener.
		if (TextUtils.isEmpty(moduleName)
				|| TextUtils.isEmpty(currentVersion)) {
			TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[checkModuleUpdate] param error, moduleName: "
					+ moduleName + "version: " + currentVersion);
			return;
		}

		if (mModuleMap.isEmpty()) {
			initModuleMap();
		}
		List<String> filesList = getModuleList(moduleName);
		if (null != filesList && !filesList.isEmpty()) {
			TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[checkModuleUpdate] moduleName = "
					+ moduleName);

			String[] fileArray = filesList.toArray(new String[0]);
			TVKSystemLoadFactory.getSystemLoad().CheckModuleIsUpdate(moduleName,
					currentVersion, fileArray, listener);
		}
	}
		
	/**
	 * 加载模块
	 * 
	 * @param moduleName
	 * @return
	 */
	public synchronized static boolean LoadLibrary(String moduleName) {
		if (TextUtils.isEmpty(moduleName)) {
			return false;
		}

		if (mModuleMap.isEmpty()) {
			initModuleMap();
			TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[LoadLibrary] " + moduleName
					+ ": initModuleMap");
		}
		List<String> filesList = getModuleList(moduleName);
		if (null == filesList || filesList.isEmpty()) {
			TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", moduleName + ": not exist");
			return false;
		}

		// Loads each file in list order through the two-argument LoadLibrary and stops at the
		// first failure. For player_core_c, libTxCodec.so loads before libPlayerCore.so, and if
		// the first fails the second is not tried.
		for (int i = 0; i < filesList.size(); i++) {
			if (TextUtils.isEmpty(filesList.get(i))) {
				TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", moduleName + ": file is empty");
				return false;
			}
			if (!LoadLibrary(moduleName, filesList.get(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Walks the file list exactly as LoadLibrary does, but each file goes through LoadLibrary_Ex,
	 * which never starts an update check.
	 */
	public synchronized static boolean LoadLibrary_Ex(String moduleName) {
		if (TextUtils.isEmpty(moduleName)) {
			return false;
		}

		if (mModuleMap.isEmpty()) {
			initModuleMap();
			TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[LoadLibrary_Ex] " + moduleName
					+ ": initModuleMap");
		}
		List<String> filesList = getModuleList(moduleName);
		if (null == filesList || filesList.isEmpty()) {
			TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", moduleName + ": not exist");
			return false;
		}

		for (int i = 0; i < filesList.size(); i++) {
			if (TextUtils.isEmpty(filesList.get(i))) {
				TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", moduleName + ": file is empty");
				return false;
			}
			if (!LoadLibrary_Ex(moduleName, filesList.get(i))) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * An update check needs both a successful loader init and the checkUpdate switch.
	 */
	private static boolean isLoadedAndChecked() {
		return loadSuccess && checkUpdate;
	}

	/**
	 * Returns true, meaning the check is skipped, when the context is missing or an argument is
	 * empty, and also whenever the current network type is neither 1 nor 5.
	 */
	private static boolean isArgsInvalid(String moduleName, String currentVersion) {
		if (null == mContext || TextUtils.isEmpty(moduleName)
				|| TextUtils.isEmpty(currentVersion)) {
			return true;
		}
		// 只有wifi情况下才可以做升级
		int netType = TVKVcSystemInfo.getNetWorkType(mContext);
		if (1 == netType || 5 == netType) {
			return false;
		}
		return true;
	}
	
	/**
	 * Returns the module's file list only when the loader reports a non-empty local module path
	 * for it, and null otherwise.
	 */
	private static List<String> getLibraryArrayList(String moduleName)
	{
		
		List<String> filesList = getModuleList(moduleName);
		if (Utils.isEmpty(filesList))
			return null;
		String storeModulePath = TVKSystemLoadFactory.getSystemLoad().GetLocalModulePath(mContext,
				moduleName, filesList);

		if (TextUtils.isEmpty(storeModulePath)) {
			return null;
		}
		return filesList;
	}
	
	/***
	 * 检查模块是否可升级
	 * @param moduleName 模块名称
	 * @param currentVersion 模块的本地版本号
	 */
	private static void moduleUpdateIfExistence(String moduleName, String currentVersion) {
		// Checks against the plain file list, whether or not the module is stored locally.
		// updateIfModuleDelegate is its only caller.
		if (!isLoadedAndChecked()) {
			TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[initUpdateLib] loadSuccess is false");
			return;
		}
		if (isArgsInvalid(moduleName, currentVersion)) {
			return;
		}
		
		List<String> filesList = getModuleList(moduleName);
		if (null != filesList)
		{
			TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[moduleUpdateIfExistence] 检测升级 module = "
					+ moduleName + " version = " + currentVersion);

			String[] fileArray = filesList.toArray(new String[0]);
			TVKSystemLoadFactory.getSystemLoad().CheckModuleIsUpdate(moduleName,
					currentVersion, fileArray, null);
		}
		
	}

	// 只有模块存在才更新
	private static void moduleUpdateIfInExistence(String moduleName, String currentVersion) {
		
		if (!isLoadedAndChecked()) {
			TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[initUpdateLib] loadSuccess is false");
			return;
		}
		if (isArgsInvalid(moduleName, currentVersion)) {
			return;
		}
		
		// Differs from moduleUpdateIfExistence only here: the check runs only when
		// getLibraryArrayList finds a local path for the module.
		List<String> filesList = getLibraryArrayList(moduleName);
		if (null != filesList)
		{
			TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[moduleUpdateIfInExistence] 检测升级 module = "
					+ moduleName + "version = " + currentVersion);

			String[] fileArray = filesList.toArray(new String[0]);
			TVKSystemLoadFactory.getSystemLoad().CheckModuleIsUpdate(moduleName,
					currentVersion, fileArray, null);
		}
		
	}

	private static void CheckModuleIsUpdate() {
		if (checkUpdate && isWifi && soLoad) {
			long enter = System.currentTimeMillis();
			// p2p
			moduleUpdateIfInExistence("p2p", "V0.0.0.0");

			// download proxy
			moduleUpdateIfInExistence("download_proxy", "V0.0.0.0");

			TVKModuleUpdateLog
					.printTag(FILENAME, 0, 4, "ModuleUpdate", "升级模块 moduleUpdateIfInExistence():耗时  :"
							+ (System.currentTimeMillis() - enter));
		}
	}
	
	private static void updateIfModuleDelegate(String moduleName, String fileName, boolean soLoadStatus)
	{
		if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(fileName))
			return;
		String version = "";
		try {
			if ("p2p".equals(moduleName)) {
				if (TVKFactoryManager.getPlayManager() != null) {
					version = TVKFactoryManager.getPlayManager().getCurrentVersion(); 
				}
				if (TextUtils.isEmpty(version) || !soLoadStatus) {
					version = "V0.0.0.0";
				}
			}
		} catch (Throwable e) {
			TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
					"[updateIfModuleDelegate] moduleName =" + moduleName + ", 错误：" + e);
			return;
		}

		// Event 20480 is reported with the version before the update check is requested.
		if (!TextUtils.isEmpty(version)) {
			TVKReportInfoFactory.getReportInfo().Report(20480, 2, 3, 0, version, "",
					moduleName, 0);
			moduleUpdateIfExistence(moduleName, version);
		}
	}
	/**
	 * 获取安装在本地的文件路径
	 * 
	 * @param moduleName模块名称
	 * @param fileName为下载的文件名
	 * @return 安装在本地的文件路径
	 */
	public synchronized static String GetLocalFilePath(String moduleName,
			String fileName) {
		//do nothing when fileName is ""
		if (null == mContext || TextUtils.isEmpty(moduleName)
				|| TextUtils.isEmpty(fileName)) {
			return "";
		}
		// After a successful init with soLoad on, the loader's answer is returned as is, even when
		// it is empty, and the fallback below is skipped.
		if (loadSuccess && soLoad) {
			return TVKSystemLoadFactory.getSystemLoad().GetLocalFilePath(moduleName, fileName);
		}

		// 获取私有目录
		File privateDir = getInternalDirectory(mContext);
		if (null == privateDir)
		{
			return "";
		}
		
		// The fallback looks in a "lib" directory beside the private directory. For example,
		// "/data/data/app/cache_so" gives "/data/data/app/lib/libckeygenerator.so". That path is
		// returned only if the file exists; otherwise the result is "".
		String path = privateDir.getPath().substring(0,
				privateDir.getPath().lastIndexOf("/"))
				+ "/lib";

		path += "/" + fileName;
		boolean ret = new File(path).exists();
		if (ret) {
			return path;
		}
		return "";
	}

	/**
	 * 获取本地模块版本信息
	 * 
	 * @param moduleName
	 * @return
	 */
	public static String GetLocalModuleVersion(String moduleName) {
		// Passes straight to the loader without checking the name or the init state.
		return TVKSystemLoadFactory.getSystemLoad().GetLocalModuleVersion(moduleName);
	}

	/**
	 * 是否存在更新
	 * 
	 * @param moduleName
	 * @return 存在已下载但未应用的文件时返回true,否则false
	 */
	public static boolean isExistUpdatedSo(String moduleName) {
		if (TextUtils.isEmpty(moduleName)) {
			return false;
		}

		if (mModuleMap.isEmpty()) {
			initModuleMap();
		}
		List<String> filesList = getModuleList(moduleName);
		if (null == filesList || filesList.isEmpty()) {
			TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", moduleName + ": not exist");
			return false;
		}

		// True only when the loader reports a downloaded update for every file in the module's
		// list. The first file without one makes the result false.
		for (int i = 0; i < filesList.size(); i++) {
			if (TextUtils.isEmpty(filesList.get(i))) {
				TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", moduleName + ": file is empty");
				return false;
			}
			if (!TVKSystemLoadFactory.getSystemLoad().isExistUpdatedSo(moduleName, filesList.get(i))) {
				TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate",
						"moduleName:" + moduleName + ", fileName:" + filesList.get(i) + " is not exist");
				return false;
			}
		}
		return true;
	}

	private static void getUpdateLibConfig(Context context) {
		if (null == context)
			return;
		// A process named "app:player" reads the file "app:player_" followed by
		// UpdateLibConfigName, so each process has its own copy of the switches.
		String processName = TVKGlobalInfo.getCurProcessName(context);
		String configName = UpdateLibConfigName;
		if (!TextUtils.isEmpty(processName)) {
			configName = processName + "_" + UpdateLibConfigName;
		}
		TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[getUpdateLibConfig] configName = " + configName);
		// Each switch defaults to true when its key is missing, so a fresh install checks for
		// updates, loads updated libraries and uses the V1 host.
		checkUpdate = getSharedPreferences(context, configName,
				Context.MODE_PRIVATE).getBoolean(
				UpdateLibConfigName_checkUpdate, true);
		soLoad = getSharedPreferences(context, configName,
				Context.MODE_PRIVATE).getBoolean(
				UpdateLibConfigName_soLoad, true);
		isUseNewUpdate = getSharedPreferences(context, configName,
				Context.MODE_PRIVATE).getBoolean(
				UpdateLibConfigName_newUpdate, true);

	}

	private static void setUpdateLibConfig(Context context, boolean checkUpdate,
			boolean soLoad, boolean isNewUpdate) {
		if (null == context)
			return;
		String processName = TVKGlobalInfo.getCurProcessName(context);
		String configName = UpdateLibConfigName;
		if (!TextUtils.isEmpty(processName)) {
			configName = processName + "_" + UpdateLibConfigName;
		}
		TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[setUpdateLibConfig] configName = " + configName);
		// The parameters shadow the static fields of the same name, so only the stored preferences
		// change here. The in-memory flags stay as they are until the next getUpdateLibConfig.
		// Each key is written in its own edit and committed synchronously.
		getSharedPreferences(context, configName, Context.MODE_PRIVATE).edit()
				.putBoolean(UpdateLibConfigName_checkUpdate, checkUpdate)
				.commit();
		getSharedPreferences(context, configName, Context.MODE_PRIVATE).edit()
				.putBoolean(UpdateLibConfigName_soLoad, soLoad).commit();
		getSharedPreferences(context, configName, Context.MODE_PRIVATE).edit()
				.putBoolean(UpdateLibConfigName_newUpdate, isNewUpdate).commit();	
	}

	// 设置模块配置的接口
	public static void setServerConfig(String jsonStr, Context context) {
		try {
			TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "json:" + jsonStr);
			// Parse errors land in the catch and leave the stored config unchanged. A root without
			// moduleupdate_config writes nothing.
			JSONObject root = new JSONObject(jsonStr);
			JSONObject moduleConfigJson = null;
			if (root.has(MODULEUPDATE_CONFIG)) {
				// The module config is read with optString and parsed a second time as its own
				// JSON object.
				String moduleConfig = root.optString(MODULEUPDATE_CONFIG);
				moduleConfigJson = new JSONObject(moduleConfig);
				TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "json:" + moduleConfig);
				// Each flag is true only when its field equals 1, and a missing field counts as 1.
				// So {"autoUpdateLib":0} turns checking off and leaves library loading and the new
				// host on.
				boolean checkUpdate = (1 == moduleConfigJson.optInt(
						"autoUpdateLib", 1) ? true : false);
				boolean soLoad = (1 == moduleConfigJson.optInt(
						"autoLoadUpdateLib", 1) ? true : false);
				// randomMTAReport is changed only when the field is present, and only in memory.
				if (moduleConfigJson.has("randomMTAReport")) {
					randomMTAReport = moduleConfigJson.optInt("randomMTAReport");
				}
				boolean isUpdate = (1 == moduleConfigJson.optInt("newUpdate", 1) ? true : false);
				setUpdateLibConfig(context, checkUpdate, soLoad, isUpdate);
			}
		} catch (Throwable e) {
			TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "设置下发配置错误：" + e);
			e.printStackTrace();
		}
	}

	/**
	 * 加载so,
	 *
	 * @param moduleName
	 *            模块名称， 表示库存在哪分模块下
	 * @param fileName
	 *            模块下载的文件，具体的库名称
	 * @return 是否成功
	 */
	private static boolean LoadLibrary(String moduleName, String fileName) {
		if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(fileName)) {
			return false;
		}
		TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[LoadLibrary] module = " + moduleName
				+ " fileName = " + fileName);

		if (loadSuccess && soLoad) {
			boolean ret = TVKSystemLoadFactory.getSystemLoad().LoadLibrary(moduleName,
					fileName);
			if (checkUpdate && isWifi) {
				TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", fileName + "需要做检测升级 。检测升级开关："
						+ checkUpdate + ", wifi:" + isWifi);
				updateIfModuleDelegate(moduleName, fileName, ret);
			} else {
				TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", fileName + "不需要做检测升级 。检测升级开关："
						+ checkUpdate + ", wifi:" + isWifi);
			}
			
			return ret;
		} else {
			 TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[LoadLibrary] 模块升级未初始化,或者不load升级的模块 moduleName ="
			 + moduleName + ", fileName =" + fileName + ", soload:" + soLoad);
			
			// 直接 load
			if (!TVKSystemLoadFactory.getSystemLoad().NativeLoadLibrary(fileName)) {
				TVKReportInfoFactory.getReportInfo().Report(294, 2, 3, 0, "", "",
						moduleName, 0);
				return false;
			}
			return true;
		}
	}

	/**
	 * Uses the same two paths as LoadLibrary(moduleName, fileName) and the same failure report,
	 * but without any update check.
	 */
	private static boolean LoadLibrary_Ex(String moduleName, String fileName) {
		if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(fileName)) {
			return false;
		}
		TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[LoadLibrary_Ex] module = " + moduleName
				+ " fileName = " + fileName);

		if (loadSuccess && soLoad) {
			boolean ret = TVKSystemLoadFactory.getSystemLoad().LoadLibrary(moduleName,
					fileName);
			return ret;
		} else {
			 TVKModuleUpdateLog.printTag(FILENAME, 0, 4, "ModuleUpdate", "[LoadLibrary] 模块升级未初始化,或者不load升级的模块 moduleName ="
			 + moduleName + ", fileName =" + fileName + ", soload:" + soLoad);
			
			// 直接 load
			if (!TVKSystemLoadFactory.getSystemLoad().NativeLoadLibrary(fileName)) {
				TVKReportInfoFactory.getReportInfo().Report(294, 2, 3, 0, "", "",
						moduleName, 0);
				return false;
			}
			return true;
		}
	}



    /**
     * Logs each lookup before passing it to Context.getSharedPreferences with the given name and
     * mode.
     */
    private static SharedPreferences getSharedPreferences(Context con, String name, int mode) {
        Log.i("UpdateLibHelper", "getSharedPreferences, name = " + name);

        SharedPreferences sp = con.getSharedPreferences(name, mode);
        return sp;

    }
}
