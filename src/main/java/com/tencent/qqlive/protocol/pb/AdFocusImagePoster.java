/*
 * Pairs an embedded AdPoster message with an optional dsp_name string in an immutable Wire
 * protobuf message and converts it to and from the wire format. The poster is nested: encode,
 * decode, encodedSize and redact all hand it to AdPoster.ADAPTER, so that class defines its inner
 * layout, and this adapter only wraps it under tag 1. Null fields are skipped on the wire, and
 * unknown tags are preserved for re-encoding.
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

public final class AdFocusImagePoster extends Message<AdFocusImagePoster, AdFocusImagePoster.Builder> {
    public static final ProtoAdapter<AdFocusImagePoster> ADAPTER = new ProtoAdapter_AdFocusImagePoster();
    /**
     * Schema default. The constructor keeps null as given, so an absent dsp_name reads as null,
     * not as this value.
     */
    public static final String DEFAULT_DSP_NAME = "";
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String dsp_name;
    /**
     * An embedded message written under tag 1 as a length-prefixed block. Null means that no
     * poster is present.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdPoster#ADAPTER",
            tag = 1
    )
    public final AdPoster poster;

    /**
     * Builds a message that carries no unknown fields.
     */
    public AdFocusImagePoster(AdPoster poster, String dsp_name) {
        this(poster, dsp_name, ByteString.EMPTY);
    }

    public AdFocusImagePoster(AdPoster poster, String dsp_name, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.poster = poster;
        this.dsp_name = dsp_name;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof AdFocusImagePoster)) {
            return false;
        } else {
            AdFocusImagePoster o = (AdFocusImagePoster)other;
            boolean result = true;
            if(!this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.poster, o.poster) || !Internal.equals(this.dsp_name, o.dsp_name)) {
                result = false;
            }
            return result;
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            result = (this.unknownFields().hashCode() * 37 + (this.poster != null? this.poster.hashCode():0)) * 37 + (this.dsp_name != null? this.dsp_name.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public AdFocusImagePoster.Builder newBuilder() {
        AdFocusImagePoster.Builder builder = new AdFocusImagePoster.Builder();
        builder.poster = this.poster;
        builder.dsp_name = this.dsp_name;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.poster != null) {
            builder.append(", poster=").append(this.poster);
        }

        if(this.dsp_name != null) {
            builder.append(", dsp_name=").append(this.dsp_name);
        }

        return builder.replace(0, 2, "AdFocusImagePoster{").append('}').toString();
    }

    private static final class ProtoAdapter_AdFocusImagePoster extends ProtoAdapter<AdFocusImagePoster> {
        ProtoAdapter_AdFocusImagePoster() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFocusImagePoster.class);
        }

        @Override
        public void encode(ProtoWriter writer, AdFocusImagePoster value) throws IOException {
            if(value.poster != null) {
                AdPoster.ADAPTER.encodeWithTag(writer, 1, value.poster);
            }

            if(value.dsp_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.dsp_name);
            }

            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFocusImagePoster decode(ProtoReader reader) throws IOException {
            AdFocusImagePoster.Builder builder = new AdFocusImagePoster.Builder();
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    int tag = reader.nextTag();
                    if(tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch(tag) {
                        case 1:
                            builder.poster(AdPoster.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.dsp_name(ProtoAdapter.STRING.decode(reader));
                            break;
                        // Unrecognised tags are read raw and kept on the builder, so they are
                        // written back on encode.
                        default:
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
        }

        @Override
        public int encodedSize(AdFocusImagePoster value) {
            return (value.poster != null? AdPoster.ADAPTER.encodedSizeWithTag(1, value.poster):0) + (value.dsp_name != null? ProtoAdapter.STRING.encodedSizeWithTag(2, value.dsp_name):0) + value.unknownFields().size();
        }

        @Override
        public AdFocusImagePoster redact(AdFocusImagePoster value) {
            AdFocusImagePoster.Builder builder = value.newBuilder();
            if(builder.poster != null) {
                builder.poster = AdPoster.ADAPTER.redact(builder.poster);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Collects the poster and dsp_name through public fields or chaining setters. build checks
     * neither of them, and either may be null.
     */
    public static final class Builder extends Message.Builder<AdFocusImagePoster, AdFocusImagePoster.Builder> {
        public String dsp_name;
        public AdPoster poster;

        public Builder() {
        }

        @Override
        public AdFocusImagePoster build() {
            return new AdFocusImagePoster(this.poster, this.dsp_name, super.buildUnknownFields());
        }

        public AdFocusImagePoster.Builder dsp_name(String dsp_name) {
            this.dsp_name = dsp_name;
            return this;
        }

        public AdFocusImagePoster.Builder poster(AdPoster poster) {
            this.poster = poster;
            return this;
        }
    }
}
