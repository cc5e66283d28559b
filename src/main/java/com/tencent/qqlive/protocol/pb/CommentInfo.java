/*
 * Carries one comment entry as an immutable Wire protobuf message with three optional fields: a
 * string key (tag 1), a nested CommentUIInfo (tag 2) and a nested Action (tag 3), plus
 * unrecognised bytes kept as unknown fields. Values go into the Builder, whose build() calls the
 * four-argument constructor, and newBuilder() copies them back out for editing. The private
 * adapter skips null fields when sizing and writing. Decoding rebuilds the message through the
 * Builder, so a field absent from the wire stays null instead of taking DEFAULT_COMMENT_KEY.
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

public final class CommentInfo extends Message<CommentInfo, CommentInfo.Builder> {
    public static final ProtoAdapter<CommentInfo> ADAPTER = new ProtoAdapter_CommentInfo();

    public static final String DEFAULT_COMMENT_KEY = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String comment_key;

    /**
     * 评论区相关的UI数据
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.CommentUIInfo#ADAPTER"
    )
    public final CommentUIInfo comment_ui;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.Action#ADAPTER"
    )
    public final Action action;

    public CommentInfo(String comment_key, CommentUIInfo comment_ui, Action action) {
        this(comment_key, comment_ui, action, ByteString.EMPTY);
    }

    public CommentInfo(String comment_key, CommentUIInfo comment_ui, Action action, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // All three values are stored by reference; no copy is made.
        this.comment_key = comment_key;
        this.comment_ui = comment_ui;
        this.action = action;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.comment_key = comment_key;
        builder.comment_ui = comment_ui;
        builder.action = action;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CommentInfo)) return false;
        CommentInfo o = (CommentInfo) other;
        // Internal.equals treats two nulls as equal, so fields unset on both sides match; unknown
        // bytes must match as well.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(comment_key, o.comment_key)
                && Internal.equals(comment_ui, o.comment_ui)
                && Internal.equals(action, o.action);
    }

    @Override
    public int hashCode() {
        // Cached after the first computation; each null field adds 0 before the next multiply by
        // 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (comment_key != null ? comment_key.hashCode() : 0);
            result = result * 37 + (comment_ui != null ? comment_ui.hashCode() : 0);
            result = result * 37 + (action != null ? action.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are left out, and each present field is written behind ", " before the class
        // prefix is added.
        if (comment_key != null) builder.append(", comment_key=").append(comment_key);
        if (comment_ui != null) builder.append(", comment_ui=").append(comment_ui);
        if (action != null) builder.append(", action=").append(action);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CommentInfo{", '}');
    }

    public static final class Builder extends Message.Builder<CommentInfo, Builder> {
        public String comment_key;

        public CommentUIInfo comment_ui;

        public Action action;

        public Builder() {
        }

        /**
         * Setters only assign and return the builder for chaining; null is accepted and means the
         * field is absent.
         */
        public Builder comment_key(String comment_key) {
            this.comment_key = comment_key;
            return this;
        }

        public Builder comment_ui(CommentUIInfo comment_ui) {
            this.comment_ui = comment_ui;
            return this;
        }

        public Builder action(Action action) {
            this.action = action;
            return this;
        }

        @Override
        public CommentInfo build() {
            return new CommentInfo(comment_key, comment_ui, action, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CommentInfo extends ProtoAdapter<CommentInfo> {
        ProtoAdapter_CommentInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, CommentInfo.class);
        }

        @Override
        public int encodedSize(CommentInfo value) {
            // A comment_key of "ab" counts 4 bytes: tag byte 0x0A, one length byte and two UTF-8
            // bytes; a nested message adds its own size plus tag and length prefix.
            return (value.comment_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.comment_key) : 0)
                    + (value.comment_ui != null ? CommentUIInfo.ADAPTER.encodedSizeWithTag(2, value.comment_ui) : 0)
                    + (value.action != null ? Action.ADAPTER.encodedSizeWithTag(3, value.action) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CommentInfo value) throws IOException {
            // Null fields are skipped entirely, in the same order encodedSize counts them, so the
            // two stay consistent.
            if (value.comment_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.comment_key);
            if (value.comment_ui != null) CommentUIInfo.ADAPTER.encodeWithTag(writer, 2, value.comment_ui);
            if (value.action != null) Action.ADAPTER.encodeWithTag(writer, 3, value.action);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CommentInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag replaces the earlier value; nested messages are decoded by
                    // their own adapters from the length-delimited slice.
                    case 1: builder.comment_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.comment_ui(CommentUIInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.action(Action.ADAPTER.decode(reader)); break;
                    default: {
                        // Unknown tags are kept by wire type, so they survive a decode and
                        // re-encode.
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
        public CommentInfo redact(CommentInfo value) {
            Builder builder = value.newBuilder();
            // Nested messages are redacted by their own adapters, comment_key is left as is, and
            // unknown fields are dropped.
            if (builder.comment_ui != null) builder.comment_ui = CommentUIInfo.ADAPTER.redact(builder.comment_ui);
            if (builder.action != null) builder.action = Action.ADAPTER.redact(builder.action);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
