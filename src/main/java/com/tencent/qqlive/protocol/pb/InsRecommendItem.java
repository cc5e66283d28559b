/*
 * Holds an image URL string (tag 1), a nested Title (tag 2), a nested ImageTagText (tag 3) and an
 * int32 (tag 4) as an immutable protobuf message. It comes with a mutable Builder and a private
 * codec. decode collects tags into a Builder before building. encode and encodedSize walk the same
 * four fields in tag order and must agree byte for byte. Unrecognised tags are kept in
 * unknownFields through decode, newBuilder, build and encode.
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

public final class InsRecommendItem extends Message<InsRecommendItem, InsRecommendItem.Builder> {
    /**
     * Passed to the superclass by the constructor, so base-class encoding uses the private adapter
     * below.
     */
    public static final ProtoAdapter<InsRecommendItem> ADAPTER = new ProtoAdapter_InsRecommendItem();

    public static final String DEFAULT_IMAGE_URL = "";

    public static final Integer DEFAULT_OPERATION_KEY = 0;

    private static final long serialVersionUID = 0L;

    /**
     * A null field is absent on the wire and is skipped by encode and encodedSize. An empty string
     * is not null, so it is still written as tag 1 with a zero length byte.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String image_url;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER",
        tag = 2
    )
    public final Title title;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER",
        tag = 3
    )
    public final ImageTagText button_info;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 4
    )
    public final Integer operation_key;

    public InsRecommendItem(String image_url, Title title, ImageTagText button_info, Integer operation_key) {
        this(image_url, title, button_info, operation_key, ByteString.EMPTY);
    }

    /**
     * The four-argument constructor delegates here with ByteString.EMPTY. unknownFields is kept so
     * unrecognised data is written back out by encode.
     */
    public InsRecommendItem(String image_url, Title title, ImageTagText button_info, Integer operation_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.image_url = image_url;
        this.title = title;
        this.button_info = button_info;
        this.operation_key = operation_key;
    }

    @Override
    public Builder newBuilder() {
        // Copies references, not nested contents, so the Title and ImageTagText objects end up
        // shared between the message and the builder.
        Builder builder = new Builder();
        builder.image_url = image_url;
        builder.title = title;
        builder.button_info = button_info;
        builder.operation_key = operation_key;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InsRecommendItem)) return false;
        InsRecommendItem o = (InsRecommendItem) other;
        // Compares unknown bytes first and then each field with a null-tolerant check, so two
        // instances with every field null and no unknown bytes are equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(image_url, o.image_url)
                && Internal.equals(title, o.title)
                && Internal.equals(button_info, o.button_info)
                && Internal.equals(operation_key, o.operation_key);
    }

    @Override
    public int hashCode() {
        // A cached result of 0 means not yet computed. Four fields are folded in with a multiplier
        // of 37, and a null contributes 0 at its position, so field order affects the result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (button_info != null ? button_info.hashCode() : 0);
            result = result * 37 + (operation_key != null ? operation_key.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field adds a two-character ", " before its name. The helper receives
        // offsets 0 and 2 together with the class prefix and closing brace.
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (title != null) builder.append(", title=").append(title);
        if (button_info != null) builder.append(", button_info=").append(button_info);
        if (operation_key != null) builder.append(", operation_key=").append(operation_key);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "InsRecommendItem{", '}');
    }

    /**
     * All fields are optional. The setters store whatever they receive, including null, and return
     * the builder for chaining.
     */
    public static final class Builder extends Message.Builder<InsRecommendItem, Builder> {
        public String image_url;

        public Title title;

        public ImageTagText button_info;

        public Integer operation_key;

        public Builder() {
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder title(Title title) {
            this.title = title;
            return this;
        }

        public Builder button_info(ImageTagText button_info) {
            this.button_info = button_info;
            return this;
        }

        public Builder operation_key(Integer operation_key) {
            this.operation_key = operation_key;
            return this;
        }

        @Override
        public InsRecommendItem build() {
            // Unknown bytes come from newBuilder's copy or from fields added during decode.
            return new InsRecommendItem(image_url, title, button_info, operation_key, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InsRecommendItem extends ProtoAdapter<InsRecommendItem> {
        ProtoAdapter_InsRecommendItem() {
            // LENGTH_DELIMITED is the wire type this message takes when nested inside another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, InsRecommendItem.class);
        }

        @Override
        public int encodedSize(InsRecommendItem value) {
            // Worked case: image_url "abc" costs 1 tag byte, 1 length byte and 3 UTF-8 bytes, so
            // 5. The length counts UTF-8 bytes, not chars, and a string of 128 bytes or more needs
            // a 2-byte length prefix. Nested Title and ImageTagText add a tag byte, a length
            // varint and their own encodedSize.
            return (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_url) : 0)
                    + (value.title != null ? Title.ADAPTER.encodedSizeWithTag(2, value.title) : 0)
                    + (value.button_info != null ? ImageTagText.ADAPTER.encodedSizeWithTag(3, value.button_info) : 0)
                    + (value.operation_key != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.operation_key) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InsRecommendItem value) throws IOException {
            if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url);
            if (value.title != null) Title.ADAPTER.encodeWithTag(writer, 2, value.title);
            if (value.button_info != null) ImageTagText.ADAPTER.encodeWithTag(writer, 3, value.button_info);
            if (value.operation_key != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.operation_key);
            // Raw unknown bytes carry their own tags and go after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InsRecommendItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token bounds this message inside the stream, and nextTag returns -1 at that
            // bound. The same token must go back to endMessage.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // A repeated tag overwrites the earlier value. For the nested tags 2 and
                        // 3, this also means a second occurrence replaces the first message
                        // instead of merging with it.
                        builder.image_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.title(Title.ADAPTER.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.button_info(ImageTagText.ADAPTER.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.operation_key(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    default: {
                        // Tags outside 1 to 4 are decoded by the raw adapter for their wire type
                        // and recorded, so re-encoding reproduces them.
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
        public InsRecommendItem redact(InsRecommendItem value) {
            Builder builder = value.newBuilder();
            // Title and ImageTagText are redacted through their own adapters. image_url and
            // operation_key are kept unchanged, and unknown bytes are removed.
            if (builder.title != null) builder.title = Title.ADAPTER.redact(builder.title);
            if (builder.button_info != null) builder.button_info = ImageTagText.ADAPTER.redact(builder.button_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
