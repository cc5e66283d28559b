/*
 * Holds a search request as an immutable Wire protobuf message with one known field, an optional
 * QueryInfo at tag 1. Bytes under any other tag are kept as unknown fields. A Builder sets the
 * field and build() creates the message, while the nested adapter sizes, encodes, decodes and
 * redacts it. Decoding loops over tags until the reader reports the end, assigns query_info for
 * tag 1 and keeps every other tag, which encode writes back after query_info.
 */
package com.tencent.qqlivekid.protocol.pb.search.xqe_search;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SearchXcidRequest extends Message<SearchXcidRequest, SearchXcidRequest.Builder> {
    /**
     * Plain string constants for a method, package and service; the encoding and decoding code
     * below works from field tags only and never reads them.
     */
    public static final String PB_METHOD_NAME = "SearchXcid";
    public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_search";
    public static final String PB_SERVICE_NAME = "SearchServ";
    private static final long serialVersionUID = 0L;
    /**
     * Shared adapter given to every instance through the superclass constructor and used by
     * callers to encode and decode requests.
     */
    public static final ProtoAdapter<SearchXcidRequest> ADAPTER = new ProtoAdapter_SearchXcidRequest();
    @WireField(
            adapter = "trpc.qqlivekid.xqe_search.QueryInfo#ADAPTER",
            tag = 1
    )
    public final QueryInfo query_info;

    public SearchXcidRequest(QueryInfo query_info) {
        this(query_info, ByteString.EMPTY);
    }

    /**
     * query_info may be null; each method below checks for null or compares null-safely before
     * touching it.
     */
    public SearchXcidRequest(QueryInfo query_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.query_info = query_info;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.query_info = this.query_info;
        // Copies the unknown fields into the builder, so a request rebuilt from it keeps them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SearchXcidRequest)) {
            return false;
        } else {
            SearchXcidRequest o = (SearchXcidRequest)other;
            // Equal only when the unknown fields match and query_info matches, with
            // Internal.equals counting two nulls as equal.
            return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.query_info, o.query_info) ? false : true;
        }
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not yet computed. For example, an
        // unknown-field hash of 2 and a query_info hash of 9 give 2*37+9=83; a null query_info
        // adds 0.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.query_info != null ? this.query_info.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.query_info != null) {
            builder.append(", query_info=");
            builder.append(this.query_info);
        }

        // Turns the leading ", " into the class prefix; with no query_info the buffer is empty,
        // and the result is "SearchXcidRequest{}".
        return builder.replace(0, 2, "SearchXcidRequest{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SearchXcidRequest, Builder> {
        public QueryInfo query_info;

        public Builder() {
        }

        public Builder query_info(QueryInfo query_info) {
            this.query_info = query_info;
            return this;
        }

        @Override
        public SearchXcidRequest build() {
            return new SearchXcidRequest(this.query_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SearchXcidRequest extends ProtoAdapter<SearchXcidRequest> {
        ProtoAdapter_SearchXcidRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, SearchXcidRequest.class);
        }

        public int encodedSize(SearchXcidRequest value) {
            // A null query_info adds nothing, so the size is then just the unknown-field bytes,
            // matching what encode writes.
            return (value.query_info != null ? QueryInfo.ADAPTER.encodedSizeWithTag(1, value.query_info) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SearchXcidRequest value) throws IOException {
            if (value.query_info != null) {
                QueryInfo.ADAPTER.encodeWithTag(writer, 1, value.query_info);
            }

            writer.writeBytes(value.unknownFields());
        }

        public SearchXcidRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // -1 signals the end of this message's bytes; endMessage(token) must close the
                // region from beginMessage before building.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                Object value;
                switch(tag) {
                    case 1:
                        value = QueryInfo.ADAPTER.decode(reader);
                        // If tag 1 occurs again, the later QueryInfo replaces the earlier one.
                        builder.query_info((QueryInfo)value);
                        break;
                    default:
                        // Unknown tags are decoded raw according to their wire encoding and kept,
                        // so a decode and re-encode preserves them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public SearchXcidRequest redact(SearchXcidRequest value) {
            // Builds from a copy so the given request stays unchanged; the nested QueryInfo is
            // redacted by its own adapter and unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.query_info != null) {
                builder.query_info = QueryInfo.ADAPTER.redact(builder.query_info);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
