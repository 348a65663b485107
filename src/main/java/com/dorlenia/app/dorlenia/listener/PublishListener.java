/*
 * Callback that receives an int position through onClicks.
 */
package com.dorlenia.app.dorlenia.listener;

public interface PublishListener {
    void onClicks(int position);
}
