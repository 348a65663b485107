/*
 * Marks a type that can hand out its CookieStore.
 */
package com.dorlenia.app.okhttp.cookie.store;

public interface HasCookieStore {

    CookieStore getCookieStore();

}
