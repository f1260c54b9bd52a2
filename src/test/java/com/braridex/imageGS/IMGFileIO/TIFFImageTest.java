/*
 * Checks TIFFImage's load, split, fast split and save paths on a 3-row by 5-column picture in
 * three kinds: 8-bit gray from P, bilevel from a 0/1 mask, and RGB whose red, green and blue are
 * P, 255-P and P+100. save writes through a TIFFImage with a chosen compression code, load and
 * split read the file back, and compression asks the JDK TIFF reader for the stored compression
 * name. near compares arrays within a tolerance. NAMES gives, for each code 0..6 passed to
 * setCompressTIFF, the name the reader reports.
 */
package com.braridex.imageGS.IMGFileIO;

import static org.junit.Assert.*;

import com.braridex.imageGS.Exception.ImageGSException;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TIFFImageTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    // A non-square picture, 3 rows x 5 columns, [row][column], all values distinct; BIN holds 1-bit samples.
    static final short[][] P = new short[3][5];
    static final short[][] BIN = {{0, 1, 0, 0, 1}, {1, 1, 0, 0, 0}, {0, 0, 0, 1, 1}};
    static { for (int r = 0; r < 3; r++) for (int c = 0; c < 5; c++) P[r][c] = (short) (10 + 50 * r + 9 * c); }
    static final int G = BufferedImage.TYPE_BYTE_GRAY, B = BufferedImage.TYPE_BYTE_BINARY, C = BufferedImage.TYPE_INT_RGB;
    static final String[] NAMES = {"None", "PackBits", "CCITT RLE", "CCITT T.4", "CCITT T.6", "JPEG", "Deflate"};

    interface Call { void run() throws Exception; }

    /**
     * map(BIN, -255, 255) turns bit 0 into 255 and bit 1 into 0; map(BIN, 255, 0) keeps the
     * polarity.
     */
    static short[][] map(short[][] a, int mul, int add) {
        short[][] o = new short[a.length][a[0].length];
        for (int r = 0; r < a.length; r++) for (int c = 0; c < a[0].length; c++) o[r][c] = (short) (mul * a[r][c] + add);
        return o;
    }

    /**
     * The picture is 5 wide and 3 high, so setRGB takes the column first; gray pictures take P and
     * bilevel pictures take bits.
     */
    static BufferedImage image(int type, short[][] bits) {
        BufferedImage im = new BufferedImage(5, 3, type);
        for (int r = 0; r < 3; r++) for (int c = 0; c < 5; c++) {
            if (type == C) im.setRGB(c, r, P[r][c] << 16 | (255 - P[r][c]) << 8 | (P[r][c] + 100));
            else im.getRaster().setSample(c, r, 0, type == G ? P[r][c] : bits[r][c]);
        }
        return im;
    }

    static BufferedImage image(int type) { return image(type, BIN); }

    /**
     * The file from newFile exists and is empty; the TIFFImage built on it only carries the
     * compression code into saveBufferedImage.
     */
    File save(BufferedImage im, int method) throws Exception {
        File f = tmp.newFile();
        TIFFImage t = new TIFFImage(f.getPath());
        t.setCompressTIFF(method);
        t.saveBufferedImage(f.getPath(), im);
        return f;
    }

    static TIFFImage load(File f) throws Exception {
        TIFFImage t = new TIFFImage(f.getPath());
        t.load();
        return t;
    }

    static TIFFImage split(File f) throws Exception {
        TIFFImage t = load(f);
        t.splitImageData();
        return t;
    }

    /**
     * Reads the compression name for one page from the standard javax_imageio_1.0 metadata tree;
     * the reader is disposed even if the read fails.
     */
    static String compression(File f, int page) throws Exception {
        ImageReader r = ImageIO.getImageReadersByFormatName("tiff").next();
        try (ImageInputStream in = ImageIO.createImageInputStream(f)) {
            r.setInput(in);
            IIOMetadataNode n = (IIOMetadataNode) r.getImageMetadata(page).getAsTree("javax_imageio_1.0");
            return ((IIOMetadataNode) n.getElementsByTagName("CompressionTypeName").item(0)).getAttribute("value");
        } finally { r.dispose(); }
    }

    static void near(short[][] exp, short[][] act, int tol) {
        assertEquals(exp.length, act.length);
        for (int r = 0; r < exp.length; r++) {
            assertEquals(exp[r].length, act[r].length);
            for (int c = 0; c < exp[r].length; c++) assertEquals("[" + r + "][" + c + "]", exp[r][c], act[r][c], tol);
        }
    }

    /**
     * Only ImageGSException passes, and only if its message contains msg; an empty msg accepts any
     * message, and other exceptions become assertion errors.
     */
    static void fails(String msg, Call call) {
        try { call.run(); fail("no ImageGSException, expected " + msg); }
        catch (ImageGSException e) { assertTrue(e.getMessage(), e.getMessage().contains(msg)); }
        catch (Exception e) { throw new AssertionError(e); }
    }

    @Test public void loadsOnePageAndMultiPageFiles() throws Exception {
        TIFFImage one = load(save(image(G), 0));
        assertEquals(1, one.getNumPages());
        assertEquals(1, one.getRenderImages().length);
        assertEquals(5, one.getRenderImages()[0].getWidth());
        assertEquals(3, one.getRenderImages()[0].getHeight());
        File f = tmp.newFile();
        // The pages differ in type and size, and the third page is 2 wide and 4 high, so page
        // order and per-page size are checked.
        one.saveMultiBufferedImage(f.getPath(), new BufferedImage[] {image(G), image(C), new BufferedImage(2, 4, G)});
        TIFFImage multi = load(f);
        assertEquals(3, multi.getNumPages());
        assertEquals(3, multi.getRenderImages().length);
        assertEquals(2, multi.getRenderImages()[2].getWidth());
        assertEquals(4, multi.getRenderImages()[2].getHeight());
    }

    @Test public void splitsGrayPictureAsItIs() throws Exception {
        TIFFImage t = split(save(image(G), 0));
        assertEquals(3, t.getHeight());
        assertEquals(5, t.getWidth());
        near(P, t.getGrayChannel(), 0);
        assertEquals(P[2][4], t.getBufferedImage().getRGB(4, 2) & 0xff);
        // 16-bit gray samples of 1000 and more, by split and by fast split
        TIFFImage u = load(save(ushort(), 0));
        u.fastSplitImageData(u.getRenderImages()[0]);
        near(map(P, 100, 0), u.getGrayChannel(), 0);
        u.splitImageData();
        near(map(P, 100, 0), u.getGrayChannel(), 0);
    }

    static BufferedImage ushort() {
        BufferedImage im = new BufferedImage(5, 3, BufferedImage.TYPE_USHORT_GRAY);
        for (int r = 0; r < 3; r++) for (int c = 0; c < 5; c++) im.getRaster().setSample(c, r, 0, 100 * P[r][c]);
        return im;
    }

    @Test public void splitsBilevelThroughInverse() throws Exception {
        // splitImageData inverts bilevel pictures: bit 0 reads 255 and bit 1 reads 0.
        near(map(BIN, -255, 255), split(save(image(B), 0)).getGrayChannel(), 0);
    }

    @Test public void splitsColourChannels() throws Exception {
        TIFFImage t = split(save(image(C), 0));
        near(P, t.getRedChannel(), 0);
        near(map(P, -1, 255), t.getGreenChannel(), 0);
        near(map(P, 1, 100), t.getBlueChannel(), 0);
    }

    @Test public void fastSplitFeedsChannelGetters() throws Exception {
        TIFFImage g = load(save(image(G), 0));
        BufferedImage bi = g.fastSplitImageData(g.getRenderImages()[0]);
        assertEquals(5, bi.getWidth());
        assertEquals(3, bi.getHeight());
        near(P, g.getGrayChannel(), 0);
        TIFFImage b = load(save(image(B), 0));
        b.fastSplitImageData(b.getRenderImages()[0]);
        // fastSplitImageData gives bit 1 as 255, the opposite of splitImageData on the next lines.
        near(map(BIN, 255, 0), b.getGrayChannel(), 0);
        b.splitImageData();
        near(map(BIN, -255, 255), b.getGrayChannel(), 0);
        TIFFImage c = load(save(image(C), 0));
        c.fastSplitImageData(c.getRenderImages()[0]);
        near(P, c.getRedChannel(), 0);
        near(map(P, -1, 255), c.getGreenChannel(), 0);
        near(map(P, 1, 100), c.getBlueChannel(), 0);
        fails(" color image!", c::getGrayChannel);
    }

    @Test public void saveBufferedImageWithEachCompression() throws Exception {
        // Each pair is a compression code and a picture kind; CCITT codes 2 to 4 are used only
        // with bilevel pictures.
        int[][] cases = {{0, G}, {1, G}, {5, G}, {6, G}, {0, C}, {1, C}, {6, C}, {2, B}, {3, B}, {4, B}};
        for (int[] k : cases) {
            File f = save(image(k[1]), k[0]);
            assertEquals(NAMES[k[0]], compression(f, 0));
            TIFFImage t = split(f);
            if (k[1] == C) near(map(P, -1, 255), t.getGreenChannel(), 0);
            else near(k[1] == G ? P : map(BIN, -255, 255), t.getGrayChannel(), k[0] == 5 ? 8 : 0);
        }
    }

    @Test public void saveRenderedImageKeepsPictureAndCompression() throws Exception {
        TIFFImage t = load(save(image(G), 0));
        File f = tmp.newFile();
        // The code is set on the loaded object and must apply to saveRenderedImage.
        t.setCompressTIFF(1);
        t.saveRenderedImage(f.getPath(), t.getRenderImages()[0]);
        assertEquals("PackBits", compression(f, 0));
        near(P, split(f).getGrayChannel(), 0);
    }

    @Test public void saveMultiPagesKeepsOrderAndCompression() throws Exception {
        File f1 = tmp.newFile(), f2 = tmp.newFile();
        TIFFImage t = new TIFFImage(f1.getPath());
        t.setCompressTIFF(4);
        t.saveMultiBufferedImage(f1.getPath(), new BufferedImage[] {image(B), image(B, new short[3][5])});
        TIFFImage a = load(f1);
        a.setCompressTIFF(6);
        a.saveMultiRenderedImage(f2.getPath(), a.getRenderImages());
        // Page 1 is checked, so compression is applied to every page, not only the first.
        assertEquals("CCITT T.6", compression(f1, 1));
        assertEquals("Deflate", compression(f2, 1));
        TIFFImage b = load(f2);
        assertEquals(2, b.getNumPages());
        // The page passed in selects which page fills the channels; the all-zero second page reads
        // 255 everywhere.
        b.splitImageData(b.getRenderImages()[0]);
        near(map(BIN, -255, 255), b.getGrayChannel(), 0);
        b.splitImageData(b.getRenderImages()[1]);
        near(map(new short[3][5], 0, 255), b.getGrayChannel(), 0);
    }

    @Test public void errorPaths() throws Exception {
        TIFFImage g = split(save(image(G), 0)), b = split(save(image(B), 0));
        TIFFImage c = split(save(image(C), 0));
        fails(" gray image!", g::getRedChannel);
        fails(" gray image!", g::getGreenChannel);
        fails(" gray image!", g::getBlueChannel);
        fails(" gray image!", b::getRedChannel);
        fails(" color image!", c::getGrayChannel);
        File m = tmp.newFile();
        g.saveMultiBufferedImage(m.getPath(), new BufferedImage[] {image(G), image(G)});
        // splitImageData with no page argument rejects a file with more than one page.
        fails(" not support multi-TIFF", () -> load(m).splitImageData());
        fails("", () -> load(new File(tmp.getRoot(), "missing.tif")));
        String out = new File(tmp.getRoot(), "out.tif").getPath();
        RenderedImage[] pages = c.getRenderImages();
        // CCITT codes 2 to 4 on a colour picture must fail through all four save methods.
        for (int k = 2; k <= 4; k++) {
            c.setCompressTIFF(k);
            fails("", () -> c.saveBufferedImage(out, image(C)));
            fails("", () -> c.saveRenderedImage(out, pages[0]));
            fails("", () -> c.saveMultiBufferedImage(out, new BufferedImage[] {image(C)}));
            fails("", () -> c.saveMultiRenderedImage(out, pages));
        }
    }
}
