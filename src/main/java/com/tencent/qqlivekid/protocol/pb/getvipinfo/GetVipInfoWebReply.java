/*
 * A protocol buffer reply message, built on the Wire library, with ten optional fields. Tag 1
 * holds a nested Result message; tags 2 and 8–10 are int32, tags 3–5 are strings and tags 6–7 are
 * int64. Each field is a nullable boxed value that stays null when absent. Instances are
 * immutable: Builder collects the fields, build() freezes them, and newBuilder() copies every
 * field plus the unknown bytes back out. The nested adapter sizes, encodes and decodes the wire
 * form and also does redaction. Redaction goes into the nested Result through Result.ADAPTER.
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

public final class GetVipInfoWebReply extends Message<GetVipInfoWebReply, GetVipInfoWebReply.Builder> {
  /**
   * The one codec for this type. The constructor passes it to Message, and it is the adapter that
   * encodes, decodes and redacts.
   */
  public static final ProtoAdapter<GetVipInfoWebReply> ADAPTER = new ProtoAdapter_GetVipInfoWebReply();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants are applied by the constructors, build() or decode. A field
   * missing from the wire stays null rather than 0 or "".
   */
  public static final Integer DEFAULT_VIP = 0;

  public static final String DEFAULT_BEGINTIME = "";

  public static final String DEFAULT_ENDTIME = "";

  public static final String DEFAULT_SERVICETYPE = "";

  public static final Long DEFAULT_ANNUALBEGINTIME = 0L;

  public static final Long DEFAULT_ANNUALENDTIME = 0L;

  public static final Integer DEFAULT_ANNUALVIP = 0;

  public static final Integer DEFAULT_LEVEL = 0;

  public static final Integer DEFAULT_SCORE = 0;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.getvipinfo.Result#ADAPTER"
  )
  public final Result result;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer vip;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String beginTime;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String endTime;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String servicetype;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long annualbegintime;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long annualendtime;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer annualvip;

  /**
   * 等级
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer level;

  /**
   * 积分
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer score;

  public GetVipInfoWebReply(Result result, Integer vip, String beginTime, String endTime, String servicetype, Long annualbegintime, Long annualendtime, Integer annualvip, Integer level, Integer score) {
    // Uses empty unknown fields, which suits a reply built in code rather than decoded.
    this(result, vip, beginTime, endTime, servicetype, annualbegintime, annualendtime, annualvip, level, score, ByteString.EMPTY);
  }

  public GetVipInfoWebReply(Result result, Integer vip, String beginTime, String endTime, String servicetype, Long annualbegintime, Long annualendtime, Integer annualvip, Integer level, Integer score, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
    this.vip = vip;
    this.beginTime = beginTime;
    this.endTime = endTime;
    this.servicetype = servicetype;
    this.annualbegintime = annualbegintime;
    this.annualendtime = annualendtime;
    this.annualvip = annualvip;
    this.level = level;
    this.score = score;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.vip = vip;
    builder.beginTime = beginTime;
    builder.endTime = endTime;
    builder.servicetype = servicetype;
    builder.annualbegintime = annualbegintime;
    builder.annualendtime = annualendtime;
    builder.annualvip = annualvip;
    builder.level = level;
    builder.score = score;
    // The unknown bytes are copied along with the known fields, so editing a decoded reply and
    // re-encoding it keeps what this class could not read.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetVipInfoWebReply)) return false;
    GetVipInfoWebReply o = (GetVipInfoWebReply) other;
    // The unknown fields are compared first, and the known fields go through Internal.equals,
    // which handles nulls. A nested Result counts as equal by Result's own equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(result, o.result)
        && Internal.equals(vip, o.vip)
        && Internal.equals(beginTime, o.beginTime)
        && Internal.equals(endTime, o.endTime)
        && Internal.equals(servicetype, o.servicetype)
        && Internal.equals(annualbegintime, o.annualbegintime)
        && Internal.equals(annualendtime, o.annualendtime)
        && Internal.equals(annualvip, o.annualvip)
        && Internal.equals(level, o.level)
        && Internal.equals(score, o.score);
  }

  @Override
  public int hashCode() {
    // The local variable named result hides the field of the same name, which is why the nested
    // message is reached as this.result below.
    int result = hashCode;
    // The value is cached in Message's hashCode field, where 0 stands for "not computed", so a
    // hash that is truly 0 is recomputed on every call. Each step multiplies by 37 and adds the
    // next field's hash, with 0 for a null field, so field order changes the result.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      result = result * 37 + (vip != null ? vip.hashCode() : 0);
      result = result * 37 + (beginTime != null ? beginTime.hashCode() : 0);
      result = result * 37 + (endTime != null ? endTime.hashCode() : 0);
      result = result * 37 + (servicetype != null ? servicetype.hashCode() : 0);
      result = result * 37 + (annualbegintime != null ? annualbegintime.hashCode() : 0);
      result = result * 37 + (annualendtime != null ? annualendtime.hashCode() : 0);
      result = result * 37 + (annualvip != null ? annualvip.hashCode() : 0);
      result = result * 37 + (level != null ? level.hashCode() : 0);
      result = result * 37 + (score != null ? score.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (result != null) builder.append(", result=").append(result);
    if (vip != null) builder.append(", vip=").append(vip);
    if (beginTime != null) builder.append(", beginTime=").append(beginTime);
    if (endTime != null) builder.append(", endTime=").append(endTime);
    if (servicetype != null) builder.append(", servicetype=").append(servicetype);
    if (annualbegintime != null) builder.append(", annualbegintime=").append(annualbegintime);
    if (annualendtime != null) builder.append(", annualendtime=").append(annualendtime);
    if (annualvip != null) builder.append(", annualvip=").append(annualvip);
    if (level != null) builder.append(", level=").append(level);
    if (score != null) builder.append(", score=").append(score);
    // Only non-null fields appear, each with a leading ", ", and replace turns the first ", " into
    // the class name. For example, vip 1 and level 3 give ", vip=1, level=3" and then
    // "GetVipInfoWebReply{vip=1, level=3}". With every field null, the output is
    // "GetVipInfoWebReply{}".
    return builder.replace(0, 2, "GetVipInfoWebReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetVipInfoWebReply, Builder> {
    public Result result;

    public Integer vip;

    public String beginTime;

    public String endTime;

    public String servicetype;

    public Long annualbegintime;

    public Long annualendtime;

    public Integer annualvip;

    public Integer level;

    public Integer score;

    public Builder() {
    }

    public Builder result(Result result) {
      this.result = result;
      return this;
    }

    public Builder vip(Integer vip) {
      this.vip = vip;
      return this;
    }

    public Builder beginTime(String beginTime) {
      this.beginTime = beginTime;
      return this;
    }

    public Builder endTime(String endTime) {
      this.endTime = endTime;
      return this;
    }

    public Builder servicetype(String servicetype) {
      this.servicetype = servicetype;
      return this;
    }

    public Builder annualbegintime(Long annualbegintime) {
      this.annualbegintime = annualbegintime;
      return this;
    }

    public Builder annualendtime(Long annualendtime) {
      this.annualendtime = annualendtime;
      return this;
    }

    public Builder annualvip(Integer annualvip) {
      this.annualvip = annualvip;
      return this;
    }

    /**
     * 等级
     */
    public Builder level(Integer level) {
      this.level = level;
      return this;
    }

    /**
     * 积分
     */
    public Builder score(Integer score) {
      this.score = score;
      return this;
    }

    @Override
    public GetVipInfoWebReply build() {
      // Fields that were never set stay null; nothing is defaulted or validated here.
      return new GetVipInfoWebReply(result, vip, beginTime, endTime, servicetype, annualbegintime, annualendtime, annualvip, level, score, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetVipInfoWebReply extends ProtoAdapter<GetVipInfoWebReply> {
    ProtoAdapter_GetVipInfoWebReply() {
      // LENGTH_DELIMITED is the wire form used when this message is embedded in another one.
      super(FieldEncoding.LENGTH_DELIMITED, GetVipInfoWebReply.class);
    }

    @Override
    public int encodedSize(GetVipInfoWebReply value) {
      // This must agree with encode field for field. Under the protobuf int32 rules, a negative
      // int32 such as vip -1 is sign-extended to a 10-byte varint, so it takes 11 bytes with its
      // one-byte tag. A nested Result is sized by its own adapter, including its length prefix.
      return (value.result != null ? Result.ADAPTER.encodedSizeWithTag(1, value.result) : 0)
          + (value.vip != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.vip) : 0)
          + (value.beginTime != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.beginTime) : 0)
          + (value.endTime != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.endTime) : 0)
          + (value.servicetype != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.servicetype) : 0)
          + (value.annualbegintime != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.annualbegintime) : 0)
          + (value.annualendtime != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.annualendtime) : 0)
          + (value.annualvip != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.annualvip) : 0)
          + (value.level != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.level) : 0)
          + (value.score != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.score) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetVipInfoWebReply value) throws IOException {
      // Fields are written in ascending tag order, and null fields are skipped. The Result at tag
      // 1 is written by its own adapter.
      if (value.result != null) Result.ADAPTER.encodeWithTag(writer, 1, value.result);
      if (value.vip != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.vip);
      if (value.beginTime != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.beginTime);
      if (value.endTime != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.endTime);
      if (value.servicetype != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.servicetype);
      if (value.annualbegintime != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.annualbegintime);
      if (value.annualendtime != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.annualendtime);
      if (value.annualvip != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.annualvip);
      if (value.level != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.level);
      if (value.score != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.score);
      // The preserved unknown bytes go after the known fields, so a decode followed by an encode
      // keeps them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetVipInfoWebReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage, which closes this message's
      // bounds in the stream and lets the nested Result be read inside them.
      long token = reader.beginMessage();
      // nextTag returns -1 when this message's bytes run out. A repeated tag overwrites the
      // earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A nested Result is decoded in full by Result.ADAPTER before the loop moves on to the
          // next tag.
          case 1: builder.result(Result.ADAPTER.decode(reader)); break;
          case 2: builder.vip(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.beginTime(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.endTime(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.servicetype(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.annualbegintime(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.annualendtime(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.annualvip(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.level(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.score(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unrecognised tag is read raw with its own wire encoding and kept as an unknown
            // field. Because of this, tags beyond 10 from a newer sender survive re-encoding.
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
    public GetVipInfoWebReply redact(GetVipInfoWebReply value) {
      Builder builder = value.newBuilder();
      // Redaction goes one level down, so whatever Result.ADAPTER redacts inside the nested
      // message is applied as well. The nine scalar and string fields are kept as they are.
      if (builder.result != null) builder.result = Result.ADAPTER.redact(builder.result);
      // Unknown fields are always dropped when redacting, both here and, through its own adapter,
      // in the nested Result.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
