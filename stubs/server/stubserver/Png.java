/* Tiny generated files for the shop server stand-in: plain-colour PNG images, a PNG that draws a
   digit code (the image check), and the edition's APK (a small zip). */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Png {
    private Png() {
    }

    /** 3x5 glyphs of the digits 0-9, one row of three bits per entry. */
    private static final int[][] DIGITS = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};

    /** A 16x16 image in one colour taken from the name, so each path gets its own colour. */
    static byte[] solid(String name) {
        // Masking each channel to 0x7f and then setting 0x40 keeps every channel between 0x40 and
        // 0x7f, so the colour is always mid-dark. For example, a hash of -1 gives 0x7f7f7f.
        int rgb = (name.hashCode() & 0x7f7f7f) | 0x404040;
        int[] px = new int[16 * 16];
        java.util.Arrays.fill(px, rgb);
        return encode(16, 16, px);
    }

    /** The digits of code drawn dark on white, each glyph cell scaled by 4. */
    static byte[] digits(String code) {
        // Each digit takes four scaled columns, three for the glyph and one for the gap, plus one
        // leading column. The height is five glyph rows with a blank row above and below. For
        // example, "1234" gives w = (16 + 1) * 4 = 68 and h = 28.
        int s = 4, w = (code.length() * 4 + 1) * s, h = 7 * s;
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, 0xffffff);
        for (int c = 0; c < code.length(); c++) {
            // Only the characters '0' to '9' index DIGITS; any other character throws
            // ArrayIndexOutOfBoundsException.
            int[] g = DIGITS[code.charAt(c) - '0'];
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 3; col++) {
                    // Bit 2 is the left column, so the row value 4 lights only column 0.
                    if ((g[row] >> (2 - col) & 1) == 0) continue;
                    for (int y = 0; y < s; y++) {
                        for (int x = 0; x < s; x++) {
                            // Glyph c starts at scaled column c * 4 + 1, and glyph rows start one
                            // scaled row down.
                            px[((row + 1) * s + y) * w + (c * 4 + 1 + col) * s + x] = 0x203040;
                        }
                    }
                }
            }
        }
        return encode(w, h, px);
    }

    /**
     * The zip holds only a version text entry, enough for a download to carry the edition code.
     */
    static byte[] apk(String versionName) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("META-INF/version.txt"));
            zip.write(("versionName=" + versionName + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] encode(int w, int h, int[] px) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < h; y++) {
                // Every PNG scanline begins with a filter-type byte, and 0 means the row's RGB
                // bytes are stored as they are.
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int p = px[y * w + x];
                    z.write(p >> 16 & 0xff);
                    z.write(p >> 8 & 0xff);
                    z.write(p & 0xff);
                }
            }
            // Closing finishes the deflate stream; raw is incomplete before this.
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(ihdr);
            hd.writeInt(w);
            hd.writeInt(h);
            // Bit depth 8 and colour type 2 (RGB truecolour), followed by compression, filter and
            // interlace method 0.
            hd.write(new byte[]{8, 2, 0, 0, 0});
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        // As the PNG format requires, the CRC covers the chunk type and data but not the length.
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        // The cast keeps the low 32 bits of the CRC, and writeInt writes them big-endian.
        d.writeInt((int) crc.getValue());
    }
}
