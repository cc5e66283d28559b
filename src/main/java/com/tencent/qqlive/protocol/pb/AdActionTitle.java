/*
 * Wire protobuf message of up to four optional strings under tags 1 to 4, plus any unknown fields.
 * A Builder collects the strings, either from its setters or from
 * ProtoAdapter_AdActionTitle.decode, and build turns them into an immutable instance. encode and
 * encodedSize walk the same four tags in order and skip nulls. AdActionButton embeds this message
 * as its tag-1 field and redacts it through this adapter.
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

public final class AdActionTitle extends Message<AdActionTitle, AdActionTitle.Builder> {
    public static final ProtoAdapter<AdActionTitle> ADAPTER = new ProtoAdapter_AdActionTitle();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_FIRST_TITLE = "";

    public static final String DEFAULT_SECOND_TITLE = "";

    public static final String DEFAULT_THIRD_TITLE = "";

    public static final String DEFAULT_FOURTH_TITLE = "";

    /**
     * Tags 1 to 4 are the titles' identity on the wire; renumbering them would send existing bytes
     * into the wrong field or into unknown fields.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String first_title;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String second_title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String third_title;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String fourth_title;

    public AdActionTitle(String first_title, String second_title, String third_title, String fourth_title) {
        this(first_title, second_title, third_title, fourth_title, ByteString.EMPTY);
    }

    /**
     * Stores each string as given, including null, which every other method here treats as an
     * absent field.
     */
    public AdActionTitle(String first_title, String second_title, String third_title, String fourth_title, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.first_title = first_title;
        this.second_title = second_title;
        this.third_title = third_title;
        this.fourth_title = fourth_title;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies all four titles and the unknown bytes, so building an unchanged builder yields a
        // message equal to this one.
        builder.first_title = first_title;
        builder.second_title = second_title;
        builder.third_title = third_title;
        builder.fourth_title = fourth_title;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdActionTitle)) return false;
        AdActionTitle o = (AdActionTitle) other;
        // Fields are compared by position, so the same text under first_title in one message and
        // under second_title in another does not count as equal. Differing unknown bytes also make
        // two messages unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(first_title, o.first_title)
                && Internal.equals(second_title, o.second_title)
                && Internal.equals(third_title, o.third_title)
                && Internal.equals(fourth_title, o.fourth_title);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Each field is folded in as result*37 plus its hash, with null counting as 0, and int
            // overflow simply wraps. For unknown bytes hashing to 1, first_title "a" (hash 97) and
            // the rest null, the steps give 134, 4958, 183446 and then 6787502.
            result = unknownFields().hashCode();
            result = result * 37 + (first_title != null ? first_title.hashCode() : 0);
            result = result * 37 + (second_title != null ? second_title.hashCode() : 0);
            result = result * 37 + (third_title != null ? third_title.hashCode() : 0);
            result = result * 37 + (fourth_title != null ? fourth_title.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null titles are left out, and each present one is written with a leading comma
        // separator.
        if (first_title != null) builder.append(", first_title=").append(first_title);
        if (second_title != null) builder.append(", second_title=").append(second_title);
        if (third_title != null) builder.append(", third_title=").append(third_title);
        if (fourth_title != null) builder.append(", fourth_title=").append(fourth_title);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdActionTitle{", '}');
    }

    public static final class Builder extends Message.Builder<AdActionTitle, Builder> {
        public String first_title;

        public String second_title;

        public String third_title;

        public String fourth_title;

        public Builder() {
        }

        /**
         * Each setter returns the builder for chaining and accepts null, which clears that field.
         */
        public Builder first_title(String first_title) {
            this.first_title = first_title;
            return this;
        }

        public Builder second_title(String second_title) {
            this.second_title = second_title;
            return this;
        }

        public Builder third_title(String third_title) {
            this.third_title = third_title;
            return this;
        }

        public Builder fourth_title(String fourth_title) {
            this.fourth_title = fourth_title;
            return this;
        }

        @Override
        public AdActionTitle build() {
            return new AdActionTitle(first_title, second_title, third_title, fourth_title, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdActionTitle extends ProtoAdapter<AdActionTitle> {
        ProtoAdapter_AdActionTitle() {
            super(FieldEncoding.LENGTH_DELIMITED, AdActionTitle.class);
        }

        @Override
        public int encodedSize(AdActionTitle value) {
            // Each present title costs a one-byte key, a varint length and its UTF-8 bytes.
            // first_title "ab" adds 1+1+2 = 4. A 200-byte title adds 1+2+200 = 203, because a
            // length over 127 needs two varint bytes.
            return (value.first_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.first_title) : 0)
                    + (value.second_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.second_title) : 0)
                    + (value.third_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.third_title) : 0)
                    + (value.fourth_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.fourth_title) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdActionTitle value) throws IOException {
            // Writes the tags in ascending order and then the unknown bytes; encodedSize must sum
            // exactly these same parts.
            if (value.first_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.first_title);
            if (value.second_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.second_title);
            if (value.third_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.third_title);
            if (value.fourth_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.fourth_title);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdActionTitle decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1. A title whose tag never appears stays null in the
            // builder.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag repeats, only its last value survives, because each setter
                    // overwrites the one before.
                    case 1: builder.first_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.second_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.third_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.fourth_title(ProtoAdapter.STRING.decode(reader)); break;
                    // Tags this class does not know are read in their own wire encoding and kept,
                    // so encode writes them back after the four titles.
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
        public AdActionTitle redact(AdActionTitle value) {
            // Only the unknown bytes are dropped; all four titles pass through redaction
            // unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
