/*
 * Defines the request message for fetching AI actor information, encoded with the Wire protobuf
 * library: a string vid (tag 1), an int64 time_stamp (tag 2), a repeated AdSegment list (tag 3)
 * and an AiEntityIdentify (tag 4). Instances are immutable; they are made through the nested
 * Builder, or through the ADAPTER when decoding, and both routes end in the five-argument
 * constructor. The ADAPTER turns messages into bytes and back, and keeps unrecognised tags as
 * unknown fields so that re-encoding does not drop them. Equality, hashing and toString cover the
 * four fields plus those unknown bytes.
 */
package com.tencent.qqlive.protocol.pb;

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

public final class AiInteractActorInfoRequest extends Message<AiInteractActorInfoRequest, AiInteractActorInfoRequest.Builder> {
    /**
     * One shared adapter for the whole class, created when the class loads; every constructor
     * hands it to the superclass.
     */
    public static final ProtoAdapter<AiInteractActorInfoRequest> ADAPTER = new ProtoAdapter_AiInteractActorInfoRequest();
    /**
     * Proto defaults for callers reading a field that was left null; the constructor and decoder
     * store null for absent fields rather than these values.
     */
    public static final String DEFAULT_VID = "";
    /**
     * Constant names of the package, service and method this request belongs to, kept for callers
     * that need them as strings.
     */
    public static final String PB_METHOD_NAME = "GetAiActorList";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "AiInteractFetchService";
    public static final Long DEFAULT_TIME_STAMP = 0L;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String vid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
    public final Long time_stamp;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdSegment#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<AdSegment> ad_segment_list;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AiEntityIdentify#ADAPTER", tag = 4)
    public final AiEntityIdentify entity_identity;

    public AiInteractActorInfoRequest(String vid, Long time_stamp, List<AdSegment> ad_segment_list, AiEntityIdentify entity_identity) {
        // Uses an empty unknown-fields payload, so a message built this way re-encodes only its
        // four known fields.
        this(vid, time_stamp, ad_segment_list, entity_identity, ByteString.EMPTY);
    }

    public AiInteractActorInfoRequest(String vid, Long time_stamp, List<AdSegment> ad_segment_list, AiEntityIdentify entity_identity, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vid = vid;
        this.time_stamp = time_stamp;
        // Wire's immutableCopyOf freezes the list here, so later edits to a builder's list cannot
        // change a built message.
        this.ad_segment_list = Internal.immutableCopyOf("ad_segment_list", ad_segment_list);
        this.entity_identity = entity_identity;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vid = this.vid;
        builder.time_stamp = this.time_stamp;
        // The builder gets its own mutable copy of the list, which can be edited freely; the other
        // fields are immutable values or messages, so sharing them is harmless.
        builder.ad_segment_list = Internal.copyOf("ad_segment_list", this.ad_segment_list);
        builder.entity_identity = this.entity_identity;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AiInteractActorInfoRequest)) {
            return false;
        }
        AiInteractActorInfoRequest o = (AiInteractActorInfoRequest) other;
        // Unknown fields count toward equality, so two requests with the same known fields but
        // different unrecognised bytes are not equal; list comparison is order-sensitive.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.vid, o.vid) && Internal.equals(this.time_stamp, o.time_stamp) && this.ad_segment_list.equals(o.ad_segment_list) && Internal.equals(this.entity_identity, o.entity_identity)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // A stored hash of 0 means "not computed yet"; a message whose real hash is 0 is simply
        // recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int fieldHash;
        result = (unknownFields().hashCode() * 37) + (this.vid != null ? this.vid.hashCode() : 0);
        if (this.time_stamp != null) {
            fieldHash = this.time_stamp.hashCode();
        } else {
            fieldHash = 0;
        }
        // Each field is folded in with a multiplier of 37, in declaration order, so field order
        // affects the result; null fields contribute 0.
        result = ((result * 37) + fieldHash) * 37;
        result = (result + this.ad_segment_list.hashCode()) * 37;
        if (this.entity_identity != null) {
            fieldHash = this.entity_identity.hashCode();
        } else {
            fieldHash = 0;
        }
        result += fieldHash;
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field adds a ", name=value" part; null fields and an empty list are left
        // out.
        if (this.vid != null) {
            builder.append(", vid=");
            builder.append(this.vid);
        }
        if (this.time_stamp != null) {
            builder.append(", time_stamp=");
            builder.append(this.time_stamp);
        }
        if (!this.ad_segment_list.isEmpty()) {
            builder.append(", ad_segment_list=");
            builder.append(this.ad_segment_list);
        }
        if (this.entity_identity != null) {
            builder.append(", entity_identity=");
            builder.append(this.entity_identity);
        }
        // Swaps the leading ", " for the class name, e.g. only vid "a" gives ", vid=a" and then
        // "AiInteractActorInfoRequest{vid=a}"; with nothing set, replace clamps to the empty
        // buffer and the result is "AiInteractActorInfoRequest{}".
        StringBuilder replace = builder.replace(0, 2, "AiInteractActorInfoRequest{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_AiInteractActorInfoRequest extends ProtoAdapter<AiInteractActorInfoRequest> {
        ProtoAdapter_AiInteractActorInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, AiInteractActorInfoRequest.class);
        }

        public int encodedSize(AiInteractActorInfoRequest value) {
            // Must add up exactly what encode writes: null singular fields cost 0 bytes, an empty
            // list costs 0, and the raw unknown bytes are counted as-is.
            return ((((value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0) + (value.time_stamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.time_stamp) : 0)) + AdSegment.ADAPTER.asRepeated().encodedSizeWithTag(3, value.ad_segment_list)) + (value.entity_identity != null ? AiEntityIdentify.ADAPTER.encodedSizeWithTag(4, value.entity_identity) : 0)) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, AiInteractActorInfoRequest value) throws IOException {
            if (value.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
            }
            if (value.time_stamp != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.time_stamp);
            }
            // Writes one tag-3 record per segment and nothing at all for an empty list.
            AdSegment.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.ad_segment_list);
            if (value.entity_identity != null) {
                AiEntityIdentify.ADAPTER.encodeWithTag(writer, 4, value.entity_identity);
            }
            // Unknown fields go out last, as the raw bytes captured during decode.
            writer.writeBytes(value.unknownFields());
        }

        public AiInteractActorInfoRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // A tag of -1 marks the end of this message's bytes.
                if (nextTag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        builder.vid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.time_stamp(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        // Each tag-3 record appends one element, so list order matches order on
                        // the wire; a repeated tag 1, 2 or 4 instead overwrites, keeping the last
                        // value read.
                        builder.ad_segment_list.add(AdSegment.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.entity_identity(AiEntityIdentify.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with their wire encoding and stored, so a
                        // message from a newer schema survives a decode and re-encode round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * vid and time_stamp pass through unchanged; only the nested messages are redacted, and
         * the unknown fields are dropped.
         */
        public AiInteractActorInfoRequest redact(AiInteractActorInfoRequest value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.ad_segment_list, AdSegment.ADAPTER);
            if (builder.entity_identity != null) {
                builder.entity_identity = AiEntityIdentify.ADAPTER.redact(builder.entity_identity);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AiInteractActorInfoRequest, Builder> {
        /**
         * Starts as an empty mutable list so decode can append to it directly.
         */
        public List<AdSegment> ad_segment_list = Internal.newMutableList();
        public AiEntityIdentify entity_identity;
        public Long time_stamp;
        public String vid;

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder time_stamp(Long time_stamp) {
            this.time_stamp = time_stamp;
            return this;
        }

        /**
         * Checks that no element is null, then keeps the caller's list object itself; the
         * immutable copy is made only in build.
         */
        public Builder ad_segment_list(List<AdSegment> ad_segment_list) {
            Internal.checkElementsNotNull(ad_segment_list);
            this.ad_segment_list = ad_segment_list;
            return this;
        }

        public Builder entity_identity(AiEntityIdentify entity_identity) {
            this.entity_identity = entity_identity;
            return this;
        }

        public AiInteractActorInfoRequest build() {
            // buildUnknownFields gathers whatever addUnknownField collected, which decode fills
            // for tags outside 1 to 4.
            return new AiInteractActorInfoRequest(this.vid, this.time_stamp, this.ad_segment_list, this.entity_identity, super.buildUnknownFields());
        }
    }
}
