/*
 * Turns a character stream into symbols for a CUP parser: whitespace is skipped, the five
 * punctuation characters get their own symbols, and quoted text or a bare word becomes an
 * identifier unless the bare word reads as a boolean, integer or real. Positions count the
 * characters read, kept in step by read() and by the one-character pushback after a word. At end
 * of stream the first call returns FIN and every later call EOF.
 */
package com.renrirex.env;

import java_cup.runtime.Scanner;
import java_cup.runtime.Symbol;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackReader;

/**
 * Analyseur lexical des fichiers d'environnement lus par EnvParser.
 * Les positions des symboles sont les indices des caractères dans le flux.
 * La fin du flux donne FIN, puis EOF.
 */
public class
EnvLexer
implements
	Scanner
{
	public
	EnvLexer
		(
			InputStream input
		)
	{
		m_Input = new PushbackReader(new InputStreamReader(input));
	}

	@Override
	public Symbol
	next_token
		()
	throws IOException
	{
		int c = read();
		while (c != -1 && Character.isWhitespace(c))
			c = read();

		// Once c is read, m_Pos is already past it, so the symbol starts one earlier; at end of
		// stream nothing was read and start is m_Pos.
		int start = (c == -1) ? m_Pos : m_Pos - 1;
		switch (c) {
			case -1 :
				if (m_End)
					return new Symbol(EnvSymbols.EOF, start, start);
				m_End = true;
				return new Symbol(EnvSymbols.FIN, start, start);
			case '[' : return new Symbol(EnvSymbols.OPEN_BRACKET, start, m_Pos);
			case ']' : return new Symbol(EnvSymbols.CLOSE_BRACKET, start, m_Pos);
			case '=' : return new Symbol(EnvSymbols.EQUALS, start, m_Pos);
			case ';' : return new Symbol(EnvSymbols.END_LINE, start, m_Pos);
			case '"' : {
				// Chaine entre guillemets, rendue sans les guillemets
				StringBuilder S = new StringBuilder();
				// An unclosed quote runs to end of stream; the closing quote is consumed, so the
				// end position lies after it.
				for (c = read(); c != -1 && c != '"'; c = read())
					S.append((char) c);
				return new Symbol(EnvSymbols.IDENTIFIER, start, m_Pos, S.toString());
			}
		}

		StringBuilder S = new StringBuilder();
		// Example: "abc=1" reads a, b, c and stops at '=', which is pushed back so the next call
		// returns EQUALS.
		while (c != -1 && !Character.isWhitespace(c) && "[]=;\"".indexOf(c) < 0) {
			S.append((char) c);
			c = read();
		}
		// The stop character goes back to the reader and m_Pos steps back so that character is
		// counted once.
		if (c != -1) {
			m_Input.unread(c);
			m_Pos--;
		}
		String word = S.toString();

		// Case is ignored: "TRUE" and "Vrai" both give Boolean.TRUE.
		if (word.equalsIgnoreCase("true") || word.equalsIgnoreCase("vrai"))
			return new Symbol(EnvSymbols.BOOLEAN, start, m_Pos, Boolean.TRUE);
		if (word.equalsIgnoreCase("false") || word.equalsIgnoreCase("faux"))
			return new Symbol(EnvSymbols.BOOLEAN, start, m_Pos, Boolean.FALSE);
		// Integer is tried first, so "12" is INTEGER while "1.5", and a whole number too large for
		// int, fall through to REAL.
		try {
			return new Symbol(EnvSymbols.INTEGER, start, m_Pos, Integer.valueOf(word));
		}
		catch (NumberFormatException e) {
		}
		try {
			return new Symbol(EnvSymbols.REAL, start, m_Pos, Double.valueOf(word));
		}
		catch (NumberFormatException e) {
		}
		return new Symbol(EnvSymbols.IDENTIFIER, start, m_Pos, word);
	}

	private int
	read
		()
	throws IOException
	{
		int c = m_Input.read();
		if (c != -1)
			m_Pos++;
		return c;
	}

	// Membres
	private PushbackReader m_Input = null;
	private int m_Pos = 0;
	private boolean m_End = false;
}
