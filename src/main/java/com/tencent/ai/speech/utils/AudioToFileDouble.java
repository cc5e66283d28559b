/*
 * Records an audio byte stream into two files used in turn, so disk use stays near twice
 * maxfileSize. init must run first: it deletes both paths and creates fresh files with open
 * streams. Each write goes to the current file until that file's length reaches maxfileSize. The
 * next write then switches to the other file, appending to it if it is under the limit, or
 * deleting and recreating it empty if not. close closes both streams and clears the File fields,
 * after which writes return -2.
 */
package com.tencent.ai.speech.utils;

import java.io.File;
import java.io.FileOutputStream;

public class AudioToFileDouble {
    /**
     * The limit is 10 MiB, or 10,485,760 bytes. The size is checked before each write, so a file
     * can pass the limit by up to one write.
     */
    public long maxfileSize = 1024*1024*10;// 音频录制文件切换间隔，单位字节
    private
    File file0 = null;  //第一个录制文件
    private
    File file1 = null; //第二个录制文件
    private FileOutputStream fos0 = null;//音频文件输出流
    private FileOutputStream fos1 = null;//音频文件输出流
    private String filePath0 = null;// 存储文件路径
    private String filePath1 = null;

    /**
     * 关闭
     * @return
     */
    private int closeFile(String filePath,int index) {
        TasLog.LOGI("closeFile fileIndex="+index);
        if (index==0){
            try {
                if (fos0 != null) {
                    fos0.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                fos0 = null;
            }
            file0 = null;
        }
        if (index==1){
            try {
                if (fos1 != null) {
                    fos1.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                fos1 = null;
            }
            file1 = null;
        }
        return -1;
    }

    /**
     * On success, the new file and its open stream are stored in the fields for index. On failure,
     * any opened stream is closed, those fields are cleared and null is returned; null is also
     * returned for an index other than 0 or 1.
     */
    private File creatFile(String filePath,int index) {
        TasLog.LOGI("creatFile path=" + filePath+"  index="+index);
        File file =new File(filePath);
        if (index == 0){
            if (file.exists()){
                return file;
            }
            try {
                file.createNewFile();
                fos0 = new FileOutputStream(file);//建立一个可存取字节的文件
                file0 = file;
                return file;
            } catch (Exception e) {
                e.printStackTrace();
                if (fos0 != null) {
                    try {
                        fos0.close();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                fos0 = null;
                file0 = null;
            }
        }else if (index == 1){
            if (file.exists()){
                return file;
            }
            try {
                file.createNewFile();
                fos1 = new FileOutputStream(file);//建立一个可存取字节的文件
                file1 = file;
                return file;
            } catch (Exception e) {
                e.printStackTrace();
                if (fos1 != null) {
                    try {
                        fos1.close();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                fos1 = null;
                file1 = null;
            }
        }
        return null;
    }

    /**
     * Closes and deletes the tracked file for index and clears its fields, then also deletes
     * whatever exists at filePath.
     */
    private int deleteFile(String filePath,int index) {
        TasLog.LOGI(TAG,"deleteFile fileIndex="+index);

        if (index == 0){
            {
                try {
                    if (fos0 != null) {
                        fos0.close();
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }finally {
                    fos0 = null;
                }

                try {
                    if (file0 != null) {
                        file0.delete();
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }finally {
                    file0 = null;
                }
            }
        }
        if (index == 1){
            {
                try {
                    if (fos1 != null) {
                        fos1.close();
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }finally {
                    fos1 = null;
                }

                try {
                    if (file1 != null) {
                        file1.delete();
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }finally {
                    file1 = null;
                }
            }
        }
        try {
            File file = new File(filePath);
            if (file.exists()){
                file.delete();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return -1;
    }


    /**
     * Any exception, including one from a stream that was never opened or is already closed,
     * becomes -4. An index other than 0 or 1 writes nothing and returns 0.
     */
    private int writeAudio(byte[] data,int index) {
        try {
            if (index == 0 ) {
                fos0.write(data);
            }else if (index == 1 ){
                fos1.write(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -4;
        }
        return 0;
    }
    private int writeAudio(byte[] data,int offset,int len,int index) {
        try {
            if (index == 0 ) {
                fos0.write(data,offset,len);
            }else if (index == 1 ){
                fos1.write(data,offset,len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -4;
        }
        return 0;
    }

    /**
     * Selects which of the two files receives writes. It is 0 after init and is flipped by
     * switchCurrentWriteFile.
     */
    private int currentWriteFileIndex = 0;
    public int init(String filePath0,String filePath1) {
        this.filePath0 = filePath0;
        this.filePath1 = filePath1;
        {
            // Deleting first matters, because creatFile opens an output stream only when the path
            // does not exist yet.
            deleteFile(filePath0,0);
            deleteFile(filePath1,1);
            file0 = creatFile(filePath0,0);
            file1 = creatFile(filePath1,1);
            currentWriteFileIndex = 0;
            return 0;
        }
    }

    public int   close(){
        {
            closeFile(filePath0,0);
            closeFile(filePath1,1);
            return 0;
        }
    }
    public void deleteAllFile() {
        deleteFile(filePath0,0);
        deleteFile(filePath1,1);
    }

    public File getCurrentWriteFile(){
        if (currentWriteFileIndex == 0){
            return file0;
        }
       return file1;
    }

    public File switchCurrentWriteFile(){
        String currentWriteFilePath = null;
        TasLog.LOGI(TAG,"switchCurrentWriteFile before currentWriteFileIndex="+currentWriteFileIndex);
        // The index is flipped before the other file is checked. For example, with file0 at
        // 10,485,760 bytes and file1 at 3 MB, writes move to file1 and append to it. If file1 were
        // also at the limit, it would be deleted and recreated empty. The method returns null when
        // the other File is missing or cannot be recreated.
        if (currentWriteFileIndex == 0) {
            currentWriteFileIndex = 1;
            currentWriteFilePath = filePath1;
        }else {
            currentWriteFileIndex = 0;
            currentWriteFilePath = filePath0;
        }

        TasLog.LOGI(TAG,"switchCurrentWriteFile after currentWriteFileIndex="+currentWriteFileIndex);
        File file = getCurrentWriteFile();
        if (file != null ) {
            if (file.length() < maxfileSize) {
                return  file;
            } else {
                deleteFile("", currentWriteFileIndex);
                file = creatFile(currentWriteFilePath, currentWriteFileIndex);
                if (file != null){
                    return file;
                }else {
                    TasLog.LOGI(TAG,"switchCurrentWriteFile creatFile is null currentWriteFileIndex="+currentWriteFileIndex);
                }
            }
        }else {
            TasLog.LOGI(TAG,"switchCurrentWriteFile getCurrentWriteFile is null currentWriteFileIndex="+currentWriteFileIndex);
        }
        return null;
    }

    /**
     * Returns 0 on success, -1 for null data, -2 when there is no current file (before init or
     * after close), -3 when switching fails and -4 when the stream write throws.
     */
    public int writeAudio(byte[] data) {

        if (data == null) {
            return -1;
        }

        File file = getCurrentWriteFile();
        if (file != null ) {
            if (file.length() < maxfileSize) {
                return writeAudio(data,currentWriteFileIndex);
            } else {
                // The file chosen by the switch is written to without a second size check.
                if (switchCurrentWriteFile() != null){
                    return writeAudio(data,currentWriteFileIndex);
                }else {
                    return -3;
                }
            }
        } else {
            return -2;
        }
    }

    /**
     * Uses the same return codes as writeAudio(byte[]). offset and length go straight to
     * FileOutputStream.write.
     */
    public int writeAudio(byte[] data,int offest,int length) {

        if (data == null) {
            return -1;
        }

        File file = getCurrentWriteFile();
        if (file != null ) {
            if (file.length() < maxfileSize) {
                return writeAudio(data,offest,length,currentWriteFileIndex);
            } else {
                if (switchCurrentWriteFile() != null){
                    return writeAudio(data,offest,length,currentWriteFileIndex);
                }else {
                    return -3;
                }
            }
        } else {
            return -2;
        }
    }



    public static String TAG = "AudioToFileDouble";
}
