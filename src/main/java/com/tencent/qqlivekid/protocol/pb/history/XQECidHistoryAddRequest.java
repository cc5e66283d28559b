/*
 * Defines an immutable Wire protobuf request whose only field is a repeated list of history items,
 * along with a mutable Builder and a private ProtoAdapter that serializes it. Decoding runs
 * through the adapter, which fills a Builder one item at a time and then calls build. The
 * constructor then wraps the list with Internal.immutableCopyOf. newBuilder goes the other way and
 * copies the list back into a fresh Builder for edits. Unknown tags read from the wire are kept as
 * raw bytes and written back after the known field, so a decode and encode round trip keeps them.
 */
package com.tencent.qqlivekid.protocol.pb.history;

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

public final class XQECidHistoryAddRequest extends Message<XQECidHistoryAddRequest, XQECidHistoryAddRequest.Builder> {
    public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_history_write";
    public static final String PB_SERVICE_NAME = "HistoryWriteServ";
    public static final String PB_METHOD_NAME = "XQECidHistoryAdd";

    /**
     * Shared adapter with no state of its own. It is passed to the Message superclass in the
     * constructor and is used by callers to encode or decode this type.
     */
    public static final ProtoAdapter<XQECidHistoryAddRequest> ADAPTER = new ProtoAdapter_XQECidHistoryAddRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Tag 1, repeated: each occurrence on the wire adds one element. An empty list writes nothing,
     * so an empty request encodes to no bytes apart from any unknown fields.
     */
    @WireField(
        tag = 1,
        adapter = "com.tencent.trpcprotocol.qqlivekid.xqeHistoryWrite.trpcXqeHistoryWrite.XQECidHistoryItem#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<XQECidHistoryItem> cid_history_list;

    public XQECidHistoryAddRequest(List<XQECidHistoryItem> cid_history_list) {
        this(cid_history_list, ByteString.EMPTY);
    }

    public XQECidHistoryAddRequest(List<XQECidHistoryItem> cid_history_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Both constructors end up here. The list goes through Internal.immutableCopyOf, labelled
        // with the field name, so later changes to the caller's list do not reach the message.
        this.cid_history_list = Internal.immutableCopyOf("cid_history_list", cid_history_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the list back into a mutable one, so edits on the builder leave this message
        // untouched. Unknown fields are carried over, so an unedited builder builds an equal
        // message.
        builder.cid_history_list = Internal.copyOf("cid_history_list", cid_history_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Requires both the unknown-field bytes and the list to match. List equality calls
        // XQECidHistoryItem.equals, which looks at cid alone, so requests whose items differ only
        // in title or times compare equal.
        if (other == this) return true;
        if (!(other instanceof XQECidHistoryAddRequest)) return false;
        XQECidHistoryAddRequest o = (XQECidHistoryAddRequest) other;
        return unknownFields().equals(o.unknownFields())
                && cid_history_list.equals(o.cid_history_list);
    }

    @Override
    public int hashCode() {
        // Caches the result in the inherited hashCode field, where 0 means not yet computed; a
        // hash that really is 0 is recomputed on every call. Example: unknown-field hash u and
        // list hash l give u * 37 + l.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + cid_history_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints the list only when it is non-empty, with a leading ", " separator, before the
        // helper adds the class-name prefix and closing brace.
        if (!cid_history_list.isEmpty()) builder.append(", cid_history_list=").append(cid_history_list);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "XQECidHistoryAddRequest{", '}');
    }

    public static final class Builder extends Message.Builder<XQECidHistoryAddRequest, Builder> {
        public List<XQECidHistoryItem> cid_history_list;

        public Builder() {
            cid_history_list = Internal.newMutableList();
        }

        /**
         * Checks the elements, then keeps the given list itself rather than a copy. The caller's
         * list must therefore stay unchanged until build, which is where the constructor makes the
         * immutable copy.
         */
        public Builder cid_history_list(
                List<XQECidHistoryItem> cid_history_list) {
            Internal.checkElementsNotNull(cid_history_list);
            this.cid_history_list = cid_history_list;
            return this;
        }

        @Override
        public XQECidHistoryAddRequest build() {
            // buildUnknownFields gathers whatever addUnknownField or addUnknownFields stored
            // during decode or newBuilder.
            return new XQECidHistoryAddRequest(cid_history_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_XQECidHistoryAddRequest extends ProtoAdapter<XQECidHistoryAddRequest> {
        ProtoAdapter_XQECidHistoryAddRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, XQECidHistoryAddRequest.class);
        }

        @Override
        public int encodedSize(XQECidHistoryAddRequest value) {
            // Must agree byte for byte with encode: the tagged size of every item under tag 1,
            // plus the raw unknown bytes.
            return XQECidHistoryItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.cid_history_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, XQECidHistoryAddRequest value) throws IOException {
            // Writes all items under tag 1 first and then appends the unknown bytes verbatim. An
            // unknown field's original position among the known tags is therefore not kept.
            XQECidHistoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.cid_history_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public XQECidHistoryAddRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the bytes bounded by beginMessage are used up.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Adds to the builder's list directly rather than through the setter, so items
                    // accumulate in wire order.
                    case 1: builder.cid_history_list.add(XQECidHistoryItem.ADAPTER.decode(reader)); break;
                    default: {
                        // Unknown tag: its value is decoded raw by wire type and stored, so
                        // re-encoding keeps data this schema does not describe.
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
        public XQECidHistoryAddRequest redact(XQECidHistoryAddRequest value) {
            // Works on a copy from newBuilder and redacts every item through the item adapter,
            // which in turn redacts that item's nested list. It then drops the unknown fields,
            // leaving the original message unchanged.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.cid_history_list, XQECidHistoryItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
