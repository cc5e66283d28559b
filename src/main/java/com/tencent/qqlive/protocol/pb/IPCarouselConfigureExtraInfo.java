/*
 * Bundles optional background, ratio and text settings as nested protobuf messages under tags 1, 2
 * and 3, and ADAPTER turns them into bytes and back. Values flow through the Builder in one
 * direction. Decode or a caller sets fields, build freezes them with any unknown fields into a new
 * instance, and newBuilder copies the references back out for editing. Absent settings are held as
 * null, and encode, encodedSize, hashCode, toString and redact each check for null before touching
 * a field. Fields with unrecognised tags travel alongside as unknown-field bytes until redact
 * removes them.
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

public final class IPCarouselConfigureExtraInfo extends Message<IPCarouselConfigureExtraInfo, IPCarouselConfigureExtraInfo.Builder> {
    public static final ProtoAdapter<IPCarouselConfigureExtraInfo> ADAPTER = new ProtoAdapter_IPCarouselConfigureExtraInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Null when no background is present. In that case tag 1 is not written at all.
     */
    @WireField(
    tag = 1,
    adapter = "com.tencent.qqlive.protocol.pb.BackgroundInfo#ADAPTER"
    )
    public final BackgroundInfo background_info;

    @WireField(
    tag = 2,
    adapter = "com.tencent.qqlive.protocol.pb.RatioInfo#ADAPTER"
    )
    public final RatioInfo ratio_info;

    @WireField(
    tag = 3,
    adapter = "com.tencent.qqlive.protocol.pb.TextInfo#ADAPTER"
    )
    public final TextInfo text_info;

    /**
     * Convenience form that starts with no unknown fields.
     */
    public IPCarouselConfigureExtraInfo(BackgroundInfo background_info, RatioInfo ratio_info, TextInfo text_info) {
        this(background_info, ratio_info, text_info, ByteString.EMPTY);
    }

    /**
     * Fields are assigned as given with no validation, so any combination of nulls is accepted.
     */
    public IPCarouselConfigureExtraInfo(BackgroundInfo background_info, RatioInfo ratio_info, TextInfo text_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.background_info = background_info;
        this.ratio_info = ratio_info;
        this.text_info = text_info;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IPCarouselConfigureExtraInfo)) {
            return false;
        }
        IPCarouselConfigureExtraInfo o = (IPCarouselConfigureExtraInfo) other;
        // Unknown bytes are compared first, then each nested message with the null-tolerant
        // Internal.equals, so two null fields count as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(this.background_info, o.background_info)
                && Internal.equals(this.ratio_info, o.ratio_info)
                && Internal.equals(this.text_info, o.text_info);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet. The fields never change
        // after construction, so one computation serves every later call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            int textInfoHash = 0;
            result = (result * 37) + (this.background_info != null ? this.background_info.hashCode() : 0);
            RatioInfo ratioInfo = this.ratio_info;
            result = (result * 37) + (ratioInfo != null ? ratioInfo.hashCode() : 0);
            TextInfo textInfo = this.text_info;
            if (textInfo != null) {
                textInfoHash = textInfo.hashCode();
            }
            result = result + textInfoHash;
            hashCode = result;
        }
        return result;
    }

    @Override
    public IPCarouselConfigureExtraInfo.Builder newBuilder() {
        IPCarouselConfigureExtraInfo.Builder builder = new IPCarouselConfigureExtraInfo.Builder();
        // References are shared with the builder. Replacing one on the builder does not affect
        // this instance.
        builder.background_info = this.background_info;
        builder.ratio_info = this.ratio_info;
        builder.text_info = this.text_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // Fields are appended in declaration order, each after a ", " separator. The final call
        // replaces the first separator with the class-name prefix.
        StringBuilder builder = new StringBuilder();
        if (this.background_info != null) {
            builder.append(", background_info=");
            builder.append(this.background_info);
        }
        if (this.ratio_info != null) {
            builder.append(", ratio_info=");
            builder.append(this.ratio_info);
        }
        if (this.text_info != null) {
            builder.append(", text_info=");
            builder.append(this.text_info);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "IPCarouselConfigureExtraInfo{", '}');
    }

    private static final class ProtoAdapter_IPCarouselConfigureExtraInfo extends ProtoAdapter<IPCarouselConfigureExtraInfo> {
        ProtoAdapter_IPCarouselConfigureExtraInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, IPCarouselConfigureExtraInfo.class);
        }

        @Override
        public int encodedSize(IPCarouselConfigureExtraInfo value) {
            // Worked example: a background with a tagged size of 10, ratio null, a text with a
            // tagged size of 5 and 3 bytes of unknown fields give 10 + 0 + 5 + 3 = 18. That total
            // must match the bytes encode produces.
            int backgroundInfoSize;
            int textInfoSize = 0;
            if (value.background_info != null) {
                backgroundInfoSize = BackgroundInfo.ADAPTER.encodedSizeWithTag(1, value.background_info);
            } else {
                backgroundInfoSize = 0;
            }
            int size = backgroundInfoSize + (value.ratio_info != null ? RatioInfo.ADAPTER.encodedSizeWithTag(2, value.ratio_info) : 0);
            if (value.text_info != null) {
                textInfoSize = TextInfo.ADAPTER.encodedSizeWithTag(3, value.text_info);
            }
            return size + textInfoSize + value.unknownFields().size();
        }

        @Override
        public IPCarouselConfigureExtraInfo decode(ProtoReader reader) throws IOException {
            IPCarouselConfigureExtraInfo.Builder builder = new IPCarouselConfigureExtraInfo.Builder();
            // The token from beginMessage must be handed to endMessage once tag -1 signals the end
            // of this message.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.background_info(BackgroundInfo.ADAPTER.decode(reader));
                } else if (tag == 2) {
                    builder.ratio_info(RatioInfo.ADAPTER.decode(reader));
                } else if (tag != 3) {
                    // Any other tag is read in whatever wire encoding it carries and kept, so the
                    // bytes are written back on encode.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.text_info(TextInfo.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, IPCarouselConfigureExtraInfo value) throws IOException {
            // Fields are written in tag order, and null fields produce no bytes. The unknown-field
            // bytes follow last.
            if (value.background_info != null) {
                BackgroundInfo.ADAPTER.encodeWithTag(writer, 1, value.background_info);
            }
            if (value.ratio_info != null) {
                RatioInfo.ADAPTER.encodeWithTag(writer, 2, value.ratio_info);
            }
            if (value.text_info != null) {
                TextInfo.ADAPTER.encodeWithTag(writer, 3, value.text_info);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public IPCarouselConfigureExtraInfo redact(IPCarouselConfigureExtraInfo value) {
            // Works on a fresh builder, so the original message is left as it was.
            IPCarouselConfigureExtraInfo.Builder builder = value.newBuilder();
            // Each present nested message is redacted by its own adapter, and null fields are
            // skipped.
            if (builder.background_info != null) {
                builder.background_info = BackgroundInfo.ADAPTER.redact(builder.background_info);
            }
            if (builder.ratio_info != null) {
                builder.ratio_info = RatioInfo.ADAPTER.redact(builder.ratio_info);
            }
            if (builder.text_info != null) {
                builder.text_info = TextInfo.ADAPTER.redact(builder.text_info);
            }
            // Unknown fields are removed entirely because their contents cannot be redacted
            // selectively.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart used by decode and newBuilder. Setters return the builder so calls can
     * be chained, and fields left unset stay null.
     */
    public static final class Builder extends Message.Builder<IPCarouselConfigureExtraInfo, IPCarouselConfigureExtraInfo.Builder> {
        public BackgroundInfo background_info;
        public RatioInfo ratio_info;
        public TextInfo text_info;

        public IPCarouselConfigureExtraInfo.Builder background_info(BackgroundInfo background_info) {
            this.background_info = background_info;
            return this;
        }

        public IPCarouselConfigureExtraInfo.Builder ratio_info(RatioInfo ratio_info) {
            this.ratio_info = ratio_info;
            return this;
        }

        public IPCarouselConfigureExtraInfo.Builder text_info(TextInfo text_info) {
            this.text_info = text_info;
            return this;
        }

        @Override
        public IPCarouselConfigureExtraInfo build() {
            // Produces a new immutable instance each time. The builder can keep being changed
            // afterwards without affecting messages already built.
            return new IPCarouselConfigureExtraInfo(this.background_info, this.ratio_info, this.text_info, super.buildUnknownFields());
        }
    }
}
