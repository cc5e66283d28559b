/*
 * Immutable protobuf message carrying three optional strings, vid, cid and lid, on tags 1 to 3.
 * The nested adapter decodes into a Builder and builds it, and newBuilder copies the message back
 * into a Builder for edits. encodedSize and encode share one order of null checks and add the
 * unknown bytes last. There are no enum fields, so every unrecognised tag goes through the single
 * default branch of decode.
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

public final class VideoIdSet extends Message<VideoIdSet, VideoIdSet.Builder> {
  public static final ProtoAdapter<VideoIdSet> ADAPTER = new ProtoAdapter_VideoIdSet();

  private static final long serialVersionUID = 0L;

  /**
   * Decode does not apply these defaults: an absent field stays null, and toString and encode both
   * treat null as not present.
   */
  public static final String DEFAULT_VID = "";

  public static final String DEFAULT_CID = "";

  public static final String DEFAULT_LID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String lid;

  public VideoIdSet(String vid, String cid, String lid) {
    // Delegates with ByteString.EMPTY for a message that has no unknown fields.
    this(vid, cid, lid, ByteString.EMPTY);
  }

  public VideoIdSet(String vid, String cid, String lid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vid = vid;
    this.cid = cid;
    this.lid = lid;
  }

  @Override
  public Builder newBuilder() {
    // Copying the unknown fields as well keeps them when a caller edits one string and rebuilds.
    Builder builder = new Builder();
    builder.vid = vid;
    builder.cid = cid;
    builder.lid = lid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoIdSet)) return false;
    VideoIdSet o = (VideoIdSet) other;
    // Retained unknown bytes count toward equality along with the three strings; two null strings
    // compare equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vid, o.vid)
        && Internal.equals(cid, o.cid)
        && Internal.equals(lid, o.lid);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field, with 0 meaning not yet computed. With unknown-field hash u
    // and only vid set to "a" (hash 97), the result is u*37^3 + 97*37^2 = u*50,653 + 132,793,
    // wrapping on int overflow.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (vid != null ? vid.hashCode() : 0);
      result = result * 37 + (cid != null ? cid.hashCode() : 0);
      result = result * 37 + (lid != null ? lid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field gets a leading ", "; the helper is given the 0 to 2 range of the first
    // separator together with the prefix and the closing brace.
    if (vid != null) builder.append(", vid=").append(vid);
    if (cid != null) builder.append(", cid=").append(cid);
    if (lid != null) builder.append(", lid=").append(lid);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoIdSet{", '}');
  }

  public static final class Builder extends Message.Builder<VideoIdSet, Builder> {
    public String vid;

    public String cid;

    public String lid;

    public Builder() {
    }

    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    public Builder lid(String lid) {
      this.lid = lid;
      return this;
    }

    @Override
    public VideoIdSet build() {
      // Unknown fields gathered by the builder are passed into the new message.
      return new VideoIdSet(vid, cid, lid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoIdSet extends ProtoAdapter<VideoIdSet> {
    ProtoAdapter_VideoIdSet() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoIdSet.class);
    }

    @Override
    public int encodedSize(VideoIdSet value) {
      // Must agree with encode field for field, or a parent message's length prefix would not
      // match the bytes actually written.
      return (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0)
          + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cid) : 0)
          + (value.lid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.lid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoIdSet value) throws IOException {
      if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
      if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cid);
      if (value.lid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.lid);
      // Unknown data is written after the known fields so that it round-trips.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoIdSet decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag reports -1 at the end of this message; a repeated tag overwrites the
      // earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.vid(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            builder.cid(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.lid(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // Unrecognised tags are decoded by their wire type and kept as unknown fields.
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
    public VideoIdSet redact(VideoIdSet value) {
      // Redaction here only strips unknown fields; vid, cid and lid are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
