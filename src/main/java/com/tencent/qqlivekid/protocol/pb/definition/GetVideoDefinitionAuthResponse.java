/*
 * Immutable protobuf response message, serialized with the Wire runtime. It holds a
 * string-to-string video_info map, a pay-status enum, two strings, an int32 and a nested
 * KidsPlayerPayViewInfo message. A Builder gathers fields and build() passes them to the
 * constructor, which freezes the map. ADAPTER writes non-null fields by tag 1 to 6 and appends
 * unknown fields. Decoding reads tags into a fresh Builder, keeping unrecognised tags and unknown
 * enum numbers as unknown fields so re-encoding preserves them. Redaction also recurses into the
 * nested message.
 */
package com.tencent.qqlivekid.protocol.pb.definition;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.qqlive.protocol.pb.VideoPayInfoStatus;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class GetVideoDefinitionAuthResponse extends Message<GetVideoDefinitionAuthResponse, GetVideoDefinitionAuthResponse.Builder> {
  /**
   * Shared codec handed to Message by each constructor; it also serves when this type is nested in
   * another message.
   */
  public static final ProtoAdapter<GetVideoDefinitionAuthResponse> ADAPTER = new ProtoAdapter_GetVideoDefinitionAuthResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Declared defaults only: fields are never initialised from these, so an unset field stays null,
   * not the UNSPECIFIED constant, "" or 0.
   */
  public static final VideoPayInfoStatus DEFAULT_PAY_INFO_STATUS = VideoPayInfoStatus.Video_PAYINFO_STATUS_UNSPECIFIED;

  public static final String DEFAULT_PLAYER_TOAST = "";

  public static final String DEFAULT_PC_WINDOW_URL = "";

  public static final Integer DEFAULT_PC_WINDOW_TYPE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> video_info;

  /**
   * Holds only enum constants known to this build; an unrecognised number from the wire ends up in
   * unknownFields instead.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.VideoPayInfoStatus#ADAPTER"
  )
  public final VideoPayInfoStatus pay_info_status;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String player_toast;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pc_window_url;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pc_window_type;

  /**
   * Nested message at tag 6, encoded through its own ADAPTER as a length-delimited submessage.
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.KidsPlayerPayViewInfo#ADAPTER"
  )
  public final KidsPlayerPayViewInfo kids_vip_player_info;

  public GetVideoDefinitionAuthResponse(Map<String, String> video_info, VideoPayInfoStatus pay_info_status, String player_toast, String pc_window_url, Integer pc_window_type, KidsPlayerPayViewInfo kids_vip_player_info) {
    this(video_info, pay_info_status, player_toast, pc_window_url, pc_window_type, kids_vip_player_info, ByteString.EMPTY);
  }

  public GetVideoDefinitionAuthResponse(Map<String, String> video_info, VideoPayInfoStatus pay_info_status, String player_toast, String pc_window_url, Integer pc_window_type, KidsPlayerPayViewInfo kids_vip_player_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // An immutable copy, so later edits to the Builder's map cannot alter this message.
    this.video_info = Internal.immutableCopyOf("video_info", video_info);
    this.pay_info_status = pay_info_status;
    this.player_toast = player_toast;
    this.pc_window_url = pc_window_url;
    this.pc_window_type = pc_window_type;
    this.kids_vip_player_info = kids_vip_player_info;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so Builder changes to video_info do not leak back into this message.
    builder.video_info = Internal.copyOf("video_info", video_info);
    builder.pay_info_status = pay_info_status;
    builder.player_toast = player_toast;
    builder.pc_window_url = pc_window_url;
    builder.pc_window_type = pc_window_type;
    builder.kids_vip_player_info = kids_vip_player_info;
    // Keeps unknown fields, including any unrecognised pay_info_status number, across a rebuild.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetVideoDefinitionAuthResponse)) return false;
    GetVideoDefinitionAuthResponse o = (GetVideoDefinitionAuthResponse) other;
    // Unknown fields count toward equality, so an unrecognised enum number kept there makes
    // otherwise identical messages unequal.
    return unknownFields().equals(o.unknownFields())
        && video_info.equals(o.video_info)
        && Internal.equals(pay_info_status, o.pay_info_status)
        && Internal.equals(player_toast, o.player_toast)
        && Internal.equals(pc_window_url, o.pc_window_url)
        && Internal.equals(pc_window_type, o.pc_window_type)
        && Internal.equals(kids_vip_player_info, o.kids_vip_player_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // 0 means "not cached yet", so a hash that really equals 0 is recomputed on each call. Each
    // step multiplies by 37 and adds the next field's hash, with 0 for a null field.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + video_info.hashCode();
      result = result * 37 + (pay_info_status != null ? pay_info_status.hashCode() : 0);
      result = result * 37 + (player_toast != null ? player_toast.hashCode() : 0);
      result = result * 37 + (pc_window_url != null ? pc_window_url.hashCode() : 0);
      result = result * 37 + (pc_window_type != null ? pc_window_type.hashCode() : 0);
      result = result * 37 + (kids_vip_player_info != null ? kids_vip_player_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Same ", " prefix scheme as the other messages: with only player_toast="a" set, the result is
    // "GetVideoDefinitionAuthResponse{player_toast=a}".
    if (!video_info.isEmpty()) builder.append(", video_info=").append(video_info);
    if (pay_info_status != null) builder.append(", pay_info_status=").append(pay_info_status);
    if (player_toast != null) builder.append(", player_toast=").append(player_toast);
    if (pc_window_url != null) builder.append(", pc_window_url=").append(pc_window_url);
    if (pc_window_type != null) builder.append(", pc_window_type=").append(pc_window_type);
    if (kids_vip_player_info != null) builder.append(", kids_vip_player_info=").append(kids_vip_player_info);
    return builder.replace(0, 2, "GetVideoDefinitionAuthResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_GetVideoDefinitionAuthResponse extends ProtoAdapter<GetVideoDefinitionAuthResponse> {
    private final ProtoAdapter<Map<String, String>> video_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_GetVideoDefinitionAuthResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetVideoDefinitionAuthResponse.class);
    }

    @Override
    public int encodedSize(GetVideoDefinitionAuthResponse value) {
      // Mirrors encode field for field, including each null skip, so the size matches the bytes
      // actually written.
      return video_info.encodedSizeWithTag(1, value.video_info)
          + (value.pay_info_status != null ? VideoPayInfoStatus.ADAPTER.encodedSizeWithTag(2, value.pay_info_status) : 0)
          + (value.player_toast != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.player_toast) : 0)
          + (value.pc_window_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.pc_window_url) : 0)
          + (value.pc_window_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.pc_window_type) : 0)
          + (value.kids_vip_player_info != null ? KidsPlayerPayViewInfo.ADAPTER.encodedSizeWithTag(6, value.kids_vip_player_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetVideoDefinitionAuthResponse value) throws IOException {
      video_info.encodeWithTag(writer, 1, value.video_info);
      // Enum values are written as their numeric value under tag 2.
      if (value.pay_info_status != null) VideoPayInfoStatus.ADAPTER.encodeWithTag(writer, 2, value.pay_info_status);
      if (value.player_toast != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.player_toast);
      if (value.pc_window_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.pc_window_url);
      if (value.pc_window_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.pc_window_type);
      if (value.kids_vip_player_info != null) KidsPlayerPayViewInfo.ADAPTER.encodeWithTag(writer, 6, value.kids_vip_player_info);
      // Unknown fields go last, so a preserved tag-2 number sits after any known fields when
      // re-encoded.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetVideoDefinitionAuthResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.video_info.putAll(video_info.decode(reader)); break;
          // An enum number with no matching constant throws EnumConstantNotFoundException. It is
          // kept as a VARINT unknown field under tag 2 instead, so pay_info_status stays as it
          // was.
          case 2: {
            try {
              builder.pay_info_status(VideoPayInfoStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.player_toast(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.pc_window_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.pc_window_type(ProtoAdapter.INT32.decode(reader)); break;
          // Assigned through the setter, so a second tag-6 record replaces the first decoded one.
          case 6: builder.kids_vip_player_info(KidsPlayerPayViewInfo.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the adapter for its wire encoding and stored raw for
            // later re-encoding.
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
    public GetVideoDefinitionAuthResponse redact(GetVideoDefinitionAuthResponse value) {
      Builder builder = value.newBuilder();
      // Redacts the nested message through its own adapter, so any redacted fields inside it are
      // cleared too. A null nested message is left null.
      if (builder.kids_vip_player_info != null) builder.kids_vip_player_info = KidsPlayerPayViewInfo.ADAPTER.redact(builder.kids_vip_player_info);
      // Dropping unknown fields also drops any preserved unrecognised pay_info_status number.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetVideoDefinitionAuthResponse, Builder> {
    public Map<String, String> video_info;

    public VideoPayInfoStatus pay_info_status;

    public String player_toast;

    public String pc_window_url;

    public Integer pc_window_type;

    public KidsPlayerPayViewInfo kids_vip_player_info;

    public Builder() {
      // Starts video_info as an empty map, so build() never sees a null map unless one is assigned
      // directly.
      video_info = Internal.newMutableMap();
    }

    public Builder video_info(Map<String, String> video_info) {
      // Rejects null keys or values. The given map is kept by reference until build() makes its
      // immutable copy.
      Internal.checkElementsNotNull(video_info);
      this.video_info = video_info;
      return this;
    }

    public Builder pay_info_status(VideoPayInfoStatus pay_info_status) {
      this.pay_info_status = pay_info_status;
      return this;
    }

    public Builder player_toast(String player_toast) {
      this.player_toast = player_toast;
      return this;
    }

    public Builder pc_window_url(String pc_window_url) {
      this.pc_window_url = pc_window_url;
      return this;
    }

    public Builder pc_window_type(Integer pc_window_type) {
      this.pc_window_type = pc_window_type;
      return this;
    }

    public Builder kids_vip_player_info(KidsPlayerPayViewInfo kids_vip_player_info) {
      this.kids_vip_player_info = kids_vip_player_info;
      return this;
    }

    @Override
    public GetVideoDefinitionAuthResponse build() {
      // Unknown fields added while decoding, including unmatched enum numbers, are bundled into
      // the message here.
      return new GetVideoDefinitionAuthResponse(video_info, pay_info_status, player_toast, pc_window_url, pc_window_type, kids_vip_player_info, super.buildUnknownFields());
    }
  }
}
