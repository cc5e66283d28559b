/*
 * Holds one summary of knowledge-card study results (a card count, two average pronunciation
 * scores and three integer growth values) as an immutable protobuf message, and converts it to and
 * from the wire format. The message, its Builder and its adapter work as a cycle: decode fills a
 * Builder tag by tag, and build() makes the message. newBuilder() copies a message back into a
 * Builder, and encode writes the fields out again. Fields that are not set stay null and are left
 * off the wire. Tags this code does not know are kept as unknown fields, so they survive a decode
 * and re-encode cycle.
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

/**
 * 知识卡片学习统计信息，包含学习知识卡片数量、平均发音准确率、平均流利度以及各项增长数。
 */
public final class KnowledgeCardStudySummaryStat extends Message<KnowledgeCardStudySummaryStat, KnowledgeCardStudySummaryStat.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * This is the one codec shared by every instance: each constructor hands it to the Message base.
   * KnowledgeCardStudySummaryStatByType also uses it to size, encode, decode and redact its nested
   * field.
   */
  public static final ProtoAdapter<KnowledgeCardStudySummaryStat> ADAPTER = new ProtoAdapter_KnowledgeCardStudySummaryStat();

  /**
   * The constructors never substitute these defaults, so a field missing from the wire stays null;
   * callers that need a number must fall back to these constants themselves.
   */
  public static final Integer DEFAULT_TOTAL_STUDY_KNOWLEDGE_CARD = 0;

  public static final Float DEFAULT_AVG_PRON_ACCURACY = 0F;

  public static final Float DEFAULT_AVG_PRON_FLUENCY = 0F;

  public static final Integer DEFAULT_STUDY_NUM_GROUTH = 0;

  public static final Integer DEFAULT_ACCURACY_GROUTH = 0;

  public static final Integer DEFAULT_FLUENCY_GROUTH = 0;

  /**
   * 完整学习知识卡片数量
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
  )
  public final Integer total_study_knowledge_card;

  /**
   * 平均发音准确率
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      tag = 2
  )
  public final Float avg_pron_accuracy;

  /**
   * 平均发音流利度
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      tag = 3
  )
  public final Float avg_pron_fluency;

  /**
   * 学习数量增长
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 4
  )
  public final Integer study_num_grouth;

  /**
   * 准确率增长
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 5
  )
  public final Integer accuracy_grouth;

  /**
   * 流利度增长
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 6
  )
  public final Integer fluency_grouth;

  /**
   * This constructor is for messages built in code, which carry no unknown fields, so it passes
   * ByteString.EMPTY.
   */
  public KnowledgeCardStudySummaryStat(Integer total_study_knowledge_card, Float avg_pron_accuracy,
      Float avg_pron_fluency, Integer study_num_grouth, Integer accuracy_grouth,
      Integer fluency_grouth) {
    this(total_study_knowledge_card, avg_pron_accuracy, avg_pron_fluency, study_num_grouth, accuracy_grouth, fluency_grouth, ByteString.EMPTY);
  }

  public KnowledgeCardStudySummaryStat(Integer total_study_knowledge_card, Float avg_pron_accuracy,
      Float avg_pron_fluency, Integer study_num_grouth, Integer accuracy_grouth,
      Integer fluency_grouth, ByteString unknownFields) {
    // The base class keeps the unknown-field bytes, and encode later writes them back out after
    // the known fields.
    super(ADAPTER, unknownFields);
    this.total_study_knowledge_card = total_study_knowledge_card;
    this.avg_pron_accuracy = avg_pron_accuracy;
    this.avg_pron_fluency = avg_pron_fluency;
    this.study_num_grouth = study_num_grouth;
    this.accuracy_grouth = accuracy_grouth;
    this.fluency_grouth = fluency_grouth;
  }

  @Override
  public Builder newBuilder() {
    // Copying the unknown fields as well means that calling build() on an unchanged builder gives
    // a message equal to this one.
    Builder builder = new Builder();
    builder.total_study_knowledge_card = total_study_knowledge_card;
    builder.avg_pron_accuracy = avg_pron_accuracy;
    builder.avg_pron_fluency = avg_pron_fluency;
    builder.study_num_grouth = study_num_grouth;
    builder.accuracy_grouth = accuracy_grouth;
    builder.fluency_grouth = fluency_grouth;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof KnowledgeCardStudySummaryStat)) return false;
    KnowledgeCardStudySummaryStat o = (KnowledgeCardStudySummaryStat) other;
    // Internal.equals counts two nulls as equal. The Float fields compare with Float.equals, so
    // NaN matches NaN but 0.0F does not match -0.0F.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(total_study_knowledge_card, o.total_study_knowledge_card)
        && Internal.equals(avg_pron_accuracy, o.avg_pron_accuracy)
        && Internal.equals(avg_pron_fluency, o.avg_pron_fluency)
        && Internal.equals(study_num_grouth, o.study_num_grouth)
        && Internal.equals(accuracy_grouth, o.accuracy_grouth)
        && Internal.equals(fluency_grouth, o.fluency_grouth);
  }

  @Override
  public int hashCode() {
    // The base caches the hash in hashCode, and 0 means it has not been computed yet; this is
    // possible because all fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and then adds the next field's hash, with 0 for a null field.
      // The field order therefore changes the result, and it must stay in step with equals.
      result = result * 37 + (total_study_knowledge_card != null ? total_study_knowledge_card.hashCode() : 0);
      result = result * 37 + (avg_pron_accuracy != null ? avg_pron_accuracy.hashCode() : 0);
      result = result * 37 + (avg_pron_fluency != null ? avg_pron_fluency.hashCode() : 0);
      result = result * 37 + (study_num_grouth != null ? study_num_grouth.hashCode() : 0);
      result = result * 37 + (accuracy_grouth != null ? accuracy_grouth.hashCode() : 0);
      result = result * 37 + (fluency_grouth != null ? fluency_grouth.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field is written with a leading ", ", and null fields are skipped entirely.
    if (total_study_knowledge_card != null) builder.append(", total_study_knowledge_card=").append(total_study_knowledge_card);
    if (avg_pron_accuracy != null) builder.append(", avg_pron_accuracy=").append(avg_pron_accuracy);
    if (avg_pron_fluency != null) builder.append(", avg_pron_fluency=").append(avg_pron_fluency);
    if (study_num_grouth != null) builder.append(", study_num_grouth=").append(study_num_grouth);
    if (accuracy_grouth != null) builder.append(", accuracy_grouth=").append(accuracy_grouth);
    if (fluency_grouth != null) builder.append(", fluency_grouth=").append(fluency_grouth);
    // The range 0 to 2 covers the ", " in front of the first field, together with the class-name
    // prefix and the closing brace.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "KnowledgeCardStudySummaryStat{", '}');
  }

  public static final class Builder extends Message.Builder<KnowledgeCardStudySummaryStat, Builder> {
    public Integer total_study_knowledge_card;

    public Float avg_pron_accuracy;

    public Float avg_pron_fluency;

    public Integer study_num_grouth;

    public Integer accuracy_grouth;

    public Integer fluency_grouth;

    public Builder() {
    }

    /**
     * 完整学习知识卡片数量
     */
    public Builder total_study_knowledge_card(Integer total_study_knowledge_card) {
      // Each setter overwrites any earlier value and returns the builder, so calls can be chained;
      // passing null clears the field.
      this.total_study_knowledge_card = total_study_knowledge_card;
      return this;
    }

    /**
     * 平均发音准确率
     */
    public Builder avg_pron_accuracy(Float avg_pron_accuracy) {
      this.avg_pron_accuracy = avg_pron_accuracy;
      return this;
    }

    /**
     * 平均发音流利度
     */
    public Builder avg_pron_fluency(Float avg_pron_fluency) {
      this.avg_pron_fluency = avg_pron_fluency;
      return this;
    }

    /**
     * 学习数量增长
     */
    public Builder study_num_grouth(Integer study_num_grouth) {
      this.study_num_grouth = study_num_grouth;
      return this;
    }

    /**
     * 准确率增长
     */
    public Builder accuracy_grouth(Integer accuracy_grouth) {
      this.accuracy_grouth = accuracy_grouth;
      return this;
    }

    /**
     * 流利度增长
     */
    public Builder fluency_grouth(Integer fluency_grouth) {
      this.fluency_grouth = fluency_grouth;
      return this;
    }

    @Override
    public KnowledgeCardStudySummaryStat build() {
      // buildUnknownFields() carries over the unknown tags gathered by decode or copied by
      // newBuilder.
      return new KnowledgeCardStudySummaryStat(total_study_knowledge_card, avg_pron_accuracy, avg_pron_fluency, study_num_grouth, accuracy_grouth, fluency_grouth, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_KnowledgeCardStudySummaryStat extends ProtoAdapter<KnowledgeCardStudySummaryStat> {
    ProtoAdapter_KnowledgeCardStudySummaryStat() {
      // LENGTH_DELIMITED is how this message travels when it is nested: a length prefix followed
      // by these bytes.
      super(FieldEncoding.LENGTH_DELIMITED, KnowledgeCardStudySummaryStat.class);
    }

    @Override
    public int encodedSize(KnowledgeCardStudySummaryStat value) {
      // The size must match the bytes encode writes exactly, so both skip the same null fields.
      // For example, total_study_knowledge_card = 5 takes 1 key byte plus 1 varint byte, 2 bytes
      // in all. A float always takes 1 + 4 = 5 bytes. An INT32 growth of -1 takes 1 + 10 = 11
      // bytes, because negative int32 varints are sign-extended to 64 bits.
      return (value.total_study_knowledge_card != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.total_study_knowledge_card) : 0)
          + (value.avg_pron_accuracy != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.avg_pron_accuracy) : 0)
          + (value.avg_pron_fluency != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.avg_pron_fluency) : 0)
          + (value.study_num_grouth != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.study_num_grouth) : 0)
          + (value.accuracy_grouth != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.accuracy_grouth) : 0)
          + (value.fluency_grouth != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.fluency_grouth) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, KnowledgeCardStudySummaryStat value) throws IOException {
      // Known fields are written in ascending tag order, and only when they are not null.
      if (value.total_study_knowledge_card != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.total_study_knowledge_card);
      if (value.avg_pron_accuracy != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.avg_pron_accuracy);
      if (value.avg_pron_fluency != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.avg_pron_fluency);
      if (value.study_num_grouth != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.study_num_grouth);
      if (value.accuracy_grouth != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.accuracy_grouth);
      if (value.fluency_grouth != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.fluency_grouth);
      // The unknown fields are appended raw after the known fields, so tags from a newer schema go
      // back out unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public KnowledgeCardStudySummaryStat decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks where this message ends inside the reader, which is what lets it be nested
      // inside another message.
      long token = reader.beginMessage();
      // nextTag() returns -1 once the message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the setter overwrites the earlier value, so the last value
          // read wins.
          case 1: builder.total_study_knowledge_card(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.avg_pron_accuracy(ProtoAdapter.FLOAT.decode(reader)); break;
          case 3: builder.avg_pron_fluency(ProtoAdapter.FLOAT.decode(reader)); break;
          case 4: builder.study_num_grouth(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.accuracy_grouth(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.fluency_grouth(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // The wire encoding of an unknown tag decides how its raw value is read. The value is
            // then stored so that encode can write it out again.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // This must be paired with beginMessage so that the reader returns to the outer message's
      // position.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public KnowledgeCardStudySummaryStat redact(KnowledgeCardStudySummaryStat value) {
      // Redaction only drops the unknown fields here, because none of the known fields is a nested
      // message.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
