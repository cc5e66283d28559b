/*
 * Connects SVG and SharpP support to Fresco in two halves that must both be applied for a custom
 * image to reach the screen. createImageDecoderConfig pairs each format's checker with its
 * decoder, so recognized bytes become SVG, animated SharpP or simple SharpP image objects.
 * addCustomDrawableFactories adds factories that turn only the SVG and simple SharpP image objects
 * into Drawables. No factory is added here for the animated SharpP result.
 */
package com.tencent.qqlive.imagelib.format;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.DraweeConfig;
import com.facebook.imagepipeline.decoder.ImageDecoderConfig;

/**
 * Registers the custom image formats (SVG, SharpP) with Fresco.
 */
public class CustomImageFormatConfigurator {

    /**
     * Add custom drawable factories for custom image types.
     */
    public static void addCustomDrawableFactories(Context context,
                                                  DraweeConfig.Builder configBuilder) {
        SVGDecoder.SvgDrawableFactory svgDrawableFactory = new SVGDecoder.SvgDrawableFactory();
        configBuilder.addCustomDrawableFactory(svgDrawableFactory);

        SharpPSimple.SharpPDrawableFactory sharpPDrawableFactory = new SharpPSimple.SharpPDrawableFactory(context);
        configBuilder.addCustomDrawableFactory(sharpPDrawableFactory);
    }

    /**
     * Create an ImageDecoderConfig with the custom image types.
     */
    public static ImageDecoderConfig createImageDecoderConfig(Context context) {
        ImageDecoderConfig.Builder builder = ImageDecoderConfig.newBuilder();
        builder.addDecodingCapability(SVGDecoder.SVG_FORMAT,
                new SVGDecoder.SvgFormatChecker(),
                new SVGDecoder.SvgDecoder());
        // Animated and simple SharpP both use the "shp" extension, so only their format checkers
        // tell them apart.
        builder.addDecodingCapability(SharpPAnim.SHARPP_ANIM_FORMAT,
                new SharpPAnim.SharpPAnimFormatChecker(),
                new SharpPAnim.FrescoSharpPDecoder());
        builder.addDecodingCapability(SharpPSimple.SHARPP_SIMPLE_FORMAT,
                new SharpPSimple.SharpPSimpleFormatChecker(),
                new SharpPSimple.SharpPSimpleDecoder());
        return builder.build();
    }
}
