/*
 * Tests ImageViewController by running its first action the way a host would and answering the
 * modal dialogs it opens. _controller builds a controller from a description map and selected
 * objects. _choose starts the action on a background thread and answers the chooser on the event
 * thread. _finish then waits for that thread, so each _choose must be followed by _finish.
 * Listings are plain maps, so a stored image can be read back by key.
 */
package braletec.realestate.client;

import static org.junit.Assert.*;

import com.webobjects.eoapplication.EOAction;
import com.webobjects.eoapplication.EOXMLUnarchiver;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSData;
import com.webobjects.foundation.NSMutableArray;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageViewControllerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * With this description the controller stores the image under "photo".
	 */
	private static final Map<String, String> _PHOTO = Map.of("valueKey", "photo");

	/**
	 * This map is fresh for each test, since JUnit makes a new instance per test method. Tests
	 * that expect no change check that it stays empty.
	 */
	private Map<String, Object> _first = new HashMap<String, Object>();
	private Thread _thread;

	private static ImageViewController _controller(Map<String, String> description, Object... selected) {
		ImageViewController controller;
		NSMutableArray objects;

		controller = new ImageViewController(new EOXMLUnarchiver(description));
		objects = new NSMutableArray();
		objects.addAll(List.of(selected));
		controller.setDisplayGroup(new EODisplayGroup());
		controller.displayGroup().setSelectedObjects(objects);
		return controller;
	}

	/**
	 * Polls up to 200 times at 50 ms, about ten seconds in all. It looks for a showing JDialog
	 * whose first content component has the wanted type, as a chooser or option pane dialog has.
	 */
	private static <T> T _showing(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				Object content;

				content = (window.isShowing() && (window instanceof JDialog)) ? ((JDialog) window).getContentPane().getComponent(0) : null;
				if (type.isInstance(content)) {
					return type.cast(content);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	// Performs the action as the host does, on a thread since its dialogs are modal.
	private JFileChooser _choose(ImageViewController controller, File file, boolean approve) throws Exception {
		JFileChooser chooser;

		// Takes the image action to be the first of actions(). The stub action passes on the null
		// event without reading it.
		_thread = new Thread(() -> ((EOAction) controller.actions().objectAtIndex(0)).actionPerformed(null));
		_thread.start();
		chooser = _showing(JFileChooser.class);
		// The chooser is driven on the event thread. Approving or cancelling closes its dialog,
		// which lets the action thread go on.
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file);
			if (approve) {
				chooser.approveSelection();
			} else {
				chooser.cancelSelection();
			}
		});
		return chooser;
	}

	private void _finish() throws InterruptedException {
		// A thread still alive after ten seconds means a dialog is still blocking it.
		_thread.join(10000);
		assertFalse("a dialog is still open", _thread.isAlive());
	}

	private File _file(String name, int length) throws Exception {
		return Files.write(folder.newFile(name).toPath(), new byte[length]).toFile();
	}

	@Test
	public void setImageStoresTheFileInEverySelectedObject() throws Exception {
		Map<String, Object> second;
		File file;
		NSData data;

		second = new HashMap<String, Object>();
		file = folder.newFile("house.png");
		// The file is a real 2 by 2 PNG, so the stored bytes can be compared with the file's
		// bytes.
		ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", file);
		_choose(_controller(_PHOTO, _first, second), file, true);
		_finish();
		data = (NSData) _first.get("photo");
		assertArrayEquals(Files.readAllBytes(file.toPath()), data.bytes());
		// Both listings hold the same NSData object, not equal copies.
		assertSame(data, second.get("photo"));
	}

	@Test
	public void enablingRules() {
		ImageViewController controller;

		// Having no selection, no valueKey, or editable set to "false" each disables the action,
		// even when the rest is set.
		assertFalse(_controller(_PHOTO).canPerformActionNamed("setImage"));
		assertFalse(_controller(Map.of(), _first).canPerformActionNamed("setImage"));
		assertFalse(_controller(Map.of("valueKey", "photo", "editable", "false"), _first).canPerformActionNamed("setImage"));
		controller = _controller(_PHOTO, _first);
		assertTrue(controller.canPerformActionNamed("setImage"));
		assertFalse(controller.canPerformActionNamed("other"));
		controller.disableActionNamed("setImage");
		assertFalse(controller.canPerformActionNamed("setImage"));
	}

	@Test
	public void chooserFilterAndWhatChangesNothing() throws Exception {
		JFileChooser chooser;
		FileFilter filter;

		// Cancelling stores nothing. The chooser is returned so its title and filter can be
		// checked after it closes.
		chooser = _choose(_controller(_PHOTO, _first), _file("house.png", 1), false);
		_finish();
		assertTrue(_first.isEmpty());
		filter = chooser.getFileFilter();
		assertEquals("Choose Image", chooser.getDialogTitle());
		// Directories pass, extensions match in any case, and a name with no extension fails.
		assertTrue(filter.accept(folder.getRoot()));
		for (String name : new String[] { "a.gif", "b.jpg", "c.JPEG", "D.PNG" }) {
			assertTrue(name, filter.accept(new File(name)));
		}
		assertFalse(filter.accept(new File("notes.txt")));
		assertFalse(filter.accept(new File("notes")));
		_choose(_controller(_PHOTO, _first), _file("empty.png", 0), true);
		_finish();
		assertTrue(_first.isEmpty());
	}

	@Test
	public void errorDialog() throws Exception {
		JOptionPane pane;

		// The selected object is a String, which the stub key-value coding rejects because it is
		// not a map, so an error dialog is expected.
		_choose(_controller(_PHOTO, "listing"), _file("house.png", 1), true);
		pane = _showing(JOptionPane.class);
		assertTrue(pane.getMessage().toString().startsWith("Error while loading file: "));
		// Setting the value closes the message dialog so the action thread can end.
		SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
		_finish();
	}
}
