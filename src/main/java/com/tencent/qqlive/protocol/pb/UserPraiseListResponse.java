/*
 * Wire protobuf message carrying a string map in field 1, an optional boolean in field 2 and a
 * repeated PraiseBaseData list in field 3, plus unrecognised fields kept as raw bytes. newBuilder
 * copies the fields into a mutable Builder, and build() makes a new message from it. The nested
 * ProtoAdapter sizes, encodes and decodes the three fields in tag order, and decode fills a
 * Builder field by field, then builds it when the input ends. A null has_next_page stands for an
 * absent field, so it is neither written nor printed.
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
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class UserPraiseListResponse extends Message<UserPraiseListResponse, UserPraiseListResponse.Builder> {
    public static final ProtoAdapter<UserPraiseListResponse> ADAPTER = new ProtoAdapter_UserPraiseListResponse();
    public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;
    private static final long serialVersionUID = 0L;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final Map<String, String> page_context;

    /**
     * This field may be null, and equals, hashCode, toString and the adapter all check for null
     * before using it.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 2)
    public final Boolean has_next_page;

    /**
     * Decoding appends one element for each tag-3 record, in the order the records arrive.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PraiseBaseData#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<PraiseBaseData> praise_data_list;

    public UserPraiseListResponse(Map<String, String> page_context, Boolean has_next_page, List<PraiseBaseData> praise_data_list) {
        this(page_context, has_next_page, praise_data_list, ByteString.EMPTY);
    }

    /**
     * has_next_page is stored as given, null included, while the map and the list go through
     * Internal.immutableCopyOf.
     */
    public UserPraiseListResponse(Map<String, String> page_context, Boolean has_next_page, List<PraiseBaseData> praise_data_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        this.has_next_page = has_next_page;
        this.praise_data_list = Internal.immutableCopyOf("praise_data_list", praise_data_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Internal.copyOf gives the builder a map and a list it can edit, while the Boolean is
        // immutable and can be shared.
        builder.page_context = Internal.copyOf("page_context", this.page_context);
        builder.has_next_page = this.has_next_page;
        builder.praise_data_list = Internal.copyOf("praise_data_list", this.praise_data_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UserPraiseListResponse)) {
            return false;
        }
        UserPraiseListResponse o = (UserPraiseListResponse) other;
        // Internal.equals copes with a null has_next_page on either side. Unknown bytes also
        // count, so messages that differ only in unrecognised fields are unequal.
        return unknownFields().equals(o.unknownFields()) && this.page_context.equals(o.page_context) && Internal.equals(this.has_next_page, o.has_next_page) && this.praise_data_list.equals(o.praise_data_list);
    }

    @Override
    public int hashCode() {
        // This is the cache field inherited from Message, and 0 means not yet computed, so a
        // result of exactly 0 is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            // A null has_next_page adds 0, and the list hash is added after the running total is
            // multiplied by 37.
            result = ((LogStringUtil.hashMapScaled(this.page_context, unknownFields().hashCode() * 37, 37) + (this.has_next_page != null ? this.has_next_page.hashCode() : 0)) * 37) + this.praise_data_list.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-empty or non-null fields are printed. Each part starts with the two-character
        // ", ", which is the 0 to 2 span passed to the helper along with the class prefix and the
        // closing brace.
        StringBuilder builder = new StringBuilder();
        if (!this.page_context.isEmpty()) {
            builder.append(", page_context=");
            builder.append(this.page_context);
        }
        if (this.has_next_page != null) {
            builder.append(", has_next_page=");
            builder.append(this.has_next_page);
        }
        if (!this.praise_data_list.isEmpty()) {
            builder.append(", praise_data_list=");
            builder.append(this.praise_data_list);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserPraiseListResponse{", '}');
    }

    private static final class ProtoAdapter_UserPraiseListResponse extends ProtoAdapter<UserPraiseListResponse> {
        private final ProtoAdapter<Map<String, String>> page_context;

        ProtoAdapter_UserPraiseListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, UserPraiseListResponse.class);
            ProtoAdapter<String> protoAdapter = ProtoAdapter.STRING;
            // One string adapter serves as both key and value adapter, and each map entry becomes
            // its own tag-1 record.
            this.page_context = ProtoAdapter.newMapAdapter(protoAdapter, protoAdapter);
        }

        @Override
        public int encodedSize(UserPraiseListResponse value) {
            int hasNextPageSize;
            int size = this.page_context.encodedSizeWithTag(1, value.page_context);
            // Example: has_next_page = true costs 2 bytes, one key byte (tag 2, varint type) and
            // one value byte. A null value costs nothing because it is not written.
            if (value.has_next_page != null) {
                hasNextPageSize = ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_next_page);
            } else {
                hasNextPageSize = 0;
            }
            // The repeated adapter sizes each element as a separate tag-3 record, so an empty list
            // adds 0.
            return size + hasNextPageSize + PraiseBaseData.ADAPTER.asRepeated().encodedSizeWithTag(3, value.praise_data_list) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserPraiseListResponse value) throws IOException {
            // Fields are written in tag order 1, 2, 3 and then the saved unknown bytes, which
            // matches the total counted by encodedSize.
            this.page_context.encodeWithTag(writer, 1, value.page_context);
            if (value.has_next_page != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_next_page);
            }
            PraiseBaseData.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.praise_data_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserPraiseListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 at the end of this message's bytes, and endMessage needs the
                // token from beginMessage before build().
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // Each tag-1 record is a one-entry map, and putAll merges them, so a
                            // repeated key keeps the value read last.
                            builder.page_context.putAll(this.page_context.decode(reader));
                            break;
                        case 2:
                            // If tag 2 appears more than once, the value read last wins.
                            builder.has_next_page(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 3:
                            builder.praise_data_list.add(PraiseBaseData.ADAPTER.decode(reader));
                            break;
                        default:
                            // Unknown tags are read with the raw adapter for their wire type and
                            // kept for re-encoding rather than dropped.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override
        public UserPraiseListResponse redact(UserPraiseListResponse value) {
            Builder builder = value.newBuilder();
            // Each list element is replaced by its redacted form through PraiseBaseData.ADAPTER.
            // page_context and has_next_page stay as they are, and only the unknown fields are
            // cleared.
            Internal.redactElements(builder.praise_data_list, PraiseBaseData.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<UserPraiseListResponse, Builder> {
        /**
         * This starts as null, so a builder that is never given a value produces a message without
         * field 2.
         */
        public Boolean has_next_page;
        public Map<String, String> page_context = Internal.newMutableMap();
        public List<PraiseBaseData> praise_data_list = Internal.newMutableList();

        public Builder has_next_page(Boolean has_next_page) {
            this.has_next_page = has_next_page;
            return this;
        }

        /**
         * The setter checks the entries for nulls, then keeps the caller's map object itself, so
         * changes made to it before build() are seen.
         */
        public Builder page_context(Map<String, String> page_context) {
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        /**
         * As with page_context, the elements are checked for null and the caller's list is kept by
         * reference.
         */
        public Builder praise_data_list(List<PraiseBaseData> praise_data_list) {
            Internal.checkElementsNotNull(praise_data_list);
            this.praise_data_list = praise_data_list;
            return this;
        }

        @Override
        public UserPraiseListResponse build() {
            return new UserPraiseListResponse(this.page_context, this.has_next_page, this.praise_data_list, super.buildUnknownFields());
        }
    }
}
