/*
 * An immutable Wire protobuf message with two optional int32 fields, two optional strings and a
 * string-to-string map (tags 1 to 5), plus unrecognised fields kept as raw bytes. Decoding fills a
 * Builder tag by tag, merging map entries into the Builder's mutable map, and then build creates
 * the message. The constructor stores an immutable copy of the map, so report_dict is never null
 * and never changes after construction. Encoding writes the non-null scalars in tag order, then
 * the map entries, then the unknown bytes. encodedSize mirrors that order.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class ReasonInfo
  extends Message<ReasonInfo, ReasonInfo.Builder>
{
  public static final ProtoAdapter<ReasonInfo> ADAPTER = new ProtoAdapter_ReasonInfo();
  public static final String DEFAULT_REASON = "";
  public static final Integer DEFAULT_REASON_TYPE = Integer.valueOf(0);
  public static final String DEFAULT_RELATED_ID = "";
  public static final Integer DEFAULT_RELATED_TYPE;
  private static final long serialVersionUID = 0L;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=2)
  public final String reason;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#INT32", tag=1)
  public final Integer reason_type;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=4)
  public final String related_id;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#INT32", tag=3)
  public final Integer related_type;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", keyAdapter="com.squareup.wire.ProtoAdapter#STRING", tag=5)
  public final Map<String, String> report_dict;
  
  /**
   * The related_type default reuses the same Integer 0 as reason_type; defaults are not put in
   * place of null fields anywhere here.
   */
  static
  {
    DEFAULT_RELATED_TYPE = DEFAULT_REASON_TYPE;
  }
  
  public ReasonInfo(Integer reason_type, String reason, Integer related_type, String related_id, Map<String, String> report_dict)
  {
    this(reason_type, reason, related_type, related_id, report_dict, ByteString.EMPTY);
  }
  
  /**
   * The parameters follow tag order, not the order the fields are declared in.
   */
  public ReasonInfo(Integer reason_type, String reason, Integer related_type, String related_id, Map<String, String> report_dict, ByteString unknownFields)
  {
    super(ADAPTER, unknownFields);
    this.reason_type = reason_type;
    this.reason = reason;
    this.related_type = related_type;
    this.related_id = related_id;
    // Wire's immutableCopyOf rejects a null map and copies the entries, so later changes to a
    // Builder's map do not reach this message.
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
  }
  
  public boolean equals(Object other)
  {
    boolean result = true;
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReasonInfo)) {
      return false;
    }
    other = (ReasonInfo)other;
    // report_dict is compared with plain equals because the constructor guarantees it is non-null;
    // the nullable fields go through Internal.equals.
    if (!unknownFields().equals(((ReasonInfo)other).unknownFields()) || !Internal.equals(this.reason_type, ((ReasonInfo)other).reason_type) || !Internal.equals(this.reason, ((ReasonInfo)other).reason) || !Internal.equals(this.related_type, ((ReasonInfo)other).related_type) || !Internal.equals(this.related_id, ((ReasonInfo)other).related_id) || !this.report_dict.equals(((ReasonInfo)other).report_dict)) {
      result = false;
    }
    return result;
  }
  
  public int hashCode()
  {
    int fieldHash = this.hashCode;
    if (fieldHash != 0) {
      return fieldHash;
    }
    int result = unknownFields().hashCode();
    if (this.reason_type != null) {
      fieldHash = this.reason_type.hashCode();
    } else {
      fieldHash = 0;
    }
    // Each nullable field adds its hash, or 0 if it is null, and the running total is then
    // multiplied by 37.
    result = (result * 37 + fieldHash) * 37;
    if (this.reason != null) {
      fieldHash = this.reason.hashCode();
    } else {
      fieldHash = 0;
    }
    result = (result + fieldHash) * 37;
    if (this.related_type != null) {
      fieldHash = this.related_type.hashCode();
    } else {
      fieldHash = 0;
    }
    result = (result + fieldHash) * 37;
    if (this.related_id != null) {
      fieldHash = this.related_id.hashCode();
    } else {
      fieldHash = 0;
    }
    // The map comes last and is never null, so its hash is added directly. For example, with every
    // scalar null and unknown hash u, the result is u*37^5 plus the map hash.
    this.hashCode = ((result + fieldHash) * 37 + this.report_dict.hashCode());
    return this.hashCode;
  }
  
  public Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.reason_type = this.reason_type;
    builder.reason = this.reason;
    builder.related_type = this.related_type;
    builder.related_id = this.related_id;
    // A mutable copy is made, so putting entries into the builder leaves this message's immutable
    // map unchanged.
    builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    if (this.reason_type != null)
    {
      builder.append(", reason_type=");
      builder.append(this.reason_type);
    }
    if (this.reason != null)
    {
      builder.append(", reason=");
      builder.append(this.reason);
    }
    if (this.related_type != null)
    {
      builder.append(", related_type=");
      builder.append(this.related_type);
    }
    if (this.related_id != null)
    {
      builder.append(", related_id=");
      builder.append(this.related_id);
    }
    // An empty map is left out of the text, the same way null scalars are.
    if (!this.report_dict.isEmpty())
    {
      builder.append(", report_dict=");
      builder.append(this.report_dict);
    }
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ReasonInfo{", '}');
  }
  
  private static final class ProtoAdapter_ReasonInfo
    extends ProtoAdapter<ReasonInfo>
  {
    /**
     * Each map entry travels as its own tag-5 record holding a string key and a string value, so
     * an empty map writes nothing.
     */
    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    
    ProtoAdapter_ReasonInfo()
    {
      super(FieldEncoding.LENGTH_DELIMITED, ReasonInfo.class);
    }
    
    public ReasonInfo decode(ProtoReader reader)
      throws IOException
    {
      ReasonInfo.Builder builder = new ReasonInfo.Builder();
      long token = reader.beginMessage();
      for (;;)
      {
        int tag = reader.nextTag();
        if (tag == -1) {
          break;
        }
        // Any scalar tag that is repeated is overwritten by its later value through the setter.
        if (tag != 1) {
          if (tag != 2) {
            if (tag != 3) {
              if (tag != 4) {
                if (tag != 5)
                {
                  FieldEncoding encoding = reader.peekFieldEncoding();
                  // Unrecognised tags are kept in their raw wire form so they are written back out
                  // by encode.
                  builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
                else
                {
                  // Each tag-5 record decodes to one entry, and putAll merges it into the
                  // builder's map; a key that appears again replaces its earlier value.
                  builder.report_dict.putAll(this.report_dict.decode(reader));
                }
              }
              else {
                builder.related_id(ProtoAdapter.STRING.decode(reader));
              }
            }
            else {
              builder.related_type(ProtoAdapter.INT32.decode(reader));
            }
          } else {
            builder.reason(ProtoAdapter.STRING.decode(reader));
          }
        } else {
          builder.reason_type(ProtoAdapter.INT32.decode(reader));
        }
      }
      // endMessage must pair with the beginMessage token so the reader goes back to the enclosing
      // bounds.
      reader.endMessage(token);
      return builder.build();
    }
    
    public void encode(ProtoWriter writer, ReasonInfo value)
      throws IOException
    {
      if (value.reason_type != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.reason_type);
      }
      if (value.reason != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      }
      if (value.related_type != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.related_type);
      }
      if (value.related_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.related_id);
      }
      // There is no null check here because report_dict is never null, and an empty map adds no
      // bytes.
      this.report_dict.encodeWithTag(writer, 5, value.report_dict);
      writer.writeBytes(value.unknownFields());
    }
    
    public int encodedSize(ReasonInfo value)
    {
      // The sizes add up in the same order that encode writes. For example, reason_type 1 gives
      // one key byte and one varint byte, 2 bytes, and reason "ab" gives one key byte, one length
      // byte and 2 UTF-8 bytes, 4 bytes, for 6 bytes before the map and unknown bytes.
      int size;
      if (value.reason_type != null) {
        size = ProtoAdapter.INT32.encodedSizeWithTag(1, value.reason_type);
      } else {
        size = 0;
      }
      int total = size;
      if (value.reason != null) {
        total = size + ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason);
      }
      size = total;
      if (value.related_type != null) {
        size = total + ProtoAdapter.INT32.encodedSizeWithTag(3, value.related_type);
      }
      total = size;
      if (value.related_id != null) {
        total = size + ProtoAdapter.STRING.encodedSizeWithTag(4, value.related_id);
      }
      return total + this.report_dict.encodedSizeWithTag(5, value.report_dict) + value.unknownFields().size();
    }
    
    public ReasonInfo redact(ReasonInfo value)
    {
      // Only the unknown fields are dropped; all five declared fields, including the map, are
      // kept.
      ReasonInfo.Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
  
  public static final class Builder
    extends Message.Builder<ReasonInfo, Builder>
  {
    public String reason;
    public Integer reason_type;
    public String related_id;
    public Integer related_type;
    /**
     * Starts as an empty mutable map so that decode can putAll into it without a null check.
     */
    public Map<String, String> report_dict = Internal.newMutableMap();
    
    public ReasonInfo build()
    {
      return new ReasonInfo(this.reason_type, this.reason, this.related_type, this.related_id, this.report_dict, super.buildUnknownFields());
    }
    
    public Builder reason(String reason)
    {
      this.reason = reason;
      return this;
    }
    
    public Builder reason_type(Integer reason_type)
    {
      this.reason_type = reason_type;
      return this;
    }
    
    public Builder related_id(String related_id)
    {
      this.related_id = related_id;
      return this;
    }
    
    public Builder related_type(Integer related_type)
    {
      this.related_type = related_type;
      return this;
    }
    
    /**
     * Rejects null keys or values up front, then keeps the caller's map object itself; build later
     * copies it into the message.
     */
    public Builder report_dict(Map<String, String> report_dict)
    {
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }
  }
}
