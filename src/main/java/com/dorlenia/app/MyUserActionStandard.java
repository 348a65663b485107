/*
 * Receives user-action callbacks from the video player library through JCUserActionStandard and
 * only writes one info line per event to the Android log under the tag USER_EVENT. Each recognised
 * type logs its own constant name, then the first extra argument as the title, then the url and
 * screen values. Unrecognised types log a fixed word instead.
 */
package com.dorlenia.app;

import android.util.Log;

import fm.jiecao.jcvideoplayer_lib.JCUserActionStandard;

public class MyUserActionStandard implements JCUserActionStandard {
    @Override
    public void onEvent(int type, String url, int screen, Object... objects) {
        // type is compared with the action constants inherited from JCUserActionStandard; each
        // case ends in break, so no case falls through.
        switch (type) {
            case ON_CLICK_START_ICON: {
                // The title is objects[0] when at least one extra argument was passed, and an
                // empty string otherwise, so a call with no extras never indexes past the array.
                // Elements after the first are never printed in any case.
                Log.i("USER_EVENT", "ON_CLICK_START_ICON " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            case ON_CLICK_START_ERROR: {
                Log.i("USER_EVENT", "ON_CLICK_START_ERROR " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            case ON_CLICK_START_AUTO_COMPLETE: {
                Log.i("USER_EVENT", "ON_CLICK_START_AUTO_COMPLETE " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            case ON_CLICK_PAUSE: {
                Log.i("USER_EVENT", "ON_CLICK_PAUSE " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            case ON_CLICK_RESUME: {
                Log.i("USER_EVENT", "ON_CLICK_RESUME " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            // Seek events log the same fields as clicks; any position value the player passes
            // beyond the title is dropped.
            case ON_SEEK_POSITION: {
                Log.i("USER_EVENT", "ON_SEEK_POSITION " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            case ON_AUTO_COMPLETE: {
                Log.i("USER_EVENT", "ON_AUTO_COMPLETE " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);

                break;
            }
            // The fullscreen and tiny-screen cases differ from the others only in the constant
            // name they print.
            case ON_ENTER_FULLSCREEN: {
                Log.i("USER_EVENT", "ON_ENTER_FULLSCREEN " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);

                break;
            }
            case ON_QUIT_FULLSCREEN: {
                Log.i("USER_EVENT", "ON_QUIT_FULLSCREEN " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);

                break;
            }
            case ON_ENTER_TINYSCREEN: {
                Log.i("USER_EVENT", "ON_ENTER_TINYSCREEN " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);

                break;
            }
            case ON_QUIT_TINYSCREEN: {
                Log.i("USER_EVENT", "ON_QUIT_TINYSCREEN " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            // Volume and position drags on the screen log the same title, url and screen fields,
            // not the drag amounts.
            case ON_TOUCH_SCREEN_SEEK_VOLUME: {
                Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_VOLUME " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            case ON_TOUCH_SCREEN_SEEK_POSITION: {
                Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_POSITION " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            case ON_CLICK_START_THUMB: {
                Log.i("USER_EVENT", "ON_CLICK_START_THUMB " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            case ON_CLICK_BLANK: {
                Log.i("USER_EVENT", "ON_CLICK_BLANK " + "title is : " + (objects.length == 0 ? "" : objects[0])
                        + " url is : " + url + " screen is : " + screen);
                break;
            }
            // Unknown types log only the fixed word and drop url, screen and all extras.
            default: {
                Log.i("USER_EVENT", "unknow");
                break;
            }
        }
    }
}
