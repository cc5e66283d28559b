/*
 * Holds one optional string, introduction, at tag 1 as an immutable Wire protobuf message, with a
 * Builder and a nested ProtoAdapter that sizes, writes, reads and redacts it. Decoding fills a
 * fresh Builder tag by tag, setting introduction for tag 1 and keeping any other tag as an unknown
 * field, and build() turns the result into a message. Encoding writes the unknown fields back
 * after introduction, so tags this class does not know survive a decode and re-encode.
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

import okio.ByteString;

/**
 * 沉浸式视频详情数据
 */
public final class ImmersiveVideoDetailInfo extends Message<ImmersiveVideoDetailInfo, ImmersiveVideoDetailInfo.Builder> {
    public static final ProtoAdapter<ImmersiveVideoDetailInfo> ADAPTER = new ProtoAdapter_ImmersiveVideoDetailInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_INTRODUCTION = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String introduction;

    public ImmersiveVideoDetailInfo(String introduction) {
        this(introduction, ByteString.EMPTY);
    }

    public ImmersiveVideoDetailInfo(String introduction, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.introduction = introduction;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.introduction = introduction;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ImmersiveVideoDetailInfo)) return false;
        ImmersiveVideoDetailInfo o = (ImmersiveVideoDetailInfo) other;
        // Unknown fields count toward equality, so two messages with the same introduction differ
        // if one kept extra undecoded tags; Internal.equals lets two null introductions match.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(introduction, o.introduction);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached in the inherited hashCode field and rebuilt only while it is 0. It is
        // computed as u*37 + h, where u is the unknown-fields hash and h is the introduction hash,
        // or 0 when introduction is null.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (introduction != null ? introduction.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (introduction != null) builder.append(", introduction=").append(introduction);
        // Each appended entry begins with ", ", which is two characters; that matches the 0 and 2
        // passed here along with the class-name prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ImmersiveVideoDetailInfo{", '}');
    }

    public static final class Builder extends Message.Builder<ImmersiveVideoDetailInfo, Builder> {
        public String introduction;

        public Builder() {
        }

        public Builder introduction(String introduction) {
            this.introduction = introduction;
            return this;
        }

        @Override
        public ImmersiveVideoDetailInfo build() {
            return new ImmersiveVideoDetailInfo(introduction, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ImmersiveVideoDetailInfo extends ProtoAdapter<ImmersiveVideoDetailInfo> {
        ProtoAdapter_ImmersiveVideoDetailInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ImmersiveVideoDetailInfo.class);
        }

        @Override
        public int encodedSize(ImmersiveVideoDetailInfo value) {
            // A null introduction takes no bytes at all. For "abc" the size is 5: one key byte for
            // tag 1 with length-delimited type, one length byte and three data bytes.
            return (value.introduction != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.introduction) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ImmersiveVideoDetailInfo value) throws IOException {
            if (value.introduction != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.introduction);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ImmersiveVideoDetailInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. If tag 1 appears more than once, each
            // occurrence overwrites the earlier value, so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.introduction(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unknown tags are read by their wire encoding so the reader moves past
                        // them, and they are kept so encode can write them back.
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
        public ImmersiveVideoDetailInfo redact(ImmersiveVideoDetailInfo value) {
            Builder builder = value.newBuilder();
            // introduction is kept as it is; redaction here only drops the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
