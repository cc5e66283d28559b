/*
 * An immutable Wire protobuf message with two optional int32 values (tags 1 and 2) and any
 * unrecognised fields, which are kept as raw bytes. The nested adapter decodes bytes by filling a
 * Builder tag by tag and calling build. It encodes by writing each non-null field and then the
 * saved unknown bytes. newBuilder copies a message into a Builder so it can be changed, and build
 * creates a new instance, so a constructed message never changes.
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

import okio.ByteString;

public final class RatioInfo
  extends Message<RatioInfo, RatioInfo.Builder>
{
  /**
   * The one shared codec, passed to every instance through the constructor.
   */
  public static final ProtoAdapter<RatioInfo> ADAPTER = new ProtoAdapter_RatioInfo();
  public static final Integer DEFAULT_HEIGHT_TO_WIDTH_RATIO;
  public static final Integer DEFAULT_TOP_MARGIN_RATIO;
  private static final long serialVersionUID = 0L;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#INT32", tag=1)
  public final Integer height_to_width_ratio;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#INT32", tag=2)
  public final Integer top_margin_ratio;
  
  /**
   * Both defaults are 0 and share one Integer, but nothing here puts them in place of null, so a
   * field that is absent stays null after decode or build.
   */
  static
  {
    DEFAULT_HEIGHT_TO_WIDTH_RATIO = Integer.valueOf(0);
    DEFAULT_TOP_MARGIN_RATIO = DEFAULT_HEIGHT_TO_WIDTH_RATIO;
  }
  
  public RatioInfo(Integer height_to_width_ratio, Integer top_margin_ratio)
  {
    this(height_to_width_ratio, top_margin_ratio, ByteString.EMPTY);
  }
  
  public RatioInfo(Integer height_to_width_ratio, Integer top_margin_ratio, ByteString unknownFields)
  {
    super(ADAPTER, unknownFields);
    this.height_to_width_ratio = height_to_width_ratio;
    this.top_margin_ratio = top_margin_ratio;
  }
  
  public boolean equals(Object other)
  {
    boolean result = true;
    if (other == this) {
      return true;
    }
    if (!(other instanceof RatioInfo)) {
      return false;
    }
    // Equal only when both ratios match (null matches null through Internal.equals) and the
    // unknown bytes are identical, so an extra unrecognised tag makes two messages unequal.
    other = (RatioInfo)other;
    if (!unknownFields().equals(((RatioInfo)other).unknownFields()) || !Internal.equals(this.height_to_width_ratio, ((RatioInfo)other).height_to_width_ratio) || !Internal.equals(this.top_margin_ratio, ((RatioInfo)other).top_margin_ratio)) {
      result = false;
    }
    return result;
  }
  
  public int hashCode()
  {
    // The hash is cached in the inherited field; a computed hash of 0 looks like "not yet
    // computed" and is worked out again on each call.
    int fieldHash = this.hashCode;
    if (fieldHash != 0) {
      return fieldHash;
    }
    int result = unknownFields().hashCode();
    if (this.height_to_width_ratio != null) {
      fieldHash = this.height_to_width_ratio.hashCode();
    } else {
      fieldHash = 0;
    }
    // With unknown-field hash u, ratio 3 and margin 5, the result is (u*37+3)*37+5.
    result = (result * 37 + fieldHash) * 37;
    if (this.top_margin_ratio != null) {
      fieldHash = this.top_margin_ratio.hashCode();
    } else {
      fieldHash = 0;
    }
    this.hashCode = (result + fieldHash);
    return this.hashCode;
  }
  
  public Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.height_to_width_ratio = this.height_to_width_ratio;
    builder.top_margin_ratio = this.top_margin_ratio;
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    // Each appended part starts with the two-character ", " separator; the 0 and 2 below mark that
    // span, and the class prefix and closing brace are passed with them.
    if (this.height_to_width_ratio != null)
    {
      builder.append(", height_to_width_ratio=");
      builder.append(this.height_to_width_ratio);
    }
    if (this.top_margin_ratio != null)
    {
      builder.append(", top_margin_ratio=");
      builder.append(this.top_margin_ratio);
    }
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RatioInfo{", '}');
  }
  
  private static final class ProtoAdapter_RatioInfo
    extends ProtoAdapter<RatioInfo>
  {
    ProtoAdapter_RatioInfo()
    {
      super(FieldEncoding.LENGTH_DELIMITED, RatioInfo.class);
    }
    
    public RatioInfo decode(ProtoReader reader)
      throws IOException
    {
      RatioInfo.Builder builder = new RatioInfo.Builder();
      long token = reader.beginMessage();
      for (;;)
      {
        // nextTag returns -1 once this message's bytes are used up, which ends the loop.
        int tag = reader.nextTag();
        if (tag == -1) {
          break;
        }
        // A repeated tag overwrites the earlier value through the setter, so the last occurrence
        // wins.
        if (tag != 1) {
          if (tag != 2)
          {
            FieldEncoding encoding = reader.peekFieldEncoding();
            // Unrecognised tags are read with the raw adapter for their wire type and kept, so
            // they survive a decode followed by an encode.
            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
          }
          else
          {
            builder.top_margin_ratio(ProtoAdapter.INT32.decode(reader));
          }
        } else {
          builder.height_to_width_ratio(ProtoAdapter.INT32.decode(reader));
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
    
    public void encode(ProtoWriter writer, RatioInfo value)
      throws IOException
    {
      // Null fields are left off the wire rather than written as 0.
      if (value.height_to_width_ratio != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.height_to_width_ratio);
      }
      if (value.top_margin_ratio != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.top_margin_ratio);
      }
      writer.writeBytes(value.unknownFields());
    }
    
    public int encodedSize(RatioInfo value)
    {
      // This must match what encode writes, byte for byte. For example, tag 1 with value 100 takes
      // one key byte and one varint byte, 2 bytes in total, while a negative int32 takes 11.
      int topMarginSize = 0;
      int ratioSize;
      if (value.height_to_width_ratio != null) {
        ratioSize = ProtoAdapter.INT32.encodedSizeWithTag(1, value.height_to_width_ratio);
      } else {
        ratioSize = 0;
      }
      if (value.top_margin_ratio != null) {
        topMarginSize = ProtoAdapter.INT32.encodedSizeWithTag(2, value.top_margin_ratio);
      }
      return ratioSize + topMarginSize + value.unknownFields().size();
    }
    
    public RatioInfo redact(RatioInfo value)
    {
      RatioInfo.Builder builder = value.newBuilder();
      // Only the unknown fields are dropped; both declared fields are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
  
  public static final class Builder
    extends Message.Builder<RatioInfo, Builder>
  {
    public Integer height_to_width_ratio;
    public Integer top_margin_ratio;
    
    public RatioInfo build()
    {
      return new RatioInfo(this.height_to_width_ratio, this.top_margin_ratio, super.buildUnknownFields());
    }
    
    public Builder height_to_width_ratio(Integer height_to_width_ratio)
    {
      this.height_to_width_ratio = height_to_width_ratio;
      return this;
    }
    
    public Builder top_margin_ratio(Integer top_margin_ratio)
    {
      this.top_margin_ratio = top_margin_ratio;
      return this;
    }
  }
}
