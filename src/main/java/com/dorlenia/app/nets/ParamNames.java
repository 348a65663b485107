/*
 * Attaches one string value to a field, kept at runtime so reflection can read it.
 */
package com.dorlenia.app.nets;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(value={ElementType.FIELD})
public @interface ParamNames {
	String value();
}
