/*
 * Immutable protobuf message that carries a message id, a DataType, a nested PhoneData, a url and
 * a token, together with a Wire codec and a builder. The nested adapter writes the fields as
 * tagged bytes in tag order 1 to 5, and it reads bytes back through a Builder, whose build() makes
 * a new instance. newBuilder() goes the other way, so a copy can be changed. Any field may be
 * null; a null field is left out of the size, the bytes, equality, the hash and the text. Tags the
 * adapter does not know, and enum numbers DataType cannot map, are kept as unknown fields and
 * written back after the known ones.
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

public final class GetPhoneResponse extends Message<GetPhoneResponse, GetPhoneResponse.Builder> {
    /**
     * This is the one codec for the type; every constructor hands it to the Message base, so
     * instances serialize through it.
     */
    public static final ProtoAdapter<GetPhoneResponse> ADAPTER = new ProtoAdapter_GetPhoneResponse();

    /**
     * These defaults are not applied by the constructors or by decode, so a field absent on the
     * wire stays null rather than taking these values.
     */
    public static final DataType DEFAULT_DATA_TYPE = DataType.NOT_VALID;

    public static final String DEFAULT_MSG_ID = "";

    public static final String DEFAULT_TOKEN = "";

    public static final String DEFAULT_URL = "";

    private static final long serialVersionUID = 0L;

    /**
     * Tags fix the wire identity of each field, and they differ from the order the fields are
     * declared in. Renumbering a tag breaks compatibility with bytes that are already encoded.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.DataType#ADAPTER"
    )
    public final DataType data_type;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg_id;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.PhoneData#ADAPTER"
    )
    public final PhoneData phone_data;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String token;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String url;

    /**
     * Use this for newly built messages; it passes ByteString.EMPTY, so there are no preserved
     * unknown fields.
     */
    public GetPhoneResponse(String msg_id, DataType data_type, PhoneData phone_data, String url, String token) {
        this(msg_id, data_type, phone_data, url, token, ByteString.EMPTY);
    }

    /**
     * Values are stored as given, without null checks or copying. unknownFields holds the raw
     * bytes of fields that decode did not recognise.
     */
    public GetPhoneResponse(String msg_id, DataType data_type, PhoneData phone_data, String url, String token, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.msg_id = msg_id;
        this.data_type = data_type;
        this.phone_data = phone_data;
        this.url = url;
        this.token = token;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetPhoneResponse)) return false;
        GetPhoneResponse o = (GetPhoneResponse) other;
        // The unknown bytes are part of equality, so two messages with the same five fields but
        // different unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(msg_id, o.msg_id)
                && Internal.equals(data_type, o.data_type)
                && Internal.equals(phone_data, o.phone_data)
                && Internal.equals(url, o.url)
                && Internal.equals(token, o.token);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class field, where 0 means "not yet computed". A hash
        // that really works out to 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the field's hash, with a null field adding 0.
            // For example, with a running value of 2 and a field hash of 5, the result is 2*37+5 =
            // 79.
            result = result * 37 + ((msg_id != null) ? msg_id.hashCode() : 0);
            result = result * 37 + ((data_type != null) ? data_type.hashCode() : 0);
            result = result * 37 + ((phone_data != null) ? phone_data.hashCode() : 0);
            result = result * 37 + ((url != null) ? url.hashCode() : 0);
            result = result * 37 + ((token != null) ? token.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", ". The span 0 to 2 and the type prefix
        // are passed to LogStringUtil together with the closing brace.
        if (msg_id != null) builder.append(", msg_id=").append(msg_id);
        if (data_type != null) builder.append(", data_type=").append(data_type);
        if (phone_data != null) builder.append(", phone_data=").append(phone_data);
        if (url != null) builder.append(", url=").append(url);
        if (token != null) builder.append(", token=").append(token);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetPhoneResponse{", '}');
    }

    @Override
    public Builder newBuilder() {
        // The builder receives the same field references plus the unknown bytes, so building it
        // unchanged gives an equal message.
        Builder builder = new Builder();
        builder.msg_id = msg_id;
        builder.data_type = data_type;
        builder.phone_data = phone_data;
        builder.url = url;
        builder.token = token;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_GetPhoneResponse extends ProtoAdapter<GetPhoneResponse> {
        ProtoAdapter_GetPhoneResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetPhoneResponse.class);
        }

        @Override
        public int encodedSize(GetPhoneResponse value) {
            // The total must equal the number of bytes encode() writes for the same value. For
            // example, msg_id "abc" costs 1 key byte, 1 length byte and 3 data bytes, which is 5.
            int size;
            int dataTypeSize;
            if (value.msg_id != null) {
                size = ProtoAdapter.STRING.encodedSizeWithTag(1, value.msg_id);
            } else {
                size = 0;
            }
            if (value.data_type != null) {
                dataTypeSize = DataType.ADAPTER.encodedSizeWithTag(2, value.data_type);
            } else {
                dataTypeSize = 0;
            }
            size += dataTypeSize;
            if (value.phone_data != null) {
                size += PhoneData.ADAPTER.encodedSizeWithTag(3, value.phone_data);
            }
            if (value.url != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.url);
            }
            if (value.token != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.token);
            }
            // The unknown bytes are counted at their raw size because encode() copies them
            // verbatim.
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetPhoneResponse value) throws IOException {
            // Fields are written in ascending tag order, and a null field writes nothing at all,
            // not even its key.
            if (value.msg_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msg_id);
            }
            if (value.data_type != null) {
                DataType.ADAPTER.encodeWithTag(writer, 2, value.data_type);
            }
            if (value.phone_data != null) {
                PhoneData.ADAPTER.encodeWithTag(writer, 3, value.phone_data);
            }
            if (value.url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url);
            }
            if (value.token != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.token);
            }
            // Preserved unknown fields go after all the known ones, so a decode and re-encode
            // round trip keeps them, possibly in a different position.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetPhoneResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be handed back to endMessage once nextTag reports -1,
            // which marks the end of this message.
            long token = reader.beginMessage();
            while (true) {
                int value = reader.nextTag();
                if (value != -1) {
                    switch (value) {
                        case 1:
                            builder.msg_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            // A number with no DataType constant is not fatal. It is stored as an
                            // unknown varint under tag 2, so it survives re-encoding, and
                            // data_type stays null or keeps any earlier value.
                            try {
                                builder.data_type(DataType.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(value, FieldEncoding.VARINT, Long.valueOf((long) e.value));
                                break;
                            }
                        case 3:
                            // A repeated tag overwrites the builder field, so the last occurrence
                            // wins. Nested PhoneData values are replaced, not merged.
                            builder.phone_data(PhoneData.ADAPTER.decode(reader));
                            break;
                        case 4:
                            builder.url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.token(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Any unrecognised tag is read in its own wire encoding and kept as
                            // raw data rather than being dropped.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(value, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override
        public GetPhoneResponse redact(GetPhoneResponse value) {
            // Redaction runs the nested PhoneData through its own adapter's redact and discards
            // all unknown fields. The four scalar fields are copied unchanged.
            Builder builder = value.newBuilder();
            if (builder.phone_data != null) {
                builder.phone_data = PhoneData.ADAPTER.redact(builder.phone_data);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The fields are public and read directly by build(). Unset fields stay null, and each setter
     * returns the builder so calls can be chained.
     */
    public static final class Builder extends Message.Builder<GetPhoneResponse, Builder> {
        public DataType data_type;

        public String msg_id;

        public PhoneData phone_data;

        public String token;

        public String url;

        public Builder data_type(DataType data_type) {
            this.data_type = data_type;
            return this;
        }

        public Builder msg_id(String msg_id) {
            this.msg_id = msg_id;
            return this;
        }

        public Builder phone_data(PhoneData phone_data) {
            this.phone_data = phone_data;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        @Override
        public GetPhoneResponse build() {
            // The constructor arguments follow the message's parameter order, which is not the
            // order the fields are declared in the builder.
            return new GetPhoneResponse(this.msg_id, this.data_type, this.phone_data, this.url, this.token, super.buildUnknownFields());
        }
    }
}
