/*
 * Defines a protobuf request message with a string key (tag 1), an int32 action type (tag 2) and a
 * repeated list of ReasonInfo entries (tag 3), plus a Builder and a private ProtoAdapter that
 * converts it to and from the wire format. Decoding fills a Builder field by field and then calls
 * build, while newBuilder copies the fields back out so a changed copy can be made. Tags the
 * adapter does not know are kept as unknown-field bytes, written back on encode, and counted in
 * equality and the hash. Absent scalar fields stay null and do not take the DEFAULT_ constants.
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

public final class FeedbackActionBatchRequest extends Message<FeedbackActionBatchRequest, FeedbackActionBatchRequest.Builder> {

    /**
     * One shared adapter, passed to every instance through the superclass constructor; size,
     * encode, decode and redact all go through it.
     */
    public static final ProtoAdapter<FeedbackActionBatchRequest> ADAPTER = new ProtoAdapter_FeedbackActionBatchRequest();

    public static final String PB_METHOD_NAME = "doFeedbackAction";

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    public static final String PB_SERVICE_NAME = "FeedbackService";

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructors nor decode apply these defaults, so a field missing from the input
     * stays null.
     */
    public static final String DEFAULT_DATA_KEY = "";

    public static final Integer DEFAULT_ACTION_TYPE = 0;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String data_key;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer action_type;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ReasonInfo#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 3
    )
    public final List<ReasonInfo> reason_infos;

    /**
     * For messages made in code, with no unknown fields to carry.
     */
    public FeedbackActionBatchRequest(String data_key, Integer action_type, List<ReasonInfo> reason_infos) {
        this(data_key, action_type, reason_infos, ByteString.EMPTY);
    }

    public FeedbackActionBatchRequest(String data_key, Integer action_type, List<ReasonInfo> reason_infos, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.data_key = data_key;
        this.action_type = action_type;
        this.reason_infos = Internal.immutableCopyOf("reason_infos", reason_infos);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.data_key = data_key;
        builder.action_type = action_type;
        // Internal.copyOf gives the builder its own list, so adding reasons to the builder leaves
        // this message's list alone.
        builder.reason_infos = Internal.copyOf("reason_infos", reason_infos);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedbackActionBatchRequest)) return false;
        FeedbackActionBatchRequest o = (FeedbackActionBatchRequest) other;
        // Unknown fields are part of equality: two requests with the same key, type and reasons
        // but different unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(data_key, o.data_key)
                && Internal.equals(action_type, o.action_type)
                && reason_infos.equals(o.reason_infos);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, and 0 means not yet computed, so a
        // message whose hash really works out to 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
            result = result * 37 + (action_type != null ? action_type.hashCode() : 0);
            result = result * 37 + reason_infos.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field adds a ", " separator in front; the text and the 0 to 2 range over
        // the first separator go to LogStringUtil with the class prefix and closing brace. An
        // empty reason list is left out.
        StringBuilder builder = new StringBuilder();
        if (data_key != null) builder.append(", data_key=").append(data_key);
        if (action_type != null) builder.append(", action_type=").append(action_type);
        if (!reason_infos.isEmpty()) builder.append(", reason_infos=").append(reason_infos);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedbackActionBatchRequest{", '}');
    }

    private static final class ProtoAdapter_FeedbackActionBatchRequest extends ProtoAdapter<FeedbackActionBatchRequest> {
        ProtoAdapter_FeedbackActionBatchRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedbackActionBatchRequest.class);
        }

        @Override
        public int encodedSize(FeedbackActionBatchRequest value) {
            // Example: data_key "ab" costs 1 tag byte, 1 length byte and 2 bytes (4), and
            // action_type 5 costs 1 tag byte and 1 varint byte (2). An empty reason list adds 0,
            // giving 6 plus the unknown bytes.
            return (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.data_key) : 0)
                    + (value.action_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.action_type) : 0)
                    + ReasonInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.reason_infos)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedbackActionBatchRequest value) throws IOException {
            if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.data_key);
            if (value.action_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.action_type);
            // The repeated adapter writes one tag-3 record per element, and none for an empty
            // list.
            ReasonInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.reason_infos);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FeedbackActionBatchRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; the token from beginMessage
            // must go back to endMessage.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.action_type(ProtoAdapter.INT32.decode(reader)); break;
                    // Each tag-3 record appends one element, so reasons accumulate in wire order.
                    case 3: builder.reason_infos.add(ReasonInfo.ADAPTER.decode(reader)); break;
                    // Unknown tags are read raw by their wire encoding and stored, so encoding the
                    // result again writes them back.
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

        @Override
        public FeedbackActionBatchRequest redact(FeedbackActionBatchRequest value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.reason_infos, ReasonInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<FeedbackActionBatchRequest, Builder> {
        public String data_key;

        public Integer action_type;

        public List<ReasonInfo> reason_infos;

        public Builder() {
            // Starts with an empty mutable list, so decode can add to it directly.
            reason_infos = Internal.newMutableList();
        }

        public Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        public Builder action_type(Integer action_type) {
            this.action_type = action_type;
            return this;
        }

        /**
         * Null elements are rejected, but the list itself is stored by reference, so changes to it
         * before build are still seen.
         */
        public Builder reason_infos(List<ReasonInfo> reason_infos) {
            Internal.checkElementsNotNull(reason_infos);
            this.reason_infos = reason_infos;
            return this;
        }

        @Override
        public FeedbackActionBatchRequest build() {
            return new FeedbackActionBatchRequest(data_key, action_type, reason_infos, super.buildUnknownFields());
        }
    }
}
