/*
 * Declares a class with no fields or methods, so its instances carry no state.
 */
package com.dorlenia.app.advertiser.bean;

public class OrderNumberData {
}
