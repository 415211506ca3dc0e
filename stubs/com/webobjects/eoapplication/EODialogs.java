// Stand-in for the WebObjects dialogs.
package com.webobjects.eoapplication;

import javax.swing.JOptionPane;

public class EODialogs {
	public static void runErrorDialog(String title, String message) {
		JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
	}
}
