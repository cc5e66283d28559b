/*
 * Holds five optional fields as an immutable Wire protobuf message under tags 1 to 5: data_key,
 * seq, from, title and content. Instances come from the constructors or the Builder. The nested
 * adapter turns a message into protobuf bytes and back; decode fills a Builder field by field and
 * calls build at the end of the message. Bytes under tags the adapter does not recognise are kept
 * as unknown fields and written out again by encode, so they survive a decode and re-encode.
 * equals, hashCode and newBuilder all include those unknown bytes.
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

public final class PublishBaseInfo extends Message<PublishBaseInfo, PublishBaseInfo.Builder> {
    /**
     * Single shared adapter. The constructor hands it to Message, and callers use it to encode and
     * decode this type.
     */
    public static final ProtoAdapter<PublishBaseInfo> ADAPTER = new ProtoAdapter_PublishBaseInfo();
    /**
     * The DEFAULT_ values are never substituted by build or the constructors, so a field left
     * unset stays null rather than becoming "" or 0.
     */
    public static final String DEFAULT_CONTENT = "";
    public static final String DEFAULT_DATA_KEY = "";
    public static final Integer DEFAULT_FROM = 0;
    public static final String DEFAULT_SEQ = "";
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 0;
    /**
     * Tag numbers, not declaration order, fix the wire layout; encode writes the fields in tag
     * order 1 to 5.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String content;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String data_key;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer from;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String seq;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String title;

    public PublishBaseInfo(String data_key, String seq, Integer from, String title, String content) {
        // A message made this way carries no unknown fields.
        this(data_key, seq, from, title, content, ByteString.EMPTY);
    }

    public PublishBaseInfo(String data_key, String seq, Integer from, String title, String content, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.data_key = data_key;
        this.seq = seq;
        this.from = from;
        this.title = title;
        this.content = content;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.data_key = this.data_key;
        builder.seq = this.seq;
        builder.from = this.from;
        builder.title = this.title;
        builder.content = this.content;
        // The unknown bytes are copied too, so building an unchanged builder yields a message
        // equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PublishBaseInfo)) {
            return false;
        }
        PublishBaseInfo o = (PublishBaseInfo) other;
        // Unknown fields take part in the comparison, so two messages with the same five values
        // but different unknown bytes are unequal. Internal.equals counts two nulls as equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.data_key, o.data_key) && Internal.equals(this.seq, o.seq) && Internal.equals(this.from, o.from) && Internal.equals(this.title, o.title) && Internal.equals(this.content, o.content);
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose hash really is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Starts from the unknown-fields hash, then for each field in tag order multiplies by 37
        // and adds that field's hash, with null adding 0; int overflow simply wraps.
        result = (((((((((unknownFields().hashCode() * 37) + (this.data_key != null ? this.data_key.hashCode() : 0)) * 37) + (this.seq != null ? this.seq.hashCode() : 0)) * 37) + (this.from != null ? this.from.hashCode() : 0)) * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37) + (this.content != null ? this.content.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        // Only non-null fields are appended, each as ", name=value", so null fields leave no trace
        // in the text.
        StringBuilder builder = new StringBuilder();
        if (this.data_key != null) {
            builder.append(", data_key=");
            builder.append(this.data_key);
        }
        if (this.seq != null) {
            builder.append(", seq=");
            builder.append(this.seq);
        }
        if (this.from != null) {
            builder.append(", from=");
            builder.append(this.from);
        }
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.content != null) {
            builder.append(", content=");
            builder.append(this.content);
        }
        // The range 0 to 2 passed here covers the ", " that starts the first appended piece; the
        // header and closing brace go along with it.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PublishBaseInfo{", '}');
    }

    private static final class ProtoAdapter_PublishBaseInfo extends ProtoAdapter<PublishBaseInfo> {
        ProtoAdapter_PublishBaseInfo() {
            // LENGTH_DELIMITED is the encoding used when this message is nested as a field of
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, PublishBaseInfo.class);
        }

        /**
         * Must match encode byte for byte, skipping null fields in the same way. Example: data_key
         * "ab" takes a one-byte key, a one-byte length and 2 bytes, giving 4; from 3 takes a key
         * byte and a value byte, giving 2. A negative from is sign-extended by INT32 to a 10-byte
         * varint, giving 11.
         */
        public int encodedSize(PublishBaseInfo value) {
            int dataKeySize;
            int seqSize;
            int fromSize;
            int titleSize;
            int contentSize = 0;
            if (value.data_key != null) {
                dataKeySize = ProtoAdapter.STRING.encodedSizeWithTag(1, value.data_key);
            } else {
                dataKeySize = 0;
            }
            if (value.seq != null) {
                seqSize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.seq);
            } else {
                seqSize = 0;
            }
            int size = dataKeySize + seqSize;
            if (value.from != null) {
                fromSize = ProtoAdapter.INT32.encodedSizeWithTag(3, value.from);
            } else {
                fromSize = 0;
            }
            size = size + fromSize;
            if (value.title != null) {
                titleSize = ProtoAdapter.STRING.encodedSizeWithTag(4, value.title);
            } else {
                titleSize = 0;
            }
            size = size + titleSize;
            if (value.content != null) {
                contentSize = ProtoAdapter.STRING.encodedSizeWithTag(5, value.content);
            }
            // The unknown bytes are counted at their raw size because encode writes them out
            // verbatim.
            return size + contentSize + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, PublishBaseInfo value) throws IOException {
            if (value.data_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.data_key);
            }
            if (value.seq != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.seq);
            }
            if (value.from != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.from);
            }
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title);
            }
            if (value.content != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.content);
            }
            // The unknown bytes are written after all known fields, so a re-encoded message can
            // order tags differently from the input it was decoded from.
            writer.writeBytes(value.unknownFields());
        }

        public PublishBaseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once the last tag has
            // been read, which closes this message's bounds in the reader.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 when this message's bytes are used up; the builder is then
                // built with whatever fields were seen.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        // The setters just assign, so if a tag occurs twice the last value read
                        // wins.
                        builder.data_key(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.seq(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.from(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.content(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and stored, not dropped, so encode can reproduce it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Only the unknown fields are removed; no declared field is marked redacted, so all five
         * values are kept.
         */
        public PublishBaseInfo redact(PublishBaseInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart with public fields and chaining setters. build performs no checks, so
     * any field may still be null.
     */
    public static final class Builder extends Message.Builder<PublishBaseInfo, Builder> {
        public String content;
        public String data_key;
        public Integer from;
        public String seq;
        public String title;

        public Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        public Builder seq(String seq) {
            this.seq = seq;
            return this;
        }

        public Builder from(Integer from) {
            this.from = from;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        @Override
        public PublishBaseInfo build() {
            return new PublishBaseInfo(this.data_key, this.seq, this.from, this.title, this.content, super.buildUnknownFields());
        }
    }
}
