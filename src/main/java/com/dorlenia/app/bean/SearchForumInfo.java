package com.dorlenia.app.bean;

/**
 * Declares no fields or methods, so an instance carries no data.
 */
public class SearchForumInfo {
}
