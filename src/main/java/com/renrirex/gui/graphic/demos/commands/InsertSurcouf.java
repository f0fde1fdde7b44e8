/*
 * The command "insertSurcouf" loads a JPEG bundled on the class path and waits until it is fully
 * loaded. It wraps the image in an Image2D placed at the origin with the image's own size, adds it
 * to the component's scene and fires a SCENE event so listeners refresh.
 */
package com.renrirex.gui.graphic.demos.commands;

import com.renrirex.framework.View;
import com.renrirex.framework.commands.CommandsGroup;
import com.renrirex.gui.graphic.commands.Command2D;
import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.elements.Image2D;
import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.util.exceptions.CancelException;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.net.URL;

public class InsertSurcouf extends Command2D
{
  public InsertSurcouf(CommandsGroup group, View view)
  {
    super(group, "insertSurcouf", view);
  }

  protected void commandPerformed(ActionEvent e) throws CancelException
  {
    JComponent2D cmp = getComponent2D();
    Image2D image2D = new Image2D();
    Image image = null;
    try
    {
      MediaTracker m = new MediaTracker(cmp);
      URL surcoufURL = ClassLoader.getSystemResource("com/renrirex/gui/graphic/demos/resources/surcoufdr.jpg");
      image = Toolkit.getDefaultToolkit().getImage(surcoufURL);
      m.addImage(image, 0);
      // Blocks until loading is done, so that getWidth and getHeight below report the loaded size.
      m.waitForAll();
    }
    catch (InterruptedException ex)
    {
      ex.printStackTrace();
    }

    image2D.setImage(image);
    // For a 300 by 200 image this gives the rectangle (0, 0, 300, 200).
    image2D.setBounds(0, 0, image.getWidth(null), image.getHeight(null));
    cmp.getScene().add(image2D);
    cmp.fireEvent2D(Event2D.SCENE);
  }
}
