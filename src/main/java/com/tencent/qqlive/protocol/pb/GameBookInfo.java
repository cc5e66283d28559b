/*
 * Defines a Wire protobuf message with four optional fields: two int32 values at tags 1 and 2, a
 * bool at tag 3 and a string at tag 4. It comes with its Builder and adapter. The adapter sizes
 * and writes non-null fields in tag order and then appends preserved unknown-field bytes. Decoding
 * routes each tag to the matching Builder setter and stores other tags as unknown fields before
 * building an immutable instance. newBuilder, build and redact copy every field through the
 * Builder. Adding a field means touching each of these methods together.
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

public final class GameBookInfo extends Message<GameBookInfo, GameBookInfo.Builder> {
    public static final ProtoAdapter<GameBookInfo> ADAPTER = new ProtoAdapter_GameBookInfo();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_GAME_ID = 0;

    /**
     * Aliases the game_id default, so both defaults are 0. Neither is applied by the Builder; an
     * unset field stays null.
     */
    public static final Integer DEFAULT_GAME_BOOK_ID = GameBookInfo.DEFAULT_GAME_ID;

    public static final Boolean DEFAULT_IS_BOOKED = false;

    public static final String DEFAULT_SOURCE = "";

    /**
     * int32 on the wire: a negative value is encoded as a 10-byte varint. For example, -1 at tag 1
     * takes 11 bytes.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer game_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer game_book_id;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_booked;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String source;

    public GameBookInfo(Integer game_id, Integer game_book_id, Boolean is_booked, String source) {
        this(game_id, game_book_id, is_booked, source, ByteString.EMPTY);
    }

    /**
     * The field order here matches the order build() passes its arguments. Reordering parameters
     * would silently swap game_id and game_book_id, since both are Integer.
     */
    public GameBookInfo(Integer game_id, Integer game_book_id, Boolean is_booked, String source, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.game_id = game_id;
        this.game_book_id = game_book_id;
        this.is_booked = is_booked;
        this.source = source;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.game_id = game_id;
        builder.game_book_id = game_book_id;
        builder.is_booked = is_booked;
        builder.source = source;
        // Copies unknown fields so that editing one field and rebuilding keeps any extra tags.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GameBookInfo)) return false;
        GameBookInfo o = (GameBookInfo) other;
        // Unknown fields are compared first, and Internal.equals treats two nulls as equal. A
        // message with game_id null is not equal to one with game_id 0.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(game_id, o.game_id)
                && Internal.equals(game_book_id, o.game_book_id)
                && Internal.equals(is_booked, o.is_booked)
                && Internal.equals(source, o.source);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed. Each
        // field folds in as result*37 + its hash, with null counting as 0. A field that is null
        // and a field whose hash is 0 therefore contribute the same.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (game_id != null ? game_id.hashCode() : 0);
            result = result * 37 + (game_book_id != null ? game_book_id.hashCode() : 0);
            result = result * 37 + (is_booked != null ? is_booked.hashCode() : 0);
            result = result * 37 + (source != null ? source.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are omitted. The leading ", " of the first printed field lies in the 0 to 2
        // range given to LogStringUtil below.
        if (game_id != null) builder.append(", game_id=").append(game_id);
        if (game_book_id != null) builder.append(", game_book_id=").append(game_book_id);
        if (is_booked != null) builder.append(", is_booked=").append(is_booked);
        if (source != null) builder.append(", source=").append(source);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GameBookInfo{", '}');
    }

    public static final class Builder extends Message.Builder<GameBookInfo, Builder> {
        public Integer game_id;

        public Integer game_book_id;

        public Boolean is_booked;

        public String source;

        public Builder() {
        }

        public Builder game_id(Integer game_id) {
            this.game_id = game_id;
            return this;
        }

        public Builder game_book_id(Integer game_book_id) {
            this.game_book_id = game_book_id;
            return this;
        }

        public Builder is_booked(Boolean is_booked) {
            this.is_booked = is_booked;
            return this;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        @Override
        public GameBookInfo build() {
            // Unknown fields gathered by addUnknownField during decode, or copied by newBuilder,
            // are attached here.
            return new GameBookInfo(game_id, game_book_id, is_booked, source, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GameBookInfo extends ProtoAdapter<GameBookInfo> {
        ProtoAdapter_GameBookInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, GameBookInfo.class);
        }

        @Override
        public int encodedSize(GameBookInfo value) {
            // Must agree byte for byte with encode. For example, game_id 5, is_booked true and
            // source "x" give 2 + 2 + 3 = 5 bytes, plus the unknown-field size.
            return (value.game_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.game_id) : 0)
                    + (value.game_book_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.game_book_id) : 0)
                    + (value.is_booked != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_booked) : 0)
                    + (value.source != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.source) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GameBookInfo value) throws IOException {
            if (value.game_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.game_id);
            if (value.game_book_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.game_book_id);
            if (value.is_booked != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_booked);
            if (value.source != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.source);
            // Unknown fields are appended last, after tag 4.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GameBookInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at the close of this message. The token from
            // beginMessage must go back to endMessage.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.game_id(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.game_book_id(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.is_booked(ProtoAdapter.BOOL.decode(reader)); break;
                    case 4: builder.source(ProtoAdapter.STRING.decode(reader)); break;
                    // Any undeclared tag is decoded raw by its wire type and kept. A repeated
                    // declared tag instead overwrites the builder, so the last value wins.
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
        public GameBookInfo redact(GameBookInfo value) {
            // All four declared fields survive redaction; only unknown fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
