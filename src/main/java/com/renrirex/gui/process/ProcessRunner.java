package com.renrirex.gui.process;

/**
 * Execute un process
 */
public interface ProcessRunner
{
    /**
     * Met en place le traitement, en arriere boutiques le traitement est executé
     * @param process un process
     * @return true si c'est OK
     */
    boolean run(Treatment process);
}
