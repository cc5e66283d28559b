/*
 * Immutable protobuf message on the Wire runtime holding a nested FlopCardInfo, a 64-bit count and
 * a text field, plus any unrecognised fields kept as raw bytes. Instances come from the
 * constructors or the nested Builder, and newBuilder copies one back into a Builder to make edited
 * copies. ADAPTER links instances to the wire format: encode writes the non-null fields and then
 * the kept unknown bytes, decode fills a Builder tag by tag, and redact drops unknown fields and
 * redacts the nested card info.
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

public final class FlopResponse extends Message<FlopResponse, FlopResponse.Builder> {
    /**
     * WireField annotations refer to adapters in this Class#ADAPTER form, as the annotation on
     * card_info does for FlopCardInfo.
     */
    public static final ProtoAdapter<FlopResponse> ADAPTER = new ProtoAdapter_FlopResponse();

    public static final Long DEFAULT_AVAILABLE_CARDS = 0L;

    public static final String DEFAULT_CARD_TIPS = "";

    private static final long serialVersionUID = 0L;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.FlopCardInfo#ADAPTER",
        tag = 1
    )
    public final FlopCardInfo card_info;

    /**
     * Field numbers do not follow declaration order: available_cards is tag 4 and card_tips is tag
     * 3. No field uses tag 2, so a tag 2 read from the wire is kept among the unknown fields.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        tag = 4
    )
    public final Long available_cards;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 3
    )
    public final String card_tips;

    public FlopResponse(FlopCardInfo card_info, Long available_cards, String card_tips) {
        this(card_info, available_cards, card_tips, ByteString.EMPTY);
    }

    public FlopResponse(FlopCardInfo card_info, Long available_cards, String card_tips, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.card_info = card_info;
        this.available_cards = available_cards;
        this.card_tips = card_tips;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.card_info = card_info;
        builder.available_cards = available_cards;
        builder.card_tips = card_tips;
        // Unknown fields are carried into the builder so that a message rebuilt from it re-encodes
        // them unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FlopResponse)) return false;
        FlopResponse o = (FlopResponse) other;
        // Unknown bytes take part in equality, so two responses with the same known fields but
        // different unrecognised data are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(card_info, o.card_info)
                && Internal.equals(available_cards, o.available_cards)
                && Internal.equals(card_tips, o.card_tips);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a
        // message whose real hash is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds one field's hash, and int overflow wraps. With
            // unknown-bytes hash h, card_info and available_cards null and card_tips hash t, the
            // result is h*37*37*37 + t.
            result = result * 37 + (card_info != null ? card_info.hashCode() : 0);
            result = result * 37 + (available_cards != null ? available_cards.hashCode() : 0);
            result = result * 37 + (card_tips != null ? card_tips.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field is appended with a leading ", ", so the text starts with a
        // separator; the range 0 to 2, the class prefix and the closing brace are then passed to
        // LogStringUtil.
        if (card_info != null) builder.append(", card_info=").append(card_info);
        if (available_cards != null) builder.append(", available_cards=").append(available_cards);
        if (card_tips != null) builder.append(", card_tips=").append(card_tips);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FlopResponse{", '}');
    }

    public static final class Builder extends Message.Builder<FlopResponse, Builder> {
        public FlopCardInfo card_info;

        public Long available_cards;

        public String card_tips;

        public Builder card_info(FlopCardInfo card_info) {
            this.card_info = card_info;
            return this;
        }

        public Builder available_cards(Long available_cards) {
            this.available_cards = available_cards;
            return this;
        }

        public Builder card_tips(String card_tips) {
            this.card_tips = card_tips;
            return this;
        }

        @Override
        public FlopResponse build() {
            return new FlopResponse(card_info, available_cards, card_tips, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FlopResponse extends ProtoAdapter<FlopResponse> {
        ProtoAdapter_FlopResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, FlopResponse.class);
        }

        @Override
        public int encodedSize(FlopResponse value) {
            int size = 0;
            // This sum must cover exactly the fields that encode writes, under the same tags and
            // null checks, or a length prefix built from this size will not match the bytes
            // written.
            size += value.card_info != null ? FlopCardInfo.ADAPTER.encodedSizeWithTag(1, value.card_info) : 0;
            size += value.available_cards != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.available_cards) : 0;
            size += value.card_tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.card_tips) : 0;
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, FlopResponse value) throws IOException {
            if (value.card_info != null) FlopCardInfo.ADAPTER.encodeWithTag(writer, 1, value.card_info);
            if (value.available_cards != null) ProtoAdapter.INT64.encodeWithTag(writer,4, value.available_cards);
            if (value.card_tips != null) ProtoAdapter.STRING.encodeWithTag(writer,3, value.card_tips);
            // Unknown bytes go out last, after the known fields in tag order 1, 4, 3.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FlopResponse decode(ProtoReader reader) throws IOException {
            FlopResponse.Builder builder = new FlopResponse.Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. Fields may arrive in any order, and a
            // repeated tag replaces the earlier value, the nested card_info included.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.card_info(FlopCardInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.available_cards(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.card_tips(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // stored, so it survives a decode and encode round trip.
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
        public FlopResponse redact(FlopResponse value) {
            Builder builder = value.newBuilder();
            // Only the nested message is redacted; the count and the text are kept as they are.
            if (builder.card_info != null) builder.card_info = FlopCardInfo.ADAPTER.redact(builder.card_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
