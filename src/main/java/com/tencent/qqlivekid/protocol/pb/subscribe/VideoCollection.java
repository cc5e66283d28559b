/*
 * An immutable protobuf message with three optional string fields (cid, cover and title) under
 * tags 1 to 3. Instances come from the constructors, from Builder.build, or from ADAPTER.decode.
 * The nested adapter writes each non-null field under its tag and then appends the raw
 * unknown-field bytes. Its decode fills a Builder and keeps any unrecognised tag, so those bytes
 * survive a decode and re-encode round trip.
 */
package com.tencent.qqlivekid.protocol.pb.subscribe;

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

public final class VideoCollection extends Message<VideoCollection, VideoCollection.Builder> {
  public static final ProtoAdapter<VideoCollection> ADAPTER = new ProtoAdapter_VideoCollection();

  private static final long serialVersionUID = 0L;

  /**
   * All three DEFAULT_ constants are empty strings, but nothing in this class applies them, so a
   * field that was never set stays null rather than "".
   */
  public static final String DEFAULT_CID = "";

  public static final String DEFAULT_COVER = "";

  public static final String DEFAULT_TITLE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cover;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  public VideoCollection(String cid, String cover, String title) {
    this(cid, cover, title, ByteString.EMPTY);
  }

  public VideoCollection(String cid, String cover, String title, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cid = cid;
    this.cover = cover;
    this.title = title;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cid = cid;
    builder.cover = cover;
    builder.title = title;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoCollection)) return false;
    VideoCollection o = (VideoCollection) other;
    // Unknown fields count toward equality, so two messages with the same cid, cover and title but
    // different unrecognised bytes are not equal. Internal.equals lets null match null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cid, o.cid)
        && Internal.equals(cover, o.cover)
        && Internal.equals(title, o.title);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose real hash is 0 is recomputed on every call, which gives the same answer
    // because all inputs are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (cid != null ? cid.hashCode() : 0);
      result = result * 37 + (cover != null ? cover.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are printed, each behind a two-character ", " separator. The helper is
    // given the offsets 0 and 2 together with the "VideoCollection{" prefix and the closing '}'.
    if (cid != null) builder.append(", cid=").append(cid);
    if (cover != null) builder.append(", cover=").append(cover);
    if (title != null) builder.append(", title=").append(title);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoCollection{", '}');
  }

  public static final class Builder extends Message.Builder<VideoCollection, Builder> {
    public String cid;

    public String cover;

    public String title;

    public Builder() {
    }

    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    public Builder cover(String cover) {
      this.cover = cover;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    @Override
    public VideoCollection build() {
      return new VideoCollection(cid, cover, title, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoCollection extends ProtoAdapter<VideoCollection> {
    ProtoAdapter_VideoCollection() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoCollection.class);
    }

    @Override
    public int encodedSize(VideoCollection value) {
      // The size is the sum, over non-null fields, of tag byte, length prefix and UTF-8 bytes,
      // plus the raw unknown bytes. For example, cid "abc" alone with no unknown fields gives 1 +
      // 1 + 3 = 5.
      return (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid) : 0)
          + (value.cover != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cover) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoCollection value) throws IOException {
      if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid);
      if (value.cover != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cover);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoCollection decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bounds opened by beginMessage are used up. endMessage(token)
      // has to follow the loop so that the reader is left correct for any enclosing message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.cover(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          // A tag not in 1 to 3 is read with the raw adapter for its wire type and stored through
          // addUnknownField. build then folds it into unknownFields, and encode writes it back
          // out.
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

    @Override
    public VideoCollection redact(VideoCollection value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped. None of the three strings is marked redacted, so cid,
      // cover and title come back unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
