/*
 * Builds zip archives of the app's log folder, optionally with a logcat dump, and hands out log
 * packages either written to a caller's stream or as bytes through a callback. writeGzipFolder
 * takes its files from selectLatestLogFile, which drops the backup archive through the name
 * filter, sorts newest first with the modification-time comparator and caps the total size. It
 * then copies each file into its own zip entry in BUFFER_SIZE chunks. The writeLogPackage and
 * getLogPackage overloads do no zipping themselves; they pass the request to Logger.packageLog,
 * with getLogPackage doing so on the IO thread.
 */
package com.tencent.qqlivekid.log;

import android.util.Log;

import com.tencent.qmethod.pandoraex.monitor.PMZipOutputStream;
import com.tencent.qmethod.pandoraex.monitor.RuntimeMonitor;
import com.tencent.qqlivekid.base.log.AppConfig;
import com.tencent.qqlivekid.base.log.Logger;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogPackager {
    private static final String TAG = "LogPackager";
    private static final String LAST_LOG_FILE_NAME = "Last_Backup_Log.zip";
    /**
     * Copy buffer for each log file, read from app config with 4096 bytes as the fallback.
     */
    private static final int BUFFER_SIZE = AppConfig.getConfig("app_log_report_buffer_size", 4 * 1024);
    
    /**
     * Newest first: a file modified at 2000 ms sorts before one at 1000 ms because 2000 - 1000 > 0
     * returns -1; equal times give 0.
     */
    private static final Comparator<File> FILEMODIFYTIMECOMPARETOR = new Comparator<File>() {
        @Override
        public int compare(File file0, File file1) {
            if(file0.lastModified() - file1.lastModified() > 0l) {
                return -1;
            } else if(file0.lastModified() - file1.lastModified() < 0l) {
                return 1;
            } else {
                return 0;
            }
        }
    };
    
    /**
     * Keeps every name except the backup archive, compared without case, so Last_backup_log.ZIP is
     * also left out.
     */
    private static FilenameFilter LOG_FILENAME_FILTER = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            return !filename.equalsIgnoreCase(LAST_LOG_FILE_NAME);
        }
    };
    
    /**
     * Limit passed to Logger.packageLog by the short overloads: 6 MiB, 6,291,456 bytes.
     */
    public static final long DEFAULT_MAX_LOG_PACKAGE_SIZE = 6 * 1024 * 1024;
    
    public static void getLogPackage(final LogPackageCallback receiver, final boolean isContainLogcat) {
        getLogPackage(receiver, isContainLogcat, DEFAULT_MAX_LOG_PACKAGE_SIZE, null);
    }
    
    public interface LogPackageCallback {
        public void onGetLogPackage(byte[] pkg, Throwable t);
    }
    
    /**
     * The -d flag makes logcat dump its current buffer and exit, so the read loop ends. readTime
     * true selects the threadtime format and false the time format. Each line gets a trailing
     * newline, so an empty dump gives an empty string.
     */
    public static String getLogcat(boolean readTime) throws IOException {
        Process process = null;
        if(readTime){
            process = RuntimeMonitor.exec(Runtime.getRuntime(), "logcat -d -v threadtime");
        } else {
            process = RuntimeMonitor.exec(Runtime.getRuntime(), "logcat -d -v time");
        }
        InputStream in = process.getInputStream();
        InputStreamReader isr = new InputStreamReader(in);
        BufferedReader reader = new BufferedReader(isr);
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        in.close();
        isr.close();
        reader.close();
        return sb.toString();
    }
    
    /**
     * Returns null when the folder is missing or cannot be listed. Otherwise it adds the newest
     * files until their summed length reaches the configured cap (15 MiB by default; 0 means no
     * cap). The check runs before each add, so the file that crosses the cap is kept: with files
     * of 10, 4 and 3 MiB, all three go in for 17 MiB and older ones are dropped.
     */
    private static List<File> selectLatestLogFile(String folderName){
        File folder = new File(folderName);
        List<File> resultFiles = null;
        if(folder.exists()) {
            File[] options = folder.listFiles(LOG_FILENAME_FILTER);
            if(options != null) {
                resultFiles = new ArrayList<File>(options.length);
                Arrays.sort(options, FILEMODIFYTIMECOMPARETOR);
                int size = 0;
                int config = AppConfig.getConfig("app_log_report_max_size", 15 * 1024 * 1024);
                for(File file : options){
                    if(config != 0 && size >= config){
                        break;
                    }
                    resultFiles.add(file);
                    size += file.length();
                }
            }
        }
        return resultFiles;
    }
    
    public static void writeGzipFolder(String folderName, OutputStream os, boolean appendLogcat) throws IOException {
        ZipOutputStream zos = null;
        Log.i(TAG, "writeGzipFolder() begin");
        try {
            List<File> files = selectLatestLogFile(folderName);
            // The zip stream is made only when there is something to write; with no files and no
            // logcat, nothing reaches os.
            if(!Utils.isEmpty(files) || appendLogcat){
                zos = new PMZipOutputStream(os);
            }
            if(!Utils.isEmpty(files)){
                Log.i(TAG, "writeGzipFolder() fileList begin");
                for(File file : files){
                    // Empty files get no entry.
                    if(file.length() <= 0l) {
                        continue;
                    }
                    ZipEntry entry = new ZipEntry(file.getName());
                    entry.setTime(file.lastModified());
                    entry.setSize(file.length());
                    zos.putNextEntry(entry);
                    // read and write
                    BufferedInputStream bis = null;
                    // A read failure is only logged, and the entry is still closed in finally, so
                    // the next files are still added; that entry keeps the bytes copied before the
                    // failure.
                    try {
                        bis = new BufferedInputStream(new FileInputStream(file));
                        byte[] buffer = new byte[BUFFER_SIZE];
                        int read;
                        while((read = bis.read(buffer)) != -1) {
                            zos.write(buffer, 0, read);
                        }
                    } catch(Exception e) {
                        Log.e(TAG, e.toString(), e);
                    } finally {
                        try {
                            if (bis != null)
                                bis.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            zos.closeEntry();
                        } catch(IOException ex){
                            ex.printStackTrace();
                        }
                    }
                }
                Log.i(TAG, "writeGzipFolder() fileList end");
            }
            
            if(appendLogcat) {
                Log.i(TAG, "writeGzipFolder() logcat begin");
                ZipEntry entry = new ZipEntry("logcat.log");
                // The whole dump is held in memory and encoded with the platform default charset
                // before its entry opens.
                byte[] bytes = getLogcat(true).getBytes();
                entry.setSize(bytes.length);
                zos.putNextEntry(entry);
                try {
                	zos.write(bytes);
                } catch(Exception ex) {
                	Log.e(TAG, ex.toString(), ex);
                } finally {
                	try {
                		zos.closeEntry();
                	} catch(Exception ex) {
                		ex.printStackTrace();
                	}
                }
                Log.i(TAG, "writeGzipFolder() logcat end");
            }
            
        } finally {
            // finish writes the zip's closing directory without closing os, so the stream's owner,
            // such as LogReporter's HTTP sink, stays in charge of it.
            if(zos != null) {
                try {
                    zos.flush();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    zos.finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            Log.i(TAG, "writeGzipFolder() end");
        }
    }
    
    public static void writeLogPackage(OutputStream os, boolean isContainLogcat) throws IOException{
        writeLogPackage(os, isContainLogcat, DEFAULT_MAX_LOG_PACKAGE_SIZE, null);
    }
    
    /**
     * Does nothing when receiver is null. Otherwise it builds the package in memory on the IO
     * thread and calls receiver on that thread, either with the bytes and a null Throwable, or
     * with null bytes and whatever packaging threw.
     */
    public static void getLogPackage(final LogPackageCallback receiver, final boolean isContainLogcat, final long maxLength, final List<File> extraFiles) {
        if (receiver != null) {
            ThreadManager.getInstance().execIo(new Runnable() {
                @Override
                public void run() {
                    try {
                        final ByteArrayOutputStream os = new ByteArrayOutputStream();
                        LogPackager.writeLogPackage(os, isContainLogcat, maxLength, extraFiles);
                        receiver.onGetLogPackage(os.toByteArray(), null);
                    } catch (Throwable t) {
                        receiver.onGetLogPackage(null, t);
                    }
                }
            });
        }
    }
    
    public static void writeLogPackage(OutputStream os, boolean isContainLogcat, long maxLength, List<File> extraFiles) throws IOException{
        Logger.getInstance().packageLog(os, isContainLogcat, maxLength, extraFiles);
    }
}
