package com.renrirex.core.context;

import com.renrirex.dcp.collections.IRepository;

//*************************************************************************
// Interface IContext
//*************************************************************************
public interface IContext extends IRepository
{
     //***
     // Prise en compte de la position de la clé dans l'insertion
     //***********************************************************
     void addItem(IContextValue cv);
}
