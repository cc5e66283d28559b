/*
 * Immutable Wire protobuf message carrying three optional fields: a RemindType enum (tag 1), a
 * nested XqeSHInfo (tag 2) and a background_image string (tag 3). Its nested adapter turns bytes
 * into instances by reading tags into a Builder and calling build. It writes them back in tag
 * order followed by the preserved unknown-field bytes, with encodedSize computing the same byte
 * count as encode. Unrecognised tags, and RemindType numbers the enum cannot map, are kept as
 * unknown fields so they survive a round trip. newBuilder copies an instance back into a Builder
 * for edits.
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

public final class XqeKindlyReminderInfo extends Message<XqeKindlyReminderInfo, XqeKindlyReminderInfo.Builder> {
    public static final ProtoAdapter<XqeKindlyReminderInfo> ADAPTER = new ProtoAdapter_XqeKindlyReminderInfo();

    /**
     * No code here applies these defaults: an absent remind_type or background_image stays null
     * after build or decode.
     */
    public static final RemindType DEFAULT_REMIND_TYPE = RemindType.UNIVERSAL;

    public static final String DEFAULT_BACKGROUND_IMAGE = "";
    private static final long serialVersionUID = 0L;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String background_image;
    /**
     * Null means absent, and encode then emits nothing for tag 1.
     */
    @WireField(
            tag = 1,
            adapter = "trpc.qqlivekid.image_accompaniment.RemindType#ADAPTER"
    )
    public final RemindType remind_type;
    @WireField(
            tag = 2,
            adapter = "trpc.qqlivekid.image_accompaniment.XqeSHInfo#ADAPTER"
    )
    public final XqeSHInfo xqe_sh_info;

    public XqeKindlyReminderInfo(RemindType remind_type, XqeSHInfo xqe_sh_info, String background_image) {
        this(remind_type, xqe_sh_info, background_image, ByteString.EMPTY);
    }

    /**
     * Stores the values unchecked; unknownFields carries raw bytes that encode appends after the
     * known fields.
     */
    public XqeKindlyReminderInfo(RemindType remind_type, XqeSHInfo xqe_sh_info, String background_image, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.remind_type = remind_type;
        this.xqe_sh_info = xqe_sh_info;
        this.background_image = background_image;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.remind_type = this.remind_type;
        builder.xqe_sh_info = this.xqe_sh_info;
        builder.background_image = this.background_image;
        // Copying unknown fields keeps unparsed data through an edit-and-rebuild cycle.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof XqeKindlyReminderInfo)) {
            return false;
        }
        XqeKindlyReminderInfo o = (XqeKindlyReminderInfo) other;
        // Equality includes the unknown fields, so equal declared values with different preserved
        // bytes compare unequal.
        if (!(unknownFields().equals(o.unknownFields()) && Internal.equals(this.remind_type, o.remind_type) && Internal.equals(this.xqe_sh_info, o.xqe_sh_info) && Internal.equals(this.background_image, o.background_image))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // Cached in Message's hashCode field, where 0 means not yet computed. Fold is ((u*37 +
        // h1)*37 + h2)*37 + h3, with null as 0; e.g. with terms 1, 3, 0, 0 it gives 40*37 = 1480,
        // then 1480*37 = 54760.
        if (result == 0) {
            int fieldHash;
            result = unknownFields().hashCode() * 37;
            if (this.remind_type != null) {
                fieldHash = this.remind_type.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.xqe_sh_info != null) {
                fieldHash = this.xqe_sh_info.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.background_image != null) {
                fieldHash = this.background_image.hashCode();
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
        // Present fields are appended with a leading ", " and null ones are omitted; with only
        // background_image set, the builder starts ", background_image=", whose ", " the 0 to 2
        // range below spans.
        if (this.remind_type != null) {
            builder.append(", remind_type=");
            builder.append(this.remind_type);
        }
        if (this.xqe_sh_info != null) {
            builder.append(", xqe_sh_info=");
            builder.append(this.xqe_sh_info);
        }
        if (this.background_image != null) {
            builder.append(", background_image=");
            builder.append(this.background_image);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "XqeKindlyReminderInfo{", '}');
    }

    private static final class ProtoAdapter_XqeKindlyReminderInfo extends ProtoAdapter<XqeKindlyReminderInfo> {
        ProtoAdapter_XqeKindlyReminderInfo() {
            // Length-delimited when nested, so the enclosing writer relies on encodedSize matching
            // encode exactly.
            super(FieldEncoding.LENGTH_DELIMITED, XqeKindlyReminderInfo.class);
        }

        @Override
        public int encodedSize(XqeKindlyReminderInfo value) {
            int size;
            // size collects tags 1 and 2 and backgroundImageSize collects tag 3; a null field adds
            // nothing, as encode skips it.
            int backgroundImageSize = 0;
            if (value.remind_type != null) {
                size = RemindType.ADAPTER.encodedSizeWithTag(1, value.remind_type);
            } else {
                size = 0;
            }
            if (value.xqe_sh_info != null) {
                size += XqeSHInfo.ADAPTER.encodedSizeWithTag(2, value.xqe_sh_info);
            }
            if (value.background_image != null) {
                backgroundImageSize = ProtoAdapter.STRING.encodedSizeWithTag(3, value.background_image);
            }
            // Unknown bytes count at their raw length because encode copies them verbatim.
            return (size + backgroundImageSize) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, XqeKindlyReminderInfo value) throws IOException {
            // Written in tag order 1, 2, 3, then the unknown bytes; any change here must be
            // matched in encodedSize.
            if (value.remind_type != null) {
                RemindType.ADAPTER.encodeWithTag(writer, 1, value.remind_type);
            }
            if (value.xqe_sh_info != null) {
                XqeSHInfo.ADAPTER.encodeWithTag(writer, 2, value.xqe_sh_info);
            }
            if (value.background_image != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.background_image);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public XqeKindlyReminderInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's bytes; nextTag returns -1 when
            // they run out.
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
                            // The last occurrence wins; a repeated nested message replaces the
                            // earlier one rather than merging with it.
                            builder.xqe_sh_info(XqeSHInfo.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.background_image(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // An unrecognised tag is read in whatever wire encoding it has and
                            // stored verbatim as an unknown field.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // An unmapped RemindType number throws EnumConstantNotFoundException. The
                    // number is then stored as an unknown varint under tag 1, and remind_type
                    // keeps any earlier value.
                    try {
                        builder.remind_type(RemindType.ADAPTER.decode(reader));
                    } catch (EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                }
            }
        }

        @Override
        public XqeKindlyReminderInfo redact(XqeKindlyReminderInfo value) {
            // Only the nested XqeSHInfo is redacted, through its own adapter. The enum and
            // background_image are kept as they are, and unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.xqe_sh_info != null) {
                builder.xqe_sh_info = XqeSHInfo.ADAPTER.redact(builder.xqe_sh_info);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<XqeKindlyReminderInfo, Builder> {
        public String background_image;
        public RemindType remind_type;
        public XqeSHInfo xqe_sh_info;

        public Builder background_image(String background_image) {
            this.background_image = background_image;
            return this;
        }

        public Builder remind_type(RemindType remind_type) {
            this.remind_type = remind_type;
            return this;
        }

        public Builder xqe_sh_info(XqeSHInfo xqe_sh_info) {
            this.xqe_sh_info = xqe_sh_info;
            return this;
        }

        @Override
        public XqeKindlyReminderInfo build() {
            // Unset fields stay null; buildUnknownFields gathers whatever the decode loop or
            // newBuilder added.
            return new XqeKindlyReminderInfo(this.remind_type, this.xqe_sh_info, this.background_image, super.buildUnknownFields());
        }
    }
}
