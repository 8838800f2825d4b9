/*
 * Reads a vocabulary XML stream into a list of Vocabulary objects and hands the whole list to
 * DatabaseHelper, which replaces the table contents. Each ROW element becomes one entry whose
 * fields come from its child tags. Every entry starts at favourite level "1" and has a null id, so
 * the database assigns ids on insert. Parse errors are printed, and the table is still rebuilt
 * from the rows collected, possibly none.
 */
package com.obveza.svocabulary;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DictionaryLoader {
	public static void loadData(InputStream vocabularyXML, DatabaseHelper databaseHelper) {		
		ArrayList<Vocabulary> vocabularies = new ArrayList<Vocabulary>();

		String id			=	null;
		String word			=	null;
		String partsofspeech =	null;
		String definition_bn	=	null;
		String examples		=	null;
		String synonyms		=	null;
		String antonyms		=	null;
		String type			=	null;
		String favourite	=	"1";

		/*
		 * doc - entire xml file nNode - object of node ELEMENT_NODE - element
		 * node and not like attribute node i - index nList - list of the
		 * <ROW> nodes
		 */
		Document doc;
		Node nNode;
		int i;
		NodeList nList;

		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// Coalescing merges CDATA sections into the surrounding text, so a field's text is a
		// single child node and can be read in one call.
		dbFactory.setCoalescing(true);
		// Entity references are left as nodes in the tree instead of being replaced by their text.
		dbFactory.setExpandEntityReferences(false);
		DocumentBuilder dBuilder;
		try {
			dBuilder = dbFactory.newDocumentBuilder();
			doc = dBuilder.parse(vocabularyXML);
			doc.getDocumentElement().normalize();
			nList = doc.getElementsByTagName("ROW");

			Log.d("VOCABULARY", "size of ... " + nList.getLength());
			for (i = 0; i < nList.getLength(); i++) {
				nNode = nList.item(i);

				if (nNode.getNodeType() == Node.ELEMENT_NODE) {
					word 		 = getNodeValueByTagName(nNode, "word", 0);
					partsofspeech= getNodeValueByTagName(nNode,"partsofspeech",0);
					definition_bn= getNodeValueByTagName(nNode,"definition_bn",0);
					examples 	 = getNodeValueByTagName(nNode, "examples", 0);
					synonyms 	 = getNodeValueByTagName(nNode, "synonyms", 0);
					antonyms 	 = getNodeValueByTagName(nNode, "antonyms", 0);
					type     	 = getNodeValueByTagName(nNode, "type", 0); 
					// Every loaded word starts at favourite level 1, whatever the XML holds.
					favourite    = "1";
					
					Vocabulary vocabulary = new Vocabulary(id
															, word
															, partsofspeech
															, definition_bn
															, examples
															, synonyms
															, antonyms
															, favourite);
					
					vocabularies.add(vocabulary);
				}
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Runs after the try block, so the table is dropped and reloaded even when parsing failed
		// partway.
		databaseHelper.initilizeDatabaseForFirstTime(vocabularies);
	}

	/**
	 * Returns the text of the first child of the index-th matching descendant tag, or "" when the
	 * tag is missing or empty; with index 0, "<word>apple</word>" gives "apple".
	 */
	private static String getNodeValueByTagName(Node parentNode, String tagNameOfNode, int index) {
		String nodeValue = "";
		if (((Element) parentNode).getElementsByTagName(tagNameOfNode).getLength() == 0)
			return nodeValue;

		if (false == ((Element) parentNode)
		                            .getElementsByTagName(tagNameOfNode).item(index).hasChildNodes())
			return nodeValue;

		nodeValue = ((Element) parentNode)
				.getElementsByTagName(tagNameOfNode).item(index).getChildNodes()
				.item(index).getNodeValue();
		return nodeValue;
	}

	
}
