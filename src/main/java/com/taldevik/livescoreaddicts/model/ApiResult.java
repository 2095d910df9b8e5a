/*
 * Plain holder for one cache row, with the request key in url and the stored body in response;
 * HttpHelper reads and writes it.
 */
package com.taldevik.livescoreaddicts.model;

/**
 * One row of the API cache: the request key and the response stored for it.
 */
public class ApiResult {
	private String url;
	private String response;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}
}
