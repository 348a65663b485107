package com.dorlenia.app.advertiser.adapter;

/**
 * 搜索类别（搜视频、搜CP……）的适配器；类别弹出框用的是ArrayAdapter
 */
public class SearchNameAdapter {
}
