/*
 * Runs video effects on a Monet processor that reads frames from a surface input stream and
 * renders them to an output Surface. The first added effect lazily sets up the SDK, processor,
 * context and both streams. Each effect's module goes into one shared module chain, which is
 * loaded on the first add and updated after later adds and removals. fxModules maps each effect to
 * its module and is the single record of what is in the chain; releaseMonet clears it along with
 * every stream and the processor.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.monet.api.IMonetLogListener;
import com.tencent.monet.api.IMonetProcessor;
import com.tencent.monet.api.IMonetProxyFactory;
import com.tencent.monet.api.MonetContext;
import com.tencent.monet.api.MonetSDK;
import com.tencent.monet.api.config.MonetCropConfig;
import com.tencent.monet.api.inputstream.IMonetSurfaceInputStream;
import com.tencent.monet.api.module.IMonetModule;
import com.tencent.monet.api.module.IMonetSingleInputModule;
import com.tencent.monet.api.module.singleinput.IMonetVRPanoramaModule;
import com.tencent.monet.api.outputstream.IMonetSurfaceOutputStream;
import com.tencent.monet.module.MonetModuleChain;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKVideoFxProcessor;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKVideoFx;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.TVKVideoFxType;
import com.tencent.qqlive.tvkplayer.postprocess.common.FxProcessor;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

import java.util.ArrayList;
import java.util.HashMap;

public class TVKMonetProcessorV2 implements ITVKVideoFxProcessor, FxProcessor, TVKMonetEffectListener {
    private IMonetProcessor processor;
    private IMonetProxyFactory proxyFactory;
    private IMonetSurfaceInputStream inputStream;
    private IMonetSurfaceOutputStream outputStream;
    private MonetContext monetContext = null;
    /**
     * Kept even while no output stream exists, so that initMonet can apply it once the stream is
     * created.
     */
    private Surface surface = null;
    /**
     * Holds only effects whose module is single-input, the same set of modules that were added to
     * moduleChain.
     */
    private HashMap<ITVKVideoFx, IMonetModule> fxModules = new HashMap<>();
    /**
     * Null until the first successful addModule; created only there and reset only by
     * releaseMonet.
     */
    private MonetModuleChain moduleChain;

    @Override
    public void setSurface(@Nullable Surface surface) {
        this.surface = surface;
        if (outputStream == null) {
            return;
        }
        // A non-null Surface that is no longer valid is stored but not sent to the output stream.
        if (surface == null || surface.isValid()) {
            outputStream.updateSurface(this.surface);
        }
    }

    @Override
    public synchronized void addFxModel(ITVKVideoFx fx) {
        if (fx == null) {
            return;
        }
        // Initialises lazily; if initialisation fails, processor stays null and addModule returns
        // without adding anything.
        if (processor == null) {
            initMonet();
        }
        addModule(fx);
    }

    @Override
    public synchronized void release() {
        releaseMonet();
    }

    @Override
    public void removeFx(ITVKVideoFx fx) {
        if (fx == null) {
            return;
        }
        removeModule(fx);
    }

    @Override
    public void setEffectParam(TVKVideoFxType effectType, @NonNull String params, @NonNull String effectValue) {
    }

    @Override
    public ArrayList<ITVKVideoFx> getFxModels() {
        ArrayList<ITVKVideoFx> list = new ArrayList<>();
        if (!fxModules.isEmpty()) {
            list.addAll(fxModules.keySet());
        }
        return list;
    }

    @Override
    @Nullable
    public SurfaceTexture isEnabled() {
        // Exposes the input stream's render object as the texture the player should draw into, or
        // null before initialisation.
        return inputStream != null ? inputStream.getRenderObject() : null;
    }

    void initMonet() {
        if (!MonetSDK.initSDK(TVKCommParams.getApplicationContext())) {
            Logger2.e("TVKPlayer[TVKMonetProcessor_VR]", "init monet sdk failed");
            return;
        }
        // Forwards each SDK log level to the matching Logger2 call.
        IMonetLogListener logListener = new IMonetLogListener() {
            @Override
            public void e(String tag, String msg) {
                Logger2.e(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                Logger2.i(tag, msg);
            }

            @Override
            public void d(String tag, String msg) {
                Logger2.d(tag, msg);
            }

            @Override
            public void w(String tag, String msg) {
                Logger2.w(tag, msg);
            }

            @Override
            public void v(String s, String s1) {
                Logger2.v(s, s1);
            }
        };
        // The crop config is registered before the processor is created, enabling model- and
        // manufacturer-based crop blacklists.
        MonetSDK.addMonetConfig("CROP_INFO_CONFIG",
                new MonetCropConfig.Builder().setModelBlackList(TVKMediaPlayerConfig.PlayerConfig.crop_black_list)
                        .setManufacturerBlackList(TVKMediaPlayerConfig.PlayerConfig.crop_manufacturer_black_list)
                        .setConfigEnable(true).build());

        MonetSDK.setLogListener(logListener);

        proxyFactory = MonetSDK.createMonetProxyFactory();
        processor = proxyFactory.createMonetProcessor();
        monetContext = processor.initialize();
        // When no context is created, releaseMonet destroys the processor and sets it to null, so
        // later addModule calls return early and the next addFxModel tries initialisation again.
        if (monetContext == null) {
            Logger2.e("TVKPlayer[TVKMonetProcessor_VR]", "init monet context failed");
            releaseMonet();
            return;
        }
        inputStream = proxyFactory.createSurfaceInputStream(monetContext);
        outputStream = proxyFactory.createSurfaceOutputStream(monetContext);
        // Re-applies any Surface set before the output stream existed.
        setSurface(surface);
    }

    void releaseMonet() {
        // With no processor there is nothing to tear down, so repeated calls do nothing.
        if (processor == null) {
            return;
        }
        fxModules.clear();
        inputStream = null;
        outputStream = null;
        monetContext = null;
        moduleChain = null;
        processor.destroy();
        processor = null;
    }

    /*
        Common private method
     */
    private void removeModule(ITVKVideoFx fx) {
        // Unknown or already removed effects are ignored; a mapped effect implies moduleChain is
        // non-null, since entries are added only after the chain exists.
        if (fx == null || !fxModules.containsKey(fx)) {
            return;
        }
        IMonetModule module = fxModules.get(fx);
        fxModules.remove(fx);

        moduleChain.removeSingleModule((IMonetSingleInputModule)module);
        processor.updateModule(moduleChain);
    }

    private void addModule(ITVKVideoFx fx) {
        if (fx == null || processor == null || fxModules.containsKey(fx)) {
            return;
        }

        boolean loadModule = false;
        // The first module creates the chain and must load it together with the streams; after
        // that, the chain only needs an update.
        if (this.moduleChain == null) {
            loadModule = true;
            this.moduleChain = (MonetModuleChain) MonetSDK.createMonetProxyFactory().
                    createSingleInputModule(monetContext, "MonetModuleChain");
        }

        try {
            // Every effect passed in must be a TVKMonetFxBase; a ClassCastException or any other
            // failure here is rethrown as IllegalStateException.
            IMonetModule module = ((TVKMonetFxBase)fx).createModule(monetContext);
            if (module instanceof IMonetSingleInputModule) {
                this.moduleChain.addSingleModule((IMonetSingleInputModule)module);
                fxModules.put(fx, module);
            }
            // VR panorama modules need the input refresh loop turned on.
            if (module instanceof IMonetVRPanoramaModule && inputStream != null) {
                inputStream.enableInputRefreshLoop(true);
            }

            // The chain is loaded or updated even when the module was not single-input and so was
            // left out of it.
            if (loadModule) {
                processor.loadModule(this.moduleChain, inputStream, outputStream);
            } else {
                processor.updateModule(this.moduleChain);
            }

            // Called after every successful add, not only the first.
            processor.run();
        } catch (Exception exception) {
            Logger2.e("TVKPlayer[TVKMonetProcessor_VR]",
                    "load moudlue exception" + exception);
            throw new IllegalStateException(exception);
        }
    }

}
