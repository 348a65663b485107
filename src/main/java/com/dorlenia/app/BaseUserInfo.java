/*
 * Holds two public static, non-final strings that any code can read or reassign.
 */
package com.dorlenia.app;

public class BaseUserInfo {

    public  static  String userId = "25";
    public static  String cpid = "65";
}
