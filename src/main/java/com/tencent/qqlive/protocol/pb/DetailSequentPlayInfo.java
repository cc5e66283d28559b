/*
 * Immutable Wire protobuf message holding one repeated string field, keys, at tag 1. Decoding
 * appends each tag-1 string to the Builder's list in wire order and keeps any other tag as unknown
 * bytes; build() then hands both to the constructor, which freezes the list. Encoding writes one
 * tag-1 record per key, then the unknown bytes unchanged, so a decode and re-encode keeps fields
 * this code does not recognise.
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

public final class DetailSequentPlayInfo extends Message<DetailSequentPlayInfo, DetailSequentPlayInfo.Builder> {
    public static final ProtoAdapter<DetailSequentPlayInfo> ADAPTER = new ProtoAdapter_DetailSequentPlayInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Never null on a built instance. An empty list means no keys were sent, and duplicates are
     * kept in their order.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> keys;

    public DetailSequentPlayInfo(List<String> keys) {
        this(keys, ByteString.EMPTY);
    }

    public DetailSequentPlayInfo(List<String> keys, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Throws if keys is null. Otherwise it stores an unmodifiable copy, so the builder's list
        // can keep changing without affecting this message.
        this.keys = Internal.immutableCopyOf("keys", keys);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.keys = Internal.copyOf("keys", keys);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DetailSequentPlayInfo)) return false;
        DetailSequentPlayInfo o = (DetailSequentPlayInfo) other;
        return unknownFields().equals(o.unknownFields())
                && keys.equals(o.keys);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning "not yet computed". The result
        // is the unknown-fields hash times 37 plus the list hash, so with values u and k it is
        // u*37 + k.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + keys.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // keys is printed only when non-empty. Its leading ", " fills characters 0 to 2, which is
        // the range passed to LogStringUtil.
        if (!keys.isEmpty()) builder.append(", keys=").append(keys);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailSequentPlayInfo{", '}');
    }

    private static final class ProtoAdapter_DetailSequentPlayInfo extends ProtoAdapter<DetailSequentPlayInfo> {
        ProtoAdapter_DetailSequentPlayInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailSequentPlayInfo.class);
        }

        @Override
        public int encodedSize(DetailSequentPlayInfo value) {
            return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.keys) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DetailSequentPlayInfo value) throws IOException {
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.keys);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DetailSequentPlayInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }

                if (tag == 1) {
                    // Every tag-1 record appends one string, so keys "a" then "b" on the wire
                    // decode to the list [a, b].
                    builder.keys.add(ProtoAdapter.STRING.decode(reader));
                } else {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DetailSequentPlayInfo redact(DetailSequentPlayInfo value) {
            // Only unknown fields are dropped. The keys are plain strings with no nested message
            // to redact, so they pass through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<DetailSequentPlayInfo, Builder> {
        public List<String> keys = Internal.newMutableList();

        public Builder() {
        }

        public Builder keys(List<String> keys) {
            // Null elements are rejected, but the caller's list itself is kept by reference until
            // build() copies it.
            Internal.checkElementsNotNull(keys);
            this.keys = keys;
            return this;
        }

        @Override
        public DetailSequentPlayInfo build() {
            return new DetailSequentPlayInfo(this.keys, super.buildUnknownFields());
        }
    }
}
