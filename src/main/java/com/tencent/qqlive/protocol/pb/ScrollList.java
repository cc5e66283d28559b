/*
 * Carries three optional text targets as an immutable protobuf message serialized by the Wire
 * runtime. The nested adapter writes each non-null value under tags 1 to 3, then any retained
 * unknown bytes. Decode fills a Builder tag by tag, and build() creates the instance. newBuilder
 * turns an instance back into a Builder for making edited copies. The DEFAULT constants are not
 * used by this code, so an absent field reads as null.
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

public final class ScrollList extends Message<ScrollList, ScrollList.Builder> {
    public static final ProtoAdapter<ScrollList> ADAPTER = new ProtoAdapter_ScrollList();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TARGET_MODULE_ID = "";

    public static final String DEFAULT_TARGET_SECTION_ID = "";

    public static final String DEFAULT_TARGET_BLOCK_INFO = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String target_module_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String target_section_id;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String target_block_info;

    public ScrollList(String target_module_id, String target_section_id, String target_block_info) {
        this(target_module_id, target_section_id, target_block_info, ByteString.EMPTY);
    }

    /**
     * Builder.build, and so decode, uses this constructor; encode writes the unknownFields bytes
     * back out after the known fields.
     */
    public ScrollList(String target_module_id, String target_section_id, String target_block_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.target_module_id = target_module_id;
        this.target_section_id = target_section_id;
        this.target_block_info = target_block_info;
    }

    @Override
    public Builder newBuilder() {
        // Copies all three fields and the unknown bytes, so an unchanged builder builds an equal
        // message.
        Builder builder = new Builder();
        builder.target_module_id = target_module_id;
        builder.target_section_id = target_section_id;
        builder.target_block_info = target_block_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ScrollList)) return false;
        ScrollList o = (ScrollList) other;
        // Unknown bytes are compared as well as the three fields; Internal.equals treats two nulls
        // as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(target_module_id, o.target_module_id)
                && Internal.equals(target_section_id, o.target_section_id)
                && Internal.equals(target_block_info, o.target_block_info);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not computed yet. With unknown
        // hash u and field hashes a, b and c, the result is ((u*37+a)*37+b)*37+c, with null
        // counting as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (target_module_id != null ? target_module_id.hashCode() : 0);
            result = result * 37 + (target_section_id != null ? target_section_id.hashCode() : 0);
            result = result * 37 + (target_block_info != null ? target_block_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Lists only non-null fields, each behind a ", " separator whose two-character width
        // matches the 0 and 2 passed to the helper.
        if (target_module_id != null) builder.append(", target_module_id=").append(target_module_id);
        if (target_section_id != null) builder.append(", target_section_id=").append(target_section_id);
        if (target_block_info != null) builder.append(", target_block_info=").append(target_block_info);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ScrollList{", '}');
    }

    public static final class Builder extends Message.Builder<ScrollList, Builder> {
        public String target_module_id;

        public String target_section_id;

        public String target_block_info;

        public Builder() {
        }

        public Builder target_module_id(String target_module_id) {
            this.target_module_id = target_module_id;
            return this;
        }

        public Builder target_section_id(String target_section_id) {
            this.target_section_id = target_section_id;
            return this;
        }

        public Builder target_block_info(String target_block_info) {
            this.target_block_info = target_block_info;
            return this;
        }

        @Override
        public ScrollList build() {
            return new ScrollList(target_module_id, target_section_id, target_block_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ScrollList extends ProtoAdapter<ScrollList> {
        ProtoAdapter_ScrollList() {
            // LENGTH_DELIMITED is the framing used when a ScrollList is nested in another message.
            super(FieldEncoding.LENGTH_DELIMITED, ScrollList.class);
        }

        @Override
        public int encodedSize(ScrollList value) {
            // Must equal the bytes encode writes. Each non-null field costs one key byte for tags
            // 1 to 3, a length prefix and its UTF-8 bytes, so a 10-byte ASCII value costs 1+1+10 =
            // 12; the unknown bytes add their raw size.
            return (value.target_module_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.target_module_id) : 0)
                    + (value.target_section_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.target_section_id) : 0)
                    + (value.target_block_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.target_block_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ScrollList value) throws IOException {
            // Fields go out in tag order with null ones skipped, then the unknown bytes unchanged.
            if (value.target_module_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.target_module_id);
            if (value.target_section_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.target_section_id);
            if (value.target_block_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.target_block_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ScrollList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, and the token from
            // beginMessage must go to endMessage after the loop. A tag seen twice overwrites the
            // earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.target_module_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.target_section_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.target_block_info(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read by wire type and kept rather than rejected,
                        // so they survive a decode and re-encode.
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
        public ScrollList redact(ScrollList value) {
            // Keeps the three fields and drops only the unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
