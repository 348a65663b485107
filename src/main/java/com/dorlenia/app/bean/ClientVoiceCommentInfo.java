/*
 * Declares an empty class; its instances carry no fields and no behaviour beyond Object's.
 */
package com.dorlenia.app.bean;

public class ClientVoiceCommentInfo {
}
