/*
 * Command that builds a frame from the first child of the frames manager's "frames" registry
 * entry, registers it with the manager and shows it. The frame class named by that entry's "class"
 * key is created by reflection and gets the entry as its registry, plus an optional icon. With no
 * source frame, the new frame takes the configured size and is centered; otherwise it copies the
 * source frame's size and is offset by 50 pixels.
 */
package com.renrirex.framework.commands.windows;

import com.renrirex.framework.Application;
import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.framework.FramesManager;
import com.renrirex.framework.View;
import com.renrirex.framework.commands.Command;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.ihm.IconManager;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.reflection.ReflectionException;
import com.renrirex.util.exceptions.CancelException;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Iterator;

public class NewFrame extends Command
{
	public NewFrame(Application app, FramesManager fm)
	{
		super(app, "NewFrame", fm);
	}

	public NewFrame(Application app, String cmd, View v)
	{
		super(app, cmd, v);
	}

	public NewFrame(Application app, String cmd, Frame f)
	{
		super(app, cmd, f);
	}

	public NewFrame(Application app, String cmd, Document d)
	{
		super(app, cmd, d);
	}

	public void commandPerformed(ActionEvent e) throws CancelException
	{
		Frame frame = newFrame();
		getFramesManager().add(frame);
		frame.setVisible(true);
	}

	private Frame newFrame()
	{
		FramesManager fm = getFramesManager();
		RegistryEntry frames = fm.getRegistry().getEntry("frames");
		RegistryEntry selectedFrame = selectFrame(frames);
		Frame result;

		try
		{
			// Reflection failures are rethrown unchecked, so commandPerformed only declares
			// CancelException.
			result =
				(Frame)Application.java.createObject(selectedFrame.getKey("class").stringValue());
		}
		catch (ReflectionException ex)
		{
			throw new RuntimeException(ex);
		}

		result.setRegistry(selectedFrame);

		// mise à jour de l'icône
		Object object = selectedFrame.getKey("icon").getValue();

		if (object != null)
		{
			String iconURL = object.toString();
			String appName = getApplication().getName();

			// The image is stored under the application name and read back by that name, so every
			// frame of one application uses the same icon key.
			IconManager.loadImage(appName, iconURL);

			Image icon = IconManager.getImage(appName);
			result.setIconImage(icon);
		}

		// taille et positionnement du fond
		if (getFrame() == null)
		{
			// clé size de la frame
			object = selectedFrame.getKey("size").getValue();

			// A missing or non-Dimension value leaves the frame at its default size before it is
			// centered.
			if (object != null && object instanceof Dimension)
			{
				result.setSize((Dimension)object);
			}

			SwingUtilitiesEx.centerWindow(result.getWindow());
		}
		else
		{
			Frame currentActiveFrame = getFrame();

			result.setSize(currentActiveFrame.getSize());

			Point location = currentActiveFrame.getLocation();

			// Cascades from the source frame: a source at (100, 80) gives a new frame at (150,
			// 130) of the same size.
			result.setLocation(location.x + 50, location.y + 50);
		}

		return result;
	}

	private RegistryEntry selectFrame(RegistryEntry frames)
	{
		RegistryEntry result = null;
		Iterator iterator = frames.getEntries().iterator();

		// Only the first child entry is used; with no children the result is null.
		if (iterator.hasNext())
		{
			RegistryEntry frame = (RegistryEntry)iterator.next();
			result = frame;
		}

		return result;
	}
}
