/*
 * Converts Date, MapElement, HashMap and ArrayList values to and from string-keyed component maps.
 * Each enum constant pairs split, which breaks an object into components, with compose, which
 * rebuilds the object from them, so compose must read the keys that split writes. A HashMap splits
 * into MapElement components, and the MAPELEMENT constant splits and composes those. getTypes
 * hands the constants to the parent factory.
 */
package com.renrirex.db.objects.compound;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Table d'objets composé.
 */
public class JavaUtilCompoundObjectFactory extends AbstractCompoundObjectFactory {

	/**
	 * Liste des objets composés.
	 */
	private static enum Type implements CompoundType {
		/**
		 * A Date becomes a single "stringValue" entry; any other input gives an empty map.
		 */
		DATE(Date.class) {
			public HashMap<String, Object> split(Object object) {
				HashMap<String, Object> result = new HashMap<String, Object>();
				if (object instanceof Date) {
					Date elt = (Date) object;
					// Split and compose must use the same pattern and locale, or the stored string
					// no longer parses back into a date. The pattern keeps milliseconds and zone.
					DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.FRANCE);
					result.put("stringValue", df.format(elt));
				}
				return result;
			}

			public Object compose(HashMap<String, Object> components) {
				// If "stringValue" is absent, the current time is returned rather than null. A
				// malformed string throws a RuntimeException that wraps the ParseException.
				Date elt = new Date();
				if (components.containsKey("stringValue")) {
					DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.FRANCE);
					try {
						elt = df.parse(components.get("stringValue").toString());
					} catch (ParseException p) {
						throw new RuntimeException(p);
					}
				}
				return elt;
			}
		},
		MAPELEMENT(MapElement.class) {
			public HashMap<String, Object> split(Object object) {
				HashMap<String, Object> result = new HashMap<String, Object>();
				if (object instanceof MapElement) {
					MapElement elt = (MapElement) object;
					result.put("key", elt.key);
					result.put("value", elt.value);
				}
				return result;
			}

			// A missing "key" or "value" component leaves that field null.
			public Object compose(HashMap<String, Object> components) {
				MapElement elt = new MapElement();
				if (components.containsKey("key")) {
					elt.key = components.get("key");
				}
				if (components.containsKey("value")) {
					elt.value = components.get("value");
				}
				return elt;
			}
		},
        HASHMAP(HashMap.class) {
            public HashMap<String, Object> split(Object object) {
                HashMap<String, Object> result = new HashMap<String, Object>();
                if (object instanceof HashMap) {
                    HashMap hm = (HashMap) object;
                    // The elt_ numbers follow the HashMap's iteration order and carry no meaning,
                    // because compose ignores the component names and reads only the values.
                    int i = 0;
                    for (Object o : hm.keySet()) {
                        MapElement me = new MapElement();
                        me.key = o;
                        me.value = hm.get(o);
                        result.put("elt_" + i, me);
                        i++;
                    }
                }
                return result;
            }

            public Object compose(HashMap<String, Object> components) {
                HashMap result = new HashMap();
                for (Object o : components.values()) {
                    // Components that are not MapElement instances are skipped.
                    if (o instanceof MapElement) {
                        MapElement me = (MapElement) o;
                        result.put(me.key, me.value);
                    }
                }
                return result;
            }
        },
        ARRAYLIST(ArrayList.class) {
			public HashMap<String, Object> split(Object object) {
				HashMap<String, Object> result = new HashMap<String, Object>();
				if (object instanceof ArrayList) {
					ArrayList list = (ArrayList) object;
					// Elements are numbered from zero, so [a, b] gives elt_0=a and elt_1=b.
					for (int i = 0; i < list.size(); i++) {
						result.put("elt_" + i, list.get(i));
					}
				}
				return result;
			}

			public Object compose(HashMap<String, Object> components) {
				ArrayList result = new ArrayList();
				int end = 0;
				// Finds the highest number after the last underscore in the keys. Keys with no
				// number there are skipped through the caught exception. For example, keys elt_0
				// and elt_2 give end=2.
				for (String s : components.keySet()) {
					String[] t = s.split("_");
					try {
						if (t.length > 0) {
							int id = Integer.valueOf(t[t.length - 1]);
							if (end < id) {
								end = id;
							}
						}
					} catch (NumberFormatException e) {
					}
				}
				// Rebuilds the list in index order and drops gaps and null values. So elt_0=a and
				// elt_2=c yield [a, c], and c moves to index 1. Empty components still check only
				// elt_0 and give an empty list.
				for (int i = 0; i <= end; i++) {
					String id = "elt_" + i;
					if (components.containsKey(id)) {
						Object tmp = components.get(id);
						if (tmp != null) {
							result.add(tmp);
						}
					}
				}
				return result;
			}
		};

		private Class m_InternClass;

		Type(Class clazz) {
			m_InternClass = clazz;
		}

		protected String getClassName() {
			return m_InternClass.getCanonicalName();
		}

		public Class getInternalClass() {
			return m_InternClass;
		}

		public abstract HashMap<String, Object> split(Object object);

		public abstract Object compose(HashMap<String, Object> components);
	}

	@Override
	protected CompoundType[] getTypes() {
		return Type.values();
	}
}
