/*
 * Defines an immutable protobuf message on the Wire runtime with three optional string fields:
 * live_content at tag 1, avatar_lottie_url at tag 2 and live_lottie_url at tag 3. newBuilder
 * copies the fields and unknown fields into a Builder, and build makes a fresh message from it.
 * The nested adapter decodes by filling a Builder tag by tag. It encodes only non-null fields,
 * followed by any unknown fields it kept.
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

public final class CPLiveInfo extends Message<CPLiveInfo, CPLiveInfo.Builder> {
  public static final ProtoAdapter<CPLiveInfo> ADAPTER = new ProtoAdapter_CPLiveInfo();

  private static final long serialVersionUID = 0L;

  /**
   * None of the three DEFAULT_ constants is used by the constructors or the Builder, so an absent
   * field stays null.
   */
  public static final String DEFAULT_LIVE_CONTENT = "";

  public static final String DEFAULT_AVATAR_LOTTIE_URL = "";

  public static final String DEFAULT_LIVE_LOTTIE_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String live_content;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avatar_lottie_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String live_lottie_url;

  public CPLiveInfo(String live_content, String avatar_lottie_url, String live_lottie_url) {
    this(live_content, avatar_lottie_url, live_lottie_url, ByteString.EMPTY);
  }

  /**
   * Stores each string as given. A null value marks the field as absent, and encode, encodedSize
   * and toString then skip it. The three-argument form passes empty unknown fields.
   */
  public CPLiveInfo(String live_content, String avatar_lottie_url, String live_lottie_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.live_content = live_content;
    this.avatar_lottie_url = avatar_lottie_url;
    this.live_lottie_url = live_lottie_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.live_content = live_content;
    builder.avatar_lottie_url = avatar_lottie_url;
    builder.live_lottie_url = live_lottie_url;
    // Carrying the unknown fields over lets a message be decoded, edited and re-encoded without
    // losing tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CPLiveInfo)) return false;
    CPLiveInfo o = (CPLiveInfo) other;
    // Unknown fields count toward equality, so two messages with equal known fields but different
    // extra tags are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(live_content, o.live_content)
        && Internal.equals(avatar_lottie_url, o.avatar_lottie_url)
        && Internal.equals(live_lottie_url, o.live_lottie_url);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class, where zero means not yet computed. If u is the
    // unknown-fields hash and only live_content is set, with hash c, the result is ((u * 37 + c) *
    // 37) * 37.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (live_content != null ? live_content.hashCode() : 0);
      result = result * 37 + (avatar_lottie_url != null ? avatar_lottie_url.hashCode() : 0);
      result = result * 37 + (live_lottie_url != null ? live_lottie_url.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (live_content != null) builder.append(", live_content=").append(live_content);
    if (avatar_lottie_url != null) builder.append(", avatar_lottie_url=").append(avatar_lottie_url);
    if (live_lottie_url != null) builder.append(", live_lottie_url=").append(live_lottie_url);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CPLiveInfo{", '}');
  }

  public static final class Builder extends Message.Builder<CPLiveInfo, Builder> {
    public String live_content;

    public String avatar_lottie_url;

    public String live_lottie_url;

    public Builder() {
    }

    public Builder live_content(String live_content) {
      this.live_content = live_content;
      return this;
    }

    /**
     * 头像
     */
    public Builder avatar_lottie_url(String avatar_lottie_url) {
      this.avatar_lottie_url = avatar_lottie_url;
      return this;
    }

    public Builder live_lottie_url(String live_lottie_url) {
      this.live_lottie_url = live_lottie_url;
      return this;
    }

    @Override
    public CPLiveInfo build() {
      return new CPLiveInfo(live_content, avatar_lottie_url, live_lottie_url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CPLiveInfo extends ProtoAdapter<CPLiveInfo> {
    ProtoAdapter_CPLiveInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, CPLiveInfo.class);
    }

    @Override
    public int encodedSize(CPLiveInfo value) {
      // Must equal the number of bytes encode writes. Each non-null field counts its tag, length
      // prefix and UTF-8 bytes, and the unknown fields count their raw size.
      return (value.live_content != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.live_content) : 0)
          + (value.avatar_lottie_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.avatar_lottie_url) : 0)
          + (value.live_lottie_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.live_lottie_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CPLiveInfo value) throws IOException {
      if (value.live_content != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.live_content);
      if (value.avatar_lottie_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.avatar_lottie_url);
      if (value.live_lottie_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.live_lottie_url);
      // Unknown fields are written last, after the known tags, so their original position relative
      // to the known fields is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CPLiveInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If a tag appears twice, the later value
      // overwrites the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.live_content(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.avatar_lottie_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.live_lottie_url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and stored, so its
            // bytes survive a round trip.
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
    public CPLiveInfo redact(CPLiveInfo value) {
      Builder builder = value.newBuilder();
      // Redaction drops only the unknown fields; all three strings are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
