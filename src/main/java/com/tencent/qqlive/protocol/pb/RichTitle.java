/*
 * Defines an immutable protobuf message for a title made of a nested Title message plus optional
 * left and right image strings. ADAPTER decodes tagged fields into a Builder, handing tag 1 to
 * Title.ADAPTER, and encodes the non-null fields followed by the kept unknown fields. newBuilder
 * and Builder.build turn an instance into a builder and back so a modified copy can be made.
 * equals, hashCode and redact all reach into the nested title.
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
 * 详细标题
 */
public final class RichTitle extends Message<RichTitle, RichTitle.Builder> {
    /**
     * Shared codec for this message, passed to the Message superclass by the constructor.
     */
    public static final ProtoAdapter<RichTitle> ADAPTER = new ProtoAdapter_RichTitle();

    private static final long serialVersionUID = 0L;

    /**
     * Defaults for the image strings; they are not applied anywhere in this class, so an absent
     * image stays null.
     */
    public static final String DEFAULT_LEFT_IMAGE = "";

    public static final String DEFAULT_RIGHT_IMAGE = "";

    /**
     * 主标题
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER"
    )
    public final Title title;

    /**
     * 左图片
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String left_image;

    /**
     * 右图片
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String right_image;

    public RichTitle(Title title, String left_image, String right_image) {
        // Starts with no unknown fields.
        this(title, left_image, right_image, ByteString.EMPTY);
    }

    public RichTitle(Title title, String left_image, String right_image, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.left_image = left_image;
        this.right_image = right_image;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.left_image = left_image;
        builder.right_image = right_image;
        // Unknown fields are copied too, so an unchanged builder builds an equal message; the
        // nested title is shared, not copied.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RichTitle)) return false;
        RichTitle o = (RichTitle) other;
        // Equality also requires equal unknown fields and delegates to the nested Title's equals;
        // Internal.equals tolerates null on either side.
        return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(left_image, o.left_image)
        && Internal.equals(right_image, o.right_image);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field with 0 meaning not computed; the nested title's
        // own hashCode is folded in, and a null field adds 0 before the multiplication by 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (left_image != null ? left_image.hashCode() : 0);
            result = result * 37 + (right_image != null ? right_image.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The title is printed through its own toString, and absent fields are skipped.
        if (title != null) builder.append(", title=").append(title);
        if (left_image != null) builder.append(", left_image=").append(left_image);
        if (right_image != null) builder.append(", right_image=").append(right_image);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RichTitle{", '}');
    }

    public static final class Builder extends Message.Builder<RichTitle, Builder> {
        public Title title;

        public String left_image;

        public String right_image;

        public Builder() {
        }

        /**
         * 主标题
         */
        public Builder title(Title title) {
            this.title = title;
            return this;
        }

        /**
         * 左图片
         */
        public Builder left_image(String left_image) {
            this.left_image = left_image;
            return this;
        }

        /**
         * 右图片
         */
        public Builder right_image(String right_image) {
            this.right_image = right_image;
            return this;
        }

        @Override
        public RichTitle build() {
            // Unknown data gathered by decode or newBuilder goes into the built message.
            return new RichTitle(title, left_image, right_image, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RichTitle extends ProtoAdapter<RichTitle> {
        ProtoAdapter_RichTitle() {
            super(FieldEncoding.LENGTH_DELIMITED, RichTitle.class);
        }

        @Override
        public int encodedSize(RichTitle value) {
            // Title.ADAPTER.encodedSizeWithTag counts the nested message's tag and length prefix;
            // left_image "abc" under tag 2 costs 1 + 1 + 3 = 5 bytes.
            return (value.title != null ? Title.ADAPTER.encodedSizeWithTag(1, value.title) : 0)
                    + (value.left_image != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.left_image) : 0)
                    + (value.right_image != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.right_image) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RichTitle value) throws IOException {
            if (value.title != null) Title.ADAPTER.encodeWithTag(writer, 1, value.title);
            if (value.left_image != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.left_image);
            if (value.right_image != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.right_image);
            // Unknown fields follow the known ones, so fields this class does not know survive a
            // round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RichTitle decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reading stops when nextTag returns -1; a repeated tag replaces the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // The nested title is decoded by its own adapter, which consumes exactly its
                    // length-delimited bytes.
                    case 1: builder.title(Title.ADAPTER.decode(reader)); break;
                    case 2: builder.left_image(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.right_image(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and kept as an unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must pair with the token from beginMessage to close this message's region.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RichTitle redact(RichTitle value) {
            Builder builder = value.newBuilder();
            // The nested title is redacted through its own adapter, so its unknown fields are
            // cleared too; a null title stays null.
            if (builder.title != null) builder.title = Title.ADAPTER.redact(builder.title);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
