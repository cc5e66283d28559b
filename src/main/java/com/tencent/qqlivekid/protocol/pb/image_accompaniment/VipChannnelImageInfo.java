/*
 * Holds an immutable protobuf message with three optional fields, a nested XqeSHInfo message (tag
 * 1) and two enum values (tags 2 and 3), and converts it to and from the Wire binary format.
 * Builder collects field values and unknown fields, build() freezes them into an instance, and
 * newBuilder() copies an instance back into a mutable Builder. ADAPTER does all sizing, encoding,
 * decoding and redaction, and the constructor hands it to the Message base class. Fields absent on
 * the wire stay null, because the DEFAULT_ constants are never applied by build().
 */
package com.tencent.qqlivekid.protocol.pb.image_accompaniment;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class VipChannnelImageInfo extends Message<VipChannnelImageInfo, VipChannnelImageInfo.Builder> {
  public static final ProtoAdapter<VipChannnelImageInfo> ADAPTER = new ProtoAdapter_VipChannnelImageInfo();

  private static final long serialVersionUID = 0L;

  public static final DaysOfTheWeek DEFAULT_DAY_OF_WEEK = DaysOfTheWeek.SUN;

  public static final MemberStat DEFAULT_MEMBER_STAT = MemberStat.CUSTOMER;

  @WireField(
      tag = 1,
      adapter = "trpc.qqlivekid.image_accompaniment.XqeSHInfo#ADAPTER"
  )
  public final XqeSHInfo xqe_sh_info;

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

  public VipChannnelImageInfo(XqeSHInfo xqe_sh_info, DaysOfTheWeek day_of_week, MemberStat member_stat) {
    this(xqe_sh_info, day_of_week, member_stat, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the bytes of tags this class does not recognise, so they survive a decode
   * and encode round trip; the three-argument constructor passes an empty ByteString instead.
   */
  public VipChannnelImageInfo(XqeSHInfo xqe_sh_info, DaysOfTheWeek day_of_week, MemberStat member_stat, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.xqe_sh_info = xqe_sh_info;
    this.day_of_week = day_of_week;
    this.member_stat = member_stat;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xqe_sh_info = xqe_sh_info;
    builder.day_of_week = day_of_week;
    builder.member_stat = member_stat;
    // Carrying the unknown fields over lets a copy that is changed through the builder still
    // re-encode bytes that were never parsed into fields.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VipChannnelImageInfo)) return false;
    VipChannnelImageInfo o = (VipChannnelImageInfo) other;
    // Unknown fields take part in equality, so two messages with equal known fields but different
    // unrecognised bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(xqe_sh_info, o.xqe_sh_info)
        && Internal.equals(day_of_week, o.day_of_week)
        && Internal.equals(member_stat, o.member_stat);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose real hash is 0 recomputes it on every call, which gives the same result each
    // time because the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (xqe_sh_info != null ? xqe_sh_info.hashCode() : 0);
      result = result * 37 + (day_of_week != null ? day_of_week.hashCode() : 0);
      result = result * 37 + (member_stat != null ? member_stat.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (xqe_sh_info != null) builder.append(", xqe_sh_info=").append(xqe_sh_info);
    if (day_of_week != null) builder.append(", day_of_week=").append(day_of_week);
    if (member_stat != null) builder.append(", member_stat=").append(member_stat);
    // Each present field appends a leading ", " and replacing the first two characters swaps that
    // separator for the class name; with every field null the empty buffer still yields
    // VipChannnelImageInfo{}.
    return builder.replace(0, 2, "VipChannnelImageInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VipChannnelImageInfo, Builder> {
    public XqeSHInfo xqe_sh_info;

    public DaysOfTheWeek day_of_week;

    public MemberStat member_stat;

    public Builder() {
    }

    public Builder xqe_sh_info(XqeSHInfo xqe_sh_info) {
      this.xqe_sh_info = xqe_sh_info;
      return this;
    }

    public Builder day_of_week(DaysOfTheWeek day_of_week) {
      this.day_of_week = day_of_week;
      return this;
    }

    public Builder member_stat(MemberStat member_stat) {
      this.member_stat = member_stat;
      return this;
    }

    @Override
    public VipChannnelImageInfo build() {
      return new VipChannnelImageInfo(xqe_sh_info, day_of_week, member_stat, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VipChannnelImageInfo extends ProtoAdapter<VipChannnelImageInfo> {
    ProtoAdapter_VipChannnelImageInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VipChannnelImageInfo.class);
    }

    @Override
    public int encodedSize(VipChannnelImageInfo value) {
      // Must add up to exactly the bytes encode() writes: each non-null field costs its tag plus
      // its payload, and unknown fields are counted at their raw size.
      return (value.xqe_sh_info != null ? XqeSHInfo.ADAPTER.encodedSizeWithTag(1, value.xqe_sh_info) : 0)
          + (value.day_of_week != null ? DaysOfTheWeek.ADAPTER.encodedSizeWithTag(2, value.day_of_week) : 0)
          + (value.member_stat != null ? MemberStat.ADAPTER.encodedSizeWithTag(3, value.member_stat) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VipChannnelImageInfo value) throws IOException {
      if (value.xqe_sh_info != null) XqeSHInfo.ADAPTER.encodeWithTag(writer, 1, value.xqe_sh_info);
      if (value.day_of_week != null) DaysOfTheWeek.ADAPTER.encodeWithTag(writer, 2, value.day_of_week);
      if (value.member_stat != null) MemberStat.ADAPTER.encodeWithTag(writer, 3, value.member_stat);
      // Unknown fields are written back verbatim after the known tags, so a round trip keeps them
      // even though their position in the stream may change.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VipChannnelImageInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the loop so the reader can
      // check that it consumed exactly this message's length.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value: if tag 1 appears twice, the builder keeps
          // only the second decoded XqeSHInfo.
          case 1: builder.xqe_sh_info(XqeSHInfo.ADAPTER.decode(reader)); break;
          case 2: {
            try {
              builder.day_of_week(DaysOfTheWeek.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant is not dropped but stored as a VARINT
              // unknown field under tag 2, so day_of_week stays null while re-encoding still
              // reproduces the original number.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            try {
              builder.member_stat(MemberStat.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The same fallback applies to tag 3, leaving member_stat null and keeping the
              // unmatched number as an unknown field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept as
            // unknown fields instead of making decoding fail.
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
    public VipChannnelImageInfo redact(VipChannnelImageInfo value) {
      Builder builder = value.newBuilder();
      // Only the nested message is redacted recursively; both enum fields are kept as they are,
      // and unknown fields are cleared next because their content cannot be inspected.
      if (builder.xqe_sh_info != null) builder.xqe_sh_info = XqeSHInfo.ADAPTER.redact(builder.xqe_sh_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
