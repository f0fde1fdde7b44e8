package com.renrirex.gui.process;

/**
 * Execute un traitement dans une thread exterieur à la IHM.
 *
 * <p>Le propriètaire de l'execution de ce processus, est informé de l'état
 * du processus, par des informations autonomes.</p>
 * <p>Le processus en cours d'execution est dans une Thread spare (extérieur à l'IHM).
 * Seul la partie "terminated()"  du mecanisme de callback informant de la fin du processus
 * est executé dans la thread de l'IHM</p>
 * <p>Les informations échangées, se font via un mecanisme de type POLICE (@see State)/</p>
 *
 * @see State
 */
public interface ProcessThreadOwner extends ProcessRunner
{
    /**
     * Renvoie l'état d'un traitement quand son initialisation est effectuée.
     *
     * @param process le traitement
     * @param state son état à cet instant
     */
    void initialized(Treatment process,double[] state);

    /**
     * Renvoie l'état d'un traitement quand une étape est réalisée.
     *
     * @param process le traitement
     * @param state son état à cet instant
     */
    void oneSteped(Treatment process,double[] state);

    /**
     * Renvoie l'état d'un traitement quand sa fin est terminée.
     *
     * @param process le traitement
     * @param state son état à cet instant
     */
    void terminated(Treatment process,double[] state);
}
