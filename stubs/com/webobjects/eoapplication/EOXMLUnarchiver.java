// Stand-in for the WebObjects unarchiver: the parameters of a controller's XML description.
package com.webobjects.eoapplication;

import java.util.Map;

public class EOXMLUnarchiver {
	private Map<String, String> _parameters;

	public EOXMLUnarchiver(Map<String, String> parameters) {
		_parameters = parameters;
	}

	public String decodeStringForKey(String key) {
		return _parameters.get(key);
	}
}
