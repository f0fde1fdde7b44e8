/*
 * Keeps one shared registry that maps digit keys to dot patterns, which Digit.draw reads through
 * getInstance().getValue(...) to colour each dot. registerKey accepts a pattern only if it has
 * exactly one character per dot, and unregisterKey removes it.
 */
package com.renrirex.gui.widgets.digit;

import com.renrirex.dcp.collections.Repository;

/**
 * DigitTool avec ses valeurs possibles
 */
public class DigitTool {
    protected DigitTool() {
        setRepository(new Repository());
    }

    public void registerKey(String key, String value) throws DigitToolException {
        // A pattern needs Digit.s_H_DEL_COUNT * Digit.s_V_DEL_COUNT characters, which is 5 * 7 =
        // 35 here, so a 34- or 36-character value is refused before it reaches the repository.
        if (value.length() != Digit.s_H_DEL_COUNT * Digit.s_V_DEL_COUNT) {
            throw new DigitToolException("La taille de la clé n'est pas valide");
        }
        
        getRepository().insert(key, value);
    }
    
    public void unregisterKey(String key) {
        getRepository().erase(key);
    }
    
    /**
     * Permet de retrouver la clé d'un digit
     */
    public String getValue(String key) {
        // Stays null for a key that was never registered or was unregistered.
        String result = null;
        
        if (getRepository().hasKey(key)) {
            result = getRepository().getItem(key).toString();
        }
        
        return result;
    }
    
    
    private void setRepository(Repository rep) {
        m_Repository = rep;
    }
    
    private Repository getRepository() {
        return m_Repository;
    }
    
    public static DigitTool getInstance() {
        if (s_Instance == null) {
            s_Instance = new DigitTool();
        }
        
        return s_Instance;
    }
    
    class DigitToolException extends Exception {

        public DigitToolException(String message) {
            super(message);
        }
        
    }
    
    private Repository m_Repository = null;
    
    private static DigitTool s_Instance = null;

    public static final char s_Code_On = '1';
    public static final char s_Code_Off = '0';
    
}
