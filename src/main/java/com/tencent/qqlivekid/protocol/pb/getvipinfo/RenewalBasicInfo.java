/*
 * Defines an immutable protobuf message, built on the Wire library, that carries renewal data: six
 * optional scalar fields (ints and strings) and one repeated list of EffectivePayWay entries. A
 * message is made through its Builder or decoded by ProtoAdapter_RenewalBasicInfo; decode fills a
 * Builder tag by tag and then calls build, which hands everything to the full constructor.
 * Encoding and size calculation walk the same fields in tag order 1 to 7 and then append any
 * unknown bytes that were kept. newBuilder and redact go the other way, turning a finished message
 * back into an editable Builder.
 */
package com.tencent.qqlivekid.protocol.pb.getvipinfo;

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

public final class RenewalBasicInfo extends Message<RenewalBasicInfo, RenewalBasicInfo.Builder> {
  /**
   * The one codec instance for this type; every constructor passes it to Message, so encoding or
   * decoding a RenewalBasicInfo goes through the private adapter class below.
   */
  public static final ProtoAdapter<RenewalBasicInfo> ADAPTER = new ProtoAdapter_RenewalBasicInfo();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_STATUS = Integer.valueOf(0);

  public static final Integer DEFAULT_IS_AUTO_PAY = Integer.valueOf(0);

  public static final String DEFAULT_EXPIRE_TIME = "";

  public static final String DEFAULT_PAY_WAY = "";

  public static final Integer DEFAULT_OPEN_DAYS_TYPE = Integer.valueOf(0);

  public static final Integer DEFAULT_OPEN_DAYS_TYPE_IAP = Integer.valueOf(0);

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer status;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String expire_time;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer is_auto_pay;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pay_way;

  /**
   * Each element goes on the wire as its own tag-5 record. The constructor passes the list through
   * Internal.immutableCopyOf, and equals, hashCode and toString then call methods on it with no
   * null check.
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlivekid.protocol.pb.getvipinfo.EffectivePayWay#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<EffectivePayWay> effective_pay_way;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer open_days_type;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer open_days_type_iap;

  public RenewalBasicInfo(Integer status, String expire_time, Integer is_auto_pay,
      String pay_way, List<EffectivePayWay> effective_pay_way, Integer open_days_type,
      Integer open_days_type_iap) {
    this(status, expire_time, is_auto_pay, pay_way, effective_pay_way, open_days_type, open_days_type_iap, ByteString.EMPTY);
  }

  /**
   * Decode and Builder.build reach this form with the unknown bytes they collected; the
   * seven-argument constructor passes ByteString.EMPTY instead.
   */
  public RenewalBasicInfo(Integer status, String expire_time, Integer is_auto_pay,
      String pay_way, List<EffectivePayWay> effective_pay_way, Integer open_days_type,
      Integer open_days_type_iap, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.status = status;
    this.expire_time = expire_time;
    this.is_auto_pay = is_auto_pay;
    this.pay_way = pay_way;
    this.effective_pay_way = Internal.immutableCopyOf("effective_pay_way", effective_pay_way);
    this.open_days_type = open_days_type;
    this.open_days_type_iap = open_days_type_iap;
  }

  /**
   * The unknown fields are carried over as well, so turning a message into a builder and back
   * keeps tags this class does not model. The list comes back through Internal.copyOf, and redact
   * edits that builder list.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.status = status;
    builder.expire_time = expire_time;
    builder.is_auto_pay = is_auto_pay;
    builder.pay_way = pay_way;
    builder.effective_pay_way = Internal.copyOf("effective_pay_way", effective_pay_way);
    builder.open_days_type = open_days_type;
    builder.open_days_type_iap = open_days_type_iap;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RenewalBasicInfo)) return false;
    RenewalBasicInfo o = (RenewalBasicInfo) other;
    // The unknown fields are part of equality, so two messages with the same seven fields but
    // different unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(status, o.status)
        && Internal.equals(expire_time, o.expire_time)
        && Internal.equals(is_auto_pay, o.is_auto_pay)
        && Internal.equals(pay_way, o.pay_way)
        && effective_pay_way.equals(o.effective_pay_way)
        && Internal.equals(open_days_type, o.open_days_type)
        && Internal.equals(open_days_type_iap, o.open_days_type_iap);
  }

  @Override
  public int hashCode() {
    // The hash is stored in the inherited hashCode field and only worked out while that field is
    // 0. It starts from the unknown-field hash and folds in each field as result*37 + fieldHash,
    // with a null field counting as 0. If the final sum is itself 0, it is worked out again on
    // every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (expire_time != null ? expire_time.hashCode() : 0);
      result = result * 37 + (is_auto_pay != null ? is_auto_pay.hashCode() : 0);
      result = result * 37 + (pay_way != null ? pay_way.hashCode() : 0);
      result = result * 37 + effective_pay_way.hashCode();
      result = result * 37 + (open_days_type != null ? open_days_type.hashCode() : 0);
      result = result * 37 + (open_days_type_iap != null ? open_days_type_iap.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only non-null fields and a non-empty list are appended, each after a leading ", ". The
    // helper is given the span 0 to 2, which is the first leading separator, along with the class
    // prefix and the closing brace.
    StringBuilder builder = new StringBuilder();
    if (status != null) builder.append(", status=").append(status);
    if (expire_time != null) builder.append(", expire_time=").append(expire_time);
    if (is_auto_pay != null) builder.append(", is_auto_pay=").append(is_auto_pay);
    if (pay_way != null) builder.append(", pay_way=").append(pay_way);
    if (!effective_pay_way.isEmpty()) builder.append(", effective_pay_way=").append(effective_pay_way);
    if (open_days_type != null) builder.append(", open_days_type=").append(open_days_type);
    if (open_days_type_iap != null) builder.append(", open_days_type_iap=").append(open_days_type_iap);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RenewalBasicInfo{", '}');
  }

  public static final class Builder extends Message.Builder<RenewalBasicInfo, Builder> {
    public Integer status;

    public String expire_time;

    public Integer is_auto_pay;

    public String pay_way;

    public List<EffectivePayWay> effective_pay_way;

    public Integer open_days_type;

    public Integer open_days_type_iap;

    public Builder() {
      // The list has to exist before decode runs, because decode appends tag-5 elements to it
      // directly instead of calling the setter.
      effective_pay_way = Internal.newMutableList();
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    public Builder expire_time(String expire_time) {
      this.expire_time = expire_time;
      return this;
    }

    public Builder is_auto_pay(Integer is_auto_pay) {
      this.is_auto_pay = is_auto_pay;
      return this;
    }

    public Builder pay_way(String pay_way) {
      this.pay_way = pay_way;
      return this;
    }

    public Builder effective_pay_way(List<EffectivePayWay> effective_pay_way) {
      // Null elements are rejected here. The caller's list is stored by reference, so any change
      // the caller makes to it before build is seen by build.
      Internal.checkElementsNotNull(effective_pay_way);
      this.effective_pay_way = effective_pay_way;
      return this;
    }

    public Builder open_days_type(Integer open_days_type) {
      this.open_days_type = open_days_type;
      return this;
    }

    public Builder open_days_type_iap(Integer open_days_type_iap) {
      this.open_days_type_iap = open_days_type_iap;
      return this;
    }

    @Override
    public RenewalBasicInfo build() {
      // The builder's fields go through the full constructor unchanged, so fields that were never
      // set stay null and are not filled from the DEFAULT constants.
      return new RenewalBasicInfo(status, expire_time, is_auto_pay, pay_way, effective_pay_way, open_days_type, open_days_type_iap, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RenewalBasicInfo extends ProtoAdapter<RenewalBasicInfo> {
    ProtoAdapter_RenewalBasicInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, RenewalBasicInfo.class);
    }

    @Override
    public int encodedSize(RenewalBasicInfo value) {
      // This must agree byte for byte with encode: it uses the same null checks and tags and adds
      // the unknown-field length. For example, status=5 costs 2 bytes (one tag byte and one varint
      // byte), while a negative int32 takes a 10-byte varint plus the tag.
      return (value.status != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.status) : 0)
          + (value.expire_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.expire_time) : 0)
          + (value.is_auto_pay != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.is_auto_pay) : 0)
          + (value.pay_way != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.pay_way) : 0)
          + EffectivePayWay.ADAPTER.asRepeated().encodedSizeWithTag(5, value.effective_pay_way)
          + (value.open_days_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.open_days_type) : 0)
          + (value.open_days_type_iap != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.open_days_type_iap) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RenewalBasicInfo value) throws IOException {
      // Null scalars are left out entirely. The unknown bytes are written last, after all known
      // tags.
      if (value.status != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.status);
      if (value.expire_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.expire_time);
      if (value.is_auto_pay != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.is_auto_pay);
      if (value.pay_way != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.pay_way);
      EffectivePayWay.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.effective_pay_way);
      if (value.open_days_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.open_days_type);
      if (value.open_days_type_iap != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.open_days_type_iap);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RenewalBasicInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 when the bounds opened by beginMessage are used up. A scalar tag that
      // appears more than once overwrites the earlier value through its setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.expire_time(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.is_auto_pay(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.pay_way(ProtoAdapter.STRING.decode(reader)); break;
          // Repeated field: each tag-5 record adds one decoded element to the list, keeping the
          // order in which the records arrive.
          case 5: builder.effective_pay_way.add(EffectivePayWay.ADAPTER.decode(reader)); break;
          case 6: builder.open_days_type(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.open_days_type_iap(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Tags other than 1 to 7 are read raw with their wire encoding and kept, so encode can
            // write them out again.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage, using the token it returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RenewalBasicInfo redact(RenewalBasicInfo value) {
      // No scalar field is marked as redacted, so only the nested list elements are redacted,
      // through their own adapter, and the unknown fields are dropped.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.effective_pay_way, EffectivePayWay.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
