/*
 * Wire protobuf message holding a repeated string list and five optional scalar fields, with a
 * mutable Builder and a private ProtoAdapter that converts between instances and wire bytes.
 * Decoding fills a Builder tag by tag and then calls build(), while encoding writes each non-null
 * field with its tag, followed by the unknown-field bytes kept from decoding. Built instances are
 * immutable, and newBuilder() copies one back into a Builder for editing. Equality, hashing,
 * sizing and encoding each cover the same six fields plus the unknown bytes, so a new field has to
 * be added to all of them.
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
import java.util.List;

import okio.ByteString;

public final class TVKPlayVideoInfo extends Message<TVKPlayVideoInfo, TVKPlayVideoInfo.Builder> {
  public static final ProtoAdapter<TVKPlayVideoInfo> ADAPTER = new ProtoAdapter_TVKPlayVideoInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Defaults for the optional fields; the constructors and adapter leave an unset field null and
   * skip it when encoding rather than writing these values.
   */
  public static final String DEFAULT_CKEY = "";

  public static final String DEFAULT_ENCRYPT_VER = "";

  public static final Integer DEFAULT_PLATFORM = 0;

  public static final String DEFAULT_SDTFROM = "";

  public static final String DEFAULT_SCENE = "";

  /**
   * 视频id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> vids;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ckey;

  /**
   * 加密版本
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String encrypt_ver;

  /**
   * 平台信息
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer platform;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sdtfrom;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String scene;

  public TVKPlayVideoInfo(List<String> vids, String ckey, String encrypt_ver, Integer platform,
      String sdtfrom, String scene) {
    this(vids, ckey, encrypt_ver, platform, sdtfrom, scene, ByteString.EMPTY);
  }

  /**
   * Main constructor; unknownFields carries bytes for tags this class does not model, so they
   * survive a decode-then-encode round trip.
   */
  public TVKPlayVideoInfo(List<String> vids, String ckey, String encrypt_ver, Integer platform,
      String sdtfrom, String scene, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is stored as an immutable copy, so later changes to the caller's or the builder's
    // list do not reach the message.
    this.vids = Internal.immutableCopyOf("vids", vids);
    this.ckey = ckey;
    this.encrypt_ver = encrypt_ver;
    this.platform = platform;
    this.sdtfrom = sdtfrom;
    this.scene = scene;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy is handed to the builder, so edits made through it leave this message's list
    // untouched.
    builder.vids = Internal.copyOf("vids", vids);
    builder.ckey = ckey;
    builder.encrypt_ver = encrypt_ver;
    builder.platform = platform;
    builder.sdtfrom = sdtfrom;
    builder.scene = scene;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TVKPlayVideoInfo)) return false;
    TVKPlayVideoInfo o = (TVKPlayVideoInfo) other;
    // Unknown-field bytes take part in equality, so two messages with identical named fields but
    // different unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && vids.equals(o.vids)
        && Internal.equals(ckey, o.ckey)
        && Internal.equals(encrypt_ver, o.encrypt_ver)
        && Internal.equals(platform, o.platform)
        && Internal.equals(sdtfrom, o.sdtfrom)
        && Internal.equals(scene, o.scene);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is computed lazily and cached in the inherited hashCode field, where 0 means not
    // yet computed; a message whose hash really is 0 is therefore recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result*37 plus its hash, with 0 for a null scalar, so the order of
      // these lines fixes the resulting value.
      result = result * 37 + vids.hashCode();
      result = result * 37 + (ckey != null ? ckey.hashCode() : 0);
      result = result * 37 + (encrypt_ver != null ? encrypt_ver.hashCode() : 0);
      result = result * 37 + (platform != null ? platform.hashCode() : 0);
      result = result * 37 + (sdtfrom != null ? sdtfrom.hashCode() : 0);
      result = result * 37 + (scene != null ? scene.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!vids.isEmpty()) builder.append(", vids=").append(vids);
    if (ckey != null) builder.append(", ckey=").append(ckey);
    if (encrypt_ver != null) builder.append(", encrypt_ver=").append(encrypt_ver);
    if (platform != null) builder.append(", platform=").append(platform);
    if (sdtfrom != null) builder.append(", sdtfrom=").append(sdtfrom);
    if (scene != null) builder.append(", scene=").append(scene);
    // Every appended part starts with ", ", and replacing the first two characters with the prefix
    // drops that separator: with only ckey "k" set, ", ckey=k" becomes "TVKPlayVideoInfo{ckey=k}",
    // and with nothing set the empty buffer gives "TVKPlayVideoInfo{}".
    return builder.replace(0, 2, "TVKPlayVideoInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TVKPlayVideoInfo, Builder> {
    public List<String> vids;

    public String ckey;

    public String encrypt_ver;

    public Integer platform;

    public String sdtfrom;

    public String scene;

    public Builder() {
      // Starts as an empty mutable list because decode appends repeated tag-1 values straight into
      // it.
      vids = Internal.newMutableList();
    }

    /**
     * 视频id
     */
    public Builder vids(List<String> vids) {
      // Rejects lists with null elements; the list itself is held by reference until build()
      // copies it.
      Internal.checkElementsNotNull(vids);
      this.vids = vids;
      return this;
    }

    public Builder ckey(String ckey) {
      this.ckey = ckey;
      return this;
    }

    /**
     * 加密版本
     */
    public Builder encrypt_ver(String encrypt_ver) {
      this.encrypt_ver = encrypt_ver;
      return this;
    }

    /**
     * 平台信息
     */
    public Builder platform(Integer platform) {
      this.platform = platform;
      return this;
    }

    public Builder sdtfrom(String sdtfrom) {
      this.sdtfrom = sdtfrom;
      return this;
    }

    public Builder scene(String scene) {
      this.scene = scene;
      return this;
    }

    @Override
    public TVKPlayVideoInfo build() {
      return new TVKPlayVideoInfo(vids, ckey, encrypt_ver, platform, sdtfrom, scene, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TVKPlayVideoInfo extends ProtoAdapter<TVKPlayVideoInfo> {
    ProtoAdapter_TVKPlayVideoInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, TVKPlayVideoInfo.class);
    }

    @Override
    public int encodedSize(TVKPlayVideoInfo value) {
      // Must agree with encode field for field; the repeated adapter counts one tag-plus-string
      // entry per element, so an empty list adds 0 bytes.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.vids)
          + (value.ckey != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.ckey) : 0)
          + (value.encrypt_ver != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.encrypt_ver) : 0)
          + (value.platform != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.platform) : 0)
          + (value.sdtfrom != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.sdtfrom) : 0)
          + (value.scene != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.scene) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TVKPlayVideoInfo value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.vids);
      if (value.ckey != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ckey);
      if (value.encrypt_ver != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.encrypt_ver);
      if (value.platform != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.platform);
      if (value.sdtfrom != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sdtfrom);
      if (value.scene != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.scene);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TVKPlayVideoInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is needed by endMessage to close this message, so both calls
      // must wrap the tag loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence appends one element, so repeated values accumulate in order,
          // whereas scalar tags go through setters and the last occurrence wins.
          case 1: builder.vids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.ckey(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.encrypt_ver(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.platform(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.sdtfrom(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.scene(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and stored
            // rather than skipped, so re-encoding keeps them.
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
    public TVKPlayVideoInfo redact(TVKPlayVideoInfo value) {
      Builder builder = value.newBuilder();
      // Redaction here only strips unknown fields; all six named fields are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
