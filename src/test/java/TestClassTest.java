import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import com.braridex.imageGS.IMGFileIO.IMGFileIO;

import org.junit.After;
import org.junit.Test;

/**
 * Runs the plate program from the project root, as the README does, on the sample plates.
 */
public class TestClassTest {
	/**
	 * The real streams are kept here so restore can put them back. Without that, later tests would
	 * print into a finished test's buffer.
	 */
	private final PrintStream out = System.out;
	private final PrintStream err = System.err;

	@After
	public void restore() {
		System.setOut(out);
		System.setErr(err);
	}

	private String[] run(String name) throws Exception {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		ByteArrayOutputStream e = new ByteArrayOutputStream();
		// UTF-8 on both sides keeps the Korean plate text exact when it is turned back into a
		// String.
		System.setOut(new PrintStream(o, true, "UTF-8"));
		System.setErr(new PrintStream(e, true, "UTF-8"));
		// main runs inside this JVM. A missing plate must end in printed output, not in an
		// exception thrown out of the test.
		TestClass.main(new String[] { name });
		System.out.flush();
		return new String[] { o.toString("UTF-8"), e.toString("UTF-8") };
	}

	@Test
	public void readsTheSamplePlates() throws Exception {
		// trim removes the line ending left by println.
		assertEquals("입력한 번호판은 :12가3456입니다.", run("plate1.jpg")[0].trim());
		assertEquals("입력한 번호판은 :78고9012입니다.", run("plate2.jpg")[0].trim());

		// The syllable region ends at the back scan position: ink at column 3, a digit at 8.
		short[][] img = new short[3][10];
		for (short[] row : img) {
			Arrays.fill(row, (short) 255);
			// Each row has ink at column 3 and a digit at column 8. The expected rows are three
			// columns wide and begin with the ink, so the digit must not show up in the result.
			row[3] = row[8] = 0;
		}
		Trime gs = new Trime();
		gs.height = 3;
		gs.width = 10;
		gs.trimedWidth = 2;
		gs.backTrimedWidth = 6;
		short[] syllableRow = {0, 255, 255};
		assertArrayEquals(new short[][] {syllableRow, syllableRow, syllableRow}, gs.trimeHangule(img));

		// A vowel reference outscores every consonant of its group, yet a syllable comes back.
		IMGFileIO vowel = new IMGFileIO();
		vowel.readFileName("Han/1_.jpg");
		assertNotNull(new Compare().compareHangul(vowel.getGrayChannel()));
	}

	@Test
	public void missingPlateGoesThroughTheExceptionPath() throws Exception {
		String[] result = run("no-such-plate.jpg");
		// A missing plate must print nothing to stdout. The exception text goes only to stderr.
		assertEquals("", result[0]);
		assertTrue(result[1], result[1].contains("ImageGSException"));
	}
}
