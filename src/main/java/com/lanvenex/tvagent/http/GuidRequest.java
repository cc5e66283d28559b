/*
 * Builds a signed query URL that asks the video domain for a guid, then extracts the "data" object
 * from the reply. makeRequestUrl gathers device identifiers: the MAC addresses (only outside
 * simple voice SDK mode), the Android ID and the QUA string. It adds the optional packet fields
 * and appends a SHA-1 hex signature that sha1 computes over a separate parameter string with a
 * fixed order. parseNetworkResponse succeeds only when "result.ret" is 0, and then passes the
 * serialized "data" object to handleParseResult and to the listener.
 */
package com.lanvenex.tvagent.http;

import android.content.Context;

import app.util.LogStringUtil;
import com.lanvenex.aiagent.base.device.DeviceUtil;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.net.NetworkUtils;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;
import com.lanvenex.tvagent.app.VoiceAgentMode;
import com.lanvenex.tvagent.config.ServerEnvConfig;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.util.guid.GuidRequestPacket;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取Guid
 */

public class GuidRequest extends BaseRequest<String> {

    private static final String TAG = "GuidRequest";

    private static final String REQUEST_URL = "https://%s/pivos-tvbin/auth/get_guid?";
    /**
     * May be null, in which case guid, flag, tv_devid and tv_qimei are left out of the URL.
     */
    private GuidRequestPacket packet;

    public GuidRequest(GuidRequestPacket packet) {
        this.packet = packet;
    }

    /**
     * Hex-encodes the SHA-1 digest of the input's default-charset bytes as 40 lowercase
     * characters, padding each byte to two digits: byte 0x0A gives "a", which is padded to "0a".
     * If SHA-1 is unavailable, it returns an empty string.
     */
    private static String sha1(String input) {
        String sha1 = "";
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            sha.update(input.getBytes());
            byte digest[] = sha.digest();
            final StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                final String hex = Integer.toHexString(0xFF & digest[i]);
                if (hex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(hex);
            }

            sha1 = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return sha1;
    }

    @Override
    protected String makeRequestUrl() {
        Context context = AppContext.get();
        String wifiMac = "";
        String ethMac = "";
        // In simple voice SDK mode both MAC values stay empty, and those empty values also go into
        // the signature source.
        if (!VoiceAgentMode.isSimpleVoiceSdk()) {
            wifiMac = NetworkUtils.getWifiMacAddress(context);
            ethMac = NetworkUtils.getEthernetMacAddress();
        }
        final int version = 2;
        String androidId = DeviceUtil.getAndroidID(context);

        String qua = TVAgentHelper.getTvAppQUA(true);

        StringBuilder sb = new StringBuilder();
        sb.append(String.format(REQUEST_URL, ServerEnvConfig.getVideoDomain()));
        sb.append("version=").append(version).append("&device_id=").append(androidId)
                .append("&mac_address=").append(wifiMac).append("&mac_wire=").append(ethMac).append("&router_mac=");
        sb.append("");
        if (null != packet) {
            sb.append("&guid=").append(packet.guid).append("&flag=").append(packet.requestType)
                    .append("&tv_devid=").append(packet.tvDevId).append("&tv_qimei=").append(packet.qimei);
        }
        sb.append("&format=json").append("&hv=1").append("&Q-UA=").append(qua);

        // The signature source lists its keys in alphabetical order. It covers only the two MACs
        // (URL-encoded here, appended raw in the query), the magic value, the QUA and the version.
        // device_id, the packet fields and the format flags are not signed.
        StringBuilder md5src = new StringBuilder();
        md5src.append("mac_address=").append(URLEncoder.encode(wifiMac))
                .append("&mac_wire=").append(URLEncoder.encode(ethMac))
                .append("&magic=YOUR_MAGIC_KEY")
                .append("&qua=").append(qua)
                .append("&version=").append(version);
        // Only the length of the signature source is logged, not its contents.
        ALog.d(TAG, "makeRequestUrl, sign src length=" + md5src.length());
        return sb.append("&sign=").append(sha1(md5src.toString())).toString();
    }

    @Override
    public String getRequstName() {
        return "request_guid";
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        JSONObject jsonresp = null;
        String responseString = null;
        try {
            responseString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            jsonresp = new JSONObject(responseString);
            // getJSONObject and getInt throw JSONException when "result" or "ret" is missing,
            // which lands in the ParseError branch below.
            JSONObject result = jsonresp.getJSONObject("result");
            int ret = result.getInt("ret");
            if (ret == 0) {
                JSONObject data = jsonresp.getJSONObject("data");
                // Only the re-serialized "data" object becomes the result:
                // {"result":{"ret":0},"data":{"guid":"g1"}} yields {"guid":"g1"}. A missing "data"
                // throws JSONException.
                responseString = data.toString();
            } else {
                ALog.e(TAG, "Post ret != 0, msg:" + result.getString("msg"));
                responseString = null;
            }
            if (responseString != null) {
                // handleParseResult receives the data string before it is wrapped in the success
                // response.
                handleParseResult(responseString);
                return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                VolleyLog.e("parseNetworkResponse responseString==null, the url=%s", getUrl());
                return Response.error(new ParseError(response));
            }
        } catch (UnsupportedEncodingException e) {
            VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, the url=%s", getUrl());
            mReturnCode = 65537;
            return LogStringUtil.unsupportedEncodingResponse(e);
        } catch (JSONException e) {
            VolleyLog.e(e, "parseNetworkResponse JSONException, the url=%s", getUrl());
            mReturnCode = 65537;
            return Response.error(new ParseError(e));
        } catch (OutOfMemoryError e) {
            VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
            mReturnCode = 65538;
            return LogStringUtil.outOfMemoryResponse(e);
        }

    }

}
