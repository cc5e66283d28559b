/*
 * Immutable protobuf message with three optional string fields on wire tags 1, 2 and 3, any of
 * which may be null. The Builder gathers values and build() freezes them into an instance. The
 * nested adapter converts between instances and the wire format: decode fills a Builder tag by
 * tag, while encodedSize and encode walk the same non-null fields in the same order. Unrecognized
 * tags are kept as unknown fields, so a decode and re-encode round trip preserves them. The hash
 * code is computed lazily and cached in the inherited hashCode field.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_hotsearch;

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

public final class HotAnimationStarsInfo extends Message<HotAnimationStarsInfo, HotAnimationStarsInfo.Builder> {
    /**
     * Shared adapter handed to every instance through the super constructor; it is declared before
     * any instance can exist, so it is never null when an instance is built.
     */
    public static final ProtoAdapter<HotAnimationStarsInfo> ADAPTER = new ProtoAdapter_HotAnimationStarsInfo();

    public static final String DEFAULT_ANIMATION_STARS_ID = "";

    public static final String DEFAULT_ANIMATION_STARS_NAME = "";

    public static final String DEFAULT_ANIMATION_STARS_PIC = "";

    private static final long serialVersionUID = 0L;

    /**
     * The tag number, not the field name, identifies this value on the wire; renumbering breaks
     * compatibility with data that is already encoded.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
    tag = 1
    )
    public final String animation_stars_name;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
    tag = 2
    )
    public final String animation_stars_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
    tag = 3
    )
    public final String animation_stars_pic;

    public HotAnimationStarsInfo(String animation_stars_name, String animation_stars_id, String animation_stars_pic) {
        // Convenience form for instances with no unknown fields, passing an empty ByteString
        // rather than null.
        this(animation_stars_name, animation_stars_id, animation_stars_pic, ByteString.EMPTY);
    }

    public HotAnimationStarsInfo(String animation_stars_name, String animation_stars_id, String animation_stars_pic, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.animation_stars_name = animation_stars_name;
        this.animation_stars_id = animation_stars_id;
        this.animation_stars_pic = animation_stars_pic;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.animation_stars_name = animation_stars_name;
        builder.animation_stars_id = animation_stars_id;
        builder.animation_stars_pic = animation_stars_pic;
        // Copying the unknown fields means a message rebuilt from this builder re-encodes the tags
        // this class does not recognize.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HotAnimationStarsInfo)) return false;
        HotAnimationStarsInfo o = (HotAnimationStarsInfo) other;
        // Unknown fields take part in equality. Internal.equals treats two nulls as equal, so two
        // messages with the same unset fields compare equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(animation_stars_name, o.animation_stars_name)
                && Internal.equals(animation_stars_id, o.animation_stars_id)
                && Internal.equals(animation_stars_pic, o.animation_stars_pic);
    }

    @Override
    public int hashCode() {
        // Zero marks the value as not yet computed. A genuine result of 0 is recomputed on each
        // call but is still correct, and the field values never change after construction, so
        // caching is sound.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (animation_stars_name != null ? animation_stars_name.hashCode() : 0);
            result = result * 37 + (animation_stars_id != null ? animation_stars_id.hashCode() : 0);
            result = result * 37 + (animation_stars_pic != null ? animation_stars_pic.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (animation_stars_name != null) builder.append(", animation_stars_name=").append(animation_stars_name);
        if (animation_stars_id != null) builder.append(", animation_stars_id=").append(animation_stars_id);
        if (animation_stars_pic != null) builder.append(", animation_stars_pic=").append(animation_stars_pic);
        // Each present field is appended with a leading ", ". The helper receives the range 0 to
        // 2, the class prefix and the closing brace to shape the result around the first entry.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "HotAnimationStarsInfo{", '}');
    }

    public static final class Builder extends Message.Builder<HotAnimationStarsInfo, Builder> {
        public String animation_stars_name;

        public String animation_stars_id;

        public String animation_stars_pic;

        public Builder animation_stars_name(String animation_stars_name) {
            this.animation_stars_name = animation_stars_name;
            return this;
        }

        public Builder animation_stars_id(String animation_stars_id) {
            this.animation_stars_id = animation_stars_id;
            return this;
        }

        public Builder animation_stars_pic(String animation_stars_pic) {
            this.animation_stars_pic = animation_stars_pic;
            return this;
        }

        @Override
        public HotAnimationStarsInfo build() {
            // buildUnknownFields gathers whatever addUnknownField or addUnknownFields collected,
            // so decoded unknown tags reach the new instance.
            return new HotAnimationStarsInfo(animation_stars_name, animation_stars_id, animation_stars_pic, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HotAnimationStarsInfo extends ProtoAdapter<HotAnimationStarsInfo> {
        ProtoAdapter_HotAnimationStarsInfo() {
            // LENGTH_DELIMITED because an embedded message is written as a length-prefixed byte
            // block.
            super(FieldEncoding.LENGTH_DELIMITED, HotAnimationStarsInfo.class);
        }

        @Override
        public int encodedSize(HotAnimationStarsInfo value) {
            // This must equal exactly what encode writes. Null fields add 0. For example, name
            // "ab" adds 1 key byte, 1 length byte and 2 data bytes, giving 4.
            return (value.animation_stars_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.animation_stars_name) : 0)
                    + (value.animation_stars_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.animation_stars_id) : 0)
                    + (value.animation_stars_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.animation_stars_pic) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HotAnimationStarsInfo value) throws IOException {
            if (value.animation_stars_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.animation_stars_name);
            if (value.animation_stars_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.animation_stars_id);
            if (value.animation_stars_pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.animation_stars_pic);
            // Unknown fields are written back as raw bytes after the known ones, matching their
            // share in encodedSize.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HotAnimationStarsInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage. nextTag returns -1 once
            // this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag repeats in the input, the later value overwrites the earlier one.
                    case 1: builder.animation_stars_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.animation_stars_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.animation_stars_pic(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read with the adapter for its wire encoding so
                        // the reader advances past it, and the value is stored rather than
                        // dropped.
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
        public HotAnimationStarsInfo redact(HotAnimationStarsInfo value) {
            Builder builder = value.newBuilder();
            // Redaction only clears unknown fields; all three strings are kept because none is
            // marked as redacted.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
