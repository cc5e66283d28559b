/*
 * Defines a Wire protobuf message that holds an integer code and a map from string keys to
 * DispatchUnitResult values. It comes with a Builder to assemble it and an adapter that reads and
 * writes it in protobuf wire format. Values go into the Builder, either through its setters or
 * through decode. build then passes them, together with the collected unknown fields, to the
 * constructor, which freezes the map. newBuilder goes the other way and hands out mutable copies,
 * so a message can be changed without altering the original. Tags that decode does not recognise
 * are kept in unknownFields and written back after the known fields on encode.
 */
package trpc.ias.accessDispQuery;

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

public final class DispatchResponse extends Message<DispatchResponse, DispatchResponse.Builder> {
    /**
     * This adapter is created during class initialisation, and its constructor builds the map
     * adapter from DispatchUnitResult.ADAPTER. Loading this class therefore also initialises
     * DispatchUnitResult.
     */
    public static final ProtoAdapter<DispatchResponse> ADAPTER = new ProtoAdapter_DispatchResponse();

    private static final long serialVersionUID = 0L;

    /**
     * This is exposed as the default for code, but the constructor does not put it in place of
     * null. A message built without a code keeps null.
     */
    public static final Integer DEFAULT_CODE = 0;

    /**
     * The field is nullable, and null means absent: encode and encodedSize write nothing for tag
     * 1. An explicit 0 is still written.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer code;

    /**
     * This is a protobuf map field, and each entry travels as its own tag-2 record holding a
     * string key and a DispatchUnitResult value.
     */
    @WireField(
            tag = 2,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "trpc.ias.accessDispQuery.DispatchUnitResult#ADAPTER"
    )
    public final Map<String, DispatchUnitResult> unitResults;

    public DispatchResponse(Integer code, Map<String, DispatchUnitResult> unitResults) {
        this(code, unitResults, ByteString.EMPTY);
    }

    public DispatchResponse(Integer code, Map<String, DispatchUnitResult> unitResults, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        // The map is stored as an immutable copy, so the built message cannot change later, and
        // the cached hashCode relies on that.
        this.unitResults = Internal.immutableCopyOf("unitResults", unitResults);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = code;
        // The builder gets its own mutable copy, so edits made through the builder never reach
        // this message.
        builder.unitResults = Internal.copyOf("unitResults", unitResults);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DispatchResponse)) return false;
        DispatchResponse o = (DispatchResponse) other;
        // Internal.equals compares the nullable code without failing on null. unitResults needs no
        // such guard because the constructor always sets it.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(code, o.code)
                && unitResults.equals(o.unitResults);
    }

    @Override
    public int hashCode() {
        // hashCode is the inherited cache field, where 0 means not yet computed. A message whose
        // real hash is 0 is recomputed on every call, which gives the same answer because the
        // fields cannot change.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + unitResults.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", ", a two-character prefix. That matches
        // the 0..2 range handed to LogStringUtil with the opening text and the closing brace.
        if (code != null) builder.append(", code=").append(code);
        if (!unitResults.isEmpty()) builder.append(", unitResults=").append(unitResults);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DispatchResponse{", '}');
    }

    public static final class Builder extends Message.Builder<DispatchResponse, Builder> {
        public Integer code;

        public Map<String, DispatchUnitResult> unitResults;

        public Builder() {
            // The builder starts with an empty mutable map because decode adds entries straight
            // into it with putAll.
            unitResults = Internal.newMutableMap();
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder unitResults(Map<String, DispatchUnitResult> unitResults) {
            // Maps with null keys or values are rejected before they are stored. The map is kept
            // as given, without a copy, until build copies it.
            Internal.checkElementsNotNull(unitResults);
            this.unitResults = unitResults;
            return this;
        }

        @Override
        public DispatchResponse build() {
            return new DispatchResponse(code, unitResults, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DispatchResponse extends ProtoAdapter<DispatchResponse> {
        /**
         * This adapter is reused for every tag-2 record. Each record is a nested entry message,
         * decoded to a one-entry map.
         */
        private final ProtoAdapter<Map<String, DispatchUnitResult>> unitResults = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, DispatchUnitResult.ADAPTER);

        ProtoAdapter_DispatchResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, DispatchResponse.class);
        }

        @Override
        public int encodedSize(DispatchResponse value) {
            // Example: code 5 with an empty map and no unknown fields costs 1 tag byte plus 1
            // varint byte, 2 in total. A negative code such as -1 needs a 10-byte varint, giving
            // 11.
            return (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0)
                    + unitResults.encodedSizeWithTag(2, value.unitResults)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DispatchResponse value) throws IOException {
            if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            unitResults.encodeWithTag(writer, 2, value.unitResults);
            // Unknown fields are appended after the known ones. A round trip keeps their bytes,
            // but not their original position among the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DispatchResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage. The loop stops when
            // nextTag returns -1 at the end of this message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag 1 overwrites the earlier value, so the last code on the wire
                    // wins.
                    case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
                    // Each tag-2 record adds one entry. If a key appears twice, putAll keeps the
                    // later value.
                    case 2: builder.unitResults.putAll(unitResults.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read according to its wire type and stored, so
                        // encoding the message again still carries it.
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
        public DispatchResponse redact(DispatchResponse value) {
            // Redaction keeps code, redacts each nested unit result through its own adapter, and
            // drops all unknown fields.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.unitResults, DispatchUnitResult.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
