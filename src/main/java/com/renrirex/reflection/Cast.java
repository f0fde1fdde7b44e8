package com.renrirex.reflection;

import com.renrirex.core.interfaces.IArrayDelegate;
import com.renrirex.core.interfaces.IMatrixDbl;
import com.renrirex.dcp.collections.Array;

/**
 * Contient une information de cast.
 * <PRE>
 * Cast est une classe encapsulant une indication de cast.
 * Le cast peut s'effectuer en Java ou dans un autre type d'IHM.
 *
 * les principes du cast en Java
 * -----------------------------
 *
 * réception depuis l'IHM
 * ----------------------
 *
 * les types sont connus sur le Java,
 * conversion en Java => castedObject()
 * Pas de conversion en IHM, les types concordent.
 *
 * envoi vers l'IHM
 * ----------------
 *
 * les types sont inconnus sur l'IHM,
 * conversion en IHM => castedObject()
 *
 *
 * </PRE>
 */
public class Cast {

		/**
		 * Le type du cast.
		 */
		private String m_Type;

		/**
		 * La donnée concernée par le cast.
		 */
		private Object m_Data;

		/**
		 * Constructeur par défaut.
		 */
		public Cast() {
			}

		/**
		 * Constructeur.
		 * @param type Le type du cast.
		 * @param data La donnée concernée par le cast.
		 */
		public Cast(String type, Object data) {
				m_Type = type;
				m_Data = data;
			}

		/**
		 * Définit le type du cast.
		 * @param type Le type du cast.
		 */
		public void setType(String type) {
				m_Type = type;
			}

		/**
		 * Obtient le type du cast.
		 * @return Le type du cast.
		 */
		public String getType() {
				return m_Type;
			}

		/**
		 * Définit la donnée concernée par le cast.
		 * @param data La donnée concernée par le cast.
		 */
		public void setData(Object data) {
				m_Data = data;
			}

		/**
		 * Obtient la donnée concernée par le cast.
		 * @return La donnée concernée par le cast.
		 */
		public Object getData() {
				return m_Data;
			}

		/**
		 * Obtient la classe correspondant au cast.
		 * @return La classe correspondant au cast.
		 * @throws ReflectionException
		 */
		public Class castedClass() throws ReflectionException {

				Class result = null;

				// dans le cas d'un cast vers Java
				// le retour n'est pas différent de celui d'un cast vers l'IHM.

				if (cast2Object()) {
						result = Object.class;
					}

				// d'abord vérifier les types internes
				// du plus restrictif au moins restrictif.

				else if (cast2Double()) {
						result = Double.class;
						}

				else if (cast2IntType()) {
						result = int.class;
						}

				else if (cast2LongType()) {
						result = long.class;
						}

				else if (cast2BooleanType()) {
						result = boolean.class;
						}

				else if (cast2DoubleType()) {
						result = double.class;
						}

				else if (cast2Array()) {
						result = Array.class;
						}

				// sinon, peut être s'agit-il d'une classe Java

				else if (cast2Class()) {
						try {
								result = java.lang.Class.forName(this.getType());
							} catch (ClassNotFoundException e) {
								// pas de classe correspondante
							}
					}

				if (result == null) {
						throw new ReflectionException("\"" + (m_Data == null ? "null" : m_Data.getClass().getName()) + "\" -> \"" + m_Type + "\" conversion impossible");
					}

				return result;
			}

		/**
		 * Renvoie un boolean obtenu par condition à partir d'un double.
		 * @param v Le double en question.
		 * @return Le boolean correspondant à v.
		 * <PRE>
		 * Si v = 0.0 -> false, true sinon.
		 * </PRE>
		 */
		public boolean bool(double v) {
				return (v != 0.0);
			}

		/**
		 * Obtient l'objet exact concerné par le cast.
		 * @return L'objet exact concerné par le cast.
		 * @throws ReflectionException
		 */
		public Object castedObject() throws ReflectionException {
				Object result = m_Data;

				// d'abord vérifier les classes

				if (cast2Double()) {
						if (m_Data instanceof IMatrixDbl) {
								IMatrixDbl m = (IMatrixDbl) m_Data;
								if (m.getLSize() != 1 || m.getCSize() != 1) {
										throw new ReflectionException("Matrice -> scalaire : la matrice doit être 1*1");
									}
								result = new Double(m.get(0,0));
							}
					}

				else if (cast2IntType()) {
						if (m_Data instanceof IMatrixDbl) {
								IMatrixDbl m = (IMatrixDbl) m_Data;
								if (m.getLSize() != 1 || m.getCSize() != 1) {
										throw new ReflectionException("Matrice -> scalaire : la matrice doit être 1*1");
									}
								result = new Integer((new Double(m.get(0,0))).intValue());
							}
						else if (m_Data instanceof Double) {
							  Double value = (Double)m_Data;
                result = new Integer(value.intValue());
							}
					}

				else if (cast2LongType()) {
						if (m_Data instanceof IMatrixDbl) {
								IMatrixDbl m = (IMatrixDbl) m_Data;
								if (m.getLSize() != 1 || m.getCSize() != 1) {
										throw new ReflectionException("Matrice -> scalaire : la matrice doit être 1*1");
									}
								result = new Long((new Double(m.get(0,0))).longValue());
							}
						else if (m_Data instanceof Double) {
							  Double value = (Double)m_Data;
                result = new Long(value.longValue());
							}
					}

				else if (cast2BooleanType()) {
						if (m_Data instanceof IMatrixDbl) {
								IMatrixDbl m = (IMatrixDbl) m_Data;
								if (m.getLSize() != 1 || m.getCSize() != 1) {
										throw new ReflectionException("Matrice -> boolean : la matrice doit être 1*1");
									}
								result = new Boolean(bool(m.get(0,0)));
							}
						else if (m_Data instanceof Double) {
							  Double value = (Double)m_Data;
                result = new Boolean(bool(value.doubleValue()));
							}
					}

				else if (cast2DoubleType()) {
						if (m_Data instanceof IMatrixDbl) {
								IMatrixDbl m = (IMatrixDbl) m_Data;
								if (m.getLSize() != 1 || m.getCSize() != 1) {
										throw new ReflectionException("Matrice -> scalaire : la matrice doit être 1*1");
									}
								result = new Double(m.get(0,0));
							}
					}

				else if (cast2Array()) {

						// le cast vers Array est un cas spécial

						if (m_Data instanceof IArrayDelegate) {
								IArrayDelegate array = (IArrayDelegate)m_Data;
								result = array.getDelegateArray();
							}
					}

				return result;
			}

		/**
		 * renvoie true si le cast est un cast d'objet vers un Double,
		 * faux sinon.
		 * @return Un boolean indiquant le résultat.
		 */
		boolean cast2Double() {
			return (getType().equals("Double") || getType().equals("java.lang.Double"));
			}

		/**
		 * renvoie true si le cast est un cast d'objet vers un Object,
		 * faux sinon.
		 * @return Un boolean indiquant le résultat.
		 */
		boolean cast2Object() {
			return (getType().equals("Object") || getType().equals("java.lang.Object"));
			}

		/**
		 * renvoie true si le cast est un cast d'objet vers un Array,
		 * faux sinon.
		 * @return Un boolean indiquant le résultat.
		 */
		boolean cast2Array() {
			return (getType().equals("Array") || getType().equals("com.renrirex.dcp.collections.Array"));
			}

		/**
		 * renvoie true si le cast est un cast d'objet vers un type primitif "int",
		 * faux sinon.
		 * @return Un boolean indiquant le résultat.
		 */
		boolean cast2IntType() {
			return (getType().equals("int"));
			}

		/**
		 * renvoie true si le cast est un cast d'objet vers un type primitif "long",
		 * faux sinon.
		 * @return Un boolean indiquant le résultat.
		 */
		boolean cast2LongType() {
			return (getType().equals("long"));
			}

		/**
		 * renvoie true si le cast est un cast d'objet vers un type primitif "boolean",
		 * faux sinon.
		 * @return Un boolean indiquant le résultat.
		 */
		boolean cast2BooleanType() {
			return (getType().equals("boolean"));
			}

		/**
		 * renvoie true si le cast est un cast d'objet vers un type primitif "double",
		 * faux sinon.
		 * @return Un boolean indiquant le résultat.
		 */
		boolean cast2DoubleType() {
			return (getType().equals("double"));
			}

		/**
		 * renvoie true si le cast est un cast d'objet vers une classe Java standard,
		 * faux sinon.
		 * @return Un boolean indiquant le résultat.
		 */
		boolean cast2Class() {
			return true;
			}

		/**
		 * Représentation sous forme de chaîne.
		 * @return La représentation souh forme de chaîne.
		 */
		@Override
		public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("jcast<");
        buffer.append(m_Type);
        buffer.append(">(");
        buffer.append(m_Data);
        buffer.append(")");
				return new String(buffer);
			}
	}
