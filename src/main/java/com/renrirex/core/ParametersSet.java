/*
 * Keeps an ordered list of parameters in which no two entries share the same normalized ID. Each
 * insertion path (append, prepend, insert, setItem) runs check and an ID lookup before it
 * delegates to Array, and each lookup first passes the ID through Parameter.makeID. addParameter
 * is the main entry point: it adopts the given parameter, adopts what its makeSame returns, or
 * overwrites the value of the entry that already holds that ID. Misuse is reported by throwing
 * NullPointerException with a French message.
 */
package com.renrirex.core;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;

//*************************************************************************
// Class ParametersSet
// Une classe de parameters set
// deux acces:
//   par son ID
//   par son adresse
// verification de l'existence :
// verification automatique de l'unicité de l'ID correspondant au nom
//*************************************************************************
public class ParametersSet extends Array implements IParametersSet
{
     //***********************************************************
     // IParametersSet
     //***********************************************************
     public boolean hasParameter(String ID)
     {
          // The ID is normalized before comparing, so callers may pass a raw name; the scan is
          // linear and stops at the first entry whose ID matches.
          ID = Parameter.makeID(ID);
          //***
          IParameter result = null;
          IIterator iter = getItems();
          for (iter.start(); (result == null) && !iter.exhausted(); iter.next())
          {
               result = (IParameter)iter.getItem();
               if (!(result.getID().equals(ID))) result = null;
          }
          return (result != null);
     }

     public int indexOfParameter(String ID)
     {
          // Returns the zero-based position of the first match, or -1 when there is none,
          // including on an empty set; e.g. with IDs A, B, C, looking up B stops after the second
          // item and returns 1.
          ID = Parameter.makeID(ID);
          //***
          int result = -1;
          int index = 0;
          IParameter p = null;
          IIterator iter = getItems();
          for (iter.start(); (result == -1) && !iter.exhausted(); iter.next())
          {
               p = (IParameter)iter.getItem();
               if (p.getID().equals(ID)) result = index;
               index++;
          }
          return result;
     }

     public IParameter getParameter(String ID)
     {
          ID = Parameter.makeID(ID);
          //***
          IParameter result = null;
          IIterator iter = getItems();
          for (iter.start(); (result == null) && !iter.exhausted(); iter.next())
          {
               result = (IParameter)iter.getItem();
               if (!(result.getID().equals(ID))) result = null;
          }
          // Unlike hasParameter, an absent ID is an error here, reported as a NullPointerException
          // naming the normalized ID.
          if (result == null) throw new NullPointerException("Le paramètre " + ID + " n'existe pas");
          return result;
     }

     public IIJLObject makeSame()
     {
          // Returns a new empty set; the entries of this set are not carried over.
          ParametersSet result = new ParametersSet();
          return result;
     }

     public void addParameter(IParameter p)
     {
          int index = indexOfParameter(p.getID());
          IParameter pAdd = p;
          //***
          boolean added = false;
          // A parameter with no parent and a free ID is adopted as is, and this set becomes its
          // parent.
          if ((!added) && (!p.hasParentSet()) && (index == -1))
          {
               append(p);
               p.setParentSet(this);
               added = true;
          }
          // A parameter already owned by another set is left untouched: the object returned by its
          // makeSame is appended and parented here instead.
          if ((!added) && (p.hasParentSet()) && (index == -1))
          {
               pAdd = (IParameter)p.makeSame();
               append(pAdd);
               pAdd.setParentSet(this);
               added = true;
          }
          // When the ID is taken, the existing entry keeps its place and identity and only its
          // value is replaced, using p.getValue().makeSame(); p itself is neither added nor
          // reparented.
          if ((!added) && (index != -1))
          {
               pAdd = (IParameter)getItem(index);
               IValue newValue = (IValue)p.getValue().makeSame();
               pAdd.removeValue();
               pAdd.setValue(newValue);
               added = true;
          }
          if (!added) throw new NullPointerException("Le paramètre " + p.getName() + " n'a pu être ajouté");
     }

     public void addParameterTemporary(IParameter obj)
     {
          append(obj);
     }

     public void addParameters(IIterator iter)
     {
          // Each item must be a parameter or check throws, and items added before a failing one
          // stay in the set.
          for (iter.start(); !iter.exhausted(); iter.next())
          {
               addParameter(check(iter.getItem()));
          }
     }

     public void removeParameter(IParameter p)
     {
          // Removal is by ID, so an entry with the same ID as p is removed even when it is a
          // different object; the parent link is cleared only when the stored entry is p itself.
          int index = indexOfParameter(p.getID());
          if (index != -1)
          {
               IParameter inside = check(getItem(index));
               if (inside == p) inside.removeParentSet();
               remove(index);
          }
     }

     public boolean checkExist(IParameter p, IParametersSet parent)
     {
          boolean result = true;
          //***test lent
          if (s_Debug)
          {
               result = (parent == this);
               if (!result) throw new NullPointerException("le parent n'est pas l'ensemble courant");
               result = hasParameter(p.getID());
               if (!result) throw new NullPointerException("l'identificateur n'est pas trouvé");
               result = hasItem(p);
               if (!result) throw new NullPointerException("la reference n'est pas trouve");
          }
          return result;
     }

     public IParameter check(Object obj)
     {
          IParameter result = null;
          if (obj instanceof IParameter)
               result = (IParameter)obj;
          else throw new NullPointerException("Il doit s'agir d'un paramètre");
          return result;
     }

     //***********************************************************
     // TAG : Array methods
     //***********************************************************
     public void append(Object obj)
     {
          IParameter p = check(obj);
          if (hasParameter(p.getID()))
          {
               throw new NullPointerException("Le paramètre " + p.getID() + " existe déjà");
          }
          super.append(p);
     }

     public void prepend(Object obj)
     {
          IParameter p = check(obj);
          if (hasParameter(p.getID()))
          {
               throw new NullPointerException("Le paramètre " + p.getID() + " existe déjà");
          }
          super.prepend(p);
     }

     public boolean hasItem(Object obj)
     {
          return super.hasItem(obj);
     }

     public int indexOf(Object obj)
     {
          return super.indexOf(obj);
     }

     public void insert(int pos, Object obj)
     {
          IParameter p = check(obj);
          if (hasParameter(p.getID()))
          {
               throw new NullPointerException("Le paramètre " + p.getID() + " existe déjà");
          }
          super.insert(pos, obj);
     }

     public void setItem(int i, Object o)
     {
          IParameter p = check(o);
          int index = indexOfParameter(p.getID());
          // Writing a parameter back at its own index is allowed; a match at any other index would
          // create a duplicate ID and is rejected.
          if ((index != -1) && (index != i))
          {
               throw new NullPointerException("Le paramètre " + p.getID() + " existe déjà");
          }
          super.setItem(i, o);
     }

     public String toString()
     {
          String result = "";
          IIterator iter = getItems();
          for (iter.start(); !iter.exhausted(); iter.next())
          {
               // Each entry is followed by a blank line; an empty set yields the empty string.
               result += iter.getItem().toString() + "\n\n";
          }
          return result;
     }

     //***********************************************************
     // Attributs
     //***********************************************************
     public static boolean s_Debug = true;
}
