/*
 * Builds a window whose menus run the actions of an ImageViewController that stores images under
 * "photo". Each command-line argument becomes one selected listing, a map holding its name. After
 * an action runs, each listing's name is printed with its photo's byte count or "no photo".
 */
package braletec.realestate.client;

import com.webobjects.eoapplication.EOAction;
import com.webobjects.eoapplication.EOXMLUnarchiver;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSData;
import com.webobjects.foundation.NSMutableArray;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

// Does the host's part: loads the controller and shows its actions as menus.
public class ImageViewExample {
	public static void main(String[] args) {
		ImageViewController controller;
		NSMutableArray listings;
		JMenuBar menuBar;
		JFrame frame;

		controller = new ImageViewController(new EOXMLUnarchiver(Map.of("valueKey", "photo")));
		listings = new NSMutableArray();
		for (String name : args) {
			// The map is a HashMap copy because Map.of is immutable, and the stub key-value coding
			// stores the photo with put.
			listings.addObject(new HashMap<String, Object>(Map.of("name", name)));
		}
		controller.setDisplayGroup(new EODisplayGroup());
		controller.displayGroup().setSelectedObjects(listings);
		menuBar = new JMenuBar();
		for (Object action : controller.actions()) {
			String[] path;
			JMenuItem item;

			// A description path such as "A/B" gives menu A and item B. A path without a slash
			// would make path[1] throw.
			path = ((EOAction) action).descriptionPath().split("/");
			item = new JMenuItem(path[1]);
			// The enabled state is read once here, so the item does not follow later changes in
			// the controller.
			item.setEnabled(controller.canPerformActionNamed(((EOAction) action).actionName()));
			item.addActionListener(event -> {
				((EOAction) action).actionPerformed(event);
				for (Object listing : listings) {
					Object photo;

					photo = ((Map<?, ?>) listing).get("photo");
					System.out.println(((Map<?, ?>) listing).get("name") + ": "
							+ ((photo == null) ? "no photo" : ((NSData) photo).bytes().length + " bytes"));
				}
			});
			// Each action gets a new JMenu, so actions that share a first segment show as separate
			// menus with the same title.
			menuBar.add(new JMenu(path[0])).add(item);
		}
		frame = new JFrame("Listings");
		frame.setJMenuBar(menuBar);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(400, 200);
		frame.setVisible(true);
	}
}
