/*
 * Immutable Wire protobuf message for a response: an int32 return code (tag 1), an error message
 * (tag 2), and two string-keyed maps of UpdatedBundleCard, the succ_update_cards map at tag 3 and
 * the fail_update_cards map at tag 4. The private adapter holds one map adapter per map field and
 * uses it for sizing, encoding and decoding. On the wire each map entry travels as its own tagged
 * entry, and decode merges these into the builder's maps. equals, hashCode and toString cover all
 * four fields and the unknown fields, with the hash cached after its first computation.
 */
package trpc.vector_layout.vl_card_moudle;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class GetUpdatedPackageByResourceVersionResponse extends Message<GetUpdatedPackageByResourceVersionResponse, GetUpdatedPackageByResourceVersionResponse.Builder> {
    /**
     * Initialised inline because every constructor passes it to the superclass, so it has to exist
     * before any instance is built.
     */
    public static final ProtoAdapter<GetUpdatedPackageByResourceVersionResponse> ADAPTER = new ProtoAdapter_GetUpdatedPackageByResourceVersionResponse();
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_ERR_MSG = "";
    /**
     * Not applied anywhere shown: a response without tag 1 decodes with ret_code null, not 0, so
     * readers of ret_code must handle null.
     */
    public static final Integer DEFAULT_RET_CODE = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String err_msg;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer ret_code;
    /**
     * The failure map is tag 4 and the success map tag 3, although they are declared the other way
     * round.
     */
    @WireField(adapter = "trpc.vector_layout.vl_card_moudle.UpdatedBundleCard#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final Map<String, UpdatedBundleCard> fail_update_cards;
    @WireField(adapter = "trpc.vector_layout.vl_card_moudle.UpdatedBundleCard#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final Map<String, UpdatedBundleCard> succ_update_cards;

    public GetUpdatedPackageByResourceVersionResponse(Integer ret_code, String err_msg, Map<String, UpdatedBundleCard> succ_update_cards, Map<String, UpdatedBundleCard> fail_update_cards) {
        this(ret_code, err_msg, succ_update_cards, fail_update_cards, ByteString.EMPTY);
    }

    public GetUpdatedPackageByResourceVersionResponse(Integer ret_code, String err_msg, Map<String, UpdatedBundleCard> succ_update_cards, Map<String, UpdatedBundleCard> fail_update_cards, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ret_code = ret_code;
        this.err_msg = err_msg;
        // Each map gets an unmodifiable copy; a null map is rejected, so both fields are non-null
        // in a built message.
        this.succ_update_cards = Internal.immutableCopyOf("succ_update_cards", succ_update_cards);
        this.fail_update_cards = Internal.immutableCopyOf("fail_update_cards", fail_update_cards);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ret_code = this.ret_code;
        builder.err_msg = this.err_msg;
        // Mutable copies, so builder edits do not reach this message.
        builder.succ_update_cards = Internal.copyOf("succ_update_cards", this.succ_update_cards);
        builder.fail_update_cards = Internal.copyOf("fail_update_cards", this.fail_update_cards);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetUpdatedPackageByResourceVersionResponse)) {
            return false;
        }
        GetUpdatedPackageByResourceVersionResponse o = (GetUpdatedPackageByResourceVersionResponse) other;
        // Both maps are compared with plain equals because the constructor makes them non-null.
        if (!(unknownFields().equals(o.unknownFields()) && Internal.equals(this.ret_code, o.ret_code) && Internal.equals(this.err_msg, o.err_msg) && this.succ_update_cards.equals(o.succ_update_cards) && this.fail_update_cards.equals(o.fail_update_cards))) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // As in the request message, 0 marks an uncomputed hash, so a true hash of 0 is recomputed
        // each time.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int unknownFieldsHash = unknownFields().hashCode();
        Integer retCode = this.ret_code;
        // Example: unknown-field hash 1 and ret_code 3 give (1*37+3)*37 = 1480. Adding an err_msg
        // hash of 2 and multiplying by 37 gives 54834 as the seed for hashMapScaled. The failure
        // map's hash is then added unscaled.
        result = ((unknownFieldsHash * 37) + (retCode != null ? retCode.hashCode() : 0)) * 37;
        String errMsg = this.err_msg;
        result = LogStringUtil.hashMapScaled(this.succ_update_cards, (result + (errMsg != null ? errMsg.hashCode() : 0)) * 37, 37) + this.fail_update_cards.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.ret_code != null) {
            builder.append(", ret_code=");
            builder.append(this.ret_code);
        }
        if (this.err_msg != null) {
            builder.append(", err_msg=");
            builder.append(this.err_msg);
        }
        // Empty maps are left out of the text.
        if (!this.succ_update_cards.isEmpty()) {
            builder.append(", succ_update_cards=");
            builder.append(this.succ_update_cards);
        }
        if (!this.fail_update_cards.isEmpty()) {
            builder.append(", fail_update_cards=");
            builder.append(this.fail_update_cards);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetUpdatedPackageByResourceVersionResponse{", '}');
    }

    public static final class Builder extends Message.Builder<GetUpdatedPackageByResourceVersionResponse, Builder> {
        public String err_msg;
        /**
         * Both maps start empty and mutable because decode merges entries into them with putAll
         * rather than through the setters.
         */
        public Map<String, UpdatedBundleCard> fail_update_cards = Internal.newMutableMap();
        public Integer ret_code;
        public Map<String, UpdatedBundleCard> succ_update_cards = Internal.newMutableMap();

        public Builder ret_code(Integer ret_code) {
            this.ret_code = ret_code;
            return this;
        }

        public Builder err_msg(String err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        public Builder succ_update_cards(Map<String, UpdatedBundleCard> succ_update_cards) {
            // Rejects a map holding null keys or values. The caller's map is stored by reference,
            // replacing any entries already collected, until build copies it.
            Internal.checkElementsNotNull(succ_update_cards);
            this.succ_update_cards = succ_update_cards;
            return this;
        }

        public Builder fail_update_cards(Map<String, UpdatedBundleCard> fail_update_cards) {
            Internal.checkElementsNotNull(fail_update_cards);
            this.fail_update_cards = fail_update_cards;
            return this;
        }

        @Override
        public GetUpdatedPackageByResourceVersionResponse build() {
            // The constructor copies both maps, so the builder can be reused without affecting the
            // result.
            return new GetUpdatedPackageByResourceVersionResponse(this.ret_code, this.err_msg, this.succ_update_cards, this.fail_update_cards, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetUpdatedPackageByResourceVersionResponse extends ProtoAdapter<GetUpdatedPackageByResourceVersionResponse> {
        /**
         * Built once per adapter instance; each map adapter writes every entry as a nested
         * key/value record under the field's tag.
         */
        private final ProtoAdapter<Map<String, UpdatedBundleCard>> fail_update_cards = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, UpdatedBundleCard.ADAPTER);
        private final ProtoAdapter<Map<String, UpdatedBundleCard>> succ_update_cards = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, UpdatedBundleCard.ADAPTER);

        ProtoAdapter_GetUpdatedPackageByResourceVersionResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetUpdatedPackageByResourceVersionResponse.class);
        }

        @Override
        public int encodedSize(GetUpdatedPackageByResourceVersionResponse value) {
            // Must match what encode writes; the map adapters add 0 for an empty map.
            return (value.ret_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret_code) : 0) + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0) + this.succ_update_cards.encodedSizeWithTag(3, value.succ_update_cards) + this.fail_update_cards.encodedSizeWithTag(4, value.fail_update_cards) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetUpdatedPackageByResourceVersionResponse value) throws IOException {
            if (value.ret_code != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret_code);
            }
            if (value.err_msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
            }
            // Maps are written after the scalars in tag order, followed by the unknown bytes.
            this.succ_update_cards.encodeWithTag(writer, 3, value.succ_update_cards);
            this.fail_update_cards.encodeWithTag(writer, 4, value.fail_update_cards);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetUpdatedPackageByResourceVersionResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    // endMessage receives the token from beginMessage once nextTag reports the end
                    // with -1.
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    if (tag != 2) {
                        if (tag == 3) {
                            // Each tag-3 occurrence decodes to a single entry merged with putAll.
                            // A key that arrives twice keeps the value read last.
                            builder.succ_update_cards.putAll(this.succ_update_cards.decode(reader));
                        } else if (tag != 4) {
                            // Unknown tags are preserved with their wire encoding so they survive
                            // re-encoding.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        } else {
                            // Same merge rule as the success map: a repeated key takes the later
                            // value.
                            builder.fail_update_cards.putAll(this.fail_update_cards.decode(reader));
                        }
                    } else {
                        builder.err_msg(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    // A plain INT32, so unlike an enum field there is no unknown-constant case to
                    // catch.
                    builder.ret_code(ProtoAdapter.INT32.decode(reader));
                }
            }
        }

        @Override
        public GetUpdatedPackageByResourceVersionResponse redact(GetUpdatedPackageByResourceVersionResponse value) {
            // Values in both maps are redacted with UpdatedBundleCard's adapter, working on the
            // builder's copies, and unknown fields are dropped. ret_code and err_msg pass through
            // unchanged.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.succ_update_cards, UpdatedBundleCard.ADAPTER);
            Internal.redactElements(builder.fail_update_cards, UpdatedBundleCard.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
