/*
 * Performs one blocking JSON HTTP exchange per instance and reports the outcome as an HttpJsonRsp
 * instead of throwing. request() runs prepare, connect, write and read in that order, keeping the
 * connection and streams in fields so close() can release them in finally. Any Throwable sets
 * CODE_EXCEPTION with the exception's simple class name. The final errCode is CODE_SUCC,
 * CODE_EXCEPTION, CODE_TOO_LONG, or the HTTP status of any non-200 reply, and the body is capped
 * at maxReadSize bytes.
 */
package com.tencent.netprobersdk.utils;

import com.tencent.netprobersdk.NetProberLogger;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class NetProbeHttpJson {
    private static final int DEFAULT_CONN_TIMEOUT = 5000;
    private static final int DEFAULT_READ_TIMEOUT = 5000;
    /**请求成功**/
    public static final int CODE_SUCC = 0;
    /**请求过程中出现异常**/
    public static final int CODE_EXCEPTION = -1;
    /**返回的内容太大**/
    public static final int CODE_TOO_LONG = -2;

    private static final int MAX_READ_SIZE = 1048576; // 2^20 -> 1MB
    private static final String TAG = "NetProbe/HttpJson";

    /**
     * Result holder with public mutable fields. A fresh one defaults to success with empty
     * strings, so request() relies on read() or its catch block to set errCode.
     */
    public static class HttpJsonRsp{
        public int errCode = CODE_SUCC;
        public String errMsg = "";
        public String rspJsonStr = "";
        public HttpJsonRsp(){

        }

        @Override
        public String toString() {
            return "errCode:" + errCode
                    + ",errMsg:" + errMsg
                    + ",rspJsonStr:" + rspJsonStr;
        }

        public HttpJsonRsp(int errCode, String errMsg, String rspJsonStr){
            this.errCode = errCode;
            this.errMsg = errMsg;
            this.rspJsonStr = rspJsonStr;
        }
    }

    /**
     * Per-request state. request() never resets jsonRsp or these stream fields, so each instance
     * serves one request.
     */
    private HttpURLConnection httpUrlConnection;
    private DataOutputStream dos;
    private BufferedInputStream bis;
    private DataInputStream dis;
    private ByteArrayOutputStream bos;

    // 最多读取多大的数据
    private int maxReadSize = MAX_READ_SIZE;

    private String url;
    private String postData;
    private Map<String, String> reqHeaders;
    private boolean forceReadToEnd;
    private HttpJsonRsp jsonRsp = new HttpJsonRsp();
    /**
     * Content-Length of the response; HttpURLConnection reports -1 when the server sends none.
     */
    private int contentLen;

    protected NetProbeHttpJson(String url, String postData, Map<String, String> reqHeaders, boolean forceReadToEnd){
        this.url = url;
        this.postData = postData;
        this.reqHeaders = reqHeaders;
        this.forceReadToEnd = forceReadToEnd;
    }

    /**
     * Builds a new instance for each call, so concurrent calls share no connection or result
     * state.
     */
    protected static HttpJsonRsp requestJson(String url, String postData, Map<String, String> reqHeaders, boolean forceReadToEnd){
        NetProbeHttpJson httpJsonReq = new NetProbeHttpJson(url, postData, reqHeaders, forceReadToEnd);
        return httpJsonReq.request();
    }
    public static HttpJsonRsp requestJson(String url, String postData, Map<String, String> reqHeaders){
        return requestJson(url, postData, reqHeaders, false /* forceRead2End */);
    }

    /**
     * Accepts 1 byte up to 500 MB (524,288,000 bytes). Zero, negative or larger values leave the
     * current limit, 1 MB by default.
     */
    protected void setMaxReadSize(int maxReadSize){
        if(maxReadSize > 0 && maxReadSize <= 500*1024*1024){
            this.maxReadSize = maxReadSize;
        }
    }

    /**
     * Closes whichever streams were opened, then disconnects. Fields left null by an early failure
     * are skipped.
     */
    void close(){
        try{
            if(dos != null){
                dos.close();
            }

            if(bos != null){
                bos.close();
            }

            if(bis != null){
                bis.close();
            }

            if(dis != null){
                dis.close();
            }

            if(httpUrlConnection != null){
                httpUrlConnection.disconnect();
            }
        }catch (Throwable err){
            err.printStackTrace();
        }
    }
    void connect() throws IOException {
        httpUrlConnection.connect();
    }
    void prepare() throws IOException {
        httpUrlConnection = (HttpURLConnection)NetHttpMonitor.openConnection(new URL(url));

        // When BaseUtil.isEmpty(postData) holds, the request is a GET with no body; otherwise it
        // is a POST with a JSON content type.
        httpUrlConnection.setRequestMethod(BaseUtil.isEmpty(postData)?"GET":"POST");
        httpUrlConnection.setConnectTimeout(DEFAULT_CONN_TIMEOUT);
        httpUrlConnection.setReadTimeout(DEFAULT_READ_TIMEOUT);
        httpUrlConnection.setUseCaches(false);
        httpUrlConnection.setDoInput(true);
        httpUrlConnection.setDoOutput(!BaseUtil.isEmpty(postData));
        if(!BaseUtil.isEmpty(postData)){
            httpUrlConnection.setRequestProperty("Content-Type","application/json;charset=utf-8");
        }
        httpUrlConnection.setRequestProperty("Accept","application/json");
        // Caller headers are set last, so they replace the Accept or Content-Type values above if
        // they use the same names.
        if(reqHeaders != null) {
            for (Map.Entry<String, String> entry: reqHeaders.entrySet()) {
                httpUrlConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        // 这里要把301,302也处理成200
        httpUrlConnection.setInstanceFollowRedirects(true);
    }

    /**
     * Example: a Content-Length of 2,000 goes through readByContent. A missing length (-1), or one
     * of 1,048,576 or more, goes through readToEnd, which still enforces the cap. A non-200 status
     * is stored as errCode and the body is left empty.
     */
    void read() throws IOException {
        int rspCode = httpUrlConnection.getResponseCode();
        if(rspCode == 200){
            if(forceReadToEnd) {
                readToEnd();
            }else{
                contentLen = httpUrlConnection.getContentLength();
                if(contentLen > 0 && contentLen < maxReadSize) {
                    // 优先按照Content-Length 读取的方式消费数据
                    readByContent();
                }else{
                    // 没有返回Content-Length或内容过大的情况下 从stream中读取直到文件尾标识
                    readToEnd();
                }
            }

        }else{
            jsonRsp.errCode = rspCode;
        }
    }

    /**
     * Allocates exactly contentLen bytes, and readFully blocks until all of them arrive. A shorter
     * stream throws EOFException, which request() reports as CODE_EXCEPTION. The bytes are decoded
     * with the platform default charset.
     */
    void readByContent() throws IOException {
        // 固定Content-Length 读取
        byte[] buffer = new byte[contentLen];
        dis = new DataInputStream(httpUrlConnection.getInputStream());
        dis.readFully(buffer);
        jsonRsp.rspJsonStr = new String(buffer);
        jsonRsp.errCode = CODE_SUCC;
    }

    /**
     * Reads in chunks of up to 4096 bytes until end of stream, checking the cap after each write.
     * With the 1 MB default, a body of exactly 1,048,576 bytes succeeds, while one more byte sets
     * CODE_TOO_LONG and leaves rspJsonStr empty.
     */
    void readToEnd() throws IOException {
        bis = new BufferedInputStream(httpUrlConnection.getInputStream());
        bos = new ByteArrayOutputStream();
        int iLen = 0;
        int iSize = 4096;
        int totalLen = 0;
        byte[] buffer = new byte[iSize];
        boolean readFin = true;
        while((iLen = bis.read(buffer)) != -1){
            bos.write(buffer, 0, iLen);
            totalLen += iLen;
            if(totalLen > maxReadSize){
                readFin = false;
                break;
            }else{
                readFin = true;
            }
        }

        if(readFin) {
            byte[] imgData = bos.toByteArray();
            jsonRsp.rspJsonStr = new String(imgData);
            jsonRsp.errCode = CODE_SUCC;
        }else{
            jsonRsp.errCode = CODE_TOO_LONG;
        }
    }

    /**
     * Sends nothing for a GET; for a POST, writes postData encoded with the platform default
     * charset.
     */
    void write() throws IOException {
        if(!BaseUtil.isEmpty(postData)) {
            dos = new DataOutputStream(httpUrlConnection.getOutputStream());
            dos.write(postData.getBytes());
            dos.flush();
        }
    }
    /**
     * close() and the log call sit in finally, so they run on every path, including exceptions.
     */
    protected HttpJsonRsp request(){
        try{
            prepare();
            connect();
            write();
            read();
        }catch (Throwable err){
            jsonRsp.errCode = CODE_EXCEPTION;
            jsonRsp.errMsg = "" + err.getClass().getSimpleName();
        }finally {
            close();
            NetProberLogger.i(TAG, "req:" + url + "\n" + postData + "\nrsp:\n" + jsonRsp);
        }
        return jsonRsp;
    }
}
