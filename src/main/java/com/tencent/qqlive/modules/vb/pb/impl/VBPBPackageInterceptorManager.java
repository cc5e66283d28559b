/*
 * Fans each packaging and unpackaging hook out to an ordered list of registered interceptors,
 * acting as one composite interceptor reached through a single lazily created instance. Outgoing
 * hooks run the list in registration order, each interceptor receiving the previous one's output.
 * Incoming hooks and the mock-response hook walk the list from the newest registration backward.
 * Registering, unregistering and the cap-mock toggle are synchronized, while the hook methods read
 * the list without taking that lock.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBPackageInterceptor;
import com.tencent.qqlive.modules.vb.pb.export.VBPBInterceptorInfo;

import java.util.ArrayList;
import java.util.List;

class VBPBPackageInterceptorManager implements IVBPBPackageInterceptor {
    /**
     * Index order is call order; registInterceptor keeps nulls and duplicates out.
     */
    private List<IVBPBPackageInterceptor> mInterceptors = new ArrayList<>();
    /**
     * Created on the first enable and reused, so a later disable removes the very instance that
     * was registered.
     */
    private VBPBCapMockInterceptor mCapMockInterceptor;

    private VBPBPackageInterceptorManager() {

    }

    /**
     * Holder idiom: the JVM initializes the nested class on the first call here, giving one
     * instance without explicit locking.
     */
    static VBPBPackageInterceptorManager getInstance() {
        return VBPBPackageInterceptorManagerHolder.sInstance;
    }

    /**
     * Registers only when the debug flag and enableMock are both true; every other combination
     * unregisters. Disabling before any enable passes null, which unregistInterceptor rejects with
     * false, and enabling twice adds nothing because duplicates are refused.
     */
    public synchronized void enableCapMock(boolean enableMock) {
        if (VBPBInitTask.sIsDebug && enableMock) {
            if (mCapMockInterceptor == null) {
                mCapMockInterceptor = new VBPBCapMockInterceptor();
            }
            registInterceptor(mCapMockInterceptor);
        } else {
            unregistInterceptor(mCapMockInterceptor);
        }
    }

    @Override
    public byte[] onMockResponse(byte[] inputData, Message requestPbMsg, VBPBInterceptorInfo interceptorInfo) {
        // Stays null when the list is empty or every interceptor declines.
        byte[] result = null;
        // 反向遍历拦截器列表，后注册的拦截器先处理
        for (int i = mInterceptors.size() - 1; i >= 0; --i) {
            IVBPBPackageInterceptor interceptor = mInterceptors.get(i);
            if (interceptor != null) {
                result = interceptor.onMockResponse(inputData, requestPbMsg, interceptorInfo);
                // First non-null answer wins: with [A, B] registered, B is asked first and A is
                // never called if B returns bytes.
                if (result != null) {
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public byte[] onPackageBusiData(byte[] inputData, Message requestPbMsg, VBPBInterceptorInfo interceptorInfo) {
        // With [A, B], A packs first and B receives A's output, so the newest interceptor wraps
        // outermost; the unpack hooks walk backward to undo the layers in the opposite order.
        for (int i = 0; i < mInterceptors.size(); ++i) {
            IVBPBPackageInterceptor interceptor = mInterceptors.get(i);
            if (interceptor != null) {
                // Done before each call, so an interceptor returning null hands an empty array to
                // the next one; the caller still gets null if the list is empty or the last
                // interceptor returns null.
                if (inputData == null) {
                    inputData = new byte[0];
                }
                inputData = interceptor.onPackageBusiData(inputData, requestPbMsg, interceptorInfo);
            }
        }
        return inputData;
    }

    @Override
    public byte[] onPackagePBFrameData(byte[] inputData, Message requestPbMsg, VBPBInterceptorInfo interceptorInfo) {
        for (int i = 0; i < mInterceptors.size(); ++i) {
            IVBPBPackageInterceptor interceptor = mInterceptors.get(i);
            if (interceptor != null) {
                if (inputData == null) {
                    inputData = new byte[0];
                }
                inputData = interceptor.onPackagePBFrameData(inputData, requestPbMsg, interceptorInfo);
            }
        }
        return inputData;
    }

    @Override
    public byte[] onPackageQmfFrameData(byte[] inputData, Message requestPbMsg, VBPBInterceptorInfo interceptorInfo) {
        for (int i = 0; i < mInterceptors.size(); ++i) {
            IVBPBPackageInterceptor interceptor = mInterceptors.get(i);
            if (interceptor != null) {
                if (inputData == null) {
                    inputData = new byte[0];
                }
                inputData = interceptor.onPackageQmfFrameData(inputData, requestPbMsg, interceptorInfo);
            }
        }
        return inputData;
    }

    @Override
    public byte[] onUnpackageBusiData(byte[] inputData, Message requestPbMsg, VBPBInterceptorInfo interceptorInfo) {
        // 反向遍历拦截器列表，后注册的拦截器先处理
        for (int i = mInterceptors.size() - 1; i >= 0; --i) {
            IVBPBPackageInterceptor interceptor = mInterceptors.get(i);
            if (interceptor != null) {
                if (inputData == null) {
                    inputData = new byte[0];
                }
                // Reverse of the packing order: for [A, B], this runs B then A.
                inputData = interceptor.onUnpackageBusiData(inputData, requestPbMsg, interceptorInfo);
            }
        }
        return inputData;
    }

    @Override
    public byte[] onUnpackagePBFrameData(byte[] inputData, Message requestPbMsg, VBPBInterceptorInfo interceptorInfo) {
        // 反向遍历拦截器列表，后注册的拦截器先处理
        for (int i = mInterceptors.size() - 1; i >= 0; --i) {
            IVBPBPackageInterceptor interceptor = mInterceptors.get(i);
            if (interceptor != null) {
                if (inputData == null) {
                    inputData = new byte[0];
                }
                inputData = interceptor.onUnpackagePBFrameData(inputData, requestPbMsg, interceptorInfo);
            }
        }
        return inputData;
    }

    @Override
    public byte[] onUnpackageQmfFrameData(byte[] inputData, Message requestPbMsg, VBPBInterceptorInfo interceptorInfo) {
        // 反向遍历拦截器列表，后注册的拦截器先处理
        for (int i = mInterceptors.size() - 1; i >= 0; --i) {
            IVBPBPackageInterceptor interceptor = mInterceptors.get(i);
            if (interceptor != null) {
                if (inputData == null) {
                    inputData = new byte[0];
                }
                inputData = interceptor.onUnpackageQmfFrameData(inputData, requestPbMsg, interceptorInfo);
            }
        }
        return inputData;
    }

    /**
     * Returns false for null or an entry already present by equals, otherwise appends, making the
     * newcomer last when packing and first when unpacking or mocking.
     */
    synchronized boolean registInterceptor(IVBPBPackageInterceptor interceptor) {
        if (interceptor == null) {
            return false;
        }
        if (mInterceptors.contains(interceptor)) {
            return false;
        }
        return mInterceptors.add(interceptor);
    }

    synchronized boolean unregistInterceptor(IVBPBPackageInterceptor interceptor) {
        if (interceptor == null) {
            return false;
        }
        // Removes the first equal entry; false when none is present.
        return mInterceptors.remove(interceptor);
    }

    private static class VBPBPackageInterceptorManagerHolder {
        private static VBPBPackageInterceptorManager sInstance = new VBPBPackageInterceptorManager();
    }
}
