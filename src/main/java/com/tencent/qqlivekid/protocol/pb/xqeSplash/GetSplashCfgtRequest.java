/*
 * Models a request message with two optional scalar fields, an INT32 dev_type under tag 1 and a
 * STRING appver under tag 2, on Wire's protobuf runtime. A Builder sets either field and build()
 * passes both, plus any unknown fields, to the constructor. The nested adapter, published as
 * ADAPTER, writes only the fields that are non-null and rebuilds a message from bytes by routing
 * each tag to the matching Builder setter. newBuilder() copies the current values back into a
 * Builder, so a copy with one field changed can be built.
 */
package com.tencent.qqlivekid.protocol.pb.xqeSplash;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetSplashCfgtRequest extends Message<GetSplashCfgtRequest, GetSplashCfgtRequest.Builder> {
    public static final ProtoAdapter<GetSplashCfgtRequest> ADAPTER;
    /**
     * The DEFAULT_ constants are never applied by the Builder or the adapter; an unset field stays
     * null and is simply left out of the encoding.
     */
    public static final String DEFAULT_APPVER = "";
    public static final Integer DEFAULT_DEV_TYPE = 0;
    private static final long serialVersionUID = 0L;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String appver;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer dev_type;

    public static final class Builder extends Message.Builder<GetSplashCfgtRequest, Builder> {
        /**
         * Both start null, meaning not set; build() keeps null as it is.
         */
        public String appver;
        public Integer dev_type;

        public Builder dev_type(Integer dev_type) {
            this.dev_type = dev_type;
            return this;
        }

        public Builder appver(String appver) {
            this.appver = appver;
            return this;
        }

        @Override
        public GetSplashCfgtRequest build() {
            return new GetSplashCfgtRequest(this.dev_type, this.appver, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetSplashCfgtRequest extends ProtoAdapter<GetSplashCfgtRequest> {
        ProtoAdapter_GetSplashCfgtRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetSplashCfgtRequest.class);
        }

        /**
         * Adds the tagged size of each non-null field to the unknown bytes; a request with both
         * fields null measures only its unknown fields.
         */
        public int encodedSize(GetSplashCfgtRequest value) {
            int result;
            Integer devType = value.dev_type;
            int appverSize = 0;
            if (devType != null) {
                result = ProtoAdapter.INT32.encodedSizeWithTag(1, devType);
            } else {
                result = 0;
            }
            String appver = value.appver;
            if (appver != null) {
                appverSize = ProtoAdapter.STRING.encodedSizeWithTag(2, appver);
            }
            return result + appverSize + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetSplashCfgtRequest value) throws IOException {
            Integer devType = value.dev_type;
            // A null field writes nothing, which is how an unset value stays distinguishable from
            // a value written on the wire.
            if (devType != null) {
                // Tag 1 is written before tag 2, so byte order follows the tag numbers rather than
                // the order the fields are declared in.
                ProtoAdapter.INT32.encodeWithTag(writer, 1, devType);
            }
            String appver = value.appver;
            if (appver != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, appver);
            }
            writer.writeBytes(value.unknownFields());
        }

        public GetSplashCfgtRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.dev_type(ProtoAdapter.INT32.decode(reader));
                } else if (nextTag != 2) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.appver(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        public GetSplashCfgtRequest redact(GetSplashCfgtRequest value) {
            Builder builder = value.newBuilder();
            // Neither field is marked redacted, so both are kept and only the unknown fields are
            // removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    static {
        ProtoAdapter_GetSplashCfgtRequest protoAdapter_GetSplashCfgtRequest = new ProtoAdapter_GetSplashCfgtRequest();
        ADAPTER = protoAdapter_GetSplashCfgtRequest;
    }

    public GetSplashCfgtRequest(Integer dev_type, String appver) {
        this(dev_type, appver, ByteString.EMPTY);
    }

    /**
     * Boxed Integer and String values can't be modified, so they are stored directly without
     * copying.
     */
    public GetSplashCfgtRequest(Integer dev_type, String appver, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.dev_type = dev_type;
        this.appver = appver;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.dev_type = this.dev_type;
        builder.appver = this.appver;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetSplashCfgtRequest)) {
            return false;
        }
        GetSplashCfgtRequest o = (GetSplashCfgtRequest) other;
        // Internal.equals treats two nulls as equal, so two empty requests match when their
        // unknown fields match.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.dev_type, o.dev_type) || !Internal.equals(this.appver, o.appver)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds the parts with a multiplier of 37, counting null as 0: with unknown-field hash U,
        // dev_type 2 and appver null, the result is (U*37 + 2)*37 + 0.
        result = (((unknownFields().hashCode() * 37) + (this.dev_type != null ? this.dev_type.hashCode() : 0)) * 37) + (this.appver != null ? this.appver.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.dev_type != null) {
            builder.append(", dev_type=");
            builder.append(this.dev_type);
        }
        if (this.appver != null) {
            builder.append(", appver=");
            builder.append(this.appver);
        }
        // The leading ", " of the first present field is replaced; dev_type 2 with no appver
        // prints GetSplashCfgtRequest{dev_type=2}.
        StringBuilder replace = builder.replace(0, 2, "GetSplashCfgtRequest{");
        replace.append('}');
        return replace.toString();
    }
}
