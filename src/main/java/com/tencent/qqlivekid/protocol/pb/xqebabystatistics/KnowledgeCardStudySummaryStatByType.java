/*
 * Pairs a knowledge-card type code with a KnowledgeCardStudySummaryStat for that type, as one
 * protobuf message. Its adapter handles the integer tag itself and hands the nested field to
 * KnowledgeCardStudySummaryStat.ADAPTER for sizing, encoding, decoding and redaction. The Builder,
 * the copy in newBuilder and the preserved unknown tags follow the same cycle as the nested
 * message.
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
 * 分类型知识卡片统计项
 */
public final class KnowledgeCardStudySummaryStatByType extends Message<KnowledgeCardStudySummaryStatByType, KnowledgeCardStudySummaryStatByType.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * This codec is passed to the base by both constructors and used by the base to serialize
   * instances.
   */
  public static final ProtoAdapter<KnowledgeCardStudySummaryStatByType> ADAPTER = new ProtoAdapter_KnowledgeCardStudySummaryStatByType();

  /**
   * The constructors do not apply this default, so a missing type stays null.
   */
  public static final Integer DEFAULT_RES_KNOWLEDGE_TYPE = 0;

  /**
   * 知识卡片类型
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
  )
  public final Integer res_knowledge_type;

  /**
   * 对应类型的统计数据
   */
  @WireField(
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.KnowledgeCardStudySummaryStat#ADAPTER",
      tag = 2
  )
  public final KnowledgeCardStudySummaryStat summary_stat;

  public KnowledgeCardStudySummaryStatByType(Integer res_knowledge_type,
      KnowledgeCardStudySummaryStat summary_stat) {
    // This constructor is for messages built in code and starts them with no unknown fields.
    this(res_knowledge_type, summary_stat, ByteString.EMPTY);
  }

  public KnowledgeCardStudySummaryStatByType(Integer res_knowledge_type,
      KnowledgeCardStudySummaryStat summary_stat, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.res_knowledge_type = res_knowledge_type;
    this.summary_stat = summary_stat;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.res_knowledge_type = res_knowledge_type;
    builder.summary_stat = summary_stat;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof KnowledgeCardStudySummaryStatByType)) return false;
    KnowledgeCardStudySummaryStatByType o = (KnowledgeCardStudySummaryStatByType) other;
    // The summary_stat field is compared through the nested message's own equals, which in turn
    // checks that message's unknown fields and floats.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(res_knowledge_type, o.res_knowledge_type)
        && Internal.equals(summary_stat, o.summary_stat);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (res_knowledge_type != null ? res_knowledge_type.hashCode() : 0);
      // The nested message's hash is cached inside that message, so computing it again here costs
      // little.
      result = result * 37 + (summary_stat != null ? summary_stat.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (res_knowledge_type != null) builder.append(", res_knowledge_type=").append(res_knowledge_type);
    // The nested message prints through its own toString, giving output such as
    // summary_stat=KnowledgeCardStudySummaryStat{...}.
    if (summary_stat != null) builder.append(", summary_stat=").append(summary_stat);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "KnowledgeCardStudySummaryStatByType{", '}');
  }

  public static final class Builder extends Message.Builder<KnowledgeCardStudySummaryStatByType, Builder> {
    public Integer res_knowledge_type;

    public KnowledgeCardStudySummaryStat summary_stat;

    public Builder() {
    }

    /**
     * 知识卡片类型
     */
    public Builder res_knowledge_type(Integer res_knowledge_type) {
      this.res_knowledge_type = res_knowledge_type;
      return this;
    }

    /**
     * 对应类型的统计数据
     */
    public Builder summary_stat(KnowledgeCardStudySummaryStat summary_stat) {
      // This stores the reference as it is; that is enough because the nested message is
      // immutable.
      this.summary_stat = summary_stat;
      return this;
    }

    @Override
    public KnowledgeCardStudySummaryStatByType build() {
      // build() passes the builder's collected unknown tags through to the new message.
      return new KnowledgeCardStudySummaryStatByType(res_knowledge_type, summary_stat, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_KnowledgeCardStudySummaryStatByType extends ProtoAdapter<KnowledgeCardStudySummaryStatByType> {
    ProtoAdapter_KnowledgeCardStudySummaryStatByType() {
      super(FieldEncoding.LENGTH_DELIMITED, KnowledgeCardStudySummaryStatByType.class);
    }

    @Override
    public int encodedSize(KnowledgeCardStudySummaryStatByType value) {
      // The nested field costs 1 key byte, plus a varint length, plus the nested size. For
      // example, a nested stat holding only total_study_knowledge_card = 5 has size 2, so tag 2
      // takes 1 + 1 + 2 = 4 bytes.
      return (value.res_knowledge_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.res_knowledge_type) : 0)
          + (value.summary_stat != null ? KnowledgeCardStudySummaryStat.ADAPTER.encodedSizeWithTag(2, value.summary_stat) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, KnowledgeCardStudySummaryStatByType value) throws IOException {
      if (value.res_knowledge_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.res_knowledge_type);
      // The nested adapter writes the length prefix and then the nested message's fields,
      // including its own unknown fields.
      if (value.summary_stat != null) KnowledgeCardStudySummaryStat.ADAPTER.encodeWithTag(writer, 2, value.summary_stat);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public KnowledgeCardStudySummaryStatByType decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.res_knowledge_type(ProtoAdapter.INT32.decode(reader)); break;
          // A second tag 2 replaces the earlier nested message; the two are not merged.
          case 2: builder.summary_stat(KnowledgeCardStudySummaryStat.ADAPTER.decode(reader)); break;
          default: {
            // An unknown tag is read as a raw value of its wire encoding and kept, so that encode
            // writes it back out.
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
    public KnowledgeCardStudySummaryStatByType redact(KnowledgeCardStudySummaryStatByType value) {
      Builder builder = value.newBuilder();
      // Redaction recurses, so the nested message loses its unknown fields as well as this
      // message.
      if (builder.summary_stat != null) builder.summary_stat = KnowledgeCardStudySummaryStat.ADAPTER.redact(builder.summary_stat);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
