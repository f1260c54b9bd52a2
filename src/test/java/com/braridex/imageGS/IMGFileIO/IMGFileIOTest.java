/*
 * Builds small pictures in memory, writes them into a per-test temporary folder with ImageIO or as
 * hand-made byte files, reads them back through IMGFileIO and its neighbouring classes, and
 * compares them pixel by pixel. rgb and indexed make the pictures. rgbBytes and channels turn them
 * into raw bytes or [channel][row][column] arrays. write and imageio put them on disk, and read
 * loads a file by name. assertPixels checks the size, the buffer type, each channel within a
 * tolerance and the gray formula. fails wraps assertThrows and also checks for a message fragment.
 * Tests share nothing but the TemporaryFolder, which JUnit makes fresh for each test.
 */
package com.braridex.imageGS.IMGFileIO;

import static org.junit.Assert.*;

import com.braridex.imageGS.Exception.ImageGSException;
import com.braridex.imageGS.HistogramProc.HistogramInfo;
import com.braridex.imageGS.Util.DiffIMG;
import com.braridex.imageGS.Util.GrayIMGInfo;
import com.braridex.imageGS.Util.StatisticsIMG;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

public class IMGFileIOTest {
    /**
     * Each test gets a new root folder that is deleted afterwards; path and write resolve every
     * name against it.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** JPEG at the writer's default quality is off by up to about 25 on pictures this small. */
    static final int JPG_TOL = 32;

    /** A smooth w x h picture, all pixels distinct; at 3x2 its red is [[10,20,30],[40,50,60]]. */
    static BufferedImage rgb(int w, int h) {
        // At x=2, y=1 the pixel is red 10+20+30=60, green 100+8+12=120, blue 200-10-15=175; for
        // the sizes used here (up to 5x5) every channel stays inside 0..255.
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++)
            im.setRGB(x, y, (10 + 10 * x + 30 * y) << 16 | (100 + 4 * x + 12 * y) << 8 | (200 - 5 * x - 15 * y));
        return im;
    }

    /** A palette picture of 1, 4 or 8 bits with 2^bits distinct colours; every row mixes indices. */
    static BufferedImage indexed(int bits, int w, int h) { return indexed(bits, 1 << bits, w, h); }

    /**
     * The pixel index is (x*3+y*5+1)%n, so with n=4 the row starts 1, 0, 3, 2, and horizontal
     * neighbours always differ; 1- and 4-bit pictures use TYPE_BYTE_BINARY, which packs several
     * pixels into a byte.
     */
    static BufferedImage indexed(int bits, int n, int w, int h) {
        byte[] r = new byte[n], g = new byte[n], b = new byte[n];
        for (int i = 0; i < n; i++) { r[i] = (byte) (i * 17 + 3); g[i] = (byte) (200 - i * 5); b[i] = (byte) (i * 29); }
        IndexColorModel cm = new IndexColorModel(bits, n, r, g, b);
        BufferedImage im = new BufferedImage(w, h, bits == 8 ? BufferedImage.TYPE_BYTE_INDEXED : BufferedImage.TYPE_BYTE_BINARY, cm);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) im.getRaster().setSample(x, y, 0, (x * 3 + y * 5 + 1) % n);
        return im;
    }

    /** Interleaved R, G, B bytes, rows top to bottom (the body of a RAW or P6 file). */
    static byte[] rgbBytes(BufferedImage im) {
        // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so p>>16 and p>>8 need no
        // mask.
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (int y = 0; y < im.getHeight(); y++) for (int x = 0; x < im.getWidth(); x++) {
            int p = im.getRGB(x, y);
            o.write(p >> 16); o.write(p >> 8); o.write(p);
        }
        return o.toByteArray();
    }

    static short[][][] channels(BufferedImage im) {
        // k=0, 1, 2 shift by 16, 8, 0, giving red, green, blue in the order the writers' save(red,
        // green, blue, height, width) takes them.
        short[][][] c = new short[3][im.getHeight()][im.getWidth()];
        for (int y = 0; y < im.getHeight(); y++) for (int x = 0; x < im.getWidth(); x++)
            for (int k = 0; k < 3; k++) c[k][y][x] = (short) (im.getRGB(x, y) >> (16 - 8 * k) & 255);
        return c;
    }

    String path(String name) { return new File(tmp.getRoot(), name).getPath(); }

    /**
     * Parts are concatenated so a header and a pixel body can be passed separately; the full path
     * is returned for reading.
     */
    String write(String name, byte[]... parts) throws Exception {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (byte[] p : parts) o.write(p);
        Files.write(new File(path(name)).toPath(), o.toByteArray());
        return path(name);
    }

    String imageio(BufferedImage im, String format, String name) throws Exception {
        // ImageIO.write returns false when it has no writer for the picture and format, so this
        // fails early instead of at a later read of a file that was never written.
        assertTrue(ImageIO.write(im, format, new File(path(name))));
        return path(name);
    }

    static IMGFileIO read(String fname) throws ImageGSException {
        IMGFileIO io = new IMGFileIO();
        io.readFileName(fname);
        return io;
    }

    /** io holds im's pixels [row][column] within tol, and gray is 0.299R+0.587G+0.114B truncated. */
    static void assertPixels(String what, BufferedImage im, IMGFileIO io, int tol) throws ImageGSException {
        // The type check means every source, palette ones included, must come back as
        // TYPE_INT_RGB.
        assertEquals(what, im.getHeight(), io.getHeight());
        assertEquals(what, im.getWidth(), io.getWidth());
        assertEquals(what, BufferedImage.TYPE_INT_RGB, io.getBufferedImage().getType());
        short[][] r = io.getRedChannel(), g = io.getGreenChannel(), b = io.getBlueChannel(), gray = io.getGrayChannel();
        assertEquals(what, im.getHeight(), r.length);
        assertEquals(what, im.getWidth(), r[0].length);
        for (int y = 0; y < im.getHeight(); y++) for (int x = 0; x < im.getWidth(); x++) {
            String at = what + " (" + y + "," + x + ")";
            int p = im.getRGB(x, y);
            assertEquals(at, p >> 16 & 255, r[y][x], tol);
            assertEquals(at, p >> 8 & 255, g[y][x], tol);
            assertEquals(at, p & 255, b[y][x], tol);
            // Gray is checked exactly against the channels read back, not against im, so it holds
            // even with the JPEG tolerance; for (60,120,175) it is 17.94+70.44+19.95=108.33,
            // truncated to 108.
            assertEquals(at, (short) (0.299 * r[y][x] + 0.587 * g[y][x] + 0.114 * b[y][x]), gray[y][x]);
        }
    }

    /**
     * A fragment such as a file name checks that the message names what went wrong, not only the
     * exception type.
     */
    static void fails(String part, ThrowingRunnable r) {
        ImageGSException e = assertThrows(ImageGSException.class, r);
        assertTrue(e.getMessage(), e.getMessage().contains(part));
    }

    @Test
    public void readFileNamePicksTheReaderByExtensionInAnyCase() throws Exception {
        // The GIF is 5 rows high: the JDK's own interlaced GIF round trip garbles a 4-row picture.
        BufferedImage im = rgb(5, 4), pal = indexed(8, 4, 5);
        // Extensions are written in mixed case (BMP, Png, GIF, JPEG) to show the reader choice
        // ignores case.
        assertPixels("bmp", im, read(imageio(im, "bmp", "a.BMP")), 0);
        assertPixels("png", im, read(imageio(im, "png", "a.Png")), 0);
        assertPixels("gif", pal, read(imageio(pal, "gif", "a.GIF")), 0);
        assertPixels("ppm", im, read(write("a.ppm", "P6\n# a comment\n5 4\n255\n".getBytes(), rgbBytes(im))), 0);
        // The same body with maxval on the size line instead of on its own line must give the same
        // pixels.
        assertPixels("ppm, maxval on the size line", im, read(write("b.ppm", "P6\n5 4 255\n".getBytes(), rgbBytes(im))), 0);
        assertPixels("jpg", im, read(imageio(im, "jpg", "a.jpg")), JPG_TOL);
        assertPixels("jpeg", im, read(imageio(im, "jpg", "a.JPEG")), JPG_TOL);
        // Calling ReadGIF directly must agree with reading the same GIF by extension.
        IMGFileIO gif = new IMGFileIO();
        gif.ReadGIF(path("a.GIF"));
        assertPixels("ReadGIF", pal, gif, 0);
    }

    @Test
    public void rawFilesUseTheSizeLastGivenToReadRAW() throws Exception {
        BufferedImage a = rgb(5, 4), b = rgb(4, 5);
        IMGFileIO io = new IMGFileIO();
        // a is 5 wide and 4 high, and readRAW(name, 4, 5) reads it correctly, so the size
        // arguments are height, then width.
        io.readRAW(write("a.raw", rgbBytes(a)), 4, 5);
        assertPixels("readRAW", a, io, 0);
        io.readRAW(path("a.raw"), 5, 4);  // the same 20 pixels seen as 5 rows of 4
        // b.RAW is read by extension with no size given, and it matches b (5 rows of 4), which
        // means the object kept the size from the previous readRAW call.
        io.readFileName(write("b.RAW", rgbBytes(b)));
        assertPixels("raw by extension", b, io, 0);
    }

    @Test
    public void aSecondReadLeavesTheFirstReadsArraysAlone() throws Exception {
        IMGFileIO io = read(imageio(rgb(3, 2), "png", "a.png"));
        short[][] r = io.getRedChannel(), gray = io.getGrayChannel();
        // Deep copies of the first read's arrays; the references r and gray are kept to see
        // whether the second read writes into them.
        short[][] r0 = Arrays.stream(r).map(short[]::clone).toArray(short[][]::new);
        short[][] g0 = Arrays.stream(gray).map(short[]::clone).toArray(short[][]::new);
        io.readFileName(imageio(indexed(8, 3, 2), "png", "b.png"));
        assertPixels("second", indexed(8, 3, 2), io, 0);
        // The test requires that the second read leaves the old red and gray arrays as they were.
        assertArrayEquals(r0, r);
        assertArrayEquals(g0, gray);
    }

    @Test
    public void paletteBmpsOfOddWidthsReadAsTheirPixels() throws Exception {
        // 8-bit, then 4-bit and 1-bit rows that end inside a byte: parseit once wrote the padding
        // nibble or bits over the first pixels of the row below (3x2 4-bit lost its lower-left pixel).
        for (int[] c : new int[][] {{8, 5}, {4, 3}, {1, 11}}) {
            BufferedImage im = indexed(c[0], c[1], 2);
            assertPixels(c[0] + "-bit", im, read(imageio(im, "bmp", "p" + c[0] + ".bmp")), 0);
        }
        // 20 colours: the writer stores 20 palette entries, leaves BMPcolorsUsed 0 and points
        // BMPimageoffset past them.
        BufferedImage few = indexed(8, 20, 5, 2);
        assertPixels("20 colours", few, read(imageio(few, "bmp", "few.bmp")), 0);
        // The same 24-bit file with a 108-byte info header: 68 more header bytes before the pixels.
        BufferedImage im = rgb(5, 4);
        // The 54-byte head is the 14-byte file header plus the 40-byte info header.
        byte[] b = Files.readAllBytes(new File(imageio(im, "bmp", "v3.bmp")).toPath());
        ByteBuffer h = ByteBuffer.wrap(Arrays.copyOf(b, 54)).order(ByteOrder.LITTLE_ENDIAN);
        // Little-endian as BMP requires: offset 10 holds where the pixels start (now 122), and
        // offset 14 holds the info header size (now 108).
        h.putInt(10, 54 + 68).putInt(14, 40 + 68);
        assertPixels("108-byte header", im, read(write("v4.bmp", h.array(), new byte[68], Arrays.copyOfRange(b, 54, b.length))), 0);
    }

    @Test
    public void pgmImageReadsBinaryP5WithoutLoad() throws Exception {
        // The header has a comment line, and the 6 body bytes fill 3x2 gray pixels; no load call
        // comes before getBufferedImage.
        PGMImage p = new PGMImage(write("a.pgm", "P5\n# made by hand\n3 2\n255\n".getBytes(), new byte[] {0, 50, 100, (byte) 150, (byte) 200, (byte) 255}));
        BufferedImage im = p.getBufferedImage();
        assertEquals(3, im.getWidth());
        assertEquals(2, im.getHeight());
        int[] v = {0, 50, 100, 150, 200, 255};
        // Each gray value is repeated in R, G and B with an opaque alpha, e.g. 150 becomes
        // 0xff969696.
        for (int i = 0; i < 6; i++) assertEquals(0xff000000 | v[i] * 0x010101, im.getRGB(i % 3, i / 3));
        assertNotNull(p.getImagePanel());
    }

    /**
     * The timeout fails the test after 20 seconds if a malformed file makes a read hang, rather
     * than stalling the run.
     */
    @Test(timeout = 20000)
    public void badInputsFailWithImageGSException() throws Exception {
        String odd = write("a.xyz", rgbBytes(rgb(2, 2)));
        fails("This format is not support.", () -> new IMGFileIO().readFileName(odd));
        fails("missing.png", () -> new IMGFileIO().readFileName(path("missing.png")));
        fails("missing.bmp", () -> new IMGFileIO().readFileName(path("missing.bmp")));
        // A 2x3 RGB picture needs 18 bytes; one is missing.
        String raw = write("short.raw", new byte[17]);
        fails("Short file", () -> new IMGFileIO().readRAW(raw, 2, 3));
        // A 3x2 P5 body needs 6 bytes; 5 are given.
        String pgm = write("short.pgm", "P5\n3 2\n255\n".getBytes(), new byte[5]);
        fails("Short file", () -> new PGMImage(pgm).getBufferedImage());
        // The header stops before maxval, so there is no body at all.
        String ppm = write("short.ppm", "P6\n3 2".getBytes());
        fails("Short file", () -> new IMGFileIO().readFileName(ppm));
        // TYPE_USHORT_565_RGB makes ImageIO write a 16-bit BMP.
        String bmp16 = imageio(new BufferedImage(2, 2, BufferedImage.TYPE_USHORT_565_RGB), "bmp", "d16.bmp");
        fails("Unsupported BMP bit depth: 16", () -> new IMGFileIO().readFileName(bmp16));
    }

    @Test
    public void bmpPpmPngAndJpgWritersReadBack() throws Exception {
        // Red [[10,20,30],[40,50,60]]: writeBitmap once saved the upper row one pixel to the right.
        BufferedImage im = rgb(3, 2);
        short[][][] c = channels(im);
        // Arguments are red, green, blue, height 2, width 3; each writer's file is then read back
        // by extension below.
        new BMPImage(path("w.bmp")).save(c[0], c[1], c[2], 2, 3);
        new PPMImage(path("w.ppm")).save(c[0], c[1], c[2], 2, 3);
        new PNGImage(path("w.png")).save(c[0], c[1], c[2], 2, 3);
        new JPEGImage(path("w.jpg")).save(c[0], c[1], c[2], 2, 3);
        for (String ext : new String[] {"bmp", "ppm", "png", "jpg"})
            assertPixels(ext, im, read(path("w." + ext)), ext.equals("jpg") ? JPG_TOL : 0);
    }

    @Test
    public void imageConvertRunsEachListedPairAndRejectsOthers() throws Exception {
        BufferedImage im = rgb(5, 4);
        imageio(im, "bmp", "s.bmp");
        imageio(im, "jpg", "s.jpg");
        imageio(im, "png", "s.png");
        write("s.ppm", "P6\n5 4\n255\n".getBytes(), rgbBytes(im));
        // Each pair is source then target extension; png to png is not listed and is expected to
        // be rejected.
        String[][] pairs = {{"bmp", "jpg"}, {"bmp", "png"}, {"jpg", "bmp"}, {"jpg", "png"}, {"jpg", "ppm"},
                {"png", "bmp"}, {"png", "jpg"}, {"ppm", "jpg"}};
        for (String[] p : pairs) {
            String out = path(p[0] + "2" + p[1] + "." + p[1]);
            ImageConvert.run(path("s." + p[0]), out);
            assertTrue(out, new File(out).exists());
            // The reference is what IMGFileIO reads from the source file, so JPEG sources are
            // compared with their decoded pixels; tolerance applies only when the target is JPEG.
            assertPixels(out, read(path("s." + p[0])).getBufferedImage(), read(out), p[1].equals("jpg") ? JPG_TOL : 0);
        }
        fails("not support", () -> ImageConvert.run(path("s.png"), path("t.png")));
        assertFalse(new File(path("t.png")).exists());
    }

    @Test
    public void gif2PngKeepsThePixels() throws Exception {
        BufferedImage pal = indexed(8, 4, 5);
        Gif2Png.run(imageio(pal, "gif", "g.gif"), path("g.png"));
        assertPixels("gif2png", pal, read(path("g.png")), 0);
    }

    @Test
    public void batchImageConvertCopiesConvertsAndMoves() throws Exception {
        File src = tmp.newFolder("src"), copy = tmp.newFolder("copy"), conv = tmp.newFolder("conv"), moved = tmp.newFolder("moved");
        BufferedImage a = rgb(3, 2), b = rgb(4, 5);
        ImageIO.write(a, "png", new File(src, "a.png"));
        ImageIO.write(b, "png", new File(src, "b.png"));
        Files.write(new File(src, "note.txt").toPath(), "x".getBytes());

        // The two-argument copy copies every file byte for byte, the text file included.
        BatchImageConvert.copy(src.getPath(), copy.getPath());
        for (String n : new String[] {"a.png", "b.png", "note.txt"})
            assertArrayEquals(n, Files.readAllBytes(new File(src, n).toPath()), Files.readAllBytes(new File(copy, n).toPath()));

        // With extensions given, only png files are converted to bmp, so conv ends up with exactly
        // two files and note.txt is left out.
        BatchImageConvert.copy(src.getPath(), "png", conv.getPath(), "bmp");
        assertEquals(2, conv.list().length);
        assertPixels("copy a", a, read(new File(conv, "a.bmp").getPath()), 0);
        assertPixels("copy b", b, read(new File(conv, "b.bmp").getPath()), 0);

        BatchImageConvert.move(src.getPath(), "png", moved.getPath(), "bmp");
        assertPixels("move a", a, read(new File(moved, "a.bmp").getPath()), 0);
        assertPixels("move b", b, read(new File(moved, "b.bmp").getPath()), 0);
        // After the move only the file that does not match the extension remains in src.
        assertArrayEquals(new String[] {"note.txt"}, src.list());
    }

    @Test
    public void diffImgTellsEqualFromDifferentFiles() throws Exception {
        BufferedImage im = rgb(3, 2);
        String png = imageio(im, "png", "a.png"), bmp = imageio(im, "bmp", "a.bmp");
        // XOR 1 changes the blue of one pixel by a single unit, the smallest change the comparison
        // must detect.
        im.setRGB(2, 1, im.getRGB(2, 1) ^ 1);
        String other = imageio(im, "png", "b.png");
        // The PNG and BMP hold the same pixels in different formats and must compare equal.
        assertTrue(DiffIMG.comp(png, bmp));
        assertFalse(DiffIMG.comp(png, other));
        assertFalse(DiffIMG.comp(other, bmp));
    }

    @Test
    public void statisticsImgGivesMeansDeviationsAndHistograms() throws Exception {
        // (R,G,B) = (10,0,50) (20,0,50) / (30,100,50) (40,100,50); gray truncates to 8, 11, 73, 76.
        BufferedImage im = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        im.setRGB(0, 0, 10 << 16 | 50);
        im.setRGB(1, 0, 20 << 16 | 50);
        im.setRGB(0, 1, 30 << 16 | 100 << 8 | 50);
        im.setRGB(1, 1, 40 << 16 | 100 << 8 | 50);
        String f = imageio(im, "png", "s.png");
        StatisticsIMG s = new StatisticsIMG();
        s.StatisticsIMGOP(f);
        GrayIMGInfo[] all = s.getAllIMGInfo();
        String[] names = {"REDCHANNEL", "GREENCHANNEL", "BLUECHANNEL", "GRAYLEVEL"};
        // These are population deviations: red deviates by -15, -5, 5, 15, whose squares sum to
        // 500, and 500/4=125; gray 8, 11, 73, 76 has mean 42 and squares 4234/4=1058.5.
        double[] mean = {25, 50, 50, 42}, sd = {Math.sqrt(125), 50, 0, Math.sqrt(1058.5)};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], all[i].getName());
            assertEquals(names[i], mean[i], all[i].getMean(), 1e-9);
            assertEquals(names[i], sd[i], all[i].getStandardDev(), 1e-9);
            assertEquals(names[i], 4, Arrays.stream(all[i].getHistogramInfo().getHistogram()).sum());
        }
        int[] red = all[0].getHistogramInfo().getHistogram(), green = all[1].getHistogramInfo().getHistogram();
        for (int v : new int[] {10, 20, 30, 40}) assertEquals("red " + v, 1, red[v]);
        assertEquals(2, green[0]);
        assertEquals(2, green[100]);
        assertEquals(4, all[2].getHistogramInfo().getHistogram()[50]);
        // Lookup by name ignores case and returns the same object that getAllIMGInfo holds.
        HistogramInfo gray = s.getIMGInfo("GrayLevel").getHistogramInfo();
        assertSame(all[3], s.getIMGInfo("GRAYLEVEL"));
        for (int v : new int[] {8, 11, 73, 76}) assertEquals("gray " + v, 1, gray.getHistogram()[v]);
        fails("Don't equal", () -> s.getIMGInfo("ALPHA"));
        // A second run on the same file gives the same mean and deviation, so results do not build
        // up across runs.
        s.StatisticsIMGOP(f);
        assertEquals(25, s.getIMGInfo("RedChannel").getMean(), 1e-9);
        assertEquals(Math.sqrt(125), s.getIMGInfo("RedChannel").getStandardDev(), 1e-9);
        fails("Missing method", () -> new StatisticsIMG().StatisticsIMGOP(f, 2));
    }
}
