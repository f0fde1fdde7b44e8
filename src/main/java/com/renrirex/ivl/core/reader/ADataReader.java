/*
 * Provides the shared part of a data reader: it holds the data file, the number matrix that
 * subclasses fill in loadDatas, and three tree models for the X, Y and Z axes. getFileInString
 * reads the whole file into one string with each tab turned into a space, for subclasses to parse.
 * The model getters create a BasicDataTreeModel when none is set, so they never return null.
 * updateModels passes this reader to each model, which reads getFile and getDatas, so the models
 * show the data columns only if it is called after the matrix has been loaded.
 */
package com.renrirex.ivl.core.reader;

import com.renrirex.system.FileSystem;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public abstract class ADataReader implements IDataReader
{
    //****************************************
    //	    Fonctions publiques
    //****************************************
    
    /** 
     *  Mise à jour de tous les Models
     */
    public void updateModels()
    {
        getXModel().updateTree(this);
        getYModel().updateTree(this);
        getZModel().updateTree(this);
    }    
    
    /**
	 *  Retourne sous forme d'une chaine de caractères, le contenu du fichier possédant les données
	 */
	public String getFileInString()
    throws 	Exception
	{
		String 			chaineFichier = null;
		FileReader		fr = null;
		int 			nbRead;
		char[] 			buff = new char[1024];
		StringBuffer 	stringBuff = new StringBuffer();
	    
	    try
	    {
	        fr = makeFileReader(getFile());
			// Each full 1024-char read is appended whole; the first shorter read ends the loop,
			// and its nbRead chars are added below unless it was -1 at end of file.
			while ((nbRead = fr.read(buff)) == buff.length)
				stringBuff.append(buff);
	
			if (nbRead != -1)
				stringBuff.append(buff, 0, nbRead);
	
			fr.close();
				
			// Each tab is replaced by one space, so "1\t2" becomes "1 2"; BasicDataReader splits
			// the values of a line on spaces only.
			while (stringBuff.indexOf("\t") != -1)
			{
				int index = stringBuff.indexOf("\t");
				stringBuff = stringBuff.deleteCharAt(index);
				stringBuff.insert(index, " ");
			}
				
			chaineFichier = stringBuff.toString();
	    }
	        
			finally
			{
				// Closes the reader when an exception skipped the close above; a failing close is
				// ignored so it does not replace the first error.
				if (fr != null)
					try { fr.close(); } catch (IOException e) {;}
			}
        	
		// A missing file or a read error propagates to the caller.
		return(chaineFichier);
	}    
  
    //****************************************
    //	    Accesseurs 
    //****************************************
    
    public double[][] getDatas()
    {
        return m_Matrice;
    }            
 
    public boolean hasDatas()
    {
        return(m_Matrice != null);
    }
    
    public void setFile(File file)
    {
        m_File = file;
    }    
 
    public File getFile()
    {
        return m_File;
    }
    
    public boolean hasFile()
    {
        return(m_File != null);
    }

    public void setXModel(IDataTreeModel modelX)
    {
        m_XModele = modelX;
    }    
 
    public IDataTreeModel getXModel()
    {
        if (!hasXModel())
            setXModel(new BasicDataTreeModel());
        
        return m_XModele;
    }
    
    public boolean hasXModel()
    {
        return(m_XModele != null);
    }
    
    public void setYModel(IDataTreeModel modelY)
    {
        m_YModele = modelY;
    }    
 
    public IDataTreeModel getYModel()
    {
        if (!hasYModel())
            setYModel(new BasicDataTreeModel());
        
        return m_YModele;
    }     
    
    public boolean hasYModel()
    {
        return(m_YModele != null);
    }
    
    public void setZModel(IDataTreeModel modelZ)
    {
        m_ZModele = modelZ;
    }    
 
    public IDataTreeModel getZModel()
    {
        if (!hasZModel())
            setZModel(new BasicDataTreeModel());
        
        return m_ZModele;
    }     
    
    public boolean hasZModel()
    {
        return(m_ZModele != null);
    }    
    
    //****************************************
    //	    Fonctions protected 
    //****************************************      
    
   /**
    *  Création du lecteur du fichier contenant les données
    */
   protected FileReader makeFileReader(File file)
   throws Exception
   {
       return FileSystem.makeFileReader(file);
   }	
    
    //****************************************
    //	    Variables 
    //****************************************  
    
    private IDataTreeModel m_XModele = null;
    private IDataTreeModel m_YModele = null;    
    private IDataTreeModel m_ZModele = null;    
    private File m_File = null;
    /**
     * Null until a subclass loads data; hasDatas checks it, and getDatas returns this array
     * itself, not a copy.
     */
    protected double[][] m_Matrice = null;
}
