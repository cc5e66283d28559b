/*
 * Holds speech configuration built from JSON with Gson: six lists of entries (voice, skip, mode,
 * execute, prompt, intent), each entry a PromoteBaseEntity subclass that answers getProjectId from
 * its own key field. Every type here is also Parcelable; each writeToParcel calls its super first
 * and then writes its fields in a fixed order, and the matching Parcel constructor reads them back
 * in that same order, so the two must always be edited together. Prompt tips go through
 * TipsTypeAdapter, which maps a JSON string to Tips.tipStr and an array of {text, chance} objects
 * to Tips.tipsList, and back.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.tencent.qqlivekid.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 语音配置model
 */
public class MSpeechModel extends MBaseModel {

	/**
	 * Each list stays null when the JSON lacks that key; the getters return it as is, with no
	 * empty default.
	 */
	private List<VoiceEntity>   voice;
	private List<SkipEntity>    skip;
	private List<ModeEntity>    mode;
	private List<ExecuteEntity> execute;
	private List<PromptEntity>  prompt;
	private List<IntentEntity>  intent;

	public MSpeechModel() {
	}

	public List<ExecuteEntity> getExecute() {
		return execute;
	}

	/**
	 * Returns the id field inherited from MBaseModel; setId writes the same field.
	 */
	@Override
	public String getId() {
		return id;
	}

	public List<IntentEntity> getIntent() {
		return intent;
	}

	public List<ModeEntity> getMode() {
		return mode;
	}

	public List<PromptEntity> getPrompt() {
		return prompt;
	}

	public List<SkipEntity> getSkip() {
		return skip;
	}

	public List<VoiceEntity> getVoice() {
		return voice;
	}

	public void setExecute(List<ExecuteEntity> execute) {
		this.execute = execute;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public void setIntent(List<IntentEntity> intent) {
		this.intent = intent;
	}

	public void setMode(List<ModeEntity> mode) {
		this.mode = mode;
	}

	public void setPrompt(List<PromptEntity> prompt) {
		this.prompt = prompt;
	}

	public void setSkip(List<SkipEntity> skip) {
		this.skip = skip;
	}

	public void setVoice(List<VoiceEntity> voice) {
		this.voice = voice;
	}

	/**
	 * Writes the base fields first, then the six lists in the order voice, skip, mode, execute,
	 * prompt, intent; a Parcel carries no field names, so the constructor must read them in
	 * exactly this order. A null list is recorded by writeTypedList and turned back into null by
	 * createTypedArrayList.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(this.voice);
		dest.writeTypedList(this.skip);
		dest.writeTypedList(this.mode);
		dest.writeTypedList(this.execute);
		dest.writeTypedList(this.prompt);
		dest.writeTypedList(this.intent);
	}

	/**
	 * Called by CREATOR; super(in) must run first so the base fields are consumed before the
	 * lists, mirroring writeToParcel.
	 */
	protected MSpeechModel(Parcel in) {
		super(in);
		this.voice = in.createTypedArrayList(VoiceEntity.CREATOR);
		this.skip = in.createTypedArrayList(SkipEntity.CREATOR);
		this.mode = in.createTypedArrayList(ModeEntity.CREATOR);
		this.execute = in.createTypedArrayList(ExecuteEntity.CREATOR);
		this.prompt = in.createTypedArrayList(PromptEntity.CREATOR);
		this.intent = in.createTypedArrayList(IntentEntity.CREATOR);
	}

	/**
	 * Returns 0 because no file descriptors are written into the Parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public static final   Parcelable.Creator<MSpeechModel> CREATOR = new Parcelable.Creator<MSpeechModel>() {
		@Override
		public MSpeechModel createFromParcel(Parcel source) {
			return new MSpeechModel(source);
		}

		@Override
		public MSpeechModel[] newArray(int size) {
			return new MSpeechModel[size];
		}
	};

		/*语音*/
	public static class VoiceEntity extends PromoteBaseEntity {
		/**
		 * voice_id doubles as the project id returned by getProjectId.
		 */
		private String voice_id;

		public VoiceEntity() {
		}

		@Override
		public String getProjectId() {
			return voice_id;
		}

		public String getVoice_id() {
			return voice_id;
		}

		public void setVoice_id(String voice_id) {
			this.voice_id = voice_id;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeString(this.voice_id);
		}

		/**
		 * Reads the base fields via super(in), then voice_id, matching writeToParcel.
		 */
		protected VoiceEntity(Parcel in) {
			super(in);
			this.voice_id = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final   Parcelable.Creator<VoiceEntity> CREATOR = new Parcelable.Creator<VoiceEntity>() {
			@Override
			public VoiceEntity createFromParcel(Parcel source) {
				return new VoiceEntity(source);
			}

			@Override
			public VoiceEntity[] newArray(int size) {
				return new VoiceEntity[size];
			}
		};
	}

	/*跳过*/
	public static class SkipEntity extends PromoteBaseEntity {
		/**
		 * The whole list, not a single item, forms the project id.
		 */
		private List<String> skip_text;

		public SkipEntity() {
		}

		/**
		 * Builds the project id from the list's string form, e.g. a list holding "a" and "b" gives
		 * "[a, b]"; a null list gives the empty string, so callers never get null here.
		 */
		@Override
		public String getProjectId() {
			if (skip_text != null) {
				return skip_text.toString();
			}
			return "";
		}

		public List<String> getSkip_text() {
			return skip_text;
		}

		public void setSkip_text(List<String> skip_text) {
			this.skip_text = skip_text;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			// writeStringList keeps a null list as null, and createStringArrayList in the
			// constructor returns it as null.
			dest.writeStringList(this.skip_text);
		}

		protected SkipEntity(Parcel in) {
			super(in);
			this.skip_text = in.createStringArrayList();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final   Parcelable.Creator<SkipEntity> CREATOR = new Parcelable.Creator<SkipEntity>() {
			@Override
			public SkipEntity createFromParcel(Parcel source) {
				return new SkipEntity(source);
			}

			@Override
			public SkipEntity[] newArray(int size) {
				return new SkipEntity[size];
			}
		};
	}

	/*模式*/
	public static class ModeEntity extends PromoteBaseEntity {
		/**
		 * mode_id serves as the project id; force and state are kept as raw strings with no
		 * parsing here.
		 */
		private String mode_id;
		private String force;
		private String state;

		public ModeEntity() {
		}

		@Override
		public String getProjectId() {
			return mode_id;
		}

		public String getForce() {
			return force;
		}

		public String getMode_id() {
			return mode_id;
		}

		public String getState() {
			return state;
		}

		public void setForce(String force) {
			this.force = force;
		}

		public void setMode_id(String mode_id) {
			this.mode_id = mode_id;
		}

		public void setState(String state) {
			this.state = state;
		}

		/**
		 * The order mode_id, force, state must match the Parcel constructor below, or the values
		 * land in the wrong fields.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeString(this.mode_id);
			dest.writeString(this.force);
			dest.writeString(this.state);
		}

		protected ModeEntity(Parcel in) {
			super(in);
			this.mode_id = in.readString();
			this.force = in.readString();
			this.state = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final   Parcelable.Creator<ModeEntity> CREATOR = new Parcelable.Creator<ModeEntity>() {
			@Override
			public ModeEntity createFromParcel(Parcel source) {
				return new ModeEntity(source);
			}

			@Override
			public ModeEntity[] newArray(int size) {
				return new ModeEntity[size];
			}
		};
	}

	/**
	 * Entry of the execute list; execute_text is read through MultiValueTypeAdapter instead of
	 * Gson's default field mapping, and its string form becomes the project id.
	 */
	public static class ExecuteEntity extends PromoteBaseEntity {
		private String                  sdk_execute_id;
		private String                  tips;
		private String                  tips_fail;
		private String                  action;
		private String                  action_type;
		@JsonAdapter(MultiValueTypeAdapter.class)
		private MultiValueModel execute_text;

		public ExecuteEntity() {
		}

		public String getAction() {
			return action;
		}

		public String getAction_type() {
			return action_type;
		}

		public MultiValueModel getExecute_text() {
			return execute_text;
		}

		/**
		 * A null execute_text yields the empty string instead of null.
		 */
		@Override
		public String getProjectId() {
			if (execute_text != null) {
				return execute_text.toString();
			}
			return "";
		}

		public String getSdk_execute_id() {
			return sdk_execute_id;
		}

		public String getTips() {
			return tips;
		}

		public String getTips_fail() {
			return tips_fail;
		}

		public void setAction(String action) {
			this.action = action;
		}

		public void setAction_type(String action_type) {
			this.action_type = action_type;
		}

		public void setExecute_text(MultiValueModel execute_text) {
			this.execute_text = execute_text;
		}

		public void setSdk_execute_id(String sdk_execute_id) {
			this.sdk_execute_id = sdk_execute_id;
		}

		public void setTips(String tips) {
			this.tips = tips;
		}

		public void setTips_fail(String tips_fail) {
			this.tips_fail = tips_fail;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeString(this.sdk_execute_id);
			dest.writeString(this.tips);
			dest.writeString(this.tips_fail);
			dest.writeString(this.action);
			dest.writeString(this.action_type);
			// writeParcelable stores the object's class name with it, which is why the constructor
			// passes MultiValueModel's class loader to readParcelable; a null value comes back
			// null.
			dest.writeParcelable(this.execute_text, flags);
		}

		protected ExecuteEntity(Parcel in) {
			super(in);
			this.sdk_execute_id = in.readString();
			this.tips = in.readString();
			this.tips_fail = in.readString();
			this.action = in.readString();
			this.action_type = in.readString();
			this.execute_text = in.readParcelable(MultiValueModel.class.getClassLoader());
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final   Parcelable.Creator<ExecuteEntity> CREATOR = new Parcelable.Creator<ExecuteEntity>() {
			@Override
			public ExecuteEntity createFromParcel(Parcel source) {
				return new ExecuteEntity(source);
			}

			@Override
			public ExecuteEntity[] newArray(int size) {
				return new ExecuteEntity[size];
			}
		};
	}

	/*引导*/
	public static class PromptEntity extends PromoteBaseEntity {
		/**
		 * prompt_id is returned as the project id.
		 */
		private String prompt_id;

		/**
		 * tips goes through TipsTypeAdapter, so the JSON value may be a plain string or an array
		 * of {text, chance} objects; see Tips for where each shape lands.
		 */
		@JsonAdapter(TipsTypeAdapter.class)
		private Tips tips;

		public PromptEntity() {
		}

		@Override
		public String getProjectId() {
			return prompt_id;
		}

		public String getPrompt_id() {
			return prompt_id;
		}

		public Tips getTips() {
			return tips;
		}

		public void setPrompt_id(String prompt_id) {
			this.prompt_id = prompt_id;
		}

		public void setTips(Tips tips) {
			this.tips = tips;
		}

		/**
		 * Writes prompt_id then tips; a null tips survives writeParcelable and readParcelable as
		 * null.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeString(this.prompt_id);
			dest.writeParcelable(this.tips, flags);
		}

		protected PromptEntity(Parcel in) {
			super(in);
			this.prompt_id = in.readString();
			this.tips = in.readParcelable(Tips.class.getClassLoader());
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final   Parcelable.Creator<PromptEntity> CREATOR = new Parcelable.Creator<PromptEntity>() {
			@Override
			public PromptEntity createFromParcel(Parcel source) {
				return new PromptEntity(source);
			}

			@Override
			public PromptEntity[] newArray(int size) {
				return new PromptEntity[size];
			}
		};
	}

	/*播放等操作引导*/
	public static class IntentEntity extends PromoteBaseEntity {
		/**
		 * intent_id is the project id; the other strings are stored as given, with no checks.
		 */
		private String title;
		private String intent_id;
		private String service;
		private String operation;
		private String tips_fail;
		private String tips_success_pre;
		private String tips_success_post;
		private String tips_empty_pre;
		private String tips_empty_post;

		public IntentEntity() {
		}

		public String getIntent_id() {
			return intent_id;
		}

		public String getOperation() {
			return operation;
		}

		@Override
		public String getProjectId() {
			return intent_id;
		}

		public String getService() {
			return service;
		}

		public String getTips_empty_post() {
			return tips_empty_post;
		}

		public String getTips_empty_pre() {
			return tips_empty_pre;
		}

		public String getTips_fail() {
			return tips_fail;
		}

		public String getTips_success_post() {
			return tips_success_post;
		}

		public String getTips_success_pre() {
			return tips_success_pre;
		}

		public String getTitle() {
			return title;
		}

		public void setIntent_id(String intent_id) {
			this.intent_id = intent_id;
		}

		public void setOperation(String operation) {
			this.operation = operation;
		}

		public void setService(String service) {
			this.service = service;
		}

		public void setTips_empty_post(String tips_empty_post) {
			this.tips_empty_post = tips_empty_post;
		}

		public void setTips_empty_pre(String tips_empty_pre) {
			this.tips_empty_pre = tips_empty_pre;
		}

		public void setTips_fail(String tips_fail) {
			this.tips_fail = tips_fail;
		}

		public void setTips_success_post(String tips_success_post) {
			this.tips_success_post = tips_success_post;
		}

		public void setTips_success_pre(String tips_success_pre) {
			this.tips_success_pre = tips_success_pre;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		/**
		 * Nine strings in a fixed order; inserting a field means adding it at the same spot in the
		 * constructor, or every later string shifts by one.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeString(this.title);
			dest.writeString(this.intent_id);
			dest.writeString(this.service);
			dest.writeString(this.operation);
			dest.writeString(this.tips_fail);
			dest.writeString(this.tips_success_pre);
			dest.writeString(this.tips_success_post);
			dest.writeString(this.tips_empty_pre);
			dest.writeString(this.tips_empty_post);
		}

		/**
		 * Reads the nine strings in the same order writeToParcel wrote them.
		 */
		protected IntentEntity(Parcel in) {
			super(in);
			this.title = in.readString();
			this.intent_id = in.readString();
			this.service = in.readString();
			this.operation = in.readString();
			this.tips_fail = in.readString();
			this.tips_success_pre = in.readString();
			this.tips_success_post = in.readString();
			this.tips_empty_pre = in.readString();
			this.tips_empty_post = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final   Parcelable.Creator<IntentEntity> CREATOR = new Parcelable.Creator<IntentEntity>() {
			@Override
			public IntentEntity createFromParcel(Parcel source) {
				return new IntentEntity(source);
			}

			@Override
			public IntentEntity[] newArray(int size) {
				return new IntentEntity[size];
			}
		};
	}

	/**
	 * Holds one of two JSON shapes: tipStr for a single string, tipsList for a list of weighted
	 * texts. TipsTypeAdapter.read sets only one of them; when writing, a non-empty tipStr takes
	 * priority over the list.
	 */
	public static class Tips implements Parcelable {
		private List<TipsEntity> tipsList;
		private String           tipStr;

		public Tips() {
		}

		public String getTips() {
			return tipStr;
		}

		public List<TipsEntity> getTipsList() {
			return tipsList;
		}

		public void setTips(String tipStr) {
			this.tipStr = tipStr;
		}

		public void setTipsList(List<TipsEntity> tipsList) {
			this.tipsList = tipsList;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Tips does not extend PromoteBaseEntity, so nothing precedes tipStr; the constructor
		 * reads tipStr then tipsList to match.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.tipStr);
			dest.writeTypedList(this.tipsList);
		}

		/**
		 * A list written as null is read back as null by createTypedArrayList.
		 */
		protected Tips(Parcel in) {
			this.tipStr = in.readString();
			this.tipsList = in.createTypedArrayList(TipsEntity.CREATOR);
		}

		public static final   Parcelable.Creator<Tips> CREATOR = new Parcelable.Creator<Tips>() {
			@Override
			public Tips createFromParcel(Parcel source) {
				return new Tips(source);
			}

			@Override
			public Tips[] newArray(int size) {
				return new Tips[size];
			}
		};
	}

	/*tips 可以是单个字符串，也可以是 {text, chance} 对象数组*/
	public static class TipsTypeAdapter extends TypeAdapter<Tips> {

		/**
		 * Chooses the output shape: a null Tips writes JSON null, a non-empty tipStr a string, a
		 * non-empty tipsList an array of {text, chance} objects, and a Tips with neither also
		 * writes null. Any exception is printed and not rethrown, so the caller sees no error.
		 */
		@Override
		public void write(JsonWriter out, Tips value) throws IOException {
			try {
				if (value == null) {
					out.nullValue();
				} else if (!TextUtils.isEmpty(value.tipStr)) {
					out.value(value.tipStr);
				} else if (!Utils.isEmpty(value.tipsList)) {
					out.beginArray();
					for (TipsEntity e : value.tipsList) {
						out.beginObject();
						out.name("text").value(e.text);
						out.name("chance").value(e.chance);
						out.endObject();
					}
					out.endArray();
				} else {
					out.nullValue();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Peeks the next token to pick the shape without consuming it. Example: "hello" gives
		 * tipStr "hello" and tipsList null; [{"text":"hi","chance":3},{"text":"yo"}] gives two
		 * entries, the second with chance 0 because a missing key keeps the field default.
		 */
		@Override
		public Tips read(JsonReader in) throws IOException {
			JsonToken token = in.peek();
			Tips tips = new Tips();
			// A JSON null is consumed and yields null, not the empty Tips already created.
			if (token == JsonToken.NULL) {
				in.nextNull();
				return null;
			} else if (token == JsonToken.BEGIN_ARRAY) {
				tips.tipsList = new ArrayList<TipsEntity>();
				in.beginArray();
				while (in.hasNext()) {
					// Each array element must be an object, or beginObject throws.
					in.beginObject();
					TipsEntity bean = new TipsEntity();
					// Keys are read in any order; unknown keys are skipped, and a repeated key
					// overwrites the earlier value.
					while (in.hasNext()) {
						String name = in.nextName();
						if (name.equals("text")) {
							bean.text = in.nextString();
						} else if (name.equals("chance")) {
							// chance must be an integer, since nextInt is used.
							bean.chance = in.nextInt();
						} else {
							in.skipValue();
						}
					}
					tips.tipsList.add(bean);
					in.endObject();
				}
				in.endArray();
			} else {
				// Any other token goes to nextString, which also accepts a number as its text; a
				// boolean or an object here makes JsonReader throw.
				tips.tipStr = in.nextString();
			}
			return tips;
		}
	}

	/*文字引导*/
	public static class TipsEntity extends PromoteBaseEntity {
		/**
		 * text and chance have no setters; TipsTypeAdapter, in the same outer class, assigns them
		 * directly.
		 */
		private String text;
		private int chance;

		public TipsEntity() {
		}

		public int getChance() {
			return chance;
		}

		/**
		 * Returns text, or the empty string when text is null.
		 */
		@Override
		public String getProjectId() {
			if (text != null) {
				return text;
			}
			return "";
		}

		public String getText() {
			return text;
		}

		/**
		 * Writes the base fields, then text and the int chance; an absent chance round-trips as 0.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeString(this.text);
			dest.writeInt(this.chance);
		}

		protected TipsEntity(Parcel in) {
			super(in);
			this.text = in.readString();
			this.chance = in.readInt();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final   Parcelable.Creator<TipsEntity> CREATOR = new Parcelable.Creator<TipsEntity>() {
			@Override
			public TipsEntity createFromParcel(Parcel source) {
				return new TipsEntity(source);
			}

			@Override
			public TipsEntity[] newArray(int size) {
				return new TipsEntity[size];
			}
		};
	}
}
