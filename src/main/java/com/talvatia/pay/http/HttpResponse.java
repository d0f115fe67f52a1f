/*
 * Immutable pair of an HTTP status and the parsed XML body, set once in the constructor and only
 * read afterwards.
 */
package com.talvatia.pay.http;

/**
 * 网关应答：HTTP状态（0表示没有连上）与解析后的XML
 */
public final class HttpResponse {
	private final int httpStatus;
	private final XmlNodeData xml;

	public HttpResponse(int httpStatus, XmlNodeData xml) {
		this.httpStatus = httpStatus;
		this.xml = xml;
	}

	public int getHttpStatus() {
		return httpStatus;
	}

	public XmlNodeData getXml() {
		return xml;
	}
}
