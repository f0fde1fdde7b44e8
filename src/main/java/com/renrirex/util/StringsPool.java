package com.renrirex.util;

import java.util.HashMap;

/**
 * Implements a pool of strings : strings stored in this pool are unique (no the the effective
 * memory adresse). This class allow also to search strings in char [] without having to convert
 * the char [] into a string.
 */
public class StringsPool {

    /**
     * Get the string in the Strings pool. The string parameter will be added into the pool
     * if not already present.
     * @param s The string to find or to add into the strings pool.
     * @return The string unique instance in the pool.
     */
    public String get(String s) {
        // A null string is never pooled, and null is returned for it.
        Object result = m_Map.get(s);
        if (result == null && s != null) {
            result = s;
            // Each string is stored as both key and value, so later lookups return this same
            // instance.
            m_Map.put(s, s);
        }
        return result != null ? result.toString() : null;
    }

    /**
     * Get the string in the strings poll. Contrarily to  the {@code get(String s)} method, the string
     * instance is not created because it finds if a string in the pool satisfy the data contained
     * in the char [] parameter.
     * @param buf   The array of chars.
     * @param offset The start offset in the array for the first char.
     * @param size  The nomber of chars.
     * @return The string unique instance in the pool.
     */
    public String get(char[] buf, int offset, int size) {
        // The single reused searcher wraps the chars without copying; only on a miss is a String
        // created and stored, so the searcher itself never becomes a key.
        m_Searcher.set(buf, offset, size);
        Object result = m_Map.get(m_Searcher);
        if (result == null) {
            assert m_Map.get(new String(buf, offset, size)) == null;
            result = m_Searcher.toString();
            m_Map.put(result, result);
        }
        return result.toString();
    }
    
    /**
     * Lets a char range act as a HashMap lookup key: its hash follows the String.hashCode formula
     * and equals accepts a String with the same chars, so it finds entries stored under Strings.
     */
    class StringSearcher
    {
        @Override
        public int hashCode() {
            int h = hash;
            // Zero means "not computed yet"; a range whose hash really is 0, such as an empty one,
            // is recomputed on each call.
            if (h == 0) {
                int off = offset;
                char val[] = value;
                int len = count;

                for (int i = 0; i < len; i++) {
                    h = 31*h + val[off++];
                }
                hash = h;
            }
            return h;
        }

        @Override
        public boolean equals(Object anObject)
        {
            if (this == anObject) {
                return true;
            }
            if (anObject instanceof String)
            {
                String anotherString = (String) anObject;
                int n = count;
                int aCount = anotherString.length();
                if (n == aCount)
                {
                    char v1[] = value;
                    int i = offset;
                    int j = 0;
                    while (n-- != 0)
                    {
                        if (v1[i++] != anotherString.charAt(j++))
                            return false;
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public String toString()
        {
            String result = str;
            // The String is built at most once per set() call.
            if (result == null)
                result = str = new String(value, offset, count);
            return result;
        }

        public void set(char [] value, int offset, int count) {
            // Clears the cached hash and string left from the previous range before reuse.
            hash = 0;
            str = null;
            this.value = value;
            this.offset = offset;
            this.count = count;
        }

        private int hash = 0;
        private int offset;
        private char value[];
        private int count;
        private String str;

    }

    /**
     * Keys and values are the same String instances.
     */
    HashMap m_Map = new HashMap();
    private StringSearcher m_Searcher = new StringSearcher();
}
