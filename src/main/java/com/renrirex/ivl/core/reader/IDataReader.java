package com.renrirex.ivl.core.reader;

import java.io.File;

/**
 * Contract for a data reader. Call setFile first, then loadDatas fills the matrix, then
 * updateModels rebuilds the X, Y and Z axis trees from it. getDatas stays null until loading has
 * run, and hasDatas reports that state.
 */
public interface IDataReader
{
	/** 
	 *  Chargement du fichier passé en entrée et remplissage de la matrice aux données
	 */
	public void loadDatas()
	throws Exception;		
	
	/**
	 *  Récupération des données sous forme de matrice de double
	 */
	public double[][] getDatas();
	
    /**
     *  Indique la présence des données de matrices
     */
	public boolean hasDatas();
	
    /** 
     *  Mise à jour de tous les Models
     */
	public void updateModels();		    
	
    /** 
     *  Modele de l'arbre de données correspondant aux abscisses des graphes
     *  E : un nouveau modélé à utiliser
     */
    public void setXModel(IDataTreeModel model);   

    /**
     *  Récupération du modèle des abscisses utilisé
     */
    public IDataTreeModel getXModel();
    
    /**
     *  Indique la présence d'un modèle
     */
    public boolean hasXModel();	
    
    /** 
     *  Modele de l'arbre de données correspondant aux donnees des graphes
     *  E : un nouveau modélé à utiliser
     */    
    public void setYModel(IDataTreeModel model);   

    /**
     *  Récupération du modèle des données utilisé
     */
    public IDataTreeModel getYModel();
    
    /**
     *  Indique la présence d'un modèle
     */
    public boolean hasYModel();	

    /** 
     *  Modele de l'arbre de données correspondant aux vitesses des graphes
     *  E : un nouveau modélé à utiliser
     */    
    public void setZModel(IDataTreeModel model);   

    /**
     *  Récupération du modèle des vitesses utilisé
     */
    public IDataTreeModel getZModel();
    
    /**
     *  Indique la présence d'un modèle
     */
    public boolean hasZModel();	    
    
    /** 
     *  Référence du fichier contenant les données
     *  E : le fichier
     */    
	public void setFile(File file);   

    /**
     *  Récupération du fichier contenant les données
     */    
	public File getFile();
	
    /**
     *  Indique la présence d'un fichier
     */	
	public boolean hasFile();	    
}
