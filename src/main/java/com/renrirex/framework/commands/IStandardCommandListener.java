package com.renrirex.framework.commands;

/**
 * Interface permettant de réagire au commandes standard d'un document
 */
public interface IStandardCommandListener
{
    /**
     * Appelé juste avant qu'un nouveau document soit crée
     */
    public void onNew();
    /**
     * Appelé juste avant l'ouverture d'un document depuis le 
     * système de fichier
     */
    public void onOpen();
    /**
     * Appelé juste avant la sauvegarde d'un document
     */
    public void onSave();
    /**
     * Appelé juste avant la sauvegarde sous d'un document
     */    
    public void onSaveAs();
    /**
     * Appelé juste avant la sauvegarde de tous les documents
     */    
    public void onSaveAll();

    /**
     * Appelé juste avant la fermeture du document
     */    
    public void onClose();

    /**
     * Appelé juste avant que l'application soit arrêtée
     */    
    public void onQuit();
}
