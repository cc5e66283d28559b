package com.lanvenex.projection.wan.https.request;

import app.util.LogStringUtil;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.NetHost;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.Response;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 获取当前网关IP请求
 */
public class GatewayIPRequest extends BaseRequest<String> {

    private static final String TAG = "GatewayIPRequest";

    public GatewayIPRequest() {
        super(0, null, 3, null);
    }

    @Override
    protected String makeRequestUrl() {
        String url = String.format("https://%s/checktime", NetHost.getVvHost());
        ICLog.i(TAG, "makeRequestUrl url=" + url);
        return url;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            ICLog.i(TAG, parsed);
            // ip starts empty so every handled parse failure below still returns a success.
            String ip = "";

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Refuse DTDs so the response cannot pull in external entities
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // If the parser does not support that feature, it stops expanding entity
                // references.
                factory.setExpandEntityReferences(false);
            }
            try {
                DocumentBuilder builder = factory.newDocumentBuilder();
                // The decoded text is re-encoded as UTF-8 bytes for the parser.
                InputStream inputStream = new ByteArrayInputStream(parsed.getBytes("UTF-8"));
                Element element = builder.parse(inputStream).getDocumentElement();
                NodeList nodes = element.getElementsByTagName("ip");
                if (nodes != null) {
                    // item(0) returns null when no ip element exists; the next check handles that.
                    Element ipElement = (Element) nodes.item(0);
                    if (ipElement != null) {
                        // The value is read from the element's first child, so the ip element is
                        // expected to hold text.
                        ip = ipElement.getFirstChild().getNodeValue();
                        ICLog.i(TAG, "ip=" + ip);
                    }
                }
            } catch (ParserConfigurationException e) {
                ICLog.e(TAG, "ParserConfigurationException: " + e.getMessage());
            } catch (SAXException e) {
                ICLog.e(TAG, "SAXException: " + e.getMessage());
            } catch (IOException e) {
                ICLog.e(TAG, "IOException: " + e.getMessage());
            }

            return Response.success(ip, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, the url=%s", getUrl());
            mReturnCode = 65537;
            return LogStringUtil.unsupportedEncodingResponse(e);
        } catch (OutOfMemoryError e) {
            VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
            mReturnCode = 65538;
            return LogStringUtil.outOfMemoryResponse(e);
        }
    }

    @Override
    public String getRequstName() {
        // Returns "request_report", the same name string used for this request elsewhere.
        return "request_report";
    }
}
