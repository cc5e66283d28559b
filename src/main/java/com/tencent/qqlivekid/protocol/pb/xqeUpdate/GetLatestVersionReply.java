/*
 * Defines the reply message for a latest-version query, with five optional fields (version name,
 * download URL, md5, tips text and tips interval), and its Wire protobuf adapter. Decoding builds
 * an instance field by field through the Builder, and encoding writes the non-null fields in tag
 * order. Any tags this class does not know are kept in unknownFields and written back out, so a
 * decode/encode round trip keeps them. A null field means the tag was absent on the wire, and
 * encoding skips it, so absence survives a round trip.
 */
package com.tencent.qqlivekid.protocol.pb.xqeUpdate;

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

public final class GetLatestVersionReply extends Message<GetLatestVersionReply, GetLatestVersionReply.Builder> {
  /**
   * Single shared adapter, passed to the superclass by every constructor, so encode, decode and
   * redact on any instance go through ProtoAdapter_GetLatestVersionReply.
   */
  public static final ProtoAdapter<GetLatestVersionReply> ADAPTER = new ProtoAdapter_GetLatestVersionReply();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants are read by the adapter here: decode leaves a missing field
   * null rather than filling in these values.
   */
  public static final String DEFAULT_VERSION_NAME = "";

  public static final String DEFAULT_DOWNLOAD_URL = "";

  public static final String DEFAULT_MD5 = "";

  public static final String DEFAULT_TIPS = "";

  public static final Integer DEFAULT_TIPS_INTERVAL = 0;

  /**
   * Each tag number here must match the one used in encodedSize, encode and the decode switch, or
   * fields would be read into the wrong slot.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String version_name;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String download_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String md5;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tips;

  /**
   * Encoded as a protobuf int32 varint, so a negative value takes ten bytes on the wire while
   * small positives take one.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer tips_interval;

  public GetLatestVersionReply(String version_name, String download_url, String md5, String tips, Integer tips_interval) {
    this(version_name, download_url, md5, tips, tips_interval, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags outside 1 to 5, and encode appends them after the
   * known fields.
   */
  public GetLatestVersionReply(String version_name, String download_url, String md5, String tips, Integer tips_interval, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.version_name = version_name;
    this.download_url = download_url;
    this.md5 = md5;
    this.tips = tips;
    this.tips_interval = tips_interval;
  }

  /**
   * Copies every field plus the unknown bytes, so build() on the result gives an instance equal to
   * this one until a setter is called.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.version_name = version_name;
    builder.download_url = download_url;
    builder.md5 = md5;
    builder.tips = tips;
    builder.tips_interval = tips_interval;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Compares the unknown bytes as well, so two replies with the same five fields but different
   * extra tags are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetLatestVersionReply)) return false;
    GetLatestVersionReply o = (GetLatestVersionReply) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(version_name, o.version_name)
        && Internal.equals(download_url, o.download_url)
        && Internal.equals(md5, o.md5)
        && Internal.equals(tips, o.tips)
        && Internal.equals(tips_interval, o.tips_interval);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result; 0 means not yet computed, so a hash that
    // truly comes out as 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (version_name != null ? version_name.hashCode() : 0);
      result = result * 37 + (download_url != null ? download_url.hashCode() : 0);
      result = result * 37 + (md5 != null ? md5.hashCode() : 0);
      result = result * 37 + (tips != null ? tips.hashCode() : 0);
      result = result * 37 + (tips_interval != null ? tips_interval.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Null fields are left out of the output, so a fully empty reply shows only the class prefix and
   * closing brace.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (version_name != null) builder.append(", version_name=").append(version_name);
    if (download_url != null) builder.append(", download_url=").append(download_url);
    if (md5 != null) builder.append(", md5=").append(md5);
    if (tips != null) builder.append(", tips=").append(tips);
    if (tips_interval != null) builder.append(", tips_interval=").append(tips_interval);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetLatestVersionReply{", '}');
  }

  /**
   * Mutable and unvalidated: build() accepts any mix of nulls, including all five.
   */
  public static final class Builder extends Message.Builder<GetLatestVersionReply, Builder> {
    public String version_name;

    public String download_url;

    public String md5;

    public String tips;

    public Integer tips_interval;

    public Builder() {
    }

    public Builder version_name(String version_name) {
      this.version_name = version_name;
      return this;
    }

    public Builder download_url(String download_url) {
      this.download_url = download_url;
      return this;
    }

    public Builder md5(String md5) {
      this.md5 = md5;
      return this;
    }

    public Builder tips(String tips) {
      this.tips = tips;
      return this;
    }

    public Builder tips_interval(Integer tips_interval) {
      this.tips_interval = tips_interval;
      return this;
    }

    @Override
    public GetLatestVersionReply build() {
      return new GetLatestVersionReply(version_name, download_url, md5, tips, tips_interval, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetLatestVersionReply extends ProtoAdapter<GetLatestVersionReply> {
    ProtoAdapter_GetLatestVersionReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetLatestVersionReply.class);
    }

    @Override
    public int encodedSize(GetLatestVersionReply value) {
      // Must equal the byte count encode writes. For example, version_name "1.2" costs 5 bytes:
      // one key byte for tag 1, one length byte, three UTF-8 bytes.
      return (value.version_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.version_name) : 0)
          + (value.download_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.download_url) : 0)
          + (value.md5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.md5) : 0)
          + (value.tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.tips) : 0)
          + (value.tips_interval != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.tips_interval) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetLatestVersionReply value) throws IOException {
      if (value.version_name != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version_name);
      }
      if (value.download_url != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.download_url);
      }
      if (value.md5 != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.md5);
      }
      if (value.tips != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.tips);
      }
      if (value.tips_interval != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.tips_interval);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetLatestVersionReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage has to be handed back to endMessage once the loop finishes,
      // which closes this message's bounds in the reader.
      long token = reader.beginMessage();
      // nextTag returns -1 when the message's bytes run out, ending the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each setter overwrites the value before it, so if a tag repeats on the wire the last
          // occurrence wins.
          case 1: builder.version_name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.download_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.md5(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.tips(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.tips_interval(ProtoAdapter.INT32.decode(reader)); break;
          // Unrecognised tags are decoded with the raw adapter for their wire type and kept,
          // rather than dropped, so they are re-encoded later.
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
    public GetLatestVersionReply redact(GetLatestVersionReply value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
