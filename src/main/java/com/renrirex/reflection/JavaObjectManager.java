package com.renrirex.reflection;

import com.renrirex.core.interfaces.IArray2;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.Array2;
import com.renrirex.dcp.collections.Repository;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Objet gérant les appels sur des objets distants.
 * Permet notamment d'appeler des méthodes d'objets distants.
 */
public class JavaObjectManager {

		/**
		 * Définit le JavaObjectManager de référence.
		 * @param instance Le JavaObjectManager de référence.
		 */
		public static void setInstance(JavaObjectManager instance) {
				s_Instance = instance;
			}

		/**
		 * Obtient le JavaObjectManager de référence.
		 * @return Le JavaObjectManager de référence.
		 */
		public static JavaObjectManager getInstance() {
				return s_Instance;
			}

		/**
		 * Constructeur par défaut.
		 */
		public JavaObjectManager() {
				setConverter(makeConverter());
			}

		/**
		 * Fabrique un objet spécifié par une classe puis le mémorise sous un nouvel <TT>UID</TT>.
		 * @param className La classe concernée.
		 * @return L'<TT>UID</TT> attribué à l'objet créé.
		 * @throws ReflectionException
		 */
		public int makeObject(String className) throws ReflectionException {

				// obtenir un nouvel UID

				Integer uid = makeUID();

				// créer l'objet

				Object object = createObject(className);

				// mémoriser l'objet sous cet UID

				addObject(uid, object);

				// renvoyer l'UID

				return uid.intValue();
			}

		/**
		 * Fabrique un objet spécifié par une classe et des paramètres de construction,
		 * puis le mémorise sous un nouvel <TT>UID</TT>.
		 * @param className La classe concernée.
		 * @param args La liste des paramètres de construction.
		 * @return L'<TT>UID</TT> attribué à l'objet créé.
		 * @throws ReflectionException
		 */
		public int makeObject(String className, Array args) throws ReflectionException {

				// obtenir un nouvel UID

				Integer uid = makeUID();

				// créer l'objet avec les paramètres demandés

				Object object = createObject(className, args);

				// mémoriser l'objet sous cet UID

				addObject(uid, object);

				// renvoyer l'UID

				return uid.intValue();
			}

		/**
		 * Crée l'objet correspondant à une classe spécifique.
		 * @param className La classe concernée par la création.
		 * @return L'objet créé.
		 * @throws ReflectionException
		 * <PRE>
		 * L'objet créé répond à la signature suivante :
		 *
		 *    public &lt;className&gt;() {
		 *    }
		 * </PRE>
		 */
		public Object createObject(String className) throws ReflectionException {

				// créer un objet d'une classe supposée donnée

        Class classDefinition = null;
        Object object = null;

				try {

            // obtenir une définition de classe

            classDefinition = Class.forName(className);

            // créer une instance

            object = classDefinition.newInstance();

          } catch (InstantiationException ie) {
            // !!! traiter l'exception
            System.out.println(ie);
          } catch (IllegalAccessException iae) {
            // !!! traiter l'exception
            System.out.println(iae);
          } catch (ClassNotFoundException cnfe) {
            // !!! traiter l'exception
            System.out.println(cnfe);
          }

				if (object == null)
					throw new ReflectionException("L'objet \"" + className + "\" ne peut être créé");

				return object;
			}

		/**
		 * Crée l'objet correspondant à une classe spécifique et à des paramètres de construction.
		 * @param className La classe concernée par la création.
		 * @param args La liste des paramètres de construction.
		 * @return L'objet créé.
		 * @throws ReflectionException
		 * <PRE>
		 * L'objet créé répond à la signature suivante :
		 *
		 *    public &lt;className&gt;(&lt;args&gt;) {
		 *    }
		 * </PRE>
		 */
		public Object createObject(String className, Array args) throws ReflectionException {

				int count = 0;
				Object result = null;
				if (args != null)
					count = args.getCount();

				if (count == 0) {

						// il ne s'agit pas d'un constructeur spécifique

						result = createObject(className);
					}
				else {

						// il s'agit d'un constructeur spécifique

				  	int i = 0;
						Class[] argsClass = new Class[count];
						Object[] argsTab = new Object[count];
						for (i = 0; i < count; i++) {
								argsClass[i] = getObjectClass(args.getItem(i));
								argsTab[i] = getObjectTarget(args.getItem(i));
							}

						// créer un objet d'une classe supposée donnée

            Class classDefinition = null;

						try {

								// obtenir une définition de classe

								classDefinition = Class.forName(className);

								// avec des paramètres donnés, obtenir la définition d'un constructeur

								Constructor constructor = classDefinition.getConstructor(argsClass);

                // créer une instance

                result = constructor.newInstance(argsTab);

				    	} catch (InstantiationException ie) {
                // !!! traiter l'exception
                System.out.println(ie);
              } catch (IllegalAccessException iae) {
                // !!! traiter l'exception
                System.out.println(iae);
              } catch (ClassNotFoundException cnfe) {
                // !!! traiter l'exception
                System.out.println(cnfe);
              } catch (NoSuchMethodException nsme) {
                // !!! traiter l'exception
                System.out.println(nsme);
              } catch (InvocationTargetException ite) {
								throw new ReflectionException(ite.getTargetException().getMessage(), ite.getTargetException());
              }

		    		if (result == null)
			    			throw new ReflectionException("L'objet \"" + className + "\" ne peut être créé");
					}

				// renvoyer l'objet

				return result;
			}

		/**
		 * Crée un <TT>UID</TT> correspondant à un objet spécifique.
		 * @param o L'objet concerné par l'<TT>UID</TT>.
		 * @return L'<TT>UID</TT> attribué à l'objet o.
		 * <PRE>
		 * Cette méthode est utilisée dans le cas d'un appel à une
		 * méthode dont la valeur de retour est identifiable.
		 * >>>Voir la méthode getObject.
		 * </PRE>
		 */
		public UID createUID(Object o) {

				// obtenir un nouvel UID

				Integer uid = makeUID();

				// créer l'UID

				UID result = new UID(uid);

				// mémoriser l'objet sous cet UID

				addObject(uid, o);

				// renvoyer l'UID

				return result;
			}

		/**
		 * Appelle une méthode d'un objet spécifié par un <TT>UID</TT>, avec des paramètres donnés.
		 * @param UID L'<TT>UID</TT> concernant l'objet.
		 * @param methodName Le nom de la méthode concernée.
		 * @param args La liste de paramètres concernant la méthode.
		 * @return La valeur de retour de la méthode.
		 * <PRE>
		 * call agit d'une manière similaire à getObject.
		 * Cependant, si la méthode ne renvoie rien,
		 * un NilReference est renvoyé.
		 * L'objet converter est appliqué.
		 * L'argument est mis à null sur l'IHM : tout doit être spécifié.
		 * </PRE>
		 */
		public Object call(int UID, String methodName, Array args) throws ReflectionException {

				// appeler la méthode de l'objet

				Object result = callMethod(UID, methodName, args);

				// convertir le résultat

				result = getConverter().convert(result, "jcall");

				// renvoyer le résultat

				return result;
			}

		/**
		 * Appelle une méthode d'un objet spécifié par un <TT>UID</TT>, avec des paramètres donnés, puis renvoie l'<TT>UID</TT> de l'objet résultat.
		 * @param UID1 L'<TT>UID</TT> concernant l'objet.
		 * @param methodName Le nom de la méthode concernée.
		 * @param args La liste de paramètres concernant la méthode.
		 * @return L'<TT>UID</TT> concernant l'objet retourné par la méthode.
		 * <PRE>
		 * getObject peut renvoyer un UID valide seulement si la méthode renvoie un objet.
		 * L'objet concerné doit avoir été précédemment mémorisé.
		 * getObject agit d'une manière similaire à call.
		 * Cependant, si la méthode ne renvoie rien,
		 * un NilReference est renvoyé.
		 * L'objet converter n'est pas appliqué.
		 * L'argument est mis à null sur l'IHM : tout doit être spécifié.
		 * >>>Voir la méthode createUID.
		 * </PRE>
		 */
		public Object getObject(int UID1, String methodName, Array args) throws ReflectionException {

				// appeler la méthode de l'objet

				Object result = callMethod(UID1, methodName, args);

				// effectuer le traitement résultat

				if (result != null) {

						// obtenir un nouvel UID

						Integer uid = makeUID();

						// créer l'UID

						UID oUID = new UID(uid);

						// mémoriser l'objet sous cet UID

						addObject(uid, result);

						// renvoyer l'UID

						result = oUID;
					}

				return result;
			}

		/**
		 * Appelle une méthode non associée à un objet donné, avec des paramètres donnés, puis renvoie l'<TT>UID</TT> de l'objet résultat.
		 * @param methodName Le nom de la méthode concernée.
		 * @param args La liste de paramètres concernant la méthode.
		 * @return L'<TT>UID</TT> concernant l'objet retourné par la méthode.
		 * <PRE>
		 * getObject peut renvoyer un UID valide seulement si la méthode renvoie un objet.
		 * getObject agit d'une manière similaire à call.
		 * Cependant, si la méthode ne renvoie rien,
		 * un NilReference est renvoyé.
		 * L'objet converter n'est pas appliqué.
		 * >>>Voir la méthode createUID.
		 * </PRE>
		 */
		public Object getObject(String methodName, Array args) throws ReflectionException {

				// appeler la méthode de l'objet

				Object result = callMethod(methodName, args);

				// effectuer le traitement résultat

				if (result != null) {

						// obtenir un nouvel UID

						Integer uid = makeUID();

						// créer l'UID

						UID oUID = new UID(uid);

						// mémoriser l'objet sous cet UID

						addObject(uid, result);

						// renvoyer l'UID

						result = oUID;
					}

				return result;
			}

		/**
		 * Détruit un <TT>UID</TT>.
		 * @param UID L'<TT>UID</TT> à détruire.
		 */
		public void release(int UID) {
				m_Objects.erase(new Integer(UID));
			}

		/**
		 * Détruit l'<TT>UID</TT> associé à un objet.
		 * @param object L'objet associé à détruire.
		 */
		public void release(Object object) {
				m_Objects.erase(m_Objects.getKey(object));
			}

		/**
		 * Détruit un <TT>UID</TT>.
		 * @param uid L'<TT>UID</TT> à détruire.
		 */
		public void release(UID uid) {
				release(uid.intValue());
			}

		/**
		 * Détruit tous les <TT>UID</TT> créés.
		 */
		public void releaseAll() {
				m_Objects.clear();
				m_UIDMax = 0;
			}

	protected Integer makeUID() {
		// obtenir un nouvel UID
				m_UIDMax++;
				return new Integer(m_UIDMax);
			}

		/**
		 * Appelle une méthode d'un objet spécifié par un <TT>UID</TT>, avec des paramètres donnés, puis renvoie un objet approprié.
		 * @param UID L'<TT>UID</TT> concernant l'objet.
		 * @param methodName Le nom de la méthode concernée.
		 * @param args La liste des paramètres concernant la méthode.
		 * @return La valeur de retour de la méthode.
		 */
		public Object callMethod(int UID, String methodName, Array args) throws ReflectionException {

    		// calculer le nombre de paramètres

				int count = 0;
        Object result = null;
        Method method = null;
				Object [] argsTab = null;
        Class [] argsClass = null;
        if (args != null)
					count = args.getCount();
        if (count != 0) {

						// il s'agit d'une méthode avec paramètres

				  	int i = 0;
        		argsClass = new Class[count];
                argsTab = new Object[count];
                for (i = 0; i < count; i++) {
                				argsClass[i] = getObjectClass(args.getItem(i));
                				argsTab[i] = getObjectTarget(args.getItem(i));
	        			}
        	}

		    // appeler une méthode

        try {

		    		// obtenir l'objet référencé par UID

		    		Object target = getObject(UID);
		    		if (target == null)
		    				throw new ReflectionException("L'objet d'UID " + UID + " n'existe pas");

            // obtenir une définition de méthode

            method = target.getClass().getMethod(methodName, argsClass);

            // appeler la méthode

            result = callMethod(target, method, argsTab);

            return result;


        } catch (NoSuchMethodException nsme) {
          throw new ReflectionException("La méthode \"" + formatArgs(methodName, argsClass, argsTab) + "\" ne peut être appelée");
        } catch (IllegalAccessException iae) {
          throw new ReflectionException("La méthode \"" + formatArgs(methodName, argsClass, argsTab) + "\" ne peut être appelée (accès interdit)");
        } catch (InvocationTargetException ite) {
          ite.printStackTrace();
          throw new ReflectionException(ite.getTargetException().getMessage(), ite.getTargetException());
        } catch (IllegalArgumentException ite) {
          throw new ReflectionException("La méthode \"" + formatArgs(methodName, argsClass, argsTab) + "\" ne peut être appelée (paramètre invalide)");
        }
		  }

		/**
		 * Appelle une méthode statique d'une classe nommée, avec des paramètres donnés, puis renvoie un objet approprié.
		 * @param className Le nom de la classe concernée.
		 * @param methodName Le nom de la méthode concernée.
		 * @param args La liste des paramètres concernant la méthode.
		 * @return La valeur de retour de la méthode.
		 */
		protected Object callStaticMethod(String className, String methodName, Array args) throws ReflectionException {

    		// calculer le nombre de paramètres

				int count = 0;
        Object result = null;
        Method method = null;
				Object [] argsTab = null;
        Class [] argsClass = null;
        if (args != null)
					count = args.getCount();
        if (count != 0) {

						// il s'agit d'une méthode avec paramètres

				  	int i = 0;
        		argsClass = new Class[count];
                argsTab = new Object[count];
                for (i = 0; i < count; i++) {
                				argsClass[i] = getObjectClass(args.getItem(i));
                				argsTab[i] = getObjectTarget(args.getItem(i));
	        			}
        	}

		    // appeler une méthode

        try {

		    		// obtenir la classe nommée

            Class classDefinition = Class.forName(className);

            // obtenir une définition de méthode

		    		method = classDefinition.getMethod(methodName, argsClass);

            // appeler la méthode

            result = callMethod(null, method, argsTab);

            return result;


        } catch (NoSuchMethodException nsme) {
          throw new ReflectionException("La méthode \"" + formatArgs(methodName, argsClass, argsTab) + "\" ne peut être appelée");
        } catch (IllegalAccessException iae) {
          throw new ReflectionException("La méthode \"" + formatArgs(methodName, argsClass, argsTab) + "\" ne peut être appelée (accès interdit)");
        } catch (InvocationTargetException ite) {
          throw new ReflectionException(ite.getTargetException().getMessage(), ite.getTargetException());
        } catch (IllegalArgumentException ite) {
          throw new ReflectionException("La méthode \"" + formatArgs(methodName, argsClass, argsTab) + "\" ne peut être appelée (paramètre invalide)");
        } catch (ClassNotFoundException cnfe) {
          throw new ReflectionException("La classe \"" + className + "\" n'existe pas");
        }
		  }

		/**
		 * Appelle une méthode non associée à un objet donné, avec des paramètres donnés.
		 * @param methodName Le nom de la méthode concernée.
		 * @param args La liste des paramètres concernant la méthode.
		 * <PRE>
		 * call agit d'une manière similaire à getObject.
		 * Cependant, si la méthode ne renvoie rien,
		 * un NilReference est renvoyé.
		 * L'objet converter est appliqué.
		 * L'argument est mis à null sur l'IHM : tout doit être spécifié.
		 * </PRE>
		 */
		public Object call(String methodName, Array args) throws ReflectionException {

				// appeler la méthode de l'objet

        Object result = callMethod(methodName, args);

				// convertir le résultat

				result = getConverter().convert(result, "jcall");

				// renvoyer le résultat

				return result;
			}

		/**
		 * Appelle une méthode statique sur une classe et avec des paramètres donnés puis renvoie l'objet retourné par la méthode.
		 * @param className Le nom de la classe.
		 * @param methodName Le nom de la méthode concernée.
		 * @param args La liste des paramètres concernant la méthode.
		 * @return L'objet retourné par la méthode.
		 * <PRE>
		 * staticCall agit d'une manière similaire à staticGetObject.
		 * Cependant, si la méthode ne renvoie rien,
		 * un NilReference est renvoyé.
		 * L'objet converter est appliqué.
		 * L'argument est mis à null sur l'IHM : tout doit être spécifié.
		 * </PRE>
		 */
		public Object staticCall(String className, String methodName, Array args) throws ReflectionException {

				// appeler la méthode de la classe

        Object result = callStaticMethod(className, methodName, args);

				// convertir le résultat

				result = getConverter().convert(result, "jstaticcall");

				// renvoyer le résultat

				return result;
			}

		/**
		 * Obtient un objet correspondant à la valeur de retour d'une méthode statique sur une classe et avec des paramètres donnés.
		 * @param className Le nom de la classe.
		 * @param methodName Le nom de la méthode concernée.
		 * @param args La liste des paramètres concernant la méthode.
		 * @return Le résultat de la méthode, sans conversion.
		 */
		public Object staticGetObject(String className, String methodName, Array args) throws ReflectionException {

				// appeler la méthode de la classe

        Object result = callStaticMethod(className, methodName, args);

				// renvoyer le résultat

				return result;
			}

		/**
		 * Obtient une matrice composée de la signature d'une méthode concernant une classe donnée.
		 * @param className Le nom de la classe.
		 * @return La signature de la méthode.
		 * <PRE>
		 * Si l'accès à une méthode est interdit ou qu'une méthode ne peut être résolue, la requête est ignorée.
		 * </PRE>
		 */
		public IArray2 getMethods(String className) {
			return getMethods(className, null);
		}

		/**
		 * Obtient une matrice composée de la signature d'une méthode concernant une classe donnée.
		 * @param className Le nom de la classe.
		 * @param methodName Le nom de la méthode.
		 * @return La signature de la méthode.
		 * <PRE>
		 * Si l'accès à une méthode est interdit ou qu'une méthode ne peut être résolue, la requête est ignorée.
		 * </PRE>
		 */
		public IArray2 getMethods(String className, String methodName) {

				// préparer un résultat

				IArray2 result = makeArray2();

				// vérifier si on peut obtenir une liste

				try {

						// obtenir la définition de la classe

            Class classDef = Class.forName(className);

            // obtenir les méthodes concernant la classe

            Method [] theMethods = classDef.getMethods();

            // déterminer si les méthodes ont un préfixe,
						// puis déterminer le nombre de méthodes correspondant
						// aux critères

				    int i = 0;
				    int count = theMethods.length;
				    int s = count;
		    		if (methodName != null) {
		    				s = 0;
		    				for (i = 0; i < count; i++) {
		    						if (theMethods[i].getName().startsWith(methodName)) {
		    								s++;
		    							}
		    					}
		    			}

	    		// redimensionner le résultat suivant le nommbre de méthodes

		    		result.setSize(s, 3);

		    		// passer en revue les méthodes

      			int k = 0;
						for (i = 0; (i < count && k < s); i++) {

								// obtenir le nom de la méthode
								// par défaut, composer une matrice associant le nom

								String mName = theMethods[i].getName();
								if (methodName == null || mName.startsWith(methodName)) {
		    	  					result.set(k, 0, mName);

										// composer une matrice associant le type de retour

								  	result.set(k, 2, theMethods[i].getReturnType().getName());

		    	  					// composer une matrice associant les paramètres

		   							IArray2 parameters = makeArray2();
								  	result.set(k, 1, parameters);
								  	Class[] parameterTypes = theMethods[i].getParameterTypes();
								  	if (parameterTypes.length > 0) {
								  			parameters.setSize(1, parameterTypes.length);
		  							for (int j = 0; j < parameterTypes.length; j++) {
		    	  						parameters.set(0, j, parameterTypes[j].getName());
		    								}
												}
								  	k++;
										}
	   						}
    				}

  				// si on ne peut obtenir une liste, on renvoie une liste vide

				catch (ClassNotFoundException cnfe) {}
				catch (Exception ex) {}
				return result;
			}

		/**
		 * Obtient une matrice composée de la signature d'un champ concernant une classe donnée.
		 * @param className Le nom de la classe.
		 * @return La signature du champ.
		 * <PRE>
		 * Si l'accès à un champ est interdit ou qu'un champ ne peut être résolu, la requête est ignorée.
		 * </PRE>
		 */
		public IArray2 getFields(String className) {
			return getFields(className, null);
		}

		/**
		 * Obtient une matrice composée de la signature d'un champ concernant une classe donnée.
		 * @param className Le nom de la classe.
		 * @param fieldName Le nom du champ.
		 * @return La signature du champ.
		 * <PRE>
		 * Si l'accès à un champ est interdit ou qu'un champ ne peut être résolu, la requête est ignorée.
		 * </PRE>
		 */
		public IArray2 getFields(String className, String fieldName) {

				// préparer un résultat

				IArray2 result = makeArray2();

				// vérifier si on peut obtenir une liste

				try {

						// obtenir la définition de la classe

            Class classDef = Class.forName(className);

            // obtenir les champs concernant la classe

            Field [] theFields = classDef.getFields();

            // déterminer si les champs ont un préfixe,
						// puis déterminer le nombre de champs correspondant
						// aux critères

				    int i = 0;
				    int count = theFields.length;
				    int s = count;
		    		if (fieldName != null) {
		    				s = 0;
		    				for (i = 0; i < count; i++) {
		    						if (theFields[i].getName().startsWith(fieldName)) {
		    								s++;
		    							}
		    					}
		    			}

	    		// redimensionner le résultat suivant le nommbre de champs

		    		result.setSize(s, 2);

		    		// passer en revue les champs

      			int k = 0;
						for (i = 0; (i < count && k < s); i++) {

								// obtenir le nom du champ
								// par défaut, composer une matrice associant le nom

								String fName = theFields[i].getName();
								if (fieldName == null || fName.startsWith(fieldName)) {
		    	  			result.set(k, 0, fName);

									// composer une matrice associant le type

									result.set(k, 1, theFields[i].getType().getName());
								  k++;
									}
	   						}
    				}

  				// si on ne peut obtenir une liste, on renvoie une liste vide

				catch (ClassNotFoundException cnfe) {}
				catch (Exception ex) {}
				return result;
			}

		/**
		 * Obtient la valeur d'un champ concernant un objet dont l'<TT>UID</TT> est spécifié.
		 * @param object L'<TT>UID</TT> de l'objet auquel s'applique la valeur.
		 * @param fieldName Le nom du champ servant à attribuer la valeur.
		 * @return La valeur correspondant au champ nommé fieldName de l'objet objectUID.
		 * @throws ReflectionException 
		 */
    public Object getFieldValue(UID object, String fieldName) throws ReflectionException {
				Object o = getObject(object.intValue());
				if (o == null)
						throw new ReflectionException("L'objet d'UID " + object.intValue() + " n'existe pas");
				Object result = getField(o.getClass(), fieldName, o);
        // convertir le résultat

        result = getConverter().convert(result, "jgetfieldvalue");

				// renvoyer le résultat

				return result;
    }

		/**
		 * Obtient l'objet correspondant à la valeur d'un champ concernant un objet dont l'<TT>UID</TT> est spécifié.
		 * @param object L'<TT>UID</TT> de l'objet auquel s'applique la valeur.
		 * @param fieldName Le nom du champ servant à attribuer la valeur.
		 * @return L'objet correspondant à la valeur du champ nommé fieldName de l'objet objectUID.
		 * @throws ReflectionException 
		 */
    public Object getFieldObject(UID object, String fieldName) throws ReflectionException {
				Object o = getObject(object.intValue());
				if (o == null)
						throw new ReflectionException("L'objet d'UID " + object.intValue() + " n'existe pas");
        Object result = getField(o.getClass(), fieldName, o);

				// renvoyer le résultat

				return result;
    }

		/**
		 * Obtient la valeur d'un champ concernant une classe nommée par un Strin.
		 * @param className le nom de la classe contenant le champ.
		 * @param fieldName le nom du champ.
		 * @return la valeur du champ concerné.
		 * @throws ReflectionException 
		 */
    public Object getStaticFieldValue(String className, String fieldName) throws ReflectionException {
				Class c = null;
				try {
						c = Class.forName(className);
					} catch (ClassNotFoundException ex) {
						throw new ReflectionException("La classe \"" + className + "\" n'existe pas");
					}
        Object result = getField(c, fieldName, null);
        // convertir le résultat

        result = getConverter().convert(result, "jstaticgetfieldvalue");

				// renvoyer le résultat

				return result;
    }

		/**
		 * Obtient l'objet correspondant à la valeur d'un champ concernant une classe nommée par un Strin.
		 * @param className le nom de la classe contenant le champ.
		 * @param fieldName le nom du champ.
		 * @return l'objet correspondant à la valeur du champ concerné.
		 * @throws ReflectionException 
		 */
    public Object getStaticFieldObject(String className, String fieldName) throws ReflectionException {
				Class c = null;
				try {
						c = Class.forName(className);
					} catch (ClassNotFoundException ex) {
						throw new ReflectionException("La classe \"" + className + "\" n'existe pas",ex);
					}
        Object result = getField(c, fieldName, null);
        return result;
    }

		/**
		 * Obtient la valeur associée à un champ d'une classe.
		 * @param c La classe.
		 * @param fname Le nom du champ.
		 * @param o L'objet dont il faut obtenir la valeur. null pour un champ statique.
		 * @return La valeur associée à ce champ.
		 * @throws ReflectionException Si ce champ est bloqué en accès ou n'existe pas.
		 */
    protected Object getField(Class c, String fname, Object o) throws ReflectionException {
				Object result = null;
				try {
						Field f = c.getField(fname);
						result = f.get(o);
						return result;
					} catch (NoSuchFieldException nsfe) {
						throw new ReflectionException("Le champ \"" + fname+ "\"n'existe pas",nsfe);
					} catch (SecurityException se) {
						throw new ReflectionException("Accès interdit sur le champ \"" + fname + "\"",se);
					} catch (IllegalAccessException iae) {
						throw new ReflectionException("Accès illégal sur le champ \"" + fname + "\"",iae);
					}
			}

		/**
		 * Obtient la chaîne de la liste des méthodes publiques d'un objet Java.
		 * @param className le nom de la classe concernée.
		 * @return la liste des méthodes publiques d'un objet Java.
		 */
		public String getMethodsString(String className) {
        Object object = null;
       	String result = null;
        try {
                result = getClassMethodsString(Class.forName(className));
					} catch (ClassNotFoundException ex) {
                result = "Impossible d'afficher la liste";
					}
					return result;
			}

    /**
		 * Obtient une chaîne allant contenir la liste des méthodes publiques d'un objet Java.
		 * @param o L'objet Java dont il faut obtenir la liste de méthodes.
		 * @return la liste des méthodes publiques d'un objet Java.
		 */
		public String getMethodsString(Object o) throws ReflectionException {
				return getClassMethodsString(o.getClass());
			}

		private String getClassMethodsString(Class c) {
				String result = "";
                Method [] theMethods = c.getMethods();
                for (int i = 0; i < theMethods.length; i++) {
                	if (i > 0)
                    	result += "\t";
                	String methodString = theMethods[i].getName();
		    		        result += "Name: " + methodString + "\n";
		  		        String returnString = theMethods[i].getReturnType().getName();
	    			        result += "\t   Return Type: " + returnString + "\n";
		  		        Class[] parameterTypes = theMethods[i].getParameterTypes();
	  		     	  if (parameterTypes.length > 0) {
		    		       	result += "\t   Parameter Types:";
	  			        	for (int k = 0; k < parameterTypes.length; k++) {
					        		String parameterString = parameterTypes[k].getName();
							    			result += " " + parameterString;
								    	}
							    	result += "\n";
	    		      	  }
		  		     	  else
	  	               	result += "\tno parameters\n";
    	        }
				return result;
			}

	/**
	 * Appelle une méthode d'un objet donné, avec des paramètres donnés.
	 * @param target L'objet concerné par la méthode.
	 * @param method La méthode concernée.
	 * @param args La liste des paramètres concernant la méthode.
	 * @return La valeur de retour de la méthode.
	 */
  protected Object callMethod(Object target, Method method, Object [] args) throws InvocationTargetException, IllegalAccessException {
		Object result = null;
		result = method.invoke(target, args);
		if (method.getReturnType().equals(void.class))
			result = null;
        return result;
	  }

  /**
	 * Appelle une méthode non associée à un objet donné, avec des paramètres donnés.
	 * @param methodName Le nom de la méthode concernée.
	 * @param args La liste des paramètres concernant la méthode.
	 * @return La valeur de retour de la méthode.
	 */
  public Object callMethod(String methodName, Array args) throws ReflectionException {

    // calculer le nombre de paramètres

	int count = 0;
        Object result = null;
        Method method = null;
	Object [] argsTab = null;
        Class [] argsClass = null;
        if (args != null)
	  count = args.getCount();
        if (count != 0) {

	  // il s'agit d'une méthode avec paramètres

	  int i = 0;
          argsClass = new Class[count];
          argsTab = new Object[count];
          for (i = 0; i < count; i++) {
                        argsClass[i] = getObjectClass(args.getItem(i));
                        argsTab[i] = getObjectTarget(args.getItem(i));
          }
        }

	  // appeler une méthode

        try {

	        // la méthode est appelée sur ce gestionnaire lui-même

		  Object target = this;

          // obtenir une définition de méthode

          method = target.getClass().getMethod(methodName, argsClass);

          // appeler la méthode

          result = callMethod(target, method, argsTab);

          return result;


        } catch (NoSuchMethodException nsme) {
          throw new ReflectionException("La méthode \"" + formatArgs(methodName, argsClass, argsTab) + "\" ne peut être appelée (cette méthode n'existe pas)");
        } catch (IllegalAccessException iae) {
          throw new ReflectionException("La méthode \"" + formatArgs(methodName, argsClass, argsTab) + "\" ne peut être appelée (accès interdit)");
        } catch (InvocationTargetException ite) {
		      throw new ReflectionException(ite.getTargetException().getMessage(), ite.getTargetException());
        } catch (IllegalArgumentException ite) {
          throw new ReflectionException("La méthode \"" + formatArgs(methodName, argsClass, argsTab) + "\" ne peut être appelée (paramètre invalide)");
        }

		  }

	/**
	 * Convertit un appel précis en chaîne.
	 * @param methodName Le nom de la méthode.
	 * @param argsClass La liste des classes des paramètres avec lesquels est appelée la méthode.
	 * @param args La liste des paramètres avec lesquels est appelée la méthode.
	 * @return L'appel formaté en chaîne.
	 */
	protected String formatArgs(String methodName, Class [] argsClass, Object [] args) {
			StringBuffer result = new StringBuffer(methodName);
			result.append("(");
			int i;
			for (i = 0; args != null && i < args.length; i++) {
					if (args[i] != null) {
						result.append("[class='");
						result.append(argsClass[i].getName());
						result.append("',content='");
						result.append(args[i].toString());
						result.append("']");
					}
			    else
			        result.append("null");
			    if (i != args.length - 1)
			       result.append(",");
		    }
				result.append(")");
			return result.toString();
		}

	/**
	 * Place un objet spécifié dans l'<TT>ObjectManager</TT> et lui attribue un <TT>UID</TT>.
	 * @param UID L'<TT>UID</TT> associé à l'objet.
	 * @param object L'objet à mémoriser.
	 */
  protected void addObject(Integer UID, Object object) {
		m_Objects.insert(UID, object);
	  }

	/**
	 * Obtient l'objet correspondant à un <TT>UID</TT>.
	 * @param UID L'<TT>UID</TT> demandé.
	 * @return L'objet correspondant à l'<TT>UID</TT> demandé.
	 */
  protected Object getObject(int UID) {
		return m_Objects.getItem(new Integer(UID));
	  }

	/**
	 * Obtient la classe de l'objet associé à un objet Java quelconque.
	 * @param object L'objet Java dont il faut obtenir la classe.
	 * @return La classe de l'objet associé à l'objet Java spécifié comme paramètre.
	 * @throws ReflectionException
	 */
  protected Class getObjectClass(Object object) throws ReflectionException {
		Class result = null;
		if (object instanceof Cast) {
			result = ((Cast) object).castedClass();
		  }
		else {
			result = getObjectTarget(object).getClass();
		  }
		return result;
	  }


	/**
	 * Obtient l'objet correspondant à un objet Java quelconque.
	 * @param object L'objet Java dont il faut obtenir l'objet associé.
	 * @return L'objet correspondant à l'objet Java spécifié comme paramètre.
	 * @throws ReflectionException
	 */
  protected Object getObjectTarget(Object object) throws ReflectionException {
		Object result = null;
		if (object instanceof UID) {
			result = getObject(((UID) object).intValue());
		  }
		else if (object instanceof Cast) {
			result = getObjectTarget(((Cast) object).castedObject());
		  }
		else {
			result = object;
		  }
		return result;
	  }

  /**
	 * Fabrique un <TT>IArray2</TT>.
	 * @return L'objet créé.
	 */
	public IArray2 makeArray2() {
			return new Array2();
		}

  /**
	 * Définit un <TT>ObjectConverter</TT>.
	 * @param converter L'objet converter à appliquer.
	 * <PRE>
	 * Lorsqu'un objet converter est spécifié, l'opération de conversion est appliquée sur le résultat.
	 * </PRE>
	 */
  public void setConverter(ObjectConverter converter) {
		m_Converter = converter;
	  }

  /**
	 * Obtient le converter courant à appliquer pendant certaines opérations.
	 * @return L'objet converter en cours.
	 */
  public ObjectConverter getConverter() {
		return m_Converter;
	}

  /**
	 * Indique si un converter est défini.
	 * @return <TT>true</TT> si un converter a été défini, <TT>false</TT> sinon.
	 */
  public boolean hasConverter() {
		return m_Converter != null;
	  }

  /**
	 * Fabrique un <TT>ObjectConverter</TT>.
	 * @return L'objet créé.
	 */
	public ObjectConverter makeConverter() {
			return new ObjectConverter();
		}

  // Attributs privés

  /**
	 * Référentiel des objets gérés par l'<TT>ObjectManager</TT>.
	 */
  private Repository m_Objects = new Repository();

  /**
	 * Compteur indiquant le dernier <TT>UID</TT> attribué.
	 */
  private int m_UIDMax = 0;

  /**
	 * La conversion à appliquer sur les résultats des appels opérés.
	 */
  private ObjectConverter m_Converter = null;

  /**
	 * L'objet de référence pour toutes les opérations.
	 */
  private static JavaObjectManager s_Instance;
}
