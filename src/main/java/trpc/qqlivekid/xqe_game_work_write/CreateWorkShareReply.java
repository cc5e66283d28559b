/*
 * Represents the reply to creating a work share as an immutable protobuf message with the Wire
 * runtime. It holds two strings and two nested messages and keeps unrecognised wire fields so that
 * re-encoding preserves them. The nested Builder collects values, and its build() is the only path
 * in this file that makes an instance from them. Its newBuilder() and the adapter's decode() and
 * redact() all go through a Builder. The static ADAPTER does sizing, encoding, decoding and
 * redaction, always using the same tag numbers 1, 2, 4 and 5.
 */
package trpc.qqlivekid.xqe_game_work_write;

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
 * 创建作品分享的回包
 */
public final class CreateWorkShareReply extends Message<CreateWorkShareReply, CreateWorkShareReply.Builder> {
  /**
   * Single shared adapter, also passed to the superclass by every constructor; it must stay in
   * step with the WireField tags declared below.
   */
  public static final ProtoAdapter<CreateWorkShareReply> ADAPTER = new ProtoAdapter_CreateWorkShareReply();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_XSHAREID = "";

  public static final String DEFAULT_SHARE_URL = "";

  /**
   * 分享id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xshareid;

  /**
   * 分享url
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String share_url;

  /**
   * Tag 3 is not declared, so a tag-3 field on input is kept as an unknown field, not dropped.
   */
  @WireField(
      tag = 4,
      adapter = "trpc.qqlivekid.xqe_game_work_write.ShareInfo#ADAPTER"
  )
  public final ShareInfo share_info;

  @WireField(
      tag = 5,
      adapter = "trpc.qqlivekid.xqe_game_work_write.ContestInfo#ADAPTER"
  )
  public final ContestInfo contest_info;

  public CreateWorkShareReply(String xshareid, String share_url, ShareInfo share_info,
      ContestInfo contest_info) {
    this(xshareid, share_url, share_info, contest_info, ByteString.EMPTY);
  }

  /**
   * Every field may be null, meaning "absent"; encoding skips null fields, and ByteString.EMPTY
   * from the shorter constructor means no unknown fields.
   */
  public CreateWorkShareReply(String xshareid, String share_url, ShareInfo share_info,
      ContestInfo contest_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.xshareid = xshareid;
    this.share_url = share_url;
    this.share_info = share_info;
    this.contest_info = contest_info;
  }

  /**
   * Copies field references and unknown bytes into a fresh Builder; the nested messages are
   * shared, not deep-copied.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xshareid = xshareid;
    builder.share_url = share_url;
    builder.share_info = share_info;
    builder.contest_info = contest_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Compares unknown fields as well, so two replies with equal known fields but different retained
   * bytes are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreateWorkShareReply)) return false;
    CreateWorkShareReply o = (CreateWorkShareReply) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(xshareid, o.xshareid)
        && Internal.equals(share_url, o.share_url)
        && Internal.equals(share_info, o.share_info)
        && Internal.equals(contest_info, o.contest_info);
  }

  /**
   * The hash is cached in the inherited hashCode field, with 0 meaning "not yet computed". With
   * all four fields null and unknown hash h, the result is h*37^4. A true result of 0 is
   * recomputed on each call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (xshareid != null ? xshareid.hashCode() : 0);
      result = result * 37 + (share_url != null ? share_url.hashCode() : 0);
      result = result * 37 + (share_info != null ? share_info.hashCode() : 0);
      result = result * 37 + (contest_info != null ? contest_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Appends only non-null fields, each with a leading separator. LogStringUtil then combines the
   * buffer, the type prefix and a closing brace into the final text.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (xshareid != null) builder.append(", xshareid=").append(xshareid);
    if (share_url != null) builder.append(", share_url=").append(share_url);
    if (share_info != null) builder.append(", share_info=").append(share_info);
    if (contest_info != null) builder.append(", contest_info=").append(contest_info);
    return LogStringUtil.replaceAndAppendChar(builder,0, 2, "CreateWorkShareReply{", '}');
  }

  public static final class Builder extends Message.Builder<CreateWorkShareReply, Builder> {
    public String xshareid;

    public String share_url;

    public ShareInfo share_info;

    public ContestInfo contest_info;

    public Builder() {
    }

    /**
     * 分享id
     */
    public Builder xshareid(String xshareid) {
      this.xshareid = xshareid;
      return this;
    }

    /**
     * 分享url
     */
    public Builder share_url(String share_url) {
      this.share_url = share_url;
      return this;
    }

    public Builder share_info(ShareInfo share_info) {
      this.share_info = share_info;
      return this;
    }

    public Builder contest_info(ContestInfo contest_info) {
      this.contest_info = contest_info;
      return this;
    }

    @Override
    public CreateWorkShareReply build() {
      // Unknown fields gathered through addUnknownField or addUnknownFields become the new
      // message's ByteString; null fields stay null.
      return new CreateWorkShareReply(xshareid, share_url, share_info, contest_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CreateWorkShareReply extends ProtoAdapter<CreateWorkShareReply> {
    ProtoAdapter_CreateWorkShareReply() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateWorkShareReply.class);
    }

    /**
     * Adds key, length and payload per present field. For example, xshareid "ab" gives one key
     * byte, one length byte and two bytes of text, 4 in all. The raw size of retained unknown
     * bytes is then added.
     */
    @Override
    public int encodedSize(CreateWorkShareReply value) {
      return (value.xshareid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xshareid) : 0)
          + (value.share_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.share_url) : 0)
          + (value.share_info != null ? ShareInfo.ADAPTER.encodedSizeWithTag(4, value.share_info) : 0)
          + (value.contest_info != null ? ContestInfo.ADAPTER.encodedSizeWithTag(5, value.contest_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateWorkShareReply value) throws IOException {
      // Known fields are written in ascending tag order, and retained unknown bytes are appended
      // last, after all known fields.
      if (value.xshareid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xshareid);
      if (value.share_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.share_url);
      if (value.share_info != null) ShareInfo.ADAPTER.encodeWithTag(writer, 4, value.share_info);
      if (value.contest_info != null) ContestInfo.ADAPTER.encodeWithTag(writer, 5, value.contest_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateWorkShareReply decode(ProtoReader reader) throws IOException {
      // Starts from an empty Builder; a field missing from the input stays null. If a tag repeats,
      // the later value replaces the earlier one.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.xshareid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.share_url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.share_info(ShareInfo.ADAPTER.decode(reader)); break;
          case 5: builder.contest_info(ContestInfo.ADAPTER.decode(reader)); break;
          // Any other tag is read by its wire encoding and kept on the builder, so encode() writes
          // it back after the known fields.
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
    public CreateWorkShareReply redact(CreateWorkShareReply value) {
      // Nested messages are redacted through their own adapters, and unknown fields are dropped.
      // The two strings are copied through unchanged.
      Builder builder = value.newBuilder();
      if (builder.share_info != null) builder.share_info = ShareInfo.ADAPTER.redact(builder.share_info);
      if (builder.contest_info != null) builder.contest_info = ContestInfo.ADAPTER.redact(builder.contest_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
