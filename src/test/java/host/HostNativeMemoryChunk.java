package host;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import java.util.Map;
import java.util.TreeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's native memory for Fresco's image buffers (libimagepipeline.so, which the host lacks:
 * without it the first local picture throws on Fresco's thread and the app's crash handler closes
 * every screen). Each allocation is a Java byte array at an address of its own.
 */
@Implements(NativeMemoryChunk.class)
public class HostNativeMemoryChunk {
    private static final TreeMap<Long, byte[]> HEAP = new TreeMap<>();
    private static long sNext = 4096;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static synchronized long nativeAllocate(int size) {
        long address = sNext;
        sNext += size + 16;
        HEAP.put(address, new byte[size]);
        return address;
    }

    @Implementation
    protected static synchronized void nativeFree(long address) {
        HEAP.remove(address);
    }

    @Implementation
    protected static synchronized void nativeCopyToByteArray(long address, byte[] to, int offset, int count) {
        Map.Entry<Long, byte[]> block = HEAP.floorEntry(address);
        System.arraycopy(block.getValue(), (int) (address - block.getKey()), to, offset, count);
    }

    @Implementation
    protected static synchronized void nativeCopyFromByteArray(long address, byte[] from, int offset, int count) {
        Map.Entry<Long, byte[]> block = HEAP.floorEntry(address);
        System.arraycopy(from, offset, block.getValue(), (int) (address - block.getKey()), count);
    }

    @Implementation
    protected static synchronized void nativeMemcpy(long to, long from, int count) {
        byte[] bytes = new byte[count];
        nativeCopyToByteArray(from, bytes, 0, count);
        nativeCopyFromByteArray(to, bytes, 0, count);
    }

    @Implementation
    protected static synchronized byte nativeReadByte(long address) {
        Map.Entry<Long, byte[]> block = HEAP.floorEntry(address);
        return block.getValue()[(int) (address - block.getKey())];
    }
}
