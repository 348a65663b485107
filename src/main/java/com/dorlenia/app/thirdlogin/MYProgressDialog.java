/*
 * A ProgressDialog subclass that adds nothing; its one constructor passes the context through.
 */
package com.dorlenia.app.thirdlogin;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 第三方登录时的进度提示框
 */
public class MYProgressDialog extends ProgressDialog {

    public MYProgressDialog(Context context) {
        super(context);
    }
}
