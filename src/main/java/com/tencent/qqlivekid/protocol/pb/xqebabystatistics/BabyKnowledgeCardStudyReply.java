/*
 * Immutable protobuf message holding one optional nested summary-stat message under field tag 2,
 * together with the Wire builder and codec that produce and serialize it. Decoding fills a Builder
 * and then builds an instance. newBuilder copies an instance back into a Builder so a caller can
 * change the field and build a new message. Fields the decoder does not recognise are kept as raw
 * unknown-field bytes, written back out on encode, and counted in equality and hashing.
 */
package com.tencent.qqlivekid.protocol.pb.xqebabystatistics;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class BabyKnowledgeCardStudyReply extends Message<BabyKnowledgeCardStudyReply, BabyKnowledgeCardStudyReply.Builder> {
  /**
   * Single shared codec; the constructor hands it to the superclass so the message can serialize
   * itself.
   */
  public static final ProtoAdapter<BabyKnowledgeCardStudyReply> ADAPTER = new ProtoAdapter_BabyKnowledgeCardStudyReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.KnowledgeCardStudySummaryStat#ADAPTER"
  )
  public final KnowledgeCardStudySummaryStat summary_stat;

  /**
   * Creates a message with no unknown fields; a null summary_stat means field 2 is left out of the
   * encoded bytes.
   */
  public BabyKnowledgeCardStudyReply(KnowledgeCardStudySummaryStat summary_stat) {
    this(summary_stat, ByteString.EMPTY);
  }

  public BabyKnowledgeCardStudyReply(KnowledgeCardStudySummaryStat summary_stat, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.summary_stat = summary_stat;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.summary_stat = summary_stat;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BabyKnowledgeCardStudyReply)) return false;
    BabyKnowledgeCardStudyReply o = (BabyKnowledgeCardStudyReply) other;
    // Unknown bytes take part in the comparison, so two messages with equal summary_stat but
    // different unknown fields are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(summary_stat, o.summary_stat);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not computed yet, so a
    // hash that really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (summary_stat != null ? summary_stat.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (summary_stat != null) builder.append(", summary_stat=").append(summary_stat);
    // Each present field is prefixed with ", ", and replacing the first two characters swaps that
    // prefix for the class name: ", summary_stat=S" becomes
    // "BabyKnowledgeCardStudyReply{summary_stat=S}"; with nothing set the result is
    // "BabyKnowledgeCardStudyReply{}".
    return builder.replace(0, 2, "BabyKnowledgeCardStudyReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BabyKnowledgeCardStudyReply, Builder> {
    public KnowledgeCardStudySummaryStat summary_stat;

    public Builder() {
    }

    public Builder summary_stat(KnowledgeCardStudySummaryStat summary_stat) {
      this.summary_stat = summary_stat;
      return this;
    }

    @Override
    public BabyKnowledgeCardStudyReply build() {
      // buildUnknownFields gathers the bytes added through addUnknownField or addUnknownFields, so
      // a decode or newBuilder round trip keeps fields this class does not model.
      return new BabyKnowledgeCardStudyReply(summary_stat, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BabyKnowledgeCardStudyReply extends ProtoAdapter<BabyKnowledgeCardStudyReply> {
    ProtoAdapter_BabyKnowledgeCardStudyReply() {
      super(FieldEncoding.LENGTH_DELIMITED, BabyKnowledgeCardStudyReply.class);
    }

    @Override
    public int encodedSize(BabyKnowledgeCardStudyReply value) {
      // Must agree with encode byte for byte: a null field adds nothing, otherwise tag, length
      // prefix and nested body, plus the unknown bytes.
      return (value.summary_stat != null ? KnowledgeCardStudySummaryStat.ADAPTER.encodedSizeWithTag(2, value.summary_stat) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BabyKnowledgeCardStudyReply value) throws IOException {
      if (value.summary_stat != null) KnowledgeCardStudySummaryStat.ADAPTER.encodeWithTag(writer, 2, value.summary_stat);
      // Unknown fields are always appended after field 2, whatever their position in the bytes
      // that were decoded.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BabyKnowledgeCardStudyReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds opened by beginMessage; if tag 2 occurs twice,
      // the setter keeps only the later value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 2: builder.summary_stat(KnowledgeCardStudySummaryStat.ADAPTER.decode(reader)); break;
          default: {
            // Other tags are read with the raw adapter for their wire type and stored rather than
            // skipped, so re-encoding keeps them.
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
    public BabyKnowledgeCardStudyReply redact(BabyKnowledgeCardStudyReply value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested message before the unknown bytes are dropped.
      if (builder.summary_stat != null) builder.summary_stat = KnowledgeCardStudySummaryStat.ADAPTER.redact(builder.summary_stat);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
