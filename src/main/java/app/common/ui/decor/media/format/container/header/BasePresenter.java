/*
 * Models a tree of size-prefixed blocks: each node packs a four-character type into an int and
 * holds either raw bytes or child nodes, never both. setData and addChild recompute the cached
 * size. toBytes uses that size to allocate its output, then writes the size and type big-endian,
 * an optional group/order extension, and then the payload or each child's bytes in insertion
 * order. findChild walks the tree by type name. A node's size counts each child's size as it was
 * when the child was added, so fill children before attaching them.
 */
package app.common.ui.decor.media.format.container.header;

public class BasePresenter {
    // 主框架
    public int type;
    public int size;
    public byte[] data;
    public BasePresenter[] children;

    // 子结构
    public byte group;
    public int order;
    public BasePresenter(String blockType) {
        size = 8;
        type = encodeType(blockType);
        data = null;
        children = null;

        // A negative group marks the plain 8-byte header; toBytes and updateSize test group >= 0
        // to choose between 8 and 12 bytes.
        group = -1;
        order = 0;
    }

    // 带 group 与 order 的 12 字节头部
    public BasePresenter(String blockType, byte group, int order) {
        size = 12;
        type = encodeType(blockType);
        data = null;
        children = null;

        this.group = group;
        this.order = order;
    }

    @Override
    public String toString() {
        byte[] bytes = toBytes();
        String text = "";
        for(int i=0; i<bytes.length; ++i) {
            if(i % 8 == 0  && i > 0)text += "\n";
            text += String.format("", bytes[i]);
            if(i < bytes.length - 1) {
                text += "";
                if(i % 8 < 7) text += " ";
            }
        }
        return text + "\n";
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        String r = "";
        r += (char)(byte)(type >> 24 & 0xff);
        r += (char)(byte)(type >> 16 & 0xff);
        r += (char)(byte)(type >> 8 & 0xff);
        r += (char)(byte)(type & 0xff);
        return r;
    }

    public boolean setData(byte[] bytes) {
        // Once children exist, raw bytes are refused, which keeps payload and children mutually
        // exclusive; addChild enforces the reverse.
        if(children != null || bytes == null)return false;
        data = bytes;
        updateSize();
        return true;
    }

    public byte[] getData() {
        return data;
    }

    public int getSize() {
        return size;
    }

    public boolean addChild(BasePresenter child) {
        if(data != null)return false;
        if(child == null)return false;
        // The array grows by one copy per call and keeps insertion order, which is the order
        // toBytes writes the children in.
        int len = children != null ? children.length + 1 : 1;
        BasePresenter[] na = new BasePresenter[len];
        if(children != null)
            System.arraycopy(children, 0, na, 0, children.length);
        na[na.length - 1] = child;
        children = na;
        updateSize();
        return true;
    }

    public BasePresenter findChild(String sname) {
        if(children == null)return null;
        String[] snames = sname.split("", 2);

        for(BasePresenter presenter : children) {
            // The first child whose type name matches wins; if a remainder is left, the search
            // continues inside that child, otherwise the child itself is returned.
            if(presenter.getTypeName().equals(snames[0])) {
                if(snames.length == 1)return presenter;
                return presenter.findChild(snames[1]);
            }
        }
        return null;
    }

    public byte[] toBytes() {
        byte[] r = new byte[size];
        r[0] = (byte)(size >> 24 & 0xff);
        r[1] = (byte)(size >> 16 & 0xff);
        r[2] = (byte)(size >> 8 & 0xff);
        r[3] = (byte)(size & 0xff);

        r[4] = (byte)(type >> 24 & 0xff);
        r[5] = (byte)(type >> 16 & 0xff);
        r[6] = (byte)(type >> 8 & 0xff);
        r[7] = (byte)(type & 0xff);

        int cursor = 8;
        if(group >= 0) {
            r[8] = group;
            // Only the low 24 bits of order are written, so 0x01020304 is stored as 02 03 04.
            r[9] = (byte)(order >> 16 & 0xff);
            r[10] = (byte)(order >> 8 & 0xff);
            r[11] = (byte)(order & 0xff);
            cursor = 12;
        }

        if(data != null) {
            System.arraycopy(data, 0, r, cursor, data.length);
        }
        else if(children != null) {
            for(BasePresenter presenter : children) {
                byte[] bytes = presenter.toBytes();
                System.arraycopy(bytes, 0, r, cursor, bytes.length);
                cursor += bytes.length;
            }
        }
        return r;
    }

    private int encodeType(String blockType) {
        // Needs at least four characters; each one is cast to a byte and placed most significant
        // first, so "abcd" becomes 0x61626364, which getTypeName turns back into characters.
        int type = (byte) blockType.charAt(0) << 24;
        type |= (byte) blockType.charAt(1) << 16;
        type |= (byte) blockType.charAt(2) << 8;
        type |= (byte) blockType.charAt(3);
        return type;
    }

    private void updateSize() {
        int count = group >= 0 ? 12:8;
        if(data != null) {
            count += data.length;
        }
        else if(children != null) {
            for(BasePresenter presenter : children) {
                count += presenter.getSize();
            }
        }
        size = count;
    }
}
