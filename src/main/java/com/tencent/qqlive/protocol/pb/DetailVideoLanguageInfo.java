/*
 * Holds the immutable language option of a video: an id, a name, an optional nested Operation and
 * a vid, each bound to protobuf tags 1 to 4. The nested adapter writes the set fields in tag order
 * and reads them back through the Builder. Unrecognised tags are kept as unknown bytes, which
 * encode writes out again. equals, hashCode and toString cover the same four fields together with
 * those unknown bytes.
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

public final class DetailVideoLanguageInfo extends Message<DetailVideoLanguageInfo, DetailVideoLanguageInfo.Builder> {
    /**
     * Shared codec, also passed to the superclass constructor so the base Message can serialise
     * itself.
     */
    public static final ProtoAdapter<DetailVideoLanguageInfo> ADAPTER = new ProtoAdapter_DetailVideoLanguageInfo();
    /**
     * These defaults are not applied by decode; absent fields stay null.
     */
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_VID = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String name;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER", tag = 3)
    public final Operation operation;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String vid;

    /**
     * The builder fields stay null until they are set. The setters do no validation and return the
     * builder so calls can be chained.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<DetailVideoLanguageInfo, Builder> {
        public String id;
        public String name;
        public Operation operation;
        public String vid;

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        /**
         * Unknown fields gathered during decode or copied by newBuilder are handed over here.
         */
        public DetailVideoLanguageInfo build() {
            return new DetailVideoLanguageInfo(this.id, this.name, this.operation, this.vid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DetailVideoLanguageInfo extends ProtoAdapter<DetailVideoLanguageInfo> {
        ProtoAdapter_DetailVideoLanguageInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailVideoLanguageInfo.class);
        }

        /**
         * The result must match the bytes encode writes, since a parent uses it for this message's
         * length prefix. A null field contributes 0.
         */
        public int encodedSize(DetailVideoLanguageInfo value) {
            int operationSize = 0;
            int size = (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0) + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0);
            if (value.operation != null) {
                operationSize = Operation.ADAPTER.encodedSizeWithTag(3, value.operation);
            }
            return (size + operationSize) + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.vid) : 0) + value.unknownFields().size();
        }

        /**
         * Fields are written in tag order 1 to 4 and null ones are skipped. The raw unknown bytes
         * follow at the end.
         */
        public void encode(ProtoWriter writer, DetailVideoLanguageInfo value) throws IOException {
            if (value.id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            }
            if (value.name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
            }
            if (value.operation != null) {
                Operation.ADAPTER.encodeWithTag(writer, 3, value.operation);
            }
            if (value.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.vid);
            }
            writer.writeBytes(value.unknownFields());
        }

        public DetailVideoLanguageInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // nextTag returns -1 at the end of this message's bytes. If a tag repeats, the setter
            // overwrites the earlier value, so the last one wins.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        builder.id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.operation(Operation.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.vid(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is stored as a raw value of its wire encoding, so it
                        // survives re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * id, name and vid are kept, operation is redacted through its own adapter, and unknown
         * fields are dropped.
         */
        public DetailVideoLanguageInfo redact(DetailVideoLanguageInfo value) {
            Builder builder = value.newBuilder();
            if (builder.operation != null) {
                builder.operation = Operation.ADAPTER.redact(builder.operation);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Convenience constructor for a message with no unknown fields.
     */
    public DetailVideoLanguageInfo(String id, String name, Operation operation, String vid) {
        this(id, name, operation, vid, ByteString.EMPTY);
    }

    public DetailVideoLanguageInfo(String id, String name, Operation operation, String vid, ByteString byteString) {
        super(ADAPTER, byteString);
        this.id = id;
        this.name = name;
        this.operation = operation;
        this.vid = vid;
    }

    /**
     * All four fields are copied by reference, and the unknown fields are carried over so that
     * newBuilder().build() keeps them.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = this.id;
        builder.name = this.name;
        builder.operation = this.operation;
        builder.vid = this.vid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DetailVideoLanguageInfo)) {
            return false;
        }
        DetailVideoLanguageInfo o = (DetailVideoLanguageInfo) other;
        // All four fields and the unknown bytes must match, and the first mismatch yields false.
        return !unknownFields().equals(o.unknownFields()) || !Internal.equals(this.id, o.id) || !Internal.equals(this.name, o.name) || !Internal.equals(this.operation, o.operation) || !Internal.equals(this.vid, o.vid) ? false : true;
    }

    public int hashCode() {
        // A cached value of 0 means not yet computed, so a hash that really is 0 is recomputed on
        // every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // h = (((U*37 + id)*37 + name)*37 + operation)*37 + vid, where U is the unknown-field hash
        // and each null contributes 0. With all four fields null this gives U*37^4 = U*1874161,
        // and int overflow wraps silently.
        result = unknownFields().hashCode();
        int vidHash = 0;
        int partial = ((result * 37) + (this.id != null ? this.id.hashCode() : 0)) * 37;
        result = this.name != null ? this.name.hashCode() : 0;
        result = (partial + result) * 37;
        partial = this.operation != null ? this.operation.hashCode() : 0;
        partial = (result + partial) * 37;
        if (this.vid != null) {
            vidHash = this.vid.hashCode();
        }
        result = partial + vidHash;
        this.hashCode = result;
        return result;
    }

    /**
     * Only non-null fields are appended, each prefixed by ", ", and that leading separator is the
     * 0 to 2 range passed below.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.id != null) {
            builder.append(", id=");
            builder.append(this.id);
        }
        if (this.name != null) {
            builder.append(", name=");
            builder.append(this.name);
        }
        if (this.operation != null) {
            builder.append(", operation=");
            builder.append(this.operation);
        }
        if (this.vid != null) {
            builder.append(", vid=");
            builder.append(this.vid);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailVideoLanguageInfo{", '}');
    }
}
