// Server replacement: image decoding, cropping, rotating and scaling for uploaded photos (javax.imageio).
package server;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

final class Images {
    private Images() {}

    static BufferedImage read(byte[] data) {
        try {
            return data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            return null;
        }
    }

    /** The rectangle clamped to the image (an empty one keeps it whole), turned by a multiple of 90 degrees. */
    static BufferedImage crop(BufferedImage img, int x, int y, int w, int h, int degrees) {
        x = Math.max(0, Math.min(x, img.getWidth() - 1));
        y = Math.max(0, Math.min(y, img.getHeight() - 1));
        if (w > 0 && h > 0) img = img.getSubimage(x, y, Math.min(w, img.getWidth() - x), Math.min(h, img.getHeight() - y));
        for (int t = ((degrees % 360) + 360) % 360 / 90; t > 0; t--) {
            BufferedImage r = new BufferedImage(img.getHeight(), img.getWidth(), BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < img.getWidth(); i++)
                for (int j = 0; j < img.getHeight(); j++) r.setRGB(img.getHeight() - 1 - j, i, img.getRGB(i, j));
            img = r;
        }
        return img;
    }

    /** JPEG bytes, scaled down to maxWidth when that is set and smaller. */
    static byte[] jpeg(BufferedImage img, int maxWidth) {
        int w = maxWidth > 0 && img.getWidth() > maxWidth ? maxWidth : img.getWidth();
        int h = Math.max(1, img.getHeight() * w / img.getWidth());
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(img, 0, 0, w, h, null);
        g.dispose();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            ImageIO.write(out, "jpg", b);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return b.toByteArray();
    }
}
