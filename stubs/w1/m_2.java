// Stand-in for the game engine's texture: nothing is uploaded, only the size is read from the image
// file (PNG or JPEG) on the class path.
package w1;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class m_2 {
    private final int width, height;

    public m_2(String path) {
        try (InputStream in = m_2.class.getClassLoader().getResourceAsStream(path);
                ImageInputStream image = in == null ? null : ImageIO.createImageInputStream(in)) {
            Iterator<ImageReader> readers = image == null ? null : ImageIO.getImageReaders(image);
            if (readers == null || !readers.hasNext()) {
                throw new IllegalArgumentException("No image at " + path);
            }
            ImageReader reader = readers.next();
            reader.setInput(image);
            width = reader.getWidth(0);
            height = reader.getHeight(0);
            reader.dispose();
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read " + path, e);
        }
    }

    /** A blank texture of this size, as a frame buffer holds. */
    public m_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int O() {
        return width;
    }

    public int K() {
        return height;
    }
}
