/*
 * Resolves a hostname by trying three sources in turn, client local DNS, the DNS cache, then the
 * HTTP DNS manager, and returns the first non-empty answer. lookup returns every address,
 * converted to InetAddress and ordered by the current IpPolicy; resolveHost returns one IP string.
 * Both return null without consulting any source while a system HTTP or HTTPS proxy is set, and
 * fromLocal false skips the first two sources. initDnsResolver registers lookup with
 * DnsResolverRegistry, which answers null until HttpDNS is initialised.
 */
package com.tencent.httpdns;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.httpdns.httpdns3.logic.ClientLocalDnsManager;
import com.tencent.httpdns.httpdns3.logic.DnsCacheManager;
import com.tencent.httpdns.httpdns3.logic.HttpDnsManager;
import com.tencent.httpdns.httpdns3.policy.IpPolicy;
import com.tencent.httpdns.httpdns3.utils.Utils;
import com.tencent.httpdns.utils.LoggerAdapter;
import com.tencent.qqlivetv.DnsResolver;
import com.tencent.qqlivetv.DnsResolverRegistry;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HttpDnsHelper {
	private static final String TAG = "HttpDnsHelper";
	
	/**
	 * Keeps only entries Utils.isIp accepts and InetAddress.getByName converts; as the entries are
	 * numeric, getByName parses them instead of querying DNS. Returns null, not an empty array,
	 * when ips is null or empty or nothing converts.
	 */
	private static InetAddress[] getInetAddresses( String host, String... ips){

		InetAddress[] inetAddresses=null;
		
		if(ips!=null&&ips.length!=0){
			ArrayList<InetAddress> inetAddressArrayList = new ArrayList<>();
			for(String ip:ips){
				if(Utils.isIp(ip)){
					try{
						InetAddress byName = InetAddress.getByName(ip);
						if(byName!=null)
							inetAddressArrayList.add(byName);
						else
							LoggerAdapter.defaultLogger.log(Log.WARN,TAG,"getByName null, ip: " + ip );
					}catch (Exception e){
						LoggerAdapter.defaultLogger.log(Log.WARN,TAG,"getByName failed, ip: " + ip+e.getMessage() );
					}
				}
			}
			LoggerAdapter.defaultLogger.log(Log.DEBUG, TAG, "getInetAddresses, ipSize: " + ips.length + ", ips: " + Arrays.toString(ips)+", InetAddressSize: "+inetAddressArrayList.size()+", InetAddresses: "+ Utils.dumpInetAddresses(inetAddressArrayList.toArray(new InetAddress[inetAddressArrayList.size()])));
			if(inetAddressArrayList.size()!=0)
				inetAddresses = inetAddressArrayList.toArray(new InetAddress[inetAddressArrayList.size()]);
		}

		
		return inetAddresses;
	}
	
	/**
	 * Converts the strings, then orders them with the active IpPolicy, so callers receive
	 * addresses in policy order.
	 */
	private static InetAddress[] getSortedInetAddresses(String host,List<String> iplists){
		InetAddress[] inetAddresses = HttpDnsHelper.getInetAddresses(host, iplists.toArray(new String[iplists.size()]));
		inetAddresses = IpPolicy.getPolicy().sort(inetAddresses);
		return inetAddresses;
	}
	
	
	/**
	 * The registered resolver returns null before HttpDNS.isInit is true, and afterwards calls
	 * lookup with fromLocal true so all three sources are tried.
	 */
	public static void initDnsResolver(){
				DnsResolverRegistry.register(new DnsResolver() {
					@Override
					public List<InetAddress> lookup(String host) {
						if(!HttpDNS.isInit()) {
							return null;
						}
						return HttpDnsHelper.lookup(host, true);
					}
				});
	}

	/**
	 * Returns the result built from the first source whose list is non-empty; a null or empty list
	 * moves on to the next source. Null comes back when all three are empty or a proxy is set.
	 * Each hit logs its source and the elapsed milliseconds.
	 */
	public static List<InetAddress> lookup(String host, boolean fromLocal) {
		long startTime = SystemClock.elapsedRealtime();
		String httpProxyHost = System.getProperty("http.proxyHost");
		String httpsProxyHost = System.getProperty("https.proxyHost");
		if (TextUtils.isEmpty(httpProxyHost) && TextUtils.isEmpty(httpsProxyHost)) {
			if(fromLocal) {
				List<String> iplists = ClientLocalDnsManager.getInstance().getIpList(host);
				if (iplists != null && iplists.size() > 0) {
					InetAddress[] inetAddresses = getSortedInetAddresses(host,iplists);
					long span = SystemClock.elapsedRealtime() - startTime;
					LoggerAdapter.defaultLogger.log(Log.DEBUG, TAG, "[localdns] " + host + " ===> " + Utils.dumpInetAddresses(inetAddresses) + ", cost: " + span + "ms");
					// Converts the array only when it is non-null, since Arrays.asList would throw
					// on null.
					return inetAddresses == null ? null : Arrays.asList(inetAddresses);
				}
			}

			if(fromLocal) {
				List<String> iplists = DnsCacheManager.getInstance().getIpList(host);
				if (iplists != null && iplists.size() > 0) {
					InetAddress[] inetAddresses = getSortedInetAddresses(host,iplists);

					long span = SystemClock.elapsedRealtime() - startTime;
					LoggerAdapter.defaultLogger.log(Log.DEBUG, TAG, "[cachedns] " + host + " ===> " + Utils.dumpInetAddresses(inetAddresses) + ", cost: " + span + "ms");
					return inetAddresses == null ? null : Arrays.asList(inetAddresses);
				}
			}

			List<String> iplists = HttpDnsManager.getInstance().getIpList(host);

			if (iplists != null && iplists.size() > 0) {

				InetAddress[] inetAddresses = getSortedInetAddresses(host,iplists);

				long span = SystemClock.elapsedRealtime() - startTime;
				LoggerAdapter.defaultLogger.log(Log.DEBUG, TAG, "[com.tencent.httpdns] " + host + " ===> " + Utils.dumpInetAddresses(inetAddresses) + ", cost: " + span + "ms");
				return inetAddresses == null ? null : Arrays.asList(inetAddresses);
			}
		}else{
			LoggerAdapter.defaultLogger.log(Log.INFO, TAG, "has system proxy, http: " + httpProxyHost + ", https: " + httpsProxyHost + ", fallback to system dns");
		}
		return null;
	}
	
	/**
	 * Same source order and proxy rule as lookup, but each manager picks a single IP itself, so no
	 * IpPolicy sorting happens here; an empty string from a source counts as a miss.
	 */
	public static String resolveHost(String host, boolean fromLocal) {
		long startTime = SystemClock.elapsedRealtime();
		String httpProxyHost = System.getProperty("http.proxyHost");
		String httpsProxyHost = System.getProperty("https.proxyHost");
		if (TextUtils.isEmpty(httpProxyHost) && TextUtils.isEmpty(httpsProxyHost)) {
			if(fromLocal){
                String localBestIP = ClientLocalDnsManager.getInstance().getIp(host);
                if(!TextUtils.isEmpty(localBestIP)){
                    long span = SystemClock.elapsedRealtime() - startTime;
                    LoggerAdapter.defaultLogger.log(Log.DEBUG, TAG, "[clientlocaldns] " + host + " ===> " + localBestIP + ", cost: " + span);
                    return localBestIP;
                }
			}
			if(fromLocal){
				String cacheBestIP = DnsCacheManager.getInstance().getIp(host);
				if(!TextUtils.isEmpty(cacheBestIP)){
					long span = SystemClock.elapsedRealtime() - startTime;
					LoggerAdapter.defaultLogger.log(Log.DEBUG, TAG, "[cachedns] " + host + " ===> " + cacheBestIP + ", cost: " + span);
					return cacheBestIP;
				}
			}
			String bestIP = HttpDnsManager.getInstance().getIp(host);
			if(!TextUtils.isEmpty(bestIP)){
				long span = SystemClock.elapsedRealtime() - startTime;
				LoggerAdapter.defaultLogger.log(Log.INFO, TAG, "[com.tencent.httpdns] " + host + " ===> " + bestIP + ", cost: " + span);
				return bestIP;
			}
		}else{
			LoggerAdapter.defaultLogger.log(Log.INFO, TAG, "has system proxy, http: " + httpProxyHost + ", https: " + httpsProxyHost + ", fallback to system dns");
		}
		return null;
	}
}
