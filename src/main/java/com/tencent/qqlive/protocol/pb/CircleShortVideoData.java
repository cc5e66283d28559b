/*
 * Immutable protobuf message with an optional nested CircleMsgShortVideo (tag 1) and two optional
 * strings (tags 2 and 3). ADAPTER.decode fills a Builder tag by tag and keeps any tag it does not
 * recognise as raw unknown-field bytes. encode writes those bytes back after the known fields, so
 * unrecognised data survives a decode/encode round trip. encodedSize must match encode exactly:
 * both skip null fields. If only one of them changes, the length prefix written when this message
 * is nested in another will be wrong.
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

public final class CircleShortVideoData extends Message<CircleShortVideoData, CircleShortVideoData.Builder> {
  public static final ProtoAdapter<CircleShortVideoData> ADAPTER = new ProtoAdapter_CircleShortVideoData();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors do not apply this default, so a field left unset stays null rather than "".
   */
  public static final String DEFAULT_SHARE_URL = "";

  public static final String DEFAULT_REPORT_KEY = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.CircleMsgShortVideo#ADAPTER"
  )
  public final CircleMsgShortVideo video;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String share_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String report_key;

  public CircleShortVideoData(CircleMsgShortVideo video, String share_url, String report_key) {
    // For newly created messages: there is nothing unrecognised to carry, so unknown fields start
    // empty.
    this(video, share_url, report_key, ByteString.EMPTY);
  }

  public CircleShortVideoData(CircleMsgShortVideo video, String share_url, String report_key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.video = video;
    this.share_url = share_url;
    this.report_key = report_key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.video = video;
    builder.share_url = share_url;
    builder.report_key = report_key;
    // Copying the unknown fields means a message rebuilt from this builder still re-encodes tags
    // this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CircleShortVideoData)) return false;
    CircleShortVideoData o = (CircleShortVideoData) other;
    // Unknown fields take part in equality. Two messages with the same video, share_url and
    // report_key but different unrecognised tags are therefore not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(video, o.video)
        && Internal.equals(share_url, o.share_url)
        && Internal.equals(report_key, o.report_key);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // hashCode is the cache field inherited from Message, and 0 means not yet computed. A message
    // whose hash really comes out as 0 is recomputed on every call. Fields are folded in with
    // multiplier 37, and a null field counts as 0.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (video != null ? video.hashCode() : 0);
      result = result * 37 + (share_url != null ? share_url.hashCode() : 0);
      result = result * 37 + (report_key != null ? report_key.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (video != null) builder.append(", video=").append(video);
    if (share_url != null) builder.append(", share_url=").append(share_url);
    if (report_key != null) builder.append(", report_key=").append(report_key);
    // Each appended part starts with ", ", and the range 0 to 2 passed here spans the first of
    // those separators. For example, with only share_url "a" set, the builder holds ",
    // share_url=a" at this point.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CircleShortVideoData{", '}');
  }

  public static final class Builder extends Message.Builder<CircleShortVideoData, Builder> {
    public CircleMsgShortVideo video;

    public String share_url;

    public String report_key;

    public Builder() {
    }

    public Builder video(CircleMsgShortVideo video) {
      this.video = video;
      return this;
    }

    public Builder share_url(String share_url) {
      this.share_url = share_url;
      return this;
    }

    public Builder report_key(String report_key) {
      this.report_key = report_key;
      return this;
    }

    @Override
    public CircleShortVideoData build() {
      // buildUnknownFields returns whatever addUnknownField and addUnknownFields recorded,
      // including the fields collected by decode.
      return new CircleShortVideoData(video, share_url, report_key, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CircleShortVideoData extends ProtoAdapter<CircleShortVideoData> {
    ProtoAdapter_CircleShortVideoData() {
      super(FieldEncoding.LENGTH_DELIMITED, CircleShortVideoData.class);
    }

    @Override
    public int encodedSize(CircleShortVideoData value) {
      // Each present field costs its tag, its length and its payload. Unknown fields add their raw
      // byte count, because encode copies them verbatim.
      return (value.video != null ? CircleMsgShortVideo.ADAPTER.encodedSizeWithTag(1, value.video) : 0)
          + (value.share_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.share_url) : 0)
          + (value.report_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.report_key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CircleShortVideoData value) throws IOException {
      if (value.video != null) CircleMsgShortVideo.ADAPTER.encodeWithTag(writer, 1, value.video);
      if (value.share_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.share_url);
      if (value.report_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.report_key);
      // Unknown fields are written last, after the known tags, in the order they were collected.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CircleShortVideoData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 when this message's bytes are exhausted. A repeated tag overwrites the
      // builder field, so its last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.video(CircleMsgShortVideo.ADAPTER.decode(reader)); break;
          case 2: builder.share_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.report_key(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // For a tag this class does not know, the wire encoding read from the tag picks a raw
            // adapter that consumes exactly that field. Its value is then kept for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed back so the reader returns to the enclosing
      // message's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CircleShortVideoData redact(CircleShortVideoData value) {
      Builder builder = value.newBuilder();
      // The nested video is redacted by its own adapter, and both strings are kept unchanged.
      // Unknown fields are dropped because their content cannot be inspected.
      if (builder.video != null) builder.video = CircleMsgShortVideo.ADAPTER.redact(builder.video);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
