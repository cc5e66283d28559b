/*
 * Immutable protobuf message for a work item: an id, a title and a cover URL, each an optional
 * string on tags 1 to 3. The nested adapter decodes bytes into a Builder and then into an
 * instance, and encodes an instance back to bytes. newBuilder copies an instance back into a
 * builder for edits. Bytes under tags the adapter does not know are kept as unknown fields, so
 * they survive a decode-encode round trip and count in equality and hashing.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_game_work_read;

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
 * 作品信息
 */

public final class XitemInfo extends Message<XitemInfo, XitemInfo.Builder> {

  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<XitemInfo> ADAPTER = new ProtoAdapter_XitemInfo();

  /**
   * Decode never applies these defaults. A field absent from the input stays null and is skipped
   * on encode.
   */
  public static final String DEFAULT_XITEMID = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_COVER_URL = "";

  /**
   * 作品id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xitemid;

  /**
   * 作品标题
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 作品封面
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cover_url;

  public XitemInfo(String xitemid, String title, String cover_url) {
    // Starts with no unknown fields, so encoding yields only the three known fields.
    this(xitemid, title, cover_url, ByteString.EMPTY);
  }

  public XitemInfo(String xitemid, String title, String cover_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.xitemid = xitemid;
    this.title = title;
    this.cover_url = cover_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xitemid = xitemid;
    builder.title = title;
    builder.cover_url = cover_url;
    // Copies the unknown fields too, so an edited copy still re-emits data from tags this class
    // does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof XitemInfo)) return false;
    XitemInfo o = (XitemInfo) other;
    // Unknown fields count, so equal known values with different extra tags compare unequal. Two
    // null values compare equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(xitemid, o.xitemid)
        && Internal.equals(title, o.title)
        && Internal.equals(cover_url, o.cover_url);
  }

  @Override
  public int hashCode() {
    // Caches the result in the inherited hashCode field, where 0 means not yet computed. A hash
    // that really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (xitemid != null ? xitemid.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (cover_url != null ? cover_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each non-null field gets a leading comma and space. The call below receives that
    // two-character span at offset 0, along with the class prefix and the closing brace.
    if (xitemid != null) builder.append(", xitemid=").append(xitemid);
    if (title != null) builder.append(", title=").append(title);
    if (cover_url != null) builder.append(", cover_url=").append(cover_url);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "XitemInfo{", '}');
  }

  public static final class Builder extends Message.Builder<XitemInfo, Builder> {
    public String xitemid;

    public String title;

    public String cover_url;

    public Builder() {
    }

    /**
     * 作品id
     */
    public Builder xitemid(String xitemid) {
      this.xitemid = xitemid;
      return this;
    }

    /**
     * 作品标题
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 作品封面
     */
    public Builder cover_url(String cover_url) {
      this.cover_url = cover_url;
      return this;
    }

    @Override
    public XitemInfo build() {
      // Fields left unset stay null rather than taking the DEFAULT values.
      return new XitemInfo(xitemid, title, cover_url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_XitemInfo extends ProtoAdapter<XitemInfo> {
    ProtoAdapter_XitemInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, XitemInfo.class);
    }

    @Override
    public int encodedSize(XitemInfo value) {
      // Must match encode byte for byte, and a null field adds nothing. Example: xitemid "abc"
      // alone costs one key byte, one length byte and three bytes, 5 in all.
      return (value.xitemid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xitemid) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.cover_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.cover_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, XitemInfo value) throws IOException {
      if (value.xitemid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xitemid);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.cover_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cover_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public XitemInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If a tag repeats, the setter overwrites it,
      // so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.xitemid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.cover_url(ProtoAdapter.STRING.decode(reader)); break;
          // Peeks the wire type to read the raw value and stores it on the builder instead of
          // dropping it.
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
    public XitemInfo redact(XitemInfo value) {
      // Removes only the unknown fields. No field is marked redacted, so all three known values
      // remain.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
