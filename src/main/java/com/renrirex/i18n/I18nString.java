package com.renrirex.i18n;

/**
 * Définition d'une chaine de caractères I18n. Ce type de chaine n'est jamais
 * transformé en une chaine de caractères normale, elle est aussi "retraduite"
 * si la locale courante dans l'objet I18n change. Cela permet d'affecter
 * directement cet objet à des éléments de l'interface graphique ou aux premiers
 * paramètres des méthodes log de log4j.
 */
public interface I18nString {

}
