// Stand-in for the WebObjects array.
package com.webobjects.foundation;

import java.util.ArrayList;

public class NSArray extends ArrayList<Object> {
	public int count() {
		return size();
	}

	public Object objectAtIndex(int index) {
		return get(index);
	}
}
