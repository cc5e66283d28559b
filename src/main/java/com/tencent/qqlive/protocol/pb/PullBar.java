/*
 * Wire-style protobuf message wrapping a single repeated field, tag 1, of PullBarUIInfo entries,
 * plus unknown fields kept as raw bytes. Decode appends one entry per tag 1 occurrence and then
 * builds, encode writes each entry as its own tag 1 record, and redact recurses into every entry.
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

public final class PullBar extends Message<PullBar, PullBar.Builder> {
    public static final ProtoAdapter<PullBar> ADAPTER = new ProtoAdapter_PullBar();
    private static final long serialVersionUID = 0;

    /**
     * Never null once built; a wire message with no tag 1 gives an empty list.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.PullBarUIInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<PullBarUIInfo> info;

    public PullBar(List<PullBarUIInfo> info) {
        this(info, ByteString.EMPTY);
    }

    public PullBar(List<PullBarUIInfo> info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // A null list is rejected here, and the message keeps a read-only list.
        this.info = Internal.immutableCopyOf("info", info);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.info = Internal.copyOf("info", this.info);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof PullBar)) {
            return false;
        } else {
            PullBar that = (PullBar)other;
            // The list is compared with equals directly because it is never null, and unknown
            // bytes must match too.
            return !this.unknownFields().equals(that.unknownFields())?false:this.info.equals(that.info);
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            byte multiplier = 37;
            // Example: with an empty list, whose List hash is 1, the result is u*37+1 for
            // unknown-field hash u.
            int infoHash = this.info.hashCode();
            result = result * multiplier + infoHash;
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(!this.info.isEmpty()) {
            builder.append(", info=").append(this.info);
        }

        // An empty list prints as PullBar{} because replace clamps on the empty builder.
        return builder.replace(0, 2, "PullBar{").append('}').toString();
    }

    private static final class ProtoAdapter_PullBar extends ProtoAdapter<PullBar> {
        ProtoAdapter_PullBar() {
            super(FieldEncoding.LENGTH_DELIMITED, PullBar.class);
        }

        @Override
        public int encodedSize(PullBar value) {
            // Each entry adds its own key, length prefix and body; an empty list adds 0, so an
            // empty message with no unknown fields is 0 bytes.
            int infoSize = PullBarUIInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.info);
            return infoSize + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PullBar value) throws IOException {
            PullBarUIInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PullBar decode(ProtoReader reader) throws IOException {
            PullBar.Builder builder = new PullBar.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // Entries are appended in wire order, so list order survives a decode and
                        // encode round trip.
                        builder.info.add(PullBarUIInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        Object fieldValue = encoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, encoding, fieldValue);
                }
            }
        }

        @Override
        public PullBar redact(PullBar value) {
            Builder builder = value.newBuilder();
            // Each entry is replaced by its redacted form before the unknown fields are dropped.
            Internal.redactElements(builder.info, PullBarUIInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PullBar, Builder> {
        public List<PullBarUIInfo> info = Internal.newMutableList();

        public PullBar.Builder info(List<PullBarUIInfo> info) {
            // Throws on a list holding a null element; otherwise the given list is stored as is.
            Internal.checkElementsNotNull(info);
            this.info = info;
            return this;
        }

        @Override
        public PullBar build() {
            return new PullBar(this.info, super.buildUnknownFields());
        }
    }
}
