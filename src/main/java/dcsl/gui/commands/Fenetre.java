/*
 * Shows the text output of an external process in a fixed-size, non-resizable window whose title
 * and icon match the main application frame. MajTexte reads the process output line by line and
 * appends each line through MAJ_Text, which also scrolls to the end. finCalculs appends a closing
 * separator. The OK button starts hidden; once a caller shows it, clicking it hides this window
 * and makes the main container visible again. The title-bar close button does nothing, so the
 * window is hidden only through fermerfenetre or the button.
 */
package dcsl.gui.commands;

import dcsl.gui.main.JDcslFrame;
import dcsl.gui.panels.Messages;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class Fenetre extends JFrame {
	private static final long serialVersionUID = 1L;

	private TextArea textArea;
	private Label  label;	
	
	private JButton btnNewButton;
	
	public Fenetre(Container FenetreGenerale) {		
		main = FenetreGenerale;
		// Throws ClassCastException unless the container passed in is a JDcslFrame.
		JDcslFrame main2 = (JDcslFrame) main;
		setIconImage(Toolkit.getDefaultToolkit().getImage(Fenetre.class.getResource("/dcsl/gui/resources/icons/app/app32.png")));
		setTitle(main2.getTitle());
		setSize(701, 450);
		setLocationRelativeTo(null);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setResizable(false);
		
		

		Panel pan = new Panel();
		// With a null layout, each component is placed by setBounds in pixels inside the 701x450
		// window.
		pan.setLayout(null);

		getContentPane().add(pan);

		btnNewButton = new JButton("OK");
		btnNewButton.setBounds(596, 377, 89, 23);
		pan.add(btnNewButton);
		
		textArea = textArea;
		textArea = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
		textArea.setForeground(Color.WHITE);
		textArea.setFont(new Font("Arial", Font.BOLD, 12));
		textArea.setBackground(Color.DARK_GRAY);
		textArea.setEditable(false);
		textArea.setText(Messages.getString("Fenetre.textArea.text") + "\n---------------------------------------------------------------------\n");
		textArea.setBounds(0, 0, 695, 371);
		pan.add(textArea);
		
		label = new Label(Messages.getString("Fenetre.label1.text"));
		label.setForeground(Color.RED);
		label.setFont(new Font("Arial", Font.BOLD, 12));
		label.setBounds(10, 378, 359, 22);
		
		pan.add(label);
		

		btnNewButton.addActionListener(actionsBouton);
		// Callers must show the button themselves through getBtnNewButton.
		btnNewButton.setVisible(false);
		setVisible(true);
	}
	
	public void MAJ_Text(String Text) {
		
		// Rebuilds the whole text on each call, so the cost grows with the text already shown; for
		// example "a" followed by MAJ_Text("b") gives "a\nb".
		String Prec = textArea.getText();
		
		String saut = "\n";
		String New = Prec + saut + Text;
		
		textArea.setText(New);
		
		int len = textArea.getText().length();
		// Putting the caret at the end scrolls the area so the newest line is visible.
		textArea.setCaretPosition(len);
		
	}

	class ActionsBouton implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Only hides the window; it is not disposed and can be shown again.
			fermerfenetre(false);
			main.setVisible(true);
		}
	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * constructor registers it.
	 */
	private ActionsBouton actionsBouton = new ActionsBouton();
	
	private Container main;
	

	/**
	 * Passing true shows the window again.
	 */
	public void fermerfenetre(boolean visible) { // Ferme juste la fenetre sans terminer le processus en cours
		setVisible(visible);
	}
	public void finCalculs() {
		// Together with the newline MAJ_Text adds, this leaves blank lines around the separator.
		MAJ_Text("\n---------------------------------------------------------------------\n");
	}
	
	public void MajTexte(Process  process) { //met à jour la text area en fonction du process en cours
							
		BufferedReader input = new BufferedReader(
				new InputStreamReader(process.getInputStream()));
		String line = null; 
		
		try {
			// Blocks the calling thread until the process closes its output stream; readLine
			// strips line ends, and MAJ_Text adds them back.
			while ((line = input.readLine()) != null)
			{
				MAJ_Text(line);
			}
		} catch (IOException e1) {
			// A read error stops the loop and is only printed, so the caller is not told.
			e1.printStackTrace();
		}
		
	}
	 
	public void setFocus(Frame F) {
		// Restores the frame if it is iconified.
		F.setState(Frame.NORMAL);
	}
	
	public JButton getBtnNewButton() {
		return btnNewButton;
	}

	public void setBtnNewButton(JButton btnNewButton) {
		this.btnNewButton = btnNewButton;
	}
	
	public Label getlabel() {
		return label;
	}

	public void setlabel(Label  label) {
		this.label = label;
	}
	public ActionsBouton getActionsBouton() {
		return actionsBouton;
	}

	public void setActionsBouton(ActionsBouton actionsBouton) {
		this.actionsBouton = actionsBouton;
	}
	
}
