// Stand-in for xUtils' MultipartEntity (not served by the registry): a multipart/form-data request body, built and written by httpmime.
package com.lidroid.xutils.http.client.multipart;

public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {
}
