package com.brisavex.openapi.vo;

/**
 * 叶子节点
 */
public class Leaf {

	private String xpath;

	private String value;

	/**
	 * @param xpath
	 *            节点路径
	 * @param value
	 *            节点值
	 */
	public Leaf(String xpath, String value) {
		// Both arguments are stored as given, with no null check.
		this.xpath = xpath;
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
