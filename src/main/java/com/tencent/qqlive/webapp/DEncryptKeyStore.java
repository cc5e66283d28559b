/*
 * Checks the integrity of a web app's unpacked HTML files against a signed digest.
 * verifyKeyStoreByPublicKey reads a PEM public key from assets, decrypts the app's digest.en file
 * with RSA in 256-byte blocks and compares each listed file's SHA1 with the file on disk. It
 * records the passing hashes in hmAllApp under the app name. verifyEachOpenUrlSHA1 later re-hashes
 * one file against that map, so it returns false for an app until the digest pass has succeeded.
 * The remaining sign, verify, encrypt and decrypt helpers reload the keystore or certificate file
 * on every call.
 */
package com.tencent.qqlive.webapp;

import android.util.Base64;

import com.tencent.qmethod.pandoraex.monitor.DataTraceMonitor;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.utils.Utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public class DEncryptKeyStore {

	public static final String CERT_TYPE = "X.509";

	/**
	 * Used by decryptRSA as the ciphertext block length in bytes, which matches a 2048-bit RSA
	 * modulus.
	 */
	private static final int KEY_SIZE = 256;// 这个值即密钥的长度
	/**
	 * 256 minus the 11 bytes of PKCS#1 v1.5 padding overhead; it is used only to presize the
	 * decrypt output buffer.
	 */
	private static final int BLOCK_SIZE = 245;
	private static final int BFFER_LENGTH = 16 * 1024;// 解密文件使用的缓冲区大小

	/**
	 *
	 *
	 * <p>
	 * <b>说明</b> 转化PEM格式的证书文件为byte[]
	 * </p>
	 *
	 * @param name
	 *      assets目录下PEM格式的证书文件名
	 * @return byte[] X509证书,以DERs编码的X.509证书,该证书包含此密钥的公开密钥信息
	 *
	 */
	public static byte[] convertPem2Byte(String name) {
		// Stays null if opening, reading or decoding fails, because the catch only prints the
		// stack trace.
		byte[] result = null;
		InputStream in = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		StringBuilder sb = new StringBuilder();

		try {

			in = QQLiveKidApplication.getAppContext().getAssets().open(name); // 获取assets资源目录下的证书文件
			isr = new InputStreamReader(in);
			br = new BufferedReader(isr);
			String line;
			line = br.readLine();// 第一行是"-----BEGIN CERTIFICATE----"这种格式
			// The header line is skipped unread; the loop then stops at the first line starting
			// with '-', the END marker. An empty line makes charAt throw, and the catch turns that
			// into a null result.
			line = br.readLine();// 第二行才是字符串数据
			while (line != null && line.charAt(0) != '-') {// 不是最后一行
				sb.append(line).append("\r");
				line = br.readLine();
			}
			result = Base64.decode(sb.toString(), Base64.DEFAULT);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null)
					br.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (isr != null)
					isr.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 用私钥对信息生成数字签名，此方法私钥取自KeyStore文件
	 * 
	 * @param data
	 * @param keyStorePath
	 * @param alias
	 * @param password
	 * @return
	 * @throws Exception
	 */
	public static byte[] sign(byte[] data, String keyStorePath, String alias,
			String password) throws Exception {
		// 获得证书
		X509Certificate x509Certificate = (X509Certificate) getCertificate(
				keyStorePath, alias, password);
		// 获取证书算法
		String sigAlgName = x509Certificate.getSigAlgName();

		// The algorithm named by the certificate, for example SHA256withRSA, decides the digest
		// and key type the private key must match.
		Signature signature = Signature.getInstance(sigAlgName);
		// 获取私钥,初始签名
		PrivateKey privateKey = getPrivateKeyByKeyStore(keyStorePath, alias,
				password);
		signature.initSign(privateKey);

		// 更新
		signature.update(data);
		return signature.sign();
	}

	/**
	 * 验证签名，此方法公钥取自crt证书文件
	 * 
	 * @param data
	 *            待验证数据
	 * @param sign
	 *            签名
	 * @param crtPath
	 *            证书路径
	 * @return 是否验证通过
	 * @throws Exception
	 */
	public static boolean verify(byte[] data, byte[] sign, String crtPath)
			throws Exception {

		// 获得证书
		final X509Certificate x509Certificate = (X509Certificate) getCertificate(crtPath);
		// 获取证书算法
		String sigAlgName = x509Certificate.getSigAlgName();
		// The check uses the signature algorithm recorded in the certificate, not one chosen by
		// the caller.
		Signature signature = Signature.getInstance(sigAlgName);
		// 用证书初始验签
		signature.initVerify(x509Certificate);
		// 更新
		signature.update(data);
		return signature.verify(sign);

	}

	/**
	 * 用公钥加密，此方法公钥取自crt证书文件
	 * 
	 * @param data
	 * @param crtPath
	 * @return
	 * @throws Exception
	 */
	public static byte[] encryptByPublicKey(byte[] data, String crtPath)
			throws Exception {
		PublicKey publicKey = getPublicKeyByCertificate(crtPath);

		// Only the key algorithm is given, so the provider's default mode and padding apply, and a
		// single doFinal limits the data to what one RSA block can hold.
		Cipher cipher = Cipher.getInstance(publicKey.getAlgorithm());
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		// The final step goes through DataTraceMonitor.cipherDoFinal instead of calling
		// cipher.doFinal directly; the same holds for the other three cipher helpers.
		return DataTraceMonitor.cipherDoFinal(cipher, data);
	}

	/**
	 * 用私钥加密，此方法私钥取自KeyStore文件
	 * 
	 * @param data
	 * @param keyStorePath
	 * @param alias
	 * @param password
	 * @return
	 * @throws Exception
	 */
	public static byte[] encryptByPrivateKey(byte[] data, String keyStorePath,
			String alias, String password) throws Exception {
		PrivateKey privateKey = getPrivateKeyByKeyStore(keyStorePath, alias,
				password);
		// The private key's algorithm, normally RSA, selects the cipher, just as in the public-key
		// variants.
		Cipher cipher = Cipher.getInstance(privateKey.getAlgorithm());
		cipher.init(Cipher.ENCRYPT_MODE, privateKey);
		return DataTraceMonitor.cipherDoFinal(cipher, data);
	}

	/**
	 * 解密公钥加密的数据，此方法私钥由KeyStore文件中获取
	 * 
	 * @param data
	 * @param keyStorePath
	 * @param alias
	 * @param password
	 * @return
	 * @throws Exception
	 */
	public static byte[] decryptByPrivateKey(byte[] data, String keyStorePath,
			String alias, String password) throws Exception {
		// 取私钥
		PrivateKey privateKey = getPrivateKeyByKeyStore(keyStorePath, alias,
				password);
		Cipher cipher = Cipher.getInstance(privateKey.getAlgorithm());
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		return DataTraceMonitor.cipherDoFinal(cipher, data);
	}

	/**
	 * 解密私钥加密的数据，此方法公钥由crt证书文件中获取
	 * 
	 * @param data
	 * @param crtPath
	 * @return
	 * @throws Exception
	 */
	public static byte[] decryptByPublicKey(byte[] data, String crtPath)
			throws Exception {
		// 取公钥
		PublicKey publicKey = getPublicKeyByCertificate(crtPath);
		Cipher cipher = Cipher.getInstance(publicKey.getAlgorithm());
		cipher.init(Cipher.DECRYPT_MODE, publicKey);
		return DataTraceMonitor.cipherDoFinal(cipher, data);
	}

	/**
	 * Used only by verifyKeyStoreByPublicKey to decrypt the digest.
	 */
	private static byte[] decryptRSA(Key key, byte[] encryptedData)
			throws GeneralSecurityException, IOException {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);

		// For example, 512 bytes of input gives 2 blocks, while 500 bytes fails the remainder
		// check below and throws.
		int nBlock = (encryptedData.length / KEY_SIZE);
		if ((encryptedData.length % KEY_SIZE) != 0) {
			throw new IllegalBlockSizeException(
					"The size of data is not a multiple of cipher block size. Data size="
							+ encryptedData.length);
		}

		// Presized at 245 bytes of plaintext per block, e.g. 2 blocks give 490; the stream still
		// grows if a block yields more.
		ByteArrayOutputStream outbuf = new ByteArrayOutputStream(nBlock
				* BLOCK_SIZE);
		// 解密以块数组形式的数据
		for (int offset = 0; offset < nBlock; offset++) {
			int inputLen = KEY_SIZE;
			// Each 256-byte block is a separate RSA operation, and the plaintexts are concatenated
			// in order.
			outbuf.write(cipher.doFinal(encryptedData, offset * KEY_SIZE,
					inputLen));
		}
		return outbuf.toByteArray();
	}

	/**
	 * 获得数字证书
	 * 
	 * @param path
	 *            数字证书的保存路径
	 * @return
	 * @throws Exception
	 */
	private static Certificate getCertificate(String path) throws Exception {
		CertificateFactory cf = CertificateFactory.getInstance(CERT_TYPE);
		FileInputStream in = new FileInputStream(path);
		Certificate certificate = cf.generateCertificate(in);
		in.close();

		return certificate;
	}

	/**
	 * 获得KeyStore
	 * 
	 * @param path
	 *            密钥库路径
	 * @param password
	 *            密钥库密码
	 * @return
	 * @throws Exception
	 */
	private static KeyStore getKeyStore(String path, String password)
			throws Exception {
		KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
		FileInputStream in = new FileInputStream(path);
		// A failure from load is held back so the stream is closed first; if close also fails, its
		// exception replaces the load failure.
		Exception ex = null;
		try {
			ks.load(in, password.toCharArray());
		} catch (Exception e) {
			ex = e;
		} catch (Throwable t) {
			// Errors that are not Exceptions close the stream and are rethrown at once.
			try {
				in.close();
			} catch (Exception ee) {
			}
			throw t;
		}
		try {
			in.close();
		} catch (Exception ee) {
			ex = ee;
		}
		if (ex != null) {
			throw ex;
		}
		return ks;
	}

	/**
	 * 获得私钥
	 * 
	 * @param path
	 *            密钥库路径
	 * @param alias
	 *            别名
	 * @param password
	 *            密码
	 * @return
	 * @throws Exception
	 */
	private static PrivateKey getPrivateKeyByKeyStore(String path,
			String alias, String password) throws Exception {
		KeyStore ks = getKeyStore(path, password);
		// The key is read with the keystore password. The result is null if the alias is absent,
		// and the cast throws if the entry holds a different kind of key.
		PrivateKey key = (PrivateKey) ks.getKey(alias, password.toCharArray());
		return key;
	}

	/**
	 * 获得证书中的公钥
	 * 
	 * @param path
	 *            数字证书的保存路径
	 * @return
	 * @throws Exception
	 */
	private static PublicKey getPublicKeyByCertificate(String path)
			throws Exception {
		Certificate certificate = getCertificate(path);
		PublicKey key = certificate.getPublicKey();
		return key;
	}

	/**
	 * 获得KeyStore中的证书
	 * 
	 * @param path
	 * @param alias
	 * @param password
	 * @return
	 */
	private static Certificate getCertificate(String path, String alias,
			String password) throws Exception {

		// Returns null for an unknown alias, so sign would then fail when it reads the algorithm
		// name.
		return getKeyStore(path, password).getCertificate(alias);
	}

	/**
	 * 
	 * <p>
	 * <b>说明</b> 统一释放所有IO资源,减少函数体的代码量
	 * </p>
	 * 
	 */
	private static void releaseResource(ByteArrayOutputStream outStream,
			FileInputStream fis, BufferedReader bufferedReader,
			ByteArrayInputStream bufStream, InputStreamReader inputStreamReader) {
		// One try covers all closes, so an exception from one close skips the closes after it.
		try {
			if (fis != null) {
				fis.close();
			}
			if (bufferedReader != null) {
				bufferedReader.close();
			}
			if (inputStreamReader != null) {
				inputStreamReader.close();
			}
			if (bufStream != null) {
				bufStream.close();
			}
			if (outStream != null) {
				outStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses one digest record. For "X(/a/b.html)=1234" the split gives "X(/a/b.html)" and "1234".
	 * The regex takes "/a/b.html)" and drops the ')'. The file at zip dir + appName + "/a/b.html"
	 * must then hash to "1234" after trimming.
	 */
	private static boolean verifyEachHtmlSHA1(String appName, String htmlSHA1,
			Map<String, String> hmUrlTemp) {

		String[] hrefToSha1$$arr = htmlSHA1.split("=");

		if (!Utils.isEmpty(hrefToSha1$$arr)) {
			Pattern htmlHrefPattern = Pattern.compile("\\/.*?\\)");
			Matcher m = htmlHrefPattern.matcher(hrefToSha1$$arr[0]);
			String href = m.find() ? m.group(0) : "";
			// A path without a '.' is rejected.
			if (!Utils.isEmpty(href) && href.contains(".")) {
				// 去掉末尾的')'
				String tempHref = href.substring(0, href.length() - 1);
				try {
					File tempHtml = new File(WebAppUtils.getZipDir() + appName + tempHref);
					if (tempHtml.exists()) {
						String h = SHA1MD5Utils.getFileSHA1String(tempHtml);
						// A record with no '=' has no second element, so indexing it throws; the
						// catch below then makes the result false.
						if (!Utils.isEmpty(h) && !Utils.isEmpty(hrefToSha1$$arr[1])
								&& h.equals(hrefToSha1$$arr[1].trim())) {
							// The map is keyed by absolute path, the same form
							// verifyEachOpenUrlSHA1 later looks up.
							hmUrlTemp.put(tempHtml.getAbsolutePath(), h);
							return true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * 校验appName目录下打开URL的那个html文件的SHA1
	 */
	public static boolean verifyEachOpenUrlSHA1(
			Map<String, Map<String, String>> hmAllApp, String appName,
			String path2verify) {
		if (Utils.isEmpty(appName) || Utils.isEmpty(path2verify)) {
			return false;
		}
		File dirDir = new File(WebAppUtils.getZipDir() + appName);
		boolean inOpenUrl = false;
		// Only direct children of the app directory can match, so a file in a subdirectory is
		// never treated as the opened page.
		if (dirDir.exists() && dirDir.isDirectory()) {
			File[] files = dirDir.listFiles();
			if (files != null && files.length > 0) {
				for (File file : files) {
					if (file.getAbsolutePath().equals(path2verify)) {
						inOpenUrl = true;
						break;
					}
				}
			}
		}

		if (inOpenUrl) {// 这个验证的html是打开URL的那个html
			Map<String, String> OpenUrlSHA1 = hmAllApp.get(appName);
			if (OpenUrlSHA1 != null) {// 命中
				try {
					File tempHtml = new File(path2verify);
					// h is the hash stored by the last successful digest pass; a missing entry
					// makes h null and the check false.
					String h = OpenUrlSHA1.get(path2verify);
					String testH = SHA1MD5Utils.getFileSHA1String(tempHtml);
					return !Utils.isEmpty(h) && h.equals(testH);// 校验
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * 
	 * <p>
	 * <b>说明</b> 用assets中PEM证书的公钥解密并验证digest.en摘要
	 * </p>
	 * 
	 * @return true代表digest.en中记录的文件SHA1都校验通过,
	 *         没有digest.en或校验失败都会return false
	 */
	public static synchronized boolean verifyKeyStoreByPublicKey(
			Map<String, Map<String, String>> hmAllApp, String appName,String pemFileName) {
		// Stays false when the digest holds no records, so an empty digest fails.
		boolean answer = false;
		FileInputStream fis = null;
		ByteArrayOutputStream outStream = null;
		ByteArrayInputStream bufStream = null;
		InputStreamReader inputStreamReader = null;
		BufferedReader bufferedReader = null;
		try {
			// 先将Crt公钥中转换为byte[]
			byte[] result = convertPem2Byte(pemFileName);
			if (result == null) {
				return false;
			}
			// The digest file sits at zip dir + appName + separator + "digest.en".
			File digestFile = new File(WebAppUtils.getZipDir() + appName +File.separator+ "digest.en");// 读取摘要文件
			// 开始用公钥解密摘要文件,并验证
			if (!digestFile.exists()) {
				return false;
			}
			// The whole encrypted file is read into memory before decryption, because decryptRSA
			// needs the complete block sequence.
			byte[] buf = new byte[BFFER_LENGTH];
			// 用证书中的公钥解密描述文件
			outStream = new ByteArrayOutputStream();
			fis = new FileInputStream(digestFile);
			while (true) {
				int len = fis.read(buf, 0, BFFER_LENGTH);
				if (len == -1) {
					break;
				}
				outStream.write(buf, 0, len);
			}
			outStream.flush();
			Key key = null;
			KeyFactory rsaKeyFac = null;
			// The decoded PEM bytes are taken as an X.509 SubjectPublicKeyInfo and turned into an
			// RSA public key.
			X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(result);
			rsaKeyFac = KeyFactory.getInstance("RSA");
			key = rsaKeyFac.generatePublic(x509KeySpec);
			// Decrypting with the public key means digest.en must have been produced with the
			// matching private key.
			byte[] descryptInfo = decryptRSA(key, outStream.toByteArray());

			bufStream = new ByteArrayInputStream(descryptInfo);
			inputStreamReader = new InputStreamReader(bufStream);
			bufferedReader = new BufferedReader(inputStreamReader);
			String htmlSHA1 = bufferedReader.readLine();
			// An existing map is cleared and reused so that hashes from an earlier pass cannot
			// survive this one.
			Map<String, String> OpenUrlSha1 = hmAllApp.get(appName);
			if (OpenUrlSha1 == null) {
				OpenUrlSha1 = new HashMap<String, String>();
			} else {
				OpenUrlSha1.clear();
			}
			// Records are read until end of data or a line starting with '-'.
			while (htmlSHA1 != null && htmlSHA1.charAt(0) != '-') {// 第一个字符是'-'的行不是摘要记录
				// 解析digest.en内容
				answer = verifyEachHtmlSHA1(appName, htmlSHA1, OpenUrlSha1);
				if (!answer) {// 只要有一个验证失败,立即停止继续解析digest.en文件
					break;
				}
				htmlSHA1 = bufferedReader.readLine();
			}
			// On failure the app's entry is removed, so verifyEachOpenUrlSHA1 returns false for it
			// until a later pass succeeds.
			if (!answer) {// 摘要文件校验失败
				OpenUrlSha1.clear();
				hmAllApp.remove(appName);
			} else {
				hmAllApp.put(appName, OpenUrlSha1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			releaseResource(outStream, fis, bufferedReader, bufStream,
					inputStreamReader);
		}
		return answer;
	}
}
