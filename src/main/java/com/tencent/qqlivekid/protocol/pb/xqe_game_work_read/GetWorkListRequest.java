/*
 * Models a request naming a page number and a page size, both optional int32 values, and converts
 * it to and from protobuf bytes with the Wire library. The message is immutable: newBuilder()
 * copies it into a mutable Builder, and build() makes a new instance that carries the builder's
 * unknown fields. ADAPTER does the encoding and decoding, keeping any tags other than 1 and 2 as
 * unknown fields so they are written back on encode.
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

public final class GetWorkListRequest extends Message<GetWorkListRequest, GetWorkListRequest.Builder> {
  public static final ProtoAdapter<GetWorkListRequest> ADAPTER = new ProtoAdapter_GetWorkListRequest();
  
  private static final long serialVersionUID = 0L;
  
  /**
   * An unset page or size stays null after decode and build; these zeros are not filled in by this
   * class.
   */
  public static final Integer DEFAULT_PAGE = Integer.valueOf(0);
  
  public static final Integer DEFAULT_SIZE = Integer.valueOf(0);
  
  @WireField(
      tag = 1, 
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer page;
  
  @WireField(
      tag = 2, 
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer size;
  
  public GetWorkListRequest(Integer page, Integer size) {
    this(page, size, ByteString.EMPTY);
  }
  
  /**
   * unknownFields holds the raw bytes of unrecognized tags and is passed to Message so encode can
   * echo them.
   */
  public GetWorkListRequest(Integer page, Integer size, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page = page;
    this.size = size;
  }
  
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page = this.page;
    builder.size = this.size;
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  public boolean equals(Object other) {
    if (other == this)
      return true; 
    if (!(other instanceof GetWorkListRequest))
      return false; 
    GetWorkListRequest o = (GetWorkListRequest)other;
    return (unknownFields().equals(o.unknownFields()) && 
      Internal.equals(this.page, o.page) && 
      Internal.equals(this.size, o.size));
  }
  
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that truly equals 0 is recomputed each call.
    int result = this.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + ((this.page != null) ? this.page.hashCode() : 0);
      result = result * 37 + ((this.size != null) ? this.size.hashCode() : 0);
      this.hashCode = result;
    } 
    return result;
  }
  
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (this.page != null)
      builder.append(", page=").append(this.page); 
    if (this.size != null)
      builder.append(", size=").append(this.size); 
    // The leading ", " of the first part is replaced by the class name: page=1 and size=20 give
    // GetWorkListRequest{page=1, size=20}, and with neither set the result is
    // GetWorkListRequest{}.
    return builder.replace(0, 2, "GetWorkListRequest{").append('}').toString();
  }
  
  public static final class Builder extends Message.Builder<GetWorkListRequest, Builder> {
    public Integer page;
    
    public Integer size;
    
    public Builder page(Integer page) {
      this.page = page;
      return this;
    }
    
    public Builder size(Integer size) {
      this.size = size;
      return this;
    }
    
    public GetWorkListRequest build() {
      return new GetWorkListRequest(this.page, this.size, super.buildUnknownFields());
    }
  }
  
  private static final class ProtoAdapter_GetWorkListRequest extends ProtoAdapter<GetWorkListRequest> {
    ProtoAdapter_GetWorkListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetWorkListRequest.class);
    }
    
    public int encodedSize(GetWorkListRequest value) {
      // Absent fields cost nothing. page=1 and size=20 each take 1 tag byte plus 1 varint byte, so
      // 4 bytes in total when there are no unknown fields.
      return (
        (value.page != null) ? 
        ProtoAdapter.INT32.encodedSizeWithTag(1, value.page) : 0) + (
        (value.size != null) ? 
        ProtoAdapter.INT32.encodedSizeWithTag(2, value.size) : 0) + 
        value.unknownFields().size();
    }
    
    public void encode(ProtoWriter writer, GetWorkListRequest value) throws IOException {
      if (value.page != null)
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.page); 
      if (value.size != null)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.size); 
      writer.writeBytes(value.unknownFields());
    }
    
    public GetWorkListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // Tags 1 and 2 overwrite on repeat, so the last value read wins; -1 from nextTag ends the
      // loop.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1:
            builder.page(ProtoAdapter.INT32.decode(reader));
            continue;
          case 2:
            builder.size(ProtoAdapter.INT32
                .decode(reader));
            continue;
        } 
        // Any other tag is read with its raw wire encoding and kept as an unknown field rather
        // than dropped.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      } 
      reader.endMessage(token);
      return builder.build();
    }
    
    public GetWorkListRequest redact(GetWorkListRequest value) {
      // Only unknown fields are dropped; page and size are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
