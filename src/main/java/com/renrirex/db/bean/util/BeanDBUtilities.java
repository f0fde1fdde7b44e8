/*
 * Reads and writes object properties by reflection, turning a field's name into a getter or setter
 * name by capitalizing its first letter. Getter lookups go through two static caches: one holds
 * each class's public methods by name, the other holds generated getter names. Setters are looked
 * up anew on each call from the runtime type of the value. Reflection failures are rethrown as
 * RuntimeException.
 */
package com.renrirex.db.bean.util;

import com.renrirex.db.objects.Field;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.HashMap;

public class BeanDBUtilities {

	private static final String GET = "get";
	private static final String SET = "set";

	/**
	 * Per class, public methods are keyed by simple name only, so overloads share one key and only
	 * the last one listed by getMethods is kept.
	 */
	private static HashMap<Class<?>, HashMap<String, Method>> s_BufferMethods = new HashMap<Class<?>, HashMap<String, Method>>();
	private static HashMap<String, String> s_GetString = new HashMap<String, String>();

	/**
	 * Uppercases a leading lowercase ASCII letter, e.g. "price" becomes "Price". Null, empty or
	 * already-capitalized input is returned unchanged.
	 */
	public static String beanInfo2Java(String info) {
		if (info != null && info.length() > 0) {
			char c = info.charAt(0);
			if (c >= 'a' && c <= 'z') {
				if (info.length() > 1) {
					info = info.substring(0, 1).toUpperCase()
							+ info.substring(1);
				} else {
					info = info.substring(0, 1).toUpperCase();
				}
			}
		}
		return info;
	}

	public static Object getValue(Object bean, String name) {
		Object result = null;
		String methodName = makeGetMethodName(name);

		try {
			Class<?> clazz = bean.getClass();
			Method m;

			HashMap<String, Method> hashMethods = s_BufferMethods.get(clazz);

			if (hashMethods == null) {
				Method[] methods = clazz.getMethods();

				hashMethods = new HashMap<String, Method>();
				for (Method m1 : methods) {
					hashMethods.put(m1.getName(), m1);
				}
				s_BufferMethods.put(clazz, hashMethods);
			}
			m = hashMethods.get(methodName);
			if (m == null) {
				throw new NoSuchMethodException("Method " + methodName
						+ " from class " + clazz.getName() + " don't exists");
			}

			// The getter is invoked with no arguments.
			result = m.invoke(bean);

			// BigInteger results are narrowed with intValue, keeping only the low 32 bits. Enum
			// constants become their lowercased toString, e.g. a constant RED reads as "red".
			if (result != null) {
				if (result instanceof BigInteger) {
					result = new Integer(((BigInteger) result).intValue());
				} else if (result.getClass().isEnum()) {
					result = result.toString().toLowerCase();
				}
			}

		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		}
		return result;
	}

	public static Object getValueFromField(Object bean, Field f) {
		Object result;

		result = getValue(bean, f.getDBObjectName());
		return result;
	}

	/**
	 * Reverse of beanInfo2Java: lowercases a leading uppercase ASCII letter, e.g. "Price" becomes
	 * "price".
	 */
	public static String java2BeanInfo(String info) {
		if (info != null && info.length() > 0) {
			char c = info.charAt(0);
			if (c >= 'A' && c <= 'Z') {
				if (info.length() > 1) {
					info = info.substring(0, 1).toLowerCase()
							+ info.substring(1);
				} else {
					info = info.substring(0, 1).toLowerCase();
				}
			}
		}
		return info;
	}

	/**
	 * Caches the generated name per field name, so "price" is turned into "getPrice" once and
	 * later calls reuse it.
	 */
	private static String makeGetMethodName(String field) {
		String result = s_GetString.get(field);

		if (result == null) {
			result = GET + beanInfo2Java(field);
			s_GetString.put(field, result);
		}
		return result;
	}

	private static String makeSetMethodName(String field) {
		return SET + beanInfo2Java(field);
	}

	public static void setValueFromField(Object bean, Field f, Object value) {
		String fieldName = f.getDBObjectName();

		try {
			Method m = null;

			// Integers are turned into BigInteger before the setter lookup, so the setter must
			// accept BigInteger, e.g. 5 is passed as BigInteger 5. This is the reverse of
			// getValue's BigInteger-to-Integer step.
			if (value instanceof Integer) {
				value = new BigInteger(((Integer) value).toString());
			}
			// Double and Short look for setters taking primitive double or short, and invoke
			// unboxes the wrapper. Any other value needs a setter whose parameter type is exactly
			// the value's runtime class, because getMethod does not match supertypes.
			if (value instanceof Double) {
				m = bean.getClass().getMethod(makeSetMethodName(fieldName),
						double.class);
			} else if (value instanceof Short) {
				m = bean.getClass().getMethod(makeSetMethodName(fieldName),
						short.class);
			} else {
				m = bean.getClass().getMethod(makeSetMethodName(fieldName),
						new Class<?>[] { value.getClass() });
			}

			m.invoke(bean, value);

		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}

}
