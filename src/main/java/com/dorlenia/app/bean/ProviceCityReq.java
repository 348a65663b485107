/*
 * Wraps a list of province and city entries behind a getter and setter. toString prints the list
 * using each element's own toString.
 */
package com.dorlenia.app.bean;

import java.util.List;

/**城市实体**/
public class ProviceCityReq {

	private List<ProviceCityList> citylist;

	@Override
	public String toString() {
		return "ProviceCityReq [citylist=" + citylist + "]";
	}

	public List<ProviceCityList> getCitylist() {
		return citylist;
	}

	public void setCitylist(List<ProviceCityList> citylist) {
		this.citylist = citylist;
	}

}
