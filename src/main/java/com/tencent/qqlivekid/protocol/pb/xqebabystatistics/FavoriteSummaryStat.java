/*
 * Holds one optional int32 counter, total_study_knowledge_card under tag 1, plus any unrecognised
 * fields, and converts it to and from protobuf bytes through ADAPTER. The counter stays null until
 * it is set or decoded. A null value is left out of the encoded bytes, the size, the hash and the
 * string form. newBuilder() copies the value into a mutable Builder, and build() makes a new
 * immutable message from it.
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

public final class FavoriteSummaryStat extends Message<FavoriteSummaryStat, FavoriteSummaryStat.Builder> {
  public static final ProtoAdapter<FavoriteSummaryStat> ADAPTER = new ProtoAdapter_FavoriteSummaryStat();

  private static final long serialVersionUID = 0L;

  /**
   * build() does not use this default; an unset counter remains null.
   */
  public static final Integer DEFAULT_TOTAL_STUDY_KNOWLEDGE_CARD = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer total_study_knowledge_card;

  public FavoriteSummaryStat(Integer total_study_knowledge_card) {
    this(total_study_knowledge_card, ByteString.EMPTY);
  }

  public FavoriteSummaryStat(Integer total_study_knowledge_card, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // No check is made, so null and any int value, including negatives, are accepted.
    this.total_study_knowledge_card = total_study_knowledge_card;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.total_study_knowledge_card = total_study_knowledge_card;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FavoriteSummaryStat)) return false;
    FavoriteSummaryStat o = (FavoriteSummaryStat) other;
    // Equal only when both the counter and the unknown-field bytes match; a null counter differs
    // from 0.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(total_study_knowledge_card, o.total_study_knowledge_card);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: with unknown fields hashing to h and a count of 4, the result is h*37+4. If that
      // comes to 0 it is worked out again on each call, because 0 marks an empty cache.
      result = result * 37 + (total_study_knowledge_card != null ? total_study_knowledge_card.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // A null count adds nothing to the text.
    if (total_study_knowledge_card != null) builder.append(", total_study_knowledge_card=").append(total_study_knowledge_card);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FavoriteSummaryStat{", '}');
  }

  public static final class Builder extends Message.Builder<FavoriteSummaryStat, Builder> {
    public Integer total_study_knowledge_card;

    public Builder() {
    }

    public Builder total_study_knowledge_card(Integer total_study_knowledge_card) {
      this.total_study_knowledge_card = total_study_knowledge_card;
      return this;
    }

    @Override
    public FavoriteSummaryStat build() {
      return new FavoriteSummaryStat(total_study_knowledge_card, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FavoriteSummaryStat extends ProtoAdapter<FavoriteSummaryStat> {
    ProtoAdapter_FavoriteSummaryStat() {
      super(FieldEncoding.LENGTH_DELIMITED, FavoriteSummaryStat.class);
    }

    @Override
    public int encodedSize(FavoriteSummaryStat value) {
      // Sums the same parts that encode writes: a count of 7 takes one key byte plus one value
      // byte, 2 bytes, plus the unknown-field bytes.
      return (value.total_study_knowledge_card != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.total_study_knowledge_card) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FavoriteSummaryStat value) throws IOException {
      // An explicit 0 is still written, since only null is skipped.
      if (value.total_study_knowledge_card != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.total_study_knowledge_card);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FavoriteSummaryStat decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 keeps the last value read.
          case 1: builder.total_study_knowledge_card(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unrecognised tags are kept so they survive a decode followed by an encode.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public FavoriteSummaryStat redact(FavoriteSummaryStat value) {
      // Redaction keeps the counter and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
