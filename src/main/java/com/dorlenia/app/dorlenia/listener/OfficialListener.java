/*
 * Callback that receives the position of a clicked item.
 */
package com.dorlenia.app.dorlenia.listener;

public interface OfficialListener {
    public void onClick(int position);

}
