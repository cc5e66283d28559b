/*
 * Defines a protobuf request message with an optional nested LiveLinkMicAnchorInfo at tag 1 and a
 * repeated string at tag 2, plus a Builder for construction and a nested adapter, published as
 * ADAPTER, for the wire format. The adapter's decode fills a Builder tag by tag and builds once
 * the message ends, while encode and encodedSize write and measure the same fields in the same
 * order. Unrecognized tags are kept as unknown fields, replayed on encode and compared in equals
 * and hashCode. The three PB_ constants hold package, service and method names as plain strings.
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

public final class LiveUpdateLinkMicAnchorListStateRequest extends Message<LiveUpdateLinkMicAnchorListStateRequest, LiveUpdateLinkMicAnchorListStateRequest.Builder> {
    public static final String PB_METHOD_NAME = "UpdateLinkMicAnchorListState";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "UpdateLinkMicAnchorListStateService";
    public static final ProtoAdapter<LiveUpdateLinkMicAnchorListStateRequest> ADAPTER = new ProtoAdapter_LiveUpdateLinkMicAnchorListStateRequest();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LiveLinkMicAnchorInfo#ADAPTER", tag = 1)
    public final LiveLinkMicAnchorInfo anchor_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 2)
    public final List<String> queried_vuid;

    public LiveUpdateLinkMicAnchorListStateRequest(LiveLinkMicAnchorInfo anchor_info, List<String> queried_vuid) {
        this(anchor_info, queried_vuid, ByteString.EMPTY);
    }

    public LiveUpdateLinkMicAnchorListStateRequest(LiveLinkMicAnchorInfo anchor_info, List<String> queried_vuid, ByteString byteString) {
        super(ADAPTER, byteString);
        this.anchor_info = anchor_info;
        // The list is frozen into an immutable copy, so the message stays unchanged even if the
        // caller's list is edited afterwards.
        this.queried_vuid = Internal.immutableCopyOf("queried_vuid", queried_vuid);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.anchor_info = this.anchor_info;
        // The builder gets a mutable copy of the immutable list, so adding to it does not touch
        // this message.
        builder.queried_vuid = Internal.copyOf("queried_vuid", this.queried_vuid);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LiveUpdateLinkMicAnchorListStateRequest)) {
            return false;
        }
        LiveUpdateLinkMicAnchorListStateRequest o = (LiveUpdateLinkMicAnchorListStateRequest) other;
        // Internal.equals lets both anchor_info values be null, the lists must match element by
        // element in order, and unknown fields must match too.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.anchor_info, o.anchor_info) && this.queried_vuid.equals(o.queried_vuid)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash is not yet computed. With anchor_info null, A the
        // unknown-field hash and Q the list hash, the result is (A*37 + 0)*37 + Q, which is A*1369
        // + Q.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = (unknownFields().hashCode() * 37) + (this.anchor_info != null ? this.anchor_info.hashCode() : 0);
        result = this.queried_vuid.hashCode() + (result * 37);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.anchor_info != null) {
            sb.append(", anchor_info=");
            sb.append(this.anchor_info);
        }
        if (!this.queried_vuid.isEmpty()) {
            sb.append(", queried_vuid=");
            sb.append(this.queried_vuid);
        }
        // Each present field was appended with a leading ", "; the range 0 to 2 passed here covers
        // the first separator, along with the class-name prefix and closing brace.
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "LiveUpdateLinkMicAnchorListStateRequest{", '}');
    }

    public static final class Builder extends Message.Builder<LiveUpdateLinkMicAnchorListStateRequest, Builder> {
        public LiveLinkMicAnchorInfo anchor_info;
        public List<String> queried_vuid = Internal.newMutableList();

        public Builder anchor_info(LiveLinkMicAnchorInfo anchor_info) {
            this.anchor_info = anchor_info;
            return this;
        }

        public Builder queried_vuid(List<String> queried_vuid) {
            // The elements are checked, but the list itself is held by reference until build
            // copies it.
            Internal.checkElementsNotNull(queried_vuid);
            this.queried_vuid = queried_vuid;
            return this;
        }

        @Override
        public LiveUpdateLinkMicAnchorListStateRequest build() {
            return new LiveUpdateLinkMicAnchorListStateRequest(this.anchor_info, this.queried_vuid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveUpdateLinkMicAnchorListStateRequest extends ProtoAdapter<LiveUpdateLinkMicAnchorListStateRequest> {
        ProtoAdapter_LiveUpdateLinkMicAnchorListStateRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveUpdateLinkMicAnchorListStateRequest.class);
        }

        @Override
        public int encodedSize(LiveUpdateLinkMicAnchorListStateRequest value) {
            // The repeated adapter measures each string with its own tag-2 header, which matches
            // encode writing one record per element; anchor_info counts only when non-null.
            return (value.anchor_info != null ? LiveLinkMicAnchorInfo.ADAPTER.encodedSizeWithTag(1, value.anchor_info) : 0) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.queried_vuid) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveUpdateLinkMicAnchorListStateRequest value) throws IOException {
            if (value.anchor_info != null) {
                LiveLinkMicAnchorInfo.ADAPTER.encodeWithTag(writer, 1, value.anchor_info);
            }
            // Writes one tag-2 record per string, in list order.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.queried_vuid);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveUpdateLinkMicAnchorListStateRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    if (tag != 2) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        // Each tag-2 record holds one string, which is appended in arrival order,
                        // so order is preserved and duplicate strings are kept.
                        builder.queried_vuid.add(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    // If tag 1 appears more than once, the setter replaces the earlier value with
                    // the last decoded one instead of merging them.
                    builder.anchor_info(LiveLinkMicAnchorInfo.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public LiveUpdateLinkMicAnchorListStateRequest redact(LiveUpdateLinkMicAnchorListStateRequest value) {
            Builder builder = value.newBuilder();
            // Redaction descends into the nested anchor info through its own adapter; the string
            // list is left as it is.
            if (builder.anchor_info != null) {
                builder.anchor_info = LiveLinkMicAnchorInfo.ADAPTER.redact(builder.anchor_info);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
