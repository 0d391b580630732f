package app.media;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ExposedByteStream extends ByteArrayOutputStream {

    // Hands the internal buffer over to an input stream without copying it
    public ByteArrayInputStream detachInputStream() {
        ByteArrayInputStream i = new ByteArrayInputStream(buf, 0, count);
        // The buffer now belongs to the input stream, so this stream must not be written to again.
        buf = null;
        return i;
    }
}
