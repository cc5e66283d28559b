/*
 * Models a Wire protobuf reply wrapping one optional FilterInfo message at tag 1, plus unknown
 * fields. The adapter hands the nested value to FilterInfo.ADAPTER for sizing, encoding, decoding
 * and redaction, and this class adds only the length-delimited wrapper around it. A null info
 * counts as absent: nothing is written for it, and null checks keep it out of equals, hashCode and
 * the toString text.
 */
package com.tencent.qqlivekid.protocol.pb.filter;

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
            adapter = "com.tencent.trpcprotocol.vipQqlivekidGroup.xqeChannel.xqeChannel.FilterInfo#ADAPTER",
            tag = 1
    )
    public final FilterInfo info;

    public GetFilterInfoReply(FilterInfo info) {
        this(info, ByteString.EMPTY);
    }

    public GetFilterInfoReply(FilterInfo info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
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
            // A null info adds 0, so an empty reply hashes to its unknown-fields hash times 37.
            result = result * 37 + (info != null ? info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The nested message is printed through its own toString, so its cids appear inside this
        // text.
        if (info != null) builder.append(", info=").append(info);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetFilterInfoReply{", '}');
    }

    private static final class ProtoAdapter_GetFilterInfoReply extends ProtoAdapter<GetFilterInfoReply> {
        ProtoAdapter_GetFilterInfoReply() {
            super(FieldEncoding.LENGTH_DELIMITED, GetFilterInfoReply.class);
        }

        @Override
        public int encodedSize(GetFilterInfoReply value) {
            // An info with cids ["a"] has an inner size of 3, so the field costs a key byte, a
            // length byte and those 3 bytes, 5 in all.
            return (value.info != null ? FilterInfo.ADAPTER.encodedSizeWithTag(1, value.info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetFilterInfoReply value) throws IOException {
            // The nested message is written under tag 1 with its length prefix before the unknown
            // bytes, matching the order counted in encodedSize.
            if (value.info != null) FilterInfo.ADAPTER.encodeWithTag(writer, 1, value.info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetFilterInfoReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A second tag 1 replaces the earlier info in the builder rather than merging
                    // the two.
                    case 1: builder.info(FilterInfo.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetFilterInfoReply redact(GetFilterInfoReply value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into the nested message so its unknown fields are cleared too,
            // then clears this level's own.
            if (builder.info != null) builder.info = FilterInfo.ADAPTER.redact(builder.info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetFilterInfoReply, Builder> {
        /**
         * Public so newBuilder can copy the reference straight in; it stays null until tag 1 is
         * decoded or a caller sets it.
         */
        public FilterInfo info;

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
