/*
 * Carries three optional strings, a title, a sub-title and an image URL under tags 1 to 3, as an
 * immutable Wire protobuf message. The nested adapter decodes by reading tags into a Builder and
 * calling build. It encodes each non-null string in tag order, followed by any unknown-field
 * bytes. newBuilder copies the strings and unknown bytes back, so a decode, edit and encode round
 * trip keeps unrecognized tags. equals and hashCode include the unknown bytes, and toString lists
 * only non-null fields.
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

public final class MileStoneItem extends Message<MileStoneItem, MileStoneItem.Builder> {
    /**
     * Codec handed to the Message base and used for all encoding, decoding and redaction of this
     * type.
     */
    public static final ProtoAdapter<MileStoneItem> ADAPTER = new ProtoAdapter_MileStoneItem();

    /**
     * None of the three string defaults is applied by this class; missing strings remain null.
     */
    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_SUB_TITLE = "";

    public static final String DEFAULT_IMAGE_URL = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url;

    public MileStoneItem(String title, String sub_title, String image_url) {
        // Starts with an empty unknown-field byte string.
        this(title, sub_title, image_url, ByteString.EMPTY);
    }

    public MileStoneItem(String title, String sub_title, String image_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.sub_title = sub_title;
        this.image_url = image_url;
    }

    @Override
    public Builder newBuilder() {
        MileStoneItem.Builder builder = new MileStoneItem.Builder();
        builder.title = title;
        builder.sub_title = sub_title;
        builder.image_url = image_url;
        // Unknown bytes move into the builder so they survive a rebuild unless redact clears them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MileStoneItem)) return false;
        MileStoneItem o = (MileStoneItem) other;
        // Messages that differ only in unknown bytes are unequal; two null strings compare equal
        // through Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(sub_title, o.sub_title)
                && Internal.equals(image_url, o.image_url);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A hash computed as 0 is stored as 0, which reads as not yet computed, so it is
        // recomputed each time.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Running value * 37 plus the field's hash, null giving 0; e.g. a running value of 3
            // and a title hash of 10 give 3*37+10 = 121.
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each non-null field adds ", name=value", and the leading separator is handled in the
        // final LogStringUtil call.
        if (title != null) builder.append(", title=").append(title);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (image_url != null) builder.append(", image_url=").append(image_url);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "MileStoneItem{", '}');
    }

    private static final class ProtoAdapter_MileStoneItem extends ProtoAdapter<MileStoneItem> {
        ProtoAdapter_MileStoneItem() {
            super(FieldEncoding.LENGTH_DELIMITED, MileStoneItem.class);
        }

        @Override
        public int encodedSize(MileStoneItem value) {
            // Mirrors encode byte for byte, since a nested copy's length prefix is taken from this
            // total; e.g. a 5-byte sub_title costs 1 key byte + 1 length byte + 5 = 7.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title) : 0)
                    + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.image_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MileStoneItem value) throws IOException {
            // Null strings write nothing at all, so absent and never-set fields look the same on
            // the wire.
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
            if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.image_url);
            // Unknown bytes come last and already hold their own tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MileStoneItem decode(ProtoReader reader) throws IOException {
            MileStoneItem.Builder builder = new MileStoneItem.Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1. A repeated tag overwrites the earlier value through
            // the setter.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.sub_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.image_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
                        // Tags other than 1 to 3 are read raw by wire type and kept as unknown
                        // fields for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Uses the token from beginMessage to close this message's scope.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MileStoneItem redact(MileStoneItem value) {
            // No field goes to another adapter for redaction: all three strings stay, and only the
            // unknown fields are removed.
            MileStoneItem.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<MileStoneItem, MileStoneItem.Builder> {
        public String title;

        public String sub_title;

        public String image_url;

        /**
         * Setters chain and accept null, which leaves the field absent on encode.
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        @Override
        public MileStoneItem build() {
            // buildUnknownFields supplies whatever unknown bytes the builder collected.
            return new MileStoneItem(title, sub_title, image_url, super.buildUnknownFields());
        }
    }
}
