// Stand-in for the WebObjects mutable array.
package com.webobjects.foundation;

public class NSMutableArray extends NSArray {
	public void addObject(Object object) {
		add(object);
	}
}
