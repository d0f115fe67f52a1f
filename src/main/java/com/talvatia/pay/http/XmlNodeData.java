/*
 * Flattens a gateway XML reply into a map from element name to trimmed text, so callers look
 * values up by tag name whatever the nesting.
 */
package com.talvatia.pay.http;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 网关应答XML：各叶子节点名与文本
 */
public final class XmlNodeData {
	private final Map<String, Object> nodes = new HashMap<String, Object>();

	/**
	 * 解析XML，格式错误时抛出异常
	 */
	public XmlNodeData(String xml) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		String name = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				name = parser.getName();
				// Each start tag first stores an empty string, so an element without text still
				// yields "" from get rather than null.
				nodes.put(name, "");
			} else if (event == XmlPullParser.TEXT && name != null) {
				nodes.put(name, parser.getText().trim());
			} else if (event == XmlPullParser.END_TAG) {
				// Clearing the name means text after a closing tag, such as whitespace between
				// siblings, is not stored under the closed element.
				name = null;
			}
		}
	}

	/**
	 * @return 节点文本，没有该节点时为null
	 */
	public Object get(String key) {
		return nodes.get(key);
	}
}
