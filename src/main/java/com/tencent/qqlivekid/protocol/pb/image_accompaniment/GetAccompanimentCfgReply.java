/*
 * Carries eight repeated lists of configuration records in a protobuf reply and converts it to and
 * from the wire format through the Wire runtime. Instances are immutable: the constructor copies
 * each list into an unmodifiable list, and changes go through newBuilder, which hands back mutable
 * copies that build() copies again. The nested adapter drives serialization: decode fills a
 * Builder one element per tag occurrence and keeps unrecognised tags as unknown fields. Encode and
 * encodedSize walk tags 1 to 8 in the same order and then append those unknown bytes. Six lists
 * hold XqeSHInfo, one holds XqeSHSplashInfo and one holds XqeHeadPendant.
 */
package com.tencent.qqlivekid.protocol.pb.image_accompaniment;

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

/**
 * 返回参数
 */
public final class GetAccompanimentCfgReply extends Message<GetAccompanimentCfgReply, GetAccompanimentCfgReply.Builder> {
  /**
   * Single adapter used for encoding, decoding and redaction; the constructor hands it to the
   * Message superclass, so serialisation of any instance goes through it.
   */
  public static final ProtoAdapter<GetAccompanimentCfgReply> ADAPTER = new ProtoAdapter_GetAccompanimentCfgReply();

  private static final long serialVersionUID = 0L;

  /**
   * 获取SH带时间信息需要的参数列表
   */
  @WireField(
      tag = 1,
      adapter = "trpc.qqlivekid.image_accompaniment.XqeSHInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<XqeSHInfo> sh_with_time_info_list;

  /**
   * 获取SH不带时间信息需要的参数列表
   */
  @WireField(
      tag = 2,
      adapter = "trpc.qqlivekid.image_accompaniment.XqeSHInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<XqeSHInfo> sh_without_time_info_list;

  /**
   * 获取SH点击获取到的参数列表
   */
  @WireField(
      tag = 3,
      adapter = "trpc.qqlivekid.image_accompaniment.XqeSHInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<XqeSHInfo> sh_click_info_list;

  /**
   * 过渡动画
   */
  @WireField(
      tag = 4,
      adapter = "trpc.qqlivekid.image_accompaniment.XqeSHInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<XqeSHInfo> sh_trans_info_list;

  /**
   * 闪屏
   */
  @WireField(
      tag = 5,
      adapter = "trpc.qqlivekid.image_accompaniment.XqeSHSplashInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<XqeSHSplashInfo> sh_splash_info_list;

  /**
   * 头饰
   */
  @WireField(
      tag = 6,
      adapter = "trpc.qqlivekid.image_accompaniment.XqeHeadPendant#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<XqeHeadPendant> head_pendant_list;

  /**
   * 待机
   */
  @WireField(
      tag = 7,
      adapter = "trpc.qqlivekid.image_accompaniment.XqeSHInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<XqeSHInfo> standby_animation_list;

  /**
   * 音量提示信息列表
   */
  @WireField(
      tag = 8,
      adapter = "trpc.qqlivekid.image_accompaniment.XqeSHInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<XqeSHInfo> volume_remind_list;

  /**
   * Convenience constructor for messages built in code: it delegates with an empty unknown-field
   * payload, so nothing extra is appended when the message is encoded.
   */
  public GetAccompanimentCfgReply(List<XqeSHInfo> sh_with_time_info_list, List<XqeSHInfo> sh_without_time_info_list, List<XqeSHInfo> sh_click_info_list, List<XqeSHInfo> sh_trans_info_list, List<XqeSHSplashInfo> sh_splash_info_list, List<XqeHeadPendant> head_pendant_list, List<XqeSHInfo> standby_animation_list, List<XqeSHInfo> volume_remind_list) {
    this(sh_with_time_info_list, sh_without_time_info_list, sh_click_info_list, sh_trans_info_list, sh_splash_info_list, head_pendant_list, standby_animation_list, volume_remind_list, ByteString.EMPTY);
  }

  /**
   * Every list argument is copied into an unmodifiable list tagged with its field name, so a null
   * list fails here with an error naming the field. Later changes to the caller's lists do not
   * reach this message. Unknown fields go to the superclass, which returns them from
   * unknownFields() for equality, hashing and re-encoding.
   */
  public GetAccompanimentCfgReply(List<XqeSHInfo> sh_with_time_info_list, List<XqeSHInfo> sh_without_time_info_list, List<XqeSHInfo> sh_click_info_list, List<XqeSHInfo> sh_trans_info_list, List<XqeSHSplashInfo> sh_splash_info_list, List<XqeHeadPendant> head_pendant_list, List<XqeSHInfo> standby_animation_list, List<XqeSHInfo> volume_remind_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sh_with_time_info_list = Internal.immutableCopyOf("sh_with_time_info_list", sh_with_time_info_list);
    this.sh_without_time_info_list = Internal.immutableCopyOf("sh_without_time_info_list", sh_without_time_info_list);
    this.sh_click_info_list = Internal.immutableCopyOf("sh_click_info_list", sh_click_info_list);
    this.sh_trans_info_list = Internal.immutableCopyOf("sh_trans_info_list", sh_trans_info_list);
    this.sh_splash_info_list = Internal.immutableCopyOf("sh_splash_info_list", sh_splash_info_list);
    this.head_pendant_list = Internal.immutableCopyOf("head_pendant_list", head_pendant_list);
    this.standby_animation_list = Internal.immutableCopyOf("standby_animation_list", standby_animation_list);
    this.volume_remind_list = Internal.immutableCopyOf("volume_remind_list", volume_remind_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Each list is copied into a fresh mutable list, so edits made through the builder never touch
    // this immutable message.
    builder.sh_with_time_info_list = Internal.copyOf("sh_with_time_info_list", sh_with_time_info_list);
    builder.sh_without_time_info_list = Internal.copyOf("sh_without_time_info_list", sh_without_time_info_list);
    builder.sh_click_info_list = Internal.copyOf("sh_click_info_list", sh_click_info_list);
    builder.sh_trans_info_list = Internal.copyOf("sh_trans_info_list", sh_trans_info_list);
    builder.sh_splash_info_list = Internal.copyOf("sh_splash_info_list", sh_splash_info_list);
    builder.head_pendant_list = Internal.copyOf("head_pendant_list", head_pendant_list);
    builder.standby_animation_list = Internal.copyOf("standby_animation_list", standby_animation_list);
    builder.volume_remind_list = Internal.copyOf("volume_remind_list", volume_remind_list);
    // Unknown fields are carried over, so a decoded, edited and re-encoded message still contains
    // tags this class does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetAccompanimentCfgReply)) return false;
    GetAccompanimentCfgReply o = (GetAccompanimentCfgReply) other;
    // Unknown fields are compared first, then all eight lists in declaration order. List.equals is
    // element by element and order-sensitive, so the same records in a different order make two
    // replies unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && sh_with_time_info_list.equals(o.sh_with_time_info_list)
        && sh_without_time_info_list.equals(o.sh_without_time_info_list)
        && sh_click_info_list.equals(o.sh_click_info_list)
        && sh_trans_info_list.equals(o.sh_trans_info_list)
        && sh_splash_info_list.equals(o.sh_splash_info_list)
        && head_pendant_list.equals(o.head_pendant_list)
        && standby_animation_list.equals(o.standby_animation_list)
        && volume_remind_list.equals(o.volume_remind_list);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with zero meaning not yet computed; a
    // message whose real hash is zero is simply recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next list's hash. With an unknown-field hash
      // u and list hashes a to h, the result is u·37^8 + a·37^7 + … + h, wrapping silently on int
      // overflow.
      result = result * 37 + sh_with_time_info_list.hashCode();
      result = result * 37 + sh_without_time_info_list.hashCode();
      result = result * 37 + sh_click_info_list.hashCode();
      result = result * 37 + sh_trans_info_list.hashCode();
      result = result * 37 + sh_splash_info_list.hashCode();
      result = result * 37 + head_pendant_list.hashCode();
      result = result * 37 + standby_animation_list.hashCode();
      result = result * 37 + volume_remind_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-empty lists are printed, each prefixed by ", " so that the final step can replace
    // the first prefix.
    if (!sh_with_time_info_list.isEmpty()) builder.append(", sh_with_time_info_list=").append(sh_with_time_info_list);
    if (!sh_without_time_info_list.isEmpty()) builder.append(", sh_without_time_info_list=").append(sh_without_time_info_list);
    if (!sh_click_info_list.isEmpty()) builder.append(", sh_click_info_list=").append(sh_click_info_list);
    if (!sh_trans_info_list.isEmpty()) builder.append(", sh_trans_info_list=").append(sh_trans_info_list);
    if (!sh_splash_info_list.isEmpty()) builder.append(", sh_splash_info_list=").append(sh_splash_info_list);
    if (!head_pendant_list.isEmpty()) builder.append(", head_pendant_list=").append(head_pendant_list);
    if (!standby_animation_list.isEmpty()) builder.append(", standby_animation_list=").append(standby_animation_list);
    if (!volume_remind_list.isEmpty()) builder.append(", volume_remind_list=").append(volume_remind_list);
    // The first two characters, the leading ", ", are swapped for the class name and brace. With
    // every list empty the buffer is empty, replace clamps its end to the length, and the result
    // is GetAccompanimentCfgReply{}.
    return builder.replace(0, 2, "GetAccompanimentCfgReply{").append('}').toString();
  }

  /**
   * Mutable counterpart used both by callers assembling a reply and by the adapter while decoding;
   * its lists are public and can be appended to directly, as decode does.
   */
  public static final class Builder extends Message.Builder<GetAccompanimentCfgReply, Builder> {
    public List<XqeSHInfo> sh_with_time_info_list;

    public List<XqeSHInfo> sh_without_time_info_list;

    public List<XqeSHInfo> sh_click_info_list;

    public List<XqeSHInfo> sh_trans_info_list;

    public List<XqeSHSplashInfo> sh_splash_info_list;

    public List<XqeHeadPendant> head_pendant_list;

    public List<XqeSHInfo> standby_animation_list;

    public List<XqeSHInfo> volume_remind_list;

    /**
     * Every list starts empty and mutable, so decode can add elements without null checks, and an
     * untouched field builds as an empty list rather than null.
     */
    public Builder() {
      sh_with_time_info_list = Internal.newMutableList();
      sh_without_time_info_list = Internal.newMutableList();
      sh_click_info_list = Internal.newMutableList();
      sh_trans_info_list = Internal.newMutableList();
      sh_splash_info_list = Internal.newMutableList();
      head_pendant_list = Internal.newMutableList();
      standby_animation_list = Internal.newMutableList();
      volume_remind_list = Internal.newMutableList();
    }

    /**
     * 获取SH带时间信息需要的参数列表
     */
    public Builder sh_with_time_info_list(List<XqeSHInfo> sh_with_time_info_list) {
      // The null-element check runs before assignment, so a list holding null is rejected at the
      // setter rather than at build(). The caller's list is stored as is, and build() later makes
      // the immutable copy. The seven setters below follow the same pattern.
      Internal.checkElementsNotNull(sh_with_time_info_list);
      this.sh_with_time_info_list = sh_with_time_info_list;
      return this;
    }

    /**
     * 获取SH不带时间信息需要的参数列表
     */
    public Builder sh_without_time_info_list(List<XqeSHInfo> sh_without_time_info_list) {
      Internal.checkElementsNotNull(sh_without_time_info_list);
      this.sh_without_time_info_list = sh_without_time_info_list;
      return this;
    }

    /**
     * 获取SH点击获取到的参数列表
     */
    public Builder sh_click_info_list(List<XqeSHInfo> sh_click_info_list) {
      Internal.checkElementsNotNull(sh_click_info_list);
      this.sh_click_info_list = sh_click_info_list;
      return this;
    }

    /**
     * 过渡动画
     */
    public Builder sh_trans_info_list(List<XqeSHInfo> sh_trans_info_list) {
      Internal.checkElementsNotNull(sh_trans_info_list);
      this.sh_trans_info_list = sh_trans_info_list;
      return this;
    }

    /**
     * 闪屏
     */
    public Builder sh_splash_info_list(List<XqeSHSplashInfo> sh_splash_info_list) {
      Internal.checkElementsNotNull(sh_splash_info_list);
      this.sh_splash_info_list = sh_splash_info_list;
      return this;
    }

    /**
     * 头饰
     */
    public Builder head_pendant_list(List<XqeHeadPendant> head_pendant_list) {
      Internal.checkElementsNotNull(head_pendant_list);
      this.head_pendant_list = head_pendant_list;
      return this;
    }

    /**
     * 待机
     */
    public Builder standby_animation_list(List<XqeSHInfo> standby_animation_list) {
      Internal.checkElementsNotNull(standby_animation_list);
      this.standby_animation_list = standby_animation_list;
      return this;
    }

    /**
     * 音量提示信息列表
     */
    public Builder volume_remind_list(List<XqeSHInfo> volume_remind_list) {
      Internal.checkElementsNotNull(volume_remind_list);
      this.volume_remind_list = volume_remind_list;
      return this;
    }

    @Override
    public GetAccompanimentCfgReply build() {
      // Each build passes the current lists to the copying constructor, so the builder can be
      // changed and built again without affecting messages already produced.
      return new GetAccompanimentCfgReply(sh_with_time_info_list, sh_without_time_info_list, sh_click_info_list, sh_trans_info_list, sh_splash_info_list, head_pendant_list, standby_animation_list, volume_remind_list, super.buildUnknownFields());
    }
  }

  /**
   * Reads and writes the reply as a length-delimited protobuf message. encodedSize and encode must
   * cover the same fields in the same way, because the size is used as the length prefix when this
   * message is nested in another.
   */
  private static final class ProtoAdapter_GetAccompanimentCfgReply extends ProtoAdapter<GetAccompanimentCfgReply> {
    ProtoAdapter_GetAccompanimentCfgReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetAccompanimentCfgReply.class);
    }

    @Override
    public int encodedSize(GetAccompanimentCfgReply value) {
      // An empty list contributes zero bytes, and a list of n records contributes n tagged
      // entries. The raw size of the unknown fields is added last to match encode.
      return XqeSHInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.sh_with_time_info_list)
          + XqeSHInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.sh_without_time_info_list)
          + XqeSHInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.sh_click_info_list)
          + XqeSHInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.sh_trans_info_list)
          + XqeSHSplashInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.sh_splash_info_list)
          + XqeHeadPendant.ADAPTER.asRepeated().encodedSizeWithTag(6, value.head_pendant_list)
          + XqeSHInfo.ADAPTER.asRepeated().encodedSizeWithTag(7, value.standby_animation_list)
          + XqeSHInfo.ADAPTER.asRepeated().encodedSizeWithTag(8, value.volume_remind_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetAccompanimentCfgReply value) throws IOException {
      // Tags are written in ascending order 1 to 8, one entry per list element, and empty lists
      // write nothing.
      XqeSHInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sh_with_time_info_list);
      XqeSHInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.sh_without_time_info_list);
      XqeSHInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.sh_click_info_list);
      XqeSHInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.sh_trans_info_list);
      XqeSHSplashInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.sh_splash_info_list);
      XqeHeadPendant.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.head_pendant_list);
      XqeSHInfo.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.standby_animation_list);
      XqeSHInfo.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.volume_remind_list);
      // Unknown fields are appended as stored raw bytes after the known ones, so tags seen on
      // decode but not modelled here survive a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetAccompanimentCfgReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks where this message's bytes end: nextTag returns -1 at that boundary, and
      // endMessage must be called with the same token to hand control back to any enclosing
      // message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated field arrives as one entry per element, possibly interleaved with other
          // tags. Each occurrence therefore appends to the builder list, and wire order is
          // preserved within each list.
          case 1: builder.sh_with_time_info_list.add(XqeSHInfo.ADAPTER.decode(reader)); break;
          case 2: builder.sh_without_time_info_list.add(XqeSHInfo.ADAPTER.decode(reader)); break;
          case 3: builder.sh_click_info_list.add(XqeSHInfo.ADAPTER.decode(reader)); break;
          case 4: builder.sh_trans_info_list.add(XqeSHInfo.ADAPTER.decode(reader)); break;
          case 5: builder.sh_splash_info_list.add(XqeSHSplashInfo.ADAPTER.decode(reader)); break;
          case 6: builder.head_pendant_list.add(XqeHeadPendant.ADAPTER.decode(reader)); break;
          case 7: builder.standby_animation_list.add(XqeSHInfo.ADAPTER.decode(reader)); break;
          case 8: builder.volume_remind_list.add(XqeSHInfo.ADAPTER.decode(reader)); break;
          // Any tag other than 1 to 8 is read with the raw adapter for its wire type and stored on
          // the builder, which keeps it for re-encoding instead of dropping it.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() copies the collected lists into the immutable message, so the decode builder's
      // lists are not shared with the result.
      return builder.build();
    }

    @Override
    public GetAccompanimentCfgReply redact(GetAccompanimentCfgReply value) {
      // newBuilder gives mutable copies, so redacting elements in place leaves the original
      // message untouched.
      Builder builder = value.newBuilder();
      // Each element is replaced by its own adapter's redacted form, so redaction reaches every
      // record in the lists.
      Internal.redactElements(builder.sh_with_time_info_list, XqeSHInfo.ADAPTER);
      Internal.redactElements(builder.sh_without_time_info_list, XqeSHInfo.ADAPTER);
      Internal.redactElements(builder.sh_click_info_list, XqeSHInfo.ADAPTER);
      Internal.redactElements(builder.sh_trans_info_list, XqeSHInfo.ADAPTER);
      Internal.redactElements(builder.sh_splash_info_list, XqeSHSplashInfo.ADAPTER);
      Internal.redactElements(builder.head_pendant_list, XqeHeadPendant.ADAPTER);
      Internal.redactElements(builder.standby_animation_list, XqeSHInfo.ADAPTER);
      Internal.redactElements(builder.volume_remind_list, XqeSHInfo.ADAPTER);
      // Unknown fields are dropped entirely, so a redacted reply carries only the eight modelled
      // lists.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
