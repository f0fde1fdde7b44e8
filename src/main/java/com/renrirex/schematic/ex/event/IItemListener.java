package com.renrirex.schematic.ex.event;

import java.util.EventListener;

/**
 * <p>Tous les éléments graphiques gérés par une vue graphique doivent implanter cette
 * inferface afin de générer ces notifications auprès des objets qui ont des echanges Le but
 * de cette interface est donc de piloter les dessins afin d'avoir les effets désirés occasionnés
 * par les modifications.
 *
 * <p>Les connexions sont également dépendantes de l'interface pour être notifier.
 * Afin de comprendre l'intéret de cette notification, il faut avoir bien en tête
 * qu'une connexion est une suite d'éléments graphiques reliés par des points de controles
 * un element sur deux est responsable de la mise à jour du suivant selon ces contraintes.
 * Se Cela permet de créer des connexions rectilignes orientées par exemple.
 */
public interface IItemListener extends EventListener
{

   /**
    * <p>Cette fonction est reponsable de la prise en compte des evenements générés
    * par les objects de schema.
    */

   public void onEvent(ItemEvent event);

}
