/*
 * Holds one nested PrimaryFeed (tag 1) and two int32 values (tags 2 and 3) as an immutable
 * protobuf message. It comes with a mutable Builder and a private codec. Decoding reads tags into
 * a Builder and then builds the instance. Encoding writes each non-null field in tag order, then
 * any preserved unknown bytes. newBuilder and build let callers copy an instance, change fields
 * and produce a new one, and unknownFields is carried through every step so unrecognised data
 * survives a decode and re-encode.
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

public final class InsHotComment extends Message<InsHotComment, InsHotComment.Builder> {
    /**
     * Single codec instance that the constructor hands to the Message superclass, so encoding
     * through the base class goes through the private adapter below.
     */
    public static final ProtoAdapter<InsHotComment> ADAPTER = new ProtoAdapter_InsHotComment();

    public static final Integer DEFAULT_USER_NAME_OPERATION_KEY = 0;

    public static final Integer DEFAULT_CONTENT_OPERATION_KEY = 0;

    private static final long serialVersionUID = 0L;

    /**
     * Null means the field was absent on the wire. encode, encodedSize, equals, hashCode and
     * toString all skip a null field or count it as zero instead of failing.
     */
    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.PrimaryFeed#ADAPTER",
        tag = 1
    )
    public final PrimaryFeed hot_comment_list;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 2
    )
    public final Integer user_name_operation_key;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 3
    )
    public final Integer content_operation_key;

    public InsHotComment(PrimaryFeed hot_comment_list, Integer user_name_operation_key, Integer content_operation_key) {
        this(hot_comment_list, user_name_operation_key, content_operation_key, ByteString.EMPTY);
    }

    /**
     * The shorter constructor delegates here with ByteString.EMPTY. unknownFields keeps the raw
     * bytes of tags the decoder did not recognise, so encode can write them back unchanged.
     */
    public InsHotComment(PrimaryFeed hot_comment_list, Integer user_name_operation_key, Integer content_operation_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.hot_comment_list = hot_comment_list;
        this.user_name_operation_key = user_name_operation_key;
        this.content_operation_key = content_operation_key;
    }

    @Override
    public Builder newBuilder() {
        // Copies field references and unknown bytes into a fresh Builder. The nested PrimaryFeed
        // is shared, not deep-copied.
        Builder builder = new Builder();
        builder.hot_comment_list = hot_comment_list;
        builder.user_name_operation_key = user_name_operation_key;
        builder.content_operation_key = content_operation_key;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InsHotComment)) return false;
        InsHotComment o = (InsHotComment) other;
        // Unknown bytes take part in equality, so two messages with the same known fields but
        // different unrecognised data compare unequal. Internal.equals treats two nulls as equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(hot_comment_list, o.hot_comment_list)
                && Internal.equals(user_name_operation_key, o.user_name_operation_key)
                && Internal.equals(content_operation_key, o.content_operation_key);
    }

    @Override
    public int hashCode() {
        // hashCode is the cached field inherited from Message, where 0 means not yet computed, so
        // a message whose real hash is 0 is recomputed on every call. With all three fields null,
        // each step adds 0 and the result is the unknown-bytes hash times 37 cubed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (hot_comment_list != null ? hot_comment_list.hashCode() : 0);
            result = result * 37 + (user_name_operation_key != null ? user_name_operation_key.hashCode() : 0);
            result = result * 37 + (content_operation_key != null ? content_operation_key.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (hot_comment_list != null) builder.append(", hot_comment_list=").append(hot_comment_list);
        if (user_name_operation_key != null) builder.append(", user_name_operation_key=").append(user_name_operation_key);
        if (content_operation_key != null) builder.append(", content_operation_key=").append(content_operation_key);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "InsHotComment{", '}');
    }

    /**
     * No field is required, so build succeeds even when every field is left null.
     */
    public static final class Builder extends Message.Builder<InsHotComment, Builder> {
        public PrimaryFeed hot_comment_list;

        public Integer user_name_operation_key;

        public Integer content_operation_key;

        public Builder() {
        }

        public Builder hot_comment_list(PrimaryFeed hot_comment_list) {
            this.hot_comment_list = hot_comment_list;
            return this;
        }

        public Builder user_name_operation_key(Integer user_name_operation_key) {
            this.user_name_operation_key = user_name_operation_key;
            return this;
        }

        public Builder content_operation_key(Integer content_operation_key) {
            this.content_operation_key = content_operation_key;
            return this;
        }

        @Override
        public InsHotComment build() {
            return new InsHotComment(hot_comment_list, user_name_operation_key, content_operation_key, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InsHotComment extends ProtoAdapter<InsHotComment> {
        ProtoAdapter_InsHotComment() {
            // LENGTH_DELIMITED is the wire type used when this message is embedded as a field of
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, InsHotComment.class);
        }

        @Override
        public int encodedSize(InsHotComment value) {
            // Must equal the byte count encode produces, because an enclosing writer uses it as
            // this message's length prefix. Each int32 costs one tag byte plus its varint: 5 takes
            // 2 bytes, 300 takes 3, and a negative value takes 11 because it is sign-extended to
            // ten varint bytes.
            return (value.hot_comment_list != null ? PrimaryFeed.ADAPTER.encodedSizeWithTag(1, value.hot_comment_list) : 0)
                    + (value.user_name_operation_key != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.user_name_operation_key) : 0)
                    + (value.content_operation_key != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.content_operation_key) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InsHotComment value) throws IOException {
            if (value.hot_comment_list != null) PrimaryFeed.ADAPTER.encodeWithTag(writer, 1, value.hot_comment_list);
            if (value.user_name_operation_key != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.user_name_operation_key);
            if (value.content_operation_key != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.content_operation_key);
            // Unknown bytes already contain their own tags, so they are copied raw after the known
            // fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InsHotComment decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // nextTag returns -1 once the limit set by beginMessage is reached. endMessage must
            // get the same token back to restore the outer reader position.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // If tag 1 appears more than once, the later occurrence replaces the
                        // earlier one rather than being merged.
                        builder.hot_comment_list(PrimaryFeed.ADAPTER.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.user_name_operation_key(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.content_operation_key(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    default: {
                        // Any tag other than 1 to 3 is read with the raw adapter for its wire type
                        // and recorded, so it is written out again on re-encode.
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
        public InsHotComment redact(InsHotComment value) {
            Builder builder = value.newBuilder();
            // Only the nested PrimaryFeed is passed through its own redact. Both int32 values are
            // kept as they are, and unknown bytes are dropped.
            if (builder.hot_comment_list != null) builder.hot_comment_list = PrimaryFeed.ADAPTER.redact(builder.hot_comment_list);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
