/*
 * Renders through PrintableTool and PrintableText onto images and page formats to check page
 * layout. A 100 by 100 black panel printed on a white letter-sized image must give exactly 10000
 * black pixels, offset from the corner, starting at the imageable X. Text that just fills its page
 * must count as one page.
 */
package com.renrirex.print;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import com.renrirex.print.text.PrintableText;

class PrintableToolTest
    {
	@Test
	void componentIsPrintedAtThePageOrigin() throws Exception
	    {
		JPanel panel = new JPanel();
		panel.setBackground(Color.BLACK);
		panel.setSize(100, 100);
		// 612 by 792 is the size in points of a default PageFormat, drawn here at one pixel per
		// point.
		BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 612, 792);
		PageFormat format = new PageFormat();
		PrintableTool tool = new PrintableTool(new PrintingOptions());

		assertEquals(Printable.PAGE_EXISTS, tool.printComponent(panel, g, format, 0));
		// left and top start at the far edges so that min finds the first black column and the
		// first black row.
		int black = 0, left = 612, top = 792;
		for (int i = 0; i < 612; i++)
			for (int j = 0; j < 792; j++)
				if (page.getRGB(i, j) == Color.BLACK.getRGB())
				    {
					black++;
					left = Math.min(left, i);
					top = Math.min(top, j);
				    }
		// All 10000 pixels are black, so the panel is neither clipped nor scaled.
		assertEquals(100 * 100, black);
		// The caller translates the wrapped Graphics to the page after wrapping it.
		assertTrue(left > 0 && top > 0, left + "," + top);
		// Without a frame the component starts at the imageable left edge.
		assertEquals((int) format.getImageableX(), left);
	    }

	@Test
	void textFillingItsPageExactlyPrintsNoBlankPage()
	    {
		PrintingOptions options = new PrintingOptions();
		StringBuilder lines = new StringBuilder("line\n");
		// The supplier reads the builder on each create, so lines appended later reach the second
		// create.
		PrintableText text = new PrintableText(() -> lines.toString());
		text.create(options);
		// The imageable height is taken from the first page of the one-line text.
		int height = (int) text.getPageFormat(0).getImageableHeight();
		// A page closes after the line that leaves no room for one more.
		for (int n = 2; n * options.getFontSize() <= height; n++)
			lines.append("line\n");
		// With a height of 648 and a font size of 12, the loop stops at 54 lines, exactly 648
		// points.
		text.create(options);

		assertEquals(1, text.getNumberOfPages());
	    }
    }
