/*
 * Defines a Wire protobuf message carrying two ordered lists of Endpoint messages: endpoints under
 * tag 1 and v6Endpoints under tag 2. It has a Builder and an adapter for protobuf wire format. The
 * lists move through the Builder the same way a map does in DispatchResponse. decode or the
 * setters fill mutable lists, build passes them with any unknown fields to the constructor, and
 * the constructor keeps immutable copies. newBuilder gives back mutable copies for editing. List
 * order survives encoding and decoding, and equality depends on that order.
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
import java.util.List;

import okio.ByteString;

public final class DispatchUnitResult extends Message<DispatchUnitResult, DispatchUnitResult.Builder> {
    /**
     * The adapter's methods use Endpoint.ADAPTER for each element, so the Endpoint class is loaded
     * as soon as a list is sized, encoded, decoded or redacted.
     */
    public static final ProtoAdapter<DispatchUnitResult> ADAPTER = new ProtoAdapter_DispatchUnitResult();

    private static final long serialVersionUID = 0L;

    /**
     * This is a repeated field: each element is written as a separate tag-1 record in list order.
     * After construction it is never null and cannot be modified.
     */
    @WireField(
            tag = 1,
            adapter = "trpc.ias.accessDispQuery.Endpoint#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Endpoint> endpoints;

    @WireField(
            tag = 2,
            adapter = "trpc.ias.accessDispQuery.Endpoint#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Endpoint> v6Endpoints;

    public DispatchUnitResult(List<Endpoint> endpoints, List<Endpoint> v6Endpoints) {
        this(endpoints, v6Endpoints, ByteString.EMPTY);
    }

    public DispatchUnitResult(List<Endpoint> endpoints, List<Endpoint> v6Endpoints, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Both lists are frozen here, so the message stays unchanged and its cached hashCode stays
        // valid.
        this.endpoints = Internal.immutableCopyOf("endpoints", endpoints);
        this.v6Endpoints = Internal.immutableCopyOf("v6Endpoints", v6Endpoints);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // These are fresh mutable copies, so the builder can add or remove endpoints without
        // affecting this message.
        builder.endpoints = Internal.copyOf("endpoints", endpoints);
        builder.v6Endpoints = Internal.copyOf("v6Endpoints", v6Endpoints);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DispatchUnitResult)) return false;
        DispatchUnitResult o = (DispatchUnitResult) other;
        // List equality depends on order. The same endpoints in a different order make two
        // messages unequal.
        return unknownFields().equals(o.unknownFields())
                && endpoints.equals(o.endpoints)
                && v6Endpoints.equals(o.v6Endpoints);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited field, where 0 means not computed. A real hash of
        // 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + endpoints.hashCode();
            result = result * 37 + v6Endpoints.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty lists are left out, so a message with both lists empty shows only the type name
        // and the braces.
        if (!endpoints.isEmpty()) builder.append(", endpoints=").append(endpoints);
        if (!v6Endpoints.isEmpty()) builder.append(", v6Endpoints=").append(v6Endpoints);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DispatchUnitResult{", '}');
    }

    public static final class Builder extends Message.Builder<DispatchUnitResult, Builder> {
        public List<Endpoint> endpoints;

        public List<Endpoint> v6Endpoints;

        public Builder() {
            // Both lists start empty and mutable because decode appends to them one element at a
            // time.
            endpoints = Internal.newMutableList();
            v6Endpoints = Internal.newMutableList();
        }

        public Builder endpoints(List<Endpoint> endpoints) {
            // The list is checked for null elements, then stored as given; build makes the
            // immutable copy.
            Internal.checkElementsNotNull(endpoints);
            this.endpoints = endpoints;
            return this;
        }

        public Builder v6Endpoints(List<Endpoint> v6Endpoints) {
            Internal.checkElementsNotNull(v6Endpoints);
            this.v6Endpoints = v6Endpoints;
            return this;
        }

        @Override
        public DispatchUnitResult build() {
            return new DispatchUnitResult(endpoints, v6Endpoints, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DispatchUnitResult extends ProtoAdapter<DispatchUnitResult> {
        ProtoAdapter_DispatchUnitResult() {
            super(FieldEncoding.LENGTH_DELIMITED, DispatchUnitResult.class);
        }

        @Override
        public int encodedSize(DispatchUnitResult value) {
            // The repeated adapter counts a tag and a length prefix for each element, and an empty
            // list costs 0. Example: two endpoints of 3 encoded bytes each cost 1 + 1 + 3 = 5
            // apiece, 10 in total.
            return Endpoint.ADAPTER.asRepeated().encodedSizeWithTag(1, value.endpoints)
                    + Endpoint.ADAPTER.asRepeated().encodedSizeWithTag(2, value.v6Endpoints)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DispatchUnitResult value) throws IOException {
            // endpoints are written before v6Endpoints. Because decode sorts records by tag, the
            // two lists keep their own orders even if the records are interleaved on the wire.
            Endpoint.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.endpoints);
            Endpoint.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.v6Endpoints);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DispatchUnitResult decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Every tag-1 record appends one Endpoint. Duplicates are kept, and wire order
                    // becomes list order.
                    case 1: builder.endpoints.add(Endpoint.ADAPTER.decode(reader)); break;
                    case 2: builder.v6Endpoints.add(Endpoint.ADAPTER.decode(reader)); break;
                    default: {
                        // An unknown tag is decoded by its wire type and stored, so re-encoding
                        // still emits it.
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
        public DispatchUnitResult redact(DispatchUnitResult value) {
            // Every endpoint in both lists goes through Endpoint's own redaction, and unknown
            // fields are discarded.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.endpoints, Endpoint.ADAPTER);
            Internal.redactElements(builder.v6Endpoints, Endpoint.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
