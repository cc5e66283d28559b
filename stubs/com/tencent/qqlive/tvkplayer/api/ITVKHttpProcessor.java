// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
// The HTTP processor's types: a whole response, and a callback that takes a body as it streams in.
package com.tencent.qqlive.tvkplayer.api;

import java.util.List;
import java.util.Map;

public interface ITVKHttpProcessor {
    interface IWriteCallback {
        void writeHeaders(Map<String, List<String>> headers);

        void writeBody(byte[] data, int dataSize);

        void onWriteBodyEnd();
    }

    class HttpResponse {
        public Map<String, List<String>> mHeaders;
        public byte[] mData;

        public HttpResponse(Map<String, List<String>> headers, byte[] data) {
            mHeaders = headers;
            mData = data;
        }
    }
}
