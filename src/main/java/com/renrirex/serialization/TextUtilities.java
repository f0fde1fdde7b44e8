/*
 * Static helpers that write a string to a file, or read a whole file back as a string, in a named
 * charset. The write overloads resolve a path and all end in write(charset, File, str). Encoding
 * and I/O failures are printed and rethrown as RuntimeException.
 */
package com.renrirex.serialization;

import com.renrirex.system.FileSystem;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class TextUtilities
  {
  /**
   * Being protected, the constructor blocks instantiation except from this package and subclasses.
   */
  protected TextUtilities()
    {
    }

  /**
   * An absolute fileName is used as is and filePath is ignored. A relative one is joined with
   * filePath through FileSystem.makeFile.
   */
  static public void write(String charset, String filePath, String fileName,
      String str)
    {
    File file = FileSystem.makeFile(fileName);
    if (file.isAbsolute())
      {
      write(charset, file, str);
      }
    else
      {
      write(charset, FileSystem.makeFile(filePath), fileName, str);
      }
    }

  static public void write(String charset, File path, String fileName,
      String str)
    {
    File file = FileSystem.makeFile(path, fileName);
    write(charset, file, str);
    }

  static public void write(String charset, String filePath, String str)
    {
    File file = FileSystem.makeFile(filePath);
    write(charset, file, str);
    }

  static public void write(String charset, File file, String str)
    {
    OutputStreamWriter writer = null;

    try
      {
      // The charset name is checked when the writer is built, so an unknown name fails here before
      // any text is written.
      writer = new OutputStreamWriter(FileSystem.makeFileOutputStream(file),
          charset);
      }
    catch (UnsupportedEncodingException ex)
      {
      ex.printStackTrace();
      throw new RuntimeException("TextUtilities.write : Encodage " + charset +
          "inconnu "
          + "(" + ex.getMessage() + ")");
      }
    catch (IOException ex)
      {
      ex.printStackTrace();
      throw new RuntimeException("TextUtilities.write : erreur E/S (" +
          ex.getMessage() +
          ")");
      }

    // The finally block closes the writer again so it is released if write() fails. An error from
    // that second close is ignored.
    try
      {
      writer.write(str);
      writer.close();
      }
    catch (IOException ex)
      {
      ex.printStackTrace();
      throw new RuntimeException("TextUtilities.write : erreur E/S (" +
          ex.getMessage() +
          ")");
      }
    finally
      {
      try
        {
        writer.close();
        }
      catch (IOException ignored)
        {
        }
      }

    }

  static public String read(String charset, File file)
    {
    InputStreamReader reader = null;
    try
      {
      reader = new InputStreamReader(FileSystem.makeFileInputStream(file),
          charset);
      }
    catch (UnsupportedEncodingException ex)
      {
      ex.printStackTrace();
      throw new RuntimeException("TextUtilities.write : Encodage " + charset +
          "inconnu "
          + "(" + ex.getMessage() + ")");
      }
    catch (IOException ex)
      {
      ex.printStackTrace();
      throw new RuntimeException("TextUtilities.write : erreur E/S (" +
          ex.getMessage() +
          ")");
      }

    try
      {
      BufferedReader in = new BufferedReader(reader);
      StringBuffer fileData = new StringBuffer(1024);
      char[] buf = new char[1024];
      int numRead = 0;
      // read() returns -1 only at end of input, and each chunk appends just numRead chars. For
      // example, a 2500-char file may arrive as 1024, 1024 and 452.
      while ((numRead = in.read(buf)) != -1)
        {
          String readData = String.valueOf(buf, 0, numRead);
          fileData.append(readData);
          buf = new char[1024];
        }
      reader.close();
      String result = fileData.toString();
      return result;
      }
    catch (IOException ex)
      {
      ex.printStackTrace();
      throw new RuntimeException("TextUtilities.write : erreur E/S (" +
          ex.getMessage() +
          ")");
      }
    finally
      {
      try
        {
        reader.close();
        }
      catch (IOException ignored)
        {
        }
      }
    }

  /**
   * Builds the File directly with new File rather than through FileSystem.
   */
  static public String read(String charset, String fileName)
    {
      return read(charset, new File(fileName));
    }
  }
