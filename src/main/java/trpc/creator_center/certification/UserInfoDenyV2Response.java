/*
 * Holds a protobuf response with a phone string, nested certification, guardian and manual
 * messages, a repeated list of DenyReasonEm values, and child, err_code and err_msg, serialized
 * through the Wire library. Callers fill a Builder, whose build() passes every field plus the
 * collected unknown-field bytes to the full constructor, which freezes deny_reasons into an
 * immutable copy. The nested adapter decodes wire bytes into a Builder tag by tag, then encodes
 * fields back in tag order followed by the preserved unknown bytes. encodedSize, redact, equals
 * and hashCode all walk the same field set, and newBuilder() turns an immutable instance back into
 * a mutable Builder.
 */
package trpc.creator_center.certification;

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

public final class UserInfoDenyV2Response extends Message<UserInfoDenyV2Response, UserInfoDenyV2Response.Builder> {
    /**
     * The one codec instance for this type; the constructor hands it to Message, and other
     * messages' WireField annotations point at it by name.
     */
    public static final ProtoAdapter<UserInfoDenyV2Response> ADAPTER = new ProtoAdapter_UserInfoDenyV2Response();
    private static final long serialVersionUID = 0;
    /**
     * None of the DEFAULT_ constants is applied by decode or build: an absent field stays null, so
     * a reader needing 0 or "" must substitute these. DEFAULT_ERR_CODE reuses the same Integer 0
     * as DEFAULT_CHILD.
     */
    public static final Integer DEFAULT_CHILD = 0;
    public static final Integer DEFAULT_ERR_CODE = DEFAULT_CHILD;
    public static final String DEFAULT_ERR_MSG = "";
    public static final String DEFAULT_PHONE = "";

    /**
     * The tag numbers are the protobuf field numbers and differ from declaration order; decode,
     * encode and encodedSize all go by tag, so changing a tag means changing all three together.
     */
    @WireField(adapter = "trpc.creator_center.certification.CertificationInfoV2#ADAPTER", tag = 2)
    public final CertificationInfoV2 certification_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 6)
    public final Integer child;
    /**
     * Never null on a built instance, because the constructor copies it through
     * Internal.immutableCopyOf; an empty list means tag 5 was absent.
     */
    @WireField(adapter = "trpc.creator_center.certification.DenyReasonEm#ADAPTER", label = WireField.Label.REPEATED, tag = 5)
    public final List<DenyReasonEm> deny_reasons;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 7)
    public final Integer err_code;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String err_msg;
    @WireField(adapter = "trpc.creator_center.certification.GuardianV2#ADAPTER", tag = 3)
    public final GuardianV2 guardian_info;
    @WireField(adapter = "trpc.creator_center.certification.ManualV2#ADAPTER", tag = 4)
    public final ManualV2 manual_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String phone;

    public static final class Builder extends Message.Builder<UserInfoDenyV2Response, Builder> {
        public CertificationInfoV2 certification_info;
        public Integer child;
        /**
         * Starts as an empty mutable list so decode can add repeated entries one at a time without
         * a null check.
         */
        public List<DenyReasonEm> deny_reasons = Internal.newMutableList();
        public Integer err_code;
        public String err_msg;
        public GuardianV2 guardian_info;
        public ManualV2 manual_info;
        public String phone;

        public Builder certification_info(CertificationInfoV2 value) {
            this.certification_info = value;
            return this;
        }

        public Builder child(Integer value) {
            this.child = value;
            return this;
        }

        @Override
        public UserInfoDenyV2Response build() {
            // Arguments follow tag order (phone is tag 1, certification_info tag 2 and so on), not
            // the order the fields are declared; buildUnknownFields packs whatever decode recorded
            // as unknown.
            return new UserInfoDenyV2Response(this.phone, this.certification_info, this.guardian_info, this.manual_info, this.deny_reasons, this.child, this.err_code, this.err_msg, super.buildUnknownFields());
        }

        public Builder deny_reasons(List<DenyReasonEm> value) {
            // Rejects a list holding null elements; the list itself is kept by reference, so the
            // caller's later changes show in the builder until build() copies it.
            Internal.checkElementsNotNull(value);
            this.deny_reasons = value;
            return this;
        }

        public Builder err_code(Integer value) {
            this.err_code = value;
            return this;
        }

        public Builder err_msg(String value) {
            this.err_msg = value;
            return this;
        }

        public Builder guardian_info(GuardianV2 value) {
            this.guardian_info = value;
            return this;
        }

        public Builder manual_info(ManualV2 value) {
            this.manual_info = value;
            return this;
        }

        public Builder phone(String value) {
            this.phone = value;
            return this;
        }
    }

    private static final class ProtoAdapter_UserInfoDenyV2Response extends ProtoAdapter<UserInfoDenyV2Response> {
        ProtoAdapter_UserInfoDenyV2Response() {
            // LENGTH_DELIMITED because, when embedded, the message is written as a byte-length
            // prefix followed by its fields.
            super(FieldEncoding.LENGTH_DELIMITED, UserInfoDenyV2Response.class);
        }

        @Override
        public UserInfoDenyV2Response decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bound the loop to this message's bytes; nextTag returns
            // -1 once they are used up.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                // A scalar or message tag seen twice overwrites the earlier value, so the last one
                // wins, whereas tag 5 appends, so deny reasons accumulate in arrival order.
                switch (tag) {
                    case 1:
                        builder.phone(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.certification_info(CertificationInfoV2.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.guardian_info(GuardianV2.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.manual_info(ManualV2.ADAPTER.decode(reader));
                        break;
                    case 5:
                        try {
                            builder.deny_reasons.add(DenyReasonEm.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Keep unrecognized enum values as unknown varint fields
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 6:
                        builder.child(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 7:
                        builder.err_code(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 8:
                        builder.err_msg(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Tags this class does not declare are read raw in their own wire encoding
                        // and kept, so encode can write them back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, UserInfoDenyV2Response value) throws IOException {
            // Only null is tested, so a field is absent on the wire when null, while an explicit 0
            // or "" is still written.
            if (value.phone != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.phone);
            }
            if (value.certification_info != null) {
                CertificationInfoV2.ADAPTER.encodeWithTag(writer, 2, value.certification_info);
            }
            if (value.guardian_info != null) {
                GuardianV2.ADAPTER.encodeWithTag(writer, 3, value.guardian_info);
            }
            if (value.manual_info != null) {
                ManualV2.ADAPTER.encodeWithTag(writer, 4, value.manual_info);
            }
            // No null check is needed since deny_reasons is never null; an empty list writes
            // nothing, and each element is written with tag 5.
            DenyReasonEm.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.deny_reasons);
            if (value.child != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.child);
            }
            if (value.err_code != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.err_code);
            }
            if (value.err_msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.err_msg);
            }
            // Preserved unknown bytes always go last, after every declared tag.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(UserInfoDenyV2Response value) {
            // Must sum exactly the bytes encode writes under the same null tests, or the length
            // prefix of any message embedding this one would be wrong. i gathers tags 1 to 7, i2
            // adds err_msg, then the unknown byte count is added.
            int i;
            int i2 = 0;
            if (value.phone != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(1, value.phone);
            } else {
                i = 0;
            }
            if (value.certification_info != null) {
                i = i + CertificationInfoV2.ADAPTER.encodedSizeWithTag(2, value.certification_info);
            }
            if (value.guardian_info != null) {
                i = i + GuardianV2.ADAPTER.encodedSizeWithTag(3, value.guardian_info);
            }
            if (value.manual_info != null) {
                i = i + ManualV2.ADAPTER.encodedSizeWithTag(4, value.manual_info);
            }
            i += DenyReasonEm.ADAPTER.asRepeated().encodedSizeWithTag(5, value.deny_reasons);
            if (value.child != null) {
                i += ProtoAdapter.INT32.encodedSizeWithTag(6, value.child);
            }
            if (value.err_code != null) {
                i += ProtoAdapter.INT32.encodedSizeWithTag(7, value.err_code);
            }
            if (value.err_msg != null) {
                i2 = i + ProtoAdapter.STRING.encodedSizeWithTag(8, value.err_msg);
            } else {
                i2 = i;
            }
            return i2 + value.unknownFields().size();
        }

        @Override
        public UserInfoDenyV2Response redact(UserInfoDenyV2Response value) {
            // Nested messages are redacted through their own adapters and unknown fields are
            // dropped; phone, err_msg, deny_reasons and the integers are copied unchanged.
            Builder builder = value.newBuilder();
            if (builder.certification_info != null) {
                builder.certification_info = CertificationInfoV2.ADAPTER.redact(builder.certification_info);
            }
            if (builder.guardian_info != null) {
                builder.guardian_info = GuardianV2.ADAPTER.redact(builder.guardian_info);
            }
            if (builder.manual_info != null) {
                builder.manual_info = ManualV2.ADAPTER.redact(builder.manual_info);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * For callers with no unknown fields to keep; passes ByteString.EMPTY.
     */
    public UserInfoDenyV2Response(String phone, CertificationInfoV2 certification_info, GuardianV2 guardian_info, ManualV2 manual_info, List<DenyReasonEm> deny_reasons, Integer child, Integer err_code, String err_msg) {
        this(phone, certification_info, guardian_info, manual_info, deny_reasons, child, err_code, err_msg, ByteString.EMPTY);
    }

    public UserInfoDenyV2Response(String phone, CertificationInfoV2 certification_info, GuardianV2 guardian_info, ManualV2 manual_info, List<DenyReasonEm> deny_reasons, Integer child, Integer err_code, String err_msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.phone = phone;
        this.certification_info = certification_info;
        this.guardian_info = guardian_info;
        this.manual_info = manual_info;
        // The copy means changing the builder's or caller's list after build() cannot alter this
        // instance.
        this.deny_reasons = Internal.immutableCopyOf("deny_reasons", deny_reasons);
        this.child = child;
        this.err_code = err_code;
        this.err_msg = err_msg;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.phone = this.phone;
        builder.certification_info = this.certification_info;
        builder.guardian_info = this.guardian_info;
        builder.manual_info = this.manual_info;
        // The builder gets its own mutable copy, so adding to it leaves this immutable instance
        // untouched.
        builder.deny_reasons = Internal.copyOf("deny_reasons", this.deny_reasons);
        builder.child = this.child;
        builder.err_code = this.err_code;
        builder.err_msg = this.err_msg;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UserInfoDenyV2Response)) {
            return false;
        }
        UserInfoDenyV2Response o = (UserInfoDenyV2Response) other;
        // Unknown bytes take part in equality, so two messages with the same declared values but
        // different preserved unknown fields are not equal; deny_reasons compares element by
        // element, order included.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.phone, o.phone) || !Internal.equals(this.certification_info, o.certification_info) || !Internal.equals(this.guardian_info, o.guardian_info) || !Internal.equals(this.manual_info, o.manual_info) || !this.deny_reasons.equals(o.deny_reasons) || !Internal.equals(this.child, o.child) || !Internal.equals(this.err_code, o.err_code) || !Internal.equals(this.err_msg, o.err_msg)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i;
        int i2 = 0;
        // Cached in Message's hashCode field, where 0 means not yet computed, so a message whose
        // hash really is 0 is recomputed on every call. Each step multiplies the running value by
        // 37 and adds the next field's hash in tag order, counting null as 0.
        int result = this.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode() * 37;
            if (this.phone != null) {
                i = this.phone.hashCode();
            } else {
                i = 0;
            }
            result = (result + i) * 37;
            if (this.certification_info != null) {
                i = this.certification_info.hashCode();
            } else {
                i = 0;
            }
            // From here i and result take turns holding the running hash; neither has any other
            // meaning.
            i = (result + i) * 37;
            if (this.guardian_info != null) {
                result = this.guardian_info.hashCode();
            } else {
                result = 0;
            }
            result = (i + result) * 37;
            if (this.manual_info != null) {
                i = this.manual_info.hashCode();
            } else {
                i = 0;
            }
            // deny_reasons is folded in through LogStringUtil.hashListScaled, given the running
            // value already multiplied by 37 and the factor 37.
            i = LogStringUtil.hashListScaled(this.deny_reasons, (result + i) * 37, 37);
            if (this.child != null) {
                result = this.child.hashCode();
            } else {
                result = 0;
            }
            result = (i + result) * 37;
            if (this.err_code != null) {
                i = this.err_code.hashCode();
            } else {
                i = 0;
            }
            i = (result + i) * 37;
            if (this.err_msg != null) {
                i2 = this.err_msg.hashCode();
            }
            result = i + i2;
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each set field appends ", name=value", and null fields and an empty deny_reasons are
        // left out, so the text shows only what is set.
        if (this.phone != null) {
            builder.append(", phone=");
            builder.append(this.phone);
        }
        if (this.certification_info != null) {
            builder.append(", certification_info=");
            builder.append(this.certification_info);
        }
        if (this.guardian_info != null) {
            builder.append(", guardian_info=");
            builder.append(this.guardian_info);
        }
        if (this.manual_info != null) {
            builder.append(", manual_info=");
            builder.append(this.manual_info);
        }
        if (!this.deny_reasons.isEmpty()) {
            builder.append(", deny_reasons=");
            builder.append(this.deny_reasons);
        }
        if (this.child != null) {
            builder.append(", child=");
            builder.append(this.child);
        }
        if (this.err_code != null) {
            builder.append(", err_code=");
            builder.append(this.err_code);
        }
        if (this.err_msg != null) {
            builder.append(", err_msg=");
            builder.append(this.err_msg);
        }
        // Whenever any field was present, the builder begins with ", " in characters 0 to 2; that
        // range is passed with the class-name prefix and closing brace to
        // LogStringUtil.replaceAndAppendChar to form the result.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserInfoDenyV2Response{", '}');
    }
}
