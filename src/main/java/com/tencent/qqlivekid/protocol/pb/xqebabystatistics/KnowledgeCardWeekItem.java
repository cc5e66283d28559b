/*
 * A Wire protobuf message that holds one weekday and a daily study count. It comes with a builder
 * and a nested adapter that converts it to and from the protobuf wire format. Decoding fills a
 * Builder tag by tag, and build() turns it into the immutable message. Encoding writes field 1,
 * then field 2, then any preserved unknown bytes. Unrecognised tags and unrecognised enum numbers
 * are kept as unknown fields, so decoding and then re-encoding passes them through unchanged.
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

public final class KnowledgeCardWeekItem extends Message<KnowledgeCardWeekItem, KnowledgeCardWeekItem.Builder> {
  public static final ProtoAdapter<KnowledgeCardWeekItem> ADAPTER = new ProtoAdapter_KnowledgeCardWeekItem();

  private static final long serialVersionUID = 0L;

  /**
   * Neither build() nor decode() applies these defaults. A field that was never set stays null and
   * is left out of the encoding.
   */
  public static final DayOfWeek DEFAULT_WEEK_DAY = DayOfWeek.UNKONWN;

  public static final Integer DEFAULT_DAILY_STUDY_NUM = 0;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.DayOfWeek#ADAPTER"
  )
  public final DayOfWeek week_day;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer daily_study_num;

  /**
   * Creates an item with no unknown fields.
   */
  public KnowledgeCardWeekItem(DayOfWeek week_day, Integer daily_study_num) {
    this(week_day, daily_study_num, ByteString.EMPTY);
  }

  public KnowledgeCardWeekItem(DayOfWeek week_day, Integer daily_study_num, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.week_day = week_day;
    this.daily_study_num = daily_study_num;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.week_day = week_day;
    builder.daily_study_num = daily_study_num;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields take part in equality. Two items with the same weekday and count are unequal if
   * only one of them carries extra preserved bytes.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof KnowledgeCardWeekItem)) return false;
    KnowledgeCardWeekItem o = (KnowledgeCardWeekItem) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(week_day, o.week_day)
        && Internal.equals(daily_study_num, o.daily_study_num);
  }

  /**
   * The result is cached in the inherited hashCode field, where zero means not yet computed. A
   * hash that really works out to zero is recomputed on every call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (week_day != null ? week_day.hashCode() : 0);
      result = result * 37 + (daily_study_num != null ? daily_study_num.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Only non-null fields appear in the text.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (week_day != null) builder.append(", week_day=").append(week_day);
    if (daily_study_num != null) builder.append(", daily_study_num=").append(daily_study_num);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "KnowledgeCardWeekItem{", '}');
  }

  public static final class Builder extends Message.Builder<KnowledgeCardWeekItem, Builder> {
    public DayOfWeek week_day;

    public Integer daily_study_num;

    public Builder() {
    }

    public Builder week_day(DayOfWeek week_day) {
      this.week_day = week_day;
      return this;
    }

    public Builder daily_study_num(Integer daily_study_num) {
      this.daily_study_num = daily_study_num;
      return this;
    }

    @Override
    public KnowledgeCardWeekItem build() {
      return new KnowledgeCardWeekItem(week_day, daily_study_num, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_KnowledgeCardWeekItem extends ProtoAdapter<KnowledgeCardWeekItem> {
    ProtoAdapter_KnowledgeCardWeekItem() {
      super(FieldEncoding.LENGTH_DELIMITED, KnowledgeCardWeekItem.class);
    }

    /**
     * This must agree byte for byte with encode(): both skip null fields and add the raw unknown
     * bytes. Example: daily_study_num 5 on its own takes one tag byte plus one varint byte, 2
     * bytes in all.
     */
    @Override
    public int encodedSize(KnowledgeCardWeekItem value) {
      return (value.week_day != null ? DayOfWeek.ADAPTER.encodedSizeWithTag(1, value.week_day) : 0)
          + (value.daily_study_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.daily_study_num) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, KnowledgeCardWeekItem value) throws IOException {
      if (value.week_day != null) DayOfWeek.ADAPTER.encodeWithTag(writer, 1, value.week_day);
      if (value.daily_study_num != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.daily_study_num);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public KnowledgeCardWeekItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage to close this nested
      // message. nextTag returns -1 when the message's bytes run out.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.week_day(DayOfWeek.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number that is not a DayOfWeek constant is stored as a varint unknown field
              // under tag 1 instead of failing the whole decode. It is then written back out on
              // re-encoding.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            builder.daily_study_num(ProtoAdapter.INT32.decode(reader));
            break;
          }
          default: {
            // Any other tag is read raw according to its wire encoding and kept for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Only unknown fields are dropped. Neither known field is marked as redacted, so both values
     * survive.
     */
    @Override
    public KnowledgeCardWeekItem redact(KnowledgeCardWeekItem value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
