// Stand-in for the WebObjects action.
package com.webobjects.eoapplication;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;

public class EOAction implements ActionListener {
	private String _actionName;
	private String _descriptionPath;
	private Object _object;

	/**
	 * This stub keeps only the name, the description path and the target. It drops the short
	 * description, icons, key stroke and priorities, which the WebObjects action keeps.
	 */
	public static EOAction actionForObject(String actionName, String descriptionPath, String shortDescription,
			Icon icon, Icon smallIcon, Object keyStroke, int categoryPriority, int actionPriority, Object object) {
		EOAction action;

		action = new EOAction();
		action._actionName = actionName;
		action._descriptionPath = descriptionPath;
		action._object = object;
		return action;
	}

	public static boolean hasActionNamed(NSArray actions, String actionName) {
		return actions.stream().anyMatch(action -> ((EOAction) action)._actionName.equals(actionName));
	}

	public static NSArray mergedActions(NSArray actions, NSArray otherActions) {
		NSMutableArray merged;

		merged = new NSMutableArray();
		merged.addAll(otherActions);
		merged.removeIf(action -> hasActionNamed(actions, ((EOAction) action)._actionName));
		merged.addAll(0, actions);
		return merged;
	}

	public String actionName() {
		return _actionName;
	}

	public String descriptionPath() {
		return _descriptionPath;
	}

	public void actionPerformed(ActionEvent event) {
		try {
			_object.getClass().getMethod(_actionName).invoke(_object);
		} catch (ReflectiveOperationException exception) {
			throw new RuntimeException(exception);
		}
	}
}
