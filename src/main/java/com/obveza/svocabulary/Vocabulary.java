/*
 * Holds one dictionary entry as package-visible string fields that the activities read directly.
 * The two constructors differ only in how the definition arrives: either as one string, or as a
 * list that is joined into definition_bn.
 */
package com.obveza.svocabulary;

import java.util.ArrayList;

public class Vocabulary {

	String id;
	String word;
	String partsofspeech;
	String definition_bn;
	String examples;
	String synonyms;
	String antonyms;
	String favourite;

	public Vocabulary(String id, String word, String partsofspeech, ArrayList<String> alldefination, String examples, String synonyms,
			String antonyms, String favourite) {
		this.id = id;
		this.word = word;
		this.partsofspeech = partsofspeech;
		this.examples = examples;
		this.synonyms = synonyms;
		this.antonyms = antonyms;
		this.favourite = favourite;
		// Joins the definitions with no separator, so ["a.", "b."] becomes "a.b."; an empty list
		// gives an empty string, and a null list throws.
		StringBuilder sb = new StringBuilder();
		for(String def : alldefination){
			sb.append(def);
		}
		this.definition_bn = sb.toString();
	}
	public Vocabulary(String id, String word, String partsofspeech, String definition_bn, String examples, String synonyms,
			String antonyms, String favourite) {
		this.id = id;
		this.word = word;
		this.partsofspeech = partsofspeech;
		this.definition_bn = definition_bn;
		this.examples = examples;
		this.synonyms = synonyms;
		this.antonyms = antonyms;
		this.favourite = favourite;
	}

}
