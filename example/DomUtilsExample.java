/*
 * Reads the UTF-8 XML file named by the first argument and prints the text at the XPath in the
 * second by two lookups; a third argument replaces that text, then the document is printed.
 */
import com.brisavex.openapi.util.DomUtils;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.dom4j.Document;

/**
 * 示例：DomUtilsExample &lt;xml文件&gt; &lt;xpath&gt; [新值]
 */
public class DomUtilsExample {

	public static void main(String[] args) throws Exception {
		String xml = new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8");
		Document doc = DomUtils.getDocument(xml);
		System.out.println(DomUtils.getSingleElementText(doc, args[1]));
		System.out.println(DomUtils.getLeafString(xml, args[1]));
		if (args.length > 2) {
			DomUtils.setSingleElementText(doc, args[1], args[2]);
			System.out.println(new DomUtils().getXmlString(doc));
		}
	}

}
