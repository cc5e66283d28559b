/*
 * Carries one optional flag that says whether to show the eye-protection banner, as an immutable
 * protobuf message that also keeps unrecognized fields as raw bytes. The Builder gathers the flag,
 * build() freezes it with the collected unknown fields, and newBuilder() copies a message back
 * into a fresh Builder for edits. ADAPTER sizes, writes and reads tag 1 as a protobuf bool
 * followed by the kept unknown bytes. Its redact() drops only those unknown bytes.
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

public final class VideoDetailEyeProtectInfo extends Message<VideoDetailEyeProtectInfo, VideoDetailEyeProtectInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<VideoDetailEyeProtectInfo> ADAPTER = new ProtoAdapter_VideoDetailEyeProtectInfo();

  /**
   * An absent tag 1 decodes to null, not to this false, so a reader of the field sees three
   * states: true, false and null.
   */
  public static final Boolean DEFAULT_SHOULDSHOWEYEPROTECTEDBANNER = false;

  /**
   * 是否显示护眼模式banner
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean shouldShowEyeProtectedBanner;

  public VideoDetailEyeProtectInfo(Boolean shouldShowEyeProtectedBanner) {
    this(shouldShowEyeProtectedBanner, ByteString.EMPTY);
  }

  public VideoDetailEyeProtectInfo(Boolean shouldShowEyeProtectedBanner, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.shouldShowEyeProtectedBanner = shouldShowEyeProtectedBanner;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.shouldShowEyeProtectedBanner = shouldShowEyeProtectedBanner;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoDetailEyeProtectInfo)) return false;
    VideoDetailEyeProtectInfo o = (VideoDetailEyeProtectInfo) other;
    // Unknown fields count toward equality, and Internal.equals lets two null flags compare equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(shouldShowEyeProtectedBanner, o.shouldShowEyeProtectedBanner);
  }

  @Override
  public int hashCode() {
    // Lazily cached in the inherited hashCode field, with 0 meaning unset; Boolean.hashCode gives
    // 1231 for true and 1237 for false, which is added after the unknown fields' hash is
    // multiplied by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (shouldShowEyeProtectedBanner != null ? shouldShowEyeProtectedBanner.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // A null flag is left out of the text instead of being printed.
    if (shouldShowEyeProtectedBanner != null) builder.append(", shouldShowEyeProtectedBanner=").append(shouldShowEyeProtectedBanner);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoDetailEyeProtectInfo{", '}');
  }

  /**
   * Mutable holder for the flag; build() can be called repeatedly, and each call makes a new
   * message from the current value and unknown fields.
   */
  public static final class Builder extends Message.Builder<VideoDetailEyeProtectInfo, Builder> {
    public Boolean shouldShowEyeProtectedBanner;

    public Builder() {
    }

    /**
     * 是否显示护眼模式banner
     */
    public Builder shouldShowEyeProtectedBanner(Boolean shouldShowEyeProtectedBanner) {
      this.shouldShowEyeProtectedBanner = shouldShowEyeProtectedBanner;
      return this;
    }

    @Override
    public VideoDetailEyeProtectInfo build() {
      return new VideoDetailEyeProtectInfo(shouldShowEyeProtectedBanner, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoDetailEyeProtectInfo extends ProtoAdapter<VideoDetailEyeProtectInfo> {
    ProtoAdapter_VideoDetailEyeProtectInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoDetailEyeProtectInfo.class);
    }

    @Override
    public int encodedSize(VideoDetailEyeProtectInfo value) {
      // A non-null flag, false included, always takes 2 bytes: one key byte for tag 1 with varint
      // type and one byte for 0 or 1; a null flag takes none.
      return (value.shouldShowEyeProtectedBanner != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.shouldShowEyeProtectedBanner) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoDetailEyeProtectInfo value) throws IOException {
      if (value.shouldShowEyeProtectedBanner != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.shouldShowEyeProtectedBanner);
      // Unknown bytes are written after the flag, so a decode-then-encode round trip keeps fields
      // this class does not know.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoDetailEyeProtectInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1 at the end of this message; a repeated tag 1 leaves the
      // last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.shouldShowEyeProtectedBanner(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Other tags are decoded with the raw adapter for their wire type and held as unknown
            // fields instead of being skipped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with beginMessage's token so that reading resumes after this message when it is
      // nested in an enclosing stream.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VideoDetailEyeProtectInfo redact(VideoDetailEyeProtectInfo value) {
      Builder builder = value.newBuilder();
      // The flag has no redaction rule and stays; only the unknown fields are cleared.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
