/*
 * Keeps a process-wide file cache of text and Java-serialized objects under the app cache root,
 * one file per key named from the key's hash code. The singleton constructor fixes two directory
 * paths, one for general entries and one for report objects, and creates them; writers create them
 * again before writing. Text entries written by put(String,String) and putSearchKey are read back
 * with get, and object entries written by put(String,Object) are read back with getDataObj; both
 * kinds share the same file for a given key. hasValidCache judges freshness only from that file's
 * modification time. Most methods are synchronized on the singleton and log I/O errors instead of
 * throwing, so failures show up as null results or unchanged files.
 */
package com.tencent.qqlive.ona.utils;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.utils.TVKUtils;
import com.tencent.qqlivekid.utils.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Date;

public class FsCache {
    /**
     * Created lazily by getInstance; the constructor is private, so every caller shares these two
     * directory paths and this instance's monitor.
     */
    private static FsCache sInstance = null;
    private static final String SUFFIX = "cache"; // 文件扩展名

    private static final String SysCacheDir = "/data/data";
    private String mSecondLevelCacheDir = null;
    private String mSaveReportCacheDir = null;

    private static final String TAG = "MediaPlayerMgr";

    // Min cache size for PUT
    public final static int CACHE_MIN_SIZE = 15;
    public static final long CACHE_EXPIRE_TIME_2HOUR = 2 * 60 * 60 * 1000;
    public static final long CACHE_EXPIRE_TIME_1HOUR = 1 * 60 * 60 * 1000;
    public static final long CACHE_EXPIRE_TIME_30MINUTE = 30 * 60 * 1000;
    public static final long CACHE_EXPIRE_TIME_15MINUTE = 15 * 60 * 1000;
    public static final long CACHE_EXPIRE_TIME_10MINUTE = 10 * 60 * 1000;
    /**
     * hasValidCache compares against this value directly, so -1 means no age limit rather than a
     * negative limit.
     */
    public static final long CACHE_EXPIRE_TIME_INFINITY = -1;                // 永远不过期
    public static final long CACHE_EXPIRE_TIME_NONE = 0;                     // 缓存不可用

    /**
     * saveReportObject stops writing once the report directory holds more than this many files, so
     * at most 21 files accumulate there: at 20 files one more is still written.
     */
    private static final int TKT_SIZE_MAX = 20;
    private static final String FILE_NAME = "FsCache.java";
    /**
     * Set by each putSearchKey call and kept afterwards, so it always holds the last cap that was
     * passed in.
     */
    private int maxLength = 12;
    
    /**
     * The method is synchronized, so two threads racing on the first call still get one instance.
     */
    public static synchronized FsCache getInstance() {
        if (sInstance == null) {
        	sInstance = new FsCache(false);
        }
        return sInstance;
    }

    private FsCache(boolean isActivity) {
        // Both paths sit under FileUtil.getCacheRootPath(); every entry file name is built from
        // them by getInfoFile and getSaveReportFile.
        mSecondLevelCacheDir = FileUtil.getCacheRootPath() + "/files" + "/" + ".info";
        mSaveReportCacheDir = FileUtil.getCacheRootPath() + "/files" + "/" + ".saveReport";

        createDirectories();
        createSaveReportDirectories();
    }

    private void createDirectories() {
        File mSecondLevelDir = new File(mSecondLevelCacheDir);
        mSecondLevelDir.mkdirs();
    }
    
    private void createSaveReportDirectories() {
    	File mSaveReportDir = new File(mSaveReportCacheDir);
    	mSaveReportDir.mkdirs();
    }

    /**
     * Reads line by line and appends "\n" after each line, so the result always ends with a
     * newline when there is any content and "\r\n" endings become "\n". Bytes are decoded with the
     * platform default charset.
     */
    private String convertStreamToString(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sBuffer = new StringBuilder();
        String line = null;

        while ((line = reader.readLine()) != null) {
            sBuffer.append(line + "\n");
        }

        return sBuffer.toString();
    }

    /**
     * Sums the lengths of regular files directly in the general directory only; subdirectories and
     * the report directory are not counted. Returns 0 if the directory can't be listed.
     */
    public long calculateCacheDirectorySize() {
        long size = 0;
        File file = new File(mSecondLevelCacheDir);
        File[] fileList = file.listFiles();

        if (fileList == null) {
            return 0L;
        }

        for (File subFile : fileList) {
            if (subFile.isFile()) {
                size += subFile.length();
            }
        }

        return size;
    }

    /**
     * Returns how many entries were listed, not how many deletes succeeded; for example, 5 listed
     * files give 5 even if one delete fails.
     */
    public int clearInfoCache() {
        File file = new File(mSecondLevelCacheDir);
        File[] fileList = file.listFiles();

        int count = fileList == null ? 0 : fileList.length;
        
        if (fileList != null) {
            for (File subFile : fileList) {
                subFile.delete();
            }
        }

        return count;
    }

    /**
     * A null key makes getInfoFile throw, which is caught here and logged.
     */
    public synchronized void deleteFile(String key) {
    	try {
    		File infoFile = getInfoFile(key);
    		
    		if (infoFile.exists()) {
    			infoFile.delete();
    		}
    	} catch(Exception ex) {
            TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "[deleteFile] file operation Exception, " + ex.toString());
    	}
    }

    public synchronized void deleteFile(File file) {
    	if (file == null) {
    		return;
    	}
    	try {
    		if (file.exists()) {
    			file.delete();
    		}
    	} catch(Exception ex) {
            TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "[deleteFile] file operation Exception, " + ex.toString());
    	}
    }
    
    public synchronized void deleteSaveReportFile(String key){
    	try {
    		deleteFile(getSaveReportFile(key));
    	} catch(Exception ex) {
            TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "[deleteFile] file operation Exception, " + ex.toString());
    	}
    }
    
    /**
     * Returns null when the file is missing, unreadable or reading fails; every Throwable is
     * caught. Used by putSearchKey to load the previous list before it truncates the file.
     */
    public synchronized String get(String key) {
        InputStream infoStream = null;
        String value = null;
        try {
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "[get]get cache :" + key);
            File infoFile = getInfoFile(key);

            if (infoFile.exists() && infoFile.canRead()) {
                TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "[get]get cache and file canRead");
                infoStream = new FileInputStream(infoFile);
                value = convertStreamToString(infoStream);
            }

        } catch (Throwable ex) {
        	TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "[put]failed to get cache info");
        
        } finally {

            if (infoStream != null) {
                try {
                    infoStream.close();
                } catch (IOException ex) {
                    TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "[get]stream exception ," + ex.toString());
                }
            }
        }

        return value;
    }

    /**
     * Writes into the report directory, not the general one, so these entries are only reached by
     * reportSaveReportObject and deleteSaveReportFile.
     */
    public synchronized void saveReportObject(String key, Object objInfo) {
    	if(objInfo == null) {
    		return;
    	}
    	
    	createSaveReportDirectories();
    	ObjectOutputStream infoStream = null;
        try {
        	// 限制缓存大小TKT_SIZE_MAX
        	File file = new File(mSaveReportCacheDir);            
            File[] fileList = file.listFiles();
            // The count check happens before the key's file is looked up, so once the limit is
            // exceeded even an existing key is not overwritten.
            if(fileList!=null && fileList.length > TKT_SIZE_MAX){
            	return;
            }
            
            File infoFile = getSaveReportFile(key);

            if (!infoFile.exists()) {
                infoFile.createNewFile();
            }

            if (infoFile.canWrite()) {
            	// FileOutputStream truncates the file, so any earlier object for this key is
            	// replaced. Objects that aren't Serializable make writeObject throw, which is
            	// logged.
            	infoStream = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(infoFile)));
            	infoStream.writeObject(objInfo);
            	infoStream.flush();
            }
        } catch (Exception ex) {
        	TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "failed to save cache info:" + ex.toString());
        
        } finally {
            if (infoStream != null) {
                try {
                    infoStream.close();
                } catch (IOException ex) {
                	TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "[put] stream exception ," + ex.toString());
                }
            }
        }
    }
    
    /**
     * Each file is deserialized and then deleted whether or not the read succeeded, so one corrupt
     * file doesn't stop the rest from being cleared.
     */
    public synchronized void reportSaveReportObject() {
    	try {
    		createSaveReportDirectories();
        	File file = new File(mSaveReportCacheDir);            
            File[] fileList = file.listFiles();
            if(fileList==null || fileList.length <= 0){
            	return;
            }
            
            for (int i = 0; i < fileList.length; i++) {
				File infoFile = fileList[i];
				try {
					getDataObj(infoFile);
				} catch(Exception ex) {
					TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "[reportSaveReportObject]" + ex.toString());
				}
				
	            deleteFile(infoFile);
			}
		} catch (Exception ex) {
			TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "[reportSaveReportObject] " + ex.toString());
		}
    }
    
    /**
     * Stores the object as Java serialization in the same file a text put for this key would use,
     * replacing whatever was there.
     */
    public synchronized void put(String key, Object objInfo) {
    	if(objInfo == null) {
    		return;
    	}
    	
    	ObjectOutputStream infoStream = null;
        try {
            createDirectories();

            File infoFile = getInfoFile(key);

            if (!infoFile.exists()) {
                infoFile.createNewFile();
            }
            
            if (infoFile.canWrite()) {
            	infoStream = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(infoFile)));
            	infoStream.writeObject(objInfo);
            	infoStream.flush();
            }
        } catch (Exception ex) {
        	TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "failed to save cache info:" + key);
        
        } finally {
            if (infoStream != null) {
                try {
                    infoStream.close();
                } catch (IOException ex) {
                	TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "[put] stream exception ," + ex.toString());
                }
            }
        }
    }

    /**
     * Reading a file written by the text put fails when the stream header is checked; the
     * exception is caught and null is returned.
     */
    public synchronized Object getDataObj(String key) {
        ObjectInputStream infoStream = null;
        Object value = null;

        try {
            File infoFile = getInfoFile(key);
            if (infoFile.exists() && infoFile.canRead()) {
            	infoStream = new ObjectInputStream(new BufferedInputStream(new FileInputStream(infoFile)));
            	value = infoStream.readObject();
            }
        } catch (Exception ex) {
        	TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "[getDataObj],file operation Exception, " + ex.toString());
        } finally {
            if (infoStream != null) {
                try {
                    infoStream.close();
                } catch (IOException ex) {
                	TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "[getDataObj],file operation Exception, " + ex.toString());
                }
            }
        }

        return value;
    }
    
    /**
     * Same read as getDataObj(String) but takes a file from the report directory listing instead
     * of deriving one from a key.
     */
    private synchronized Object getDataObj(File infoFile) {
        ObjectInputStream infoStream = null;
        Object value = null;

        try {
        	if(infoFile == null) {
        		TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "[getDataObj],file is null");
        		return null;
        	}
            if (infoFile.exists() && infoFile.canRead()) {
            	infoStream = new ObjectInputStream(new BufferedInputStream(new FileInputStream(infoFile)));
            	value = infoStream.readObject();
            }
        } catch (Exception ex) {
        	TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "[getDataObj],file operation Exception, " + ex.toString());
        } finally {
            if (infoStream != null) {
                try {
                	infoStream.close();
                } catch (IOException ex) {
                	TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "[getDataObj],file operation Exception, " + ex.toString());
                }
            }
        }

        return value;
    }

    /**
     * Not synchronized, and only looks at whether the file exists and when it was last written,
     * not at its content; any put or putSearchKey for the key resets the age.
     */
    public boolean hasValidCache(String key, long expirationTimeMillis) {
        File infoFile = getInfoFile(key);

        if (infoFile.exists()) {
            long lastModtify = infoFile.lastModified();
            // abs lets a modification time in the future count as a short interval. For example, a
            // file written 90 minutes ago passes a 2-hour limit (7,200,000 ms). Because the
            // interval is never negative, a negative expiration other than CACHE_EXPIRE_TIME_INFINITY
            // never returns true here, and 0 passes only within the same millisecond.
            long timeIntervalMillis = Math.abs((new Date()).getTime() - lastModtify);

            if (expirationTimeMillis == CACHE_EXPIRE_TIME_INFINITY || timeIntervalMillis <= expirationTimeMillis) {
                return true;
            }
        }

        return false;
    }

    /**
     * A string needs at least 16 characters to pass: a 15-character value gives len 15, which is
     * not greater than CACHE_MIN_SIZE.
     */
    public static boolean isValidString(String infoJsonString) {
        int len = (infoJsonString == null) ? 0 : infoJsonString.length();
        return (len > CACHE_MIN_SIZE);
    }

    public synchronized void putSearchKey(String key, String obj) {
    	putSearchKey(key,obj,12);
    }
    
    /**
     * Short or null strings are ignored without touching the existing file. The bytes use the
     * platform default charset, and opening the stream truncates the file, so the new text
     * replaces the old.
     */
    public synchronized void put(String key, String infoJsonString) {
        // 确保长度在CACHE_MIN_SIZE之上
        if (!isValidString(infoJsonString)) {
            return;
        }

        OutputStream infoStream = null;

        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "[put]save cache :" + key);
        try {
            createDirectories();

            File infoFile = getInfoFile(key);

            if (!infoFile.exists()) {
                infoFile.createNewFile();
            }
            if (infoFile.canWrite()) {
                infoStream = new FileOutputStream(infoFile);
                infoStream.write(infoJsonString.getBytes());
            }
        } catch (Exception ex) {
        	TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "[put]failed to save cache info:" + key);
        
        } finally {

            if (infoStream != null) {
                try {
                    infoStream.close();
                } catch (IOException ex) {
                	TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "[put]stream exception ," + ex.toString());
                }
            }
        }
    }
    /**
     * Keeps a newest-first list of lines in the key's file: the new entry goes first and older
     * lines follow.
     */
    public synchronized void putSearchKey(String key, String obj, int maxLength) {
		this.maxLength = maxLength;
        if (TextUtils.isEmpty(obj)) {
            return;
        }
        createDirectories();

        File infoFile = getInfoFile(key);
        FileWriter mFileWriter = null;
        BufferedWriter mBufferWriter = null;
        FileOutputStream mFileOutputStream = null;
        try {
            if (!infoFile.exists()) {
                infoFile.createNewFile();
            }

            // The writer opens in append mode before the file is emptied below; append writes
            // always go to the current end of the file, which is offset 0 after truncation.
            mFileWriter = new FileWriter(infoFile, true);
            mBufferWriter = new BufferedWriter(mFileWriter);

            StringBuffer newBuffer = new StringBuffer();
            StringBuffer resultBuffer = new StringBuffer();

			// 清空文件前先读取原有记录
			String cacheContent = get(key);

			// Opening a FileOutputStream without append empties the file, which is why the old
			// content had to be read first.
			mFileOutputStream = new FileOutputStream(infoFile);
			mFileOutputStream.write((new String("")).getBytes());
			mFileOutputStream.close();

			if (!TextUtils.isEmpty(cacheContent)){
				String[] viewArr = cacheContent.split("\n");
				int length = viewArr.length;
				// This is a substring test on the whole content, so the branch runs when obj
				// occurs anywhere in it, even inside a longer line. Only lines exactly equal to
				// obj are dropped, and no cap is applied in this branch.
				if (cacheContent.contains(obj)){
					for (int i = 0; i < length; i++) {//如果cache里包含新纪录，删除原来记录
						String singleCache = viewArr[i];
						if (singleCache.equals(obj)) {
							continue;
						}
						newBuffer.append(singleCache);
						newBuffer.append("\n");
					}
				} else {
					// Keeps at most maxLength old lines, so with the new line the file holds up to
					// maxLength + 1. For example, with maxLength 12 and 12 old lines, adding "cat"
					// gives 13 lines.
					length = viewArr.length >= this.maxLength ? this.maxLength: viewArr.length; // 限制最新cache数量
					for (int i = 0; i < length; i++) {
						String singleCache = viewArr[i]; 
						newBuffer.append(singleCache);
						newBuffer.append("\n");
					}
				}
			}
        	// The new entry is written first, then the surviving old lines, each followed by "\n".
        	resultBuffer.append(obj);
        	resultBuffer.append("\n");
        	resultBuffer.append(newBuffer.toString());
        	mBufferWriter.append(resultBuffer);
        	mBufferWriter.flush();
        	
        	newBuffer.delete(0, newBuffer.length());
        	resultBuffer.delete(0, resultBuffer.length());
        	
        } catch (IOException ex) {
        	TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "[putSearchKey] file operation Exception, " + ex.toString());
        
        } finally {
            try {
                if (mBufferWriter != null) {
                	mBufferWriter.close();
                }
            } catch(Exception ex) {
            	TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "[putSearchKey] file operation Exception, " + ex.toString());
            }
            
            try {
                if (mFileWriter != null) {
                	mFileWriter.close();
                }
			} catch (Exception ex) {
				TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "[putSearchKey] file operation Exception, "+ ex.toString());
			}
			
			try {
                if (mFileOutputStream != null) {
                	mFileOutputStream.close();
                }
			} catch (Exception ex) {
				TVKUtils.printTag(FILE_NAME, 0, Log.WARN, TAG, "[putSearchKey] file operation Exception, "+ ex.toString());
			}
        }
    }

    public synchronized void remove(String key) {
        File infoFile = getInfoFile(key);
        if (infoFile.exists()) {
            infoFile.delete();
        }
    }

    private File getInfoFile(String key) {
        // Keys with equal hashCode map to the same file. For example, "a" has hash 97 and maps to
        // "61.cache"; a negative hash gives eight hex digits, such as "ffffffff.cache" for -1.
        String fileName = mSecondLevelCacheDir + "/" + Integer.toHexString(key.hashCode()) + "." + SUFFIX;

        File infoFile = new File(fileName);
        return infoFile;
    }
    
    private File getSaveReportFile(String key) {
        // Uses the same naming as getInfoFile, so a key maps to the same file name in both
        // directories.
        String fileName = mSaveReportCacheDir + "/" + Integer.toHexString(key.hashCode()) + "." + SUFFIX;

        File infoFile = new File(fileName);
        return infoFile;
    }
}
