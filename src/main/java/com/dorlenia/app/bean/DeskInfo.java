/*
 * Response wrapper: an int code plus a Message holding DeskTopInfo items, a string total, an
 * IPListInfo plate and DeskPlate entries.
 */
package com.dorlenia.app.bean;

import java.util.List;

public class DeskInfo {

    public int code;
    public Message message;

    public class Message
    {
        public List<DeskTopInfo> list;
        public String total_number;
        public IPListInfo plate;
        public List<DeskPlate> plate_list;
    }

}
