/*
 * Holds a poster of up to five optional text values (a title, three image addresses and a count
 * text) as an immutable Wire protobuf message with string tags 1 to 5. The nested adapter turns
 * wire bytes into a Builder and then into the message, and writes it back in tag order. Any tag it
 * does not know is kept as raw bytes in unknownFields, so a decode-then-encode round trip does not
 * lose data. The Builder is the mutable side: newBuilder copies a message into one, and build()
 * freezes it again.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class TopicCoverPoster extends Message<TopicCoverPoster, TopicCoverPoster.Builder> {
    /**
     * Shared codec for this type; the Message base class is given it in the constructor, so every
     * instance encodes and decodes through this single object.
     */
    public static final ProtoAdapter<TopicCoverPoster> ADAPTER = new ProtoAdapter_TopicCoverPoster();

    private static final long serialVersionUID = 0L;

    /**
     * The constructor does not apply these defaults: a field absent from the wire stays null in
     * the built message, and the "" values here are only what callers may choose to fall back to.
     */
    public static final String DEFAULT_COUNT_TEXT = "";

    public static final String DEFAULT_IMAGE_URL = "";

    public static final String DEFAULT_SUB_IMAGE_URL = "";

    public static final String DEFAULT_THIRD_IMAGE_URL = "";

    public static final String DEFAULT_TITLE = "";

    /**
     * 计数文本
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String count_text;

    /**
     * 图地址
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String image_url;

    /**
     * 副图地址
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String sub_image_url;

    /**
     * 图地址
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String third_image_url;

    /**
     * 主标题
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String title;

    public TopicCoverPoster(String title, String image_url,
            String sub_image_url, String third_image_url, String count_text) {
        // Convenience form for messages built by hand, with no unknown wire data attached.
        this(title, image_url, sub_image_url, third_image_url, count_text, ByteString.EMPTY);
    }

    public TopicCoverPoster(String title, String image_url,
            String sub_image_url, String third_image_url, String count_text,
            ByteString unknownFields) {
        // The base class keeps the adapter and the unknown-field bytes, and these back
        // unknownFields() in equals, hashCode and encode.
        super(ADAPTER, unknownFields);
        this.title = title;
        this.image_url = image_url;
        this.sub_image_url = sub_image_url;
        this.third_image_url = third_image_url;
        this.count_text = count_text;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof TopicCoverPoster))
            return false;
        TopicCoverPoster o = (TopicCoverPoster) other;
        // Unknown fields take part in equality, so two posters with the same five strings but
        // different unrecognised bytes are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(image_url, o.image_url)
                && Internal.equals(sub_image_url, o.sub_image_url)
                && Internal.equals(third_image_url, o.third_image_url)
                && Internal.equals(count_text, o.count_text);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache in the Message base class, where 0 means "not computed yet"; a real
        // hash of 0 is simply recomputed on each call. Each step multiplies by 37 and adds the
        // next field's hash, so with all five strings null the result is the unknownFields hash
        // times 37^5.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (sub_image_url != null ? sub_image_url.hashCode() : 0);
            result = result * 37 + (third_image_url != null ? third_image_url.hashCode() : 0);
            result = result * 37 + (count_text != null ? count_text.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.image_url = image_url;
        builder.sub_image_url = sub_image_url;
        builder.third_image_url = third_image_url;
        builder.count_text = count_text;
        // The unknown bytes are carried over so that a message rebuilt from this builder still
        // re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is written with a leading ", "; the replace at the end swaps the
        // first two characters for the type name. Only title "A" gives ", title=A" and then
        // "TopicCoverPoster{title=A}", and all fields null gives "TopicCoverPoster{}".
        if (title != null)
            builder.append(", title=").append(title);
        if (image_url != null)
            builder.append(", image_url=").append(image_url);
        if (sub_image_url != null)
            builder.append(", sub_image_url=").append(sub_image_url);
        if (third_image_url != null)
            builder.append(", third_image_url=").append(third_image_url);
        if (count_text != null)
            builder.append(", count_text=").append(count_text);
        return builder.replace(0, 2, "TopicCoverPoster{").append('}').toString();
    }

    private static final class ProtoAdapter_TopicCoverPoster extends ProtoAdapter<TopicCoverPoster> {
        ProtoAdapter_TopicCoverPoster() {
            // LENGTH_DELIMITED because a nested message is written as a length prefix followed by
            // its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, TopicCoverPoster.class);
        }

        @Override
        public TopicCoverPoster decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. If a tag repeats, the later
            // value replaces the earlier one in the builder.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.sub_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.third_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.count_text(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read raw in its own wire encoding and stored with
                        // its tag number, so encode can write it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, TopicCoverPoster value) throws IOException {
            // Null fields are left out of the output entirely, and the unknown bytes are written
            // after the known fields.
            if (value.title != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.image_url != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.image_url);
            if (value.sub_image_url != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sub_image_url);
            if (value.third_image_url != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.third_image_url);
            if (value.count_text != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.count_text);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(TopicCoverPoster value) {
            // Must use exactly the same null checks as encode: this total serves as the length
            // prefix when the poster is nested in another message, and any mismatch would corrupt
            // the outer message.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.image_url) : 0)
                    + (value.sub_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sub_image_url) : 0)
                    + (value.third_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.third_image_url) : 0)
                    + (value.count_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.count_text) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public TopicCoverPoster redact(TopicCoverPoster value) {
            // None of the five strings is marked for redaction, so the only thing redaction
            // removes here is the unknown-field bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<TopicCoverPoster, Builder> {
        public String count_text;

        public String image_url;

        public String sub_image_url;

        public String third_image_url;

        public String title;

        @Override
        public TopicCoverPoster build() {
            // buildUnknownFields gathers the bytes added through addUnknownField and
            // addUnknownFields into one ByteString for the new message.
            return new TopicCoverPoster(title, image_url, sub_image_url, third_image_url, count_text, super.buildUnknownFields());
        }

        public Builder count_text(String count_text) {
            this.count_text = count_text;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder sub_image_url(String sub_image_url) {
            this.sub_image_url = sub_image_url;
            return this;
        }

        public Builder third_image_url(String third_image_url) {
            this.third_image_url = third_image_url;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }
    }
}
