/*
 * Holds the video pre-authorisation reply as an immutable protobuf message: two string ids, a
 * payment-state flag, and two nested messages for the player's top tip bubble and pay overlay.
 * Instances come from the constructors, from Builder.build(), or from the nested adapter's decode,
 * which reads tags 1 to 5 into a Builder and keeps any other tag as unknown-field bytes. The
 * shared ADAPTER handles sizing, encoding, decoding and redaction, and every constructor hands it
 * to the superclass so Wire can serialise the instance. newBuilder goes the other way, copying the
 * current fields back into a Builder for edits.
 */
package com.tencent.qqlivekid.protocol.pb.kids_pre_auth;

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
 * 视频预鉴权 response
 */
public final class GetVideoPreAuthResponse extends Message<GetVideoPreAuthResponse, GetVideoPreAuthResponse.Builder> {
  /**
   * Created once at class load and passed to the superclass by every constructor, so all instances
   * share one adapter.
   */
  public static final ProtoAdapter<GetVideoPreAuthResponse> ADAPTER = new ProtoAdapter_GetVideoPreAuthResponse();

  private static final long serialVersionUID = 0L;

  /**
   * These are default values for the scalar fields, but nothing in this class substitutes them: an
   * absent field stays null after decode rather than taking one of these values.
   */
  public static final String DEFAULT_CID = "";

  public static final String DEFAULT_VID = "";

  public static final Boolean DEFAULT_PAY_STATE = false;

  /**
   * cid
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cid;

  /**
   * vid
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vid;

  /**
   * 付费状态
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean pay_state;

  /**
   * 播放页上方气泡提示
   */
  @WireField(
      tag = 4,
      adapter = "trpc.kids_pre_video_payinfo.kids_pre_auth.PlayerTopTipsInfo#ADAPTER"
  )
  public final PlayerTopTipsInfo player_top_tips_info;

  /**
   * 播放页付费浮层
   */
  @WireField(
      tag = 5,
      adapter = "trpc.kids_pre_video_payinfo.kids_pre_auth.PlayerPayViewInfo#ADAPTER"
  )
  public final PlayerPayViewInfo player_pay_view_info;

  /**
   * This is the form for messages made directly in code, and it attaches no unknown fields.
   */
  public GetVideoPreAuthResponse(String cid, String vid, Boolean pay_state,
      PlayerTopTipsInfo player_top_tips_info, PlayerPayViewInfo player_pay_view_info) {
    this(cid, vid, pay_state, player_top_tips_info, player_pay_view_info, ByteString.EMPTY);
  }

  public GetVideoPreAuthResponse(String cid, String vid, Boolean pay_state,
      PlayerTopTipsInfo player_top_tips_info, PlayerPayViewInfo player_pay_view_info,
      ByteString unknownFields) {
    // The adapter and any unknown-field bytes go to Message first, so encoding and equality can
    // see extra bytes kept from an earlier decode.
    super(ADAPTER, unknownFields);
    this.cid = cid;
    this.vid = vid;
    this.pay_state = pay_state;
    this.player_top_tips_info = player_top_tips_info;
    this.player_pay_view_info = player_pay_view_info;
  }

  /**
   * It copies field references, not deep copies, along with the unknown fields, so building the
   * returned Builder without changes gives a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cid = cid;
    builder.vid = vid;
    builder.pay_state = pay_state;
    builder.player_top_tips_info = player_top_tips_info;
    builder.player_pay_view_info = player_pay_view_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetVideoPreAuthResponse)) return false;
    GetVideoPreAuthResponse o = (GetVideoPreAuthResponse) other;
    // Unknown fields take part in equality, so two messages with the same five fields differ if
    // one carried an extra tag from the wire. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cid, o.cid)
        && Internal.equals(vid, o.vid)
        && Internal.equals(pay_state, o.pay_state)
        && Internal.equals(player_top_tips_info, o.player_top_tips_info)
        && Internal.equals(player_pay_view_info, o.player_pay_view_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; if the
    // mixed value itself comes out as 0, it is recomputed on each call. Each field folds in as
    // result * 37 plus its own hash, with 0 for null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (cid != null ? cid.hashCode() : 0);
      result = result * 37 + (vid != null ? vid.hashCode() : 0);
      result = result * 37 + (pay_state != null ? pay_state.hashCode() : 0);
      result = result * 37 + (player_top_tips_info != null ? player_top_tips_info.hashCode() : 0);
      result = result * 37 + (player_pay_view_info != null ? player_pay_view_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only non-null fields are listed, each prefixed with ", ". The buffer is then handed to the
    // helper together with the type name and the closing brace.
    StringBuilder builder = new StringBuilder();
    if (cid != null) builder.append(", cid=").append(cid);
    if (vid != null) builder.append(", vid=").append(vid);
    if (pay_state != null) builder.append(", pay_state=").append(pay_state);
    if (player_top_tips_info != null) builder.append(", player_top_tips_info=").append(player_top_tips_info);
    if (player_pay_view_info != null) builder.append(", player_pay_view_info=").append(player_pay_view_info);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetVideoPreAuthResponse{", '}');
  }

  public static final class Builder extends Message.Builder<GetVideoPreAuthResponse, Builder> {
    public String cid;

    public String vid;

    public Boolean pay_state;

    public PlayerTopTipsInfo player_top_tips_info;

    public PlayerPayViewInfo player_pay_view_info;

    public Builder() {
    }

    /**
     * cid
     */
    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    /**
     * vid
     */
    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    /**
     * 付费状态
     */
    public Builder pay_state(Boolean pay_state) {
      this.pay_state = pay_state;
      return this;
    }

    /**
     * 播放页上方气泡提示
     */
    public Builder player_top_tips_info(PlayerTopTipsInfo player_top_tips_info) {
      this.player_top_tips_info = player_top_tips_info;
      return this;
    }

    /**
     * 播放页付费浮层
     */
    public Builder player_pay_view_info(PlayerPayViewInfo player_pay_view_info) {
      this.player_pay_view_info = player_pay_view_info;
      return this;
    }

    @Override
    public GetVideoPreAuthResponse build() {
      // super.buildUnknownFields() gathers the unknown tags added during decode or copied in by
      // newBuilder, so they survive a decode, edit and re-encode round trip.
      return new GetVideoPreAuthResponse(cid, vid, pay_state, player_top_tips_info, player_pay_view_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetVideoPreAuthResponse extends ProtoAdapter<GetVideoPreAuthResponse> {
    ProtoAdapter_GetVideoPreAuthResponse() {
      // LENGTH_DELIMITED is the wire type used when this message is nested inside another message
      // as a byte block.
      super(FieldEncoding.LENGTH_DELIMITED, GetVideoPreAuthResponse.class);
    }

    @Override
    public int encodedSize(GetVideoPreAuthResponse value) {
      // This must match encode exactly: a field counts only when it is non-null, and the unknown
      // bytes add their raw length. A message with all fields null and no unknown fields therefore
      // has size 0.
      return (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid) : 0)
          + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.vid) : 0)
          + (value.pay_state != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.pay_state) : 0)
          + (value.player_top_tips_info != null ? PlayerTopTipsInfo.ADAPTER.encodedSizeWithTag(4, value.player_top_tips_info) : 0)
          + (value.player_pay_view_info != null ? PlayerPayViewInfo.ADAPTER.encodedSizeWithTag(5, value.player_pay_view_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetVideoPreAuthResponse value) throws IOException {
      // Fields go out in tag order, and a null field writes nothing, so the receiver sees it as
      // absent.
      if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid);
      if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vid);
      if (value.pay_state != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.pay_state);
      if (value.player_top_tips_info != null) PlayerTopTipsInfo.ADAPTER.encodeWithTag(writer, 4, value.player_top_tips_info);
      if (value.player_pay_view_info != null) PlayerPayViewInfo.ADAPTER.encodeWithTag(writer, 5, value.player_pay_view_info);
      // Unknown fields are written back verbatim after the known ones, which keeps the total equal
      // to encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetVideoPreAuthResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the message body, and nextTag returns -1 once the body
      // is consumed.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the later value replaces the earlier one through the
          // setter.
          case 1: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.pay_state(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.player_top_tips_info(PlayerTopTipsInfo.ADAPTER.decode(reader)); break;
          case 5: builder.player_pay_view_info(PlayerPayViewInfo.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and kept, so
            // fields this class does not know pass through a decode and re-encode unchanged.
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
    public GetVideoPreAuthResponse redact(GetVideoPreAuthResponse value) {
      Builder builder = value.newBuilder();
      // Only the nested messages are redacted, each by its own adapter. The ids and the pay flag
      // are copied as they are, and the unknown fields are dropped.
      if (builder.player_top_tips_info != null) builder.player_top_tips_info = PlayerTopTipsInfo.ADAPTER.redact(builder.player_top_tips_info);
      if (builder.player_pay_view_info != null) builder.player_pay_view_info = PlayerPayViewInfo.ADAPTER.redact(builder.player_pay_view_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
