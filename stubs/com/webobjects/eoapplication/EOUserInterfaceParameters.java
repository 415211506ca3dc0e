// Stand-in for the WebObjects interface parameters: no localization tables, no icon art.
package com.webobjects.eoapplication;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class EOUserInterfaceParameters {
	public static String localizedString(String string) {
		return string;
	}

	public static Icon standardActionIcon(String name) {
		return new ImageIcon();
	}

	public static Icon standardSmallActionIcon(String name) {
		return new ImageIcon();
	}
}
