/*
 * Loads the report factory implementation by class name once, during this class's static
 * initialization, and hands out that single instance. Reflection leaves no compile-time link to
 * the implementation; if loading or construction fails, the error is logged and getFactory returns
 * null from then on.
 */
package com.tencent.qqlive.tvkplayer.report.factory2;

import app.util.LogStringUtil;

import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

/**
 * 提供上报插件工厂
 */
public class ReportFactoryCreator {
    private static final String TAG                    = "TVKPlayer[TVKReportFactoryCreator]";
    /** 类路径 **/
    private static final String REPORT_FACTORY_CLASS_NAME = "com.tencent.qqlive.tvkplayer.report.factory.TVKReportFactory";
    /** 单例对象 **/
    private static final ReportFactory factoryInstance = createFactory();

    /**
     * May return null, so callers must check before creating reporters.
     */
    public static ReportFactory getFactory() {
        return factoryInstance;
    }

    private static ReportFactory createFactory() {
        ReportFactory factory = null;
        try {
            Class<?> clz = Class.forName(REPORT_FACTORY_CLASS_NAME);
            // Needs an accessible no-argument constructor; a class that is not a ReportFactory
            // fails the cast with ClassCastException, caught as a RuntimeException.
            factory = (ReportFactory) clz.newInstance();
        } catch (ReflectiveOperationException | RuntimeException ex) {
            Logger2.e(TAG, LogStringUtil.newBuilderWithString("[createReportFactoryInstance] Fail to create report factory: ").append(ex.toString()).toString());
        }
        return factory;
    }
}
