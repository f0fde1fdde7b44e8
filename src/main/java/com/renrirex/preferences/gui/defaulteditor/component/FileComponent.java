/*
 * Preference row for a file or directory path: label, text field and a button that opens a
 * chooser. Typed text is checked by the Validator given to setValidator, which must be set before
 * Enter, the button or a write to the preference is used. The preference value may be a File,
 * replaced whole, or a FileSystemItemPath, whose file is updated in place; other value types read
 * as no file and are left alone on write. A FileValidator selects the file chooser, any other
 * validator the directory chooser.
 */
package com.renrirex.preferences.gui.defaulteditor.component;

import com.renrirex.gui.SwingUtilitiesEx2;
import com.renrirex.gui.text.Validator;
import com.renrirex.i18n.I18n;
import com.renrirex.preferences.gui.defaulteditor.component.Validator.FileValidator;
import com.renrirex.util.FileSystemItemPath;
import com.renrirex.util.exceptions.FormatException;
import com.renrirex.util.exceptions.RangeException;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class FileComponent extends PreferenceComponent
{
  JLabel m_Label = new JLabel();
  JTextField m_File = new JTextField();
  JButton m_OpenDialog = new JButton();

  /**
   * Null until setValidator runs; validate checks the text and valueOf turns the checked form into
   * a File.
   */
  private Validator m_Validator;

  public FileComponent()
  {
    try
    {
      jbInit();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  @Override
  public Component getColumnComponent(int i)
  {
    switch (i)
    {
    case 0:
      return m_Label;
    case 1:
      return m_File;
    case 2:
      return m_OpenDialog;
    default:
      return null;
    }
  }

  @Override
  public void initChangeListeners()
  {
    // Both gaining and losing focus in the text field re-evaluate the current value, so typed
    // edits are noticed without pressing Enter.
    m_File.addFocusListener(new FocusListener()
    {
      @Override
      public void focusLost(FocusEvent e)
      {
        onCurrentValueChanged();
      }

      @Override
      public void focusGained(FocusEvent e)
      {
        onCurrentValueChanged();
      }
    });
  }

  @Override
  public void initLabel()
  {
    if (hasPreference())
    {
      m_Label.setText(getLabelName());
      m_Label.setToolTipText(getToolTipText());
    }
    else
    {
      m_Label.setText("DefaultFileComponent");
    }
    m_Label.setLabelFor(m_File);
  }

  public void setValidator(Validator valid)
  {
    m_Validator = valid;
  }

  @Override
  public boolean synchronizeElements(boolean sens)
  {
    boolean result = true;
    // Writing direction: the text is validated, converted and stored; a format or range error
    // shows a dialog titled with the input-error label, leaves the preference unchanged and makes
    // the method return false.
    if (sens)
    {
      try
      {
        setFile((File) m_Validator.valueOf(m_Validator.validate(m_File.getText())));
      }
      catch (FormatException ex)
      {
        JOptionPane.showMessageDialog(SwingUtilities.windowForComponent(m_File), getLabelName() + " : " + ex.getMsgID(), I18n.getLabel(s_i18nPrefix + "errors.input"),JOptionPane.ERROR_MESSAGE);
        result = false;
      }
      catch (RangeException ex)
      {
        JOptionPane.showMessageDialog(SwingUtilities.windowForComponent(m_File), getLabelName() + " : " + ex.getMsgID(), I18n.getLabel(s_i18nPrefix + "errors.input"),JOptionPane.ERROR_MESSAGE);
        result = false;
      }
    }
    else
    {
      // Reading direction: the field shows the absolute path of the stored file, or stays empty
      // when the value holds no file.
      if (getFile() != null)
      {
        m_File.setText(getFile().getAbsolutePath());
      }
      else
      {
        m_File.setText("");
      }
    }
    onCurrentValueChanged();
    return result;
  }

  @Override
  protected boolean isValueEqualsToDefault()
  {
    boolean result = true;
    File f = null;
    Object v = getDefaultPreference().getValue();
    if (v instanceof File)
    {
      f = (File) v;
    }
    else if (v instanceof FileSystemItemPath)
    {
      f = ((FileSystemItemPath) v).getFile();
    }
    // When the default holds no file the value counts as equal; otherwise the trimmed text must
    // match the default's absolute path exactly.
    if (f != null)
    {
      result = m_File.getText().trim().equals(f.getAbsolutePath());
    }
    return result;
  }

  /**
   * Runs on Enter in the text field; a format error shows a dialog and restores the last stored
   * path, while a range error keeps the typed text silently.
   */
  protected void pathchanged_ActionPerformed()
  {
    try
    {
      m_Validator.validate(m_File.getText());
    }
    catch (FormatException ex)
    {
      JOptionPane.showMessageDialog(SwingUtilities.windowForComponent(m_File), getLabelName() + " : " + ex.getMsgID(), I18n.getLabel(s_i18nPrefix + "errors.input"),JOptionPane.ERROR_MESSAGE);
      File previous = getFile();
      m_File.setText(previous != null ? previous.getAbsolutePath() : "");
    }
    catch (RangeException ex)
    {
    }

    onCurrentValueChanged();
  }

  /**
   * Runs from the browse button; the chooser starts at the typed path when it validates, else at
   * the stored file, and focus returns to the text field afterward.
   */
  protected void uiGetDir_ActionPerformed()
  {
    File f = getFile();
    try
    {
      f = (File) m_Validator.valueOf(m_Validator.validate(m_File.getText()));
    }
    catch (FormatException ex)
    {}
    catch (RangeException ex)
    {
      ex.printStackTrace();
    }
    showDialog(f);
    m_File.requestFocus();
  }

  private File getFile()
  {
    File result = null;
    Object v = getPreference().getValue();
    if (v instanceof File)
    {
      result = (File) v;
    }
    else if (v instanceof FileSystemItemPath)
    {
      result = ((FileSystemItemPath) v).getFile();
    }
    return result;
  }

  private boolean isFilePreference()
  {
    return m_Validator instanceof FileValidator;
  }

  private void jbInit()
    throws Exception
  {
    m_File.setText("");
    m_File.addActionListener(new FileComponent_PathChanged_Adapter(this));
    initLabel();
    m_OpenDialog.setText("...");
    m_OpenDialog.setMargin(new Insets(0, 3, 0, 3));
    m_OpenDialog.addActionListener(new FileComponent_UiGetDir_Adapter(this));
    add(m_Label);
    add(m_File);
    add(m_OpenDialog);
  }

  /**
   * Only the two value shapes that getFile reads are written; any other value type leaves the
   * preference as it is.
   */
  private void setFile(File file)
  {
    Object v = getPreference().getValue();
    if (v instanceof File)
    {
      getPreference().setValue(file);
    }
    else if (v instanceof FileSystemItemPath)
    {
      FileSystemItemPath p = (FileSystemItemPath) v;
      p.setFile(file);
    }
  }

  private void showDialog(File file)
  {
    Window parent = SwingUtilities.windowForComponent(m_OpenDialog);
    String title = I18n.getLabel(s_i18nPrefix +(isFilePreference()?"file.choosefile":"file.choosedirectory"));
    File choosedFile = null;

    if (isFilePreference())
      {
        choosedFile = SwingUtilitiesEx2.chooseFileToOpen(parent,file,null,true,title);
      }
    else
      {
        choosedFile = SwingUtilitiesEx2.chooseDirectory(parent,file,title);
      }
    // A null result leaves the text untouched; a chosen path only fills the field and reaches the
    // preference on the next write.
    if (choosedFile != null)
      {
        m_File.setText(choosedFile.getAbsolutePath());
      }
  }
}
