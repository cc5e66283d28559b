/*
 * Defines a protobuf message that pairs two optional nested messages: the base info under tag 1
 * and the UI info under tag 2. Its adapter hands each nested field to that type's own ADAPTER for
 * sizing, encoding, decoding and redaction, so the nested types' rules apply inside this one. Tags
 * the adapter does not recognize are kept as raw bytes through the builder and written back after
 * the known fields. Instances are immutable, and changes go through newBuilder and build.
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

import okio.ByteString;

public final class CoverItemData extends Message<CoverItemData, CoverItemData.Builder> {
    public static final ProtoAdapter<CoverItemData> ADAPTER = new ProtoAdapter_CoverItemData();
    private static final long serialVersionUID = 0;
    /**
     * Null means the nested message was absent; the adapter then writes nothing for tag 1.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.CoverItemBaseInfo#ADAPTER")
    public final CoverItemBaseInfo base_info;
    /**
     * Null means absent; when present, tag 2 is encoded as a length-delimited nested message by
     * CoverItemUIInfo's adapter.
     */
    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.CoverItemUIInfo#ADAPTER")
    public final CoverItemUIInfo ui_info;

    public CoverItemData(CoverItemBaseInfo base_info, CoverItemUIInfo ui_info) {
        this(base_info, ui_info, ByteString.EMPTY);
    }

    public CoverItemData(CoverItemBaseInfo base_info, CoverItemUIInfo ui_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.base_info = base_info;
        this.ui_info = ui_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The copy shares the nested messages by reference rather than rebuilding them, which
        // works because message instances cannot be changed after construction.
        builder.base_info = this.base_info;
        builder.ui_info = this.ui_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CoverItemData)) {
            return false;
        }
        CoverItemData o = (CoverItemData) other;
        // Equality reaches into each nested message's own equals, so two wrappers match only when
        // both nested values and all unknown bytes match.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.base_info, o.base_info) && Internal.equals(this.ui_info, o.ui_info)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode();
        // This uses the same caching scheme as the nested types: with unknown hash u and nested
        // hashes b and i, the result is (u*37 + b)*37 + i, and a null nested value counts as 0.
        result = (result * 37) + (this.base_info != null ? this.base_info.hashCode() : 0);
        result = (result * 37) + (this.ui_info != null ? this.ui_info.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.base_info != null) {
            builder.append(", base_info=");
            // The nested message is appended through its own toString, so that type's text appears
            // inline here.
            builder.append(this.base_info);
        }
        if (this.ui_info != null) {
            builder.append(", ui_info=");
            builder.append(this.ui_info);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CoverItemData{", '}');
    }

    private static final class ProtoAdapter_CoverItemData extends ProtoAdapter<CoverItemData> {
        ProtoAdapter_CoverItemData() {
            super(FieldEncoding.LENGTH_DELIMITED, CoverItemData.class);
        }

        @Override
        public int encodedSize(CoverItemData value) {
            // Each nested size from encodedSizeWithTag covers the tag, the length prefix and the
            // body, and the total must match what encode writes, including the unknown bytes.
            return (value.base_info != null ? CoverItemBaseInfo.ADAPTER.encodedSizeWithTag(1, value.base_info) : 0) + (value.ui_info != null ? CoverItemUIInfo.ADAPTER.encodedSizeWithTag(2, value.ui_info) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CoverItemData value) throws IOException {
            if (value.base_info != null) {
                // Fields are written in tag order, followed by the retained unknown bytes.
                CoverItemBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info);
            }
            if (value.ui_info != null) {
                CoverItemUIInfo.ADAPTER.encodeWithTag(writer, 2, value.ui_info);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CoverItemData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // A tag of -1 ends this message; only then is the reader's nesting closed and the
                // builder turned into a message.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    // If tag 1 repeats, the later nested value replaces the earlier one rather
                    // than merging with it.
                    builder.base_info(CoverItemBaseInfo.ADAPTER.decode(reader));
                } else if (tag != 2) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.ui_info(CoverItemUIInfo.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public CoverItemData redact(CoverItemData value) {
            Builder builder = value.newBuilder();
            CoverItemBaseInfo coverItemBaseInfo = builder.base_info;
            if (coverItemBaseInfo != null) {
                // Redaction goes into each present nested message so its own rules apply; the
                // wrapper's unknown bytes are then dropped below.
                builder.base_info = CoverItemBaseInfo.ADAPTER.redact(coverItemBaseInfo);
            }
            CoverItemUIInfo coverItemUIInfo = builder.ui_info;
            if (coverItemUIInfo != null) {
                builder.ui_info = CoverItemUIInfo.ADAPTER.redact(coverItemUIInfo);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<CoverItemData, Builder> {
        public CoverItemBaseInfo base_info;
        public CoverItemUIInfo ui_info;

        public Builder base_info(CoverItemBaseInfo base_info) {
            this.base_info = base_info;
            return this;
        }

        public Builder ui_info(CoverItemUIInfo ui_info) {
            this.ui_info = ui_info;
            return this;
        }

        @Override
        public CoverItemData build() {
            // Unset nested fields stay null, and the unknown bytes collected during decode are
            // attached here.
            return new CoverItemData(this.base_info, this.ui_info, super.buildUnknownFields());
        }
    }
}
