/*
 * Single callback that takes a Scalable; JAxisPanel uses it to resize and rescale itself.
 */
package com.renrirex.colormap.gui.axis;

public interface ScaleListener
{
	public void scaleChange(Scalable scale);
}
