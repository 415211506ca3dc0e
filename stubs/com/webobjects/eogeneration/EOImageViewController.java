// Stand-in for the WebObjects image view controller.
package com.webobjects.eogeneration;

import com.webobjects.eoapplication.EOAction;
import com.webobjects.eoapplication.EOXMLUnarchiver;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

public class EOImageViewController {
	private String _valueKey;
	private boolean _editable = true;
	private EODisplayGroup _displayGroup;
	private NSMutableArray _disabledActionNames = new NSMutableArray();

	public EOImageViewController() {
	}

	public EOImageViewController(EOXMLUnarchiver unarchiver) {
		_valueKey = unarchiver.decodeStringForKey("valueKey");
		_editable = !"false".equals(unarchiver.decodeStringForKey("editable"));
	}

	protected NSArray defaultActions() {
		return new NSArray();
	}

	public NSArray actions() {
		return defaultActions();
	}

	public boolean canPerformActionNamed(String actionName) {
		return EOAction.hasActionNamed(actions(), actionName) && isActionNamedEnabled(actionName);
	}

	public boolean isActionNamedEnabled(String actionName) {
		return !_disabledActionNames.contains(actionName);
	}

	/**
	 * This stub has no way to undo this, unlike WebObjects controllers, which offer
	 * enableActionNamed.
	 */
	public void disableActionNamed(String actionName) {
		_disabledActionNames.add(actionName);
	}

	public boolean isEditable() {
		return _editable;
	}

	public String valueKey() {
		return _valueKey;
	}

	public EODisplayGroup displayGroup() {
		return _displayGroup;
	}

	public void setDisplayGroup(EODisplayGroup displayGroup) {
		_displayGroup = displayGroup;
	}
}
