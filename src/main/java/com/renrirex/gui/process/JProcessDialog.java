package com.renrirex.gui.process;

import com.renrirex.ihm.SwingUtilitiesEx;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * DialogBox modale qui affiche le déroulement d'un traitement.
 *
 * <p>Classe prévue pour être dérivée pour l'affichage graphique de la progression du process.
 * Utilise obligatoirement ProcessThreadOwner pour être informé de l'avancement
 * du traitement et ici pour mettre à jour la progression.</p>
 */
public class JProcessDialog extends JDialog implements ProcessThreadOwner
{
    JPanel m_CentralPanel = new JPanel();
    GridBagLayout m_CentralGridBagLayout = new GridBagLayout();
    JProgressBar m_ProgressBar = new JProgressBar();
    JButton m_CancelButton = new JButton();

    /**
     * Construction de JProcessDialog.
     *
     * @param title  titre de la fenetre.
     * @param process traitement.
     */
    public JProcessDialog(String title,Treatment process)
    {
        this();
        setTitle(title);
        // This must be set before the dialog is shown, because onShown hands it to the
        // ProcessRunnable.
        m_Process = process;
    }

    /**
     * Construction de JProcessDialog.
     *
     * @param owner son père.
     * @param title son titre.
     * @param process traitement.
     */
    public JProcessDialog(Frame owner, String title,Treatment process)
    {
        super(owner);
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        setTitle(title);
        m_Process=process;
    }

    /**
     * Construction de JProcessDialog.
     *
     * @param owner son père
     * @param title titre
     * @param process processus associé.
     */
    public JProcessDialog(Dialog owner, String title, Treatment process)
    {
        super(owner);
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        setTitle(title);
        m_Process=process;
    }

    /**
     * Construction de JProcessDialog.
     *
     * @param owner son père
     * @param title titre
     * @param process processus associé.
     */
    public JProcessDialog(Window owner,String title,Treatment process)
    {
        assert false : "voir pourquoi on passe ici en jdk5 pas de constructeur de dialogue a partir d'une window";
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        setTitle(title);
        m_Process=process;
    }

    /**
     * Lance le traitement
     * @param process le traitement
     * @return result
     */
    public boolean run(Treatment process)
    {
        // Set before doModal, because showing the dialog starts this process straight away.
        m_Process=process;
        return doModal();
    }

    private void jbInit() throws Exception
    {
        m_CentralPanel.setLayout(m_CentralGridBagLayout);
        m_CancelButton.setText("Annuler");
        m_CancelButton.addActionListener(new JProcessDialog_m_CancelButton_actionAdapter(this));
        // 0 is DO_NOTHING_ON_CLOSE, so the title-bar close button is ignored. The dialog closes
        // only once the process reports termination.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // The process starts when the dialog is shown, not when it is constructed.
        this.addComponentListener(new JProcessDialog_this_componentAdapter(this));
        this.getContentPane().add(m_CentralPanel,BorderLayout.CENTER);
        // An ipadx of 200 widens the progress bar by 200 pixels beyond its preferred width.
        m_CentralPanel.add(m_ProgressBar,new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(10,10,0,10),200,0));
        m_CentralPanel.add(m_CancelButton,new GridBagConstraints(0,1,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(10,0,10,0),0,0));
    }

    /**
     * Affiche la fenetre de façon modale.
     * @return false
     */
    public boolean doModal()
    {
        boolean result=false;
        // Modality must be set before setVisible. setVisible then blocks the caller until onClose
        // disposes the dialog.
        setModal(true);
        // Pack before centering, so the window is centered at its final size.
        pack();
        SwingUtilitiesEx.centerWindow(this);
        setVisible(true);
        // Always false, because nothing here reports the outcome of the process.
        return result;
    }

    /**
     * Annule l'exécution du process.
     * Appel la méthode cancel associé.
     *
     * @param e l'évènement associé
     */
    void m_CancelButton_actionPerformed(ActionEvent e)
    {
        // Valid only after the dialog has been shown, since onShown creates m_ProcessRunnable.
        // This only sets a flag, so the current step still finishes.
        m_ProcessRunnable.cancel();
    }

    private ProcessRunnable m_ProcessRunnable;
    private Treatment m_Process;
    private Runnable updateRunnable;

    /**
     * Cache et detruit la fenetre.
     */
    private void onClose()
    {
        setVisible(false);
        dispose();
    }

    /**
     * Recu de l'état de traitement.
     * @param process traitement
     * @param state état de traitement
     *
     * @see ProcessThreadOwner#initialized(Treatment, double[])
     */
    public void initialized(Treatment process,double[] state)
    {
        update(state);
    }

    /**
     * Recu de l'état de traitement.
     * @param process traitement
     * @param state état de traitement
     *
     * @see ProcessThreadOwner#oneSteped(Treatment, double[])
     */
    public void oneSteped(Treatment process,double[] state)
    {
        update(state);
    }

    /**
     * Recu de l'état de traitement.
     * @param process traitement
     * @param state état de traitement
     *
     * @see ProcessThreadOwner#terminated(Treatment, double[])
     */
    public void terminated(Treatment process,double[] state)
    {
        update(state);
        final JDialog finalThis=this;
        Runnable r=new Runnable()
        {
            public void run()
            {
                // Only the first error of the run is shown, because setError keeps the earliest
                // one.
                if (m_ProcessRunnable.getError()!=null)
                {
                    m_ProcessRunnable.getError().printStackTrace();
                    SwingUtilitiesEx.showError(finalThis,m_ProcessRunnable.getError().getMessage());
                }

                // Disposing the dialog ends the modal setVisible call in doModal.
                onClose();
            }
        };
        // Posted after the last progress update, so the bar shows its final value before the
        // dialog closes.
        SwingUtilities.invokeLater(r);
    }

    /**
     * Mise à jour la progression du process.
     *
     * Met le pourcentage d'avancement dans la barre de progression.
     * @param state état de l'avancement du process.
     */
    private void update(double[] state)
    {
        // Copied because the process keeps writing into the same array while this update waits on
        // the event queue.
        final double[] fstate=state.clone();
        Runnable updateRunnable=new Runnable()
        {
            public void run()
            {
                // Example: state {0, 30, 120} gives 30/120*100 = 25. The int cast truncates. When
                // state[0] equals state[2], the division gives NaN or infinity, which casts to 0
                // or Integer.MAX_VALUE.
                int percent=(int)((fstate[1]/(fstate[2]-fstate[0]))*100);

                System.out.println("percent="+percent+"%");

                m_ProgressBar.setMinimum(0);
                m_ProgressBar.setMaximum(100);
                m_ProgressBar.setValue(percent);
                m_ProgressBar.setString(percent+"%");
            }
        };
        // The progress bar is touched only on the event thread.
        SwingUtilities.invokeLater(updateRunnable);
    }

    /**
     * Lance le traitement quand la fenetre vient d'etre affichée.
     *
     * @param e composant event générique associé
     */
    void onShown(ComponentEvent e)
    {
        m_ProcessRunnable=new ProcessRunnable(this,m_Process);
        // Runs each time the dialog becomes visible, so the process has a window to draw progress
        // in.
        SwingUtilitiesEx.invokeImmediately(m_ProcessRunnable);
    }

    /**
     * Construction de JProcessDialog.
     */
    public JProcessDialog()
    {
        super();
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
