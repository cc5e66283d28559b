package host;

import android.os.StatFs;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The Android host's storage: Robolectric reports an empty disk unless told otherwise, and the app
 * quits at start on a nearly full one. This reports the free space of the disk the host runs on.
 */
@Implements(StatFs.class)
public class HostStatFs extends ShadowStatFs {
    private static final int BLOCK = 4096;

    private static long blocks(long bytes) {
        return bytes / BLOCK;
    }

    @Implementation
    protected int getBlockSize() {
        return BLOCK;
    }

    @Implementation
    protected long getBlockSizeLong() {
        return BLOCK;
    }

    @Implementation
    protected int getAvailableBlocks() {
        return (int) Math.min(Integer.MAX_VALUE, getAvailableBlocksLong());
    }

    @Implementation
    protected long getAvailableBlocksLong() {
        return blocks(new File(".").getUsableSpace());
    }

    @Implementation
    protected int getFreeBlocks() {
        return (int) Math.min(Integer.MAX_VALUE, getFreeBlocksLong());
    }

    @Implementation
    protected long getFreeBlocksLong() {
        return blocks(new File(".").getFreeSpace());
    }

    @Implementation
    protected int getBlockCount() {
        return (int) Math.min(Integer.MAX_VALUE, getBlockCountLong());
    }

    @Implementation
    protected long getBlockCountLong() {
        return blocks(new File(".").getTotalSpace());
    }
}
