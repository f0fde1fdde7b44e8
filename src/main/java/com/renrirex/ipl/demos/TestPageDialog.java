/*
 * Demo that opens the page settings dialog on its own: start constructs a PrintTask, then has a
 * DefaultFormatter show the dialog with fresh PageSettingOptions and no parent.
 */
package com.renrirex.ipl.demos;

import com.renrirex.ipl.PrintTask;
import com.renrirex.ipl.format.DefaultFormatter;
import com.renrirex.ipl.format.PageSettingOptions;

public class TestPageDialog 
{
	public static void main(String[] args)
	{
		new TestPageDialog();
		start();
	}
	
	private static void start()
	{
		// The ipl strings are loaded by PrintTask.
		new PrintTask();
		DefaultFormatter f = new DefaultFormatter();
		f.pageDialog(null, new PageSettingOptions());
	}
}
