package com.renrirex.gui.process;

/**
 * Executeur de process dans la Thread SWING.
 *
 * Pour execuer les opérations dans la thread SWING.
 * Met en place le contrôle continu du process (état et fin).
 * Ce contrôle est effectué régulièrement par des informations résultantes du process.
 */
public class ProcessRunnable implements Runnable
{
    /**
     * Construction de ProcessRunnable.
     *
     * @param owner associé au processus.
     * @param process le processus
     */
    public ProcessRunnable(ProcessThreadOwner owner,Treatment process)
    {
        super();
        m_Owner=owner;
        m_Process=process;
    }

    /**
     * Execute periodiquement le process (controle progression et les fins anormale)
     */
    public void run()
    {
        boolean continueOK = true;
        double[] state = new double[3];
        try
        {
            try
            {
                // The finally block reports initialized even when initialize throws. The exception
                // then skips the step loop and is recorded as the error.
                m_Process.initialize(state);
            }
            finally
            {
                m_Owner.initialized(m_Process,state);
            }

            // Cancel is checked only between steps, so a step in progress always completes.
            while (continueOK && !isCanceled())
            {
                continueOK = m_Process.oneStep(state);
                fireOneStep(state);
            }
        }
        catch(Throwable ex)
        {
            setError(ex);
        }

        // terminate runs after success, cancel or error alike, and terminated always follows it.
        try
        {
            m_Process.terminate(state);
        }
        catch(Throwable ex)
        {
            setError(ex);
        }
        m_Owner.terminated(m_Process,state);
    }

    private void fireOneStep(double[] state)
    {
        double percent=((state[1]/(state[2]-state[0]))*100);
        // Example: with the threshold at 5, 3% sends nothing. 12% sends one notice but only raises
        // the threshold to 10, so 13% on the next step notifies again.
        if (percent>=m_CurrentPercent)//notification en pas de 5%
        {
            m_CurrentPercent+=5;
            m_Owner.oneSteped(m_Process, state);
        }
    }

    private volatile boolean m_Canceled=false;
    private ProcessThreadOwner m_Owner;
    private Treatment m_Process;
    private Throwable m_Error;
    private double m_CurrentPercent=5;//pas de 5% de l'avancement global du traitement

    /**
     * @return true si le process est canceled
     */
    public final boolean isCanceled()
    {
        return m_Canceled;
    }

    /**
     * Annule le traitement.
     */
    public final void cancel()
    {
        m_Canceled = true;
    }

    public Throwable getError()
    {
        return m_Error;
    }

    public void setError(Throwable error)
    {
        // Null clears the error. Otherwise only the first error is kept, so a failure in terminate
        // never masks an earlier one.
        if(error==null)
            m_Error=null;
        else
        {
            if(m_Error==null)
                m_Error=error;
        }
    }
}
