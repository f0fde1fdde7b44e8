/*
 * Forwards every action event it receives to save() on the TestPreferenceFromFileDialog given to
 * its constructor, ignoring the event itself.
 */
package com.renrirex.preferences.demos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveAdapter implements ActionListener{

    TestPreferenceFromFileDialog m_adaptee;

    public SaveAdapter(TestPreferenceFromFileDialog adaptee){
      m_adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e){
      m_adaptee.save();
    }
  }
