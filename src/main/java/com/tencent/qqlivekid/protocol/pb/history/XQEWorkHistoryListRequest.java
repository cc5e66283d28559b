/*
 * Holds a request for the work-history list, whose only field is an optional paging message at tag
 * 1, and keeps unrecognized bytes as unknown fields. Instances are immutable: the Builder
 * assembles one, and newBuilder starts a changed copy. The nested adapter sizes, writes, reads and
 * redacts a request, going through PageReq's own adapter for the paging field.
 */
package com.tencent.qqlivekid.protocol.pb.history;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class XQEWorkHistoryListRequest extends Message<XQEWorkHistoryListRequest, XQEWorkHistoryListRequest.Builder> {
    public static final ProtoAdapter<XQEWorkHistoryListRequest> ADAPTER = new ProtoAdapter_XQEWorkHistoryListRequest();
    /**
     * These are the method, package and service names for the call, exposed as constants; no code
     * in this class reads them.
     */
    public static final String PB_METHOD_NAME = "XQEWorkHistoryList";
    public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_history_read";
    public static final String PB_SERVICE_NAME = "HistoryReadServ";
    private static final long serialVersionUID = 0;
    /**
     * This is null when no paging info was given or tag 1 was absent, and every use below checks
     * for null.
     */
    @WireField(tag = 1, adapter = "trpc.qqlivekid.xqe_history_read.PageReq#ADAPTER")
    public final PageReq page_info;

    public XQEWorkHistoryListRequest(PageReq page_info) {
        this(page_info, ByteString.EMPTY);
    }

    public XQEWorkHistoryListRequest(PageReq page_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page_info = page_info;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof XQEWorkHistoryListRequest)) {
            return false;
        }
        XQEWorkHistoryListRequest o = (XQEWorkHistoryListRequest) other;
        // Equality needs both page_info and the unknown bytes to match.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.page_info, o.page_info)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A cached 0 counts as not yet computed, so the value is worked out on the first call and
        // then reused; with page_info null, the result is just the unknown-field hash times 37.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = (unknownFields().hashCode() * 37) + (this.page_info != null ? this.page_info.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.page_info != null) {
            builder.append(", page_info=");
            builder.append(this.page_info);
        }
        // This drops the leading ", " of the first part; with no page_info the text is
        // XQEWorkHistoryListRequest{}.
        StringBuilder replace = builder.replace(0, 2, "XQEWorkHistoryListRequest{");
        replace.append('}');
        return replace.toString();
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.page_info = this.page_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<XQEWorkHistoryListRequest, Builder> {
        public PageReq page_info;

        public Builder page_info(PageReq page_info) {
            this.page_info = page_info;
            return this;
        }

        public XQEWorkHistoryListRequest build() {
            return new XQEWorkHistoryListRequest(this.page_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_XQEWorkHistoryListRequest extends ProtoAdapter<XQEWorkHistoryListRequest> {
        ProtoAdapter_XQEWorkHistoryListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, XQEWorkHistoryListRequest.class);
        }

        public int encodedSize(XQEWorkHistoryListRequest value) {
            // The size is the tagged size of page_info, or 0 when it is null, plus the raw
            // unknown-byte count, which matches what encode writes.
            return (value.page_info != null ? PageReq.ADAPTER.encodedSizeWithTag(1, value.page_info) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, XQEWorkHistoryListRequest value) throws IOException {
            if (value.page_info != null) {
                PageReq.ADAPTER.encodeWithTag(writer, 1, value.page_info);
            }
            writer.writeBytes(value.unknownFields());
        }

        public XQEWorkHistoryListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // nextTag returns -1 at the end of the message; the code then closes the reader
                // token and builds the result.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    // Tags other than 1 are kept as raw unknown fields instead of being dropped.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // A repeated tag 1 replaces the earlier value.
                    builder.page_info(PageReq.ADAPTER.decode(reader));
                }
            }
        }

        /**
         * Only page_info is redacted, through PageReq's adapter, and then the unknown bytes are
         * cleared.
         */
        public XQEWorkHistoryListRequest redact(XQEWorkHistoryListRequest value) {
            Builder builder = value.newBuilder();
            if (builder.page_info != null) {
                builder.page_info = PageReq.ADAPTER.redact(builder.page_info);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
