/*
 * Carries one collection item that adds an extended-id block on top of the inherited video-item
 * data, and moves it between Android components as a Parcelable or through Java serialization. The
 * item holds an XvidInfoEntity, which holds a GameConfigEntity, which in turn holds script
 * descriptors, display properties, a requirements map and a resource list. Each level writes its
 * own fields and hands nested objects to their own writeToParcel and CREATOR. Every Parcel
 * constructor must read values in exactly the order its writeToParcel wrote them, since a Parcel
 * carries no field names.
 */
package com.tencent.qqlivekid.model.finger;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlivekid.model.ResListEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FingerItemXVidInfo extends FingerItemVidInfo {
    /**
     * Fixes the serialized form's version; changing it makes previously serialized instances fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4628143856578233981L;

    /**
     * Extended-id block; it is null when the item was built without one, and getXVid and
     * getResList return null in that case instead of throwing.
     */
    public XvidInfoEntity xvid_info;

    /**
     * Parceled after xvid_info; getResList does not return this field but the list nested in
     * xvid_info's game config, so the two can differ.
     */
    public List<ResListEntity> res_list;
    /**
     * Rebuilds items through the protected Parcel constructor, so it stays valid only while that
     * constructor mirrors writeToParcel; newArray only allocates an array of nulls.
     */
    public static final Creator<FingerItemXVidInfo> CREATOR = new Creator<FingerItemXVidInfo>() {
        @Override
        public FingerItemXVidInfo createFromParcel(Parcel in) {
            return new FingerItemXVidInfo(in);
        }

        @Override
        public FingerItemXVidInfo[] newArray(int size) {
            return new FingerItemXVidInfo[size];
        }
    };

    /**
     * Returns null rather than throwing when no images block is set; getCoverBigImageUrl and
     * getLaunchUrl use the same guard.
     */
    public String getCoverImageUrl() {
        if (getImages() != null) {
            return getImages().getCover();
        }
        return null;
    }

    public String getCoverBigImageUrl() {
        if (getImages() != null) {
            return getImages().getCover_big();
        }
        return null;
    }

    public void setXvid_info(XvidInfoEntity xvid_info) {
        this.xvid_info = xvid_info;
    }

    public XvidInfoEntity getXvid_info() {
        return xvid_info;
    }

    /**
     * Null-safe shortcut into xvid_info; for example, an item created without setXvid_info yields
     * null instead of a NullPointerException.
     */
    public String getXVid() {
        return xvid_info == null ? null : xvid_info.getXvid();
    }

    /**
     * Reads the inherited vid_info block with the same null guard as getXVid.
     */
    public String getVid() {
        return vid_info == null ? null : vid_info.getVid();
    }

    public String getLaunchUrl() {
        if (getImages() != null) {
            return getImages().getLaunch();
        }
        return null;
    }

    /**
     * Walks xvid_info, then its game config, and returns the config's res_list; if either link is
     * null the result is null, even when this object's own res_list field is set.
     */
    public List<ResListEntity> getResList() {
        return (xvid_info == null || xvid_info.getGame_config() == null)
                ? null : xvid_info.getGame_config().getRes_list();
    }

    /**
     * Extended-id data that is both Parcelable and Serializable, so every field type it holds must
     * support Java serialization as well as parceling.
     */
    public static class XvidInfoEntity implements Parcelable, Serializable {
        private static final long serialVersionUID = -5051616116814619898L;
        private String xvid;
        private GameConfigEntity game_config;
        /**
         * Public and without accessors, yet parceled between xvid and game_config, so its position
         * in writeToParcel and in the Parcel constructor must match.
         */
        public String playing_config_url;

        public XvidInfoEntity() {
        }

        public void setXvid(String xvid) {
            this.xvid = xvid;
        }

        public void setGame_config(GameConfigEntity game_config) {
            this.game_config = game_config;
        }

        public String getXvid() {
            return xvid;
        }

        public GameConfigEntity getGame_config() {
            return game_config;
        }


        /**
         * Configuration for the item's loader and main scripts plus its resources; properties is
         * the only field set directly, without a setter.
         */
        public static class GameConfigEntity implements Parcelable, Serializable {

            private static final long serialVersionUID = 4843311900663480844L;
            private String loader_script_name;
            private String loader_script_ver;
            public PropertiesEntity properties;
            /**
             * Written as an entry count followed by alternating key and value strings; a null map
             * is written as count 0, so after a parcel round trip it comes back as an empty
             * HashMap, never null.
             */
            private Map<String, String> requirements;
            private MainJSScriptInfoEntity main_js_script_info;
            private MainLuaScriptInfoEntity main_lua_script_info;
            private List<ResListEntity> res_list;

            public GameConfigEntity() {
            }

            public void setLoader_script_name(String loader_script_name) {
                this.loader_script_name = loader_script_name;
            }

            public void setLoader_script_ver(String loader_script_ver) {
                this.loader_script_ver = loader_script_ver;
            }

            public void setRequirements(Map<String, String> requirements) {
                this.requirements = requirements;
            }

            public void setMain_js_script_info(MainJSScriptInfoEntity main_js_script_info) {
                this.main_js_script_info = main_js_script_info;
            }

            public void setMain_lua_script_info(MainLuaScriptInfoEntity main_lua_script_info) {
                this.main_lua_script_info = main_lua_script_info;
            }

            public void setRes_list(List<ResListEntity> res_list) {
                this.res_list = res_list;
            }

            public String getLoader_script_name() {
                return loader_script_name;
            }

            public String getLoader_script_ver() {
                return loader_script_ver;
            }

            public Map<String, String> getRequirements() {
                return requirements;
            }

            public MainJSScriptInfoEntity getMain_js_script_info() {
                return main_js_script_info;
            }

            public MainLuaScriptInfoEntity getMain_lua_script_info() {
                return main_lua_script_info;
            }

            public List<ResListEntity> getRes_list() {
                return res_list;
            }


            /**
             * Locates the main JS script by directory, file and resource name; the three strings
             * are parceled in declaration order.
             */
            public static class MainJSScriptInfoEntity implements Parcelable, Serializable {
                private static final long serialVersionUID = -7430302578521049501L;
                private String dir;
                private String file;
                private String res;

                public MainJSScriptInfoEntity() {
                }

                public void setDir(String dir) {
                    this.dir = dir;
                }

                public void setFile(String file) {
                    this.file = file;
                }

                public void setRes(String res) {
                    this.res = res;
                }

                public String getDir() {
                    return dir;
                }

                public String getFile() {
                    return file;
                }

                public String getRes() {
                    return res;
                }


                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.dir);
                    dest.writeString(this.file);
                    dest.writeString(this.res);
                }

                public static final Parcelable.Creator<MainJSScriptInfoEntity> CREATOR = new Parcelable.Creator<MainJSScriptInfoEntity>() {
                    @Override
                    public MainJSScriptInfoEntity createFromParcel(Parcel source) {
                        return new MainJSScriptInfoEntity(source);
                    }

                    @Override
                    public MainJSScriptInfoEntity[] newArray(int size) {
                        return new MainJSScriptInfoEntity[size];
                    }
                };

                protected MainJSScriptInfoEntity(Parcel in) {
                    this.dir = in.readString();
                    this.file = in.readString();
                    this.res = in.readString();
                }
            }

            /**
             * Lua counterpart of the JS descriptor that adds the object and function names; its
             * four strings are parceled in declaration order.
             */
            public static class MainLuaScriptInfoEntity implements Parcelable, Serializable {
                private static final long serialVersionUID = -2307210131210855751L;
                private String dir;
                private String file;
                private String object;
                private String function;

                public MainLuaScriptInfoEntity() {
                }

                public void setDir(String dir) {
                    this.dir = dir;
                }

                public void setFile(String file) {
                    this.file = file;
                }

                public void setObject(String object) {
                    this.object = object;
                }

                public void setFunction(String function) {
                    this.function = function;
                }

                public String getDir() {
                    return dir;
                }

                public String getFile() {
                    return file;
                }

                public String getObject() {
                    return object;
                }

                public String getFunction() {
                    return function;
                }


                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.dir);
                    dest.writeString(this.file);
                    dest.writeString(this.object);
                    dest.writeString(this.function);
                }

                public static final Parcelable.Creator<MainLuaScriptInfoEntity> CREATOR = new Parcelable.Creator<MainLuaScriptInfoEntity>() {
                    @Override
                    public MainLuaScriptInfoEntity createFromParcel(Parcel source) {
                        return new MainLuaScriptInfoEntity(source);
                    }

                    @Override
                    public MainLuaScriptInfoEntity[] newArray(int size) {
                        return new MainLuaScriptInfoEntity[size];
                    }
                };

                /**
                 * Reads dir, file, object and function in the order writeToParcel wrote them;
                 * since all four are strings, swapping two reads would silently swap their values.
                 */
                protected MainLuaScriptInfoEntity(Parcel in) {
                    this.dir = in.readString();
                    this.file = in.readString();
                    this.object = in.readString();
                    this.function = in.readString();
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * This order defines the layout the Parcel constructor reads back: two strings,
             * properties, the requirements count and pairs, the two script descriptors, then the
             * typed resource list.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.loader_script_name);
                dest.writeString(this.loader_script_ver);
                dest.writeParcelable(this.properties, flags);
                // For example, the map {a=1, b=2} becomes the int 2 followed by a, 1, b, 2 in the
                // map's iteration order.
                dest.writeInt(this.requirements == null ? 0 : this.requirements.size());
                if (this.requirements != null) {
                    for (Map.Entry<String, String> entry : this.requirements.entrySet()) {
                        dest.writeString(entry.getKey());
                        dest.writeString(entry.getValue());
                    }
                }
                // writeParcelable records the class name before the content, so a null descriptor
                // is allowed and reads back as null.
                dest.writeParcelable(this.main_js_script_info, flags);
                dest.writeParcelable(this.main_lua_script_info, flags);
                // writeTypedList writes -1 for a null list, which createTypedArrayList turns back
                // into null.
                dest.writeTypedList(this.res_list);
            }

            public static final Parcelable.Creator<GameConfigEntity> CREATOR = new Parcelable.Creator<GameConfigEntity>() {
                @Override
                public GameConfigEntity createFromParcel(Parcel source) {
                    return new GameConfigEntity(source);
                }

                @Override
                public GameConfigEntity[] newArray(int size) {
                    return new GameConfigEntity[size];
                }
            };

            protected GameConfigEntity(Parcel in) {
                this.loader_script_name = in.readString();
                this.loader_script_ver = in.readString();
                // Each nested read passes its own class's loader so the Parcel can resolve the
                // class name that writeParcelable recorded.
                this.properties = in.readParcelable(PropertiesEntity.class.getClassLoader());
                int requirementsSize = in.readInt();
                // A map is allocated even for a count of 0, which is why a null map does not
                // survive the round trip.
                this.requirements = new HashMap<String, String>(requirementsSize);
                for (int i = 0; i < requirementsSize; i++) {
                    String key = in.readString();
                    String value = in.readString();
                    this.requirements.put(key, value);
                }
                this.main_js_script_info = in.readParcelable(MainJSScriptInfoEntity.class.getClassLoader());
                this.main_lua_script_info = in.readParcelable(MainLuaScriptInfoEntity.class.getClassLoader());
                this.res_list = in.createTypedArrayList(ResListEntity.CREATOR);
            }

            /**
             * Display settings held in two public strings; only the Parcel constructor is
             * declared, so the class has no no-argument constructor.
             */
            public static class PropertiesEntity implements Parcelable, Serializable {

                private static final long serialVersionUID = -3207148188410237183L;
                public String aspect;
                public String aspect_scale_mode;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.aspect);
                    dest.writeString(this.aspect_scale_mode);
                }

                public static final Parcelable.Creator<PropertiesEntity> CREATOR = new Parcelable.Creator<PropertiesEntity>() {
                    @Override
                    public PropertiesEntity createFromParcel(Parcel source) {
                        return new PropertiesEntity(source);
                    }

                    @Override
                    public PropertiesEntity[] newArray(int size) {
                        return new PropertiesEntity[size];
                    }
                };

                protected PropertiesEntity(Parcel in) {
                    this.aspect = in.readString();
                    this.aspect_scale_mode = in.readString();
                }
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes xvid, playing_config_url, then game_config; the Parcel constructor below reads in
         * the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.xvid);
            dest.writeString(this.playing_config_url);
            dest.writeParcelable(this.game_config, flags);
        }

        public static final Parcelable.Creator<XvidInfoEntity> CREATOR = new Parcelable.Creator<XvidInfoEntity>() {
            @Override
            public XvidInfoEntity createFromParcel(Parcel source) {
                return new XvidInfoEntity(source);
            }

            @Override
            public XvidInfoEntity[] newArray(int size) {
                return new XvidInfoEntity[size];
            }
        };

        protected XvidInfoEntity(Parcel in) {
            this.xvid = in.readString();
            this.playing_config_url = in.readString();
            this.game_config = in.readParcelable(GameConfigEntity.class.getClassLoader());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Superclass fields come first, so the superclass Parcel constructor, which runs first,
     * consumes exactly its own data before xvid_info and res_list are read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.xvid_info, flags);
        dest.writeTypedList(this.res_list);
    }

    public FingerItemXVidInfo() {
    }

    /**
     * super(in) must run before the reads here because it consumes the leading part of the Parcel
     * that super.writeToParcel produced.
     */
    protected FingerItemXVidInfo(Parcel in) {
        super(in);
        this.xvid_info = in.readParcelable(XvidInfoEntity.class.getClassLoader());
        this.res_list = in.createTypedArrayList(ResListEntity.CREATOR);
    }


}
