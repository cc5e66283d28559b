/*
 * Top-level helpers that assemble text with StringBuilder and then return it, return the builder,
 * or pass it with a tag to one of several logging back ends. Many take the caller's builder and
 * append to it in place, so the returned or logged string also holds whatever that builder
 * contained before. A smaller group fills HashMap, HashSet and LinkedHashMap instances, wraps
 * caught errors into an error Response, or builds rules and ApiInfo objects for the privacy
 * monitor. The functions keep no state of their own, and Java callers reach them as static methods
 * of LogStringUtil through the JvmName annotation. Nullable strings and objects appended directly
 * are written as the text "null" rather than skipped.
 */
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

/**
 * Appends the four values in argument order to the caller's builder and returns nothing, so the
 * caller reads the builder afterwards; for example 3, "/", 10, " done" adds "3/10 done".
 */
fun appendIntStringIntString(sb: StringBuilder, value1: Int, text1: String?, value2: Int, text2: String?) {
    sb.append(value1)
    sb.append(text1)
    sb.append(value2)
    sb.append(text2)
}

/**
 * The framework version is read from the PrivacyInformation singleton on every call and not cached
 * here, so repeated calls reflect whatever that singleton reports at the time.
 */
fun readFrameworkVersion(string: String?): Int {
    val privacyInformation = PrivacyInformation.getInstance()
    return privacyInformation.androidFrameworkVersion
}

/**
 * If key1 equals key2, the second put overwrites the first and the map has one entry. Null
 * keys and values are accepted.
 */
fun <V> mapOfTwoPairs(key1: String?, value1: V, key2: String?, value2: V): HashMap<String?, V> {
    val hashMap: HashMap<String?, V> = HashMap()
    hashMap.put(key1, value1)
    hashMap.put(key2, value2)
    
    // The map is a new instance per call, so a caller may change it without affecting other
    // callers.
    return hashMap
}

/**
 * Nothing is inserted between the pieces beyond what the strings hold: 7, " of ", "items" adds "7
 * of items".
 */
fun appendIntTwoStrings(sb: StringBuilder, value: Int, text1: String?, text2: String?) {
    sb.append(value)
    sb.append(text1)
    sb.append(text2)
}

/**
 * A new builder is used on each call; ("id=", 42L) returns "id=42", and a null text gives
 * "null42".
 */
fun concatWithLong(text: String?, value: Long): String {
    val sb = StringBuilder()
    sb.append(text)
    sb.append(value)
    
    return sb.toString()
}

/**
 * Each call wraps a fresh ArrayList; single calls such as add and get lock on the list, but
 * iterating over it needs an explicit synchronized block on the returned list to avoid concurrent
 * modification.
 */
fun <T> newSyncList(): MutableList<T> {
    return Collections.synchronizedList(ArrayList())
}

/**
 * The long is appended to the caller's builder before logging, so the builder keeps it afterwards
 * and the message holds all earlier contents: a builder holding "size=" with 120 logs "size=120".
 */
fun logAppendedLong(sb: StringBuilder, value: Long, tag: String?) {
    sb.append(value)
    SLog.d(tag, sb.toString())
}

/**
 * For ("took ", 35L, "ms") the result is "took 35ms".
 */
fun concatWithLongBetween(text1: String?, value: Long, text2: String?): String {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(value)
    sb.append(text2)
    
    return sb.toString()
}

/**
 * The parameter order is msg then event, but Event.makeEvent takes event first, so the two must
 * not be swapped at call sites; the event is published through the proxy on the calling thread.
 */
fun publishIntEvent(msg: Int, event: Int, eventProxy: IEventProxy) {
    eventProxy.publishEvent(Event.makeEvent(event, msg))
}

/**
 * A negative value keeps its minus sign: -5 with "s" and "!" adds "-5s!".
 */
fun appendLongAndStrings(sb: StringBuilder, value: Long, text1: String?, text2: String?) {
    sb.append(value)
    sb.append(text1)
    sb.append(text2)
}

/**
 * The fragment is appended through its toString, so the output carries whatever Fragment prints
 * for itself, and a null fragment becomes "null".
 */
fun concatWithFragment(text1: String?, fragment: Fragment?, text2: String?): String {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(fragment)
    sb.append(text2)
    
    return sb.toString()
}

/**
 * The encoding failure becomes the cause of a ParseError, and the Response carries that error
 * instead of a result, so callers see a failed parse rather than the original exception type.
 */
fun <T> unsupportedEncodingResponse(unsupportedEncodingException: UnsupportedEncodingException): Response<T>? {
    return Response.error<T>(ParseError(unsupportedEncodingException))
}

/**
 * The char is appended as a character, not its numeric code: ("a", ':', "b") adds "a:b".
 */
fun appendStringCharAndString(sb: StringBuilder, text1: String?, ch: Char, text2: String?) {
    sb.append(text1)
    sb.append(ch)
    sb.append(text2)
}

/**
 * File.toString returns the path as it was given, not an absolute or canonical form, so ("file: ",
 * File("logs/a.txt")) gives "file: logs/a.txt".
 */
fun concatWithFile(text: String?, file: File?): String {
    val sb = StringBuilder()
    sb.append(text)
    sb.append(file)
    
    return sb.toString()
}

/**
 * The three arguments go straight into a new UiError, and the listener's onError runs on the
 * calling thread before this returns.
 */
fun notifyUiError(errorCode: Int, errorMessage: String?, errorDetail: String?, listener: IUiListener) {
    val uiError = UiError(errorCode, errorMessage, errorDetail)
    listener.onError(uiError)
}

/**
 * ALog.i receives the whole builder, so earlier contents are logged too, and text stays appended
 * after the call.
 */
fun logAppendedInfo(sb: StringBuilder, text: String?, tag: String?) {
    sb.append(text)
    
    ALog.i(tag, sb.toString())
}

/**
 * For ("copy ", File("/tmp/x"), " done") the result is "copy /tmp/x done".
 */
fun concatFileBetween(text1: String?, file: File?, text2: String?): String {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(file)
    sb.append(text2)
    
    return sb.toString()
}

/**
 * Values come before their keys in the parameter list; entries are put in order one to four, so if
 * two keys are equal the later value wins and the map grows by fewer than four entries.
 */
fun putFourIntEntries(value1: Int, map: HashMap<String?, Int>, key1: String?, value2: Int, key2: String?, value3: Int, key3: String?, value4: Int, key4: String?) {
    map.put(key1, value1)
    map.put(key2, value2)
    map.put(key3, value3)
    map.put(key4, value4)
}

fun logAppendedDebug(sb: StringBuilder, text: String?, tag: String?) {
    sb.append(text)
    
    SLog.d(tag, sb.toString())
}

/**
 * append(Any?) calls the value's toString, so ("n=", listOf(1, 2)) gives "n=[1, 2]".
 */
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

/**
 * A null on either side becomes "null": ("a", null) gives "anull".
 */
fun concatStrings(text1: String?, text2: String?): String {
    val sb = StringBuilder()
    sb.append(text1)
    sb.append(text2)
    
    return sb.toString()
}

/**
 * Throwable.message may be null, in which case the builder gains "null"; android.util.Log.e then
 * receives the full builder contents.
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

/**
 * Only the message is appended, not the exception's class name or stack trace.
 */
fun logHmsException(exception: Exception, sb: StringBuilder, tag: String?) {
    sb.append(exception.message)
    
    HMSLog.e(tag, sb.toString())
}

/**
 * A fresh head object is created on each call, handed to pack.a and then returned, so the caller
 * receives it in whatever state that call leaves it.
 */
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

/**
 * Only the exception message is appended; the finished text and tag are then passed to b.f.
 */
fun logEncryptException(exception: Exception, sb: StringBuilder, tag: String?) {
    sb.append(exception.message)
    
    b.f(tag, sb.toString())
}

/**
 * The text is appended to the caller's builder before q.c receives its full contents.
 */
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
 * The sum and product wrap silently on Int overflow. For example, a hash of 10 with result = 31 and
 * factor = 17 gives (10 + 31) * 17 = 697.
 */
fun hashListScaled(list: List<*>, result: Int, factor: Int): Int {
    // An empty list hashes to 1 under the List contract, so with result = 31 and factor = 17 this
    // returns 544.
    return (list.hashCode() + result) * factor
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

/**
 * Booleans append as "true" or "false", so ("ok=", true) gives "ok=true".
 */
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

/**
 * For a builder holding "x", value 12 and ch ',', the result is "x12,", and the builder keeps that
 * text.
 */
fun appendIntCharToString(sb: StringBuilder, value: Int, ch: Char): String {
    sb.append(value)
    sb.append(ch)
    
    return sb.toString()
}

/**
 * A new builder is used, so nothing from earlier calls reaches the message: ("count=", 3) logs
 * "count=3".
 */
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

/**
 * Only the throwable's message is logged, which shows as "null" when the throwable has none.
 */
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
 * Throwable.toString gives the class name, followed by ": " and the message when one exists, for
 * example "java.io.IOException: closed".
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

/**
 * fileName, line and funcName go through to TPDLProxyLog.e unchanged; only the throwable's
 * toString is added to the builder.
 */
fun logThrowableProxy(throwable: Throwable, sb: StringBuilder, fileName: String?, line: Int, funcName: String?) {
    sb.append(throwable.toString())
    
    TPDLProxyLog.e(fileName, line, funcName, sb.toString())
}

fun appendStringCharToString(sb: StringBuilder, text: String?, ch: Char): String {
    sb.append(text)
    sb.append(ch)
    
    return sb.toString()
}

/**
 * submitRule runs before PMonitor.getConfig is read, so the returned config is fetched after this
 * rule's submission; reading it first would give the config as it stood before.
 */
fun submitApiRule(ruleBuilder: APIRuleBuilder, generalRule: GeneralRule): RuleConfig {
    val rule = ruleBuilder.rule(generalRule)
    rule.submitRule()
    
    return PMonitor.getConfig()
}

/**
 * ("v", '1', '2') adds "v12".
 */
fun appendStringTwoCharsToString(sb: StringBuilder, text: String?, ch1: Char, ch2: Char): String {
    sb.append(text)
    sb.append(ch1)
    sb.append(ch2)
    
    return sb.toString()
}

/**
 * HashSet ignores duplicates, so equal arguments or elements already present leave the set with
 * fewer than four new entries; null is accepted as an element.
 */
fun addFourStringsToSet(set: HashSet<String?>, element1: String?, element2: String?, element3: String?, element4: String?) {
    set.add(element1)
    set.add(element2)
    set.add(element3)
    set.add(element4)
}

fun appendStringLongToString(sb: StringBuilder, text: String?, value: Long): String {
    sb.append(text)
    sb.append(value)
    
    return sb.toString()
}

fun addFourItemsToSet(set: HashSet<String?>, element1: String?, element2: String?, element3: String?, element4: String?) {
    set.add(element1)
    set.add(element2)
    set.add(element3)
    set.add(element4)
}

/**
 * The Map contract sums entry hashes, so an empty map contributes 0: with result = 31 and factor =
 * 17 this returns 527. The arithmetic wraps on Int overflow.
 */
fun hashMapScaled(map: Map<*, *>, result: Int, factor: Int): Int {
    return (map.hashCode() + result) * factor
}

/**
 * A new File is built from path on each call; a relative path is resolved against the process
 * working directory.
 */
fun fileExists(path: String): Boolean {
    return File(path).exists()
}

fun appendTwoStringsToString(sb: StringBuilder, text1: String?, text2: String?): String {
    sb.append(text1)
    sb.append(text2)
    
    return sb.toString()
}

/**
 * An ApiInfo is built with two supported strategies. The strategy MonitorReporter returns for
 * module and systemApi then decides whether the system API may be invoked.
 */
fun isSystemApiEnabled(strategy1: String?, strategy2: String?, module: String?, systemApi: String?, map: HashMap<String, Any>?): Boolean {
    val uiTypeApiInfoBuilder = ApiInfo.Builder<Any>()
    val singleApiInfoBuilder = uiTypeApiInfoBuilder.addSupportedStrategy(strategy1)
    val singleApiInfoBuilder2 = singleApiInfoBuilder.addSupportedStrategy(strategy2)
    val uiTypeApiInfo = singleApiInfoBuilder2.build()
    
    // map is passed to MonitorReporter unchanged, and only the strategy it returns reaches
    // Utils.isEnableInvokeSystemApi.
    return Utils.isEnableInvokeSystemApi(MonitorReporter.getStrategyAndReport(module, systemApi, uiTypeApiInfo, map))
}

fun appendStringStringIntToString(sb: StringBuilder, text1: String?, text2: String?, value: Int): String {
    sb.append(text1)
    sb.append(text2)
    sb.append(value)
    
    return sb.toString()
}

/**
 * The rule is built from scene and strategy in a fresh Rule.Builder, then added to the caller's
 * Config.Builder; the return value is whatever addRule returns, so callers can keep chaining.
 */
fun addRuleToConfig(scene: String?, strategy: String?, builder: Config.Builder): Config.Builder {
    val ruleBuilder = Rule.Builder()
    val ruleBuilder2 = ruleBuilder.scene(scene)
    val ruleBuilder3 = ruleBuilder2.strategy(strategy)
    
    return builder.addRule(ruleBuilder3.build())
}

fun appendThreeStringsToString(sb: StringBuilder, text1: String?, text2: String?, text3: String?): String {
    sb.append(text1)
    sb.append(text2)
    sb.append(text3)
    
    return sb.toString()
}

/**
 * This is a linear remap: subtract shift, scale by factor, then add offset. For example, (5 - 2) * 3 + 1 =
 * 10. Float overflow yields infinity instead of throwing.
 */
fun scaleAndOffset(value: Float, shift: Float, factor: Float, offset: Float): Float {
    return ((value - shift) * factor) + offset
}

/**
 * Three strategies are added in order before build; unlike isSystemApiEnabled, this does not
 * report the ApiInfo anywhere.
 */
fun buildApiInfoThree(strategy1: String?, strategy2: String?, strategy3: String?): com.tencent.qmethod.pandoraex.core.data.ApiInfo {
    val uiTypeApiInfoBuilder = ApiInfo.Builder<Any>()
    val singleApiInfoBuilder = uiTypeApiInfoBuilder.addSupportedStrategy(strategy1)
    val singleApiInfoBuilder2 = singleApiInfoBuilder.addSupportedStrategy(strategy2)
    val singleApiInfoBuilder3 = singleApiInfoBuilder2.addSupportedStrategy(strategy3)
    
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
 * Reads the dimension from the application context's resources and truncates it to whole pixels; a
 * resId that does not exist throws Resources.NotFoundException.
 */
fun getDimensionOffset(resId: Int): Int {
    return QQLiveKidApplication.getAppContext().getResources().getDimensionPixelOffset(resId)
}

/**
 * Same pattern as createBeaconPackData, for the pack type in the tvkbeacon package.
 */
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
 * The error is wrapped as in unsupportedEncodingResponse, so an OutOfMemoryError the caller caught
 * is reported as a ParseError response.
 */
fun <T> outOfMemoryResponse(outOfMemoryError: OutOfMemoryError): Response<T>? {
    return Response.error<T>(ParseError(outOfMemoryError))
}

/**
 * The parameter order differs from the map call: value comes before key, and result is returned
 * untouched. Any earlier value under key is replaced.
 */
fun putIntoMapReturnInt(value: Int, map: HashMap<Int?, Int>, key: Int?, result: Int): Int? {
    map.put(key, value)
    
    return result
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
 * As in putIntoMapReturnInt, value is stored under key, and the returned result never comes from the map.
 */
fun storeIntAndReturn(value: Int, map: HashMap<Int?, Int>, key: Int?, result: Int): Int? {
    map.put(key, value)
    
    return result
}

/**
 * Returns the builder's full text after the message is appended; a throwable without a message
 * adds "null".
 */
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
 * The division truncates toward zero and throws ArithmeticException when divisor is 0. For example, (7
 * - 1) / 4 + 2 = 3, and (-5 - 0) / 2 + 0 = -2.
 */
fun computeScaledOffset(value: Int, shift: Int, divisor: Int, offset: Int): Int {
    return ((value - shift) / divisor) + offset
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
    // The lookup returns null when no sample rate is configured for scene.
    return manager.config.sceneSampleRate[scene]
}

fun formatCurrentDate(format: SimpleDateFormat): String {
    // A new Date is taken at call time; SimpleDateFormat keeps mutable internal state, so one
    // format shared by several threads needs outside synchronization.
    return format.format(Date())
}

fun encodeBase64Into(base64String: String?, flags: Int, data: StringBuilder, sb: StringBuffer) {
    // The bytes from k.j are Base64-encoded with the given flags, such as Base64.NO_WRAP to leave
    // out line breaks; data gains the encoded text, and sb then receives all of data, including
    // anything data held before.
    data.append(Base64.encodeToString(k.j(base64String), flags))
    sb.append(data.toString())
}

/**
 * get throws IndexOutOfBoundsException when index is outside the sequence.
 */
fun invokeCharFunction(charSequence: CharSequence, index: Int, function: Function1<Char, Any?>): Any? {
    return function.invoke(charSequence.get(index))
}

fun nextAtomicValue(number: AtomicInteger, sb: StringBuilder): String {
    // getAndIncrement appends the value from before the increment, so a counter at 5 adds "5" and
    // is left at 6; concurrent callers each get a distinct number.
    sb.append(number.getAndIncrement())
    
    return sb.toString()
}

/**
 * The exception is appended through its toString, so the log shows its class name and message, and
 * a null exception shows as "null".
 */
fun logActivityNotFound(text: String?, activityNotFoundException: ActivityNotFoundException?, tag: String?) {
    val sb = StringBuilder()
    sb.append(text)
    sb.append(activityNotFoundException)
    ALog.e(tag, sb.toString())
}

/**
 * The builder changes as a side effect, while the return value is only the entry's value, which
 * may be null.
 */
fun appendStringsReturnEntryValue(sb: StringBuilder, text1: String?, text2: String?, entry: Map.Entry<*, *>): Any? {
    sb.append(text1)
    sb.append(text2)
    return entry.value
}

/**
 * For 1..5 and offset 2 this returns 7; for 1 until 5 the inclusive end is 4, so it returns 6. For
 * an empty range such as 5..1, endInclusive is still 1.
 */
fun rangeEndPlus(intRange: IntRange, offset: Int): Int {
    return intRange.endInclusive + offset
}

fun logVerboseFragment(text: String?, fragment: Fragment?, tag: String?) {
    val sb = StringBuilder()
    sb.append(text)
    sb.append(fragment)
    
    android.util.Log.v(tag, sb.toString())
}

/**
 * Reads from the end: offset is expected to be negative, so -1 gives the last element and -size the
 * first. Any offset of 0 or more, or below -size, throws IndexOutOfBoundsException.
 */
fun getFromListEnd(list: List<*>, offset: Int): Any? {
    return list.get(list.size + offset)
}

/**
 * The value is appended through its toString, or as "null" when it is null.
 */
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

/**
 * Returns the builder rather than a string so the caller can keep appending; a null text starts it
 * with "null".
 */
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

/**
 * (5, " items") gives "5 items".
 */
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
 * Integer.toHexString prints lowercase digits without a prefix and treats negatives as unsigned:
 * 255 adds "ff" and -1 adds "ffffffff".
 */
fun appendHexInt(value: Int, sb: StringBuilder): String {
    sb.append(Integer.toHexString(value))
    
    return sb.toString()
}

/**
 * ("w=", 640, ", h=", 480, "px") builds "w=640, h=480px", and the builder is returned for further
 * appends.
 */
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

/**
 * The application's package name is appended before text, so text works as a suffix such as
 * ":remote".
 */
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
 * A new HeadData is created on each call, so each returned header is separate from earlier reads.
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

/**
 * getName returns binary names, so a nested class gives, for example, "java.util.Map$Entry".
 */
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

fun getViewIdAfterClickEvent(view: View): Int {
    // The click is reported to EventCollector before the id is read; a view without an id returns
    // View.NO_ID, which is -1.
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

/**
 * getSimpleName leaves out the package and the outer class, giving "Entry" for
 * java.util.Map.Entry, and is empty for anonymous classes.
 */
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

/**
 * Unlike appendExceptionMessage, this appends toString, so the class name appears even when the
 * message is null.
 */
fun appendExceptionString(exception: Exception, sb: StringBuilder): String {
    sb.append(exception.toString())
    
    return sb.toString()
}

/**
 * The collector is told of the click before the view's context is returned, in the same order as
 * getViewIdAfterClickEvent.
 */
fun getContextAfterClickEvent(view: View): Context {
    EventCollector.getInstance().onViewClickedBefore(view)
    
    return view.context
}

fun appendUrlEncoded(text1: String?, sb: StringBuilder, text2: String?, text3: String?, text4: String?) {
    // Only text1 passes through TadUtil.urlEncode; text2 to text4 are appended as they are, so
    // reserved characters in them stay unescaped.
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
 * The end index is length + endOffset, so endOffset is normally zero or negative. For example, "abcdef"
 * with endOffset = -2 and start = 1 gives "bcd". It throws if start ends up past that end.
 */
fun substringFromEnd(text: String, endOffset: Int, start: Int): String {
    return text.substring(start, text.length + endOffset)
}

fun logQAdDebugBoolean(text: String?, value: Boolean, tag: String?) {
    val sb = StringBuilder()
    sb.append(text)
    sb.append(value)
    QAdLog.d(tag, sb.toString())
}

/**
 * This mirrors substringFromEnd with the sign flipped: the end index is length - endOffset. For
 * example, "abcdef" with endOffset = 2 and start = 1 also gives "bcd".
 */
fun substringBeforeEnd(text: String, endOffset: Int, start: Int): String {
    return text.substring(start, text.length - endOffset)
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

/**
 * ("page ", 2, "/5") gives "page 2/5".
 */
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
 * Any list already stored under key is replaced by this new empty one. For an existing key,
 * LinkedHashMap keeps the original insertion position.
 */
fun putNewListInLinkedMap(map: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val arrayList = ArrayList<Any?>()
    map.put(key, arrayList)
    
    return arrayList
}

/**
 * Same pattern as createBeaconPackData, applied to the pack type in the com.tencent.beacon
 * package.
 */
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
 * Any existing list under key is replaced. The caller fills the returned list, which is the same
 * instance held in the map.
 */
fun putNewListInMap(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val arrayList = ArrayList<Any?>()
    map.put(key, arrayList)
    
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

/**
 * HashMap accepts a null key and a null value, so mapOfSinglePair(null, null) returns a map of
 * size 1.
 */
fun mapOfSinglePair(key: String?, value: String?): HashMap<String?, String?> {
    val hashMap: HashMap<String?, String?> = HashMap()
    hashMap.put(key, value)
    
    return hashMap
}
