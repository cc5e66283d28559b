/*
 * Holds an immutable protobuf message with an optional Tab at tag 1 and a string-to-string
 * page_context map at tag 2, and converts it to and from wire bytes. The nested adapter's decode
 * fills a Builder one field at a time and then calls build, which goes through the constructor
 * that freezes the map. encode and encodedSize walk the same fields in the same tag order, so the
 * predicted size matches the bytes written. Tags the adapter does not recognise are kept as
 * unknown fields on decode and written back unchanged on encode, so they survive a round trip.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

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

public final class GetTabRequest extends Message<GetTabRequest, GetTabRequest.Builder> {
    private static final long serialVersionUID = 0L;
    /**
     * Single shared adapter, handed to the Message base class through super so that any instance
     * can be serialized through it.
     */
    public static final ProtoAdapter<GetTabRequest> ADAPTER = new ProtoAdapter_GetTabRequest();

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlivekid.protocol.pb.xqeChannel.Tab#ADAPTER"
    )
    public final Tab tab;

    @WireField(
            tag = 2,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;

    public GetTabRequest(Tab tab, Map<String, String> page_context) {
        this(tab, page_context, ByteString.EMPTY);
    }

    public GetTabRequest(Tab tab, Map<String, String> page_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tab = tab;
        // Stores an immutable copy, so later changes to the caller's or builder's map do not reach
        // this message.
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
    }

    public GetTabRequest.Builder newBuilder() {
        GetTabRequest.Builder builder = new GetTabRequest.Builder();
        builder.tab = this.tab;
        // Gives the builder a mutable copy, so edits made through the builder leave this message's
        // map untouched.
        builder.page_context = Internal.copyOf("page_context", this.page_context);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof GetTabRequest)) {
            return false;
        } else {
            GetTabRequest o = (GetTabRequest)other;
            // Unknown fields count toward equality, so messages with the same tab and map but
            // different preserved bytes are unequal. Internal.equals also covers a null tab.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.tab, o.tab) && this.page_context.equals(o.page_context);
        }
    }

    public int hashCode() {
        // Caches the hash in the inherited field, where 0 means not yet computed, so a hash that
        // really is 0 is recomputed on every call. Example: with tab null and an empty map, the
        // result is (h*37 + 0)*37 + 0 = 1369*h, where h is the unknown-fields hash.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.tab != null ? this.tab.hashCode() : 0);
            result = result * 37 + this.page_context.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.tab != null) {
            builder.append(", tab=").append(this.tab);
        }

        // Every fragment starts with ", ". The helper below gets the range 0 to 2, which covers
        // that leading pair in the first fragment.
        if (!this.page_context.isEmpty()) {
            builder.append(", page_context=").append(this.page_context);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetTabRequest{", '}');
    }

    private static final class ProtoAdapter_GetTabRequest extends ProtoAdapter<GetTabRequest> {
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_GetTabRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetTabRequest.class);
        }

        public int encodedSize(GetTabRequest value) {
            // Must agree with encode. A null tab adds 0 and an empty map adds 0, so a message with
            // no fields and no unknown bytes has size 0.
            return (value.tab != null ? Tab.ADAPTER.encodedSizeWithTag(1, value.tab) : 0) + this.page_context.encodedSizeWithTag(2, value.page_context) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetTabRequest value) throws IOException {
            if (value.tab != null) {
                Tab.ADAPTER.encodeWithTag(writer, 1, value.tab);
            }

            // The map is written without a null guard. The map adapter emits one tag-2 record per
            // entry, so an empty map writes nothing.
            this.page_context.encodeWithTag(writer, 2, value.page_context);
            writer.writeBytes(value.unknownFields());
        }

        public GetTabRequest decode(ProtoReader reader) throws IOException {
            GetTabRequest.Builder builder = new GetTabRequest.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // -1 means this message's bytes are used up. endMessage with the token from
                // beginMessage must run before the builder is built.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // If tag 1 appears more than once, each decode replaces the builder's tab,
                        // so the last one wins.
                        builder.tab(Tab.ADAPTER.decode(reader));
                        break;
                    case 2:
                        // Each tag-2 record holds one entry, and putAll merges it in, so a
                        // repeated key keeps the last value read.
                        builder.page_context.putAll(this.page_context.decode(reader));
                        break;
                    default:
                        // Reads an unrecognised tag with the raw adapter for its wire type and
                        // stores it, so encode can write it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public GetTabRequest redact(GetTabRequest value) {
            GetTabRequest.Builder builder = value.newBuilder();
            if (builder.tab != null) {
                builder.tab = Tab.ADAPTER.redact(builder.tab);
            }

            // Redaction drops the preserved unknown bytes and redacts the nested tab, but copies
            // page_context unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetTabRequest, GetTabRequest.Builder> {
        public Tab tab;
        /**
         * Starts as an empty mutable map so that decode can putAll into it directly.
         */
        public Map<String, String> page_context = Internal.newMutableMap();

        public Builder() {
        }

        public GetTabRequest.Builder tab(Tab tab) {
            this.tab = tab;
            return this;
        }

        public GetTabRequest.Builder page_context(Map<String, String> page_context) {
            // Rejects a map with null keys or values. The map is kept by reference here and copied
            // only when build calls the constructor.
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        public GetTabRequest build() {
            return new GetTabRequest(this.tab, this.page_context, super.buildUnknownFields());
        }
    }
}
