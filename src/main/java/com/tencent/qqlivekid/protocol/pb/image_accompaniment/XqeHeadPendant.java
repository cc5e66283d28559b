/*
 * Immutable Wire protobuf message pairing an optional int32 item_id (tag 1) with an optional
 * string Pendant (tag 2). The nested adapter decodes by filling a Builder tag by tag and calling
 * build. It encodes present fields in tag order, then the preserved unknown-field bytes, and
 * encodedSize mirrors that byte for byte. newBuilder copies an instance, unknown fields included,
 * back into a Builder for changes.
 */
package com.tencent.qqlivekid.protocol.pb.image_accompaniment;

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

public final class XqeHeadPendant extends Message<XqeHeadPendant, XqeHeadPendant.Builder> {
    public static final ProtoAdapter<XqeHeadPendant> ADAPTER = new ProtoAdapter_XqeHeadPendant();

    /**
     * build and decode never apply these constants: an absent Pendant or item_id stays null.
     */
    public static final String DEFAULT_PENDANT = "";

    public static final Integer DEFAULT_ITEM_ID = Integer.valueOf(0);
    private static final long serialVersionUID = 0L;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String Pendant;
    /**
     * Boxed so that null can mean absent. A null item_id writes no tag 1 bytes, while an explicit
     * 0 is still encoded, since encode checks only for null.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer item_id;

    public XqeHeadPendant(Integer item_id, String Pendant) {
        this(item_id, Pendant, ByteString.EMPTY);
    }

    /**
     * Assigns the values as given without validation; unknownFields is appended verbatim by
     * encode.
     */
    public XqeHeadPendant(Integer item_id, String Pendant, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.item_id = item_id;
        this.Pendant = Pendant;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.item_id = this.item_id;
        builder.Pendant = this.Pendant;
        // Carrying unknown fields into the builder lets an edit-and-rebuild keep data this class
        // did not parse.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof XqeHeadPendant)) {
            return false;
        }
        XqeHeadPendant o = (XqeHeadPendant) other;
        // Unknown fields count toward equality as well as the two declared fields.
        if (!(unknownFields().equals(o.unknownFields()) && Internal.equals(this.item_id, o.item_id) && Internal.equals(this.Pendant, o.Pendant))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // Cached in Message's hashCode field, where 0 means not computed, so a real 0 is
        // recomputed each call. Fold is (u*37 + h(item_id))*37 + h(Pendant), with null as 0; e.g.
        // u=2, item_id=5 and Pendant null gives (74+5)*37 = 2923.
        if (result == 0) {
            int fieldHash;
            result = unknownFields().hashCode() * 37;
            if (this.item_id != null) {
                fieldHash = this.item_id.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.Pendant != null) {
                fieldHash = this.Pendant.hashCode();
            } else {
                fieldHash = 0;
            }
            result = result + fieldHash;
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.item_id != null) {
            builder.append(", item_id=");
            builder.append(this.item_id);
        }
        if (this.Pendant != null) {
            builder.append(", Pendant=");
            builder.append(this.Pendant);
        }
        // With item_id=7 and Pendant null, the builder holds ", item_id=7"; the 0 to 2 range
        // passed here spans its leading ", ".
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "XqeHeadPendant{", '}');
    }

    private static final class ProtoAdapter_XqeHeadPendant extends ProtoAdapter<XqeHeadPendant> {
        ProtoAdapter_XqeHeadPendant() {
            super(FieldEncoding.LENGTH_DELIMITED, XqeHeadPendant.class);
        }

        @Override
        public int encodedSize(XqeHeadPendant value) {
            int itemIdSize;
            // Null fields add 0 bytes, matching encode's skips. Unknown bytes are added because
            // encode writes them after the known fields.
            int pendantSize = 0;
            if (value.item_id != null) {
                itemIdSize = ProtoAdapter.INT32.encodedSizeWithTag(1, value.item_id);
            } else {
                itemIdSize = 0;
            }
            if (value.Pendant != null) {
                pendantSize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.Pendant);
            }
            return (itemIdSize + pendantSize) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, XqeHeadPendant value) throws IOException {
            if (value.item_id != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.item_id);
            }
            if (value.Pendant != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.Pendant);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public XqeHeadPendant decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's bytes; nextTag returns -1 at
            // their end.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    switch (tag) {
                        case 2:
                            // A repeated tag overwrites the earlier value, so the last one read
                            // wins.
                            builder.Pendant(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    builder.item_id(ProtoAdapter.INT32.decode(reader));
                }
            }
        }

        @Override
        public XqeHeadPendant redact(XqeHeadPendant value) {
            // None of this type's own fields is redacted; only unknown fields are stripped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<XqeHeadPendant, Builder> {
        public String Pendant;
        public Integer item_id;

        public Builder Pendant(String Pendant) {
            this.Pendant = Pendant;
            return this;
        }

        public Builder item_id(Integer item_id) {
            this.item_id = item_id;
            return this;
        }

        @Override
        public XqeHeadPendant build() {
            // Unset fields stay null; buildUnknownFields gathers bytes added through
            // addUnknownField or addUnknownFields.
            return new XqeHeadPendant(this.item_id, this.Pendant, super.buildUnknownFields());
        }
    }
}
