/*
 * Immutable protobuf message carrying up to four search result groups (long videos, video clips,
 * xvid results and audio), each an optional nested message under tags 1 to 4. Instances come from
 * the constructors, from Builder.build, or from the adapter's decode, which fills a Builder tag by
 * tag. newBuilder copies a message back into a Builder so it can be changed. The nested
 * ProtoAdapter writes, sizes, reads and redacts the wire form. It skips any null field, so an
 * absent group takes no bytes, and it keeps unrecognised tags as unknown fields so they survive a
 * decode and re-encode round trip.
 */
package com.tencent.qqlivekid.protocol.pb.search.xqe_search;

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

public final class SearchMixReply extends Message<SearchMixReply, SearchMixReply.Builder> {
  /**
   * Shared adapter passed to the superclass by the constructor and used for every encode, decode
   * and redact of this type; each nested group type's own ADAPTER constant is used the same way
   * for its tag.
   */
  public static final ProtoAdapter<SearchMixReply> ADAPTER = new ProtoAdapter_SearchMixReply();

  private static final long serialVersionUID = 0L;

  /**
   * The adapter strings name the proto type of each field; tags 1 to 4 here must stay equal to the
   * numbers used in encodedSize, encode and decode below, or a field would be written under one
   * number and read back under another.
   */
  @WireField(
      tag = 1,
      adapter = "trpc.qqlivekid.xqe_search.SearchLongVideoReply#ADAPTER"
  )
  public final SearchLongVideoReply long_video_list;

  @WireField(
      tag = 2,
      adapter = "trpc.qqlivekid.xqe_search.SearchVideoClipReply#ADAPTER"
  )
  public final SearchVideoClipReply video_clip_list;

  @WireField(
      tag = 3,
      adapter = "trpc.qqlivekid.xqe_search.SearchXvidReply#ADAPTER"
  )
  public final SearchXvidReply xvid_list;

  @WireField(
      tag = 4,
      adapter = "trpc.qqlivekid.xqe_search.SearchAudioReply#ADAPTER"
  )
  public final SearchAudioReply audio_list;

  public SearchMixReply(SearchLongVideoReply long_video_list, SearchVideoClipReply video_clip_list,
      SearchXvidReply xvid_list, SearchAudioReply audio_list) {
    // A message built without unknown fields starts with an empty byte string rather than null, so
    // unknownFields() can be compared, hashed and sized without a null check.
    this(long_video_list, video_clip_list, xvid_list, audio_list, ByteString.EMPTY);
  }

  public SearchMixReply(SearchLongVideoReply long_video_list, SearchVideoClipReply video_clip_list,
      SearchXvidReply xvid_list, SearchAudioReply audio_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.long_video_list = long_video_list;
    this.video_clip_list = video_clip_list;
    this.xvid_list = xvid_list;
    this.audio_list = audio_list;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.long_video_list = long_video_list;
    builder.video_clip_list = video_clip_list;
    builder.xvid_list = xvid_list;
    builder.audio_list = audio_list;
    // Carries unknown fields over so a message rebuilt from this builder still re-encodes tags
    // this class does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchMixReply)) return false;
    SearchMixReply o = (SearchMixReply) other;
    // Unknown fields take part in equality, so two messages with the same four groups but
    // different unrecognised tags are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(long_video_list, o.long_video_list)
        && Internal.equals(video_clip_list, o.video_clip_list)
        && Internal.equals(xvid_list, o.xvid_list)
        && Internal.equals(audio_list, o.audio_list);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash really comes out 0 is recomputed on each call, which gives the same
    // answer because the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0 and int
      // overflow wrapping; for example, if the unknown fields hash to 1 and all four groups are
      // null, the steps give 37, 1369, 50653 and 1874161.
      result = result * 37 + (long_video_list != null ? long_video_list.hashCode() : 0);
      result = result * 37 + (video_clip_list != null ? video_clip_list.hashCode() : 0);
      result = result * 37 + (xvid_list != null ? xvid_list.hashCode() : 0);
      result = result * 37 + (audio_list != null ? audio_list.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended with a leading ", " separator, so the text starts with that
    // separator at positions 0 to 2, the range handed to the call below along with the class-name
    // prefix and closing brace; null fields are left out.
    if (long_video_list != null) builder.append(", long_video_list=").append(long_video_list);
    if (video_clip_list != null) builder.append(", video_clip_list=").append(video_clip_list);
    if (xvid_list != null) builder.append(", xvid_list=").append(xvid_list);
    if (audio_list != null) builder.append(", audio_list=").append(audio_list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SearchMixReply{", '}');
  }

  /**
   * Mutable counterpart used by decode and newBuilder; its fields are public and may be left null,
   * and build performs no required-field check, so any combination of groups, including none,
   * yields a message.
   */
  public static final class Builder extends Message.Builder<SearchMixReply, Builder> {
    public SearchLongVideoReply long_video_list;

    public SearchVideoClipReply video_clip_list;

    public SearchXvidReply xvid_list;

    public SearchAudioReply audio_list;

    public Builder() {
    }

    public Builder long_video_list(SearchLongVideoReply long_video_list) {
      this.long_video_list = long_video_list;
      return this;
    }

    public Builder video_clip_list(SearchVideoClipReply video_clip_list) {
      this.video_clip_list = video_clip_list;
      return this;
    }

    public Builder xvid_list(SearchXvidReply xvid_list) {
      this.xvid_list = xvid_list;
      return this;
    }

    public Builder audio_list(SearchAudioReply audio_list) {
      this.audio_list = audio_list;
      return this;
    }

    @Override
    public SearchMixReply build() {
      return new SearchMixReply(long_video_list, video_clip_list, xvid_list, audio_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SearchMixReply extends ProtoAdapter<SearchMixReply> {
    ProtoAdapter_SearchMixReply() {
      // LENGTH_DELIMITED because a message is embedded in a parent as a length-prefixed run of
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, SearchMixReply.class);
    }

    @Override
    public int encodedSize(SearchMixReply value) {
      // Must mirror encode exactly, with the same null checks and tags plus the raw unknown-field
      // bytes, because this size becomes the length prefix when the message is nested inside
      // another.
      return (value.long_video_list != null ? SearchLongVideoReply.ADAPTER.encodedSizeWithTag(1, value.long_video_list) : 0)
          + (value.video_clip_list != null ? SearchVideoClipReply.ADAPTER.encodedSizeWithTag(2, value.video_clip_list) : 0)
          + (value.xvid_list != null ? SearchXvidReply.ADAPTER.encodedSizeWithTag(3, value.xvid_list) : 0)
          + (value.audio_list != null ? SearchAudioReply.ADAPTER.encodedSizeWithTag(4, value.audio_list) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchMixReply value) throws IOException {
      if (value.long_video_list != null) SearchLongVideoReply.ADAPTER.encodeWithTag(writer, 1, value.long_video_list);
      if (value.video_clip_list != null) SearchVideoClipReply.ADAPTER.encodeWithTag(writer, 2, value.video_clip_list);
      if (value.xvid_list != null) SearchXvidReply.ADAPTER.encodeWithTag(writer, 3, value.xvid_list);
      if (value.audio_list != null) SearchAudioReply.ADAPTER.encodeWithTag(writer, 4, value.audio_list);
      // Unknown fields are written last, after the known tags, as the raw bytes captured at decode
      // time.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchMixReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage marks the end of this message's bytes; nextTag returns -1 at
      // that boundary, and endMessage must receive the same token to return the reader to the
      // enclosing message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the later value replaces the earlier one in the
          // builder.
          case 1: builder.long_video_list(SearchLongVideoReply.ADAPTER.decode(reader)); break;
          case 2: builder.video_clip_list(SearchVideoClipReply.ADAPTER.decode(reader)); break;
          case 3: builder.xvid_list(SearchXvidReply.ADAPTER.decode(reader)); break;
          case 4: builder.audio_list(SearchAudioReply.ADAPTER.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire type and kept as an unknown
          // field rather than dropped or rejected.
          default: {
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
    public SearchMixReply redact(SearchMixReply value) {
      // Redaction works on a copy: each present nested group is redacted by its own adapter, and
      // all unknown fields are removed because their content cannot be inspected.
      Builder builder = value.newBuilder();
      if (builder.long_video_list != null) builder.long_video_list = SearchLongVideoReply.ADAPTER.redact(builder.long_video_list);
      if (builder.video_clip_list != null) builder.video_clip_list = SearchVideoClipReply.ADAPTER.redact(builder.video_clip_list);
      if (builder.xvid_list != null) builder.xvid_list = SearchXvidReply.ADAPTER.redact(builder.xvid_list);
      if (builder.audio_list != null) builder.audio_list = SearchAudioReply.ADAPTER.redact(builder.audio_list);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
