/*
 * Parses a file of numbers into m_Matrice, one row per line and one column per space-separated
 * value, and installs a fresh BasicDataTreeModel for each axis.
 */
package com.renrirex.ivl.core.reader;

public class BasicDataReader extends ADataReader
{
    public BasicDataReader()
    {
        super();
        
        setXModel(new BasicDataTreeModel());
        setYModel(new BasicDataTreeModel());
        setZModel(new BasicDataTreeModel());		        
    }
    
    /**
     *  Chargement du fichier passé en entrée et remplissage de la matrice aux données
     */
    public void loadDatas() 
    throws Exception
	{
    	int 	nombreLignes,
	    	nombreColonnes;
		String 		chaineFichier,
		        	chaineLigne,
		        	chaineColonne;

		chaineFichier = getFileInString();
		nombreLignes = 0;
		nombreColonnes = 0;

		java.util.StringTokenizer stl	= new java.util.StringTokenizer(chaineFichier, "\n");

		// Rows are counted over the whole file and columns on its first line; for "0 1.5\n1 3\n"
		// the matrix is 2 by 2 and m_Matrice[1][1] is 3. An empty file makes nextToken throw
		// NoSuchElementException.
		nombreLignes = stl.countTokens();

		java.util.StringTokenizer stc = new java.util.StringTokenizer(stl.nextToken(), "\t ");

		nombreColonnes = stc.countTokens();

		m_Matrice = new double[nombreLignes][nombreColonnes];
		// Splitting on "\r\n" keeps carriage returns out of the values passed to parseDouble.
		stl = new java.util.StringTokenizer(chaineFichier, "\r\n");

		int	i=0, j=0;
		chaineLigne = "";
		chaineColonne = "";

		do
		{
			chaineLigne = stl.nextToken();
			stc = new java.util.StringTokenizer(chaineLigne, " ");

		   	do
		   	{
				chaineColonne = stc.nextToken();
				m_Matrice[i][j] = Double.parseDouble(chaineColonne);
				j++;
			}
				while(stc.hasMoreTokens());
				j=0;
				i++;
			}

		while(stl.hasMoreTokens());
	}
}
