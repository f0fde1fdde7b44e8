package com.renrirex.ihm.ex.commands.components;

import com.renrirex.core.IIJLObject;
import com.renrirex.ihm.ex.commands.event.ModificationListener;

/** Composants qui acceptent une information et doivent pouvoir être invalidateur = TextFields,
 * Combos, bref tout ce qui nécessite une saisie correcte (validation). Un Composite (ou
 * Panel aussi) doit renvoyer la correction en n'ayant aucune composante incorrecte. les onLosesFocus
 * déclenchent une validation.
 */
public interface iComponent extends IIJLObject {

/** Enable (or disable) the component. 
 */
public boolean isEnabled();
/**
 * Enabled and editable are separate states. A component can stay enabled while its value is
 * locked.
 */
public void setEnabled(boolean Value);

/** Set (or reset) the modifications possible or not (lock mode).
 */
public boolean isEditable();
/**
 * false puts the component in lock mode: its value can be viewed but not changed, and it remains
 * enabled.
 */
public void setEditable(boolean Value);

/** Renvoie si l'information est correcte ou non (information et pas erreur donc).
 */
public boolean isContentValid();

/** Renvoie si la valeur a été modifiée par rapport à l'initialisation du composant,
 * pour savoir si on flashe ou non, par exemple. Ne renverrait quoi que ce soit
 * sur un panel par exemple.
 */
public boolean isModified();

/** Remet l'état à jour APRES une saisie de validée (bouton ok) et l'avoir montré.
 */
public void unsetModified();

/** Renvoie si ok, la chaîne vide ou bien le message (s'il file). Parfois, il y a
 * même un exception message que l'on peut récupérer ainsi. Ca permet au combo
 * d'avoir ce genre de gestion en cas de modifications d'éléments pendant...
 */
public String getErrorMessage();

/** Remet tout à zero si besoin est
 */
public void noValue();

// il faut connaître le ModificationListener quand même.
public void addModificationListener(ModificationListener Lis);

} // iComponent
