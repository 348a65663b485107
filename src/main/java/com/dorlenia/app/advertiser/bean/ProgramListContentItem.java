package com.dorlenia.app.advertiser.bean;

/**
 * 节目筛选二级列表的一项（筛选项的数据由ProgramTypeData承载）
 */
public class ProgramListContentItem {
}
