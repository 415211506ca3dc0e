package braletec.realestate.client;

import com.webobjects.eoapplication.EOAction;
import com.webobjects.eoapplication.EODialogs;
import com.webobjects.eoapplication.EOUserInterfaceParameters;
import com.webobjects.eoapplication.EOXMLUnarchiver;
import com.webobjects.eogeneration.EOImageViewController;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSData;
import com.webobjects.foundation.NSKeyValueCodingAdditions;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSPathUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class ImageViewController extends EOImageViewController {

	/**
	 * <p>
	 * Creates a new image view controller.
	 * </p>
	 */
	public ImageViewController() {
		super();
	}

	/**
	 * @param unarchiver
	 *          The unarchiver to initialize the controller from.
	 */
	public ImageViewController(EOXMLUnarchiver unarchiver) {
		super(unarchiver);
	}

	/**
	 * <p>
	 * Tells whether this object can be discarded during active garbage
	 * collection. Since the object never is discarded, we must return false.
	 * </p>
	 * 
	 * @return <b>false</b> since this object is not discardable.
	 */
	public boolean canBeTransient() {
		return false;
	}

	/**
	 * <p>
	 * Overrides superclass's code to add the setImage action.
	 * </p>
	 * 
	 * @return The list of actions for this controller: setImage merged with the
	 *         superclass's actions.
	 */
	protected NSArray defaultActions() {
		NSMutableArray actions;

		actions = new NSMutableArray();
		actions.addObject(EOAction.actionForObject("setImage", "Edit/Set Image...",
				"Set Image...", EOUserInterfaceParameters.standardActionIcon("inspect"),
				EOUserInterfaceParameters.standardSmallActionIcon("inspect"), null,
				110, 700, this));

		// The custom action is merged with the superclass's actions rather than replacing them.
		return EOAction.mergedActions(actions, super.defaultActions());
	}

	/**
	 * <p>
	 * Overrides superclass's code in order to support the custom setImage
	 * action.
	 * </p>
	 * 
	 * @param actionName
	 *          The name of the action to test.
	 * @return <b>true</b> if the requested action is 'setImage' and if it is
	 *         editable, if a value key is specified and if there's any selected
	 *         objects. <br />
	 *         <b>false</b> when the action name is 'setImage' but one of these
	 *         conditions isn't met or when the action is unsupported.
	 */
	public boolean canPerformActionNamed(String actionName) {
		// A disabled action is refused before any name check, including actions inherited from the
		// superclass.
		if (isActionNamedEnabled(actionName)) {
			if (actionName.equals("setImage")) {
				EODisplayGroup displayGroup;

				if (!isEditable() || (valueKey() == null)) {
					return false;
				}

				displayGroup = displayGroup();

				return ((displayGroup != null) && (displayGroup.selectedObjects().count() > 0));
			}
			return super.canPerformActionNamed(actionName);
		}
		return false;
	}

	/**
	 * <p>
	 * Opens up a dialog to choose an image and returns it.
	 * </p>
	 * 
	 * @return The image file chosen by the user or <b>null</b>.
	 */
	private File _runImageFileDialog() {
		JFileChooser fileChooser;

		fileChooser = new JFileChooser();

		fileChooser.setDialogTitle(EOUserInterfaceParameters.localizedString("Choose Image"));

		fileChooser.setMultiSelectionEnabled(false);
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setAcceptAllFileFilterUsed(true);
		fileChooser.setFileFilter(new _ImageFileFilter(new String[] { "gif", "jpg", "jpeg", "png" }));

		if (fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
			return fileChooser.getSelectedFile();
		}
		return null;
	}

	/**
	 * <p>
	 * Sets the file chosen in the file chooser as the image of any selected
	 * object of the display group.
	 * </p>
	 */
	public void setImage() {
		String valueKey;
		EODisplayGroup displayGroup;

		valueKey = valueKey();
		displayGroup = displayGroup();

		// This repeats the checks from canPerformActionNamed, so a direct call with no selection,
		// no value key or a non-editable controller does nothing.
		if (isEditable() && (displayGroup != null) && (valueKey != null)) {
			final NSArray selectedObjects;
			final int count;

			selectedObjects = displayGroup.selectedObjects();
			count = selectedObjects.count();

			if (count > 0) {
				File file;

				file = _runImageFileDialog();

				// A cancelled dialog gives null, and a typed name that doesn't exist is ignored
				// silently.
				if ((file != null) && file.exists()) {
					int length;

					// The length is read before the stream opens and fixes how many bytes NSData
					// reads. A zero-length file is skipped without any dialog and without changing
					// the selection.
					length = (int) file.length();

					if (length > 0) {
						try {
							FileInputStream stream;

							stream = new FileInputStream(file);

							try {
								final NSData data;

								// The file is read once, and this single NSData instance is
								// assigned to every selected object.
								data = new NSData(stream, length);

								for (int i = 0; i < count; i++) {
									NSKeyValueCodingAdditions.Utility.takeValueForKeyPath(selectedObjects
											.objectAtIndex(i), data, valueKey);
								}
							} catch (Throwable throwable) {
								EODialogs.runErrorDialog(null, EOUserInterfaceParameters
										.localizedString("Error while loading file")
										+ ": " + throwable.getMessage());
							} finally {
								stream.close();
							}
						} catch (IOException exception) {
							// This catches failures that escape the inner block, such as the file
							// failing to open or close.
							EODialogs.runErrorDialog(null, EOUserInterfaceParameters
									.localizedString("Error while loading file")
									+ ": " + exception.getMessage());
						}
					}
				}
			}
		}
	}

	/**
	 * <p>
	 * Custom filter for the file chooser to only accept a limited number of
	 * extensions.
	 * </p>
	 * 
	 */
	private static class _ImageFileFilter extends FileFilter {
		private String[] _extensions = null;

		public _ImageFileFilter(String[] extensions) {
			_extensions = extensions;
		}

		/**
		 * <p>
		 * Overriding superclass's accept() from FileFilter to return true only if
		 * the file is a directory or its extension belongs to one of the
		 * extensions given in the constructor.
		 * </p>
		 * 
		 * @return <b>true</b> when the file is a directory or its extension equals
		 *         one of the extensions listed in the constructor. <br />
		 *         <b>false</b> when the extension isn't listed or there's no
		 *         extension specified for the file.
		 */
		public boolean accept(File file) {
			// Directories must pass so the user can navigate into them.
			if (file.isDirectory()) {
				return true;
			}

			final String path = file.getPath();
			String extension = null;

			if (path != null) {
				extension = NSPathUtilities.pathExtension(path);

				if (extension != null) {
					for (int i = 0; i < _extensions.length; i++) {
						if (extension.equalsIgnoreCase(_extensions[i])) {
							return true;
						}
					}
				}
			}

			return false;
		}

		public String getDescription() {
			return " Image files";
		}
	}
}
