/*
 * Holds an immutable protobuf request with a tab type, a vid, a time stamp, a repeated AdSegment
 * list and an AiEntityIdentify. ProtoAdapter_AiTabContentRequest turns it into wire bytes and
 * back, and Builder assembles instances. Decoding fills a fresh Builder tag by tag and ends in
 * build(), and newBuilder() turns a message back into a Builder. Every instance therefore passes
 * through the six-argument constructor. Scalar and message fields stay null when absent; the list
 * is never null because the constructor copies it into an immutable list.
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

import okio.ByteString;

public final class AiTabContentRequest extends Message<AiTabContentRequest, AiTabContentRequest.Builder> {
    /**
     * These three strings pair this request with a service name and a method name for whatever
     * dispatches it; nothing in this class reads them.
     */
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    public static final String PB_SERVICE_NAME = "AiInteractFetchService";

    public static final String PB_METHOD_NAME = "GetTabContent";

    /**
     * This single shared adapter is passed to the superclass by every instance and performs all
     * encoding, decoding and redaction below.
     */
    public static final ProtoAdapter<AiTabContentRequest> ADAPTER = new ProtoAdapter_AiTabContentRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Fields are not set to these defaults anywhere here; an absent field stays null.
     */
    public static final AiInteractTabType DEFAULT_TAB_TYPE = AiInteractTabType.AI_INTERACT_TAB_TYPE_UNKNOWN;

    public static final String DEFAULT_VID = "";

    public static final Long DEFAULT_TIME_STAMP = 0L;

    /**
     * tab type
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.AiInteractTabType#ADAPTER"
    )
    public final AiInteractTabType tab_type;

    /**
     * vid
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;

    /**
     * time_stamp is a nullable Long, so a missing value (null) and an explicit 0 stay distinct and
     * are encoded differently.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long time_stamp;

    /**
     * Each element is written as its own tag-4 record; the order of the list is kept on the wire.
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.AdSegment#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<AdSegment> ad_segment_list;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.AiEntityIdentify#ADAPTER"
    )
    public final AiEntityIdentify entity_identify;

    /**
     * This constructor delegates with ByteString.EMPTY, so a message built this way carries no
     * unknown fields.
     */
    public AiTabContentRequest(AiInteractTabType tab_type, String vid, Long time_stamp,
            List<AdSegment> ad_segment_list, AiEntityIdentify entity_identify) {
        this(tab_type, vid, time_stamp, ad_segment_list, entity_identify, ByteString.EMPTY);
    }

    public AiTabContentRequest(AiInteractTabType tab_type, String vid, Long time_stamp,
            List<AdSegment> ad_segment_list, AiEntityIdentify entity_identify,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tab_type = tab_type;
        this.vid = vid;
        this.time_stamp = time_stamp;
        // Internal.immutableCopyOf throws NullPointerException when given a null list, so the
        // field is never null. Because it copies, later edits to the caller's list do not reach
        // this message.
        this.ad_segment_list = Internal.immutableCopyOf("ad_segment_list", ad_segment_list);
        this.entity_identify = entity_identify;
    }

    /**
     * Produces a Builder preloaded with this message's values. Editing the builder leaves this
     * message unchanged.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tab_type = tab_type;
        builder.vid = vid;
        builder.time_stamp = time_stamp;
        // A mutable copy is needed because the stored list is immutable and Builder code such as
        // decode() calls add() on its list.
        builder.ad_segment_list = Internal.copyOf("ad_segment_list", ad_segment_list);
        builder.entity_identify = entity_identify;
        // Unknown fields are carried over so that a read-modify-write cycle still re-emits tags
        // this class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AiTabContentRequest)) return false;
        AiTabContentRequest o = (AiTabContentRequest) other;
        // Unknown fields take part in equality. Two requests with the same known fields but
        // different extra tags from the wire are therefore not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(tab_type, o.tab_type)
                && Internal.equals(vid, o.vid)
                && Internal.equals(time_stamp, o.time_stamp)
                && ad_segment_list.equals(o.ad_segment_list)
                && Internal.equals(entity_identify, o.entity_identify);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message; 0 means "not yet computed".
        int result = hashCode;
        // A hash that really works out to 0 is recomputed on every call. The result is still
        // correct, only not cached.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds in as result * 37 + fieldHash, with null counted as 0. Example:
            // with unknown-field hash u and only vid set, the result is (((u*37 + 0)*37 +
            // vid.hashCode())*37 + 0)*37 + listHash, then *37 + 0.
            result = result * 37 + (tab_type != null ? tab_type.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (time_stamp != null ? time_stamp.hashCode() : 0);
            result = result * 37 + ad_segment_list.hashCode();
            result = result * 37 + (entity_identify != null ? entity_identify.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (tab_type != null) builder.append(", tab_type=").append(tab_type);
        if (vid != null) builder.append(", vid=").append(vid);
        if (time_stamp != null) builder.append(", time_stamp=").append(time_stamp);
        // An empty list is left out of the text, just as null fields are.
        if (!ad_segment_list.isEmpty()) builder.append(", ad_segment_list=").append(ad_segment_list);
        if (entity_identify != null) builder.append(", entity_identify=").append(entity_identify);
        // Each part starts with ", ". The builder, the offsets 0 and 2, the class-name prefix and
        // the closing brace are passed to LogStringUtil to produce the final text.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AiTabContentRequest{", '}');
    }

    private static final class ProtoAdapter_AiTabContentRequest extends ProtoAdapter<AiTabContentRequest> {
        ProtoAdapter_AiTabContentRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, AiTabContentRequest.class);
        }

        @Override
        public int encodedSize(AiTabContentRequest value) {
            // This must add up exactly the bytes that encode() writes, field for field; a field
            // added to one method must be added to the other. Example: vid "abc" costs 1 key byte
            // + 1 length byte + 3 = 5. A non-null time_stamp of 0 still costs 2 bytes, because
            // only null is skipped.
            return (value.tab_type != null ? AiInteractTabType.ADAPTER.encodedSizeWithTag(1, value.tab_type) : 0)
                    + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.vid) : 0)
                    + (value.time_stamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.time_stamp) : 0)
                    + AdSegment.ADAPTER.asRepeated().encodedSizeWithTag(4, value.ad_segment_list)
                    + (value.entity_identify != null ? AiEntityIdentify.ADAPTER.encodedSizeWithTag(5, value.entity_identify) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AiTabContentRequest value) throws IOException {
            if (value.tab_type != null) AiInteractTabType.ADAPTER.encodeWithTag(writer, 1, value.tab_type);
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vid);
            if (value.time_stamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.time_stamp);
            // The repeated adapter is called even for an empty list and then writes nothing.
            AdSegment.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.ad_segment_list);
            if (value.entity_identify != null) AiEntityIdentify.ADAPTER.encodeWithTag(writer, 5, value.entity_identify);
            // Unknown fields are appended after the known ones, so a message decoded from newer
            // data re-encodes those extra tags unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AiTabContentRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage, which closes this
            // nested message's length-delimited region.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. A tag that occurs more than once is
            // applied again: scalar setters keep the last value and the list gains one element per
            // occurrence.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                case 1: {
                    try {
                        builder.tab_type(AiInteractTabType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // An enum number this client does not know is kept as a varint unknown
                        // field instead of failing the decode, so it survives re-encoding.
                        // tab_type stays null in that case.
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                    break;
                }
                case 2: {
                    builder.vid(ProtoAdapter.STRING.decode(reader));
                    break;
                }
                case 3: {
                    builder.time_stamp(ProtoAdapter.INT64.decode(reader));
                    break;
                }
                case 4: {
                    // The element is added straight to the builder's list without the setter. This
                    // relies on the Builder constructor having created a mutable list.
                    builder.ad_segment_list.add(AdSegment.ADAPTER.decode(reader));
                    break;
                }
                case 5: {
                    builder.entity_identify(AiEntityIdentify.ADAPTER.decode(reader));
                    break;
                }
                // Any other tag is read raw with the encoding it declares and stored as an unknown
                // field, so fields added later by a peer are kept.
                default: {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Returns a copy with nested messages redacted and unknown fields removed. tab_type, vid
         * and time_stamp are copied as they are.
         */
        @Override
        public AiTabContentRequest redact(AiTabContentRequest value) {
            Builder builder = value.newBuilder();
            // redactElements redacts each AdSegment in the builder's list in place, which the
            // mutable copy from newBuilder() allows.
            Internal.redactElements(builder.ad_segment_list, AdSegment.ADAPTER);
            if (builder.entity_identify != null) builder.entity_identify = AiEntityIdentify.ADAPTER.redact(builder.entity_identify);
            // Unknown fields are dropped because their contents cannot be inspected for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * A mutable, fluent holder whose public fields may also be set directly. build() snapshots
     * them into an immutable request.
     */
    public static final class Builder extends Message.Builder<AiTabContentRequest, Builder> {
        public AiInteractTabType tab_type;

        public String vid;

        public Long time_stamp;

        public List<AdSegment> ad_segment_list;

        public AiEntityIdentify entity_identify;

        public Builder() {
            // Starting with an empty mutable list lets decode() add elements without a null check.
            ad_segment_list = Internal.newMutableList();
        }

        /**
         * tab type
         */
        public Builder tab_type(AiInteractTabType tab_type) {
            this.tab_type = tab_type;
            return this;
        }

        /**
         * vid
         */
        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder time_stamp(Long time_stamp) {
            this.time_stamp = time_stamp;
            return this;
        }

        /**
         * Throws NullPointerException for a null list or a null element. The caller's list is
         * stored by reference, so changes to it before build() appear in the built message.
         */
        public Builder ad_segment_list(List<AdSegment> ad_segment_list) {
            Internal.checkElementsNotNull(ad_segment_list);
            this.ad_segment_list = ad_segment_list;
            return this;
        }

        public Builder entity_identify(AiEntityIdentify entity_identify) {
            this.entity_identify = entity_identify;
            return this;
        }

        @Override
        public AiTabContentRequest build() {
            // The list is copied into an immutable one at this point, so one Builder can build
            // several independent messages.
            return new AiTabContentRequest(tab_type, vid, time_stamp, ad_segment_list, entity_identify, super.buildUnknownFields());
        }
    }
}
