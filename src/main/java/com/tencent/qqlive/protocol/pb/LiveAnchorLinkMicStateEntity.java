/*
 * Describes an anchor's link-mic status as two optional fields, a LiveAnchorLinkMicState in tag 1
 * and a ban flag in tag 2, plus the Wire codec that converts them to and from protobuf bytes.
 * Messages are immutable and built through Builder; newBuilder copies both fields and the unknown
 * bytes for editing. The private adapter's decode fills a Builder tag by tag. It keeps
 * unrecognised tags and unrecognised state numbers as unknown fields, so a later encode writes
 * them back.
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

/**
 * 连麦状态
 */
public final class LiveAnchorLinkMicStateEntity extends Message<LiveAnchorLinkMicStateEntity, LiveAnchorLinkMicStateEntity.Builder> {
  public static final ProtoAdapter<LiveAnchorLinkMicStateEntity> ADAPTER = new ProtoAdapter_LiveAnchorLinkMicStateEntity();

  private static final long serialVersionUID = 0L;

  /**
   * Neither default is applied by the constructors or by decode. An absent tag leaves the field
   * null, and callers fall back to these values themselves.
   */
  public static final LiveAnchorLinkMicState DEFAULT_LINK_STATE = LiveAnchorLinkMicState.LIVE_LINK_MIC_ANCHOR_STATE_UNKNOWN;

  public static final Boolean DEFAULT_IS_BAN = false;

  /**
   * 连麦状态
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.LiveAnchorLinkMicState#ADAPTER"
  )
  public final LiveAnchorLinkMicState link_state;

  /**
   * 是否被封禁
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_ban;

  public LiveAnchorLinkMicStateEntity(LiveAnchorLinkMicState link_state, Boolean is_ban) {
    this(link_state, is_ban, ByteString.EMPTY);
  }

  public LiveAnchorLinkMicStateEntity(LiveAnchorLinkMicState link_state, Boolean is_ban,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.link_state = link_state;
    this.is_ban = is_ban;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.link_state = link_state;
    builder.is_ban = is_ban;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveAnchorLinkMicStateEntity)) return false;
    LiveAnchorLinkMicStateEntity o = (LiveAnchorLinkMicStateEntity) other;
    // Unknown fields, link_state and is_ban must all match. For each field, null equals only null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(link_state, o.link_state)
        && Internal.equals(is_ban, o.is_ban);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, and a result of 0 is recomputed on each call. For
    // unknown-field hash h, state hash s and is_ban true, the result is (h*37 + s)*37 + 1231,
    // since Boolean.TRUE hashes to 1231.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (link_state != null ? link_state.hashCode() : 0);
      result = result * 37 + (is_ban != null ? is_ban.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are left out. Each present field is preceded by ", " before the buffer goes to
    // the helper with the class prefix and closing brace.
    if (link_state != null) builder.append(", link_state=").append(link_state);
    if (is_ban != null) builder.append(", is_ban=").append(is_ban);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveAnchorLinkMicStateEntity{", '}');
  }

  public static final class Builder extends Message.Builder<LiveAnchorLinkMicStateEntity, Builder> {
    public LiveAnchorLinkMicState link_state;

    public Boolean is_ban;

    public Builder() {
    }

    /**
     * 连麦状态
     */
    public Builder link_state(LiveAnchorLinkMicState link_state) {
      this.link_state = link_state;
      return this;
    }

    /**
     * 是否被封禁
     */
    public Builder is_ban(Boolean is_ban) {
      this.is_ban = is_ban;
      return this;
    }

    @Override
    public LiveAnchorLinkMicStateEntity build() {
      return new LiveAnchorLinkMicStateEntity(link_state, is_ban, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveAnchorLinkMicStateEntity extends ProtoAdapter<LiveAnchorLinkMicStateEntity> {
    ProtoAdapter_LiveAnchorLinkMicStateEntity() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveAnchorLinkMicStateEntity.class);
    }

    @Override
    public int encodedSize(LiveAnchorLinkMicStateEntity value) {
      // Sizes are summed for each present field in tag order and must match encode. A null field
      // costs zero bytes.
      return (value.link_state != null ? LiveAnchorLinkMicState.ADAPTER.encodedSizeWithTag(1, value.link_state) : 0)
          + (value.is_ban != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_ban) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveAnchorLinkMicStateEntity value) throws IOException {
      // Fields are written in tag order, 1 then 2, and the preserved unknown bytes follow them.
      if (value.link_state != null) LiveAnchorLinkMicState.ADAPTER.encodeWithTag(writer, 1, value.link_state);
      if (value.is_ban != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_ban);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveAnchorLinkMicStateEntity decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A state number such as 9, which has no constant in LiveAnchorLinkMicState, makes the
            // adapter throw. The catch records 9 as an unknown varint under tag 1, and link_state
            // stays null.
            try {
              builder.link_state(LiveAnchorLinkMicState.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // If a tag repeats in the input, the later value replaces the earlier one in the
          // builder.
          case 2: builder.is_ban(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognised tags are read with their declared wire encoding, stored raw, and
            // written back by encode.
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
    public LiveAnchorLinkMicStateEntity redact(LiveAnchorLinkMicStateEntity value) {
      Builder builder = value.newBuilder();
      // Neither field is marked redacted, so redact keeps both and drops only the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
