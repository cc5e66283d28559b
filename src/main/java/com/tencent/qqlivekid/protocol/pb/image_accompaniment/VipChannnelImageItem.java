/*
 * Immutable protobuf message, built on the Wire runtime, holding three optional fields: a nested
 * XqeSHInfo (tag 1), a DaysOfTheWeek (tag 2) and a MemberStat (tag 3). Instances are made by the
 * Builder, either directly or through the nested adapter's decode, which reads tags into a Builder
 * and then calls build. newBuilder copies an instance back into a Builder for edits. The adapter's
 * encodedSize and encode walk the same fields in tag order and then add the raw unknown-field
 * bytes, so the two must stay in step. Unrecognised tags, and enum numbers the enum types cannot
 * map, survive a decode-encode round trip as unknown fields.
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

public final class VipChannnelImageItem extends Message<VipChannnelImageItem, VipChannnelImageItem.Builder> {
    /**
     * One shared codec; the constructors hand it to Message, so every instance serializes through
     * it.
     */
    public static final ProtoAdapter<VipChannnelImageItem> ADAPTER = new ProtoAdapter_VipChannnelImageItem();

    /**
     * No code in this class reads these defaults: build and decode leave an absent day_of_week or
     * member_stat null rather than SUN or CUSTOMER.
     */
    public static final DaysOfTheWeek DEFAULT_DAY_OF_WEEK = DaysOfTheWeek.SUN;

    public static final MemberStat DEFAULT_MEMBER_STAT = MemberStat.CUSTOMER;

    private static final long serialVersionUID = 0L;

    /**
     * Null means the field was absent on the wire or never set; encode then writes nothing for tag
     * 2.
     */
    @WireField(
            tag = 2,
            adapter = "trpc.qqlivekid.image_accompaniment.DaysOfTheWeek#ADAPTER"
    )
    public final DaysOfTheWeek day_of_week;

    @WireField(
            tag = 3,
            adapter = "trpc.qqlivekid.image_accompaniment.MemberStat#ADAPTER"
    )
    public final MemberStat member_stat;

    @WireField(
            tag = 1,
            adapter = "trpc.qqlivekid.image_accompaniment.XqeSHInfo#ADAPTER"
    )
    public final XqeSHInfo xqe_sh_info;

    public VipChannnelImageItem(XqeSHInfo xqe_sh_info, DaysOfTheWeek day_of_week, MemberStat member_stat) {
        this(xqe_sh_info, day_of_week, member_stat, ByteString.EMPTY);
    }

    /**
     * Stores the references as given, with no null checks. unknownFields holds raw bytes of
     * unrecognised tags, which encode appends verbatim.
     */
    public VipChannnelImageItem(XqeSHInfo xqe_sh_info, DaysOfTheWeek day_of_week, MemberStat member_stat, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.xqe_sh_info = xqe_sh_info;
        this.day_of_week = day_of_week;
        this.member_stat = member_stat;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.xqe_sh_info = this.xqe_sh_info;
        builder.day_of_week = this.day_of_week;
        builder.member_stat = this.member_stat;
        // Copying unknown fields means a message edited through its builder keeps data this class
        // could not parse.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VipChannnelImageItem)) {
            return false;
        }
        VipChannnelImageItem o = (VipChannnelImageItem) other;
        // Unknown fields take part in equality, so two messages with the same three values but
        // different preserved bytes are unequal.
        if (!(unknownFields().equals(o.unknownFields()) && Internal.equals(this.xqe_sh_info, o.xqe_sh_info) && Internal.equals(this.day_of_week, o.day_of_week) && Internal.equals(this.member_stat, o.member_stat))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's hashCode field, where 0 means not yet computed; a
        // message whose hash really is 0 is recomputed on each call, giving the same value because
        // the fields are final.
        int result = this.hashCode;
        if (result == 0) {
            int i;
            // Fold is ((u*37 + h1)*37 + h2)*37 + h3, with u the unknown-fields hash and null
            // fields counting 0; e.g. u=1 and all fields null gives 37, 1369, then 50653.
            int result2 = unknownFields().hashCode() * 37;
            if (this.xqe_sh_info != null) {
                i = this.xqe_sh_info.hashCode();
            } else {
                i = 0;
            }
            result2 = (result2 + i) * 37;
            if (this.day_of_week != null) {
                i = this.day_of_week.hashCode();
            } else {
                i = 0;
            }
            result2 = (result2 + i) * 37;
            if (this.member_stat != null) {
                i = this.member_stat.hashCode();
            } else {
                i = 0;
            }
            result = result2 + i;
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is written with a leading ", ", and null fields are left out
        // entirely.
        if (this.xqe_sh_info != null) {
            builder.append(", xqe_sh_info=");
            builder.append(this.xqe_sh_info);
        }
        if (this.day_of_week != null) {
            builder.append(", day_of_week=");
            builder.append(this.day_of_week);
        }
        if (this.member_stat != null) {
            builder.append(", member_stat=");
            builder.append(this.member_stat);
        }
        // With only day_of_week set, the builder holds ", day_of_week=SUN"; the 0 to 2 range
        // passed here spans that leading ", ".
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VipChannnelImageItem{", '}');
    }

    private static final class ProtoAdapter_VipChannnelImageItem extends ProtoAdapter<VipChannnelImageItem> {
        ProtoAdapter_VipChannnelImageItem() {
            // LENGTH_DELIMITED means that when nested, this message is written as a length prefix
            // plus bytes. That is why encodedSize must equal exactly what encode writes.
            super(FieldEncoding.LENGTH_DELIMITED, VipChannnelImageItem.class);
        }

        @Override
        public int encodedSize(VipChannnelImageItem value) {
            int i;
            // i collects tags 1 and 2 and i2 collects tag 3; a null field adds no bytes, matching
            // encode, which skips it.
            int i2 = 0;
            if (value.xqe_sh_info != null) {
                i = XqeSHInfo.ADAPTER.encodedSizeWithTag(1, value.xqe_sh_info);
            } else {
                i = 0;
            }
            if (value.day_of_week != null) {
                i += DaysOfTheWeek.ADAPTER.encodedSizeWithTag(2, value.day_of_week);
            }
            if (value.member_stat != null) {
                i2 = MemberStat.ADAPTER.encodedSizeWithTag(3, value.member_stat);
            }
            // Unknown-field bytes are counted as-is because encode copies them verbatim after the
            // known fields.
            return (i + i2) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VipChannnelImageItem value) throws IOException {
            // Fields go out in tag order 1, 2, 3, whatever their declaration order in the class.
            if (value.xqe_sh_info != null) {
                XqeSHInfo.ADAPTER.encodeWithTag(writer, 1, value.xqe_sh_info);
            }
            if (value.day_of_week != null) {
                DaysOfTheWeek.ADAPTER.encodeWithTag(writer, 2, value.day_of_week);
            }
            if (value.member_stat != null) {
                MemberStat.ADAPTER.encodeWithTag(writer, 3, value.member_stat);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VipChannnelImageItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's bytes; nextTag returns -1 once
            // they are used up.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        // A repeated tag overwrites the earlier value, so the last one wins; the
                        // nested message is replaced, not merged.
                        builder.xqe_sh_info(XqeSHInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        // An enum number DaysOfTheWeek cannot map throws
                        // EnumConstantNotFoundException. The raw number is then kept as an unknown
                        // varint under tag 2 so re-encoding reproduces it, and day_of_week keeps
                        // its previous value.
                        try {
                            builder.day_of_week(DaysOfTheWeek.ADAPTER.decode(reader));
                            break;
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 3:
                        try {
                            builder.member_stat(MemberStat.ADAPTER.decode(reader));
                            break;
                        } catch (EnumConstantNotFoundException e2) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e2.value);
                            break;
                        }
                    default:
                        // Any other tag is read in its own wire encoding and kept verbatim among
                        // the unknown fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override
        public VipChannnelImageItem redact(VipChannnelImageItem value) {
            // Redaction descends into the nested XqeSHInfo through its adapter, keeps both enums
            // unchanged and drops the unknown fields, whose contents cannot be inspected.
            Builder builder = value.newBuilder();
            if (builder.xqe_sh_info != null) {
                builder.xqe_sh_info = XqeSHInfo.ADAPTER.redact(builder.xqe_sh_info);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<VipChannnelImageItem, Builder> {
        public DaysOfTheWeek day_of_week;

        public MemberStat member_stat;

        public XqeSHInfo xqe_sh_info;

        public Builder day_of_week(DaysOfTheWeek day_of_week) {
            this.day_of_week = day_of_week;
            return this;
        }

        public Builder member_stat(MemberStat member_stat) {
            this.member_stat = member_stat;
            return this;
        }

        public Builder xqe_sh_info(XqeSHInfo xqe_sh_info) {
            this.xqe_sh_info = xqe_sh_info;
            return this;
        }

        @Override
        public VipChannnelImageItem build() {
            // Unset fields stay null; buildUnknownFields gathers whatever addUnknownField or
            // addUnknownFields collected.
            return new VipChannnelImageItem(this.xqe_sh_info, this.day_of_week, this.member_stat, super.buildUnknownFields());
        }
    }
}
