package com.dorlenia.app;

import android.util.Log;

import fm.jiecao.jcvideoplayer_lib.JCUserActionStandard;

/**
 * Logs every player event under the USER_EVENT tag with its type name, the title, the url and the
 * screen.
 */
public class MyUserActionStandard implements JCUserActionStandard {
    @Override
    public void onEvent(int type, String url, int screen, Object... objects) {
        switch (type) {
            case 0: {
                // The title is objects[0] when any extra arguments were passed, and empty text
                // otherwise. Later arguments are never logged.
                Log.i("USER_EVENT", "ON_CLICK_START_ICON " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            case 1: {
                Log.i("USER_EVENT", "ON_CLICK_START_ERROR " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            case 2: {
                Log.i("USER_EVENT", "ON_CLICK_START_AUTO_COMPLETE " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            case 3: {
                Log.i("USER_EVENT", "ON_CLICK_PAUSE " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            case 4: {
                Log.i("USER_EVENT", "ON_CLICK_RESUME " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            case 5: {
                Log.i("USER_EVENT", "ON_SEEK_POSITION " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            case 6: {
                Log.i("USER_EVENT", "ON_AUTO_COMPLETE " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);

                break;
            }
            case 7: {
                Log.i("USER_EVENT", "ON_ENTER_FULLSCREEN " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);

                break;
            }
            case 8: {
                Log.i("USER_EVENT", "ON_QUIT_FULLSCREEN " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);

                break;
            }
            case 9: {
                Log.i("USER_EVENT", "ON_ENTER_TINYSCREEN " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);

                break;
            }
            case 10: {
                Log.i("USER_EVENT", "ON_QUIT_TINYSCREEN " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            case 11: {
                Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_VOLUME " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            case 12: {
                Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_POSITION " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            // 101 and 102 are separate from the 0–12 run, so new types must not reuse these
            // numbers.
            case 101: {
                Log.i("USER_EVENT", "ON_CLICK_START_THUMB " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            case 102: {
                Log.i("USER_EVENT", "ON_CLICK_BLANK " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            default: {
                Log.i("USER_EVENT", "unknow");
                break;
            }
        }
    }
}
