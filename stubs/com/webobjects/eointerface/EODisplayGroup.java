// Stand-in for the WebObjects display group.
package com.webobjects.eointerface;

import com.webobjects.foundation.NSArray;

public class EODisplayGroup {
	private NSArray _selectedObjects = new NSArray();

	public NSArray selectedObjects() {
		return _selectedObjects;
	}

	/**
	 * Keeps any objects as given, whereas WebObjects selects only displayed objects.
	 */
	public void setSelectedObjects(NSArray objects) {
		_selectedObjects = objects;
	}
}
