/*
 * Stores each cache entry as one file in a root folder, with a binary layout that put writes and
 * get reads back in the same field order. The file name comes from hashing the two halves of the
 * key. The full key is also stored inside the file, so get can reject a file that holds another
 * key. Reads refresh the file's modification time, and put prunes the oldest files once the folder
 * passes its byte limit, which gives least-recently-used eviction. Every public method is
 * synchronized, so calls on one instance run one at a time.
 */
package com.lanvenex.tencent.volley.toolbox;

import com.lanvenex.tencent.volley.Cache;
import com.lanvenex.tencent.volley.VolleyLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Cache that keeps each entry in its own file in a folder, named after the hash of its key. When
 * the folder grows past its limit the least recently used files are deleted.
 */
public class DiskCache implements Cache {

    /** Default maximum disk usage in bytes. */
    private static final int DEFAULT_DISK_USAGE_BYTES = 5 * 1024 * 1024;

    /** Magic number for the current version of the cache file format. */
    private static final int CACHE_MAGIC = 0x20150306;

    private final File mRootDirectory;
    /**
     * Checked after each put. Pruning then cuts the folder down to 90% of this value.
     */
    private final long mMaxCacheSizeInBytes;

    public DiskCache(File rootDirectory, long maxCacheSizeInBytes) {
        mRootDirectory = rootDirectory;
        mMaxCacheSizeInBytes = maxCacheSizeInBytes;
    }

    public DiskCache(File rootDirectory) {
        this(rootDirectory, DEFAULT_DISK_USAGE_BYTES);
    }

    @Override
    public synchronized void initialize() {
        // A failure is only logged. A later put then fails to open its file, logs that and stores
        // nothing.
        if (!mRootDirectory.exists() && !mRootDirectory.mkdirs()) {
            VolleyLog.e("Unable to create cache dir %s", mRootDirectory.getAbsolutePath());
        }
    }

    @Override
    public synchronized Entry get(String key) {
        if (key == null) {
            return null;
        }
        File file = getFileForKey(key);
        if (!file.exists()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            // Rejects files in another format and files whose stored key differs, since two keys
            // can hash to the same file name. Such a file is left in place.
            if (in.readInt() != CACHE_MAGIC || !key.equals(in.readUTF())) {
                return null;
            }
            Entry entry = new Entry();
            // The fields are read in exactly the order put writes them, so any change to the
            // layout must change both methods together.
            entry.etag = readNullableString(in);
            entry.serverDate = in.readLong();
            entry.ttl = in.readLong();
            entry.softTtl = in.readLong();
            int headerCount = in.readInt();
            // Headers come back in a case-insensitive map, like the one BasicNetwork builds.
            Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (int i = 0; i < headerCount; i++) {
                headers.put(in.readUTF(), in.readUTF());
            }
            entry.responseHeaders = headers;
            byte[] data = new byte[in.readInt()];
            // readFully throws EOFException when the file is shorter than the stored length, which
            // sends control to the catch below.
            in.readFully(data);
            entry.data = data;
            // Touching the file on each hit makes it the newest for pruneIfNeeded, which deletes
            // the oldest modification times first.
            file.setLastModified(System.currentTimeMillis());
            return entry;
        } catch (IOException e) {
            VolleyLog.d("%s: %s", file.getAbsolutePath(), e.toString());
            // A truncated or unreadable file is deleted, so the next get for this key does not
            // fail on it again.
            remove(key);
            return null;
        } finally {
            close(in);
        }
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        if (key == null || entry == null) {
            return;
        }
        // Recreates the folder in case it was deleted after startup.
        initialize();
        File file = getFileForKey(key);
        DataOutputStream out = null;
        // Set once every field has been written to the stream. An IOException before that leaves
        // it false, and the partial file is deleted after the stream is closed.
        boolean written = false;
        try {
            out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
            out.writeInt(CACHE_MAGIC);
            // writeUTF throws UTFDataFormatException, which is an IOException, when a string's
            // encoded form exceeds 65535 bytes. Such a key or header value drops the entry.
            out.writeUTF(key);
            writeNullableString(out, entry.etag);
            out.writeLong(entry.serverDate);
            out.writeLong(entry.ttl);
            out.writeLong(entry.softTtl);
            Map<String, String> headers = entry.responseHeaders;
            // A null header map is stored as a count of zero, so get returns an empty map for it.
            out.writeInt(headers == null ? 0 : headers.size());
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // String.valueOf turns a null name or value into the text "null", since
                    // writeUTF cannot take null.
                    out.writeUTF(String.valueOf(header.getKey()));
                    out.writeUTF(String.valueOf(header.getValue()));
                }
            }
            // Null data is stored with length 0 and read back as an empty array.
            byte[] data = entry.data == null ? new byte[0] : entry.data;
            out.writeInt(data.length);
            out.write(data);
            written = true;
        } catch (IOException e) {
            VolleyLog.d("Could not write %s: %s", file.getAbsolutePath(), e.toString());
        } finally {
            close(out);
        }
        if (!written) {
            file.delete();
        }
        // Runs after every put, including a failed one.
        pruneIfNeeded();
    }

    @Override
    public synchronized void invalidate(String key, boolean fullExpire) {
        // Reads and rewrites the whole file. The lock is reentrant, so get and put run under the
        // same hold.
        Entry entry = get(key);
        if (entry != null) {
            // Zeroing softTtl ends the entry's soft lifetime. fullExpire also zeroes ttl.
            entry.softTtl = 0;
            if (fullExpire) {
                entry.ttl = 0;
            }
            put(key, entry);
        }
    }

    @Override
    public synchronized void remove(String key) {
        if (key != null) {
            // Deleting a missing file only returns false, so removing an absent key does nothing.
            getFileForKey(key).delete();
        }
    }

    @Override
    public synchronized void clear() {
        // listFiles returns null when the folder is missing or unreadable, and then nothing is
        // deleted.
        File[] files = mRootDirectory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Deletes the least recently used files until the folder fits its limit again. */
    private void pruneIfNeeded() {
        File[] files = mRootDirectory.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        if (total <= mMaxCacheSizeInBytes) {
            return;
        }
        // Sorts by oldest modification time first, so files not read or written lately go first.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            long length = file.length();
            // A file that cannot be deleted still counts toward the total.
            if (file.delete()) {
                total -= length;
            }
            // Stops at 90% of the limit rather than exactly at it, so the next few puts fit
            // without pruning again. With the default 5242880-byte limit, deletion stops once the
            // total is at most 4718592 bytes.
            if (total <= mMaxCacheSizeInBytes * 0.9f) {
                break;
            }
        }
    }

    private File getFileForKey(String key) {
        // Odd lengths put the extra character in the second half. For example, "abcd" splits into
        // "ab" and "cd", whose hash codes 3105 and 3169 give the name "31053169". A negative hash
        // keeps its minus sign in the name.
        int firstHalfLength = key.length() / 2;
        String localFilename = String.valueOf(key.substring(0, firstHalfLength).hashCode())
                + String.valueOf(key.substring(firstHalfLength).hashCode());
        return new File(mRootDirectory, localFilename);
    }

    private static void writeNullableString(DataOutputStream out, String value) throws IOException {
        // The leading flag lets get tell a null value from any stored string.
        out.writeBoolean(value != null);
        if (value != null) {
            out.writeUTF(value);
        }
    }

    private static String readNullableString(DataInputStream in) throws IOException {
        return in.readBoolean() ? in.readUTF() : null;
    }

    /**
     * A failing close is ignored, so cleanup never replaces the caller's result.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
