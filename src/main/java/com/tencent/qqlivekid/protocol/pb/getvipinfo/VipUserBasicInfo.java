/*
 * Immutable Wire protobuf message holding six optional scalar fields on tags 1 to 6, with a nested
 * adapter that sizes, writes, reads and redacts it, and a mutable Builder. Decoding fills a
 * Builder one field at a time as tags arrive, then calls build(), which passes the fields and any
 * kept unknown bytes to the full constructor. Encoding writes only the non-null fields in tag
 * order and then appends the unknown bytes, so encodedSize must stay in step with encode. hashCode
 * is computed once and stored in the inherited hashCode field.
 */
package com.tencent.qqlivekid.protocol.pb.getvipinfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Any field may be null, meaning absent on the wire; neither the constructor nor the decoder
 * applies the DEFAULT_ constants, so a reader that wants zero or empty has to substitute them
 * itself.
 */
public final class VipUserBasicInfo extends Message<VipUserBasicInfo, VipUserBasicInfo.Builder> {
    public static final ProtoAdapter<VipUserBasicInfo> ADAPTER = new ProtoAdapter_VipUserBasicInfo();
    public static final Long DEFAULT_BEGINTIME = Long.valueOf(0);
    public static final Long DEFAULT_ENDTIME = Long.valueOf(0);
    public static final String DEFAULT_JSONDATA = "";
    public static final Long DEFAULT_UIN = Long.valueOf(0);
    public static final Integer DEFAULT_VIPSTATUS = Integer.valueOf(0);
    public static final Long DEFAULT_VUID = Long.valueOf(0);
    private static final long serialVersionUID = 0;
    /**
     * Field numbers do not follow declaration order; the tag in each annotation, not the field's
     * position, fixes the wire layout.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 3)
    public final Long beginTime;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 4)
    public final Long endTime;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String jsonData;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 6)
    public final Long uin;
    /**
     * vipStatus is a plain int32 rather than a VIPSTATUS, so any integer decodes here, including
     * values that VIPSTATUS.fromValue maps to null.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer vipStatus;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 1)
    public final Long vuid;

    /**
     * The adapter is declared LENGTH_DELIMITED, so when this message is nested inside another it
     * is written as a length prefix followed by its bytes.
     */
    private static final class ProtoAdapter_VipUserBasicInfo extends ProtoAdapter<VipUserBasicInfo> {
        ProtoAdapter_VipUserBasicInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VipUserBasicInfo.class);
        }

        /**
         * Adds the tag-plus-value size of each present field to the raw unknown-field byte count.
         * For example, only vuid=5 set with no unknown fields gives 1 key byte plus 1 varint byte,
         * which is 2.
         */
        public int encodedSize(VipUserBasicInfo value) {
            int i;
            Long l = value.vuid;
            int i2 = 0;
            if (l != null) {
                i = ProtoAdapter.INT64.encodedSizeWithTag(1, l);
            } else {
                i = 0;
            }
            Integer num = value.vipStatus;
            if (num != null) {
                i2 = ProtoAdapter.INT32.encodedSizeWithTag(2, num);
            }
            Long l2 = value.beginTime;
            int i3 = 0;
            if (l2 != null) {
                i3 = ProtoAdapter.INT64.encodedSizeWithTag(3, l2);
            }
            Long l3 = value.endTime;
            int i4 = 0;
            if (l3 != null) {
                i4 = ProtoAdapter.INT64.encodedSizeWithTag(4, l3);
            }
            String str = value.jsonData;
            int i5 = 0;
            if (str != null) {
                i5 = ProtoAdapter.STRING.encodedSizeWithTag(5, str);
            }
            Long l4 = value.uin;
            int i6 = 0;
            if (l4 != null) {
                i6 = ProtoAdapter.INT64.encodedSizeWithTag(6, l4);
            }
            return i + i2 + i3 + i4 + i5 + i6 + value.unknownFields().size();
        }

        /**
         * Writes the fields in tag order 1 to 6, where a null field produces no bytes, and then
         * appends the unknown fields recorded at decode time unchanged.
         */
        public void encode(ProtoWriter writer, VipUserBasicInfo value) throws IOException {
            Long l = value.vuid;
            if (l != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, l);
            }
            Integer num = value.vipStatus;
            if (num != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, num);
            }
            Long l2 = value.beginTime;
            if (l2 != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 3, l2);
            }
            Long l3 = value.endTime;
            if (l3 != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 4, l3);
            }
            String str = value.jsonData;
            if (str != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, str);
            }
            Long l4 = value.uin;
            if (l4 != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 6, l4);
            }
            // Re-emitting the unknown bytes lets fields this class does not declare survive a
            // decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1 at the end of this message's bounds; beginMessage
         * and endMessage bracket the loop and must be paired with the same token.
         */
        public VipUserBasicInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag != -1) {
                    // Each setter only assigns, so if a tag repeats the last occurrence overwrites
                    // the earlier value.
                    if (nextTag == 1) {
                        builder.vuid(ProtoAdapter.INT64.decode(reader));
                    } else if (nextTag == 2) {
                        builder.vipStatus(ProtoAdapter.INT32.decode(reader));
                    } else if (nextTag == 3) {
                        builder.beginTime(ProtoAdapter.INT64.decode(reader));
                    } else if (nextTag == 4) {
                        builder.endTime(ProtoAdapter.INT64.decode(reader));
                    } else if (nextTag == 5) {
                        builder.jsonData(ProtoAdapter.STRING.decode(reader));
                    } else if (nextTag != 6) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        builder.uin(ProtoAdapter.INT64.decode(reader));
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Redaction here removes only the unknown fields, and all six declared fields keep their
         * values.
         */
        public VipUserBasicInfo redact(VipUserBasicInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Convenience constructor for a message with no unknown fields.
     */
    public VipUserBasicInfo(Long vuid2, Integer vipStatus2, Long beginTime2, Long endTime2, String jsonData2, Long uin2) {
        this(vuid2, vipStatus2, beginTime2, endTime2, jsonData2, uin2, ByteString.EMPTY);
    }

    public VipUserBasicInfo(Long vuid2, Integer vipStatus2, Long beginTime2, Long endTime2, String jsonData2, Long uin2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vuid = vuid2;
        this.vipStatus = vipStatus2;
        this.beginTime = beginTime2;
        this.endTime = endTime2;
        this.jsonData = jsonData2;
        this.uin = uin2;
    }

    /**
     * Copies the field references and unknown bytes into a fresh Builder, so calling build() on an
     * unchanged builder yields an equal message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vuid = this.vuid;
        builder.vipStatus = this.vipStatus;
        builder.beginTime = this.beginTime;
        builder.endTime = this.endTime;
        builder.jsonData = this.jsonData;
        builder.uin = this.uin;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown bytes take part in equality, so two messages with the same declared fields but
     * different unknown data are unequal; Internal.equals treats two nulls as equal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VipUserBasicInfo)) {
            return false;
        }
        VipUserBasicInfo o = (VipUserBasicInfo) other;
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.vuid, o.vuid) && Internal.equals(this.vipStatus, o.vipStatus) && Internal.equals(this.beginTime, o.beginTime) && Internal.equals(this.endTime, o.endTime) && Internal.equals(this.jsonData, o.jsonData) && Internal.equals(this.uin, o.uin)) {
            return true;
        }
        return false;
    }

    /**
     * Folds the unknown fields and then each field as running*37 + fieldHash, counting null as 0,
     * and caches the total. A total of exactly 0 is recomputed on every call, because 0 means
     * nothing is cached yet.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = unknownFields().hashCode() * 37;
        Long l = this.vuid;
        int i = 0;
        int hashCode = (result2 + (l != null ? l.hashCode() : 0)) * 37;
        Integer num = this.vipStatus;
        int hashCode2 = (hashCode + (num != null ? num.hashCode() : 0)) * 37;
        Long l2 = this.beginTime;
        int hashCode3 = (hashCode2 + (l2 != null ? l2.hashCode() : 0)) * 37;
        Long l3 = this.endTime;
        int hashCode4 = (hashCode3 + (l3 != null ? l3.hashCode() : 0)) * 37;
        String str = this.jsonData;
        int hashCode5 = (hashCode4 + (str != null ? str.hashCode() : 0)) * 37;
        Long l4 = this.uin;
        if (l4 != null) {
            i = l4.hashCode();
        }
        int result3 = hashCode5 + i;
        this.hashCode = result3;
        return result3;
    }

    /**
     * Appends each present field with a leading ", " and then replaces the first two characters
     * with the class prefix. For example, only uin=7 gives ", uin=7" and then
     * "VipUserBasicInfo{uin=7}"; with no fields set, replace clamps its end to the empty length
     * and the result is "VipUserBasicInfo{}".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.vuid != null) {
            builder.append(", vuid=");
            builder.append(this.vuid);
        }
        if (this.vipStatus != null) {
            builder.append(", vipStatus=");
            builder.append(this.vipStatus);
        }
        if (this.beginTime != null) {
            builder.append(", beginTime=");
            builder.append(this.beginTime);
        }
        if (this.endTime != null) {
            builder.append(", endTime=");
            builder.append(this.endTime);
        }
        if (this.jsonData != null) {
            builder.append(", jsonData=");
            builder.append(this.jsonData);
        }
        if (this.uin != null) {
            builder.append(", uin=");
            builder.append(this.uin);
        }
        StringBuilder replace = builder.replace(0, 2, "VipUserBasicInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Fields can be set directly or through the chaining setters below, and a field left null
     * stays absent from the built message.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<VipUserBasicInfo, Builder> {
        public Long beginTime;
        public Long endTime;
        public String jsonData;
        public Long uin;
        public Integer vipStatus;
        public Long vuid;

        public Builder vuid(Long vuid2) {
            this.vuid = vuid2;
            return this;
        }

        public Builder vipStatus(Integer vipStatus2) {
            this.vipStatus = vipStatus2;
            return this;
        }

        public Builder beginTime(Long beginTime2) {
            this.beginTime = beginTime2;
            return this;
        }

        public Builder endTime(Long endTime2) {
            this.endTime = endTime2;
            return this;
        }

        public Builder jsonData(String jsonData2) {
            this.jsonData = jsonData2;
            return this;
        }

        public Builder uin(Long uin2) {
            this.uin = uin2;
            return this;
        }

        /**
         * build() does no validation, so any mix of null and set fields is accepted.
         */
        public VipUserBasicInfo build() {
            return new VipUserBasicInfo(this.vuid, this.vipStatus, this.beginTime, this.endTime, this.jsonData, this.uin, super.buildUnknownFields());
        }
    }
}
