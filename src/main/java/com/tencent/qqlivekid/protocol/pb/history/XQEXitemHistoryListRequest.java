/*
 * Holds a protobuf request with a single optional page-request object under tag 1, plus any fields
 * this class does not know, together with its adapter and builder. Decoding reads tags into a
 * Builder until the message ends, then builds an immutable instance. Unknown tags are kept and
 * written back after tag 1 on encode. To change a request, call newBuilder, set fields and build
 * again.
 */
package com.tencent.qqlivekid.protocol.pb.history;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class XQEXitemHistoryListRequest extends Message<XQEXitemHistoryListRequest, XQEXitemHistoryListRequest.Builder> {
    /**
     * Method, package and service names are held as constants on the request type; nothing in this
     * class reads them.
     */
    public static final String PB_METHOD_NAME = "XQEXitemHistoryList";
    public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_history_read";
    public static final String PB_SERVICE_NAME = "HistoryReadServ";
    private static final long serialVersionUID = 0;

    public static final ProtoAdapter<XQEXitemHistoryListRequest> ADAPTER = new ProtoAdapter_XQEXitemHistoryListRequest();
    @WireField(
            adapter = "trpc.qqlivekid.xqe_history_read.PageReq#ADAPTER",
            tag = 1
    )
    public final PageReq page_info;

    public XQEXitemHistoryListRequest(PageReq page_info) {
        this(page_info, ByteString.EMPTY);
    }

    public XQEXitemHistoryListRequest(PageReq page_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page_info = page_info;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.page_info = this.page_info;
        // Unknown fields are copied so a rebuilt request keeps them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof XQEXitemHistoryListRequest)) {
            return false;
        } else {
            XQEXitemHistoryListRequest o = (XQEXitemHistoryListRequest)other;
            // Equal only when the unknown fields and the page info match; Internal.equals treats
            // two null page infos as equal.
            return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.page_info, o.page_info) ? false : true;
        }
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed, so a true hash
        // of 0 is recomputed on each call; only page info and unknown fields feed it.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.page_info != null ? this.page_info.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        // With page info set, the appended text starts with the two-character ", " that the
        // offsets 0 and 2 cover; when it is null, nothing is appended before the final call.
        StringBuilder builder = new StringBuilder();
        if (this.page_info != null) {
            builder.append(", page_info=");
            builder.append(this.page_info);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "XQEXitemHistoryListRequest{", '}');
    }

    private static final class ProtoAdapter_XQEXitemHistoryListRequest extends ProtoAdapter<XQEXitemHistoryListRequest> {
        ProtoAdapter_XQEXitemHistoryListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, XQEXitemHistoryListRequest.class);
        }

        public int encodedSize(XQEXitemHistoryListRequest value) {
            // Uses the same conditions as encode: the tagged page-info size only when it is set,
            // plus the raw unknown-field length; the two must match, because the size is what an
            // enclosing message writes as this message's length.
            return (value.page_info != null ? PageReq.ADAPTER.encodedSizeWithTag(1, value.page_info) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, XQEXitemHistoryListRequest value) throws IOException {
            if (value.page_info != null) {
                PageReq.ADAPTER.encodeWithTag(writer, 1, value.page_info);
            }

            // Unknown fields follow the known field, as kept.
            writer.writeBytes(value.unknownFields());
        }

        public XQEXitemHistoryListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    // A -1 from nextTag marks the end of this message, so the span is closed and
                    // the collected fields are built.
                    reader.endMessage(token);
                    return builder.build();
                }

                // Only tag 1 is known; any other tag is read with the raw adapter for its wire
                // type and kept as an unknown field. A repeated tag 1 overwrites, so the last one
                // wins.
                if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                } else {
                    builder.page_info(PageReq.ADAPTER.decode(reader));
                }
            }
        }

        public XQEXitemHistoryListRequest redact(XQEXitemHistoryListRequest value) {
            // The nested page info is redacted through its own adapter, and unknown fields are
            // dropped because their contents cannot be inspected.
            Builder builder = value.newBuilder();
            if (builder.page_info != null) {
                builder.page_info = PageReq.ADAPTER.redact(builder.page_info);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<XQEXitemHistoryListRequest, Builder> {
        public PageReq page_info;

        /**
         * Starts with a null page info and no unknown fields, which is the state decode begins
         * from.
         */
        public Builder() {
        }

        public Builder page_info(PageReq page_info) {
            this.page_info = page_info;
            return this;
        }

        public XQEXitemHistoryListRequest build() {
            return new XQEXitemHistoryListRequest(this.page_info, super.buildUnknownFields());
        }
    }
}
