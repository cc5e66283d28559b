/*
 * Fetches two server-issued identifiers on a worker thread. The task does a GET handshake that
 * returns a nonce ("rand"), then sends a second GET carrying the nonce's HMAC-SHA1 signature. Only
 * after that is verified does it POST an encoded payload of local check items. The "oi" and "ohi"
 * objects in the reply are validated and written through StorageManager, and the outcome goes to
 * ResultCallback.onResult. Three mutable fields, idReady, rand and retryCount, are shared by the
 * nested handshake calls and are reset in startFetch. Every failure is turned into an
 * IllegalParamException with a numeric code and passed to the SDK singleton's notifyError.
 */
package com.tencent.omgid.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.omgid.OMGIDSdk;
import com.tencent.omgid.crypto.CryptoUtil2;
import com.tencent.omgid.payload.PayloadBuilder;
import com.tencent.omgid.exception.IllegalParamException;
import com.tencent.omgid.model.MidEntity;
import com.tencent.omgid.model.OmgIdEntity;
import com.tencent.omgid.storage.StorageManager;
import com.tencent.omgid.system.CommonUtils;
import com.tencent.omgid.system.Logger2;
import com.tencent.omgid.system.NetworkUtils2;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import app.util.LogStringUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class IdFetchTask implements Runnable {

    private Context context = null;
    /**
     * Only value 1 starts a fetch; run treats any other value as a wrong type.
     */
    private int requestType = 0;

    /**
     * Every handshake GET and the ids POST are built from this root, with "/?k=" and "&s=" or
     * "/?s=" appended.
     */
    private String baseUrl;
    /**
     * Compared against the raw body length in both openPostConnection and writeBody, so the
     * declared Content-Encoding and the bytes written always agree: a 600-byte body is gzipped and
     * labelled "gzip,rc4", a 300-byte body is sent as is and labelled "rc4".
     */
    private int gzipThreshold = 512;
    public final int connectTimeout = 20000;
    public final int readTimeout = 30000;
    /**
     * Set true only when a verify response in state 2 or 3 has ret 0; callers clear it before a
     * handshake and read it after processVerifyResponse returns.
     */
    public boolean idReady = false;
    private ResultCallback callback;
    /**
     * Counts ret 101 re-verifications across both requestFromServer and processVerifyResponse;
     * each path stops retrying once it reaches 3.
     */
    private int retryCount = 0;
    /**
     * Latest server nonce; requestFromServer appends it as the "s" query parameter of the ids
     * POST.
     */
    public String rand;
    private OMGIDSdk sdk;

    public IdFetchTask(Context context, int requestType, String url, ResultCallback callback) {
        this.context = context;
        this.requestType = requestType;
        // TextUtils.isEmpty treats null and "" the same, so both fall back to the default root.
        if (!TextUtils.isEmpty(url)) {
            this.baseUrl = url;
        } else {
            this.baseUrl = "http://omgid.example";
        }
        this.callback = callback;
        // Cached so error reports inside the network loops need no further singleton lookups.
        sdk = OMGIDSdk.getInstance();
    }

    /**
     * Stores the "oi" entry with idType 0. If the key is missing or is not an object,
     * getJSONObject throws JSONException, which propagates to requestFromServer and is reported
     * there with code 803.
     */
    private boolean parseBizIdEntry(JSONObject jObj) throws JSONException {
        JSONObject oi = jObj.getJSONObject("oi");
        if (oi == null) {
            return false;
        }
        return saveEntry(oi, 0);
    }

    /**
     * Returns a non-null entity only when ret is 0 and both entries pass saveEntry. An empty
     * response or a null SDK context returns null without any error report.
     */
    public OmgIdEntity parseResponse(String response) throws JSONException {
        if (!TextUtils.isEmpty(response) && OMGIDSdk.getContext() != null) {
            JSONObject jObj = new JSONObject(response);
            // A missing "ret" becomes -1 and falls through to the 812 report below.
            int ret = jObj.optInt("ret", -1);
            if (ret == 0) {
                OmgIdEntity entity = new OmgIdEntity();
                entity.ad = jObj.optString("ad", "");
                // Both parses run before the check, so a reply with only one valid entry still
                // persists that entry even though null is returned.
                boolean hasBizId = parseBizIdEntry(jObj);
                boolean hasOmgId = parseOmgIdEntry(jObj);
                // Outcome table: both valid gives the entity; only "oi" gives 809; only "ohi"
                // gives 808; neither gives 811.
                if (hasBizId && hasOmgId) {
                    return entity;
                }
                if (hasBizId && !hasOmgId) {
                    Logger2.logError("parse response (ret=0) other id is null ");
                    OMGIDSdk.getInstance().notifyError(new IllegalParamException(809, "parserOmgIdEntity (ret=0) BIZID is null"));
                    return null;
                } else if (!hasBizId && hasOmgId) {
                    Logger2.logError("parse response (ret=0) OMGID is null ");
                    OMGIDSdk.getInstance().notifyError(new IllegalParamException(808, "parserOmgIdEntity (ret=0) OMGID is null"));
                    return null;
                } else {
                    Logger2.logError("parse response (ret=0) OMGID & ID is null ");
                    OMGIDSdk.getInstance().notifyError(new IllegalParamException(811, "parserOmgIdEntity (ret=0) OMGID & ID is null"));
                    return null;
                }
            }
            // Reached for any nonzero ret, including a 101 that requestFromServer chose not to
            // retry.
            Logger2.logError("parse response ret error = " + ret);
            OMGIDSdk.getInstance().notifyError(new IllegalParamException(812, LogStringUtil.concatStringInt("parserOmgIdEntity json ret error ", ret)));
            return null;
        }
        return null;
    }

    /**
     * Builds two item lists from the context and hands both to LocalCheckReportTask on
     * AsyncExecutor, so that report runs concurrently with this request. It then flattens each
     * list into a check string for the payload.
     */
    private String buildRequestBody(boolean isNewRequest) {
        SparseArray omgidCheckList = CommonUtils.createLocalIdItems(this.context);
        SparseArray idCheckList = CommonUtils.createOtherIdItems(this.context);
        AsyncExecutor.submitTask(new LocalCheckReportTask(this.context, omgidCheckList, idCheckList));
        String omgidCheckStr = CheckResult2.buildCheckString(omgidCheckList);
        String idCheckStr = CheckResult2.buildCheckString(idCheckList);
        return new PayloadBuilder(this.context, isNewRequest).buildPayload(omgidCheckStr, idCheckStr).toString();
    }

    private void requestFromServer(boolean isNewRequest) {
        String dataJson = buildRequestBody(isNewRequest);
        Logger2.logInfo("request data:" + dataJson);
        try {
            // Up to 3 POST attempts; sendRequest returns null if all of them fail. In that case
            // isNotEmpty fails, parseResponse(null) returns null and the callback receives false.
            String response = sendRequest(3, this.baseUrl + "/?s=" + this.rand, CommonUtils.toCipherBytes(dataJson));
            JSONObject jsonObject;
            String rand2;
            if (CommonUtils.isNotEmpty(response)) {
                jsonObject = new JSONObject(response);
                int retCode = jsonObject.optInt("ret", -1);
                rand2 = jsonObject.optString("rand");
                // ret 101 means the server issued a fresh nonce. The task re-verifies only while
                // fewer than 3 retries are used and the new nonce is non-empty.
                if (retCode == 101 && this.retryCount < 3 && !TextUtils.isEmpty(rand2)) {
                    try {
                        this.rand = rand2;
                        this.retryCount++;
                        // Whitespace is stripped from the hex signature because it is placed
                        // directly into a query string.
                        String signStr = CryptoUtil2.hmacSha1Hex(rand2.getBytes("utf-8")).trim().replace("\t", "").replace("\n", "").replace("\r", "");
                        if (!TextUtils.isEmpty(signStr)) {
                            String url = this.baseUrl + "/?k=" + signStr;
                            String verifyUrl = url + "&s=" + rand2;
                            this.idReady = false;
                            // State 3: on ret 0, processVerifyResponse itself calls
                            // requestFromServer(true) with the updated rand, so that nested call
                            // delivers the callback and then sets idReady to true.
                            processVerifyResponse(3, verifyUrl, 3);
                            if (!this.idReady) {
                                this.callback.onResult(false);
                            }
                            // Returning here keeps the 101 reply from being parsed as ids, which
                            // would add an 812 report and a second callback.
                            return;
                        }
                    } catch (UnsupportedEncodingException e) {
                        // falls through to parsing the response
                    }
                }
            }
            // Also reached when a 101 cannot be retried: retries exhausted, empty nonce, empty
            // signature, or an encoding failure.
            if (parseResponse(response) == null) {
                this.callback.onResult(false);
            } else {
                this.callback.onResult(true);
            }
        } catch (JSONException e) {
            // JSON parse failures are reported as 803 and IO failures as 800, each with the
            // original throwable attached.
            Logger2.logThrowableError("get id from server", e);
            IllegalParamException illegalParamException = new IllegalParamException(803, LogStringUtil.newBuilderWithString("fetchOmgEntityFormServer JSONException").append(LogStringUtil.newBuilderWithString(" msg=").append(e.toString()).toString()).toString());
            illegalParamException.setSourceThrowable(e);
            OMGIDSdk.getInstance().notifyError(illegalParamException);
            this.callback.onResult(false);
        } catch (IOException e) {
            Logger2.logThrowableError("get id from server", e);
            IllegalParamException illegalParamException = new IllegalParamException(800, LogStringUtil.newBuilderWithString("fetchOmgEntityFormServer IOException").append(LogStringUtil.newBuilderWithString(" msg=").append(e.toString()).toString()).toString());
            illegalParamException.setSourceThrowable(e);
            OMGIDSdk.getInstance().notifyError(illegalParamException);
            this.callback.onResult(false);
        }
    }

    /**
     * Same as parseBizIdEntry but for the "ohi" object, stored with idType 1.
     */
    private boolean parseOmgIdEntry(JSONObject jObj) throws JSONException {
        JSONObject ohi = jObj.getJSONObject("ohi");
        if (ohi == null) {
            return false;
        }
        return saveEntry(ohi, 1);
    }

    /**
     * Missing "ra" and "tm" default to 0 through optInt and optLong. An empty id, or one rejected
     * by CommonUtils.isValidOmgid for this idType, returns false without writing anything.
     */
    private boolean saveEntry(JSONObject jObj, int idType) {
        String id = jObj.optString("id", "");
        int ra = jObj.optInt("ra");
        long time = jObj.optLong("tm");
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        MidEntity entity = new MidEntity(id, ra, time, idType);
        if (!CommonUtils.isValidOmgid(entity.getId(), idType, false)) {
            return false;
        }
        StorageManager.getInstance(OMGIDSdk.getContext()).writeEntityAll(entity);
        return true;
    }

    private void startFetch(boolean isNewRequest) {
        // Resets the shared state so a reused task does not inherit a nonce, verify flag or retry
        // count from a previous run.
        this.idReady = false;
        this.rand = "";
        this.retryCount = 0;
        // State 1 GETs the root for a nonce and, nested inside, performs the state 2 verify. For
        // example, {"rand":"x"} leads to a GET of root + "/?k=" + sign(x) + "&s=x", and a ret of 0
        // there sets idReady.
        processVerifyResponse(3, this.baseUrl, 1);
        if (this.idReady) {
            requestFromServer(isNewRequest);
        } else {
            this.callback.onResult(false);
        }
    }

    @Override
    public void run() {
        try {
            // With no network the callback gets false right away; for an unknown request type only
            // a log line is written and the callback is not called.
            if (NetworkUtils2.isNetworkAvailable(this.context)) {
                Logger2.logInfo("request type:" + this.requestType);
                switch (this.requestType) {
                    case 1:
                        startFetch(true);
                        break;
                    default:
                        Logger2.logInfo("wrong type:" + this.requestType);
                        break;
                }
                return;
            }
            this.callback.onResult(false);
        } catch (Throwable e) {
            Logger2.logThrowableWarning("talk with server", e);
            this.callback.onResult(false);
            StringBuilder clearMsg = LogStringUtil.newBuilderWithString(" service runnable error ");
            String msg = LogStringUtil.throwableToStringValue(e, clearMsg);
            IllegalParamException illegalParamException = new IllegalParamException(812, msg);
            illegalParamException.setSourceThrowable(e);
            this.sdk.notifyError(illegalParamException);
        }
    }

    /**
     * Loops until a non-empty body arrives or retryTime attempts are used. Each failure is
     * reported but not rethrown, and a non-200 status counts as a used attempt. Because the check
     * comes after the first try, a retryTime of 0 still makes one attempt.
     */
    private String sendRequest(int retryTime, String url, byte[] sendByte) throws IOException {
        String response = null;
        int m = 0;
        while (TextUtils.isEmpty(response)) {
            Logger2.logInfo("send2Server");
            HttpURLConnection connect = null;
            try {
                connect = openPostConnection(url, sendByte);
                writeBody(sendByte, connect);
                // getResponseCode completes the exchange; the body is read only after
                // checkResponseCode has accepted a 200.
                if (checkResponseCode(connect.getResponseCode(), "send2Server")) {
                    response = readResponse(connect);
                    Logger2.logInfo("result=" + response);
                }
            } catch (SocketTimeoutException e) {
                Logger2.logError("send2Server socket timeout");
                this.sdk.notifyError(new IllegalParamException(806, "send2Server SocketTimeoutException)"));
            } catch (IOException e) {
                Logger2.logThrowableWarning("send2Server IOException", e);
                IllegalParamException illegalParamException = new IllegalParamException(800, LogStringUtil.newBuilderWithString("OMG send2Server IOException").append(LogStringUtil.newBuilderWithString(" msg=").append(e.toString()).toString()).toString());
                illegalParamException.setSourceThrowable(e);
                this.sdk.notifyError(illegalParamException);
            } catch (Exception ex) {
                Logger2.logThrowableError("send2Server", ex);
                IllegalParamException illegalParamException = new IllegalParamException(800, LogStringUtil.newBuilderWithString("OMG send2Server exception").append(LogStringUtil.newBuilderWithString(" msg=").append(ex.toString()).toString()).toString());
                illegalParamException.setSourceThrowable(ex);
                this.sdk.notifyError(new IllegalParamException(800, LogStringUtil.newBuilderWithString("OMG send2Server exception ").append(LogStringUtil.newBuilderWithString(" exception msg=").append(ex.toString()).toString()).toString()));
            } finally {
                if (connect != null) {
                    connect.disconnect();
                }
            }
            m++;
            if (m >= retryTime) {
                break;
            }
        }
        return response;
    }

    /**
     * Reads the body in 2048-byte chunks. gzip is removed while streaming, and rc4 decoding with
     * CryptoUtil2.rc4XorDefault is applied to the full buffer afterwards. A "gzip,rc4" reply is
     * therefore first decompressed and then decoded as UTF-8, while a reply without "rc4" uses the
     * platform default charset.
     */
    private String readResponse(HttpURLConnection urlConnection) throws IOException {
        ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();
        InputStream in = null;
        try {
            String encoding = urlConnection.getContentEncoding();
            if (encoding != null && encoding.contains("gzip")) {
                in = new GZIPInputStream(urlConnection.getInputStream());
            } else {
                in = urlConnection.getInputStream();
            }
            byte[] resultByte = new byte[2048];
            while (true) {
                int read = in.read(resultByte);
                if (read == -1) {
                    break;
                }
                byteArrayStream.write(resultByte, 0, read);
            }
            byteArrayStream.flush();
            if (encoding == null || !encoding.contains("rc4")) {
                return new String(byteArrayStream.toByteArray());
            }
            return new String(CryptoUtil2.rc4XorDefault(byteArrayStream.toByteArray()), "utf-8");
        } finally {
            CommonUtils.closeQuietly(in);
        }
    }

    /**
     * A null body writes nothing. On any failure the stream is closed and the same throwable is
     * rethrown so that sendRequest's handlers report it.
     */
    private void writeBody(byte[] sendByte, HttpURLConnection urlConnection) throws IOException {
        DataOutputStream outLocalSteam = null;
        if (sendByte != null) {
            try {
                outLocalSteam = new DataOutputStream(urlConnection.getOutputStream());
                if (sendByte.length >= this.gzipThreshold) {
                    outLocalSteam.write(CommonUtils.gzipCompress(sendByte));
                } else {
                    outLocalSteam.write(sendByte);
                }
                outLocalSteam.flush();
            } catch (Throwable e) {
                CommonUtils.closeQuietly(outLocalSteam);
                throw e;
            }
        }
        CommonUtils.closeQuietly(outLocalSteam);
    }

    /**
     * The body length is read here before writeBody runs, and the Content-Encoding header is
     * chosen with the same threshold test that writeBody uses.
     */
    private HttpURLConnection openPostConnection(String url, byte[] sendByte) throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) NetHttpMonitor.openConnection(new URL(url));
        urlConnection.setDoOutput(true);
        urlConnection.setDoInput(true);
        urlConnection.setRequestMethod("POST");
        urlConnection.setRequestProperty("Connection", "Close");
        urlConnection.setUseCaches(false);
        if (sendByte.length >= this.gzipThreshold) {
            urlConnection.setRequestProperty("Content-Encoding", "gzip,rc4");
        } else {
            urlConnection.setRequestProperty("Content-Encoding", "rc4");
        }
        urlConnection.setConnectTimeout(20000);
        urlConnection.setReadTimeout(30000);
        urlConnection.setInstanceFollowRedirects(true);
        urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Connects before the body is written; writeBody then obtains the output stream from this
        // open connection.
        urlConnection.connect();
        return urlConnection;
    }

    // state 1: obtain a rand and verify its signature; 2: verification result; 3: re-verification before requesting ids again
    private void processVerifyResponse(int retryTime, String url, int state) {
        // Up to retryTime GET attempts. A null or empty result leaves every field unchanged, so
        // idReady stays false.
        String verifyStr = fetchVerifyMessage(url, retryTime);
        if (!TextUtils.isEmpty(verifyStr)) {
            try {
                JSONObject jsonObject = new JSONObject(verifyStr);
                String rand = jsonObject.optString("rand");
                String signStr;
                String verifyUrl;
                if (state == 1) {
                    if (!TextUtils.isEmpty(rand)) {
                        this.rand = rand;
                        signStr = CryptoUtil2.hmacSha1Hex(rand.getBytes("utf-8")).trim().replace("\t", "").replace("\n", "").replace("\r", "");
                        if (!TextUtils.isEmpty(signStr)) {
                            // Here url is the caller's url, which startFetch passes as the bare
                            // root for state 1.
                            verifyUrl = url + "/?k=" + signStr;
                            processVerifyResponse(3, verifyUrl + "&s=" + rand, 2);
                        }
                    } else {
                        Logger2.logError("verify to server rand is null");
                        OMGIDSdk.getInstance().notifyError(new IllegalParamException(802, "processMsgVerifyFromServer rand is null"));
                    }
                } else if (state == 2 || state == 3) {
                    // optInt defaults to 0, so a reply without "ret" takes the success branch.
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) {
                        if (state == 2) {
                            // State 2 only marks readiness, and startFetch then sends the ids
                            // POST. State 3 sends the POST first and sets the flag afterwards, so
                            // the requestFromServer that called it skips its own failure callback.
                            this.idReady = true;
                        } else {
                            requestFromServer(true);
                            this.idReady = true;
                        }
                    } else if (ret != 101 || TextUtils.isEmpty(rand) || this.retryCount >= 3) {
                        Logger2.logError("verify to server ret error = " + ret + "rand is " + (rand == null ? "null" : "not null retryNum = " + this.retryCount));
                        OMGIDSdk.getInstance().notifyError(new IllegalParamException(801, "verify to server ret error = " + ret + "rand is " + (rand != null ? "not null retryNum = " + this.retryCount : "null")));
                    } else {
                        // For a ret of 101 with a fresh nonce, the nonce is stored and the retry
                        // counted before re-signing, so the recursion ends once retryCount reaches
                        // 3.
                        this.retryCount++;
                        this.rand = rand;
                        signStr = CryptoUtil2.hmacSha1Hex(rand.getBytes("utf-8")).trim().replace("\t", "").replace("\n", "").replace("\r", "");
                        if (!TextUtils.isEmpty(signStr)) {
                            // Retries are always built from baseUrl, whatever url the current call
                            // received.
                            verifyUrl = this.baseUrl + "/?k=" + signStr;
                            verifyUrl += "&s=" + rand;
                            processVerifyResponse(3, verifyUrl, state);
                        }
                    }
                }
            } catch (JSONException e) {
                Logger2.logThrowableError("verify to server ", e);
                IllegalParamException illegalParamException = new IllegalParamException(803, LogStringUtil.newBuilderIntString("processMsgVerifyFromServer ", state, " msg=").append(e.toString()).toString());
                illegalParamException.setSourceThrowable(e);
                this.sdk.notifyError(illegalParamException);
            } catch (Exception e) {
                Logger2.logThrowableError("verify to server ", e);
                IllegalParamException illegalParamException = new IllegalParamException(813, LogStringUtil.appendExceptionString(e, LogStringUtil.newBuilderIntString("processMsgVerifyFromServer ", state, " msg=")).toString());
                illegalParamException.setSourceThrowable(e);
                this.sdk.notifyError(illegalParamException);
            }
        }
    }

    /**
     * Sends GET requests that accept gzip or deflate, with 20-second timeouts, and returns the
     * first non-empty UTF-8 body. It returns null once retry attempts are used; a retry value of 0
     * or 1 makes exactly one attempt.
     */
    private String fetchVerifyMessage(String url, int retry) {
        String result = null;
        int i = 0;
        while (TextUtils.isEmpty(result)) {
            Logger2.logInfo("getVerifyMsgFromServer retry time = " + i);
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) NetHttpMonitor.openConnection(new URL(url));
                connection.setConnectTimeout(20000);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Accept-Encoding", "gzip, deflate");
                connection.setReadTimeout(20000);
                connection.setUseCaches(false);
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.connect();
                if (checkResponseCode(connection.getResponseCode(), "getVerifyMsgFromServer")) {
                    result = CommonUtils.readHttpResponse(connection, "utf-8");
                }
            } catch (SocketTimeoutException e) {
                Logger2.logError("getVerifyMsgFromServer socket timeout");
                this.sdk.notifyError(new IllegalParamException(806, "getVerifyMsgFromServer SocketTimeoutException)"));
            } catch (Exception e) {
                Logger2.logThrowableError("verify to server", e);
                IllegalParamException illegalParamException = new IllegalParamException(812, " getVerifyMsgFromServer exception  " + e.toString());
                illegalParamException.setSourceThrowable(e);
                this.sdk.notifyError(illegalParamException);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            i++;
            if (i >= retry) {
                break;
            }
        }
        return result;
    }

    /**
     * Only status 200 is accepted. Any other code is reported as 800 along with the stage name,
     * and false makes the calling loop try again until its attempt limit.
     */
    private boolean checkResponseCode(int code, String stage) {
        if (code == 200) {
            return true;
        }
        this.sdk.notifyError(new IllegalParamException(800, stage + " error reponse code = " + code));
        return false;
    }
}
