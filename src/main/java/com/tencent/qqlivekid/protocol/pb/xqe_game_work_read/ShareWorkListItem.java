/*
 * Represents one shared work-report entry as an immutable protobuf message with five optional
 * fields: two strings and three nested messages, and any of them may be null. Callers fill the
 * nested Builder, whose build passes the set values and any collected unknown fields to the full
 * constructor. The static ADAPTER sizes, encodes, decodes and redacts instances. Decode fills a
 * Builder tag by tag and keeps unrecognised tags, so re-encoding writes them back after the known
 * fields.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_game_work_read;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ShareWorkListItem extends Message<ShareWorkListItem, ShareWorkListItem.Builder> {
  /**
   * Every constructor hands this adapter to the superclass. The size, encode, decode and redact
   * paths for this type all go through it.
   */
  public static final ProtoAdapter<ShareWorkListItem> ADAPTER = new ProtoAdapter_ShareWorkListItem();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_XSHAREID = "";

  public static final String DEFAULT_XSHARE_URL = "";

  /**
   * Each tag number here must match the number used for the same field in encodedSize, encode and
   * decode; a null value means the field is absent on the wire.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xshareid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xshare_url;

  @WireField(
      tag = 3,
      adapter = "trpc.qqlivekid.xqe_game_work_read.WorkInfo#ADAPTER"
  )
  public final WorkInfo work_info;

  @WireField(
      tag = 4,
      adapter = "trpc.qqlivekid.xqe_game_work_read.XitemInfo#ADAPTER"
  )
  public final XitemInfo xitem_info;

  @WireField(
      tag = 5,
      adapter = "trpc.qqlivekid.xqe_game_work_read.ContestInfo#ADAPTER"
  )
  public final ContestInfo contest_info;

  public ShareWorkListItem(String xshareid, String xshare_url, WorkInfo work_info,
      XitemInfo xitem_info, ContestInfo contest_info) {
    // For callers with no extra wire data: delegates with ByteString.EMPTY, so unknownFields() is
    // never null.
    this(xshareid, xshare_url, work_info, xitem_info, contest_info, ByteString.EMPTY);
  }

  public ShareWorkListItem(String xshareid, String xshare_url, WorkInfo work_info,
      XitemInfo xitem_info, ContestInfo contest_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.xshareid = xshareid;
    this.xshare_url = xshare_url;
    this.work_info = work_info;
    this.xitem_info = xitem_info;
    this.contest_info = contest_info;
  }

  @Override
  public Builder newBuilder() {
    // Copies field references, so the builder shares the nested messages. It also carries over
    // unknown fields, so a message rebuilt from it re-encodes that extra data.
    Builder builder = new Builder();
    builder.xshareid = xshareid;
    builder.xshare_url = xshare_url;
    builder.work_info = work_info;
    builder.xitem_info = xitem_info;
    builder.contest_info = contest_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ShareWorkListItem)) return false;
    ShareWorkListItem o = (ShareWorkListItem) other;
    // Unknown fields take part in equality, so two items with equal known fields still differ if
    // only one carries extra wire data. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(xshareid, o.xshareid)
        && Internal.equals(xshare_url, o.xshare_url)
        && Internal.equals(work_info, o.work_info)
        && Internal.equals(xitem_info, o.xitem_info)
        && Internal.equals(contest_info, o.contest_info);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with zero meaning not yet computed. Each
    // step multiplies by 37 and adds the next field's hash, counting null as 0. With only xshareid
    // set (hash s) and unknown-field hash h, the result is (h*37 + s)*37^4.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (xshareid != null ? xshareid.hashCode() : 0);
      result = result * 37 + (xshare_url != null ? xshare_url.hashCode() : 0);
      result = result * 37 + (work_info != null ? work_info.hashCode() : 0);
      result = result * 37 + (xitem_info != null ? xitem_info.hashCode() : 0);
      result = result * 37 + (contest_info != null ? contest_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is prefixed with ", ", and the first two characters are then swapped for
    // the type name and brace. With no field set, replace clamps its end to the empty buffer and
    // the result is "ShareWorkListItem{}".
    if (xshareid != null) builder.append(", xshareid=").append(xshareid);
    if (xshare_url != null) builder.append(", xshare_url=").append(xshare_url);
    if (work_info != null) builder.append(", work_info=").append(work_info);
    if (xitem_info != null) builder.append(", xitem_info=").append(xitem_info);
    if (contest_info != null) builder.append(", contest_info=").append(contest_info);
    return builder.replace(0, 2, "ShareWorkListItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ShareWorkListItem, Builder> {
    /**
     * Public and unchecked: build accepts any mix of nulls, including all five.
     */
    public String xshareid;

    public String xshare_url;

    public WorkInfo work_info;

    public XitemInfo xitem_info;

    public ContestInfo contest_info;

    public Builder() {
    }

    public Builder xshareid(String xshareid) {
      this.xshareid = xshareid;
      return this;
    }

    public Builder xshare_url(String xshare_url) {
      this.xshare_url = xshare_url;
      return this;
    }

    public Builder work_info(WorkInfo work_info) {
      this.work_info = work_info;
      return this;
    }

    public Builder xitem_info(XitemInfo xitem_info) {
      this.xitem_info = xitem_info;
      return this;
    }

    public Builder contest_info(ContestInfo contest_info) {
      this.contest_info = contest_info;
      return this;
    }

    @Override
    public ShareWorkListItem build() {
      // Unknown fields collected by decode or addUnknownFields go into the new message here;
      // otherwise they would be lost.
      return new ShareWorkListItem(xshareid, xshare_url, work_info, xitem_info, contest_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ShareWorkListItem extends ProtoAdapter<ShareWorkListItem> {
    ProtoAdapter_ShareWorkListItem() {
      // LENGTH_DELIMITED makes an embedded instance get written as a length-prefixed nested
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, ShareWorkListItem.class);
    }

    @Override
    public int encodedSize(ShareWorkListItem value) {
      // Must total exactly the bytes that encode writes, since the length prefix of an embedded
      // instance is taken from this size. Absent fields add nothing, and unknown fields add their
      // raw byte count.
      return (value.xshareid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xshareid) : 0)
          + (value.xshare_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.xshare_url) : 0)
          + (value.work_info != null ? WorkInfo.ADAPTER.encodedSizeWithTag(3, value.work_info) : 0)
          + (value.xitem_info != null ? XitemInfo.ADAPTER.encodedSizeWithTag(4, value.xitem_info) : 0)
          + (value.contest_info != null ? ContestInfo.ADAPTER.encodedSizeWithTag(5, value.contest_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ShareWorkListItem value) throws IOException {
      // Writes known fields in tag order 1 to 5, skipping nulls, then appends the unknown bytes
      // verbatim.
      if (value.xshareid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xshareid);
      if (value.xshare_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.xshare_url);
      if (value.work_info != null) WorkInfo.ADAPTER.encodeWithTag(writer, 3, value.work_info);
      if (value.xitem_info != null) XitemInfo.ADAPTER.encodeWithTag(writer, 4, value.xitem_info);
      if (value.contest_info != null) ContestInfo.ADAPTER.encodeWithTag(writer, 5, value.contest_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ShareWorkListItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token brackets this message's bytes, and nextTag returns -1 at its end, so a nested
      // read stops at its own boundary.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each setter overwrites, so if a tag appears twice the later value replaces the earlier
          // one, nested messages included.
          case 1: builder.xshareid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.xshare_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.work_info(WorkInfo.ADAPTER.decode(reader)); break;
          case 4: builder.xitem_info(XitemInfo.ADAPTER.decode(reader)); break;
          case 5: builder.contest_info(ContestInfo.ADAPTER.decode(reader)); break;
          default: {
            // Reads an unrecognised field with the raw adapter for its wire type and keeps it, so
            // the data survives a decode and encode round trip.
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
    public ShareWorkListItem redact(ShareWorkListItem value) {
      // Redacts each nested message through its own adapter and leaves both strings as they are.
      // Unknown fields are dropped because their contents cannot be inspected.
      Builder builder = value.newBuilder();
      if (builder.work_info != null) builder.work_info = WorkInfo.ADAPTER.redact(builder.work_info);
      if (builder.xitem_info != null) builder.xitem_info = XitemInfo.ADAPTER.redact(builder.xitem_info);
      if (builder.contest_info != null) builder.contest_info = ContestInfo.ADAPTER.redact(builder.contest_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
