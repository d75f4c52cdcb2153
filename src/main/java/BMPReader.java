import java.awt.image.BufferedImage;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Decodes BMP files, which the AWT Toolkit cannot read, through ImageIO.
 */
public class BMPReader {

	/**
	 * The stream is always closed, also on failure; ImageIO returns null when no reader accepts
	 * the data.
	 */
	public static ImageProducer getBMPImage(InputStream in) throws IOException {
		try {
			BufferedImage image = ImageIO.read(in);
			if (image == null)
				throw new IOException("not a readable BMP image");
			return image.getSource();
		} finally {
			in.close();
		}
	}
}
