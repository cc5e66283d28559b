/*
 * Defines an immutable protobuf message with three optional fields, built on the Wire runtime: two
 * int32 values at tags 1 and 2, and a bool at tag 3. Callers construct it directly or through the
 * nested Builder. The nested adapter, exposed as ADAPTER, converts it to and from the wire format,
 * and every constructor hands it to the Message superclass. A null field means absent and is
 * skipped by sizing, encoding, hashing and printing. Tags other than 1 to 3 are preserved as
 * unknown fields and written back after the known ones.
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

public final class AdImmersiveAnimationInfo extends Message<AdImmersiveAnimationInfo, AdImmersiveAnimationInfo.Builder> {
    public static final ProtoAdapter<AdImmersiveAnimationInfo> ADAPTER;
    public static final Integer DEFAULT_DELAY_ACTION_BUTTON_SHOW;
    /**
     * This default is set inline and the other two in the static block. All three are assigned
     * during class initialization, and neither the constructors nor the builder apply any of them
     * to null fields.
     */
    public static final Integer DEFAULT_DELAY_FLOAT_CARD_SHOW = 0;
    public static final Boolean DEFAULT_SHOULD_SHOW_CARD;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer delay_action_button_show;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer delay_float_card_show;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 3)
    public final Boolean should_show_card;

    static {
        ProtoAdapter<AdImmersiveAnimationInfo> adapter = new ProtoAdapter_AdImmersiveAnimationInfo();
        ADAPTER = adapter;
        DEFAULT_DELAY_ACTION_BUTTON_SHOW = 0;
        DEFAULT_SHOULD_SHOW_CARD = Boolean.FALSE;
    }

    public AdImmersiveAnimationInfo(Integer delay_action_button_show, Integer delay_float_card_show, Boolean should_show_card) {
        this(delay_action_button_show, delay_float_card_show, should_show_card, ByteString.EMPTY);
    }

    public AdImmersiveAnimationInfo(Integer delay_action_button_show, Integer delay_float_card_show, Boolean should_show_card, ByteString byteString) {
        super(ADAPTER, byteString);
        this.delay_action_button_show = delay_action_button_show;
        this.delay_float_card_show = delay_float_card_show;
        this.should_show_card = should_show_card;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.delay_action_button_show = this.delay_action_button_show;
        builder.delay_float_card_show = this.delay_float_card_show;
        builder.should_show_card = this.should_show_card;
        // Copying the unknown fields into the builder lets newBuilder followed by build yield an
        // equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdImmersiveAnimationInfo)) {
            return false;
        }
        AdImmersiveAnimationInfo o = (AdImmersiveAnimationInfo) other;
        // Equality needs matching unknown-field bytes as well as all three fields, each compared
        // null-safely.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.delay_action_button_show, o.delay_action_button_show) && Internal.equals(this.delay_float_card_show, o.delay_float_card_show) && Internal.equals(this.should_show_card, o.should_show_card);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the superclass field, where 0 means not computed yet, so a hash
        // that comes out as 0 is recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The hash is ((unknown*37 + h1)*37 + h2)*37 + h3, with 0 for a null field. For example,
        // delay_action_button_show 5, delay_float_card_show null and should_show_card true give
        // ((U*37 + 5)*37 + 0)*37 + 1231. Here U is the unknown-field hash and 1231 is the hash of
        // Boolean.TRUE.
        result = ((unknownFields().hashCode() * 37) + (this.delay_action_button_show != null ? this.delay_action_button_show.hashCode() : 0)) * 37;
        Integer delayFloatCardShow = this.delay_float_card_show;
        int shouldShowCardHash = 0;
        result = (result + (delayFloatCardShow != null ? delayFloatCardShow.hashCode() : 0)) * 37;
        Boolean shouldShowCard = this.should_show_card;
        if (shouldShowCard != null) {
            shouldShowCardHash = shouldShowCard.hashCode();
        }
        result = result + shouldShowCardHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Only present fields are listed, each behind a two-character separator. The 0 and 2 given
        // to LogStringUtil refer to that leading span, along with the class-name prefix and the
        // closing brace.
        StringBuilder sb = new StringBuilder();
        if (this.delay_action_button_show != null) {
            sb.append(", delay_action_button_show=");
            sb.append(this.delay_action_button_show);
        }
        if (this.delay_float_card_show != null) {
            sb.append(", delay_float_card_show=");
            sb.append(this.delay_float_card_show);
        }
        if (this.should_show_card != null) {
            sb.append(", should_show_card=");
            sb.append(this.should_show_card);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "AdImmersiveAnimationInfo{", '}');
    }

    public static final class Builder extends Message.Builder<AdImmersiveAnimationInfo, Builder> {
        public Integer delay_action_button_show;
        public Integer delay_float_card_show;
        public Boolean should_show_card;

        public Builder delay_action_button_show(Integer delay_action_button_show) {
            this.delay_action_button_show = delay_action_button_show;
            return this;
        }

        public Builder delay_float_card_show(Integer delay_float_card_show) {
            this.delay_float_card_show = delay_float_card_show;
            return this;
        }

        public Builder should_show_card(Boolean should_show_card) {
            this.should_show_card = should_show_card;
            return this;
        }

        @Override
        public AdImmersiveAnimationInfo build() {
            return new AdImmersiveAnimationInfo(this.delay_action_button_show, this.delay_float_card_show, this.should_show_card, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdImmersiveAnimationInfo extends ProtoAdapter<AdImmersiveAnimationInfo> {
        ProtoAdapter_AdImmersiveAnimationInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdImmersiveAnimationInfo.class);
        }

        /**
         * This size must agree byte for byte with encode, because a parent message writes this
         * value's length prefix from it. Each field costs one tag byte plus its varint.
         * delay_action_button_show 300 takes 1 + 2 = 3 bytes. A negative int32 takes 1 + 10 = 11
         * because it is sign-extended to 64 bits. should_show_card always takes 2.
         */
        public int encodedSize(AdImmersiveAnimationInfo value) {
            int delayActionButtonShowSize;
            int delayFloatCardShowSize;
            int shouldShowCardSize;
            if (value.delay_action_button_show != null) {
                delayActionButtonShowSize = ProtoAdapter.INT32.encodedSizeWithTag(1, value.delay_action_button_show);
            } else {
                delayActionButtonShowSize = 0;
            }
            if (value.delay_float_card_show != null) {
                delayFloatCardShowSize = ProtoAdapter.INT32.encodedSizeWithTag(2, value.delay_float_card_show);
            } else {
                delayFloatCardShowSize = 0;
            }
            int size = delayActionButtonShowSize + delayFloatCardShowSize;
            if (value.should_show_card != null) {
                shouldShowCardSize = ProtoAdapter.BOOL.encodedSizeWithTag(3, value.should_show_card);
            } else {
                shouldShowCardSize = 0;
            }
            return size + shouldShowCardSize + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, AdImmersiveAnimationInfo value) throws IOException {
            if (value.delay_action_button_show != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.delay_action_button_show);
            }
            if (value.delay_float_card_show != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.delay_float_card_show);
            }
            if (value.should_show_card != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.should_show_card);
            }
            // Unknown fields always follow tags 1 to 3, so their original position among the known
            // fields is not kept.
            writer.writeBytes(value.unknownFields());
        }

        public AdImmersiveAnimationInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once this message's bytes are used up, which is the only
                // normal exit from the loop.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    // Repeated tags overwrite, so the last value read for a tag wins.
                    builder.delay_action_button_show(ProtoAdapter.INT32.decode(reader));
                } else if (tag == 2) {
                    builder.delay_float_card_show(ProtoAdapter.INT32.decode(reader));
                } else if (tag != 3) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // rawProtoAdapter decodes the value by its wire type alone. The field is kept
                    // without knowing its meaning and re-encoded with the same tag and encoding.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // BOOL accepts only varint 0 or 1. Any other value fails the whole decode with
                    // an IOException.
                    builder.should_show_card(ProtoAdapter.BOOL.decode(reader));
                }
            }
        }

        @Override
        public AdImmersiveAnimationInfo redact(AdImmersiveAnimationInfo value) {
            // Redaction here only drops unknown fields. None of the three known fields is cleared.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
