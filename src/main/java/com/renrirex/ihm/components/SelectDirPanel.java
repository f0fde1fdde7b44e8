package com.renrirex.ihm.components;

import com.renrirex.ihm.SwingUtilitiesEx;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Provides a panel with a label, a directory text-input field and a selection button
 * to invoke a directory browser dialog.
 */
public abstract class SelectDirPanel
	extends JPanel
	implements ActionListener {

	/**
	 * Indicate to show a file chooser.
	 */
	public static final String s_SHOW_FILE_CHOOSER = "SHOW_FILE_CHOOSER";

	/**
	 * String to display on the browse button.
	 */
	public static final String s_BUTTON_TEXT = "...";

	/**
	 * Default constructor.
	 */
	public SelectDirPanel() {
		super();
	}

	/**
	 * Initializes the panel and adds the required UI components.
	 */
	public void init() {
		// The constructor builds no components, so init must be called once before the panel is
		// used. It calls getLabelText, so the subclass must be ready to answer by then.
		setPanel(new JPanel());
		setLayout(new BorderLayout());
		getPanel().setLayout(new GridBagLayout());

		setField(new JTextField());
		setButton(new JButton(s_BUTTON_TEXT));
		getButton().setActionCommand(s_SHOW_FILE_CHOOSER);
		getButton().addActionListener(this);

		setLabel(new JLabel());
		getLabel().setText(getLabelText());

		// The field sits in row 1 and takes all the extra width (weightx 1.0). The label above it
		// spans both columns.
		getPanel().add(getField(),
			new GridBagConstraints(0, 1, 1, 1, 1.0d, 0.0d, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(15, 15, 25, 0), 0, 0));

		// The negative internal padding shrinks the browse button below its preferred size.
		getPanel().add(getButton(),
			new GridBagConstraints(1, 1, 1, 1, 0.0d, 0.0d, GridBagConstraints.EAST, GridBagConstraints.BOTH,
				new Insets(15, 15, 25, 15), -6, -4));
		getPanel().add(getLabel(),
			new GridBagConstraints(0, 0, 2, 1, 0.0d, 0.0d, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(20, 15, 0, 15), 0, 0));

		add(getPanel(), BorderLayout.CENTER);
	}

	/**
	 * Gets the textual description of the field that the panel represents.
	 */
	public abstract String getLabelText();

	/**
	 * Handles events from the UI component that the class has registered for events.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// The comparison is by reference. It matches because init sets the button's command to
		// this same constant, so a distinct but equal string would not match.
		if (cmd == s_SHOW_FILE_CHOOSER) {
			showFileChooser();
		}
	}

	/**
	 * Displays a file chooser to select a directory, providing the current field content as a default
	 * directory to start.
	 */
	public void showFileChooser() {
		String text = null;

		if (hasField()) {
			text = getField().getText();
		}

		JFileChooser chooser = SwingUtilitiesEx.makeFileChooser();
		// The current field text is used as the starting directory.
		chooser.setCurrentDirectory(new File(text));
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// With the accept-all filter removed and no other filter set, only directories can be
		// chosen.
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.setFileFilter(null);

		// Display the dialog and, if a directory was approved, put its path in the field.
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			String dir = chooser.getSelectedFile().getAbsolutePath();
			getField().setText(dir);
		}
	}


	/**
	 * Gets the text field containing the directory path.
	 */
	public JTextField getField() {
		return m_Field;
	}

	/**
	 * Sets the text field containing the directory path.
	 *
	 * @param field JTextField containing the directory path.
	 */
	public void setField(JTextField field) {
		m_Field = field;
	}

	/**
	 * Indicates whether or not the panel has an associated text field.
	 *
	 * @return True, if the panel does have an associated text field.
	 */
	public boolean hasField() {
		return (m_Field != null);
	}

	/**
	 * Gets the button for initiating the file browser to locate a directory.
	 *
	 * @return The button used to show a file browser.
	 */
	public JButton getButton() {
		return m_Button;
	}

	/**
	 * Sets the button for initiating the file browser to locate a directory.
	 *
	 * @param button The button used to show a file browser.
	 */
	public void setButton(JButton button) {
		m_Button = button;
	}

	/**
	 * Indicates whether or not the panel has an associated button.
	 *
	 * @return True, if the panel does have an associated button.
	 */
	public boolean hasButton() {
		return (m_Button != null);
	}

	/**
	 * Returns the sub panel that is used to contain the inner components.
	 *
	 * @return The inner panel.
	 */
	public JPanel getPanel() {
		return m_Panel;
	}

	/**
	 * Sets the sub panel that is used to contain the inner components.
	 *
	 * @param panel The inner panel.
	 */
	public void setPanel(JPanel panel) {
		m_Panel = panel;
	}

	/**
	 * Indicates whether or not the panel has an associated sub-panel.
	 *
	 * @return True, if the panel does have an associated sub-panel.
	 */
	public boolean hasPanel() {
		return (m_Panel != null);
	}

	/**
	 * Gets the label used to describe the type of field that the panel represents.
	 *
	 * @return The descriptive label.
	 */
	public JLabel getLabel() {
		return m_Label;
	}

	/**
	 * Sets the label used to describe the type of field that the panel represents.
	 *
	 * @param label The descriptive label.
	 */
	public void setLabel(JLabel label) {
		m_Label = label;
	}

	/**
	 * Indicates whether or not the panel has an associated label.
	 *
	 * @return True, if the panel does have an associated label.
	 */
	public boolean hasLabel() {
		return (m_Label != null);
	}

	private JTextField m_Field = null;
	private JButton m_Button = null;
	private JPanel m_Panel = null;
	private JLabel m_Label = null;
}
