/*
 * Wire protobuf message for a feed item's basic data, made of ten optional fields with tags 1 to
 * 10, two nested UserInfo messages and two enums. Decoding goes through ProtoAdapter_FeedBaseInfo,
 * which reads each tag into a Builder and then builds an instance whose fields are final. Encoding
 * writes each non-null field with its tag, in tag order, and then writes back the bytes of any
 * tags it did not recognise. newBuilder copies an instance back into a Builder so it can be
 * changed, and hashCode caches its result in the inherited hashCode field.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class FeedBaseInfo extends Message<FeedBaseInfo, FeedBaseInfo.Builder> {
  /**
   * One shared adapter; the constructor hands it to the Message superclass, so every instance
   * serializes through it.
   */
  public static final ProtoAdapter<FeedBaseInfo> ADAPTER = new ProtoAdapter_FeedBaseInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults match the protobuf zero values, but neither decode nor build fills them in, so
   * an absent field stays null.
   */
  public static final String DEFAULT_FEED_ID = "";

  public static final String DEFAULT_SEQ = "";

  public static final Long DEFAULT_TIME = 0L;

  public static final String DEFAULT_TIME_DESC = "";

  public static final String DEFAULT_DATA_KEY = "";

  public static final Integer DEFAULT_C_FROM = 0;

  /**
   * PASS is the enum constant whose wire value is 0.
   */
  public static final FeedAuditStatus DEFAULT_ADUIT_STATUS = FeedAuditStatus.FEED_AUDIT_STATUS_PASS;

  public static final PraiseStatus DEFAULT_PARENT_AUTHOR_PRAISED = PraiseStatus.PRAISE_STATUS_UNSPECIFIED;

  /**
   * Every field is nullable; null means absent, and encodedSize, encode and toString all skip it.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String feed_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String seq;

  /**
   * INT64 is written as a varint, so a negative time takes ten bytes on the wire.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long time;

  /**
   * 时间描述
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String time_desc;

  /**
   * Nested message with its own adapter; redact recurses into it.
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER"
  )
  public final UserInfo user_info;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String data_key;

  /**
   * INT32 varint; a negative value is sign-extended and takes ten bytes.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer c_from;

  /**
   * 审核状态FeedAuditStatus
   */
  @WireField(
      tag = 8,
      adapter = "com.tencent.qqlive.protocol.pb.FeedBaseInfo$FeedAuditStatus#ADAPTER"
  )
  public final FeedAuditStatus aduit_status;

  /**
   * Same UserInfo type as tag 5, and redact handles it in the same way.
   */
  @WireField(
      tag = 9,
      adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER"
  )
  public final UserInfo parent_author_info;

  /**
   * If decoding meets a number PraiseStatus does not know, the number is kept as an unknown field
   * and this stays null.
   */
  @WireField(
      tag = 10,
      adapter = "com.tencent.qqlive.protocol.pb.PraiseStatus#ADAPTER"
  )
  public final PraiseStatus parent_author_praised;

  /**
   * Convenience form for building in code, with no unknown fields.
   */
  public FeedBaseInfo(String feed_id, String seq, Long time, String time_desc, UserInfo user_info,
      String data_key, Integer c_from, FeedAuditStatus aduit_status, UserInfo parent_author_info,
      PraiseStatus parent_author_praised) {
    this(feed_id, seq, time, time_desc, user_info, data_key, c_from, aduit_status, parent_author_info, parent_author_praised, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags this class does not model; encode writes them out
   * again, so they survive a decode and re-encode.
   */
  public FeedBaseInfo(String feed_id, String seq, Long time, String time_desc, UserInfo user_info,
      String data_key, Integer c_from, FeedAuditStatus aduit_status, UserInfo parent_author_info,
      PraiseStatus parent_author_praised, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.feed_id = feed_id;
    this.seq = seq;
    this.time = time;
    this.time_desc = time_desc;
    this.user_info = user_info;
    this.data_key = data_key;
    this.c_from = c_from;
    this.aduit_status = aduit_status;
    this.parent_author_info = parent_author_info;
    this.parent_author_praised = parent_author_praised;
  }

  /**
   * Copies references only, so the new Builder shares the nested UserInfo objects with this
   * instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.feed_id = feed_id;
    builder.seq = seq;
    builder.time = time;
    builder.time_desc = time_desc;
    builder.user_info = user_info;
    builder.data_key = data_key;
    builder.c_from = c_from;
    builder.aduit_status = aduit_status;
    builder.parent_author_info = parent_author_info;
    builder.parent_author_praised = parent_author_praised;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields are compared first, so two messages that differ only in an unrecognised tag are
   * not equal; each field is then compared null-safely.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FeedBaseInfo)) return false;
    FeedBaseInfo o = (FeedBaseInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(feed_id, o.feed_id)
        && Internal.equals(seq, o.seq)
        && Internal.equals(time, o.time)
        && Internal.equals(time_desc, o.time_desc)
        && Internal.equals(user_info, o.user_info)
        && Internal.equals(data_key, o.data_key)
        && Internal.equals(c_from, o.c_from)
        && Internal.equals(aduit_status, o.aduit_status)
        && Internal.equals(parent_author_info, o.parent_author_info)
        && Internal.equals(parent_author_praised, o.parent_author_praised);
  }

  /**
   * Zero means "not yet computed", so a message whose hash really comes out as 0 recomputes it on
   * every call. Each field folds in as result*37+hash, and a null field adds 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (feed_id != null ? feed_id.hashCode() : 0);
      result = result * 37 + (seq != null ? seq.hashCode() : 0);
      result = result * 37 + (time != null ? time.hashCode() : 0);
      result = result * 37 + (time_desc != null ? time_desc.hashCode() : 0);
      result = result * 37 + (user_info != null ? user_info.hashCode() : 0);
      result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
      result = result * 37 + (c_from != null ? c_from.hashCode() : 0);
      result = result * 37 + (aduit_status != null ? aduit_status.hashCode() : 0);
      result = result * 37 + (parent_author_info != null ? parent_author_info.hashCode() : 0);
      result = result * 37 + (parent_author_praised != null ? parent_author_praised.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each non-null field is appended as ", name=value"; the offsets 0 and 2 passed below span the
   * first ", " separator, and the class prefix and the closing brace go with it.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (feed_id != null) builder.append(", feed_id=").append(feed_id);
    if (seq != null) builder.append(", seq=").append(seq);
    if (time != null) builder.append(", time=").append(time);
    if (time_desc != null) builder.append(", time_desc=").append(time_desc);
    if (user_info != null) builder.append(", user_info=").append(user_info);
    if (data_key != null) builder.append(", data_key=").append(data_key);
    if (c_from != null) builder.append(", c_from=").append(c_from);
    if (aduit_status != null) builder.append(", aduit_status=").append(aduit_status);
    if (parent_author_info != null) builder.append(", parent_author_info=").append(parent_author_info);
    if (parent_author_praised != null) builder.append(", parent_author_praised=").append(parent_author_praised);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedBaseInfo{", '}');
  }

  /**
   * LENGTH_DELIMITED because this message is length-prefixed when it is embedded in another
   * message.
   */
  private static final class ProtoAdapter_FeedBaseInfo extends ProtoAdapter<FeedBaseInfo> {
    ProtoAdapter_FeedBaseInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, FeedBaseInfo.class);
    }

    /**
     * Must equal the byte count encode writes, because a length prefix is computed from it. For
     * example, feed_id "ab" costs 1 tag byte, 1 length byte and 2 data bytes, 4 in total.
     */
    @Override
    public int encodedSize(FeedBaseInfo value) {
      return (value.feed_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.feed_id) : 0)
          + (value.seq != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.seq) : 0)
          + (value.time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.time) : 0)
          + (value.time_desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.time_desc) : 0)
          + (value.user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(5, value.user_info) : 0)
          + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.data_key) : 0)
          + (value.c_from != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.c_from) : 0)
          + (value.aduit_status != null ? FeedAuditStatus.ADAPTER.encodedSizeWithTag(8, value.aduit_status) : 0)
          + (value.parent_author_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(9, value.parent_author_info) : 0)
          + (value.parent_author_praised != null ? PraiseStatus.ADAPTER.encodedSizeWithTag(10, value.parent_author_praised) : 0)
          + value.unknownFields().size();
    }

    /**
     * Unknown fields always come after the known tags, so re-encoding can reorder them compared
     * with the original bytes.
     */
    @Override
    public void encode(ProtoWriter writer, FeedBaseInfo value) throws IOException {
      if (value.feed_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.feed_id);
      if (value.seq != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.seq);
      if (value.time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.time);
      if (value.time_desc != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.time_desc);
      if (value.user_info != null) UserInfo.ADAPTER.encodeWithTag(writer, 5, value.user_info);
      if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.data_key);
      if (value.c_from != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.c_from);
      if (value.aduit_status != null) FeedAuditStatus.ADAPTER.encodeWithTag(writer, 8, value.aduit_status);
      if (value.parent_author_info != null) UserInfo.ADAPTER.encodeWithTag(writer, 9, value.parent_author_info);
      if (value.parent_author_praised != null) PraiseStatus.ADAPTER.encodeWithTag(writer, 10, value.parent_author_praised);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * beginMessage and endMessage bound this message inside the stream, and nextTag returns -1
     * when it ends. A repeated tag overwrites the earlier value, and for a nested UserInfo the
     * later message replaces the earlier one rather than merging with it.
     */
    @Override
    public FeedBaseInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.feed_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.seq(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.time(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.time_desc(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.user_info(UserInfo.ADAPTER.decode(reader)); break;
          case 6: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.c_from(ProtoAdapter.INT32.decode(reader)); break;
          // An enum number with no constant is saved as a VARINT unknown field, so encoding the
          // message again still carries it.
          case 8: {
            try {
              builder.aduit_status(FeedAuditStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 9: builder.parent_author_info(UserInfo.ADAPTER.decode(reader)); break;
          case 10: {
            try {
              builder.parent_author_praised(PraiseStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Any other tag is read raw according to its wire encoding and kept, so a newer sender's
          // fields are not lost.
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
     * Only the two nested UserInfo fields are redacted, and unknown fields are dropped. The scalar
     * and enum fields pass through unchanged.
     */
    @Override
    public FeedBaseInfo redact(FeedBaseInfo value) {
      Builder builder = value.newBuilder();
      if (builder.user_info != null) builder.user_info = UserInfo.ADAPTER.redact(builder.user_info);
      if (builder.parent_author_info != null) builder.parent_author_info = UserInfo.ADAPTER.redact(builder.parent_author_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * The wire values are 0 to 3, and 0 (PASS) is the protobuf default.
   */
  public enum FeedAuditStatus implements WireEnum {
    /**
     * 正常发布（默认）
     */
    FEED_AUDIT_STATUS_PASS(0),

    /**
     * 审核状态未知
     */
    FEED_AUDIT_STATUS_UNKNOWN(1),

    /**
     * 待审核
     */
    FEED_AUDIT_STATUS_AUDITING(2),

    /**
     * 审核删除状态
     */
    FEED_AUDIT_STATUS_DELETE(3);

    /**
     * The adapter maps wire numbers through fromValue; a number that yields null makes decode
     * throw EnumConstantNotFoundException, which the message's decode catches.
     */
    public static final ProtoAdapter<FeedAuditStatus> ADAPTER = ProtoAdapter.newEnumAdapter(FeedAuditStatus.class);

    /**
     * The number written on the wire, which getValue returns.
     */
    private final int value;

    private FeedAuditStatus(int value) {
      this.value = value;
    }

    /**
     * Returns null for any number other than 0 to 3, for example 7.
     */
    public static FeedAuditStatus fromValue(int value) {
      switch (value) {
        case 0: return FEED_AUDIT_STATUS_PASS;
        case 1: return FEED_AUDIT_STATUS_UNKNOWN;
        case 2: return FEED_AUDIT_STATUS_AUDITING;
        case 3: return FEED_AUDIT_STATUS_DELETE;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Mutable builder with public fields and no validation, so every field may be left null.
   */
  public static final class Builder extends Message.Builder<FeedBaseInfo, Builder> {
    public String feed_id;

    public String seq;

    public Long time;

    public String time_desc;

    public UserInfo user_info;

    public String data_key;

    public Integer c_from;

    public FeedAuditStatus aduit_status;

    public UserInfo parent_author_info;

    public PraiseStatus parent_author_praised;

    /**
     * Starts with every field null and no unknown fields.
     */
    public Builder() {
    }

    /**
     * Each setter stores its value and returns this, so calls can be chained; passing null clears
     * the field.
     */
    public Builder feed_id(String feed_id) {
      this.feed_id = feed_id;
      return this;
    }

    public Builder seq(String seq) {
      this.seq = seq;
      return this;
    }

    public Builder time(Long time) {
      this.time = time;
      return this;
    }

    /**
     * 时间描述
     */
    public Builder time_desc(String time_desc) {
      this.time_desc = time_desc;
      return this;
    }

    public Builder user_info(UserInfo user_info) {
      this.user_info = user_info;
      return this;
    }

    public Builder data_key(String data_key) {
      this.data_key = data_key;
      return this;
    }

    public Builder c_from(Integer c_from) {
      this.c_from = c_from;
      return this;
    }

    /**
     * 审核状态FeedAuditStatus
     */
    public Builder aduit_status(FeedAuditStatus aduit_status) {
      this.aduit_status = aduit_status;
      return this;
    }

    public Builder parent_author_info(UserInfo parent_author_info) {
      this.parent_author_info = parent_author_info;
      return this;
    }

    public Builder parent_author_praised(PraiseStatus parent_author_praised) {
      this.parent_author_praised = parent_author_praised;
      return this;
    }

    /**
     * Unknown fields added through addUnknownField or newBuilder are gathered by
     * buildUnknownFields and carried into the new instance.
     */
    @Override
    public FeedBaseInfo build() {
      return new FeedBaseInfo(feed_id, seq, time, time_desc, user_info, data_key, c_from, aduit_status, parent_author_info, parent_author_praised, super.buildUnknownFields());
    }
  }
}
