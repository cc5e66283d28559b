/*
 * Packs log files into zip archives and unpacks and decodes them again. On the writing side,
 * zipFileAtPath zips one file or a folder tree to a path. writeLogPackage streams into a caller's
 * output, adding size-capped log files, then extra files, then captured logcat text. On the
 * reading side, decryptXLogFile takes an .xlog or .zip file; a zip is extracted beside itself and
 * each .xlog inside is decoded. Decoding scans the whole file's bytes for validated blocks (magic
 * byte, header, length, payload, zero end byte) and inflates compressed payloads into a sibling
 * .log file.
 */
package com.tencent.qqlivekid.log;

import android.util.Log;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.PMZipOutputStream;
import com.tencent.qqlive.utils.BaseUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class LogUtils {

    private static final String TAG = "LogUtils";

    /**
     * First byte of each block in a decoded buffer. Values 0x03 to 0x05 give a 4-byte base header
     * and the other four give a 64-byte one, in both decodeBuffer and isGoodLogBuffer.
     */
    private static final int MAGIC_NO_COMPRESS_START = 0x03;
    private static final int MAGIC_COMPRESS_START = 0x04;
    private static final int MAGIC_COMPRESS_START1 = 0x05;
    private static final int MAGIC_NO_COMPRESS_NO_CRYPT_START = 0x08;
    private static final int MAGIC_COMPRESS_NO_CRYPT_START = 0x09;
    private static final int MAGIC_COMPRESS_START2 = 0x07;
    private static final int MAGIC_NO_COMPRESS_START1 = 0x06;
    private static final int MAGIC_END = 0;

    /**
     * Each stream is closed in its own try, so a failure closing the buffered wrapper still lets
     * the file stream close.
     */
    private static void releaseResource(BufferedInputStream in, FileInputStream fis) {
        if(in != null) {
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(fis != null) {
            try {
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closing the zip stream first lets it finish the archive through out and fos before they
     * close. Each close has its own try, which also absorbs the NullPointerException when an
     * earlier constructor failed and left a stream null.
     */
    private static void releaseResource(FileInputStream fileInputStream, BufferedInputStream in,
                                              FileOutputStream fos, BufferedOutputStream out,
                                              ZipOutputStream zos) {
        try {
            zos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true once everything is written and false on any exception; streams are released in
     * finally on both paths.
     */
    public static boolean zipFileAtPath(String srcPath, String destPath) {
        File srcFile = new File(srcPath);
        BufferedInputStream in = null;
        FileInputStream fileInputStream = null;
        FileOutputStream fos = null;
        BufferedOutputStream out = null;
        ZipOutputStream zos = null;
        try {
            fos = new FileOutputStream(destPath);
            out = new BufferedOutputStream(fos);
            zos = new PMZipOutputStream(out);
            // 文件夹
            if (srcFile.isDirectory()) {
                // Entry names keep the folder's own name: for /sdcard/logs the parent /sdcard has
                // length 7, so /sdcard/logs/a.txt becomes "/logs/a.txt" and then "logs/a.txt".
                String substring = srcFile.getParent();
                zipSubFolder(zos, srcFile, substring.length());
            } else { // 单个文件
                // 获取源文件
                fileInputStream = new FileInputStream(srcPath);
                in = new BufferedInputStream(fileInputStream, 2048);
                // A single file is stored under its bare name, with no directory part.
                ZipEntry entry = new ZipEntry(getLastPathComponent(srcPath));
                entry.setTime(srcFile.lastModified());
                zos.putNextEntry(entry);
                byte data[] = new byte[2048];
                int count;
                while ((count = in.read(data, 0, 2048)) != -1) {
                    zos.write(data, 0, count);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            releaseResource(fileInputStream, in, fos, out, zos);
        }
    }

    /**
     * Walks the tree depth-first and writes one entry per regular file, named relative to
     * basePathLength. Directories produce no entries of their own, so empty folders vanish from
     * the archive.
     */
    private static void zipSubFolder(ZipOutputStream out, File folder, int basePathLength) throws IOException {
        File[] fileList = folder.listFiles();
        // listFiles returns null for an unreadable or non-directory path; that folder is skipped.
        if (fileList == null) {
            return;
        }
        for (File file : fileList) {
            if (file.isDirectory()) {
                zipSubFolder(out, file, basePathLength);
            } else {
                byte[] data = new byte[2048];
                int bytesRead;
                String unmodifiedFilePath = file.getPath();

                String relativePath ;

                relativePath = unmodifiedFilePath.substring(basePathLength);

                // Strips the separator left after cutting the base path so names don't start with
                // "/".
                if(relativePath.startsWith("/")){
                    relativePath = relativePath.substring(1);
                }

                // The file is opened before the try, so a file that can't be opened ends the whole
                // walk with IOException, and zipFileAtPath then returns false.
                FileInputStream fi = new FileInputStream(unmodifiedFilePath);
                BufferedInputStream in = new BufferedInputStream(fi, 2048);
                ZipEntry entry = new ZipEntry(relativePath);
                entry.setTime(file.lastModified());
                try {
                    // A failure while copying one file is only printed, and the loop goes on to
                    // the next file.
                    out.putNextEntry(entry);
                    while ((bytesRead = in.read(data, 0, 2048)) != -1) {
                        out.write(data, 0, bytesRead);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    releaseResource(in,fi);
                }
            }
        }
    }

    /**
     * Splits on "/" and returns the last piece: "a/b/c.log" gives "c.log", "a/b/" gives "b"
     * because trailing empty pieces are dropped, and "/" gives an empty array and so "".
     */
    public static String getLastPathComponent(String path) {
        String[] comp = path.split("/");
        if (comp.length == 0) {
            return "";
        } else{
            return comp[comp.length-1];
        }

    }



    /**
     * Writes into out and finishes the archive but leaves out open, so the caller still owns and
     * closes it.
     */
    public static void writeLogPackage(OutputStream out, boolean needAppendLog, List<File> file_list,
	    long total_xlogsize,List<File>extraFiles) throws IOException {
	Log.i(TAG, "writeLogPackage() begin!" + "  maxLength=" + total_xlogsize);
	ZipOutputStream zipout = null;
	try {
	   // The zip stream is created only when at least one source has something to write. Otherwise
	   // it stays null, and each helper's own emptiness or flag check keeps it from being used.
	   if (!BaseUtils.isEmpty(file_list) || needAppendLog || !BaseUtils.isEmpty(extraFiles)) {
	     zipout = new PMZipOutputStream(out);
	   }
	   byte buffer[] = new byte[4096];
	   // Entries appear in this order: capped log files, extra files, then logcat.
	   zipFiles(file_list, total_xlogsize, zipout, buffer);
       zipExtraFiles(extraFiles,zipout,buffer);
	   zipLogcat(needAppendLog, zipout);
	} finally {
	   if (null != zipout) {
		try {
		    zipout.flush();
		} catch (Exception e) {
		    e.printStackTrace();
		}
		try {
		    // finish writes the archive's closing records without closing the caller's stream.
		    zipout.finish();
		} catch (Exception e) {
		    e.printStackTrace();
		}
	   }
	   Log.i(TAG, "writeLogPackage() end");
	}
    }

    private static void zipLogcat(boolean needAppendLog, ZipOutputStream zipout) throws IOException {
	if (needAppendLog) {
	   Log.i(TAG, "writeLogPackage() logcat begin");
	   ZipEntry logcatZipEntry = new ZipEntry("logcat.log");
	   // The logcat text is turned into bytes with the platform default charset, and the entry
	   // size is declared from that byte count.
	   byte[] data = LogPackager.getLogcat(true).getBytes();
	   logcatZipEntry.setSize(data.length);
	   zipout.putNextEntry(logcatZipEntry);
	   try {
		zipout.write(data);
	   } catch (Exception e) {
		Log.e(TAG, e.toString(), e);
	   } finally {
		try {
		    // The entry is always closed, even after a failed write, so the archive stays
		    // consistent for the entries that follow.
		    zipout.closeEntry();
		} catch (Exception e) {
		    e.printStackTrace();
		}
	   }
	   Log.i(TAG, "writeLogPackage() logcat end");
	}
    }

    /**
     * Adds files in list order until the running byte total reaches total_xlogsize; a limit of
     * zero or less means no cap.
     */
    private static void zipFiles(List<File> file_list, long total_xlogsize, ZipOutputStream zipout, byte[] buffer)
	    throws IOException {
	if (!BaseUtils.isEmpty(file_list)) {
	   Log.i(TAG, "writeLogPackage() fileList begin");
	   long zipped_xlogsize = 0;
	   for (File file : file_list) {
		// The budget is checked before each file, so the file that crosses it is still added. With
		// a 10 MB cap and files of 6, 6 and 3 MB, the first two go in (0<10, then 6<10), the total
		// becomes 12, and the loop stops at the third.
		if (((total_xlogsize <= 0) || (zipped_xlogsize < total_xlogsize))) {
		   long currentXLogLenght = file.length();
		   // Zero-length files, and missing ones whose length reads 0, are skipped and don't count
		   // toward the budget.
		   if (currentXLogLenght > 0) {
			zipped_xlogsize += currentXLogLenght;
			ZipEntry zipEntry = new ZipEntry(file.getName());
			zipEntry.setTime(file.lastModified());
			zipEntry.setSize(file.length());
			zipout.putNextEntry(zipEntry);
			try {
			    BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
			    try {
				int read = -1;
				while (-1 != (read = bis.read(buffer))) {
				   zipout.write(buffer, 0, read);
				}
			    } finally {
				try {
				    bis.close();
				} catch (Exception e) {
				    e.printStackTrace();
				}
			    }
			} catch (Exception e) {
			    // Open or read errors are logged and the partly written entry is closed. A failure
			    // in putNextEntry, by contrast, propagates to the caller.
			    Log.e(TAG, e.toString(), e);
			} finally {
			    try {
				zipout.closeEntry();
			    } catch (IOException e) {
				e.printStackTrace();
			    }
			}
		   }
		} else {
		   break;
		}
	   }
	   Log.i(TAG, "writeLogPackage() fileList end");
	}
    }
    
    /**
     * Same copying as zipFiles, but with no size cap: every non-empty file is added.
     */
    private static void zipExtraFiles(List<File> file_list, ZipOutputStream zipout, byte[] buffer) throws IOException {
        if (!BaseUtils.isEmpty(file_list)) {
            int size = file_list.size();
            for (int i = 0; i < size; i++) {
                File file = file_list.get(i);
                if (file.length() <= 0) {
                    continue;
                }
                ZipEntry zipEntry = new ZipEntry(file.getName());
                zipEntry.setTime(file.lastModified());
                zipEntry.setSize(file.length());
                zipout.putNextEntry(zipEntry);
                try {
                    BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
                    try {
                        int read = -1;
                        while (-1 != (read = bis.read(buffer))) {
                            zipout.write(buffer, 0, read);
                        }
                    } finally {
                        try {
                            bis.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.toString(), e);
                } finally {
                    try {
                        zipout.closeEntry();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Reads the whole file into memory, decodes it, and writes the result next to it as a .log
     * file, returning that file.
     */
    private static File decryptXlogFile(File file) throws Exception {
	FileOutputStream fileOutputStream = null;
	FileInputStream fis = null;
	try {
	   // The array is sized from the file length cast to int, so the file must fit in one array.
	   byte data[] = new byte[(int) file.length()];
	   fis = new FileInputStream(file);
	   DataInputStream dis = new DataInputStream(fis);
	   dis.readFully(data);
	   fis.close();
	   fis = null;
	   String path = file.getAbsolutePath();
	   // "/x/app.xlog" becomes "/x/app.log"; any other name just gets ".log" appended.
	   if (path.endsWith(".xlog"))
		path = path.substring(0, path.length() - 5) + ".log";
	   else
		path = path + ".log";

	   fileOutputStream = new FileOutputStream(path);
	   BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream, 8192);

	   decodeXLog(data, bos);
	   // Only the underlying file stream is closed in finally, so the buffered bytes must be
	   // flushed here or they would be lost.
	   bos.flush();
	   File ret = new File(path);
	   return ret;
	} finally {
	   if (fis != null)
		try {
		    fis.close();
		} catch (Exception e) {
		    e.printStackTrace();
		}
	   if (fileOutputStream != null)
		try {
		    fileOutputStream.close();
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}

    }

    /**
     * Extracts every entry into a directory beside the zip, named from the zip's name via
     * LogStringUtil, and decodes each extracted .xlog into a sibling .log. Returns that directory.
     */
    private static File decryptZip(File file) throws Exception {
	String name = file.getName();

	File outdir = new File(file.getParentFile(), LogStringUtil.substringFromEnd(name, -4, 0));
	if (!outdir.exists()) {
	   outdir.mkdirs();
	}
	FileInputStream fis = null;
	try {
	   
	   byte[] buffer = new byte[8192];
	   fis = new FileInputStream(file);
	   ZipInputStream inzip = new ZipInputStream(fis);
	   ZipEntry zipEntry = null;
	   String szName = "";

	   while ((zipEntry = inzip.getNextEntry()) != null) {

		if (zipEntry.isDirectory()) {
		   // recreate the directory entry under the output folder
		   szName = zipEntry.getName();
		   // Entry names containing "../" are skipped so nothing is written outside outdir.
		   if (szName.contains("../")) {
			continue;
		   }
		   File folder = new File(outdir, szName);
		   folder.mkdirs();

		} else {

		   String fileName = zipEntry.getName();

		   if (fileName.contains("../"))
			continue;

		   File clearFile = new File(outdir, fileName);
		   extractFile(inzip, buffer, clearFile);

		   if (fileName.endsWith(".xlog")) {
			// An exception while decoding ends the whole extraction; the public decryptXLogFile
			// then returns null.
			decryptXlogFile(clearFile);
		   }

		}

		inzip.closeEntry();
	   }

	   inzip.close();
	} finally {
	   if (fis != null)
		try {
		    fis.close();
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}
	return outdir;
    }

    /**
     * Copies the zip stream's current entry into clearFile. read returns -1 at the end of the
     * entry, not the end of the archive.
     */
    private static void extractFile(ZipInputStream inZip, byte buffer[], File clearFile) throws IOException {
	BufferedOutputStream bufferOutput = null;
	try {
	    bufferOutput = new BufferedOutputStream(new FileOutputStream(clearFile));
	    int size = -1;
	    while ((size = inZip.read(buffer)) != -1) {
		bufferOutput.write(buffer, 0, size);
	    }
	} finally {
	    if (bufferOutput != null) {
		try {
		    bufferOutput.close();
		} catch (Exception e) {
		    e.printStackTrace();
		}
	    }
	}

    }

    /**
     * Chooses the decoder by extension. Names ending in neither .xlog nor .zip, and any failure,
     * give null.
     */
    public static File decryptXLogFile(File file) {
	String fileName = file.getName();
	File ret = null;
	try {
	    if (fileName.endsWith(".xlog")) {
		ret = decryptXlogFile(file);
	    } else if (fileName.endsWith(".zip")) {
		ret = decryptZip(file);
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}

	return ret;
    }

    /**
     * Decodes one block starting at offset and returns the index just past its end byte. It
     * returns -1 when offset is past the data or no valid block can be found.
     */
    private static int decodeBuffer(byte buffer[], int offset, OutputStream output) throws IOException {
	if (offset >= buffer.length)
	    return -1;

	int bufferOffset = offset;

	// If the block here fails validation, scanning resumes at the next position where a single
	// block validates, skipping the corrupt bytes.
	if (!isGoodLogBuffer(buffer, bufferOffset, 1)) {
	    bufferOffset = getLogStartPos(buffer, bufferOffset, 1);
	    if (bufferOffset < 0)
		return -1;
	}

	byte magic = buffer[bufferOffset];
	int baseHeader = 4;
	if ((MAGIC_NO_COMPRESS_START == magic) || (MAGIC_COMPRESS_START == magic)
		|| (MAGIC_COMPRESS_START1 == magic)) {
	    baseHeader = 4;
	} else if ((MAGIC_COMPRESS_START2 == magic) || (MAGIC_NO_COMPRESS_START1 == magic)
		|| (MAGIC_NO_COMPRESS_NO_CRYPT_START == magic) || (MAGIC_COMPRESS_NO_CRYPT_START == magic)) {
	    baseHeader = 64;
	} else {
	    return -1;
	}

	// Layout from the magic byte: 2-byte seq at +1, two header bytes at +3 and +4, 4-byte length
	// at +5, base header, payload, end byte. With a 4-byte header at offset 0, the payload starts
	// at 13; len 100 puts the end byte at 113 and the method returns 114.
	int lenOffset = bufferOffset + 1 + 2 + 2 + 4;
	int startPos = lenOffset + baseHeader;
	int crypt_keylen = 4;
	int len = readInt(buffer, startPos - crypt_keylen - baseHeader);
	int seq = readShort(buffer, startPos - crypt_keylen - baseHeader - 2 - 2);
	// the two header bytes between the sequence number and the length
	byte headerByte1 = buffer[startPos - crypt_keylen - baseHeader - 2];
	byte headerByte2 = buffer[startPos - crypt_keylen - baseHeader - 1];
	startPos += len;
	
	decodeBytes(magic, buffer, startPos - len, len, output);

	// skip the end marker byte
	startPos += 1;
	int end = startPos;
	return end;
    }

    /**
     * Writes inflated payload bytes to output only for the compressed magics handled here; for any
     * other magic, data stays null and the block adds nothing.
     */
    private static void decodeBytes(int magic,byte[] in,int off,int len,OutputStream output) throws IOException {
	byte[] data = null;
	if (MAGIC_COMPRESS_NO_CRYPT_START == magic || MAGIC_COMPRESS_START == magic) {
	   // The whole buffer is passed, and off and len select the payload inside it.
	   data = in;
	}else if (MAGIC_COMPRESS_START1 == magic) {
	    // the payload is split into chunks, each prefixed by a 2-byte length
	    ByteArrayOutputStream baos = new ByteArrayOutputStream(len);
	    int datalen;
	    // The payload is a run of chunks, each with a 2-byte little-endian length. For len 10 with
	    // two 3-byte chunks, each step subtracts 2+3, so the loop ends at 0 and 6 bytes are
	    // joined.
	    while(len>0){
		datalen = readShort(in, off);
		off += 2;
		baos.write(in,off,datalen);
		off+=datalen;
		len-=(2+datalen);
	    }
	    data = baos.toByteArray();
	    off = 0;
	    len = data.length;
	}
	if (null != data) {
	   // The nowrap flag makes the inflater expect raw deflate data with no zlib header or
	   // checksum.
	   Inflater iDecompress = new Inflater(true);
	   iDecompress.setInput(data, off, len);
	   byte[] outbuf = new byte[4096];
	   // Stops when the stream ends or the input is used up. A DataFormatException stops it too,
	   // keeping whatever was already written.
	   while (!iDecompress.finished() && !iDecompress.needsInput()) {
		try {
		    int result = iDecompress.inflate(outbuf);
		    output.write(outbuf, 0, result);
		} catch (DataFormatException e) {
		    e.printStackTrace();
		    break;
		}
	   }
	   // end releases the inflater's native memory.
	   iDecompress.end();

	}
    }

    /**
     * Little-endian unsigned 16-bit read: bytes 0x34, 0x12 give 0x1234 (4660).
     */
    private static int readShort(byte buffer[], int offset) {

	int value;
	value = buffer[offset] & 0xFF;
	value |= (buffer[offset + 1] << 8) & 0xFF00;
	return value;
    }

    /**
     * Little-endian 32-bit read. A top byte of 0x80 or more yields a negative int, which
     * isGoodLogBuffer rejects as a length.
     */
    private static int readInt(byte buffer[], int offset) {
	int value;
	value = buffer[offset] & 0xFF;
	value |= (buffer[offset + 1] << 8) & 0xFF00;
	value |= (buffer[offset + 2] << 16) & 0xFF0000;
	value |= (buffer[offset + 3] << 24) & 0xFF000000;
	return value;
    }

    /**
     * Scans forward byte by byte for a known magic value from which count consecutive blocks
     * validate, and returns that index, or -1 if none is found.
     */
    private static int getLogStartPos(byte buffer[], int startOffset, int count) {
	int currentOffset = startOffset;
	int ret = -1;
	while (currentOffset < buffer.length) {
	    byte magic = buffer[currentOffset];
	    switch (magic) {
	    case MAGIC_NO_COMPRESS_START1:
	    case MAGIC_COMPRESS_START1:
	    case MAGIC_COMPRESS_START2:
	    case MAGIC_COMPRESS_START:
	    case MAGIC_NO_COMPRESS_START:
	    case MAGIC_COMPRESS_NO_CRYPT_START:
	    case MAGIC_NO_COMPRESS_NO_CRYPT_START:	    
		if (isGoodLogBuffer(buffer, currentOffset, count)) {
		    return currentOffset;
		}
		break;
	    default:
		break;
	    }
	    currentOffset++;
	}
	return ret;
    }

    // checks that count consecutive blocks starting at offset are well formed
    private static boolean isGoodLogBuffer(byte buffer[], int offset, int count) {

	// Reaching exactly the end of the buffer counts as valid, so the last block in a file can pass
	// a multi-block check.
	if (offset == buffer.length)
	    return true;
	byte magic = buffer[offset];
	int baseHeader = 4;
	if ((MAGIC_NO_COMPRESS_START == magic) || (MAGIC_COMPRESS_START == magic)
		|| (MAGIC_COMPRESS_START1 == magic)) {
	    baseHeader = 4;
	} else if ((MAGIC_COMPRESS_START2 == magic) || (MAGIC_NO_COMPRESS_START1 == magic)
		|| (MAGIC_NO_COMPRESS_NO_CRYPT_START == magic) || (MAGIC_COMPRESS_NO_CRYPT_START == magic)) {
	    baseHeader = 64;
	} else {
	    return false;
	}

	// Smallest block: magic, seq, two header bytes, length, base header, at least one payload byte
	// and the end byte.
	int headerLen = 1 + 2 + 2 + 4 + baseHeader + 1 + 1;

	if (offset + headerLen > buffer.length) {
	    return false;
	}

	int cryptKeyLen = 4;
	int lenOffset = offset + 1 + 2 + 2 + 4;
	int len = readInt(buffer, lenOffset - cryptKeyLen);
	int endOffset = lenOffset + baseHeader + len;
	// Bounds the length so endOffset is still inside the buffer before it is read.
	if (len < 0 || len > buffer.length - lenOffset - baseHeader - 1) { // not enough data
	    return false;
	}
	// The byte right after the payload must be 0, or this is not a block boundary.
	if (buffer[endOffset] != 0)
	    return false;
	else if (1 >= count)
	    return true;

	// Checks the next block starting just past this block's end byte.
	return isGoodLogBuffer(buffer, endOffset + 1, count - 1);
    }

    /**
     * Decodes every block it can reach in the buffer into output.
     */
    private static void decodeXLog(byte buffer[], OutputStream output) throws IOException {
	// The first block must be followed by a second valid block or by the end of the buffer, which
	// makes it less likely that a stray byte equal to a magic value is taken as a start.
	int offset = getLogStartPos(buffer, 0, 2);
	if (offset < 0)
	    return;

	int curOffset = offset;
	// Each call returns where the next block starts; the loop ends when decodeBuffer reports -1.
	do {
	    curOffset = decodeBuffer(buffer, curOffset, output);
	} while (curOffset >= 0);

    }

    

}
