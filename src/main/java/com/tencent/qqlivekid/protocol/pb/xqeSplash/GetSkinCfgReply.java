/*
 * Carries a repeated list of SkinCfgItem messages as a Wire protobuf message under field tag 1.
 * Callers fill a Builder, and build() freezes its list into the message. The nested adapter,
 * published as ADAPTER, decodes wire bytes through a Builder and encodes the list followed by any
 * unknown fields the message kept. newBuilder() goes the other way, copying the list and unknown
 * fields back into a mutable Builder so that a changed copy can be built.
 */
package com.tencent.qqlivekid.protocol.pb.xqeSplash;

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

public final class GetSkinCfgReply extends Message<GetSkinCfgReply, GetSkinCfgReply.Builder> {
    public static final ProtoAdapter<GetSkinCfgReply> ADAPTER;
    private static final long serialVersionUID = 0L;
    @WireField(adapter = "com.tencent.qqlivekid.protocol.pb.xqeSplash.SkinCfgItem#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<SkinCfgItem> skin_list;

    public static final class Builder extends Message.Builder<GetSkinCfgReply, Builder> {
        /**
         * Starts as an empty list rather than null, so decode can append items directly and an
         * absent field yields an empty list.
         */
        public List<SkinCfgItem> skin_list = Internal.newMutableList();

        public Builder skin_list(List<SkinCfgItem> skin_list) {
            // Fails here on a null element, before build() copies the list.
            Internal.checkElementsNotNull(skin_list);
            // The caller's list is held by reference until build(), so changes made to it before
            // then still reach the built message.
            this.skin_list = skin_list;
            return this;
        }

        @Override
        public GetSkinCfgReply build() {
            return new GetSkinCfgReply(this.skin_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetSkinCfgReply extends ProtoAdapter<GetSkinCfgReply> {
        ProtoAdapter_GetSkinCfgReply() {
            super(FieldEncoding.LENGTH_DELIMITED, GetSkinCfgReply.class);
        }

        public int encodedSize(GetSkinCfgReply value) {
            // Must equal the byte count encode writes: each item with its own tag and length
            // prefix, plus the raw unknown-field bytes.
            return SkinCfgItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.skin_list) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetSkinCfgReply value) throws IOException {
            SkinCfgItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.skin_list);
            writer.writeBytes(value.unknownFields());
        }

        public GetSkinCfgReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // -1 marks the end of this message's bytes; endMessage must get the token from
                // beginMessage before the builder is built.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Any other tag is kept as an unknown field, so re-encoding writes those bytes
                    // back after skin_list instead of losing them.
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-1 record holds one item, so a list of three arrives as three
                    // records and is appended in arrival order.
                    builder.skin_list.add(SkinCfgItem.ADAPTER.decode(reader));
                }
            }
        }

        public GetSkinCfgReply redact(GetSkinCfgReply value) {
            Builder builder = value.newBuilder();
            // Swaps each item for its redacted form, then drops the unknown fields because their
            // contents can't be inspected.
            Internal.redactElements(builder.skin_list, SkinCfgItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    static {
        ProtoAdapter_GetSkinCfgReply protoAdapter_GetSkinCfgReply = new ProtoAdapter_GetSkinCfgReply();
        ADAPTER = protoAdapter_GetSkinCfgReply;
    }

    public GetSkinCfgReply(List<SkinCfgItem> skin_list) {
        this(skin_list, ByteString.EMPTY);
    }

    public GetSkinCfgReply(List<SkinCfgItem> skin_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stores an unmodifiable copy, so the message stays fixed even if the list passed in
        // changes later.
        this.skin_list = Internal.immutableCopyOf("skin_list", skin_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.skin_list = Internal.copyOf("skin_list", this.skin_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetSkinCfgReply)) {
            return false;
        }
        GetSkinCfgReply o = (GetSkinCfgReply) other;
        if (!unknownFields().equals(o.unknownFields()) || !this.skin_list.equals(o.skin_list)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // 0 means not yet computed; a hash that really works out to 0 is simply recomputed on
        // every call.
        if (result != 0) {
            return result;
        }
        result = (unknownFields().hashCode() * 37) + this.skin_list.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.skin_list.isEmpty()) {
            builder.append(", skin_list=");
            builder.append(this.skin_list);
        }
        // Overwrites the leading ", " of the first field: two items give
        // GetSkinCfgReply{skin_list=[a, b]}, and an empty list gives GetSkinCfgReply{}.
        StringBuilder replace = builder.replace(0, 2, "GetSkinCfgReply{");
        replace.append('}');
        return replace.toString();
    }
}
