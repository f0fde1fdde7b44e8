package com.renrirex.core;

//***************************************************************
// Class Reference
//***
// cette classe permet d'affecter une référence à une valeur
//**************************************************************
public class Reference
{
     public Reference()
     {
     }

     public Reference(Object o)
     {
          setObject(o);
     }

     /**
      * Reads and writes synchronize on this instance, so a value set in one thread is visible to
      * readers in another.
      */
     public synchronized Object getObject()
     {
          return m_Object;
     }

     public synchronized void setObject(Object o)
     {
          m_Object = o;
     }

     //*** VARIABLES MEMBRES
     private Object m_Object = null;
}
