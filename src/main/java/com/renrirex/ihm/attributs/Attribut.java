package com.renrirex.ihm.attributs;

/**
 * Descripteur d'un attribut d'un objet.
 */
public class Attribut {

	/**
	 * Constructeur. Seule l'usine des attribut crée des attributs.
	 * @param Name Nom de l'attribut
	 * @param Editor Editeur de l'attribut
	 */
	protected Attribut(String Name, AAttributPanel Editor) {
		m_Name = Name;
		m_Editor = Editor;
		// The link is two-way: the editor learns which attribute it edits as soon as the attribute
		// exists. A null editor throws here.
		m_Editor.setAttribut(this);
	}
	
	/**
	 * Initialise le nom de l'attribut
	 * @param Name Nom
	 */
	public void	setName(String Name) {
		m_Name = Name;
	}
	
	/**
	 * Recherche le nom de l'attribut
	 * @return Nom
	 */
	public String getName() {
		return m_Name;
	}
	
	/**
	 * Initialise l'éditeur graphique de l'attribut
	 * @param Editor Editeur
	 */
	public void	setEditor(AAttributPanel Editor) {
		// The old editor is detached first so it no longer points back to this attribute. A null
		// new editor throws on the next line but one.
		m_Editor.setAttribut(null);
		m_Editor = Editor;
		m_Editor.setAttribut(this);
	}
	
	/**
	 * Recherche l'éditeur graphique de l'attribut
	 * @return Editeur
	 */
	public AAttributPanel  getEditor() {
		return m_Editor;
	}
	
	
	/**
	 * Recherche le nombre de références à l'attribut
	 * @return Nombre de références
	 */
	public int getRefCount() {
		return m_NbRefs;
	}
	
	/**
	 * Initialise le nombre de références à l'attribut à zéro
	 */
	public void	initRefCount() {
		m_NbRefs = 0;
	}
	/**
	 * Incrémente la compteur de références
	 */
	public void incRefCount() {
		// The counter starts at 0 and is reset only by initRefCount.
		m_NbRefs++;
	}
	
	
	/**
	 * Teste si deux attributs sont identiques
	 * @param A2 Second attribut
	 * @return true si c'est bien le même
	 */
	public boolean	equals(Attribut A2) {
		// Attributes with the same name count as equal. This overload is used only when the
		// argument is typed Attribut. Calls through Object.equals still compare references.
		return m_Name.equals(A2.getName());
	}
	
	/**
	 * Teste si l'éditeur de l'attribut a été modifié
	 * @return true si l'attribut a été modifié
	 */
	public boolean isModified() {
		return m_Editor.isModified();
	}
	
	/**
	 * Marque l'éditeur comme non-modifié
	 */
	public void unmodified() {
		m_Editor.unmodified();
	}


//
//	Les données
//

	private String			m_Name;
	private AAttributPanel	m_Editor;	
	private int				m_NbRefs;

}
