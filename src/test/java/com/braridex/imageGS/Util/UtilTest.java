/*
 * Checks the Util helpers and a few neighbours on small hand-built inputs, so each expected result
 * can be worked out by hand. Tests cover sorting and middle-value selection, cropping, enlarging
 * and padding, clamping writes, value replacement, quantization, convolution, buffer comparison
 * with its printed report, Base64, Matrix range checks, system properties, batch copy and move,
 * sleeping, and the error paths that must throw ImageGSException. File tests work inside a
 * temporary folder, and console output is captured by swapping System.out.
 */
package com.braridex.imageGS.Util;

import static org.junit.Assert.*;

import com.braridex.imageGS.Exception.ImageGSException;
import com.braridex.imageGS.GeometryProc.Mirror;
import com.braridex.imageGS.IMGFileIO.BatchImageConvert;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilTest {
	/**
	 * Fresh folder per test for the property file and the copy/move folders.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void getValueArrayWithAndWithoutSorting() throws Exception {
		double[] d = {5, 1, 9, 3, 7};
		// Passes clones because sort mode 0 sorts the array in place, as the check below shows;
		// the median of 5 values is index 2 of the sorted array, 5.
		assertEquals(9.0, GetValueArray.getMaxArray(d.clone(), 0), 0);
		assertEquals(1.0, GetValueArray.getMinArray(d.clone(), 0), 0);
		assertEquals(5.0, GetValueArray.getMidArray(d, 0), 0);
		assertArrayEquals(new double[] {1, 3, 5, 7, 9}, d, 0);	// sorted in place
		// Sort_method 1 trusts the order it is given: last, first and middle element
		double[] given = {3, 9, 1};
		// With no sorting, "max" is the last element (1), "min" the first (3) and "mid" index 1
		// (9).
		assertEquals(1.0, GetValueArray.getMaxArray(given, 1), 0);
		assertEquals(3.0, GetValueArray.getMinArray(given, 1), 0);
		assertEquals(9.0, GetValueArray.getMidArray(given, 1), 0);
		assertArrayEquals(new double[] {3, 9, 1}, given, 0);
	}

	@Test
	public void quickSortOverloadsSortDuplicates() throws Exception {
		// Eleven values, many of them 4, test equal keys; sorted they are 0,1,2,2,4,4,4,4,7,8,9,
		// and index 5 is 4.
		int[] i = {4, 8, 2, 4, 9, 1, 4, 7, 2, 0, 4};
		int[] iSorted = i.clone();
		Arrays.sort(iSorted);
		assertEquals(4, GetValueArray.getMidArray(i, 0));
		assertArrayEquals(iSorted, i);

		short[] s = {3, 3, 250, 0, 17, 3, 99, 0, 250, 5};
		short[] sSorted = s.clone();
		Arrays.sort(sSorted);
		// With an even count of 10 the middle is index 5 of the sorted array (0,0,3,3,3,5,...),
		// the upper of the two middle values, here 5.
		assertEquals(sSorted[5], GetValueArray.getMidArray(s, 0));
		assertArrayEquals(sSorted, s);

		double[] d = {2.5, -1, 2.5, 8, 0.5, 2.5, -1, 6};
		double[] dSorted = d.clone();
		Arrays.sort(dSorted);
		// Sorted: -1,-1,0.5,2.5,2.5,2.5,6,8; index 4 is 2.5.
		assertEquals(2.5, GetValueArray.getMidArray(d, 0), 0);
		assertArrayEquals(dSorted, d, 0);
	}

	@Test
	public void stringArraySorterAscendingAndDescending() throws Exception {
		String[] a = {"b", "C", "a", "B"};
		// Sorts in place and returns the same array; ascending order is by character code, so
		// uppercase comes before lowercase.
		assertSame(a, StringArraySorter.run(a));
		assertArrayEquals(new String[] {"B", "C", "a", "b"}, a);
		// false gives the descending order of the same strings.
		assertArrayEquals(new String[] {"b", "a", "C", "B"}, StringArraySorter.run(a, false));
	}

	@Test
	public void centreCropKeepsTheMiddle() throws Exception {
		short[][] img = new short[6][5];
		for (int i = 0; i < 6; i++)
			for (int j = 0; j < 5; j++)
				img[i][j] = (short) (10 * i + j);
		AbstractGS gs = new AbstractGS(img);
		gs.setImageBuf(img);
		// 1 column off each side, 2 rows off top and bottom
		short[][] c = gs.getCenterShortResultIMG(1, 2);
		// Of 6 rows, rows 2 and 3 remain; of 5 columns, columns 1 to 3; with values 10*i + j that
		// gives 21..23 and 31..33.
		assertArrayEquals(new short[][] {{21, 22, 23}, {31, 32, 33}}, c);
		// The crop is a new array.
		assertEquals(0, img[0][0]);	// source untouched
	}

	@Test
	public void enlargeCropsThenInterpolatesBackToSize() throws Exception {
		// linear ramp 5 x 7: 40 per row, 30 per column
		short[][] img = new short[5][7];
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 7; j++)
				img[i][j] = (short) (40 * i + 30 * j);
		AbstractGS gs = new AbstractGS(img);
		gs.setImageBuf(img);
		// keeps the top-left 2 x 6 (1 column off the side, 3 rows off the bottom), then stretches
		// to 5 x 7: row step 1/4 * 40 = 10, column step 5/6 * 30 = 25
		short[][] e = gs.getEnlargeShortResultIMG(1, 3);
		assertEquals(5, e.length);
		assertEquals(7, e[4].length);
		assertEquals(0, e[0][0]);
		assertEquals(35, e[1][1]);
		assertEquals(95, e[2][3]);
		// The bottom-right output maps to the last kept pixel, row 1, column 5: 40 + 150 = 190.
		assertEquals(190, e[4][6]);
		// padding likewise puts right_pixels columns on the right and bottom_pixels rows below
		short[][] p = BoundaryIMGBuf.add(img, 1, 3);
		assertEquals(8, p.length);
		assertEquals(8, p[7].length);
		assertEquals(img[4][6], p[4][6]);
	}

	@Test
	public void setImageBufClampsOnlyWhenAsked() throws Exception {
		AbstractGS s = new AbstractGS(new short[2][2]);
		// Without the flag, writes clamp to 0..255; with false they are stored as given.
		s.setImageBuf(0, 0, 300);
		s.setImageBuf(0, 1, -5);
		s.setImageBuf(1, 0, 300, false);
		s.setImageBuf(1, 1, -5, false);
		assertArrayEquals(new short[][] {{255, 0}, {300, -5}}, s.getShortResultIMG());

		AbstractGS d = new AbstractGS(new double[1][2]);
		// The double buffer clamps 300.5 down to 255.
		d.setImageBuf(0, 0, 300.5);
		d.setImageBuf(0, 1, -5.0);
		assertArrayEquals(new double[] {255, 0}, d.getDoubleResultIMG()[0], 0);
		AbstractGS n = new AbstractGS(new int[1][2]);
		n.setImageBuf(0, 0, 300);
		n.setImageBuf(0, 1, -5);
		assertArrayEquals(new int[] {255, 0}, n.getIntegerResultIMG()[0]);
		// initUserDefinedImageBuf fills the buffer of each type through FillIMGBuf
		s.initUserDefinedImageBuf((short)7);
		d.initUserDefinedImageBuf((short)7);
		n.initUserDefinedImageBuf((short)7);
		assertArrayEquals(new short[][] {{7, 7}, {7, 7}}, s.getShortResultIMG());
		assertArrayEquals(new double[] {7, 7}, d.getDoubleResultIMG()[0], 0);
		assertArrayEquals(new int[] {7, 7}, n.getIntegerResultIMG()[0]);
	}

	@Test
	public void replaceIMGBufSwapsOnlyTheOldValue() throws Exception {
		short[][] sh = {{1, 2}, {2, 300}};
		// Only entries equal to the old value change; 300, outside 0..255, is kept.
		assertArrayEquals(new short[][] {{1, 9}, {9, 300}}, ReplaceIMGBuf.ReplaceShortGrayIMGBuf(sh, (short)2, (short)9));
		assertArrayEquals(new int[][] {{1, 9}, {9, 300}}, ReplaceIMGBuf.ReplaceIntegerGrayIMGBuf(new int[][] {{1, 2}, {2, 300}}, 2, 9));
		assertEquals(2, sh[0][1]);	// the input is not changed
	}

	@Test
	public void quantizationLevelsFourAndThree() throws Exception {
		short[][] img = {{0, 63, 64, 84, 85, 169, 170, 191, 192, 255}};
		Quantization q = new Quantization(img);
		q.QuantizationOP(4);
		// Four levels floor to multiples of 64: 63 goes to 0, 169 to 128, 255 to 192.
		assertArrayEquals(new short[] {0, 0, 64, 64, 64, 128, 128, 128, 192, 192}, q.getShortResultIMG()[0]);
		q.QuantizationOP(3);
		// Three levels: 0..84 give 0, 85..169 give 85, 170..255 give 170. The input is the
		// original row, not the previous result, which would have given 64 to 0 and 128 to 85.
		assertArrayEquals(new short[] {0, 0, 0, 0, 85, 85, 170, 170, 170, 170}, q.getShortResultIMG()[0]);
	}

	@Test
	public void conv2OnShortIntAndDoubleSaturates() throws Exception {
		// out = pixel below + pixel - pixel right; outside the image the pixel itself is used
		double[][] mask = {{0, 0, 0}, {0, 1, -1}, {0, 1, 0}};
		short[][] s = {{10, 200, 50}, {100, 150, 250}};
		// Traced: (0,0) is 100 + 10 - 200 = -90, clamped to 0; (0,1) is 150 + 200 - 50 = 300,
		// clamped to 255; (0,2) is 250 + 50 - 50 = 250, using itself on the right; (1,0) is 100 +
		// 100 - 150 = 50, using itself below.
		short[][] expected = {{0, 255, 250}, {50, 50, 250}};
		assertArrayEquals(expected, SepConv2.Conv2OP(s, mask));
		int[][] n = {{10, 200, 50}, {100, 150, 250}};
		assertArrayEquals(new int[][] {{0, 255, 250}, {50, 50, 250}}, SepConv2.Conv2OP(n, mask));
		double[][] d = SepConv2.Conv2OP(new double[][] {{10, 200, 50}, {100, 150, 250}}, mask);
		assertArrayEquals(new double[] {0, 255, 250}, d[0], 0);
		assertArrayEquals(new double[] {50, 50, 250}, d[1], 0);
		assertEquals(200, n[0][1]);	// input untouched
	}

	@Test
	public void diffIMGBufWithAndWithoutDisplay() throws Exception {
		short[][] a = {{1, 2}, {3, 4}};
		short[][] b = {{1, 9}, {3, 7}};
		// Without the flag, comp only returns whether every pixel matches.
		assertTrue(DiffIMGBuf.comp(a, new short[][] {{1, 2}, {3, 4}}));
		assertFalse(DiffIMGBuf.comp(a, b));
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Redirects the console to a buffer, and the finally restores it even if comp throws.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		boolean shortResult, doubleResult;
		try {
			shortResult = DiffIMGBuf.comp(a, b, true);
			doubleResult = DiffIMGBuf.comp(new double[][] {{1, 2}}, new double[][] {{1, 2.5}}, true);
		} finally {
			System.setOut(old);
		}
		String out = buf.toString("UTF-8");
		assertFalse(shortResult);
		assertFalse(doubleResult);
		// Each difference is printed as "[row,column] a <-> b"; two pixels differ, and "==> 2" is
		// expected.
		assertTrue(out, out.contains("[0,1] 2 <-> 9"));
		assertTrue(out, out.contains("[1,1] 4 <-> 7"));
		assertTrue(out, out.contains("==> 2"));
		assertTrue(out, out.contains("[0,1] 2.0 <-> 2.5"));
	}

	@Test
	public void mirrorFlipAndReflectNonSquare() throws Exception {
		Mirror m = new Mirror(new short[][] {{1, 2, 3}, {4, 5, 6}});
		m.FlipOP();
		// FlipOP reverses the order of the rows.
		assertArrayEquals(new short[][] {{4, 5, 6}, {1, 2, 3}}, m.getShortResultIMG());
		m.ReflectOP();
		// ReflectOP reverses each row of the original input, not the flipped result, which would
		// have given {{6,5,4},{3,2,1}}.
		assertArrayEquals(new short[][] {{3, 2, 1}, {6, 5, 4}}, m.getShortResultIMG());
	}

	@Test
	public void base64RoundTripAndLineBreaks() {
		// 13 input bytes leave one byte over a multiple of 3, hence the two '=' padding signs.
		assertEquals("SGVsbG8sIFdvcmxkIQ==", Base64.encoding("Hello, World!"));
		assertEquals("Hello, World!", Base64.decoding("SGVsbG8sIFdvcmxkIQ=="));
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 20; i++)
			sb.append("line ").append(i).append(" of ASCII text; ");
		String longText = sb.toString();
		String enc = Base64.encoding(longText);
		assertTrue(enc, enc.contains("\r\n"));
		for (String line : enc.split("\r\n"))
			assertTrue(line.length() <= 76);
		assertEquals(longText, Base64.decoding(enc));
		// Non-ASCII text must survive a round trip.
		assertEquals("번호판 12가3456", Base64.decoding(Base64.encoding("번호판 12가3456")));
	}

	@Test
	public void matrixMinMaxAndProductsOutsideTheOldBounds() throws Exception {
		// All values are above 255 or all negative, so the minimum and maximum must come from the
		// entries themselves.
		assertEquals(20000, Matrix.getMinVal(new short[][] {{30000, 20000}, {25000, 32000}}));
		assertEquals(-20000, Matrix.getMaxVal(new short[][] {{-30000, -20000}, {-25000, -32000}}));
		// 40000 on the way, 30000 at the end: only the finished dot product is range-checked
		assertArrayEquals(new short[][] {{30000}}, Matrix.multiply(new short[][] {{200, 100}}, new short[][] {{200}, {-100}}));
	}

	@Test
	public void systemPropertiesAsStringAndFile() throws Exception {
		String line = "java.version=" + System.getProperty("java.version");
		// getString puts one "key=value" per line.
		assertTrue(Arrays.asList(GetSystemProperties.getString().split("\n")).contains(line));
		File f = new File(tmp.getRoot(), "props.txt");
		GetSystemProperties.save(f.getPath());
		assertTrue(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).contains(line));
	}

	@Test
	public void batchCopyAndMoveThroughFileOperation() throws Exception {
		File src = tmp.newFolder("src"), copy = tmp.newFolder("copy"), moved = tmp.newFolder("moved");
		Files.write(new File(src, "a.txt").toPath(), "A".getBytes());
		Files.write(new File(src, "b.txt").toPath(), "B".getBytes());
		// Copy leaves both source files in place.
		BatchImageConvert.copy(src.getPath(), copy.getPath());
		assertEquals("A", read(new File(copy, "a.txt")));
		assertEquals("B", read(new File(copy, "b.txt")));
		assertEquals(2, src.list().length);

		BatchImageConvert.move(src.getPath(), moved.getPath(), false);
		assertEquals(0, src.list().length);
		assertEquals("B", read(new File(moved, "b.txt")));

		// moving onto an existing file: refused without overwrite, done with it
		Files.write(new File(copy, "a.txt").toPath(), "new".getBytes());
		Files.delete(new File(copy, "b.txt").toPath());
		try {
			// Only a.txt is left in copy, and moved already has an a.txt, so without overwrite the
			// move must throw.
			BatchImageConvert.move(copy.getPath(), moved.getPath(), false);
			fail("existing destination must be refused");
		} catch (ImageGSException expected) {
		}
		assertEquals("A", read(new File(moved, "a.txt")));
		// A refused move keeps both the destination's old content and the source file.
		assertTrue(new File(copy, "a.txt").exists());
		BatchImageConvert.move(copy.getPath(), moved.getPath(), true);
		assertEquals("new", read(new File(moved, "a.txt")));
		assertFalse(new File(copy, "a.txt").exists());
	}

	@Test
	public void sleepingTakesSeconds() throws Exception {
		// own thread: an interrupt would make Sleeping call System.exit
		Thread t = new Thread(() -> Sleeping.run(0.05f));
		t.setDaemon(true);
		long start = System.nanoTime();
		t.start();
		// Waits at most 1 s; the thread is a daemon, so one that never wakes does not keep the JVM
		// alive.
		t.join(1000);
		long ms = (System.nanoTime() - start) / 1_000_000;
		assertFalse("still sleeping after 1 s", t.isAlive());
		// 45 ms leaves a little timer slack under the 50 ms asked for.
		assertTrue("slept " + ms + " ms", ms >= 45);
	}

	@Test
	public void errorPaths() throws Exception {
		short[][] img = new short[4][6];
		// The first margin is columns and the second rows, taken off both sides, matching the crop
		// above.
		assertThrows(ImageGSException.class, () -> CenterIMGBuf.CenterShortGrayIMGBuf(null, 1, 1));
		assertThrows(ImageGSException.class, () -> CenterIMGBuf.CenterShortGrayIMGBuf(img, -1, 1));
		assertThrows(ImageGSException.class, () -> CenterIMGBuf.CenterShortGrayIMGBuf(img, 1, 2));	// no row left
		assertThrows(ImageGSException.class, () -> CenterIMGBuf.CenterShortGrayIMGBuf(img, 3, 0));	// no column left
		// Enlarge returns null for a negative margin instead of throwing.
		assertNull(new AbstractGS(img).getEnlargeShortResultIMG(-1, 2));

		assertThrows(ImageGSException.class, () -> GetValueArray.getMaxArray((double[]) null, 0));
		assertThrows(ImageGSException.class, () -> GetValueArray.getMinArray((double[]) null, 0));
		assertThrows(ImageGSException.class, () -> GetValueArray.getMidArray((double[]) null, 0));
		// Sort mode 2 is rejected.
		assertThrows(ImageGSException.class, () -> GetValueArray.getMaxArray(new double[] {1, 2}, 2));
		assertThrows(ImageGSException.class, () -> GetValueArray.getMinArray(new double[] {1, 2}, 2));
		assertThrows(ImageGSException.class, () -> GetValueArray.getMidArray(new double[] {1, 2}, 2));

		assertThrows(ImageGSException.class, () -> StringArraySorter.run(null));
		assertThrows(ImageGSException.class, () -> StringArraySorter.run(new String[0]));
		assertThrows(ImageGSException.class, () -> StringArraySorter.run(null, true));
		assertThrows(ImageGSException.class, () -> StringArraySorter.run(new String[0], false));

		String missing = new File(tmp.getRoot(), "missing").getPath();
		assertThrows(ImageGSException.class, () -> FileOperation.copy(missing, missing + "2"));
		// Saving to a folder path cannot open a file and must throw.
		assertThrows(ImageGSException.class, () -> GetSystemProperties.save(tmp.getRoot().getPath()));

		// -30000 + -10000 = -40000, below the short range.
		assertThrows(ImageGSException.class, () -> Matrix.add(new short[][] {{-30000}}, new short[][] {{-10000}}));
		// 200*200 + 200*1 = 40200, above 32767, so this product is refused.
		assertThrows(ImageGSException.class, () -> Matrix.multiply(new short[][] {{200, 200}}, new short[][] {{200}, {1}}));
	}

	private static String read(File f) throws Exception {
		// Reads the whole file as UTF-8 text.
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}
}
