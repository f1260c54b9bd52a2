/*
 * Opens each image viewer and checks that its window shows exactly the expected pixels. Fixture
 * images come from fixed formulas (pic, grayPic) and are written to a temporary folder, either
 * with ImageIO or as a text header followed by raw bytes; ch and dbl turn them into per-channel
 * arrays for the array-based viewers. A window is found among the visible AWT frames by its title,
 * and the first component of its content pane is painted off-screen at its preferred size. That
 * picture is compared pixel by pixel against an image built in the test, and assertStitched lays
 * out the expected cells of the grid viewers. Windows are disposed after each test, so a later
 * test cannot match an earlier one's window.
 */
package com.braridex.imageGS.IMGFileIO;

import static org.junit.Assert.*;

import com.braridex.imageGS.Exception.ImageGSException;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Viewers of issue 3: each opens one window whose panel holds the (stitched, captioned) image. */
public class ViewerTest {
    /**
     * Gives each test a fresh folder; newFile throws if a name is already used, so file names
     * within one test must differ.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Lets gridErrors fill a cell through whichever setPosition overload a viewer has, passed as a
     * lambda; Run wraps the viewer's run(title) the same way.
     */
    interface Cell { void set(int h, int w) throws Exception; }
    interface Run { void run(String title) throws Exception; }

    @After public void closeWindows() throws Exception {
        // Runs on the event dispatch thread and waits, so a window left open by a failed assertion
        // is gone before the next test looks frames up by title.
        SwingUtilities.invokeAndWait(() -> { for (Frame f : Frame.getFrames()) f.dispose(); });
    }

    @Test public void fileViewersOpenWindowHoldingImage() throws Exception {
        BufferedImage src = pic(5, 4, 1), gray = grayPic(5, 4, 2);
        // BMP and PNG are lossless, so src itself is the expectation for them.
        String bmp = save(src, "bmp", "a.bmp"), png = save(src, "png", "a.png");
        // JPEG and GIF need not keep the pixels exactly, so their expectations are read back from
        // the written files by decode.
        String jpg = save(src, "jpg", "a.jpg"), gif = save(src, "gif", "a.gif");
        // Three bytes per pixel (R, G, B) for PPM and colour raw, one for PGM and gray raw;
        // grayPic has R = G = B, so its blue byte is the gray value.
        byte[] rgb = bytes(src, 3), g = bytes(gray, 1);
        BMPViewer.run(bmp, "vBmp"); assertWindow("vBmp", src);
        JPEGViewer.run(jpg, "vJpg"); assertWindow("vJpg", decode(jpg));
        GIFViewer.run(gif, "vGif"); assertWindow("vGif", decode(gif));
        PNGViewer.run(png, "vPng"); assertWindow("vPng", src);
        // The netpbm header gives width 5, height 4 and maximum 255, followed by binary samples.
        PGMViewer.run(raw("a.pgm", "P5\n5 4\n255\n", g), "vPgm"); assertWindow("vPgm", gray);
        PPMViewer.run(raw("a.ppm", "P6\n5 4\n255\n", rgb), "vPpm"); assertWindow("vPpm", src);
        // The raw file has no header, only 5 * 4 * 3 = 60 bytes, so the size comes from the
        // arguments: height 4, then width 5.
        RAWViewer.run(raw("a.raw", "", rgb), "vRaw", 4, 5); assertWindow("vRaw", src);
        RAWGrayViewer.run(raw("g.raw", "", g), "vRawG", 4, 5); assertWindow("vRawG", gray);
    }

    @Test public void multiIMGViewerStitchesFilesOfDifferentSizes() throws Exception {
        BufferedImage a = pic(5, 4, 1), b = pic(3, 7, 2);
        // One row of two columns; the stitched result is 5 + 3 = 8 wide and max(4, 7) = 7 high.
        MultiIMGViewer v = new MultiIMGViewer(1, 2);
        v.setPosition(0, 0, save(a, "png", "a.png"));
        v.setPosition(0, 1, save(b, "bmp", "b.bmp"));
        v.run("mImg");
        // Only the cell areas are compared, so the rows under the shorter cell a are not checked.
        assertStitched(shown("mImg"), new BufferedImage[][] {{a, b}});
    }

    @Test public void multiChannelViewerStitchesGrayBinaryColourAndDoubleCells() throws Exception {
        BufferedImage g = grayPic(5, 4, 1), c = pic(6, 2, 3), d = pic(1, 3, 4);
        short[][] bin = new short[7][3];
        BufferedImage binExp = new BufferedImage(3, 7, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 7; y++)
            for (int x = 0; x < 3; x++) {
                // Cycles through 0, 1, 77 and -5 by (x + 2y) % 4, so every nonzero value, negative
                // ones included, must show white; e.g. (3,0) picks -5 and expects 0xffffff.
                bin[y][x] = (short) new int[] {0, 1, 77, -5}[(x + 2 * y) % 4];
                binExp.setRGB(x, y, bin[y][x] == 0 ? 0 : 0xffffff);
            }
        MultiChannelViewer v = new MultiChannelViewer(2, 2);
        // false marks a plain gray cell; channel 0 of grayPic is its gray value.
        v.setPosition(0, 0, ch(g, 0), false);
        v.setPosition(0, 1, bin, true);
        v.setPosition(1, 0, ch(c, 16), ch(c, 8), ch(c, 0));
        // dbl adds 0.4 to each sample, yet the expectation is d unchanged, so the fraction must
        // not change the shown value.
        v.setPosition(1, 1, dbl(ch(d, 16)), dbl(ch(d, 8)), dbl(ch(d, 0)));
        v.run("mCh");
        // Row 0 is 5 + 3 = 8 wide and 7 high, row 1 is 6 + 1 = 7 wide and 3 high, so the result is
        // 8 by 10.
        assertStitched(shown("mCh"), new BufferedImage[][] {{g, binExp}, {c, d}});
    }

    @Test public void multiGrayChannelViewerStitchesShortAndDoubleCells() throws Exception {
        BufferedImage a = grayPic(5, 4, 5), b = grayPic(3, 7, 6);
        MultiGrayChannelViewer v = new MultiGrayChannelViewer(2, 1);
        v.setPosition(0, 0, ch(a, 0));
        v.setPosition(1, 0, dbl(ch(b, 0)));
        v.run("mGray");
        // The gray viewers convert what they display with the weighted sum that grayRule copies,
        // so the expectation goes through grayRule even for gray input.
        assertStitched(shown("mGray"), new BufferedImage[][] {{grayRule(a)}, {grayRule(b)}});
    }

    @Test public void tChannelViewerPutsCaptionStripUnderPicture() throws Exception {
        BufferedImage p = pic(5, 4, 1), gp = grayPic(5, 4, 2);
        BufferedImage r = TChannelViewer.setBufferedImage(p, "Title");
        assertEquals(BufferedImage.TYPE_INT_RGB, r.getType());
        assertTrue("taller than the picture", r.getHeight() > 4);
        assertImage(p, r, 0, 0);
        int dark = 0, white = 0;
        // Scans only the rows below the 4-row picture. A pixel counts as white only if it is
        // exactly 0xffffff, and as dark if its blue is under 100.
        for (int y = 4; y < r.getHeight(); y++)
            for (int x = 0; x < r.getWidth(); x++) {
                int v = r.getRGB(x, y) & 0xffffff;
                if (v == 0xffffff) white++;
                else if ((v & 255) < 100) dark++;
            }
        assertTrue("caption text", dark > 0);
        // Requiring more white than dark checks that the strip is mostly background around the
        // text.
        assertTrue("white strip", white > dark);
        // Building from three channel arrays with the same title must give the same image as
        // captioning the picture directly.
        assertImage(r, TChannelViewer.makeBufferedImage(ch(p, 16), ch(p, 8), ch(p, 0), "Title"), 0, 0);
        assertImage(TChannelViewer.setBufferedImage(gp, "G"), TChannelViewer.makeBufferedImage(ch(gp, 0), "G"), 0, 0);
    }

    @Test public void tIMGViewerOpensCaptionedImage() throws Exception {
        BufferedImage p = pic(5, 4, 1);
        String png = save(p, "png", "t.png");
        // With no title argument, the path serves as both the window title and the caption.
        TIMGViewer.run(png);
        assertWindow(png, TChannelViewer.setBufferedImage(p, png));
    }

    @Test public void tMultiIMGViewerCaptionsCellsWithLastPathSegment() throws Exception {
        BufferedImage a = pic(5, 4, 1), b = pic(3, 7, 2);
        // The name holds a backslash, and the expected caption "a.png" shows that the path is cut
        // after a backslash as well as after a slash.
        save(a, "png", "d\\a.png");
        save(b, "png", "b.png");
        TMultiIMGViewer v = new TMultiIMGViewer(1, 2);
        v.setPosition(0, 0, tmp.getRoot() + "/d\\a.png");
        v.setPosition(0, 1, tmp.getRoot() + "/b.png");
        // The grid is fetched through getBufferedImage before running, and the window must then
        // show that same image.
        assertCaptionedGrid(v.getBufferedImage(), v::run, "tImg",
            new BufferedImage[][] {{TChannelViewer.setBufferedImage(a, "a.png"), TChannelViewer.setBufferedImage(b, "b.png")}});
    }

    @Test public void tMultiChannelViewerStitchesCaptionedCells() throws Exception {
        BufferedImage c = pic(5, 4, 1), g = grayPic(3, 7, 2);
        short[][] bin = {{0, 3}, {9, 0}};
        TMultiChannelViewer v = new TMultiChannelViewer(1, 3);
        v.setPosition(0, 0, ch(c, 16), ch(c, 8), ch(c, 0), "colour");
        v.setPosition(0, 1, ch(g, 0), "gray");
        v.setPosition(0, 2, bin, true, "bin");
        // The binary cell turns every nonzero value (3, 9) into 255.
        short[][] binExp = {{0, 255}, {255, 0}};
        assertCaptionedGrid(v.getBufferedImage(), v::run, "tCh", new BufferedImage[][] {{
            TChannelViewer.setBufferedImage(c, "colour"), TChannelViewer.setBufferedImage(g, "gray"),
            TChannelViewer.makeBufferedImage(binExp, "bin")}});
    }

    @Test public void tMultiGrayChannelViewerStitchesCaptionedCells() throws Exception {
        BufferedImage a = grayPic(5, 4, 3), b = grayPic(3, 7, 4);
        TMultiGrayChannelViewer v = new TMultiGrayChannelViewer(2, 1);
        v.setPosition(0, 0, ch(a, 0), "first");
        // No caption is given here, and the cell is expected to look like one captioned with three
        // spaces.
        v.setPosition(1, 0, dbl(ch(b, 0)));
        // grayRule is applied after captioning, so the caption strip is expected to pass through
        // the gray conversion too.
        assertCaptionedGrid(v.getBufferedImage(), v::run, "tGray", new BufferedImage[][] {
            {grayRule(TChannelViewer.setBufferedImage(a, "first"))}, {grayRule(TChannelViewer.setBufferedImage(b, "   "))}});
    }

    @Test public void viewerErrorsThrowImageGSException() throws Exception {
        String missing = new File(tmp.getRoot(), "none.bmp").getPath();
        assertThrows(ImageGSException.class, () -> BMPViewer.run(missing, "eMissing"));
        // A failed run opens no window.
        assertNull("no window", frame("eMissing"));
        // Sixty zero bytes are enough for a file that TIMGViewer must refuse by its .raw kind; the
        // check is on the message text.
        String rawFile = raw("r.raw", "", new byte[60]);
        assertTrue(assertThrows(ImageGSException.class, () -> TIMGViewer.run(rawFile)).getMessage().contains("not support raw"));
        String png = save(pic(2, 2, 1), "png", "e.png");
        short[][] s = new short[2][2];
        MultiIMGViewer a = new MultiIMGViewer(1, 2);
        // Each grid viewer goes through the same scenario; the lambda picks its overload, e.g.
        // false for a non-binary cell.
        gridErrors((h, w) -> a.setPosition(h, w, png), a::run, "eImg");
        MultiChannelViewer b = new MultiChannelViewer(1, 2);
        gridErrors((h, w) -> b.setPosition(h, w, s, false), b::run, "eCh");
        MultiGrayChannelViewer c = new MultiGrayChannelViewer(1, 2);
        gridErrors((h, w) -> c.setPosition(h, w, s), c::run, "eGray");
        TMultiIMGViewer d = new TMultiIMGViewer(1, 2);
        gridErrors((h, w) -> d.setPosition(h, w, png), d::run, "eTImg");
        TMultiChannelViewer e = new TMultiChannelViewer(1, 2);
        gridErrors((h, w) -> e.setPosition(h, w, s, "t"), e::run, "eTCh");
        TMultiGrayChannelViewer f = new TMultiGrayChannelViewer(1, 2);
        gridErrors((h, w) -> f.setPosition(h, w, s, "t"), f::run, "eTGray");
    }

    /**
     * Fills cell (0,0) of a 1x2 grid; refilling it, a position outside and running with (0,1) empty
     * all throw. The grid is kept, so filling (0,1) then lets the run open its window.
     */
    private static void gridErrors(Cell cell, Run run, String title) throws Exception {
        cell.set(0, 0);
        assertThrows(ImageGSException.class, () -> cell.set(0, 0));
        // A 1x2 grid has columns 0 and 1 only, so column 2 is outside.
        assertThrows(ImageGSException.class, () -> cell.set(0, 2));
        assertThrows(ImageGSException.class, () -> run.run(title));
        assertNull("no window", frame(title));
        // The failed calls above leave the grid as it was, so filling the last cell is enough.
        cell.set(0, 1);
        run.run(title);
        assertNotNull("window once the grid is full", frame(title));
    }

    private void assertCaptionedGrid(BufferedImage got, Run run, String title, BufferedImage[][] cells)
            throws Exception {
        // Checks the grid image before the window exists, then checks that the window shows
        // exactly that image.
        assertStitched(got, cells);
        run.run(title);
        assertWindow(title, got);
    }

    /** Each row is as tall as its tallest cell; cells sit side by side from the left. */
    private static void assertStitched(BufferedImage got, BufferedImage[][] cells) {
        int y = 0, w = 0;
        for (BufferedImage[] row : cells) {
            int x = 0, h = 0;
            for (BufferedImage c : row) {
                assertImage(c, got, x, y);
                x += c.getWidth();
                h = Math.max(h, c.getHeight());
            }
            // The overall width is that of the widest row and the height is the sum of the row
            // heights; e.g. one row of 5x4 and 3x7 gives x = 8 and y = 7.
            w = Math.max(w, x);
            y += h;
        }
        assertEquals("width", w, got.getWidth());
        assertEquals("height", y, got.getHeight());
    }

    private static void assertImage(BufferedImage exp, BufferedImage act, int x0, int y0) {
        // Fails with a clear message before getRGB on act could go out of bounds.
        assertTrue("cell inside image", x0 + exp.getWidth() <= act.getWidth() && y0 + exp.getHeight() <= act.getHeight());
        for (int y = 0; y < exp.getHeight(); y++)
            for (int x = 0; x < exp.getWidth(); x++) {
                // Masks off alpha so that only RGB is compared.
                int e = exp.getRGB(x, y) & 0xffffff, a = act.getRGB(x0 + x, y0 + y) & 0xffffff;
                if (e != a) fail(String.format("pixel (%d,%d): expected %06x, got %06x", x0 + x, y0 + y, e, a));
            }
    }

    /** The one visible window of that title holds exactly the expected image; it is then closed. */
    private void assertWindow(String title, BufferedImage exp) throws Exception {
        BufferedImage shot = shown(title);
        // The preferred size must equal the image size exactly, so the panel may add no border or
        // padding.
        assertEquals("panel size", new Dimension(exp.getWidth(), exp.getHeight()),
            new Dimension(shot.getWidth(), shot.getHeight()));
        assertImage(exp, shot, 0, 0);
    }

    /** Paints the panel of the window at its preferred size, then disposes the window. */
    private BufferedImage shown(String title) throws Exception {
        JFrame fr = frame(title);
        assertNotNull("window " + title, fr);
        BufferedImage[] out = new BufferedImage[1];
        SwingUtilities.invokeAndWait(() -> {
            // Takes the first component of the content pane as the image panel.
            JComponent p = (JComponent) fr.getContentPane().getComponent(0);
            Dimension d = p.getPreferredSize();
            // Sizes the panel to its preferred size so that printAll paints all of it, whatever
            // size the frame's layout gave it.
            p.setSize(d);
            out[0] = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
            Graphics g = out[0].createGraphics();
            p.printAll(g);
            g.dispose();
            // Disposed in the same task, so the window is gone before the picture is returned; the
            // one-element array carries the result out of the lambda.
            fr.dispose();
        });
        return out[0];
    }

    private static JFrame frame(String title) {
        JFrame found = null;
        for (Frame f : Frame.getFrames())
            if (f.isVisible() && title.equals(f.getTitle())) {
                assertNull("one window titled " + title, found);
                found = (JFrame) f;
            }
        return found;
    }

    private static BufferedImage pic(int w, int h, int k) {
        BufferedImage b = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                b.setRGB(x, y, ((40 * x + 17 * k) & 255) << 16 | ((60 * y + 5 * k) & 255) << 8 | ((23 * x * y + 90 + 31 * k) & 255));
        return b;
    }

    private static BufferedImage grayPic(int w, int h, int k) {
        BufferedImage b = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) b.setRGB(x, y, ((37 * x + 11 * y + 29 * k) & 255) * 0x010101);
        return b;
    }

    /** The gray viewers read each cell back as gray = (short)(0.299R + 0.587G + 0.114B), truncated. */
    private static BufferedImage grayRule(BufferedImage b) {
        BufferedImage r = new BufferedImage(b.getWidth(), b.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++) {
                int p = b.getRGB(x, y);
                // Each channel is cast to float, then weighted, and the cast to short truncates;
                // e.g. pure red 255 gives 76.245, so 76, i.e. 0x4c4c4c.
                r.setRGB(x, y, (short) ((float) (p >> 16 & 255) * 0.299 + (float) (p >> 8 & 255) * 0.587 + (float) (p & 255) * 0.114) * 0x010101);
            }
        return r;
    }

    /** One channel, [row][column]: shift 16 red, 8 green, 0 blue (or gray). */
    private static short[][] ch(BufferedImage b, int shift) {
        short[][] s = new short[b.getHeight()][b.getWidth()];
        for (int y = 0; y < s.length; y++)
            for (int x = 0; x < s[0].length; x++) s[y][x] = (short) (b.getRGB(x, y) >> shift & 255);
        return s;
    }

    private static double[][] dbl(short[][] s) {
        double[][] d = new double[s.length][s[0].length];
        for (int y = 0; y < s.length; y++)
            for (int x = 0; x < s[0].length; x++) d[y][x] = s[y][x] + 0.4;
        return d;
    }

    /** Interleaved samples, rows top to bottom: 3 = R,G,B; 1 = blue only (the gray value). */
    private static byte[] bytes(BufferedImage b, int samples) {
        byte[] out = new byte[b.getWidth() * b.getHeight() * samples];
        int i = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                for (int s = samples - 1; s >= 0; s--) out[i++] = (byte) (b.getRGB(x, y) >> (8 * s));
        return out;
    }

    private String raw(String name, String header, byte[] body) throws Exception {
        File f = tmp.newFile(name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            // Header bytes as ASCII, then the body; an empty header gives a bare raw file.
            o.write(header.getBytes("US-ASCII"));
            o.write(body);
        }
        return f.getPath();
    }

    private String save(BufferedImage b, String format, String name) throws Exception {
        File f = tmp.newFile(name);
        // ImageIO.write returns false when no writer exists for the format, which would otherwise
        // leave an empty file.
        assertTrue(ImageIO.write(b, format, f));
        return f.getPath();
    }

    private static BufferedImage decode(String file) throws Exception {
        BufferedImage src = ImageIO.read(new File(file)), b =
            new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Redraws into TYPE_INT_RGB so that any decoded type, such as an indexed GIF, compares on
        // the same RGB terms as the screenshot.
        b.getGraphics().drawImage(src, 0, 0, null);
        return b;
    }
}
