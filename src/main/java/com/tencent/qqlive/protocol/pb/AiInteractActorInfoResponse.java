/*
 * Defines the response to the AI actor request, encoded with the Wire protobuf library: a repeated
 * AiInteractActorInfo list (tag 1), a string-to-string report_dict map (tag 2) and a string tips
 * (tag 3). Built messages are immutable; the Builder and the adapter's decode both produce them
 * through the four-argument constructor. The adapter holds a dedicated map adapter, which encodes
 * and decodes report_dict one entry record at a time. Unrecognised tags survive as unknown fields
 * and take part in equality and hashing.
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
import java.util.Map;

import okio.ByteString;

public final class AiInteractActorInfoResponse extends Message<AiInteractActorInfoResponse, AiInteractActorInfoResponse.Builder> {
    /**
     * Single adapter instance passed to every message's superclass constructor and used for all
     * encoding and decoding.
     */
    public static final ProtoAdapter<AiInteractActorInfoResponse> ADAPTER = new ProtoAdapter_AiInteractActorInfoResponse();

    /**
     * Proto default for tips; a missing tips stays null rather than taking this value.
     */
    public static final String DEFAULT_TIPS = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AiInteractActorInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<AiInteractActorInfo> actor_info_list;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final Map<String, String> report_dict;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String tips;

    public AiInteractActorInfoResponse(List<AiInteractActorInfo> actor_info_list, Map<String, String> report_dict, String tips) {
        this(actor_info_list, report_dict, tips, ByteString.EMPTY);
    }

    public AiInteractActorInfoResponse(List<AiInteractActorInfo> actor_info_list, Map<String, String> report_dict, String tips, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.actor_info_list = Internal.immutableCopyOf("actor_info_list", actor_info_list);
        // Both collections are frozen with Wire's immutableCopyOf, so the builder's mutable list
        // and map cannot alter the built message afterwards.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.tips = tips;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.actor_info_list = Internal.copyOf("actor_info_list", this.actor_info_list);
        // Fresh mutable copies let a caller edit the builder's list and map without touching this
        // message.
        builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
        builder.tips = this.tips;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AiInteractActorInfoResponse)) {
            return false;
        }
        AiInteractActorInfoResponse o = (AiInteractActorInfoResponse) other;
        // Unknown bytes, list order and every map entry must all match; two responses with the
        // same entries in a different map insertion order are still equal, because Map equality
        // ignores order.
        if (!unknownFields().equals(o.unknownFields()) || !this.actor_info_list.equals(o.actor_info_list) || !this.report_dict.equals(o.report_dict) || !Internal.equals(this.tips, o.tips)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.hashCode;
        // 0 stands for "not yet computed", so a response whose true hash is 0 is recomputed each
        // time.
        if (result != 0) {
            return result;
        }
        // The parts are combined with a multiplier of 37 in field order, and a null tips adds 0.
        result = ((((unknownFields().hashCode() * 37) + this.actor_info_list.hashCode()) * 37) + this.report_dict.hashCode()) * 37;
        int tipsHash = this.tips != null ? this.tips.hashCode() : 0;
        result += tipsHash;
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty collections and a null tips are omitted, so a response with only tips "t" prints
        // as "AiInteractActorInfoResponse{tips=t}".
        if (!this.actor_info_list.isEmpty()) {
            builder.append(", actor_info_list=");
            builder.append(this.actor_info_list);
        }
        if (!this.report_dict.isEmpty()) {
            builder.append(", report_dict=");
            builder.append(this.report_dict);
        }
        if (this.tips != null) {
            builder.append(", tips=");
            builder.append(this.tips);
        }
        StringBuilder replace = builder.replace(0, 2, "AiInteractActorInfoResponse{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_AiInteractActorInfoResponse extends ProtoAdapter<AiInteractActorInfoResponse> {
        /**
         * Map adapter that treats report_dict as repeated tag-2 entry records, each with a string
         * key and a string value.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_AiInteractActorInfoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, AiInteractActorInfoResponse.class);
        }

        public int encodedSize(AiInteractActorInfoResponse value) {
            // Has to equal the byte count encode produces; an empty list or map contributes 0, as
            // does a null tips.
            return ((AiInteractActorInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.actor_info_list) + this.report_dict.encodedSizeWithTag(2, value.report_dict)) + (value.tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.tips) : 0)) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, AiInteractActorInfoResponse value) throws IOException {
            AiInteractActorInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.actor_info_list);
            // Writes one tag-2 record per map entry; an empty map writes nothing.
            this.report_dict.encodeWithTag(writer, 2, value.report_dict);
            if (value.tips != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.tips);
            }
            writer.writeBytes(value.unknownFields());
        }

        public AiInteractActorInfoResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        builder.actor_info_list.add(AiInteractActorInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        // Each tag-2 record is merged into the builder's map with putAll, so when
                        // a key appears twice the value read last wins.
                        builder.report_dict.putAll(this.report_dict.decode(reader));
                        break;
                    case 3:
                        // A repeated tag 3 overwrites tips, keeping the last value.
                        builder.tips(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unknown tags are kept with their wire encoding so that re-encoding
                        // reproduces them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * report_dict and tips are kept as they are; only the nested actor messages are redacted,
         * and the unknown fields are cleared.
         */
        public AiInteractActorInfoResponse redact(AiInteractActorInfoResponse value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.actor_info_list, AiInteractActorInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AiInteractActorInfoResponse, Builder> {
        public List<AiInteractActorInfo> actor_info_list = Internal.newMutableList();
        /**
         * Starts as an empty mutable map so decode can merge entries into it straight away.
         */
        public Map<String, String> report_dict = Internal.newMutableMap();
        public String tips;

        public Builder actor_info_list(List<AiInteractActorInfo> actor_info_list) {
            Internal.checkElementsNotNull(actor_info_list);
            this.actor_info_list = actor_info_list;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // Checks the map's entries for nulls, then stores the caller's map object; the copy
            // happens in build.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder tips(String tips) {
            this.tips = tips;
            return this;
        }

        public AiInteractActorInfoResponse build() {
            // Passes the collected unknown fields along, so a decoded response keeps the tags it
            // did not recognise.
            return new AiInteractActorInfoResponse(this.actor_info_list, this.report_dict, this.tips, super.buildUnknownFields());
        }
    }
}
