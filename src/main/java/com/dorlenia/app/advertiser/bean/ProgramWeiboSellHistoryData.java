/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.dorlenia.app.advertiser.bean;

public class ProgramWeiboSellHistoryData {
}
