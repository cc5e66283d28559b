/*
 * An immutable protobuf message made with the Wire library, holding thirteen nullable fields: one
 * 64-bit id, several strings, integers and floats. The nested adapter turns it into bytes and
 * back. Decoding reads tagged fields into a Builder and calls build(). Encoding writes each
 * non-null field and then the unknown fields kept from decoding, and encodedSize must predict
 * exactly that many bytes. equals and hashCode cover the unknown fields too, and hashCode caches
 * its result in the base class.
 */
package com.tencent.qqlivekid.protocol.pb.history;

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

public final class XQEKnowledgeHistoryItem extends Message<XQEKnowledgeHistoryItem, XQEKnowledgeHistoryItem.Builder> {
    /**
     * The single adapter shared by every instance; each constructor hands it to the base class,
     * which uses it for serialization.
     */
    public static final ProtoAdapter<XQEKnowledgeHistoryItem> ADAPTER = new ProtoAdapter_XQEKnowledgeHistoryItem();
    public static final String DEFAULT_AUDIO_URL = "";
    public static final String DEFAULT_CARD_SQR_IMG_URL = "";
    public static final String DEFAULT_COVER_SQR_IMG = "";
    private static final long serialVersionUID = 0;
    /**
     * Nothing in this class reads these DEFAULT constants: a field that is missing on the wire
     * stays null in the decoded item rather than taking one of these values.
     */
    public static final Long DEFAULT_KNOWLEDGE_CARD_ID = 0L;
    public static final String DEFAULT_KNOWLEDGE_CARD_TITLE = "";
    public static final Integer DEFAULT_STUDY_STATUS = 0;
    public static final String DEFAULT_STUDY_TIME = "";
    /**
     * The boxed constants are not compile-time constants, so they are initialized in text order;
     * each alias must stay below the constant it copies, or Java rejects it as an illegal forward
     * reference.
     */
    public static final Integer DEFAULT_RES_KNOWLEDGE_TYPE = DEFAULT_STUDY_STATUS;
    public static final Float DEFAULT_SCORE = Float.valueOf(0.0f);
    public static final Float DEFAULT_PRON_ACCURACY = DEFAULT_SCORE;
    public static final Float DEFAULT_PRON_FLUENCY = DEFAULT_PRON_ACCURACY;
    public static final Float DEFAULT_PRON_COMPLETION = DEFAULT_PRON_FLUENCY;
    public static final Integer DEFAULT_STUDY_MODE = DEFAULT_RES_KNOWLEDGE_TYPE;
    /**
     * The tag numbers, not the order of declaration, define the wire format; tags 1 to 13 are each
     * used once, and renumbering one breaks reading of bytes written with the old number.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String audio_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 13)
    public final String card_sqr_img_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 12)
    public final String cover_sqr_img;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 1)
    public final Long knowledge_card_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String knowledge_card_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 8)
    public final Float pron_accuracy;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 10)
    public final Float pron_completion;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 9)
    public final Float pron_fluency;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 6)
    public final Integer res_knowledge_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 7)
    public final Float score;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 11)
    public final Integer study_mode;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer study_status;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String study_time;

    @Override
    public String toString() {
        // Each non-null field adds its own leading ", " and null fields are left out. For example,
        // with only knowledge_card_id = 7 and score = 1.5 the builder holds ",
        // knowledge_card_id=7, score=1.5", which the final call turns into
        // "XQEKnowledgeHistoryItem{knowledge_card_id=7, score=1.5}".
        StringBuilder builder = new StringBuilder();
        if (this.knowledge_card_id != null) {
            builder.append(", knowledge_card_id=");
            builder.append(this.knowledge_card_id);
        }
        if (this.knowledge_card_title != null) {
            builder.append(", knowledge_card_title=");
            builder.append(this.knowledge_card_title);
        }
        if (this.study_status != null) {
            builder.append(", study_status=");
            builder.append(this.study_status);
        }
        if (this.study_time != null) {
            builder.append(", study_time=");
            builder.append(this.study_time);
        }
        if (this.audio_url != null) {
            builder.append(", audio_url=");
            builder.append(this.audio_url);
        }
        if (this.cover_sqr_img != null) {
            builder.append(", cover_sqr_img=");
            builder.append(this.cover_sqr_img);
        }
        if (this.card_sqr_img_url != null) {
            builder.append(", card_sqr_img_url=");
            builder.append(this.card_sqr_img_url);
        }
        if (this.res_knowledge_type != null) {
            builder.append(", res_knowledge_type=");
            builder.append(this.res_knowledge_type);
        }
        if (this.score != null) {
            builder.append(", score=");
            builder.append(this.score);
        }
        if (this.pron_accuracy != null) {
            builder.append(", pron_accuracy=");
            builder.append(this.pron_accuracy);
        }
        if (this.pron_fluency != null) {
            builder.append(", pron_fluency=");
            builder.append(this.pron_fluency);
        }
        if (this.pron_completion != null) {
            builder.append(", pron_completion=");
            builder.append(this.pron_completion);
        }
        if (this.study_mode != null) {
            builder.append(", study_mode=");
            builder.append(this.study_mode);
        }
        // Replaces the leading ", " with the type name and closes the brace
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "XQEKnowledgeHistoryItem{", '}');
    }

    /**
     * Used for items built in code rather than decoded.
     */
    public XQEKnowledgeHistoryItem(Long knowledge_card_id, String knowledge_card_title, Integer study_status, String study_time, String audio_url, String cover_sqr_img, String card_sqr_img_url, Integer res_knowledge_type, Float score, Float pron_accuracy, Float pron_fluency, Float pron_completion, Integer study_mode) {
        this(knowledge_card_id, knowledge_card_title, study_status, study_time, audio_url, cover_sqr_img, card_sqr_img_url, res_knowledge_type, score, pron_accuracy, pron_fluency, pron_completion, study_mode, ByteString.EMPTY);
    }

    /**
     * unknownFields carries the unknown fields kept from decoding. The shorter constructor passes
     * ByteString.EMPTY, so a new item carries no unknown fields.
     */
    public XQEKnowledgeHistoryItem(Long knowledge_card_id, String knowledge_card_title, Integer study_status, String study_time, String audio_url, String cover_sqr_img, String card_sqr_img_url, Integer res_knowledge_type, Float score, Float pron_accuracy, Float pron_fluency, Float pron_completion, Integer study_mode, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Fields are stored exactly as passed, including null; no default is filled in, so null
        // means the field is absent and is not encoded.
        this.knowledge_card_id = knowledge_card_id;
        this.knowledge_card_title = knowledge_card_title;
        this.study_status = study_status;
        this.study_time = study_time;
        this.audio_url = audio_url;
        this.cover_sqr_img = cover_sqr_img;
        this.card_sqr_img_url = card_sqr_img_url;
        this.res_knowledge_type = res_knowledge_type;
        this.score = score;
        this.pron_accuracy = pron_accuracy;
        this.pron_fluency = pron_fluency;
        this.pron_completion = pron_completion;
        this.study_mode = study_mode;
    }

    @Override
    public Builder newBuilder() {
        // Copies all thirteen fields and the unknown fields, so calling build() on an unchanged
        // builder gives an item equal to this one; redact depends on this copy before it clears
        // the unknown fields.
        Builder builder = new Builder();
        builder.knowledge_card_id = this.knowledge_card_id;
        builder.knowledge_card_title = this.knowledge_card_title;
        builder.study_status = this.study_status;
        builder.study_time = this.study_time;
        builder.audio_url = this.audio_url;
        builder.cover_sqr_img = this.cover_sqr_img;
        builder.card_sqr_img_url = this.card_sqr_img_url;
        builder.res_knowledge_type = this.res_knowledge_type;
        builder.score = this.score;
        builder.pron_accuracy = this.pron_accuracy;
        builder.pron_fluency = this.pron_fluency;
        builder.pron_completion = this.pron_completion;
        builder.study_mode = this.study_mode;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Internal.equals treats two nulls as equal and null versus a value as unequal. Because
        // unknown fields are compared first, two items that match on every known field still
        // differ if one was decoded with extra tags.
        boolean result = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof XQEKnowledgeHistoryItem)) {
            return false;
        }
        XQEKnowledgeHistoryItem o = (XQEKnowledgeHistoryItem) other;
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.knowledge_card_id, o.knowledge_card_id) || !Internal.equals(this.knowledge_card_title, o.knowledge_card_title) || !Internal.equals(this.study_status, o.study_status) || !Internal.equals(this.study_time, o.study_time) || !Internal.equals(this.audio_url, o.audio_url) || !Internal.equals(this.cover_sqr_img, o.cover_sqr_img) || !Internal.equals(this.card_sqr_img_url, o.card_sqr_img_url) || !Internal.equals(this.res_knowledge_type, o.res_knowledge_type) || !Internal.equals(this.score, o.score) || !Internal.equals(this.pron_accuracy, o.pron_accuracy) || !Internal.equals(this.pron_fluency, o.pron_fluency) || !Internal.equals(this.pron_completion, o.pron_completion) || !Internal.equals(this.study_mode, o.study_mode)) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // The base class field starts at 0, which here means "not yet computed". An item whose
        // real hash is 0 is simply recomputed on each call. The cached value stays valid because
        // every field is final.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // Builds a base-37 polynomial over the unknown-field hash and then each field in
        // declaration order, with null counting as 0. For example, with an unknown-field hash u
        // and only the first two field hashes a and b non-zero, the result is ((u*37 + a)*37 +
        // b)*37^11. The int arithmetic wraps on overflow.
        int result = unknownFields().hashCode() * 37;
        Long knowledgeCardId = this.knowledge_card_id;
        result = (result + (knowledgeCardId != null ? knowledgeCardId.hashCode() : 0)) * 37;
        String knowledgeCardTitle = this.knowledge_card_title;
        result = (result + (knowledgeCardTitle != null ? knowledgeCardTitle.hashCode() : 0)) * 37;
        Integer studyStatus = this.study_status;
        result = (result + (studyStatus != null ? studyStatus.hashCode() : 0)) * 37;
        String studyTime = this.study_time;
        result = (result + (studyTime != null ? studyTime.hashCode() : 0)) * 37;
        String audioUrl = this.audio_url;
        result = (result + (audioUrl != null ? audioUrl.hashCode() : 0)) * 37;
        String coverSqrImg = this.cover_sqr_img;
        result = (result + (coverSqrImg != null ? coverSqrImg.hashCode() : 0)) * 37;
        String cardSqrImgUrl = this.card_sqr_img_url;
        result = (result + (cardSqrImgUrl != null ? cardSqrImgUrl.hashCode() : 0)) * 37;
        Integer resKnowledgeType = this.res_knowledge_type;
        result = (result + (resKnowledgeType != null ? resKnowledgeType.hashCode() : 0)) * 37;
        Float scoreValue = this.score;
        result = (result + (scoreValue != null ? scoreValue.hashCode() : 0)) * 37;
        Float pronAccuracy = this.pron_accuracy;
        result = (result + (pronAccuracy != null ? pronAccuracy.hashCode() : 0)) * 37;
        Float pronFluency = this.pron_fluency;
        result = (result + (pronFluency != null ? pronFluency.hashCode() : 0)) * 37;
        Float pronCompletion = this.pron_completion;
        result = (result + (pronCompletion != null ? pronCompletion.hashCode() : 0)) * 37;
        Integer studyMode = this.study_mode;
        // The last term is added without the trailing *37, matching the usual polynomial form.
        result = result + (studyMode != null ? studyMode.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    private static final class ProtoAdapter_XQEKnowledgeHistoryItem extends ProtoAdapter<XQEKnowledgeHistoryItem> {
        ProtoAdapter_XQEKnowledgeHistoryItem() {
            // LENGTH_DELIMITED because an item placed inside another message is written as a
            // length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, XQEKnowledgeHistoryItem.class);
        }

        public int encodedSize(XQEKnowledgeHistoryItem item) {
            int studyModeSize = 0;
            // Must add up to exactly the bytes encode writes, since the length prefix of an
            // enclosing message is taken from it. A null field adds 0. For example,
            // knowledge_card_id = 1 costs 2 bytes (one key byte and one varint byte). A non-null
            // float costs 5 bytes (key plus four fixed bytes). A negative INT32 such as
            // study_status = -1 costs 11 bytes, because it is sign-extended to a ten-byte varint.
            int size = (item.knowledge_card_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, item.knowledge_card_id) : 0) + (item.knowledge_card_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, item.knowledge_card_title) : 0) + (item.study_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, item.study_status) : 0) + (item.study_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, item.study_time) : 0) + (item.audio_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, item.audio_url) : 0) + (item.cover_sqr_img != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, item.cover_sqr_img) : 0) + (item.card_sqr_img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, item.card_sqr_img_url) : 0) + (item.res_knowledge_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, item.res_knowledge_type) : 0) + (item.score != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(7, item.score) : 0) + (item.pron_accuracy != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(8, item.pron_accuracy) : 0) + (item.pron_fluency != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(9, item.pron_fluency) : 0) + (item.pron_completion != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(10, item.pron_completion) : 0);
            if (item.study_mode != null) {
                studyModeSize = ProtoAdapter.INT32.encodedSizeWithTag(11, item.study_mode);
            }
            // The unknown fields are re-emitted as raw bytes, so their byte count is added
            // unchanged.
            return size + studyModeSize + item.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, XQEKnowledgeHistoryItem item) throws IOException {
            // Writes fields in the order 1 to 5, 12, 13, 6 to 11; protobuf readers accept any
            // order, and decode below dispatches on the tag. A non-null zero, such as study_status
            // = 0, is still written (2 bytes), which lets a reader tell it apart from an absent
            // field.
            if (item.knowledge_card_id != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 1, item.knowledge_card_id);
            }
            if (item.knowledge_card_title != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, item.knowledge_card_title);
            }
            if (item.study_status != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 3, item.study_status);
            }
            if (item.study_time != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, item.study_time);
            }
            if (item.audio_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, item.audio_url);
            }
            if (item.cover_sqr_img != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 12, item.cover_sqr_img);
            }
            if (item.card_sqr_img_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 13, item.card_sqr_img_url);
            }
            if (item.res_knowledge_type != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 6, item.res_knowledge_type);
            }
            if (item.score != null) {
                ProtoAdapter.FLOAT.encodeWithTag(protoWriter, 7, item.score);
            }
            if (item.pron_accuracy != null) {
                ProtoAdapter.FLOAT.encodeWithTag(protoWriter, 8, item.pron_accuracy);
            }
            if (item.pron_fluency != null) {
                ProtoAdapter.FLOAT.encodeWithTag(protoWriter, 9, item.pron_fluency);
            }
            if (item.pron_completion != null) {
                ProtoAdapter.FLOAT.encodeWithTag(protoWriter, 10, item.pron_completion);
            }
            if (item.study_mode != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 11, item.study_mode);
            }
            // Appending the kept unknown bytes last lets tags this class does not know survive a
            // decode then encode round trip.
            protoWriter.writeBytes(item.unknownFields());
        }

        public XQEKnowledgeHistoryItem decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read so that nextTag stops at this message's
            // end, which matters when the item is nested inside a larger message.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // nextTag returns -1 once the message bytes are used up; only then is the builder
                // turned into an item. If a tag appears twice, the later value replaces the
                // earlier one through the setter.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.knowledge_card_id(ProtoAdapter.INT64.decode(protoReader));
                } else if (nextTag == 2) {
                    builder.knowledge_card_title(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 3) {
                    builder.study_status(ProtoAdapter.INT32.decode(protoReader));
                } else if (nextTag == 4) {
                    builder.study_time(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 5) {
                    builder.audio_url(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 6) {
                    builder.res_knowledge_type(ProtoAdapter.INT32.decode(protoReader));
                } else if (nextTag != 7) {
                    switch (nextTag) {
                        case 8:
                            builder.pron_accuracy(ProtoAdapter.FLOAT.decode(protoReader));
                            // continue goes back to the loop head to read the next tag, skipping
                            // the else branch below.
                            continue;
                        case 9:
                            builder.pron_fluency(ProtoAdapter.FLOAT.decode(protoReader));
                            continue;
                        case 10:
                            builder.pron_completion(ProtoAdapter.FLOAT.decode(protoReader));
                            continue;
                        case 11:
                            builder.study_mode(ProtoAdapter.INT32.decode(protoReader));
                            continue;
                        case 12:
                            builder.cover_sqr_img(ProtoAdapter.STRING.decode(protoReader));
                            continue;
                        case 13:
                            builder.card_sqr_img_url(ProtoAdapter.STRING.decode(protoReader));
                            continue;
                        default:
                            // For a tag outside 1 to 13, the wire encoding decides which raw
                            // adapter reads the value. The value is stored with its tag and
                            // encoding so build() can attach it and encode can write it back out.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            continue;
                    }
                } else {
                    builder.score(ProtoAdapter.FLOAT.decode(protoReader));
                }
            }
        }

        /**
         * No field here is marked redacted, so the copy keeps all thirteen known fields and drops
         * only the unknown fields.
         */
        public XQEKnowledgeHistoryItem redact(XQEKnowledgeHistoryItem item) {
            Builder newBuilder = item.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * A mutable builder whose public fields start as null. The chained setters accept null, which
     * clears a field. decode fills it through these setters, and newBuilder fills the fields
     * directly.
     */
    public static final class Builder extends Message.Builder<XQEKnowledgeHistoryItem, Builder> {
        public String audio_url;
        public String card_sqr_img_url;
        public String cover_sqr_img;
        public Long knowledge_card_id;
        public String knowledge_card_title;
        public Float pron_accuracy;
        public Float pron_completion;
        public Float pron_fluency;
        public Integer res_knowledge_type;
        public Float score;
        public Integer study_mode;
        public Integer study_status;
        public String study_time;

        public Builder audio_url(String audio_url) {
            this.audio_url = audio_url;
            return this;
        }

        public Builder card_sqr_img_url(String card_sqr_img_url) {
            this.card_sqr_img_url = card_sqr_img_url;
            return this;
        }

        public Builder cover_sqr_img(String cover_sqr_img) {
            this.cover_sqr_img = cover_sqr_img;
            return this;
        }

        public Builder knowledge_card_id(Long knowledge_card_id) {
            this.knowledge_card_id = knowledge_card_id;
            return this;
        }

        public Builder knowledge_card_title(String knowledge_card_title) {
            this.knowledge_card_title = knowledge_card_title;
            return this;
        }

        public Builder pron_accuracy(Float pron_accuracy) {
            this.pron_accuracy = pron_accuracy;
            return this;
        }

        public Builder pron_completion(Float pron_completion) {
            this.pron_completion = pron_completion;
            return this;
        }

        public Builder pron_fluency(Float pron_fluency) {
            this.pron_fluency = pron_fluency;
            return this;
        }

        public Builder res_knowledge_type(Integer res_knowledge_type) {
            this.res_knowledge_type = res_knowledge_type;
            return this;
        }

        public Builder score(Float score) {
            this.score = score;
            return this;
        }

        public Builder study_mode(Integer study_mode) {
            this.study_mode = study_mode;
            return this;
        }

        public Builder study_status(Integer study_status) {
            this.study_status = study_status;
            return this;
        }

        public Builder study_time(String study_time) {
            this.study_time = study_time;
            return this;
        }

        public XQEKnowledgeHistoryItem build() {
            // buildUnknownFields gathers whatever was added through addUnknownField or
            // addUnknownFields. A builder can be built more than once, and each call returns a new
            // item with the builder's current values.
            return new XQEKnowledgeHistoryItem(this.knowledge_card_id, this.knowledge_card_title, this.study_status, this.study_time, this.audio_url, this.cover_sqr_img, this.card_sqr_img_url, this.res_knowledge_type, this.score, this.pron_accuracy, this.pron_fluency, this.pron_completion, this.study_mode, super.buildUnknownFields());
        }
    }
}
