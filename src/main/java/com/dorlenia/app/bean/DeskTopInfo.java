/*
 * Holds one list item as public string fields plus a cover_list of strings, with a toString that
 * prints every field.
 */
package com.dorlenia.app.bean;

import java.util.List;

public class DeskTopInfo {

    public String content;
    public String cover;
    public List<String> cover_list;
    public String created_at;
    public String group_id;
    public String group_name;
    public String id;
    public String plate_id;
    public String post_total;
    public String profile_image_url;
    public String sub_title;
    public String thread_id;
    public String title;
    public String user_id;
    public String user_name;
    /**
     * views_total and post_total are Strings, so sorting or summing them needs parsing first.
     * Compared as text, "10" sorts before "9".
     */
    public String views_total;
    public String tid;

	/**
	 * Each String is wrapped in single quotes, so a null prints as 'null' and looks like text.
	 * cover_list goes through the list's own toString, without quotes.
	 */
	@Override
	public String toString() {
		return "DeskTopInfo{" +
				"content='" + content + '\'' +
				", cover='" + cover + '\'' +
				", cover_list=" + cover_list +
				", created_at='" + created_at + '\'' +
				", group_id='" + group_id + '\'' +
				", group_name='" + group_name + '\'' +
				", id='" + id + '\'' +
				", plate_id='" + plate_id + '\'' +
				", post_total='" + post_total + '\'' +
				", profile_image_url='" + profile_image_url + '\'' +
				", sub_title='" + sub_title + '\'' +
				", thread_id='" + thread_id + '\'' +
				", title='" + title + '\'' +
				", user_id='" + user_id + '\'' +
				", user_name='" + user_name + '\'' +
				", views_total='" + views_total + '\'' +
				", tid='" + tid + '\'' +
				'}';
	}

}
