/*
 * Holds a search request as an immutable Wire protobuf message whose only known field is an
 * optional QueryInfo at tag 1. Fields with any other tag are kept as raw unknown bytes. A Builder
 * collects the field and build() creates the message, while the nested adapter sizes, encodes,
 * decodes and redacts it. Decoding reads tags until the reader signals the end, sets query_info
 * for tag 1 and stores every other tag as an unknown field, which encode writes back after
 * query_info.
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

public final class SearchCidRequest extends Message<SearchCidRequest, SearchCidRequest.Builder> {
    /**
     * Plain string constants for a method, package and service; encoding and decoding below use
     * only field tags and never read them.
     */
    public static final String PB_METHOD_NAME = "SearchCid";
    public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_search";
    public static final String PB_SERVICE_NAME = "SearchServ";
    private static final long serialVersionUID = 0L;
    /**
     * Shared adapter handed to every instance through the superclass constructor and used by
     * callers for encoding and decoding.
     */
    public static final ProtoAdapter<SearchCidRequest> ADAPTER = new ProtoAdapter_SearchCidRequest();
    @WireField(
            adapter = "trpc.qqlivekid.xqe_search.QueryInfo#ADAPTER",
            tag = 1
    )
    public final QueryInfo query_info;

    public SearchCidRequest(QueryInfo query_info) {
        this(query_info, ByteString.EMPTY);
    }

    /**
     * query_info may be null; every method here either checks for null or compares null-safely
     * before using it.
     */
    public SearchCidRequest(QueryInfo query_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.query_info = query_info;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.query_info = this.query_info;
        // Carries the unknown fields over, so a request rebuilt from this builder still contains
        // them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SearchCidRequest)) {
            return false;
        } else {
            SearchCidRequest o = (SearchCidRequest)other;
            // Equal only when both the unknown fields and query_info match, with Internal.equals
            // treating two nulls as equal.
            return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.query_info, o.query_info) ? false : true;
        }
    }

    public int hashCode() {
        // The value is cached in the inherited hashCode field, with 0 meaning not computed yet.
        // For example, an unknown-field hash of 3 and a query_info hash of 4 give 3*37+4=115; a
        // null query_info adds 0.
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

        // Replaces the leading ", " with the class prefix; without query_info the buffer is empty,
        // and the result is "SearchCidRequest{}".
        return builder.replace(0, 2, "SearchCidRequest{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SearchCidRequest, Builder> {
        public QueryInfo query_info;

        public Builder() {
        }

        public Builder query_info(QueryInfo query_info) {
            this.query_info = query_info;
            return this;
        }

        @Override
        public SearchCidRequest build() {
            return new SearchCidRequest(this.query_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SearchCidRequest extends ProtoAdapter<SearchCidRequest> {
        ProtoAdapter_SearchCidRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, SearchCidRequest.class);
        }

        public int encodedSize(SearchCidRequest value) {
            // With query_info null, only the unknown-field bytes are counted, which matches what
            // encode writes in that case.
            return (value.query_info != null ? QueryInfo.ADAPTER.encodedSizeWithTag(1, value.query_info) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SearchCidRequest value) throws IOException {
            if (value.query_info != null) {
                QueryInfo.ADAPTER.encodeWithTag(writer, 1, value.query_info);
            }

            writer.writeBytes(value.unknownFields());
        }

        public SearchCidRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message's bytes; endMessage(token) must close what
                // beginMessage opened before the result is built.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                Object value;
                switch(tag) {
                    case 1:
                        value = QueryInfo.ADAPTER.decode(reader);
                        // A repeated tag 1 overwrites the earlier value, so the last one read
                        // wins.
                        builder.query_info((QueryInfo)value);
                        break;
                    default:
                        // Unknown tags are decoded raw according to their wire encoding and kept,
                        // so they survive a decode and encode round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public SearchCidRequest redact(SearchCidRequest value) {
            // Starts from a builder copy so the given request is left as it is; the nested
            // QueryInfo is redacted by its own adapter and unknown fields are cleared.
            Builder builder = value.newBuilder();
            if (builder.query_info != null) {
                builder.query_info = QueryInfo.ADAPTER.redact(builder.query_info);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
