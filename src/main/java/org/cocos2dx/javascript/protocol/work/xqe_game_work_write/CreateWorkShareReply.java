/*
 * Holds a reply made of a share id, a share URL, and nested ShareInfo and ContestInfo messages,
 * and turns it into protobuf bytes and back. The fields use tags 1, 2, 4 and 5, and decode's
 * switch names only these, so a field arriving under tag 3 or any other number goes into the
 * unknown-field store. encode then writes that store back out after the named fields. Each nested
 * message is sized, encoded, decoded and redacted by its own ADAPTER. Instances are immutable, so
 * any changed copy has to come from a Builder.
 */
package org.cocos2dx.javascript.protocol.work.xqe_game_work_write;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CreateWorkShareReply extends Message<CreateWorkShareReply, CreateWorkShareReply.Builder> {
  /**
   * Created once when the class loads and passed to Message by the constructor, so all instances
   * share this one codec.
   */
  public static final ProtoAdapter<CreateWorkShareReply> ADAPTER = new ProtoAdapter_CreateWorkShareReply();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_XSHAREID = "";

  public static final String DEFAULT_SHARE_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xshareid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String share_url;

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
   * No field is checked, so any of the four may be null. Every method below treats a null field as
   * absent rather than failing.
   */
  public CreateWorkShareReply(String xshareid, String share_url, ShareInfo share_info,
      ContestInfo contest_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.xshareid = xshareid;
    this.share_url = share_url;
    this.share_info = share_info;
    this.contest_info = contest_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xshareid = xshareid;
    builder.share_url = share_url;
    builder.share_info = share_info;
    builder.contest_info = contest_info;
    // Copying the unknown fields means newBuilder().build() gives back a reply equal to this one,
    // including the extra bytes it kept.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreateWorkShareReply)) return false;
    CreateWorkShareReply o = (CreateWorkShareReply) other;
    // Unknown fields count toward equality, so two replies with the same named fields but
    // different kept extra bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(xshareid, o.xshareid)
        && Internal.equals(share_url, o.share_url)
        && Internal.equals(share_info, o.share_info)
        && Internal.equals(contest_info, o.contest_info);
  }

  @Override
  public int hashCode() {
    // A value of 0 means no hash is cached yet, so the hash is computed once and stored. A hash
    // that really equals 0 is recomputed on every call. The cache works only because all fields
    // are final.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (xshareid != null ? xshareid.hashCode() : 0);
      result = result * 37 + (share_url != null ? share_url.hashCode() : 0);
      result = result * 37 + (share_info != null ? share_info.hashCode() : 0);
      result = result * 37 + (contest_info != null ? contest_info.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (xshareid != null) builder.append(", xshareid=").append(xshareid);
    if (share_url != null) builder.append(", share_url=").append(share_url);
    if (share_info != null) builder.append(", share_info=").append(share_info);
    if (contest_info != null) builder.append(", contest_info=").append(contest_info);
    // Each present field adds a leading ", ", and replace swaps the first two characters for the
    // class name. With only share_url "u" set, the result is CreateWorkShareReply{share_url=u}.
    // With no fields set, the result is CreateWorkShareReply{}.
    return builder.replace(0, 2, "CreateWorkShareReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CreateWorkShareReply, Builder> {
    public String xshareid;

    public String share_url;

    public ShareInfo share_info;

    public ContestInfo contest_info;

    public Builder() {
    }

    public Builder xshareid(String xshareid) {
      this.xshareid = xshareid;
      return this;
    }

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
      // build does no validation; it passes whatever the setters stored, nulls included, together
      // with the unknown fields collected so far.
      return new CreateWorkShareReply(xshareid, share_url, share_info, contest_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CreateWorkShareReply extends ProtoAdapter<CreateWorkShareReply> {
    ProtoAdapter_CreateWorkShareReply() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateWorkShareReply.class);
    }

    @Override
    public int encodedSize(CreateWorkShareReply value) {
      // Each null field adds 0. The key for each of tags 1, 2, 4 and 5 fits in one byte, since for
      // tag 5 (5<<3)|2 gives 42, which is below 128. Each nested message adds a length prefix plus
      // its own encoded size, as reported by its ADAPTER.
      return (value.xshareid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xshareid) : 0)
          + (value.share_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.share_url) : 0)
          + (value.share_info != null ? ShareInfo.ADAPTER.encodedSizeWithTag(4, value.share_info) : 0)
          + (value.contest_info != null ? ContestInfo.ADAPTER.encodedSizeWithTag(5, value.contest_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateWorkShareReply value) throws IOException {
      // Fields are written in tag order, and the sizes above must add up to exactly what these
      // four lines and writeBytes write.
      if (value.xshareid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xshareid);
      if (value.share_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.share_url);
      if (value.share_info != null) ShareInfo.ADAPTER.encodeWithTag(writer, 4, value.share_info);
      if (value.contest_info != null) ContestInfo.ADAPTER.encodeWithTag(writer, 5, value.contest_info);
      // Unknown fields always come last, so their bytes are kept but their original position among
      // the named fields is not.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateWorkShareReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the message's end. A repeated tag keeps only its
      // last value, because each setter replaces the previous one rather than merging into it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.xshareid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.share_url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.share_info(ShareInfo.ADAPTER.decode(reader)); break;
          case 5: builder.contest_info(ContestInfo.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The value is read with its own wire encoding so the reader moves past it, then kept
            // so encode can write it back out.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must come back here so the reader returns to the enclosing
      // message's limits.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CreateWorkShareReply redact(CreateWorkShareReply value) {
      Builder builder = value.newBuilder();
      // Only the two nested messages are passed to their own redact. xshareid and share_url are
      // copied unchanged, and unknown fields are cleared because their contents cannot be
      // inspected here.
      if (builder.share_info != null) builder.share_info = ShareInfo.ADAPTER.redact(builder.share_info);
      if (builder.contest_info != null) builder.contest_info = ContestInfo.ADAPTER.redact(builder.contest_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
