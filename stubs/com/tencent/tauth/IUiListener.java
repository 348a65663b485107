// Stand-in for the QQ SDK's IUiListener (not served by the registry): how a QQ sign-in reports.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
