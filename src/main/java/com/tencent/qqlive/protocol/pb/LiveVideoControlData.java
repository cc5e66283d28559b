/*
 * Carries one optional flag that controls live video playback as an immutable protobuf message,
 * with a nested adapter that reads and writes tag 1 and keeps every other tag as unknown-field
 * bytes. Messages are created by the constructors or the Builder, copied back with newBuilder, and
 * redact returns a copy without the unknown fields. A null flag is left out of encoding, equality
 * and the string form.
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
 * 控制数据
 */
public final class LiveVideoControlData extends Message<LiveVideoControlData, LiveVideoControlData.Builder> {
  public static final ProtoAdapter<LiveVideoControlData> ADAPTER = new ProtoAdapter_LiveVideoControlData();

  private static final long serialVersionUID = 0L;

  /**
   * Decode and build leave the flag null when tag 1 is absent; no method here replaces that null
   * with this constant.
   */
  public static final Boolean DEFAULT_IS_FORCE_FULL_SCREEN = false;

  /**
   * 是否强制全屏播放
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_force_full_screen;

  public LiveVideoControlData(Boolean is_force_full_screen) {
    this(is_force_full_screen, ByteString.EMPTY);
  }

  /**
   * unknownFields keeps the bytes of tags this class does not model, so they survive a decode and
   * re-encode round trip.
   */
  public LiveVideoControlData(Boolean is_force_full_screen, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_force_full_screen = is_force_full_screen;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.is_force_full_screen = is_force_full_screen;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveVideoControlData)) return false;
    LiveVideoControlData o = (LiveVideoControlData) other;
    // Differing unknown bytes make two messages unequal even when their flags match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(is_force_full_screen, o.is_force_full_screen);
  }

  @Override
  public int hashCode() {
    // The hash is cached with 0 meaning not yet computed; a hash that really is 0 is simply
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (is_force_full_screen != null ? is_force_full_screen.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (is_force_full_screen != null) builder.append(", is_force_full_screen=").append(is_force_full_screen);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveVideoControlData{", '}');
  }

  public static final class Builder extends Message.Builder<LiveVideoControlData, Builder> {
    public Boolean is_force_full_screen;

    public Builder() {
    }

    /**
     * 是否强制全屏播放
     */
    public Builder is_force_full_screen(Boolean is_force_full_screen) {
      this.is_force_full_screen = is_force_full_screen;
      return this;
    }

    @Override
    public LiveVideoControlData build() {
      return new LiveVideoControlData(is_force_full_screen, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveVideoControlData extends ProtoAdapter<LiveVideoControlData> {
    ProtoAdapter_LiveVideoControlData() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveVideoControlData.class);
    }

    @Override
    public int encodedSize(LiveVideoControlData value) {
      // A set flag costs 2 bytes, one key byte for tag 1 and one varint byte for the value; a null
      // flag costs 0, so a message with no flag and no unknown fields encodes to zero bytes.
      return (value.is_force_full_screen != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_force_full_screen) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveVideoControlData value) throws IOException {
      if (value.is_force_full_screen != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_force_full_screen);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveVideoControlData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Only tag 1 is modelled; if it appears more than once, each occurrence overwrites the
      // builder, so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.is_force_full_screen(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored unchanged as
            // an unknown field.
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
    public LiveVideoControlData redact(LiveVideoControlData value) {
      // The flag is kept as it is, so redaction here only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
