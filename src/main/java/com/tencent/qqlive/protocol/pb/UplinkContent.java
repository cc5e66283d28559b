/*
 * Holds a protobuf message with two optional int32 fields (tags 1 and 2) and one optional string
 * (tag 3), built on the Wire runtime. Instances are immutable. An edit goes through newBuilder,
 * which copies every field and the unknown bytes into a mutable Builder, whose build makes a fresh
 * instance. The nested adapter reads and writes the wire form. decode fills a Builder one tag at a
 * time and keeps unrecognised tags as unknown fields, and encode writes those back after the known
 * fields, so they survive a round trip. A null field means absent and is not written.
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

public final class UplinkContent extends Message<UplinkContent, UplinkContent.Builder> {
    public static final ProtoAdapter<UplinkContent> ADAPTER = new ProtoAdapter_UplinkContent();
    /**
     * These defaults are only published constants. decode and build never apply them, so an absent
     * field stays null rather than becoming 0 or the empty string.
     */
    public static final Integer DEFAULT_CHANNEL = 0;
    /**
     * Refers to the very same Integer object as DEFAULT_CHANNEL, so both defaults are 0.
     */
    public static final Integer DEFAULT_CHANNEL_CARRIER_TYPE = DEFAULT_CHANNEL;
    public static final String DEFAULT_URL = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer channel;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer channel_carrier_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String url;

    public UplinkContent(Integer channel, Integer channelCarrierType, String url) {
        this(channel, channelCarrierType, url, ByteString.EMPTY);
    }

    /**
     * byteString carries tag/value bytes this class does not recognise. The shorter constructor
     * passes ByteString.EMPTY, meaning there are none.
     */
    public UplinkContent(Integer channel, Integer channelCarrierType, String url, ByteString byteString) {
        super(ADAPTER, byteString);
        this.channel = channel;
        this.channel_carrier_type = channelCarrierType;
        this.url = url;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.channel = this.channel;
        builder.channel_carrier_type = this.channel_carrier_type;
        builder.url = this.url;
        // Copies the unrecognised bytes too, so a message rebuilt from this builder still encodes
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UplinkContent)) {
            return false;
        }
        UplinkContent o = (UplinkContent) other;
        // Unknown fields take part in equality, so two messages with the same channel, carrier
        // type and url but different unrecognised bytes are not equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.channel, o.channel) && Internal.equals(this.channel_carrier_type, o.channel_carrier_type) && Internal.equals(this.url, o.url)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the field inherited from Message, where 0 means not yet computed.
        // A hash that truly works out to 0 is simply recomputed on each call, which gives the same
        // result because the fields are final.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int channelCarrierTypeHash;
        int urlHash = 0;
        // Folds the values in the order unknown, channel, carrier type, url as ((u*37 + c)*37 +
        // t)*37 + h, using 0 for a null field. Reordering these steps would change every hash.
        result = (unknownFields().hashCode() * 37) + (this.channel != null ? this.channel.hashCode() : 0);
        result = result * 37;
        if (this.channel_carrier_type != null) {
            channelCarrierTypeHash = this.channel_carrier_type.hashCode();
        } else {
            channelCarrierTypeHash = 0;
        }
        result = (result + channelCarrierTypeHash) * 37;
        if (this.url != null) {
            urlHash = this.url.hashCode();
        }
        result += urlHash;
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.channel != null) {
            // Each field is appended with a leading ", " separator. The call at the end is given
            // the range 0 to 2, which covers the separator of the first field present, together
            // with the class prefix and the closing brace.
            builder.append(", channel=");
            builder.append(this.channel);
        }
        if (this.channel_carrier_type != null) {
            builder.append(", channel_carrier_type=");
            builder.append(this.channel_carrier_type);
        }
        if (this.url != null) {
            builder.append(", url=");
            builder.append(this.url);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UplinkContent{", '}');
    }

    private static final class ProtoAdapter_UplinkContent extends ProtoAdapter<UplinkContent> {
        ProtoAdapter_UplinkContent() {
            super(FieldEncoding.LENGTH_DELIMITED, UplinkContent.class);
        }

        public int encodedSize(UplinkContent value) {
            int urlSize = 0;
            // This must add up exactly what encode writes. For channel 1 that is one tag byte plus
            // one varint byte, so 2 bytes. A url of "ab" adds a tag byte, a length byte and two
            // characters, so 4 bytes, giving 6 with no unknown fields. A negative int32 takes the
            // full ten-byte varint.
            int size = (value.channel != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.channel) : 0) + (value.channel_carrier_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.channel_carrier_type) : 0);
            if (value.url != null) {
                urlSize = ProtoAdapter.STRING.encodedSizeWithTag(3, value.url);
            }
            return (size + urlSize) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, UplinkContent value) throws IOException {
            if (value.channel != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.channel);
            }
            if (value.channel_carrier_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.channel_carrier_type);
            }
            if (value.url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url);
            }
            // Unknown bytes are written last, after tags 1 to 3, and are counted in encodedSize
            // above.
            writer.writeBytes(value.unknownFields());
        }

        public UplinkContent decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once this message's bytes are used up, and at that point
                // endMessage must be called with the token from beginMessage.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.channel(ProtoAdapter.INT32.decode(reader));
                } else if (tag == 2) {
                    builder.channel_carrier_type(ProtoAdapter.INT32.decode(reader));
                } else if (tag != 3) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.url(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        public UplinkContent redact(UplinkContent value) {
            // No field is marked redacted, so all three values are kept and only the unknown bytes
            // are dropped.
            com.tencent.qqlive.protocol.pb.UplinkContent.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<UplinkContent, Builder> {
        public Integer channel;
        public Integer channel_carrier_type;
        public String url;

        public Builder channel(Integer channel) {
            this.channel = channel;
            return this;
        }

        public Builder channel_carrier_type(Integer channelCarrierType) {
            this.channel_carrier_type = channelCarrierType;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public UplinkContent build() {
            // buildUnknownFields gathers whatever addUnknownField or addUnknownFields put in.
            // Fields left unset pass through as null.
            return new UplinkContent(this.channel, this.channel_carrier_type, this.url, super.buildUnknownFields());
        }
    }
}
