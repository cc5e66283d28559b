/*
 * Holds topic configuration built from JSON with Gson: three lists of tag entries for video, game
 * and qiaohu tags. Each entry type extends TagBaseEntity, which holds the related string list and
 * derives getProjectId from it, and adds one title read through MultiValueTypeAdapter. All types
 * are Parcelable; each writes its super fields first and then its own, and the Parcel constructors
 * read them back in the same order.
 */
package com.tencent.qqlivekid.config.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

/**
 * 专题配置model
 */
public class MSubjectModel extends MBaseModel {

	/**
	 * Lists stay null when absent from the JSON; the getters return them unchanged.
	 */
	private List<VideoTagEntity>   video_tag;     /*视频*/
	private List<GameTagEntity>    game_tag;      /*游戏*/
	private List<QiaohuTagEntity> qiaohu_tag;

	public MSubjectModel() {
	}

	public List<GameTagEntity> getGame_tag() {
		return game_tag;
	}

	@Override
	public String getId() {
		return id;
	}

	public List<QiaohuTagEntity> getQiaohu_tag() {
		return qiaohu_tag;
	}

	public List<VideoTagEntity> getVideo_tag() {
		return video_tag;
	}

	public void setGame_tag(List<GameTagEntity> game_tag) {
		this.game_tag = game_tag;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public void setQiaohu_tag(List<QiaohuTagEntity> qiaohu_tag) {
		this.qiaohu_tag = qiaohu_tag;
	}

	public void setVideo_tag(List<VideoTagEntity> video_tag) {
		this.video_tag = video_tag;
	}

	/**
	 * The order video_tag, game_tag, qiaohu_tag must match the Parcel constructor; a null list is
	 * written as such and read back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(this.video_tag);
		dest.writeTypedList(this.game_tag);
		dest.writeTypedList(this.qiaohu_tag);
	}

	protected MSubjectModel(Parcel in) {
		super(in);
		this.video_tag = in.createTypedArrayList(VideoTagEntity.CREATOR);
		this.game_tag = in.createTypedArrayList(GameTagEntity.CREATOR);
		this.qiaohu_tag = in.createTypedArrayList(QiaohuTagEntity.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final   Parcelable.Creator<MSubjectModel> CREATOR = new Parcelable.Creator<MSubjectModel>() {
		@Override
		public MSubjectModel createFromParcel(Parcel source) {
			return new MSubjectModel(source);
		}

		@Override
		public MSubjectModel[] newArray(int size) {
			return new MSubjectModel[size];
		}
	};

	/*视频*/
	public static class VideoTagEntity extends TagBaseEntity {
		/**
		 * Title parsed by MultiValueTypeAdapter; in the Parcel it follows TagBaseEntity's related
		 * list and is read back with MultiValueModel's class loader.
		 */
		@JsonAdapter(MultiValueTypeAdapter.class)
		private MultiValueModel video_tag_title;

		public VideoTagEntity() {
		}


		public MultiValueModel getVideo_tag_title() {
			return video_tag_title;
		}

		public void setVideo_tag_title(MultiValueModel video_tag_title) {
			this.video_tag_title = video_tag_title;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeParcelable(this.video_tag_title, flags);
		}

		protected VideoTagEntity(Parcel in) {
			super(in);
			this.video_tag_title = in.readParcelable(MultiValueModel.class.getClassLoader());
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final   Parcelable.Creator<VideoTagEntity> CREATOR = new Parcelable.Creator<VideoTagEntity>() {
			@Override
			public VideoTagEntity createFromParcel(Parcel source) {
				return new VideoTagEntity(source);
			}

			@Override
			public VideoTagEntity[] newArray(int size) {
				return new VideoTagEntity[size];
			}
		};
	}

	/*游戏*/
	public static class GameTagEntity extends TagBaseEntity {
		/**
		 * Same layout as VideoTagEntity: the related list from the base class, then this title.
		 */
		@JsonAdapter(MultiValueTypeAdapter.class)
		private MultiValueModel game_tag_title;

		public GameTagEntity() {
		}


		public MultiValueModel getGame_tag_title() {
			return game_tag_title;
		}

		public void setGame_tag_title(MultiValueModel game_tag_title) {
			this.game_tag_title = game_tag_title;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeParcelable(this.game_tag_title, flags);
		}

		protected GameTagEntity(Parcel in) {
			super(in);
			this.game_tag_title = in.readParcelable(MultiValueModel.class.getClassLoader());
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final   Parcelable.Creator<GameTagEntity> CREATOR = new Parcelable.Creator<GameTagEntity>() {
			@Override
			public GameTagEntity createFromParcel(Parcel source) {
				return new GameTagEntity(source);
			}

			@Override
			public GameTagEntity[] newArray(int size) {
				return new GameTagEntity[size];
			}
		};
	}

	/**
	 * Third tag kind, laid out like the other two apart from the title field's name.
	 */
	public static class QiaohuTagEntity extends TagBaseEntity {
		@JsonAdapter(MultiValueTypeAdapter.class)
		private MultiValueModel qiaohu_tag_title;

		public QiaohuTagEntity() {
		}


		public MultiValueModel getQiaohu_tag_title() {
			return qiaohu_tag_title;
		}

		public void setQiaohu_tag_title(MultiValueModel qiaohu_tag_title) {
			this.qiaohu_tag_title = qiaohu_tag_title;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeParcelable(this.qiaohu_tag_title, flags);
		}

		protected QiaohuTagEntity(Parcel in) {
			super(in);
			this.qiaohu_tag_title = in.readParcelable(MultiValueModel.class.getClassLoader());
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final   Parcelable.Creator<QiaohuTagEntity> CREATOR = new Parcelable.Creator<QiaohuTagEntity>() {
			@Override
			public QiaohuTagEntity createFromParcel(Parcel source) {
				return new QiaohuTagEntity(source);
			}

			@Override
			public QiaohuTagEntity[] newArray(int size) {
				return new QiaohuTagEntity[size];
			}
		};
	}

	/**
	 * Shared base for the three tag entries; it has no CREATOR of its own, which the lint
	 * suppression allows, because each subclass supplies one and reaches this Parcel constructor
	 * through super(in).
	 */
	@SuppressLint("ParcelCreator")
	public static class TagBaseEntity extends PromoteBaseEntity {
		private List<String> related;

		public TagBaseEntity() {
		}

		/**
		 * Project id is the related list's string form, e.g. a list of "x" and "y" gives "[x, y]";
		 * a null list gives the empty string.
		 */
		@Override
		public String getProjectId() {
			if (related != null) {
				return related.toString();
			}
			return "";
		}

		public List<String> getRelated() {
			return related;
		}

		public void setRelated(List<String> related) {
			this.related = related;
		}

		/**
		 * Subclasses call this first, so related always precedes their title in the Parcel.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeStringList(this.related);
		}

		protected TagBaseEntity(Parcel in) {
			super(in);
			this.related = in.createStringArrayList();
		}

		@Override
		public int describeContents() {
			return 0;
		}
	}

}
