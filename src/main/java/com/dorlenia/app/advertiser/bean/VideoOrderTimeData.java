/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.dorlenia.app.advertiser.bean;

public class VideoOrderTimeData {
}
