/*
 * Request fields for one CP's details, with id 204 and POST and its path from ConstantsUrl: the CP
 * id plus an int start index and count.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;
import com.dorlenia.app.utils.ConstantsUrl;

/**
 * @title:CPDetailParams.java
 * @description: CP详细
 */
@URLMsg(id = 204, httpMethod = HttpRequest.HttpMethod.POST, path = ConstantsUrl.CPDetail)
public class CPDetailParams {
	@ParamsField(pName = "id")
	public int id;// CP的id
	@ParamsField(pName = "firstResult")
	public int firstResult;// 第几个开始
	@ParamsField(pName = "maxResult")
	public int maxResult;// 共几个
}
