// Stand-in for WebObjects key-value coding by key path, on maps.
package com.webobjects.foundation;

import java.util.Map;

public interface NSKeyValueCodingAdditions {
	public static class Utility {
		@SuppressWarnings("unchecked")
		public static void takeValueForKeyPath(Object object, Object value, String keyPath) {
			int dot;

			// Only maps take values here, whereas WebObjects also sets keys on other objects
			// through accessors or fields.
			if (!(object instanceof Map)) {
				throw new IllegalArgumentException(object + " has no key " + keyPath);
			}
			dot = keyPath.indexOf('.');
			if (dot < 0) {
				((Map<String, Object>) object).put(keyPath, value);
			} else {
				takeValueForKeyPath(((Map<?, ?>) object).get(keyPath.substring(0, dot)), value, keyPath.substring(dot + 1));
			}
		}
	}
}
