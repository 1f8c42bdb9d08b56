package com.lorlaza.ninja.txt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Text laid out in lines: a newline ends a line, wherever it stands. */
@RunWith(RobolectricTestRunner.class)
public class TextItemTest {
	@Test
	public void aBlankLineBetweenParagraphsStaysABlankLine() {
		TextItem text = new TextItem(200, 35, null, 18f);
		assertEquals(Arrays.asList("Swing", "", "Fly"), text.staticLayout(460, "Swing\n\nFly"));
	}
}
