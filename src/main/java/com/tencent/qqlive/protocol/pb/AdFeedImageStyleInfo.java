/*
 * Holds one optional integer, banner_highlight_delay, as an immutable Wire protobuf message under
 * tag 1. A Builder sets the value and build() produces the message. The adapter decodes tag 1 into
 * the Builder and keeps every other tag as raw unknown-field bytes. encode writes tag 1 and then
 * those bytes, so a decode followed by an encode keeps data this class does not read. An unset
 * field stays null and is left out of the encoding, toString and the hash.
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

public final class AdFeedImageStyleInfo extends Message<AdFeedImageStyleInfo, AdFeedImageStyleInfo.Builder> {
    private static final long serialVersionUID = 0;

    public static final ProtoAdapter<AdFeedImageStyleInfo> ADAPTER = new ProtoAdapter_AdFeedImageStyleInfo();

    /**
     * The constructors and Builder do not apply this default, so a missing banner_highlight_delay
     * is null rather than 0.
     */
    public static final Integer DEFAULT_BANNER_HIGHLIGHT_DELAY = 0;

    /**
     * * 轮转栏高亮时间
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer banner_highlight_delay;

    public AdFeedImageStyleInfo(Integer banner_highlight_delay) {
        // Starts the message with no unknown fields.
        this(banner_highlight_delay, ByteString.EMPTY);
    }

    public AdFeedImageStyleInfo(Integer banner_highlight_delay, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.banner_highlight_delay = banner_highlight_delay;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.banner_highlight_delay = banner_highlight_delay;
        // Carries the unknown bytes over so that rebuilding from this builder keeps unrecognised
        // tags.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedImageStyleInfo)) return false;
        AdFeedImageStyleInfo o = (AdFeedImageStyleInfo) other;
        // Differing unknown-field bytes make two messages unequal even when banner_highlight_delay
        // matches.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(banner_highlight_delay, o.banner_highlight_delay);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means not computed yet. A real hash of 0 is computed again on each
        // call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (banner_highlight_delay != null ? banner_highlight_delay.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With the field null, nothing is appended and the formatter receives an empty builder.
        if (banner_highlight_delay != null) builder.append(", banner_highlight_delay=").append(banner_highlight_delay);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdFeedImageStyleInfo{", '}');
    }

    public static final class Builder extends Message.Builder<AdFeedImageStyleInfo, Builder> {
        public Integer banner_highlight_delay;

        public Builder() {
        }

        /**
         * * 轮转栏高亮时间
         */
        public Builder banner_highlight_delay(Integer banner_highlight_delay) {
            this.banner_highlight_delay = banner_highlight_delay;
            return this;
        }

        @Override
        public AdFeedImageStyleInfo build() {
            // Attaches any unknown fields added during decode or copied by newBuilder.
            return new AdFeedImageStyleInfo(banner_highlight_delay, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedImageStyleInfo extends ProtoAdapter<AdFeedImageStyleInfo> {
        ProtoAdapter_AdFeedImageStyleInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedImageStyleInfo.class);
        }

        @Override
        public int encodedSize(AdFeedImageStyleInfo value) {
            // Must equal what encode writes. For example, banner_highlight_delay=500 takes 1 key
            // byte plus 2 varint bytes, 3 in all. A negative value takes 10 value bytes.
            return (value.banner_highlight_delay != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.banner_highlight_delay) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedImageStyleInfo value) throws IOException {
            if (value.banner_highlight_delay != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.banner_highlight_delay);
            // Writes the unknown bytes after tag 1 so that unrecognised tags survive re-encoding.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFeedImageStyleInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag returns -1 at the end of this message's bytes. If tag 1
            // repeats, the last value read is kept.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.banner_highlight_delay(ProtoAdapter.INT32.decode(reader));
                        break;
                    default: {
                        // Decodes the unrecognised value by its wire encoding and records it with
                        // its tag for later re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message begun with this token. Skipping this call would leave the
            // reader's message boundary unbalanced.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdFeedImageStyleInfo redact(AdFeedImageStyleInfo value) {
            // Keeps banner_highlight_delay and removes only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
