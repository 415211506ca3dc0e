// Stand-in for the WebObjects path utilities.
package com.webobjects.foundation;

import java.io.File;

public class NSPathUtilities {
	public static String pathExtension(String path) {
		String name;
		int dot;

		name = new File(path).getName();
		dot = name.lastIndexOf('.');
		return (dot < 0) ? "" : name.substring(dot + 1);
	}
}
