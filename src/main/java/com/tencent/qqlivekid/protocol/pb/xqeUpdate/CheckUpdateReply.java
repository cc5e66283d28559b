/*
 * Holds the reply to an update check as an immutable Wire protobuf message with seven optional
 * fields, tags 1 to 7, plus raw bytes for any unrecognised tags. Instances come either from the
 * mutable Builder or from ProtoAdapter_CheckUpdateReply.decode, which feeds each tag it reads into
 * a Builder and then calls build. The shared ADAPTER sizes, writes, reads and redacts instances,
 * and is handed to the Message superclass so each message can serialise itself. A null field means
 * the field is absent, and it is left off the wire.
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

public final class CheckUpdateReply extends Message<CheckUpdateReply, CheckUpdateReply.Builder> {
  /**
   * Passed to every instance through super(ADAPTER, ...). Its encodedSize and encode must include
   * exactly the same fields, so the computed size matches the bytes actually written.
   */
  public static final ProtoAdapter<CheckUpdateReply> ADAPTER = new ProtoAdapter_CheckUpdateReply();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants hold proto default values, but decode does not apply them. A field
   * missing from the input stays null rather than taking these values.
   */
  public static final Boolean DEFAULT_NEED_UPDATE = false;

  public static final Integer DEFAULT_UPDATE_TYPE = 0;

  public static final String DEFAULT_TIPS = "";

  public static final Long DEFAULT_TIPS_INTERVAL = 0L;

  public static final String DEFAULT_VERSION = "";

  public static final String DEFAULT_DOWNLOAD_URL = "";

  public static final String DEFAULT_MD5 = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean need_update;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer update_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tips;

  /**
   * Written as an INT64 varint, so a negative value takes ten bytes on the wire.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long tips_interval;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String version;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String download_url;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String md5;

  public CheckUpdateReply(Boolean need_update, Integer update_type, String tips, Long tips_interval, String version, String download_url, String md5) {
    // Starts with no unknown fields. equals therefore treats the result like a decoded reply that
    // carried only known tags.
    this(need_update, update_type, tips, tips_interval, version, download_url, md5, ByteString.EMPTY);
  }

  public CheckUpdateReply(Boolean need_update, Integer update_type, String tips, Long tips_interval, String version, String download_url, String md5, ByteString unknownFields) {
    // The adapter and unknown bytes go to Message first. The known fields are then stored as
    // given, with no null checks.
    super(ADAPTER, unknownFields);
    this.need_update = need_update;
    this.update_type = update_type;
    this.tips = tips;
    this.tips_interval = tips_interval;
    this.version = version;
    this.download_url = download_url;
    this.md5 = md5;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes into a fresh Builder. Editing that builder and
    // calling build yields a new reply and leaves this one unchanged.
    Builder builder = new Builder();
    builder.need_update = need_update;
    builder.update_type = update_type;
    builder.tips = tips;
    builder.tips_interval = tips_interval;
    builder.version = version;
    builder.download_url = download_url;
    builder.md5 = md5;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CheckUpdateReply)) return false;
    CheckUpdateReply o = (CheckUpdateReply) other;
    // Unknown fields take part in equality, so two replies with identical known fields differ if
    // one carried an extra unrecognised tag. Internal.equals counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(need_update, o.need_update)
        && Internal.equals(update_type, o.update_type)
        && Internal.equals(tips, o.tips)
        && Internal.equals(tips_interval, o.tips_interval)
        && Internal.equals(version, o.version)
        && Internal.equals(download_url, o.download_url)
        && Internal.equals(md5, o.md5);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. Each
    // step multiplies by 37 and adds the next field's hash, with null counting as 0. For example,
    // need_update true adds Boolean.TRUE.hashCode(), 1231, right after the first multiply.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (need_update != null ? need_update.hashCode() : 0);
      result = result * 37 + (update_type != null ? update_type.hashCode() : 0);
      result = result * 37 + (tips != null ? tips.hashCode() : 0);
      result = result * 37 + (tips_interval != null ? tips_interval.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (download_url != null ? download_url.hashCode() : 0);
      result = result * 37 + (md5 != null ? md5.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are listed, each prefixed by a comma and space. The call below receives
    // the class-name prefix, the range 0 to 2 covering the first entry's leading separator, and
    // the closing brace.
    if (need_update != null) builder.append(", need_update=").append(need_update);
    if (update_type != null) builder.append(", update_type=").append(update_type);
    if (tips != null) builder.append(", tips=").append(tips);
    if (tips_interval != null) builder.append(", tips_interval=").append(tips_interval);
    if (version != null) builder.append(", version=").append(version);
    if (download_url != null) builder.append(", download_url=").append(download_url);
    if (md5 != null) builder.append(", md5=").append(md5);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CheckUpdateReply{", '}');
  }

  /**
   * Mutable with public fields, and each setter returns this so calls can be chained. decode
   * stores unknown tags here through addUnknownField, and build folds them into the reply.
   */
  public static final class Builder extends Message.Builder<CheckUpdateReply, Builder> {
    public Boolean need_update;

    public Integer update_type;

    public String tips;

    public Long tips_interval;

    public String version;

    public String download_url;

    public String md5;

    public Builder() {
    }

    public Builder need_update(Boolean need_update) {
      this.need_update = need_update;
      return this;
    }

    public Builder update_type(Integer update_type) {
      this.update_type = update_type;
      return this;
    }

    public Builder tips(String tips) {
      this.tips = tips;
      return this;
    }

    public Builder tips_interval(Long tips_interval) {
      this.tips_interval = tips_interval;
      return this;
    }

    public Builder version(String version) {
      this.version = version;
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

    @Override
    public CheckUpdateReply build() {
      // buildUnknownFields turns the collected unknown tags into the byte string the reply keeps.
      // Unset fields pass through as null.
      return new CheckUpdateReply(need_update, update_type, tips, tips_interval, version, download_url, md5, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CheckUpdateReply extends ProtoAdapter<CheckUpdateReply> {
    ProtoAdapter_CheckUpdateReply() {
      // LENGTH_DELIMITED because a message embedded in another is written as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, CheckUpdateReply.class);
    }

    @Override
    public int encodedSize(CheckUpdateReply value) {
      // Adds the tagged size of each non-null field plus the raw unknown bytes. For example,
      // need_update true costs 2 bytes: one key byte for tag 1 and one varint byte for the value.
      return (value.need_update != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.need_update) : 0)
          + (value.update_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.update_type) : 0)
          + (value.tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.tips) : 0)
          + (value.tips_interval != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.tips_interval) : 0)
          + (value.version != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.version) : 0)
          + (value.download_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.download_url) : 0)
          + (value.md5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.md5) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CheckUpdateReply value) throws IOException {
      // Fields are written in tag order, then the unknown bytes are appended unchanged. A reply
      // that is decoded and re-encoded therefore keeps tags this class does not know.
      if (value.need_update != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.need_update);
      if (value.update_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.update_type);
      if (value.tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.tips);
      if (value.tips_interval != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.tips_interval);
      if (value.version != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.version);
      if (value.download_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.download_url);
      if (value.md5 != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.md5);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CheckUpdateReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // endMessage checks the token from beginMessage, so the loop must consume the whole body
      // first. nextTag returns -1 at the end of it.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the later value wins, because each setter simply assigns.
          case 1: builder.need_update(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.update_type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.tips(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.tips_interval(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.version(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.download_url(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.md5(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unknown tag is read with the raw adapter for its wire encoding and stored rather
            // than skipped, so encode can write it back.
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
    public CheckUpdateReply redact(CheckUpdateReply value) {
      // No field is marked redacted, so redaction here only drops the unknown fields and keeps
      // every known value.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
