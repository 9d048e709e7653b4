/*
 * Loads icons by name and through CWIconSpec and checks sharing and sizes. Any unknown name gives
 * one shared default image, and a known name is cached. A spec can scale the 16-pixel image up to
 * 32 pixels or turn it into a separate greyed image. A class setup first writes the Repcom61
 * folder setting to a temporary folder.
 */
package oracle.repos.tools.cws.icon;

import static org.junit.Assert.*;

import java.awt.Image;
import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

import oracle.ewt.graphics.ImageUtils;
import oracle.repos.tools.cws.Programs;
import oracle.repos.tools.cws.persist.CWILeaf;
import oracle.repos.tools.cws.persist.settings.CWSettings;

/** icons from the jar (under a display: CWIcon keeps a Frame) */
public class CWIconTest
{
	@BeforeClass
	public static void systemFolder() throws Exception
	{
		// CWIcon needs the system folder setting before it is first used
		Programs.userHome();
		CWSettings s = new CWSettings();
		s.setContext("Repcom61");
		// A leaf named Repcom61 in the Repcom61 context holds the folder path as its only value.
		CWILeaf folder = s.createLeafObject("Repcom61");
		folder.addValue(Programs.tempDir("repcom").getPath());
		s.writeObjectToContainer(folder);
	}

	/**
	 * Builds a spec with the greyed flag and size and loads the image through it.
	 */
	static Image spec(String name, boolean greyed, int size)
	{
		CWIconSpec spec = new CWIconSpec(name);
		spec.setGreyed(greyed);
		spec.setSize(size);
		return CWIcon.gimmage(spec);
	}

	@Test
	public void namedImageGreyedOrScaledAndTheDefaultForUnknownNames() throws Exception
	{
		Image defaultImage = CWIcon.gimmage("no_such_icon");
		assertNotNull(defaultImage);
		assertSame(defaultImage, CWIcon.gimmage("another_missing_one"));
		// The image must load before getWidth is called, because AWT reports -1 while the size is
		// unknown.
		assertTrue(ImageUtils.loadImage(defaultImage));
		assertEquals(16, defaultImage.getWidth(null));

		Image down = CWIcon.gimmage("DownPointer");
		assertNotNull(down);
		assertNotSame(defaultImage, down);
		assertTrue(ImageUtils.loadImage(down));
		assertEquals(16, down.getWidth(null));
		assertSame("cached", down, CWIcon.gimmage("DownPointer"));

		Image big = spec("DownPointer", false, CWIconSpec.SIZE_32X32);
		assertTrue(ImageUtils.loadImage(big));
		// The 32 x 32 spec yields the same 16-pixel icon at double width.
		assertEquals("scaled from the 16x16 one", 32, big.getWidth(null));

		Image grey = spec("DownPointer", true, CWIconSpec.SIZE_16X16);
		assertNotSame(down, grey);
		assertTrue(ImageUtils.loadImage(grey));
		assertEquals(16, grey.getWidth(null));

		Image defaultBig = spec("no_such_icon", false, CWIconSpec.SIZE_32X32);
		assertTrue(ImageUtils.loadImage(defaultBig));
		assertEquals(32, defaultBig.getWidth(null));
		// A greyed default is a separate image from the plain default of the same size.
		assertNotSame(defaultBig, spec("no_such_icon", true, CWIconSpec.SIZE_32X32));
	}
}
