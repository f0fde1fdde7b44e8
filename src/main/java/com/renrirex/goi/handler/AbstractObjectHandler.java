package com.renrirex.goi.handler;

import com.renrirex.core.interfaces.IMxArray;
import com.renrirex.goi.UIDManager;
import com.renrirex.goi.UIDManagerInstance;
import com.renrirex.goi.UIDObject;
import com.renrirex.iml.MxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gestion de l'arborescence des objets.
 */
public abstract class AbstractObjectHandler implements ObjectHandler {
    /**
     * These mode names are only declared here and are not read by any method of this class.
     */
    public final static String s_Update = "update";
    public final static String s_ON = "on";
    public final static String s_OFF = "off";
    public final static String s_ALL = "all";
    public final static String s_ALL_ON = "all-on";
    public final static String s_All_OFF = "all-off";

    /**
     * recherche de tous les fils ayant la propriue <i> property </i> = <i> name </i>.<br>
     * La recherche est applique sur tous les fils.
     *
     * @param uidM   manager.
     * @param name   propriété recherchée.
     * @param property valeur de la propriété recherchée.
     * @return la liste des handler ayant la propriété.
     * @see #accept(java.lang.String, java.lang.Object)
     */
    public List<Integer> findObj(UIDManagerInstance uidM, String name, Object property) {
        // Results are filled in pre-order: this handler's UID comes before the UIDs of its
        // descendants.
        List<Integer> result = new ArrayList<Integer>();
        findObj(uidM, name, property, result);
        return result;
    }

    /**
     * recherche de tous les handler avec l'UID dans _result et suite au(x) informations(s) sur l'objet...<br>
     * La recherche est applique sur tous les fils.
     *
     * @param uidM    manager.
     * @param name    propriété recherchée.
     * @param property valeur de la propriété recherchée.
     * @param _result  la liste des handler ayant la propriété.
     * @see #accept(java.lang.String, java.lang.Object)
     */
    public void findObj(UIDManagerInstance uidM, String name, Object property, List<Integer> _result) {
        // Only direct children are collected here; each child repeats the search on its own
        // subtree through the recursive call.
        ArrayList<Integer> children = new ArrayList<Integer>();
        Integer uid = null;
        ObjectHandler current = null;

        // on stocke dans children les UID des fils.
        getAllChildren(uidM, false, children);

        if (accept(name, property)) {
            // add
            _result.add(getUID());
        }

        // on va tester le handler des fils (children).
        for (int i = 0, count = children.size(); i < count; ++i) {
            uid = children.get(i);

            // A child UID of -1 marks an object that has no handler registered. It is reported and
            // skipped, so its subtree is not searched.
            if (uid.intValue() != -1) {
                // je recupere le current handler.
                current = uidM.getHandler_(uid);
                // je lance la recherche.
                current.findObj(uidM, name, property, _result);
            } else
                System.out.println(getHandlerProperty("Type") + ".findObj : un fils n'a pas d'UID (destruction ???)");
        }
    }

    /**
     * recherche de tous les fils ayant les propriéts indiquées.<br>
     * La recherche s'applique sur l'arborescance des objets sous-jacents qui peut etre obtenue suivant le flag flat :<br>
     * <ul>
     * <li> flat = true est une recherche sur les fils </li>
     * <li> flat = false est une recherche sur l'arborescence </li>
     * </ul>
     *
     * @param uidM  la fabrique
     * @param flat   type de recherche : flat ou arborescente
     * @param tab la sélection
     * @return la liste des élts correspondant aux critères.
     * @see #accept(java.util.List)
     */
    public List<Integer> findObj(UIDManagerInstance uidM, boolean flat, List<Object> tab) {
        // With flat = true, only this handler itself is tested against the criteria, because the
        // child loop is skipped.
        List<Integer> result = new ArrayList<Integer>();
        findObj(uidM, flat, tab, result);
        return result;
    }


    /**
     * recherche de tous les handler avec l'UID dans <i> _result </i> suite au(x) informations(s) sur l'objet...<br>
     * La recherche s'applique sur l'arborescance des objets sous-jacents qui peut etre obtenue suivant le flag flat :<br>
     * <ul>
     * <li> flat = true est une recherche sur les fils </li>
     * <li> flat = false est une recherche sur l'arborescence </li>
     * </ul>
     *
     * @param uidM  la fabrique
     * @param flat   type de recherche : flat ou arborescente
     * @param tab la sélection
     * @param _result liste des élts correspondant aux critères.
     * @see #accept(java.util.List)
     */
    public void findObj(UIDManagerInstance uidM, boolean flat, List<Object> tab, List<Integer> _result) {
        ArrayList<Integer> children = new ArrayList<Integer>();
        Integer uid = null;
        ObjectHandler current = null;

        // on stocke dans children les UID des fils.
        getAllChildren(uidM, false, children);

        if (accept(tab)) {
            // add
            _result.add(getUID());
        }

        // on va tester le handler des fils (children).
        if (!flat) {
            // Each child gets the same flat flag, which is always false at this point, so the
            // whole subtree is searched.
            for (int i = 0, count = children.size(); i < count; ++i) {
                uid = children.get(i);

                if (uid.intValue() != -1) {
                    // je recupere le current handler.
                    current = uidM.getHandler_(uid);
                    // je lance la recherche.
                    current.findObj(uidM, flat, tab, _result);
                } else
                    System.out.println(getHandlerProperty("Type") + ".findObj : un fils n'a pas d'UID (destruction ???)");
            }
        }
    }


    /**
     * @param tab {name, property, etc ... }
     */
    public boolean accept(List<Object> tab) {
        boolean result = true;
        String propName = null;
        Object propValue;
        // tab holds name, value pairs: [name0, value0, name1, value1, ...]. Every pair must match,
        // and the loop stops at the first mismatch. An empty list matches every handler.
        for (int i = 0, count = tab.size(); result && i < count; i += 2) {
            propName = tab.get(i).toString();
            propValue = tab.get(i + 1);
            result = accept(propName, propValue);
        }
        return result;
    }

    /**
     * Récupération des fils éventuels de l'objet exploité par ce handler.
     *
     * @return les fils
     *         <dt>voir</dt>
     *         ObjectHandler#getChildren()
     * @see com.renrirex.goi.UIDObject#getUIDObjectChildren()
     */
    public Iterable<UIDObject> getChildren() {
        // Never returns null. When the object is not a UIDObject, or it reports no children, the
        // result is an empty list.
        Iterable<UIDObject> result = null;

        Object o = getObject();
        if (o instanceof UIDObject)
            result = ((UIDObject) o).getUIDObjectChildren();

        if (result == null)
            result = new ArrayList<UIDObject>();

        return result;
    }

    /**
     * 
     * Création des handlers sur les fils de l'objet sous-jacent.<br>
     * Utilise pour cela {@link UIDObject#getUIDObjectChildren()}.
     *
     * @see com.renrirex.goi.UIDManager#createUID(ObjectHandler)
     * @see UIDObject#registeredChildren(UIDObject)
     */
    public void registered(int uid) {
        Object o = getObject();
        if (o instanceof UIDObject) {
            UIDObject uidObject = (UIDObject)o;
            // The object receives its UID before its children are registered, so each child can
            // record it as its parent UID.
            uidObject.setUID(uid);
            registerChildren(uidObject);
        }
    }

    /**
     * @see #registered(int)
     */
    public void registerChildren(UIDObject uidObject) {

        Iterable<UIDObject> iter = uidObject.getUIDObjectChildren();

        if (iter != null) {

            ObjectHandler h = null;
            for (UIDObject child : iter) {
                // Children that already have a UID are left untouched, so registering the same
                // object twice does not create a second handler.
                if (child.getUID() == -1) {
                    h = child.makeUIDObjectHandler();
                    h.setObject(child);
                    // The handler is bound to its child object before it is registered.
                    int uid = UIDManager.createUID(h);
                    child.setUID(uid);
                    child.setParentUID(uidObject.getUID());
                    uidObject.registeredChildren(child);
                } else {
                      System.out.println("AbstractObjectHandler.registerChildren : l'objet de type '" + uidObject.getClass().getName() + "@" + Integer.toHexString(uidObject.hashCode()).toString() + "' est déjà enregistré");
                }

            }
        }
    }

    /**
     * ne fait rien.
     *
     * @return null
     */
    public Object getParent() {
        // Subclasses may return an explicit parent object. It then takes precedence over the
        // parent UID stored on the UIDObject.
        return null;
    }

    /**
     * Recherche de l'UID du parent
     *
     * @return <i> l'UID du parent</i> ou -1 si il n'y en a pas.
     * @see UIDObject#getParentUID()
     * @see UIDManager#getUID(Object)
     */
    public int getParentUID() {
        // -1 means no parent. It is also the result when the object is not a UIDObject.
        int result = -1;

        Object parent = getParent();

        if (parent != null)
            result = UIDManager.getUID(parent);
        else {
            Object o = getObject();

            if (o instanceof UIDObject) {
                UIDObject uido = (UIDObject)o;
                result = uido.getParentUID();
            }
        }
        return result;
    }

    /**
     * @return l'UID du premier parent
     * @see #getParentUID()
     */
    public int getRootUID() {
        int result = getUID();

        int parent = getParentUID();
        // Climbs parent links until one reports -1. A handler with no parent is its own root.
        while (parent != -1) {
            result = parent;
            parent = UIDManager.getHandler(parent).getParentUID();
        }
        return result;
    }

    /**
     * Recherche de l'UID du parent validant la propriété
     *
     * @param property la propriété
     * @param value  sa valeur
     * @return <i> l'UID du parent </i> qui valide la propriété , -1 sinon.
     */
    public int findParentUID(String property, Object value) {
        int result = -1;

        // Only ancestors are tested, not this handler itself. The nearest matching ancestor wins,
        // and -1 means none matched.
        int parent = getParentUID();
        if (parent != -1) {
            ObjectHandler h = UIDManager.getHandler(parent);
            if (h.accept(property, value))
                result = h.getUID();
            else
                result = h.findParentUID(property, value);
        }
        return result;
    }


    /**
     * Suppression de ce handler ainsi que tous les handlers fils.
     * Lance le manager pour supprimer les handlers.
     *
     * @param uidM la fabrique
     * @see UIDManagerInstance#removeUID_(int)
     * @see UIDManagerInstance#removeUID_(ObjectHandler)
     */
    public void deleteHandler(UIDManagerInstance uidM) {
        ArrayList<Integer> children = new ArrayList<Integer>();
        Integer uid = null;
        // The whole subtree is collected before anything is removed, so the walk never reads
        // handlers that are already gone. Descendants are removed before this handler.
        getAllChildren(uidM, true, children);

        for (int i = 0, count = children.size(); i < count; ++i) {
            uid = children.get(i);
            // remove directe.
            uidM.removeUID_(uid.intValue());
        }
        //  lance le manager pour supprimer les handlers.
        uidM.removeUID_(this);
    }

    /**
     * 
     * Vérifie si une propriété validée par ce handler.
     *
     * @param name   la propriété
     * @param property l'objet recherché
     * @return <i>true </i> si la propriété  est une propriété existante et valide ( associée )  <i> property </i>, <i>false</i> sinon.
     * @see #getHandlerProperty(String)
     */
    public boolean accept(String name, Object property) {
        boolean result = false;
        Object cprop = null;

        // la catche permet de filtrer les propriétes inexistantes.
        try {
            // Unknown property names throw in getHandlerProperty. Catching here turns them into a
            // plain non-match instead of an error.
            cprop = getHandlerProperty(name);
        } catch (Exception e) {
        }

        // A property whose current value is null never matches.
        if (cprop != null)
            result = equals(cprop, property);

        return result;
    }

    /**
     *
     * Test d'égalité suivant les types des objets
     *
     * @param cprop   la première propriété
     * @param property la seconde propriété
     * @return <i> true </i> si cprop et property sont égaux (deux nombres de types différents sont comparés par valeur), <i> false </i> sinon.
     */
    private boolean equals(Object cprop, Object property) {
        boolean result = cprop.equals(property);

        // Numbers of different classes are compared by value: Integer 3 against Double 3.0 gives
        // true. Equal classes rely on equals alone.
        if (!result && property != null && cprop.getClass() != property.getClass()) {
            if (cprop instanceof Number && property instanceof Number)
                result = ((Number)cprop).doubleValue() == ((Number)property).doubleValue();
        }

        return result;
    }

    /**
     * @return l'{@link Object} java associe a ce handler
     */
    public Object getObject() {
        return m_Object;
    }

    /**
     * 
     * Initialisation de l'objet sous-jacent
     *
     * @param _Object la nouvelle valeur
     */
    public void setObject(Object _Object) {
        m_Object = _Object;
    }

    /**
     * @return <i> true </i> si l'objet sous-jacent n'est pas null, <i> false </i> sinon.
     */
    public boolean hasObject() {
        return m_Object != null;
    }

    /**
     * @return les UID des fils.
     * @see #getChildren()
     * @see UIDManagerInstance#getUID_(UIDObject)
     */
    public List<Integer> getChildren(UIDManagerInstance uidM) {
        // A child with no registered handler still contributes an entry, holding whatever getUID_
        // returns for it.
        List<Integer> result = new ArrayList<Integer>();
        Iterable<UIDObject> iter = getChildren();
        int uid = 0;

        for (UIDObject child : iter) {
            uid = uidM.getUID_(child);
            result.add(new Integer(uid));
        }

        return result;
    }

    /**
     * Ajoute à <i> _result </i> tous les descendants si <i> rec = true </i>, seulement les enfants directs sinon.
     *
     * @see #getChildren()
     * @see UIDManagerInstance#getObject_(int)
     * @see UIDObject#getUIDObjectChildren()
     */
    public void getAllChildren(UIDManagerInstance uidM, boolean rec, List<Integer> _result) {

        if (rec) {
            // Only the entries added by this call, from offset up to the size at that moment, are
            // expanded at this level. The descendants that recursive calls append after count are
            // expanded by those calls, so none is visited twice.
            int offset = _result.size();
            getAllChildren(uidM, false, _result);

            ObjectHandler current = null;
            Integer uid = null;

            for (int i = offset, count = _result.size(); i < count; ++i) {
                uid = _result.get(i);
                current = (ObjectHandler)uidM.getObject_(uid);
                // check if children
                current.getAllChildren(uidM, true, _result);
            }
        } else { // only children
            Iterable<UIDObject> children = getChildren();
            for (UIDObject uidO : children) {
                _result.add(new Integer(uidO.getUID()));
            }
        }
    }


    /**
     * @see #setHandlerProperty(String, Object)
     */
    public void setHandlerProperties(HashMap<String, Object> propertiesList) {
        // A property that fails is skipped silently, so the remaining ones are still applied.
        // HashMap iteration order is unspecified.
        for (Map.Entry<String, Object> entry : propertiesList.entrySet()) {
            try {
                setHandlerProperty(entry.getKey(), entry.getValue());
            } catch (Exception e) {
            }
        }
    }


    /**
     * @param propertiesList le vecteur des propriétés : [0]-> String pty, [1]-> Object val ...
     * @see #setHandlerProperty(String, Object)
     */
    public void setHandlerProperties(List<Object> propertiesList) {
        String name = null;
        Object value = null;
        int i = 0, count = propertiesList.size();
        // The list must hold name, value pairs. An odd size is rejected before any property is
        // set.
        if (count % 2 != 0)
            throw new RuntimeException("set : le nombre d'aguments insuffisant");
    
        for (i = 0; i < count; i += 2) {
            name = propertiesList.get(i).toString();
            value = propertiesList.get(i + 1);
    
            try {
                setHandlerProperty(name, value);
            } catch (Exception je) {
            }
        }
    }

    /**
     * Permet d'obtenir une propriété spécifique à un handler (Handler dynamic method).<br>
     * Cette methode doit être surchargée dans les implantations spécifiques aux handlers.<br>
     * Cependant la methode de la classe parent doit être appelée <b>après</b> pour avoir la
     * propriété (Handler dynamic method).
     *
     * @param propertyName l'etat demandé
     * @return l'etat ou valeur de la propriété (de l'objet associe).
     */
    public Object getHandlerProperty(String propertyName) {
        Object result = null;

        // Overrides answer their own names first and call this method for the rest. Names are
        // matched here without regard to case.
        if (propertyName.equalsIgnoreCase("Children")) {
            result = getChildrenUID();
        } else if (propertyName.equalsIgnoreCase("Type")) {
            result = "type non defini";
        } else if (propertyName.equalsIgnoreCase("Parent")) {
            int uid = getParentUID();
            // With no parent, "Parent" yields an empty array rather than -1.
            if (uid < 0)
                result = MxUtils.empty();
            else
                result = MxUtils.make(uid);
        } else {
        // The message calls getHandlerProperty("Type") virtually, so it shows the subclass's type
        // name when that is overridden.
        throw new RuntimeException("\"" + propertyName + "\" n\'est pas une propriété de \""+getHandlerProperty("Type")+"\"");
        }
        return result;
    }


    /**
     * @return la listes des de toutes les propriétés possédées par ce handler sous forme de chaine.
     * @see #getHandlerPropertiesList()
     */
     public String getHandlerHelp() {
        String result = null;
        String[] props = getHandlerPropertiesList();

        if (props.length > 0) {
            StringBuffer buffer = new StringBuffer();
            // The property list is a flat array of triples. Example: {"Color", "rgb", "line
            // colour"} prints "Color : line colour (rgb)". When the third entry is empty, only
            // "Color : rgb" is printed.
            if (props.length % 3 != 0) // ok 3 elts
                throw new RuntimeException("get : 'erreur interne' l'ensemble des propriétés doit être un tableau de chaînes multiple de 3");
            
            for (int i = 0; i < props.length; i += 3) {
                buffer.append(props[i]);
                buffer.append(" : ");
                buffer.append(props[i + 2]);
                if (props[i + 1].length() > 0) {
                    if (props[i + 2].length() > 0)
                        buffer.append(" (");
                    buffer.append(props[i + 1]);
                    if (props[i + 2].length() > 0)
                        buffer.append(")");
                }
                // A separator goes between entries only, never after the last one.
                if (i + 3 != props.length)
                    buffer.append ("\n\t");
            }
            result = buffer.toString();
        } else
            result = "Aucune aide";

        return result;
    }

    /**
     * @return toutes les propriétés (associe a leur valeur)
     * @see #getHandlerPropertiesList()
     * @see #getHandlerProperty(String)
     */
    public HashMap<String, Object> getHandlerProperties() {
        HashMap<String, Object> result = new HashMap<String, Object>();
        String[] props = getHandlerPropertiesList();

        if (props.length % 3 != 0)
            throw new RuntimeException("get : 'erreur interne' l'ensemble des propriétés doit être un tableau de chaînes multiple de 3");
        
        // Only the first entry of each triple is a property name, and its current value is read
        // through getHandlerProperty.
        for (int i = 0; i < props.length; i += 3) {
            result.put(props[i], getHandlerProperty(props[i]));
        }
        return result;
    }


    /**
     * Permet d'obtenir les UID des fils
     *
     * @return un tableau d'UID
     *         <dt>voir</dt>
     *         #getChildren(UIDManagerInstance)
     */
    public Object getChildrenUID() {
        IMxArray result = null;
    
        List<Integer> uid = getChildren(UIDManager.getInstance());
        int i = 0, count = uid.size();
    
        // The result has one row per child and a single column, holding UIDs as doubles.
        result = MxUtils.zeros(count, 1);
        for (i = 0; i < count; i++) {
            result.setReal(i, uid.get(i).doubleValue());
        }
        return result;
    }


    /**
     * @return le nom de toutes les propriétés possédées par ce handler.
     * @see #getHandlerProperty(String)
     */
    public String[] getHandlerPropertiesList() {
        return new String[0];
    }

	@Override
	public void setUID(Integer _UID) { m_UID = _UID; }

	@Override
	public Integer getUID() {
		// The UID stays unset until setUID is called, and reading it before then throws.
		if (m_UID == null) {
			throw new RuntimeException("AbstractObjectHandler.getUID : l'UID est nul");
		}
		return m_UID;
	}

    private Object m_Object = null;
    private Integer m_UID = null;
}
