/*
 * Models a protobuf message with a signed 64-bit id (tag 1) and a string name (tag 2), using the
 * Wire runtime. Both fields are nullable and are omitted from the encoding when null. The defaults
 * are not filled in by the shown code. The nested adapter's decode fills a Builder per tag and
 * keeps unrecognised fields, which build passes to the constructor, and encode writes both fields
 * and then those unknown bytes. Instances are immutable, and newBuilder copies the values into a
 * mutable Builder.
 */
package com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel;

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

public final class Tag extends Message<Tag, Tag.Builder> {
    /**
     * This one adapter is passed to the base class by both constructors and is used by callers for
     * decoding.
     */
    public static final ProtoAdapter<Tag> ADAPTER = new ProtoAdapter_Tag();

    private static final long serialVersionUID = 0L;

    /**
     * This value is for reference only. An unset id stays null, is not written, and differs from 0
     * in equals.
     */
    public static final Long DEFAULT_ID = 0L;

    public static final String DEFAULT_NAME = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    public Tag(Long id, String name) {
        this(id, name, ByteString.EMPTY);
    }

    /**
     * Neither field is checked for null, because a null field simply means absent.
     */
    public Tag(Long id, String name, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.name = name;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.name = name;
        // Unknown fields carry over, so a message rebuilt from this builder still re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Tag)) return false;
        Tag o = (Tag) other;
        // Unknown bytes are part of equality. Internal.equals treats two null names as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(id, o.id)
                && Internal.equals(name, o.name);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class field, and a result of 0 is recomputed on every
        // call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null id adds 0, and so does id 0L, so the two hash alike but equals separates
            // them.
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (name != null) builder.append(", name=").append(name);
        // Absent fields are skipped. The offsets 0 and 2 passed to the helper span the leading ",
        // " of the first printed field.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Tag{", '}');
    }

    public static final class Builder extends Message.Builder<Tag, Builder> {
        public Long id;

        public String name;

        /**
         * Both fields start null, meaning absent, until a setter or decode assigns them.
         */
        public Builder() {
        }

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public Tag build() {
            return new Tag(id, name, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Tag extends ProtoAdapter<Tag> {
        ProtoAdapter_Tag() {
            super(FieldEncoding.LENGTH_DELIMITED, Tag.class);
        }

        @Override
        public int encodedSize(Tag value) {
            // The total must match encode. For example, name "ab" costs 4 bytes: a one-byte key
            // (2<<3|2 = 18), a one-byte length, then 2 UTF-8 bytes. A negative id costs 11 bytes.
            return (value.id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.id) : 0)
                    + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Tag value) throws IOException {
            if (value.id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
            if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
            // Unknown bytes are written after both known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Tag decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value, so the last one read wins.
                    case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
                    // Tags other than 1 and 2 are read according to their own wire type and kept
                    // for re-encoding.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage closes this message's length-delimited scope before
            // build runs.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Tag redact(Tag value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are removed. id and name remain because neither is flagged for
            // redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
