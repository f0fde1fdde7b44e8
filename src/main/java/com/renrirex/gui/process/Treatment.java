package com.renrirex.gui.process;

/**
 * Representation d'un traitement.
 *
 * @see State
 */
public interface Treatment
{
    /**
     * Initialise le traitement (selon son type).
     *
     * <p>Appelé une seule fois au tout début du traitement.</p>
     * <p>Peut etre nulle si pas décomposable en étape.</p>
     * <p>L'appel de type State[0]=0 & State[1]=0 --> State[2] concerne une zone à 1-pas.</p>
     *
     * @param state état des informations du process au début de celui ci.
     *
     * @see State
     */
    void initialize(double[] state);

    /**
     * Appelé régulièrement pour réaliser la prochaine étape du traitement.
     *
     * @param state état des informations du process au moment de l'appel.
     * @return false si fin du traitement ou abandon sinon (ce qui correspond au code fonction oneStep).
     *
     * @see State#ONESTEP
     * @see State#TOTALSTEP
     * @see State#ONESTEPOFFSET
     */
    boolean oneStep(double[] state);

    /**
     * Termine le processus et appelé quand l'execution est terminée quelque soit le résultat.
     *
     * @param state état des informations du process au moment de l'appel.
     */
    void terminate(double[] state);

    /**
     * @return le message associé à un traitement.
     */
    String getI18nTitleID();
}
