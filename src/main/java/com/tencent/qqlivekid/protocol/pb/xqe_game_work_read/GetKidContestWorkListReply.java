/*
 * Holds one page of a work listing as an immutable Wire protobuf message with two optional int32
 * counters at tags 1 and 2 and a repeated ShareWorkListItem at tag 3. The nested adapter decodes
 * bytes into a Builder field by field and then calls build(). encode and encodedSize walk the same
 * fields in tag order, so the size they report matches what is written. Builder and newBuilder
 * copy state in both directions, and unknown fields read during decode are carried through to
 * encode unchanged.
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
import java.util.List;

import okio.ByteString;

public final class GetKidContestWorkListReply extends Message<GetKidContestWorkListReply, GetKidContestWorkListReply.Builder> {
  public static final ProtoAdapter<GetKidContestWorkListReply> ADAPTER = new ProtoAdapter_GetKidContestWorkListReply();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the decoder nor build() applies these defaults, so a total_page or next_page missing
   * from the wire stays null rather than 0.
   */
  public static final Integer DEFAULT_TOTAL_PAGE = 0;

  public static final Integer DEFAULT_NEXT_PAGE = 0;

  @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer total_page;

  @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer next_page;

  @WireField(
          tag = 3,
          adapter = "trpc.qqlivekid.xqe_game_work_read.ShareWorkListItem#ADAPTER",
          label = WireField.Label.REPEATED
  )
  public final List<ShareWorkListItem> work_list;

  public GetKidContestWorkListReply(Integer total_page, Integer next_page,
      List<ShareWorkListItem> work_list) {
    this(total_page, next_page, work_list, ByteString.EMPTY);
  }

  public GetKidContestWorkListReply(Integer total_page, Integer next_page,
      List<ShareWorkListItem> work_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.total_page = total_page;
    this.next_page = next_page;
    // Freezes the list so the message cannot change after construction; a null list is rejected
    // here, which is why Builder starts with an empty mutable list.
    this.work_list = Internal.immutableCopyOf("work_list", work_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.total_page = total_page;
    builder.next_page = next_page;
    // Gives the builder its own mutable copy, so adding to builder.work_list leaves this message's
    // list untouched.
    builder.work_list = Internal.copyOf("work_list", work_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetKidContestWorkListReply)) return false;
    GetKidContestWorkListReply o = (GetKidContestWorkListReply) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(total_page, o.total_page)
        && Internal.equals(next_page, o.next_page)
        && work_list.equals(o.work_list);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the result, with 0 meaning not yet computed; a message whose hash
    // really works out to 0 is simply recomputed on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (total_page != null ? total_page.hashCode() : 0);
      result = result * 37 + (next_page != null ? next_page.hashCode() : 0);
      result = result * 37 + work_list.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (total_page != null) builder.append(", total_page=").append(total_page);
    if (next_page != null) builder.append(", next_page=").append(next_page);
    if (!work_list.isEmpty()) builder.append(", work_list=").append(work_list);
    // Each present field is prefixed with ", " and replace(0, 2, ...) swaps the first separator
    // for the class name, so with only next_page=3 set the result is
    // "GetKidContestWorkListReply{next_page=3}", and with nothing set the empty buffer becomes
    // "GetKidContestWorkListReply{}".
    return builder.replace(0, 2, "GetKidContestWorkListReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetKidContestWorkListReply, Builder> {
    public Integer total_page;

    public Integer next_page;

    public List<ShareWorkListItem> work_list;

    public Builder() {
      work_list = Internal.newMutableList();
    }

    public Builder total_page(Integer total_page) {
      this.total_page = total_page;
      return this;
    }

    public Builder next_page(Integer next_page) {
      this.next_page = next_page;
      return this;
    }

    public Builder work_list(List<ShareWorkListItem> work_list) {
      // Rejects a list containing null elements; the list itself is stored without copying, so
      // later changes by the caller show up until build() freezes a copy.
      Internal.checkElementsNotNull(work_list);
      this.work_list = work_list;
      return this;
    }

    @Override
    public GetKidContestWorkListReply build() {
      return new GetKidContestWorkListReply(total_page, next_page, work_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetKidContestWorkListReply extends ProtoAdapter<GetKidContestWorkListReply> {
    ProtoAdapter_GetKidContestWorkListReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetKidContestWorkListReply.class);
    }

    @Override
    public int encodedSize(GetKidContestWorkListReply value) {
      // Must add up to exactly the bytes encode() writes: absent counters cost nothing, an empty
      // list contributes 0, and unknown fields add their raw length.
      return (value.total_page != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.total_page) : 0)
          + (value.next_page != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.next_page) : 0)
          + ShareWorkListItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.work_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetKidContestWorkListReply value) throws IOException {
      if (value.total_page != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.total_page);
      }
      if (value.next_page != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.next_page);
      }
      // Writes one length-prefixed tag-3 record per item, then re-emits unknown fields so a decode
      // and encode round trip keeps data this class has no field for.
      ShareWorkListItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.work_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetKidContestWorkListReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds set by beginMessage; a repeated counter tag
      // overwrites the earlier value, so the last total_page on the wire wins, while every tag-3
      // record appends one item in wire order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.total_page(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.next_page(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.work_list.add(ShareWorkListItem.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are decoded by their wire type and kept instead of being dropped.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be given the token from beginMessage so the reader returns to the enclosing message's
      // limits.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetKidContestWorkListReply redact(GetKidContestWorkListReply value) {
      Builder builder = value.newBuilder();
      // Redacts each item through its own adapter and drops unknown fields, whose content cannot
      // be inspected; the two counters are kept as they are.
      Internal.redactElements(builder.work_list, ShareWorkListItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
