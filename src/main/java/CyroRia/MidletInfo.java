/*
 * Builds a launcher entry for one MIDlet from a comma-separated description, holding its display
 * name, an icon scaled to a fixed size, its class name and a trailing string. newInstance later
 * loads the named class by reflection, attaches an optional companion Stack object and publishes
 * the trailer through MIDlet.nowmf. Most static helpers wrap an image, reflection or decoding call
 * behind a state-flag check from another class, and return 0 or null, or do nothing, when that
 * check fails. The static initializer sets the 48 by 48 icon size and loads a fallback icon used
 * when an entry's own icon cannot be loaded.
 */
package CyroRia;

import app.BufferUtil;
import app.StateFlags;
import app.main.KeySource;
import app.main.MidletInfoAccess;
import app.ui.ComparisonUtil;
import game.CoreUtil;
import game.GuardFlags;
import game.main.TextUtil;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.MIDlet;
import lib.SearchUtil;
import lib.SeedSource;
import lib.Stack;
import lib.StringTable;

import main.TextDecoder;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.StateCheck;

public class MidletInfo
{

    public MidletInfo()
    {
    }

    // Scales the image to the icon size using nearest-neighbour sampling, first horizontally, then vertically
    private static void fitIcon(Image image, MidletInfo midletinfo)
    {
		int i = getIconWidth();
		int j = getIconHeight();
		int k = imageWidth(image);
		int l = imageHeight(image);
		// Images already at the target size, or targets of 1 pixel or less on either side, are
		// stored as the icon unchanged.
		if((i == k && l == j) || i <= 1 || j <= 1)
		{
			midletinfo.icon = image;
		} else
		{
			int ai[] = new int[k * l];
			readPixels(image, ai, 0, k, 0, 0, k, l);
			// Example: a 96 by 64 image fitted to 48 by 48 gives f = 64/48 ≈ 1.33 and f1 = 96/48 =
			// 2, so output column 5 samples source column 10 and output row 3 samples row (int)(3
			// * 1.33) = 4.
			float f = (float)l / (float)j;
			float f1 = (float)i != 0.0F ? (float)k / (float)i : f;
			int i1 = (int)((float)i == 0.0F ? (float)k / f1 : i);
			// The intermediate buffer keeps the full source height l and has only the new width
			// i1.
			int ai1[] = new int[i1 * l];
			for(int j1 = 0; j1 < l; j1++)
			{
				for(int k1 = 0; k1 < i1; k1++)
					ai1[j1 * i1 + k1] = ai[j1 * k + (int)((float)k1 * f1)];

			}

			// The buffer is reused for the final i1 by j pixels, which are read from the
			// intermediate buffer with row stride i1, not the source stride k.
			ai = new int[i1 * j];
			for(int l1 = 0; l1 < i1; l1++)
			{
				for(int i2 = 0; i2 < j; i2++)
					ai[i2 * i1 + l1] = ai1[(int)((float)i2 * f) * i1 + l1];

			}

			midletinfo.icon = createRgbImage(ai, i1, j, true);
		}
	}

	public static MidletInfo getInstance(String s)
	{
		MidletInfo midletinfo = new MidletInfo();
		// The description is read as four fields: name, icon resource path, class name and
		// trailer, split at the first three commas.
		int i = StringTable.indexOf(s, ',');
		midletinfo.name = TextUtil.toText(TextUtil.substring(s, 0, i));
		int j = SearchUtil.indexOf(s, ',', i + 1);
		Image image = null;
		try
		{
			image = createImageFrom(TextUtil.toText(TextUtil.substring(s, i + 1, j)));
		}
		catch(Exception exception) { image = fallbackImage(); }
		applyFit(image, midletinfo);
		int k = SearchUtil.indexOf(s, ',', j + 1);
		midletinfo.classname = TextUtil.toText(TextUtil.substring(s, j + 1, k));
		String s1 = MidletInfoAccess.nameOf(midletinfo);
		short[] encoded = getEncodedStrings();
		int seedKey = keyOf(SeedSource.seed());
		String s2 = null;
		int l;
		// If the decoded marker occurs in the name, only the part before it is kept; otherwise the
		// whole name is used.
		if((l = LaunchSupport.find(s1, decodeString(encoded, 0x1abe6f ^ keyOf(KeySource.seed()), 0x1ac606 ^ keyOf(GraphicsUtil.seed()), 0x1acd5e ^ seedKey))) != -1)
			s2 = TextUtil.substring(MidletInfoAccess.nameOf(midletinfo), 0, l);
		else
			s2 = MidletInfoAccess.nameOf(midletinfo);
		// A kept name longer than one character takes a decoded text on its own; a shorter one
		// gets decoded text appended to it.
		if(FieldAccessors.lengthOf(s2) > 1)
		{
			short[] encodedBlock = getEncodedStrings();
			int blockKey = keyOf(ErrorReporter.seed());
			midletinfo.decodedText = decodeBlock(encodedBlock, 0x1ac8c0 ^ keyOf(MidletInfoAccess.seed()), 0x1ac605 ^ keyOf(SearchUtil.seed()), 0x1ace8a ^ blockKey);
		}
		else
		{
			StringBuffer buffer = GraphicsUtil.append(new StringBuffer(), s2);
			short[] encodedTail = getEncodedStrings();
			int tailKey = keyOf(StateCheck.seed());
			midletinfo.decodedText = BufferUtil.render(GraphicsUtil.append(buffer, decodeRange(encodedTail, 0x1ab6b2 ^ keyOf(TextUtil.seed()), 0x1ac563 ^ keyOf(ErrorReporter.secondarySeed()), 0x1ab237 ^ tailKey)));
		}
		// The trailer is everything after the third comma, so it may itself contain commas.
		midletinfo.trailer = TextUtil.toText(TextDecoder.tail(s, k + 1));
		return midletinfo;
	}

	// Draws a green triangle into the lower right third of the image
	public static Image runimg(Image image)
	{
		int i = imageWidth(image);
		int j = imageHeight(image);
		int ai[] = new int[i * j];
		readPixels(image, ai, 0, i, 0, 0, i, j);
		// Example: for a 48 by 48 image, k = l = 16; rows 32 to 38 get widths 1, 3 … 13 starting
		// at column 32, then rows 39 to 46 get widths 15, 13 … 1, so the shape stays inside the
		// image.
		int k = i / 3;
		int l = j / 3;
		int i1 = 1;
		int j1 = j - l;
		while(i1 < l - 2) 
		{
			for(int k1 = i - k; k1 < (i1 + i) - k; k1++)
				ai[i * j1 + k1] = 0xff00ff00;

			i1 += 2;
			j1++;
		}
		while(i1 > 0) 
		{
			for(int l1 = i - k; l1 < (i1 + i) - k; l1++)
				ai[i * j1 + l1] = 0xff00ff00;

			i1 -= 2;
			j1++;
		}
		image = createRgbImage(ai, i, j, true);
		return image;
	}

	public static int keyOf(Object obj)
	{
		// The returned hash is XORed into the constants passed to the decoders; when the flag
		// check fails, the constants are used unchanged.
		return StateCheck.stateFlag() > 0 ? CoreUtil.hashOf(obj) : 0;
	}

	public static int imageHeight(Object obj)
	{
		return SearchUtil.stateFlag() < 0 ? ((Image)obj).getHeight() : 0;
	}

	public static int imageWidth(Object obj)
	{
		return StateCheck.stateFlag() >= 0 ? ((Image)obj).getWidth() : 0;
	}

	public static Class loadClass(Object obj) throws ClassNotFoundException
	{
		return ComparisonUtil.stateFlag() <= 0 ? CoreUtil.forName((String)obj) : null;
	}

	public static void applyFit(Object obj, Object obj1)
	{
		if(FieldAccessors.stateFlag() > 0)
			fitIcon((Image)obj, (MidletInfo)obj1);
	}
	
	public static void readPixels(Object obj, Object pixels, int offset, int scanLength, int x, int y, int width, int height)
	{
		if(GuardFlags.stateFlag() >= 0)
			((Image)obj).getRGB((int [])pixels, offset, scanLength, x, y, width, height);
	}

	public static Image createRgbImage(Object obj, int width, int height, boolean flag)
	{
		return GraphicsUtil.stateFlag() < 0 ? Image.createRGBImage((int [])obj, width, height, flag) : null;
	}

	public static Image fallbackImage()
	{
		return StateFlags.stateFlag() >= 0 ? fallbackIcon : null;
	}

	public static Image newImage(int width, int height)
	{
		return BufferUtil.stateFlag() > 0 ? Image.createImage(width, height) : null;
	}

	public static Image createImageFrom(Object obj) throws java.io.IOException
	{
		return StateFlags.stateFlag() >= 0 ? Image.createImage((String)obj) : null;
	}

	public static String decodeRange(Object obj, int j, int k, int l)
	{
		return TimeSource.stateFlag() > 0 ? TextDecoder.decodeRange((short [])obj, j, k, l) : null;
	}

	public static String decodeString(Object obj, int j, int k, int l)
	{
		return TextUtil.stateFlag() <= 0 ? ErrorReporter.decodeChars((short [])obj, j, k, l) : null;
	}

	public static String decodeSlice(Object obj, int j, int k, int l)
	{
		return StringDecoder.stateFlag() <= 0 ? CoreUtil.decodeChunk((short [])obj, j, k, l) : null;
	}

	public static String decodeBlock(Object obj, int j, int k, int l)
	{
		return StringTable.stateFlag() < 0 ? StringDecoder.decodeBlock((short [])obj, j, k, l) : null;
	}

	public static int getIconWidth()
	{
		return LaunchSupport.stateFlag() >= 0 ? iconwidth : 0;
	}

	public static int getIconHeight()
	{
		return GuardFlags.stateFlag() > 0 ? iconheight : 0;
	}

	public static short[] getEncodedStrings()
	{
		return LaunchSupport.stateFlag() >= 0 ? encodedStrings : null;
	}

	public static String getDecodedText(Object obj)
	{
		return Guards.stateFlag() < 0 ? ((MidletInfo)obj).decodedText : null;
	}

	public static String getTrailer(Object obj)
	{
		return GraphicsUtil.stateFlag() < 0 ? ((MidletInfo)obj).trailer : null;
	}

	public MIDlet newInstance()
	{
		// The trailer is published before the MIDlet class is instantiated, so the constructor can
		// already read it.
		MIDlet.nowmf = getTrailer(this);
		Stack stack = null;
		try
		{
			stack = (Stack)newInstanceOf(loadClass(getDecodedText(this)));
		}
		catch(Throwable throwable) { }
		try
		{
			MIDlet midlet = (MIDlet)newInstanceOf(loadClass(MidletInfoAccess.nameOf(this)));
			midlet.stack = stack;
			return midlet;
		}
		catch(Throwable throwable1)
		{
			// Any failure to load, create or cast the MIDlet class is passed to the error
			// reporter, and null is returned.
			ErrorReporter.report(LaunchSupport.current(), throwable1, this);
		}
		return null;
	}

	public void destroy(MIDlet midlet)
	{
	}

	public static Object newInstanceOf(Object obj) throws IllegalAccessException, InstantiationException
	{
		return CoreUtil.stateFlag() < 0 ? ((Object) (((Class)obj).newInstance())) : null;
	}

	protected void updateIcon()
	{
		applyFit(StringTable.loadIcon(this), this);
	}

	public String classname;
	public String name;
	public Image icon;
	protected static int iconwidth;
	protected static int iconheight;
	/**
	 * Name of the class that newInstance creates as the companion Stack.
	 */
	private String decodedText;
	/**
	 * Text after the third comma of the description, published through MIDlet.nowmf on launch.
	 */
	private String trailer;
	private static Image fallbackIcon;
	private static final short encodedStrings[] = {
		3106, 3136, 3199, 3164, 3192, 3188, 3176, 3193, 3106, 3168, 3172, 3177, 3107, 3197, 3171, 3178, 2936, 
		1949, 1978, 1967, 1978, 1959, 1965, 2214, 2267, 2300, 2281, 2300, 2273, 2283
	};

	/**
	 * Runs after encodedStrings is set, since that field is declared earlier, so getEncodedStrings
	 * here returns the table.
	 */
	static 
	{
		iconwidth = 48;
		iconheight = 48;
		try
		{
			short[] encoded = getEncodedStrings();
			int seedKey = keyOf(StringTable.seed());
			String s = decodeSlice(encoded, 0x1ac167 ^ keyOf(ComparisonUtil.seed()), 0xdc55 ^ keyOf(TimeSource.seed()), 0x1ab1e7 ^ seedKey);
			fallbackIcon = createImageFrom(s);
		}
		catch(Throwable throwable)
		{
			// If the fallback resource cannot be loaded, a blank 20 by 20 mutable image is used
			// instead.
			fallbackIcon = newImage(20, 20);
		}
	}
}
