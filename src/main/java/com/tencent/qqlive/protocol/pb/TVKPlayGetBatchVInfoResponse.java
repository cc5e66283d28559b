/*
 * Holds an immutable protobuf response carrying a status code, a message string and a list of
 * per-video results, and converts it to and from the wire format via the Wire runtime. Decoding
 * loops over tags into a Builder, appending one list element per tag-3 record. build() then passes
 * the builder's mutable list to the constructor, which stores an unmodifiable copy. Encoding
 * writes code, msg and every list element in tag order, then the preserved unknown bytes, and
 * encodedSize mirrors that walk. The hash is computed lazily and cached, as in the request class.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class TVKPlayGetBatchVInfoResponse extends Message<TVKPlayGetBatchVInfoResponse, TVKPlayGetBatchVInfoResponse.Builder> {
    public static final ProtoAdapter<TVKPlayGetBatchVInfoResponse> ADAPTER = new ProtoAdapter_TVKPlayGetBatchVInfoResponse();

    /**
     * Declared defaults for code and msg; the constructor and decode keep a missing field as null
     * and don't substitute these.
     */
    public static final Integer DEFAULT_CODE = 0;

    public static final String DEFAULT_MSG = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer code;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String msg;

    /**
     * Repeated field: each element is its own tag-3 record on the wire, and once constructed the
     * list is never null, though it may be empty.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.TVKPlayRspVideoInfo#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 3
    )
    public final List<TVKPlayRspVideoInfo> videoList;

    public TVKPlayGetBatchVInfoResponse(Integer code, String msg, List<TVKPlayRspVideoInfo> videoList) {
        this(code, msg, videoList, ByteString.EMPTY);
    }

    /**
     * immutableCopyOf gives the message its own unmodifiable list, so later changes to the
     * builder's or caller's list don't reach it.
     */
    public TVKPlayGetBatchVInfoResponse(Integer code, String msg, List<TVKPlayRspVideoInfo> videoList, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.msg = msg;
        this.videoList = Internal.immutableCopyOf("videoList", videoList);
    }

    /**
     * Compares the lists with List.equals, so both order and every element matter; code and msg
     * compare null-safely, and differing unknown bytes make two responses unequal.
     */
    public boolean equals(Object other) {
        boolean result = true;
        if (other != this) {
            if (!(other instanceof TVKPlayGetBatchVInfoResponse)) {
                return false;
            }

            TVKPlayGetBatchVInfoResponse o = (TVKPlayGetBatchVInfoResponse) other;
            if (!this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.code, o.code) || !Internal.equals(this.msg, o.msg) || !this.videoList.equals(o.videoList)) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Same lazy scheme as the request: ((u*37 + c)*37 + m)*37 + L for unknown-field hash u, code
     * hash c, msg hash m (0 when null) and list hash L, cached unless the result is 0.
     */
    public int hashCode() {
        int result = this.hashCode;
        int partial;
        if (result == 0) {
            int unknownHash = this.unknownFields().hashCode() * 37;
            Integer code = this.code;
            if (code != null) {
                partial = code.hashCode();
            } else {
                partial = 0;
            }

            int afterCode = (unknownHash + partial) * 37;
            String msg = this.msg;
            if (msg != null) {
                result = msg.hashCode();
            } else {
                result = 0;
            }

            // No null check here, because the constructor always stores a list.
            partial = this.videoList.hashCode();
            result = (afterCode + result) * 37 + partial;
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Gives the builder a mutable copy of the list, so appending to it can't touch this message's
     * unmodifiable list.
     */
    public TVKPlayGetBatchVInfoResponse.Builder newBuilder() {
        TVKPlayGetBatchVInfoResponse.Builder builder = new TVKPlayGetBatchVInfoResponse.Builder();
        builder.code = this.code;
        builder.msg = this.msg;
        builder.videoList = Internal.copyOf("videoList", this.videoList);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.code != null) {
            builder.append(", code=");
            builder.append(this.code);
        }

        if (this.msg != null) {
            builder.append(", msg=");
            builder.append(this.msg);
        }

        // An empty list is left out of the string, just like a null code or msg.
        if (!this.videoList.isEmpty()) {
            builder.append(", videoList=");
            builder.append(this.videoList);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TVKPlayGetBatchVInfoResponse{", '}');
    }

    private static final class ProtoAdapter_TVKPlayGetBatchVInfoResponse extends ProtoAdapter<TVKPlayGetBatchVInfoResponse> {
        ProtoAdapter_TVKPlayGetBatchVInfoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, TVKPlayGetBatchVInfoResponse.class);
        }

        public TVKPlayGetBatchVInfoResponse decode(ProtoReader reader) throws IOException {
            TVKPlayGetBatchVInfoResponse.Builder builder = new TVKPlayGetBatchVInfoResponse.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // Tag 3 appends rather than replaces, so three tag-3 records become three elements
                // in arrival order, while a repeated tag 1 or 2 simply overwrites the earlier
                // value.
                if (tag == 1) {
                    builder.code(ProtoAdapter.INT32.decode(reader));
                } else if (tag == 2) {
                    builder.msg(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 3) {
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.videoList.add(TVKPlayRspVideoInfo.ADAPTER.decode(reader));
                }
            }
        }

        public int encodedSize(TVKPlayGetBatchVInfoResponse response) {
            Integer code = response.code;
            int codeSize;
            if (code != null) {
                codeSize = ProtoAdapter.INT32.encodedSizeWithTag(1, code);
            } else {
                codeSize = 0;
            }

            String msg = response.msg;
            int msgSize;
            if (msg != null) {
                msgSize = ProtoAdapter.STRING.encodedSizeWithTag(2, msg);
            } else {
                msgSize = 0;
            }

            // asRepeated sums every element's tagged size, which is 0 for an empty list, matching
            // encode writing nothing in that case.
            int total = codeSize + msgSize + TVKPlayRspVideoInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, response.videoList);
            return response.unknownFields().size() + total;
        }

        /**
         * redactElements runs each element through its adapter in place on the builder's copied
         * list; code and msg are kept as they are, and the unknown fields are dropped.
         */
        public TVKPlayGetBatchVInfoResponse redact(TVKPlayGetBatchVInfoResponse response) {
            TVKPlayGetBatchVInfoResponse.Builder builder = response.newBuilder();
            Internal.redactElements(builder.videoList, TVKPlayRspVideoInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }

        public void encode(ProtoWriter writer, TVKPlayGetBatchVInfoResponse response) throws IOException {
            Integer code = response.code;
            if (code != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, code);
            }

            String msg = response.msg;
            if (msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, msg);
            }

            // Writes one tag-3 record per element in list order, and nothing for an empty list,
            // before the unknown bytes.
            TVKPlayRspVideoInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, response.videoList);
            writer.writeBytes(response.unknownFields());
        }
    }

    /**
     * Starts with an empty mutable list so decode can append to it directly.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<TVKPlayGetBatchVInfoResponse, TVKPlayGetBatchVInfoResponse.Builder> {
        public Integer code;

        public String msg;

        public List<TVKPlayRspVideoInfo> videoList = Internal.newMutableList();

        public TVKPlayGetBatchVInfoResponse.Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public TVKPlayGetBatchVInfoResponse build() {
            return new TVKPlayGetBatchVInfoResponse(this.code, this.msg, this.videoList, super.buildUnknownFields());
        }

        public TVKPlayGetBatchVInfoResponse.Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        /**
         * Rejects a null element, then keeps the caller's list itself rather than a copy. build()
         * copies it, so changes made before build() end up in the message and changes made after
         * do not.
         */
        public TVKPlayGetBatchVInfoResponse.Builder videoList(List<TVKPlayRspVideoInfo> videoList) {
            Internal.checkElementsNotNull(videoList);
            this.videoList = videoList;
            return this;
        }
    }
}
