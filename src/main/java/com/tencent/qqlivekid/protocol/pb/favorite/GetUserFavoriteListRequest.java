/*
 * Defines an immutable protobuf message carrying two optional int32 values, page (tag 1) and
 * page_count (tag 2), plus any unrecognized fields read off the wire. Instances come from the
 * constructors, from the nested Builder, or from the adapter's decode, and newBuilder copies a
 * message back into a Builder for edits. The ADAPTER constant, which every constructor passes to
 * the superclass, is the encode and decode path. encodedSize and encode skip null fields, while
 * decode collects known tags into a Builder and keeps the rest as unknown fields. equals and
 * hashCode cover both fields and the unknown fields.
 */
package com.tencent.qqlivekid.protocol.pb.favorite;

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

public final class GetUserFavoriteListRequest extends Message<GetUserFavoriteListRequest, GetUserFavoriteListRequest.Builder> {
    /**
     * Plain constants exposed to callers; nothing in this class reads them.
     */
    public static final String PB_METHOD_NAME = "GetUserFavoriteList";

    public static final String PB_PACKAGE_NAME = "trpc.vip_qqlivekid.vip_user_favorite";

    public static final String PB_SERVICE_NAME = "VipUserFavorite";

    private static final long serialVersionUID = 0L;

    /**
     * A single adapter instance shared by every message of this type; each constructor hands it to
     * the superclass.
     */
    public static final ProtoAdapter<GetUserFavoriteListRequest> ADAPTER = new ProtoAdapter_GetUserFavoriteListRequest();

    /**
     * Neither the constructors nor decode apply these defaults, so a field that is not given or
     * not on the wire stays null.
     */
    public static final Integer DEFAULT_PAGE = 0;

    public static final Integer DEFAULT_PAGE_COUNT = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer page;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer page_count;

    /**
     * Convenience form for messages with no unknown fields.
     */
    public GetUserFavoriteListRequest(Integer page, Integer page_count) {
        this(page, page_count, ByteString.EMPTY);
    }

    public GetUserFavoriteListRequest(Integer page, Integer page_count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page = page;
        this.page_count = page_count;
    }

    @Override
    public Builder newBuilder() {
        // Copies both fields and the unknown fields, so calling build() right away yields a
        // message equal to this one.
        Builder builder = new Builder();
        builder.page = page;
        builder.page_count = page_count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetUserFavoriteListRequest)) return false;
        GetUserFavoriteListRequest o = (GetUserFavoriteListRequest) other;
        // Unknown fields take part, so two requests with the same page values but different
        // unrecognized wire data are not equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(page, o.page) && Internal.equals(page_count, o.page_count);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed. For
        // page=1, page_count=20 and unknown-field hash u, the result is (u*37+1)*37+20.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (page != null ? page.hashCode() : 0);
            result = result * 37 + (page_count != null ? page_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each set field is appended with a leading comma-space separator, and the helper receives
        // offsets 0 and 2, the span of that first separator, together with the class prefix and
        // the closing brace.
        if (page != null) builder.append(", page=").append(page);
        if (page_count != null) builder.append(", page_count=").append(page_count);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetUserFavoriteListRequest{", '}');
    }

    public static final class Builder extends Message.Builder<GetUserFavoriteListRequest, Builder> {
        public Integer page;

        public Integer page_count;

        public Builder() {
        }

        public Builder page(Integer page) {
            this.page = page;
            return this;
        }

        public Builder page_count(Integer page_count) {
            this.page_count = page_count;
            return this;
        }

        @Override
        public GetUserFavoriteListRequest build() {
            return new GetUserFavoriteListRequest(page, page_count, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetUserFavoriteListRequest extends ProtoAdapter<GetUserFavoriteListRequest> {
        ProtoAdapter_GetUserFavoriteListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetUserFavoriteListRequest.class);
        }

        @Override
        public int encodedSize(GetUserFavoriteListRequest value) {
            // Null fields add nothing. A tag 1 or tag 2 int32 costs one key byte plus its varint,
            // so page=1 and page_count=20 total 4 bytes before unknown fields, while a negative
            // value takes a 10-byte varint.
            return (value.page != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.page) : 0) + (value.page_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.page_count) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetUserFavoriteListRequest value) throws IOException {
            if (value.page != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.page);
            if (value.page_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.page_count);
            // Unknown fields are written back after the known ones, so decoding and then
            // re-encoding keeps data this class does not model.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetUserFavoriteListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the message opened by beginMessage is exhausted. A repeated
            // tag overwrites the earlier value through the builder setter.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        builder.page(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.page_count(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    default: {
                        // Unrecognized tags are read raw according to their wire encoding and
                        // stored on the builder instead of being dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Takes the token from beginMessage to close this message's bounds before the result
            // is built.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetUserFavoriteListRequest redact(GetUserFavoriteListRequest value) {
            // No field here is marked redacted, so redaction only strips the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
