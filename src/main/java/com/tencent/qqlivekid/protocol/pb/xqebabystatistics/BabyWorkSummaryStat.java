/*
 * Holds two optional int32 counters, total_work under tag 1 and total_work_grouth under tag 2, and
 * converts them to and from protobuf bytes through ADAPTER. A field is null when absent. encode
 * and encodedSize skip null fields, and decode leaves a field null unless its tag appears. The
 * Builder gathers values during decoding or through newBuilder(), and build() produces the
 * immutable message that equals, hashCode and toString read.
 */
package com.tencent.qqlivekid.protocol.pb.xqebabystatistics;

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

public final class BabyWorkSummaryStat extends Message<BabyWorkSummaryStat, BabyWorkSummaryStat.Builder> {
  public static final ProtoAdapter<BabyWorkSummaryStat> ADAPTER = new ProtoAdapter_BabyWorkSummaryStat();

  private static final long serialVersionUID = 0L;

  /**
   * build() never applies these defaults: an unset field stays null rather than becoming 0, and a
   * field explicitly set to 0 is still written to the wire.
   */
  public static final Integer DEFAULT_TOTAL_WORK = 0;

  /**
   * Shares the same boxed 0 as DEFAULT_TOTAL_WORK.
   */
  public static final Integer DEFAULT_TOTAL_WORK_GROUTH = DEFAULT_TOTAL_WORK;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer total_work;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer total_work_grouth;

  public BabyWorkSummaryStat(Integer total_work, Integer total_work_grouth) {
    this(total_work, total_work_grouth, ByteString.EMPTY);
  }

  public BabyWorkSummaryStat(Integer total_work, Integer total_work_grouth, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // No check is made, so null and any int value, including negatives, are accepted.
    this.total_work = total_work;
    this.total_work_grouth = total_work_grouth;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.total_work = total_work;
    builder.total_work_grouth = total_work_grouth;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BabyWorkSummaryStat)) return false;
    BabyWorkSummaryStat o = (BabyWorkSummaryStat) other;
    // Internal.equals compares without failing on null, and null and 0 count as different values
    // here.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(total_work, o.total_work)
        && Internal.equals(total_work_grouth, o.total_work_grouth);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is mixed in with factor 37, using 0 for a null field. With unknown fields
      // hashing to h, total_work=2 and total_work_grouth unset, the result is (h*37+2)*37.
      result = result * 37 + (total_work != null ? total_work.hashCode() : 0);
      result = result * 37 + (total_work_grouth != null ? total_work_grouth.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // A null field adds nothing to the text.
    if (total_work != null) builder.append(", total_work=").append(total_work);
    if (total_work_grouth != null) builder.append(", total_work_grouth=").append(total_work_grouth);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "BabyWorkSummaryStat{", '}');
  }

  public static final class Builder extends Message.Builder<BabyWorkSummaryStat, Builder> {
    public Integer total_work;

    public Integer total_work_grouth;

    public Builder() {
    }

    public Builder total_work(Integer total_work) {
      this.total_work = total_work;
      return this;
    }

    public Builder total_work_grouth(Integer total_work_grouth) {
      this.total_work_grouth = total_work_grouth;
      return this;
    }

    @Override
    public BabyWorkSummaryStat build() {
      return new BabyWorkSummaryStat(total_work, total_work_grouth, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BabyWorkSummaryStat extends ProtoAdapter<BabyWorkSummaryStat> {
    ProtoAdapter_BabyWorkSummaryStat() {
      super(FieldEncoding.LENGTH_DELIMITED, BabyWorkSummaryStat.class);
    }

    @Override
    public int encodedSize(BabyWorkSummaryStat value) {
      // Worked size: total_work=300 takes one key byte for tag 1 plus a two-byte varint, 3 bytes
      // in all. A negative int32 is sign-extended and takes ten value bytes.
      return (value.total_work != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.total_work) : 0)
          + (value.total_work_grouth != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.total_work_grouth) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BabyWorkSummaryStat value) throws IOException {
      // Field order and null checks must match encodedSize, or the declared length of an enclosing
      // message would be wrong.
      if (value.total_work != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.total_work);
      if (value.total_work_grouth != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.total_work_grouth);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BabyWorkSummaryStat decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // If a tag appears twice, the later value replaces the earlier one, because the setter just
      // overwrites the field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.total_work(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.total_work_grouth(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are kept as unknown fields so a decode followed by an encode
            // preserves them.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BabyWorkSummaryStat redact(BabyWorkSummaryStat value) {
      // Neither counter is redacted, so redaction only strips unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
