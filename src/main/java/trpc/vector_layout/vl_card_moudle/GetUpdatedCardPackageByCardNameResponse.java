/*
 * Defines an immutable protobuf response message holding a return code, an error message, a last
 * resource version and a repeated list of VlCard messages. The nested adapter encodes and decodes
 * the Wire binary form, and decoding collects values in a Builder whose card list grows by one
 * entry per tag-4 field. The constructor stores an immutable copy of the list, while newBuilder
 * hands back a mutable copy, so the message and its builders never share a list. Unknown tags are
 * kept as raw bytes and written back on encode; redact removes them and redacts each card.
 */
package trpc.vector_layout.vl_card_moudle;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class GetUpdatedCardPackageByCardNameResponse extends Message<GetUpdatedCardPackageByCardNameResponse, GetUpdatedCardPackageByCardNameResponse.Builder> {
    public static final ProtoAdapter<GetUpdatedCardPackageByCardNameResponse> ADAPTER = new ProtoAdapter_GetUpdatedCardPackageByCardNameResponse();
    /**
     * The Builder and constructors do not fill in these DEFAULT_* constants, so an unset scalar
     * field stays null.
     */
    public static final Integer DEFAULT_RET_CODE = Integer.valueOf(0);
    public static final String DEFAULT_ERR_MSG = "";
    public static final String DEFAULT_LAST_RESOURCE_VERSION = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String err_msg;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String last_resource_version;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer ret_code;
    /**
     * REPEATED means tag 4 may occur any number of times, once per card, in order.
     */
    @WireField(adapter = "trpc.vector_layout.vl_card_moudle.VlCard#ADAPTER", label = WireField.Label.REPEATED, tag = 4)
    public final List<VlCard> updated_cards;

    public GetUpdatedCardPackageByCardNameResponse(Integer ret_code, String err_msg, String last_resource_version, List<VlCard> list) {
        // Builds a response with no unknown fields.
        this(ret_code, err_msg, last_resource_version, list, ByteString.EMPTY);
    }

    public GetUpdatedCardPackageByCardNameResponse(Integer ret_code, String err_msg, String last_resource_version, List<VlCard> list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ret_code = ret_code;
        this.err_msg = err_msg;
        this.last_resource_version = last_resource_version;
        // Wire's immutableCopyOf copies the list into an unmodifiable one, so later changes to the
        // builder's list do not reach this message. equals, hashCode and toString use the list
        // without a null check.
        this.updated_cards = Internal.immutableCopyOf("updated_cards", list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ret_code = this.ret_code;
        builder.err_msg = this.err_msg;
        builder.last_resource_version = this.last_resource_version;
        // A mutable copy, so a caller editing the builder's list leaves this message unchanged.
        builder.updated_cards = Internal.copyOf("updated_cards", this.updated_cards);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetUpdatedCardPackageByCardNameResponse)) {
            return false;
        }
        GetUpdatedCardPackageByCardNameResponse getUpdatedCardPackageByCardNameResponse = (GetUpdatedCardPackageByCardNameResponse) other;
        // The cards are compared with List.equals, so the same cards in a different order make the
        // messages unequal, as do differing unknown bytes.
        return !unknownFields().equals(getUpdatedCardPackageByCardNameResponse.unknownFields()) || !Internal.equals(this.ret_code, getUpdatedCardPackageByCardNameResponse.ret_code) || !Internal.equals(this.err_msg, getUpdatedCardPackageByCardNameResponse.err_msg) || !Internal.equals(this.last_resource_version, getUpdatedCardPackageByCardNameResponse.last_resource_version) || !this.updated_cards.equals(getUpdatedCardPackageByCardNameResponse.updated_cards) ? false : true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed, and the
        // cards' list hash is always mixed in last.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int partial;
        result = unknownFields().hashCode() * 37;
        if (this.ret_code != null) {
            partial = this.ret_code.hashCode();
        } else {
            partial = 0;
        }
        result = (result + partial) * 37;
        if (this.err_msg != null) {
            partial = this.err_msg.hashCode();
        } else {
            partial = 0;
        }
        // Here the two locals swap roles: partial now holds the running total and result takes the
        // last_resource_version hash, but the formula still multiplies by 37 before each term.
        partial = (result + partial) * 37;
        if (this.last_resource_version != null) {
            result = this.last_resource_version.hashCode();
        } else {
            result = 0;
        }
        result = ((partial + result) * 37) + this.updated_cards.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.ret_code != null) {
            stringBuilder.append(", ret_code=");
            stringBuilder.append(this.ret_code);
        }
        if (this.err_msg != null) {
            stringBuilder.append(", err_msg=");
            stringBuilder.append(this.err_msg);
        }
        if (this.last_resource_version != null) {
            stringBuilder.append(", last_resource_version=");
            stringBuilder.append(this.last_resource_version);
        }
        // An empty card list is left out of the text, like a null scalar field. When nothing is
        // set, replace clamps to the empty buffer and the result ends in "{}".
        if (!this.updated_cards.isEmpty()) {
            stringBuilder.append(", updated_cards=");
            stringBuilder.append(this.updated_cards);
        }
        StringBuilder replace = stringBuilder.replace(0, 2, "GetUpdatedCardPackageByCardNameResponse{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_GetUpdatedCardPackageByCardNameResponse extends ProtoAdapter<GetUpdatedCardPackageByCardNameResponse> {
        ProtoAdapter_GetUpdatedCardPackageByCardNameResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetUpdatedCardPackageByCardNameResponse.class);
        }

        @Override
        public int encodedSize(GetUpdatedCardPackageByCardNameResponse getUpdatedCardPackageByCardNameResponse) {
            int size;
            int lastResourceVersionSize = 0;
            if (getUpdatedCardPackageByCardNameResponse.ret_code != null) {
                size = ProtoAdapter.INT32.encodedSizeWithTag(1, getUpdatedCardPackageByCardNameResponse.ret_code);
            } else {
                size = 0;
            }
            if (getUpdatedCardPackageByCardNameResponse.err_msg != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, getUpdatedCardPackageByCardNameResponse.err_msg);
            }
            if (getUpdatedCardPackageByCardNameResponse.last_resource_version != null) {
                lastResourceVersionSize = ProtoAdapter.STRING.encodedSizeWithTag(3, getUpdatedCardPackageByCardNameResponse.last_resource_version);
            }
            // The repeated adapter adds the tagged size of each card, so an empty list adds 0. The
            // total must equal what encode writes.
            return ((size + lastResourceVersionSize) + VlCard.ADAPTER.asRepeated().encodedSizeWithTag(4, getUpdatedCardPackageByCardNameResponse.updated_cards)) + getUpdatedCardPackageByCardNameResponse.unknownFields().size();
        }

        @Override
        public GetUpdatedCardPackageByCardNameResponse decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    case 1:
                        builder.ret_code(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 2:
                        builder.err_msg(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 3:
                        builder.last_resource_version(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 4:
                        // Each tag-4 field appends one decoded card to the list that the builder
                        // starts with, so the cards keep their wire order.
                        builder.updated_cards.add(VlCard.ADAPTER.decode(protoReader));
                        break;
                    default:
                        // Unknown tags are stored raw with their own encoding so they can be
                        // re-emitted.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
            protoReader.endMessage(beginMessage);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter protoWriter, GetUpdatedCardPackageByCardNameResponse getUpdatedCardPackageByCardNameResponse) throws IOException {
            if (getUpdatedCardPackageByCardNameResponse.ret_code != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 1, getUpdatedCardPackageByCardNameResponse.ret_code);
            }
            if (getUpdatedCardPackageByCardNameResponse.err_msg != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, getUpdatedCardPackageByCardNameResponse.err_msg);
            }
            if (getUpdatedCardPackageByCardNameResponse.last_resource_version != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, getUpdatedCardPackageByCardNameResponse.last_resource_version);
            }
            // Writes each card as its own tag-4 field, and nothing for an empty list, before the
            // unknown-field bytes.
            VlCard.ADAPTER.asRepeated().encodeWithTag(protoWriter, 4, getUpdatedCardPackageByCardNameResponse.updated_cards);
            protoWriter.writeBytes(getUpdatedCardPackageByCardNameResponse.unknownFields());
        }

        @Override
        public GetUpdatedCardPackageByCardNameResponse redact(GetUpdatedCardPackageByCardNameResponse getUpdatedCardPackageByCardNameResponse) {
            Builder newBuilder = getUpdatedCardPackageByCardNameResponse.newBuilder();
            // Redacts each card in place inside the builder's copied list, so the original
            // response's list is left unchanged.
            Internal.redactElements(newBuilder.updated_cards, VlCard.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetUpdatedCardPackageByCardNameResponse, Builder> {
        public String err_msg;
        public String last_resource_version;
        public Integer ret_code;
        /**
         * Starts as an empty mutable list so decode can add to it directly without calling the
         * setter.
         */
        public List<VlCard> updated_cards = Internal.newMutableList();

        public Builder err_msg(String err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        public Builder last_resource_version(String last_resource_version) {
            this.last_resource_version = last_resource_version;
            return this;
        }

        public Builder ret_code(Integer ret_code) {
            this.ret_code = ret_code;
            return this;
        }

        public Builder updated_cards(List<VlCard> updated_cards) {
            // Rejects a null list or a null element up front. The list is then stored as given,
            // not copied, until build makes the immutable copy.
            Internal.checkElementsNotNull(updated_cards);
            this.updated_cards = updated_cards;
            return this;
        }

        @Override
        public GetUpdatedCardPackageByCardNameResponse build() {
            // The card list is copied during construction, so the builder can keep being changed
            // and reused after build.
            return new GetUpdatedCardPackageByCardNameResponse(this.ret_code, this.err_msg, this.last_resource_version, this.updated_cards, super.buildUnknownFields());
        }
    }
}
