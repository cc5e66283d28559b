/*
 * Holds a detail-page video list section as an immutable Wire protobuf message with seven optional
 * sub-messages under tags 1 through 7, plus any unrecognized fields kept as raw bytes. Instances
 * come from the constructors or from the nested Builder. The nested adapter sizes, writes and
 * reads each non-null field by its tag and hands the field's own bytes to that field type's
 * ADAPTER. Decoding fills a Builder field by field and then calls build, so decoded and hand-built
 * instances share one construction path. Redaction copies through newBuilder, redacts each present
 * sub-message and drops the unknown fields.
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

/**
 * 详情页视频列表sectionInfo
 */
public final class DetailVideoListSectionInfo extends Message<DetailVideoListSectionInfo, DetailVideoListSectionInfo.Builder> {
  /**
   * Shared codec instance; the constructor passes it to Message, so serializing any instance of
   * this class goes through it.
   */
  public static final ProtoAdapter<DetailVideoListSectionInfo> ADAPTER = new ProtoAdapter_DetailVideoListSectionInfo();

  /**
   * Fixed serialization version; changing it would stop previously Java-serialized instances from
   * deserializing.
   */
  private static final long serialVersionUID = 0L;

  /**
   * base数据
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.DetailVideoSectionBaseInfo#ADAPTER"
  )
  public final DetailVideoSectionBaseInfo base_info;

  /**
   * ui数据
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.DetailSectionUIInfo#ADAPTER"
  )
  public final DetailSectionUIInfo ui_info;

  /**
   * 下一页信息
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.DetailSectionNextPageInfo#ADAPTER"
  )
  public final DetailSectionNextPageInfo next_page_info;

  /**
   * 离线缓存信息
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.VideoOfflineCacheInfo#ADAPTER"
  )
  public final VideoOfflineCacheInfo cache_info;

  /**
   * 播放器loading配置
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.PlayerLoadingConfig#ADAPTER"
  )
  public final PlayerLoadingConfig loading_config;

  /**
   * 连播关联信息
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.VideoSequentPlayInfo#ADAPTER"
  )
  public final VideoSequentPlayInfo sequent_play_info;

  /**
   * 上一页信息
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.DetailSectionPrePageInfo#ADAPTER"
  )
  public final DetailSectionPrePageInfo pre_page_info;

  /**
   * Convenience form for messages with no unknown fields; it delegates with ByteString.EMPTY.
   */
  public DetailVideoListSectionInfo(DetailVideoSectionBaseInfo base_info,
      DetailSectionUIInfo ui_info, DetailSectionNextPageInfo next_page_info,
      VideoOfflineCacheInfo cache_info, PlayerLoadingConfig loading_config,
      VideoSequentPlayInfo sequent_play_info, DetailSectionPrePageInfo pre_page_info) {
    this(base_info, ui_info, next_page_info, cache_info, loading_config, sequent_play_info, pre_page_info, ByteString.EMPTY);
  }

  /**
   * A null argument means the field is absent: encode, encodedSize, toString and redact all skip
   * null fields. References are stored as given, with no copying or validation.
   */
  public DetailVideoListSectionInfo(DetailVideoSectionBaseInfo base_info,
      DetailSectionUIInfo ui_info, DetailSectionNextPageInfo next_page_info,
      VideoOfflineCacheInfo cache_info, PlayerLoadingConfig loading_config,
      VideoSequentPlayInfo sequent_play_info, DetailSectionPrePageInfo pre_page_info,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_info = base_info;
    this.ui_info = ui_info;
    this.next_page_info = next_page_info;
    this.cache_info = cache_info;
    this.loading_config = loading_config;
    this.sequent_play_info = sequent_play_info;
    this.pre_page_info = pre_page_info;
  }

  /**
   * Copies each field reference and the unknown bytes into a fresh Builder, so building it
   * unchanged gives an instance equal to this one; the sub-messages are shared, not deep-copied.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_info = base_info;
    builder.ui_info = ui_info;
    builder.next_page_info = next_page_info;
    builder.cache_info = cache_info;
    builder.loading_config = loading_config;
    builder.sequent_play_info = sequent_play_info;
    builder.pre_page_info = pre_page_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DetailVideoListSectionInfo)) return false;
    DetailVideoListSectionInfo o = (DetailVideoListSectionInfo) other;
    // Unknown fields take part in equality, so two messages with the same seven fields but
    // different unrecognized bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_info, o.base_info)
        && Internal.equals(ui_info, o.ui_info)
        && Internal.equals(next_page_info, o.next_page_info)
        && Internal.equals(cache_info, o.cache_info)
        && Internal.equals(loading_config, o.loading_config)
        && Internal.equals(sequent_play_info, o.sequent_play_info)
        && Internal.equals(pre_page_info, o.pre_page_info);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // true hash of 0 is therefore recomputed on every call. With unknown hash u and only base_info
    // present with hash h, the result is (u*37 + h) multiplied by 37 six more times.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_info != null ? base_info.hashCode() : 0);
      result = result * 37 + (ui_info != null ? ui_info.hashCode() : 0);
      result = result * 37 + (next_page_info != null ? next_page_info.hashCode() : 0);
      result = result * 37 + (cache_info != null ? cache_info.hashCode() : 0);
      result = result * 37 + (loading_config != null ? loading_config.hashCode() : 0);
      result = result * 37 + (sequent_play_info != null ? sequent_play_info.hashCode() : 0);
      result = result * 37 + (pre_page_info != null ? pre_page_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field adds a part that begins with a two-character separator; the call below is
    // given the range 0 to 2 together with the class-name prefix and closing brace.
    StringBuilder builder = new StringBuilder();
    if (base_info != null) builder.append(", base_info=").append(base_info);
    if (ui_info != null) builder.append(", ui_info=").append(ui_info);
    if (next_page_info != null) builder.append(", next_page_info=").append(next_page_info);
    if (cache_info != null) builder.append(", cache_info=").append(cache_info);
    if (loading_config != null) builder.append(", loading_config=").append(loading_config);
    if (sequent_play_info != null) builder.append(", sequent_play_info=").append(sequent_play_info);
    if (pre_page_info != null) builder.append(", pre_page_info=").append(pre_page_info);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailVideoListSectionInfo{", '}');
  }

  /**
   * Mutable counterpart of the message: the setters only assign and return this for chaining, and
   * any field left unset stays null, which means absent.
   */
  public static final class Builder extends Message.Builder<DetailVideoListSectionInfo, Builder> {
    public DetailVideoSectionBaseInfo base_info;

    public DetailSectionUIInfo ui_info;

    public DetailSectionNextPageInfo next_page_info;

    public VideoOfflineCacheInfo cache_info;

    public PlayerLoadingConfig loading_config;

    public VideoSequentPlayInfo sequent_play_info;

    public DetailSectionPrePageInfo pre_page_info;

    public Builder() {
    }

    /**
     * base数据
     */
    public Builder base_info(DetailVideoSectionBaseInfo base_info) {
      this.base_info = base_info;
      return this;
    }

    /**
     * ui数据
     */
    public Builder ui_info(DetailSectionUIInfo ui_info) {
      this.ui_info = ui_info;
      return this;
    }

    /**
     * 下一页信息
     */
    public Builder next_page_info(DetailSectionNextPageInfo next_page_info) {
      this.next_page_info = next_page_info;
      return this;
    }

    /**
     * 离线缓存信息
     */
    public Builder cache_info(VideoOfflineCacheInfo cache_info) {
      this.cache_info = cache_info;
      return this;
    }

    /**
     * 播放器loading配置
     */
    public Builder loading_config(PlayerLoadingConfig loading_config) {
      this.loading_config = loading_config;
      return this;
    }

    /**
     * 连播关联信息
     */
    public Builder sequent_play_info(VideoSequentPlayInfo sequent_play_info) {
      this.sequent_play_info = sequent_play_info;
      return this;
    }

    /**
     * 上一页信息
     */
    public Builder pre_page_info(DetailSectionPrePageInfo pre_page_info) {
      this.pre_page_info = pre_page_info;
      return this;
    }

    @Override
    public DetailVideoListSectionInfo build() {
      // Unknown fields gathered on this builder, whether copied over by newBuilder or added while
      // decoding, are attached to the new instance here.
      return new DetailVideoListSectionInfo(base_info, ui_info, next_page_info, cache_info, loading_config, sequent_play_info, pre_page_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DetailVideoListSectionInfo extends ProtoAdapter<DetailVideoListSectionInfo> {
    ProtoAdapter_DetailVideoListSectionInfo() {
      // LENGTH_DELIMITED means that when this message is nested in another, it is written as a
      // length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, DetailVideoListSectionInfo.class);
    }

    @Override
    public int encodedSize(DetailVideoListSectionInfo value) {
      // Must agree byte for byte with encode, because the writer uses this size as the length
      // prefix when the message is nested. For example, if only ui_info is set and its body is 10
      // bytes, the result is 1 key byte for tag 2 plus 1 length byte plus 10, which gives 12.
      return (value.base_info != null ? DetailVideoSectionBaseInfo.ADAPTER.encodedSizeWithTag(1, value.base_info) : 0)
          + (value.ui_info != null ? DetailSectionUIInfo.ADAPTER.encodedSizeWithTag(2, value.ui_info) : 0)
          + (value.next_page_info != null ? DetailSectionNextPageInfo.ADAPTER.encodedSizeWithTag(3, value.next_page_info) : 0)
          + (value.cache_info != null ? VideoOfflineCacheInfo.ADAPTER.encodedSizeWithTag(4, value.cache_info) : 0)
          + (value.loading_config != null ? PlayerLoadingConfig.ADAPTER.encodedSizeWithTag(5, value.loading_config) : 0)
          + (value.sequent_play_info != null ? VideoSequentPlayInfo.ADAPTER.encodedSizeWithTag(6, value.sequent_play_info) : 0)
          + (value.pre_page_info != null ? DetailSectionPrePageInfo.ADAPTER.encodedSizeWithTag(7, value.pre_page_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DetailVideoListSectionInfo value) throws IOException {
      // Fields are written in tag order and null ones are skipped. Unknown fields are appended
      // last exactly as stored, so decoding and re-encoding keeps them.
      if (value.base_info != null) {
        DetailVideoSectionBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info);
      }
      if (value.ui_info != null) {
        DetailSectionUIInfo.ADAPTER.encodeWithTag(writer, 2, value.ui_info);
      }
      if (value.next_page_info != null) {
        DetailSectionNextPageInfo.ADAPTER.encodeWithTag(writer, 3, value.next_page_info);
      }
      if (value.cache_info != null) {
        VideoOfflineCacheInfo.ADAPTER.encodeWithTag(writer, 4, value.cache_info);
      }
      if (value.loading_config != null) {
        PlayerLoadingConfig.ADAPTER.encodeWithTag(writer, 5, value.loading_config);
      }
      if (value.sequent_play_info != null) {
        VideoSequentPlayInfo.ADAPTER.encodeWithTag(writer, 6, value.sequent_play_info);
      }
      if (value.pre_page_info != null) {
        DetailSectionPrePageInfo.ADAPTER.encodeWithTag(writer, 7, value.pre_page_info);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DetailVideoListSectionInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token ties this message's bounds to endMessage below; nextTag returns -1 once those
      // bounds are reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // If a tag appears twice, the later value replaces the earlier one, because each
            // setter simply assigns.
            builder.base_info(DetailVideoSectionBaseInfo.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            builder.ui_info(DetailSectionUIInfo.ADAPTER.decode(reader));
            break;
          }
          case 3: {
            builder.next_page_info(DetailSectionNextPageInfo.ADAPTER.decode(reader));
            break;
          }
          case 4: {
            builder.cache_info(VideoOfflineCacheInfo.ADAPTER.decode(reader));
            break;
          }
          case 5: {
            builder.loading_config(PlayerLoadingConfig.ADAPTER.decode(reader));
            break;
          }
          case 6: {
            builder.sequent_play_info(VideoSequentPlayInfo.ADAPTER.decode(reader));
            break;
          }
          case 7: {
            builder.pre_page_info(DetailSectionPrePageInfo.ADAPTER.decode(reader));
            break;
          }
          default: {
            // Tags this class does not know are read with the raw adapter for their wire encoding
            // and kept on the builder, so they survive a decode and encode round trip.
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
    public DetailVideoListSectionInfo redact(DetailVideoListSectionInfo value) {
      // Works on a copy made by newBuilder, so the original instance is never changed.
      Builder builder = value.newBuilder();
      if (builder.base_info != null) builder.base_info = DetailVideoSectionBaseInfo.ADAPTER.redact(builder.base_info);
      if (builder.ui_info != null) builder.ui_info = DetailSectionUIInfo.ADAPTER.redact(builder.ui_info);
      if (builder.next_page_info != null) builder.next_page_info = DetailSectionNextPageInfo.ADAPTER.redact(builder.next_page_info);
      if (builder.cache_info != null) builder.cache_info = VideoOfflineCacheInfo.ADAPTER.redact(builder.cache_info);
      if (builder.loading_config != null) builder.loading_config = PlayerLoadingConfig.ADAPTER.redact(builder.loading_config);
      if (builder.sequent_play_info != null) builder.sequent_play_info = VideoSequentPlayInfo.ADAPTER.redact(builder.sequent_play_info);
      if (builder.pre_page_info != null) builder.pre_page_info = DetailSectionPrePageInfo.ADAPTER.redact(builder.pre_page_info);
      // Unknown fields are dropped rather than redacted, so the redacted copy encodes without
      // them.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
