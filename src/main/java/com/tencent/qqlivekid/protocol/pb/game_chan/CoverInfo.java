/*
 * Holds one cover entry made of three optional strings (cid, title, cover_image_url) as an
 * immutable Wire protobuf message, and converts it to and from the wire format. Values are made
 * through the nested Builder, whose build() passes the set fields plus any collected unknown
 * fields into the four-argument constructor; newBuilder() goes the other way so a copy can be
 * edited. The private adapter writes fields 1 to 3 in tag order, skipping nulls, then writes the
 * preserved unknown bytes, and its decode loop fills a fresh Builder. encodedSize and encode must
 * skip exactly the same null fields, or the length prefix an enclosing message writes would not
 * match the bytes that follow it.
 */
package com.tencent.qqlivekid.protocol.pb.game_chan;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CoverInfo extends Message<CoverInfo, CoverInfo.Builder> {
  public static final ProtoAdapter<CoverInfo> ADAPTER = new ProtoAdapter_CoverInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CID = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_COVER_IMAGE_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cover_image_url;

  public CoverInfo(String cid, String title, String cover_image_url) {
    // Convenience form for building a value in code: no unknown fields are carried, so encoding
    // writes only the known fields.
    this(cid, title, cover_image_url, ByteString.EMPTY);
  }

  public CoverInfo(String cid, String title, String cover_image_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cid = cid;
    this.title = title;
    this.cover_image_url = cover_image_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cid = cid;
    builder.title = title;
    builder.cover_image_url = cover_image_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CoverInfo)) return false;
    CoverInfo o = (CoverInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cid, o.cid)
        && Internal.equals(title, o.title)
        && Internal.equals(cover_image_url, o.cover_image_url);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field inherited from Message where 0 means not yet computed, so a value
    // whose combined hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (cid != null ? cid.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (cover_image_url != null ? cover_image_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (cid != null) builder.append(", cid=").append(cid);
    if (title != null) builder.append(", title=").append(title);
    if (cover_image_url != null) builder.append(", cover_image_url=").append(cover_image_url);
    // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // separator for the class prefix; with all fields null the buffer is empty, StringBuilder
    // clamps the end index, and the result is CoverInfo{}.
    return builder.replace(0, 2, "CoverInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CoverInfo, Builder> {
    public String cid;

    public String title;

    public String cover_image_url;

    public Builder() {
    }

    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder cover_image_url(String cover_image_url) {
      this.cover_image_url = cover_image_url;
      return this;
    }

    @Override
    public CoverInfo build() {
      // buildUnknownFields returns the fields gathered by addUnknownField during decode or by
      // addUnknownFields in newBuilder.
      return new CoverInfo(cid, title, cover_image_url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CoverInfo extends ProtoAdapter<CoverInfo> {
    ProtoAdapter_CoverInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, CoverInfo.class);
    }

    @Override
    public int encodedSize(CoverInfo value) {
      // Each field costs a tag byte, a length varint and its UTF-8 bytes, so cid "abc" gives 1 + 1
      // + 3 = 5 bytes; a null field adds nothing, matching encode.
      return (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.cover_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.cover_image_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CoverInfo value) throws IOException {
      if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.cover_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cover_image_url);
      // Unknown fields kept at decode time are appended after the known ones, so a message
      // carrying tags this schema lacks re-encodes without losing them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CoverInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds set by beginMessage; a tag seen twice goes
      // through the setter again, so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.cover_image_url(ProtoAdapter.STRING.decode(reader)); break;
          // Tags other than 1 to 3 are read with the raw adapter for their wire type and stored on
          // the builder, which is how unknown fields survive a round trip.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must get the token from beginMessage so the reader returns to the enclosing
      // message's limit.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CoverInfo redact(CoverInfo value) {
      Builder builder = value.newBuilder();
      // No field here is marked redacted, so redaction only drops the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
