/*
 * Turns a Serializable object into a string by Java serialization, writing each byte as two
 * letters, and reverses both steps to rebuild the object. bytesToHex and hexToBytes must share
 * that letter scheme for encodeObject output to decode.
 */
package com.tencent.android.tpush.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerialCodec {
   public static String encodeObject(Serializable obj) throws IOException {
      // A null object encodes to the empty string, which decodeObject turns back into null.
      if(obj == null) {
         return "";
      } else {
         ObjectOutputStream oos = null;
         ByteArrayOutputStream baos = null;

         String encoded;
         try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            encoded = bytesToHex(baos.toByteArray());
         } finally {
            if(oos != null) {
               oos.close();
            }

            if(baos != null) {
               baos.close();
            }

         }

         return encoded;
      }
   }

   public static Object decodeObject(String hex) throws IOException, ClassNotFoundException {
      if(hex != null && hex.length() != 0) {
         ByteArrayInputStream bais = null;
         ObjectInputStream ois = null;

         Object obj;
         try {
            bais = new ByteArrayInputStream(hexToBytes(hex));
            ois = new ObjectInputStream(bais);
            obj = ois.readObject();
         } finally {
            if(ois != null) {
               ois.close();
            }

            if(bais != null) {
               bais.close();
            }

         }

         return obj;
      } else {
         return null;
      }
   }

   // Each byte is stored as two chars 'a'..'p', one per nibble
   public static byte[] hexToBytes(String in) {
      byte[] out = new byte[in.length() / 2];

      for(int i = 0; i < in.length(); i += 2) {
         int tempByte = in.charAt(i);
         int nPos = i / 2;
         // With odd-length input the last char has no pair, and this guard skips it, which also
         // keeps charAt(i + 1) inside the string.
         if(nPos < out.length) {
            out[nPos] = (byte)((tempByte - 97) * 16);
            // Example: "pp" gives 15*16 = 240, cast to byte -16, then 15 + -16 = -1, the byte
            // 0xFF.
            out[nPos] = (byte)(in.charAt(i + 1) - 97 + out[nPos]);
         }
      }

      return out;
   }

   public static String bytesToHex(byte[] data) {
      StringBuffer hex = new StringBuffer();

      for(int i = 0; i < data.length; ++i) {
         // The mask after the sign-extending shift keeps the high nibble in 0..15, so byte 60
         // (0x3C) becomes 'd' then 'm'.
         hex.append((char)(((data[i] >> 4 & 15) + 97)));
         hex.append((char)((data[i] & 15) + 97));
      }

      return hex.toString();
   }
}
