/*
 * Wraps one optional FilterInfo in a Wire message. Encoding and decoding hand the nested value to
 * FilterInfo.ADAPTER under tag 1 and keep any unknown fields alongside it. The builder holds the
 * value until build(), and newBuilder() puts it back into a builder for edits. The nested message
 * is shared between the message and the builder, not copied.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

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

public final class GetFilterInfoReply extends Message<GetFilterInfoReply, GetFilterInfoReply.Builder> {
    public static final ProtoAdapter<GetFilterInfoReply> ADAPTER = new ProtoAdapter_GetFilterInfoReply();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlivekid.protocol.pb.xqeChannel.FilterInfo#ADAPTER"
    )
    public final FilterInfo info;

    public GetFilterInfoReply(FilterInfo info) {
        this(info, ByteString.EMPTY);
    }

    public GetFilterInfoReply(FilterInfo info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // info may be null, meaning the field is absent; each method below checks for that.
        this.info = info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.info = info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetFilterInfoReply)) return false;
        GetFilterInfoReply o = (GetFilterInfoReply) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(info, o.info);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Uses the same cached scheme as the other messages: the unknown-bytes hash times 37,
            // plus info's hash, or plus 0 when info is null. A result of 0 is recomputed on each
            // call.
            result = result * 37 + (info != null ? info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // info's own toString text is nested inside. A null info leaves only the prefix and the
        // brace.
        if (info != null) builder.append(", info=").append(info);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetFilterInfoReply{", '}');
    }

    private static final class ProtoAdapter_GetFilterInfoReply extends ProtoAdapter<GetFilterInfoReply> {
        ProtoAdapter_GetFilterInfoReply() {
            super(FieldEncoding.LENGTH_DELIMITED, GetFilterInfoReply.class);
        }

        @Override
        public int encodedSize(GetFilterInfoReply value) {
            // The nested size comes from FilterInfo.ADAPTER and includes the tag key and the
            // length prefix; a null info adds 0.
            return (value.info != null ? FilterInfo.ADAPTER.encodedSizeWithTag(1, value.info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetFilterInfoReply value) throws IOException {
            if (value.info != null) FilterInfo.ADAPTER.encodeWithTag(writer, 1, value.info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetFilterInfoReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // The nested adapter reads its own bounded submessage. A second tag 1 replaces
                    // the first info rather than merging into it.
                    case 1: builder.info(FilterInfo.ADAPTER.decode(reader)); break;
                    default: {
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
        public GetFilterInfoReply redact(GetFilterInfoReply value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into info so any redaction FilterInfo defines applies too, then
            // unknown fields are dropped at this level.
            if (builder.info != null) builder.info = FilterInfo.ADAPTER.redact(builder.info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetFilterInfoReply, Builder> {
        /**
         * Null until set; build() passes it straight to the message.
         */
        public FilterInfo info;

        public Builder() {
        }

        public Builder info(FilterInfo info) {
            this.info = info;
            return this;
        }

        @Override
        public GetFilterInfoReply build() {
            return new GetFilterInfoReply(info, super.buildUnknownFields());
        }
    }
}
