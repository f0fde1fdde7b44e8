package com.renrirex.uid;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.dcp.iterators.IIndexedIterator;
import com.renrirex.uid.handler.IObjectHandler;

import java.util.ArrayList;

/**
* Cette classe a plusieurs responsabilités :
* <ul>
* <li>Gère l'ensemble des UID</li>
* <li>Gère les libérations d'UID et leurs réutilisations</li>
* <li>Gère les réservations d'UID</li>
* </ul>
* <p></p>
* En plus le manager permet de gérer les objets via les UID 
* puis via un gestionnaire <i>IObjectHandler</i> l'objet peut gérer ses propriétés.
* </p><p>
* Tout objet peut être suivie à l'aide des UID, il suffit d'implementer la méthode
* <code>IObjectHandler makeUIDObjectHandler();</code> de <i>IUIDObject</i>.	
* Par défaut d'autres implantations sont présentes <i>DefaultUIDObjectHandler</i> ou <i>AbstractUIDObjectHandler</i>
* </p>
* <p> 
* Le package <i>uid.handler</i> fournit des <i>IObjectHandler'</i>. Il suffit de les créer et de les utiliser
* pour gérer les <i>Uid</i>.
* </p>
* <p><b>TODO</b>
* <ul>
* <li>- GERER L'ORDRE des enfants dans la propriétés "children"</li>
* <li>- Voir la gestion de la création des UID ask... à supprimer ?</li>
* <li>- Nouvelle façon pour l'enregistrement des objets UID * * la création de l'objet
* et son ajout dans la hiérarchie * *</li>
* <li>- Idem, la libération des UID et un seul appel ?????????</li>
* <li>- Gestion des listeners ok mais DefaultListener à faire</li>
* <li>- Carracteristiques :
* <ul>
* <li>-	Temporaire/permanent</li>
* <li>-	Compile/decompile</li>
* <li>-	Numérisation/sauvegarde</li>
* <li>-	Conversion d'une version d'un fichier à l'autre (versionnalisation des
* fichiers)</li>
* <li>-	Utilisation dans d'autres applications -> package jar isolée mais aussi
* l'Interpreptr, tip, controller,...</li>
* </ul>
* </li>
* </ul>
* </p>
*/
public class DefaultUIDManager implements IUIDManager 
{
	
	
	
	// Invariant :
	//		m_UID contient des objets du type IObjectHandler, si il ne contient pas 	
	//		l'objet est null. En cas de liberation des UID les cases contenant les uid libérés 
	//		sont re-affectés à null.
	//		m_FreeUID contient que des valeurs d'uid, qui sont toutes libres, elles correpondent à des uid	
	//		dans m_UID.
	//		m_UIDListener contient des listeners sur les uid
	//		Chaque IUIDObject contient un uid et un parentUid visiblement préparés par l'objet lui-même
	//		via le "parent" géré par l'objet parent.
	//		
	//		IUIDObject ne contient qu'un seul enfant par getUIDObjectPropertiesPattern()
	
	
	// ====================================================================
	//						METHODES PUBLIQUES 
	// ====================================================================
	
	
	/**
	 * TODO :  utiliser findObj_( uid,"Type", Class ) !!!!
	 * 
	 * Cette méthode permet de savoir si l'uid de l'objet passe en parametres est present.
	 * Si un object IObjectHandler est present dans la hiérarchie,
	 * leur object sera testé plutot que l'handler lui même. Il y a deux tests :
	 * si l'object présent est le même que celui passé en paramètre ou si l'object
	 * de l'handler est égal à celui passé en paramètre.
	 * 
 	 * @param Object l'objet à savoir si il existe dans la hiérarchie
	 * @return int l'uid de l'objet passé en paramètre
	 */
	public int getUID_ ( Object object )
	{	int result = -1;
	
		int i = 0;
		int count = getUIDCount();
		
		Object current = null;
		
		// Linear scan over every slot, stopping at the first match. It returns -1 when nothing
		// matches.
		for( i=0;( result==-1 )&&( i<count );i++ )
		{	current = getObject_( i,false );
			
			if( current != null )
			{	if ( object==current ) result = i;
				else
				{	if ( current instanceof IObjectHandler )
					{	IObjectHandler oh = (IObjectHandler) current;
						
						// Comparison is by reference (==), against the stored entry or the object
						// its handler wraps, never via equals.
						if (object==oh.getObject()) result = i;
					}				
				}			
			}
		}
		
		return result; 
	}
	
	
	
	/**
	 * Cette méthode permet de réserver un uid, elle opère en deux temps,
	 * les IUIDObject doivent donner toutes les informations nécessaire. 
	 * La manière de l'enregistrer dépend des params (voir <b>TODO</b>)
	 * 
	 * @param parent
	 * @param child
	 * @return le nouvel uid
	 */
	public int register_( IUIDObject parent, IUIDObject child )
	{	int result = -1;
		
		// With a parent, nothing happens unless the parent already has a uid; otherwise the result
		// stays -1.
		if ( parent != null )
		{	if ( parent.getUID() != -1 )
			{
				// An unregistered child first gets its own uid through the parentless branch. An
				// already registered child only logs a message, result stays -1, and parent
				// linking still goes ahead.
				if ( child.getUID() == -1 )
				{	result = register_( null, child );
				}
				else 
				{	System.out.println( "DefaultUIDManager.register_ : l'objet de type '" + 
				child.getClass().getName() + "@" + 
				Integer.toHexString(child.hashCode()).toString() +
				"' est déjà enregistré (1)" );
				}	
				
				
				// gestion des changements de parents...
				
				// on controle que l'objet ne change pas de parent ...
				if ( child.getParentUID() != -1 )
				{	// on controle si le parent est le meme...
					// A different recorded parent resets the child's link to -1, so the step below
					// attaches it to the new parent.
					if ( child.getParentUID() != parent.getUID() )
					{	
						// il a changé il faut le détacher de
						// l'objet lui même... à faire dans IUIDObject
						// mais attention en cas de déplacemment il va nous 
						// échapper !!!!!!..
						
						System.out.println( "DefaultUIDManager.register_ : changement de parent " + child.getParentUID() + "->" + parent.getUID() );
						
						// il va falloir faire un 
						// unregister
						child.unregisteredChildren( child.getUID(), child );
						child.setParentUID(-1);
					}; 
				}; 
				
				
				// This covers both a fresh child and one detached just above.
				if ( child.getParentUID() == -1 )
				{	
					child.setParentUID( parent.getUID() );	
				}; 
				
				
	
				
				// The parent is notified only after the child's parentUID holds its uid.
				parent.registeredChildren( child );
				
			}
		}
		else
		{
			if ( child.getUID() == -1 )	 
			{	IObjectHandler h = child.makeUIDObjectHandler();
				h.setObject( child );
				
				result = createUID_( h );
				// The child's uid is set only after createUID_. Setting it first would make
				// checkHandleForUIDAssignment throw "l'objet à déjà un uid".
				child.setUID( result );		
			}
			else 
			{	System.out.println( "DefaultUIDManager.register_ : l'objet de type '" + 
			child.getClass().getName() + "@" + 
			Integer.toHexString(child.hashCode()).toString() +
			"' est déjà enregistré (2)" );
			}
		}
		
		return result;
	}
	
	
	
	/** 
	* Permet de créer un UID. 
	* @param object l'objet à lier avec un uid
	* @return le nouvel uid 
	* @see #register_
	* TODO : revoir cette méthode pour maintenir le notion
	*/
	public int createUID_( Object object )
	{	int result = addObj_( object );
	
		// on s'occupe des IObjectHandlerUID
		if ( object instanceof IObjectHandler )
		{	IObjectHandler h = (IObjectHandler) object;
			// registered is called after addObj_ has filled the slot and set the handler's uid.
			h.registered( result );		
		}; 			
		return result;
	}; 
	
	
		
	/**
	* Permet d'assigner un uid à un object et de mettre à jour l'handler associé
	* @param object l'objet à assigné à l'uid
	* @param uid l'uid à lié à l'objet donné.
	* TODO : revoir cette méthode pour maintenir le notion
	*/
	public void setUID_( Object object, int uid )
	{	Integer result = new Integer( uid );
			
		// This throws before any table is touched, so a rejected object leaves m_UID and m_FreeUID
		// unchanged.
		IObjectHandler h = checkHandleForUIDAssignment( object );
		
	
		// la case est alors réservée
		if ( m_FreeUID.getCount() == 0 )
		{	throw new RuntimeException( "DefaultUIDManager.setUID_ : normalement l'uid '" + 
		uid + "' doit être libre" );
		};
		
	
		// il faut retirer cette "case" dans m_FreeUID et réservé dans
		// pour l'object passé en paramètre dans m_UID
		
		m_UID.setItem( result, object );
		m_FreeUID.remove( result );
		
		
		// Only an IObjectHandler receives the uid; a plain object is just stored in the slot.
		if ( h !=null )
		{	((IObjectHandler) object).setUID( result );
		}
	}
	
	
	
	/**
	 * Méthode qui réalise la libération 
	 * ( on peut détruire l'objet ( remove(idx) ou l'oublier - remove(obj) )
	 * Cherche l'uid dans l'handler, sinon dans m_UID
	 * @param object l'objet dont on veut supprimer l'uid
	 */
	public void removeUID_( Object object )
	{	int idx = -1;
		
		// on s'occupe des IObjectHandlerUID
		if ( object instanceof IObjectHandler )
		{	IObjectHandler h = (IObjectHandler) object;
			// The uid recorded in the wrapped IUIDObject is preferred. Otherwise the position of
			// the object itself in m_UID is used.
			Object o = h.getObject();
			
			if ( o instanceof IUIDObject )
			{	idx = ((IUIDObject) o).getUID();
			} 		
		}; 
		
		if ( idx == -1 )
		{	idx = m_UID.indexOf( object );
		}; 
	
		// If neither lookup finds a uid, -1 reaches removeUID_(int), which then does nothing.
		removeUID_( idx );
	}
	
	
	
	/**
	 * libere l'uid et l'objet pointé (tout les listeners sont enlevés) 
	 * @param uid 
 	 * 
 	 * si uid est incorrect, impossible de virer l'objet
	 */
	public void removeUID_( int uid )
	{	// A uid that is already free is left alone, so it is never queued twice.
		if ( uid != -1 && !m_FreeUID.hasItem( new Integer( uid ) ) )
		{	
			// Notifications run before the slot is cleared, so parent and listeners can still
			// reach the handler. A RuntimeException from them is logged and the release continues
			// anyway.
			try
			{	fireReleaseUID_( uid );
			}
			catch(RuntimeException ex) 
			{	ex.printStackTrace();
				// String.valueOf turns a null message into "null". At most 50 characters are
				// printed: a 120-character message shows its first 50 followed by "...".
				String msg = String.valueOf( ex.getMessage() );
				System.out.println( "Attention : " + msg.subSequence( 0,Math.min( 50,msg.length() ) ) + "..." );
			}
			
			// The slot is set to null rather than removed, so every other uid keeps its position.
			m_UID.setItem( uid, null );
			Integer key = new Integer( uid );
			m_FreeUID.append( key );
		
			// The uid's listener list is dropped, so a reused uid starts with no listeners.
			m_UIDListeners.erase( key );
		}
	}
	
	
	
	/**
	* Cette méthode ajoute directement un object donné dans le gestionnaire d'uid
	* puis il crée s'il est un handlerUID positionne son uid.
	* <u>Note</u> : l'uid reservé ne doit pas déjà être réservé.
	* <u>Note</u> : l'objet ne doit pas être déjà relié à un uid ?????
	* @param l'objet que l'on souhaite ajouter dans le manager
	* @return le nouvel uid
	* @exception RuntimeException l'uid est déjà utilisée sinon le même objet est déjà présent
	* TODO : refaire cette méthode
	*/
	public int addObj_( Object object )
	{	Integer result = null;
	
		// This throws before a slot is taken if the handler or its wrapped object already has a
		// uid.
		IObjectHandler h = checkHandleForUIDAssignment( object );
		
		
		if ( m_FreeUID.getCount() != 0 )
		{	// il y a des emplacements libres
			// Free uids are reused oldest first: removeUID_ appends and this takes index 0. With a
			// free list [3, 7] the object gets 3 and the list becomes [7].
			result = (Integer) m_FreeUID.getItem( 0 );
			m_UID.setItem( result, object );
			m_FreeUID.remove( 0 );
		}
		else
		{	// il faut augmenter la table
			// A new uid equals the slot count before the append: with 5 slots the new uid is 5.
			result = new Integer( m_UID.getCount() );
			m_UID.append( object ); 		
		}
		
		if ( h !=null )
		{	((IObjectHandler) object).setUID( result );
		}		
		
		return result.intValue();
	}


	/** 
	* Fonction qui gère que la double utilisation d'un objet. Il y a possibilité
	* que l'object implemente <i>IObjectHandler</i>
	* */
	private IObjectHandler checkHandleForUIDAssignment( Object object )
	throws RuntimeException
	{	IObjectHandler h = null;
	
		if ( object instanceof IObjectHandler )
		{	h = (IObjectHandler) object;
		
			Object o = h.getObject();
			
			if ( o instanceof IUIDObject )
			{	IUIDObject uidObject = (IUIDObject) o;
				// A wrapped IUIDObject must still hold -1 to be registered.
				if ( uidObject.getUID() != -1 )
				{	throw new RuntimeException( "DefaultUIDManager.addObj_ : l'objet à déjà un uid" );
				};
			};
		
			int handlerUID = -1;
			try 
			{	Integer uid = h.getUID();
			
				handlerUID = uid.intValue();
			}
			catch ( Exception e )
			{
			};
			
			if ( handlerUID != -1 )
			{	throw new RuntimeException( "DefaultUIDManager.addObj_ : l'handler à déjà un uid" );
			};
		};
		
		return h;
	};
	
	
	
	/**
	 * TODO : utiliser findObj_( uid,"Type", Class ) !!!!
	 * 
	 * @param obj
	 * @return si il est relié à un uid
	 */
	public boolean hasUID_( Object obj )
	{	
		// Only the stored entries are searched; unlike getUID_, the object wrapped inside a
		// handler is not looked at.
		return m_UID.indexOf( obj ) != -1;
	};
	
	
	
	/**
	 * Permet d'accéder à un objet en fonction de son uid.
	 * @param idx l'uid de l'objet
	 * si null level une exception
	 */
	public Object getObject_( int idx )
	{	final boolean check = true;
		return getObject_( idx, check );
	}
	
	
	
	/**
	* Permet d'accéder à un objet en fonction de son uid. Certains objets
	* peuvent être null ( ceux qui n'ont pas encore d'uid comme BitmapPATC par
	* exemple ). On utilise le flag check à false pour assurer un "check" de toute l'appli.
	* @param idx l'uid de l'objet
	* @param check un boolean qui vaut vrai si l'on veut tester le type
	* si null level une exception.
	*/
	public Object getObject_( int idx, boolean check )
	{	Object result = null;
	
		// An out-of-range idx always throws. A null slot throws only when check is true, and that
		// message includes the whole table dump from toString.
		if ( ( idx >= 0 )&&( idx < m_UID.getCount() ) )
		{	result = m_UID.getItem( idx );
		
			if ( ( check )&&( result == null ) )
			{	throw new InvalidUIDException( idx,
				"handle '" + idx + "' invalide (null)\n" + 
				this.toString() ); 
			};
		}
		else
		{	throw new InvalidUIDException( 	idx,
			"handle '" + idx + "' invalide" );
		};
	
		return result;
	}
	
	
	/**
	 * @return le nombre d'uid/IObjectHandlerUID dans la hiérarchie
	 */
	public int getUIDCount()
	{	return m_UID.getCount();
	}
	
	
	
	/**
	* @return l'ensemble des <i>IObjectHandlerUID</i> 
	*/
	public Array getHandlers()
	{	return m_UID;
	}

	
	/**
	 * Permet de trouver les propriétés spécifiques, il est possible de passer le uid 
	 * de l'élément parent. Si l'uid est null alors l'objet situé à la
	 * racine est choisi. Pour l'objet donné, ses fils directs sont cherché. Il 
	 * faut pour cela que l'objet et ses enfants soient des implémentations de <i>IObjectHandler</i>.
	 * * 
	 * Par exemple : gérer ô merveille <code> TypeProperty </code> à la place de
	 * <code> Properties </code>
	 * <br>
	 * @param uid
	 * @param propName
	 * @param propValue
	 * @return l'ensemble des objet qui correspondent ( qui ont cette ( _name++ ) propriété )
	 * @todo aujourd'hui la valeur du nom est inconnue, il faudrait la réccupérer en fonction
	 * du fils.
	 */
	public Array findObj_( int uid, String propName, Object propValue )
	{	Array result = null;
		
		// An invalid or empty uid throws. A non-handler entry gives an empty Array, never null.
		Object o = getObject_( uid );
		
		if ( o instanceof IObjectHandler)
		{	result = ( (IObjectHandler) o ).findObj( this, propName, propValue);
		}
		else
		{	result = new Array(); 
		}
		
		return result;
	}
	
	
	
	/**
	* @param uid l'uid de l'objet à tester, si null alors la hiérarchie entière est 
	* prise en compte.
	* @return un tableau  de tous les enfant de <code>uid</code> se tableau contient que
	* des <i>IObjectHandlerUID</i>.
	* @todo Gerer les exceptions de la récursivité... 
	*/
	public Array findObj_( int uid )
	{	Array result = new Array();
	
		ArrayList children = new ArrayList();
		
		// getHandler_ casts, so a non-handler entry throws ClassCastException. The ArrayList is
		// then copied in order into an Array.
		getHandler_( uid ).getAllChildren( this, true, children );
		int count = children.size();
		result.reserve( children.size() );
		for( int i=0;i<count;i++ )
		{	result.append( children.get(i) );
		}
		
		return result;
	}
	
	
	
	/**
	 * Permet de trouver les propriétés spécifiques, il est possible de passer le uid 
	 * de l'élément parent. Si l'uid est null alors l'objet situé à la
	 * racine est choisi. Pour l'objet donné, ses fils directs sont cherchés. Il 
	 * faut pour cela que l'objet et ses enfants soient des implémentations de <i>IObjectHandler</i>.
	 * 
	 * On peut se restreindre à la liste des enfants, ou à toute la hierarchie.
	 * Il peut être encore utile de ne pas se restreindre au type de l'objet. La ou différence
	 * ressemble à une requète SQL, les paires ( propertyName, propertyValue ) sont envoyées en double occurrence
	 * à savoir dans un <i>Array[]</i>. 
	 * Par exemple : <code>findObj_( uid, "Item", <i>IItem</i>.s_TYPE )</code>
	 * cela revient à une recherche sur tout les <b>IItem</b> ... chouette n'est-ce pas
	 * <br>
	 * @param uid
	 * @param flat applatir la hierarchie
	 * @param Array[] ( propertyName0,propertyValue0, ..., propertyNamen,propertyValuen )
	 * @return l'ensemble des objet qui correspondent ( qui ont cette ( _name++ ) propriété )
	 * @TODO aujourd'hui la valeur du nom est inconnue, il faudrait la réccupérer en fonction
	 * du fils.
	 */
	public Array findObj_( int uid, boolean flat, Array tab )
	{	Array result = null;
	
		int i = 0;
		int count = tab.getCount();
		// tab holds alternating name and value items, so its count must be even. 4 items are 2
		// pairs; 3 items throw before any lookup.
		if ( count % 2 != 0 )
		{	throw new RuntimeException( "uicontrol : le nombre d'aguments doit être un multiple de 2" );	}
	
		Object o = getObject_( uid );
		
		if ( o instanceof IObjectHandler)
		{	result = ( (IObjectHandler) o ).findObj( this, flat, tab );
		}
		else
		{	result = new Array(); 
		}
		
		return result;
	}
	
	
	
	/**
	 * Méthode spécifique, permet de connaître le uid du parent validant la propriété
	 * ( si l'uid ne possède pas cette propriété, on va voir "più in alto" ).
	 * @param uid
	 * @param propName
	 * @param propValue
	 * @return l'uid du parent validant la propriété
	 */
	public int findParentUID_( int uid, String propName, Object propValue )
	{	return getHandler_( uid ).findParentUID( propName, propValue );
	}
	

	/**
	* Permet d'accéder à un de ses gestionnaires passé en paramètre
	* @param uid un uid valide donne un handler sinon une exception.
	* @return un handler si il existe sinon une exception
	*/
	public IObjectHandler getHandler_( int uid )
	{	return (IObjectHandler) getObject_ ( uid );
	}
	
	
	
	// ____________________________________________________________________
	//						Property
	// ____________________________________________________________________
	
	/**
	 * Attribue une valeur à une propriétée d'un objet donné.
	 * @param uid un uid valide donne un handler sinon une exception
	 * @param propName un nom de propriété
	 * @param propValue la valeur de la propriété si le type correspond
	 * sinon une exception.
	 */
	public void set_( int uid, String propName, Object propValue )
	{	getHandler_( uid ).setHandlerProperty( propName, propValue );
	
		// listeners
		firePropertyChange_( uid, propName, propValue );
	}
	
	
	
	/**
	 * Cette méthode permet lors du chargement de placer des propriétés dans un objet.
	 * Il ne faut pas s'en servir pour changer des propriétés car le risque que les notions
	 * soient balayées : les propriétés deviennent pure.
	 * @param uid
	 * @param props un dictionnaire de proriétés, elle doivent correspondre à celles de
	 * l'objet cible, sinon une exception
	 * @see #set_( int, String, Object )
	 */
	public void set_( int uid, Repository props )
	{	getHandler_( uid ).setHandlerProperties( props );
		
		//listeners
		IIndexedIterator iter = (IIndexedIterator) props.getItems();
		
		iter.start();
		while( !iter.exhausted() )
		{	
			// Listeners are fired only after all properties are set, with each key's toString used
			// as the property name.
			firePropertyChange_( uid, iter.getIndex().toString(), iter.getItem() ); 
			iter.next();
		}
	}
	
	
	
	/**
	 * Cette méthode permet lors du chargement de placer des propriétés dans un objet.
	 * Il ne faut pas s'en servir pour changer des propriétés car le risque que les notions
	 * soient balayées : les propriétés deviennent pure.
	 * @param uid
	 * @param props un dictionnaire de proriétés, elle doivent correspondre à celles de
	 * l'objet cible, sinon une exception
	 * @see #set_( int, String, Object )
	 */
	public void set_( int uid, Array props )
	{	getHandler_( uid ).setHandlerProperties( props );
	
		// listeners
		int i= 0; 
		int count = props.getCount();
		
		String name; Object value;
		
		// Steps by 2 over alternating name and value items: [a, 1, b, 2] fires two events, (a, 1)
		// and (b, 2).
		for( i=0;i<count;i=i+2 )
		{	name = props.get( i ).toString();
			value = props.get( i + 1 ); 
			
			firePropertyChange_( uid, name, value  );
		}
	}
	
	
	
	/**
	* Une simple relecture des propriétés.
	* @param un uid valide donne un handler sinon une exception
	* @param propName une propriété gérénique 
	* @return la valeur associée à la propriété donnée
	*/
	public Object get_( int uid, String propName )
	{	return getHandler_( uid ).getHandlerProperty( propName );
	}
	
	
	/**
	* Renvoie une copie dans un répository des propriétés associées
	* au uid donné. Sans propriétés, un object standard est considéré.
	* @param un uid valide donne un handler sinon une exception
	* @return une copie des propriétées
	* @see DefaultUIDManager#set_( int, String, Object )
	*/
	public Repository getAll_( int uid )
	{	return getHandler_( uid ).getHandlerProperties();
	}
	
		
	
	/**
	 * Méthode purement informative
	 * @return l'aide sur la fonction uid.
	 */
	public String getHelp_( int uid )
	{	return getHandler_( uid ).getHandlerHelp();
	}
	
	
	
	// ____________________________________________________________________
	//						Stuff With Listener
	// ____________________________________________________________________
	
	/**
	 * Permet d'ajouter un écoutant sur un uid.
	 * @param listener un écoutant à relié à un UID
	 * @see #removeUIDListener_( IUIDListener )
	 * @todo Attention à la sécurité pour l'insertion !!!
	 */
	public void addUIDListener_( int uid, IUIDListener listener )
	{	if (uid == -1)
		{	throw new RuntimeException( "DefaultUIDManager.addUIDListener_ : UID invalide" ); 
		}
		
		// Only -1 is rejected; the uid is not checked against m_UID. The list for a uid is created
		// on its first listener.
		Integer UID = new Integer( uid );
		Object o = m_UIDListeners.getItem( UID );
		
		if ( o == null )
		{	o = new Array();
			m_UIDListeners.insert( UID, o );
		}
		Array tab = (Array) o;
		tab.append( listener );	
	}	
	
	
	/**
	 * Permet d'enlever un écoutant sur un uid
	 * <p><b>Important :</b></p>
	 * <p>
	 * Il ne faut pas oublier d'enlever les listeners puis l'objet
	 * sinon les uid peuvent être démesurés. Les uid sont libérés et peuvent
	 * servir à autre chose...
	 * </p>
	 * @param listener
	 * @see #addUIDListener_
	 */
	public void removeUIDListener_( IUIDListener listener )
	{	Integer UID = new Integer( listener.getUID() );
		
		// The list is found through the listener's own getUID, so the listener must report the uid
		// it was added under.
		Object o = m_UIDListeners.getItem( UID );

		if ( o != null )
		{	Array tab = (Array) o;
			tab.removeItem( listener );
		}
		else
		{	throw new RuntimeException( "DefaultUIDManager.removeUIDListener_ : le listener n'est pas présent" );
		}
	}
	
	
	/**
	 * Permet d'enlever un écoutant sur un uid.
	 * @param listener
	 * @param uid
	 * @see #addUIDListener_
	 */
	public void removeUIDListener_( int uid, IUIDListener listener )
	{	if (uid == -1)
		{	throw new RuntimeException( "DefaultUIDManager.removeUIDListener_ : UID invalide" ); 
		}
		
		Integer UID = new Integer( uid );
		
		Object o = m_UIDListeners.getItem( UID );
		// This throws only when the uid has no list at all, either never given a listener or
		// dropped by removeUID_.
		if ( o != null )
		{	Array tab = (Array) o;
			tab.removeItem( listener );
		}
		else
		{	throw new RuntimeException( "DefaultUIDManager.removeUIDListener_ : le listener n'est pas présent" );
		}
	}
	
	
	/**
	* Cette méthode notifie une changement de propriété à tout le monde
	* possédant le <i>uid</i>. Elle se charge d'enregistrer les listeners sur ce
	* uid et de leurs passé direct l'evenement du changement de propriété.
	* @param uid l'uid concerné par le 
	* @param propertyName le nom de la propriété qui a changé
	* @param propertyValue l'ancienne valeur de la propriété
	* @see #addUIDListener_( int, IUIDListener )
	* @see #removeUIDListener_( int, IUIDListener )
	*/
	public void firePropertyChange_( int uid, String propertyName, Object propertyValue )
	{	Integer UID = new Integer( uid );
		
		Object o = m_UIDListeners.getItem( UID );
		if ( o != null )
		{	Array tab = (Array) o;
			int count = tab.getCount();
			
			// Listeners are called in the order they were added.
			for( int i=0;i<count;i++ )
			{	
				o = tab.getItem( i );
				( (IUIDListener) o).onPropertyChange( uid , propertyName, propertyValue );
			}
		}
	}
	
	
	/**
	* Cette méthode protégée ou reservée à l'api s'occupe de faire 
	* les travaux pour que l'uid puisse être libéré en toute sécurité. Ainsi
	* le parent de l'objet doit gérer les enfants ! Tout les objets  
	* sont donc prevenus de cette liberation à la fois comme parent pour la 
	* gestion des enfants mais aussi comme objet unique liberé.
	* @param uid l'uid de l'objet lié
	* @see IUIDObject#unregisteredChildren(int, IUIDObject)
	* @see #removeUIDListener_(IUIDListener)
	*/
	public void fireReleaseUID_( int uid)
	{	
		// si l'objet est un IUIDObjectHandler on forcera la destruction de
		// ses enfants, il gerera les siens propres...
		IObjectHandler h = getHandler_(uid);
		// getHandler_ throws for a freed or out-of-range uid. removeUID_(int) catches this.
		Object o = h.getObject();


		// si il n'y pas d'objet, le mieux est de couper "net" !
		IUIDObject child = null;
		if (o instanceof IUIDObject)
		{	child = (IUIDObject) o;
		
			int parentUID = child.getParentUID(); 
			// The parent is detached first, listeners are told next, and the child's uid is reset
			// last, so both still see the old uid.
			if ( ( parentUID != -1 )&&( getObject_( parentUID, false ) != null ) )
			{	IObjectHandler parentHandler = getHandler_(parentUID);

				// A parent whose slot has already been freed is skipped.
				Object parent = parentHandler.getObject(); 			
				if (parent instanceof IUIDObject)
				{	
					// on peut se desafilier !
					// dans tout les cas soit l'handler a un object, 
					// ou pas d'object, le mieux est de couper proprement
					( (IUIDObject) parent).unregisteredChildren( uid, child );
				
				}
			}
		}
		
		// Partie listeners...
		Integer UID = new Integer( uid );
		
		o = m_UIDListeners.getItem( UID );
		if ( o != null )
		{	Array tab = (Array) o;
			int count = tab.getCount();
			
			for( int i=0;i<count;i++ )
			{	o = tab.getItem( i );
				( (IUIDListener) o).onReleaseUID( uid );
			}
		}
		
		
		// on remet child à l'etat neutre
		if (child != null)
		{	child.setUID(-1);
		}
		
	}
	
	



	
	
	/**
	 * Une vue sur la hiérarchie des uid et des objets.
	 */
	public String toString()
	{	StringBuffer result = new StringBuffer();
		int i=0;
		int count = m_UID.getCount();
		
		for( i=0;i<count;i++ )
		{	result.append( i );
			result.append( "-" );
			
			// Freed slots print "null". Handlers print their Type property, and any failure prints
			// "type non défini".
			if ( m_UID.getItem(i) == null )
			{	result.append( "null" );
			}
			else
			{	try 
				{	Object o = m_UID.getItem(i); 
					if ( o instanceof IObjectHandler )
					{	result.append( ( (IObjectHandler) o ).getHandlerProperty( UIDConstants.s_TYPE_PROP ) );
					}
					else
					{	result.append( o.toString() );
					}
				}
				catch (Exception ex) 
				{	result.append( "type non défini" );
				}
			}
			// There is no newline after the last slot, and the free-list dump follows.
			if ( i != count-1)	result.append( "\n" );
		}
		
		result.append( "\n\n'uid' libre : \n" + m_FreeUID.toString() );
		
		return result.toString();
	}
	


	
	
	
	// ====================================================================
	//						Attribut
	// ====================================================================
	
	
	/**
	* Tableau des HandlerUID.
	*/
	private Array m_UID = new Array();							// Membre private utilisé 

	
	/**
	* Tableau des emplacements libres dans m_UID
	*/
	private Array m_FreeUID = new Array();						// Membre private utilisé
	
	
	
	/**
	* Listeners sur les uid
	*/
	private Repository m_UIDListeners = new Repository();		//	Membre Private Utilis
	
	
	
}
