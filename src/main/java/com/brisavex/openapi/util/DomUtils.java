package com.brisavex.openapi.util;

import com.brisavex.openapi.vo.Leaf;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Document工具类
 */
public class DomUtils {
	
	/***
	 * 获取Document对象
	 * 
	 * @param xml
	 *            xml字符串
	 * @return Document对象
	 * @throws Exception
	 */
	public static Document getDocument(String xml) throws Exception {
		// 禁止外部实体与外部DTD的加载
		SAXReader reader = new SAXReader();
		// Turn off external general and parameter entities and external DTD loading before any
		// read, so a DOCTYPE cannot make the parser fetch outside content. setFeature throws if
		// the parser does not know a feature name.
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document document = reader.read(new StringReader(xml));
		return document;
	}

	/**
	 * 给Document对象中的指定节点设置值
	 * 
	 * @param doc
	 *            Document对象
	 * @param path
	 *            指定节点路径
	 * @param text
	 *            指定节点值
	 */
	public static void setSingleElementText(Document doc, String path, String text) {
		// Only the first match is used; a path with no match gives null and the next line throws
		// NullPointerException.
		Element element = (Element) doc.selectSingleNode(path);
		element.setText(text);
	}

	/**
	 * 获取指定节点的值
	 * 
	 * @param doc
	 *            Document对象
	 * @param path
	 *            指定节点路径
	 * @return 指定节点值
	 */
	public static String getSingleElementText(Document doc, String path) {
		// Same as above: no match throws NullPointerException.
		Element element = (Element) doc.selectSingleNode(path);
		return element.getText();

	}

	/**
	 * 将Document对象转换成xml字符串
	 * 
	 * @param doc
	 *            Document对象
	 * @return xml字符串
	 */
	public String getXmlString(Document doc) {
		return doc.asXML();
	}

	/**
	 * 获取子节点叶子节点值
	 * 
	 * @param xml
	 *            xml字符串
	 * @param specifyNodePath
	 *            指定子节点路径
	 * @return 指定子节点叶子节点值
	 * @throws Exception
	 */
	public static String getLeafString(String xml, String specifyNodePath) throws Exception {
		Document srcdoc = getDocument(xml);
		Element element = srcdoc.getRootElement();
		// The path is evaluated relative to the root element; no match leaves the list empty and
		// the method returns null.
		List elements = element.selectNodes(specifyNodePath);
		List<Leaf> leafs = new ArrayList<Leaf>();
		for (int i = 0; i < elements.size(); i++) {
			leafs.addAll(getLeafs((Element) elements.get(i)));
		}
		String leafString = getLeafString(leafs);
		return leafString;
	}

	/***
	 * 递归遍历所有结点，直到叶子节点
	 * 
	 * @param element
	 * @param leafs
	 */
	private static void getLeafList(Element element, List<Leaf> leafs) {
		// An element counts as a leaf when it has no child elements, even if it holds mixed text.
		List elements = element.elements();
		if (elements.isEmpty()) {
			// getPath has no position indexes, so same-named siblings get equal paths.
			String xpath = element.getPath();
			String value = element.getText();
			leafs.add(new Leaf(xpath, value));
		} else {
			Iterator it = elements.iterator();
			while (it.hasNext()) {
				Element childElem = (Element) it.next();
				getLeafList(childElem, leafs);
			}
		}
	}

	/***
	 * 获取叶子结点集合
	 * 
	 * @param element
	 * @return 叶子结点集合
	 */
	private static List<Leaf> getLeafs(Element element) {
		List<Leaf> leafs = new ArrayList<Leaf>();
		getLeafList(element, leafs);
		return leafs;
	}

	/**
	 * 将叶子节点list转换成字符串
	 * 
	 * @param leafs
	 *            叶子节点列表集合
	 * @return 叶子节点拼接字符串
	 */
	private static String getLeafString(List<Leaf> leafs) {
		if (leafs == null || leafs.isEmpty()) {
			// Callers get null, not an empty string, when there are no leaves.
			return null;
		}
		StringBuffer leafBuff = new StringBuffer();
		for (Leaf leaf : leafs) {
			// Every value gets a trailing "|", the last one too: "a" and "b" give "a|b|". A "|"
			// inside a value is not escaped.
			leafBuff.append(leaf.getValue()).append("|");
		}
		return leafBuff.toString();
	}

}
