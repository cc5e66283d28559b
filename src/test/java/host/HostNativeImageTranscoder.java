package host;

import com.facebook.imagepipeline.nativecode.NativeImageTranscoderFactory;
import com.facebook.imagepipeline.transcoder.ImageTranscoderFactory;
import com.facebook.imagepipeline.transcoder.SimpleImageTranscoderFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's native transcoder for Fresco's resizing and rotating (libnative-imagetranscoder.so, which
 * the host lacks: without it each picture that a view asks for at a smaller size fails on Fresco's thread
 * and the view stays empty). Fresco's own Java transcoder does the same work here.
 */
@Implements(NativeImageTranscoderFactory.class)
public class HostNativeImageTranscoder {
    @Implementation
    public static ImageTranscoderFactory getNativeImageTranscoderFactory(int maxBitmapSize, boolean useDownSamplingRatio) {
        return new SimpleImageTranscoderFactory(maxBitmapSize);
    }
}
