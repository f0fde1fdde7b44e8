/*
 * Builds objects from a class name through reflection by finding a public constructor whose
 * parameter types match exactly and then invoking it. The createObject overloads differ in where
 * the parameter types come from. They can be one given Class, or an array padded with the runtime
 * classes of extra arguments. They can also be a single argument's runtime class, or the
 * per-argument results of the inherited getObjectClass and getObjectTarget. Failures become
 * ReflectionException, and a constructor's own exception is unwrapped from
 * InvocationTargetException.
 */
package com.renrirex.reflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

//&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&
/**
 * Cette classe permet de manipuler des objets Java de maniere generique en utilisant les possibilites 
 * de Java en matiere d'introspection (mecanisme de reflection)
 */
//&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&

public class JavaObjectManager2 extends JavaObjectManager
{
    public JavaObjectManager2()
    {
    }

//------------------------------------------------------------------------
//	createObject
//------------------------------------------------------------------------
    public <T> T createObject(String className_, Class classObj_, Object arg_) throws ReflectionException
    {
        // Looks up a public one-parameter constructor declared with exactly classObj_;
        // getConstructor does not match supertypes, so ArrayList.class finds no constructor
        // declared with List and ends in NoSuchMethodException.
        T result = null;

        
        try
        {
			Class classDefinition = Class.forName(className_);
			Constructor<T> constructor = classDefinition.getConstructor(classObj_);
			result = constructor.newInstance(arg_); 
        }
        catch (InvocationTargetException ex_)
        {
            // The cause is the exception thrown inside the constructor body, so wrapping it keeps
            // the real error as the ReflectionException's cause instead of the reflective wrapper.
            throw new ReflectionException(ex_.getCause());
        }
        catch (IllegalArgumentException ex_)
        {
            throw new ReflectionException(ex_);
        }
        catch (IllegalAccessException ex_)
        {
            throw new ReflectionException(ex_);
        }
        catch (InstantiationException ex_)
        {
            throw new ReflectionException(ex_);
        }
        catch (ClassNotFoundException ex_)
        {
            throw new ReflectionException(ex_);
        }
        catch (SecurityException ex_)
        {
            throw new ReflectionException(ex_);
        }
        catch (NoSuchMethodException ex_)
        {
            throw new ReflectionException(ex_);
        }

        return result;	    
    }

//------------------------------------------------------------------------
//	createObject
//------------------------------------------------------------------------
    @SuppressWarnings("null")
    public <T> T createObject(String className_, Class classTab_[], Object... args_) throws ReflectionException
    {
        // Leading parameter types come from classTab_, and any arguments past classTab_.length use
        // their runtime class. For example, classTab_ {String.class} with args ("a", 5) builds
        // {String, Integer}, so a constructor (String, Integer) is needed and one declared with
        // int is not found.
        T result = null;

        Class [] lClassTab;

        assert className_ != null;

	    // argument *varargs : le nombre doit matcher !!!
        if (classTab_.length == args_.length)
        {
            lClassTab = classTab_;
        }
        else
        {
            lClassTab = new Class[args_.length];
            System.arraycopy(classTab_,0,lClassTab,0,classTab_.length);
		    for (int i = classTab_.length; i < lClassTab.length; i++)
		    {
                // args_[i] must be non-null here, because its runtime class stands in for the
                // parameter type that classTab_ does not give.
                lClassTab[i] = args_[i].getClass();
		    }
        }

        try
        {
            // Recherche de la classe demande
            Class classDefinition = Class.forName(className_);

            // Recherche du constructeur avec les bons parametres
			Constructor<T> constructor = classDefinition.getConstructor(lClassTab);

            // Creation de l'objet
            result = constructor.newInstance(args_);
        }
        catch (InvocationTargetException ex_)
        {
            throw new ReflectionException(ex_.getCause());
        }
        catch (IllegalArgumentException ex_)
        {
            throw new ReflectionException(ex_);
        }
        catch (IllegalAccessException ex_)
        {
            throw new ReflectionException(ex_);
        }
        catch (InstantiationException ex_)
        {
            throw new ReflectionException(ex_);
        }
        catch (ClassNotFoundException ex_)
        {
            throw new ReflectionException(ex_);
        }
        catch (SecurityException ex_)
        {
            throw new ReflectionException(ex_);
        }
        catch (NoSuchMethodException ex_)
        {
            throw new ReflectionException(ex_);
        }

        return result;
    }

	/**
		 * @param className_ nom de la classe
		 * @return retour l'instance une classe
		 */
		public <T> T createObject(String className_, Object object_) throws ReflectionException {
			// Uses object_.getClass() as the only parameter type, so the class needs a public
			// constructor declared with exactly that runtime class, and a null object_ fails
			// before any lookup. Among these overloads, a call with one non-array argument
			// resolves here rather than to the varargs form, because Java tries fixed-arity
			// methods first.
			T result = null;
			
			result = createObject(className_,object_.getClass(),object_);
			
			return result;	    
		}
	
    /**
     * @param className_ nom de la classe
     * @param args_ nombres d'arguments de la fonction
     * @return retour l'instance une classe
     */
    public <T> T createObject(String className_, Object... args_) throws ReflectionException 
    {
        int count = 0;
        if (args_ != null) count = args_.length;
        T result = null;

        if (count == 0)
        {
            result = (T) createObject(className_);
        }
        else
        {
            Class[] argsClass = new Class[count];
            Object[] argsTab = new Object[count];
		    int i = 0;
		    for (i = 0; i < count; i++)
            {
                // Each argument yields a parameter type and the value actually passed to
                // newInstance, and the two arrays stay index-aligned.
                argsClass[i] = getObjectClass(args_[i]);
                argsTab[i] = getObjectTarget(args_[i]);
		    }

            // Creation de l'objet
		    try
            {
                // Recherche de la classe demande
                Class classDefinition = Class.forName(className_);
                Constructor constructor = classDefinition.getConstructor(argsClass);
                result = (T) constructor.newInstance(argsTab);
			}
		    catch (InstantiationException e_)
		    {
		    	// These failures are only printed. result stays null, and the check below turns
		    	// that into a ReflectionException naming the class. IllegalArgumentException and
		    	// SecurityException are not caught here and propagate unchanged.
		    	System.out.println(e_);
		    }
		    catch (IllegalAccessException e_)
		    {
		    	System.out.println(e_);
		    }
            catch (ClassNotFoundException e_)
		    {
                System.out.println(e_);
		    }
		    catch (NoSuchMethodException e_) 
		    {
				System.out.println(e_);
		    }
		    catch (InvocationTargetException e_)
		    {
                // An exception thrown by the constructor itself is rethrown at once with its own
                // message and is kept as the source exception, which
                // ReflectionException.getMessage then reports.
                throw new ReflectionException(e_.getTargetException().getMessage(),e_.getTargetException());
		    }

			// Objet non cree
        	if (result == null)
        	{
        	 	throw new ReflectionException("L'objet \"" + className_ + "\" ne peut être créé");
        	}
        }

        return result;
    }
}
