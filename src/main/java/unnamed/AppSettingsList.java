/*
 * Guides the user through a note on setting phone permissions: the constructor shows an intro
 * form, Next turns this List into a list of handset brands, and picking a brand shows that brand's
 * steps in a shared HandsetInfoBox or, for the first entry, a NokiaNoteScreen. One commandAction
 * serves every screen and matches commands by identity. The static noteShown flag, also read and
 * set by HandsetInfoBox, decides whether a Skip first asks if the note should appear again or ends
 * the note and calls AppLauncher.launch.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import migitalEngine.AppLauncher;
import migitalEngine.EngineMidlet;

public final class AppSettingsList extends List implements CommandListener {
	/**
	 * primaryCommand is recreated as Skip on the intro form, Yes on the confirm form and Skip on
	 * the brand list; because commands are matched by identity, only the one created last reaches
	 * the primaryCommand branch.
	 */
	private Command selectCommand, primaryCommand, nextCommand, noCommand;
	private String introText = "In Order to optimize the Perfomance of the Application, you need to set the Authorization Rights of the Application in the Phone. \n\nPlease select your Handset Brand on the Next Screen to check the Settings Details..";
	private String confirmText = "Do you want to see\nThis Note again ?";
	/**
	 * Indexed by the list's selected position, parallel to handsetBrands; entry 0 stays empty
	 * because the first brand is shown by NokiaNoteScreen instead.
	 */
	private String[] instructions = {

	"",
		"Select Menu->File Manager->Applications -> Highlight over the 'Application Name'! \n" +
		" 1.Select 'More' -> 'Permissions'-> 'Read user data'. Set the settings to 'Never Ask'!\n" +
		"2. Select 'More' -> 'Permissions'. Select 'Write user Data'.  Set the settings to 'Never Ask'!\n" +
		"Select 'More' -> 'Internet Access'. Set the settings to 'Never Ask'! ",

		"Go to Menu -> Installed Applications -> Application Manager. Select the desired Application \n " +
		"Select 'Options' ->  'Open/Suite Settings'!\n" +
		"1.Select 'Read user data'. Set the settings to 'Always  allowed'! \n " +
		" 2.Select 'Edit user data'. Set the settings to 'Always   allowed'! \n " +
		" Select 'Network Access'. Set the settings to 'Always   allowed'! \n  \n ",

		"Go to Menu -> Multimedia -> Games & Apps. - > Games/Apps-> Select the desired Application \n " +
		"Select 'Option' ->  'Settings'!\n" +
		"Select 'Network Access'. Set the settings to 'Allow'! \n  \n " +
		" 2.Select 'Read user data'. Set the settings to 'Allow'! \n " +
		" 3.Select 'Edit user data'. Set the settings to 'Allow'! \n " };
	private String[] handsetBrands =

	{ "Nokia", "Sony Ericsson", "Samsung", "LG" };
	private HandsetInfoBox handsetInfoForm;
	/**
	 * Shared with HandsetInfoBox: while false, Skip leads to the confirm form; once true, Skip
	 * ends the note. showConfirmForm sets it itself.
	 */
	public static boolean noteShown = false;
	private Form form;
	private boolean brandListBuilt = false;
	private EngineMidlet midlet;

	public AppSettingsList(EngineMidlet midlet) {

		super("Please Note Application Settings For Your", IMPLICIT);
		this.midlet = midlet;
		handsetInfoForm = new HandsetInfoBox(midlet);
		this.showIntroForm();
	}

	private void showIntroForm() {
		form = new Form("Application Settings");
		nextCommand = new Command("Next", Command.OK, 1);
		primaryCommand = new Command("Skip", Command.BACK, 2);
		form.addCommand(nextCommand);
		form.addCommand(primaryCommand);
		form.append(introText);
		form.setCommandListener(this);
		this.midlet.showScreen(form);

	}

	public void showConfirmForm() {
		noteShown = true;
		form = new Form("");
		primaryCommand = new Command("Yes", Command.OK, 5);
		noCommand = new Command("No", Command.BACK, 2);
		form.addCommand(noCommand);
		form.addCommand(primaryCommand);
		form.append(confirmText);
		form.setCommandListener(this);
		this.midlet.showScreen(form);

	}

	private void showBlankForm() {
		Form blankForm = new Form("");
		this.midlet.showScreen(blankForm);

	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == selectCommand) {
			int index = getSelectedIndex();
			switch (index) {
			case 0:
				NokiaNoteScreen noteForm = new NokiaNoteScreen(this.midlet, this,
						handsetInfoForm);
				midlet.showScreen(noteForm);

				break;
			case 1:
			case 2:
			case 3:

				handsetInfoForm.setTitle(handsetBrands[index]);
				// The box starts with a capacity of 20 characters, and MIDP's setString throws
				// IllegalArgumentException for text longer than the maximum size, so the size is
				// raised first.
				handsetInfoForm.setMaxSize(instructions[index].length());
				handsetInfoForm.setString(instructions[index]);
				midlet.showScreen(handsetInfoForm);
				break;
			}

		} else if (command == primaryCommand) {
			// The first Skip asks whether to see the note again; Yes on that form, or any later
			// Skip, clears the screen, ends the note and launches the app.
			if (!noteShown) {
				this.showConfirmForm();
				noteShown = true;

			} else {
				this.showBlankForm();
				EngineMidlet.app.finishNote();
				AppLauncher.launch();
			}

		} else if (command == nextCommand) {
			// Next only acts before the confirm form has been shown.
			if (!noteShown) {
				System.out
						.println("HandsetList statrt $%$$$$$$$$$$$$$$$$$$$$$$");
				// Brands are appended once, so later Next presses show the existing list without
				// repeating entries.
				if (!brandListBuilt) {
					for (byte i = 0; i < handsetBrands.length; i++) {
						this.append(handsetBrands[i], null);
					}

					selectCommand = new Command("Select", Command.OK, 5);
					primaryCommand = new Command("Skip", Command.BACK, 2);
					this.removeCommand(selectCommand);
					this.removeCommand(primaryCommand);
					// setSelectCommand makes Select fire when an item of this IMPLICIT list is
					// activated, which is how a brand choice reaches the selectCommand branch.
					this.setSelectCommand(selectCommand);

					this.addCommand(primaryCommand);

					this.setCommandListener(this);
					brandListBuilt = true;
					midlet.showScreen(this);
				}

				else

					midlet.showScreen(this);
			}
		} else if (command == noCommand) {

			// No differs from Yes only by calling disableNote before ending the note.
			EngineMidlet.app.disableNote();
			this.showBlankForm();
			EngineMidlet.app.finishNote();
			AppLauncher.launch();

		} else if (command == null) {
			// A null command shows the intro form again.
			this.showIntroForm();
		}
	}
}
