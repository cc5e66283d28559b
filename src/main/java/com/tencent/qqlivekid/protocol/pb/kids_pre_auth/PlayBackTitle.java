/*
 * Groups three playback title entries, one each for the downloading, watched and default states,
 * into an immutable protobuf message whose fields are all nested PlayBackTitleInfo messages. The
 * private adapter encodes each non-null entry under tags 1 to 3, decodes them back through a
 * Builder, and keeps any tag it does not know as unknown fields. Builder collects values either
 * from callers or from decode, and build() freezes them together with those unknown fields;
 * newBuilder goes the other way for edits.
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
 * 播放标题名称
 */
public final class PlayBackTitle extends Message<PlayBackTitle, PlayBackTitle.Builder> {
  /**
   * Created once and shared by every instance through the superclass constructor.
   */
  public static final ProtoAdapter<PlayBackTitle> ADAPTER = new ProtoAdapter_PlayBackTitle();

  private static final long serialVersionUID = 0L;

  /**
   * 下载中
   */
  @WireField(
      tag = 1,
      adapter = "trpc.kids_pre_video_payinfo.kids_pre_auth.PlayBackTitleInfo#ADAPTER"
  )
  public final PlayBackTitleInfo downloading;

  /**
   * 已观看
   */
  @WireField(
      tag = 2,
      adapter = "trpc.kids_pre_video_payinfo.kids_pre_auth.PlayBackTitleInfo#ADAPTER"
  )
  public final PlayBackTitleInfo watched;

  /**
   * 默认状态
   */
  @WireField(
      tag = 3,
      adapter = "trpc.kids_pre_video_payinfo.kids_pre_auth.PlayBackTitleInfo#ADAPTER"
  )
  public final PlayBackTitleInfo default_state;

  public PlayBackTitle(PlayBackTitleInfo downloading, PlayBackTitleInfo watched,
      PlayBackTitleInfo default_state) {
    // Attaches no unknown fields when the message is made directly in code.
    this(downloading, watched, default_state, ByteString.EMPTY);
  }

  public PlayBackTitle(PlayBackTitleInfo downloading, PlayBackTitleInfo watched,
      PlayBackTitleInfo default_state, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.downloading = downloading;
    this.watched = watched;
    this.default_state = default_state;
  }

  @Override
  public Builder newBuilder() {
    // Copies the entry references and the unknown fields, so an unedited builder rebuilds an equal
    // message.
    Builder builder = new Builder();
    builder.downloading = downloading;
    builder.watched = watched;
    builder.default_state = default_state;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PlayBackTitle)) return false;
    PlayBackTitle o = (PlayBackTitle) other;
    // Unknown fields count in equality, and for each entry null equals null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(downloading, o.downloading)
        && Internal.equals(watched, o.watched)
        && Internal.equals(default_state, o.default_state);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 as the unset marker. With all three
    // entries null, the hash is the unknown-fields hash times 50653 (37 cubed), wrapping on int
    // overflow.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (downloading != null ? downloading.hashCode() : 0);
      result = result * 37 + (watched != null ? watched.hashCode() : 0);
      result = result * 37 + (default_state != null ? default_state.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Null entries are left out, and each present entry adds a ", name=value" segment before the
    // buffer goes to the helper with the type name and closing brace.
    StringBuilder builder = new StringBuilder();
    if (downloading != null) builder.append(", downloading=").append(downloading);
    if (watched != null) builder.append(", watched=").append(watched);
    if (default_state != null) builder.append(", default_state=").append(default_state);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PlayBackTitle{", '}');
  }

  public static final class Builder extends Message.Builder<PlayBackTitle, Builder> {
    public PlayBackTitleInfo downloading;

    public PlayBackTitleInfo watched;

    public PlayBackTitleInfo default_state;

    public Builder() {
    }

    /**
     * 下载中
     */
    public Builder downloading(PlayBackTitleInfo downloading) {
      this.downloading = downloading;
      return this;
    }

    /**
     * 已观看
     */
    public Builder watched(PlayBackTitleInfo watched) {
      this.watched = watched;
      return this;
    }

    /**
     * 默认状态
     */
    public Builder default_state(PlayBackTitleInfo default_state) {
      this.default_state = default_state;
      return this;
    }

    @Override
    public PlayBackTitle build() {
      // Attaches the unknown tags gathered during decode or copied in by newBuilder, so they are
      // written out again on encode.
      return new PlayBackTitle(downloading, watched, default_state, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PlayBackTitle extends ProtoAdapter<PlayBackTitle> {
    ProtoAdapter_PlayBackTitle() {
      // LENGTH_DELIMITED is the wire type this message uses when nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, PlayBackTitle.class);
    }

    @Override
    public int encodedSize(PlayBackTitle value) {
      // This must agree with encode: an entry counts only when it is non-null, and the raw unknown
      // bytes are added last.
      return (value.downloading != null ? PlayBackTitleInfo.ADAPTER.encodedSizeWithTag(1, value.downloading) : 0)
          + (value.watched != null ? PlayBackTitleInfo.ADAPTER.encodedSizeWithTag(2, value.watched) : 0)
          + (value.default_state != null ? PlayBackTitleInfo.ADAPTER.encodedSizeWithTag(3, value.default_state) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PlayBackTitle value) throws IOException {
      // Entries go out in tag order, and a null entry writes nothing, so the receiver sees it as
      // absent.
      if (value.downloading != null) PlayBackTitleInfo.ADAPTER.encodeWithTag(writer, 1, value.downloading);
      if (value.watched != null) PlayBackTitleInfo.ADAPTER.encodeWithTag(writer, 2, value.watched);
      if (value.default_state != null) PlayBackTitleInfo.ADAPTER.encodeWithTag(writer, 3, value.default_state);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PlayBackTitle decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1; a repeated tag replaces the earlier entry through
      // the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.downloading(PlayBackTitleInfo.ADAPTER.decode(reader)); break;
          case 2: builder.watched(PlayBackTitleInfo.ADAPTER.decode(reader)); break;
          case 3: builder.default_state(PlayBackTitleInfo.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and stored, so it
            // survives re-encoding.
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
    public PlayBackTitle redact(PlayBackTitle value) {
      Builder builder = value.newBuilder();
      // Each present entry is redacted by PlayBackTitleInfo's adapter, and the unknown fields are
      // then cleared.
      if (builder.downloading != null) builder.downloading = PlayBackTitleInfo.ADAPTER.redact(builder.downloading);
      if (builder.watched != null) builder.watched = PlayBackTitleInfo.ADAPTER.redact(builder.watched);
      if (builder.default_state != null) builder.default_state = PlayBackTitleInfo.ADAPTER.redact(builder.default_state);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
