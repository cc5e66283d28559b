/*
 * Holds a protobuf response with two optional 64-bit counts (tags 1 and 2) and an optional
 * ExtraData message (tag 3), and serializes it through the Wire library. Builder setters collect
 * values and build() attaches unknown fields. ADAPTER reads and writes the fields in tag order,
 * keeps unrecognized tags as raw bytes, and redact clears them while redacting the nested
 * ExtraData.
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

public final class UserCardsResponse extends Message<UserCardsResponse, UserCardsResponse.Builder> {
    public static final ProtoAdapter<UserCardsResponse> ADAPTER = new ProtoAdapter_UserCardsResponse();

    private static final long serialVersionUID = 0L;

    /**
     * These 0L defaults are not applied by this class. A count that was never set stays null and
     * is left out of encoding, so a reader sees no field rather than 0.
     */
    public static final Long DEFAULT_AVAILABLE_CARDS = 0L;

    public static final Long DEFAULT_GET_CARDS = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long available_cards;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long get_cards;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
    )
    public final ExtraData extra_data;

    public UserCardsResponse(Long available_cards, Long get_cards, ExtraData extra_data) {
        this(available_cards, get_cards, extra_data, ByteString.EMPTY);
    }

    /**
     * Stores the values as given with no defaulting or checks; any of the three may be null.
     */
    public UserCardsResponse(Long available_cards, Long get_cards, ExtraData extra_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.available_cards = available_cards;
        this.get_cards = get_cards;
        this.extra_data = extra_data;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.available_cards = available_cards;
        builder.get_cards = get_cards;
        builder.extra_data = extra_data;
        // The new builder holds the same Long and ExtraData references, which are immutable, plus
        // the unknown fields, so build() on an unchanged builder gives an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserCardsResponse)) return false;
        UserCardsResponse o = (UserCardsResponse) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(available_cards, o.available_cards)
                && Internal.equals(get_cards, o.get_cards)
                && Internal.equals(extra_data, o.extra_data);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Fields are folded in tag order as result * 37 + fieldHash, and null adds 0. With
            // only get_cards = 3L set and unknown hash u: ((u*37 + 0)*37 + 3)*37 + 0, since a Long
            // hashes to its value when that fits in an int.
            result = result * 37 + (available_cards != null ? available_cards.hashCode() : 0);
            result = result * 37 + (get_cards != null ? get_cards.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are skipped, so a response with all three unset prints only the class prefix
        // and closing brace.
        if (available_cards != null) builder.append(", available_cards=").append(available_cards);
        if (get_cards != null) builder.append(", get_cards=").append(get_cards);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserCardsResponse{", '}');
    }

    public static final class Builder extends Message.Builder<UserCardsResponse, Builder> {
        public Long available_cards;

        public Long get_cards;

        public ExtraData extra_data;

        public Builder() {
        }

        public Builder available_cards(Long available_cards) {
            this.available_cards = available_cards;
            return this;
        }

        public Builder get_cards(Long get_cards) {
            this.get_cards = get_cards;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        @Override
        public UserCardsResponse build() {
            // Attaches unknown fields gathered by addUnknownField during decode, so tags this
            // class does not know survive a decode and re-encode.
            return new UserCardsResponse(available_cards, get_cards, extra_data, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserCardsResponse extends ProtoAdapter<UserCardsResponse> {
        ProtoAdapter_UserCardsResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, UserCardsResponse.class);
        }

        @Override
        public int encodedSize(UserCardsResponse value) {
            // Each INT64 entry costs a one-byte tag key plus a varint. available_cards = 5 gives 1
            // + 1 = 2 bytes, while a negative value such as -1 gives 1 + 10 = 11 bytes, because
            // negative int64 varints always use ten bytes.
            return (value.available_cards != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.available_cards) : 0)
                    + (value.get_cards != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.get_cards) : 0)
                    + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(3, value.extra_data) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserCardsResponse value) throws IOException {
            if (value.available_cards != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.available_cards);
            if (value.get_cards != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.get_cards);
            if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 3, value.extra_data);
            // Unknown fields go last, written as their original raw bytes.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserCardsResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // The setter overwrites, so if tag 1 appears twice, the last value read is
                    // kept.
                    case 1: builder.available_cards(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.get_cards(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
                    default: {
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
        public UserCardsResponse redact(UserCardsResponse value) {
            Builder builder = value.newBuilder();
            // Only the nested ExtraData is redacted. Both counts are kept as they are, and unknown
            // fields are dropped.
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
