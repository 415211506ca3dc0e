// Stand-in for the WebObjects byte buffer.
package com.webobjects.foundation;

import java.io.IOException;
import java.io.InputStream;

public class NSData {
	private byte[] _bytes;

	public NSData(InputStream stream, int length) throws IOException {
		// Reads only length bytes, whereas WebObjects reads to the end and treats length as the
		// chunk size.
		_bytes = stream.readNBytes(length);
	}

	public byte[] bytes() {
		return _bytes;
	}
}
