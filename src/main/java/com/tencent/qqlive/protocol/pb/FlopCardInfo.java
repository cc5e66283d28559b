/*
 * Wire protobuf message that describes one card: a string key (tag 1), a CardStatus enum (tag 2)
 * and a 64-bit card number (tag 3). Every field is nullable, and a null field is left out of both
 * the size calculation and the encoded output. Decode fills a Builder tag by tag until the reader
 * reports the end of the message, then builds an immutable instance. Enum numbers outside
 * CardStatus, and tags this type does not model, are kept as unknown bytes and re-emitted on
 * encode. The nested CardStatus enum maps each constant to the number written on the wire.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class FlopCardInfo extends Message<FlopCardInfo, FlopCardInfo.Builder> {
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_DATA_KEY = "";
    public static final ProtoAdapter<FlopCardInfo> ADAPTER = new ProtoAdapter_FlopCardInfo();

    public static final CardStatus DEFAULT_CARD_STATUS
            = CardStatus.CARD_STATUS_UNSPECIFIED;

    /**
     * A boxed Long, so it can be compared with the nullable card_num field.
     */
    public static final Long DEFAULT_CARD_NUM = 0L;

    /**
     * 卡id
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String data_key;

    /**
     * 卡状态
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.FlopCardInfo$CardStatus#ADAPTER",
            tag = 2
    )
    public final CardStatus card_status;

    /**
     * 卡片序号
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 3
    )
    public final Long card_num;

    public FlopCardInfo(String data_key, CardStatus card_status, Long card_num) {
        this(data_key, card_status, card_num, ByteString.EMPTY);
    }

    /**
     * All three fields are stored as given; none is replaced by a default.
     */
    public FlopCardInfo(String data_key, CardStatus card_status, Long card_num, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.data_key = data_key;
        this.card_status = card_status;
        this.card_num = card_num;
    }

    @Override
    public FlopCardInfo.Builder newBuilder() {
        // Fields are shared with the builder; they are immutable String, enum and Long values.
        FlopCardInfo.Builder builder = new FlopCardInfo.Builder();
        builder.data_key = this.data_key;
        builder.card_status = this.card_status;
        builder.card_num = this.card_num;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof FlopCardInfo)) {
            return false;
        } else {
            FlopCardInfo o = (FlopCardInfo)other;
            // Unknown bytes are compared first, followed by each field using null-safe equality.
            return this.unknownFields().equals(o.unknownFields())
                    && Internal.equals(this.data_key, o.data_key)
                    && Internal.equals(this.card_status, o.card_status)
                    && Internal.equals(this.card_num, o.card_num);
        }
    }

    @Override
    public int hashCode() {
        // The hash is built in the same field order as equals and cached in the inherited field,
        // so equal instances produce equal hashes.
        int result = hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37
                    + (this.data_key != null ? this.data_key.hashCode() : 0);
            result = result * 37
                    + (this.card_status != null ? this.card_status.hashCode() : 0);
            result = result * 37
                    + (this.card_num != null ? this.card_num.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each set field adds a two-character separator before it; null fields are omitted
        // entirely.
        if(this.data_key != null) {
            builder.append(", data_key=");
            builder.append(this.data_key);
        }
        if(this.card_status != null) {
            builder.append(", card_status=");
            builder.append(this.card_status);
        }
        if(this.card_num != null) {
            builder.append(", card_num=");
            builder.append(this.card_num);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FlopCardInfo{", '}');
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<FlopCardInfo, FlopCardInfo.Builder> {
        public String data_key;
        public CardStatus card_status;
        public Long card_num;

        public Builder() {
        }

        /**
         * 卡id
         */
        public FlopCardInfo.Builder data_key(String data_key) {
            // The setters only assign and return the builder for chaining; null values are
            // accepted and mean the field is absent.
            this.data_key = data_key;
            return this;
        }

        /**
         * 卡状态
         */
        public FlopCardInfo.Builder card_status(CardStatus card_status) {
            this.card_status = card_status;
            return this;
        }

        /**
         * 卡片序号
         */
        public FlopCardInfo.Builder card_num(Long card_num) {
            this.card_num = card_num;
            return this;
        }

        @Override
        public FlopCardInfo build() {
            // buildUnknownFields packs the unknown tags gathered during decode into the new
            // instance.
            return new FlopCardInfo(this.data_key, this.card_status, this.card_num, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FlopCardInfo extends ProtoAdapter<FlopCardInfo> {
        ProtoAdapter_FlopCardInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FlopCardInfo.class);
        }

        @Override
        public int encodedSize(FlopCardInfo value) {
            // Each size counts both the tag key and the payload, and is zero for null, mirroring
            // the null checks in encode.
            int dataKeySize = value.data_key != null ? ProtoAdapter.STRING
                    .encodedSizeWithTag(1, value.data_key) : 0;
            int cardStatusSize = value.card_status != null?CardStatus.ADAPTER
                    .encodedSizeWithTag(2, value.card_status):0;
            // INT64 uses varint encoding, so a negative card_num takes ten bytes of payload while
            // a small positive one such as 3 takes a single byte.
            return dataKeySize + cardStatusSize + (value.card_num != null?ProtoAdapter.INT64
                    .encodedSizeWithTag(3, value.card_num):0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FlopCardInfo value) throws IOException {
            // Fields are written in tag order 1, 2, 3, followed by the raw unknown bytes.
            if(value.data_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.data_key);
            }
            if(value.card_status != null) {
                CardStatus.ADAPTER.encodeWithTag(writer, 2, value.card_status);
            }
            if(value.card_num != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 3, value.card_num);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FlopCardInfo decode(ProtoReader reader) throws IOException {
            FlopCardInfo.Builder builder = new FlopCardInfo.Builder();
            // The token returned by beginMessage must be passed back to endMessage once tag -1 is
            // seen, so the reader can close this message's length scope.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // Tag -1 means the input for this message is exhausted; absent fields remain null
                // in the result.
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.data_key(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        try {
                            builder.card_status(CardStatus.ADAPTER.decode(reader));
                        } catch(ProtoAdapter.EnumConstantNotFoundException e) {
                            // The unmatched number is stored as an unknown VARINT under tag 2, so
                            // card_status stays null while the value still round-trips.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    case 3:
                        // A repeated tag 3 overwrites the earlier value, so the last one read
                        // wins.
                        builder.card_num(ProtoAdapter.INT64.decode(reader));
                        break;
                    default:
                        // Tags other than 1 to 3 are read raw according to their wire type and
                        // kept for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        @Override
        public FlopCardInfo redact(FlopCardInfo value) {
            // None of the fields holds a nested message, so redaction only drops the unknown
            // bytes.
            FlopCardInfo.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Wire-facing card state; each constant carries the integer that is written as the enum's
     * varint on the wire.
     */
    public enum CardStatus implements WireEnum {
        CARD_STATUS_UNSPECIFIED(0),
        CARD_STATUS_FLOPED(1),
        CARD_STATUS_UN_FLOP(2),
        CARD_STATUS_REPEAT(3);

        /**
         * The enum adapter resolves wire numbers to constants through fromValue. A number that
         * fromValue cannot map is what sends decode into its unknown-field fallback.
         */
        public static final ProtoAdapter<CardStatus> ADAPTER
                = ProtoAdapter.newEnumAdapter(CardStatus.class);

        private final int value;

        private CardStatus(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static CardStatus fromValue(int value) {
            // Maps the wire numbers 0 to 3 to their constants. For example, 2 returns
            // CARD_STATUS_UN_FLOP.
            switch (value) {
                case 0:
                    return CARD_STATUS_UNSPECIFIED;
                case 1:
                    return CARD_STATUS_FLOPED;
                case 2:
                    return CARD_STATUS_UN_FLOP;
                case 3:
                    return CARD_STATUS_REPEAT;
                // Any other number, such as 7 or a negative value, yields null rather than
                // throwing.
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            // The number encode writes for this constant; fromValue inverts it.
            return value;
        }
    }
}
