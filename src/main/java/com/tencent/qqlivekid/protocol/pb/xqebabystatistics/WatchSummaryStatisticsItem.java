/*
 * A Wire protobuf message that sums up watch and study figures: a 64-bit total watch duration, a
 * study-card total and two 32-bit growth values, each optional. The nested adapter decodes by
 * filling a Builder tag by tag. It encodes fields 1 to 4 in order, followed by the preserved
 * unknown bytes. newBuilder copies an instance back into a Builder for edits. Nothing here
 * computes the growth values; they are carried exactly as received or set.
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

public final class WatchSummaryStatisticsItem extends Message<WatchSummaryStatisticsItem, WatchSummaryStatisticsItem.Builder> {
  public static final ProtoAdapter<WatchSummaryStatisticsItem> ADAPTER = new ProtoAdapter_WatchSummaryStatisticsItem();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never applied by build() or decode(). An unset field stays null, is skipped
   * by encode() and is omitted from toString().
   */
  public static final Long DEFAULT_TOTAL_WATCH_DURATION = 0L;

  public static final Integer DEFAULT_TOTAL_STUDY_KNOWLEDGE_CARD = 0;

  public static final Integer DEFAULT_DURATION_GROWTH = 0;

  public static final Integer DEFAULT_STUDY_KNOWLEDGE_CARD_GROWTH = 0;

  /**
   * This is encoded as a plain INT64 varint, not zig-zag, so a negative value would take 10 bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long total_watch_duration;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer total_study_knowledge_card;

  /**
   * INT32 sign-extends negative values to 64 bits before varint encoding. A growth of -1 therefore
   * costs 10 value bytes plus 1 tag byte.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer duration_growth;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer study_knowledge_card_growth;

  /**
   * This four-argument form is for callers without unknown fields; it passes ByteString.EMPTY.
   */
  public WatchSummaryStatisticsItem(Long total_watch_duration, Integer total_study_knowledge_card, Integer duration_growth, Integer study_knowledge_card_growth) {
    this(total_watch_duration, total_study_knowledge_card, duration_growth, study_knowledge_card_growth, ByteString.EMPTY);
  }

  public WatchSummaryStatisticsItem(Long total_watch_duration, Integer total_study_knowledge_card, Integer duration_growth, Integer study_knowledge_card_growth, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.total_watch_duration = total_watch_duration;
    this.total_study_knowledge_card = total_study_knowledge_card;
    this.duration_growth = duration_growth;
    this.study_knowledge_card_growth = study_knowledge_card_growth;
  }

  /**
   * Copies each field and the unknown bytes, so a modified copy built from it keeps anything
   * decode preserved. redact relies on this copy and then clears the unknown part.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.total_watch_duration = total_watch_duration;
    builder.total_study_knowledge_card = total_study_knowledge_card;
    builder.duration_growth = duration_growth;
    builder.study_knowledge_card_growth = study_knowledge_card_growth;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Equality covers the unknown bytes and all four fields. Null equals only null, through
   * Internal.equals.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WatchSummaryStatisticsItem)) return false;
    WatchSummaryStatisticsItem o = (WatchSummaryStatisticsItem) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(total_watch_duration, o.total_watch_duration)
        && Internal.equals(total_study_knowledge_card, o.total_study_knowledge_card)
        && Internal.equals(duration_growth, o.duration_growth)
        && Internal.equals(study_knowledge_card_growth, o.study_knowledge_card_growth);
  }

  /**
   * Starts from the unknown bytes' hash and folds in each field's hash (0 for null) in declaration
   * order, multiplying by 37 between steps. The total is cached in the inherited field, and a
   * total of zero is recomputed on every call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (total_watch_duration != null ? total_watch_duration.hashCode() : 0);
      result = result * 37 + (total_study_knowledge_card != null ? total_study_knowledge_card.hashCode() : 0);
      result = result * 37 + (duration_growth != null ? duration_growth.hashCode() : 0);
      result = result * 37 + (study_knowledge_card_growth != null ? study_knowledge_card_growth.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each non-null field is appended with a leading separator, and the built text is handed to
   * LogStringUtil with the class prefix and a closing brace.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (total_watch_duration != null) builder.append(", total_watch_duration=").append(total_watch_duration);
    if (total_study_knowledge_card != null) builder.append(", total_study_knowledge_card=").append(total_study_knowledge_card);
    if (duration_growth != null) builder.append(", duration_growth=").append(duration_growth);
    if (study_knowledge_card_growth != null) builder.append(", study_knowledge_card_growth=").append(study_knowledge_card_growth);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "WatchSummaryStatisticsItem{", '}');
  }

  /**
   * A mutable holder whose public fields can be set directly or through the chaining setters. Any
   * field left unset goes into the message as null.
   */
  public static final class Builder extends Message.Builder<WatchSummaryStatisticsItem, Builder> {
    public Long total_watch_duration;

    public Integer total_study_knowledge_card;

    public Integer duration_growth;

    public Integer study_knowledge_card_growth;

    public Builder() {
    }

    public Builder total_watch_duration(Long total_watch_duration) {
      this.total_watch_duration = total_watch_duration;
      return this;
    }

    public Builder total_study_knowledge_card(Integer total_study_knowledge_card) {
      this.total_study_knowledge_card = total_study_knowledge_card;
      return this;
    }

    public Builder duration_growth(Integer duration_growth) {
      this.duration_growth = duration_growth;
      return this;
    }

    public Builder study_knowledge_card_growth(Integer study_knowledge_card_growth) {
      this.study_knowledge_card_growth = study_knowledge_card_growth;
      return this;
    }

    /**
     * super.buildUnknownFields() supplies the tags collected during decode or copied by
     * newBuilder.
     */
    @Override
    public WatchSummaryStatisticsItem build() {
      return new WatchSummaryStatisticsItem(total_watch_duration, total_study_knowledge_card, duration_growth, study_knowledge_card_growth, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WatchSummaryStatisticsItem extends ProtoAdapter<WatchSummaryStatisticsItem> {
    ProtoAdapter_WatchSummaryStatisticsItem() {
      super(FieldEncoding.LENGTH_DELIMITED, WatchSummaryStatisticsItem.class);
    }

    /**
     * Example: total_watch_duration 300 and duration_growth -1, with the other fields null and no
     * unknown bytes. That costs tag 1 (1 byte) + 300 as a varint (2 bytes) + tag 3 (1 byte) + -1
     * sign-extended (10 bytes) = 14 bytes. This must match what encode() writes.
     */
    @Override
    public int encodedSize(WatchSummaryStatisticsItem value) {
      return (value.total_watch_duration != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.total_watch_duration) : 0)
          + (value.total_study_knowledge_card != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.total_study_knowledge_card) : 0)
          + (value.duration_growth != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.duration_growth) : 0)
          + (value.study_knowledge_card_growth != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.study_knowledge_card_growth) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WatchSummaryStatisticsItem value) throws IOException {
      if (value.total_watch_duration != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.total_watch_duration);
      if (value.total_study_knowledge_card != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.total_study_knowledge_card);
      if (value.duration_growth != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.duration_growth);
      if (value.study_knowledge_card_growth != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.study_knowledge_card_growth);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WatchSummaryStatisticsItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags may come in any order. A tag seen twice keeps the last value, because each setter
      // overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.total_watch_duration(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 2: {
            builder.total_study_knowledge_card(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 3: {
            builder.duration_growth(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 4: {
            builder.study_knowledge_card_growth(ProtoAdapter.INT32.decode(reader));
            break;
          }
          // Tags outside 1 to 4 are read raw by their wire encoding and stored, so they reappear
          // after the known fields when encoded.
          default: {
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
     * Only unknown bytes are removed. No field here is marked as redacted, so all four figures
     * pass through unchanged.
     */
    @Override
    public WatchSummaryStatisticsItem redact(WatchSummaryStatisticsItem value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
