package com.lanvenex.tencent.volley.toolbox;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lanvenex.tencent.okhttp3.Dns;
import com.lanvenex.tencent.okhttp3.OkHttpClient;
import com.lanvenex.tencent.volley.RequestQueue;
import com.lanvenex.tencent.volley.utils.FileCacheUtils;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qqlivetv.AppHttpDns;
import com.tencent.qqlivetv.DnsResolverRegistry;
import com.tencent.qqlivetv.HttpDNSInterceptor;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Helper class that is used to provide references to initialized RequestQueues.
 */
public class Volley {

    /**
     * Upper and lower bounds for the worker count chosen in newRequestQueue.
     */
    public static final int MAX_POOL_TOTAL_SIZE = 10;

    public static final int MIN_POOL_TOTAL_SIZE = 5;

    public static final int POOL_SIZE = 2;

    private static String host;
    /**
     * The port is used only when a proxy host has been set.
     */
    private static int port = 8888;
    /**
     * Creates a default instance of the worker pool and calls {@link RequestQueue#start()} on it.
     *
     * @param context A {@link Context} to use for creating the cache dir.
     * @param stack An {@link HttpStack} to use for the network, or null for default.
     * @param threadPoolCount How many mThreadPool pools were made 
     * @param httpDNSInterceptor intercept dns service 
     * @param protocol_type SSL mode passed to the default {@link OkHttpStack}
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue(Context context, HttpStack stack, int threadPoolCount, HttpDNSInterceptor httpDNSInterceptor, final int protocol_type) {
        File cacheDir = new File(FileCacheUtils.getCacheRootDir(context));

        try {
            String packageName = context.getPackageName();
            int versionCode = InstalledAppListMonitor.getPackageInfo(context.getPackageManager(), packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // A default OkHttp-based stack is built only when the caller passes none, so any given
        // stack is used as it is.
        if (stack == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // A given interceptor takes precedence over the registry resolver; with neither, the
            // client's default DNS is used.
            if (httpDNSInterceptor != null) {
                //providing local httpdns
                builder.dns(new Dns() {
                    @Override
                    public List<InetAddress> lookup(String host) throws UnknownHostException {
                        // A null host fails the lookup instead of reaching either resolver.
                        if (host == null) throw new UnknownHostException("hostname == null");
                        List<InetAddress> addressList = httpDNSInterceptor.lookup(host);
                        // A null or empty answer from the interceptor falls back to system DNS.
                        if (addressList != null && addressList.size() > 0) {
                            return addressList;
                        } 
                        
                        return Dns.SYSTEM.lookup(host);
                    }
                });
            } else if (DnsResolverRegistry.get() != null) {//providing Mobile HTTPDNS.
                builder.dns(new AppHttpDns(DnsResolverRegistry.get()));
            }
            
            OkHttpClient okHttpClient;
            // A proxy is set only when a host has been set. setHost and setPort affect only queues
            // created after the call.
            if(TextUtils.isEmpty(Volley.host)) {
            	okHttpClient = builder.build();
            } else {
            	Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
            	okHttpClient = builder.proxy(proxy).build();
            }
            stack = new OkHttpStack(okHttpClient, protocol_type);
        }

        BasicNetwork network = new BasicNetwork(stack);

        RequestQueue queue = new RequestQueue(new DiskCache(cacheDir), network, threadPoolCount);
        // The queue is started before it is returned.
        queue.start();
        return queue;
    }

    public static void setHost(String Host) {
    	host = Host;
    }
    public static void setPort(int Port) {
    	port = Port;
    }
    
    /**
     * Creates a default instance of the worker pool and calls {@link RequestQueue#start()} on it.
     *
     * @param context A {@link Context} to use for creating the cache dir.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue(Context context, HttpDNSInterceptor httpDns, int protocol_type) {
    	// Twice the processor count plus one, clamped to five through ten. With 1 CPU, 3 becomes
    	// 5. With 4 CPUs the result is 9. With 8 CPUs, 17 becomes 10.
    	int availableProcessorCount = Runtime.getRuntime().availableProcessors() * 2 + 1;
    	if (availableProcessorCount < MIN_POOL_TOTAL_SIZE) {
    		availableProcessorCount = MIN_POOL_TOTAL_SIZE;
        } else if (availableProcessorCount >= MAX_POOL_TOTAL_SIZE) {
        	availableProcessorCount = MAX_POOL_TOTAL_SIZE;
        }
    	
        return newRequestQueue(context, null, availableProcessorCount, httpDns,protocol_type);
    }

    public static RequestQueue newRequestQueue(Context context, int executerCount, HttpDNSInterceptor httpDns, int protocol_type) {
    	// Zero or negative counts become 1, and counts of 10 or more are capped at 10.
    	if (executerCount <= 0) {
    		executerCount = 1;
        } else if (executerCount >= MAX_POOL_TOTAL_SIZE) {
        	executerCount = MAX_POOL_TOTAL_SIZE;
        }

        return newRequestQueue(context, null, executerCount, httpDns,protocol_type);
    }
}
