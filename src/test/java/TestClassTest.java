import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

/**
 * Runs the plate program from the project root, as the README does, on the sample plates.
 */
public class TestClassTest {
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
		System.setOut(new PrintStream(o, true, "UTF-8"));
		System.setErr(new PrintStream(e, true, "UTF-8"));
		TestClass.main(new String[] { name });
		System.out.flush();
		return new String[] { o.toString("UTF-8"), e.toString("UTF-8") };
	}

	@Test
	public void readsTheSamplePlates() throws Exception {
		assertEquals("입력한 번호판은 :12가3456입니다.", run("plate1.jpg")[0].trim());
		assertEquals("입력한 번호판은 :78고9012입니다.", run("plate2.jpg")[0].trim());
	}

	@Test
	public void missingPlateGoesThroughTheExceptionPath() throws Exception {
		String[] result = run("no-such-plate.jpg");
		assertEquals("", result[0]);
		assertTrue(result[1], result[1].contains("ImageGSException"));
	}
}
