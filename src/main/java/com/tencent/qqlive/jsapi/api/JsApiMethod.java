/*
 * Marks methods that JsCallJava registers as callable from JavaScript; JsCallJava finds them by
 * reflection at runtime, so RUNTIME retention is needed.
 */
package com.tencent.qqlive.jsapi.api;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({java.lang.annotation.ElementType.METHOD})
@Inherited
public @interface JsApiMethod {
	// 使用JsApiMethod的method代表提供js可以调用的api
	// 方法名必须同js api方法名对应
}
