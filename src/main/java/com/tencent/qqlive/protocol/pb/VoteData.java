/*
 * Immutable protobuf message carrying vote figures: like and unlike numbers, a participant count,
 * a vote limit and a string key, each optional, under tags 1 to 5. ADAPTER serialises it: decode
 * fills a Builder tag by tag and builds, encode writes every non-null field in tag order and then
 * the retained unknown bytes, and encodedSize mirrors encode to report the byte count. newBuilder
 * copies every field plus the unknown bytes back into a Builder, so a modify-and-rebuild cycle
 * keeps unrecognised data intact.
 */
package com.tencent.qqlive.protocol.pb;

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

public final class VoteData extends Message<VoteData, VoteData.Builder> {
  public static final ProtoAdapter<VoteData> ADAPTER = new ProtoAdapter_VoteData();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT values are not applied by the constructor, the Builder or the decoder shown; an
   * absent field stays null, and a caller wanting zero or the empty string must substitute it.
   */
  public static final Integer DEFAULT_LIKE_NUMBER = 0;

  public static final Integer DEFAULT_VOTED_COUNT = 0;

  public static final Integer DEFAULT_VOTE_LIMIT = 0;

  public static final String DEFAULT_VOTE_KEY = "";

  public static final Integer DEFAULT_UNLIKE_NUMBER = 0;

  /**
   * UINT32 decodes into a Java Integer, so a wire value above Integer.MAX_VALUE reads back
   * negative; for example 4294967295 becomes -1.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 1
  )
  public final Integer like_number;

  /**
   * 参与投票人数
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 2
  )
  public final Integer voted_count;

  /**
   * 投票限制次数
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 3
  )
  public final Integer vote_limit;

  /**
   * 投票key
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String vote_key;

  /**
   * Same unsigned varint encoding as like_number, under tag 5; null means the field was absent,
   * not zero.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 5
  )
  public final Integer unlike_number;

  public VoteData(Integer like_number, Integer voted_count, Integer vote_limit, String vote_key,
      Integer unlike_number) {
    this(like_number, voted_count, vote_limit, vote_key, unlike_number, ByteString.EMPTY);
  }

  /**
   * Values are stored exactly as given, with no range or null checks; null is the only way to mark
   * a field as unset.
   */
  public VoteData(Integer like_number, Integer voted_count, Integer vote_limit, String vote_key,
      Integer unlike_number, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.like_number = like_number;
    this.voted_count = voted_count;
    this.vote_limit = vote_limit;
    this.vote_key = vote_key;
    this.unlike_number = unlike_number;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.like_number = like_number;
    builder.voted_count = voted_count;
    builder.vote_limit = vote_limit;
    builder.vote_key = vote_key;
    builder.unlike_number = unlike_number;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VoteData)) return false;
    VoteData o = (VoteData) other;
    // Every field is compared null-safely through Internal.equals, and the unknown bytes must
    // match as well.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(like_number, o.like_number)
        && Internal.equals(voted_count, o.voted_count)
        && Internal.equals(vote_limit, o.vote_limit)
        && Internal.equals(vote_key, o.vote_key)
        && Internal.equals(unlike_number, o.unlike_number);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Computed once and cached in the inherited hashCode field; a null field contributes 0, the
    // same as a value whose own hash is 0, though equals still tells them apart.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (like_number != null ? like_number.hashCode() : 0);
      result = result * 37 + (voted_count != null ? voted_count.hashCode() : 0);
      result = result * 37 + (vote_limit != null ? vote_limit.hashCode() : 0);
      result = result * 37 + (vote_key != null ? vote_key.hashCode() : 0);
      result = result * 37 + (unlike_number != null ? unlike_number.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only non-null fields appear, each behind a ", " separator that the final helper call handles
    // through offsets 0 and 2.
    StringBuilder builder = new StringBuilder();
    if (like_number != null) builder.append(", like_number=").append(like_number);
    if (voted_count != null) builder.append(", voted_count=").append(voted_count);
    if (vote_limit != null) builder.append(", vote_limit=").append(vote_limit);
    if (vote_key != null) builder.append(", vote_key=").append(vote_key);
    if (unlike_number != null) builder.append(", unlike_number=").append(unlike_number);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VoteData{", '}');
  }

  public static final class Builder extends Message.Builder<VoteData, Builder> {
    public Integer like_number;

    /**
     * 参与投票人数
     */
    public Integer voted_count;

    /**
     * 投票限制次数
     */
    public Integer vote_limit;

    /**
     * 投票key
     */
    public String vote_key;

    public Integer unlike_number;

    public Builder() {
    }

    public Builder like_number(Integer like_number) {
      this.like_number = like_number;
      return this;
    }

    /**
     * 参与投票人数
     */
    public Builder voted_count(Integer voted_count) {
      this.voted_count = voted_count;
      return this;
    }

    /**
     * 投票限制次数
     */
    public Builder vote_limit(Integer vote_limit) {
      this.vote_limit = vote_limit;
      return this;
    }

    /**
     * 投票key
     */
    public Builder vote_key(String vote_key) {
      this.vote_key = vote_key;
      return this;
    }

    public Builder unlike_number(Integer unlike_number) {
      this.unlike_number = unlike_number;
      return this;
    }

    @Override
    public VoteData build() {
      // Fields pass through unchanged; buildUnknownFields gathers whatever was added through
      // addUnknownField during decode or copied in by newBuilder.
      return new VoteData(like_number, voted_count, vote_limit, vote_key, unlike_number, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VoteData extends ProtoAdapter<VoteData> {
    ProtoAdapter_VoteData() {
      super(FieldEncoding.LENGTH_DELIMITED, VoteData.class);
    }

    @Override
    public int encodedSize(VoteData value) {
      // Worked size: like_number 5 costs one tag byte plus one varint byte, 2 in all; vote_key
      // "ab" costs one tag byte, one length byte and two UTF-8 bytes, 4 in all; a message with
      // only those two fields measures 6 plus any unknown bytes.
      return (value.like_number != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.like_number) : 0)
          + (value.voted_count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.voted_count) : 0)
          + (value.vote_limit != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.vote_limit) : 0)
          + (value.vote_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.vote_key) : 0)
          + (value.unlike_number != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.unlike_number) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VoteData value) throws IOException {
      if (value.like_number != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.like_number);
      if (value.voted_count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.voted_count);
      if (value.vote_limit != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.vote_limit);
      if (value.vote_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.vote_key);
      if (value.unlike_number != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.unlike_number);
      // Unknown bytes are written last, so re-encoding a decoded message can move them after known
      // fields that followed them in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VoteData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each case maps one tag to its adapter; an unrecognised tag is read raw according to its
      // wire encoding and stored so it can be written back unchanged.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.like_number(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.voted_count(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.vote_limit(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.vote_key(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.unlike_number(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the span opened by beginMessage before the collected fields are built into the
      // result.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VoteData redact(VoteData value) {
      // There are no nested messages here, so redaction only strips the unknown bytes and keeps
      // every declared field as it was.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
