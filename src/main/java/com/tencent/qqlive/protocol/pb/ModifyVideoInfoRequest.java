/*
 * Immutable protobuf request that changes the details of one video. It carries the vid that
 * selects the video, plus a title, cover image URL, description text and a 64-bit isOriginal
 * value, under tags 1 to 5. Callers fill a Builder and call build(), and the private adapter in
 * ADAPTER turns the message into bytes and back. Each field is optional, and a null field is
 * neither counted in encodedSize nor written by encode. Unrecognised tags survive decoding as
 * unknown fields and are appended after the known fields on encoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ModifyVideoInfoRequest extends Message<ModifyVideoInfoRequest, ModifyVideoInfoRequest.Builder> {
  public static final ProtoAdapter<ModifyVideoInfoRequest> ADAPTER = new ProtoAdapter_ModifyVideoInfoRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Method, package and service names are held here as string constants, and none of the code in
   * this class reads them.
   */
  public static final String PB_METHOD_NAME = "modifyVideoInfo";

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "ModifyVideoInfoService";

  /**
   * This class never applies these defaults. A field left unset stays null and is left out of the
   * encoding rather than being sent as "" or 0.
   */
  public static final String DEFAULT_VID = "";

  public static final String DEFAULT_VIDEOTITLE = "";

  public static final String DEFAULT_COVERIMAGEURL = "";

  public static final String DEFAULT_CONTENTTEXT = "";

  public static final Long DEFAULT_ISORIGINAL = 0L;

  /**
   * 待修改vid
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vid;

  /**
   * 视频title
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String videoTitle;

  /**
   * 封面图URL
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String coverImageUrl;

  /**
   * 视频说明
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String contentText;

  /**
   * The field is declared INT64, so the value goes out as a plain varint. A value of 1 takes one
   * byte after its tag, while any negative value takes the full ten bytes.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long isOriginal;

  public ModifyVideoInfoRequest(String vid, String videoTitle, String coverImageUrl,
      String contentText, Long isOriginal) {
    this(vid, videoTitle, coverImageUrl, contentText, isOriginal, ByteString.EMPTY);
  }

  /**
   * Unknown fields passed in here come out of encode unchanged, after the five known fields.
   */
  public ModifyVideoInfoRequest(String vid, String videoTitle, String coverImageUrl,
      String contentText, Long isOriginal, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vid = vid;
    this.videoTitle = videoTitle;
    this.coverImageUrl = coverImageUrl;
    this.contentText = contentText;
    this.isOriginal = isOriginal;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vid = vid;
    builder.videoTitle = videoTitle;
    builder.coverImageUrl = coverImageUrl;
    builder.contentText = contentText;
    builder.isOriginal = isOriginal;
    // Carrying the unknown fields into the builder keeps them when a caller changes one field and
    // rebuilds.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ModifyVideoInfoRequest)) return false;
    ModifyVideoInfoRequest o = (ModifyVideoInfoRequest) other;
    // Unknown fields are part of the comparison, so two requests with identical known fields but
    // different preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vid, o.vid)
        && Internal.equals(videoTitle, o.videoTitle)
        && Internal.equals(coverImageUrl, o.coverImageUrl)
        && Internal.equals(contentText, o.contentText)
        && Internal.equals(isOriginal, o.isOriginal);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not computed. Each field
    // feeds in as result * 37 plus its hash, and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (vid != null ? vid.hashCode() : 0);
      result = result * 37 + (videoTitle != null ? videoTitle.hashCode() : 0);
      result = result * 37 + (coverImageUrl != null ? coverImageUrl.hashCode() : 0);
      result = result * 37 + (contentText != null ? contentText.hashCode() : 0);
      result = result * 37 + (isOriginal != null ? isOriginal.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (vid != null) builder.append(", vid=").append(vid);
    if (videoTitle != null) builder.append(", videoTitle=").append(videoTitle);
    if (coverImageUrl != null) builder.append(", coverImageUrl=").append(coverImageUrl);
    if (contentText != null) builder.append(", contentText=").append(contentText);
    if (isOriginal != null) builder.append(", isOriginal=").append(isOriginal);
    // With only vid "v1" set, the text is ", vid=v1", and replace(0, 2, ...) turns it into
    // ModifyVideoInfoRequest{vid=v1}.
    return builder.replace(0, 2, "ModifyVideoInfoRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ModifyVideoInfoRequest, Builder> {
    public String vid;

    public String videoTitle;

    public String coverImageUrl;

    public String contentText;

    public Long isOriginal;

    public Builder() {
    }

    /**
     * 待修改vid
     */
    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    /**
     * 视频title
     */
    public Builder videoTitle(String videoTitle) {
      this.videoTitle = videoTitle;
      return this;
    }

    /**
     * 封面图URL
     */
    public Builder coverImageUrl(String coverImageUrl) {
      this.coverImageUrl = coverImageUrl;
      return this;
    }

    /**
     * 视频说明
     */
    public Builder contentText(String contentText) {
      this.contentText = contentText;
      return this;
    }

    public Builder isOriginal(Long isOriginal) {
      this.isOriginal = isOriginal;
      return this;
    }

    @Override
    public ModifyVideoInfoRequest build() {
      // buildUnknownFields gathers whatever addUnknownField collected during decoding or
      // newBuilder copied in, so those bytes reach the new message.
      return new ModifyVideoInfoRequest(vid, videoTitle, coverImageUrl, contentText, isOriginal, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ModifyVideoInfoRequest extends ProtoAdapter<ModifyVideoInfoRequest> {
    ProtoAdapter_ModifyVideoInfoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ModifyVideoInfoRequest.class);
    }

    @Override
    public int encodedSize(ModifyVideoInfoRequest value) {
      // This sum must equal what encode writes, so each null check here mirrors one in encode.
      // With only vid "abc" and isOriginal 1 set, the total is 5 + 2 = 7 bytes, plus any unknown
      // bytes.
      return (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0)
          + (value.videoTitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.videoTitle) : 0)
          + (value.coverImageUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.coverImageUrl) : 0)
          + (value.contentText != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.contentText) : 0)
          + (value.isOriginal != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.isOriginal) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ModifyVideoInfoRequest value) throws IOException {
      if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
      if (value.videoTitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.videoTitle);
      if (value.coverImageUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.coverImageUrl);
      if (value.contentText != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.contentText);
      if (value.isOriginal != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.isOriginal);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ModifyVideoInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is handed back to endMessage after the loop, which closes this
      // message's bytes before build() runs.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.videoTitle(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.coverImageUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.contentText(ProtoAdapter.STRING.decode(reader)); break;
          // If a tag appears more than once, each setter call replaces the earlier value, so the
          // last occurrence wins.
          case 5: builder.isOriginal(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Peeking the wire type lets an unknown field of any encoding be read in full and
            // stored rather than lost.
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
    public ModifyVideoInfoRequest redact(ModifyVideoInfoRequest value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are cleared, so all five known values, including vid and
      // contentText, are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
