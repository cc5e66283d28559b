/*
 * Immutable message pairing an ImageTagText entry with a ChannelDynamicEntryType, plus any
 * unrecognised wire fields. Its nested adapter writes the two fields under tags 1 and 2 and reads
 * them back through a Builder. When the type field carries a number with no matching enum
 * constant, decode keeps that number as an unknown field instead of failing.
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

import okio.ByteString;

public final class ChannelDynamicEntry extends Message<ChannelDynamicEntry, ChannelDynamicEntry.Builder> {
    public static final ProtoAdapter<ChannelDynamicEntry> ADAPTER = new ProtoAdapter_ChannelDynamicEntry();
    /**
     * This default is not applied by decode, so a message with no tag 2 ends up with a null type.
     */
    public static final ChannelDynamicEntryType DEFAULT_TYPE = ChannelDynamicEntryType.CHANNEL_DYNAMIC_ENTRY_TYPE_UNSPECIFIED;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER", tag = 1)
    public final ImageTagText entry;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ChannelDynamicEntryType#ADAPTER", tag = 2)
    public final ChannelDynamicEntryType type;

    public ChannelDynamicEntry(ImageTagText imageTagText, ChannelDynamicEntryType channelDynamicEntryType) {
        this(imageTagText, channelDynamicEntryType, ByteString.EMPTY);
    }

    /**
     * Either field may be null, which means absent, and then nothing is written for it.
     */
    public ChannelDynamicEntry(ImageTagText imageTagText, ChannelDynamicEntryType channelDynamicEntryType, ByteString byteString) {
        super(ADAPTER, byteString);
        this.entry = imageTagText;
        this.type = channelDynamicEntryType;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.entry = this.entry;
        builder.type = this.type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChannelDynamicEntry)) {
            return false;
        }
        ChannelDynamicEntry o = (ChannelDynamicEntry) other;
        // Both fields may be null, hence Internal.equals. Unknown fields also count, so saved
        // unmatched enum numbers affect equality.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.entry, o.entry) || !Internal.equals(this.type, o.type)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Cached in the inherited hashCode field, where 0 triggers recomputation; each null field
        // contributes 0.
        result = (((unknownFields().hashCode() * 37) + (this.entry != null ? this.entry.hashCode() : 0)) * 37) + (this.type != null ? this.type.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.entry != null) {
            sb.append(", entry=");
            sb.append(this.entry);
        }
        if (this.type != null) {
            sb.append(", type=");
            sb.append(this.type);
        }
        // The first part's ", " becomes the class name; for example, only type set gives
        // "ChannelDynamicEntry{type=" followed by the constant and "}".
        StringBuilder replace = sb.replace(0, 2, "ChannelDynamicEntry{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_ChannelDynamicEntry extends ProtoAdapter<ChannelDynamicEntry> {
        ProtoAdapter_ChannelDynamicEntry() {
            super(FieldEncoding.LENGTH_DELIMITED, ChannelDynamicEntry.class);
        }

        public int encodedSize(ChannelDynamicEntry value) {
            // The sum must equal what encode writes; each null field adds nothing.
            return (value.entry != null ? ImageTagText.ADAPTER.encodedSizeWithTag(1, value.entry) : 0) + (value.type != null ? ChannelDynamicEntryType.ADAPTER.encodedSizeWithTag(2, value.type) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ChannelDynamicEntry value) throws IOException {
            if (value.entry != null) {
                ImageTagText.ADAPTER.encodeWithTag(writer, 1, value.entry);
            }
            if (value.type != null) {
                ChannelDynamicEntryType.ADAPTER.encodeWithTag(writer, 2, value.type);
            }
            writer.writeBytes(value.unknownFields());
        }

        public ChannelDynamicEntry decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    // A later tag 1 overwrites an earlier one.
                    builder.entry(ImageTagText.ADAPTER.decode(reader));
                } else if (tag != 2) {
                    // Unrecognised tags are kept in their own wire encoding so encode can write
                    // them back.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // The enum adapter throws when the number has no constant. The catch stores
                    // that number as a varint unknown field under tag 2, so it is written back on
                    // encode. type stays as it was, which is null if it was never set.
                    try {
                        builder.type(ChannelDynamicEntryType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                }
            }
        }

        public ChannelDynamicEntry redact(ChannelDynamicEntry value) {
            Builder builder = value.newBuilder();
            if (builder.entry != null) {
                // The nested entry is redacted through its own adapter, while the enum type is
                // kept as is.
                builder.entry = ImageTagText.ADAPTER.redact(builder.entry);
            }
            // This drops all unknown fields, including any unmatched enum numbers that decode
            // saved.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ChannelDynamicEntry, Builder> {
        public ImageTagText entry;
        public ChannelDynamicEntryType type;

        public Builder entry(ImageTagText imageTagText) {
            this.entry = imageTagText;
            return this;
        }

        public Builder type(ChannelDynamicEntryType channelDynamicEntryType) {
            this.type = channelDynamicEntryType;
            return this;
        }

        public ChannelDynamicEntry build() {
            // Passes on the unknown fields collected by the builder, so extras read by decode
            // survive into the message.
            return new ChannelDynamicEntry(this.entry, this.type, super.buildUnknownFields());
        }
    }
}
