/*
 * Holds two optional strings, an image URL at tag 1 and recommendation text at tag 2, as an
 * immutable protobuf message. It comes with a mutable Builder and a private codec. decode fills a
 * Builder tag by tag and then builds. encode writes the non-null strings in tag order, then any
 * unrecognised bytes kept from decoding.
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

public final class InsRecommendReason extends Message<InsRecommendReason, InsRecommendReason.Builder> {
    /**
     * The constructor passes this adapter to the Message superclass, so base-class encoding goes
     * through the codec below.
     */
    public static final ProtoAdapter<InsRecommendReason> ADAPTER = new ProtoAdapter_InsRecommendReason();

    public static final String DEFAULT_IMAGE_URL = "";

    public static final String DEFAULT_RECOMMEND_INFO = "";

    private static final long serialVersionUID = 0L;

    /**
     * Null marks the field absent, and such a field is left out of encoding and sizing. "" is
     * still a present value and is encoded as tag 1 with length 0.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String image_url;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    public final String recommend_info;

    public InsRecommendReason(String image_url, String recommend_info) {
        this(image_url, recommend_info, ByteString.EMPTY);
    }

    /**
     * The two-string constructor delegates here with ByteString.EMPTY. unknownFields holds
     * unrecognised tags so that encode can emit them again.
     */
    public InsRecommendReason(String image_url, String recommend_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.image_url = image_url;
        this.recommend_info = recommend_info;
    }

    @Override
    public Builder newBuilder() {
        // Copies both strings and the unknown bytes so a changed copy can be built without
        // touching this instance.
        Builder builder = new Builder();
        builder.image_url = image_url;
        builder.recommend_info = recommend_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InsRecommendReason)) return false;
        InsRecommendReason o = (InsRecommendReason) other;
        // Unknown bytes count toward equality along with both strings. Null on both sides compares
        // equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(image_url, o.image_url)
                && Internal.equals(recommend_info, o.recommend_info);
    }

    @Override
    public int hashCode() {
        // Reuses the cached value unless it is 0. Otherwise it combines the unknown-bytes hash
        // with each string's hash using a multiplier of 37, where null adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (recommend_info != null ? recommend_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field adds a leading ", ". The helper gets offsets 0 and 2 with the
        // class-name prefix and closing brace.
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (recommend_info != null) builder.append(", recommend_info=").append(recommend_info);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "InsRecommendReason{", '}');
    }

    /**
     * Neither field is required, so build works with both strings null.
     */
    public static final class Builder extends Message.Builder<InsRecommendReason, Builder> {
        public String image_url;

        public String recommend_info;

        public Builder() {
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder recommend_info(String recommend_info) {
            this.recommend_info = recommend_info;
            return this;
        }

        @Override
        public InsRecommendReason build() {
            // Unknown bytes come either from newBuilder's copy or from tags recorded during
            // decode.
            return new InsRecommendReason(image_url, recommend_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InsRecommendReason extends ProtoAdapter<InsRecommendReason> {
        ProtoAdapter_InsRecommendReason() {
            // LENGTH_DELIMITED is the wire type used when this message is nested in another.
            super(FieldEncoding.LENGTH_DELIMITED, InsRecommendReason.class);
        }

        @Override
        public int encodedSize(InsRecommendReason value) {
            // Must match encode exactly, since it becomes the length prefix in an enclosing
            // message. Example: image_url "ab" costs 1 + 1 + 2 = 4 bytes, and recommend_info ""
            // costs 2, giving 6 plus any unknown bytes.
            return (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_url) : 0)
                    + (value.recommend_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.recommend_info) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InsRecommendReason value) throws IOException {
            if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url);
            if (value.recommend_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.recommend_info);
            // Unknown bytes already include their tags and are appended unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InsRecommendReason decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // nextTag returns -1 at the limit set by beginMessage, and endMessage needs that same
            // token.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        builder.image_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 2: {
                        // A duplicate tag 2 overwrites the earlier string, so the last occurrence
                        // wins.
                        builder.recommend_info(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    default: {
                        // Unrecognised tags are decoded by their wire type's raw adapter and kept
                        // for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Restores the reader to the enclosing message's limit before the builder is finished.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public InsRecommendReason redact(InsRecommendReason value) {
            // Both strings are kept as they are, so redacting only strips the unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
