/*
 * Immutable Wire protobuf message with two optional strings and one optional 32-bit integer, all
 * stored as nullable fields. ADAPTER.decode reads tags 1 to 3 into a Builder and keeps any other
 * tag as unknown bytes. encode and encodedSize skip null fields and emit the rest in tag order,
 * followed by those unknown bytes. newBuilder, equals, hashCode and toString each cover the same
 * three fields, and all but toString also cover the unknown fields. redact only strips the unknown
 * fields.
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

public final class InsertNewLineConfig extends Message<InsertNewLineConfig, InsertNewLineConfig.Builder> {
    public static final ProtoAdapter<InsertNewLineConfig> ADAPTER = new ProtoAdapter_InsertNewLineConfig();
    /**
     * Defaults for absent fields. decode never applies them, so a field missing from the wire
     * stays null rather than taking these values.
     */
    public static final String DEFAULT_BIZ_TYPE = "";
    public static final String DEFAULT_INSERT_NEW_DATA_KEY = "";
    public static final Integer DEFAULT_INSERT_NEW_PROGRESS = 0;
    private static final long serialVersionUID = 0L;
    /**
     * Declared in a different order from the wire tags. Tag 3 here must match the tag-3 branch in
     * decode and the third write in encode.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String biz_type;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String insert_new_data_key;
    /**
     * INT32 uses varint encoding, so a negative value takes ten bytes on the wire.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer insert_new_progress;

    public InsertNewLineConfig(String insert_new_data_key, Integer insert_new_progress, String biz_type) {
        this(insert_new_data_key, insert_new_progress, biz_type, ByteString.EMPTY);
    }

    /**
     * Fields are stored as given, so any of them may be null.
     */
    public InsertNewLineConfig(String insert_new_data_key, Integer insert_new_progress, String biz_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.insert_new_data_key = insert_new_data_key;
        this.insert_new_progress = insert_new_progress;
        this.biz_type = biz_type;
    }

    @Override
    public InsertNewLineConfig.Builder newBuilder() {
        InsertNewLineConfig.Builder builder = new InsertNewLineConfig.Builder();
        builder.insert_new_data_key = this.insert_new_data_key;
        builder.insert_new_progress = this.insert_new_progress;
        builder.biz_type = this.biz_type;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof InsertNewLineConfig)) {
            return false;
        } else {
            InsertNewLineConfig o = (InsertNewLineConfig) other;
            // Unknown fields are compared first, then the fields in tag order. Internal.equals is
            // null-safe, so two null fields count as equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.insert_new_data_key, o.insert_new_data_key) ? false : (!Internal.equals(this.insert_new_progress, o.insert_new_progress) ? false : Internal.equals(this.biz_type, o.biz_type)));
        }
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field, where 0 means not yet computed, so a true hash of 0 is
        // recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode() * 37;
            String dataKey = this.insert_new_data_key;
            result = (result + (dataKey != null ? dataKey.hashCode() : 0)) * 37;
            Integer progress = this.insert_new_progress;
            result = (result + (progress != null ? progress.hashCode() : 0)) * 37;
            String bizType = this.biz_type;
            // The last field is added without a final *37: hash = ((u*37 + k)*37 + p)*37 + b, with
            // a null part counting as 0. For example, u=1, a null key, progress 2 (Integer 2
            // hashes to 2) and a null biz type give ((37)*37 + 2)*37 = 50727.
            result = result + (bizType != null ? bizType.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ". The 0 to 2 range passed to
        // LogStringUtil matches that separator's length.
        StringBuilder builder = new StringBuilder();
        if (this.insert_new_data_key != null) {
            builder.append(", insert_new_data_key=");
            builder.append(this.insert_new_data_key);
        }

        if (this.insert_new_progress != null) {
            builder.append(", insert_new_progress=");
            builder.append(this.insert_new_progress);
        }

        if (this.biz_type != null) {
            builder.append(", biz_type=");
            builder.append(this.biz_type);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "InsertNewLineConfig{", '}');
    }

    private static final class ProtoAdapter_InsertNewLineConfig extends ProtoAdapter<InsertNewLineConfig> {
        ProtoAdapter_InsertNewLineConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, InsertNewLineConfig.class);
        }

        @Override
        public InsertNewLineConfig decode(ProtoReader reader) throws IOException {
            InsertNewLineConfig.Builder builder = new InsertNewLineConfig.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // Nested ifs do the work of a switch: tags 1, 2 and 3 go to their setters, and any
                // other tag is kept as an unknown field with its wire encoding.
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        } else {
                            // A repeated tag overwrites the earlier value, so the last occurrence
                            // wins.
                            builder.biz_type(ProtoAdapter.STRING.decode(reader));
                        }
                    } else {
                        builder.insert_new_progress(ProtoAdapter.INT32.decode(reader));
                    }
                } else {
                    builder.insert_new_data_key(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, InsertNewLineConfig config) throws IOException {
            if (config.insert_new_data_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, config.insert_new_data_key);
            }

            if (config.insert_new_progress != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, config.insert_new_progress);
            }

            if (config.biz_type != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, config.biz_type);
            }

            // Unknown fields are appended after the known ones, which is the same total that
            // encodedSize counts.
            writer.writeBytes(config.unknownFields());
        }

        @Override
        public int encodedSize(InsertNewLineConfig config) {
            // Mirrors encode branch for branch, so the computed length matches the bytes written.
            // size and total are alternating running sums.
            int size;
            if (config.insert_new_data_key != null) {
                size = ProtoAdapter.STRING.encodedSizeWithTag(1, config.insert_new_data_key);
            } else {
                size = 0;
            }

            int total = size;
            if (config.insert_new_progress != null) {
                total = size + ProtoAdapter.INT32.encodedSizeWithTag(2, config.insert_new_progress);
            }

            size = total;
            if (config.biz_type != null) {
                size = total + ProtoAdapter.STRING.encodedSizeWithTag(3, config.biz_type);
            }

            return size + config.unknownFields().size();
        }

        @Override
        public InsertNewLineConfig redact(InsertNewLineConfig config) {
            // No field here is redacted, so the copy differs from the input only by losing its
            // unknown fields.
            InsertNewLineConfig.Builder builder = config.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<InsertNewLineConfig, InsertNewLineConfig.Builder> {
        public String biz_type;
        public String insert_new_data_key;
        public Integer insert_new_progress;

        /**
         * Setters return the builder for chaining and accept null, which leaves that field off the
         * wire.
         */
        public InsertNewLineConfig.Builder biz_type(String biz_type) {
            this.biz_type = biz_type;
            return this;
        }

        @Override
        public InsertNewLineConfig build() {
            // Arguments follow the constructor's order, not the field declaration order or the tag
            // order.
            return new InsertNewLineConfig(this.insert_new_data_key, this.insert_new_progress, this.biz_type, super.buildUnknownFields());
        }

        public InsertNewLineConfig.Builder insert_new_data_key(String insert_new_data_key) {
            this.insert_new_data_key = insert_new_data_key;
            return this;
        }

        public InsertNewLineConfig.Builder insert_new_progress(Integer insert_new_progress) {
            this.insert_new_progress = insert_new_progress;
            return this;
        }
    }
}
