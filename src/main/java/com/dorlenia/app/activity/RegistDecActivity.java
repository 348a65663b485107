package com.dorlenia.app.activity;

/**
 * 用户协议: 注册页点击用户协议时打开，即关于页的声明页面 MyDeclaretionActivity
 */
public class RegistDecActivity extends MyDeclaretionActivity {
}
