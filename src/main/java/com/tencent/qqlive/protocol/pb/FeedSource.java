/*
 * Defines one related-tag source entry: a SourceType enum value, two strings and an optional
 * Operation message, with a Builder and a protobuf adapter that read and write it. Decode maps
 * field numbers 1 to 4 onto the Builder and finishes with build(). Encode and encodedSize walk the
 * same four fields in the same order and skip any that are null. An enum number that the enum does
 * not define is not lost: it is moved into the unknown fields and written back on encode.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class FeedSource extends Message<FeedSource, FeedSource.Builder> {
    public static final ProtoAdapter<FeedSource> ADAPTER = new ProtoAdapter_FeedSource();

    private static final long serialVersionUID = 0L;

    /**
     * No shown code applies these DEFAULT_ constants. The constructor stores whatever it receives,
     * so a field absent from the input stays null rather than taking its default.
     */
    public static final SourceType DEFAULT_TYPE = SourceType.SOURCE_TYPE_DEFAULT;

    public static final String DEFAULT_TEXT = "";

    public static final String DEFAULT_IMAGE_URL = "";

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.FeedSource$SourceType#ADAPTER"
    )
    public final SourceType type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
    )
    public final Operation operation;

    public FeedSource(SourceType type, String text, String image_url, Operation operation) {
        // Convenience form with no unknown fields, for building an entry in code rather than from
        // bytes.
        this(type, text, image_url, operation, ByteString.EMPTY);
    }

    public FeedSource(SourceType type, String text, String image_url, Operation operation, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.text = text;
        this.image_url = image_url;
        this.operation = operation;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        builder.text = text;
        builder.image_url = image_url;
        builder.operation = operation;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedSource)) return false;
        FeedSource o = (FeedSource) other;
        // Unknown fields take part in equality, so two entries with the same visible fields but
        // different unrecognised data are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(type, o.type)
                && Internal.equals(text, o.text)
                && Internal.equals(image_url, o.image_url)
                && Internal.equals(operation, o.operation);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Each field is mixed in as result*37 plus its hash, with a null counting as 0 and int
            // overflow wrapping. With all four fields null, the result is the unknown-field hash
            // multiplied by 37 four times, that is by 1,874,161.
            result = unknownFields().hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (text != null ? text.hashCode() : 0);
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only null fields are skipped, so an empty text or image_url string still produces a
        // segment; the span 0 to 2 covers the leading ", " of the first segment.
        if (type != null) builder.append(", type=").append(type);
        if (text != null) builder.append(", text=").append(text);
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (operation != null) builder.append(", operation=").append(operation);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedSource{", '}');
    }

    public static final class Builder extends Message.Builder<FeedSource, Builder> {
        public SourceType type;

        public String text;

        public String image_url;

        public Operation operation;

        /**
         * No field is preset, so any field left unset builds to null.
         */
        public Builder() {
        }

        public Builder type(SourceType type) {
            this.type = type;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        @Override
        public FeedSource build() {
            // Unknown fields gathered by addUnknownField during decode are turned into bytes here
            // by the base builder.
            return new FeedSource(type, text, image_url, operation, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedSource extends ProtoAdapter<FeedSource> {
        ProtoAdapter_FeedSource() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedSource.class);
        }

        @Override
        public int encodedSize(FeedSource value) {
            // Null fields contribute 0 bytes, including a null type, so an unset enum is omitted
            // from the output entirely.
            return (value.type != null ? SourceType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
                    + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.text) : 0)
                    + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.image_url) : 0)
                    + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(4, value.operation) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedSource value) throws IOException {
            if (value.type != null) SourceType.ADAPTER.encodeWithTag(writer, 1, value.type);
            if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
            if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.image_url);
            if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 4, value.operation);
            // Unknown fields, including any enum number kept during decode, are written after the
            // four known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FeedSource decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag signals the end of this message with -1; a repeated tag simply
            // replaces the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            // The enum adapter throws EnumConstantNotFoundException when fromValue
                            // yields no constant. The raw number is then kept as a varint unknown
                            // field under tag 1, so re-encoding writes it back. For example, a
                            // value of 7 leaves type unset and reappears in the output.
                            builder.type(SourceType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.text(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.operation(Operation.ADAPTER.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and kept as
                        // an unknown field.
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
        public FeedSource redact(FeedSource value) {
            // Only the Operation is redacted recursively; type, text and image_url are kept as
            // they are. Unknown fields are cleared, and that includes any preserved unknown enum
            // number.
            Builder builder = value.newBuilder();
            if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The numbers are the wire values for field 1: getValue supplies them when encoding, and the
     * adapter made by newEnumAdapter maps them back when decoding.
     */
    public enum SourceType implements WireEnum {
        SOURCE_TYPE_DEFAULT(0),

        SOURCE_TYPE_TEXT(1),

        SOURCE_TYPE_VIDEO(2);

        public static final ProtoAdapter<SourceType> ADAPTER = ProtoAdapter.newEnumAdapter(SourceType.class);

        private final int value;

        SourceType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Returns null for any number outside 0 to 2, such as 3 or -1, and that null is what makes
         * decode treat the number as unknown.
         */
        public static SourceType fromValue(int value) {
            switch (value) {
                case 0: return SOURCE_TYPE_DEFAULT;
                case 1: return SOURCE_TYPE_TEXT;
                case 2: return SOURCE_TYPE_VIDEO;
                default: return null;
            }
        }
    }
}
