package com.dorlenia.app.bean;

/**
 * 社区横幅 (plus_banner of the plaza answer). No screen reads its fields.
 */
public class PlusBannerInfo {

}
