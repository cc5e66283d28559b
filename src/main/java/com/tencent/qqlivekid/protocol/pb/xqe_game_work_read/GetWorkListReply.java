/*
 * Models a reply holding one page of WorkInfo entries plus a total page count and a next page
 * number, and converts it to and from protobuf bytes with the Wire library. Instances are
 * immutable: newBuilder() copies the fields into a mutable Builder, and build() makes a new
 * instance from it. ADAPTER does all encoding, decoding and redaction. Its decode fills a Builder
 * tag by tag and keeps any tags it does not recognize as unknown fields, so re-encoding writes
 * them back.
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

public final class GetWorkListReply extends Message<GetWorkListReply, GetWorkListReply.Builder> {
  public static final ProtoAdapter<GetWorkListReply> ADAPTER = new ProtoAdapter_GetWorkListReply();
  
  private static final long serialVersionUID = 0L;
  
  /**
   * A missing total_page or next_page decodes as null, not as these zeros; the decode path below
   * never applies them.
   */
  public static final Integer DEFAULT_TOTAL_PAGE = Integer.valueOf(0);
  
  public static final Integer DEFAULT_NEXT_PAGE = Integer.valueOf(0);
  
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
  
  /**
   * Tag 3 is repeated: each occurrence on the wire adds one WorkInfo, and the field is an empty
   * list rather than null when none arrive.
   */
  @WireField(
      tag = 3, 
      adapter = "trpc.qqlivekid.xqe_game_work_read.WorkInfo#ADAPTER", 
      label = WireField.Label.REPEATED
  )
  public final List<WorkInfo> work_list;
  
  public GetWorkListReply(Integer total_page, Integer next_page, List<WorkInfo> work_list) {
    this(total_page, next_page, work_list, ByteString.EMPTY);
  }
  
  /**
   * unknownFields holds the raw bytes of tags this class does not recognize, so that encode can
   * write them back.
   */
  public GetWorkListReply(Integer total_page, Integer next_page, List<WorkInfo> work_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.total_page = total_page;
    this.next_page = next_page;
    // Copies into an immutable list, so later edits to a Builder's list cannot reach this message.
    this.work_list = Internal.immutableCopyOf("work_list", work_list);
  }
  
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.total_page = this.total_page;
    builder.next_page = this.next_page;
    builder.work_list = Internal.copyOf("work_list", this.work_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  public boolean equals(Object other) {
    if (other == this)
      return true; 
    if (!(other instanceof GetWorkListReply))
      return false; 
    GetWorkListReply o = (GetWorkListReply)other;
    return (unknownFields().equals(o.unknownFields()) && 
      Internal.equals(this.total_page, o.total_page) && 
      Internal.equals(this.next_page, o.next_page) && 
      this.work_list.equals(o.work_list));
  }
  
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where zero means not yet computed, so
    // a hash that really equals 0 is recomputed on every call.
    int result = this.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + ((this.total_page != null) ? this.total_page.hashCode() : 0);
      result = result * 37 + ((this.next_page != null) ? this.next_page.hashCode() : 0);
      result = result * 37 + this.work_list.hashCode();
      this.hashCode = result;
    } 
    return result;
  }
  
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (this.total_page != null)
      builder.append(", total_page=").append(this.total_page); 
    if (this.next_page != null)
      builder.append(", next_page=").append(this.next_page); 
    if (!this.work_list.isEmpty())
      builder.append(", work_list=").append(this.work_list); 
    // Each part starts with ", " and replace swaps those first two characters for the class name,
    // so total_page=3 and next_page=2 give GetWorkListReply{total_page=3, next_page=2}; with
    // nothing set, the empty builder becomes GetWorkListReply{}.
    return builder.replace(0, 2, "GetWorkListReply{").append('}').toString();
  }
  
  public static final class Builder extends Message.Builder<GetWorkListReply, Builder> {
    public Integer total_page;
    
    public Integer next_page;
    
    public List<WorkInfo> work_list = Internal.newMutableList();
    
    public Builder total_page(Integer total_page) {
      this.total_page = total_page;
      return this;
    }
    
    public Builder next_page(Integer next_page) {
      this.next_page = next_page;
      return this;
    }
    
    /**
     * Rejects null elements but keeps the caller's list by reference; build() makes the immutable
     * copy.
     */
    public Builder work_list(List<WorkInfo> work_list) {
      Internal.checkElementsNotNull(work_list);
      this.work_list = work_list;
      return this;
    }
    
    public GetWorkListReply build() {
      return new GetWorkListReply(this.total_page, this.next_page, this.work_list, super.buildUnknownFields());
    }
  }
  
  private static final class ProtoAdapter_GetWorkListReply extends ProtoAdapter<GetWorkListReply> {
    ProtoAdapter_GetWorkListReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetWorkListReply.class);
    }
    
    public int encodedSize(GetWorkListReply value) {
      // Sums each present field's tag and varint: total_page=5 adds 1 tag byte and 1 value byte,
      // while a negative int32 takes a 10-byte varint, so 11 bytes. Each WorkInfo adds its own
      // tagged, length-delimited size.
      return (
        (value.total_page != null) ? 
        ProtoAdapter.INT32.encodedSizeWithTag(1, value.total_page) : 0) + (
        (value.next_page != null) ? 
        ProtoAdapter.INT32.encodedSizeWithTag(2, value.next_page) : 0) + 
        WorkInfo.ADAPTER
        .asRepeated().encodedSizeWithTag(3, value.work_list) + 
        value.unknownFields().size();
    }
    
    public void encode(ProtoWriter writer, GetWorkListReply value) throws IOException {
      if (value.total_page != null)
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.total_page); 
      if (value.next_page != null)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.next_page); 
      WorkInfo.ADAPTER
        .asRepeated().encodeWithTag(writer, 3, value.work_list);
      writer.writeBytes(value.unknownFields());
    }
    
    public GetWorkListReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 at the end of this message's bytes; a scalar tag seen twice keeps the
      // last value, while each tag 3 appends.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1:
            builder.total_page(ProtoAdapter.INT32
                .decode(reader));
            continue;
          case 2:
            builder.next_page(ProtoAdapter.INT32
                .decode(reader));
            continue;
          case 3:
            builder.work_list.add(WorkInfo.ADAPTER
                .decode(reader));
            continue;
        } 
        // Any other tag is read with its raw encoding and stored, so the data survives a decode
        // and re-encode.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      } 
      reader.endMessage(token);
      return builder.build();
    }
    
    public GetWorkListReply redact(GetWorkListReply value) {
      // Redaction strips unknown fields and redacts each WorkInfo; total_page and next_page are
      // left as they are.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.work_list, WorkInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
