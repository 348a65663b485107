/*
 * Names the request key under which an annotated field's value is sent.
 */
package com.dorlenia.app.nets;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 参数字段的属性注解
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ParamsField {

	String pName();// 字段名称
	
}
