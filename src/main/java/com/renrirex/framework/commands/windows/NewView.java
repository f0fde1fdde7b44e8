/*
 * Command that creates a view for the command's document and passes it to the frames manager's
 * onNewView. The view class comes from the "class" key of the first child of the document's
 * "views" registry entry. The view is instantiated by reflection and bound to the document before
 * it is handed on.
 */
package com.renrirex.framework.commands.windows;

import com.renrirex.framework.Application;
import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.framework.commands.Command;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.reflection.ReflectionException;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;
import java.util.Iterator;

public class NewView extends Command
{
	public NewView(Application app, String cmd)
	{
		// The cast picks the overload whose third parameter is a String; a bare null would be
		// ambiguous among the View, Frame and Document overloads.
		super(app, cmd, (String) null);
	}

	public NewView(Application app, String cmd, View v)
	{
		super(app, cmd, v);
	}

	public NewView(Application app, String cmd, Frame f)
	{
		super(app, cmd, f);
	}

	public NewView(Application app, String cmd, Document d)
	{
		super(app, cmd, d);
	}

	public void commandPerformed(ActionEvent e) throws CancelException
	{
		RegistryEntry views = getDocument().getRegistry().getEntry("views");
		RegistryEntry selectedView = selectView(views);
		View view = createView(selectedView);
		getFramesManager().onNewView(view);
	}

	private View createView(RegistryEntry selectedView)
	{
		String viewClassName = selectedView.getKey("class").stringValue();

		try
		{
			View result = (View)Application.java.createObject(viewClassName);
			// The document is set before the view is handed on, because handlers such as the
			// applet frame's onNewView read view.getDocument() to attach listeners.
			result.setDocument(getDocument());
			return result;
		}
		catch (ReflectionException ex)
		{
			throw new RuntimeException(ex);
		}
	}

	private RegistryEntry selectView(RegistryEntry views)
	{
		RegistryEntry result = null;
		Iterator iterator = views.getEntries().iterator();

		// Only the first entry is used; the result is null when the views entry has no children.
		if (iterator.hasNext())
		{
			RegistryEntry view = (RegistryEntry)iterator.next();
			result = view;
		}

		return result;
	}
}
