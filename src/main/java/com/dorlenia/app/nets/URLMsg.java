package com.dorlenia.app.nets;

import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * 用于网络访问的类注解信息
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface URLMsg {

	// Get、Post
	HttpRequest.HttpMethod httpMethod();

	// url
	String path();

	// 请求id
	int id() default 0;

}
