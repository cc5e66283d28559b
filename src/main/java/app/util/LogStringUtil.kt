@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("LogStringUtil")

package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.util.Base64
import android.view.View

import androidx.fragment.app.Fragment

import com.huawei.hms.support.log.HMSLog
import com.huawei.secure.android.common.encrypt.utils.b
import com.lanvenex.aiagent.base.log.ALog
import com.lanvenex.tencent.volley.ParseError
import com.lanvenex.tencent.volley.Response
import com.qq.taf.jce.JceInputStream
import com.tencent.adcore.utility.SLog
import com.tencent.ai.speech.utils.TasLog
import com.tencent.android.tpush.logging.TLogger
import com.tencent.bugly.common.privacy.PrivacyInformation
import com.tencent.open.utils.k
import com.tencent.qmethod.monitor.PMonitor
import com.tencent.qmethod.monitor.config.ConfigManager
import com.tencent.qmethod.monitor.config.GeneralRule
import com.tencent.qmethod.monitor.config.RuleConfig
import com.tencent.qmethod.monitor.config.builder.APIRuleBuilder
import com.tencent.qmethod.pandoraex.api.Config
import com.tencent.qmethod.pandoraex.api.Rule
import com.tencent.qmethod.pandoraex.core.MonitorReporter
import com.tencent.qmethod.pandoraex.core.Utils
import com.tencent.qmethod.pandoraex.core.data.ApiInfo
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.tvkplayer.qqliveasset.state.TVKPlayerState
import com.tencent.qqlive.tvkplayer.tools.utils.q
import com.tencent.qqlivekid.base.QQLiveKidApplication
import com.tencent.qqlivekid.player.event.Event
import com.tencent.qqlivekid.player.event.IEventProxy
import com.tencent.qqlivekid.raft.log.LogService
import com.tencent.smtt.utils.TbsLog
import com.tencent.tads.utility.TadUtil
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.tencent.thumbplayer.core.downloadproxy.utils.TPDLProxyLog
import com.vivo.push.util.p

import java.io.File
import java.io.UnsupportedEncodingException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

import kcsdkint.`in`

import kotlin.ranges.IntRange

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

fun appendIntStringIntString(sb: StringBuilder, value1: Int, text1: String?, value2: Int, text2: String?) {
    sb.append(value1)
    sb.append(text1)
    sb.append(value2)
    sb.append(text2)
}

fun readFrameworkVersion(string: String?): Int {
    val privacyInformation = PrivacyInformation.getInstance()
    return privacyInformation.androidFrameworkVersion
}

/**
 * If string equals string2, the second put overwrites the first and the map has one entry. Null
 * keys and values are accepted.
 */
fun <V> mapOfTwoPairs(string: String?, string1: V, string2: String?, string3: V): HashMap<String?, V> {
    val hashMap: HashMap<String?, V> = HashMap()
    hashMap.put(string, string1)
    hashMap.put(string2, string3)
    
    return hashMap
}

fun appendIntTwoStrings(sb: StringBuilder, value: Int, text1: String?, text2: String?) {
    sb.append(value)
    sb.append(text1)
    sb.append(text2)
}

fun concatWithLong(text: String?, value: Long): String {
    val sb = StringBuilder()
    sb.append(text)
    sb.append(value)
    
    return sb.toString()
}

/**
 * Iterating the returned list still needs a synchronized block on the list itself; only single
 * calls are synchronized.
 */
fun <T> newSyncList(): MutableList<T> {
    return Collections.synchronizedList(ArrayList())
}

fun logAppendedLong(sb: StringBuilder, value: Long, tag: String?) {
    sb.append(value)
    SLog.d(tag, sb.toString())
}

fun concatWithLongBetween(text1: String?, value: Long, text2: String?): String {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(value)
    sb.append(text2)
    
    return sb.toString()
}

fun publishIntEvent(i: Int, i1: Int, iEventProxy: IEventProxy) {
    iEventProxy.publishEvent(Event.makeEvent(i1, i))
}

fun appendLongAndStrings(sb: StringBuilder, value: Long, text1: String?, text2: String?) {
    sb.append(value)
    sb.append(text1)
    sb.append(text2)
}

fun concatWithFragment(text1: String?, fragment: Fragment?, text2: String?): String {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(fragment)
    sb.append(text2)
    
    return sb.toString()
}

/**
 * The encoding failure is wrapped in a ParseError and returned as an error Response instead of
 * being thrown.
 */
fun <T> unsupportedEncodingResponse(unsupportedEncodingException: UnsupportedEncodingException): Response<T>? {
    return Response.error<T>(ParseError(unsupportedEncodingException))
}

fun appendStringCharAndString(sb: StringBuilder, text1: String?, ch: Char, text2: String?) {
    sb.append(text1)
    sb.append(ch)
    sb.append(text2)
}

fun concatWithFile(text: String?, file: File?): String {
    val sb = StringBuilder()
    sb.append(text)
    sb.append(file)
    
    return sb.toString()
}

/**
 * onError runs synchronously on the calling thread.
 */
fun notifyUiError(i: Int, string: String?, string1: String?, iUiListener: IUiListener) {
    val uiError = UiError(i, string, string1)
    iUiListener.onError(uiError)
}

fun logAppendedInfo(sb: StringBuilder, text: String?, tag: String?) {
    sb.append(text)
    
    ALog.i(tag, sb.toString())
}

fun concatFileBetween(text1: String?, file: File?, text2: String?): String {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(file)
    sb.append(text2)
    
    return sb.toString()
}

/**
 * Each value comes before its key in the parameter list. With duplicate keys, the later put wins.
 */
fun putFourIntEntries(i: Int, map: HashMap<String?, Int>, string: String?, i1: Int, string1: String?, i2: Int, string2: String?, i3: Int, string3: String?) {
    map.put(string, i)
    map.put(string1, i1)
    map.put(string2, i2)
    map.put(string3, i3)
}

fun logAppendedDebug(sb: StringBuilder, text: String?, tag: String?) {
    sb.append(text)
    
    SLog.d(tag, sb.toString())
}

fun concatWithObject(text: String?, value: Any?): String {
    val sb = StringBuilder()
    sb.append(text)
    sb.append(value)
    
    return sb.toString()
}

// cancelConsumed is module-internal in kotlinx.coroutines
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun cancelConsumedChannel(i: Int, channel: ReceiveChannel<*>, throwable: Throwable?, i1: Int) {
    channel.cancelConsumed(throwable)
}

fun logAppendedQAdDebug(sb: StringBuilder, text: String?, tag: String?) {
    sb.append(text)
    
    QAdLog.d(tag, sb.toString())
}

fun concatStrings(text1: String?, text2: String?): String {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(text2)
    
    return sb.toString()
}

/**
 * A null message is appended as the text "null".
 */
fun logExceptionError(exception: Exception, sb: StringBuilder, tag: String?) {
    sb.append(exception.message)
    
    android.util.Log.e(tag, sb.toString())
}

fun logAppendedQAdInfo(sb: StringBuilder, text: String?, tag: String?) {
    sb.append(text)
    
    QAdLog.i(tag, sb.toString())
}

fun concatThreeStrings(text1: String?, text2: String?, text3: String?): String {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(text2)
    sb.append(text3)
    
    return sb.toString()
}

fun logHmsException(exception: Exception, sb: StringBuilder, tag: String?) {
    sb.append(exception.message)
    
    HMSLog.e(tag, sb.toString())
}

fun createBeaconPackData(pack: com.tencent.ktsdkbeacon.pack.a): com.tencent.ktsdkbeacon.pack.a.a_2 {
    val head = com.tencent.ktsdkbeacon.pack.a.a_2()
    pack.a(head)
    
    return head
}

fun concatFourStrings(text1: String?, text2: String?, text3: String?, text4: String?): String {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(text2)
    sb.append(text3)
    sb.append(text4)
    
    return sb.toString()
}

fun logEncryptException(exception: Exception, sb: StringBuilder, tag: String?) {
    sb.append(exception.message)
    
    b.f(tag, sb.toString())
}

fun logTvkAppended(sb: StringBuilder, text: String?, tag: String?) {
    sb.append(text)
    
    q.c(tag, sb.toString())
}

fun concatFiveStrings(text1: String?, text2: String?, text3: String?, text4: String?, text5: String?): String {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(text2)
    sb.append(text3)
    sb.append(text4)
    sb.append(text5)
    
    return sb.toString()
}

fun logMeizuException(exception: Exception, sb: StringBuilder, tag: String?) {
    sb.append(exception.message)
    
    com.meizu.cloud.a.a.c(tag, sb.toString())
}

fun logServiceAppended(sb: StringBuilder, text: String?, tag: String?) {
    sb.append(text)
    
    LogService.i(tag, sb.toString())
}

/**
 * The sum and product wrap silently on Int overflow. For example, a hash of 10 with i = 31 and i1
 * = 17 gives (10 + 31) * 17 = 697.
 */
fun hashListScaled(list: List<*>, i: Int, i1: Int): Int {
    return (list.hashCode() + i) * i1
}

fun logQAdException(exception: Exception, sb: StringBuilder, tag: String?) {
    sb.append(exception.message)
    
    QAdLog.e(tag, sb.toString())
}

fun appendTwoStringsIntString(sb: StringBuilder, text1: String?, text2: String?, value: Int, text3: String?) {
    sb.append(text1)
    sb.append(text2)
    sb.append(value)
    sb.append(text3)
}

fun concatWithBoolean(text: String?, value: Boolean): String {
    val sb = StringBuilder()
    sb.append(text)
    sb.append(value)
    
    return sb.toString()
}

fun logVivoException(exception: Exception, sb: StringBuilder, tag: String?) {
    sb.append(exception.message)
    
    p.a(tag, sb.toString())
}

fun appendThreeStrings(sb: StringBuilder, text1: String?, text2: String?, text3: String?) {
    sb.append(text1)
    sb.append(text2)
    sb.append(text3)
}

fun appendIntCharToString(sb: StringBuilder, value: Int, ch: Char): String {
    sb.append(value)
    sb.append(ch)
    
    return sb.toString()
}

fun logHmsConcatInfo(text: String?, value: Int, tag: String?) {
    val sb = StringBuilder()
    sb.append(text)
    sb.append(value)
    
    HMSLog.i(tag, sb.toString())
}

fun appendFourStrings(sb: StringBuilder, text1: String?, text2: String?, text3: String?, text4: String?) {
    sb.append(text1)
    sb.append(text2)
    sb.append(text3)
    sb.append(text4)
}

/**
 * replace throws StringIndexOutOfBoundsException if start is negative, past the current length, or
 * greater than end. An end beyond the length is clamped to the length.
 */
fun replaceAndAppendChar(sb: StringBuilder, start: Int, end: Int, text: String?, ch: Char): String {
    sb.replace(start, end, text).append(ch)
    
    return sb.toString()
}

fun logAppendedBoolean(sb: StringBuilder, value: Boolean, tag: String?) {
    sb.append(value)
    
    SLog.d(tag, sb.toString())
}

fun appendIntStringToString(sb: StringBuilder, value: Int, text: String?): String {
    sb.append(value)
    sb.append(text)
    
    return sb.toString()
}

fun logAppendedBooleanInfo(sb: StringBuilder, value: Boolean, tag: String?) {
    sb.append(value)
    
    TasLog.LOGI(tag, sb.toString())
}

fun appendIntStringIntToString(sb: StringBuilder, value1: Int, text: String?, value2: Int): String {
    sb.append(value1)
    sb.append(text)
    sb.append(value2)
    
    return sb.toString()
}

fun logThrowableError(throwable: Throwable, sb: StringBuilder, tag: String?) {
    sb.append(throwable.message)
    
    QAdLog.e(tag, sb.toString())
}

fun appendLongStringToString(sb: StringBuilder, value: Long, text: String?): String {
    sb.append(value)
    sb.append(text)
    
    return sb.toString()
}

/**
 * Unlike the message, toString includes the throwable's class name.
 */
fun logThrowableTagged(throwable: Throwable, sb: StringBuilder, tag: String?) {
    sb.append(throwable.toString())
    
    TLogger.e(tag, sb.toString())
}

fun appendObjectStringToString(sb: StringBuilder, value: Any?, text: String?): String {
    sb.append(value)
    sb.append(text)
    
    return sb.toString()
}

fun logThrowableProxy(throwable: Throwable, sb: StringBuilder, fileName: String?, line: Int, funcName: String?) {
    sb.append(throwable.toString())
    
    TPDLProxyLog.e(fileName, line, funcName, sb.toString())
}

fun appendStringCharToString(sb: StringBuilder, text: String?, ch: Char): String {
    sb.append(text)
    sb.append(ch)
    
    return sb.toString()
}

fun submitApiRule(aPIRuleBuilder: APIRuleBuilder, generalRule: GeneralRule): RuleConfig {
    // The rule is submitted before the config is read, so the returned config is read only after
    // the submission.
    val rule = aPIRuleBuilder.rule(generalRule)
    rule.submitRule()
    
    return PMonitor.getConfig()
}

fun appendStringTwoCharsToString(sb: StringBuilder, text: String?, ch1: Char, ch2: Char): String {
    sb.append(text)
    sb.append(ch1)
    sb.append(ch2)
    
    return sb.toString()
}

/**
 * The set drops duplicates, so fewer than four elements may be added. Null is accepted as an
 * element.
 */
fun addFourStringsToSet(set: HashSet<String?>, string: String?, string1: String?, string2: String?, string3: String?) {
    set.add(string)
    set.add(string1)
    set.add(string2)
    set.add(string3)
}

fun appendStringLongToString(sb: StringBuilder, text: String?, value: Long): String {
    sb.append(text)
    sb.append(value)
    
    return sb.toString()
}

fun addFourItemsToSet(stringSet: HashSet<String?>, string: String?, string1: String?, string2: String?, string3: String?) {
    stringSet.add(string)
    stringSet.add(string1)
    stringSet.add(string2)
    stringSet.add(string3)
}

/**
 * This is the same wrapping arithmetic as hashListScaled, applied to the map's hash.
 */
fun hashMapScaled(map: Map<*, *>, i: Int, i1: Int): Int {
    return (map.hashCode() + i) * i1
}

/**
 * A relative path resolves against the process working directory. A path that cannot be accessed
 * reports false.
 */
fun fileExists(string: String): Boolean {
    return File(string).exists()
}

fun appendTwoStringsToString(sb: StringBuilder, text1: String?, text2: String?): String {
    sb.append(text1)
    sb.append(text2)
    
    return sb.toString()
}

/**
 * An ApiInfo is built with two supported strategies. The strategy MonitorReporter returns for
 * string2 and string3 then decides whether the system API may be invoked.
 */
fun isSystemApiEnabled(string: String?, string1: String?, string2: String?, string3: String?, map: HashMap<String, Any>?): Boolean {
    val uiTypeApiInfoBuilder = ApiInfo.Builder<Any>()
    val singleApiInfoBuilder = uiTypeApiInfoBuilder.addSupportedStrategy(string)
    val singleApiInfoBuilder2 = singleApiInfoBuilder.addSupportedStrategy(string1)
    val uiTypeApiInfo = singleApiInfoBuilder2.build()
    
    return Utils.isEnableInvokeSystemApi(MonitorReporter.getStrategyAndReport(string2, string3, uiTypeApiInfo, map))
}

fun appendStringStringIntToString(sb: StringBuilder, text1: String?, text2: String?, value: Int): String {
    sb.append(text1)
    sb.append(text2)
    sb.append(value)
    
    return sb.toString()
}

/**
 * addRule's return value is passed back so that calls can be chained.
 */
fun addRuleToConfig(string: String?, string1: String?, builder: Config.Builder): Config.Builder {
    val ruleBuilder = Rule.Builder()
    val ruleBuilder2 = ruleBuilder.scene(string)
    val ruleBuilder3 = ruleBuilder2.strategy(string1)
    
    return builder.addRule(ruleBuilder3.build())
}

fun appendThreeStringsToString(sb: StringBuilder, text1: String?, text2: String?, text3: String?): String {
    sb.append(text1)
    sb.append(text2)
    sb.append(text3)
    
    return sb.toString()
}

/**
 * This is a linear remap: subtract f1, scale by f2, then add f3. For example, (5 - 2) * 3 + 1 =
 * 10. Float overflow yields infinity instead of throwing.
 */
fun scaleAndOffset(f: Float, f1: Float, f2: Float, f3: Float): Float {
    return ((f - f1) * f2) + f3
}

/**
 * The strategies are added in argument order.
 */
fun buildApiInfoThree(string: String?, string1: String?, string2: String?): com.tencent.qmethod.pandoraex.core.data.ApiInfo {
    val uiTypeApiInfoBuilder = ApiInfo.Builder<Any>()
    val singleApiInfoBuilder = uiTypeApiInfoBuilder.addSupportedStrategy(string)
    val singleApiInfoBuilder2 = singleApiInfoBuilder.addSupportedStrategy(string1)
    val singleApiInfoBuilder3 = singleApiInfoBuilder2.addSupportedStrategy(string2)
    
    return singleApiInfoBuilder3.build()
}

fun appendFourStringsToString(sb: StringBuilder, text1: String?, text2: String?, text3: String?, text4: String?): String {
    sb.append(text1)
    sb.append(text2)
    sb.append(text3)
    sb.append(text4)
    
    return sb.toString()
}

/**
 * getDimensionPixelOffset truncates fractional pixels, so 10.7px becomes 10. An unknown id throws
 * Resources.NotFoundException.
 */
fun getDimensionOffset(i: Int): Int {
    return QQLiveKidApplication.getAppContext().getResources().getDimensionPixelOffset(i)
}

fun createTvkBeaconPack(pack: com.tencent.tvkbeacon.pack.a): com.tencent.tvkbeacon.pack.a.a_2 {
    val head = com.tencent.tvkbeacon.pack.a.a_2()
    pack.a(head)
    
    return head
}

fun appendBooleanCharToString(sb: StringBuilder, value: Boolean, ch: Char): String {
    sb.append(value)
    sb.append(ch)
    
    return sb.toString()
}

/**
 * An OutOfMemoryError during parsing is delivered as a ParseError response in the same way.
 */
fun <T> outOfMemoryResponse(outOfMemoryError: OutOfMemoryError): Response<T>? {
    return Response.error<T>(ParseError(outOfMemoryError))
}

/**
 * The parameter order differs from the map call: i is the value, i1 is the key, and i2 is returned
 * untouched. Any earlier value under i1 is replaced.
 */
fun putIntoMapReturnInt(i: Int, map: HashMap<Int?, Int>, i1: Int?, i2: Int): Int? {
    map.put(i1, i)
    
    return i2
}

fun appendBooleanStringToString(sb: StringBuilder, value: Boolean, text: String?): String {
    sb.append(value)
    sb.append(text)
    
    return sb.toString()
}

fun logAppendedIntInfo(text: String?, value: Int, tag: String?) {
    val sb = StringBuilder()
    sb.append(text)
    sb.append(value)
    
    ALog.i(tag, sb.toString())
}

/**
 * As in putIntoMapReturnInt, i is stored under key, and the returned i1 never comes from the map.
 */
fun storeIntAndReturn(i: Int, map: HashMap<Int?, Int>, key: Int?, i1: Int): Int? {
    map.put(key, i)
    
    return i1
}

fun exceptionMessageToString(throwable: Throwable, sb: StringBuilder): String {
    sb.append(throwable.message)
    
    return sb.toString()
}

fun logAppendedIntDebug(text: String?, value: Int, tag: String?) {
    val sb = StringBuilder()
    sb.append(text)
    sb.append(value)
    
    SLog.d(tag, sb.toString())
}

/**
 * The division truncates toward zero and throws ArithmeticException when i2 is 0. For example, (7
 * - 1) / 4 + 2 = 3, and (-5 - 0) / 2 + 0 = -2.
 */
fun computeScaledOffset(i: Int, i1: Int, i2: Int, i3: Int): Int {
    return ((i - i1) / i2) + i3
}

fun throwableToStringValue(throwable: Throwable, sb: StringBuilder): String {
    sb.append(throwable.toString())
    
    return sb.toString()
}

fun logQAdAppendedIntDebug(text: String?, value: Int, tag: String?) {
    val sb = StringBuilder()
    sb.append(text)
    sb.append(value)
    
    QAdLog.d(tag, sb.toString())
}

// the rule config is module-internal in the privacy monitor
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun getSceneSampleRate2(manager: ConfigManager, scene: String): Any? {
    // A scene with no configured rate yields null.
    return manager.config.sceneSampleRate[scene]
}

/**
 * SimpleDateFormat is not thread-safe, so a shared format must not be used from several threads
 * without locking.
 */
fun formatCurrentDate(format: SimpleDateFormat): String {
    return format.format(Date())
}

/**
 * The Base64 text of k.j's result goes into data first. Then all of data, including anything it
 * held before, is copied into sb. The flags are android.util.Base64 flags.
 */
fun encodeBase64Into(base64String: String?, flags: Int, data: StringBuilder, sb: StringBuffer) {
    data.append(Base64.encodeToString(k.j(base64String), flags))
    sb.append(data.toString())
}

/**
 * get throws IndexOutOfBoundsException when i is outside the sequence.
 */
fun invokeCharFunction(charSequence: CharSequence, i: Int, function1: Function1<Char, Any?>): Any? {
    return function1.invoke(charSequence.get(i))
}

/**
 * getAndIncrement appends the value from before the increment, so a fresh counter contributes 0 on
 * the first call.
 */
fun nextAtomicValue(number: AtomicInteger, sb: StringBuilder): String {
    sb.append(number.getAndIncrement())
    
    return sb.toString()
}

fun logActivityNotFound(text: String?, activityNotFoundException: ActivityNotFoundException?, tag: String?) {
    val sb = StringBuilder()
    sb.append(text)
    sb.append(activityNotFoundException)
    ALog.e(tag, sb.toString())
}

/**
 * The builder only receives the two strings. The entry's value is returned as is.
 */
fun appendStringsReturnEntryValue(sb: StringBuilder, text1: String?, text2: String?, entry: Map.Entry<*, *>): Any? {
    sb.append(text1)
    sb.append(text2)
    return entry.value
}

/**
 * Adding 1 turns the inclusive end into an exclusive one: 0..9 gives 10. An end of Int.MAX_VALUE
 * wraps negative.
 */
fun rangeEndPlus(intRange: IntRange, i: Int): Int {
    return intRange.endInclusive + i
}

fun logVerboseFragment(text: String?, fragment: Fragment?, tag: String?) {
    val sb = StringBuilder()
    sb.append(text)
    sb.append(fragment)
    
    android.util.Log.v(tag, sb.toString())
}

/**
 * Reads from the end: i is expected to be negative, so -1 gives the last element and -size the
 * first. Any i of 0 or more, or below -size, throws IndexOutOfBoundsException.
 */
fun getFromListEnd(list: List<*>, i: Int): Any? {
    return list.get(list.size + i)
}

fun concatWithKcValue(value: `in`.f?, text: String?): String {
    val sb = StringBuilder()
    sb.append(value)
    sb.append(text)
    
    return sb.toString()
}

fun logAlogException(text: String?, exception: Exception?, tag: String?) {
    val sb = StringBuilder()
    sb.append(text)
    sb.append(exception)
    ALog.e(tag, sb.toString())
}

/**
 * The builder is empty, so replace only succeeds when start is 0 and end is 0 or more; any other start
 * throws StringIndexOutOfBoundsException. The result is then just text followed by ch, for
 * example ("ab", '!') gives "ab!".
 */
fun replaceAndAppendToNew(start: Int, end: Int, text: String?, ch: Char): String {
    val sb = StringBuilder()
    sb.replace(start, end, text).append(ch)
    
    return sb.toString()
}

fun newBuilderWithString(text: String?): StringBuilder {
    val sb = StringBuilder()
    sb.append(text)
    
    return sb
}

fun logDebugConcat(text1: String?, text2: String?, tag: String?) {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(text2)
    android.util.Log.d(tag, sb.toString())
}

fun concatIntString(value: Int, text: String?): String {
    val sb = StringBuilder()
    sb.append(value)
    sb.append(text)
    
    return sb.toString()
}

fun newBuilderIntString(text1: String?, value: Int, text2: String?): StringBuilder {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(value)
    sb.append(text2)
    
    return sb
}

fun logErrorConcat(text1: String?, text2: String?, tag: String?) {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(text2)
    android.util.Log.e(tag, sb.toString())
}

/**
 * There is no zero padding, and negatives appear in two's complement: 255 gives "ff" and -1 gives
 * "ffffffff".
 */
fun appendHexInt(value: Int, sb: StringBuilder): String {
    sb.append(Integer.toHexString(value))
    
    return sb.toString()
}

fun newBuilderMixedFive(text1: String?, value1: Int, text2: String?, value2: Int, text3: String?): StringBuilder {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(value1)
    sb.append(text2)
    sb.append(value2)
    sb.append(text3)
    
    return sb
}

fun logInfoConcat(text1: String?, text2: String?, tag: String?) {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(text2)
    
    ALog.i(tag, sb.toString())
}

fun appendPackageName(context: Context, sb: StringBuilder, text: String?): String {
    sb.append(context.getPackageName())
    sb.append(text)
    
    return sb.toString()
}

fun newBuilderFiveStrings(text1: String?, value: Int, text2: String?, text3: String?, text4: String?): StringBuilder {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(value)
    sb.append(text2)
    sb.append(text3)
    sb.append(text4)
    
    return sb
}

/**
 * readHead advances the stream past the head, so each call consumes the next head.
 */
fun readJceHead(jceInputStream: JceInputStream): JceInputStream.HeadData {
    val headData = JceInputStream.HeadData()
    jceInputStream.readHead(headData)
    
    return headData
}

fun appendTvkState(playerState: TVKPlayerState, sb: StringBuilder): String {
    sb.append(playerState.state())
    
    return sb.toString()
}

fun newBuilderLongString(text1: String?, value: Long, text2: String?): StringBuilder {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(value)
    sb.append(text2)
    
    return sb
}

fun logSlogConcat(text1: String?, text2: String?, tag: String?) {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(text2)
    SLog.d(tag, sb.toString())
}

fun appendClassName(cls: Class<*>, sb: StringBuilder): String {
    sb.append(cls.getName())
    
    return sb.toString()
}

/**
 * The builder starts with text1, so text1 cannot be null here.
 */
fun newBuilderTwoStrings(text1: String, text2: String?): StringBuilder {
    val sb = StringBuilder(text1)
    sb.append(text2)
    
    return sb
}

fun logQAdDebugConcat(text1: String?, text2: String?, tag: String?) {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(text2)
    QAdLog.d(tag, sb.toString())
}

/**
 * The collector is told about the click before the id is read. This keeps the ordering needed when
 * it is called at the start of a click handler.
 */
fun getViewIdAfterClickEvent(view: View): Int {
    EventCollector.getInstance().onViewClickedBefore(view)
    
    return view.id
}

fun newBuilderPair(text1: String?, text2: String?): StringBuilder {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(text2)
    
    return sb
}

fun logQAdInfoConcat(text1: String?, text2: String?, tag: String?) {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(text2)
    QAdLog.i(tag, sb.toString())
}

fun appendSimpleClassName(cls: Class<*>, sb: StringBuilder, text: String?): String {
    sb.append(cls.getSimpleName())
    sb.append(text)
    
    return sb.toString()
}

fun newBuilderThreeStrings(text1: String?, text2: String?, text3: String?): StringBuilder {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(text2)
    sb.append(text3)
    
    return sb
}

fun logTvkConcat(text1: String?, text2: String?, tag: String?) {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(text2)
    q.c(tag, sb.toString())
}

fun appendExceptionMessage(exception: Exception, sb: StringBuilder): String {
    sb.append(exception.message)
    
    return sb.toString()
}

fun newBuilderStringsInt(text1: String?, text2: String?, text3: String?, value: Int, text4: String?): StringBuilder {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(text2)
    sb.append(text3)
    sb.append(value)
    sb.append(text4)
    
    return sb
}

fun logServiceConcat(text1: String?, text2: String?, tag: String?) {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(text2)
    LogService.i(tag, sb.toString())
}

fun appendExceptionString(exception: Exception, sb: StringBuilder): String {
    sb.append(exception.toString())
    
    return sb.toString()
}

/**
 * The same ordering applies as in getViewIdAfterClickEvent: the collector is notified first, then
 * the view's context is returned.
 */
fun getContextAfterClickEvent(view: View): Context {
    EventCollector.getInstance().onViewClickedBefore(view)
    
    return view.context
}

/**
 * Only the first string is URL-encoded; the other three are appended raw.
 */
fun appendUrlEncoded(text1: String?, sb: StringBuilder, text2: String?, text3: String?, text4: String?) {
    sb.append(TadUtil.urlEncode(text1))
    sb.append(text2)
    sb.append(text3)
    sb.append(text4)
}

fun concatStringInt(text: String?, value: Int): String {
    val sb = StringBuilder()
    sb.append(text)
    sb.append(value)
    
    return sb.toString()
}

fun newBuilderFourWithLong(text1: String?, text2: String?, text3: String?, value: Long): StringBuilder {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(text2)
    sb.append(text3)
    sb.append(value)
    
    return sb
}

fun logDebugBoolean(text: String?, value: Boolean, tag: String?) {
    val sb = StringBuilder()
    sb.append(text)
    sb.append(value)
    SLog.d(tag, sb.toString())
}

/**
 * The end index is length + i, so i is normally zero or negative. For example, "abcdef" with i =
 * -2 and i1 = 1 gives "bcd". It throws if i1 ends up past that end.
 */
fun substringFromEnd(string: String, i: Int, i1: Int): String {
    return string.substring(i1, string.length + i)
}

fun logQAdDebugBoolean(text: String?, value: Boolean, tag: String?) {
    val sb = StringBuilder()
    sb.append(text)
    sb.append(value)
    QAdLog.d(tag, sb.toString())
}

/**
 * This mirrors substringFromEnd with the sign flipped: the end index is length - i. For example,
 * "abcdef" with i = 2 and i1 = 1 also gives "bcd".
 */
fun substringBeforeEnd(string: String, i: Int, i1: Int): String {
    return string.substring(i1, string.length - i)
}

fun newBuilderFiveMixed(text1: String?, text2: String?, text3: String?, text4: String?, text5: String?): StringBuilder {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(text2)
    sb.append(text3)
    sb.append(text4)
    sb.append(text5)
    
    return sb
}

fun logTbsInfoBoolean(text: String?, value: Boolean, tag: String?) {
    val sb = StringBuilder()
    sb.append(text)
    sb.append(value)
    TbsLog.i(tag, sb.toString())
}

fun concatStringIntString(text1: String?, value: Int, text2: String?): String {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(value)
    sb.append(text2)
    
    return sb.toString()
}

fun newBuilderWithBoolean(text1: String?, value: Boolean, text2: String?): StringBuilder {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(value)
    sb.append(text2)
    
    return sb
}

/**
 * Three builders take part here. source gains text1, then target receives all of source's contents. The
 * returned builder is a new one holding only text2, so neither input builder comes back.
 */
fun appendIntoTwoBuilders(source: StringBuilder, text1: String?, target: StringBuilder, text2: String?): StringBuilder {
    source.append(text1)
    target.append(source.toString())
    val result = StringBuilder()
    result.append(text2)
    return result
}

fun logAppendedIntSlog(sb: StringBuilder, value: Int, tag: String?) {
    sb.append(value)
    
    SLog.d(tag, sb.toString())
}

fun concatStringIntStringInt(text1: String?, value1: Int, text2: String?, value2: Int): String {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(value1)
    sb.append(text2)
    sb.append(value2)
    
    return sb.toString()
}

/**
 * Any list already stored under obj is replaced by this new empty one. For an existing key,
 * LinkedHashMap keeps the original insertion position.
 */
fun putNewListInLinkedMap(linkedHashMap: LinkedHashMap<Any?, Any?>, obj: Any?): ArrayList<Any?> {
    val arrayList = ArrayList<Any?>()
    linkedHashMap.put(obj, arrayList)
    
    return arrayList
}

fun createBeaconPackHead(pack: com.tencent.beacon.pack.a): com.tencent.beacon.pack.a.a_2 {
    val head = com.tencent.beacon.pack.a.a_2()
    pack.a(head)
    
    return head
}

fun concatMixedFive(text1: String?, value1: Int, text2: String?, value2: Int, text3: String?): String {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(value1)
    sb.append(text2)
    sb.append(value2)
    sb.append(text3)
    
    return sb.toString()
}

/**
 * Any existing list under obj is replaced. The caller fills the returned list, which is the same
 * instance held in the map.
 */
fun putNewListInMap(map: MutableMap<Any?, Any?>, obj: Any?): ArrayList<Any?> {
    val arrayList = ArrayList<Any?>()
    map.put(obj, arrayList)
    
    return arrayList
}

fun logQAdAppendedInt(sb: StringBuilder, value: Int, tag: String?) {
    sb.append(value)
    
    QAdLog.d(tag, sb.toString())
}

/**
 * A start equal to the length appends nothing, and a larger start throws StringIndexOutOfBoundsException.
 */
fun appendSubstringFrom(text: String, start: Int, sb: StringBuilder): String {
    sb.append(text.substring(start))
    
    return sb.toString()
}

fun mapOfSinglePair(string: String?, string1: String?): HashMap<String?, String?> {
    val hashMap: HashMap<String?, String?> = HashMap()
    hashMap.put(string, string1)
    
    return hashMap
}
