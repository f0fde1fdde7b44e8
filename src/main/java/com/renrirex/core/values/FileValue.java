package com.renrirex.core.values;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.exceptions.FormatErrorException;
import com.renrirex.io.FileEx;
import com.renrirex.io.FileFilterEx;

import java.io.File;

/**
 * Définit un fichier. Cette valeur possède une interface spécialisée
 * pour la gestion d'un fichier.
 */

public class FileValue extends Value
{
    /**
     * Paramètre l'obligation d'un fichier existant
     * @param bExist boolean <code>true</code> si un fichier existant est obligatoire.
     */
    public void setExistingFile(boolean bExist)
    {
        m_ExistingFile = bExist;
    }

    /**
     * Accesseur pour l'existance d'un fichier.
     * @return boolean <code>true</code> si il nécéssaire d'avoir un fichier existant.
     */
    public boolean isExistingFile()
    {
        return m_ExistingFile;
    }

    /**
     * Paramètre l'utilisation d'un nom de fichier réduit (sans le chemin complet).
     * @param bOnlyFileName boolean le chemin non exigé
     */
    public void setOnlyFileName(boolean bOnlyFileName)
    {
        m_OnlyFileName = bOnlyFileName;
    }

    /**
     * Accesseur pour le nom complet d'un fichier.
     * @return boolean <code>true</code> si le nom seul du fichier est exigé.
     */
    public boolean isOnlyFileName()
    {
        return m_OnlyFileName;
    }

    /**
     * Paramètre l'option d'un fichier définissable par défaut.
     * @param bOptionnal boolean
     */
    public void setOptionnal(boolean bOptionnal)
    {
        m_IsOptionnal = bOptionnal;
    }

    /**
     * Précise la possibilité d'un fichier vide.
     * @return boolean <code>true</code> si le fichier peut ne pas être défini
     */
    public boolean isOptionnal()
    {
        return m_IsOptionnal;
    }

    public void setHasCheck(boolean bCheck)
    {
        m_HasCheck = bCheck;
    }

    public boolean hasCheck()
    {
        return m_HasCheck;
    }

    /**
     * Défini le nom du fichier.
     * @param lIndex int doit être égal à 0
     * @param cIndex int doit être égal à 0
     * @param text String nom du fichier
     */
    @Override
    public void setText(int lIndex, int cIndex, String text)
    {
        if(hasCheck())
        {
            // This is true unless the name is empty or "Null" and the file is optional. A
            // non-optional empty name is therefore checked as a path and fails the checks below.
            if((isNull(text) && !isOptionnal()) || !isNull(text))
            {
                m_File = new FileEx(text);
                // If an existing file is required, the path must exist and be writable. Otherwise
                // it only has to be readable.
                if(isExistingFile())
                {
                    if (!m_File.exists())
                    {
                        // Cleared before throwing, so a rejected name leaves no file at all rather
                        // than the previous one.
                        m_File = null;
                        throw new FormatErrorException("Le fichier " + text + " n'existe pas");
                    }
                    else if (!m_File.canWrite())
                    {
                        m_File = null;
                        throw new FormatErrorException("Il est impossible d'ecrire dans le fichier " + text);
                    }
                }
                else
                {
                    if (!m_File.canRead())
                    {
                        m_File = null;
                        throw new FormatErrorException("Le fichier " + text + " ne peut être lu");
                    }
                }
            }
            else
            {
                m_File = null;
            }
        }
        else if (!isNull(text))
        {
            m_File = new FileEx(text);
        }
        else
        {
            m_File = null;
        }
    }

    /**
     * Vérifie si un fichier est défini.
     * @param lIndex int valant 0
     * @param cIndex int valant 0
     * @return boolean <code>true</code> si le fichier est défini.
     */
    @Override
    public boolean hasValue(int lIndex, int cIndex)
    {
        // Defined only at (0, 0) and only after a name was accepted.
        return lIndex == 0 && cIndex == 0 && m_File != null;
    }

    /**
     * Retourne le nom du fichier si défini.
     * @param lIndex int égal à 0
     * @param cIndex int égal à 0
     * @return String le nom du fichier (ou <code>getNull()</code> si non défini)
     */
    @Override
    public String getText(int lIndex, int cIndex)
    {
        String result = null;
        if(!hasValue(lIndex, cIndex))
        {
            result = getNull();
        }
        else
        {
            // m_OnlyFileName defaults to true, so "/tmp/a.txt" is returned as "a.txt".
            if(isOnlyFileName())
                result = m_File.getName();
            else
                result = m_File.getAbsolutePath();
        }
        return result;
    }

    /**
     * Retourne le nombre de lignes (habituel 1)
     * @return int nombre de lignes
     */
    @Override
    public int getLCount()
    {
        return 1;
    }

    /**
     * Retourne le nombre de colonnes (habituel 1)
     * @return int nombre de colonnes
     */
    @Override
    public int getCCount()
    {
        return 1;
    }

    // DEEP function : to use with complex IJLObject
    /**
     * Réalise une copie profonde de sorte à interdire
     * le partage de référence entre objet.
     * @return IjlObject copie profonde
     */
    @Override
    public IIJLObject makeSame()
    {
        // The file is copied by its full path and the flags are copied as they are, so no file
        // checks are performed on the copy.
        FileValue result = new FileValue();
        result.setExistingFile(isExistingFile());
        result.setOnlyFileName(isOnlyFileName());
        result.setOptionnal(isOptionnal());
        result.setHasCheck(hasCheck());
        if(hasValue(0, 0))
            result.m_File = new FileEx(m_File.getPath());
        result.copyTitles(this);
        if(hasFileFilters())
            result.setFileFilter(getFileFilters());
        return result;
    }

    /**
     * Réalise une copie profonde de sorte à interdire
     * le partage de référence entre objet.
     * @return IjlObject copie profonde
     */
    @Override
    public IIJLObject makeDeepSame()
    {
        return makeSame();
    }

    /**
     * Retourne une chaîne de caractère descriptive de la valeur.
     * @return String chaîne descriptive
     */
    @Override
    public String toString()
    {
        String result = null;
        if(hasValue(0, 0))
            result = getText();
        else
            result = getNull();
        return result;
    }

    /**
     * Vérifie si un nom de fichier est vide ou vaut la mention null.
     * @param name String nom à tester
     * @return boolean <code>true</code> si le nom est vide ou nul
     */
    public boolean isNull(String name)
    {
        // name must not be null. Both "" and "Null" mean no file. The comparison is
        // case-sensitive, so "null" is an ordinary name.
        return (name.equals("") || name.equals(getNull()));
    }

    /**
     * Retourne la mention null.
     * @return String mention null
     */
    public String getNull()
    {
        // Marker text returned by getText and toString when no file is set.
        return "Null";
    }

    public void setFileFilter(FileFilterEx[] filters)
    {
        m_FileFilters = filters;
    }

    public FileFilterEx[] getFileFilters()
    {
        return m_FileFilters;
    }

    public boolean hasFileFilters()
    {
        return m_FileFilters != null;
    }

    @Override
    public boolean isEqual(Object other)
    {
        // Equality is by displayed text. With only names shown, files in different directories
        // that share a name compare equal.
        boolean result = toString().equals(other.toString());
        return result;
    }

    @Override
    public String stringValue()
    {
        return toString();
    }

    private File m_File = null;
    /**
     * Détermine si l'objet <code>File</code> doit être un fichier physique ou non
     */
    private boolean m_ExistingFile = true;

    /**
     * Détermine si le nom du fichier peut avoir une valeur nulle.
     */
    private boolean m_IsOptionnal = true;

    /**
     * Détermine si le nom complet du fichier doit être utilisé ou non
     */
    private boolean m_OnlyFileName = true;

    /**
     * No file checks are made until setHasCheck(true) is called.
     */
    private boolean m_HasCheck = false;

    private FileFilterEx[] m_FileFilters = null;
}
