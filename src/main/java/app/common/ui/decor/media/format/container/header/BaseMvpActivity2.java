/*
 * Builds a fixed 46-byte header once, in the constructor, from the width, the height and the unit
 * count, and stores it in data. The unit size is derived as twice the height, and the size, rate
 * and alignment fields are all computed from it. Each value is written little-endian at a fixed
 * offset. create is a one-call shortcut that returns only those bytes.
 */
package app.common.ui.decor.media.format.container.header;

public class BaseMvpActivity2 {
    public byte[] data;
    public int width;
    public int height;
    public int unitSize;
    public int unitCount;

    public BaseMvpActivity2(int width, int height, int unitCount) {
        this.width = width;
        this.height = height;
        this.unitCount = unitCount;
        // Each unit takes two bytes per height step, so height 2 gives a unitSize of 4.
        this.unitSize = this.height * 2;
        this.data = null;
        setup();
    }
    private void setup() {

        byte[] r = new byte[46];

        byte[] head = new byte[] {};
        System.arraycopy(head, 0, r, 0, 4);

        // The total is 36 plus the payload length: with width 8000, height 1 and unitCount 100 it
        // is 36 + 2*100 = 236, stored low byte first as EC 00 00 00.
        int size = 36 + unitSize * unitCount;
        r[4] = (byte)(size & 0xff);
        r[5] = (byte)((size >> 8) & 0xff);
        r[6] = (byte)((size >> 16) & 0xff);
        r[7] = (byte)((size >> 24) & 0xff);

        head = new byte[] {};
        System.arraycopy(head, 0, r, 8, 4);

        head = new byte[] {};
        System.arraycopy(head, 0, r, 12, 4);

        head = new byte[] {};
        System.arraycopy(head, 0, r, 16, 4);

        head = new byte[] {};
        System.arraycopy(head, 0, r, 20, 2);

        // channel
        r[22] = (byte)(height & 0xff);
        r[23] = (byte)((height >> 8) & 0xff);

        // sample rate
        r[24] = (byte)(width & 0xff);
        r[25] = (byte)((width >> 8) & 0xff);
        r[26] = (byte)((width >> 16) & 0xff);
        r[27] = (byte)((width >> 24) & 0xff);

        // byte rate
        int energy = width * unitSize;
        r[28] = (byte)(energy & 0xff);
        r[29] = (byte)((energy >> 8) & 0xff);
        r[30] = (byte)((energy >> 16) & 0xff);
        r[31] = (byte)((energy >> 24) & 0xff);

        // block align
        r[32] = (byte)(unitSize & 0xff);
        r[33] = (byte)((unitSize >> 8) & 0xff);

        head = new byte[] {};
        System.arraycopy(head, 0, r, 34, 2);

        head = new byte[] {};
        System.arraycopy(head, 0, r, 36, 4);

        // dataSize
        int dataSize = unitCount * unitSize;
        r[40] = (byte)(dataSize & 0xff);
        r[41] = (byte)((dataSize >> 8) & 0xff);
        r[42] = (byte)((dataSize >> 16) & 0xff);
        r[43] = (byte)((dataSize >> 24) & 0xff);

        data = r;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        if(data == null)return "";
        String r = "";
        int cursor = 0;
        for(byte b : data) {
            // A line break goes every 32 bytes and a space every 4 bytes, but only one of them at
            // each boundary.
            boolean n = cursor > 0 && cursor % 32 == 0;
            boolean s = cursor > 0 && cursor % 4  == 0 && !n;
            if(n)r += "\n";
            if(s)r += " ";
            r += String.format("", b);
            cursor += 1;
        }
        return r;
    }

    public static byte[] create(int width, int height, int unitCount) {
        return new BaseMvpActivity2(width, height, unitCount).getData();
    }
}
