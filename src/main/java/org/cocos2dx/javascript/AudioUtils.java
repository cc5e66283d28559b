/*
 * Helpers for writing raw PCM audio to disk. One method recreates a file and wraps it in a
 * buffered stream, returning null if any step throws. The other packs 16-bit samples into a byte
 * array in the requested byte order.
 */
package org.cocos2dx.javascript;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class AudioUtils {

    public static BufferedOutputStream GetBufferedOutputStreamFromFile(String filePath) {
        BufferedOutputStream bw = null;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            bw = new BufferedOutputStream(new FileOutputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bw;

    }

    public static byte[] GetByteBuffer(short[] shortBuffers, int realBufferSize, boolean isBigEnding){

        // Caps realBufferSize at the array length, so a count larger than the data is clipped.
        if (shortBuffers.length < realBufferSize){
            realBufferSize = shortBuffers.length;
        }

        byte[] byteBuffers = new byte[realBufferSize*2];

        for(int i = 0; i < realBufferSize; i++){

            short ValueOrg = shortBuffers[i];

            // Each short fills two bytes. With isBigEnding, 0x1234 becomes 12 34; otherwise it
            // becomes 34 12.
            if (isBigEnding){
                byteBuffers[i*2+1] = (byte)(ValueOrg & 0xFF);
                byteBuffers[i*2] = (byte)((ValueOrg >> 8) & 0xFF);
            }
            else
            {
                byteBuffers[i*2] = (byte)(ValueOrg & 0xFF);
                byteBuffers[i*2+1] = (byte)((ValueOrg >> 8) & 0xFF);
            }
        }

        return  byteBuffers;
    }

}
