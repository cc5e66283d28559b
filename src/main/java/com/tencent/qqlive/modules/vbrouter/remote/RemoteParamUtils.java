/*
 * Converts method arguments and results into forms an Android Parcel can carry between processes,
 * and turns them back afterwards. convertParams returns null, boxed primitives, strings,
 * Parcelables, binders and some arrays unchanged. It copies SparseArrays with converted values,
 * wraps maps, collections and other arrays in BaseParam subclasses whose contents are converted
 * recursively, and turns other non-Serializable objects into JSON through the
 * ISerializationInterface found via VBRouter. restoreParams reverses this by calling restore on
 * each BaseParam, which rebuilds a value of the recorded class. toRemoteParams and toLocalParams
 * apply the two directions to each value of a String-keyed map.
 */
package com.tencent.qqlive.modules.vbrouter.remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.tencent.qqlive.modules.vbrouter.facade.interfaces.IClassLoaderManager;
import com.tencent.qqlive.modules.vbrouter.facade.interfaces.ISerializationInterface;
import com.tencent.qqlive.modules.vbrouter.launcher.VBRouter;
import com.tencent.qqlive.modules.vbrouter.utils.TextUtils;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteParamUtils {
    /**
     * Carries a Map whose keys and values have each gone through convertParams; restore converts
     * them back into a new instance of the recorded map class.
     */
    static class MapParam extends BaseParam {
        public static final Creator<MapParam> CREATOR = new Creator<MapParam>() {
            @Override
            public MapParam createFromParcel(Parcel in) {
                return new MapParam(in);
            }

            @Override
            public MapParam[] newArray(int size) {
                return new MapParam[size];
            }
        };
        HashMap<Object, Object> params = new HashMap<>();

        MapParam(String classLoaderIndex, Object param) {
            super(classLoaderIndex, param);
            Map<?, ?> map = (Map) param;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object key = RemoteParamUtils.convertParams(classLoaderIndex, entry.getKey());
                Object value = RemoteParamUtils.convertParams(classLoaderIndex, entry.getValue());
                params.put(key, value);
            }
        }

        /**
         * readHashMap is given this param's class loader so nested BaseParam entries and app
         * classes inside the map can be found while unparcelling.
         */
        protected MapParam(Parcel in) {
            super(in);
            params = in.readHashMap(getClassLoader());
        }

        @Override
        public Object restore() {
            try {
                // The original map class is used when it has a public no-arg constructor;
                // otherwise a HashMap is built. If anything else throws, the exception is
                // swallowed and the map restores to null.
                Object o;
                try {
                    o = clazz.getConstructor().newInstance();
                } catch (Exception ignore) {
                    o = new HashMap<>();
                }
                Map map = (Map) o;
                for (Object key : params.keySet()) {
                    Object value = params.get(key);
                    // Keys are restored as well as values, because convertParams may have wrapped
                    // a key, for example a List key becomes a CollectionParam.
                    key = RemoteParamUtils.restoreParams(key);
                    value = RemoteParamUtils.restoreParams(value);
                    map.put(key, value);
                }
                return o;
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeMap(params);
        }
    }

    /**
     * Carries any Collection as an ArrayList of converted elements in iteration order; restore
     * refills a new instance of the recorded class in that order.
     */
    static class CollectionParam extends BaseParam {
        public static final Creator<CollectionParam> CREATOR = new Creator<CollectionParam>() {
            @Override
            public CollectionParam createFromParcel(Parcel in) {
                return new CollectionParam(in);
            }

            @Override
            public CollectionParam[] newArray(int size) {
                return new CollectionParam[size];
            }
        };
        ArrayList<Object> params = new ArrayList<>();

        CollectionParam(String classLoaderIndex, Object collection) {
            super(classLoaderIndex, collection);
            Collection list = (Collection) collection;
            for (Object o : list) {
                params.add(RemoteParamUtils.convertParams(classLoaderIndex, o));
            }
        }

        protected CollectionParam(Parcel in) {
            super(in);
            params = in.readArrayList(getClassLoader());
        }

        @Override
        public Object restore() {
            try {
                // Like MapParam, the original collection class is used when it has a public no-arg
                // constructor, otherwise an ArrayList for a list; any other failure yields null.
                Object o;
                try {
                    o = clazz.getConstructor().newInstance();
                } catch (Exception e) {
                    // Only List types get the ArrayList fallback; for a Set or other collection
                    // the exception is rethrown to the outer catch.
                    if (!List.class.isAssignableFrom(clazz)) {
                        throw e;
                    }
                    o = new ArrayList<>();
                }
                Collection clt = (Collection) o;
                for (Object param : params) {
                    clt.add(RemoteParamUtils.restoreParams(param));
                }
                return o;
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeList(params);
        }
    }


    /**
     * Carries arrays that isCollectionValidParams does not pass through, such as Integer[],
     * float[] or arrays of custom objects, as a length plus a list of converted elements.
     */
    static class ArrayParam extends BaseParam {
        public static final Creator<ArrayParam> CREATOR = new Creator<ArrayParam>() {
            @Override
            public ArrayParam createFromParcel(Parcel in) {
                return new ArrayParam(in);
            }

            @Override
            public ArrayParam[] newArray(int size) {
                return new ArrayParam[size];
            }
        };
        ArrayList<Object> params = new ArrayList<>();
        int length;

        ArrayParam(String classLoaderIndex, Object param) {
            super(classLoaderIndex, param);
            length = Array.getLength(param);
            for (int i = 0; i < length; ++i) {
                params.add(RemoteParamUtils.convertParams(classLoaderIndex, Array.get(param, i)));
            }
        }

        protected ArrayParam(Parcel in) {
            super(in);
            length = in.readInt();
            params = in.readArrayList(getClassLoader());
        }

        @Override
        public Object restore() {
            // The element type comes from the recorded array class, so an Integer[3] sent as
            // length 3 with three entries is rebuilt as a new Integer[3] filled index by index.
            Object array = Array.newInstance(clazz.getComponentType(), length);
            for (int i = 0, count = params.size(); i < count; ++i) {
                Object o = params.get(i);
                Array.set(array, i, RemoteParamUtils.restoreParams(o));
            }
            return array;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // The length is written before the list, and ArrayParam(Parcel) reads them back in
            // that same order.
            dest.writeInt(length);
            dest.writeList(params);
        }
    }


    /**
     * Carries an object that fits no other case as JSON text from the serialization interface;
     * restore parses the text back into the recorded class.
     */
    static class ObjectParam extends BaseParam {
        public static final Creator<ObjectParam> CREATOR = new Creator<ObjectParam>() {
            @Override
            public ObjectParam createFromParcel(Parcel in) {
                return new ObjectParam(in);
            }

            @Override
            public ObjectParam[] newArray(int size) {
                return new ObjectParam[size];
            }
        };

        String json;

        ObjectParam(String classLoaderIndex, Object param, String json) {
            super(classLoaderIndex, param);
            this.json = json;
        }

        protected ObjectParam(Parcel in) {
            super(in);
            json = in.readString();
        }

        @Override
        public Object restore() {
            // The receiving process needs its own serialization interface too; without one the
            // object comes back as null.
            ISerializationInterface iRpcSerializationInterface = getSerializationInterface();
            if (iRpcSerializationInterface != null) {
                return iRpcSerializationInterface.json2Object(json, clazz);
            }
            return null;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(json);
        }
    }

    /**
     * Stands for an object that could not be turned into JSON; only BaseParam's fields are
     * parcelled and restore returns null.
     */
    static class NullParam extends BaseParam {

        public static final Creator<NullParam> CREATOR = new Creator<NullParam>() {
            @Override
            public NullParam createFromParcel(Parcel in) {
                return new NullParam(in);
            }

            @Override
            public NullParam[] newArray(int size) {
                return new NullParam[size];
            }
        };

        NullParam(String classLoaderIndex, Object param) {
            super(classLoaderIndex, param);
        }

        protected NullParam(Parcel in) {
            super(in);
        }

        @Override
        public Object restore() {
            return null;
        }
    }

    /**
     * Base of the wrappers: keeps the original object's class, its hash code and the index used to
     * find a class loader, and writes these three first, so each subclass's Parcel constructor
     * must call super(in) before reading its own fields.
     */
    public static abstract class BaseParam implements Parcelable {
        String classLoaderIndex;
        int hashCode;
        private ClassLoader classLoader;

        Class<?> clazz;

        BaseParam(String classLoaderIndex, Object realParam) {
            this.classLoaderIndex = classLoaderIndex;
            this.clazz = realParam.getClass();
            this.hashCode = realParam.hashCode();
        }

        public abstract Object restore();

        /**
         * Resolved lazily and cached: first the loader IClassLoaderManager maps to
         * classLoaderIndex, then the recorded class's loader, then this wrapper's own loader while
         * clazz is still null.
         */
        protected ClassLoader getClassLoader() {
            if (this.classLoader != null) {
                return this.classLoader;
            }
            IClassLoaderManager iClassLoaderManager = RemoteParamUtils.getClassLoaderManager();
            if (iClassLoaderManager != null) {
                this.classLoader = iClassLoaderManager.findClassLoader(classLoaderIndex);
            }
            if (this.classLoader == null) {
                try {
                    // During BaseParam(Parcel) clazz has not been read yet, so if the manager
                    // gives no loader, the wrapper's loader is cached and reused for the nested
                    // contents.
                    if (clazz == null) {
                        classLoader = getClass().getClassLoader();
                    } else {
                        classLoader = clazz.getClassLoader();
                    }
                } catch (Exception ignore) {

                }
            }
            return this.classLoader;
        }

        @Override
        public int hashCode() {
            return this.hashCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.classLoaderIndex);
            dest.writeInt(this.hashCode);
            // writeValue stores the Class object, which readValue resolves again through the
            // loader passed to it.
            dest.writeValue(this.clazz);
        }

        protected BaseParam(Parcel in) {
            classLoaderIndex = in.readString();
            hashCode = in.readInt();
            // If the class cannot be read, clazz stays null and the cached loader is cleared so a
            // later getClassLoader call resolves it again.
            try {
                clazz = (Class<?>) in.readValue(getClassLoader());
            } catch (Exception e) {
                classLoader = null;
            }
        }
    }

    /**
     * Null passes isValidParams and is returned as is, so getClass below is never reached with
     * null. Order matters: a Parcelable map is returned unchanged, while a HashMap, though
     * Serializable, becomes a MapParam because Map is tested before Serializable.
     */
    public static Object convertParams(String classLoaderIndex, Object param) {
        if (isValidParams(param) || isCollectionValidParams(param) || isSerializeValidParams(param)) {
            return param;
        } else if (param instanceof SparseArray) {
            return getSparseArrayObject(classLoaderIndex, (SparseArray) param);
        } else if (param instanceof Map) {
            return new MapParam(classLoaderIndex, param);
        } else if (param instanceof Collection) {
            return new CollectionParam(classLoaderIndex, param);
        } else if (param.getClass().isArray()) {
            return new ArrayParam(classLoaderIndex, param);
        } else if (param instanceof Serializable) {
            return param;
        } else {
            return getObjectParam(classLoaderIndex, param);
        }
    }

    /**
     * Returns a NullParam when no serialization interface is registered or the JSON is empty, so
     * the value later restores to null.
     */
    private static BaseParam getObjectParam(String classLoaderIndex, Object param) {
        ISerializationInterface iRpcSerializationInterface = getSerializationInterface();
        if (iRpcSerializationInterface != null) {
            String json = iRpcSerializationInterface.object2Json(param);
            if (!TextUtils.isEmpty(json)) {
                return new ObjectParam(classLoaderIndex, param, json);
            }
        }
        return new NullParam(classLoaderIndex, param);
    }

    /**
     * Builds a new SparseArray with the same int keys and converted values, leaving the caller's
     * array untouched.
     */
    private static Object getSparseArrayObject(String classLoaderIndex, SparseArray param) {
        SparseArray sparseArray = new SparseArray();
        for (int i = 0; i < param.size(); ++i) {
            sparseArray.put(param.keyAt(i), convertParams(classLoaderIndex, param.valueAt(i)));
        }
        return sparseArray;
    }

    private static boolean isCollectionValidParams(Object param) {
        return param instanceof String[]
                || param instanceof int[]
                || param instanceof byte[]
                || param instanceof long[]
                || param instanceof double[]
                || param instanceof boolean[]
                || param instanceof Parcelable[]
                || param instanceof CharSequence[];
    }

    private static boolean isSerializeValidParams(Object param) {
        return param instanceof Bundle || param instanceof Parcelable || param instanceof IBinder;
    }

    /**
     * A boxed Character is not listed here but, being Serializable, is still returned unchanged
     * later in convertParams.
     */
    private static boolean isValidParams(Object param) {
        return param == null
                || param instanceof String
                || param instanceof Integer
                || param instanceof Long
                || param instanceof Float
                || param instanceof Double
                || param instanceof Boolean
                || param instanceof Short
                || param instanceof Byte
                || param instanceof CharSequence;
    }

    /**
     * A SparseArray is restored in place and the same instance returned, a BaseParam rebuilds its
     * value, and anything else is returned unchanged.
     */
    public static Object restoreParams(Object param) {
        if (param instanceof SparseArray) {
            SparseArray sparseArray = (SparseArray) param;
            for (int i = 0; i < sparseArray.size(); ++i) {
                int key = sparseArray.keyAt(i);
                Object value = sparseArray.valueAt(i);
                // Replacing the value at an existing key keeps the size and index order, so the
                // index loop stays valid.
                sparseArray.put(key, restoreParams(value));
            }
            return param;
        } else if (param instanceof BaseParam) {
            return ((BaseParam) param).restore();
        } else {
            return param;
        }
    }

    /**
     * Returns null for null input; keys are copied as they are and only values are restored.
     */
    public static HashMap<String, Object> toLocalParams(Map<String, Object> remote) {
        HashMap<String, Object> local = null;
        if (remote != null) {
            local = new HashMap<>(remote.size());
            for (Map.Entry<String, Object> entry : remote.entrySet()) {
                local.put(entry.getKey(), RemoteParamUtils.restoreParams(entry.getValue()));
            }
        }
        return local;
    }

    /**
     * Returns null for null input and converts every value with one classLoaderIndex, which the
     * receiving side uses to choose a loader while unparcelling.
     */
    public static HashMap<String, Object> toRemoteParams(String classLoaderIndex, Map<String, Object> local) {
        HashMap<String, Object> remote = null;
        if (local != null) {
            remote = new HashMap<>(local.size());
            for (Map.Entry<String, Object> entry : local.entrySet()) {
                remote.put(entry.getKey(), RemoteParamUtils.convertParams(classLoaderIndex, entry.getValue()));
            }
        }
        return remote;
    }

    /**
     * Looked up through VBRouter on every call; callers treat a null result as no serializer being
     * available.
     */
    public static ISerializationInterface getSerializationInterface() {
        return VBRouter.with(ISerializationInterface.class).toApi().syncExec().greenChannel().navigateToApi();
    }

    public static IClassLoaderManager getClassLoaderManager() {
        return VBRouter.with(IClassLoaderManager.class).toApi().syncExec().greenChannel().navigateToApi();
    }
}
