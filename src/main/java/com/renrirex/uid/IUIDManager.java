package com.renrirex.uid;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.uid.handler.IObjectHandler;

/**
* Cette classe a plusieurs responsabilités :
* <ul>
* <li>Gère l'ensemble des UID</li>
* <li>Gère les libérations d'UID et leurs réutilisations</li>
* <li>Gère les réservations d'UID</li>
* </ul>
* <p></p>
* En plus le manager permet de gérer des objets via les UID 
* puis via un gestionnaire <i>IObjectHandler</i> l'objet peut gérer ses propriétés.
* Ces propriétés sont deux types d'etat :
* <p>
* Un objet peut être suivie à l'aide des UID, il suffit d'implementer la méthode
* <code>IObjectHandler makeUIDObjectHandler();</code> de <i>IUIDObject</i>.	
* Par défaut d'autres implantations sont présentes <i>DefaultObjectHandlerUID</i> ou <i>AbstractObjectHandlerUID</i>
* </p>
* <p> 
* Le package <i>uid.handler</i> fournit des <i>IObjectHandlerUID'</i>. Il suffit de les créer et de les utiliser
* pour gérer les <i>Uid</i>.
* </p>
* <p><b>TODO</b>
* <ul>
* <li>- Voir la gestion de la création des UID ask... à supprimer ?</li>
* <li>- Gestion des listeners ok mais DefaultListener à faire</li>
* <li>- Carracteristiques :
* <li> - Gérer la classification dynamique en fonction des uid, en fait 
* gérer l'ordre pour les récupérer dans une liste triée.
* <ul>
* <li>-	Temporaire/permanent</li>
* <li>-	Compile/decompile</li>
* <li>-	Numérisation/sauvegarde</li>
* <li>-	Conversion d'une version d'un fichier à l'autre (versionnalisation des
* fichiers)</li>
* </ul>
* </li>
* </ul>
* </p>
*/
public interface IUIDManager 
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
	//						METHODES PUBLIQUES DE L'INTERFACE
	// ====================================================================
	
	

	
   /**
	 * Cette méthode permet de savoir si l'uid de l'objet passe en parametres est present.
	 * Si un object IObjectHandler est present dans la hiérarchie,
	 * leur object sera testé plutot que l'handler lui même. Il y a deux tests :
	 * si l'object présent est le même que celui passé en paramètre ou si l'object
	 * de l'handler est égal à celui passé en paramètre.
	 * 
	 * @param object l'objet à savoir si il est relié à un uid
	 * @return l'uid de l'objet passé en paramètre sinon -1
	 */
	public int getUID_ ( Object object );
	
	
   /** 
	* Permet de créer un UID (val. interne) se connecter à un objet. Il 
	* est lié à un <i>IObjectHandlerUSID</i> par défaut.
	* * 
	* @see #register_
	*/
	public int createUID_( Object object );
	

	/**
	* Permet d'assigner un uid à un object et de mettre à jour l'handler associé
	* @param object l'objet à assigner à l'uid
	* @param uid l'uid à lié à l'objet donné.
	 * L'uid passé en parmètre doit etre libre, 
	 * l'objet donné est ajouté et non substitué. 
	 * <u>Note</u> : ne dev pas etre déjà dans la liste
	 * @exception RuntimeException l'uid est déjà utilisée sinon le même objet est déjà présent
	 */
	public void setUID_( Object object, int uid );

	
	/**
	 * Méthode qui réalise la libération 
	 * ( on peut détruire l'objet ( remove(idx) ou l'oublier - remove(obj) )
	 * Cherche l'uid dans l'handler, sinon dans m_UID
	 * @param object l'objet dont on veut supprimer l'uid
	 */
	public void removeUID_( Object object );
	
	
	/**
	 * libere l'uid et l'objet pointé (tout les listeners sont enlevés) 
	 * @param uid 
 	 * 
 	 * si uid est incorrect, impossible de virer l'objet
	 */
	public void removeUID_( int uid );		
	
	
	/**
	* Cette méthode ajoute directement un object donné dans le gestionnaire d'uid
	* puis il crée s'il est un handlerUID positionne son uid.
	*/
	public int addObj_(Object object);


	/**
	 * TODO : utiliser findObj_( uid,"Type", Class ) !!!!
	 * 
	 * @param obj
	 * @return si il est relié à un uid
	 */
	public boolean hasUID_(Object obj);
	
	
	/**
	* Permet d'accéder à un objet en fonction de son uid.
	* @param idx l'uid de l'objet
	* si null target une exception
	*/
	public Object getObject_(int idx);
	
	
	/**
	* Permet d'accéder à un de ses gestionnaires passé en paramètre
	* @param uid un uid valide donne un handler sinon une exception.
	* @return un handler si il existe sinon une exception
	*/
	public IObjectHandler getHandler_( int uid );
	
	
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
	 * @TODO aujourd'hui la valeur du nom est inconnue, il faudrait la réccupérer en fonction
	 * du fils.
	 */
	public Array findObj_( int uid, String propName, Object propValue );
	
	
	/**
	* @param uid l'uid de l'objet à tester, si null alors la hiérarchie entière est 
	* prise en compte.
	* @return un tableau  de tous les enfant de <code>uid</code> se tableau contient que
	* des <i>IObjectHandler'</i>.
	* @TODO gerer les exceptions de la récursivité... 
	*/
	public Array findObj_( int uid );
	
	
	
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
	 * @param Array[] ( propertyName0,propertyValue0, ..., propertyNamen, propertyValuen )
	 * @return l'ensemble des objet qui correspondent ( qui ont cette ( _name++ ) propriété )
	 * @todo aujourd'hui la valeur du nom est inconnue, il faudrait la réccupérer en fonction
	 * du fils.
	 */
	public Array findObj_( int uid, boolean flat, Array tab );
	
	
	/**
	 * Méthode spécifique, permet de connaître le uid du parent validant la propriété
	 * ( si l'uid ne possède pas cette propriété, on va voir "più in alto" ).
	 * @param uid
	 * @param propName
	 * @param propValue
	 * @return l'uid du parent validant la propriété
	 */
	public int findParentUID_( int uid, String propName, Object propValue );
	
	
	
	// ____________________________________________________________________
	//						Property
	// ____________________________________________________________________
	
	/**
	 * Attribue une valeur à une propriétée d'un objet donné.
	 * @param uid un uid valide donne un handler sinon une exception.
	 * @param propName un nom de propriété
	 * @param propValue la valeur de la propriété si le type correspond
	 * sinon une exception.
	 */
	public void set_(int uid, String propName, Object propValue );
	
	
	/**
	* Une simple relecture des propriétés.
	* @param un uid valide donne un handler sinon une exception.
	* @param propName une propriété gérénique 
	* @return la valeur associée à la propriété donnée
	*/
	public Object get_(int uid, String propName);
	
	
	/**
	* Renvoie une copie dans un répository des propriétés associées
	* au uid donné. Sans propriétés, un object standard est considéré.
	* @param un uid valide donne un handler sinon une exception.
	* @return une copie des propriétées
	* @see DefaultUIDManager#set_( int, String, Object )
	*/
	public Repository getAll_(int uid);
	
	
	/**
	 * Cette méthode permet lors du chargement de placer des propriétés dans un objet.
	 * Il ne faut pas s'en servir pour changer des propriétés car le risque que les notions
	 * soient balayées : les propriétés deviennent pure.
	 * @param uid
	 * @param props un dictionnaire de proriétés, elle doivent correspondre à celles de
	 * l'objet cible, sinon une exception
	 * @see #set_( int, String, Object )
	 */
	public void set_( int uid, Repository props );
	
	
	/**
	 * Cette méthode permet lors du chargement de placer des propriétés dans un objet.
	 * Il ne faut pas s'en servir pour changer des propriétés car le risque que les notions
	 * soient balayées : les propriétés deviennent pure.
	 * @param uid
	 * @param props un dictionnaire de proriétés, elle doivent correspondre à celles de
	 * l'objet cible, sinon une exception
	 * @see #set_( int, String, Object )
	 */
	public void set_( int uid, Array props );
	
	
	/**
	 * Méthode purement informative
	 * @return l'aide sur la fonction uid.
	 */
	public String getHelp_(int uid);
		
		
		
	// ____________________________________________________________________
	//						Stuff With Listener
	// ____________________________________________________________________
	
	/**
	 * Permet d'ajouter un écoutant sur un uid.
	 * @param listener
	 * @see #removeUIDListener_( IUIDListener )
	 * @todo Attention à la sécurité pour l'insertion !!!
	 */
	public void addUIDListener_(int uid, IUIDListener listener ); 
	
	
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
	public void removeUIDListener_( IUIDListener listener );
	
	
	/**
	 * Permet d'enlever un écoutant sur un uid.
	 * @param listener
	 * @param uid
	 * @see #addUIDListener_
	 */
	public void removeUIDListener_( int uid, IUIDListener listener );
	

	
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
	public void firePropertyChange_( int uid, String propertyName, Object propertyValue );
	
	
	
	/**
	* Cette méthode protégée ou reservée à l'api s'occupe de faire les 
	* travaux pour que l'uid puisse être libéré en toute sécurité. Ainsi
	* le parent de l'objet doit gérer les enfants ! Tout les objets  
	* sont donc prevenus de cette liberation à la fois comme parent pour la 
	* gestion des enfants mais aussi comme objet unique liberé.
	* @param uid l'uid à changé
	* @see IUIDObject#unregisteredChildren(int, IUIDObject)
	* @see #removeUIDListener_(IUIDListener)
	*/
	public void fireReleaseUID_( int uid);	
		
	
	// ____________________________________________________________________
	//										OLD TODO IN UPDATE 
	// ____________________________________________________________________


	
   /**
	* @param parent le parent ou null
	* @param child l'enfant à lier au parent, si null, il est lié 
	* à l'uid tout simplement par un nouvel <i>IObjectHandlerUID</i> . 
	* * 
	* Cette méthode permet de réserver un uid, elle opère en deux temps,
	* les IUIDObject doivent donner toutes les informations nécessaire. 
	* La manière de l'enregistrer dépend des params (voir <b>TODO</b>)
	* @return le nouvel uid
	*/
	public int register_( IUIDObject parent, IUIDObject child );
	
	
	
	// TODO rajouter une méthode unregisterUID ?	

}
