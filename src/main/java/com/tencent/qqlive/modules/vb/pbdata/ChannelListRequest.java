/*
 * Holds a two-field protobuf request as an immutable Wire message: an int32 `type` at tag 1 and a
 * string `data_key` at tag 2. The Builder creates messages, and a nested ProtoAdapter sizes,
 * writes, reads and redacts them. Decoding runs through the Builder: each recognised tag fills the
 * matching setter, any other tag is kept as an unknown field, and `build()` makes the final
 * message. Encoding writes the non-null fields in tag order and then the kept unknown bytes. The
 * three PB_ constants pair the request with a service and method name.
 */
package com.tencent.qqlive.modules.vb.pbdata;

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

public final class ChannelListRequest extends Message<ChannelListRequest, ChannelListRequest.Builder> {
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.modules.vb.pbdata";

    public static final String PB_SERVICE_NAME = "ChannelListService";

    public static final String PB_METHOD_NAME = "getChannelList";

    /**
     * Created when the class initialises and handed to every constructor through `super(ADAPTER,
     * ...)`, so sizing, encoding and decoding of any instance go through
     * ProtoAdapter_ChannelListRequest.
     */
    public static final ProtoAdapter<ChannelListRequest> ADAPTER = new ProtoAdapter_ChannelListRequest();

    /**
     * Neither the constructors nor `decode` apply these defaults: a field absent on the wire stays
     * null on the message.
     */
    public static final Integer DEFAULT_TYPE = Integer.valueOf(0);

    public static final String DEFAULT_DATA_KEY = "";

    private static final long serialVersionUID = 0L;

    /**
     * 频道列表类型
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String data_key;

    /**
     * For messages with no unknown fields; ByteString.EMPTY keeps `unknownFields()` non-null for
     * `equals`, `hashCode` and `encode`.
     */
    public ChannelListRequest(Integer type, String data_key) {
        this(type, data_key, ByteString.EMPTY);
    }

    public ChannelListRequest(Integer type, String data_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.data_key = data_key;
    }

    /**
     * Copies both fields and carries over the unknown fields, so calling `build()` straight away
     * gives a message equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        builder.data_key = data_key;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChannelListRequest)) {
            return false;
        }
        ChannelListRequest o = (ChannelListRequest) other;
        // Unknown fields count toward equality, so two messages with the same type and data_key
        // but different unrecognised tags are not equal. Internal.equals compares fields that may
        // be null on either side.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(type, o.type)
                && Internal.equals(data_key, o.data_key);
    }

    @Override
    public int hashCode() {
        // The cache is the `hashCode` field inherited from Message, and 0 marks "not computed
        // yet". The fold is unknownFields hash, then times 37 plus the type hash, then times 37
        // plus the data_key hash. A null field adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is written with a leading ", ", so positions 0 to 2 passed on below
        // cover the first separator. Null fields are left out entirely, and the builder stays
        // empty when both are null.
        if (type != null) builder.append(", type=").append(type);
        if (data_key != null) builder.append(", data_key=").append(data_key);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ChannelListRequest{", '}');
    }

    public static final class Builder extends Message.Builder<ChannelListRequest, Builder> {
        public Integer type;

        public String data_key;

        public Builder() {
        }

        /**
         * 频道列表类型
         */
        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        @Override
        public ChannelListRequest build() {
            // `buildUnknownFields` gathers whatever `addUnknownField` or `addUnknownFields` added
            // during `decode` or `newBuilder`.
            return new ChannelListRequest(type, data_key, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ChannelListRequest extends ProtoAdapter<ChannelListRequest> {
        ProtoAdapter_ChannelListRequest() {
            // LENGTH_DELIMITED because, when embedded in another message, this one is written as a
            // byte run whose length prefix comes from `encodedSize`.
            super(FieldEncoding.LENGTH_DELIMITED, ChannelListRequest.class);
        }

        @Override
        public int encodedSize(ChannelListRequest value) {
            // This must agree with `encode` byte for byte. A null field adds neither a tag nor
            // bytes, and unknown fields add their raw length.
            return (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.type) : 0)
                + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.data_key) : 0)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelListRequest value) throws IOException {
            if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
            if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.data_key);
            // Unknown fields are written after the known ones, so tags the decoder did not
            // understand survive a decode-then-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChannelListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // `nextTag` returns -1 at the end of the bounds opened by `beginMessage`. If a tag
            // repeats, its setter replaces the earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.type(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is decoded with the raw adapter for its wire type
                        // and stored rather than dropped. This is what `encode` later writes back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from `beginMessage` must be passed back here to close this message's
            // bounds before the caller keeps reading.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ChannelListRequest redact(ChannelListRequest value) {
            // Redaction here only drops unknown fields; type and data_key are kept as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
