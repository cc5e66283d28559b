/*
 * Defines an immutable protobuf message that pairs a BasicDoc with a VideoBase, stored under tags
 * 1 and 2, either of which may be null. Its private adapter hands each nested field to that type's
 * own ADAPTER for sizing, encoding, decoding and redaction, so this class only frames the two
 * sub-messages and keeps unknown fields. Changes go through newBuilder, the setters and build,
 * which yields a new instance.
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

public final class SmartboxItem extends Message<SmartboxItem, SmartboxItem.Builder> {
  public static final ProtoAdapter<SmartboxItem> ADAPTER = new ProtoAdapter_SmartboxItem();
  
  private static final long serialVersionUID = 0L;
  
  @WireField(
      tag = 1, 
      adapter = "trpc.qqlivekid.xqe_search_smartbox.BasicDoc#ADAPTER"
  )
  public final BasicDoc basicDoc;
  
  @WireField(
      tag = 2, 
      adapter = "trpc.qqlivekid.xqe_search_smartbox.VideoBase#ADAPTER"
  )
  public final VideoBase videoInfo;
  
  public SmartboxItem(BasicDoc basicDoc, VideoBase videoInfo) {
    // Creates a message with no unknown fields.
    this(basicDoc, videoInfo, ByteString.EMPTY);
  }
  
  public SmartboxItem(BasicDoc basicDoc, VideoBase videoInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.basicDoc = basicDoc;
    this.videoInfo = videoInfo;
  }
  
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.basicDoc = this.basicDoc;
    builder.videoInfo = this.videoInfo;
    // Unknown fields are carried over so that a rebuilt message keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  public boolean equals(Object other) {
    if (other == this)
      return true; 
    if (!(other instanceof SmartboxItem))
      return false; 
    SmartboxItem o = (SmartboxItem)other;
    // Nested messages are compared with their own equals, which for BasicDoc includes its unknown
    // fields.
    return (unknownFields().equals(o.unknownFields()) && 
      Internal.equals(this.basicDoc, o.basicDoc) && 
      Internal.equals(this.videoInfo, o.videoInfo));
  }
  
  public int hashCode() {
    // Cached the same way as in BasicDoc, where 0 means not yet computed; nested hashes are folded
    // in with the multiplier 37.
    int result = this.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + ((this.basicDoc != null) ? this.basicDoc.hashCode() : 0);
      result = result * 37 + ((this.videoInfo != null) ? this.videoInfo.hashCode() : 0);
      this.hashCode = result;
    } 
    return result;
  }
  
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (this.basicDoc != null)
      builder.append(", basicDoc=").append(this.basicDoc); 
    if (this.videoInfo != null)
      builder.append(", videoInfo=").append(this.videoInfo); 
    // Replaces the leading ", " with the type prefix and closes with '}'.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SmartboxItem{", '}');
  }
  
  public static final class Builder extends Message.Builder<SmartboxItem, Builder> {
    public BasicDoc basicDoc;
    
    public VideoBase videoInfo;
    
    public Builder basicDoc(BasicDoc basicDoc) {
      this.basicDoc = basicDoc;
      return this;
    }
    
    public Builder videoInfo(VideoBase videoInfo) {
      this.videoInfo = videoInfo;
      return this;
    }
    
    public SmartboxItem build() {
      // A field never set stays null in the built message.
      return new SmartboxItem(this.basicDoc, this.videoInfo, super.buildUnknownFields());
    }
  }
  
  private static final class ProtoAdapter_SmartboxItem extends ProtoAdapter<SmartboxItem> {
    ProtoAdapter_SmartboxItem() {
      super(FieldEncoding.LENGTH_DELIMITED, SmartboxItem.class);
    }
    
    public int encodedSize(SmartboxItem value) {
      // Each present sub-message costs one key byte, a length varint and its own encoded size; for
      // example, a BasicDoc whose encodedSize is 4 adds 1 + 1 + 4 = 6 bytes.
      return ((value.basicDoc != null) ? BasicDoc.ADAPTER.encodedSizeWithTag(1, value.basicDoc) : 0) + ((value.videoInfo != null) ? VideoBase.ADAPTER
        
        .encodedSizeWithTag(2, value.videoInfo) : 0) + value
        .unknownFields().size();
    }
    
    public void encode(ProtoWriter writer, SmartboxItem value) throws IOException {
      if (value.basicDoc != null)
        BasicDoc.ADAPTER.encodeWithTag(writer, 1, value.basicDoc); 
      if (value.videoInfo != null)
        VideoBase.ADAPTER.encodeWithTag(writer, 2, value.videoInfo); 
      // Unknown fields follow the two known fields in the output.
      writer.writeBytes(value.unknownFields());
    }
    
    public SmartboxItem decode(ProtoReader reader) throws IOException {
      
      Builder builder = new Builder();
      long token = reader.beginMessage();
      while (true) {
        
        int tag = reader.nextTag();
        // A tag of -1 marks the end of this message, and endMessage must get the token from
        // beginMessage before build is called.
        if (tag == -1) {
          reader.endMessage(token);
          return builder.build();
        } 
        switch (tag) {
          case 1:
            // The nested adapter reads only this field's length-delimited bytes; a second tag 1
            // replaces the first BasicDoc instead of merging into it.
            builder.basicDoc(BasicDoc.ADAPTER.decode(reader));
            continue;
          case 2:
            builder.videoInfo(VideoBase.ADAPTER.decode(reader));
            continue;
        } 
        // Tags other than 1 and 2 are read by wire type and kept as unknown fields, so re-encoding
        // writes them back.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      } 
    }
    
    public SmartboxItem redact(SmartboxItem value) {
      Builder builder = value.newBuilder();
      // Each sub-message that is present is replaced by its adapter's redacted copy, which for
      // BasicDoc removes its unknown fields; a null sub-message is left as it is.
      if (builder.basicDoc != null)
        builder.basicDoc = BasicDoc.ADAPTER.redact(builder.basicDoc); 
      if (builder.videoInfo != null)
        builder.videoInfo = VideoBase.ADAPTER.redact(builder.videoInfo); 
      // The outer message's own unknown fields are dropped as well.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
