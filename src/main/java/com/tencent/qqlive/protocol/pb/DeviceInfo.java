/*
 * Carries ten optional values, three integers and seven strings, as an immutable protobuf message
 * using tags 1, 2, 4 to 7, 9 to 11 and 14. The nested adapter held in ADAPTER computes sizes,
 * encodes, decodes and redacts, and every message created hands that adapter to the Message
 * superclass. Changes go through a Builder: newBuilder copies a message's fields and unknown bytes
 * into one, setters or public fields alter it, and build returns a new message. Tags without a
 * field are kept as unknown bytes on decode and written back on encode, so encodedSize, encode and
 * decode must list the same tags.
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

public final class DeviceInfo extends Message<DeviceInfo, DeviceInfo.Builder> {
    public static final ProtoAdapter<DeviceInfo> ADAPTER = new ProtoAdapter_DeviceInfo();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_SCREEN_WIDTH = 0;

    public static final Integer DEFAULT_SCREEN_HEIGHT = 0;

    public static final String DEFAULT_IMEI = "";

    public static final String DEFAULT_IMSI = "";

    public static final String DEFAULT_DEVICE_ID = "";

    public static final String DEFAULT_DEVICE_MODEL = "";

    public static final Integer DEFAULT_DEVICE_TYPE = 0;

    public static final String DEFAULT_OMG_ID = "";

    public static final String DEFAULT_GUID = "";

    public static final String DEFAULT_QIMEI = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer screen_width;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer screen_height;

    /**
     * Tag 3 is skipped between screen_height and this field; it, like 8, 12 and 13, has no field
     * here and is kept by decode as an unknown field.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String imei;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String imsi;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String device_id;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String device_model;

    /**
     * Sent as a plain INT32 varint, so a negative value costs 10 bytes on the wire.
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer device_type;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String omg_id;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String guid;

    /**
     * Highest tag in use; its key still fits in one byte, since 14<<3|2 is 114.
     */
    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String qimei;

    /**
     * Shorthand for the full constructor with empty unknown fields; arguments run in tag order,
     * and a null argument leaves that field off the wire.
     */
    public DeviceInfo(Integer screen_width, Integer screen_height, String imei, String imsi, String device_id, String device_model, Integer device_type, String omg_id, String guid, String qimei) {
        this(screen_width, screen_height, imei, imsi, device_id, device_model, device_type, omg_id, guid, qimei, ByteString.EMPTY);
    }

    /**
     * Assigns each argument without any check, so every field may be null.
     */
    public DeviceInfo(Integer screen_width, Integer screen_height, String imei, String imsi, String device_id, String device_model, Integer device_type, String omg_id, String guid, String qimei, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.screen_width = screen_width;
        this.screen_height = screen_height;
        this.imei = imei;
        this.imsi = imsi;
        this.device_id = device_id;
        this.device_model = device_model;
        this.device_type = device_type;
        this.omg_id = omg_id;
        this.guid = guid;
        this.qimei = qimei;
    }

    @Override
    public Builder newBuilder() {
        // Copies all ten fields and the unknown bytes into a fresh Builder, so editing the builder
        // never touches this message and building it unchanged yields an equal message.
        Builder builder = new Builder();
        builder.screen_width = screen_width;
        builder.screen_height = screen_height;
        builder.imei = imei;
        builder.imsi = imsi;
        builder.device_id = device_id;
        builder.device_model = device_model;
        builder.device_type = device_type;
        builder.omg_id = omg_id;
        builder.guid = guid;
        builder.qimei = qimei;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DeviceInfo)) return false;
        DeviceInfo o = (DeviceInfo) other;
        // Unknown bytes are compared first, then all ten fields in tag order; a field null on one
        // side and set on the other makes the messages unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(screen_width, o.screen_width)
                && Internal.equals(screen_height, o.screen_height)
                && Internal.equals(imei, o.imei)
                && Internal.equals(imsi, o.imsi)
                && Internal.equals(device_id, o.device_id)
                && Internal.equals(device_model, o.device_model)
                && Internal.equals(device_type, o.device_type)
                && Internal.equals(omg_id, o.omg_id)
                && Internal.equals(guid, o.guid)
                && Internal.equals(qimei, o.qimei);
    }

    @Override
    public int hashCode() {
        // Folds the unknown-field hash and then each field in tag order with multiplier 37, null
        // counting as 0; e.g. with only screen_width 720 and screen_height 1280 set, u becomes
        // u*37+720, then (u*37+720)*37+1280, and each of the eight null fields multiplies by 37
        // again.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (screen_width != null ? screen_width.hashCode() : 0);
            result = result * 37 + (screen_height != null ? screen_height.hashCode() : 0);
            result = result * 37 + (imei != null ? imei.hashCode() : 0);
            result = result * 37 + (imsi != null ? imsi.hashCode() : 0);
            result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
            result = result * 37 + (device_model != null ? device_model.hashCode() : 0);
            result = result * 37 + (device_type != null ? device_type.hashCode() : 0);
            result = result * 37 + (omg_id != null ? omg_id.hashCode() : 0);
            result = result * 37 + (guid != null ? guid.hashCode() : 0);
            result = result * 37 + (qimei != null ? qimei.hashCode() : 0);
            // Caches the result in the inherited field; since 0 marks not computed, a hash of 0 is
            // recomputed on every call.
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each non-null field adds a ", name=value" piece in tag order, identifier strings
        // included; the buffer then goes to LogStringUtil with offsets 0 and 2, the class prefix
        // and a closing brace.
        StringBuilder builder = new StringBuilder();
        if (screen_width != null) builder.append(", screen_width=").append(screen_width);
        if (screen_height != null) builder.append(", screen_height=").append(screen_height);
        if (imei != null) builder.append(", imei=").append(imei);
        if (imsi != null) builder.append(", imsi=").append(imsi);
        if (device_id != null) builder.append(", device_id=").append(device_id);
        if (device_model != null) builder.append(", device_model=").append(device_model);
        if (device_type != null) builder.append(", device_type=").append(device_type);
        if (omg_id != null) builder.append(", omg_id=").append(omg_id);
        if (guid != null) builder.append(", guid=").append(guid);
        if (qimei != null) builder.append(", qimei=").append(qimei);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DeviceInfo{", '}');
    }

    /**
     * Mutable counterpart of the message: its public fields can be set directly or through the
     * chained setters below.
     */
    public static final class Builder extends Message.Builder<DeviceInfo, Builder> {
        public Integer screen_width;

        public Integer screen_height;

        public String imei;

        public String imsi;

        public String device_id;

        public String device_model;

        public Integer device_type;

        public String omg_id;

        public String guid;

        public String qimei;

        public Builder() {
        }

        /**
         * Each setter only assigns and returns this for chaining; passing null clears the field so
         * encode omits it.
         */
        public Builder screen_width(Integer screen_width) {
            this.screen_width = screen_width;
            return this;
        }

        public Builder screen_height(Integer screen_height) {
            this.screen_height = screen_height;
            return this;
        }

        public Builder imei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder imsi(String imsi) {
            this.imsi = imsi;
            return this;
        }

        public Builder device_id(String device_id) {
            this.device_id = device_id;
            return this;
        }

        public Builder device_model(String device_model) {
            this.device_model = device_model;
            return this;
        }

        public Builder device_type(Integer device_type) {
            this.device_type = device_type;
            return this;
        }

        public Builder omg_id(String omg_id) {
            this.omg_id = omg_id;
            return this;
        }

        public Builder guid(String guid) {
            this.guid = guid;
            return this;
        }

        public Builder qimei(String qimei) {
            this.qimei = qimei;
            return this;
        }

        @Override
        public DeviceInfo build() {
            // Creates a new immutable message from the current field values and the unknown fields
            // gathered via addUnknownField or addUnknownFields.
            return new DeviceInfo(screen_width, screen_height, imei, imsi, device_id, device_model, device_type, omg_id, guid, qimei, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DeviceInfo extends ProtoAdapter<DeviceInfo> {
        ProtoAdapter_DeviceInfo() {
            // LENGTH_DELIMITED states how a DeviceInfo is framed when nested as a field of another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, DeviceInfo.class);
        }

        @Override
        public int encodedSize(DeviceInfo value) {
            // Sum of each present field's tagged size plus the raw unknown bytes, mirroring encode
            // exactly; e.g. screen_width 720 costs 1 key byte plus 2 varint bytes, and a
            // 15-character ASCII device_model costs 1 key, 1 length and 15 data bytes, 17 in all.
            return (value.screen_width != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.screen_width) : 0)
                    + (value.screen_height != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.screen_height) : 0)
                    + (value.imei != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.imei) : 0)
                    + (value.imsi != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.imsi) : 0)
                    + (value.device_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.device_id) : 0)
                    + (value.device_model != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.device_model) : 0)
                    + (value.device_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.device_type) : 0)
                    + (value.omg_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.omg_id) : 0)
                    + (value.guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.guid) : 0)
                    + (value.qimei != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.qimei) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DeviceInfo value) throws IOException {
            // Fields go out in ascending tag order, each only when non-null, and the preserved
            // unknown bytes follow after all known fields rather than at their original positions.
            if (value.screen_width != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.screen_width);
            if (value.screen_height != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.screen_height);
            if (value.imei != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.imei);
            if (value.imsi != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.imsi);
            if (value.device_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.device_id);
            if (value.device_model != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.device_model);
            if (value.device_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.device_type);
            if (value.omg_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.omg_id);
            if (value.guid != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.guid);
            if (value.qimei != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.qimei);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DeviceInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token marking this message's extent; the loop stops when
            // nextTag reports -1, and the same token must reach endMessage.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Fields may arrive in any order; a tag seen twice keeps its last value, since
                    // each setter simply overwrites.
                    case 1: builder.screen_width(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.screen_height(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.imei(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.imsi(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.device_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.device_model(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.device_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 10: builder.omg_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.guid(ProtoAdapter.STRING.decode(reader)); break;
                    case 14: builder.qimei(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Tags without a case, for example 3 or 8, are read raw by their wire type
                        // and stored as unknown fields, which encode later writes back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Fields missing from the input stay null in the result.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DeviceInfo redact(DeviceInfo value) {
            // Redaction here removes only the unknown fields; all ten known fields, the identifier
            // strings included, are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
