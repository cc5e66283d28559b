/*
 * Holds five optional values, four strings and one 32-bit integer, and converts them to and from
 * protobuf bytes through the Wire library. The nested adapter writes each non-null value under its
 * fixed tag, 1 to 5, and reads the values back into a Builder. Any tag it does not recognise is
 * kept as raw unknown-field bytes, so that data survives a decode followed by a re-encode.
 * Instances are immutable: to change one, call newBuilder, edit the Builder and build, which
 * carries the unknown fields across.
 */
package com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo;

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

public final class FiveDimensionsInfo extends Message<FiveDimensionsInfo, FiveDimensionsInfo.Builder> {
    
    /**
     * This single shared codec is passed to the Message base in the constructor, and
     * GetLabelConfReply also uses it to size, write and read its list of these messages.
     */
    public static final ProtoAdapter<FiveDimensionsInfo> ADAPTER = new ProtoAdapter_FiveDimensionsInfo();
    
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_LABEL_NAME = "";
    public static final String DEFAULT_LABEL_TYPE = "";
    public static final Integer DEFAULT_LABEL_PRIORITY = 0;
    public static final String DEFAULT_LABEL_ID = "";
    public static final String DEFAULT_LABEL_TYPE_NAME = "";
    /**
     * 标签名
     */@WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String label_name;
    /**
     * 标签类型
     */@WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String label_type;
    /**
     * 标签优先级
     */@WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer label_priority;
    /**
     * 标签ID
     */@WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String label_id;
    /**
     * 标签类型名称
     */@WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String label_type_name;
    
    public FiveDimensionsInfo(String label_name, String label_type, Integer label_priority, String label_id, String label_type_name) {
        this(label_name, label_type, label_priority, label_id, label_type_name, ByteString.EMPTY);
    }
    
    /**
     * Every field may be null, meaning absent on the wire; the adapter skips null values when
     * sizing and writing, so a null field and an unset field encode identically.
     */
    public FiveDimensionsInfo(String label_name, String label_type, Integer label_priority, String label_id, String label_type_name, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.label_name = label_name;
        this.label_type = label_type;
        this.label_priority = label_priority;
        this.label_id = label_id;
        this.label_type_name = label_type_name;
    }
    
    /**
     * Copies each field reference and the unknown-field bytes into a fresh Builder, so building it
     * straight back gives an equal message; redact depends on this before it clears the unknown
     * fields.
     */
    public FiveDimensionsInfo.Builder newBuilder() {
        FiveDimensionsInfo.Builder builder = new FiveDimensionsInfo.Builder();
        builder.label_name = label_name;
        builder.label_type = label_type;
        builder.label_priority = label_priority;
        builder.label_id = label_id;
        builder.label_type_name = label_type_name;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FiveDimensionsInfo)) return false;
        FiveDimensionsInfo o = (FiveDimensionsInfo) other;
        // Unknown fields are compared first, so two messages with identical known values but
        // different unrecognised tags are not equal; Internal.equals is used because any field may
        // be null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(label_name, o.label_name)
                && Internal.equals(label_type, o.label_type)
                && Internal.equals(label_priority, o.label_priority)
                && Internal.equals(label_id, o.label_id)
                && Internal.equals(label_type_name, o.label_type_name);
    }
    
    @Override
    public int hashCode() {
        // The hash is cached in the field inherited from Message, and zero means not yet computed,
        // so a message whose hash really works out to zero is recomputed on each call, with the
        // same result because the fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0; with unknown-field hash u and only label_name set to hash n, the
            // result is u*37^5 + n*37^4.
            result = result * 37 + (label_name != null ? label_name.hashCode() : 0);
            result = result * 37 + (label_type != null ? label_type.hashCode() : 0);
            result = result * 37 + (label_priority != null ? label_priority.hashCode() : 0);
            result = result * 37 + (label_id != null ? label_id.hashCode() : 0);
            result = result * 37 + (label_type_name != null ? label_type_name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are appended, each preceded by ", "; the builder and the class-name
        // prefix are then handed to LogStringUtil to form the returned text.
        if (label_name != null) builder.append(", label_name=").append(label_name);
        if (label_type != null) builder.append(", label_type=").append(label_type);
        if (label_priority != null) builder.append(", label_priority=").append(label_priority);
        if (label_id != null) builder.append(", label_id=").append(label_id);
        if (label_type_name != null) builder.append(", label_type_name=").append(label_type_name);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FiveDimensionsInfo{", '}');
    }
    
    private static final class ProtoAdapter_FiveDimensionsInfo extends ProtoAdapter<FiveDimensionsInfo> {
        ProtoAdapter_FiveDimensionsInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FiveDimensionsInfo.class);
        }
        
        @Override
        public int encodedSize(FiveDimensionsInfo value) {
            // This sum must match exactly the bytes that encode writes, so a new field needs the
            // same tag and the same null check in both methods.
            return (value.label_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.label_name) : 0)
                    + (value.label_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.label_type) : 0)
                    + (value.label_priority != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.label_priority) : 0)
                    + (value.label_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.label_id) : 0)
                    + (value.label_type_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.label_type_name) : 0)
                    + value.unknownFields().size();
        }
        
        @Override
        public void encode(ProtoWriter writer, FiveDimensionsInfo value) throws IOException {
            // Fields are written in tag order, and then the saved unknown-field bytes are appended
            // unchanged.
            if (value.label_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.label_name);
            if (value.label_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.label_type);
            if (value.label_priority != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.label_priority);
            if (value.label_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.label_id);
            if (value.label_type_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.label_type_name);
            writer.writeBytes(value.unknownFields());
        }
        
        @Override
        public FiveDimensionsInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once the loop ends;
            // nextTag returns -1 when this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag appears more than once, the later value replaces the earlier one,
                    // because each case simply calls the Builder setter.
                    case 1: {
                        builder.label_name(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.label_type(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.label_priority(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.label_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 5: {
                        builder.label_type_name(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and stored in the Builder, so encode writes it out again and no data is
                        // dropped.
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
        public FiveDimensionsInfo redact(FiveDimensionsInfo value) {
            // No field here is marked for redaction, so redacting drops only the unknown fields
            // and keeps all five values.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
    
    /**
     * The Builder fields are public and can be set directly or through the chained setters;
     * nothing is validated, and build may be called while every field is still null.
     */
    public static final class Builder extends Message.Builder<FiveDimensionsInfo, FiveDimensionsInfo.Builder> {
        public String label_name;
        public String label_type;
        public Integer label_priority;
        public String label_id;
        public String label_type_name;
        
        public Builder() {
        }
        
        /**
         * 标签名
         */
        public Builder label_name(String label_name) {
            this.label_name = label_name;
            return this;
        }
        
        /**
         * 标签类型
         */
        public Builder label_type(String label_type) {
            this.label_type = label_type;
            return this;
        }
        
        /**
         * 标签优先级
         */
        public Builder label_priority(Integer label_priority) {
            this.label_priority = label_priority;
            return this;
        }
        
        /**
         * 标签ID
         */
        public Builder label_id(String label_id) {
            this.label_id = label_id;
            return this;
        }
        
        public Builder label_type_name(String label_type_name) {
            this.label_type_name = label_type_name;
            return this;
        }
        
        @Override
        public FiveDimensionsInfo build() {
            // buildUnknownFields gathers everything added through addUnknownField or
            // addUnknownFields, which is how unrecognised decoded tags and bytes copied by
            // newBuilder reach the new message.
            return new FiveDimensionsInfo(label_name, label_type, label_priority, label_id, label_type_name, super.buildUnknownFields());
        }
    }
}
