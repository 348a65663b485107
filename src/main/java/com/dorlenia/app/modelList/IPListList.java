/*
 * Holds two separate lists of IPListInfo entries, ipmodule and regular, each with its own getter
 * and setter.
 */
package com.dorlenia.app.modelList;

import com.dorlenia.app.bean.IPListInfo;

import java.util.List;

public class IPListList {

	private List<IPListInfo> ipmodule;
	
	public List<IPListInfo> getIpmodule() {
		return ipmodule;
	}

	public void setIpmodule(List<IPListInfo> ipmodule) {
		this.ipmodule = ipmodule;
	}

	public List<IPListInfo> getRegular() {
		return regular;
	}

	public void setRegular(List<IPListInfo> regular) {
		this.regular = regular;
	}

	private List<IPListInfo> regular;
	
}
