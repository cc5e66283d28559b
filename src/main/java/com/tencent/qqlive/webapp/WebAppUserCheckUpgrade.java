/*
 * Opens a packaged H5 web app from local files and falls back to the server when that fails.
 * openLocalJS starts ZipAsyncTask, which in the background unpacks packageId.zip from the zip
 * directory, copying it from assets first when no unpacked folder exists. It then checks the
 * folder with the public key and WebAppManager's SHA1 map. Back on the main thread, the result
 * goes to the listener. On any nonzero code, the folder is deleted and loadZipFromServer asks the
 * server about that package through a WebAppModel from ModelFactory.
 */
package com.tencent.qqlive.webapp;

import android.os.AsyncTask;

import com.tencent.qqlive.ona.protocol.jce.WebAppH5Version;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.model.manager.ModelFactory;
import com.tencent.qqlivekid.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class WebAppUserCheckUpgrade {

	/**
	 * 从服务器拉取Zip包的版本信息
	 */
	public static void loadZipFromServer(String packageId, IWebAppStateListener listener) {
		WebAppH5Version version = new WebAppH5Version();
		version.packageId = packageId;
		// Sent as "0" whatever version is installed locally.
		version.version = "0";
		ArrayList<WebAppH5Version> h5Versions = new ArrayList<WebAppH5Version>();
		h5Versions.add(version);
		// The key is built as packageId:version: per entry, e.g. package abc gives "abc:0:", and
		// then "abc:0:user" once the suffix is added.
		String modelKey = "";
		for (WebAppH5Version h5Version : h5Versions) {
			modelKey = new StringBuilder(modelKey).append(h5Version.packageId).append(":")
					.append(h5Version.version).append(":")
					.toString();
		}
		WebAppModel webAppModel = ModelFactory.createWebAppModelModel(modelKey+"user");
		// Set before fetching so the reply can reach the listener.
		webAppModel.setIWebAppStateListener(listener);
		webAppModel.fetchZipFromNetwork(h5Versions);
	}

	/**
	 * 本地解压，验证，根据错误码调错误接口
	 */

	public static void openLocalJS(String packageId, IWebAppStateListener listener) {
		// The id is stored in the task and also passed as the parameter; doInBackground reads the
		// parameter, and onPostExecute reads the field.
		ZipAsyncTask task = new ZipAsyncTask(packageId, listener);
		task.execute(packageId);
	}

	/**
	 * 解压Zip包，解压后需要进行安全验证
	 */
	public static class ZipAsyncTask extends AsyncTask<String, Void, Integer> {

		private final String mPackageId;
		private final IWebAppStateListener mListener;

		public ZipAsyncTask(String packageId, IWebAppStateListener listener) {
			mPackageId = packageId;
			mListener = listener;
		}

		@Override
		protected Integer doInBackground(String... params) {

			String packageId = params[0];
			if(Utils.isEmpty(packageId)) {
				// 117 for an empty id, returned before any file access.
				return 117;
			}

			int result = 0;
			// 解压zip包。如果zip包已存在则直接解压，如果不存在则拷贝zip包到SD卡然后解压
			if(new File(WebAppUtils.getZipDir() + packageId + ".zip").exists()) {
				WebAppUtils.unCompressZipFile(packageId+".zip");
			}
			String dirPath = WebAppUtils.getZipDir() + packageId;
			File dir = new File(dirPath);
			// Folder present, whether just unpacked or left from before: it is only verified, with
			// 116 on failure.
			if(dir.exists()) {
				if(!DEncryptKeyStore.verifyKeyStoreByPublicKey(WebAppManager.getInstance().mSHA1Map, packageId, "public.pem")){
					result = 116;
				}
			} else {
				//如果文件夹不存在
				File parentDir = new File(WebAppUtils.getZipDir());
				// Creates the zip directory so the asset copy has a destination.
				if(!parentDir.exists()) {
					parentDir.mkdirs();
				}
				String copyResult = WebAppUtils.copyAssetFile2Sdcard(packageId+".zip");
				// Any result other than the string "success" yields 115 and skips unpacking and
				// verification.
				if(!"success".equals(copyResult)) {
					result = 115;
					return result;
				}
				WebAppUtils.unCompressZipFile(packageId+".zip");
				if(!DEncryptKeyStore.verifyKeyStoreByPublicKey(WebAppManager.getInstance().mSHA1Map, packageId, "public.pem")){
					result = 116;
				}
			}

			return result;

		}

		@Override
		protected void onPostExecute(Integer integer) {
			super.onPostExecute(integer);
			// 0 means unpacked and verified.
			if(integer == 0) {
				if(mListener != null) {
					mListener.openJsSuccess(mPackageId);
				}
			} else {
				if(mListener != null) {
					WebAppH5Version h5Version = WebAppUtils.getAppH5VersionsForPackageId(mPackageId);
					String version = "";
					if(null != h5Version) {
						version = h5Version.version;
					}
					// Reports the version found by WebAppUtils, or an empty string if none is
					// found.
					MTAReport.reportUserEvent("webapp_zip_uncompress_verify_fail", "packageId", mPackageId, "version", version);
					// false marks a local failure, unlike the true sent for network failures in
					// WebAppModel.
					mListener.openJsFail(mPackageId, false, integer);
				}
				String dirPath = WebAppUtils.getZipDir() + mPackageId;
				File dir = new File(dirPath);
				if(dir.exists()) {
					// Removed even without a listener, so the next open starts again from the zip
					// or the asset.
					WebAppUtils.deleteAllFolders(WebAppUtils.getZipDir() + mPackageId);
				}
				// 出错后重新从服务器拉取版本信息
				if(mListener != null) {
					// Only done with a listener, since loadZipFromServer reports its failures to
					// it.
					loadZipFromServer(mPackageId, mListener);
				}
			}

		}

	}


}
