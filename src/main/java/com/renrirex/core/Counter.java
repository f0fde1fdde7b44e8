package com.renrirex.core;

/**
 * 
 * Alternative au Sema4 thread safe qui fourni un compteur de semaphore
 * permettant d'acceder a la ressource jusqu'a une profondeur de comptage egale
 * a la profondeur initiale
 * 
 */

public class Counter
{
    /**
     * Number of current holders. unlock wakes waiters when it falls back to 0.
     */
    private int m_Counter;

    public Counter()
    {
        this(0);
    }

    public Counter(final int v)
    {
        m_Counter = v;
    }

    public void allocate()
    {
        // offre une possibilite de declarer que l'on accede a la ressource sans
        // utiliser le
        // systeme de locks...
        synchronized (getMonitor())
        {
            m_Counter++;
        }
    }

    public int release()
    {
        int result = 0;
        // idem
        final Object monitor = getMonitor();
        synchronized (monitor)
        {
            m_Counter--;
            result = m_Counter;
        }

        return result;
    }

    /**
     * This never blocks; it only counts one more holder. Taking the monitor again inside allocate
     * is allowed because Java monitors are reentrant.
     */
    public void lock()
    {
        synchronized (getMonitor())
        {
            allocate();
        }
    }

    public void unlock()
    {
        final Object monitor = getMonitor();
        synchronized (monitor)
        {
            // Waiters are notified only when the count reaches exactly 0. A count driven below 0
            // never notifies.
            if (release() == 0)
                monitor.notifyAll();
        }
    }

    public void sync()
    {
        final Object monitor = getMonitor();
        synchronized (monitor)
        {
            // Returns at once when the count is 0 or below. Otherwise it waits until the count is back
            // to 0 or below; an interrupt is printed and the method returns.
            if (m_Counter > 0)
                try
                {
                    System.out.println(getClass().getName() + " : suspended ..."); //$NON-NLS-1$
                    while (m_Counter > 0) monitor.wait();
                    System.out.println(getClass().getName() + " : resumed ..."); //$NON-NLS-1$
                }
                catch (final InterruptedException ex)
                {
                    ex.printStackTrace();
                }
        }
    }

    public int getCounter()
    {
        int result = 0;
        synchronized (getMonitor())
        {
            result = m_Counter;
        }

        return result;
    }

    /**
     * @uml.property name="monitor"
     */

    protected Object getMonitor()
    {
        // The monitor is this object, so code outside that synchronizes on the counter shares its
        // lock. Subclasses may supply another monitor.
        return this;
    }
}
