/*
 * Holds a paged request, made of a continuation string and an unsigned 32-bit page size, as an
 * immutable Wire protobuf message. A Builder collects the values and build() creates the message;
 * ADAPTER encodes it, sizes it through encodedSize, and its decode loop refills a Builder from
 * bytes. Unset fields stay null and are left off the wire. Unrecognised tags travel along in
 * unknownFields so that re-encoding keeps them.
 */
package com.tencent.qqlivekid.protocol.pb.subscribe;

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

public final class GetFollowListRequest
        extends Message<GetFollowListRequest, GetFollowListRequest.Builder> {
    public static final ProtoAdapter<GetFollowListRequest> ADAPTER = new ProtoAdapter_GetFollowListRequest();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are never applied by the constructors or by decode, so an absent field reads
     * back as null, not as "" or 0.
     */
    public static final String DEFAULT_PAGE_CONTEXT = "";

    public static final Integer DEFAULT_LIMIT = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String page_context;

    /**
     * Sent as an unsigned varint, so a negative Java int is written as its unsigned 32-bit value
     * and takes 5 bytes.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer limit;

    public GetFollowListRequest(String page_context, Integer limit) {
        this(page_context,limit, ByteString.EMPTY);
    }

    public GetFollowListRequest(String page_context, Integer limit,
                                ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page_context = page_context;
        this.limit = limit;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.page_context = page_context;
        builder.limit = limit;
        // Carries the unknown fields over so a rebuilt message still re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetFollowListRequest)) {
            return false;
        }
        GetFollowListRequest o = (GetFollowListRequest) other;
        return unknownFields().equals(o.unknownFields()) && Internal
                .equals(page_context, o.page_context) && Internal
                .equals(limit, o.limit);
    }

    @Override
    public int hashCode() {
        // Uses the cached hash from Message, where 0 means not computed. With both fields null the
        // result is (u * 37 + 0) * 37 + 0 = u * 1369, where u is the unknown-fields hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (page_context != null ? page_context.hashCode() : 0);
            result = result * 37 + (limit != null ? limit.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (page_context != null) {
            builder.append(", page_context=");
            builder.append(page_context);
        }
        // A limit of 0 is non-null and is still printed; only null is skipped.
        if (limit != null) {
            builder.append(", limit=");
            builder.append(limit);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0,2,"GetFollowListRequest{", '}');
    }

    public static final class Builder
            extends Message.Builder<GetFollowListRequest, Builder> {

        public String page_context;

        public Integer limit;

        public Builder() {
        }

        public Builder page_context(String page_context) {
            this.page_context = page_context;
            return this;
        }

        public Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        @Override
        public GetFollowListRequest build() {
            return new GetFollowListRequest(page_context, limit,
                    super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetFollowListRequest extends ProtoAdapter<GetFollowListRequest> {
        ProtoAdapter_GetFollowListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetFollowListRequest.class);
        }

        @Override
        public int encodedSize(GetFollowListRequest value) {
            // Only null is skipped, so page_context "" still costs 2 bytes (a tag and a zero
            // length). A limit of 20 costs 1 tag byte + 1 value byte = 2, and a limit of 300 needs
            // 2 varint bytes, so 3 in all.
            return (value.page_context != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.page_context) : 0)
                    + (value.limit != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.limit) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetFollowListRequest value) throws IOException {
            if (value.page_context != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.page_context);
            if (value.limit != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.limit);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetFollowListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up, which ends the loop before
            // endMessage checks the position.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.page_context(ProtoAdapter.STRING.decode(reader)); break;
                    // A repeated tag 2 overwrites the earlier value, so the last limit on the wire
                    // wins.
                    case 2: builder.limit(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        // An unrecognised tag is decoded with the raw adapter for its wire type
                        // and stored, so encode can write it back later.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetFollowListRequest redact(GetFollowListRequest value) {
            Builder builder = value.newBuilder();
            // No field is marked redacted, so only the unknown fields are removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
