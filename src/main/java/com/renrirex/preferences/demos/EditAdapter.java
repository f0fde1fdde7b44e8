/*
 * Forwards every action event it receives to edit() on the TestPreferenceFromFileDialog given to
 * its constructor, ignoring the event itself.
 */
package com.renrirex.preferences.demos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditAdapter implements ActionListener{

    TestPreferenceFromFileDialog m_adaptee;

    public EditAdapter(TestPreferenceFromFileDialog adaptee){
      m_adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e){
      m_adaptee.edit();
    }
  }
