/*
 * Describes a spacing element with a colour string, a height and a bottom padding as a Wire
 * protobuf message, together with any unknown wire fields. All three fields are optional and
 * nullable. Declaration order does not follow the tag numbers: color is tag 1, height is tag 2 and
 * bottomPadding is tag 3. Instances are immutable: newBuilder copies every value into a mutable
 * Builder, and build makes a fresh message. The adapter decodes tags into the builder and keeps
 * unknown ones raw. It writes non-null fields in tag order followed by the unknown bytes, and
 * encodedSize mirrors that output.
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

public final class SplitSpace extends Message<SplitSpace, SplitSpace.Builder> {
    public static final ProtoAdapter<SplitSpace> ADAPTER = new ProtoAdapter_SplitSpace();
    /**
     * Neither the constructor nor decode applies these defaults, so absent fields stay null.
     */
    public static final Integer DEFAULT_BOTTOMPADDING = 0;
    public static final Integer DEFAULT_HEIGHT = 0;
    private static final long serialVersionUID = 0;
    /**
     * Decoded with INT32, so negative values are accepted. The code here sets no range on height
     * or padding.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer bottomPadding;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String color;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer height;

    public SplitSpace(String color, Integer height, Integer bottomPadding) {
        this(color, height, bottomPadding, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SplitSpace)) {
            return false;
        }
        SplitSpace o = (SplitSpace) other;
        // Equality covers the unknown fields and all three values, and Internal.equals treats two
        // nulls as equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.color, o.color) && Internal.equals(this.height, o.height) && Internal.equals(this.bottomPadding, o.bottomPadding);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not computed yet.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int bottomPaddingHash = 0;
        // Fields are combined in the order color, height, bottomPadding, multiplying by 37 at each
        // step. Example: an unknown-fields hash of 0, a null color, height 10 and bottomPadding 4
        // give ((0 * 37 + 0) * 37 + 10) * 37 + 4 = 374.
        result = ((unknownFields().hashCode() * 37) + (this.color != null ? this.color.hashCode() : 0)) * 37;
        Integer height = this.height;
        result = (result + (height != null ? height.hashCode() : 0)) * 37;
        Integer bottomPadding = this.bottomPadding;
        if (bottomPadding != null) {
            bottomPaddingHash = bottomPadding.hashCode();
        }
        result = result + bottomPaddingHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.color != null) {
            sb.append(", color=");
            sb.append(this.color);
        }
        if (this.height != null) {
            sb.append(", height=");
            sb.append(this.height);
        }
        if (this.bottomPadding != null) {
            sb.append(", bottomPadding=");
            sb.append(this.bottomPadding);
        }
        // Each appended field begins with a comma and space. The helper receives offsets 0 and 2
        // along with the class prefix and closing brace.
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "SplitSpace{", '}');
    }

    public SplitSpace(String color, Integer height, Integer bottomPadding, ByteString byteString) {
        super(ADAPTER, byteString);
        this.color = color;
        this.height = height;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.color = this.color;
        builder.height = this.height;
        builder.bottomPadding = this.bottomPadding;
        // Unknown fields are copied as well, so a rebuilt message emits them again.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<SplitSpace, Builder> {
        public Integer bottomPadding;
        public String color;
        public Integer height;

        public Builder bottomPadding(Integer bottomPadding) {
            this.bottomPadding = bottomPadding;
            return this;
        }

        public Builder color(String color) {
            this.color = color;
            return this;
        }

        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        @Override
        public SplitSpace build() {
            return new SplitSpace(this.color, this.height, this.bottomPadding, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplitSpace extends ProtoAdapter<SplitSpace> {
        ProtoAdapter_SplitSpace() {
            super(FieldEncoding.LENGTH_DELIMITED, SplitSpace.class);
        }

        @Override
        public SplitSpace decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // A tag of -1 ends the loop. endMessage needs the token returned by beginMessage.
                int tag = reader.nextTag();
                if (tag != -1) {
                    if (tag != 1) {
                        if (tag != 2) {
                            if (tag != 3) {
                                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                // Other tags are stored raw with their encoding so that encode can
                                // write them back.
                                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            } else {
                                // Repeated tags overwrite, so the last value read wins for each
                                // field.
                                builder.bottomPadding(ProtoAdapter.INT32.decode(reader));
                            }
                        } else {
                            builder.height(ProtoAdapter.INT32.decode(reader));
                        }
                    } else {
                        builder.color(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, SplitSpace value) throws IOException {
            // Only null is skipped, so a height or padding of 0 and an empty colour are still
            // written. Output order is tag 1, tag 2, tag 3, then the unknown bytes.
            if (value.color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.color);
            }
            if (value.height != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.height);
            }
            if (value.bottomPadding != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.bottomPadding);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(SplitSpace value) {
            int bottomPaddingSize = 0;
            // Must equal the bytes that encode writes, because a parent uses this size for the
            // length prefix. Each null field adds 0.
            int size = (value.color != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.color) : 0) + (value.height != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.height) : 0);
            if (value.bottomPadding != null) {
                bottomPaddingSize = ProtoAdapter.INT32.encodedSizeWithTag(3, value.bottomPadding);
            }
            return size + bottomPaddingSize + value.unknownFields().size();
        }

        @Override
        public SplitSpace redact(SplitSpace value) {
            // No field is marked redacted, so redaction only clears the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
