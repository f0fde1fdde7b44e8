package com.renrirex.ipl.demos;

import com.renrirex.i18n.I18n;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * Window of the demo that switches the I18n locale: the first button to French, the second to
 * English. The ipl panels listen to I18n and relabel themselves.
 */
public class ChangeLanguage extends JFrame {

	public ChangeLanguage() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setTitle("Langue / Language");
		this.getContentPane().setLayout(new FlowLayout());
		jButton1.setText("Français");
		jButton1.addActionListener(new ChangeLanguage_jButton1_actionAdapter(this));
		jButton2.setText("English");
		jButton2.addActionListener(new ChangeLanguage_jButton2_actionAdapter(this));
		this.getContentPane().add(jButton1);
		this.getContentPane().add(jButton2);
	}

	void jButton1_actionPerformed(ActionEvent e) {
		I18n.getInstance().setLocale(Locale.FRANCE);
	}

	void jButton2_actionPerformed(ActionEvent e) {
		I18n.getInstance().setLocale(Locale.US);
	}

	JButton jButton1 = new JButton();
	JButton jButton2 = new JButton();
}
