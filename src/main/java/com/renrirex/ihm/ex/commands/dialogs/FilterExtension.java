package com.renrirex.ihm.ex.commands.dialogs;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FilterExtension extends FileFilter {
        
     private  String m_extension;
     private  String m_description;
     
     /**
     *constructeur permettant d'initialiser  
     *l'extension
     *
     *@param extension  String - contient une extension de fichier 
     *@param description  String - fournie une descriprion à l'extension
     */
     
    public FilterExtension(String extension, String description){
        // A bare extension gets a leading dot, so "txt" becomes ".txt". Any value already
        // containing a dot, such as "tar.gz", is kept as given.
        if (extension.indexOf('.') == -1) {
          extension = '.'+extension;
        }
        m_extension= extension;
        m_description= description;
    }
     
    /**
    * utilise pour permetre à la methode Accept
    * d'accepter uniquement les fichiers dont l'extion
    * est identique à celle attribuee à la classe lors de 
    * sa creation ou les répertoires
    *
    *@param  fichier File 
    *@return booleen -true ou false pour autoriser ou interdir
    *     l'acces au fichier
    *@see javax.swing.filechooser.FileFilter 
    */
     
    public boolean accept(File fichier) {
        // Case-sensitive suffix test on the name only: ".txt" accepts "a.txt" but not "a.TXT".
        if (fichier.getName().endsWith(m_extension)) return true;
        
        // accepter les dossiers
        if (fichier.isDirectory()) return true;
        
        return false;
    }
        
    /**
    *utilise pour afficher un message informiant
    *sur le type de fichier accepte.
    *
    *@return  texte correspondant a l'extension du fichier aceepte
    *@see javax.swing.filechooser.FileFilter
    */
    public String getDescription() {
       // Example: "Texte" and ".txt" give "Texte(*.txt)", with no space.
       return m_description+"(*"+ m_extension+")";
    }
}
