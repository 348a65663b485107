package com.dorlenia.app.bean;

/**
 * One entry of ProviceCityReq's citylist. No screen reads its fields.
 */
public class ProviceCityList {

}
