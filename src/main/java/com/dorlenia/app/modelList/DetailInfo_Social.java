package com.dorlenia.app.modelList;

/**
 * The "social" part of the user detail (the linked third-party accounts). No screen reads its
 * fields.
 */
public class DetailInfo_Social {

}
