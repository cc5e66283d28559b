/*
 * Immutable Wire protobuf message that pairs a URL string with a HalfScreenType enum value.
 * ADAPTER encodes and decodes it and keeps unknown tags as raw unknown fields. An enum number that
 * HalfScreenType does not define is also kept, as an unknown varint, instead of making decoding
 * fail. Builder and the constructors create instances, newBuilder turns one back into a Builder,
 * and redact uses that route to strip unknown fields.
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

public final class HalfScreenInfo extends Message<HalfScreenInfo, HalfScreenInfo.Builder> {
    public static final ProtoAdapter<HalfScreenInfo> ADAPTER;
    public static final String DEFAULT_URL = "";
    /**
     * Neither default is applied by Builder or decode, so an absent url or type stays null.
     * Readers must handle null rather than expect HALF_SCREEN_TYPE_UNKNOWN.
     */
    public static final HalfScreenType DEFAULT_TYPE = HalfScreenType.HALF_SCREEN_TYPE_UNKNOWN;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String url;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.HalfScreenType#ADAPTER", tag = 2)
    public final HalfScreenType type;

    private static final class ProtoAdapter_HalfScreenInfo extends ProtoAdapter<HalfScreenInfo> {
        ProtoAdapter_HalfScreenInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, HalfScreenInfo.class);
        }

        /**
         * Must match encode byte for byte. A null url or type adds nothing, and the enum costs its
         * key byte plus the varint length of its number.
         */
        public int encodedSize(HalfScreenInfo value) {
            int typeSize = 0;
            int urlSize = value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0;
            if (value.type != null) {
                typeSize = HalfScreenType.ADAPTER.encodedSizeWithTag(2, value.type);
            }
            return (urlSize + typeSize) + value.unknownFields().size();
        }

        /**
         * url is written before type, and unknown bytes come last, the same order in which
         * encodedSize sums them.
         */
        public void encode(ProtoWriter writer, HalfScreenInfo value) throws IOException {
            if (value.url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
            }
            if (value.type != null) {
                HalfScreenType.ADAPTER.encodeWithTag(writer, 2, value.type);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads until nextTag returns -1, then closes the message with the beginMessage token and
         * builds. A later occurrence of the same tag replaces the earlier value.
         */
        public HalfScreenInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        builder.url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        // If the number read for type has no matching HalfScreenType constant, the
                        // exception carries that number. It is stored as an unknown varint under
                        // tag 2 so that encode writes it back, and the builder's type keeps its
                        // previous value, which is null if it was never set.
                        try {
                            builder.type(HalfScreenType.ADAPTER.decode(reader));
                            break;
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    default:
                        // Any other tag is read raw with its own wire encoding and kept as an
                        // unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Strips unknown fields, including an enum number kept that way during decode, while url
         * and type are kept.
         */
        public HalfScreenInfo redact(HalfScreenInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<HalfScreenInfo, Builder> {
        public HalfScreenType type;
        public String url;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder type(HalfScreenType halfScreenType) {
            this.type = halfScreenType;
            return this;
        }

        public HalfScreenInfo build() {
            return new HalfScreenInfo(this.url, this.type, super.buildUnknownFields());
        }
    }

    static {
        ADAPTER = new ProtoAdapter_HalfScreenInfo();
    }

    public HalfScreenInfo(String url, HalfScreenType halfScreenType) {
        this(url, halfScreenType, ByteString.EMPTY);
    }

    /**
     * Full constructor used by build. The two-argument form passes ByteString.EMPTY, meaning no
     * unknown fields.
     */
    public HalfScreenInfo(String url, HalfScreenType halfScreenType, ByteString byteString) {
        super(ADAPTER, byteString);
        this.url = url;
        this.type = halfScreenType;
    }

    /**
     * Copies both fields and the unknown fields, so an unchanged rebuild equals this message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.url = this.url;
        builder.type = this.type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof HalfScreenInfo)) {
            return false;
        }
        HalfScreenInfo o = (HalfScreenInfo) other;
        // Unknown fields take part in equality, so two messages with the same url and type but,
        // for example, different preserved enum numbers are unequal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.url, o.url) && Internal.equals(this.type, o.type)) {
            return true;
        }
        return false;
    }

    /**
     * The hash is cached in the inherited hashCode field, with 0 meaning not computed. Null fields
     * count as 0, the enum contributes its own hashCode, and the values are folded with multiplier
     * 37.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int fieldHash;
        result = (unknownFields().hashCode() * 37) + (this.url != null ? this.url.hashCode() : 0);
        if (this.type != null) {
            fieldHash = this.type.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result * 37) + fieldHash;
        this.hashCode = result;
        return result;
    }

    /**
     * Appends only non-null fields, each after ", ", then passes the builder, the range 0 to 2,
     * the type prefix and the closing brace to LogStringUtil.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.url != null) {
            builder.append(", url=").append(this.url);
        }
        if (this.type != null) {
            builder.append(", type=").append(this.type);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "HalfScreenInfo{", '}');
    }
}
