/*
 * Defines an immutable protobuf message with three string fields and one int32 field. Instances
 * are made through the nested Builder and serialized by a private Wire ProtoAdapter exposed as
 * ADAPTER. Decoding reads tagged fields into a Builder and then calls build. Encoding writes each
 * non-null field with its tag, then appends any unknown fields kept from an earlier decode.
 * Unknown fields take part in equality, hashing and re-encoding, so values under tags this class
 * does not know survive a read-modify-write round trip.
 */
package com.tencent.qqlivekid.protocol.pb.search.xqe_search_smartbox;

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

public final class BasicDoc extends Message<BasicDoc, BasicDoc.Builder> {
  /**
   * One shared adapter, handed to the superclass by every constructor; SmartboxItem calls it to
   * size, encode, decode and redact this type when nested.
   */
  public static final ProtoAdapter<BasicDoc> ADAPTER = new ProtoAdapter_BasicDoc();
  
  private static final long serialVersionUID = 0L;
  
  /**
   * Neither decode nor build applies these defaults, so a field absent from the wire stays null
   * and readers must check for null themselves.
   */
  public static final String DEFAULT_ID = "";
  
  public static final String DEFAULT_MD = "";
  
  public static final String DEFAULT_TITLE = "";
  
  public static final Integer DEFAULT_DATATYPE = Integer.valueOf(0);
  
  @WireField(
      tag = 1, 
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;
  
  @WireField(
      tag = 2, 
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String md;
  
  @WireField(
      tag = 10, 
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;
  
  /**
   * Tag 30 needs a two-byte key on the wire, because (30 << 3) | 0 = 240 is above 127, the largest
   * value one varint byte can hold.
   */
  @WireField(
      tag = 30, 
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer dataType;
  
  public BasicDoc(String id, String md, String title, Integer dataType) {
    // Creates a message with no unknown fields.
    this(id, md, title, dataType, ByteString.EMPTY);
  }
  
  public BasicDoc(String id, String md, String title, Integer dataType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.md = md;
    this.title = title;
    this.dataType = dataType;
  }
  
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = this.id;
    builder.md = this.md;
    builder.title = this.title;
    builder.dataType = this.dataType;
    // Copies the unknown fields so that a message rebuilt from this builder still re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  public boolean equals(Object other) {
    if (other == this)
      return true; 
    if (!(other instanceof BasicDoc))
      return false; 
    BasicDoc o = (BasicDoc)other;
    // Unknown fields are compared too, so two messages with equal known fields but different
    // unknown bytes are not equal.
    return (unknownFields().equals(o.unknownFields()) && 
      Internal.equals(this.id, o.id) && 
      Internal.equals(this.md, o.md) && 
      Internal.equals(this.title, o.title) && 
      Internal.equals(this.dataType, o.dataType));
  }
  
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 recomputes it on every call.
    int result = this.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + ((this.id != null) ? this.id.hashCode() : 0);
      result = result * 37 + ((this.md != null) ? this.md.hashCode() : 0);
      result = result * 37 + ((this.title != null) ? this.title.hashCode() : 0);
      result = result * 37 + ((this.dataType != null) ? this.dataType.hashCode() : 0);
      this.hashCode = result;
    } 
    return result;
  }
  
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (this.id != null)
      builder.append(", id=").append(this.id); 
    if (this.md != null)
      builder.append(", md=").append(this.md); 
    if (this.title != null)
      builder.append(", title=").append(this.title); 
    if (this.dataType != null)
      builder.append(", dataType=").append(this.dataType); 
    // Replaces the leading ", " with the type prefix and closes with '}'.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "BasicDoc{", '}');
  }
  
  public static final class Builder extends Message.Builder<BasicDoc, Builder> {
    public String id;
    
    public String md;
    
    public String title;
    
    public Integer dataType;
    
    public Builder id(String id) {
      this.id = id;
      return this;
    }
    
    public Builder md(String md) {
      this.md = md;
      return this;
    }
    
    public Builder title(String title) {
      this.title = title;
      return this;
    }
    
    public Builder dataType(Integer dataType) {
      this.dataType = dataType;
      return this;
    }
    
    public BasicDoc build() {
      // Any field never set stays null in the built message.
      return new BasicDoc(this.id, this.md, this.title, this.dataType, super.buildUnknownFields());
    }
  }
  
  private static final class ProtoAdapter_BasicDoc extends ProtoAdapter<BasicDoc> {
    ProtoAdapter_BasicDoc() {
      super(FieldEncoding.LENGTH_DELIMITED, BasicDoc.class);
    }
    
    public int encodedSize(BasicDoc value) {
      // Adds up key, length and payload for each present field; for example, id "ab" costs 1 key
      // byte + 1 length byte + 2 = 4, and dataType 5 costs 2 key bytes + 1 = 3. Null fields add
      // nothing.
      return ((value.id != null) ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0) + ((value.md != null) ? ProtoAdapter.STRING
        .encodedSizeWithTag(2, value.md) : 0) + ((value.title != null) ? ProtoAdapter.STRING
        .encodedSizeWithTag(10, value.title) : 0) + ((value.dataType != null) ? ProtoAdapter.INT32
        .encodedSizeWithTag(30, value.dataType) : 0) + value.unknownFields().size();
    }
    
    public void encode(ProtoWriter writer, BasicDoc value) throws IOException {
      if (value.id != null)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id); 
      if (value.md != null)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.md); 
      if (value.title != null)
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.title); 
      if (value.dataType != null)
        ProtoAdapter.INT32.encodeWithTag(writer, 30, value.dataType); 
      // Unknown fields go last, after the known fields, as the raw bytes they were read as.
      writer.writeBytes(value.unknownFields());
    }
    
    public BasicDoc decode(ProtoReader reader) throws IOException {
      
      Builder builder = new Builder();
      long token = reader.beginMessage();
      while (true) {
        
        int tag = reader.nextTag();
        // nextTag returns -1 once this message's bytes are used up; endMessage must then get the
        // token from beginMessage before the builder is built.
        if (tag == -1) {
          reader.endMessage(token);
          return builder.build();
        } 
        switch (tag) {
          // If a tag appears twice, the later value overwrites the earlier one.
          case 1:
            builder.id(ProtoAdapter.STRING.decode(reader));
            continue;
          case 2:
            builder.md(ProtoAdapter.STRING.decode(reader));
            continue;
          case 10:
            builder.title(ProtoAdapter.STRING.decode(reader));
            continue;
          case 30:
            builder.dataType(ProtoAdapter.INT32.decode(reader));
            continue;
        } 
        // Any other tag is read with the decoder for its wire type and kept as an unknown field
        // rather than dropped.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      } 
    }
    
    /**
     * All four known fields are kept as they are; only the unknown fields are removed.
     */
    public BasicDoc redact(BasicDoc value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
