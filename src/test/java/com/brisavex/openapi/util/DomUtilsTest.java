/*
 * Checks DomUtils against one small XML string: parsing, reading and writing a node's text by
 * XPath, writing the document back out, joining leaf texts, and not expanding an external entity
 * that points at a temporary file.
 */
package com.brisavex.openapi.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.dom4j.Document;
import org.junit.Test;

public class DomUtilsTest {

	/**
	 * Two b elements hold leaf texts 1 and 2 (nested in d) and then 3, in that document order.
	 */
	private static final String XML = "<a><b><c>1</c><d><e>2</e></d></b><b><c>3</c></b></a>";

	@Test
	public void getDocumentParsesXml() throws Exception {
		assertEquals("a", DomUtils.getDocument(XML).getRootElement().getName());
	}

	@Test
	public void getSingleElementTextReadsNode() throws Exception {
		assertEquals("2", DomUtils.getSingleElementText(DomUtils.getDocument(XML), "/a/b/d/e"));
	}

	@Test
	public void setSingleElementTextChangesNode() throws Exception {
		Document doc = DomUtils.getDocument(XML);
		DomUtils.setSingleElementText(doc, "/a/b/c", "x");
		assertEquals("x", DomUtils.getSingleElementText(doc, "/a/b/c"));
	}

	@Test
	public void getXmlStringWritesDocument() throws Exception {
		assertTrue(new DomUtils().getXmlString(DomUtils.getDocument(XML)).endsWith(XML));
	}

	@Test
	public void getLeafStringJoinsLeavesInDocumentOrder() throws Exception {
		// Each matched b adds its leaf texts, each followed by a bar: 1 and 2 from the first b,
		// then 3 from the second.
		assertEquals("1|2|3|", DomUtils.getLeafString(XML, "b"));
	}

	@Test
	public void getLeafStringIsNullWhenNothingMatches() throws Exception {
		assertNull(DomUtils.getLeafString(XML, "z"));
	}

	@Test
	public void getDocumentDoesNotExpandExternalEntities() throws Exception {
		File secret = File.createTempFile("secret", ".txt");
		secret.deleteOnExit();
		Files.write(secret.toPath(), "secret".getBytes());
		String xml = "<!DOCTYPE a [<!ENTITY e SYSTEM \"" + secret.toURI() + "\">]><a>&e;</a>";
		// An empty text shows the file's content was not read into a through the entity.
		assertEquals("", DomUtils.getSingleElementText(DomUtils.getDocument(xml), "/a"));
	}

}
