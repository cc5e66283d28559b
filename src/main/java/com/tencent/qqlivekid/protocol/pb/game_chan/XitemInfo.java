/*
 * Wire protobuf message describing one item: an id, a title, a pay status, a cover image URL and a
 * GameType, under tags 1 to 5. Every field may be null, and a null field is neither written nor
 * counted in the encoded size. The immutable message is edited through newBuilder() and
 * Builder.build(). The nested adapter encodes, decodes and redacts it, keeping unrecognised fields
 * and unknown GameType numbers as raw unknown data so they survive a round trip.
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

public final class XitemInfo extends Message<XitemInfo, XitemInfo.Builder> {
  public static final ProtoAdapter<XitemInfo> ADAPTER = new ProtoAdapter_XitemInfo();

  /**
   * The DEFAULT_ values are not applied by the constructor, builder or decoder; an unset field
   * stays null rather than taking its default.
   */
  public static final Integer DEFAULT_PAY_STATUS = 0;

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_XITEMID = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_COVER_IMAGE_URL = "";

  public static final GameType DEFAULT_GAME_TYPE = GameType.GameTypeUniversal;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xitemid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pay_status;

  /**
   * 封面图
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cover_image_url;

  /**
   * 游戏类型
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlivekid.protocol.pb.game_chan.GameType#ADAPTER"
  )
  public final GameType game_type;

  public XitemInfo(String xitemid, String title, Integer pay_status, String cover_image_url,
      GameType game_type) {
    this(xitemid, title, pay_status, cover_image_url, game_type, ByteString.EMPTY);
  }

  public XitemInfo(String xitemid, String title, Integer pay_status, String cover_image_url,
      GameType game_type, ByteString unknownFields) {
    // Fields are stored as given with no null checks, since null marks an absent field.
    super(ADAPTER, unknownFields);
    this.xitemid = xitemid;
    this.title = title;
    this.pay_status = pay_status;
    this.cover_image_url = cover_image_url;
    this.game_type = game_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xitemid = xitemid;
    builder.title = title;
    builder.pay_status = pay_status;
    builder.cover_image_url = cover_image_url;
    builder.game_type = game_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof XitemInfo)) return false;
    XitemInfo o = (XitemInfo) other;
    // Internal.equals treats two nulls as equal, so an unset field matches only another unset
    // field.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(xitemid, o.xitemid)
        && Internal.equals(title, o.title)
        && Internal.equals(pay_status, o.pay_status)
        && Internal.equals(cover_image_url, o.cover_image_url)
        && Internal.equals(game_type, o.game_type);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field. Each null field adds 0 to the running total before
    // the next multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (xitemid != null ? xitemid.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (pay_status != null ? pay_status.hashCode() : 0);
      result = result * 37 + (cover_image_url != null ? cover_image_url.hashCode() : 0);
      result = result * 37 + (game_type != null ? game_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (xitemid != null) builder.append(", xitemid=").append(xitemid);
    if (title != null) builder.append(", title=").append(title);
    if (pay_status != null) builder.append(", pay_status=").append(pay_status);
    if (cover_image_url != null) builder.append(", cover_image_url=").append(cover_image_url);
    if (game_type != null) builder.append(", game_type=").append(game_type);
    // The first ", " is replaced by the class prefix; with every field null the result is
    // "XitemInfo{}".
    return builder.replace(0, 2, "XitemInfo{").append('}').toString();
  }

  /**
   * Public fields let callers set values directly. The setters only assign and return the builder
   * for chaining, and build() passes everything plus the collected unknown fields to the
   * constructor.
   */
  public static final class Builder extends Message.Builder<XitemInfo, Builder> {
    public String xitemid;

    public String title;

    public Integer pay_status;

    public String cover_image_url;

    public GameType game_type;

    public Builder() {
    }

    public Builder xitemid(String xitemid) {
      this.xitemid = xitemid;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder pay_status(Integer pay_status) {
      this.pay_status = pay_status;
      return this;
    }

    /**
     * 封面图
     */
    public Builder cover_image_url(String cover_image_url) {
      this.cover_image_url = cover_image_url;
      return this;
    }

    /**
     * 游戏类型
     */
    public Builder game_type(GameType game_type) {
      this.game_type = game_type;
      return this;
    }

    @Override
    public XitemInfo build() {
      return new XitemInfo(xitemid, title, pay_status, cover_image_url, game_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_XitemInfo extends ProtoAdapter<XitemInfo> {
    ProtoAdapter_XitemInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, XitemInfo.class);
    }

    @Override
    public int encodedSize(XitemInfo value) {
      // Only non-null fields count. For example, title "ab" adds 4 bytes: 1 tag byte, 1 length
      // byte and 2 UTF-8 bytes. pay_status 0 still adds 2 bytes because it is non-null, not
      // because it differs from the default.
      return (value.xitemid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xitemid) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.pay_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pay_status) : 0)
          + (value.cover_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.cover_image_url) : 0)
          + (value.game_type != null ? GameType.ADAPTER.encodedSizeWithTag(5, value.game_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, XitemInfo value) throws IOException {
      // Fields go out in tag order, skipping nulls, then the saved unknown bytes; the byte count
      // must equal encodedSize.
      if (value.xitemid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xitemid);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.pay_status != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pay_status);
      if (value.cover_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.cover_image_url);
      if (value.game_type != null) GameType.ADAPTER.encodeWithTag(writer, 5, value.game_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public XitemInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that occurs more than once overwrites the builder field, so the last value read
          // wins.
          case 1: builder.xitemid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.pay_status(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.cover_image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: {
            try {
              builder.game_type(GameType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no GameType constant is kept as a varint unknown field under tag 5,
              // leaving game_type null, so encoding the message writes the number back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are read raw for their wire type and stored as unknown fields.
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
      Builder builder = value.newBuilder();
      // Only the unknown fields are removed; all five declared fields are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
