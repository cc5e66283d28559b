/*
 * An immutable Wire protobuf request message that carries an anchor uid, business and program ids,
 * a room id, a list-type enum and a string-to-string page context map. The nested Builder collects
 * values and produces instances. The private adapter writes each non-null field under its tag and
 * decodes by dispatching on each tag into a fresh Builder. Tags and enum numbers it cannot map are
 * kept as unknown fields, so they survive a decode and re-encode. Equality and hashing include
 * those unknown fields, and the hash is cached in the inherited field once computed.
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
import java.util.Map;

import okio.ByteString;

public final class LiveLinkMicAnchorListRequest extends Message<LiveLinkMicAnchorListRequest, LiveLinkMicAnchorListRequest.Builder> {
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "GetLinkMicAnchorListService";
    public static final String PB_METHOD_NAME = "GetLinkMicAnchorList";
    
    /**
     * One shared adapter instance. The constructor hands it to the superclass, and it does all
     * encoding and decoding for this type.
     */
    public static final ProtoAdapter<LiveLinkMicAnchorListRequest> ADAPTER = new ProtoAdapter_LiveLinkMicAnchorListRequest();
    
    private static final long serialVersionUID = 0L;
    
    public static final Long DEFAULT_ANCHOR_UID = 0L;
    
    public static final String DEFAULT_BUSINESS_ID = "";
    
    /**
     * Reuses DEFAULT_ANCHOR_UID, so both defaults are 0L. The Builder never applies these
     * defaults: an unset field stays null, and encode skips it.
     */
    public static final Long DEFAULT_ROOM_ID = DEFAULT_ANCHOR_UID;
    
    public static final String DEFAULT_PROGRAM_ID = "";
    
    public static final LiveGetLinkMicAnchorListType DEFAULT_TYPE = LiveGetLinkMicAnchorListType.LIVE_GET_LINK_MIC_ANCHOR_LIST_TYPE_UNKNOWN;
    
    /**
     * A uint64 held in a signed Long keeps the bit pattern, so wire values above Long.MAX_VALUE
     * read back as negative numbers.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long anchor_uid;
    
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String business_id;
    
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long room_id;
    
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String program_id;
    
    /**
     * On decode, enum numbers this adapter does not recognise leave this field null and go to the
     * unknown fields instead.
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.LiveGetLinkMicAnchorListType#ADAPTER"
    )
    public final LiveGetLinkMicAnchorListType type;
    
    /**
     * equals, hashCode, toString and encodedSize use this map without a null check, so it must be
     * non-null after construction.
     */
    @WireField(
            tag = 6,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;
    
    public LiveLinkMicAnchorListRequest(Long anchor_uid, String business_id, Long room_id, String program_id, LiveGetLinkMicAnchorListType type, Map<String, String> page_context) {
        // Convenience form for messages built from code, with no preserved unknown fields.
        this(anchor_uid, business_id, room_id, program_id, type, page_context, ByteString.EMPTY);
    }
    
    public LiveLinkMicAnchorListRequest(Long anchor_uid, String business_id, Long room_id, String program_id, LiveGetLinkMicAnchorListType type, Map<String, String> page_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.anchor_uid = anchor_uid;
        this.business_id = business_id;
        this.room_id = room_id;
        this.program_id = program_id;
        this.type = type;
        // An immutable copy, so later changes to the Builder's map cannot alter this message.
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
    }
    
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.anchor_uid = anchor_uid;
        builder.business_id = business_id;
        builder.room_id = room_id;
        builder.program_id = program_id;
        builder.type = type;
        // A mutable copy, so edits made through the returned Builder do not reach this message.
        builder.page_context = Internal.copyOf("page_context", page_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveLinkMicAnchorListRequest)) return false;
        LiveLinkMicAnchorListRequest o = (LiveLinkMicAnchorListRequest) other;
        // Unknown fields are compared too, so two messages with equal known fields but different
        // preserved extra bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(anchor_uid, o.anchor_uid)
                && Internal.equals(business_id, o.business_id)
                && Internal.equals(room_id, o.room_id)
                && Internal.equals(program_id, o.program_id)
                && Internal.equals(type, o.type)
                && page_context.equals(o.page_context);
    }
    
    @Override
    public int hashCode() {
        // Zero means not yet computed. A message whose real hash is 0 simply recomputes it on
        // every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null adding 0. For example, a running value of 2 followed by a null anchor_uid gives
            // 74.
            result = result * 37 + (anchor_uid != null ? anchor_uid.hashCode() : 0);
            result = result * 37 + (business_id != null ? business_id.hashCode() : 0);
            result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
            result = result * 37 + (program_id != null ? program_id.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + page_context.hashCode();
            hashCode = result;
        }
        return result;
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with ", ", so the text always begins with a separator. Positions 0 to
        // 2 cover that separator when the helper below adds the class-name prefix and the closing
        // brace.
        if (anchor_uid != null) builder.append(", anchor_uid=").append(anchor_uid);
        if (business_id != null) builder.append(", business_id=").append(business_id);
        if (room_id != null) builder.append(", room_id=").append(room_id);
        if (program_id != null) builder.append(", program_id=").append(program_id);
        if (type != null) builder.append(", type=").append(type);
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveLinkMicAnchorListRequest{", '}');
    }
    
    private static final class ProtoAdapter_LiveLinkMicAnchorListRequest extends ProtoAdapter<LiveLinkMicAnchorListRequest> {
        /**
         * Built once per adapter and reused by encodedSize, encode and decode for tag 6.
         */
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        
        ProtoAdapter_LiveLinkMicAnchorListRequest() {
            // Length-delimited because the message travels as a byte block when embedded.
            super(FieldEncoding.LENGTH_DELIMITED, LiveLinkMicAnchorListRequest.class);
        }
        
        @Override
        public int encodedSize(LiveLinkMicAnchorListRequest value) {
            // Must match exactly what encode writes. Null fields count 0 here just as encode skips
            // them, and unknown fields count their raw byte size because they are copied out
            // verbatim.
            return (value.anchor_uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.anchor_uid) : 0)
                    + (value.business_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.business_id) : 0)
                    + (value.room_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.room_id) : 0)
                    + (value.program_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.program_id) : 0)
                    + (value.type != null ? LiveGetLinkMicAnchorListType.ADAPTER.encodedSizeWithTag(5, value.type) : 0)
                    + page_context.encodedSizeWithTag(6, value.page_context)
                    + value.unknownFields().size();
        }
        
        @Override
        public void encode(ProtoWriter writer, LiveLinkMicAnchorListRequest value) throws IOException {
            if (value.anchor_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.anchor_uid);
            if (value.business_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.business_id);
            if (value.room_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.room_id);
            if (value.program_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.program_id);
            if (value.type != null) LiveGetLinkMicAnchorListType.ADAPTER.encodeWithTag(writer, 5, value.type);
            // Written without a null check. Each map entry is written under tag 6, so an empty map
            // adds no bytes.
            page_context.encodeWithTag(writer, 6, value.page_context);
            // Preserved unknown bytes go after all known fields.
            writer.writeBytes(value.unknownFields());
        }
        
        @Override
        public LiveLinkMicAnchorListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be passed to endMessage once the tag loop finishes.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A tag that repeats overwrites the earlier value, so the last occurrence
                    // wins.
                    case 1: builder.anchor_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.business_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.room_id(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.program_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: {
                        try {
                            builder.type(LiveGetLinkMicAnchorListType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An unrecognised enum number, for example 99, is stored as a varint
                            // unknown field under tag 5, so encode writes it back unchanged.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    }
                    // Entries accumulate across repeated tag-6 records. A key that appears again
                    // replaces its earlier value.
                    case 6: builder.page_context.putAll(page_context.decode(reader)); break;
                    default: {
                        // A tag this adapter does not know is read raw according to its wire
                        // encoding and kept, instead of being dropped.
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
        public LiveLinkMicAnchorListRequest redact(LiveLinkMicAnchorListRequest value) {
            // Only the unknown fields are stripped. No field here is marked for redaction, so
            // every known value is kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
    
    /**
     * Fields are public and can be set directly. Each setter returns this for chaining.
     */
    public static final class Builder extends Message.Builder<LiveLinkMicAnchorListRequest, Builder> {
        public Long anchor_uid;
        
        public String business_id;
        
        public Long room_id;
        
        public String program_id;
        
        public LiveGetLinkMicAnchorListType type;
        
        public Map<String, String> page_context;
        
        public Builder() {
            // Starts empty and mutable so that decode can putAll into it.
            page_context = Internal.newMutableMap();
        }
        
        public Builder anchor_uid(Long anchor_uid) {
            this.anchor_uid = anchor_uid;
            return this;
        }
        
        public Builder business_id(String business_id) {
            this.business_id = business_id;
            return this;
        }
        
        public Builder room_id(Long room_id) {
            this.room_id = room_id;
            return this;
        }
        
        public Builder program_id(String program_id) {
            this.program_id = program_id;
            return this;
        }
        
        public Builder type(LiveGetLinkMicAnchorListType type) {
            this.type = type;
            return this;
        }
        
        public Builder page_context(Map<String, String> page_context) {
            // Rejects null keys or values. The caller's map is then stored as is, and only build
            // makes the immutable copy.
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }
        
        @Override
        public LiveLinkMicAnchorListRequest build() {
            // No field is required: any of them may be null here. Unknown fields gathered through
            // addUnknownField are attached to the result.
            return new LiveLinkMicAnchorListRequest(anchor_uid, business_id, room_id, program_id, type, page_context, super.buildUnknownFields());
        }
    }
}
