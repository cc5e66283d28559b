/*
 * Holds a title, subtitle and poster image URL as three optional strings and converts them to and
 * from protobuf bytes. The nested adapter decodes tagged fields into a Builder and builds an
 * immutable message from it. encode and encodedSize walk the same fields in tag order and append
 * any unknown-field bytes, so those survive a round trip. newBuilder and Builder.build convert
 * between the message and its mutable form.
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

public final class LiveVideoUIInfo extends Message<LiveVideoUIInfo, LiveVideoUIInfo.Builder> {
    public static final ProtoAdapter<LiveVideoUIInfo> ADAPTER = new ProtoAdapter_LiveVideoUIInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_SUB_TITLE = "";

    public static final String DEFAULT_POSTER_IMG_URL = "";

    /**
     * A null string is left out of the encoding, of toString and of the hash; an empty string is
     * still written, because the checks compare against null only.
     */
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
    public final String poster_img_url;

    public LiveVideoUIInfo(String title, String sub_title, String poster_img_url) {
        this(title, sub_title, poster_img_url, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags other than 1 to 3 that were read during decode;
     * encode writes them back after the declared fields.
     */
    public LiveVideoUIInfo(String title, String sub_title, String poster_img_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.sub_title = sub_title;
        this.poster_img_url = poster_img_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.sub_title = sub_title;
        builder.poster_img_url = poster_img_url;
        // Without this line the unknown fields would be lost whenever a message is copied through
        // its builder.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveVideoUIInfo)) return false;
        LiveVideoUIInfo o = (LiveVideoUIInfo) other;
        // Internal.equals compares the strings by value and treats two nulls as equal; the
        // unknown-field bytes must match as well.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(sub_title, o.sub_title)
                && Internal.equals(poster_img_url, o.poster_img_url);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 as "not computed". With only
        // title set the result is (unknownFields hash × 37 + title hash) × 37 × 37, because each
        // of the two null fields multiplies by 37 and adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (poster_img_url != null ? poster_img_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (title != null) builder.append(", title=").append(title);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (poster_img_url != null) builder.append(", poster_img_url=").append(poster_img_url);
        // With only title "A" set, the builder holds ", title=A", and replacing its first two
        // characters gives "LiveVideoUIInfo{title=A}".
        return builder.replace(0, 2, "LiveVideoUIInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_LiveVideoUIInfo extends ProtoAdapter<LiveVideoUIInfo> {
        ProtoAdapter_LiveVideoUIInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveVideoUIInfo.class);
        }

        @Override
        public LiveVideoUIInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Fields are read until nextTag returns -1; if a tag appears twice, the later string
            // wins because each setter overwrites.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.poster_img_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is decoded raw by its wire encoding and kept, so
                        // re-encoding writes it back.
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
        public void encode(ProtoWriter writer, LiveVideoUIInfo value) throws IOException {
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
            if (value.poster_img_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.poster_img_url);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(LiveVideoUIInfo value) {
            // Sums the same terms that encode writes, including the unknown-field byte count; the
            // two must agree.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title) : 0)
                    + (value.poster_img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.poster_img_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public LiveVideoUIInfo redact(LiveVideoUIInfo value) {
            // No field is marked for redaction, so the three strings are kept as they are and only
            // the unknown-field bytes are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Fields are public and may be null; build() performs no checks.
     */
    public static final class Builder extends Message.Builder<LiveVideoUIInfo, Builder> {
        public String title;

        public String sub_title;

        public String poster_img_url;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder poster_img_url(String poster_img_url) {
            this.poster_img_url = poster_img_url;
            return this;
        }

        @Override
        public LiveVideoUIInfo build() {
            // buildUnknownFields returns whatever decode or newBuilder added as unknown fields.
            return new LiveVideoUIInfo(title, sub_title, poster_img_url, super.buildUnknownFields());
        }
    }
}
