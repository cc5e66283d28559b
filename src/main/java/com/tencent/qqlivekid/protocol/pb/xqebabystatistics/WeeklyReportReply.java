/*
 * Holds the weekly report reply as an immutable Wire protobuf message with four nested-message
 * fields, tags 1 to 4, any of which may be null. Instances come from the constructors or from
 * Builder, whose build passes the collected fields and unknown fields to the full constructor. The
 * nested adapter converts between the message and its wire bytes. decode fills a Builder tag by
 * tag; encode writes the non-null fields in tag order, then any unknown fields kept from decoding.
 * encodedSize must add up to exactly what encode writes.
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

public final class WeeklyReportReply extends Message<WeeklyReportReply, WeeklyReportReply.Builder> {
  /**
   * Single adapter instance passed to every constructed reply through super, so all instances
   * serialize through the same code.
   */
  public static final ProtoAdapter<WeeklyReportReply> ADAPTER = new ProtoAdapter_WeeklyReportReply();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1; null means the field is absent, and encodedSize, encode, redact and toString then skip
   * it, as they do for the other three fields.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.WeeklyReportItem#ADAPTER"
  )
  public final WeeklyReportItem last_week_report;

  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.babyFavoriteBlock#ADAPTER"
  )
  public final babyFavoriteBlock favorite_block;

  @WireField(
      tag = 3,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.BabyStudyBlock#ADAPTER"
  )
  public final BabyStudyBlock knowledge_card_study_block;

  @WireField(
      tag = 4,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.BabyWorkBlock#ADAPTER"
  )
  public final BabyWorkBlock work_block;

  /**
   * Convenience constructor for a reply with no unknown fields; it delegates with an empty
   * ByteString.
   */
  public WeeklyReportReply(WeeklyReportItem last_week_report, babyFavoriteBlock favorite_block,
      BabyStudyBlock knowledge_card_study_block, BabyWorkBlock work_block) {
    this(last_week_report, favorite_block, knowledge_card_study_block, work_block, ByteString.EMPTY);
  }

  public WeeklyReportReply(WeeklyReportItem last_week_report, babyFavoriteBlock favorite_block,
      BabyStudyBlock knowledge_card_study_block, BabyWorkBlock work_block, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.last_week_report = last_week_report;
    this.favorite_block = favorite_block;
    this.knowledge_card_study_block = knowledge_card_study_block;
    this.work_block = work_block;
  }

  @Override
  public Builder newBuilder() {
    // Copies the field references and unknown fields into a fresh Builder, so changing the
    // builder's fields leaves this message's final fields untouched.
    Builder builder = new Builder();
    builder.last_week_report = last_week_report;
    builder.favorite_block = favorite_block;
    builder.knowledge_card_study_block = knowledge_card_study_block;
    builder.work_block = work_block;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WeeklyReportReply)) return false;
    WeeklyReportReply o = (WeeklyReportReply) other;
    // Unknown fields take part in equality, so two replies with the same four fields but different
    // retained unknown bytes are unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(last_week_report, o.last_week_report)
        && Internal.equals(favorite_block, o.favorite_block)
        && Internal.equals(knowledge_card_study_block, o.knowledge_card_study_block)
        && Internal.equals(work_block, o.work_block);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed. With only
    // last_week_report set, hashing to 5, and unknown-field hash h, the result is
    // ((h*37+5)*37)*37*37, with int overflow wrapping. A final result of exactly 0 is recomputed
    // on every call, and each call gives the same value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (last_week_report != null ? last_week_report.hashCode() : 0);
      result = result * 37 + (favorite_block != null ? favorite_block.hashCode() : 0);
      result = result * 37 + (knowledge_card_study_block != null ? knowledge_card_study_block.hashCode() : 0);
      result = result * 37 + (work_block != null ? work_block.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended with a leading ", " separator and absent fields are left out.
    // The buffer then goes to LogStringUtil with the class-name prefix and a closing brace.
    if (last_week_report != null) builder.append(", last_week_report=").append(last_week_report);
    if (favorite_block != null) builder.append(", favorite_block=").append(favorite_block);
    if (knowledge_card_study_block != null) builder.append(", knowledge_card_study_block=").append(knowledge_card_study_block);
    if (work_block != null) builder.append(", work_block=").append(work_block);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "WeeklyReportReply{", '}');
  }

  public static final class Builder extends Message.Builder<WeeklyReportReply, Builder> {
    public WeeklyReportItem last_week_report;

    public babyFavoriteBlock favorite_block;

    public BabyStudyBlock knowledge_card_study_block;

    public BabyWorkBlock work_block;

    public Builder() {
    }

    /**
     * Setters return this for chaining and accept null, which clears the field.
     */
    public Builder last_week_report(WeeklyReportItem last_week_report) {
      this.last_week_report = last_week_report;
      return this;
    }

    public Builder favorite_block(babyFavoriteBlock favorite_block) {
      this.favorite_block = favorite_block;
      return this;
    }

    public Builder knowledge_card_study_block(BabyStudyBlock knowledge_card_study_block) {
      this.knowledge_card_study_block = knowledge_card_study_block;
      return this;
    }

    public Builder work_block(BabyWorkBlock work_block) {
      this.work_block = work_block;
      return this;
    }

    @Override
    public WeeklyReportReply build() {
      // No validation happens here, because every field is optional: a Builder with nothing set
      // yields a reply with four nulls.
      return new WeeklyReportReply(last_week_report, favorite_block, knowledge_card_study_block, work_block, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WeeklyReportReply extends ProtoAdapter<WeeklyReportReply> {
    ProtoAdapter_WeeklyReportReply() {
      // LENGTH_DELIMITED because a message is embedded in a parent as a length-prefixed run of
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, WeeklyReportReply.class);
    }

    @Override
    public int encodedSize(WeeklyReportReply value) {
      // A present field costs its tag, its length prefix and its own encoded size, all covered by
      // encodedSizeWithTag. This sum must stay in step with encode, field for field.
      return (value.last_week_report != null ? WeeklyReportItem.ADAPTER.encodedSizeWithTag(1, value.last_week_report) : 0)
          + (value.favorite_block != null ? babyFavoriteBlock.ADAPTER.encodedSizeWithTag(2, value.favorite_block) : 0)
          + (value.knowledge_card_study_block != null ? BabyStudyBlock.ADAPTER.encodedSizeWithTag(3, value.knowledge_card_study_block) : 0)
          + (value.work_block != null ? BabyWorkBlock.ADAPTER.encodedSizeWithTag(4, value.work_block) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WeeklyReportReply value) throws IOException {
      // Known fields go out in tag order, then the retained unknown bytes are written unchanged,
      // so fields this adapter does not know survive a decode-then-encode round trip.
      if (value.last_week_report != null) WeeklyReportItem.ADAPTER.encodeWithTag(writer, 1, value.last_week_report);
      if (value.favorite_block != null) babyFavoriteBlock.ADAPTER.encodeWithTag(writer, 2, value.favorite_block);
      if (value.knowledge_card_study_block != null) BabyStudyBlock.ADAPTER.encodeWithTag(writer, 3, value.knowledge_card_study_block);
      if (value.work_block != null) BabyWorkBlock.ADAPTER.encodeWithTag(writer, 4, value.work_block);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WeeklyReportReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage once all tags up to -1 have
      // been read; each nested decode in between consumes exactly its own field.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the later value replaces the earlier one, because the
          // setter overwrites.
          case 1: builder.last_week_report(WeeklyReportItem.ADAPTER.decode(reader)); break;
          case 2: builder.favorite_block(babyFavoriteBlock.ADAPTER.decode(reader)); break;
          case 3: builder.knowledge_card_study_block(BabyStudyBlock.ADAPTER.decode(reader)); break;
          case 4: builder.work_block(BabyWorkBlock.ADAPTER.decode(reader)); break;
          default: {
            // Tags other than 1 to 4 are read with the raw adapter for their wire type and kept as
            // unknown fields rather than dropped.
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
    public WeeklyReportReply redact(WeeklyReportReply value) {
      // Works on a builder copy, replaces each present nested message with its adapter's redacted
      // form, and then drops all unknown fields.
      Builder builder = value.newBuilder();
      if (builder.last_week_report != null) builder.last_week_report = WeeklyReportItem.ADAPTER.redact(builder.last_week_report);
      if (builder.favorite_block != null) builder.favorite_block = babyFavoriteBlock.ADAPTER.redact(builder.favorite_block);
      if (builder.knowledge_card_study_block != null) builder.knowledge_card_study_block = BabyStudyBlock.ADAPTER.redact(builder.knowledge_card_study_block);
      if (builder.work_block != null) builder.work_block = BabyWorkBlock.ADAPTER.redact(builder.work_block);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
