package com.braridex.imageGS.Util;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Splits a string into tokens at any of the delimiter characters.
 */
public final class Tokenizer {
	private Tokenizer(){}

	/**
	 * Runs of delimiters give no empty tokens. With returnDelimiters true each delimiter comes back
	 * as a token of its own.
	 */
	public static String[] tokenize(String text, String delimiters, boolean returnDelimiters){
		// Empty text, or text made only of delimiters, gives an empty array.
		StringTokenizer st = new StringTokenizer(text, delimiters, returnDelimiters);
		ArrayList<String> tokens = new ArrayList<String>();
		while(st.hasMoreTokens())
			tokens.add(st.nextToken());
		// toArray fills the presized array instead of making a new one.
		return tokens.toArray(new String[tokens.size()]);
	}
}
